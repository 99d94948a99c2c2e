/*
 * Override for the input data file, always registered under the fixed id "input". Callers write
 * the bytes with writeData and then pass the file to an INPUT_OVERRIDE command. It adds nothing to
 * the results handler. A per-run copy keeps the same id and uses the identifier-prefixed file.
 */
package com.g1.adapter.publication.overrides;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;
import com.g1.adapter.Publication;
import com.g1.adapter.publication.InputOverride;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Support for Input.
 */
public class InputOverrideImpl extends AbstractOverride implements InputOverride {

	/**
	 * Constructor.
	 * @param file the file required
	 */
	public InputOverrideImpl(File file) {
		// The id is not a parameter, so every input override, including runtime copies, shares the
		// id "input".
		super("input", file);
        LOGGER.debug("CONSTRUCTOR");
	}

	/**
	 * {@inheritDoc}
	 */
	public void populateResultsHandler(Publication.ResultsHandler handler) {
		// Nothing to do
	}
	
	public com.g1.adapter.publication.Override getRuntimeOverride(String identifier) {
        LOGGER.debug("getRuntimeOverride: identifier = " + identifier);
		return new InputOverrideImpl(getRuntimeFile(identifier));
	}

	/**
	 * {@inheritDoc}
	 */
	public Command getCommand(CommandFactory factory) {
        LOGGER.debug("getCommand: getFile =" + getFile().getAbsolutePath() );

		return factory.createCommand(Command.INPUT_OVERRIDE, new Object[] { getFile() });
	}

	/**
	 * {@inheritDoc}
	 */
	public void writeData(byte[] data) throws IOException {
		// Validate
		if ((data==null) || (data.length==0)) {
			// Null and zero-length data are rejected before the file is opened, so an existing
			// file is never truncated to empty.
			throw new IllegalArgumentException("Data cannot be empty");
		}
        
        LOGGER.debug("WRITING input data (length = " + data.length + ") to input file ..." + getFile());

        // Write data
		FileOutputStream out = new FileOutputStream(getFile());
		try {
			out.write(data);
		} finally {
			// Closing in finally releases the stream even when write throws.
			out.close();
		}
		
		// Check for complete write
		if (getFile().length()<data.length) {
			throw new IOException("Incomplete write of input data file");
		}
        LOGGER.debug("Input data written");
        
	}

}
