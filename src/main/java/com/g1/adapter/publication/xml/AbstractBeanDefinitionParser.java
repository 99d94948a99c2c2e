/*
 * Ties the parsers in this package to one publication namespace URI.
 */
package com.g1.adapter.publication.xml;

abstract class AbstractBeanDefinitionParser extends com.g1.spring.beans.xml.AbstractBeanDefinitionParser {

    @Override
    protected String getNamespace() {
        return "http://publisher.example/service/composition/publication";
    }
}
