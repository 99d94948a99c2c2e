package com.g1.adapter.publication.definition;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;

/**
 * Implementation of Output Hip Definition
 */
public class OutputHipDefinitionImpl extends AbstractDefinition implements OutputHipDefinition {
	/**
	 * Constructor
	 * 
	 * @param path Path of Output Hip definition
	 */
	OutputHipDefinitionImpl(final String path) {
		super(path);
	}

	/**
	 * Create the Command
	 * 
	 * @param factory Command factory
	 */
	public Command getCommand(final CommandFactory factory) {
		// One argument only: the unchanged path.
		return factory.createCommand( 					// return the command
				Command.OUTPUT_HIP_DEFINITION, new Object[] { 
					getPath() }); 						// for the argument
	}

	/**
	 * Create the Command; the substitution string is not used
	 * 
	 * @param factory Command factory
	 * @param string  Substitution string
	 * @return Command
	 */
	public Command getCommand(final CommandFactory factory, final String string) {
		// The string is ignored, so this builds the same command as getCommand(factory).
		return factory.createCommand( 					// return the command
				Command.OUTPUT_HIP_DEFINITION, new Object[] { 
					getPath() }); 						// for the argument
	}
}
