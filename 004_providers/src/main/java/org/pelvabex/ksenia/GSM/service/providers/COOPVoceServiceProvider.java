/*
 * Returns fixed CALL_REQUEST check settings for one operator. Unlike the STANDARD_GSM providers
 * here, it fills the check string as well as the number and pattern.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class COOPVoceServiceProvider implements PrepaidCheckProvider
{
  public String getServiceProviderName()
  {
    return "Italia - Coop Voce";
  }
  
  public String getServiceProviderCode()
  {
    return "00000";
  }
  
  public PrepaidCheckProvider.PrepaidCheckMode getPrepaidCheckCriteria()
  {
    return PrepaidCheckProvider.PrepaidCheckMode.CALL_REQUEST;
  }
  
  public String getPrepaidCheckString()
  {
    // Same check string as TIMServiceProvider, with a different number.
    return "pre cre sin";
  }
  
  public String getPrepaidCheckNumber()
  {
    return "4243688";
  }
  
  public String getPrepaidCheckPattern()
  {
    return "Il tuo credito e'";
  }
  
  public String toString()
  {
    return getServiceProviderName();
  }
  
  public int index()
  {
    return 103;
  }
}
