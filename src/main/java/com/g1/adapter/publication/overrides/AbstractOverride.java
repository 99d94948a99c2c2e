/*
 * Base class for overrides that tie an id to a file on disk. Subclasses supply the results-handler
 * and command behaviour and reuse getRuntimeFile to build a per-run copy of themselves in the same
 * directory. getCleanable hands a housekeeper a callback that deletes whichever file the instance
 * holds. The id and file are fixed at construction and never change.
 */
package com.g1.adapter.publication.overrides;

import com.g1.adapter.housekeeper.Housekeeper;
import com.g1.spring.util.Assert;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Support for override implementations.
 */
public abstract class AbstractOverride implements com.g1.adapter.publication.Override {

	//------------------------------------------------------------------------------------------------------------------
	// CONSTANTS
	//------------------------------------------------------------------------------------------------------------------

    /**
     * Logger.
     */
    protected final Log LOGGER = LogFactory.getLog(getClass());
    
	//------------------------------------------------------------------------------------------------------------------
	// CONSTRUCTORS
	//------------------------------------------------------------------------------------------------------------------

	AbstractOverride(String id, File file) {
		// Construction fails fast here: the id must contain text and the file must be non-null, so
		// every getter below can rely on both being set.
		Assert.hasText(id, "Id cannot be empty");
		Assert.notNull(file, "File cannot be null");
		
		m_id = id;
		m_file = file;
        // toString runs before any subclass constructor body, so it must use only fields set in
        // this class; getFile().length() gives 0 when the file does not exist yet.
        LOGGER.debug("CONSTRUCTOR: " + toString());
	}

	//------------------------------------------------------------------------------------------------------------------
	// ATTRIBUTES
	//------------------------------------------------------------------------------------------------------------------

	/**
	 * The id of the extension.
	 */
	private final String m_id;
	
	/**
	 * The file this override reads or writes; per-run copies are created next to it by
	 * getRuntimeFile.
	 */
	private final File m_file;
	
	//------------------------------------------------------------------------------------------------------------------
	// METHODS
	//------------------------------------------------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	public Housekeeper.HousekeeperContext.Cleanable getCleanable() {
		// A missing file is treated as already cleaned, and a failed delete is only logged, so
		// clean() never throws on a file it cannot remove.
		return new Housekeeper.HousekeeperContext.Cleanable() {
			public void clean() {
				if (! getFile().exists()) {
					return;
				}
				
				LOGGER.debug("Removing file '" + getFile().getAbsolutePath() + "'");
				if (getFile().delete()) {
					LOGGER.debug("Removed file '" + getFile().getAbsolutePath() + "'");
				} else {
					LOGGER.error("Unable to remove file '" + getFile().getAbsolutePath() + "'");
				}
			}
		};
	}

	protected File getRuntimeFile(String identifier) {
        LOGGER.debug("getRuntimeFile: identifier = " + identifier);
		// The runtime file sits in the same parent directory with the cleaned identifier as a
		// prefix, e.g. file /tmp/out.txt and identifier "job-1.a" give /tmp/job_1_a_out.txt.
		File newFile =  new File(
				getFile().getParent(),				
				removePunctuation(identifier) + "_" + getFile().getName());
        LOGGER.debug("getRuntimeFile returns: " + newFile.toString());
		return newFile;
	}
	
	//------------------------------------------------------------------------------------------------------------------
	// PROPERTIES
	//------------------------------------------------------------------------------------------------------------------

	/**
	 * The file for the override
	 * @return the file
	 */
	public final File getFile() {
		return m_file;
	}
	
	/**
	 * The id of the extension.
	 * @return id for the extension
	 */
	protected final String getId() {
		return m_id;
	}
	
	//------------------------------------------------------------------------------------------------------------------
	// OVERRIDE OBJECT
	//------------------------------------------------------------------------------------------------------------------
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		// Start building string
		buffer.append(getClass().getName());
		buffer.append('[');
		buffer.append(getId());
		buffer.append('=');
		buffer.append(getFile().getAbsolutePath());
		buffer.append(" length=");
		buffer.append(getFile().length());
		buffer.append(']');
		
		return buffer.toString();
	}
	
 	/**
 	 * Each character from the fixed set is replaced by an underscore one-for-one, so the length is
 	 * unchanged, e.g. "a.b-c" becomes "a_b_c"; a null text throws when toCharArray is called.
 	 */
 	public static String removePunctuation(String text) {
		// Find any punctuation, and replace with underscore
		char[] ch = text.toCharArray();
		for (int i=0;i<ch.length;i++) {
			if ("[]\\';:!\"~-+<=>/.,#$%^&*()".indexOf(ch[i])!=-1)
				ch[i]='_';
		}
		
		return new String(ch);
 	}
}
