/*
 * Parses a dij override element into a DijOverrideImpl with alias and text.
 */
package com.g1.adapter.publication.xml;

import com.g1.adapter.publication.overrides.DijOverrideImpl;

public class DijBeanDefinitionParser extends AbstractOverrideBeanDefinitionParser {

    protected Class getOverrideClass() {
        return DijOverrideImpl.class;
    }
}
