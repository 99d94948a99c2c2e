package com.g1.adapter.publication.definition.xml;

import com.g1.spring.beans.xml.ParserContext;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.w3c.dom.Element;

/**
 * Base for definitions whose first constructor argument is the element's "path" attribute;
 * subclasses supply the class and any further arguments.
 */
abstract class AbstractDynamicBeanDefinitionParser extends AbstractBeanDefinitionParser {

    public BeanDefinition parse(Element bean, ParserContext ctx) {
        LOGGER.debug("Parsing " + getDefinitionClass() + " definition ...");
        BeanDefinitionBuilder b = BeanDefinitionBuilder.rootBeanDefinition(getDefinitionClass());
        // Added before extraParsing so path is always the first constructor argument. A missing
        // attribute yields an empty string, not null.
        b.addConstructorArg(bean.getAttribute("path"));

        // allow subclasses to perform further parsing
        extraParsing(bean, ctx, b);

        // Registered under a generated name; the returned definition comes from the same builder.
        addBeanToContextAnonymously(ctx, b);
        LOGGER.debug("Parsed " + getDefinitionClass() + " definition");
        return b.getBeanDefinition();
    }

    /**
     * The class needs a constructor taking path followed by any arguments extraParsing adds.
     */
    protected abstract Class getDefinitionClass();

    /**
     * Allow subclasses to do further parsing.  Default implementation is no-op.
     * 
     * @param bean the element from which to parse the bean definition.
     * @param ctx  the parser context.
     * @param b    the bean definition builder to which to add constructor or property args/refs.
     */
    protected void extraParsing(Element bean, ParserContext ctx, BeanDefinitionBuilder b) {
        // default is no-op
    }
}
