package com.g1.adapter.publication;

/**
 * A proxy for a representative publication.
 * <p>
 *
 */
public interface PublicationDefinition extends GenericDefinition
{
    /**
     * Takes the run identifier, like Override.getRuntimeOverride.
     */
    public PublicationDefinition getRuntimeDefinition(String identifier);
    
    public String getPath();

}
