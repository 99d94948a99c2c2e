package com.g1.adapter.publication.definition;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;

import java.util.regex.Matcher;

/**
 * OutputMetricsFile definition - name of file where adapter dumps performance info.
 */
public class OutputMetricsFileDefinitionImpl extends AbstractDefinition 
		implements OutputMetricsFileDefinition {
	/**
	 * Constructor
	 * 
	 * @param path Path of definition
	 */
	OutputMetricsFileDefinitionImpl(final String path) {
		super(path);
		
		LOGGER.debug("constructor: " + toString());
	}
	
	/**
	 * Create the Command
	 * 
	 * @param factory Command factory
	 * @return Command
	 */
	public Command getCommand(final CommandFactory factory) {
		// One argument only: the unchanged path.
		return factory.createCommand( // return the command
				Command.OUTPUTMETRICSFILE_DEFINITION, new Object[] { 	// for the parameter; there is only 1 object
						getPath() }); 				// for the argument
	}
	
	/**
	 * Create the Command
	 * 
	 * @param factory Command factory
	 * @param string string to substitute into argument  
	 * @return Command
	 */
	public Command getCommand(final CommandFactory factory, final String string) {
		// A null string throws NullPointerException. A "$" or "\" in it is copied as it stands.
		LOGGER.debug("getCommand: path = " + getPath().replaceAll(argString, Matcher.quoteReplacement(string)));
		// Each "$1" is replaced. For example, "/m/$1.log" with "R2" gives "/m/R2.log".
		return factory.createCommand( // return the command
				Command.OUTPUTMETRICSFILE_DEFINITION, new Object[] { 	// for the parameter; there is only 1 object
						getPath().replaceAll(										// for the path parameter
							argString, Matcher.quoteReplacement(string)) });									// after subbing in the string
	}
}
