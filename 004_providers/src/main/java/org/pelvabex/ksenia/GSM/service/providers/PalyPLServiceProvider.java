/*
 * Returns fixed STANDARD_GSM check settings for a Polska-prefixed operator, with an empty check
 * string.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class PalyPLServiceProvider implements PrepaidCheckProvider {
	 public String getServiceProviderName()
	  {
	    return "Polska - Play PL";
	  }
	  
	  public String getServiceProviderCode()
	  {
	    return "00000";
	  }
	  
	  public PrepaidCheckProvider.PrepaidCheckMode getPrepaidCheckCriteria()
	  {
	    return PrepaidCheckProvider.PrepaidCheckMode.STANDARD_GSM;
	  }
	  
	  public String getPrepaidCheckString()
	  {
	    return "";
	  }
	  
	  public String getPrepaidCheckNumber()
	  {
	    // TMobilePLServiceProvider and TMobileCZServiceProvider return the same number, so only
	    // the pattern and the name differ.
	    return "*101#";
	  }
	  
	  public String getPrepaidCheckPattern()
	  {
	    return "Pozostalo";
	  }
	  
	  public String toString()
	  {
	    return getServiceProviderName();
	  }
	  
	  public int index()
	  {
	    // Third index in the Polska block 400 to 404.
	    return 402;
	  }

}
