/*
 * Returns fixed STANDARD_GSM check settings for one of five operators whose names start with
 * Polska, with an empty check string.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class HeyahPLServiceProvider implements PrepaidCheckProvider {
	 public String getServiceProviderName()
	  {
	    return "Polska - Heyah PL";
	  }
	  
	  public String getServiceProviderCode()
	  {
	    // Every provider in this package returns the code 00000.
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
	    return "*108#";
	  }
	  
	  public String getPrepaidCheckPattern()
	  {
	    return "Kwota brutto";
	  }
	  
	  public String toString()
	  {
	    return getServiceProviderName();
	  }
	  
	  public int index()
	  {
	    // 400 starts the Polska block, which runs to 404 for TMobilePLServiceProvider.
	    return 400;
	  }

}
