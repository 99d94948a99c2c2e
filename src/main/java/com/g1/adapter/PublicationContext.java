package com.g1.adapter;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * The context of one run of a publication.
 */
public interface PublicationContext
{
    /**
     * Writes the input data of the run.
     */
    void writeInputFile(byte[] data) throws IOException;

    /**
     * Adds the commands of the run's overrides to the list.
     */
    void createRuntimeCommands(CommandFactory factory, List commands);

    /**
     * Adds the commands of the run's definitions to the list; the definitions and the referenced
     * data must be set first.
     */
    void createDynamicRuntimeCommands(Engine engine, CommandFactory factory, List commands);

    void setpubXDefs(Collection pubXDefs);

    void setoutputXDefs(Collection outputXDefs);

    void setpjdijDefs(Collection pjdijDefs);

    void setreferencedData(String data);

    void setsubstitutionString(String substitutionString);

    /**
     * Reports the output files of the run to the handler.
     */
    void collectRuntimeResults(Publication.ResultsHandler resultsHandler);

    /**
     * Ends the run.
     */
    void discard();
}
