/*
 * Exercises a static publication and its factories directly, without Spring. Each test builds
 * publications in a temporary folder that share a housekeeper driven by a started scheduler. The
 * tests cover input writing and run file names derived from the job identifier, the override
 * commands, reported results, cleanup on discard, engine start and change detection, lookup by
 * name, and validation of weight, inputs and journal index.
 */
package com.g1.adapter.publication.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import EDU.oswego.cs.dl.util.concurrent.Latch;

import com.g1.adapter.PublicationContext;
import com.g1.adapter.PublicationFactory;
import com.g1.adapter.ResultsRecorder;
import com.g1.adapter.engine.gen.CommandFactoryImpl;
import com.g1.adapter.engine.gen.EngineFileFactoryImpl;
import com.g1.adapter.engine.stub.EngineStub;
import com.g1.adapter.housekeeper.Housekeeper;
import com.g1.adapter.housekeeper.HousekeeperImpl;
import com.g1.adapter.housekeeper.SchedulerImpl;
import com.g1.adapter.publication.context.PublicationContextFactoryImpl;
import com.g1.adapter.publication.overrides.DijOverrideImpl;
import com.g1.adapter.publication.overrides.InputOverrideImpl;
import com.g1.adapter.publication.overrides.JournalOverrideImpl;
import com.g1.adapter.publication.overrides.PrintOverrideImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A publication with its overrides, run as a caller runs it.
 */
public class PublicationRunTest
{
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    private HousekeeperImpl m_housekeeper;

    @Before
    public void setUp() throws Exception
    {
        final SchedulerImpl scheduler = new SchedulerImpl();
        scheduler.setLatch(new Latch());
        // Unlike the dynamic test, the scheduler is started here, so cleanups go through it until
        // the housekeeper is destroyed.
        scheduler.afterPropertiesSet();
        m_housekeeper = new HousekeeperImpl(scheduler);
        // The engine file needs a real file so that its modification time can be moved later; the
        // engine file records that time when it is created.
        m_folder.newFile("statement.pub");
    }

    private File file(final String name)
    {
        return new File(m_folder.getRoot(), name);
    }

    /**
     * afterPropertiesSet validates the publication, so a bad override list or weight fails here.
     */
    private PublicationImpl createPublication(final String name, final boolean clean, final List overrides)
    {
        final PublicationImpl publication = new PublicationImpl(new PublicationContextFactoryImpl(clean));
        publication.setName(name);
        publication.setWeight(1);
        publication.setHousekeeper(m_housekeeper);
        publication.setEngineFile(new EngineFileFactoryImpl().create(file("statement.pub").getPath()));
        publication.setOverrides(overrides);
        publication.afterPropertiesSet();
        return publication;
    }

    /**
     * One override of each kind, with journal index 2, which appears in the journal command.
     */
    private PublicationImpl createPublication(final String name, final boolean clean)
    {
        return createPublication(name, clean, Arrays.asList(new Object[] {
            new InputOverrideImpl(file("in.dat")),
            new PrintOverrideImpl("PRINT1", file("out.afp")),
            new DijOverrideImpl("DIJ1", file("out.dij")),
            new JournalOverrideImpl("JRN1", file("out.jrn"), 2) }));
    }

    @Test
    public void staticRunWritesPrefixedInputAndListsOverrideCommands() throws Exception
    {
        // The identifier job.1 becomes the prefix job_1_, so the in.dat override is written as
        // job_1_in.dat.
        final PublicationContext run = createPublication("Statement", false).createContextFor("job.1");
        run.writeInputFile("data".getBytes("UTF-8"));
        assertEquals("data", new String(Files.readAllBytes(file("job_1_in.dat").toPath()), "UTF-8"));
        try
        {
            // Empty data is rejected even after a successful write.
            run.writeInputFile(new byte[0]);
            fail("empty data was written");
        }
        catch (IllegalArgumentException expected)
        {
            assertEquals("Data cannot be empty", expected.getMessage());
        }

        final List commands = new ArrayList();
        run.createRuntimeCommands(new CommandFactoryImpl(), commands);
        // Six commands: the comment, one per override (four in all), then generate.
        assertEquals(6, commands.size());
        assertEquals("X COMMENT job.1", commands.get(0).toString());
        assertEquals("X GENERATE", commands.get(5).toString());
        // Compared as a set, so the test leaves the order of the override commands open.
        final HashSet overrideCommands = new HashSet();
        for (int i = 1; i < 5; i++)
        {
            overrideCommands.add(commands.get(i).toString());
        }
        // The journal format {0,number,#} prints index 2 as plain 2 with no grouping, ahead of the
        // label and the file.
        assertEquals(new HashSet(Arrays.asList(new String[] {
            "I INPUT " + file("job_1_in.dat"),
            "O PRINT PRINT1 " + file("job_1_out.afp"),
            "O DIJ DIJ1 " + file("job_1_out.dij"),
            "O JOURNAL 2 JRN1 " + file("job_1_out.jrn") })), overrideCommands);
    }

    /**
     * Results come straight from the overrides, with no input written or commands built; the input
     * override is not reported.
     */
    @Test
    public void resultsReportTheRunFilesOfTheOutputOverrides()
    {
        final ResultsRecorder results = new ResultsRecorder();
        createPublication("Statement", false).createContextFor("job.1").collectRuntimeResults(results);
        assertEquals(new HashSet(Arrays.asList(new String[] {
            "print PRINT1 " + file("job_1_out.afp"),
            "dij DIJ1 " + file("job_1_out.dij"),
            "journal JRN1 " + file("job_1_out.jrn") })), results.getResults());
    }

    /**
     * The timeout turns a hang in the housekeeper's cleanup into a failure.
     */
    @Test(timeout = 10000)
    public void discardCleansTheRunFilesOfACleaningContextOnly() throws Exception
    {
        final PublicationContext kept = createPublication("Kept", false).createContextFor("job.1");
        kept.writeInputFile(new byte[] {1});
        final PublicationContext cleaned = createPublication("Cleaned", true).createContextFor("job.2");
        cleaned.writeInputFile(new byte[] {1});
        // Gives the cleaning run an output file to remove besides its input.
        assertTrue(file("job_2_out.afp").createNewFile());

        // A context whose clean fails leaves the housekeeper cleaning the contexts after it
        m_housekeeper.cleanup(new Housekeeper.HousekeeperContext()
        {
            public Collection getCleanables()
            {
                return Collections.singleton(new Housekeeper.HousekeeperContext.Cleanable()
                {
                    public void clean()
                    {
                        throw new IllegalStateException("clean failed");
                    }
                });
            }

            public void discard()
            {
            }
        });
        kept.discard();
        cleaned.discard();
        m_housekeeper.destroy();

        // The non-cleaning run keeps its input file.
        assertTrue(file("job_1_in.dat").exists());
        assertFalse(file("job_2_in.dat").exists());
        assertFalse(file("job_2_out.afp").exists());

        // Once the scheduler is cancelled, a cleanup runs at once on the caller's thread
        final PublicationContext late = createPublication("Late", true).createContextFor("job.3");
        late.writeInputFile(new byte[] {1});
        late.discard();
        // No destroy or wait is needed before this check, unlike the checks above.
        assertFalse(file("job_3_in.dat").exists());
    }

    @Test
    public void startOnHandsTheEngineItsStartAndTheEngineFileFollowsChanges() throws Exception
    {
        final EngineStub engine = new EngineStub(file("operator.ops"), m_folder.getRoot());
        final PublicationImpl publication = createPublication("Statement", false);
        publication.startOn(engine);
        // The stub records the publication and what it was started with; a static publication
        // starts with its engine file.
        assertSame(publication, engine.getPublication());
        assertSame(publication.getEngineFile(), engine.getStartedWith());

        final DynamicPublicationImpl dynamic = new DynamicPublicationImpl(new PublicationContextFactoryImpl(false));
        dynamic.setName("Dynamic");
        dynamic.setWeight(1);
        dynamic.setHousekeeper(m_housekeeper);
        dynamic.afterPropertiesSet();
        dynamic.startOn(engine);
        // A dynamic publication has no engine file set and starts with the argument mode=D
        // instead.
        assertEquals("mode=D", engine.getStartedWith());

        // Unchanged since the engine file recorded its time, so no change is reported.
        assertFalse(publication.checkWhetherModified());
        // Moves the time back by 60000 ms, one minute; any difference counts as a change, older as
        // well as newer.
        assertTrue(file("statement.pub").setLastModified(file("statement.pub").lastModified() - 60000));
        assertTrue(publication.checkWhetherModified());
        // The previous check stored the new time, so a second check reports no change.
        assertFalse(publication.checkWhetherModified());
    }

    @Test
    public void getPublicationFindsByNameAndRejectsUnknownNames() throws Exception
    {
        final PublicationFactoryImpl factory = new PublicationFactoryImpl();
        factory.setPublications(new HashSet(Arrays.asList(new Object[] {
            createPublication("Statement", false), createPublication("Invoice", false) })));
        // The factory is initialised after its publications are set and only then queried.
        factory.afterPropertiesSet();
        assertEquals("Invoice", factory.getPublication("Invoice").getName());
        try
        {
            factory.getPublication("Letter");
            fail("an unknown publication was found");
        }
        catch (PublicationFactory.UnknownPublicationException expected)
        {
            // The message quotes the requested name.
            assertEquals("Unknown publication 'Letter'", expected.getMessage());
        }

        final DynamicPublicationFactoryImpl dynamicFactory = new DynamicPublicationFactoryImpl();
        final DynamicPublicationImpl dynamic = new DynamicPublicationImpl(new PublicationContextFactoryImpl(false));
        dynamic.setName("Dynamic");
        // The dynamic publication is never validated here, yet it is still found by name.
        dynamicFactory.setPublications(Collections.singleton(dynamic));
        assertSame(dynamic, dynamicFactory.getPublication("Dynamic"));
        try
        {
            dynamicFactory.getPublication("Statement");
            fail("an unknown dynamic publication was found");
        }
        catch (PublicationFactory.UnknownPublicationException expected)
        {
            // expected
        }
    }

    @Test
    public void aPublicationNeedsAnInputAndAPositiveWeightAndAJournalAPositiveIndex()
    {
        try
        {
            // A print override alone is not enough; validation needs at least one input.
            createPublication("No input", false,
                Collections.singletonList(new PrintOverrideImpl("PRINT1", file("out.afp"))));
            fail("a publication without input was accepted");
        }
        catch (IllegalArgumentException expected)
        {
            assertEquals("At least one input must be set", expected.getMessage());
        }
        // No weight is set, so it stays 0 and validation rejects it.
        final PublicationImpl publication = new PublicationImpl(new PublicationContextFactoryImpl(false));
        publication.setName("Weightless");
        publication.setHousekeeper(m_housekeeper);
        publication.setEngineFile(new EngineFileFactoryImpl().create(file("statement.pub").getPath()));
        try
        {
            publication.afterPropertiesSet();
            fail("a weight of 0 was accepted");
        }
        catch (IllegalArgumentException expected)
        {
            assertEquals("Weight must be 1 or more", expected.getMessage());
        }
        try
        {
            // The journal override rejects index 0 in its constructor, before any publication uses
            // it.
            new JournalOverrideImpl("JRN1", file("out.jrn"), 0);
            fail("a journal index of 0 was accepted");
        }
        catch (IllegalArgumentException expected)
        {
            assertEquals("Index must be positive integer", expected.getMessage());
        }
    }
}
