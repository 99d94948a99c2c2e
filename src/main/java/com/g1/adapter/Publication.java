package com.g1.adapter;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

/**
 * A publication that the composition engine produces.
 */
public interface Publication
{
    /**
     * @return The name the publication is found by
     */
    String getName();

    /**
     * @return The description of the publication
     */
    String getDescription();

    /**
     * @return The weight of the publication
     */
    int getWeight();

    /**
     * @return The compiled publication
     */
    Engine.EngineFile getEngineFile();

    /**
     * @return The overrides of the publication
     */
    Collection getOverrides();

    /**
     * @return True if the engine file has changed since the last check
     */
    boolean checkWhetherModified() throws IOException;

    /**
     * Creates the context of one run of this publication.
     *
     * @param identifier  The identifier of the run
     * @return The context
     */
    PublicationContext createContextFor(String identifier);

    /**
     * Starts this publication on the engine.
     */
    void startOn(Engine engine) throws IOException;

    /**
     * Starts this publication on the engine.
     *
     * @param hipPath  The path of the HIP file
     */
    void startOn(Engine engine, String hipPath) throws IOException;

    /**
     * Receives the output files of a run.
     */
    interface ResultsHandler
    {
        void print(String label, File file);

        void dij(String label, File file);

        void journal(String label, File file);
    }
}
