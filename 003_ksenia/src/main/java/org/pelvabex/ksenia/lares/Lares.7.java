package org.pelvabex.ksenia.lares;
import java.beans.PropertyChangeListener;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.RequestProcessor;
import org.openide.util.lookup.Lookups;

/**
 * This is the panel model. It provides the node lists for loading and sending, and it reads voice
 * messages into the local message store.
 */
public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {

    /**
     * These keys are read from the resource bundle and used to look up subsections by name.
     * Changing a bundle entry changes which subsection is found.
     */
    public static final String SUB_GSM_SIM_OPTIONS_PIN = rb.getString("SUB_GSM_SIM_OPTIONS_PIN");
    public static final String SUB_CUST_DATA_CODE = rb.getString("SUB_CUST_DATA_CODE");
    public static final String SUB_CUST_DATA_NAME = rb.getString("SUB_CUST_DATA_NAME");
    public static final String SUB_ETHERNET_MAC_ADDRESS = rb.getString("SUB_ETHERNET_MAC_ADDRESS");
    public static final String SUB_ETHERNET_OPTIONS = rb.getString("SUB_ETHERNET_OPTIONS");
    public static final String SUB_ETHERNET_EXT_OPTS = rb.getString("SUB_ETHERNET_EXT_OPTS");

    private Devices data;

    /**
     * This builds the nodes to load for this variant. It includes pin group modes, pins and RF
     * IDs, which getLoadNodes1_6 does not list.
     */
    private Node [] getLoadNodes1_5_PinTags(Lares s) {
        Node[] codes = new SectionChildren(s.getCodes()).getNodes();
        // The first entry of the code list is left out, and the rest are copied in order. This
        // requires at least one code; with none, the array size would be -1 and the allocation
        // would throw.
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);
        // The concatenation order sets the order in which sections are processed. Reordering
        // entries changes the sequence of protocol operations.
        Node [] data =  CommonLib.concat(new Node [][] { 
                                                            new SectionChildren(s.getPartitions()).getNodes(),
                                                            new SectionChildren(s.getArmRequests()).getNodes(),
                                                            new SectionChildren(s.getZones()).getNodes(),
                                                            new SectionChildren(s.getZonesInAnd()).getNodes(),
                                                            new SectionChildren(s.getOutputs()).getNodes(),
                                                            new SectionChildren(s.getPeripheralMap()).getNodes(),
                                                            new SectionChildren(s.getMainPeripheral()).getNodes(),
                                                            new SectionChildren(s.getKeypadMacros()).getNodes(),
                                                            new SectionChildren(s.getPanelOptions()).getNodes(),
                                                            new SectionChildren(s.getGSMOptions()).getNodes(),
                                                            new SectionChildren(s.getSIMOptions()).getNodes(),
                                                            new SectionChildren(s.getVoiceOptions()).getNodes(),
                                                            new SectionChildren(s.getInstallerData()).getNodes(),
                                                            new SectionChildren(s.getGPRS()).getNodes(),
                                                            codesNoInstaller,
                                                            new SectionChildren(s.getKeys()).getNodes(),
                                                            new SectionChildren(s.getVocalFAT()).getNodes(),
                                                            new SectionChildren(s.getEthernetParams()).getNodes(),
                                                            new SectionChildren(s.getEthernetExt()).getNodes(),
                                                            new SectionChildren(s.getScheduler()).getNodes(),
                                                            new SectionChildren(s.getSchedulerTimers()).getNodes(),
                                                            new SectionChildren(s.getPhonebook()).getNodes(),
                                                            new SectionChildren(s.getEvents()).getNodes(),
                                                            new SectionChildren(s.getTimers()).getNodes(),
                                                            new SectionChildren(s.getPontisParams()).getNodes(),
                                                            new SectionChildren(s.getVoloParams()).getNodes(),
                                                            new SectionChildren(s.getRemoteAssistance()).getNodes(), 
                                                            new SectionChildren(s.getImagoParams()).getNodes(), 
                                                            new SectionChildren(s.getRadiusParams()).getNodes(),
                                                            new SectionChildren(s.getPinGroupModes()).getNodes(),
                                                            new SectionChildren(s.getPinGroupNames()).getNodes(),
                                                            new SectionChildren(s.getGPRSRemoteAssistance()).getNodes(),
                                                            new SectionChildren(s.getSiaIPParams()).getNodes(),
                                                            new SectionChildren(s.getSiaIPEthParams()).getNodes(),
                                                            new SectionChildren(s.getSiaIPGPRSParams()).getNodes(),
                                                            new SectionChildren(s.getExtendedEthernet1()).getNodes(),
                                                            new SectionChildren(s.getGMT()).getNodes(),
                                                            new SectionChildren(s.getWlsTable()).getNodes(),
                                                            new SectionChildren(s.getOperaKeyDescriptions()).getNodes(),
                                                            new SectionChildren(s.getEmergencyCall()).getNodes(),
                                                            new SectionChildren(s.getOptions2()).getNodes(),
                                                            new SectionChildren(s.getSiaCodes()).getNodes(), 
                                                            new SectionChildren(s.getPins()).getNodes(),
                                                            new SectionChildren(s.getRfIDs()).getNodes()
                                                        });
        
        return data;
    }
    
    /**
     * This list differs from getLoadNodes1_5_PinTags. It has no pin group modes, pins or RF IDs,
     * and it adds the Wls Imago options, microevents, new timers and UDE names.
     */
    private Node [] getLoadNodes1_6(Lares s) {
        Node[] codes = new SectionChildren(s.getCodes()).getNodes();
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);
        Node [] data =  CommonLib.concat(new Node [][] { 
                                                            new SectionChildren(s.getPartitions()).getNodes(),
                                                            new SectionChildren(s.getArmRequests()).getNodes(),
                                                            new SectionChildren(s.getZones()).getNodes(),
                                                            new SectionChildren(s.getZonesInAnd()).getNodes(),
                                                            new SectionChildren(s.getOutputs()).getNodes(),
                                                            new SectionChildren(s.getPeripheralMap()).getNodes(),
                                                            new SectionChildren(s.getMainPeripheral()).getNodes(),
                                                            new SectionChildren(s.getKeypadMacros()).getNodes(),
                                                            new SectionChildren(s.getPanelOptions()).getNodes(),
                                                            new SectionChildren(s.getGSMOptions()).getNodes(),
                                                            new SectionChildren(s.getSIMOptions()).getNodes(),
                                                            new SectionChildren(s.getVoiceOptions()).getNodes(),
                                                            new SectionChildren(s.getInstallerData()).getNodes(),
                                                            new SectionChildren(s.getGPRS()).getNodes(),
                                                            codesNoInstaller,
                                                            new SectionChildren(s.getKeys()).getNodes(),
                                                            new SectionChildren(s.getVocalFAT()).getNodes(),
                                                            new SectionChildren(s.getEthernetParams()).getNodes(),
                                                            new SectionChildren(s.getEthernetExt()).getNodes(),
                                                            new SectionChildren(s.getScheduler()).getNodes(),
                                                            new SectionChildren(s.getSchedulerTimers()).getNodes(),
                                                            new SectionChildren(s.getPhonebook()).getNodes(),
                                                            new SectionChildren(s.getEvents()).getNodes(),
                                                            new SectionChildren(s.getTimers()).getNodes(),
                                                            new SectionChildren(s.getPontisParams()).getNodes(),
                                                            new SectionChildren(s.getVoloParams()).getNodes(),
                                                            new SectionChildren(s.getRemoteAssistance()).getNodes(), 
                                                            new SectionChildren(s.getImagoParams()).getNodes(), 
                                                            new SectionChildren(s.getRadiusParams()).getNodes(),
                                                            new SectionChildren(s.getPinGroupNames()).getNodes(),
                                                            new SectionChildren(s.getGPRSRemoteAssistance()).getNodes(),
                                                            new SectionChildren(s.getSiaIPParams()).getNodes(),
                                                            new SectionChildren(s.getSiaIPEthParams()).getNodes(),
                                                            new SectionChildren(s.getSiaIPGPRSParams()).getNodes(),
                                                            new SectionChildren(s.getExtendedEthernet1()).getNodes(),
                                                            new SectionChildren(s.getGMT()).getNodes(),
                                                            new SectionChildren(s.getWlsTable()).getNodes(),
                                                            new SectionChildren(s.getOperaKeyDescriptions()).getNodes(),
                                                            new SectionChildren(s.getEmergencyCall()).getNodes(),
                                                            new SectionChildren(s.getOptions2()).getNodes(),
                                                            new SectionChildren(s.getSiaCodes()).getNodes(),
                                                            new SectionChildren(s.getWlsImagoOptions()).getNodes(),
                                                            new SectionChildren(s.getMicroevents()).getNodes(),
                                                            new SectionChildren(s.getNewTimers()).getNodes(),
                                                            new SectionChildren(s.getMicroevents()).getNodes(),
                                                            new SectionChildren(s.getUDENames()).getNodes()
                                                            
                                                        });
        
        return data;
    }
    
    /**
     * This overload passes false as the third argument.
     */
    public void performLoadAllAction(PropertyChangeListener pcs, boolean asynchronous) {
        performLoadAllAction(pcs, asynchronous, false);
    }

    private void internalReadMessages() {
        Lares panel = Lares.this;
        
        // While messages are read, the PlugAndPlayLock preference is held true. The finally block
        // resets it together with the reading flag and the assigned port, so an exception cannot
        // leave them set.
        try 
        { 
         
            NbPreferences.forModule(ProtocolHelper.class).putBoolean("PlugAndPlayLock", true);

            this.setReading_writing_messages(true);

            // This is the all-0xFF default for a 128-byte chunk. A chunk whose content still
            // equals it is treated as default and is not requested from the panel.
            byte[] def = new byte[128];
            for (int i = 0; i < def.length; i++) {
                def[i] = (byte) 0xFF;
            }
            // The fill must run before clearUnusedMessagesSpace, so that the clearing step has the
            // final say over any area it touches. Areas left at 0x55 no longer match the all-0xFF
            // default, so those chunks stay in the read list.
            this.fillMessageSpace((byte)0x55);
            this.clearUnusedMessagesSpace();
            List<RawDataSection> list = new ArrayList<>();
            // The message file is 3 * 1024 * 1024 = 3,145,728 bytes. Split into 128-byte chunks
            // that gives 24,576 chunks, which the loop below walks. The message store must
            // therefore hold at least this many bytes, or the copy below goes out of bounds.
            int fileLen = (1 * 3 * 1024 * 1024); // lunghezza dell'intero file messaggi (in byte)
            
                for (int i = 0; i < fileLen / 128; i++) {
                    ByteBuffer bb = ByteBuffer.allocateDirect(128);
                    // Chunk i takes bytes i*128 to i*128+127 of the message store. For example,
                    // chunk 2 covers bytes 256 to 383.
                    bb.put(this.getMessageStore(), i * 128, 128);
                    RawDataSection rds = new RawDataSection(128);
                    rds.setSubIndex(0xFF);
                    rds.setDefaultValue(def);
                    byte[] chunk = new byte[128];
                    bb.rewind();
                    bb.get(chunk);
                    rds.setValue(chunk);
                    // The parent's index must equal the chunk position i, because
                    // insertDataInMessageStore writes the read data back at index * 0x80. A
                    // mismatch would put the data at the wrong offset.
                    GeneralSection p = new GeneralSection(i, null, 21);
                    p.setIndex(i);
                    rds.setParent(p);
                    list.add(rds);
                    bb = null;
                }
            

            List<SectionNode> nodes = new ArrayList<>();
            for (RawDataSection s : list) {
                // Only non-default chunks become nodes. If every chunk is default, the read below
                // is given an empty lookup.
                if (!s.isDefault()) {
                    nodes.add(new SectionNode(s));
                }
            }

            Node[] data = nodes.toArray(new Node[]{});

            Lookup toProtocol = Lookups.fixed(data);
            SerialPortWrapper spw = ConnectedSerialDevices.getSerialPortWrapper(panel);
            ProtocolHelper ph = spw.getProtocolHelper();
            ph.setDoneMessage(NbBundle.getMessage(LaresNavigator.class, "MSG_MessagesRead"));
            System.out.println("[" + System.currentTimeMillis() + "]*** Messaggi vocali inizio: " + Thread.currentThread().getName());
            // This is a blocking read that fills the values of the listed sections. Copying back
            // into the store is only valid after it returns.
            ConnectedSerialDevices.readDataSynch(panel, toProtocol, false, false,  ph);
            System.out.println("[" + System.currentTimeMillis() + "]*** Messaggi vocali fine: " + Thread.currentThread().getName());
            // Each node wraps a RawDataSection built above, so the cast holds. Its value now comes
            // from the panel and goes back to the offset given by its index.
            for (int i = 0; i < data.length; i++) {
                RawDataSection rds = (RawDataSection) data[i].getLookup().lookup(RawDataSection.class);
                this.insertDataInMessageStore(rds);
            }
            spw.setLocalDevice(null);
        } finally {
            // This code will always be run
            this.setReading_writing_messages(false);
             setAssignedComPort(null);
             NbPreferences.forModule(ProtocolHelper.class).putBoolean("PlugAndPlayLock", false);
        }

    }
    private void readMessages() {
        

        RequestProcessor.Task TASK = ProtocolHelper.getMasterRP().create(new Runnable() {
            @Override
            public void run() {
                internalReadMessages();
            }
        });

        // The read runs on the master request processor after a 1000 ms delay, not on the caller's
        // thread.
        TASK.schedule(1000);
    }

    private void insertDataInMessageStore(RawDataSection rds) {
        int index = rds.getParent().getIndex();
        byte[] val = (byte[]) rds.getValue();
        // Exactly 0x80 (128) bytes are copied to offset index * 0x80. For example, index 3 lands
        // at byte 384. The value must be at least 128 bytes long, and the offset plus 128 must fit
        // in the store.
        System.arraycopy(val, 0, this.getMessageStore(), (int) index * 0x80, 0x80);
    }

/**
 * Before the nodes are built, this overwrites several values in the model, so the model is changed
 * even when the send itself is never started. The customer code and name come from the database
 * entity. The MAC address is set to fixed bytes, two Ethernet option bits are forced, and both SIM
 * PIN fields are set.
 */
private Node[] getSendNodes(Lares s) {
        GeneralSectionGroup custData = s.getCustomerData();
        // This calls getData().getCustomersIDcustomers(), so the entity and its customer must be
        // non-null here.
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_CODE).setValue(s.getData().getCustomersIDcustomers().getCustomercode());
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_NAME).setValue(s.getData().getName());
        ByteArraySubSection mac = (ByteArraySubSection)s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_MAC_ADDRESS);
        // All six MAC bytes are written on every send, replacing whatever value the model held.
        mac.setByte0(0);
        mac.setByte1(4);
        mac.setByte2(0xA3);
        mac.setByte3(0);
        mac.setByte4(0);
        mac.setByte5(0);
        Bit8SubSection opts = (Bit8SubSection) s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_OPTIONS);
        opts.setBit4(false);
        opts.setBit5(true);
        
        // The PIN is four chars of 0xFF. Both SIM sections, index 0 and index 1, receive the same
        // value.
        char[] empty = {0xFF,0xFF,0xFF,0xFF};
        s.getSIMOptions().getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        s.getSIMOptions().getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        Node[] codes = new SectionChildren(s.getCodes()).getNodes();
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);
        Node[] data = CommonLib.concat(new Node[][]{
            new SectionChildren(custData).getNodes(),            
            new SectionChildren(s.getPartitions()).getNodes(),
            new SectionChildren(s.getArmRequests()).getNodes(),
            new SectionChildren(s.getZones()).getNodes(),
            new SectionChildren(s.getZonesInAnd()).getNodes(),
            new SectionChildren(s.getOutputs()).getNodes(),
            new SectionChildren(s.getPeripheralMap()).getNodes(),
            new SectionChildren(s.getMainPeripheral()).getNodes(),
            new SectionChildren(s.getKeypadMacros()).getNodes(),
            new SectionChildren(s.getPanelOptions()).getNodes(),
            new SectionChildren(s.getGSMOptions()).getNodes(),
            new SectionChildren(s.getSIMOptions()).getNodes(),
            new SectionChildren(s.getVoiceOptions()).getNodes(),
            new SectionChildren(s.getInstallerData()).getNodes(),
            new SectionChildren(s.getGPRS()).getNodes(),
            codesNoInstaller,
            new SectionChildren(s.getKeys()).getNodes(),
            new SectionChildren(s.getVocalFAT()).getNodes(),
            new SectionChildren(s.getEthernetParams()).getNodes(),
            new SectionChildren(s.getEthernetExt()).getNodes(),
            new SectionChildren(s.getScheduler()).getNodes(),
            new SectionChildren(s.getSchedulerTimers()).getNodes(),
            new SectionChildren(s.getPhonebook()).getNodes(),
            new SectionChildren(s.getEvents()).getNodes(),
            new SectionChildren(s.getTimers()).getNodes(),      
            new SectionChildren(s.getPontisParams()).getNodes(),            
            new SectionChildren(s.getVoloParams()).getNodes(),
            new SectionChildren(s.getRemoteAssistance()).getNodes(), 
            new SectionChildren(s.getImagoParams()).getNodes(), 
            new SectionChildren(s.getRadiusParams()).getNodes(),
            new SectionChildren(s.getPinGroupModes()).getNodes(),
            new SectionChildren(s.getPinGroupNames()).getNodes(),
            new SectionChildren(s.getGPRSRemoteAssistance()).getNodes(),
            new SectionChildren(s.getSiaIPParams()).getNodes(),
            new SectionChildren(s.getSiaIPEthParams()).getNodes(),
            new SectionChildren(s.getSiaIPGPRSParams()).getNodes(),
            new SectionChildren(s.getExtendedEthernet1()).getNodes(),
            new SectionChildren(s.getGMT()).getNodes()
            
        });

        // The vocal message nodes always go after the configuration sections.
        data = CommonLib.concat(new Node[][]{data, s.getVocalMessagesNodes(false)});

        // The extended option is read from this instance, not from s. Only when bit 1 is set are
        // the SSL certificate nodes and the HTTPS key node appended at the end.
        Bit16SubSection extOpts = (Bit16SubSection)getEthernetExt().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_EXT_OPTS);
        if(extOpts.getBit1())
            data = CommonLib.concat(new Node[][]{data, getSSLCertificateNodes(),new Node[]{new SectionNode(this.getHTTPSkeys(),Lookups.singleton(this.getHTTPSkeys()))}});

        return data;
    }

    /**
     * This follows the same steps as getSendNodes and additionally sends the Wls table and the
     * Opera key descriptions after GMT.
     */
    private Node[] getSendNodesWls(Lares s) {
        GeneralSectionGroup custData = s.getCustomerData();
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_CODE).setValue(s.getData().getCustomersIDcustomers().getCustomercode());
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_NAME).setValue(s.getData().getName());
        ByteArraySubSection mac = (ByteArraySubSection)s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_MAC_ADDRESS);
        mac.setByte0(0);
        mac.setByte1(4);
        mac.setByte2(0xA3);
        mac.setByte3(0);
        mac.setByte4(0);
        mac.setByte5(0);
        Bit8SubSection opts = (Bit8SubSection) s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_OPTIONS);
        opts.setBit4(false);
        opts.setBit5(true);
        
        char[] empty = {0xFF,0xFF,0xFF,0xFF};
        s.getSIMOptions().getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        s.getSIMOptions().getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        
        Node[] codes = new SectionChildren(s.getCodes()).getNodes();
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);
        Node[] data = CommonLib.concat(new Node[][]{
            new SectionChildren(custData).getNodes(),            
            new SectionChildren(s.getPartitions()).getNodes(),
            new SectionChildren(s.getArmRequests()).getNodes(),
            new SectionChildren(s.getZones()).getNodes(),
            new SectionChildren(s.getZonesInAnd()).getNodes(),
            new SectionChildren(s.getOutputs()).getNodes(),
            new SectionChildren(s.getPeripheralMap()).getNodes(),
            new SectionChildren(s.getMainPeripheral()).getNodes(),
            new SectionChildren(s.getKeypadMacros()).getNodes(),
            new SectionChildren(s.getPanelOptions()).getNodes(),
            new SectionChildren(s.getGSMOptions()).getNodes(),
            new SectionChildren(s.getSIMOptions()).getNodes(),
            new SectionChildren(s.getVoiceOptions()).getNodes(),
            new SectionChildren(s.getInstallerData()).getNodes(),
            new SectionChildren(s.getGPRS()).getNodes(),
            codesNoInstaller,
            new SectionChildren(s.getKeys()).getNodes(),
            new SectionChildren(s.getVocalFAT()).getNodes(),
            new SectionChildren(s.getEthernetParams()).getNodes(),
            new SectionChildren(s.getEthernetExt()).getNodes(),
            new SectionChildren(s.getScheduler()).getNodes(),
            new SectionChildren(s.getSchedulerTimers()).getNodes(),
            new SectionChildren(s.getPhonebook()).getNodes(),
            new SectionChildren(s.getEvents()).getNodes(),
            new SectionChildren(s.getTimers()).getNodes(),                        
            new SectionChildren(s.getPontisParams()).getNodes(),
            new SectionChildren(s.getVoloParams()).getNodes(),
            new SectionChildren(s.getRemoteAssistance()).getNodes(), 
            new SectionChildren(s.getImagoParams()).getNodes(), 
            new SectionChildren(s.getRadiusParams()).getNodes(),
            new SectionChildren(s.getPinGroupModes()).getNodes(),
            new SectionChildren(s.getPinGroupNames()).getNodes(),
            new SectionChildren(s.getGPRSRemoteAssistance()).getNodes(),
            new SectionChildren(s.getSiaIPParams()).getNodes(),
            new SectionChildren(s.getSiaIPEthParams()).getNodes(),
            new SectionChildren(s.getSiaIPGPRSParams()).getNodes(),
            new SectionChildren(s.getExtendedEthernet1()).getNodes(),
            new SectionChildren(s.getGMT()).getNodes(),
            new SectionChildren(s.getWlsTable()).getNodes(),
            new SectionChildren(s.getOperaKeyDescriptions()).getNodes()
            
            
        });

        data = CommonLib.concat(new Node[][]{data, s.getVocalMessagesNodes(false)});
        
        // As in getSendNodes, the certificate and HTTPS key nodes follow only when bit 1 of this
        // instance's extended options is set.
        Bit16SubSection extOpts = (Bit16SubSection)getEthernetExt().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_EXT_OPTS);
        if(extOpts.getBit1())
            data = CommonLib.concat(new Node[][]{data, getSSLCertificateNodes(),new Node[]{new SectionNode(this.getHTTPSkeys(),Lookups.singleton(this.getHTTPSkeys()))}});

        return data;
    }    
    
    

}
