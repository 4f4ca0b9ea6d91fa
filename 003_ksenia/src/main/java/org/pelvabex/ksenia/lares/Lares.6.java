package org.pelvabex.ksenia.lares;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.SwingUtilities;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.actions.ChiaviLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.CodesGroupOpenAction;
import org.pelvabex.ksenia.lares.actions.CodiciChiaviLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.CodiciLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.EthernetOpenAction;
import org.pelvabex.ksenia.lares.actions.EventiOpenAction;
import org.pelvabex.ksenia.lares.actions.InserimentiOpenAction;
import org.pelvabex.ksenia.lares.actions.LaresOptionsOpenAction;
import org.pelvabex.ksenia.lares.actions.LingueOpenAction;
import org.pelvabex.ksenia.lares.actions.MapsOpenAction;
import org.pelvabex.ksenia.lares.actions.MessaggiOpenAction;
import org.pelvabex.ksenia.lares.actions.OutputsOpenAction;
import org.pelvabex.ksenia.lares.actions.PartitionsOpenAction;
import org.pelvabex.ksenia.lares.actions.PerifericheLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.RTPanelOpenAction;
import org.pelvabex.ksenia.lares.actions.RTPartitionsOpenAction;
import org.pelvabex.ksenia.lares.actions.RTPeripheralsOpenAction;
import org.pelvabex.ksenia.lares.actions.RTUsciteOpenAction;
import org.pelvabex.ksenia.lares.actions.RTWLSPeripheralsOpenAction;
import org.pelvabex.ksenia.lares.actions.RTZoneOpenAction;
import org.pelvabex.ksenia.lares.actions.RegistroOpenAction;
import org.pelvabex.ksenia.lares.actions.RubricaOpenAction;
import org.pelvabex.ksenia.lares.actions.SchedulerOpenAction;
import org.pelvabex.ksenia.lares.actions.SiaOverIPOpenAction;
import org.pelvabex.ksenia.lares.actions.TimedStatesOpenAction;
import org.pelvabex.ksenia.lares.actions.TimersOpenAction;
import org.pelvabex.ksenia.lares.actions.UDEOpenAction;
import org.pelvabex.ksenia.lares.actions.ZoneAndOpenAction;
import org.pelvabex.ksenia.lares.actions.ZoneLaresOpenAction;
import org.pelvabex.ksenia.lares.realtime.RealtimePanel;
import org.pelvabex.ksenia.lares.windows.wls.realtime.RealtimePerifericheWls;
import org.pelvabex.ksenia.lares.windows.wls.realtime.RealtimePerifericheWls1_6;
import org.pelvabex.ksenia.peripherals.ZoneAssignmentHelper;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.spi.navigator.NavigatorLookupHint;
import org.openide.nodes.Node;
import org.openide.windows.TopComponent;

/**
 * Device provider for a Lares panel. It opens and closes the panel's editor and realtime windows,
 * keyed by the device id, and builds the node lists that are loaded for each panel variant.
 */
public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {
    /**
     * The database entity for this device. Its getIdDevices() value is the key used in every
     * per-action window map during close().
     */
    private Devices data;

    /**
     * Section groups of this device. close() empties the list instead of dropping it, so the same
     * list object stays in place after a close.
     */
    private ArrayList<GeneralSectionGroup> _sections = null;
    /**
     * Navigator hint bound to this instance. It is created once per Lares and returned unchanged
     * by getNavigatorLookupHint().
     */
    private org.pelvabex.ksenia.lares.LaresNavigatorLookupHint navigatorLookup = new org.pelvabex.ksenia.lares.LaresNavigatorLookupHint(this);

    /**
     * Tears down everything opened for this device. The key removal runs at once on the calling
     * thread. Window closing and data release are queued on the Swing event thread, so they happen
     * after this method returns.
     */
    public void close() {
        System.out.println("Closing Lares");
        // This step is not deferred, so it has already run by the time any window below is closed.
        removeKeyFromLinkedList();
        // TopComponent.close() and the other Swing work must run on the event dispatch thread,
        // which is why the teardown is queued here.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Each OpenAction keeps a map from device id to its open window. Only this
                // device's entry is removed, so windows belonging to other devices stay open.
                removeAndClose(ChiaviLaresOpenAction._alreadyOpen);
                removeAndClose(CodesGroupOpenAction._alreadyOpen);
                removeAndClose(CodiciLaresOpenAction._alreadyOpen);
                removeAndClose(EthernetOpenAction._alreadyOpen);
                removeAndClose(EventiOpenAction._alreadyOpen);
                removeAndClose(InserimentiOpenAction._alreadyOpen);
                removeAndClose(LaresOptionsOpenAction._alreadyOpen);
                removeAndClose(LingueOpenAction._alreadyOpen);
                removeAndClose(MapsOpenAction._alreadyOpen);
                removeAndClose(MessaggiOpenAction._alreadyOpen);
                removeAndClose(OutputsOpenAction._alreadyOpen);
                removeAndClose(PartitionsOpenAction._alreadyOpen);
                removeAndClose(PerifericheLaresOpenAction._alreadyOpen);
                removeAndClose(RTPanelOpenAction._alreadyOpen);
                removeAndClose(RTPartitionsOpenAction._alreadyOpen);
                removeAndClose(RTPeripheralsOpenAction._alreadyOpen);
                removeAndClose(RTUsciteOpenAction._alreadyOpen);
                removeAndClose(RTZoneOpenAction._alreadyOpen);
                removeAndClose(RTWLSPeripheralsOpenAction._alreadyOpen);
                removeAndClose(RegistroOpenAction._alreadyOpen);
                removeAndClose(RubricaOpenAction._alreadyOpen);
                removeAndClose(SchedulerOpenAction._alreadyOpen);
                removeAndClose(SiaOverIPOpenAction._alreadyOpen);
                removeAndClose(TimersOpenAction._alreadyOpen);
                removeAndClose(ZoneAndOpenAction._alreadyOpen);
                removeAndClose(ZoneLaresOpenAction._alreadyOpen);
                removeAndClose(CodiciChiaviLaresOpenAction._alreadyOpen);
                removeAndClose(UDEOpenAction._alreadyOpen);
                removeAndClose(TimedStatesOpenAction._alreadyOpen);
                // The data-loaded flag is cleared only after every window has been closed. A
                // window that reacts while it is closing still finds the data marked as loaded.
                setDataLoaded(false);
                // The sections are emptied after the windows are gone, so no closing window reads
                // a section that has already been cleared.
                _sections.clear();
                // Listeners receive the change 0 to 1 under "hideNavigator". The old and new
                // values differ so the event is not dropped as a no-change.
                firePropChange("hideNavigator", 0, 1);
                System.gc();
            }
        });
    }

    /**
     * Removes this device's entry from one window map and disposes of it. The entry is taken out
     * before it is closed, so the map never hands out a window that is being closed. If no entry
     * exists, nothing happens.
     */
    private void removeAndClose(HashMap map) {
        try {
            // Lookup by device id. A missing entry gives null and the whole method is skipped.
            Object comp = map.get(getData().getIdDevices());
            if (null != comp) {
                map.remove(getData().getIdDevices());
                // The type checks are independent of one another. An object that matches several
                // types gets every matching cleanup, in this order.
                if (comp instanceof TopComponent) {
                    ((TopComponent) comp).close();
                }
                // Realtime windows also release their internal references, not just close, so they
                // do not keep the device alive.
                if (comp instanceof RealtimePerifericheWls1_6) {
                    ((RealtimePerifericheWls1_6) comp).killReferences();
                }
                if (comp instanceof RealtimePerifericheWls) {
                    ((RealtimePerifericheWls) comp).killReferences();
                }
                if (comp instanceof RealtimePanel) {
                    ((RealtimePanel) comp).killReferences();
                }
                comp = null;
            }
        } catch (Exception ex) {
            // Any exception is caught and only logged. The rest of this entry's cleanup is
            // skipped, but close() goes on to the next map.
            System.out.println("CAST EXCEPTION IN LARES CLOSE ROUTINE");
        }
    }

    /**
     * Prepares the device after it is opened. Two option bits are reset, the point-to-point
     * listener is attached, and on release 5 or later the zone assignment vector is refreshed.
     */
    public void open() {
        System.out.println("Opening Lares");
        // The code assumes that sub-section 2 of the first remote-settings section is a
        // Bit8SubSection. Any other type throws a ClassCastException here.
        Bit8SubSection opts = (Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(2);
        // Bits 0 and 1 are cleared on every open, whatever value was stored.
        opts.setBit0(false);
        opts.setBit1(false);
        // The same listener watches both the remote-settings section and the firmware section, so
        // a change in either one triggers it.
        getRemoteSettings().getSectionAtIndex(0).addPropertyChangeListener(PointToPointListener);
        getDeviceFirm().getSectionAtIndex(0).addPropertyChangeListener(PointToPointListener);
        // Zone assignment is refreshed only when parseRelease gives 5 or more. Lower releases skip
        // it.
        if (parseRelease(getVersion()) >= 5) {
            ZoneAssignmentHelper.updateVector(getData().getIdDevices(), this);
        }
    }

    public NavigatorLookupHint getNavigatorLookupHint() {
        return navigatorLookup;
    }

    /**
     * Node list for the base panel. The array order is the load order: partitions first, then
     * zones, outputs, options, codes, keys and so on, with PIN and RFID last.
     */
    private Node[] getLoadNodes(Lares lares) {
        Node[] codes = new SectionChildren(lares.getCodes()).getNodes();
        // The first code node is the installer code and is excluded. This needs at least one code
        // node. With zero nodes the array size is -1 and a NegativeArraySizeException is thrown.
        // Example: 5 code nodes give 4, copied from indexes 1 to 4.
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);
        // Concatenates the per-section arrays in the listed order. Moving an entry changes the
        // position of every node after it.
        Node[] data = CommonLib.concat(new Node[][]{
                new SectionChildren(lares.getPartitions()).getNodes(),
                new SectionChildren(lares.getArmRequests()).getNodes(),
                //SOURCES
                new SectionChildren(lares.getZones()).getNodes(),
                new SectionChildren(lares.getZonesInAnd()).getNodes(),
                //TARGETS
                new SectionChildren(lares.getOutputs()).getNodes(),
                //Perifériche Main
                new SectionChildren(lares.getPeripheralMap()).getNodes(),
                new SectionChildren(lares.getMainPeripheral()).getNodes(),
                //KeyPadMacro
                new SectionChildren(lares.getKeypadMacros()).getNodes(),
                //Lares options
                new SectionChildren(lares.getPanelOptions()).getNodes(),
                new SectionChildren(lares.getGSMOptions()).getNodes(),
                new SectionChildren(lares.getSIMOptions()).getNodes(),
                new SectionChildren(lares.getVoiceOptions()).getNodes(),
                new SectionChildren(lares.getInstallerData()).getNodes(),
                new SectionChildren(lares.getGPRS()).getNodes(),
                //CODES, installer code excluded
                codesNoInstaller,
                //KEYS
                new SectionChildren(lares.getKeys()).getNodes(),
                // LOCAL VOCAL FAT
                new SectionChildren(lares.getVocalFAT()).getNodes(),
                new SectionChildren(lares.getEthernetParams()).getNodes(),
                new SectionChildren(lares.getEthernetExt()).getNodes(),
                //TIMERSPLAN
                new SectionChildren(lares.getScheduler()).getNodes(),
                new SectionChildren(lares.getSchedulerTimers()).getNodes(),
                //RUBRICA
                new SectionChildren(lares.getPhonebook()).getNodes(),
                
                new SectionChildren(lares.getEvents()).getNodes(),
                new SectionChildren(lares.getTimers()).getNodes(),
                //NUOVI PARAMETRI
                new SectionChildren(lares.getPontisParams()).getNodes(),
                new SectionChildren(lares.getVoloParams()).getNodes(),
                new SectionChildren(lares.getRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getImagoParams()).getNodes(),
                new SectionChildren(lares.getRadiusParams()).getNodes(),
                new SectionChildren(lares.getPinGroupModes()).getNodes(),
                new SectionChildren(lares.getPinGroupNames()).getNodes(),
                new SectionChildren(lares.getGPRSRemoteAssistance()).getNodes(), //Sia
                new SectionChildren(lares.getSiaIPParams()).getNodes(),
                new SectionChildren(lares.getSiaIPEthParams()).getNodes(),
                new SectionChildren(lares.getSiaIPGPRSParams()).getNodes(),
                new SectionChildren(lares.getExtendedEthernet1()).getNodes(),
                new SectionChildren(lares.getGMT()).getNodes(),
                
                //PIN
                new SectionChildren(lares.getPins()).getNodes(),
                //RFID
                new SectionChildren(lares.getRfIDs()).getNodes()
                });
        return data;
    }

    /**
     * Node list for the wireless variant. It matches the base list and adds the WLS table and the
     * Opera key descriptions after GMT, before PIN and RFID.
     */
    private Node[] getLoadNodesWls(Lares lares) {
        Node[] codes = new SectionChildren(lares.getCodes()).getNodes();
        // Same rule as the base list: the installer code at index 0 is dropped, and at least one
        // code node is required.
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);

        // The order is the same as the base list up to GMT, so the shared part lines up across
        // variants.
        Node[] data = CommonLib.concat(new Node[][]{
                //PARTITIONS
                new SectionChildren(lares.getPartitions()).getNodes(),
                //INSERIMENTI RICHIESTI
                new SectionChildren(lares.getArmRequests()).getNodes(),
                //SOURCES
                new SectionChildren(lares.getZones()).getNodes(),
                new SectionChildren(lares.getZonesInAnd()).getNodes(),
                //TARGETS
                new SectionChildren(lares.getOutputs()).getNodes(),
                //Perifériche Main
                new SectionChildren(lares.getPeripheralMap()).getNodes(),
                new SectionChildren(lares.getMainPeripheral()).getNodes(),
                //KeyPadMacro
                new SectionChildren(lares.getKeypadMacros()).getNodes(),
                //Lares options
                new SectionChildren(lares.getPanelOptions()).getNodes(),
                new SectionChildren(lares.getGSMOptions()).getNodes(),
                new SectionChildren(lares.getSIMOptions()).getNodes(),
                new SectionChildren(lares.getVoiceOptions()).getNodes(),
                new SectionChildren(lares.getInstallerData()).getNodes(),
                new SectionChildren(lares.getGPRS()).getNodes(),
                //CODES, installer code excluded
                codesNoInstaller,
                //KEYS
                new SectionChildren(lares.getKeys()).getNodes(),
                // LOCAL VOCAL FAT
                new SectionChildren(lares.getVocalFAT()).getNodes(),
                new SectionChildren(lares.getEthernetParams()).getNodes(),
                new SectionChildren(lares.getEthernetExt()).getNodes(),
                //TIMERSPLAN
                new SectionChildren(lares.getScheduler()).getNodes(),
                new SectionChildren(lares.getSchedulerTimers()).getNodes(),
                //RUBRICA
                new SectionChildren(lares.getPhonebook()).getNodes(),
                
                new SectionChildren(lares.getEvents()).getNodes(),
                new SectionChildren(lares.getTimers()).getNodes(),
                //NUOVI PARAMETRI
                new SectionChildren(lares.getPontisParams()).getNodes(),
                new SectionChildren(lares.getVoloParams()).getNodes(),
                new SectionChildren(lares.getRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getImagoParams()).getNodes(),
                new SectionChildren(lares.getRadiusParams()).getNodes(),
                new SectionChildren(lares.getPinGroupModes()).getNodes(),
                new SectionChildren(lares.getPinGroupNames()).getNodes(),
                new SectionChildren(lares.getGPRSRemoteAssistance()).getNodes(), //Sia
                new SectionChildren(lares.getSiaIPParams()).getNodes(),
                new SectionChildren(lares.getSiaIPEthParams()).getNodes(),
                new SectionChildren(lares.getSiaIPGPRSParams()).getNodes(),
                new SectionChildren(lares.getExtendedEthernet1()).getNodes(),
                new SectionChildren(lares.getGMT()).getNodes(),
                
                new SectionChildren(lares.getWlsTable()).getNodes(),
                
                new SectionChildren(lares.getOperaKeyDescriptions()).getNodes(),
                //PIN
                new SectionChildren(lares.getPins()).getNodes(),
                //RFID
                new SectionChildren(lares.getRfIDs()).getNodes()
                });
        return data;
    }

    /**
     * Node list for the IMQ variant. It is the wireless list plus the emergency call and Options2
     * sections, placed before PIN and RFID.
     */
    private Node[] getLoadNodesIMQ(Lares lares) {
        Node[] codes = new SectionChildren(lares.getCodes()).getNodes();
        // The installer code at index 0 is dropped. With 3 code nodes, 2 remain.
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);

        // Variant-specific sections come after GMT and the WLS and Opera entries. PIN and RFID
        // stay at the end.
        Node[] data = CommonLib.concat(new Node[][]{
                //PARTITIONS
                new SectionChildren(lares.getPartitions()).getNodes(),
                //INSERIMENTI RICHIESTI
                new SectionChildren(lares.getArmRequests()).getNodes(),
                //SOURCES
                new SectionChildren(lares.getZones()).getNodes(),
                new SectionChildren(lares.getZonesInAnd()).getNodes(),
                //TARGETS
                new SectionChildren(lares.getOutputs()).getNodes(),
                //Perifériche Main
                new SectionChildren(lares.getPeripheralMap()).getNodes(),
                new SectionChildren(lares.getMainPeripheral()).getNodes(),
                //KeyPadMacro
                new SectionChildren(lares.getKeypadMacros()).getNodes(),
                //Lares options
                new SectionChildren(lares.getPanelOptions()).getNodes(),
                new SectionChildren(lares.getGSMOptions()).getNodes(),
                new SectionChildren(lares.getSIMOptions()).getNodes(),
                new SectionChildren(lares.getVoiceOptions()).getNodes(),
                new SectionChildren(lares.getInstallerData()).getNodes(),
                new SectionChildren(lares.getGPRS()).getNodes(),
                //CODES, installer code excluded
                codesNoInstaller,
                //KEYS
                new SectionChildren(lares.getKeys()).getNodes(),
                // LOCAL VOCAL FAT
                new SectionChildren(lares.getVocalFAT()).getNodes(),
                new SectionChildren(lares.getEthernetParams()).getNodes(),
                new SectionChildren(lares.getEthernetExt()).getNodes(),
                //TIMERSPLAN
                new SectionChildren(lares.getScheduler()).getNodes(),
                new SectionChildren(lares.getSchedulerTimers()).getNodes(),
                //RUBRICA
                new SectionChildren(lares.getPhonebook()).getNodes(),
                
                new SectionChildren(lares.getEvents()).getNodes(),
                new SectionChildren(lares.getTimers()).getNodes(),
                //NUOVI PARAMETRI
                new SectionChildren(lares.getPontisParams()).getNodes(),
                new SectionChildren(lares.getVoloParams()).getNodes(),
                new SectionChildren(lares.getRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getImagoParams()).getNodes(),
                new SectionChildren(lares.getRadiusParams()).getNodes(),
                new SectionChildren(lares.getPinGroupModes()).getNodes(),
                new SectionChildren(lares.getPinGroupNames()).getNodes(),
                new SectionChildren(lares.getGPRSRemoteAssistance()).getNodes(), //Sia
                new SectionChildren(lares.getSiaIPParams()).getNodes(),
                new SectionChildren(lares.getSiaIPEthParams()).getNodes(),
                new SectionChildren(lares.getSiaIPGPRSParams()).getNodes(),
                new SectionChildren(lares.getExtendedEthernet1()).getNodes(),
                new SectionChildren(lares.getGMT()).getNodes(),
                
                new SectionChildren(lares.getWlsTable()).getNodes(),
                
                new SectionChildren(lares.getOperaKeyDescriptions()).getNodes(),
                new SectionChildren(lares.getEmergencyCall()).getNodes(),
                new SectionChildren(lares.getOptions2()).getNodes(),
                //PIN
                new SectionChildren(lares.getPins()).getNodes(),
                //RFID
                new SectionChildren(lares.getRfIDs()).getNodes()
                });
        return data;
    }
    
    /**
     * Node list for the 1_5 variant. It follows the IMQ list up to Options2, then ends with the
     * SIA codes and has no PIN or RFID sections.
     */
    private Node[] getLoadNodes1_5(Lares lares) {
        Node[] codes = new SectionChildren(lares.getCodes()).getNodes();
        // The installer code at index 0 is excluded here as well. An empty codes section throws a
        // NegativeArraySizeException.
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);

        // SIA codes are the last block. This list contains no PIN or RFID nodes.
        Node[] data = CommonLib.concat(new Node[][]{
                //PARTITIONS
                new SectionChildren(lares.getPartitions()).getNodes(),
                //INSERIMENTI RICHIESTI
                new SectionChildren(lares.getArmRequests()).getNodes(),
                //SOURCES
                new SectionChildren(lares.getZones()).getNodes(),
                new SectionChildren(lares.getZonesInAnd()).getNodes(),
                //TARGETS
                new SectionChildren(lares.getOutputs()).getNodes(),
                //Perifériche Main
                new SectionChildren(lares.getPeripheralMap()).getNodes(),
                new SectionChildren(lares.getMainPeripheral()).getNodes(),
                //KeyPadMacro
                new SectionChildren(lares.getKeypadMacros()).getNodes(),
                //Lares options
                new SectionChildren(lares.getPanelOptions()).getNodes(),
                new SectionChildren(lares.getGSMOptions()).getNodes(),
                new SectionChildren(lares.getSIMOptions()).getNodes(),
                new SectionChildren(lares.getVoiceOptions()).getNodes(),
                new SectionChildren(lares.getInstallerData()).getNodes(),
                new SectionChildren(lares.getGPRS()).getNodes(),
                //CODES, installer code excluded
                codesNoInstaller,
                //KEYS
                new SectionChildren(lares.getKeys()).getNodes(),
                // LOCAL VOCAL FAT
                new SectionChildren(lares.getVocalFAT()).getNodes(),
                new SectionChildren(lares.getEthernetParams()).getNodes(),
                new SectionChildren(lares.getEthernetExt()).getNodes(),
                //TIMERSPLAN
                new SectionChildren(lares.getScheduler()).getNodes(),
                new SectionChildren(lares.getSchedulerTimers()).getNodes(),
                //RUBRICA
                new SectionChildren(lares.getPhonebook()).getNodes(),
                
                new SectionChildren(lares.getEvents()).getNodes(),
                new SectionChildren(lares.getTimers()).getNodes(),
                //NUOVI PARAMETRI
                new SectionChildren(lares.getPontisParams()).getNodes(),
                new SectionChildren(lares.getVoloParams()).getNodes(),
                new SectionChildren(lares.getRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getImagoParams()).getNodes(),
                new SectionChildren(lares.getRadiusParams()).getNodes(),
                new SectionChildren(lares.getPinGroupModes()).getNodes(),
                new SectionChildren(lares.getPinGroupNames()).getNodes(),
                new SectionChildren(lares.getGPRSRemoteAssistance()).getNodes(), //Sia
                new SectionChildren(lares.getSiaIPParams()).getNodes(),
                new SectionChildren(lares.getSiaIPEthParams()).getNodes(),
                new SectionChildren(lares.getSiaIPGPRSParams()).getNodes(),
                new SectionChildren(lares.getExtendedEthernet1()).getNodes(),
                new SectionChildren(lares.getGMT()).getNodes(),
                
                new SectionChildren(lares.getWlsTable()).getNodes(),
                
                new SectionChildren(lares.getOperaKeyDescriptions()).getNodes(),
                new SectionChildren(lares.getEmergencyCall()).getNodes(),
                new SectionChildren(lares.getOptions2()).getNodes(),
                new SectionChildren(lares.getSiaCodes()).getNodes()
                });
        return data;
    }

}
