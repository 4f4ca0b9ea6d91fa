package org.pelvabex.ksenia.lares;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.windows.FileChooser;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;

public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport,
        Authenticable, DeviceTemplateAble {

    public static final String SUB_GSM_SIM_OPTIONS_PIN = rb.getString("SUB_GSM_SIM_OPTIONS_PIN");
    public static final String SUB_CUST_DATA_CODE = rb.getString("SUB_CUST_DATA_CODE");
    public static final String SUB_CUST_DATA_NAME = rb.getString("SUB_CUST_DATA_NAME");
    public static final String SUB_ETHERNET_MAC_ADDRESS = rb.getString("SUB_ETHERNET_MAC_ADDRESS");
    public static final String SUB_ETHERNET_OPTIONS = rb.getString("SUB_ETHERNET_OPTIONS");
    public static final String SUB_ETHERNET_EXT_OPTS = rb.getString("SUB_ETHERNET_EXT_OPTS");

    private Devices data;

    /**
     * Builds the full send list for release 6. It writes the customer code and name, the fixed MAC
     * bytes, two Ethernet option bits and both SIM PINs into this device's sections, then
     * concatenates their nodes. These writes change the sections themselves, not copies.
     */
    private Node[] getSendNodesIMQ(final Lares lares) {
        GeneralSectionGroup custData = lares.getCustomerData();
        // The customer code and the device name are copied from the stored device record into the
        // customer data section before it is turned into nodes.
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_CODE).setValue(lares.getData().getCustomersIDcustomers().getCustomercode());
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_NAME).setValue(lares.getData().getName());
        ByteArraySubSection mac = (ByteArraySubSection) lares.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_MAC_ADDRESS);
        // All six MAC bytes are overwritten with fixed values on every send, so whatever MAC the
        // section held before is replaced.
        mac.setByte0(0);
        mac.setByte1(4);
        mac.setByte2(0xA3);
        mac.setByte3(0);
        mac.setByte4(0);
        mac.setByte5(0);
        Bit8SubSection opts = (Bit8SubSection) lares.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_OPTIONS);
        // Only bits 4 and 5 of the Ethernet options byte are forced: 4 cleared and 5 set. The
        // other bits keep their current values.
        opts.setBit4(false);
        opts.setBit5(true);
        // Each of the four chars is 0xFF. The same four-char string is written as the PIN of both
        // SIM sections, at index 0 and index 1.
        char[] empty = {255, 255, 255, 255};
        lares.getSIMOptions().getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        lares.getSIMOptions().getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        //Leave out the first code
        Node[] nodes = new SectionChildren(lares.getCodes()).getNodes();
        // Precondition: the codes group must yield at least one node. With zero nodes the length
        // becomes -1 and the array allocation throws NegativeArraySizeException. Example: 5 code
        // nodes give 4, copied from index 1 onward.
        Node[] newNodes = new Node[nodes.length - 1];
        System.arraycopy(nodes, 1, newNodes, 0, newNodes.length);
        Node[] data = CommonLib.concat(
                new SectionChildren(custData).getNodes(),
                new SectionChildren(lares.getPartitions()).getNodes(),
                new SectionChildren(lares.getArmRequests()).getNodes(),
                new SectionChildren(lares.getZones()).getNodes(),
                new SectionChildren(lares.getZonesInAnd()).getNodes(),
                new SectionChildren(lares.getOutputs()).getNodes(),
                new SectionChildren(lares.getPeripheralMap()).getNodes(),
                new SectionChildren(lares.getMainPeripheral()).getNodes(),
                new SectionChildren(lares.getKeypadMacros()).getNodes(),
                new SectionChildren(lares.getPanelOptions()).getNodes(),
                new SectionChildren(lares.getGSMOptions()).getNodes(),
                new SectionChildren(lares.getSIMOptions()).getNodes(),
                new SectionChildren(lares.getVoiceOptions()).getNodes(),
                new SectionChildren(lares.getInstallerData()).getNodes(),
                new SectionChildren(lares.getGPRS()).getNodes(),
                newNodes, //Codes without the first one
                new SectionChildren(lares.getKeys()).getNodes(),
                new SectionChildren(lares.getVocalFAT()).getNodes(),
                new SectionChildren(lares.getEthernetParams()).getNodes(),
                new SectionChildren(lares.getEthernetExt()).getNodes(),
                new SectionChildren(lares.getScheduler()).getNodes(),
                new SectionChildren(lares.getSchedulerTimers()).getNodes(),
                new SectionChildren(lares.getPhonebook()).getNodes(),
                new SectionChildren(lares.getEvents()).getNodes(),
                new SectionChildren(lares.getTimers()).getNodes(),
                new SectionChildren(lares.getPontisParams()).getNodes(),
                new SectionChildren(lares.getVoloParams()).getNodes(),
                new SectionChildren(lares.getRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getImagoParams()).getNodes(),
                new SectionChildren(lares.getRadiusParams()).getNodes(),
                new SectionChildren(lares.getPinGroupModes()).getNodes(),
                new SectionChildren(lares.getPinGroupNames()).getNodes(),
                new SectionChildren(lares.getGPRSRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getSiaIPParams()).getNodes(),
                new SectionChildren(lares.getSiaIPEthParams()).getNodes(),
                new SectionChildren(lares.getSiaIPGPRSParams()).getNodes(),
                new SectionChildren(lares.getExtendedEthernet1()).getNodes(),
                new SectionChildren(lares.getGMT()).getNodes(),
                new SectionChildren(lares.getWlsTable()).getNodes(),
                new SectionChildren(lares.getOperaKeyDescriptions()).getNodes(),
                new SectionChildren(lares.getEmergencyCall()).getNodes(),
                new SectionChildren(lares.getOptions2()).getNodes());
        // Vocal message nodes are always appended after the section groups, ahead of any SSL
        // nodes.
        data = CommonLib.concat(data, lares.getVocalMessagesNodes(false));
        final Bit16SubSection extOpts = (Bit16SubSection) getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_OPTS);
        // The SSL certificate nodes, followed by a single node for the HTTPS keys, are sent only
        // when bit 1 of the extended Ethernet options is set.
        if (extOpts.getBit1()) {
            data = CommonLib.concat(data, getSSLCertificateNodes(), new Node[]{new SectionNode(getHTTPSkeys(), Lookups.singleton(getHTTPSkeys()))});
        }
        return data;
    }

    /**
     * Send list for release 7. It is the release 6 list with the SIA codes group appended after
     * the second options group.
     */
    private Node[] getSendNodes1_5(final Lares lares) {
        GeneralSectionGroup custData = lares.getCustomerData();
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_CODE).setValue(lares.getData().getCustomersIDcustomers().getCustomercode());
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_NAME).setValue(lares.getData().getName());
        ByteArraySubSection mac = (ByteArraySubSection) lares.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_MAC_ADDRESS);
        mac.setByte0(0);
        mac.setByte1(4);
        mac.setByte2(0xA3);
        mac.setByte3(0);
        mac.setByte4(0);
        mac.setByte5(0);
        Bit8SubSection opts = (Bit8SubSection) lares.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_OPTIONS);
        opts.setBit4(false);
        opts.setBit5(true);
        char[] empty = {255, 255, 255, 255};
        lares.getSIMOptions().getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        lares.getSIMOptions().getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        //Leave out the first code
        Node[] nodes = new SectionChildren(lares.getCodes()).getNodes();
        // The same precondition applies here: the codes group needs at least one node, and the
        // node at index 0 is always dropped.
        Node[] newNodes = new Node[nodes.length - 1];
        System.arraycopy(nodes, 1, newNodes, 0, newNodes.length);
        Node[] data = CommonLib.concat(
                new SectionChildren(custData).getNodes(),
                new SectionChildren(lares.getPartitions()).getNodes(),
                new SectionChildren(lares.getArmRequests()).getNodes(),
                new SectionChildren(lares.getZones()).getNodes(),
                new SectionChildren(lares.getZonesInAnd()).getNodes(),
                new SectionChildren(lares.getOutputs()).getNodes(),
                new SectionChildren(lares.getPeripheralMap()).getNodes(),
                new SectionChildren(lares.getMainPeripheral()).getNodes(),
                new SectionChildren(lares.getKeypadMacros()).getNodes(),
                new SectionChildren(lares.getPanelOptions()).getNodes(),
                new SectionChildren(lares.getGSMOptions()).getNodes(),
                new SectionChildren(lares.getSIMOptions()).getNodes(),
                new SectionChildren(lares.getVoiceOptions()).getNodes(),
                new SectionChildren(lares.getInstallerData()).getNodes(),
                new SectionChildren(lares.getGPRS()).getNodes(),
                newNodes, //Codes without the first one
                new SectionChildren(lares.getKeys()).getNodes(),
                new SectionChildren(lares.getVocalFAT()).getNodes(),
                new SectionChildren(lares.getEthernetParams()).getNodes(),
                new SectionChildren(lares.getEthernetExt()).getNodes(),
                new SectionChildren(lares.getScheduler()).getNodes(),
                new SectionChildren(lares.getSchedulerTimers()).getNodes(),
                new SectionChildren(lares.getPhonebook()).getNodes(),
                new SectionChildren(lares.getEvents()).getNodes(),
                new SectionChildren(lares.getTimers()).getNodes(),
                new SectionChildren(lares.getPontisParams()).getNodes(),
                new SectionChildren(lares.getVoloParams()).getNodes(),
                new SectionChildren(lares.getRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getImagoParams()).getNodes(),
                new SectionChildren(lares.getRadiusParams()).getNodes(),
                new SectionChildren(lares.getPinGroupModes()).getNodes(),
                new SectionChildren(lares.getPinGroupNames()).getNodes(),
                new SectionChildren(lares.getGPRSRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getSiaIPParams()).getNodes(),
                new SectionChildren(lares.getSiaIPEthParams()).getNodes(),
                new SectionChildren(lares.getSiaIPGPRSParams()).getNodes(),
                new SectionChildren(lares.getExtendedEthernet1()).getNodes(),
                new SectionChildren(lares.getGMT()).getNodes(),
                new SectionChildren(lares.getWlsTable()).getNodes(),
                new SectionChildren(lares.getOperaKeyDescriptions()).getNodes(),
                new SectionChildren(lares.getEmergencyCall()).getNodes(),
                new SectionChildren(lares.getOptions2()).getNodes(),
                new SectionChildren(lares.getSiaCodes()).getNodes());
        data = CommonLib.concat(data, lares.getVocalMessagesNodes(false));
        final Bit16SubSection extOpts = (Bit16SubSection) getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_OPTS);
        if (extOpts.getBit1()) {
            data = CommonLib.concat(data, getSSLCertificateNodes(), new Node[]{new SectionNode(getHTTPSkeys(), Lookups.singleton(getHTTPSkeys()))});
        }
        return data;
    }

    /**
     * Release 8 default: the vocal FAT group is included in the send list.
     */
    private Node[] getSendNodes1_6(final Lares lares) {
        return getSendNodes1_6(lares, true);
    }

    /**
     * Send list for release 8. When writeVocalFat is false, the vocal FAT group is left out, and
     * the groups after it move up in the send order.
     */
    private Node[] getSendNodes1_6(final Lares lares, final boolean writeVocalFat) {
        GeneralSectionGroup custData = lares.getCustomerData();
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_CODE).setValue(lares.getData().getCustomersIDcustomers().getCustomercode());
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_NAME).setValue(lares.getData().getName());
        ByteArraySubSection mac = (ByteArraySubSection) lares.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_MAC_ADDRESS);
        mac.setByte0(0);
        mac.setByte1(4);
        mac.setByte2(0xA3);
        mac.setByte3(0);
        mac.setByte4(0);
        mac.setByte5(0);
        Bit8SubSection opts = (Bit8SubSection) lares.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_OPTIONS);
        opts.setBit4(false);
        opts.setBit5(true);
        char[] empty = {255, 255, 255, 255};
        lares.getSIMOptions().getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        lares.getSIMOptions().getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        //Leave out the first code
        Node[] nodes = new SectionChildren(lares.getCodes()).getNodes();
        // The same precondition applies here: an empty codes group throws instead of producing an
        // empty array. The first code node is never part of what is sent.
        Node[] newNodes = new Node[nodes.length - 1];
        System.arraycopy(nodes, 1, newNodes, 0, newNodes.length);
        Node[] data = CommonLib.concat(
                new SectionChildren(custData).getNodes(),
                new SectionChildren(lares.getPartitions()).getNodes(),
                new SectionChildren(lares.getArmRequests()).getNodes(),
                new SectionChildren(lares.getZones()).getNodes(),
                new SectionChildren(lares.getZonesInAnd()).getNodes(),
                new SectionChildren(lares.getOutputs()).getNodes(),
                new SectionChildren(lares.getPeripheralMap()).getNodes(),
                new SectionChildren(lares.getMainPeripheral()).getNodes(),
                new SectionChildren(lares.getKeypadMacros()).getNodes(),
                new SectionChildren(lares.getPanelOptions()).getNodes(),
                new SectionChildren(lares.getGSMOptions()).getNodes(),
                new SectionChildren(lares.getSIMOptions()).getNodes(),
                new SectionChildren(lares.getVoiceOptions()).getNodes(),
                new SectionChildren(lares.getInstallerData()).getNodes(),
                new SectionChildren(lares.getGPRS()).getNodes(),
                newNodes, //Codes without the first one
                new SectionChildren(lares.getKeys()).getNodes());
        // The list is built in two parts so that the vocal FAT group can be omitted without
        // disturbing the order of the groups on either side of it.
        if (writeVocalFat) {
            data = CommonLib.concat(data, new SectionChildren(lares.getVocalFAT()).getNodes());
        }
        data = CommonLib.concat(data,
                new SectionChildren(lares.getEthernetParams()).getNodes(),
                new SectionChildren(lares.getEthernetExt()).getNodes(),
                new SectionChildren(lares.getScheduler()).getNodes(),
                new SectionChildren(lares.getSchedulerTimers()).getNodes(),
                new SectionChildren(lares.getPhonebook()).getNodes(),
                new SectionChildren(lares.getEvents()).getNodes(),
                new SectionChildren(lares.getTimers()).getNodes(),
                new SectionChildren(lares.getPontisParams()).getNodes(),
                new SectionChildren(lares.getVoloParams()).getNodes(),
                new SectionChildren(lares.getRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getImagoParams()).getNodes(),
                new SectionChildren(lares.getRadiusParams()).getNodes(),
                new SectionChildren(lares.getPinGroupNames()).getNodes(),
                new SectionChildren(lares.getGPRSRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getSiaIPParams()).getNodes(),
                new SectionChildren(lares.getSiaIPEthParams()).getNodes(),
                new SectionChildren(lares.getSiaIPGPRSParams()).getNodes(),
                new SectionChildren(lares.getExtendedEthernet1()).getNodes(),
                new SectionChildren(lares.getGMT()).getNodes(),
                new SectionChildren(lares.getWlsTable()).getNodes(),
                new SectionChildren(lares.getOperaKeyDescriptions()).getNodes(),
                new SectionChildren(lares.getEmergencyCall()).getNodes(),
                new SectionChildren(lares.getOptions2()).getNodes(),
                new SectionChildren(lares.getSiaCodes()).getNodes(),
                new SectionChildren(lares.getWlsImagoOptions()).getNodes(),
                new SectionChildren(lares.getMicroevents()).getNodes(),
                new SectionChildren(lares.getNewTimers()).getNodes(),
                new SectionChildren(lares.getMicroevents()).getNodes(),
                new SectionChildren(lares.getUDENames()).getNodes());
        // Vocal messages always follow the section groups, whether or not the vocal FAT group was
        // included.
        data = CommonLib.concat(data, lares.getVocalMessagesNodes(false));
        final Bit16SubSection extOpts = (Bit16SubSection) getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_OPTS);
        if (extOpts.getBit1()) {
            data = CommonLib.concat(data, getSSLCertificateNodes(), new Node[]{new SectionNode(getHTTPSkeys(), Lookups.singleton(getHTTPSkeys()))});
        }
        return data;
    }

    @Override
    public void performSendAllAction(final PropertyChangeListener pcs, boolean toFile) {
        if (this != null) {
            // Each send begins with this flag cleared. For release 8 and above, the live-send
            // branch below raises it only for the duration of the write.
            NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", false);

            // Linked-section lists for zones and outputs are emptied before any send nodes are
            // built, so nothing collected by an earlier send carries over.
            getZonesLinkedSections().clear();
            getOutputsLinkedSections().clear();
            // Ethernet parameters are checked before the node arrays are assembled, so the
            // sections below are read after that check has run.
            this.checkEthernetParams();
            Node[] data = null;
            // Release numbers 5 to 8 each pick their own node layout. Any other value, lower or
            // higher, falls back to getSendNodes. The node order inside each layout is the order
            // handed to the protocol lookup, so reordering groups changes what gets written.
            switch (parseRelease(this.getVersion())) {
                case 5:
                    data = getSendNodesWls(this);
                    break;
                case 6:
                    data = getSendNodesIMQ(this);
                    break;
                case 7:
                    data = getSendNodes1_5(this);
                    break;
                case 8:
                    data = getSendNodes1_6(this);
                    break;
                default:
                    data = getSendNodes(this);
                    break;
            }
            // SIM expirations are adjusted only on a live send to a release of 8 or above. A file
            // export leaves them untouched.
            if (parseRelease(this.getVersion()) >= 8 && !toFile)
            {
                adjustSimExpirations();
            }

            // Every node goes into one fixed lookup, in array order. That same lookup serves both
            // file export and the serial write.
            final Lookup toPtotocol = Lookups.fixed((Object[]) data);
            if (toFile) {
                try {
                    // When exporting to a file, any IOException is reported and swallowed. The
                    // method then returns normally, with nothing sent to the device.
                    ProtocolHelper.getDefault(toPtotocol, false).writeToFile(FileChooser.getFileName());
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else {
                if (this.parseRelease(this.getVersion()) >= 8) {
                    // The current value is saved before forcing the flag on and is put back after
                    // the write, so a send from here leaves the preference as it found it. If
                    // writeData throws, the restore is skipped and the flag stays true.
                    boolean oldAvoidRequest = NbPreferences.forModule(ProtocolHelper.class).getBoolean("AvoidCodeRequest", false);
                    NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", true);
                    ConnectedSerialDevices.writeData(this, toPtotocol, false, false, -1, 0, null);
                    NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", oldAvoidRequest);
                } else {
                    ConnectedSerialDevices.writeData(this, toPtotocol, false, false, -1, 0, null);
                }
            }
        }
    }
}
