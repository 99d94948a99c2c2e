package com.g1.adapter.publication.definition;

import com.g1.adapter.Command;
import com.g1.adapter.Publication;

import java.io.File;

/**
 * Implementation of Print attachment output Definition
 */
public class OutputPrintAttachmentDefinitionImpl extends
		AbstractAttachmentDefinition {

	/**
	 * Constructor
	 * 
	 * @param filename Name of definition
	 * @param label Label of a definition
	 */
	OutputPrintAttachmentDefinitionImpl(final String filename, final String label) {
		super( filename, label );
		LOGGER.debug("CONSTRUCTOR: label = " + getLabel()
			+ " filename = " + getFilename());
	}

	/*
	 * @return the message type of the command to execute for this definition.
	 * 
	 * @see com.g1.adapter.publication.definition.OutputAttachmentDefinition#getCommandType()
	 */
	public final Command.CommandType getCommandType() {
		// Returns the current value of the public commandType field, so reassigning that field
		// changes the command getCommand builds.
		return commandType;
	}

	/*
	 * Populate the indicated results handler with the print output.
	 * 
	 * @see
	 * com.g1.adapter.publication.definition.OutputAttachmentDefinition#populateResultsHandler
	 * (com.g1.adapter.Publication.ResultsHandler)
	 */
	public void populateResultsHandler(
			final Publication.ResultsHandler resultsHandler) {
		LOGGER.debug("populateResultsHandler");
		// Reads the full path set by getCommand. Before that it is null, and new File throws
		// NullPointerException.
		resultsHandler.print( getLabel(), new File(getFullPath()) );
	}

	// ============================================================================
	// Members
	// ============================================================================
	/**
	 * Message type of command (See Command)
	 */
	public Command.CommandType commandType = Command.OUTPUT_PRINT_DEFINITION;
}
