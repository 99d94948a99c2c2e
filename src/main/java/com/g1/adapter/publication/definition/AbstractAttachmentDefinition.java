package com.g1.adapter.publication.definition;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;
import com.g1.adapter.housekeeper.Housekeeper;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract class for:
 * - dij output
 * - journal output
 * - print output
 */
public abstract class AbstractAttachmentDefinition implements
		OutputAttachmentDefinition {
	/**
	 * Constructor
	 * 
	 * @param filename a name of attachment
	 * @param label a label for attached data
	 */
	AbstractAttachmentDefinition(final String filename, final String label) {
		// A null or empty filename is only logged, not rejected. The full path then ends in the
		// separator, or in the text "null".
		if (filename == null || filename.length() == 0) {
			LOGGER.debug("CONSTRUCTOR: filename is null or empty");
		}
		m_filename = filename;
		m_label = label;
	}

	/**
	 * Internal GetCommand method
	 * 
	 * @param factory Command factory
	 * @param spoolDirectory Publication spool directory
	 * @param identifier Prefix put before the filename
	 * 
	 * @return Command Message to adapter
	 */
	private Command internalGetCommand(final CommandFactory factory, 
			final String spoolDirectory, 
			final String identifier) {
		// The full path puts the identifier and an underscore before the filename. For example,
		// "/spool", "P1" and "out.dij" give "/spool/P1_out.dij" with a "/" separator.
		LOGGER.debug("filename = " + getFilename());
		
		// make full path by concatenation: spoolDirectory + identifier + filename
		setFullPath(spoolDirectory + File.separator + identifier + "_" + getFilename());
		
		return factory.createCommand( 					// return the command
				getCommandType(), new Object[] {
						getLabel(), 					// for the label parameter
						getFullPath() }); 				// for the argument parameter
	}

	/**
	 * Records the full path as a side effect. populateResultsHandler and the Cleanable read it, so
	 * this must run first. For example, "/spool" and "out.dij" give "/spool/out.dij" with a "/"
	 * separator.
	 */
	public Command getCommand(final CommandFactory factory, 
			final String spoolDirectory) {
		LOGGER.debug("getCommand: filename = " + getFilename());
		
		// make full path by concatenation: spoolDirectory + filename
		setFullPath(spoolDirectory + File.separator + getFilename());

		return factory.createCommand( 					// return the command
				getCommandType(), 
				new Object[] {
						getLabel(), 					// for the label parameter
						getFullPath() 					// for the argument parameter
						});
	}

	public Command getCommand(final CommandFactory factory, 
			final String substitutionString,
			final String spoolDirectory) {
		// The substitution string is never applied to attachment filenames.
		LOGGER.debug("getCommand: substitutionString ignored!");
		return getCommand(factory, spoolDirectory);
	}

	/**
	 * Default implementation
	 * 
	 * @param factory Command factory
	 * 
	 * @return null
	 */
	public Command getCommand(final CommandFactory factory) {
		// Attachments are built against a spool directory, so this overload yields no command.
		return null;
	}

	/**
	 * @return String contents of this object
	 */
	public String toString() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append(getClass().getName());
		buffer.append("[label=");
		buffer.append(getLabel());
		buffer.append(" filename=");
		buffer.append(getFilename());
		buffer.append(']');
		return buffer.toString();
	}
	
	/**
	 * Expose a Cleanable that removes the attachment file when cleaned.
	 */
	public Housekeeper.HousekeeperContext.Cleanable getCleanable() {
		// The path is read when clean() runs, not when the Cleanable is made, so it follows the
		// latest setFullPath. Before any getCommand it is null, and new File throws
		// NullPointerException.
		return new Housekeeper.HousekeeperContext.Cleanable() {
			public void clean() {
				File thisFile = new File(getFullPath());
				
				// A missing file counts as already cleaned.
				if ( ! thisFile.exists() ) {
					// File does not exist, so already removed?
					return;
				}
				
				LOGGER.debug("Removing file '" + getFullPath() + "'");
				
				// A failed delete is only logged; clean() does not throw for it.
				if ( thisFile.delete() ) {
					LOGGER.debug("Removed file '" + getFullPath() + "'");
				} else {
					LOGGER.error("Unable to remove file '" + getFullPath() + "'");
				}
			}
		};
	}

	// ============================================================================
	// Getters
	// ============================================================================
	public String getFilename() {
		return m_filename;
	}
	
	public String getFullPath() {
		return m_fullFilePath;
	}
	
	public void setFullPath(String fullFilePath) {
		m_fullFilePath = fullFilePath;
	}

	public final String getLabel() {
		return m_label;
	}

	// ============================================================================
	// Members
	// ============================================================================
	protected final Log LOGGER = LogFactory.getLog(getClass()); 	// log for this class
	private final String m_label; 									// label of definition
	private String m_filename; 										// name of definition
	private String m_fullFilePath = null; 							// full path for definition file
}
