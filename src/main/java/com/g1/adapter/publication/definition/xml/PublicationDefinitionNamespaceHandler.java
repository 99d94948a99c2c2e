/*
 * Maps each element name in the publication namespace to its parser; dcs-publication-definition
 * builds the top-level bean, and every other entry builds one definition from a path attribute.
 */
package com.g1.adapter.publication.definition.xml;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

public class PublicationDefinitionNamespaceHandler extends NamespaceHandlerSupport {

    public void init() {
        registerBeanDefinitionParser("dcs-publication-definition", new PublicationDefinitionBeanParser());
        registerBeanDefinitionParser("HIP", new HipBeanDefinitionParser());
        // KeyMap, Lookup and UserExit also append a label constructor argument after path; HIP,
        // Messages, ActiveContent and ExternalKeyedImages pass path alone.
        registerBeanDefinitionParser("KeyMap", new KeyMapBeanDefinitionParser());
        registerBeanDefinitionParser("Messages", new MessageFileBeanDefinitionParser());
        registerBeanDefinitionParser("Lookup", new LookupTableBeanDefinitionParser());
        registerBeanDefinitionParser("UserExit", new UserExitBeanDefinitionParser());
        registerBeanDefinitionParser("ActiveContent", new ActiveContentBeanDefinitionParser());
        registerBeanDefinitionParser("ExternalKeyedImages", new ExternalKeyedImagesBeanDefinitionParser());
    }
}
