package com.g1.adapter.publication.definition;

import com.g1.adapter.publication.PublicationDefinition;

/**
 * Interface defining KeyMap Definition
 */
public interface KeyMapDefinition extends PublicationDefinition {
	/**
	 * Get label for KEYMAP definition
	 * 
	 * @return Label
	 */
	public String getLabel();
}
