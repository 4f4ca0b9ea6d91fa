/*
 * Provides the AUTO prepaid check entry: a localized name, the shared code 00000, and an empty
 * check string, number and pattern.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;
import org.openide.util.NbBundle;

public class AutoEnrollServiceProvider implements PrepaidCheckProvider 
{
	 public String getServiceProviderName()
	  {
	    // Reads key AutoEnroll from the bundle of PrepaidCheckDisabled's package, which is the
	    // same package as this class.
	    return NbBundle.getMessage(PrepaidCheckDisabled.class, "AutoEnroll");
	  }
	  
	  public String getServiceProviderCode()
	  {
	    return "00000";
	  }
	  
	  public PrepaidCheckProvider.PrepaidCheckMode getPrepaidCheckCriteria()
	  {
	    return PrepaidCheckProvider.PrepaidCheckMode.AUTO;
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
	    // Only this provider returns a negative index.
	    return -1;
	  }

}
