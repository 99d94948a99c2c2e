/*
 * Builds an ActiveContentDefinitionImpl bean through the inherited parse, whose only constructor
 * argument is the element's path attribute, since extraParsing is not overridden.
 */
package com.g1.adapter.publication.definition.xml;

import com.g1.adapter.publication.definition.ActiveContentDefinitionImpl;

public class ActiveContentBeanDefinitionParser extends AbstractDynamicBeanDefinitionParser {

    protected Class getDefinitionClass() {
        return ActiveContentDefinitionImpl.class;
    }
}
