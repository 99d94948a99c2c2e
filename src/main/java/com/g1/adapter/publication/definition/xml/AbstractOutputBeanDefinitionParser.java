/*
 * Supplies the output namespace URI that output parsers built on this base report through
 * getNamespace.
 */
package com.g1.adapter.publication.definition.xml;

abstract class AbstractOutputBeanDefinitionParser extends com.g1.spring.beans.xml.AbstractBeanDefinitionParser {

    protected String getNamespace() {
        return "http://g1.com/service/composition/publication/output";
    }
}
