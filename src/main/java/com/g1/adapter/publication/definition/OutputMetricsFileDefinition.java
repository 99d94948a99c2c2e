package com.g1.adapter.publication.definition;

import com.g1.adapter.publication.OutputDefinition;

/**
 * Interface defining OutputMetricsFile definition
 * (Name of the file where the adapter dumps performance metrics)
 */
public interface OutputMetricsFileDefinition extends OutputDefinition {
	// see nothing new yet
	
}
