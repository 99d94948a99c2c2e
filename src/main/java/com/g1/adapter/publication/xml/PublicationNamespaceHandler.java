/*
 * Maps each element name of the publication namespace to the parser that handles it; Spring calls
 * init once the handler is created, before it parses elements.
 */
package com.g1.adapter.publication.xml;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

public class PublicationNamespaceHandler extends NamespaceHandlerSupport {

    public void init() {
        registerBeanDefinitionParser("publications", new PublicationsBeanDefinitionParser());
        registerBeanDefinitionParser("publication", new PublicationBeanDefinitionParser());
        registerBeanDefinitionParser("input", new InputBeanDefinitionParser());
        // print, dij and journal share the override base parser; input has its own.
        registerBeanDefinitionParser("print", new PrintBeanDefinitionParser());
        registerBeanDefinitionParser("dij", new DijBeanDefinitionParser());
        registerBeanDefinitionParser("journal", new JournalBeanDefinitionParser());
    }
}
