package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigator;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.actions.MessaggiOpenAction;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.lares.windows.FileChooser;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.sound.utilities.KseniaSpeechEngineProvider;
import org.pelvabex.ksenia.sound.utilities.SoundUtilities;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.spi.navigator.NavigatorLookupHint;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;

public class Lares1_0 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, SynchronizationAble, VersionControlSupport {

    public static final String SUB_GSM_SIM_OPTIONS_PIN = rb.getString("SUB_GSM_SIM_OPTIONS_PIN");
    //for customer data frame    
    public static final String SUB_CUST_DATA_CODE = rb.getString("SUB_CUST_DATA_CODE");
    public static final String SUB_CUST_DATA_NAME = rb.getString("SUB_CUST_DATA_NAME");
    //for vocal frames
    public static final String SUB_VOCAL_FAT_DESCRIPTION = rb.getString("SUB_VOCAL_FAT_DESCRIPTION");
    public static final String SUB_VOCAL_FAT_START = rb.getString("SUB_VOCAL_FAT_START");
    public static final String SUB_VOCAL_FAT_END = rb.getString("SUB_VOCAL_FAT_END");
    //for ethernet
    public static final String SUB_ETHERNET_MAC_ADDRESS = rb.getString("SUB_ETHERNET_MAC_ADDRESS");
    public static final String SUB_ETHERNET_OPTIONS = rb.getString("SUB_ETHERNET_OPTIONS");
    private InetAddress _assignedIP;
    private int _assignedPort;
    private Devices data;
    private CustomScene _assignedScene;
    private int PanelType = 0xFF;
    /**
     * Verde per zone a riposo
     */
    public static final java.awt.Color RANGE_RIPOSO = LARES_GREEN;
    /**
     * Giallo cortocircuito
     */
    public static final java.awt.Color RANGE_CC = new java.awt.Color(255, 246, 0);
    /**
     * Grigio/Viola mascheramento
     */
    public static final java.awt.Color RANGE_MASK = new java.awt.Color(87, 111, 216);
    /**
     * Orange sabotaggio
     */
    public static final java.awt.Color RANGE_TAMPER = LARES_ORANGE;
    /**
     * Rosso Allarme
     */
    public static final java.awt.Color RANGE_ALARM = LARES_RED;
    LaresRuntime runtime = null;

    /**
     * Opens the panel; when bit 0 of the remote settings options is set the
     * key is added to the linked devices
     */
    public void open() {
        System.out.println("Opening Lares");
        // Bit 0 of subsection 0x02 in the first remote settings section decides whether the key is
        // added to the linked devices.
        Bit8SubSection opts = (Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(0x02);
        if (opts.getBit0()) {
            addKeyToLinkedDevices();
        }
    }

    public NavigatorLookupHint getNavigatorLookupHint() {
        return navigatorLookup;
    }

    /**
     * Reads all sections from the device
     *
     * @param pcs The Property Change listener to notify for the operations to
     * be performed
     * @param asynchronous Visual feedback
     */
    public void performLoadAllAction(PropertyChangeListener pcs, boolean asynchronous) {
        Lares1_0 s = this;
        // While synchronizing the sections come from the synch device, and a null synch device
        // makes this method do nothing.
        if (isSynchronizing()) {
            s = (Lares1_0) getSynchDevice();
        }
        if (s != null) {
            Node[] data = CommonLib.concat(new Node[][]{
                new SectionChildren(s.getPartitions()).getNodes(),
                new SectionChildren(s.getArmRequests()).getNodes(),
                new SectionChildren(s.getZones()).getNodes(),
                new SectionChildren(s.getZonesInAnd()).getNodes(),
                new SectionChildren(s.getOutputs()).getNodes(),
                new SectionChildren(s.getPeripheralMap()).getNodes(),
                new SectionChildren(s.getMainPeripheral()).getNodes(),
                new SectionChildren(s.getKeypadMacros()).getNodes(),
                new SectionChildren(s.getPanelOptions()).getNodes(),
                new SectionChildren(s.getSIMOptions()).getNodes(),
                new SectionChildren(s.getVoiceOptions()).getNodes(),
                new SectionChildren(s.getGPRS()).getNodes(),
                new SectionChildren(s.getCodes()).getNodes(),
                new SectionChildren(s.getKeys()).getNodes(),
                new SectionChildren(s.getVocalFAT()).getNodes(),
                new SectionChildren(s.getEthernetParams()).getNodes(),
                new SectionChildren(s.getEthernetExt()).getNodes(),
                new SectionChildren(s.getScheduler()).getNodes(),
                new SectionChildren(s.getSchedulerTimers()).getNodes(),
                new SectionChildren(s.getPhonebook()).getNodes(),
                new SectionChildren(s.getEvents()).getNodes(),
                new SectionChildren(s.getTimers()).getNodes(),
                new SectionChildren(s.getPontisParams()).getNodes()
            });
            Lookup toPtotocol = Lookups.fixed((Object[]) data);
            ProtocolHelper ph = ConnectedSerialDevices.getSerialPortWrapper(this).getProtocolHelper();
            if (ph != null) {
                // In asynchronous mode this panel listens for protocol events as well, and
                // messages, pins and RF ids are not read.
                if (asynchronous) {
                    ph.addPropertyChangeListener(this);
                    ph.addPropertyChangeListener(pcs);
                    if (isSynchronizing()) {
                        ConnectedSerialDevices.readData(s, toPtotocol, true, false, ph);
                    } else {
                        ConnectedSerialDevices.readData(s, toPtotocol, false, false, ph);
                    }
                } else {
                    ph.addPropertyChangeListener(pcs);
                    if (isSynchronizing()) {
                        // In both synchronous branches the messages are read right after the
                        // sections, on the calling thread.
                        ConnectedSerialDevices.readDataSynch(s, toPtotocol, true, false, ph);
                        internalReadMessages();
                    } else {
                        // pins and RF ids are read too
                        data = CommonLib.concat(new Node[][]{data,
                            new SectionChildren(s.getPins()).getNodes(),
                            new SectionChildren(s.getRfIDs()).getNodes()});
                        toPtotocol = Lookups.fixed((Object[]) data);
                        ConnectedSerialDevices.readDataSynch(s, toPtotocol, true, false, ph);
                        internalReadMessages();
                    }
                }
            }
        }
    }

    /**
     * This actions reads all messages from the panel
     */
    private void internalReadMessages() {
        Lares1_0 panel = this;
        try {
            setReading_writing_messages(true);
            byte[] def = new byte[128];
            for (int i = 0; i < 128; i++) {
                def[i] = (byte) 0xFF;
            }
            ProgressHandle pgs = ProgressHandleFactory.createHandle(NbBundle.getMessage(Lares.class, "PARSING_FAT"));
            pgs.start();
            pgs.switchToIndeterminate();
            // The store is filled with 0x55 before the read, so after clearUnusedMessagesSpace
            // only chunks that differ from the all-0xFF default become nodes to read.
            fillMessageSpace((byte) 0x55);
            clearUnusedMessagesSpace();
            ByteBuffer bb;
            List<RawDataSection> list = new ArrayList<>();
            // A 3 MiB message store gives 3 * 1024 * 1024 / 128 = 24576 chunks of 128 bytes, and
            // each chunk index becomes the parent section index.
            int fileLen = 3 * 1024 * 1024;
            for (int i = 0; i < (fileLen / 128); i++) {
                bb = ByteBuffer.allocateDirect(128);
                bb.put(getMessageStore(), i * 128, 128);
                RawDataSection rds = new RawDataSection(128);
                rds.setSubIndex(0xFF);
                rds.setDefaultValue(def);
                byte[] chunk = new byte[128];
                bb.rewind();
                bb.get(chunk);
                rds.setValue(chunk);
                GeneralSection p = new GeneralSection(i, null, 0x15);
                p.setIndex(i);
                rds.setParent(p);
                list.add(rds);
                bb = null;
            }
            List<SectionNode> nodes = new ArrayList<>();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                RawDataSection s = (RawDataSection) it.next();
                // Chunks still equal to the 0xFF default are left out of the request, so only
                // chunks in use are read from the panel.
                if (!s.isDefault()) {
                    nodes.add(new SectionNode(s));
                }
            }
            Node[] data = nodes.toArray(new Node[0]);
            Lookup toProtocol = Lookups.fixed((Object[]) data);
            ProtocolHelper ph = ConnectedSerialDevices.getSerialPortWrapper(panel).getProtocolHelper();
            ph.setDoneMessage(NbBundle.getMessage(LaresNavigator.class, "MSG_MessagesRead"));
            ConnectedSerialDevices.readDataSynch(panel, toProtocol, false, false, ph); //not with node notification
            // Each chunk read is copied back into the store at its parent index times 128.
            for (int i = 0; i < data.length; i++) {
                RawDataSection rds = (RawDataSection) data[i].getLookup().lookup(RawDataSection.class);
                insertDataInMessageStore(rds);
            }
            pgs.finish();
            try {
                //throws exception eventually if message tab not active
                MessaggiOpenAction._alreadyOpen.get(getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            } catch (Exception ex) {
            }
        } finally {
            setReading_writing_messages(false);
            setAssignedComPort(null);
        }

    }

    /**
     * reads all messages from the panel starting from a separate thread
     */
    private void readMessages() {
        // The read runs on a new thread, so the caller returns before the messages are loaded.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                internalReadMessages();
            }
        });
        t.start();
    }

    /**
     * Insert raw data section into the buffer
     *
     * @param rds
     */
    private void insertDataInMessageStore(RawDataSection rds) {
        int index = rds.getParent().getIndex();
        byte[] val = rds.getValue();
        // The whole 128-byte value is copied at index times 128, so the value must be 128 bytes
        // long and the index within the store.
        System.arraycopy(val, 0, getMessageStore(), index * 128, 128);
    }


    /**
     * Performs a write to the device
     *
     * @param pcs The Property Change listener to notify for the operations to
     * be performed
     * @param toFile Writes to a file instead of the device
     */
    public void performSendAllAction(PropertyChangeListener pcs, boolean toFile) {
        Lares1_0 s = this;
        if (s != null) {
            GeneralSectionGroup custData = s.getCustomerData();
            // Customer code and name are taken from the database record so the panel receives the
            // current values.
            custData.getSectionAtIndex(0).
                    getSubSection(SUB_CUST_DATA_CODE).
                    setValue(s.getData().getCustomersIDcustomers().getCustomercode());
            custData.getSectionAtIndex(0).
                    getSubSection(SUB_CUST_DATA_NAME).
                    setValue(s.getData().getName());
            // fix eth MAC to 00-04-A3 
            ByteArraySubSection mac = (ByteArraySubSection) s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_MAC_ADDRESS);
            mac.setByte0(0x00);
            mac.setByte1(0x04);
            mac.setByte2(0xA3);
            mac.setByte3(0x00);
            mac.setByte4(0x00);
            mac.setByte5(0x00);
            Bit8SubSection opts = (Bit8SubSection) s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_OPTIONS);
            opts.setBit4(false);
            //CLEAR SIMs PINs
            char[] empty = new char[4];
            for (int i = 0; i < empty.length; i++) {
                empty[i] = (char) 0xFF;
            }
            s.getSIMOptions().getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
            s.getSIMOptions().getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
            //END SIM PIN clearing            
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
                new SectionChildren(s.getSIMOptions()).getNodes(),
                new SectionChildren(s.getVoiceOptions()).getNodes(),
                new SectionChildren(s.getGPRS()).getNodes(),
                new SectionChildren(s.getCodes()).getNodes(),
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
                s.getVocalMessagesNodes(false)
            });
            Lookup toPtotocol = Lookups.fixed((Object[]) data);
            if (toFile) {
                try {
                    // With toFile the same node set is written to the file picked in the chooser
                    // instead of the panel.
                    ProtocolHelper.getDefault(toPtotocol, false).writeToFile(FileChooser.getFileName());
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else {
                ConnectedSerialDevices.writeData(s, toPtotocol, false, false, -1, 0, null);
            }
        }
    }

    /**
     * Creates a new Lares instance with a specific version
     *
     * @param release
     */
    public Lares1_0(String release, Scene scene, int type) {
        PanelType = type;
        _assignedScene = (CustomScene) scene;
        InitializeSections(release);
        setVersion(release);
    }

    /**
     * Creates a new Lares instance with release 0.00 - assigning scene for
     * real time support
     *
     * @param scene
     * @param type
     */
    public Lares1_0(Scene scene, int type) {
        PanelType = type;
        _assignedScene = (CustomScene) scene;
        // The version is not set here, unlike the release constructor.
        InitializeSections("0.00");
    }

    /**
     * Creates a new Lares instance with release 0.00
     */
    public Lares1_0(int type) {
        PanelType = type;
        _assignedScene = null;
        InitializeSections("0.00");
    }

    /**
     * Creates a device with the default release of 0.00
     */
    public Lares1_0() {
        PanelType = 0xFF;
        _assignedScene = null;
        InitializeSections("0.00");
    }

    /**
     * Returns the web server file name for the panel type
     *
     * @return
     */
    public String getDefaultWebServerFileName() {
        // Panel types 2, 3 and 4 each have their own web server file, and any other type,
        // including the default 0xFF, returns an empty name.
        switch (PanelType) {
            case 2:
                return "webserver48.bin";
            case 3:
                return "webserver128.bin";
            case 4:
                return "webserver16.bin";
            default:
                return "";
        }
    }

    /**
     * Returns the assigned IP address
     *
     * @return
     */
    public InetAddress getAssignedInetAddress() {
        return _assignedIP;
    }

    /**
     * Sets the assigned IP address
     *
     * @param IPAddress
     */
    public void setAssignedInetAddress(InetAddress IPAddress) {
        _assignedIP = IPAddress;
    }

    /**
     * Returns the assigned UDP port
     *
     * @return
     */
    public int getAssignedUDPPort() {
        return _assignedPort;
    }

    /**
     * Sets the assigned UDP port
     *
     * @param Port
     */
    public void setAssignedUDPPort(int Port) {
        _assignedPort = Port;
    }

    /**
     * Returns the caption of a range - defined for all standard Lares Ranges.
     *
     * @param range
     * @return
     */
    public static String getRangeCaption(int range) {
        // Ranges 0x10 to 0x14 are the standard Lares ranges, and any other value gives the caption
        // "???".
        switch (range) {
            case 0x10:
                return NbBundle.getMessage(Lares.class, "RIPOSO");
            case 0x11:
                return NbBundle.getMessage(Lares.class, "CORTO");
            case 0x12:
                return NbBundle.getMessage(Lares.class, "SABOTAGGIO");
            case 0x13:
                return NbBundle.getMessage(Lares.class, "MASCHERAMENTO");
            case 0x14:
                return NbBundle.getMessage(Lares.class, "ALLARME");
            default:
                return "???";
        }
    }

    /**
     * Return a color for a given Lares range
     *
     * @param range
     * @return
     */
    public static java.awt.Color getRangeColor(int range) {
        // Any range outside 0x10 to 0x14 is drawn white.
        switch (range) {
            case 0x10:
                return RANGE_RIPOSO;
            case 0x11:
                return RANGE_CC;
            case 0x12:
                return RANGE_TAMPER;
            case 0x13:
                return RANGE_MASK;
            case 0x14:
                return RANGE_ALARM;
            default:
                return java.awt.Color.white;
        }
    }

    /**
     * Returns the Panel type
     *
     * @return
     */
    public int getDeviceType() {
        return PanelType;
    }

    /**
     * "0.00" maps to 1, "1.0" to 2, "1.1" to 3, any other 1.x to Integer.MAX_VALUE, and other or
     * unparsable strings to 0.
     */
    private int parseRelease(String release) {
        int minor = Integer.MAX_VALUE;
        int mayor = Integer.MAX_VALUE;
        try {
            // A string without a dot throws on vers[1] and so also gives 0.
            String vers[] = release.split("\\.");
            mayor = Integer.parseInt(vers[0]);
            minor = Integer.parseInt(vers[1]);
        } catch (Exception ex) {
            return 0;//unknown also for NumberFormatException;
        }
        if (mayor == 1) {
            if (minor == 0) {
                return 2;
            } else if (minor == 1) {
                return 3;
            } else {
                return Integer.MAX_VALUE;
            }
        } else if (mayor == 0 && minor == 0) {
            return 1;
        } else {
            return 0;//unknown;
        }
    }

    /**
     * Returns the associated runtime environment
     *
     * @return
     */
    public LaresRuntime getRuntime() {
        return runtime;
    }

    /**
     * Contains a map of Event->Message index
     */
    private int[] eventsMessagesIndexes = new int[Events._MAX_EVT_PROGAMMABILI + Events.FIRST_ONE_SHOT_EVENT];
    private int headerIndex = -1;
    private LaresNavigatorLookupHint navigatorLookup = new LaresNavigatorLookupHint(this);

    public int[] getEventsMessagesIndexes() {
        return eventsMessagesIndexes;
    }

    public int getHeaderIndex() {
        return headerIndex;
    }

    public void setHeaderIndex(int headerIndex) {
        this.headerIndex = headerIndex;
    }
    
    /**
     * Returns the nodes for vocal messages
     *
     * @param read
     * @return
     */
    public Node[] getVocalMessagesNodes(boolean read) {
        byte[] def = new byte[128];
        for (int i = 0; i < 128; i++) {
            def[i] = (byte) 0xFF;
        }
        // Refilling with 0x55 happens only for reads, so on a write the current store content is
        // kept.
        if (read) {
            fillMessageSpace((byte) 0x55);
        }
        clearUnusedMessagesSpace();
        ByteBuffer bb;
        List<RawDataSection> list = new ArrayList<RawDataSection>();
        int fileLen = 3 * 1024 * 1024;
        for (int i = 0; i < (fileLen / 128); i++) {
            bb = ByteBuffer.allocateDirect(128);
            bb.put(getMessageStore(), i * 128, 128);
            RawDataSection rds = new RawDataSection(128);
            rds.setSubIndex(0xFF);
            rds.setDefaultValue(def);
            byte[] chunk = new byte[128];
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);
            GeneralSection p = new GeneralSection(i, null, 0x15);
            p.setIndex(i);
            rds.setParent(p);
            list.add(rds);
            bb = null;
        }
        List<SectionNode> nodes = new ArrayList<SectionNode>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            RawDataSection s = (RawDataSection) it.next();
            if (!s.isDefault()) {
                nodes.add(new SectionNode(s));
            }
        }
        return nodes.toArray(new Node[0]);
    }

    /**
     * Utility method for editors providing simplified interface
     *
     * @param message
     * @param description
     * @param lares (the target frame magagment)
     * @param MessageType
     * @param MessageIndex : zero based message index, -1 for the first free
     * entry
     * @return
     * @throws IllegalArgumentException
     */
    public static LaresDragableSection addTTSMessageToFAT(String message, String description, Lares1_0 lares, int MessageType, int MessageIndex) throws IllegalArgumentException {
        // An all-blank message or description makes no entry and returns null, so callers must
        // handle a null result.
        if (message.trim().isEmpty()) {
            return null;
        }
        if (description.trim().isEmpty()) {
            return null;
        }
        // Messages shorter than 3 characters are padded with '_' on the right up to length 3, so
        // "ok" is spoken as "ok_".
        if (message.length() < 3) {
            message = CommonLib.padRight(message, 3, '_');
        }
        StringBuilder sb = new StringBuilder(description);
        // The description is cut to at most 16 characters before the duplicate search, so a longer
        // name matches an entry stored under its first 16 characters.
        description = sb.substring(0, Math.min(sb.length(), 16));
        Iterator it = lares.getVocalFAT().getSections().iterator();
        //Discover if a message with this name already exists
        while (it.hasNext()) {
            LaresDragableSection vms = (LaresDragableSection) it.next();
            if (!vms.isDefault()) {
                if (vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).getValue().toString().trim().equals(description)) {
                    return vms;
                }
            }
        }
        KseniaSpeechEngineProvider ksp = SoundUtilities.getDefaultSpeechEngine();
        byte[] result = new byte[0];
        int retryCount = 0;
        //retry up to 3 times while no audio is returned
        while (result.length == 0 && retryCount < 3) {
            result = ksp.getCompressedSpeech(message);
            retryCount++;
        }
        // The audio is copied into the message store at the address chosen for its length, and the
        // FAT entry then records start and end = start + length, so 1000 bytes at 4096 give end
        // 5096.
        int StartPos = lares.getSuitableAddress(result.length);
        System.arraycopy(result, 0, lares.getMessageStore(), StartPos, result.length);
        //A given index writes the FAT entry at that position
        if (MessageIndex != -1) {
            //offset of the FAT area per message type
            switch (MessageType) {
                case 2:
                    MessageIndex += 0x80;
                    break;
                case 4:
                    MessageIndex += 0x168;
                    break;
                case 5:
                    MessageIndex += 0x172;
                    break;
            }
            // Any existing entry at this index is overwritten, even one in use or one with the
            // same description.
            LaresDragableSection vms = (LaresDragableSection) lares.getVocalFAT().getSectionAtIndex(MessageIndex);
            //Put up subsections to target values
            vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).setValue(description);
            vms.getSubSection(SUB_VOCAL_FAT_START).setValue(StartPos);
            vms.getSubSection(SUB_VOCAL_FAT_END).setValue(StartPos + result.length);
            try {
                // The pause length is read from the sound module preferences, 200 ms by default,
                // and runs on the calling thread.
                Thread.sleep(NbPreferences.forModule(SoundUtilities.class).getInt("Delay", 200));
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }
            return vms;
        }
        // With index -1 the first entry accepted by isVocalMessageValid for this type is taken,
        // and null is returned if none is accepted even though the audio was already copied into
        // the store.
        it = lares.getVocalFAT().getSections().iterator();
        //First free place!
        while (it.hasNext()) {
            LaresDragableSection vms = (LaresDragableSection) it.next();
            if (isVocalMessageValid(vms, MessageType, lares)) {
                vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).setValue(description);
                vms.getSubSection(SUB_VOCAL_FAT_START).setValue(StartPos);
                vms.getSubSection(SUB_VOCAL_FAT_END).setValue(StartPos + result.length);
                try {
                    Thread.sleep(NbPreferences.forModule(SoundUtilities.class).getInt("Delay", 200));
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                }
                return vms;
            }
        }
        return null;
    }

}
