/*
 * Turns the top-level publication element into a DynamicDefinitionImpl bean registered under the
 * fixed name DynamicDefinitionImpl. Its Inputs child is parsed as a list, registered as an
 * anonymous bean, and referenced by name from the publicationDefinitions property.
 */
package com.g1.adapter.publication.definition.xml;

import com.g1.adapter.DynamicDefinitionImpl;
import com.g1.spring.beans.xml.ParserContext;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.w3c.dom.Element;

public class PublicationDefinitionBeanParser extends AbstractBeanDefinitionParser {

    public BeanDefinition parse(Element bean, ParserContext ctx) {
        LOGGER.debug("Parsing dynamic publication definition ...");
        BeanDefinitionBuilder b = BeanDefinitionBuilder.rootBeanDefinition(DynamicDefinitionImpl.class);

        // Unlike the output parser, no presence check is made on Inputs before it is parsed.
        b.addPropertyReference("publicationDefinitions", parseDefinitionFrom(bean, ctx));

        // Registration happens before getBeanDefinition, so the logged and returned definition is
        // the one just added under that name.
        addBeanToContextWithName(ctx, "DynamicDefinitionImpl", b);
        BeanDefinition publicationDefinition = b.getBeanDefinition();
        LOGGER.debug("Dynamic publication definition parsed as " + publicationDefinition);
        return publicationDefinition;
    }

    /**
     * Returns the generated name of the anonymous list bean, which parse uses as the property
     * reference.
     */
    private String parseDefinitionFrom(Element bean, ParserContext ctx) {
        return addBeanToContextAnonymously(ctx, parseList(getSubElement(bean, "Inputs"), ctx));
    }
}
