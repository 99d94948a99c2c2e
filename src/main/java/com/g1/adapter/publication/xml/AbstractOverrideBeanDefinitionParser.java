/*
 * Builds one override bean from an XML element. The subclass picks the class, and the element's
 * alias attribute and text become the first two constructor arguments. extraParsing may then
 * append more arguments. Finally the bean is registered anonymously and its definition is
 * returned.
 */
package com.g1.adapter.publication.xml;

import com.g1.spring.beans.xml.ParserContext;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.w3c.dom.Element;

abstract class AbstractOverrideBeanDefinitionParser extends AbstractBeanDefinitionParser {

    public BeanDefinition parse(Element overrideNode, ParserContext parserContext) {
        LOGGER.debug("Parsing " + getOverrideClass() + " override ...");

        BeanDefinitionBuilder definitionBuilder = BeanDefinitionBuilder.rootBeanDefinition(getOverrideClass());
        definitionBuilder.addConstructorArg(overrideNode.getAttribute("alias"));
        definitionBuilder.addConstructorArg(getTextContent(overrideNode));

        // Runs after the two shared arguments, so any argument a subclass adds comes after alias
        // and text in constructor order.
        extraParsing(overrideNode, parserContext, definitionBuilder);

        addBeanToContextAnonymously(parserContext, definitionBuilder);

        LOGGER.debug("Parsed " + getOverrideClass() + " override");

        return definitionBuilder.getBeanDefinition();
    }

    protected abstract Class getOverrideClass();

    /**
     * Allows subclasses to do additional parsing.
     */
    protected void extraParsing(Element overrideNode, ParserContext parserContext, BeanDefinitionBuilder definitionBuilder) {
    }
}
