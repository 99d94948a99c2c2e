package com.g1.adapter.publication.definition;

import com.g1.adapter.publication.PublicationDefinition;

/**
 * Interface defining MessageFile Definition
 */
public interface MessageFileDefinition extends PublicationDefinition {
	// does not need label
}
