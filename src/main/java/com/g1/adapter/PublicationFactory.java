package com.g1.adapter;

/**
 * Finds the publications by name.
 */
public interface PublicationFactory
{
    /**
     * @param name  The name of the publication
     * @return The publication of that name
     * @throws UnknownPublicationException  When there is no publication of that name
     */
    Publication getPublication(String name) throws UnknownPublicationException;

    /**
     * Thrown for a name that no publication has.
     */
    class UnknownPublicationException extends Exception
    {
        public UnknownPublicationException(final String name)
        {
            super("Unknown publication '" + name + "'");
        }
    }
}
