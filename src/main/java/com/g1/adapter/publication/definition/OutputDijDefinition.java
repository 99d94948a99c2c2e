package com.g1.adapter.publication.definition;

import com.g1.adapter.publication.OutputDefinition;

/**
 * Interface defining Dij Output Definition
 */
public interface OutputDijDefinition extends OutputDefinition {
	/**
	 * @return String label of attachment
	 */
	public String getLabel();
}
