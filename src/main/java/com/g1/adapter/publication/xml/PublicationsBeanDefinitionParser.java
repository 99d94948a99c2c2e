/*
 * Handles the root publications element by registering shared infrastructure and then the factory.
 * A scheduler bean holding a new Latch is registered anonymously, and its name is passed to a
 * HousekeeperImpl registered as housekeeper; publication beans refer to that name. The child
 * elements are parsed into a list bean, and its name is wired into a PublicationFactoryImpl
 * registered as publicationFactory.
 */
package com.g1.adapter.publication.xml;

import EDU.oswego.cs.dl.util.concurrent.Latch;

import com.g1.adapter.housekeeper.HousekeeperImpl;
import com.g1.adapter.housekeeper.SchedulerImpl;
import com.g1.adapter.publication.standard.PublicationFactoryImpl;
import com.g1.spring.beans.xml.ParserContext;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.w3c.dom.Element;

public class PublicationsBeanDefinitionParser extends AbstractBeanDefinitionParser {

    public BeanDefinition parse(Element publicationsNode, ParserContext parserContext) {

        LOGGER.debug("Setting up publication factory bean ...");

        // Create the scheduler components.
        BeanDefinitionBuilder schedulerDefinitionBuilder = BeanDefinitionBuilder.rootBeanDefinition(SchedulerImpl.class);
        // One Latch object is created here at parse time and placed directly in the definition as
        // a value.
        schedulerDefinitionBuilder.addPropertyValue("latch", new Latch());

        // Create the housekeeper.
        BeanDefinitionBuilder housekeeperDefinitionBuilder = BeanDefinitionBuilder.rootBeanDefinition(HousekeeperImpl.class);
        housekeeperDefinitionBuilder.addConstructorArgReference(addBeanToContextAnonymously(parserContext, schedulerDefinitionBuilder));
        addBeanToContextWithName(parserContext, "housekeeper", housekeeperDefinitionBuilder);

        BeanDefinitionBuilder publicationFactoryBuilder = BeanDefinitionBuilder.rootBeanDefinition(PublicationFactoryImpl.class);
        publicationFactoryBuilder.addPropertyReference("publications", parsePublicationsFrom(publicationsNode, parserContext));

        addBeanToContextWithName(parserContext, "publicationFactory", publicationFactoryBuilder);

        LOGGER.debug("Publication factory definition stored");

        return null; // The publication factory bean is registered by name; no definition is returned.
    }

    private String parsePublicationsFrom(Element publicationsNode, ParserContext parserContext) {
        // Registers the parsed list anonymously and returns the generated bean name for use as a
        // reference.
        return addBeanToContextAnonymously(parserContext, parseList(publicationsNode, parserContext));
    }
}
