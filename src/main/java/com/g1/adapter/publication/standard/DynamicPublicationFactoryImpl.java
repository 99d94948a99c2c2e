/*
 * Factory that looks publications up by exact name from a sorted set filled through
 * setPublications. Unlike PublicationFactoryImpl, afterPropertiesSet performs no checks, so an
 * empty set is accepted at startup and only shows up as UnknownPublicationException on lookup.
 */
package com.g1.adapter.publication.standard;

import com.g1.adapter.Publication;
import com.g1.adapter.PublicationFactory;
import com.g1.spring.util.Assert;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

/**
 * Implementation of the publication factory based containing dynamic callouts.
 */
public class DynamicPublicationFactoryImpl implements PublicationFactory, InitializingBean {

    //------------------------------------------------------------------------------------------------------------------
    // CONSTANTS
    //------------------------------------------------------------------------------------------------------------------

    /**
     * Logger for this class
     */
    @SuppressWarnings({"UnusedDeclaration", "HardCodedStringLiteral"})
    private static Log LOGGER = LogFactory.getLog(DynamicPublicationFactoryImpl.class);

    //------------------------------------------------------------------------------------------------------------------
    // PUBLICATION FACTORY
    //------------------------------------------------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    public Publication getPublication(final String name) throws UnknownPublicationException {

        // Validate
        Assert.hasText(name, "Name cannot be empty");

        // Check
        LOGGER.debug("getPublication: " + name);
        // A linear scan with exact, case-sensitive equals; the first match in TreeSet order is
        // returned.
        for (Iterator it = getPublications().iterator(); it.hasNext();) {
            Publication publication = (Publication) it.next();
            if (publication.getName().equals(name)) {
                return publication;
            }
        }

        // Problem
        throw new UnknownPublicationException(name);
    }

    //------------------------------------------------------------------------------------------------------------------
    // PROPERTIES
    //------------------------------------------------------------------------------------------------------------------

    /**
     * The set of publications
     */
    private final TreeSet m_publications = new TreeSet();

    /**
     * @return the m_publications
     */
    public Set getPublications() {
        // The live TreeSet is returned, so callers that add to it change what getPublication can
        // find.
        return m_publications;
    }

    /**
     * @param publications the m_publications to set
     */
    public void setPublications(Set publications) {
        // Entries are added, not replaced, so calling this twice merges both sets. The TreeSet
        // orders by each element's compareTo, so every entry must be Comparable, and entries that
        // compare as equal are stored once.
        getPublications().addAll(publications);
    }

    //------------------------------------------------------------------------------------------------------------------
    // INITIALIZING BEAN
    //------------------------------------------------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    public void afterPropertiesSet() {
    }

    //------------------------------------------------------------------------------------------------------------------
    // OBJECT
    //------------------------------------------------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The set's toString lists each publication's own toString in sorted order.
        return "PublicationFactoryImpl[publications=" + getPublications() + "]";
    }

}
