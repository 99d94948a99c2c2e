package com.g1.spring.beans.xml;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.w3c.dom.Element;

/**
 * What the parsers need of Spring's parser context: the registry to add beans to, and the
 * parsing of nested elements through the handler of their namespace.
 */
public class ParserContext
{
    /** Spring's context for the element being parsed */
    private final org.springframework.beans.factory.xml.ParserContext m_context;

    public ParserContext(final org.springframework.beans.factory.xml.ParserContext context)
    {
        m_context = context;
    }

    /**
     * @return The registry that the beans are added to
     */
    public BeanDefinitionRegistry getRegistry()
    {
        return m_context.getRegistry();
    }

    /**
     * Parses the element through the namespace handler of its namespace.
     *
     * @param element  The element to parse
     * @return The definition its parser returns, which may be null
     */
    public BeanDefinition parseCustomElement(final Element element)
    {
        return m_context.getDelegate().parseCustomElement(element, m_context.getContainingBeanDefinition());
    }
}
