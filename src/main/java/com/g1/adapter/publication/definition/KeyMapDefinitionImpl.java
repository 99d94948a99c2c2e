package com.g1.adapter.publication.definition;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;
import com.g1.adapter.publication.PublicationDefinition;

import java.util.regex.Matcher;

/**
 * KeyMap definition class
 */
public class KeyMapDefinitionImpl extends AbstractDefinition 
		implements KeyMapDefinition {
	/**
	 * Constructor
	 * 
	 * @param path Full path of KeyMap definition
	 * @param label Label of KeyMap definition
	 */
	public KeyMapDefinitionImpl(final String path, final String label) {
		super(path);
		m_label = label;
		
		// m_label must be assigned before this line, since toString prints it.
		LOGGER.debug("constructor: " + toString());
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
		
		// Argument order is label, then substituted path. For example, "/km/$1.map" with "X" gives
		// "/km/X.map".
		return factory.createCommand( 					// return the command
				Command.KEYMAP_DEFINITION, 
				new Object[] { 
						m_label, 					// for the label parameter
						// for the argument parameter
						getPath().replaceAll(argString, Matcher.quoteReplacement(string)) });
	}

	/**
	 * Create the Command
	 * 
	 * @param factory Command factory
	 * 
	 * @return Command
	 */
	public Command getCommand(final CommandFactory factory) {
		// Same order as the substituted form, with the path left unsubstituted.
		return factory.createCommand( // return the command
				Command.KEYMAP_DEFINITION, 
				new Object[] { 
						m_label, 					// for the label parameter
						getPath() }); 				// for the argument parameter
	}

	/**
	 * Get label for KeyMap definition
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

	/**
	 * Create a KeyMapDefinition For the given string.
	 * 
	 * @param path - file path to the KeyMap Definition
	 */
	public PublicationDefinition getRuntimeDefinition(final String path) {
		// Carries this label over, so only the path differs in the new definition.
		return new KeyMapDefinitionImpl(path, getLabel());
	}

	// ============================================================================
	// Members
	// ============================================================================
	private final String m_label; 		// Label of KeyMap Definition
}
