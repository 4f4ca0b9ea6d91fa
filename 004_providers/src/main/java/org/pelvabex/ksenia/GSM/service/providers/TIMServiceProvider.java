/*
 * Returns fixed CALL_REQUEST check settings for an Italia-prefixed operator: a check string, a
 * number and a pattern text.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class TIMServiceProvider implements PrepaidCheckProvider
{
  public String getServiceProviderName()
  {
    return "Italia - TIM";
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
    // Identical to the check string of COOPVoceServiceProvider, but the numbers differ.
    return "pre cre sin";
  }
  
  public String getPrepaidCheckNumber()
  {
    return "40916";
  }
  
  public String getPrepaidCheckPattern()
  {
    return "TIM: traffico residuo di";
  }
  
  public String toString()
  {
    return getServiceProviderName();
  }
  
  public int index()
  {
    // Italia-prefixed providers take indices 100 to 103, and this is the third.
    return 102;
  }
}
