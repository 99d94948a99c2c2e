package com.g1.adapter.publication.definition;

import com.g1.adapter.publication.PublicationDefinition;

/**
 * Interface defining LookupTable Definition
 */
public interface LookupTableDefinition extends PublicationDefinition {
	/**
	 * Get label for lookup table definition
	 * 
	 * @return Label
	 */
	public String getLabel();
}
