package org.pelvabex.ksenia.lares;

import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.netbeans.spi.navigator.NavigatorLookupHint;

/**
 * indice (finestra dei "simboli") per la navigazione generale 
 */
public class LaresNavigatorLookupHint implements NavigatorLookupHint{
    /**
     * The value is set by either constructor but getContentType never reads it.
     */
    String devType= "";
    
    /**
     * Costruttore
     */
    public LaresNavigatorLookupHint(){
        devType= "Lares";
    }

    /**
     * Costruttore
     * @param gdp
     */
    public LaresNavigatorLookupHint(GeneralDeviceProvider gdp){
        devType= gdp.getDeviceName();
    }


    
    /**
     * restituisce il tipo di contenuto gestito dal navigatore
     * @return tipo di contenuto
     */
    @Override
    public String getContentType() {
        // The content type is the same fixed string whatever device name was passed to the
        // constructor.
        return "devices/lares";
    }
}
