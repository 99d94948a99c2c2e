/*
 * Override that passes its id and file to the results handler's dij callback and to a DIJ_OVERRIDE
 * command, with the file as a File object.
 */
package com.g1.adapter.publication.overrides;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;
import com.g1.adapter.Publication;

import java.io.File;

/**
 * Support for DIJ.
 */
public class DijOverrideImpl extends AbstractOverride {

    public DijOverrideImpl(String id, File file) {
		super(id, file);
	}

	/**
	 * {@inheritDoc}
	 */
	public void populateResultsHandler(Publication.ResultsHandler handler) {
		handler.dij(getId(), getFile());
	}
	
	public com.g1.adapter.publication.Override getRuntimeOverride(String identifier) {
		// The id is kept and only the file is swapped for the identifier-prefixed runtime file.
		return new DijOverrideImpl(getId(), getRuntimeFile(identifier));
	}

	/**
	 * {@inheritDoc}
	 */
	public Command getCommand(CommandFactory factory) {
		return factory.createCommand(Command.DIJ_OVERRIDE, new Object[] { getId(), getFile() });
	}

}
