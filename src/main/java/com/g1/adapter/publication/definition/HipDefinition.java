package com.g1.adapter.publication.definition;

import com.g1.adapter.publication.PublicationDefinition;

/**
 * Interface defining Hip Definition
 */
public interface HipDefinition extends PublicationDefinition {
	/**
	 * @return String path to HIP file
	 */
	public String getHipPath();

	/**
	 * Set the operands path.
	 * 
	 * @param operandsPath. path to the operands directory.
	 */
	public void setOpsPath(final String operandsPath);
}
