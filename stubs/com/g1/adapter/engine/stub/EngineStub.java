package com.g1.adapter.engine.stub;

import com.g1.adapter.Engine;
import com.g1.adapter.Publication;

import java.io.File;

/**
 * Stand-in for the composition engine, which can't be had here.
 * <p>
 * It is given its operator file and spool directory, and start only records what it was
 * started with; it composes nothing.
 */
public class EngineStub implements Engine
{
    public EngineStub(final File operatorFile, final File spoolDirectory)
    {
        m_operatorFile = operatorFile;
        m_spoolDirectory = spoolDirectory;
    }

    public void start(final Publication publication, final EngineFile engineFile)
    {
        m_publication = publication;
        m_startedWith = engineFile;
    }

    public void start(final Publication publication, final String argument)
    {
        m_publication = publication;
        m_startedWith = argument;
    }

    public File getOperatorFile()
    {
        return m_operatorFile;
    }

    public File getSpoolDirectory()
    {
        return m_spoolDirectory;
    }

    /**
     * @return The publication of the last start
     */
    public Publication getPublication()
    {
        return m_publication;
    }

    /**
     * @return The engine file or argument of the last start
     */
    public Object getStartedWith()
    {
        return m_startedWith;
    }

    /** The operator file */
    private final File m_operatorFile;

    /** The spool directory */
    private final File m_spoolDirectory;

    /** The publication of the last start */
    private Publication m_publication;

    /** The engine file or argument of the last start */
    private Object m_startedWith;
}
