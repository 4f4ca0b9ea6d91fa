/*
 * Returns fixed STANDARD_GSM check settings for the last of the Polska-prefixed operators, with an
 * empty check string.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class TMobilePLServiceProvider implements PrepaidCheckProvider 
{
	 public String getServiceProviderName()
	  {
	    return "Polska - T-Mobile PL";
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
	    return "*101#";
	  }
	  
	  public String getPrepaidCheckPattern()
	  {
	    // This pattern text differs from that of every other provider here, even though the number
	    // is shared.
	    return "konta wynosi";
	  }
	  
	  public String toString()
	  {
	    return getServiceProviderName();
	  }
	  
	  public int index()
	  {
	    // Closes the Polska block at 404.
	    return 404;
	  }

}
