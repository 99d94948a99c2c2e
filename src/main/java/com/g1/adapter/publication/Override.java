package com.g1.adapter.publication;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;
import com.g1.adapter.Publication;
import com.g1.adapter.housekeeper.Housekeeper;

/**
 * The basic override type.
 *
 */
public interface Override
{
    /**
     * The factory calls this with the context identifier and stores the returned object in the
     * context.
     */
    public Override getRuntimeOverride(String identifier);

    /**
     * Each runtime override supplies one entry of its context's cleanables.
     */
    public Housekeeper.HousekeeperContext.Cleanable getCleanable();

    /**
     * Returns a <code>Command</code> based on the specified
     * <code>CommandFactory</code>.
     *
     * @param factory  The source for the command
     * @return The specific implementation of a <code>Command</code> based on
     *         the provided <code>CommandFactory</code>
     */
    Command getCommand(CommandFactory factory);
    
    public void populateResultsHandler(Publication.ResultsHandler results);
}
