/*
 * Returns fixed STANDARD_GSM check settings for a Svizzera-prefixed operator, with the CHF pattern
 * shared by its two neighbours but a number of its own.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class ChSwisscomeServiceProvider implements PrepaidCheckProvider
{
  public String getServiceProviderName()
  {
    return "Svizzera - CH Swisscom";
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
    return "*130#";
  }
  
  public String getPrepaidCheckPattern()
  {
    return "CHF";
  }
  
  public String toString()
  {
    // The display text comes straight from getServiceProviderName, so a rename there also changes
    // what toString gives.
    return getServiceProviderName();
  }
  
  public int index()
  {
    return 202;
  }
}
