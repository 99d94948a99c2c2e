/*
 * Journal override that carries a positive index along with its id and file. The index is passed
 * through to runtime copies and placed first in the JOURNAL_OVERRIDE command arguments. The
 * results handler gets only the id and file.
 */
package com.g1.adapter.publication.overrides;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;
import com.g1.adapter.Publication;
import com.g1.spring.util.Assert;

import java.io.File;

/**
 * Support for journal.
 */
public class JournalOverrideImpl extends AbstractOverride {

	/**
	 * Constructor.
	 * @param id the identifier
	 * @param file the file
	 * @param index the index
	 */
	public JournalOverrideImpl(String id, File file, int index) {
		// The superclass runs its checks and constructor logging first; the index is checked only
		// afterwards and must be 1 or more.
		super(id, file);
		
		// Validate
		Assert.isTrue(index>0, "Index must be positive integer");
		
		// Keep
		m_index = index;
	}

	/**
	 * {@inheritDoc}
	 */
	public void populateResultsHandler(Publication.ResultsHandler handler) {
		handler.journal(getId(), getFile());
	}
	
	public com.g1.adapter.publication.Override getRuntimeOverride(String identifier) {
		return new JournalOverrideImpl(getId(), getRuntimeFile( identifier), m_index);
	}

	
	/**
	 * {@inheritDoc}
	 */
	public Command getCommand(CommandFactory factory) {
		// Arguments are index as Integer, then id, then the absolute path as a String rather than
		// the File itself.
		return factory.createCommand(Command.JOURNAL_OVERRIDE, new Object[] { new Integer(m_index), getId(), getFile().getAbsolutePath() });
	}

	//--------------------------------------------------------------------------------------------
	// ATTRIBUTES
	//--------------------------------------------------------------------------------------------
	
	/**
	 * Index of journal
	 */
	private final int m_index;
}
