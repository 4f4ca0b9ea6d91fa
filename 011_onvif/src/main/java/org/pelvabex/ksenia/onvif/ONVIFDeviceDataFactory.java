package org.pelvabex.ksenia.onvif;

import java.beans.PropertyChangeListener;

public class ONVIFDeviceDataFactory {

    /**
     * Query the device for information and services.
     * Results are reported to the passed in PCL; the returned array is always empty.<br>
     * 
     * @param XAddr Device service address
     * @param pcs PropertyChangeListener
     * @param userName UserName or empty
     * @param password Password or empty
     * @param HTTPPort HTTP port
     */
    public static ONVIFDeviceData[] getDevicesForXAddr(String XAddr, PropertyChangeListener pcs,String userName,String password,int HTTPPort){
 
        PostHandler ph = new PostHandler(XAddr,userName,password,HTTPPort);
        // The listener is added before doWork so that any event fired during the work reaches it.
        // The returned array carries nothing.
        ph.addPropertyChangeListener(  pcs );

        ph.doWork();

        return( new ONVIFDeviceData[0] );    
    }

}
