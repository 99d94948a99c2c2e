package com.g1.adapter.publication.definition;

import com.g1.adapter.Command;
import com.g1.adapter.CommandFactory;
import com.g1.adapter.publication.PublicationDefinition;

import java.util.regex.Matcher;

/**
 * Subclass of AbstractDefinition for dynamic definitions of type
 * USEREXIT.
 */
public class UserExitDefinitionImpl extends AbstractDefinition implements UserExitDefinition {

    /**
     * Label passed to every command built here along with the path; fixed at construction and kept
     * by getRuntimeDefinition.
     */
    private final String m_label;

    /**
     * Arguments arrive as path then label, the order UserExitBeanDefinitionParser adds them.
     */
    UserExitDefinitionImpl(String path, String label) {
        super(path);
        m_label = label;
    }

    /**
     * Every match of the regex argString in the stored path becomes the given path; '$' or '\' in
     * path is copied as it stands.
     */
    public Command getCommand(CommandFactory factory, String path) {
        LOGGER.debug("getCommand: path = " + getPath().replaceAll(argString, Matcher.quoteReplacement(path)));
        return factory.createCommand(Command.USEREXIT_DEFINITION, new Object[] {m_label, getPath().replaceAll(argString, Matcher.quoteReplacement(path))});
    }
    
    public Command getCommand(CommandFactory factory) {
        // Stored path is passed unchanged, with no argString substitution.
        return factory.createCommand(Command.USEREXIT_DEFINITION, new Object[] {m_label, getPath()});
    }

    public final String getLabel() {
        return m_label;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getClass().getName());
        sb.append("[label=");
        sb.append(getLabel());
        sb.append(" path=");
        sb.append(getPath());
        sb.append(']');
        return sb.toString();
    }

    public PublicationDefinition getRuntimeDefinition(String path) {
        // Returns a new instance with the given path and the same label; this one is left
        // unchanged.
        return new UserExitDefinitionImpl(path, getLabel());
    }
}
