/*
 * Supplies the navigator content type "devices/none".
 */
package org.pelvabex.ksenia.customers;

import org.netbeans.spi.navigator.NavigatorLookupHint;

public class EmptyNavigatorLookupHint implements NavigatorLookupHint {
    public String getContentType() {
        return "devices/none";
    }
}
