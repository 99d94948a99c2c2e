package com.g1.adapter.publication.definition;

import com.g1.adapter.publication.PublicationDefinition;

/**
 * Interface defining UserExit Definition
 */
public interface UserExitDefinition extends PublicationDefinition {
	/**
	 * @return Label of the user exit definition
	 */
	public String getLabel();
}
