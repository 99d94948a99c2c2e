package com.g1.adapter.engine.gen;

import com.g1.adapter.Engine;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates the engine files of the publications.
 */
public class EngineFileFactoryImpl
{
    /** Logging for this class */
    private static final Log LOGGER = LogFactory.getLog(EngineFileFactoryImpl.class);

    /**
     * Constructs a factory.
     */
    public EngineFileFactoryImpl()
    {
        super();
    }

    /**
     * @param path  The path of the compiled publication
     * @return The engine file of that path
     */
    public Engine.EngineFile create(final String path)
    {
        LOGGER.debug("create: path = " + path);
        return new EngineFileImpl(new File(path));
    }

    /**
     * An engine file that remembers when its file was last modified.
     */
    private static class EngineFileImpl implements Engine.EngineFile
    {
        EngineFileImpl(final File file)
        {
            m_file = file;
            m_lastModified = file.lastModified();
        }

        /**
         * {@inheritDoc}
         */
        public synchronized boolean checkWhetherModified()
        {
            final long lastModified = m_file.lastModified();
            final boolean modified = lastModified != m_lastModified;
            m_lastModified = lastModified;
            return modified;
        }

        public String toString()
        {
            return "EngineFile[" + m_file.getAbsolutePath() + "]";
        }

        /** The compiled publication */
        private final File m_file;

        /** When the file was last modified, at the last check */
        private long m_lastModified;
    }
}
