/*
 * Maps each element name in the output namespace to its parser; Spring calls init on this
 * NamespaceHandlerSupport before parsing and then dispatches each element by its local name to the
 * parser registered here.
 */
package com.g1.adapter.publication.definition.xml;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

public class OutputDefinitionNamespaceHandler extends NamespaceHandlerSupport {

    public void init() {
        registerBeanDefinitionParser("dcs-output-definition", new OutputDefinitionBeanParser());
        // HIP here uses OutputHipBeanDefinitionParser, distinct from the HipBeanDefinitionParser
        // registered in the publication handler.
        registerBeanDefinitionParser("HIP", new OutputHipBeanDefinitionParser());
        registerBeanDefinitionParser("PrintFile", new PrintFileBeanDefinitionParser());
        registerBeanDefinitionParser("Journal", new JournalBeanDefinitionParser());
        registerBeanDefinitionParser("DIJ", new DIJBeanDefinitionParser());
        registerBeanDefinitionParser("OutputMetricsFile", new OutputMetricsFileBeanDefinitionParser());
        // The three attachment parsers take a filename attribute instead of path as their first
        // constructor argument, followed by label.
        registerBeanDefinitionParser("PrintFileAttachment", new PrintFileAttachmentBeanDefinitionParser());
        registerBeanDefinitionParser("JournalAttachment", new JournalAttachmentBeanDefinitionParser());
        registerBeanDefinitionParser("DIJAttachment", new DIJAttachmentBeanDefinitionParser());
    }
}
