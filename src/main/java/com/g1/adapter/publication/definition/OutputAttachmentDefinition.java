package com.g1.adapter.publication.definition;

import com.g1.adapter.Command;
import com.g1.adapter.Publication;
import com.g1.adapter.housekeeper.Housekeeper;
import com.g1.adapter.publication.GenericDefinition;

/**
 * An output attachment definition for attaching outputs to a publication. We
 * tag the attachments as dij, journal and print outputs, for later tracking.
 */
public interface OutputAttachmentDefinition extends GenericDefinition {
	/**
	 * @return String label of attachment
	 */
	public String getLabel();

	/**
	 * @return the message type of the command to execute for this definition.
	 */
	public Command.CommandType getCommandType();

	/**
	 * Notify our publication's callbacks listener of the output defined by this
	 * object.
	 */
	public void populateResultsHandler(final Publication.ResultsHandler resultsHandler);
	
	/**
	 * Get a cleanable object (see Housekeeper.HousekeeperContext.Cleanable)
	 * that can clean up this attachment's output file.
	 */
	public Housekeeper.HousekeeperContext.Cleanable getCleanable();
}
