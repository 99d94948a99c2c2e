/*
 * Builds a PublicationImpl bean from a publication element. Attributes and the description text
 * become plain properties. The engine file and the overrides list are each registered as separate
 * anonymous beans, and their returned names are wired in as references. The housekeeper property
 * refers to the bean named housekeeper that PublicationsBeanDefinitionParser registers.
 */
package com.g1.adapter.publication.xml;

import com.g1.adapter.Engine;
import com.g1.adapter.publication.context.PublicationContextFactoryImpl;
import com.g1.adapter.publication.standard.PublicationImpl;
import com.g1.spring.beans.xml.ParserContext;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.util.StringUtils;
import org.w3c.dom.Element;

public class PublicationBeanDefinitionParser extends AbstractBeanDefinitionParser {

    public BeanDefinition parse(Element publicationNode, ParserContext parserContext) {

        LOGGER.debug("Parsing publication definition ...");

        BeanDefinitionBuilder definitionBuilder = BeanDefinitionBuilder.rootBeanDefinition(PublicationImpl.class);
        // The context factory is created now, at parse time, and passed as a ready object rather
        // than as a bean reference. clean="TRUE" or "yes" gives true; a missing or any other value
        // gives false.
        definitionBuilder.addConstructorArg(new PublicationContextFactoryImpl(isCleanContextRequired(publicationNode.getAttribute("clean"))));
        definitionBuilder.addPropertyValue("name", publicationNode.getAttribute("name"));
        // Integer.valueOf throws NumberFormatException when weight is not a whole number. For
        // example, an absent attribute gives the empty string and fails here.
        definitionBuilder.addPropertyValue("weight", Integer.valueOf(publicationNode.getAttribute("weight")));
        definitionBuilder.addPropertyReference("housekeeper", "housekeeper");
        definitionBuilder.addPropertyValue("description", getTextContent(getSubElement(publicationNode, "description")));
        definitionBuilder.addPropertyReference("engineFile", parseEngineFile(publicationNode, parserContext));
        definitionBuilder.addPropertyReference("overrides", parseOverridesFrom(publicationNode, parserContext));

        addBeanToContextAnonymously(parserContext, definitionBuilder);

        BeanDefinition publicationDefinition = definitionBuilder.getBeanDefinition();
        LOGGER.debug("Publication definition parsed as " + publicationDefinition);

        return publicationDefinition;
    }

    private boolean isCleanContextRequired(String cleanAttribute) {
        return StringUtils.hasText(cleanAttribute) && ("true".equalsIgnoreCase(cleanAttribute) || "yes".equalsIgnoreCase(cleanAttribute));
    }

    private String parseOverridesFrom(Element publicationNode, ParserContext parserContext) {
        Element overridesNode = getSubElement(publicationNode, "overrides");

        return addBeanToContextAnonymously(parserContext, parseList(overridesNode, parserContext));
    }

    private String parseEngineFile(Element publicationNode, ParserContext parserContext) {
        BeanDefinitionBuilder engineFileDefinitionBuilder = BeanDefinitionBuilder.rootBeanDefinition(Engine.EngineFile.class);
        // The EngineFile comes from calling create on the engineFileFactory bean, with the
        // engineFile element's text as its argument.
        engineFileDefinitionBuilder.setFactoryBean("engineFileFactory", "create");
        engineFileDefinitionBuilder.addConstructorArg(getTextContent(getSubElement(publicationNode, "engineFile")));

        return addBeanToContextAnonymously(parserContext, engineFileDefinitionBuilder);
    }
}
