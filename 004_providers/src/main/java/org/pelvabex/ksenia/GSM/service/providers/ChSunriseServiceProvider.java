/*
 * Returns fixed STANDARD_GSM check settings for a Svizzera-prefixed operator. Its number and
 * pattern equal those of ChOrangeServiceProvider.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class ChSunriseServiceProvider implements PrepaidCheckProvider
{
  public String getServiceProviderName()
  {
    return "Svizzera - CH Sunrise";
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
    return "CHF";
  }
  
  public String toString()
  {
    return getServiceProviderName();
  }
  
  public int index()
  {
    // Indices 200 to 202 cover the three Svizzera providers, and no two providers in this package
    // share an index.
    return 201;
  }
}
