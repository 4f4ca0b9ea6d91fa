package org.pelvabex.ksenia.communication;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.SwingUtilities;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.serial.library.service.SerialPortServiceInterface;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.RequestProcessor;
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;

public class ProtocolHelper implements Lookup.Provider {
    
    public static final int _S_PRODOTTO = 0;
    public static final int _S_FIRMWARE = 1;
    public static final int _S_RUBRICA = 2;
    public static final int _S_GPRS_CONFIG = 3;
    public static final int _S_GSM_OPTION = 4;
    public static final int _S_OPZIONI_GEMINO = 12;
    public static final int _S_CODICE_CLIENTE = 14;
    public static final int _S_FIRMWARE_PERIFERICA = 17;
    public static final int _S_RESERVED_2 = 18;
    public static final int _S_FAT_MESSAGGI_VOCALI = 19;
    public static final int _S_OPT_AVV_VOCALE = 20;
    public static final int _S_MESS_VOCALI = 21;
    public static final int _S_DATI_INSTALLATORE = 22;
    public static final int _S_OPZIONI_INTERNAZIONALI = 23;
    
    public static final int _S_LOGGER_DATA = 43;
    
    public static final int _S_LINGUA_1 = 25;
    public static final int _S_LINGUA_2 = 26;
    public static final int _S_LINGUA_3 = 27;
    public static final int _S_LINGUA_4 = 28;
    public static final int _S_LINGUA_5 = 29;
    public static final int _S_WEBSERVER = 42;
    
    public static final int _S_LINGUA_6 = 82;
    public static final int _S_LINGUA_7 = 83;
    public static final int _S_LINGUA_8 = 84;
    public static final int _S_LINGUA_9 = 85;
    public static final int _S_LINGUA_10 = 86;
    
    public static final int _S_PERIFERICHE = 30;
    public static final String PROP_HEX_FILE = "HexFile";
    public static final String PROP_PROTOCOL_ACTION = "ProtocolAction";
    public static final String PROP_PROTOCOL_ACTION_PROPAGATE = "ProtocolActionPropagate";
    public static final String PROP_PROTOCOL_ACTION_TO_BE_NOTIFIED = "ProtocolActionNotify";
    public static final String PROP_PROTOCOL_ERROR = "ProtocolError";
    public static final String PROP_ENABLE_PLUGANDPLAY = "PlugPlay";
    public static final String PROP_ENABLE_LOG = "MindYourOwnBusiness";
    public static final String PROP_MASTER_PLUGPLAY_LOCK = "PlugAndPlayLock";
    public static final String PROP_USE_NATIVE_SERIAL_COMMUNICATION = "NativeRS232";
    public static final String PROP_SIMPLE_COMMUNICATION = "SimpleCommunicationPanel";
    public static final String PROP_UDP_LOCAL_PORT = "UDPLocalPort";
    public static final String PROP_USE_BASE64 = "UseBase64";
    public static final String PROP_BASE64_MAX_LEN = "Base64MaxLen";
    public static final String PROP_SELECTED_CHANNEL_BROADCAST = "ChannelBroadcast";
    public static final String PROP_AVOID_COMMAND_PACKETS = "AvoidCommandPackets";
    public static final String PROP_AVOID_CODE_REQUEST = "AvoidCodeRequest";
    public static final String PROP_DEFAULT_DNS_PASSWORD = "DefaultDNSPassword";
    
    public static final int PROTOCOL_HEADER_LEN = 6;
    public static enum NodeLookupType {
        NODE_LOOKUP_SUBSECTION,
        NODE_LOOKUP_SECTION_GROUP,
        NODE_LOOKUP_SECTION,
        NODE_LOOKUP_RAWSECTION;
    }
    /**
     * Unlike the other limits this value is not final, so it can be changed at runtime.
     */
    public static int PROTOCOL_MAX_LEN = 1018;
    public static final int PROTOCOL_MAX_BASE64_LEN = 750;
    public static final int PROTOCOL_DECODED_MAX_LEN = 1018;
    
    /**
     * The CCITT generator polynomial for CRC-16.
     */
    static final int CRC16POLY = 0x1021;       // X16+X12+X5+X0
    
    public static final int CMD_ACK = 0;
    public static final int CMD_WRITE = 1;
    public static final int CMD_READ = 2;
    public static final int CMD_START_PROGR = 3;
    public static final int CMD_START_FW_UPDATE = 4;
    public static final int CMD_FINISH_FW_UPDATE = 5;
    public static final int CMD_FINISH_PROGR = 6;
    public static final int CMD_RESET = 7;
    public static final int CMD_READ_RES = 8;
    public static final int CMD_START_FW_UPDATE_PERI = 9;
    public static final int CMD_FINISH_FW_UPDATE_PERI = 10;
    public static final int CMD_DISCOVERY_HW = 11;
    public static final int CMD_DISCOVERY_HW_ID = 12;
    public static final int CMD_SET_TIMESTAMP = 13;
    public static final int CMD_SET_OUTPUT = 14;
    
    public static final int CMD_SET_ARM_PARTITION = 15;
    public static final int CMD_SET_BYPASS_ZONE =16;
    
    public static final int CMD_START_WS_UPLOAD = 17;
    public static final int CMD_FINISH_WS_UPLOAD = 18;
    
    public static final int CMD_START_PROGR_PIN = 19;
    public static final int CMD_FINISH_PROGR_PIN = 20;
    
    public static final int CMD_START_REMOTE_ASSISTANCE_GPRS = 21;
    public static final int CMD_STOP_REMOTE_ASSISTANCE_GPRS = 24;
    
    
    public static final int CMD_START_FW_UPDATE_PIN = 25;
    public static final int CMD_FINISH_FW_UPDATE_PIN = 26;
    
    public static final int CMD_START_FW_UPDATE_PERIF_PIN = 28;
    public static final int CMD_FINISH_FW_UPDATE_PERIF_PIN = 29;
    
    public static final int CMD_START_WS_UPDATE_NO_PIN =30;
    
    public static final int CMD_START_ENROLL_PIN = 31;
    public static final int CMD_FINISH_ENROLL_PIN = 32;
    
    public static final int CMD_PROG_CHIAVE_RFID = 33;
    public static final int CMD_PROG_CHIAVE_RFID_RES = 34;
    
    public static final int CMD_ERROR = 0xFF;
    public static final int CMD_UNDEFINED = -1;
    
    public static final int FW_UPDATE_MAIN = CMD_START_FW_UPDATE;
    public static final int FW_UPDATE_PERIPHERALS = CMD_START_FW_UPDATE_PERI;
    public static final int FW_UPDATE_PERIPHERALS_PIN = CMD_START_FW_UPDATE_PERIF_PIN;

    public static final int PROTOCOL_STATE_OFF = 0;
    public static final int PROTOCOL_STATE_INIT = 1;
    public static final int PROTOCOL_STATE_IDLE = 2;
    public static final int PROTOCOL_STATE_BUSY = 3;

    public static final int PROTOCOL_MODE_UNDEFINED = 0;
    public static final int PROTOCOL_MODE_SERIAL = 1;
    public static final int PROTOCOL_MODE_UDP = 2;
    public static final int PROTOCOL_MODE_REMOTE_UDP = 3;
    public static final int PROTOCOL_MODE_REMOTE_GPRS = 4;
    
    
    /**
     * The state is static and shared by all instances, not kept per connection.
     */
    private static int State = PROTOCOL_STATE_OFF;
    private static ProtocolHelper _instance = null;
    private Lookup _lkp = null;
    
    private static final String SerialCommunication = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.SerialCommunication");

    private static final String MSG_ProtocolBusy = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.ProtocolBusy");
    private boolean busy = false;
    private boolean silent = false;
    private boolean hidden = false;
    private String doneMessage = "";
    private int firmwareUpdate = FW_UPDATE_MAIN;
    private int firmwareUpdatePeripheralIndex = 0;
    private String PINCode = "";
    private String InstallerPINCode = "";
    private int priority = 0;
    
    private String comName;
    
    private static final int MAX_THREAD_THROUGHPUT = 2;
    private static final RequestProcessor MasterRP = new RequestProcessor(ProtocolHelper.class.getName(), MAX_THREAD_THROUGHPUT, true);
    private RequestProcessor.Task currentTask = null;
    private static RequestProcessor.Task plugAndPlayTask = null;
    private Integer serialPort = null;
    private boolean isBlocked = false;
    private static InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);
    
    private InetAddress IPAddress =null;
    private int IPPort;
    private int MODE = PROTOCOL_MODE_UNDEFINED;
    /**
     * -1 is PROTOCOL_EMPTY_MODE_NORMAL, the value used by the serial and UDP constructors and by
     * the singleton.
     */
    private int isEmpty = -1;
    public final static int PROTOCOL_EMPTY_MODE_EMPTY = 0;
    public final static int PROTOCOL_EMPTY_MODE_NORMAL = -1;
    public final static int PROTOCOL_EMPTY_MODE_NONE = 1;
    
    public volatile boolean stopProtocolEvents = false;
    
    
    public static volatile boolean one_shot_message = false;
    private boolean useEncryption = false;
    private static DatagramSocket globalSocket = null;
    private static final int MAX_TENTATIVI_BIND = 3;
    public static final SerialTableModel staticModel = new SerialTableModel();

    public static PropertyChangeListener staticSerialListener(){
        return  new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // A null event is passed, so listeners of the table model receive null rather than
                // a description of what changed.
                staticModel.fireTableChanged(null);
            }
        };
    }
    
    public boolean isUseEncryption() {
        return useEncryption;
    }

    public void setUseEncryption(boolean useEncryption) {
        this.useEncryption = useEncryption;
    }
    public static RequestProcessor.Task getPlugAndPlayTask() {
        return plugAndPlayTask;
    }

    public static void setPlugAndPlayTask(RequestProcessor.Task plugAndPlayTask) {
        ProtocolHelper.plugAndPlayTask = plugAndPlayTask;
    }
    
    public static SerialPortServiceInterface getInterface(){
        // The service chosen is the first registered one whose isNative() matches the NativeRS232
        // preference (default false); if none matches, the result is null.
        Collection<?extends SerialPortServiceInterface> Services = Lookup.getDefault().lookupAll(SerialPortServiceInterface.class);
                
        boolean useNative = NbPreferences.forModule(ProtocolHelper.class).getBoolean(PROP_USE_NATIVE_SERIAL_COMMUNICATION, false);
        for(SerialPortServiceInterface spsi : Services)
        {
            if (spsi.isNative() == useNative){
                return spsi;
            }
        }
        return null;
    }

    // Binds the shared UDP socket, retrying a few times before giving up.
    public static boolean SocketOpen() {
        // The shared socket is created only once; later calls return true without rebinding, so
        // every caller shares the same local port.
        if (null == globalSocket) {
                boolean bindErrorOccurred = false;
                int tentativiBind = 0;
                // The loop stops as soon as a bind succeeds or after MAX_TENTATIVI_BIND attempts,
                // so at most three tries, about 100 ms apart.
                while (null == globalSocket && tentativiBind < MAX_TENTATIVI_BIND) {
                    try {
                        tentativiBind++;
                        // The local port comes from preferences and defaults to 61899 when
                        // PROP_UDP_LOCAL_PORT was never set.
                        globalSocket = new DatagramSocket(NbPreferences.forModule(ProtocolHelper.class).getInt(ProtocolHelper.PROP_UDP_LOCAL_PORT, 61899));
                        bindErrorOccurred = false;
                        return true;
                    } catch (SocketException ex) {
                        // The warning shows only after the last failed attempt and only while the
                        // one-shot flag is set. Clearing the flag means repeated failures show the
                        // dialog once, until something sets it again.
                        if(tentativiBind >= MAX_TENTATIVI_BIND && isOne_shot_message()){
                            NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_BIND", NbPreferences.forModule(ProtocolHelper.class).getInt(ProtocolHelper.PROP_UDP_LOCAL_PORT, 61899)), NotifyDescriptor.WARNING_MESSAGE);
                            DialogDisplayer.getDefault().notifyLater(nd);
                            setOne_shot_message(false);
                        }    
                        bindErrorOccurred = true;
                        // The pause gives the port time to become free before the next attempt; an
                        // interrupt is only logged and the loop keeps retrying.
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException ex1) {
                            Exceptions.printStackTrace(ex1);
                        }
                    }
            }
            // Reaching this point means every attempt failed and globalSocket is still null.
            return false;
        }
        return true;
    }

    public static boolean isOne_shot_message() {
        return one_shot_message;
    }

    public static void setOne_shot_message(boolean one_shot_message) {
        ProtocolHelper.one_shot_message = one_shot_message;
    }
        
    /**
     * These are the commands for which this returns true; every other command, including
     * CMD_START_PROGR, CMD_FINISH_PROGR_PIN and CMD_FINISH_ENROLL_PIN, returns false.
     */
    public boolean pinRequired(int Command){
        switch(Command)
        {
            case CMD_SET_TIMESTAMP :
            case CMD_SET_OUTPUT :
            case CMD_SET_ARM_PARTITION :
            case CMD_SET_BYPASS_ZONE :
            case CMD_START_WS_UPLOAD :
            case CMD_START_PROGR_PIN :
            case CMD_START_FW_UPDATE_PIN :
            case CMD_FINISH_FW_UPDATE_PIN :
            case CMD_START_FW_UPDATE_PERIF_PIN :
            case CMD_FINISH_FW_UPDATE_PERIF_PIN :
            case CMD_START_ENROLL_PIN :
                return true;
        }
        return false;
    }

    public int getMODE() {
        return MODE;
    }

    public final void setMODE(int MODE) {
        this.MODE = MODE;
    }
    
    public int isEmpty() {
        return isEmpty;
    }
    
    public ProtocolHelper(int createState){
        this.isEmpty = createState;
    }
    
    public ProtocolHelper(String comName){
        
        _lkp = null;
        silent = true;
        firmwareUpdate = FW_UPDATE_MAIN;
        this.comName = comName;
        
        setMODE(PROTOCOL_MODE_SERIAL);
    }

    public ProtocolHelper(InetAddress IP, int Port){
        
        _lkp = null;
        silent = true;
        firmwareUpdate = FW_UPDATE_MAIN;
        comName = null;
        IPAddress = IP;
        IPPort = Port;
        setMODE(PROTOCOL_MODE_UDP);
    }

    public InetAddress getIPAddress() {
        return IPAddress;
    }
    
    public int getIPPort(){
        return IPPort;
    }
    
    public static int getState() {
        return State;
    }

    private static void setState(int State) {
        ProtocolHelper.State = State;
    }
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
    
    public RequestProcessor.Task getCommunication(){
        return currentTask;
    }
    
    public String getPINCode() {
        return PINCode;
    }

    public void setPINCode(String PINCode) {
        this.PINCode = PINCode;
    }

    public String getInstallerPINCode() {
        return InstallerPINCode;
    }

    public void setInstallerPINCode(String InstallerPINCode) {
        this.InstallerPINCode = InstallerPINCode;
    }
        
    public void setBusy(boolean busy) {
        this.busy = busy;
    }
    
    public boolean isBlocked() {
        return isBlocked;
    }
   
    
    /**
     * All getDefault overloads share one lazily created instance, and each call changes its state:
     * it takes a new Lookup when one is given, sets the silent and firmware values, and resets
     * mode to serial with the port from preferences ("COM1" by default). Callers that want UDP
     * must set the address after this call, as the overloads below do.
     */
    public static ProtocolHelper getDefault(Lookup lkp,
                                    boolean silent,
                                    int firmwareUpdate, int peripheralIndex){
        // The check and the creation are not synchronized, so concurrent first calls can each
        // create an instance.
        if (null == _instance){
            // This uses the empty-state constructor, so the singleton starts with no port, no
            // address and no Lookup until the lines below fill them in.
            _instance = new ProtocolHelper(-1);
        }
        _instance.setLookup(lkp);
        _instance.setSilent(silent);
        _instance.setFirmwareUpdate(firmwareUpdate,peripheralIndex);

        _instance.comName = NbPreferences.forModule(OPCommunicationPanel.class).get("Serial port", "COM1");
        _instance.setMODE(PROTOCOL_MODE_SERIAL);
        return _instance;
    }
    
    public static ProtocolHelper getDefault(Lookup lkp,
                                    boolean silent){
        // Passing -1 as the firmware update kind means the instance is no longer in FW_UPDATE_MAIN
        // mode after this call.
        return getDefault(lkp, silent,  -1, 0);
    }
    
    public static ProtocolHelper getDefault(Lookup lkp,
                                            boolean silent,
                                            InetAddress IP,
                                            int Port){
        // With a null IP the instance stays in serial mode as set by the base overload, and the
        // given port is ignored.
        ProtocolHelper result = getDefault(lkp, silent,  -1, 0);
        if(null != IP){
            result.IPAddress = IP;
            result.IPPort = Port;
            result.setMODE(PROTOCOL_MODE_UDP);
        }
        return result;
    }
    
    public static ProtocolHelper getDefault(InetAddress IP,
                                            int Port){
        ProtocolHelper result = getDefault();
        if(null != IP){
            result.IPAddress = IP;
            result.IPPort = Port;
            result.setMODE(PROTOCOL_MODE_UDP);
        }
        return result;
    }
    
    public int isFirmwareUpdate() {
        return firmwareUpdate;
    }

    /**
     * The index is narrowed to a byte, so values above 127 come out negative and values above 255
     * wrap around, for example 300 becomes 44.
     */
    public byte getUpdateIndex() {
        return (byte)firmwareUpdatePeripheralIndex;
    }

    public void setFirmwareUpdate(int firmwareUpdate, int peripheralIndex) {
        this.firmwareUpdate = firmwareUpdate;
        this.firmwareUpdatePeripheralIndex = peripheralIndex;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
    
    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
    

    public static ProtocolHelper getDefault() {
        return getDefault(null, false,  -1, 0);
    }

    public boolean isBusy() {
        return busy;
    }
    
    @Override
    public Lookup getLookup() {
        return _lkp;
    }

    /**
     * A null Lookup leaves the current one in place, so getDefault() without a Lookup keeps
     * whatever an earlier caller set.
     */
    public void setLookup(Lookup lkp){
        if (null != lkp) //allow changing Lookup at runtime
            _lkp = lkp;
    }

    /**
     * This fails with a NullPointerException when no Lookup has been set, as with the int and
     * serial constructors.
     */
    public Collection<? extends Node> getAll(){
        return getLookup().lookupAll(SectionNode.class);
    }

    private final Set<PropertyChangeListener> listeners = 
                    new HashSet<PropertyChangeListener>(1);

    public final ProtocolHelper addPropertyChangeListener(PropertyChangeListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
        return this;
    }

    public final ProtocolHelper removePropertyChangeListener(PropertyChangeListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
        return this;
    }
    
    
    
    public String getDoneMessage() {
        return doneMessage;
    }

    public void setDoneMessage(String doneMessage) {
        this.doneMessage = doneMessage;
    }

    public static RequestProcessor getMasterRP() {
        return MasterRP;
    }
    
    
    
    private void propagateProtocolResponce(byte[] responce){
        
        // Listeners are copied under the lock and called outside it, so a listener can add or
        // remove listeners without a ConcurrentModificationException and without holding the lock
        // during its callback.
        Iterator<PropertyChangeListener> it;
        synchronized (listeners) {
            it = new HashSet<PropertyChangeListener>(listeners).iterator();
        }
        
        PropertyChangeEvent ev = new PropertyChangeEvent(this,
                                                PROP_PROTOCOL_ACTION_PROPAGATE,
                                                0, responce);

        while (it.hasNext()){
            it.next().propertyChange(ev);
        }
        
    }

    private void synchFireChange(boolean silent, boolean errorOccurred){

        Iterator<PropertyChangeListener> it;
        synchronized (listeners) {
            it = new HashSet<PropertyChangeListener>(listeners).iterator();
        }

        // When events are stopped, listeners are not notified and no dialog is shown, neither for
        // success nor for error.
        if (stopProtocolEvents)
            return ;
        PropertyChangeEvent ev;
        
        // Errors fire PROP_PROTOCOL_ERROR and successes fire PROP_PROTOCOL_ACTION; in both cases
        // the new value carries the silent flag.
        if(errorOccurred){
            ev = new PropertyChangeEvent(this,
                                                PROP_PROTOCOL_ERROR,
                                                0, silent);
        }
        else{
            ev = new PropertyChangeEvent(this,
                                        PROP_PROTOCOL_ACTION,
                                        0, silent);
        }

        while (it.hasNext()){
            it.next().propertyChange(ev);
        }
        
        // The dialog is built on the Swing event thread, after the listeners have been called on
        // the caller's thread.
        SwingUtilities.invokeLater(new Runnable() {
             @Override
             public void run() {
                 if (!errorOccurred) {
                     if (!silent) {
                         String msg = "";
                         
                         // A custom done message is used once and then cleared, so the next
                         // success shows the default MSG_Done text unless a new message is set.
                         if (getDoneMessage().isEmpty()) {
                             msg = NbBundle.getMessage(ProtocolHelper.class, "MSG_Done");
                         } else {
                             msg = getDoneMessage();
                             setDoneMessage("");
                         }

                         final String realMsg = msg;
                         NotifyDescriptor nf = new NotifyDescriptor(
                                 realMsg,
                                 NbBundle.getMessage(ProtocolHelper.class, "TTL_Info"),
                                 NotifyDescriptor.DEFAULT_OPTION, NotifyDescriptor.INFORMATION_MESSAGE,
                                 new Object[]{NotifyDescriptor.OK_OPTION}, "");

                         // notify blocks the event thread until the user closes the dialog.
                         DialogDisplayer.getDefault().notify(nf);
                     }
                 }
             }
        });
    }

    protected final void fireChangeEvent(boolean silent, boolean errorOccurred) {
        synchFireChange(silent,errorOccurred);
    }
    
}
