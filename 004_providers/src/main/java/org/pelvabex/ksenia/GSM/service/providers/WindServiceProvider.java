/*
 * Returns fixed STANDARD_GSM check settings for an Italia-prefixed operator, the only Italia one
 * in that mode.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class WindServiceProvider implements PrepaidCheckProvider
{
  public String getServiceProviderName()
  {
    return "Italia - WIND";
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
    // Empty, as for all STANDARD_GSM providers here.
    return "";
  }
  
  public String getPrepaidCheckNumber()
  {
    return "*123#";
  }
  
  public String getPrepaidCheckPattern()
  {
    return "Il Credito";
  }
  
  public String toString()
  {
    return getServiceProviderName();
  }
  
  public int index()
  {
    // Lowest operator index, opening the Italia block 100 to 103.
    return 100;
  }
}
