package com.g1.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The definitions of a dynamic run, as a definition document lists them.
 */
public class DynamicDefinitionImpl
{
    /** The publication definitions, with their HIP */
    private List m_publicationDefinitions = new ArrayList();

    /** The output HIP definitions */
    private List m_outputHipDefinitions = new ArrayList();

    /** The output and attachment definitions */
    private List m_outputDefinitions = new ArrayList();

    public List getPublicationDefinitions()
    {
        return m_publicationDefinitions;
    }

    public void setPublicationDefinitions(final List publicationDefinitions)
    {
        m_publicationDefinitions = publicationDefinitions;
    }

    public List getOutputHipDefinitions()
    {
        return m_outputHipDefinitions;
    }

    public void setOutputHipDefinitions(final List outputHipDefinitions)
    {
        m_outputHipDefinitions = outputHipDefinitions;
    }

    public List getOutputDefinitions()
    {
        return m_outputDefinitions;
    }

    public void setOutputDefinitions(final List outputDefinitions)
    {
        m_outputDefinitions = outputDefinitions;
    }
}
