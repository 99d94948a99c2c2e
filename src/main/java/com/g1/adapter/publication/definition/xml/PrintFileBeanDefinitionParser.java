/*
 * Builds an OutputPrintDefinitionImpl bean: the inherited parse adds the element's path attribute
 * as the first constructor argument, then calls extraParsing here to append label as the second.
 */
package com.g1.adapter.publication.definition.xml;

import com.g1.adapter.publication.definition.OutputPrintDefinitionImpl;
import com.g1.spring.beans.xml.ParserContext;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.w3c.dom.Element;

public class PrintFileBeanDefinitionParser extends AbstractOutputDynamicDefinitionBeanParser {

    protected Class getDefinitionClass() {
        return OutputPrintDefinitionImpl.class;
    }

    /**
     * Called after path was added, so label becomes the second constructor argument; an absent
     * label attribute yields an empty string from getAttribute.
     */
    protected void extraParsing(Element bean, ParserContext ctx, BeanDefinitionBuilder b) {
        b.addConstructorArg(bean.getAttribute("label"));
    }
}
