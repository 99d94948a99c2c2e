package com.g1.adapter.publication.definition;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;
import com.g1.adapter.publication.PublicationDefinition;

/**
 * Implementation of ActiveContent definition
 */
public class ActiveContentDefinitionImpl extends AbstractDefinition
		implements ActiveContentDefinition {
	/**
	 * Constructor
	 * 
	 * @param path Path of ActiveContent definition
	 */
	ActiveContentDefinitionImpl(String path) {
		super(path);
	}

	/**
	 * Get command for ActiveContent definition
	 * 
	 * @param factory Command factory
	 */
	public Command getCommand(final CommandFactory factory) {
		// Single argument: the path, unchanged.
		return factory.createCommand( // return the command
				Command.ACTIVECONTENT_DEFINITION, new Object[] { // for the parameter
						getPath() }); // for the argument
	}
	
	/**
	 * Get command, but don't substitute anything. 
	 */
	public Command getCommand(final CommandFactory factory, final String string) {
		// The string is ignored, so this builds the same command as getCommand(factory).
		return factory.createCommand(// return the command
				Command.ACTIVECONTENT_DEFINITION, new Object[] { // for the parameter
						getPath() }); // for the argument
	}

	/**
	 * Create an ActiveContentDefinitionImpl For the given string.
	 * 
	 * @param path - file path to the ActiveContent
	 */
	public PublicationDefinition getRuntimeDefinition(final String path) {
		// Only the path is carried; this type holds no other state.
		return new ActiveContentDefinitionImpl(path);
	}
}
