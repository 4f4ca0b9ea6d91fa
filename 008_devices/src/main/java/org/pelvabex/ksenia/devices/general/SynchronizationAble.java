/*
 * Looked up on nodes by SynchDataAction, which calls only performSynchronization. The rest exposes
 * the device, synch and backup device accessors, a synchronizing flag, and loaders taking server
 * data.
 */
package org.pelvabex.ksenia.devices.general;

public interface SynchronizationAble {
    
    public boolean isSynchronizing();
    
    public void setSynchronizing(boolean flag);
    
    public GeneralDeviceProvider getBackupDevice(GeneralDeviceProvider asynchyDevice);
    
    public GeneralDeviceProvider getDevice();

    public GeneralDeviceProvider getSynchDevice();
    
    public void LoadInBackup(GeneralDeviceProvider serverData);
    
    public void LoadBackupInSynch(GeneralDeviceProvider ServerData);
    
    public void performSynchronization();
}
