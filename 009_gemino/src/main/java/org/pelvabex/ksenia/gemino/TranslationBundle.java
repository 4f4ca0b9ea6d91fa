package org.pelvabex.ksenia.gemino;

import org.pelvabex.ksenia.common.interfaces.TranslationBundleProvider;

/**
 * Classe per la gestione del bundle di traduzioni
 */
public class TranslationBundle implements TranslationBundleProvider {

    /**
     * Lists the resource bundle base names of this module, including the LCD strings bundle, which
     * the TranslationBundleProvider exposes for translation.
     */
    @Override
    public String[] getBundleNames() {
        return new String[]{
            "org.pelvabex.ksenia.gemino", //NOI18N
            "org.pelvabex.ksenia.gemino.gemino4in", //NOI18N
            "org.pelvabex.ksenia.gemino.windows", //NOI18N
            "org.pelvabex.ksenia.gemino.windows.wizards", //NOI18N
            "org.pelvabex.ksenia.gemino.windows.wizards.contactid", //NOI18N
            "org.pelvabex.ksenia.gemino.windows.wizards.voice", //NOI18N
            "org.pelvabex.ksenia.gemino.LCD.strings" //NOI18N
        };
    }
}
