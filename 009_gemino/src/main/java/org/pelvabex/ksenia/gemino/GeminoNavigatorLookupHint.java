/*
 * Supplies the navigator content type that selects a panel for a device type.
 */
package org.pelvabex.ksenia.gemino;

import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.netbeans.spi.navigator.NavigatorLookupHint;

public class GeminoNavigatorLookupHint implements NavigatorLookupHint {
    String devType="";
    
    public GeminoNavigatorLookupHint() {
        devType="Gemino";
    }
    public GeminoNavigatorLookupHint(GeneralDeviceProvider gdp) {
        devType=gdp.getDeviceName();
    }
    
    @Override
    public String getContentType() {
        // The name "Gemino" gives devices/gemino; any other name, including one taken from a
        // provider, gives devices/gemino4in.
        if (devType.equals("Gemino"))
            return "devices/gemino"; // NOI18N
        else 
            return "devices/gemino4in"; // NOI18N
    }

}
