/*
 * Returns fixed STANDARD_GSM check settings for a Sverige-prefixed operator, with an empty check
 * string.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class TeilaSEServiceProvider implements PrepaidCheckProvider{
	 public String getServiceProviderName()
	  {
	    return "Sverige - Telia";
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
	    return "*120#";
	  }
	  
	  public String getPrepaidCheckPattern()
	  {
	    // Differs only in case from the pattern saldo of TelenorSEServiceProvider, so a
	    // case-insensitive comparison would treat the two alike.
	    return "Saldo";
	  }
	  
	  public String toString()
	  {
	    return getServiceProviderName();
	  }
	  
	  public int index()
	  {
	    // Middle of the Sverige block 600 to 602.
	    return 601;
	  }

}
