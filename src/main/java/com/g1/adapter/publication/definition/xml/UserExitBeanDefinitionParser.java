/*
 * Builds a UserExitDefinitionImpl bean: the inherited parse adds the element's path attribute
 * first, then calls extraParsing here to add label, matching the (path, label) constructor.
 */
package com.g1.adapter.publication.definition.xml;

import com.g1.adapter.publication.definition.UserExitDefinitionImpl;
import com.g1.spring.beans.xml.ParserContext;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.w3c.dom.Element;

public class UserExitBeanDefinitionParser extends AbstractDynamicBeanDefinitionParser {

    protected Class getDefinitionClass() {
        return UserExitDefinitionImpl.class;
    }

    /**
     * Runs after path was added, so label fills the constructor's second parameter; an absent
     * attribute gives an empty string.
     */
    protected void extraParsing(Element bean, ParserContext ctx, BeanDefinitionBuilder b) {
        b.addConstructorArg(bean.getAttribute("label"));
    }
}
