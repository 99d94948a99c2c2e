/*
 * Builds a MessageFileDefinitionImpl bean through the inherited parse, with the element's path
 * attribute as its only constructor argument.
 */
package com.g1.adapter.publication.definition.xml;

import com.g1.adapter.publication.definition.MessageFileDefinitionImpl;

public class MessageFileBeanDefinitionParser extends AbstractDynamicBeanDefinitionParser {

    protected Class getDefinitionClass() {
        return MessageFileDefinitionImpl.class;
    }
}
