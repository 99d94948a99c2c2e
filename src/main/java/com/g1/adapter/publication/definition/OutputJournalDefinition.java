package com.g1.adapter.publication.definition;

import com.g1.adapter.publication.OutputDefinition;

/**
 * Interface defining Journal Output Definition
 */
public interface OutputJournalDefinition extends OutputDefinition {
	/**
	 * @return String label of attachment
	 */
	public String getLabel();
}
