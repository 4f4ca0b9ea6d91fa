package org.pelvabex.ksenia.common.interfaces;

/**
 * A GSM carrier and the way its prepaid credit is checked.
 */
public interface PrepaidCheckProvider {

    enum PrepaidCheckMode {
        DISABLED, AUTO, STANDARD_GSM, CALL_REQUEST, SMS_REQUEST
    }

    String getServiceProviderName();

    String getServiceProviderCode();

    PrepaidCheckMode getPrepaidCheckCriteria();

    String getPrepaidCheckString();

    String getPrepaidCheckNumber();

    String getPrepaidCheckPattern();

    int index();
}
