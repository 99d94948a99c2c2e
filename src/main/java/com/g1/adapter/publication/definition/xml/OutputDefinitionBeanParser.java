/*
 * Turns the top-level output element into a DynamicDefinitionImpl bean registered under the fixed
 * name DynamicDefinitionImpl. The Outputs child is parsed as a list, registered anonymously and
 * referenced from the outputDefinitions property. When an Inputs child is present it is handled
 * the same way and referenced from outputHipDefinitions.
 */
package com.g1.adapter.publication.definition.xml;

import com.g1.adapter.DynamicDefinitionImpl;
import com.g1.spring.beans.xml.ParserContext;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.w3c.dom.Element;

public class OutputDefinitionBeanParser extends AbstractOutputBeanDefinitionParser {

    public BeanDefinition parse(Element bean, ParserContext ctx) {
        LOGGER.debug("Parsing output definition ...");
        BeanDefinitionBuilder b = BeanDefinitionBuilder.rootBeanDefinition(DynamicDefinitionImpl.class);

        // Inputs is optional: without it the outputHipDefinitions property is simply not set.
        if (null != getSubElement(bean, "Inputs")) {
            b.addPropertyReference("outputHipDefinitions", parseOutputHipDefinitionFrom(bean, ctx));
        }
        b.addPropertyReference("outputDefinitions", parseDefinitionFrom(bean, ctx));

        addBeanToContextWithName(ctx, "DynamicDefinitionImpl", b);
        return b.getBeanDefinition();
    }

    /**
     * Registers the parsed Inputs list anonymously and returns its generated bean name, which
     * parse passes to addPropertyReference.
     */
    private String parseOutputHipDefinitionFrom(Element bean, ParserContext ctx) {
        return addBeanToContextAnonymously(ctx, parseList(getSubElement(bean, "Inputs"), ctx));
    }

    /**
     * Same as for Inputs, but for the Outputs child, whose generated bean name feeds
     * outputDefinitions.
     */
    private String parseDefinitionFrom(Element bean, ParserContext ctx) {
        return addBeanToContextAnonymously(ctx, parseList(getSubElement(bean, "Outputs"), ctx));
    }
}
