package com.g1.adapter.publication.definition;

import com.g1.adapter.publication.PublicationDefinition;

/**
 * Interface defining ActiveContent Definition
 */
public interface ActiveContentDefinition extends PublicationDefinition {
	// nothing yet
}
