package com.g1.adapter.publication.definition;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;
import com.g1.adapter.publication.PublicationDefinition;

import java.util.regex.Matcher;

/**
 * Implementation of Hip Definition
 */
public class HipDefinitionImpl extends AbstractDefinition implements
		HipDefinition {
	/**
	 * Constructor
	 * 
	 * @param path Path of Hip definition
	 */
	HipDefinitionImpl(String path) {
		// The operands path stays null until setOpsPath is called. A null one is sent as the text
		// "null" inside quotes.
		super(path);
		
		LOGGER.debug("constructor: " + toString());
	}

	/**
	 * Constructor.
	 * 
	 * @param hipPath HIP path.
	 * @param opsPath operands path.
	 */
	HipDefinitionImpl(String hipPath, String opsPath) {
		super(hipPath);
		m_opspath = opsPath;
		
		LOGGER.debug("constructor: " + toString());
	}

	public String getHipPath() {
		return getPath();
	}

	/**
	 * Set the operands path. The operands path is the path to the operands directory.
	 * 
	 * @param path to the operands directory.
	 */
	public void setOpsPath(final String path) {
		m_opspath = path;
	}

	protected final String getOpsPath() {
		return m_opspath;
	}

	/**
	 * Create a Command
	 * 
	 * @param factory Command factory
	 * @param string String to substitute into the definition path
	 */
	public Command getCommand(final CommandFactory factory, final String string) {
		// Each "$1" in the path is replaced by string, so "/hip/$1.hip" with "A" gives
		// "/hip/A.hip". A "$" or "\" in string is copied as it stands.
		LOGGER.debug("getCommand: path = " + getPath().replaceAll(argString, Matcher.quoteReplacement(string)));

		// Both arguments are wrapped in double quotes; the operands path is never substituted.
		return factory.createCommand( // return the command
				Command.HIP_DEFINITION, new Object[] { "\"" // for the hip name parameter
						+ getPath().replaceAll(argString, Matcher.quoteReplacement(string))	// quoted
						+ "\"", "\"" // for the Operands path parameter
						+ getOpsPath() + "\"" }); // quoted
	}

	/**
	 * Create a Command
	 * 
	 * @param factory Command factory
	 */
	public Command getCommand(final CommandFactory factory) {
		LOGGER.debug("getCommand: path = " + getPath() + " ops path = " + getOpsPath());

		return factory.createCommand( // return the command
				Command.HIP_DEFINITION, new Object[] { "\"" // for the hip name parameter
						+ getPath() // quoted
						+ "\"", "\"" // for the Operands path parameter
						+ getOpsPath() + "\"" }); // quoted
	}

	/**
	 * Create a HipDefinition For the given string.
	 * 
	 * @param path - file path to the HIP.
	 */
	public PublicationDefinition getRuntimeDefinition(final String path) {
		// Keeps this definition's operands path, so only the HIP path changes.
		return new HipDefinitionImpl(path, getOpsPath());
	}

	// ============================================================================
	// Members
	// ============================================================================
	private String m_opspath; 		// operands path
}
