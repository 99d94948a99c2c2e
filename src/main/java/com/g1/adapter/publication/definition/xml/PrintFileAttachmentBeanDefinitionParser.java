/*
 * Builds an OutputPrintAttachmentDefinitionImpl bean: the inherited parse adds the element's
 * filename attribute as the first constructor argument, then calls extraParsing here, which adds
 * label as the second.
 */
package com.g1.adapter.publication.definition.xml;

import com.g1.adapter.publication.definition.OutputPrintAttachmentDefinitionImpl;
import com.g1.spring.beans.xml.ParserContext;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.w3c.dom.Element;

public class PrintFileAttachmentBeanDefinitionParser extends AbstractOutputAttachmentDefinitionBeanParser {

    protected Class getDefinitionClass() {
        return OutputPrintAttachmentDefinitionImpl.class;
    }

    /**
     * Runs after filename was added, so label takes the second constructor position; a missing
     * label attribute comes back from getAttribute as an empty string.
     */
    protected void extraParsing(Element bean, ParserContext ctx, BeanDefinitionBuilder b) {
        b.addConstructorArg(bean.getAttribute("label"));
    }
}
