package com.g1.adapter;

/**
 * Creates the commands for the composition engine.
 */
public interface CommandFactory
{
    /**
     * Creates a command that takes no arguments.
     *
     * @param type  The type of the command
     * @return The command
     */
    Command createCommand(Command.CommandType type);

    /**
     * Creates a command.
     *
     * @param type  The type of the command
     * @param arguments  The arguments of the command
     * @return The command
     */
    Command createCommand(Command.CommandType type, Object[] arguments);
}
