/*
 * Returns fixed CALL_REQUEST check settings for the only Suomi-prefixed operator: a check string,
 * a number and a pattern text.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

public class TeleFinlandServiceProvider  implements PrepaidCheckProvider
{
  public String getServiceProviderName()
  {
    return "Suomi - Tele Finland";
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
    // Upper-case text, unlike the lower-case check strings of the other CALL_REQUEST providers.
    return "TELE SALDO";
  }
  
  public String getPrepaidCheckNumber()
  {
    return "15400";
  }
  
  public String getPrepaidCheckPattern()
  {
    return "saldo on";
  }
  
  public String toString()
  {
    return getServiceProviderName();
  }
  
  public int index()
  {
    // Sole index in the 500s, matching the single Suomi provider.
    return 500;
  }
}
