package com.g1.adapter;

import java.io.File;
import java.io.IOException;

/**
 * The composition engine that publications run on.
 */
public interface Engine
{
    /**
     * Starts the engine on the publication's engine file.
     */
    void start(Publication publication, EngineFile engineFile) throws IOException;

    /**
     * Starts the engine for the publication with the given start argument.
     */
    void start(Publication publication, String argument) throws IOException;

    /**
     * @return The operator file of the engine
     */
    File getOperatorFile();

    /**
     * @return The directory the engine writes attachments to
     */
    File getSpoolDirectory();

    /**
     * The compiled publication that the engine runs.
     */
    interface EngineFile
    {
        /**
         * @return True if the file has changed since the last check
         * @throws IOException  When the file cannot be checked
         */
        boolean checkWhetherModified() throws IOException;
    }
}
