/*
 * Returns fixed STANDARD_GSM check settings for a Česká republika operator, with an empty check
 * string.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class TMobileCZServiceProvider implements PrepaidCheckProvider
{
  public String getServiceProviderName()
  {
    return "Česká republika - T-Mobile";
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
    // The PalyPL and TMobilePL providers return this number too, so a number alone does not
    // identify a provider.
    return "*101#";
  }
  
  public String getPrepaidCheckPattern()
  {
    return "Kredit:";
  }
  
  public String toString()
  {
    return getServiceProviderName();
  }
  
  public int index()
  {
    // Middle index of the 300 to 302 block.
    return 301;
  }
}
