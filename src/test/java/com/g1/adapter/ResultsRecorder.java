/*
 * Collects every reported output file in a set so that tests can compare results without depending
 * on the order of reporting.
 */
package com.g1.adapter;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Records each result as "kind label path".
 */
public class ResultsRecorder implements Publication.ResultsHandler
{
    /**
     * A set, so a repeated report is kept only once and the tests compare against a HashSet.
     */
    private final Set m_results = new HashSet();

    public Set getResults()
    {
        return m_results;
    }

    public void print(final String label, final File file)
    {
        m_results.add("print " + label + " " + file);
    }

    public void dij(final String label, final File file)
    {
        m_results.add("dij " + label + " " + file);
    }

    public void journal(final String label, final File file)
    {
        m_results.add("journal " + label + " " + file);
    }
}
