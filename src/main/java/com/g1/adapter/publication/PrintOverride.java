package com.g1.adapter.publication;

/**
 * Marker type for overrides concerned with printing.
 * 
 */
public interface PrintOverride extends Override
{
    /* no operations */
}
