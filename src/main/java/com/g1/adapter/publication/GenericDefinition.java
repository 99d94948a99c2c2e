package com.g1.adapter.publication;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;

/**
 * Common interface inherited by all XXXDefinition interfaces..
 * <p>
 * These interfaces are available on all bean implementations that allow for overrides.
 *
 */
public interface GenericDefinition
{

    /**
     * Returns a <code>Command</code> based on the specified
     * <code>CommandFactory</code>.
     *
     * @param factory  The source for the command
     * @return The specific implementation of a <code>Command</code> based on
     *         the provided <code>CommandFactory</code>
     */
    Command getCommand(CommandFactory factory);

    /**
     * Returns a <code>Command</code> based on the specified
     * <code>CommandFactory</code>.
     *
     * @param factory  The source for the command
     * @param substitutionString  The substitution string to apply
     * @return The specific implementation of a <code>Command</code> based on
     *         the provided <code>CommandFactory</code>
     */
    Command getCommand(CommandFactory factory, String substitutionString);
}
