/*
 * Returns fixed STANDARD_GSM check settings for a Polska-prefixed operator, with a multi-word
 * pattern text and no check string.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class OrangePLServiceProvider implements PrepaidCheckProvider {
	 public String getServiceProviderName()
	  {
	    return "Polska - Orange PL";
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
	    // This number differs from the other Polska numbers; of those, only PalyPLServiceProvider
	    // and TMobilePLServiceProvider share one.
	    return "*124*#";
	  }
	  
	  public String getPrepaidCheckPattern()
	  {
	    return "glownego wynosi";
	  }
	  
	  public String toString()
	  {
	    return getServiceProviderName();
	  }
	  
	  public int index()
	  {
	    // Second index of the Polska block 400 to 404.
	    return 401;
	  }

}
