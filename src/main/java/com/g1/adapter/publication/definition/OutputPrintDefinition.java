package com.g1.adapter.publication.definition;

import com.g1.adapter.publication.OutputDefinition;

/**
 * Interface defining Print Output Definition
 */
public interface OutputPrintDefinition extends OutputDefinition {
	/**
	 * @return String label of attachment
	 */
	public String getLabel();
}
