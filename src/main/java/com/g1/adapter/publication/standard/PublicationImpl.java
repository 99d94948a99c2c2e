/*
 * Publication bean configured by setters and validated in afterPropertiesSet. Validation requires
 * a name, engine file, housekeeper, positive weight, and at least one input and one print
 * override, so setOverrides must be called before initialisation. It passes its override set into
 * every context it creates and starts engines with its EngineFile. checkWhetherModified delegates
 * to that file. compareTo orders instances by name for the factory's TreeSet.
 */
package com.g1.adapter.publication.standard;

import com.g1.adapter.Engine;
import com.g1.adapter.Publication;
import com.g1.adapter.PublicationContext;
import com.g1.adapter.housekeeper.Housekeeper;
import com.g1.adapter.publication.InputOverride;
import com.g1.adapter.publication.PrintOverride;
import com.g1.adapter.publication.context.PublicationContextFactory;
import com.g1.spring.util.Assert;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

/**
 * Implementation of a publication.
 */
public class PublicationImpl implements Publication, InitializingBean, Comparable {
	
	//------------------------------------------------------------------------------------------------------------------
	// CONSTANTS
	//------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Logger
	 */
	private static final Log LOGGER = LogFactory.getLog(PublicationImpl.class);
	
	//------------------------------------------------------------------------------------------------------------------
	// CONSTRUCTORS
	//------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Constructor.
	 */
	public PublicationImpl(final PublicationContextFactory factory) {
		// The context factory is fixed at construction and used by createContextFor.
		m_factory = factory;
	}

	//------------------------------------------------------------------------------------------------------------------
	// PROPERTIES
	//------------------------------------------------------------------------------------------------------------------
	
	public boolean checkWhetherModified() throws IOException {
		// The answer comes from the engine file; calling this before an engine file is set throws
		// NullPointerException.
		return getEngineFile().checkWhetherModified();
	}
	
	/**
	 * The name for the publication
	 */
	private String m_name;
	
	/**
	 * {@inheritDoc}
	 */
	public void setName(String name) {
		m_name = name;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getName() {
		return m_name;
	}
	
	/**
	 * Description of the publication
	 */
	private String m_description;
	
	/**
	 * {@inheritDoc}
	 */
	public void setDescription(String description) {
		m_description = description;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getDescription() {
		return m_description;
	}
	
	/**
	 * The engine file for the publication
	 */
	private Engine.EngineFile m_engineFile;
	
	/**
	 * {@inheritDoc}
	 */
	public void setEngineFile(Engine.EngineFile engineFile) {
		m_engineFile = engineFile;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Engine.EngineFile getEngineFile() {
		return m_engineFile;
	}
	
	/**
	 * The housekeeper
	 */
	private Housekeeper m_housekeeper;
	
	/**
	 * @param housekeeper set the housekeeper
	 */
	public void setHousekeeper(Housekeeper housekeeper) {
		m_housekeeper = housekeeper;
	}
	
	/**
	 * @return Returns the housekeeper
	 */
	public Housekeeper getHousekeeper() {
		return m_housekeeper;
	}
	
	/**
	 * The weight
	 */
	private int m_weight;
	
	/**
	 * @param weight the weight
	 */
	public void setWeight(int weight) {
		m_weight = weight;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getWeight() {
		return m_weight;
	}
	
	/**
	 * Stays null until afterPropertiesSet runs, so getLogger returns null before initialisation.
	 */
	private Log m_logger;
	
	//------------------------------------------------------------------------------------------------------------------
	// INITIALIZING BEAN
	//------------------------------------------------------------------------------------------------------------------
	
	/**
	 * {@inheritDoc}
	 */
	public void afterPropertiesSet() {
		// Check
		Assert.hasText(getName(), "Name must be set");
		// Checks run in order and the first failure stops initialisation, so the logger below is
		// created only for a fully valid publication.
		Assert.notNull(getEngineFile(), "Engine file must be set");
		Assert.notNull(getHousekeeper(), "Housekeeper must be set");
		Assert.isTrue(getWeight()>0, "Weight must be 1 or more");
		// Overrides must already be set; an override whose class implements InputOverride, such as
		// InputOverrideImpl, satisfies this, and a PrintOverride satisfies the next check.
		Assert.isTrue(isOverrideTypeSet(InputOverride.class), "At least one input must be set");
		Assert.isTrue(isOverrideTypeSet(PrintOverride.class), "At least one output must be set");
		
		// Create and setup logger
		String loggerName = "PUBLICATIONS." + getName().replaceAll("\\s+", "");
		// All whitespace is removed from the name, e.g. "Monthly Statement" gives logger
		// "PUBLICATIONS.MonthlyStatement".
		m_logger = LogFactory.getLog(loggerName);
		m_logger.info("Publication '" + getName() + "' has logger '" + loggerName + "'");
	}
	
	/**
	 * isAssignableFrom matches the given type and any subclass or implementer, so the first match
	 * returns true; an empty override set returns false.
	 */
	private boolean isOverrideTypeSet(Class overrideType) {
		for (Iterator it=getOverrides().iterator();it.hasNext();) {
			com.g1.adapter.publication.Override override = (com.g1.adapter.publication.Override) it.next();
			if (overrideType.isAssignableFrom(override.getClass())) {
				return true;
			}
		}
		return false;
	}
	
	//------------------------------------------------------------------------------------------------------------------
	// PUBLICATION
	//------------------------------------------------------------------------------------------------------------------
	
	/**
	 * {@inheritDoc}
	 */
	public PublicationContext createContextFor(String identifier) {
		Assert.hasText(identifier, "Identifier cannot be empty");
		// The live HashSet is passed as a Set, so the context sees the same instances this
		// publication holds rather than a copy.
		return getContextFactory().create(getHousekeeper(), identifier, (Set) getOverrides());
	}

	/**
	 * {@inheritDoc}
	 */
	public void startOn(Engine engine) throws IOException {
		Assert.notNull(engine, "Engine cannot be null");
		// The engine is given this publication and its EngineFile.
		engine.start(this, getEngineFile());
	}

    /**
     * {@inheritDoc}
     */
    public void startOn(Engine engine, String hipPath) throws IOException {
        Assert.notNull(engine, "Engine cannot be null");
        // hipPath is not used; this behaves exactly like the one-argument form.
        engine.start(this, getEngineFile());
    }

	/**
	 * {@inheritDoc}
	 */
	public int compareTo(Object object) {
		// Orders by name, so a null name throws NullPointerException, and an argument that is not
		// a Publication throws ClassCastException.
		return getName().compareTo(((Publication) object).getName());
	}
	
   	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		// Start building string
		buffer.append("Publication[name=");
		buffer.append(getName());
		buffer.append(',');
		buffer.append("description=");
		buffer.append(getDescription());
		buffer.append(',');
		buffer.append("engineFile=");
		buffer.append(getEngineFile());
		buffer.append(',');
		buffer.append("overrides=");
		// The override set is printed through each override's toString, which includes its file
		// path and current length.
		buffer.append(getOverrides());
		buffer.append(']');
		
		return buffer.toString();
	}

	//------------------------------------------------------------------------------------------------------------------
	// ACCESSORS
	//------------------------------------------------------------------------------------------------------------------
	
	/**
	 * @return Returns the logger
	 */
	public Log getLogger() {
		return m_logger;
	}

	private PublicationContextFactory getContextFactory() {
		return m_factory;
	}

	//------------------------------------------------------------------------------------------------------------------
	// ATTRIBUTES
	//------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Overrides for this publication
	 */
	private final HashSet m_overrides = new HashSet();
	
	/**
	 * {@inheritDoc}
	 */
	public void setOverrides(Collection overrides) {
		// Entries are added, not replaced. Since AbstractOverride does not override equals,
		// duplicates are dropped only when the same instance is added twice.
		m_overrides.addAll(overrides);
	}

	/**
	 * Add an override to the publication
	 * @param override the override
	 */
	void addOverride(com.g1.adapter.publication.Override override) {
		m_overrides.add(override);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Collection getOverrides() {
		// The live set is returned; changes made through it are seen by isOverrideTypeSet and by
		// contexts created later.
		return m_overrides;
	}

	//------------------------------------------------------------------------------------------------------------------
	// FINAL
	//------------------------------------------------------------------------------------------------------------------
	
	/**
	 * The factory that constructs runtime environments 
	 */
	private final PublicationContextFactory m_factory;
	
}
