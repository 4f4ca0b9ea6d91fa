/*
 * Returns fixed SMS_REQUEST check settings for an Italia-prefixed operator: a number and a pattern
 * text, with an empty check string.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class VodafoneServiceProvider implements PrepaidCheckProvider
{
  public String getServiceProviderName()
  {
    return "Italia - Vodafone";
  }
  
  public String getServiceProviderCode()
  {
    return "00000";
  }
  
  public PrepaidCheckProvider.PrepaidCheckMode getPrepaidCheckCriteria()
  {
    // The only provider here in SMS_REQUEST mode.
    return PrepaidCheckProvider.PrepaidCheckMode.SMS_REQUEST;
  }
  
  public String getPrepaidCheckString()
  {
    return "";
  }
  
  public String getPrepaidCheckNumber()
  {
    return "404";
  }
  
  public String getPrepaidCheckPattern()
  {
    return "credito disponibile";
  }
  
  public String toString()
  {
    return getServiceProviderName();
  }
  
  public int index()
  {
    // Second index of the Italia block 100 to 103.
    return 101;
  }
}
