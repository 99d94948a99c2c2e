/*
 * Factory that looks publications up by exact name from a sorted set filled through
 * setPublications. afterPropertiesSet requires the set to hold at least one publication, so
 * setPublications must run before initialisation. Lookups scan the set in name order and throw
 * UnknownPublicationException when nothing matches.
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
 * Implementation of the publication factory.
 */
public class PublicationFactoryImpl implements PublicationFactory, InitializingBean {

	//------------------------------------------------------------------------------------------------------------------
	// CONSTANTS
	//------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Logger for this class
	 */
	@SuppressWarnings({"UnusedDeclaration","HardCodedStringLiteral"})
    private static Log LOGGER = LogFactory.getLog(PublicationFactoryImpl.class);

	//------------------------------------------------------------------------------------------------------------------
	// PUBLICATION FACTORY
	//------------------------------------------------------------------------------------------------------------------
	
	/**
	 * {@inheritDoc}
	 */
	public Publication getPublication(final String name)
		throws UnknownPublicationException
	{
		
		// Validate
		Assert.hasText(name, "Name cannot be empty");
		
		// Check
        LOGGER.debug("getPublication: " + name);
		// A linear scan with exact, case-sensitive equals; a name with no match falls through to
		// the exception below.
		for (Iterator it=getPublications().iterator();it.hasNext();) {
			Publication publication = (Publication) it.next();
			if (publication.getName().equals(name)) { return publication; }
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
		// The live TreeSet is returned, so callers that add to it change what lookups find.
		return m_publications;
	}

	/**
	 * @param publications the m_publications to set
	 */
	public void setPublications(Set publications) {
		// Entries are added, not replaced. The TreeSet orders by each element's compareTo, so each
		// entry must be Comparable, and entries that compare as equal, such as two publications
		// with the same name, are stored once.
		getPublications().addAll(publications);
	}
	
	//------------------------------------------------------------------------------------------------------------------
	// INITIALIZING BEAN
	//------------------------------------------------------------------------------------------------------------------
	
	/**
	 * {@inheritDoc}
	 */
	public void afterPropertiesSet() {
		// Check
		Assert.notEmpty(getPublications(), "At least one publication must be set");
	}
	
	//------------------------------------------------------------------------------------------------------------------
	// OBJECT
	//------------------------------------------------------------------------------------------------------------------
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// The set's toString shows each publication's own toString in sorted order.
		return "PublicationFactoryImpl[publications=" + getPublications() + "]";
	}

}
