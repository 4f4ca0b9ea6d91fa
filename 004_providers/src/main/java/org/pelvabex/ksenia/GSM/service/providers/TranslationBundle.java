/*
 * Reports a single bundle name, equal to this package's name, through the
 * TranslationBundleProvider interface.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.TranslationBundleProvider;

public class TranslationBundle implements TranslationBundleProvider 
{
	  public String[] getBundleNames()
	  {
	    return new String[] { "org.pelvabex.ksenia.GSM.service.providers" };
	  }
}
