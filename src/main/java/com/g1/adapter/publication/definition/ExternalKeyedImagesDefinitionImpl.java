package com.g1.adapter.publication.definition;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;
import com.g1.adapter.publication.PublicationDefinition;

/**
 * Implementation of ExternalKeyedImages definition
 */
public class ExternalKeyedImagesDefinitionImpl extends AbstractDefinition
		implements ExternalKeyedImagesDefinition {
	/**
	 * Constructor
	 * 
	 * @param path Path of file containing external keyed Images definition
	 */
	ExternalKeyedImagesDefinitionImpl(String path) {
		super(path);
		
		// toString reads the path, which super has already set.
		LOGGER.debug("constructor: " + toString());
	}

	public Command getCommand(final CommandFactory factory) {
		// One argument only: the unchanged path.
		return factory.createCommand( // return the command
				Command.EXTERNALKEYEDIMAGES_DEFINITION, new Object[] { // for the parameter; there is only 1 object
						getPath() }); // for the argument
	}
	
	/**
	 * Get command, but don't substitute anything.
	 */
	public Command getCommand(final CommandFactory factory, final String string) {
		// The string is ignored; this gives the same command as getCommand(factory).
		return factory.createCommand(// return the command
				Command.EXTERNALKEYEDIMAGES_DEFINITION, new Object[] { // for the parameter; there is only 1 object
						getPath() }); // for the argument
	}

	/**
	 * Create an ExternalKeyedImagesDefinitionImpl For the given string.
	 * 
	 * @param path - file path to the ExternalKeyedImages data
	 */
	public PublicationDefinition getRuntimeDefinition(final String path) {
		// Only the path is carried; there is no other state to copy.
		return new ExternalKeyedImagesDefinitionImpl(path);
	}
}
