/*
 * Returns fixed STANDARD_GSM check settings for a Polska-prefixed operator, with no check string
 * and a two-word pattern.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class PlusPLServiceProvider implements PrepaidCheckProvider {
	 public String getServiceProviderName()
	  {
	    return "Polska - Plus PL";
	  }
	  
	  public String getServiceProviderCode()
	  {
	    // This is the shared code, and no provider in this package returns anything else here.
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
	    return "*100#";
	  }
	  
	  public String getPrepaidCheckPattern()
	  {
	    return "stan konta";
	  }
	  
	  public String toString()
	  {
	    return getServiceProviderName();
	  }
	  
	  public int index()
	  {
	    // Fourth Polska index, between PalyPL at 402 and TMobilePL at 404.
	    return 403;
	  }

}
