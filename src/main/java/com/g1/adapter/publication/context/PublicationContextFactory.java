package com.g1.adapter.publication.context;

import com.g1.adapter.PublicationContext;
import com.g1.adapter.housekeeper.Housekeeper;

import java.util.Set;

/**
 * Used to create a new PublicationContext.
 * <p>
 *
 */
public interface PublicationContextFactory
{
    /**
     * Creates a new PublicationContext populated with the runtime versions
     * of the given overrides.
     * <p>
     * @param keeper The Housekeeper used to tidy up the context.
     * @param identifier The identifier of the context.
     * @param overrides The overrides to create runtime overrides from.
     * @return The instantiated PublicationContext.
     */
    PublicationContext create(Housekeeper keeper, String identifier, Set overrides);

    /**
     * Creates a new PublicationContext without runtime overrides.
     * <p>
     * @param keeper The Housekeeper used to tidy up the context.
     * @param identifier The identifier of the context.
     * @return The instantiated PublicationContext.
     */
    PublicationContext create(Housekeeper keeper, String identifier);
}
