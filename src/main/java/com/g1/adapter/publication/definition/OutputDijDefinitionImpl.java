package com.g1.adapter.publication.definition;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;

import java.util.regex.Matcher;

/**
 * Implementation for Dij Output definition
 */
public class OutputDijDefinitionImpl extends AbstractDefinition 
		implements OutputDijDefinition {
	/**
	 * Constructor
	 * 
	 * @param path Path to Output Dij file
	 * @param label Label for output file
	 */
	OutputDijDefinitionImpl(final String path, final String label) {
		super(path);
		m_label = label;
		
		// m_label is assigned just before, so the log shows the real label.
		LOGGER.debug("CONSTRUCTOR: label = " + getLabel()
				+ " path = " + getPath());
	}

	/**
	 * Create the Command
	 * 
	 * @param factory Command factory
	 * @return Command
	 */
	public Command getCommand(final CommandFactory factory) {
		// Argument order is label, then path.
		return factory.createCommand( 					// return the command
				Command.OUTPUT_DIJ_DEFINITION, new Object[] { 
						m_label, 					// for the label parameter
						getPath() }); 				// for the argument parameter
	}

	/**
	 * Create the Command with the given substitution string
	 * 
	 * @param factory Command factory
	 * @param string  Substitution string
	 * @return Command
	 */
	public Command getCommand(final CommandFactory factory, final String string) {
		// A null string throws NullPointerException. A "$" or "\" in it is copied as it stands.
		LOGGER.debug("getCommand: path = " + getPath().replaceAll(argString, Matcher.quoteReplacement(string)));

		// Same order with the path substituted. For example, "/out/$1.dij" with "A" gives
		// "/out/A.dij".
		return factory.createCommand( 					// return the command
				Command.OUTPUT_DIJ_DEFINITION, new Object[] { 
						m_label, 					// for the label parameter
						// for the argument parameter
						getPath().replaceAll(argString, Matcher.quoteReplacement(string)) }); 
	}

	/**
	 * Get label for Dij Output definition
	 * 
	 * @return Label
	 */
	public final String getLabel() {
		return m_label;
	}

	/**
	 * Get string representing this object
	 * 
	 * @return String
	 */
	public String toString() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append(getClass().getName());
		buffer.append("[label=");
		buffer.append(getLabel());
		buffer.append(" path=");
		buffer.append(getPath());
		buffer.append(']');
		return buffer.toString();
	}

	// ============================================================================
	// Members
	// ============================================================================
	private final String m_label; 			// Label of the Dij Output Definition
}
