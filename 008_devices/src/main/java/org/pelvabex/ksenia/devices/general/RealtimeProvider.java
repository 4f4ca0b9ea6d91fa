/*
 * Contract for checking and stopping realtime sessions and for switching property change events on
 * or off.
 */
package org.pelvabex.ksenia.devices.general;

public interface RealtimeProvider {

    public boolean isRealtimeRunning();

    public void stopRealtime();
    
    public void setPropertyChangeEvents(boolean on);
    
    public boolean isInternalRealtimeRunning();
    
}
