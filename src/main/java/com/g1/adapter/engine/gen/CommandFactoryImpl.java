/*
 * Builds each command straight from its type and arguments, with no checks, caching or reuse.
 */
package com.g1.adapter.engine.gen;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;

/**
 * Creates the commands for the composition engine.
 */
public class CommandFactoryImpl implements CommandFactory
{
    /**
     * {@inheritDoc}
     */
    public Command createCommand(final Command.CommandType type)
    {
        // An empty array suits formats without placeholders, such as X GENERATE, which then print
        // unchanged.
        return createCommand(type, new Object[0]);
    }

    /**
     * {@inheritDoc}
     */
    public Command createCommand(final Command.CommandType type, final Object[] arguments)
    {
        return new Command(type, arguments);
    }
}
