package com.g1.adapter.publication.context;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;
import com.g1.adapter.Engine;
import com.g1.adapter.Publication;
import com.g1.adapter.PublicationContext;
import com.g1.adapter.housekeeper.Housekeeper;
import com.g1.adapter.publication.GenericDefinition;
import com.g1.adapter.publication.InputOverride;
import com.g1.adapter.publication.Override;
import com.g1.adapter.publication.PublicationDefinition;
import com.g1.adapter.publication.definition.AbstractAttachmentDefinition;
import com.g1.adapter.publication.definition.HipDefinition;
import com.g1.adapter.publication.definition.HipDefinitionImpl;
import com.g1.adapter.publication.definition.OutputAttachmentDefinition;
import com.g1.spring.util.Assert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The publication context implementation.
 * <p>
 * The context will be uniquely created at runtime. It stores the runtime
 * overrides and definitions of a run of this adapter and builds the commands
 * from them. When discarded it may hand itself to the housekeeper so that its
 * resources get cleaned.
 * <p>
 *
 */
public class PublicationContextImpl implements PublicationContext,
                                               Housekeeper.HousekeeperContext
{
    /** Logging for this class */
    private static final Log LOGGER = LogFactory.getLog(PublicationContextImpl.class); 

    /**
     * Lets the factory fill this context's overrides and input override, which have no public
     * setters.
     */
    public interface RuntimeOverrideHandler
    {
        public void addRuntimeOverride(Override runtime);
        public void setInputOverride(InputOverride override);
    }
    
    /**
     * Constructor for PublicationContextImpl.
     * 
     * @param houseKeeper Used to tidy up the context
     * @param identifier
     *            The identifier for this context
     * @param cleanSelf  If the context should be cleaned upon discard        
     * @see com.g1.adapter.housekeeper.Housekeeper
     */
    /*package*/ PublicationContextImpl(final Housekeeper houseKeeper,
                           final String identifier, final boolean cleanSelf)
    {
        Assert.notNull(houseKeeper, "Housekeeper cannot be null");
        // The identifier is sent as the submission comment at the head of every command list.
        Assert.hasText(identifier, "Identifier cannot be empty");

        m_houseKeeper = houseKeeper;
        m_identifier = identifier;
        m_cleanSelf = cleanSelf;
    }

    /**
     * Create a runtime override handler
     *
     * @return A RuntimeOverrideHandler instance
     */
    public RuntimeOverrideHandler createRuntimeOverrideHandler()
    {
        return new RuntimeOverrideHandler()
        {
            public void addRuntimeOverride(Override runtime)
            {
                // m_overrides is a HashSet, so equal overrides are kept only once. Commands,
                // results and cleanables built from it follow hash order, not the order in which
                // overrides were added.
                m_overrides.add(runtime);
                LOGGER.debug("addRuntimeOverride " + runtime);
            }
            public void setInputOverride(InputOverride override)
            {
                // Replaces any earlier input override; only one is kept.
                m_inputOverride = override;
                LOGGER.debug("setInputOverride " + override);
            }
        };
    }
    
    /**
     * Loops through the overrides for this context prompting for any results.
     * <p>
     * This information is added to the supplied <code>resultsHandler</code> for later 
     * processing.
     * @param resultsHandler The handler that is processing the results.
     */
    public void collectRuntimeResults(
        final Publication.ResultsHandler resultsHandler)
    {
        // collect runtime results
        for (final Iterator iter = m_overrides.iterator(); iter.hasNext();)
        {
            final Override override = (Override) iter.next();
            override.populateResultsHandler(resultsHandler);
        }
        // collect attachment definition results
        for (final Iterator iter = m_AttachmentDefs.iterator(); iter.hasNext();)
        {
            // Everything in m_AttachmentDefs was collected as an AbstractAttachmentDefinition, and
            // this cast further requires each one to be an OutputAttachmentDefinition. The set
            // stays empty until createDynamicRuntimeCommands has run, so before that only
            // overrides report results.
            final OutputAttachmentDefinition def = 
                (OutputAttachmentDefinition) iter.next();
            def.populateResultsHandler(resultsHandler);
        }
    }
    
    /**
     * Loops through the overrides for this context prompting for commands.
     * <p>
     * The overrides will prompt factory for the specific implementation of 
     * their runtime command.
     * @param factory   The creator for the commands
     * @param commands  Will be populated with the runtime commands
     */
    public void createRuntimeCommands(final CommandFactory factory,
                                      final List commands)
    {
        // Commands are appended directly here, without the format sorting done by addCommand. The
        // submission comment comes first and RUN_GENERATE comes last.
        LOGGER.debug("");
        
        // submission comment
        commands.add(factory.createCommand(Command.SUBMISSION_COMMENT, new Object[] {m_identifier}));
        
        // runtime overrides
        for (final Iterator iter = m_overrides.iterator(); iter.hasNext();)
        {
            final Override override = (Override) iter.next();
            commands.add(override.getCommand(factory));
        }
        
        // finish the publication
        commands.add(factory.createCommand(Command.RUN_GENERATE));
    }

    /**
     * Loops through this contexts Defs prompting for commands.
     * <p>
     * The contexts will prompt factory for the specific implementation of 
     * their runtime command.
     * @param engine    Supplies the operator file and the spool directory
     * @param factory   The creator for the commands
     * @param commands  Will be populated with the runtime commands
     */
    public void createDynamicRuntimeCommands(final Engine engine,
                               final CommandFactory factory, final List commands)
    {
        // setpubXDefs, setoutputXDefs, setpjdijDefs and setreferencedData must be called first; a
        // missing collection causes a NullPointerException. The hip definition is removed from the
        // pubXDefs collection, so the caller's collection changes and a second call would not find
        // it.
        LOGGER.debug("");
        
        // first we need to know what ops path to hand to the hip definition
        String opsFilePath = engine.getOperatorFile().getAbsolutePath();
        
        // pubXDefs must contain a HipDefinitionImpl. It is taken out here so the publication loop
        // below does not emit it, and its command is built separately further down.
        HipDefinitionImpl hipDef = (HipDefinitionImpl)getPublicationHipDefinition(getpubXDefs());
        // Must happen before hipDef.getCommand is called below.
        hipDef.setOpsPath(opsFilePath);
        
        // jobname comment: the identifier is sent as the submission comment
        commands.add(factory.createCommand(Command.SUBMISSION_COMMENT, new Object[] {m_identifier}));
        
        // build commands for stream publications
        createCommands(getpubXDefs(), getsubstitutionString(), factory, commands);
        
        // then build the commands for output attachments
        if(getoutputXDefs().size() > 0)
        {
            createCommands(getoutputXDefs(), getsubstitutionString(), factory, commands);
        }
        
        // the hip command is passed the substitution string when one is set
        if(getsubstitutionString() == null || getsubstitutionString().equals(""))
        {
            // submit the hip definition without substitution string
            addCommand(hipDef.getCommand(factory), commands);
        }
        else
        {
            // submit the hip definition with the substitution string
            addCommand(hipDef.getCommand(factory, getsubstitutionString()), commands);
        }
        
        // setreferencedData must have been called, because its value is the only argument of the
        // input definition command.
        addCommand(factory.createCommand(Command.INPUT_DEFINITION, 
                new Object[] {getreferencedData()}), commands);
        
        // build the commands for the pjdij definitions
        createCommands(getpjdijDefs(), engine.getSpoolDirectory().getAbsolutePath(), getsubstitutionString(), factory, commands);
        
        // build the final list of commands of all types maintain the relative order of each command type
        // all N commands must be first
        while(getNCommands().size() > 0)
        {
            // remove(0) empties each buffer, so nothing is carried over between calls.
            commands.add(getNCommands().remove(0));
        }
        
        // all I commands second
        while(getICommands().size() > 0)
        {
            commands.add(getICommands().remove(0));
        }
        
        // all P commands third
        while(getPCommands().size() > 0)
        {
            commands.add(getPCommands().remove(0));
        }
        
        // all O commands forth
        while(getOCommands().size() > 0)
        {
            commands.add(getOCommands().remove(0));
        }
        
        // finish the publication
        commands.add(factory.createCommand(Command.RUN_GENERATE));

        LOGGER.debug("Finished aggregating " + commands.size() + " commands");
    }
    
    /**
     * Will loop through the <code>pubXDefs</code> collection of
     * GenericDefinition objects and call back the registered
     * creator in order to obtain the collections of Commands that
     * this object requires.
     *
     * @param pubXDefs
     *          The entire collection of the definitions that the Context will
     *          use.
     * @param substitutionString
     *          The substitution string passed on to the definitions.
     * @param factory
     *          Command Factory to create commands
     * @param commands
     *          The command list to which the commands will be added
     *           
     */
    private void createCommands(final Collection pubXDefs, String substitutionString, 
                                final CommandFactory factory, final List commands)
    {
        LOGGER.debug("createCommands: substitution string = '" + substitutionString + "'");
        
        // null and the empty string are treated the same: no substitution.
        if(substitutionString == null || substitutionString.equals(""))
        {
            // If a padding substitutionString cannot be found.
            for (final Iterator iter = pubXDefs.iterator(); iter.hasNext();)
            {
                final GenericDefinition publicationXDefinition = (GenericDefinition) iter.next();

                // A substitutionString has not been set, then continue with conventional method.
                addCommand(publicationXDefinition.getCommand(factory), commands);
            }
        }
        else
        {
            for (final Iterator iter = pubXDefs.iterator(); iter.hasNext();)
            {
                final GenericDefinition publicationXDefinition = (GenericDefinition) iter.next();
                
                // A substitutionString has been set, pad any filenames with the
                // substitution string by calling a method in the interface.
                addCommand(publicationXDefinition.getCommand(factory, substitutionString), commands);
            }
        }
    }
    
    /**
     * Will loop through the <code>pubXDefs</code> collection of
     * GenericDefinition objects and call back the registered
     * creator in order to obtain the collections of Commands that
     * this object requires. Attachment definitions are collected for
     * later processing and get the spool directory.
     *
     * @param pubXDefs
     *          The entire collection of the definitions that the Context will
     *          use.
     * @param spoolDirectory
     *          The directory passed on to attachment definitions.
     * @param substitutionString
     *          The substitution string passed on to the definitions.
     * @param factory
     *          Command Factory to create commands
     * @param commands
     *          The command list to which the commands will be added
     *           
     */
    private void createCommands(final Collection pubXDefs, String spoolDirectory, String substitutionString,
                                final CommandFactory factory, final List commands)
    {
        LOGGER.debug("createCommands: substitution string = '" + substitutionString + "'");
        
        if(substitutionString == null || substitutionString.equals(""))
        {
            // If a padding substitutionString cannot be found.
            for (final Iterator iter = pubXDefs.iterator(); iter.hasNext();)
            {
                final GenericDefinition publicationXDefinition = (GenericDefinition) iter.next();

                // special case for attachements
                if(publicationXDefinition instanceof AbstractAttachmentDefinition)
                {   
                    // collect the attachment defs for later processing
                    m_AttachmentDefs.add(publicationXDefinition);
                    // Attachment definitions get the spool directory and are remembered for
                    // results and cleanables. The HashSet keeps an equal definition only once.
                    addCommand(((AbstractAttachmentDefinition)publicationXDefinition).getCommand(factory, spoolDirectory), commands);
                }
                else
                {
                    // A substitutionString has not been set, then continue with conventional method.
                    addCommand(publicationXDefinition.getCommand(factory), commands);
                }
            }
        }
        else
        {
            for (final Iterator iter = pubXDefs.iterator(); iter.hasNext();)
            {
                final GenericDefinition publicationXDefinition = (GenericDefinition) iter.next();

                // special case for attachements
                if(publicationXDefinition instanceof AbstractAttachmentDefinition)
                {
                    // collect the attachment defs for later processing
                    m_AttachmentDefs.add(publicationXDefinition);
                    // With a substitution string, attachment definitions receive both that string
                    // and the spool directory.
                    addCommand(((AbstractAttachmentDefinition)publicationXDefinition).getCommand(factory, substitutionString, spoolDirectory), commands);
                }
                else
                {
                    // A substitutionString has been set, pad any filenames with the
                    // substitution string by calling a method in the interface.
                    addCommand(publicationXDefinition.getCommand(factory, substitutionString), commands);
                }
            }
        }
    }
    
    // add command to comman collection in the order defined below
    private void addCommand(Command command, List commands) throws IllegalArgumentException
    {
        // The command and its format must be non-null. Only the first character of the format
        // decides where the command goes.
        String format = command.getFormat();
        
        LOGGER.debug("addCommand: format = " + command.toString());
        
        // X commands go straight into the output list, so they end up ahead of every N, I, P and O
        // command, which createDynamicRuntimeCommands appends later. Any other first letter, or an
        // empty format, raises IllegalArgumentException.
        if(format.startsWith("X"))
        {
            // X commands are added directly
            commands.add(command);
        }
        else if(format.startsWith("N"))
        {
            // N commands are emitted first, keeping their relative order
            getNCommands().add(command);
        }
        else if(format.startsWith("I"))
        {
            // I commands are emitted second, keeping their relative order
            getICommands().add(command);
        }
        else if(format.startsWith("P"))
        {
            // P commands are emitted third, keeping their relative order
            getPCommands().add(command);
        }
        else if(format.startsWith("O"))
        {
            // O commands are emitted fourth, keeping their relative order
            getOCommands().add(command);
        }
        else
        {
            // any other command format is rejected
            throw new IllegalArgumentException("Data cannot be empty");
        }
    }
    
    /**
     * Finds the hip definition and removes it from the given collection.
     * <p>
     * 
     * @param pubDefs  The publication definitions to search
     * @return the definition
     */
    private PublicationDefinition getPublicationHipDefinition(Collection pubDefs)
    {
        // If no HipDefinition is present, the loop ends on the last element without removing it.
        // An empty collection leaves this null, and the toString call below then throws a
        // NullPointerException.
        PublicationDefinition definition = null;
        for(Iterator iter = pubDefs.iterator(); iter.hasNext();)
        {
            definition = (PublicationDefinition)iter.next();
            if(definition instanceof HipDefinition )
            {
                // remove the hip command from the array list
                iter.remove();
                // Only the first HipDefinition is removed.
                break;
            }
        }
        LOGGER.debug("getPublicationHipDefinition returns: " + definition.toString());
        return definition;
    }
    
    /**
     * @param data The data array to write to the input file.
     * @throws IOException
     */
    public void writeInputFile(final byte[] data) throws IOException
    {
        // Requires that the factory registered an InputOverride; otherwise m_inputOverride is
        // null.
        m_inputOverride.writeData(data);
    }
    
    /* (non-Javadoc)
     * @see com.g1.adapter.housekeeper.Housekeeper.HousekeeperContext#getCleanables()
     */
    public Collection getCleanables()
    {
        LOGGER.debug("getCleanables: overrides length = "+m_overrides.size()+
                " attachmentDefs length = "+m_AttachmentDefs.size());
        
        // Built fresh on each call: overrides first, then attachment definitions, which are only
        // present after createDynamicRuntimeCommands. HousekeeperImpl calls this when its cleanup
        // task runs.
        final ArrayList files = new ArrayList();        
        Override override;
        OutputAttachmentDefinition attachmentDef;
        for(Iterator iter = m_overrides.iterator(); iter.hasNext();)
        {
            override = (Override)iter.next();
            files.add(override.getCleanable());
        }
        for(Iterator iter = m_AttachmentDefs.iterator(); iter.hasNext();)
        {
            attachmentDef = (OutputAttachmentDefinition)iter.next();
            files.add(attachmentDef.getCleanable());
        }
        // Wraps a local list, so later changes to this context are not reflected in the returned
        // collection.
        return Collections.unmodifiableCollection(files);
    }

    /* (non-Javadoc)
     * @see com.g1.adapter.housekeeper.Housekeeper.HousekeeperContext#discard()
     */
    public void discard()
    {
        // When cleanSelf is false, discard does nothing and no resource is cleaned through the
        // housekeeper.
        if (isCleanRequired())
        {
            // Only schedules the work; getCleanables is read later, when the task runs.
            m_houseKeeper.cleanup(this);
        }
    }

    /**
     * Creates a human readable representation of the state of the PublicationContext.
     *
     * @return  A string representation of this object
     */
    public String toString()
    {
        final StringBuffer buffer = new StringBuffer();
        buffer.append("PublicationContextImpl[identifier=");
        buffer.append(m_identifier);
        buffer.append(", overrides = ");
        buffer.append(m_overrides);
        // Left out until setreferencedData has been called.
        if (m_referencedData != null)
        {
            buffer.append(", referencedData = ");
            buffer.append(m_referencedData);
        }
        buffer.append(", substitutionString = ");
        buffer.append(m_substitutionString);

        buffer.append(']');
        return buffer.toString();
    }

    /**
     * Returns if the housekeeper should be called to clean this context upon
     * discard.
     * 
     * @return  If a cleanup should be forced when the context is discarded
     */
    private boolean isCleanRequired()
    {
        return m_cleanSelf;
    }
    
    /**
     * Returns the N command <code>ArrayList</code>.
     *
     * @return  The collection of N commands
     */
    private ArrayList getNCommands() { return m_NCommands; }
    
    /**
     * Returns the I command <code>ArrayList</code>.
     *
     * @return  The collection of I commands
     */
    private ArrayList getICommands() { return m_ICommands; }

    /**
     * Returns the P command <code>ArrayList</code>.
     *
     * @return  The collection of P commands
     */
    private ArrayList getPCommands() { return m_PCommands; }
    
    /**
     * Returns the O command <code>ArrayList</code>.
     *
     * @return  The collection of O commands
     */
    private ArrayList getOCommands() { return m_OCommands; }
    
    /**
     * Sets the collection of PublicationDefinitions which reside in the input
     * stream.
     *
     * @param pubXDefs The collection of PublicationDefinitions.
     */
    public void setpubXDefs(Collection pubXDefs) { m_pubXDefs = pubXDefs; };
    
    /**
     * Returns the collection of PublicationDefinitions inside the
     * input stream.
     *
     * @return The collection of PublicationDefinitions
     */
    private Collection getpubXDefs() { return m_pubXDefs; };
    
    /**
     * Sets the collection of OutputDefinitions.
     *
     * @param outputXDefs The collection of OutputDefinitions
     */
    public void setoutputXDefs(Collection outputXDefs) { m_outputXDefs = outputXDefs; }
    
    /**
     * Returns the OutputDefinitions collection.
     *
     * @return The collection of OutputDefinitions
     */
    private Collection getoutputXDefs() { return m_outputXDefs; }
    
    /**
     * Sets the collection of pjdij definitions.
     *
     * @param pjdijDefs The collection of pjdij definitions
     */
    public void setpjdijDefs(Collection pjdijDefs) { m_pjdijDefs = pjdijDefs; }
    
    /**
     * Returns the pjdij definitions collection.
     *
     * @return The collection of pjdij definitions
     */
    private Collection getpjdijDefs() { return m_pjdijDefs; }
    
    /**
     * Sets the String reference to all components in input stream.
     *
     * @param data  The reference string
     */
    public void setreferencedData(String data) 
    {
        // Unlike the other setters, this rejects null and empty values.
        if (data == null || data.length() == 0)
        {
            throw new IllegalArgumentException("Data cannot be empty");
        }
        m_referencedData = data; 
    }
    
    /**
     * Returns the String reference to all components in input stream.
     *
     * @return The String reference
     */
    private String getreferencedData() { return m_referencedData; }
    
    /**
     * Sets the substitution string that is padded with all filenames produced from commands.
     *
     * @param s The substitution string - padding required for filenames to appear in the directory.
     */
    public void setsubstitutionString(String s) { m_substitutionString = s; }
    
    /**
     * Returns the substitution string that is padded with the name of local filenames.
     *
     * @return The String value of the substitution string
     */
    private String getsubstitutionString() { return m_substitutionString; }
    
    /**
     * Sets the runtime override handler
     * @param rtoh  The runtime override handler
     */
    public void setRuntimeOverrideHandler(RuntimeOverrideHandler rtoh)
    {
        // The factory sets this to the handler created by this same context.
        m_RuntimeOverrideHandler = rtoh;
    } 
    
    /**
     * Gets the runtime override handler
     * @return  The runtime override handler
     */
    public RuntimeOverrideHandler getRuntimeOverrideHandler()
    {
        return m_RuntimeOverrideHandler;
    }
        
    /**
     * Sets the spool directory
     *
     * @param sdname  The directory to place the files into
     */
    public void setSpoolDirectory(String sdname) { m_spoolDirectory = sdname; }
    
    /** The House Keeper object for this context */
    private final Housekeeper m_houseKeeper;
    
    /** The identifier of this context, used to find it later on */
    private final String m_identifier;
    
    /** If the context should be cleaned upon discard */
    private final boolean m_cleanSelf;
    
    /** Add each override as it is created to this Collection */
    private final HashSet m_overrides = new HashSet();
    
    /** Collect output attachment definitions for later processing */
    private final HashSet m_AttachmentDefs = new HashSet();
    
    /**
     * Set only through the runtime override handler. It stays null if no runtime override is an
     * InputOverride.
     */
    private InputOverride m_inputOverride;
    
    /** contains the aggregated N commands in their relative order */
    private ArrayList m_NCommands = new ArrayList();
    
    /** contains the aggregated I commands in their relative order */
    private ArrayList m_ICommands = new ArrayList();
    
    /** contains the aggregated P commands in their relative order */
    private ArrayList m_PCommands = new ArrayList();
    
    /** contains the aggregated O commands in their relative order */
    private ArrayList m_OCommands = new ArrayList();
        
    /** Collection of publication definitions which reside in the input stream */
    private Collection m_pubXDefs = null;
    
    /** Collection of output definitions */
    private Collection m_outputXDefs = null;
    
    /** String reference to all components in input stream */
    private String m_referencedData = null;
    
    /** Collection of pjdij definitions */
    private Collection m_pjdijDefs = null;
    
    /** This is used as a prefix for local partioned files */
    private String m_substitutionString = null;
    
    /** Handler for runtime override initaialition */
    private RuntimeOverrideHandler m_RuntimeOverrideHandler;
    
    /** Drop directory for attachments */
    private String m_spoolDirectory = null;
}
