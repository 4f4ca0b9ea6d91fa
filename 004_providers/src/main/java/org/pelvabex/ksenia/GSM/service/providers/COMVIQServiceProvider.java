/*
 * Returns fixed STANDARD_GSM check settings for one operator whose name starts with Sverige: an
 * empty check string, a number and a pattern text.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class COMVIQServiceProvider implements PrepaidCheckProvider{
	 public String getServiceProviderName()
	  {
	    return "Sverige - COMVIQ";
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
	    return "*111#";
	  }
	  
	  public String getPrepaidCheckPattern()
	  {
	    return "SALDO:";
	  }
	  
	  public String toString()
	  {
	    return getServiceProviderName();
	  }
	  
	  public int index()
	  {
	    // Indices 600 to 602 belong to the three providers whose names start with Sverige.
	    return 600;
	  }

}
