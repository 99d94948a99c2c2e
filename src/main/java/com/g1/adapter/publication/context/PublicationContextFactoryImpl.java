package com.g1.adapter.publication.context;

import com.g1.adapter.PublicationContext;
import com.g1.adapter.housekeeper.Housekeeper;
import com.g1.adapter.publication.InputOverride;
import com.g1.adapter.publication.Override;

import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Used to create a new PublicationContext.
 * <p>
 * When a new request comes into the system this object will create a new
 * context and populate it.
 * <p>
 */
public class PublicationContextFactoryImpl implements PublicationContextFactory
{
    /** Logging for this class */
    private static final Log LOGGER = LogFactory.getLog(PublicationContextFactoryImpl.class); 

    /**
     * Passed unchanged to every context. When false, discard never hands the context to the
     * Housekeeper.
     */
    private boolean m_cleanContext;
    
    /**
     * Constructor for PublicationContextFactoryImpl.
     * 
     * @param cleanContext true if the context needs to be cleaned else false.
     */
    public PublicationContextFactoryImpl(boolean cleanContext)
    {
        m_cleanContext = cleanContext;
    }
    
    /**
     * Creates a new PublicationContext populated with the runtime versions
     * of the given overrides.
     * <p>
     * @param keeper The Housekeeper used to tidy up the context.
     * @param identifier The identifier of the context.
     * @param overrides The overrides to create runtime overrides from.
     * @return The instantiated PublicationContext. 
     */
    public PublicationContext create(final Housekeeper keeper,
                                     final String identifier, final Set overrides)
    {
        LOGGER.debug("create1: keeper = " + keeper + " identifier = " + identifier);
        // create the context
        PublicationContextImpl context = new PublicationContextImpl(keeper, identifier, isContextCleaningRequired());

        // create a runtime override handler
        PublicationContextImpl.RuntimeOverrideHandler runtimeOverrideHandler = context.createRuntimeOverrideHandler();
        // Registered before any overrides are added. The handler writes straight into this
        // context's override set and input override.
        context.setRuntimeOverrideHandler(runtimeOverrideHandler);
                                                   
        // create the runtime overrides
        createRuntimeOverrides(runtimeOverrideHandler, identifier, overrides.iterator());
           
        return context;
    }

    /**
     * Creates a new PublicationContext without runtime overrides.
     * <p>
     * @param keeper The Housekeeper used to tidy up the context.
     * @param identifier The identifier of the context.
     * @return The instantiated PublicationContext. 
     */
    public PublicationContext create(final Housekeeper keeper,
                                     final String identifier)
    {
        LOGGER.debug("create2: keeper = " + keeper + " identifier = " + identifier);
        
        // create the context
        PublicationContextImpl context = new PublicationContextImpl(keeper, identifier,isContextCleaningRequired());

        // create a runtime override handler
        PublicationContextImpl.RuntimeOverrideHandler runtimeOverrideHandler = context.createRuntimeOverrideHandler();
        // No overrides are added here. Later ones can be added through getRuntimeOverrideHandler.
        context.setRuntimeOverrideHandler(runtimeOverrideHandler);

        return context;
    }

    /**
     * Create the runtime overrides via the loop.
     * 
     * @param handler
     *            The runtime override handler
     * @param identifier
     *            The identifier for the current datamove
     * @param overrides
     *            The override super classes that will provide the function
     */
    static void createRuntimeOverrides(final PublicationContextImpl.RuntimeOverrideHandler handler,
                                       final String identifier,
                                       final Iterator overrides)
    {
        LOGGER.debug("createRuntimeOverrides: identifier = " + identifier);
        while (overrides.hasNext())
        {
            // Each element must be an Override. The context keeps the returned runtime object, not
            // the element itself.
            Override runtime = ((Override) overrides.next()).getRuntimeOverride(identifier);
            // add the runtime override to the handler
            handler.addRuntimeOverride(runtime);

            // check for the input override
            if (runtime instanceof InputOverride)
            {
                // If several runtime overrides are InputOverrides, the last one iterated wins, and
                // the set's iteration order decides which one that is.
                handler.setInputOverride((InputOverride) runtime);
            }
        }
    }
    
    /**
     * Returns if the context needs to be cleaned upon discard.
     * 
     * @return  If the discard should force a cleanup
     */
    private boolean isContextCleaningRequired()
    {
        return m_cleanContext;
    }
}
