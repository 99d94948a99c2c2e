/*
 * Builds a HipDefinitionImpl bean through the inherited parse, with the element's path attribute
 * as its only constructor argument.
 */
package com.g1.adapter.publication.definition.xml;

import com.g1.adapter.publication.definition.HipDefinitionImpl;

public class HipBeanDefinitionParser extends AbstractDynamicBeanDefinitionParser {

    protected Class getDefinitionClass() {
        return HipDefinitionImpl.class;
    }
}
