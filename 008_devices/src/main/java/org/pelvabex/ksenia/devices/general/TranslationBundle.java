/*
 * Gives the resource bundle base names for this package, its parent devices package and the wizard
 * package.
 */
package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.TranslationBundleProvider;

public class TranslationBundle implements TranslationBundleProvider {
    @Override
    public String[] getBundleNames() {
        return new String[] {"org.pelvabex.ksenia.devices.general", "org.pelvabex.ksenia.devices", "org.pelvabex.ksenia.devices.wizard"}; //NOI18N
    }    
}
