/*
 * Parses a print override element into a PrintOverrideImpl bean carrying alias and text.
 */
package com.g1.adapter.publication.xml;

import com.g1.adapter.publication.overrides.PrintOverrideImpl;

public class PrintBeanDefinitionParser extends AbstractOverrideBeanDefinitionParser {

    protected Class getOverrideClass() {
        return PrintOverrideImpl.class;
    }
}
