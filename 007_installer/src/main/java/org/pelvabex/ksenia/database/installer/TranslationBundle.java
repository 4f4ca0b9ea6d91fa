/*
 * Supplies, as a TranslationBundleProvider, the names of this package and its wizard subpackage as
 * bundle names, in a new array on each call.
 */
package org.pelvabex.ksenia.database.installer;

import org.pelvabex.ksenia.common.interfaces.TranslationBundleProvider;

public class TranslationBundle implements TranslationBundleProvider{

    @Override
    public String[] getBundleNames() {
        String t[]={"org.pelvabex.ksenia.database.installer"
                ,"org.pelvabex.ksenia.database.installer.wizard"};
        return t;
    }
  
    
}
