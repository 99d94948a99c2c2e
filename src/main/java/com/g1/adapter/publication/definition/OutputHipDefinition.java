package com.g1.adapter.publication.definition;

import com.g1.adapter.publication.OutputDefinition;

/**
 * Interface defining Output Hip Definition
 */
public interface OutputHipDefinition extends OutputDefinition {

}
