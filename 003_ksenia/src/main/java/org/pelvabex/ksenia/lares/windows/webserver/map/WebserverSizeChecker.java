/*
 * Measures how large a device's generated map file is and shows the result on a progress bar. The
 * device and the bar must be set through the setters before run(); if either is null, run() does
 * nothing. The generated file is deleted once its length has been read.
 */
package org.pelvabex.ksenia.lares.windows.webserver.map;

import java.awt.Color;
import java.awt.EventQueue;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.webserver.maps.ui.KseniaMapHelper;

public class WebserverSizeChecker implements Runnable {

    public static final long STANDARD_WEBSERVER_LEN = 900000;
    public static final long MAX_WEBSERVER_LEN = 2097152;
    
    private Lares device = null;
    private JProgressBar UIElement = null;

    public Lares getDevice() {
        return device;
    }

    public void setDevice(Lares device) {
        this.device = device;
    }

    public JProgressBar getUIElement() {
        return UIElement;
    }

    public void setUIElement(JProgressBar UIElement) {
        this.UIElement = UIElement;
    }
    
    @Override
    public void run() {
        
        
        if(null == device) return;
        if(null == UIElement) return;
        
        File ws = KseniaMapHelper.getDefault(device.getData()).generateMapFile(device.getWebserverConfigObject());
        
        if(null != ws) {
            final long wsLen = ws.length();
            if(ws.exists()) ws.delete();
            
            Runnable r = new Runnable () {
                @Override
                public void run() {
                    UIElement.setMaximum(20971);
                    UIElement.setMinimum(9000);
                    // The bar's value is 20971 - (len - 900000)/100. For len 900000 this gives
                    // 20971, a full bar. For len 2097152 it gives 20971 - 11971 = 9000, an empty
                    // bar.
                    UIElement.setValue((int) (UIElement.getMaximum() - ((wsLen-STANDARD_WEBSERVER_LEN)/100)));
                    
                    // A red border marks files longer than MAX_WEBSERVER_LEN.
                    if(wsLen > MAX_WEBSERVER_LEN) UIElement.setBorder(BorderFactory.createLineBorder(Color.red, 4));
                    else UIElement.setBorder(BorderFactory.createEmptyBorder());
                }
            };
            
            // Swing state changes only on the event thread: the update runs directly there and is
            // queued otherwise.
            if (EventQueue.isDispatchThread()) r.run();
            else SwingUtilities.invokeLater(r);
        }
        
    }

}
