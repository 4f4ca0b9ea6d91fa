/*
 * Returns fixed CALL_REQUEST check settings for a Sverige-prefixed operator, where the check
 * string and the pattern are the same text.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class TelenorSEServiceProvider implements PrepaidCheckProvider
{
  public String getServiceProviderName()
  {
    return "Sverige - Telenor";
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
    // Equal to getPrepaidCheckPattern, so changing one without the other leaves them out of step.
    return "saldo";
  }
  
  public String getPrepaidCheckNumber()
  {
    return "222";
  }
  
  public String getPrepaidCheckPattern()
  {
    return "saldo";
  }
  
  public String toString()
  {
    return getServiceProviderName();
  }
  
  public int index()
  {
    // Last index of the Sverige block 600 to 602.
    return 602;
  }

}
