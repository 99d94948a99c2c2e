package com.g1.adapter.publication;

/**
 * A proxy for an output file.
 * 
 */
public interface OutputDefinition extends GenericDefinition
{
    /* no operations */
}
