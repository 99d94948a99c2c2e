package com.g1.adapter.publication.definition;

import com.g1.adapter.publication.PublicationDefinition;

/**
 * Interface defining ExternalKeyedImages Definition
 */
public interface ExternalKeyedImagesDefinition extends
		PublicationDefinition {
	// nothing yet
}
