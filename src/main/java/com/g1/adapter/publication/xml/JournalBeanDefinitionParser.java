/*
 * Parses a journal override element into a JournalOverrideImpl.
 */
package com.g1.adapter.publication.xml;

import com.g1.adapter.publication.overrides.JournalOverrideImpl;
import com.g1.spring.beans.xml.ParserContext;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.w3c.dom.Element;

public class JournalBeanDefinitionParser extends AbstractOverrideBeanDefinitionParser {

    protected Class getOverrideClass() {
        return JournalOverrideImpl.class;
    }

    /**
     * Appends the index attribute as a third constructor argument, after alias and text; if the
     * attribute is absent, DOM getAttribute yields an empty string.
     */
    protected void extraParsing(Element overrideNode, ParserContext parserContext, BeanDefinitionBuilder definitionBuilder) {
        definitionBuilder.addConstructorArg(overrideNode.getAttribute("index"));
    }
}
