/*
 * Provides the DISABLED prepaid check entry: a localized name, the code 00000, and an empty check
 * string, number and pattern.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;
import org.openide.util.NbBundle;

public class PrepaidCheckDisabled implements PrepaidCheckProvider {
	 public String getServiceProviderName()
	  {
	    // Key Disabled must exist in this package's bundle, because NbBundle.getMessage throws
	    // MissingResourceException otherwise.
	    return NbBundle.getMessage(PrepaidCheckDisabled.class, "Disabled");
	  }
	  
	  public String getServiceProviderCode()
	  {
	    return "00000";
	  }
	  
	  public PrepaidCheckProvider.PrepaidCheckMode getPrepaidCheckCriteria()
	  {
	    return PrepaidCheckProvider.PrepaidCheckMode.DISABLED;
	  }
	  
	  public String getPrepaidCheckString()
	  {
	    return "";
	  }
	  
	  public String getPrepaidCheckNumber()
	  {
	    return "";
	  }
	  
	  public String getPrepaidCheckPattern()
	  {
	    return "";
	  }
	  
	  public String toString()
	  {
	    return getServiceProviderName();
	  }
	  
	  public int index()
	  {
	    // Index 0 sits between AutoEnroll's -1 and the positive operator indices.
	    return 0;
	  }
	}
