/*
 * Loads XML configuration and checks what comes out: one test builds a Spring context from the
 * example publications file, one builds a context from an inline document that must fail, and two
 * read definition files through Example.load. Each test compares the loaded objects against fixed
 * strings, so any change to a definition's toString, to the class names or to the order of entries
 * breaks these tests.
 */
package com.g1.adapter.publication.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.g1.adapter.DynamicDefinitionImpl;
import com.g1.adapter.Publication;
import com.g1.adapter.PublicationFactory;
import com.g1.adapter.example.Example;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.FileSystemResource;

/**
 * The three namespaces, loaded by Spring as the example loads them.
 */
public class NamespacesTest
{
    /**
     * Strips the package prefix from each definition's toString so the expected strings can use
     * simple class names. For example,
     * "com.g1.adapter.publication.definition.HipDefinitionImpl[path = x]" becomes
     * "HipDefinitionImpl[path = x]". The ^ anchor means only a leading prefix is removed, and
     * entries from other packages keep their full name.
     */
    private static List describe(final List definitions)
    {
        final List descriptions = new ArrayList();
        for (final Iterator iter = definitions.iterator(); iter.hasNext();)
        {
            descriptions.add(iter.next().toString().replaceFirst("^com\\.g1\\.adapter\\.publication\\.definition\\.", ""));
        }
        return descriptions;
    }

    @Test
    public void publicationsLoadIntoThePublicationFactory() throws Exception
    {
        // A FileSystemResource with a relative path resolves against the working directory, so
        // this test only finds the file when run from the project root.
        final GenericXmlApplicationContext context = new GenericXmlApplicationContext(new FileSystemResource("example/publications.xml"));
        try
        {
            final Publication publication = ((PublicationFactory) context.getBean("publicationFactory")).getPublication("Statement");
            assertEquals("Monthly statement", publication.getDescription());
            // Only the end of the string is checked, so whatever leading path the engine file's
            // toString carries doesn't matter; the closing bracket belongs to that toString.
            assertTrue(publication.getEngineFile().toString().endsWith("target/example/statement.pub]"));
            final List overrides = new ArrayList();
            for (final Iterator iter = publication.getOverrides().iterator(); iter.hasNext();)
            {
                overrides.add(iter.next().getClass().getSimpleName());
            }
            // Sorting makes the comparison independent of the order in which getOverrides returns
            // its entries.
            Collections.sort(overrides);
            assertEquals("[DijOverrideImpl, InputOverrideImpl, JournalOverrideImpl, PrintOverrideImpl]", overrides.toString());
        }
        finally
        {
            // Closing in finally releases the context even when an assertion above fails.
            context.close();
        }
    }

    @Test
    public void aPublicationWithoutPrintOverrideFailsToLoad() throws Exception
    {
        // The publication has only input and dij overrides, and no print override. The
        // engineFileFactory bean is declared alongside it in the same document.
        final String configuration = "<beans xmlns='http://www.springframework.org/schema/beans'"
            + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'"
            + " xmlns:pub='http://publisher.example/service/composition/publication'"
            + " xsi:schemaLocation='http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans-3.2.xsd"
            + " http://publisher.example/service/composition/publication http://publisher.example/service/composition/publication/publication.xsd'>"
            + "<pub:publications><pub:publication name='Statement' weight='1'>"
            + "<pub:description>No print</pub:description><pub:engineFile>statement.pub</pub:engineFile>"
            + "<pub:overrides><pub:input>in.dat</pub:input><pub:dij alias='DIJ1'>out.dij</pub:dij></pub:overrides>"
            + "</pub:publication></pub:publications>"
            + "<bean id='engineFileFactory' class='com.g1.adapter.engine.gen.EngineFileFactoryImpl'/></beans>";
        // The no-argument constructor followed by load and then refresh keeps bean creation inside
        // the try below. The resource-taking constructor would refresh immediately and throw
        // before the try.
        final GenericXmlApplicationContext context = new GenericXmlApplicationContext();
        context.load(new ByteArrayResource(configuration.getBytes("UTF-8")));
        try
        {
            context.refresh();
            // Reached only if refresh creates every bean without an exception.
            fail("a publication without print override loaded");
        }
        catch (BeanCreationException expected)
        {
            // Passing the message as the first argument shows the whole text when it lacks the
            // expected phrase.
            assertTrue(expected.getMessage(), expected.getMessage().contains("At least one output must be set"));
        }
    }

    @Test
    public void publicationDefinitionsLoadInDocumentOrder()
    {
        final DynamicDefinitionImpl definitions = Example.load("example/publication-definition.xml");
        // The expected string fixes the order of all seven entries, so any reordering of the
        // definition file or of the loading fails this test.
        assertEquals("[HipDefinitionImpl[path = example/resources/$1.hip],"
            + " KeyMapDefinitionImpl[label=CUSTOMER path=example/resources/$1.map],"
            + " LookupTableDefinitionImpl[label=RATES path=example/resources/rates.tbl],"
            + " MessageFileDefinitionImpl[path = example/resources/$1.msg],"
            + " UserExitDefinitionImpl[label=EXIT1 path=example/resources/exit.so],"
            + " ActiveContentDefinitionImpl[path = example/resources/content.xml],"
            + " ExternalKeyedImagesDefinitionImpl[path = example/resources/images]]",
            describe(definitions.getPublicationDefinitions()).toString());
    }

    @Test
    public void outputDefinitionsLoadWithTheirHipApart()
    {
        final DynamicDefinitionImpl definitions = Example.load("example/output-definition.xml");
        // The output hip is read from its own list, getOutputHipDefinitions. The list checked next
        // holds seven entries and none of them is a hip definition.
        assertEquals("[OutputHipDefinitionImpl[path = example/resources/output.hip]]",
            describe(definitions.getOutputHipDefinitions()).toString());
        assertEquals("[OutputPrintDefinitionImpl[label=PRINT1 path=target/example/$1.afp],"
            + " OutputJournalDefinitionImpl[label=JRN1 path=target/example/$1.jrn],"
            + " OutputDijDefinitionImpl[label=DIJ1 path=target/example/$1.dij],"
            + " OutputMetricsFileDefinitionImpl[path = target/example/$1.metrics],"
            + " OutputPrintAttachmentDefinitionImpl[label=PRINT2 filename=attachment.pdf],"
            + " OutputJournalAttachmentDefinitionImpl[label=JRN2 filename=attachment.jrn],"
            + " OutputDijAttachmentDefinitionImpl[label=DIJ2 filename=attachment.dij]]",
            describe(definitions.getOutputDefinitions()).toString());
    }
}
