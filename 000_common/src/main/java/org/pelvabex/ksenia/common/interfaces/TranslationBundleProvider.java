package org.pelvabex.ksenia.common.interfaces;

/**
 * Names the bundle packages a module offers for translation.
 */
public interface TranslationBundleProvider {

    String[] getBundleNames();
}
