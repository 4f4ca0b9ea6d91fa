/*
 * Returns fixed STANDARD_GSM check settings for a Česká republika operator, with an empty check
 * string and a two-word pattern.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class VodafoneCZServiceProvider implements PrepaidCheckProvider {
	 public String getServiceProviderName()
	  {
	    return "Česká republika - Vodafone";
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
	    // The only number here with two digits between the star and the hash.
	    return "*22#";
	  }
	  
	  public String getPrepaidCheckPattern()
	  {
	    return "uctu je";
	  }
	  
	  public String toString()
	  {
	    return getServiceProviderName();
	  }
	  
	  public int index()
	  {
	    // Last index of the 300 to 302 block.
	    return 302;
	  }

}
