package org.pelvabex.ksenia.lares;

import java.util.Locale;

/**
 * Classe statica per la definizione del linguaggio utilizzato
 */
public final class LanguageManager {

    /**
     * restituisce l'attuale linguaggio di configurazione (solo FR o IT)
     * @return codice della lingua ("fr" oppure "it")
     */
    public static final String getCurrentLanguage(){
        
        // Any default locale other than French, including English or an empty language, falls back
        // to "it", so callers only ever see "fr" or "it".
        if(Locale.getDefault().getLanguage().equals("fr"))
            return "fr";
        else
            return "it";
    }
}
