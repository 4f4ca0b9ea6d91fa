/*
 * Returns fixed STANDARD_GSM check settings for a Česká republika operator: its own number, a
 * short pattern text and no check string.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class O2CZServiceProvider implements PrepaidCheckProvider
{
  public String getServiceProviderName()
  {
    return "Česká republika - O2";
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
    // Empty, as for every STANDARD_GSM provider here.
    return "";
  }
  
  public String getPrepaidCheckNumber()
  {
    return "*104*#";
  }
  
  public String getPrepaidCheckPattern()
  {
    return "je";
  }
  
  public String toString()
  {
    return getServiceProviderName();
  }
  
  public int index()
  {
    // Indices 300 to 302 are used by the three Česká republika providers.
    return 300;
  }
}
