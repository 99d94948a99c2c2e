/*
 * Publication bean configured by setters and validated in afterPropertiesSet, which also builds a
 * per-publication logger. Unlike PublicationImpl, it needs no engine file and no overrides to
 * start. Its contexts are created from the housekeeper and identifier alone. Both startOn forms
 * start the engine with the fixed string "mode=D" in place of an engine file. compareTo orders
 * instances by name, which is what keeps them sorted and unique inside the factory's TreeSet.
 */
package com.g1.adapter.publication.standard;

import com.g1.adapter.Engine;
import com.g1.adapter.Publication;
import com.g1.adapter.PublicationContext;
import com.g1.adapter.engine.gen.EngineFileFactoryImpl;
import com.g1.adapter.housekeeper.Housekeeper;
import com.g1.adapter.publication.context.PublicationContextFactory;
import com.g1.spring.util.Assert;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

/**
 * Implementation of the publication based on a dynamic set of callouts.
 */
public class DynamicPublicationImpl implements Publication, InitializingBean, Comparable {

    //------------------------------------------------------------------------------------------------------------------
    // CONSTANTS
    //------------------------------------------------------------------------------------------------------------------

    /**
     * Logger
     */
    private static final Log LOGGER = LogFactory.getLog(DynamicPublicationImpl.class);

    //------------------------------------------------------------------------------------------------------------------
    // CONSTRUCTORS
    //------------------------------------------------------------------------------------------------------------------

    /**
     * Constructor.
     */
    @SuppressWarnings("SpringFacetInjectionInspection")
    public DynamicPublicationImpl(final PublicationContextFactory factory) {
        // The context factory is fixed at construction; createContextFor relies on it being
        // non-null.
        m_factory = factory;
    }

    //------------------------------------------------------------------------------------------------------------------
    // PROPERTIES
    //------------------------------------------------------------------------------------------------------------------

    public void setName(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    @SuppressWarnings("UnusedDeclaration")
    public boolean checkWhetherModified() throws IOException {
        // Always false, so callers never see this publication as changed.
        return false;  // just return an easy false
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
    public void setWeight(int weight)
    {
        m_weight = weight;
    }

    /**
     * Optional here: afterPropertiesSet does not require it, so toString may print null.
     */
    private Engine.EngineFile m_engineFile;

    public void setEngineFile(Engine.EngineFile engineFile)
    {
        m_engineFile = engineFile;
    }

    public Engine.EngineFile getEngineFile()
    {
        return m_engineFile;
    }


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
        Assert.notNull(getHousekeeper(), "Housekeeper must be set");
        // A weight of zero or below is rejected; the name and housekeeper checks above run first.
        Assert.isTrue(getWeight() > 0, "Weight must be 1 or more");

        // Create and setup logger
        String loggerName = "PUBLICATIONS." + getName().replaceAll("\\s+", "");
        // All whitespace is removed from the name, e.g. "Monthly Statement" gives logger
        // "PUBLICATIONS.MonthlyStatement", so names differing only in spacing share a logger.
        m_logger = LogFactory.getLog(loggerName);
        m_logger.info("Publication '" + getName() + "' has logger '" + loggerName + "'");
        LOGGER.debug("afterPropertiesSet: loggerName: " + loggerName);
    }

    //------------------------------------------------------------------------------------------------------------------
    // PUBLICATION
    //------------------------------------------------------------------------------------------------------------------


    /**
     * The name for the publication
     */
    private String m_name;

    /**
     * {@inheritDoc}
     */
    public PublicationContext createContextFor(String identifier) {
        Assert.hasText(identifier, "Identifier cannot be empty");
        // Only the housekeeper and identifier are passed; the overrides held by this instance are
        // not handed to the context.
        return getContextFactory().create(getHousekeeper(), identifier);
    }

    private final PublicationContextFactory m_factory;

    /**
     * {@inheritDoc}
     */
    public void startOn(Engine engine) throws IOException {
        Assert.notNull(engine, "Engine cannot be null");
        LOGGER.debug("startOn:");
        // The engine receives this publication and the literal "mode=D" string rather than an
        // EngineFile.
        engine.start(this, "mode=D");  // fake HIP file
    }


    public void startOn(Engine engine, String hipPath) throws IOException {
        Assert.notNull(engine, "Engine cannot be null");
        LOGGER.debug("startOn: hipPath = " + hipPath);
        new EngineFileFactoryImpl();
        // hipPath only appears in the debug log; the engine gets the same "mode=D" string as the
        // one-argument form.
        engine.start(this, "mode=D");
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
        // Prints "null" when no engine file was set.
        buffer.append(getEngineFile());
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

    /**
     * Overrides for this publication
     */
    private final HashSet m_overrides = new HashSet();

    /**
     * {@inheritDoc}
     */
    public void setOverrides(Collection overrides) {
        LOGGER.debug("setOverrides");
        // Entries are added, not replaced. Since AbstractOverride does not override equals,
        // duplicates are dropped only when the same instance is added twice.
        m_overrides.addAll(overrides);
    }

    /**
     * Add an override to the publication
     *
     * @param override the override
     */
    void addOverride(com.g1.adapter.publication.Override override) {
        LOGGER.debug("addOverride");

        m_overrides.add(override);
    }

    /**
     * {@inheritDoc}
     */
    public Collection getOverrides() {
        LOGGER.debug("getOverrides");
        // The live set is returned, not a copy.
        return m_overrides;
    }
}
