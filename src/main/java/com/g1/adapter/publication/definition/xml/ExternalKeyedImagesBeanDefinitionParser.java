/*
 * Builds an ExternalKeyedImagesDefinitionImpl bean through the inherited parse, passing only the
 * element's path attribute as its constructor argument.
 */
package com.g1.adapter.publication.definition.xml;

import com.g1.adapter.publication.definition.ExternalKeyedImagesDefinitionImpl;

public class ExternalKeyedImagesBeanDefinitionParser extends AbstractDynamicBeanDefinitionParser {

    protected Class getDefinitionClass() {
        return ExternalKeyedImagesDefinitionImpl.class;
    }
}
