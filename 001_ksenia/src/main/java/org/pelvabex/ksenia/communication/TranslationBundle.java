/*
 * Lists two resource bundle names, this communication package and the firmware upgrade package,
 * for the translation bundle provider interface.
 */
package org.pelvabex.ksenia.communication;

import org.pelvabex.ksenia.common.interfaces.TranslationBundleProvider;

public class TranslationBundle implements TranslationBundleProvider {

    public String[] getBundleNames() {
        return new String[] {
            "org.pelvabex.ksenia.communication" ,
            "org.pelvabex.ksenia.firmware.upgrade"
        };

    }

}
