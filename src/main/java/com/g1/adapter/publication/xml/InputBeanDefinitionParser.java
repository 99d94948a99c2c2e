/*
 * Turns an input override element into an InputOverrideImpl bean, registered anonymously. Unlike
 * the other overrides it does not extend the shared override base, so no alias attribute is read.
 */
package com.g1.adapter.publication.xml;

import com.g1.adapter.publication.overrides.InputOverrideImpl;
import com.g1.spring.beans.xml.ParserContext;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.w3c.dom.Element;

public class InputBeanDefinitionParser extends AbstractBeanDefinitionParser {

    public BeanDefinition parse(Element overrideNode, ParserContext parserContext) {
        LOGGER.debug("Parsing input override ...");

        BeanDefinitionBuilder definitionBuilder = BeanDefinitionBuilder.rootBeanDefinition(InputOverrideImpl.class);
        // The element's text is the only constructor argument.
        definitionBuilder.addConstructorArg(getTextContent(overrideNode));

        addBeanToContextAnonymously(parserContext, definitionBuilder);

        LOGGER.debug("Input override parsed");

        return definitionBuilder.getBeanDefinition();
    }
}
