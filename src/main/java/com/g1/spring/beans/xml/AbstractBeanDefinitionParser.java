package com.g1.spring.beans.xml;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ListFactoryBean;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionReaderUtils;
import org.springframework.beans.factory.support.ManagedList;
import org.springframework.beans.factory.xml.BeanDefinitionParser;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of the parsers of the XML namespaces.
 * <p>
 * Hands Spring's parser context on to the subclass as a ParserContext, and gives the subclasses
 * the reading of elements of their namespace and the registration of beans.
 */
public abstract class AbstractBeanDefinitionParser implements BeanDefinitionParser
{
    /** Logging for the parser */
    protected final Log LOGGER = LogFactory.getLog(getClass());

    /**
     * {@inheritDoc}
     */
    public final BeanDefinition parse(final Element element,
                                      final org.springframework.beans.factory.xml.ParserContext parserContext)
    {
        return parse(element, new ParserContext(parserContext));
    }

    /**
     * Parses the element.
     *
     * @param element  The element to parse
     * @param parserContext  The context to register beans in
     * @return The definition of what the element stands for, or null
     */
    public abstract BeanDefinition parse(Element element, ParserContext parserContext);

    /**
     * @return The namespace of the elements this parser reads
     */
    protected abstract String getNamespace();

    /**
     * Returns the first child element of the given local name in this parser's namespace.
     *
     * @param element  The parent element
     * @param localName  The local name of the child
     * @return The child element, or null when there is none
     */
    protected Element getSubElement(final Element element, final String localName)
    {
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node instanceof Element && getNamespace().equals(node.getNamespaceURI())
                && localName.equals(node.getLocalName()))
            {
                return (Element) node;
            }
        }
        return null;
    }

    /**
     * @param element  The element to read
     * @return The text of the element, without leading and trailing white space
     */
    protected String getTextContent(final Element element)
    {
        return element.getTextContent().trim();
    }

    /**
     * Parses each child element through the handler of its namespace.
     *
     * @param element  The parent element
     * @param parserContext  The context to parse in
     * @return A builder of a bean that is the list of the parsed definitions, in document order
     */
    protected BeanDefinitionBuilder parseList(final Element element, final ParserContext parserContext)
    {
        final ManagedList list = new ManagedList();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node instanceof Element)
            {
                final BeanDefinition definition = parserContext.parseCustomElement((Element) node);
                if (definition != null)
                {
                    list.add(definition);
                }
            }
        }
        return BeanDefinitionBuilder.rootBeanDefinition(ListFactoryBean.class).addPropertyValue("sourceList", list);
    }

    /**
     * Registers the bean under a generated name.
     *
     * @return The generated name
     */
    protected String addBeanToContextAnonymously(final ParserContext parserContext,
                                                 final BeanDefinitionBuilder builder)
    {
        return BeanDefinitionReaderUtils.registerWithGeneratedName(builder.getBeanDefinition(),
                                                                   parserContext.getRegistry());
    }

    /**
     * Registers the bean under the given name.
     */
    protected void addBeanToContextWithName(final ParserContext parserContext, final String name,
                                            final BeanDefinitionBuilder builder)
    {
        parserContext.getRegistry().registerBeanDefinition(name, builder.getBeanDefinition());
    }
}
