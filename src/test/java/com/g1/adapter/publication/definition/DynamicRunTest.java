/*
 * Checks the commands and results of a dynamic publication built from definitions, with no Spring
 * context involved. createRun sets the definitions, referenced data and substitution string on a
 * fresh context, and createCommands turns the built commands into text lines. One test shows that
 * commands come out grouped by their first letter and that $1 is substituted. The other shows that
 * attachment outputs are reported under the spool directory and removed by a cleaning run.
 */
package com.g1.adapter.publication.definition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import EDU.oswego.cs.dl.util.concurrent.Latch;

import com.g1.adapter.PublicationContext;
import com.g1.adapter.ResultsRecorder;
import com.g1.adapter.engine.gen.CommandFactoryImpl;
import com.g1.adapter.engine.stub.EngineStub;
import com.g1.adapter.housekeeper.HousekeeperImpl;
import com.g1.adapter.housekeeper.SchedulerImpl;
import com.g1.adapter.publication.context.PublicationContextFactoryImpl;
import com.g1.adapter.publication.standard.DynamicPublicationImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A dynamic publication run from its definitions, as a caller runs it.
 */
public class DynamicRunTest
{
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    private HousekeeperImpl m_housekeeper;

    private EngineStub m_engine;

    @Before
    public void setUp() throws Exception
    {
        final SchedulerImpl scheduler = new SchedulerImpl();
        scheduler.setLatch(new Latch());
        m_housekeeper = new HousekeeperImpl(scheduler);
        // The operator file is never created; its path only appears in the HIP command, while the
        // temporary folder serves as the spool directory.
        m_engine = new EngineStub(new File("/ops/operator.ops"), m_folder.getRoot());
    }

    /**
     * The clean flag decides whether discarding the run removes its files; the publication is
     * validated once its name, weight and housekeeper are set.
     */
    private PublicationContext createRun(final boolean clean, final String substitutionString)
    {
        final DynamicPublicationImpl publication = new DynamicPublicationImpl(new PublicationContextFactoryImpl(clean));
        publication.setName("Dynamic");
        publication.setWeight(1);
        publication.setHousekeeper(m_housekeeper);
        publication.afterPropertiesSet();

        final PublicationContext run = publication.createContextFor("job.1");
        // The HIP definition is listed before the key map, yet the expected commands put N KEYMAP
        // before P HIP, so the output follows group order, not list order.
        run.setpubXDefs(new ArrayList(Arrays.asList(new Object[] {
            new HipDefinitionImpl("/res/$1.hip"), new KeyMapDefinitionImpl("/res/$1.map", "CUSTOMER") })));
        run.setoutputXDefs(Arrays.asList(new Object[] {new OutputPrintDefinitionImpl("/out/$1.afp", "PRINT1")}));
        // Bare file names: the commands and results place each one under the engine's spool
        // directory.
        run.setpjdijDefs(Arrays.asList(new Object[] {
            new OutputPrintAttachmentDefinitionImpl("a.pdf", "PRINT2"),
            new OutputDijAttachmentDefinitionImpl("a.dij", "DIJ2"),
            new OutputJournalAttachmentDefinitionImpl("a.jrn", "JRN2") }));
        // Used verbatim as the I INPUT argument.
        run.setreferencedData("/in/data.xml");
        run.setsubstitutionString(substitutionString);
        return run;
    }

    private List createCommands(final PublicationContext run)
    {
        final List commands = new ArrayList();
        run.createDynamicRuntimeCommands(m_engine, new CommandFactoryImpl(), commands);
        final List lines = new ArrayList();
        for (final Iterator iter = commands.iterator(); iter.hasNext();)
        {
            lines.add(iter.next().toString());
        }
        return lines;
    }

    private List expectedCommands(final String substituted)
    {
        // Ends in a separator, so for example a.pdf becomes the spool path followed directly by
        // a.pdf.
        final String spool = m_folder.getRoot().getAbsolutePath() + File.separator;
        return Arrays.asList(new String[] {
            "X COMMENT job.1",
            "N KEYMAP CUSTOMER /res/" + substituted + ".map",
            "I INPUT /in/data.xml",
            "P HIP \"/res/" + substituted + ".hip\" \"/ops/operator.ops\"",
            "O PRINT PRINT1 /out/" + substituted + ".afp",
            "O PRINT PRINT2 " + spool + "a.pdf",
            "O DIJ DIJ2 " + spool + "a.dij",
            "O JOURNAL JRN2 " + spool + "a.jrn",
            "X GENERATE" });
    }

    @Test
    public void commandsComeInGroupOrderWithOrWithoutTheSubstitution()
    {
        assertEquals(expectedCommands("A1"), createCommands(createRun(false, "A1")));
        // Without a substitution string, $1 stays literal, so /res/$1.map is used as written.
        assertEquals(expectedCommands("$1"), createCommands(createRun(false, null)));
    }

    @Test
    public void attachmentsReportTheirSpoolFilesAndACleaningRunRemovesThem() throws Exception
    {
        final PublicationContext run = createRun(true, "A1");
        createCommands(run);
        final ResultsRecorder results = new ResultsRecorder();
        run.collectRuntimeResults(results);
        assertEquals(new HashSet(Arrays.asList(new String[] {
            "print PRINT2 " + new File(m_folder.getRoot(), "a.pdf"),
            "dij DIJ2 " + new File(m_folder.getRoot(), "a.dij"),
            "journal JRN2 " + new File(m_folder.getRoot(), "a.jrn") })), results.getResults());

        // Created only after the results are collected, so the assertion below proves the discard
        // removed it.
        final File attachment = m_folder.newFile("a.pdf");
        run.discard();
        // The final assertion relies on destroy having carried out the queued cleanup.
        m_housekeeper.destroy();
        assertFalse(attachment.exists());
    }
}
