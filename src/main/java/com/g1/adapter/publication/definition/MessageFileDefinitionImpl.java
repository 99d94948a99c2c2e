package com.g1.adapter.publication.definition;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;
import com.g1.adapter.publication.PublicationDefinition;

import java.util.regex.Matcher;

/**
 * MessageFile definition class
 */
public class MessageFileDefinitionImpl extends AbstractDefinition implements
		PublicationDefinition {
	/**
	 * Constructor
	 * 
	 * @param path Full Path of definition
	 */
	MessageFileDefinitionImpl(final String path) {
		super(path);
		
		LOGGER.debug("constructor: " + toString());
	}

	/**
	 * Create the Command, with a string to substitute into the argument.
	 * 
	 * @param factory Command factory
	 * @param string  String to substitute in argument of definition
	 * @return Command directed to the adapter controller
	 */
	public Command getCommand(final CommandFactory factory, final String string) {
		// A null string throws NullPointerException.
		LOGGER.debug("getCommand: path = " + getPath().replaceAll(argString, Matcher.quoteReplacement(string)));
		// Single argument: the path with each "$1" replaced. For example, "/msg/$1.txt" with "EN"
		// gives "/msg/EN.txt". A "$" or "\" in string is copied as it stands.
		return factory.createCommand( // return the command
				Command.MESSAGEFILE_DEFINITION,
				new Object[] { getPath().replaceAll( // for the path parameter
						argString, Matcher.quoteReplacement(string)) }); // after subbing in the string.
	}

	/**
	 * Create the Command
	 * 
	 * @param factory Command factory 
	 * 
	 * @return Command
	 */
	public Command getCommand(final CommandFactory factory) {
		// Same single argument, with the path left unsubstituted.
		return factory.createCommand( // return the command
				Command.MESSAGEFILE_DEFINITION, new Object[] { getPath() });

	}
	
	/**
	 * Create a MessageFileDefinition For the given string.
	 * 
	 * @param path - file path to the MessageFile Definition
	 */
	public PublicationDefinition getRuntimeDefinition(final String path) {
		// Only the path is carried; there is no other state to copy.
		return new MessageFileDefinitionImpl(path);
	}
}
