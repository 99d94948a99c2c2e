package com.g1.adapter.publication.definition;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;
import com.g1.adapter.publication.GenericDefinition;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class describing all definitions including absolute path name
 */
abstract class AbstractDefinition implements GenericDefinition {
	/**
	 * Constructor
	 * 
	 * @param path Path of definition
	 */
	AbstractDefinition(final String path) {
		// A bad path is only logged. A null path later makes replaceAll in subclasses throw
		// NullPointerException.
		if (path == null || path.length() == 0) {
			LOGGER.debug("CONSTRUCTOR: path is null or empty");
		}
		m_path = path;
	}

	public String getPath() {
		return m_path;
	}

	/**
	 * Default implementation; creates no command.
	 * 
	 * @param factory Command factory
	 * @return null
	 */
	public Command getCommand(final CommandFactory factory, final String string) {
		// Callers must handle a null command for types without a substitution form.
		return null;
	}

	/**
	 * @return String contents of this object
	 */
	public String toString() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append(getClass().getName());
		buffer.append("[path = ");
		buffer.append(getPath());
		buffer.append(']');
		return buffer.toString();
	}

	// ============================================================================
	// Members
	// ============================================================================
	protected final Log LOGGER = LogFactory.getLog(getClass()); // Log for this class
	/**
	 * Regex for the literal placeholder "$1". The backslash is needed because "$" is a regex
	 * anchor. The field is static and not final, so changing it affects every definition.
	 */
	protected static String argString = "\\$1"; 				// String to indentify the argument in a format string
	private String m_path; 										// Path of object
}
