/*
 * Returns fixed STANDARD_GSM check settings for one operator whose name starts with Svizzera, with
 * an empty check string.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class ChOrangeServiceProvider implements PrepaidCheckProvider
{
  public String getServiceProviderName()
  {
    return "Svizzera - CH Orange";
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
    return "*121#";
  }
  
  public String getPrepaidCheckPattern()
  {
    // All three Svizzera providers use CHF as the pattern, and this one also shares its number
    // with ChSunriseServiceProvider.
    return "CHF";
  }
  
  public String toString()
  {
    return getServiceProviderName();
  }
  
  public int index()
  {
    return 200;
  }
}
