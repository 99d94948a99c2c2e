/*
 * Override for standard print output. It reports its id and file to the results handler's print
 * callback and builds a PRINT_OVERRIDE command. Runtime copies keep the id and use the
 * identifier-prefixed file.
 */
package com.g1.adapter.publication.overrides;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;
import com.g1.adapter.Publication;
import com.g1.adapter.publication.PrintOverride;

import java.io.File;

/**
 * Support for the standard print output.
 */
public class PrintOverrideImpl extends AbstractOverride implements PrintOverride {

    public PrintOverrideImpl(String id, File file) {
		super(id, file);
        LOGGER.debug("constructor: id = " + id + " file = " +file);
	}

	/**
	 * {@inheritDoc}
	 */
	public void populateResultsHandler(Publication.ResultsHandler handler) {
		handler.print(getId(), getFile());
	}
	
	public com.g1.adapter.publication.Override getRuntimeOverride(String identifier) {
		return new PrintOverrideImpl(getId(), getRuntimeFile(identifier));
	}

	/**
	 * {@inheritDoc}
	 */
	public Command getCommand(CommandFactory factory) {
        LOGGER.debug("getCommand: id  = " +  getId() + " getFile =" + getFile().getAbsolutePath());
		// The command receives the id and the absolute path string, in that order.
		return factory.createCommand(Command.PRINT_OVERRIDE, new Object[]{getId(), getFile().getAbsolutePath() });
	}

}
