/*
 * Drives one static and one dynamic publication from start to finish on an EngineStub, printing
 * each run's commands and output files. A Spring context built from the configuration supplies the
 * command factory and the two publication factories. Each publication is started on the engine and
 * then given a run context that produces commands, reports results and is discarded. The static
 * run only needs its input data written. The dynamic run first receives publication, output and
 * attachment definitions read from two separate definition documents, plus a referenced input file
 * and a substitution string.
 */
package com.g1.adapter.example;

import com.g1.adapter.CommandFactory;
import com.g1.adapter.DynamicDefinitionImpl;
import com.g1.adapter.Publication;
import com.g1.adapter.PublicationContext;
import com.g1.adapter.PublicationFactory;
import com.g1.adapter.engine.stub.EngineStub;
import com.g1.adapter.publication.definition.OutputAttachmentDefinition;
import com.g1.adapter.publication.overrides.InputOverrideImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.core.io.FileSystemResource;

/**
 * Runs a publication and a dynamic publication from their configuration, on the engine stand-in.
 * <p>
 * Arguments: the Spring configuration, the publication definition document and the output
 * definition document; the files in example/ when none are given. Run from the project's root.
 */
public class Example
{
    public static void main(final String[] args) throws Exception
    {
        // Each argument falls back on its own default, so passing one argument replaces only the
        // configuration and keeps both default definition documents.
        final String configuration = args.length > 0 ? args[0] : "example/publications.xml";
        final String publicationDefinition = args.length > 1 ? args[1] : "example/publication-definition.xml";
        final String outputDefinition = args.length > 2 ? args[2] : "example/output-definition.xml";

        final File work = new File("target/example");
        final File spool = new File(work, "spool");
        // Created up front because the attachment commands point into the engine's spool
        // directory; mkdirs also creates the target/example work directory above it.
        spool.mkdirs();
        final EngineStub engine = new EngineStub(new File(work, "operator.ops"), spool);
        // The same bytes feed both runs.
        final byte[] data = "<customer id=\"1\"/>".getBytes("UTF-8");

        final GenericXmlApplicationContext spring = new GenericXmlApplicationContext(new FileSystemResource(configuration));
        final CommandFactory commands = (CommandFactory) spring.getBean("commandFactory");

        // A publication with its overrides
        final Publication publication = ((PublicationFactory) spring.getBean("publicationFactory")).getPublication("Statement");
        publication.startOn(engine);
        System.out.println("Started " + publication.getName() + " on " + engine.getStartedWith());
        final PublicationContext run = publication.createContextFor("job.1");
        run.writeInputFile(data);
        // The context fills this list; the tests show a comment command first, a generate command
        // last and the override commands between them.
        final List runCommands = new ArrayList();
        run.createRuntimeCommands(commands, runCommands);
        print(runCommands);
        run.collectRuntimeResults(new ResultsPrinter());
        // In a cleaning context, discarding hands the run files to the housekeeper for removal.
        run.discard();

        // A dynamic publication with the definitions of the two documents
        final Publication dynamic = ((PublicationFactory) spring.getBean("dynamicPublicationFactory")).getPublication("Dynamic statement");
        dynamic.startOn(engine);
        System.out.println("Started " + dynamic.getName() + " on " + engine.getStartedWith());
        final PublicationContext dynamicRun = dynamic.createContextFor("job.2");
        final DynamicDefinitionImpl publicationDefinitions = load(publicationDefinition);
        final DynamicDefinitionImpl outputDefinitions = load(outputDefinition);
        // A copy, so adding the plain output definitions below leaves the loaded document's own
        // list unchanged; the output HIP definitions come first.
        final List outputs = new ArrayList(outputDefinitions.getOutputHipDefinitions());
        final List attachments = new ArrayList();
        // Every output definition is routed by type: attachment definitions go to the attachments
        // list and all others go after the output HIPs.
        for (final Iterator iter = outputDefinitions.getOutputDefinitions().iterator(); iter.hasNext();)
        {
            final Object definition = iter.next();
            (definition instanceof OutputAttachmentDefinition ? attachments : outputs).add(definition);
        }
        // The three definition collections and the referenced data are all set before the commands
        // are built below.
        dynamicRun.setpubXDefs(new ArrayList(publicationDefinitions.getPublicationDefinitions()));
        dynamicRun.setoutputXDefs(outputs);
        dynamicRun.setpjdijDefs(attachments);
        // The dynamic run takes its input as a file path, so the data is written to its own file
        // in the work directory first.
        final File input = new File(work, "job_2_input.dat");
        new InputOverrideImpl(input).writeData(data);
        dynamicRun.setreferencedData(input.getPath());
        // Replaces $1 in definition paths, as the tests show; with null, $1 stays in the paths as
        // written.
        dynamicRun.setsubstitutionString("job_2");
        final List dynamicCommands = new ArrayList();
        // Takes the engine as well: its operator file goes into the HIP command, and its spool
        // directory prefixes the attachment files.
        dynamicRun.createDynamicRuntimeCommands(engine, commands, dynamicCommands);
        print(dynamicCommands);
        dynamicRun.collectRuntimeResults(new ResultsPrinter());
        dynamicRun.discard();

        // Waits for the cleanups
        spring.close();
    }

    /**
     * Loads a definition document on its own, as each registers its result under the same name.
     */
    public static DynamicDefinitionImpl load(final String path)
    {
        final GenericXmlApplicationContext definitions = new GenericXmlApplicationContext(new FileSystemResource(path));
        try
        {
            // The cast throws ClassCastException if the document registers a different type under
            // that name.
            return (DynamicDefinitionImpl) definitions.getBean("DynamicDefinitionImpl");
        }
        finally
        {
            // Closed in finally, so the context is released even when the lookup or the cast
            // throws.
            definitions.close();
        }
    }

    /**
     * Each command prints as its format filled in with its arguments.
     */
    private static void print(final List commands)
    {
        for (final Iterator iter = commands.iterator(); iter.hasNext();)
        {
            System.out.println("  " + iter.next());
        }
    }

    /**
     * Prints the output files of a run.
     */
    private static class ResultsPrinter implements Publication.ResultsHandler
    {
        /**
         * Each kind of output file prints on one indented line with its label and path.
         */
        public void print(final String label, final File file)
        {
            System.out.println("  print " + label + ": " + file);
        }

        public void dij(final String label, final File file)
        {
            System.out.println("  dij " + label + ": " + file);
        }

        public void journal(final String label, final File file)
        {
            System.out.println("  journal " + label + ": " + file);
        }
    }
}
