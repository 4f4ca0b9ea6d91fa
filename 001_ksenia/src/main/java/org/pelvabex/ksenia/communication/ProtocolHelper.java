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
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import org.apache.commons.lang3.ArrayUtils;
import org.pelvabex.ksenia.LaresEncryption;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.ParentSubSection;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.base64.Base64;
import org.pelvabex.ksenia.section.general.RawDataSection;
import java.util.concurrent.TimeoutException;
import org.pelvabex.ksenia.firmware.upgrade.FirmwareUpgradeVisualPanel2;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Cancellable;
import java.util.MissingResourceException;

/**
 * getLookup returns whatever setLookup last stored. Every packet builder, generateHashMap and
 * findDataLenForSection scan the Nodes in it, so a lookup holding the sections to exchange must be
 * set before a job starts; with none set, those calls fail on a null lookup. getDefault hands out
 * one shared instance and overwrites its silent flag, session command, port name and mode on every
 * call (and its lookup when a non-null one is passed), so it must be configured again right before
 * each job.
 */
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
    /**
     * Property names for the events sent to listeners, and keys of NbPreferences entries.
     * UDPLocalPort, UseBase64, Base64MaxLen and MindYourOwnBusiness are also read further down
     * through string literals, so changing a value here alone makes it stop matching those reads.
     */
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
    
    /**
     * Size of each per-section request header and of each record header in a READ reply. It is a
     * different six from the one buildPacket adds to the payload length, which counts the command,
     * sequence and CRC bytes (2 + 2 + 2).
     */
    public static final int PROTOCOL_HEADER_LEN = 6;
    /**
     * Tells validateBuffer how to cast the object stored in mappa when a READ reply record
     * arrives. SECTION and RAWSECTION objects read the data themselves; a SUBSECTION entry holds
     * the parent section, whose subsections are then searched by sub-index.
     */
    public static enum NodeLookupType {
        NODE_LOOKUP_SUBSECTION,
        NODE_LOOKUP_SECTION_GROUP,
        NODE_LOOKUP_SECTION,
        NODE_LOOKUP_RAWSECTION;
    }
    /**
     * Largest frame size, used to size request buffers and UDP receive buffers.
     * setMaximumBufferLen sets it to 1018, or to the Base64MaxLen preference in REMOTE_GPRS mode;
     * because it is static, the change reaches every helper and every running job. Receive buffers
     * of (PROTOCOL_MAX_LEN / 3) * 4 bytes leave room for Base64 text at four characters per three
     * bytes, so 1018 gives 339 * 4 = 1356.
     */
    public static int PROTOCOL_MAX_LEN = 1018;
    /**
     * Equals the literal 750 used as the Base64MaxLen default in setMaximumBufferLen; neither
     * value reads the other.
     */
    public static final int PROTOCOL_MAX_BASE64_LEN = 750;
    public static final int PROTOCOL_DECODED_MAX_LEN = 1018;
    
    static final int CRC16POLY = 0x1021;       // X16+X12+X5+X0
    
    /**
     * Command codes go big-endian into frame bytes 2 and 3. The job classes test the low byte b[3]
     * against the same numbers written as literals (6 and 20 for the two programming finishes; 4,
     * 9, 25 and 28 for the firmware starts; 17 and 30 for the web-server starts), so a code
     * changed here must also change there.
     */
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
    
    /**
     * A reply carrying this command is logged, may open the memory dialog and is passed to
     * listeners as ProtocolActionPropagate; validateBuffer always returns false for it.
     */
    public static final int CMD_ERROR = 0xFF;
    /**
     * finishCommand returns this for start commands that have no finish frame. Its value matches
     * the -1 that firmwareUpdate uses to mean no start frame, and generateWritePackets tests both
     * against -1.
     */
    public static final int CMD_UNDEFINED = -1;
    
    /**
     * Values passed to getDefault or setFirmwareUpdate. generateWritePackets sends the stored
     * value itself as the start command and derives the finish command from it, so any start
     * command code selects the session, not only these three.
     */
    public static final int FW_UPDATE_MAIN = CMD_START_FW_UPDATE;
    public static final int FW_UPDATE_PERIPHERALS = CMD_START_FW_UPDATE_PERI;
    public static final int FW_UPDATE_PERIPHERALS_PIN = CMD_START_FW_UPDATE_PERIF_PIN;

    public static final int PROTOCOL_STATE_OFF = 0;
    public static final int PROTOCOL_STATE_INIT = 1;
    public static final int PROTOCOL_STATE_IDLE = 2;
    public static final int PROTOCOL_STATE_BUSY = 3;

    /**
     * Only PROTOCOL_MODE_REMOTE_GPRS changes behaviour in this class: it turns on Base64 in
     * internalEncode and internalDecode and makes setMaximumBufferLen use the Base64MaxLen
     * preference. The constructors and getDefault set SERIAL or UDP; the remote modes come only
     * from callers of setMODE.
     */
    public static final int PROTOCOL_MODE_UNDEFINED = 0;
    public static final int PROTOCOL_MODE_SERIAL = 1;
    public static final int PROTOCOL_MODE_UDP = 2;
    public static final int PROTOCOL_MODE_REMOTE_UDP = 3;
    public static final int PROTOCOL_MODE_REMOTE_GPRS = 4;
    
    
    private static int State = PROTOCOL_STATE_OFF;
    /**
     * Shared instance created lazily by getDefault without locking. Every getDefault call rewrites
     * its settings, so callers that configure it one after another all share one state.
     */
    private static ProtocolHelper _instance = null;
    /**
     * Lookup holding the Nodes to read or write; it stays null until setLookup receives a non-null
     * value.
     */
    private Lookup _lkp = null;
    
    //Nomi delle finestre
    private static final String SerialCommunication = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.SerialCommunication");

    private static final String MSG_ProtocolBusy = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.ProtocolBusy");
    /**
     * Set by startJob before the job runs. It is cleared in each job's finally block, or by
     * startJob's serial wrapper when the port fails to open. While it is true, startJob refuses
     * new jobs on this helper.
     */
    private boolean busy = false;
    private boolean silent = false;
    /**
     * When true, the readers send each packet once with a 1000 ms wait and do not show the
     * progress bar.
     */
    private boolean hidden = false;
    /**
     * Custom text for the success dialog. synchFireChange shows it once and then empties it, so
     * the next success shows the MSG_Done text again.
     */
    private String doneMessage = "";
    /**
     * Start command for write sessions, or -1 for none; finishCommand derives the finish frame
     * from it. GPRSCommand, UDPCommand and serialCommand also lengthen their timeout whenever this
     * is not -1.
     */
    private int firmwareUpdate = FW_UPDATE_MAIN;
    /**
     * Sent as the last payload byte of the peripheral firmware start frames, cut to its low 8 bits
     * by getUpdateIndex.
     */
    private int firmwareUpdatePeripheralIndex = 0;
    /**
     * Its bytes, in the default charset, open the payload of every command for which pinRequired
     * is true, and of every RFID and remote-assistance frame.
     */
    private String PINCode = "";
    /**
     * Used only as key material: LaresEncryption.calculateKey combines its bytes with a frame's
     * two sequence bytes, both when encrypting and when decrypting.
     */
    private String InstallerPINCode = "";
    /**
     * The jobs set it to 1 (Thread.MIN_PRIORITY) in their finally blocks; getPriority returns it.
     */
    private int priority = 0;
    
    /**
     * Serial port name whose text after the first three characters must be a decimal number, as
     * getComPort parses it: "COM3" gives port 3.
     */
    private String comName;
    
    private static final int MAX_THREAD_THROUGHPUT = 2;
    /**
     * At most MAX_THREAD_THROUGHPUT (2) background jobs run at once across all helpers. The third
     * constructor argument lets a cancelled task interrupt its thread, and the jobs catch that as
     * InterruptedException.
     */
    private static final RequestProcessor MasterRP = new RequestProcessor(ProtocolHelper.class.getName(), MAX_THREAD_THROUGHPUT, true);
    /**
     * Task of the last job posted to run in the background; synchronous jobs leave it unchanged.
     */
    private RequestProcessor.Task currentTask = null;
    private static RequestProcessor.Task plugAndPlayTask = null;
    private Integer serialPort = null;
    private boolean isBlocked = false;
    /**
     * Output window shared by all helpers. WriteToOutput and the jobs print to its streams and
     * close them after each message.
     */
    private static InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);
    
    private InetAddress IPAddress =null;
    private int IPPort;
    private int MODE = PROTOCOL_MODE_UNDEFINED;
    /**
     * Set only by the int constructor; getDefault creates its instance with -1
     * (PROTOCOL_EMPTY_MODE_NORMAL).
     */
    private int isEmpty = -1;
    public final static int PROTOCOL_EMPTY_MODE_EMPTY = 0;
    public final static int PROTOCOL_EMPTY_MODE_NORMAL = -1;
    public final static int PROTOCOL_EMPTY_MODE_NONE = 1;
    
    /**
     * When set, synchFireChange returns before calling any listener and before queuing the done
     * dialog. It is volatile so that a flag set on another thread is seen by the job thread.
     */
    public volatile boolean stopProtocolEvents = false;
    
    
    /**
     * Gates the bind-failure dialog in SocketOpen: the dialog appears only while this is true, and
     * showing it clears the flag, so each true allows one dialog.
     */
    public static volatile boolean one_shot_message = false;
    /**
     * When true, buildPacket encrypts every payload except CMD_DISCOVERY_HW frames, and
     * validateBuffer decrypts every reply except those with command 0x0c or 0xff; both sides
     * derive the key from InstallerPINCode.
     */
    private boolean useEncryption = false;
    /**
     * One UDP socket for every UDP and GPRS job of every helper, bound by SocketOpen. The jobs
     * send and receive inside synchronized(globalSocket), so a reply meant for one job is not
     * taken by another.
     */
    private static DatagramSocket globalSocket = null;
    private static final int MAX_TENTATIVI_BIND = 3;
    /**
     * Shared table model; the listeners made by staticSerialListener refresh it.
     */
    public static final SerialTableModel staticModel = new SerialTableModel();

    /**
     * Each call makes a new listener that ignores the event's content and calls
     * fireTableChanged(null) on staticModel.
     */
    public static PropertyChangeListener staticSerialListener(){
        return  new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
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
    
    /**
     * Looks the services up again on every call and returns the first one whose isNative() equals
     * the NativeRS232 preference (false when unset). It returns null when none matches, and the
     * serial jobs call the result directly, so a matching service must be registered before any
     * serial job.
     */
    public static SerialPortServiceInterface getInterface(){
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
        // Returns true at once when the socket already exists, so only the first caller binds. The
        // port is the UDPLocalPort preference, 61899 when unset.
        if (null == globalSocket) {
                boolean bindErrorOccurred = false;
                int tentativiBind = 0;
                // Tries up to MAX_TENTATIVI_BIND (3) binds, waiting 100 ms after each failure. The
                // first success returns true; three failures fall through to false and leave
                // globalSocket null, so the next call tries again.
                while (null == globalSocket && tentativiBind < MAX_TENTATIVI_BIND) {
                    try {
                        tentativiBind++;
                        globalSocket = new DatagramSocket(NbPreferences.forModule(ProtocolHelper.class).getInt(ProtocolHelper.PROP_UDP_LOCAL_PORT, 61899));
                        bindErrorOccurred = false;
                        return true;
                    } catch (SocketException ex) {
                        // The warning dialog appears only on the third failure and only while
                        // one_shot_message is true. Clearing the flag here limits it to one dialog
                        // until a caller sets it again.
                        if(tentativiBind >= MAX_TENTATIVI_BIND && isOne_shot_message()){
                            NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_BIND", NbPreferences.forModule(ProtocolHelper.class).getInt(ProtocolHelper.PROP_UDP_LOCAL_PORT, 61899)), NotifyDescriptor.WARNING_MESSAGE);
                            DialogDisplayer.getDefault().notifyLater(nd);
                            setOne_shot_message(false);
                        }    
                        bindErrorOccurred = true;
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException ex1) {
                            Exceptions.printStackTrace(ex1);
                        }
                    }
            }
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
     * Commands whose payload starts with the PIN bytes when built by generateCommands or
     * sessionPacket; only the listed codes count. sessionPacket(CMD_START_PROGR_PIN) puts the PIN
     * in front, while its finish, CMD_FINISH_PROGR_PIN (20), gets an empty payload.
     * CMD_FINISH_ENROLL_PIN frames carry only the section data.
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

    /**
     * Final because the constructors call it.
     */
    public final void setMODE(int MODE) {
        this.MODE = MODE;
    }
    
    public int isEmpty() {
        return isEmpty;
    }
    
    /**
     * Sets only isEmpty. The mode stays PROTOCOL_MODE_UNDEFINED, comName and the lookup stay null,
     * and firmwareUpdate keeps FW_UPDATE_MAIN from its initializer until getDefault sets it.
     */
    public ProtocolHelper(int createState){
        this.isEmpty = createState;
    }
    
    /**
     * Silent serial helper; comName must have the "COM" + number form that getComPort parses.
     */
    public ProtocolHelper(String comName){
        
        _lkp = null;
        silent = true;
        firmwareUpdate = FW_UPDATE_MAIN;
        this.comName = comName;
        
        setMODE(PROTOCOL_MODE_SERIAL);
    }

    /**
     * Silent UDP helper with no serial port. comName stays null, so the serial entry points fail
     * in getComPort.
     */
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
     * Reuses the shared instance. A null lkp keeps the previous lookup, while silent, the session
     * command, the port name and the mode are overwritten. IPAddress and IPPort are left as they
     * were, so a serial call after a UDP one keeps the old address but switches the mode back to
     * SERIAL.
     */
    public static ProtocolHelper getDefault(Lookup lkp,
                                    boolean silent,
                                    int firmwareUpdate, int peripheralIndex){
        if (null == _instance){
            _instance = new ProtocolHelper(-1);
        }
        _instance.setLookup(lkp);
        _instance.setSilent(silent);
        _instance.setFirmwareUpdate(firmwareUpdate,peripheralIndex);

        // The port name comes from OPCommunicationPanel's "Serial port" preference, COM1 when
        // unset.
        _instance.comName = NbPreferences.forModule(OPCommunicationPanel.class).get("Serial port", "COM1");
        _instance.setMODE(PROTOCOL_MODE_SERIAL);
        return _instance;
    }
    
    public static ProtocolHelper getDefault(Lookup lkp,
                                    boolean silent){
        // -1 means a write gets no start and finish frames.
        return getDefault(lkp, silent,  -1, 0);
    }
    
    public static ProtocolHelper getDefault(Lookup lkp,
                                            boolean silent,
                                            InetAddress IP,
                                            int Port){
        // With a null IP the helper stays in serial mode.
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
        // Goes through getDefault(), which passes a null lookup and silent false, so the previous
        // lookup is kept and dialogs are enabled.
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
     * Only the low 8 bits reach the frame: index 300 is sent as 44.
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
     * A null lkp is ignored, so this method can replace the lookup but cannot clear it.
     */
    public void setLookup(Lookup lkp){
        if (null != lkp) //allow changing Lookup at runtime
            _lkp = lkp;
    }

    /**
     * Needs a lookup set beforehand; returns the SectionNode instances found in it.
     */
    public Collection<? extends Node> getAll(){
        return getLookup().lookupAll(SectionNode.class);
    }

    /**
     * Guarded by its own monitor. The fire methods copy the set before iterating, so a listener
     * may add or remove listeners during its callback without a ConcurrentModificationException.
     */
    private final Set<PropertyChangeListener> listeners = 
                    new HashSet<PropertyChangeListener>(1);

    /**
     * Returns this for chaining. Adding the same listener twice keeps one entry, since the
     * listeners are held in a Set.
     */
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

    /**
     * The serial library's id of this helper's port: "COM3" gives 3.
     */
    private Integer getComPort() {
        // Throws NullPointerException when comName is null (UDP helpers). Throws
        // StringIndexOutOfBoundsException for names under 3 characters, and NumberFormatException
        // when the rest, for example the empty text after "COM", is not a number.
        return Integer.valueOf(comName.substring(3));
    }

    /**
     * Runs a reader, writer or command job in the caller's thread (sync) or posts it on the master
     * request processor. A busy helper refuses the job and returns -1; otherwise the result is 0.
     * A serial job opens the port first (the job closes it); when the port does not open, the job
     * does not run and listeners get a ProtocolError.
     */
    private int startJob(final Runnable job, boolean sync, boolean serial) {
        // A busy helper returns -1 at once; the warning dialog is skipped when the helper is
        // silent.
        if (isBusy()) {
            if (!isSilent()) {
                DialogDisplayer.getDefault().notifyLater(new NotifyDescriptor.Message(MSG_ProtocolBusy, NotifyDescriptor.WARNING_MESSAGE));
            }
            return -1;
        }
        // The flags are set before the job starts, so a second call already sees the helper busy.
        // operationSuccess is reset so that a synchronous read reports this run, not an earlier
        // one.
        setBusy(true);
        isBlocked = true;
        operationSuccess = false;
        Runnable work = job;
        if (serial) {
            // The port number is parsed here, in the caller's thread. The wrapper then opens the
            // port on the job's thread before the job runs.
            final int port = getComPort();
            work = new Runnable() {
                @Override
                public void run() {
                    if (getInterface().openCom(port)) {
                        job.run();
                    } else {
                        // The job's own finally block, which clears these flags, does not run on
                        // this path, so the wrapper clears them itself and reports the failure as
                        // a ProtocolError event.
                        setBusy(false);
                        isBlocked = false;
                        fireChangeEvent(isSilent(), true);
                    }
                }
            };
        }
        // A synchronous job runs to its end, finally block included, before startJob returns, so
        // the helper is free again on return. An unchecked exception from the job, such as
        // generateCommands' UnsupportedOperationException, then reaches the caller.
        if (sync) {
            work.run();
        } else {
            currentTask = MasterRP.post(work);
        }
        return 0;
    }

    /**
     * Reads the sections of the lookup in the caller's thread: 0 when every reply was valid.
     */
    private int sinchronousRead(Runnable reader, boolean serial) {
        // Returns -1 when the helper was busy. Otherwise it returns 0 or 1 from operationSuccess,
        // which the reader jobs set from the outcome of the last attempt they made, and which
        // stays false when the serial port did not open.
        if (startJob(reader, true, serial) != 0) {
            return -1;
        }
        return operationSuccess ? 0 : 1;
    }

    public int sinchronousReadFromCom() {
        return sinchronousRead(new serialReader(getComPort()), true);
    }

    public int sinchronousReadFromUDP() {
        return sinchronousRead(new UDPReader(IPAddress, IPPort), false);
    }

    public int sinchronousReadFromGPRS() {
        return sinchronousRead(new GPRSReader(IPAddress, IPPort), false);
    }

    /**
     * Starts reading the sections of the lookup in the background; the end is told by the
     * ProtocolAction/ProtocolError event. 0 when the read started.
     */
    public int readFromCom() {
        return startJob(new serialReader(getComPort()), false, true);
    }

    public int readFromUDP() {
        return startJob(new UDPReader(IPAddress, IPPort), false, false);
    }

    public int readFromGPRS() {
        return startJob(new GPRSReader(IPAddress, IPPort), false, false);
    }

    /**
     * The -1 of a busy helper is dropped here. The caller learns of a refusal only from the
     * warning dialog, which silent helpers skip.
     */
    public void writeToCom() {
        startJob(new serialWriter(getComPort(), null), false, true);
    }

    public void writeToUDP() {
        startJob(new UDPWriter(IPAddress, IPPort, null), false, false);
    }

    public void writeToGPRS() {
        startJob(new GPRSWriter(IPAddress, IPPort, null), false, false);
    }

    /**
     * With sync true, the commands are sent before this method returns.
     */
    public void commandToCom(boolean sync) {
        startJob(new serialCommand(getComPort(), null), sync, true);
    }

    public void commandToUDP(boolean sync) {
        startJob(new UDPCommand(IPAddress, IPPort, null), sync, false);
    }

    public void commandToGPRS(boolean sync) {
        startJob(new GPRSCommand(IPAddress, IPPort, null), sync, false);
    }

    /**
     * Firmware and web-server transfers run in the caller's thread, so the caller may restore the
     * lookup as soon as this returns.
     */
    public void writeFirmwareBlocks(ProgressHandle ph) {
        // The writer switches the caller's handle to determinate mode with the frame count rather
        // than starting it.
        startJob(new serialWriter(getComPort(), ph, true), true, true);
    }

    public void writeFirmwareBlocksToUDP(ProgressHandle ph) {
        startJob(new UDPWriter(IPAddress, IPPort, ph, true), true, false);
    }

    public void writeFirmwareBlocksToGPRS(ProgressHandle ph) {
        startJob(new GPRSWriter(IPAddress, IPPort, ph, true), true, false);
    }

    /**
     * Starts (start true) or stops the GPRS remote-assistance session.
     */
    public void GPRSsession(boolean sync, boolean start) {
        // Sends a single start frame (command 21) or stop frame (command 24). It does not rebuild
        // the section map, since the reply carries no section data.
        startJob(new GPRSSessionManager(IPAddress, IPPort, start), sync, false);
    }
    
    
    
    /**
     * Gives listeners the raw reply bytes as the new value of a ProtocolActionPropagate event,
     * synchronously in the job's thread; unlike synchFireChange, it does not check
     * stopProtocolEvents. The bytes are the reply as validateBuffer holds it, with the payload
     * already decrypted in place.
     */
    private void propagateProtocolResponce(byte[] responce){
        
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

    /**
     * Fires ProtocolError when errorOccurred is true, otherwise ProtocolAction, with old value 0
     * and the silent flag as new value, to a copy of the listeners in the calling job thread.
     * Afterwards, on success and when not silent, it queues the done dialog on the Swing thread.
     */
    private void synchFireChange(boolean silent, boolean errorOccurred){

        Iterator<PropertyChangeListener> it;
        synchronized (listeners) {
            it = new HashSet<PropertyChangeListener>(listeners).iterator();
        }

        // The listener copy is taken first, but with stopProtocolEvents set nothing is fired and
        // no dialog is queued.
        if (stopProtocolEvents)
            return ;
        PropertyChangeEvent ev;
        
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
        
        // Queued with invokeLater, so the dialog opens after every listener has returned and the
        // job thread does not wait for it.
        SwingUtilities.invokeLater(new Runnable() {
             @Override
             public void run() {
                 if (!errorOccurred) {
                     if (!silent) {
                         String msg = "";
                         
                         // A custom doneMessage is shown once and then reset, so later successes
                         // fall back to MSG_Done.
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

                         DialogDisplayer.getDefault().notify(nf);
                     }
                 }
             }
        });
    }

    protected final void fireChangeEvent(boolean silent, boolean errorOccurred) {
        synchFireChange(silent,errorOccurred);
    }
    
    /**
     * Source of the two sequence bytes of encrypted frames. nextInt() % 255 lies in -254..254
     * before the cast to byte; for example, 1000 gives 235, which is stored as (byte) 235 = -21
     * (0xEB).
     */
    private static final SecureRandom sequenceRandom = new SecureRandom();

    // Broadcasts a discovery request on every non-loopback interface and collects
    // the answers in Installer.globalIPSet; the returned set itself stays empty.
    public static HashSet<UDPDiscoveryData> getAvailableEthernetDevices() {
        HashSet<UDPDiscoveryData> h = new HashSet<>();

        // Installer.counter is wrapped to 0 once it is above 768, then incremented on every call.
        // A discovery runs only when its value before the increment is a multiple of 6, for
        // example counts 0, 6 and 12.
        if (Installer.counter > 768) {
            Installer.counter = 0;
        }
        // only run the discovery on one call out of six
        if (Installer.counter++ % 6 != 0) {
            return h;
        }

        // Section number put in the discovery header; it is reset to -1 once the broadcast has
        // been sent.
        Installer.discoveryStruct = 33;
        try {
            int port = 61898;
            // Both the local socket and the broadcast destination use port 61898. When that port
            // is taken, the SocketException is printed and the empty set is returned without a
            // discovery.
            try (DatagramSocket dsocket = new DatagramSocket(port)) {
                byte[] buffer = new byte[1024];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                // Receiving ends after 5 s without a datagram; that timeout is an IOException and
                // closes the receive loop below.
                dsocket.setSoTimeout(5000);

                if (Installer.discoveryStruct != -1) {
                    byte[] data = getDefault().buildDiscoveryHeader(Installer.discoveryStruct);
                    data = getDefault().buildPacket(CMD_DISCOVERY_HW, data, null);
                    try {
                        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                        while (interfaces.hasMoreElements()) {
                            NetworkInterface networkInterface = interfaces.nextElement();
                            if (networkInterface.isLoopback()) {
                                continue;
                            }
                            for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                                InetAddress broadcast = interfaceAddress.getBroadcast();
                                // getBroadcast is null for IPv6 addresses and for interfaces
                                // without broadcast, so only addresses that have an IPv4 broadcast
                                // address get the request.
                                if (broadcast == null) {
                                    continue;
                                }
                                DatagramPacket sendPacket = new DatagramPacket(data, data.length, broadcast, 61898);
                                try {
                                    dsocket.send(sendPacket);
                                } catch (IOException ex) {
                                    System.out.println(ex.getLocalizedMessage());
                                }
                            }
                        }
                    } catch (SocketException e1) {
                        System.out.println(e1);
                    }
                    // globalIPSet is replaced with a new empty set only after the broadcast, and
                    // replies are added to it as they arrive, so readers see it fill during the
                    // following 5 s.
                    Installer.discoveryStruct = -1;
                    Installer.globalIPSet = new HashSet<>();
                }

                // read answers until the receive times out
                try {
                    while (true) {
                        dsocket.receive(packet);
                        try {
                            byte[] response = new byte[packet.getLength()];
                            System.arraycopy(packet.getData(), 0, response, 0, response.length);
                            // Reply layout used here: bytes 20 and 21 are the server port (0x1F
                            // and 0x90 give 8080), and bytes 12 to 15 are the protocol version. A
                            // datagram shorter than 22 bytes, such as a 14-byte discovery request,
                            // throws on index 20 and is dropped by the empty catch.
                            int serverPort = (response[20] & 0xFF) * 256 + (response[21] & 0xFF);
                            InetSocketAddress isa = (InetSocketAddress) packet.getSocketAddress();
                            InetAddress add = isa.getAddress();
                            byte[] protocolVersion = Arrays.copyOfRange(response, 12, 16);
                            UDPDiscoveryData appo;
                            // A version byte 15 of 7 or more adds the text of bytes 38 to 70 (33
                            // bytes, the end index 71 being excluded), trimmed; below 7 the name
                            // is null.
                            if (protocolVersion[3] >= 7) {
                                appo = new UDPDiscoveryData(add, protocolVersion, serverPort,
                                        new String(ArrayUtils.subarray(response, 38, 71)).trim());
                            } else {
                                appo = new UDPDiscoveryData(add, protocolVersion, serverPort, null);
                            }
                            Installer.globalIPSet.add(appo);
                            // receive shrinks the packet's length to the datagram just read, so
                            // the full 1024-byte capacity is restored before the next receive.
                            packet.setLength(buffer.length);
                        } catch (Exception e1) {
                        }
                    }
                } catch (IOException ex) {
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return h;
    }

    /**
     * Must run before packets are built, which is why the generate methods call it first. In
     * REMOTE_GPRS mode the limit is the Base64MaxLen preference (750 when unset), otherwise 1018;
     * the static value is shared by every helper.
     */
    public void setMaximumBufferLen() {
        if (getMODE() == PROTOCOL_MODE_REMOTE_GPRS) {
            PROTOCOL_MAX_LEN = NbPreferences.forModule(ProtocolHelper.class).getInt("Base64MaxLen", 750);
        } else {
            PROTOCOL_MAX_LEN = 1018;
        }
    }

    /**
     * Frame layout: four account bytes when Account is given, then length hi/lo, command hi/lo,
     * two sequence bytes, the payload, and CRC hi/lo; the length counts every byte after itself.
     * Example: a 6-byte read payload without account gives a 14-byte frame starting 0x00 0x0C 0x00
     * 0x02, followed by two zero sequence bytes when unencrypted, the payload and the CRC.
     */
    public byte[] buildPacket(int CMD, byte[] protoPacket, byte[] Account) {

        boolean encryptPacket = false;
        // Discovery requests stay plain; with useEncryption, every other command is encrypted.
        if (useEncryption) {
            switch (CMD) {
                case CMD_DISCOVERY_HW:
                    encryptPacket = false;
                    break;
                default:
                    encryptPacket = true;

            }
        }

        int idx = 0;
        byte[] result = null;
        boolean accountEncrypt = false;
        // Account needs at least 4 bytes. Only the first four are copied, and every later offset
        // moves by 4.
        if (Account != null) {
            // the account bytes go in front of the packet
            result = new byte[protoPacket.length + 8 + 4];
            result[0] = Account[0];
            result[1] = Account[1];
            result[2] = Account[2];
            result[3] = Account[3];
            idx = 4;
            accountEncrypt = true;
        } else {
            result = new byte[protoPacket.length + 8];
        }

        // lenght of the data part
        result[idx++] = (byte) ((protoPacket.length + 6) / 256);
        // Example: a 1000-byte payload gives length 1006, written as 0x03 0xEE.
        result[idx++] = (byte) ((protoPacket.length + 6) % 256);

        // assign the command
        result[idx++] = (byte) (CMD / 256);
        // Big-endian command code, so 0xFF becomes 0x00 0xFF; the low byte is what the jobs test
        // as b[3].
        result[idx++] = (byte) (CMD % 256);
        int CRC = 0;                        // temp storage for CRC

        byte firstSequenceByte = 0;
        byte secondSequenceByte = 0;
        // Unencrypted frames carry zero sequence bytes. Encrypted ones carry two random bytes that
        // select the key together with InstallerPINCode, and validateBuffer reads them back from
        // the reply at the same offsets.
        if (encryptPacket) {
            // build random numbers
            firstSequenceByte = (byte) (sequenceRandom.nextInt() % 255);
            secondSequenceByte = (byte) (sequenceRandom.nextInt() % 255);
        }

        result[idx++] = firstSequenceByte;               // add the first random byte
        result[idx++] = secondSequenceByte;               // add the second random byte

        // fill array
        for (int i = 0; i < protoPacket.length; i++) {
            result[idx++] = protoPacket[i];
        }

        // Placeholders only: AddCRC overwrites these two bytes with the CRC of everything before
        // them.
        result[idx++] = (byte) (CRC / 256);       // add the first CRC byte
        result[idx++] = (byte) (CRC % 256);            // add the second CRC byte

        // The CRC is computed over the plain frame, before the payload is replaced by its
        // encrypted form.
        AddCRC(result);

        // here we encrypt
        if (encryptPacket) {
            try {
                // When logging is enabled, the plain frame is dumped first.
                WriteToOutput(io, result, "Data before encryption");

                // Payload offset: 6 after the length, command and sequence bytes, or 10 when
                // account bytes come first.
                idx = 6;
                if (accountEncrypt) {
                    idx = 10;
                }

                byte[] key = LaresEncryption.calculateKey(getInstallerPINCode().getBytes(),
                                                          new byte[]{firstSequenceByte, secondSequenceByte});

                byte[] encryptedData = LaresEncryption.encrypt(protoPacket, key);

                // The encrypted bytes overwrite the payload area in place; System.arraycopy throws
                // IndexOutOfBoundsException if they run past the end of result.
                System.arraycopy(encryptedData, 0, result, idx, encryptedData.length);

            } catch (NoSuchAlgorithmException ex) {
                Exceptions.printStackTrace(ex);
            }

        }

        return result;

    }

    /**
     * Discovery request header: the section number big-endian, number 0, sub-index 0xFF and a
     * final 0x01. With section 33 it is 00 21 00 00 FF 01.
     */
    public byte[] buildDiscoveryHeader(int discoverySection) {
        byte[] result = new byte[6];
        result[0] = (byte) (discoverySection / 256);
        result[1] = (byte) (discoverySection % 256);

        result[2] = (byte) 0x00;

        result[3] = (byte) 0x00;

        result[4] = (byte) 0xFF;
        result[5] = (byte) 0X01;

        return result;
    }

    /**
     * Header for one whole section: type hi/lo, number hi/lo, 0xFF (which findDataLenForSection
     * reads as no subsection) and 0x01, which the reply parser skips. Type 0x0123 with number 5
     * gives 01 23 00 05 FF 01.
     */
    public byte[] buildProtocolHeader(GeneralSection section) {
        byte[] result = new byte[6];

        result[0] = (byte) (section.getSectionType() / 256);
        result[1] = (byte) (section.getSectionType() % 256);

        result[2] = (byte) (section.getSectionNumber() / 256);

        result[3] = (byte) (section.getSectionNumber() % 256);

        result[4] = (byte) 0xFF;
        result[5] = (byte) 0X01;

        return result;
    }

    // drains the packets still waiting on the global socket
    private static void flushSocket(DatagramPacket packet) throws SocketException, IOException {
        boolean internalError = false;
        int i = 0;
        int e = 0;
        // Discards datagrams until one receive waits 5 ms with nothing, so stale replies from
        // earlier attempts are not read as the answer to the next send. It leaves the 5 ms timeout
        // on the socket, so callers set their own timeout before the real receive, and it must run
        // while holding globalSocket's monitor, as the jobs do.
        while (!internalError) {
            globalSocket.setSoTimeout(5);
            try {
                i++;
                // Each discard buffer has the Base64-sized capacity of (PROTOCOL_MAX_LEN / 3) * 4
                // bytes.
                globalSocket.receive(new DatagramPacket(new byte[(PROTOCOL_MAX_LEN / 3) * 4], (PROTOCOL_MAX_LEN / 3) * 4));
            } catch (SocketTimeoutException ex) {
                e++;
                internalError = true;
                if (e != i) {
                    System.out.println("adasasd");
                }
            }
        }
    }

    /**
     * Header for one subsection: the parent's type and number, the sub-index cut to 8 bits, and
     * 0x01. Sub-index 3 makes the reply record carry 3, which findDataLenForSection and
     * validateBuffer match against getSubIndex().
     */
    public byte[] buildProtocolHeader(ParentSubSection subSection) {
        byte[] result = new byte[6];

        result[0] = (byte) (subSection.getParent().getSectionType() / 256);
        result[1] = (byte) (subSection.getParent().getSectionType() % 256);

        result[2] = (byte) (subSection.getParent().getSectionNumber() / 256);

        result[3] = (byte) (subSection.getParent().getSectionNumber() % 256);

        result[4] = (byte) subSection.getSubIndex();

        result[5] = (byte) 0X01;

        return result;
    }

    /**
     * int[] variant. The low byte of each element (Packet_IN[j] % 256, then the byte cast) feeds
     * KseniaCRC.CRC16 over all elements but the last two, which then receive the CRC. The stored
     * values are sign-extended bytes: a low CRC byte of 0xAB is stored as -85, so readers mask
     * with 0xFF.
     */
    public static int AddCRC(int[] Packet_IN) {

        byte[] appo = new byte[Packet_IN.length - 2];

        for (int j = 0; j < appo.length; j++) {
            appo[j] = (byte) (Packet_IN[j] % 256);
        }

        int ShiftReg = KseniaCRC.CRC16(appo);

        Packet_IN[Packet_IN.length - 2] = (byte) (ShiftReg / 256);
        Packet_IN[Packet_IN.length - 1] = (byte) (ShiftReg % 256);

        return ShiftReg;
    }

    /**
     * Bitwise CRC with polynomial 0x1021 (the CRC16POLY value), starting from 0 with no final XOR.
     * Each byte's bits enter the low end of the register, most significant bit first, and when the
     * bit shifted out of position 15 was set, the register is XORed with 0x1021. The register is
     * not masked, so bits above 15 stay in the returned int.
     */
    public static int Calc_CRC(byte[] Packet_IN) {
        int arrIndex = 0;
        int shift_register = 0;
        int quanti;
        boolean hi_bit;

        quanti = Packet_IN.length;
        while (quanti > 0) {

            // Example: {0x80} sets the register to 1 on the first bit and shifts it 7 more times,
            // giving 0x80; {0x01} gives 1.
            for (int i = 128; i > 0; i >>= 1) {
                hi_bit = (shift_register & 0x8000) != 0;
                shift_register = shift_register << 1;
                if ((Packet_IN[arrIndex] & i) != 0) {
                    shift_register = shift_register + 1;
                }
                if (hi_bit) {
                    shift_register = shift_register ^ 0x1021;
                }
            }
            quanti--;
            arrIndex++;
        }

        return shift_register;
    }

    /**
     * Add CRC to the packet
     *
     * This calculates and adds the CRC to the Packet
     *
     *
     * @param Packet_IN the packet (built) on which to calculate the CRC
     */
    public static int AddCRC(byte[] Packet_IN) {

        byte[] appo = new byte[Packet_IN.length - 2];
        appo = Arrays.copyOf(Packet_IN, Packet_IN.length - 2);

        // CRC of every byte except the last two, written big-endian into those two: a CRC of
        // 0x1D0F gives 0x1D 0x0F. Packets shorter than 2 bytes fail with
        // NegativeArraySizeException.
        int ShiftReg = KseniaCRC.CRC16(appo);

        Packet_IN[Packet_IN.length - 2] = (byte) (ShiftReg / 256);
        Packet_IN[Packet_IN.length - 1] = (byte) (ShiftReg % 256);

        return ShiftReg;
    }

    /**
     * Same layout as AddCRC(byte[]), but the value comes from KseniaCRC.CRC16Ksenia.
     */
    public static int AddKseniaCRC(byte[] Packet_IN) {

        byte[] appo = new byte[Packet_IN.length - 2];
        appo = Arrays.copyOf(Packet_IN, Packet_IN.length - 2);

        int ShiftReg = KseniaCRC.CRC16Ksenia(appo);

        Packet_IN[Packet_IN.length - 2] = (byte) (ShiftReg / 256);
        Packet_IN[Packet_IN.length - 1] = (byte) (ShiftReg % 256);

        return ShiftReg;
    }

    //functions used to transform the reading starting data and the reading total number of bytes into
    //collections of byte arrays, containing the ready to send packets to correctly read the sections
    public ArrayList<ByteBuffer> generateReadPackets(ArrayList ExpectedReturnLenghts) throws IOException {

        ArrayList<ByteBuffer> Packets = new ArrayList<>();
        // Fixes PROTOCOL_MAX_LEN for the current mode before the buffers are sized with it.
        setMaximumBufferLen();
        ByteBuffer buffer = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);

        // Each Node(ConfigSection) knows what section it represent, and
        // how much data must be read
        // 6 is the length of each request header, 8 the bytes of protocol
        int CurrentExpectedBytes = 0;

        // Nodes are visited in lookup order. A Node holding more than one of GeneralSection,
        // GeneralSectionGroup and ParentSubSection adds a header for each.
        Collection<? extends Node> coll = getLookup().lookupAll(Node.class);
        Iterator it = coll.iterator();
        while (it.hasNext()) {
            
            Node sn = (Node) it.next();
            GeneralSection gs = sn.getLookup().lookup(GeneralSection.class);
            
            if (gs != null) {
                int subDataLen = gs.getSectionDataLength();
                // The rule counts the reply, not the request. Each section adds its 6-byte record
                // header plus its data length, and the total must stay below limit - 8, leaving
                // room for the reply's length, command, sequence and CRC bytes. With the 1018
                // limit and 400-byte sections, 406 and then 812 fit below 1010, while the third
                // would reach 1218 and starts a new packet.
                if ((CurrentExpectedBytes + subDataLen + 6) < (buffer.limit() - 8)) {
                    buffer.put(buildProtocolHeader(gs));
                    CurrentExpectedBytes += (6 + subDataLen);
                } else {
                    // The finished request holds only 6-byte headers, and buildPacket frames them
                    // as one CMD_READ. This branch also runs while the buffer is still empty: a
                    // first section of 1004 bytes gives 0 + 1004 + 6 = 1010, which is not below
                    // 1010, so a READ frame with an empty payload and expected length 0 goes out
                    // before it.
                    ByteBuffer appo = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);
                    byte[] appoBuffer = new byte[buffer.position()];

                    // write the information to the byte array to write
                    buffer.rewind();
                    buffer.get(appoBuffer);

                    appo.put(buildPacket(CMD_READ, appoBuffer, null));
                    Packets.add(appo);
                    // Records one expected length per packet, in the same order; serialReader
                    // waits for that many bytes. The value counts record headers and data, not the
                    // reply's 8 frame bytes.
                    ExpectedReturnLenghts.add(CurrentExpectedBytes);

                    CurrentExpectedBytes = 0;
                    buffer = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);

                    buffer.put(buildProtocolHeader(gs));
                    CurrentExpectedBytes += (6 + subDataLen);

                }
            }

            // Each section of a group is packed with the same rule as a single section.
            GeneralSectionGroup gsa = sn.getLookup().lookup(GeneralSectionGroup.class);
            if (gsa != null) {
                for (GeneralSection sec : gsa.getSections()) {
                    int subDataLen = sec.getSectionDataLength();
                    if ((CurrentExpectedBytes + subDataLen + 6) < (buffer.limit() - 8)) {
                        // write the header to the buffer

                        buffer.put(buildProtocolHeader(sec));
                        CurrentExpectedBytes += (6 + subDataLen);
                    } else {
                        ByteBuffer appo = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);
                        byte[] appoBuffer = new byte[buffer.position()];

                        // write the information to the byte array to write
                        buffer.rewind();
                        buffer.get(appoBuffer);

                        appo.put(buildPacket(CMD_READ, appoBuffer, null));
                        Packets.add(appo);
                        ExpectedReturnLenghts.add(CurrentExpectedBytes);

                        CurrentExpectedBytes = 0;
                        buffer = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);

                        buffer.put(buildProtocolHeader(sec));
                        CurrentExpectedBytes += (6 + subDataLen);
                    }

                }
            }
            ParentSubSection pss = sn.getLookup().lookup(ParentSubSection.class);
            // A subsection uses its own data length, with the parent's type and number in the
            // header.
            if (pss != null) {
                // write the header to the buffer
                int subDataLen = pss.getDataLength();
                if ((CurrentExpectedBytes + subDataLen + 6) < (buffer.limit() - 8)) {
                    buffer.put(buildProtocolHeader(pss));
                    CurrentExpectedBytes += (6 + subDataLen);
                } else {
                    ByteBuffer appo = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);
                    byte[] appoBuffer = new byte[buffer.position()];

                    // write the information to the byte array to write
                    buffer.rewind();
                    buffer.get(appoBuffer);

                    appo.put(buildPacket(CMD_READ, appoBuffer, null));
                    Packets.add(appo);
                    ExpectedReturnLenghts.add(CurrentExpectedBytes);

                    CurrentExpectedBytes = 0;
                    buffer = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);

                    buffer.put(buildProtocolHeader(pss));
                    CurrentExpectedBytes += (6 + subDataLen);
                }
            }
        }

        // add the last packet 
        ByteBuffer appo = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);
        // The last packet is always added, even when empty: a lookup without sections yields one
        // READ frame with an empty payload and expected length 0.
        byte[] appoBuffer = new byte[buffer.position()];

        // write the information to the byte array to write
        buffer.rewind();
        buffer.get(appoBuffer);

        appo.put(buildPacket(CMD_READ, appoBuffer, null));
        Packets.add(appo);
        ExpectedReturnLenghts.add(CurrentExpectedBytes);

        coll = null;

        // Each buffer is left with its position at the end of the frame. The jobs rewind it and
        // read position() bytes, so buffers must not be flipped or read before sending.
        return Packets;
    }

    /**
     * Builds one frame per realtime section. GenerateRealtimeCommand picks the command from the
     * section type, and only the six commands listed in the switch produce a frame. A node with a
     * GeneralSectionGroup or ParentSubSection throws UnsupportedOperationException, which escapes
     * the job's catch clauses while its finally block still runs. Only when the lookup has no
     * Nodes at all does each ParentSubSection in it become a CMD_PROG_CHIAVE_RFID frame.
     */
    public ArrayList<ByteBuffer> generateCommands() throws IOException {

        ArrayList<ByteBuffer> Packets = new ArrayList<>();
        setMaximumBufferLen();
        ByteBuffer buffer = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);
        // Each Node(ConfigSection) knows what section it represent
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream(PROTOCOL_MAX_LEN)) {
            BufferedOutputStream out = new BufferedOutputStream(baos);
            Collection<? extends Node> coll = getLookup().lookupAll(Node.class);

            if (!coll.isEmpty()) {

            }

            for (Node sn : coll) {

                GeneralSection gs = sn.getLookup().lookup(GeneralSection.class);
                GeneralSectionGroup gsa = sn.getLookup().lookup(GeneralSectionGroup.class);
                ParentSubSection pss = sn.getLookup().lookup(ParentSubSection.class);
                if (gs != null) {
                    // -1 skips the section, so a section type outside the six handled ones sends
                    // nothing.
                    int Command = this.GenerateRealtimeCommand(gs);
                    if (Command != -1) {
                        boolean flag = pinRequired(Command);
                        switch (Command) {
                            case CMD_SET_TIMESTAMP:
                            case CMD_SET_OUTPUT:
                            case CMD_SET_ARM_PARTITION:
                            case CMD_SET_BYPASS_ZONE:
                            case CMD_START_ENROLL_PIN:
                            case CMD_FINISH_ENROLL_PIN:

                                buffer = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);

                                // CMD_FINISH_ENROLL_PIN is not in pinRequired, so its payload is
                                // the section data alone.
                                if (flag) {
                                    out.write(getPINCode().getBytes());
                                }
                                gs.writeDataToBuffer(out);

                                // The BufferedOutputStream must be flushed before toByteArray, or
                                // bytes still in its buffer would be left out of the frame.
                                out.flush();
                                buffer.put(this.buildPacket(Command, baos.toByteArray(), null));
                                // Emptied after each frame so that every payload holds one section
                                // only.
                                baos.reset();
                                Packets.add(buffer);

                                break;
                        }
                    }
                }
                if (gsa != null) {
                    throw new UnsupportedOperationException("Not yet implemented");
                }
                if (pss != null) {
                    throw new UnsupportedOperationException("Not yet implemented");
                }
            }
            // Reached only with an empty Node collection. Every frame here is the PIN bytes
            // followed by the subsection data; the PIN is written without consulting pinRequired.
            if (coll.isEmpty()) {
                Collection<? extends ParentSubSection> details = getLookup().lookupAll(ParentSubSection.class);
                Iterator it = details.iterator();
                while (it.hasNext()) {
                    ParentSubSection pss = (ParentSubSection) it.next();
                    // Write command to generate
                    int Command = CMD_PROG_CHIAVE_RFID;
                    buffer = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);

                    // write the PIN
                    out.write(getPINCode().getBytes());

                    pss.writeDataToBuffer(out);

                    out.flush();
                    buffer.put(this.buildPacket(Command, baos.toByteArray(), null));
                    baos.reset();
                    Packets.add(buffer);
                }
            }

        }

        return Packets;
    }

    /**
     * Frames of a write session: the start command held by isFirmwareUpdate() (none when -1),
     * then WRITE (1) frames whose payload is records of header(6) + section data, packed like the
     * read requests, then the matching finish command.
     */
    public ArrayList<ByteBuffer> generateWritePackets() throws IOException {
        // Example with firmwareUpdate CMD_START_PROGR_PIN (19) and three 400-byte sections: a 19
        // frame carrying the PIN, WRITE frames of 812 and then 406 record bytes, and a 20 frame
        // with an empty payload. With -1, only WRITE frames are produced, and none at all when the
        // lookup has no sections.
        ArrayList<ByteBuffer> Packets = new ArrayList<>();
        setMaximumBufferLen();
        int startCommand = isFirmwareUpdate();
        if (startCommand != -1) {
            Packets.add(sessionPacket(startCommand));
        }
        ByteArrayOutputStream records = new ByteArrayOutputStream(PROTOCOL_MAX_LEN);
        // Nodes are scanned in lookup order, and each GeneralSection, group member and
        // ParentSubSection becomes one record, in the same order the read requests use.
        for (Node sn : getLookup().lookupAll(Node.class)) {
            GeneralSection gs = sn.getLookup().lookup(GeneralSection.class);
            if (gs != null) {
                addWriteRecord(Packets, records, buildProtocolHeader(gs), gs);
            }
            GeneralSectionGroup gsa = sn.getLookup().lookup(GeneralSectionGroup.class);
            if (gsa != null) {
                for (GeneralSection sec : gsa.getSections()) {
                    addWriteRecord(Packets, records, buildProtocolHeader(sec), sec);
                }
            }
            ParentSubSection pss = sn.getLookup().lookup(ParentSubSection.class);
            if (pss != null) {
                addWriteRecord(Packets, records, buildProtocolHeader(pss), pss);
            }
        }
        // Records still pending become the last WRITE frame.
        if (records.size() > 0) {
            Packets.add(framePacket(CMD_WRITE, records.toByteArray()));
        }
        int finishCommand = finishCommand(startCommand);
        if (finishCommand != -1) {
            Packets.add(sessionPacket(finishCommand));
        }
        return Packets;
    }

    /**
     * A record joins the current WRITE frame while headers plus data stay below limit-8, the rule
     * of generateReadPackets; otherwise the frame is closed and the record starts the next one.
     * data is a GeneralSection or a ParentSubSection (a raw firmware block is one).
     */
    private void addWriteRecord(ArrayList<ByteBuffer> Packets, ByteArrayOutputStream records, byte[] header, Object data) throws IOException {
        // The data is serialized into its own buffer first, so its size is known before choosing
        // the frame. Any object that is not a GeneralSection is cast to ParentSubSection and fails
        // with ClassCastException if it is neither.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedOutputStream out = new BufferedOutputStream(baos);
        if (data instanceof GeneralSection) {
            ((GeneralSection) data).writeDataToBuffer(out);
        } else {
            ((ParentSubSection) data).writeDataToBuffer(out);
        }
        out.flush();
        // With the 1018 limit, 600 pending bytes plus a 6 + 400 record give 1006, below 1010, so
        // the record joins; a further 6 + 10 record would reach 1022 and closes the frame first. A
        // record larger than the limit still goes alone into a frame, since a frame is closed only
        // while records are pending.
        if (records.size() > 0 && records.size() + header.length + baos.size() >= PROTOCOL_MAX_LEN - 8) {
            Packets.add(framePacket(CMD_WRITE, records.toByteArray()));
            records.reset();
        }
        records.write(header);
        baos.writeTo(records);
    }

    /**
     * Start or finish frame: the PIN first when the command needs it, and the peripheral index last
     * for the peripheral firmware start commands.
     */
    private ByteBuffer sessionPacket(int command) throws IOException {
        // Example: CMD_START_FW_UPDATE_PERIF_PIN with PIN "1234" and peripheral index 2 gives the
        // payload 31 32 33 34 02, while CMD_START_FW_UPDATE gives an empty payload.
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        if (pinRequired(command)) {
            payload.write(getPINCode().getBytes());
        }
        if (command == CMD_START_FW_UPDATE_PERI || command == CMD_START_FW_UPDATE_PERIF_PIN) {
            payload.write(getUpdateIndex());
        }
        return framePacket(command, payload.toByteArray());
    }

    /**
     * Finish command for each start command. Both web-server starts close with
     * CMD_FINISH_WS_UPLOAD; anything else, -1 included, gives CMD_UNDEFINED, so no finish frame is
     * added.
     */
    private static int finishCommand(int startCommand) {
        switch (startCommand) {
            case CMD_START_PROGR:
                return CMD_FINISH_PROGR;
            case CMD_START_PROGR_PIN:
                return CMD_FINISH_PROGR_PIN;
            case CMD_START_FW_UPDATE:
                return CMD_FINISH_FW_UPDATE;
            case CMD_START_FW_UPDATE_PIN:
                return CMD_FINISH_FW_UPDATE_PIN;
            case CMD_START_FW_UPDATE_PERI:
                return CMD_FINISH_FW_UPDATE_PERI;
            case CMD_START_FW_UPDATE_PERIF_PIN:
                return CMD_FINISH_FW_UPDATE_PERIF_PIN;
            case CMD_START_WS_UPLOAD:
            case CMD_START_WS_UPDATE_NO_PIN:
                return CMD_FINISH_WS_UPLOAD;
            default:
                return CMD_UNDEFINED;
        }
    }

    /**
     * Like the other packet lists, the buffer is left positioned at the end of the frame.
     */
    private ByteBuffer framePacket(int command, byte[] payload) {
        // A heap buffer sized exactly to the frame, where the other builders use direct buffers of
        // PROTOCOL_MAX_LEN; the jobs read both kinds the same way.
        byte[] frame = buildPacket(command, payload, null);
        ByteBuffer bb = ByteBuffer.allocate(frame.length);
        bb.put(frame);
        return bb;
    }

    //creates the packets for the session management
    public ArrayList<ByteBuffer> generateSessionManagmentPackets(boolean start) throws IOException {

        // One frame holding the PIN bytes followed by a single byte 1, sent as command 21 to start
        // or 24 to stop. PIN "1234" gives the payload 31 32 33 34 01, and an empty PIN gives just
        // 01.
        ArrayList<ByteBuffer> Packets = new ArrayList<>();
        setMaximumBufferLen();
        ByteBuffer appo = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);
        byte[] appoBuffer = new byte[0];
        appoBuffer = getPINCode().getBytes();

        byte[] finalBuffer = new byte[appoBuffer.length + 1];
        System.arraycopy(appoBuffer, 0, finalBuffer, 0, appoBuffer.length);
        finalBuffer[finalBuffer.length - 1] = 1;

        if (start) {
            appo.put(buildPacket(CMD_START_REMOTE_ASSISTANCE_GPRS, finalBuffer, null));
        } else {
            appo.put(buildPacket(CMD_STOP_REMOTE_ASSISTANCE_GPRS, finalBuffer, null));
        }

        Packets.add(appo);

        return Packets;
    }

    /**
     * Value stored in mappa: the object to read the reply into and how to cast it. It is used only
     * as a map value, never as a key, so its equals and hashCode take part in no lookup.
     */
    private class NodeLookupParams {

        Object data;
        NodeLookupType dataType;

        public NodeLookupParams(Object data, NodeLookupType dataType) {
            this.data = data;
            this.dataType = dataType;
        }

        public Object getData() {
            return data;
        }

        public NodeLookupType getDataType() {
            return dataType;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final NodeLookupParams other = (NodeLookupParams) obj;
            if (this.data != other.data && (this.data == null || !this.data.equals(other.data))) {
                return false;
            }
            return this.dataType == other.dataType;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            return hash;
        }
    };

    /**
     * Key of mappa, made of section number and type. Equal pairs hash alike: number 2 with type
     * 0x10 gives 47 * (47 * 5 + 2) + 16 = 11155.
     */
    private class SectionParams {

        int sectionNumber;
        int sectionType;

        public SectionParams(int sectionNumber, int sectionType) {
            this.sectionNumber = sectionNumber;
            this.sectionType = sectionType;
        }

        public int getSectionNumber() {
            return sectionNumber;
        }

        public int getSectionType() {
            return sectionType;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final SectionParams other = (SectionParams) obj;
            if (this.sectionNumber != other.sectionNumber) {
                return false;
            }
            return this.sectionType == other.sectionType;
        }

        @Override
        public int hashCode() {
            int hash = 5;
            hash = 47 * hash + this.sectionNumber;
            hash = 47 * hash + this.sectionType;
            return hash;
        }
    };

    /**
     * Writes the same frames a write job would send, including the start and finish frames chosen
     * by isFirmwareUpdate(), back to back without separators, then shows a confirmation dialog.
     */
    public void writeToFile(String fileName) throws IOException {
        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(fileName);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        ArrayList<ByteBuffer> Packets = generateWritePackets();
        BufferedOutputStream provaOutput = new BufferedOutputStream(fo);
        for (ByteBuffer bb : Packets) {
            // position() is the frame length, as each builder leaves it.
            byte[] b = new byte[bb.position()];
            bb.rewind();
            bb.get(b);
            provaOutput.write(b);
        }
        provaOutput.close();
        fo.close();
        provaOutput = null;
        fo = null;
        NotifyDescriptor nf = new NotifyDescriptor(
                NbBundle.getMessage(ProtocolHelper.class, "MSG_FileCreated", fileName),
                NbBundle.getMessage(ProtocolHelper.class, "TTL_Info"),
                NotifyDescriptor.YES_NO_CANCEL_OPTION,
                NotifyDescriptor.INFORMATION_MESSAGE,
                new Object[]{NotifyDescriptor.OK_OPTION},
                "");
        DialogDisplayer.getDefault().notifyLater(nf);
    }

    /**
     * Returns {data length, section type} for a record of a READ reply, or throws
     * ProtocolInterruptedException, which validateBuffer turns into false. The first matching Node
     * in lookup order wins.
     */
    private int[] findDataLenForSection(int SectionType, int SectionNumber, int SubSection) throws ProtocolInterruptedException {
        int[] result = new int[2];

        Node[] all = new Node[0];
        // For type 0x15, the section number is a position in the lookup's Node array (number 3 is
        // the fourth Node), and a number outside the array throws. That Node must hold a
        // RawDataSection whose parent has the same number and type; otherwise the general search
        // below still runs.
        if (SectionType == 0x15) {
            //Raw access
            all = getLookup().lookupAll(Node.class).toArray(new Node[0]);
            if (SectionNumber < 0 || SectionNumber >= all.length) {
                throw new ProtocolInterruptedException();
            }
            Node active = all[SectionNumber];
            RawDataSection rds = active.getLookup().lookup(RawDataSection.class);
            if (rds.getParent().getSectionNumber() == SectionNumber && rds.getParent().getSectionType() == SectionType) {
                result[1] = rds.getParent().getSectionType();
                result[0] = rds.getDataLength();
                return result;
            }

        }

        Collection<? extends Node> coll = getLookup().lookupAll(Node.class);
        for (Node sn : coll) {
            // Sub-index 0xFF, the value buildProtocolHeader(GeneralSection) sends, means a whole
            // section. Group members are checked first, then the plain section, then a raw
            // section.
            if (SubSection == 0xFF) {
                //Non ho la subsection

                GeneralSectionGroup gsa = sn.getLookup().lookup(GeneralSectionGroup.class);
                if (gsa != null) {
                    for (GeneralSection gsai : gsa.getSections()) {
                        if (gsai.getSectionNumber() == SectionNumber && gsai.getSectionType() == SectionType) {
                            result[1] = gsai.getSectionType();
                            result[0] = gsai.getSectionDataLength();
                            return result;
                        }
                    }
                }
                GeneralSection gs = sn.getLookup().lookup(GeneralSection.class);

                if (gs != null) {
                    if (gs.getSectionNumber() == SectionNumber && gs.getSectionType() == SectionType) {
                        result[1] = gs.getSectionType();
                        result[0] = gs.getSectionDataLength();
                        return result;
                    }
                }
                RawDataSection rds = sn.getLookup().lookup(RawDataSection.class);

                if (rds != null) {
                    if (rds.getParent().getSectionNumber() == SectionNumber && rds.getParent().getSectionType() == SectionType) {
                        result[1] = rds.getParent().getSectionType();
                        result[0] = rds.getDataLength();
                        return result;
                    }
                }

            } else {
                //Ho la subsection

                ParentSubSection pss = sn.getLookup().lookup(ParentSubSection.class);
                // Any other sub-index must match a ParentSubSection's sub-index as well as its
                // parent's number and type, and that subsection's own data length is returned.
                if (pss != null) {
                    //faccio le verifiche
                    if (pss.getParent().getSectionNumber() == SectionNumber
                            && pss.getSubIndex() == SubSection
                            && pss.getParent().getSectionType() == SectionType) {

                        result[1] = pss.getParent().getSectionType();
                        result[0] = pss.getDataLength();
                        return result;

                    }


                }



            }
        }


        throw new ProtocolInterruptedException();
    }

    /**
     * Reply data has already been written into the sections by validateBuffer; this returns true
     * without reading the buffer, and the callers ignore the result.
     */
    private boolean parseReceivedData(byte[] theBuffer) {

        return true;
    }

    /**
     * Dumps a buffer only when the MindYourOwnBusiness preference (PROP_ENABLE_LOG) is true. The
     * thread name and header go to the error stream and the bytes go to the output stream as
     * two-digit hex, so -1 prints "0xff " and 10 prints "0x0a ". A null buffer throws only while
     * logging is on.
     */
    public static void WriteToOutput(InputOutput io, byte[] thebuffer, String header) {
        if (NbPreferences.forModule(ProtocolHelper.class).getBoolean("MindYourOwnBusiness", false)) {
            io.getErr().println(Thread.currentThread().getName());
            io.getErr().println(header);
            for (int i = 0; i < thebuffer.length; i++) {
                int val = thebuffer[i];
                val &= 0xff;
                String appo = Integer.toHexString(val);
                appo = "0x" + CommonLib.padLeft(appo, 2, '0') + " ";
                io.getOut().print(appo);
            }
            io.getOut().println();
            // Both streams are closed after every dump, as the other writers to io also do.
            io.getOut().close();
            io.getErr().close();
        }
    }

    /**
     * With silent false, a 0x55 0x55 error reply can open the memory dialog.
     */
    private boolean validateBuffer(byte[] theBuffer) {
        return validateBuffer(theBuffer, false);
    }
    /**
     * Index from section number and type to the object that takes a READ reply record. It is
     * rebuilt at the start of each job, so it follows the lookup set at that time.
     */
    private HashMap<SectionParams, NodeLookupParams> mappa = new HashMap<>();

    /**
     * Rebuilds the section-to-node index used by command 0x08. A node is indexed under its first
     * kind found: section, then group, then raw section, then subsection (under its parent
     * section). A later node with the same number and type replaces the earlier entry.
     */
    private void generateHashMap() {
        // Cleared first so that entries of an earlier lookup cannot receive data.
        mappa.clear();
        Collection<? extends Node> coll = getLookup().lookupAll(Node.class);
        for (Node sn : coll) {
            GeneralSection section = sn.getLookup().lookup(GeneralSection.class);
            SectionParams sp = null;
            NodeLookupParams nlp = null;
            if (section != null) {
                sp = new SectionParams(section.getSectionNumber(), section.getSectionType());
                nlp = new NodeLookupParams(section, NodeLookupType.NODE_LOOKUP_SECTION);
                mappa.put(sp, nlp);
                // continue keeps each Node under one kind only: a Node with a GeneralSection is
                // not also indexed as a group, raw section or subsection.
                continue;
            }
            GeneralSectionGroup gsg = sn.getLookup().lookup(GeneralSectionGroup.class);
            if (gsg != null) {
                for (GeneralSection gs : gsg.getSections()) {
                    sp = new SectionParams(gs.getSectionNumber(), gs.getSectionType());
                    nlp = new NodeLookupParams(gs, NodeLookupType.NODE_LOOKUP_SECTION);
                    mappa.put(sp, nlp);
                }
                continue;
            }
            RawDataSection rds = sn.getLookup().lookup(RawDataSection.class);
            if (rds != null) {
                sp = new SectionParams(rds.getParent().getSectionNumber(), rds.getParent().getSectionType());
                nlp = new NodeLookupParams(rds, NodeLookupType.NODE_LOOKUP_RAWSECTION);
                mappa.put(sp, nlp);
                continue;
            }
            ParentSubSection pss = sn.getLookup().lookup(ParentSubSection.class);
            if (pss != null) {
                sp = new SectionParams(pss.getParent().getSectionNumber(), pss.getParent().getSectionType());
                // Stored under the parent's key and as the parent object, so replies for any
                // sub-index reach the same entry and validateBuffer then picks the subsection by
                // index; several subsections of one parent share this one entry.
                nlp = new NodeLookupParams(pss.getParent(), NodeLookupType.NODE_LOOKUP_SUBSECTION);
                mappa.put(sp, nlp);
            }

        }
    }

    /**
     * Checks a reply and acts on it. Frames under 4 bytes, or whose length field does not match,
     * fail; with useEncryption, the payload is decrypted in place first. An ACK passes, a WRITE
     * reply passes only with length field 4, a READ reply's records are written into their
     * sections, RFID replies pass and go to listeners, error replies fail after logging, and any
     * other command fails. silent suppresses only the memory dialog.
     */
    private boolean validateBuffer(byte[] theBuffer, boolean silent) {
        //Primo step ho almeno due bytes
        if (theBuffer.length < 2) {
            return false;
        }
        //Servono anche i due bytes del CMD
        if (theBuffer.length < 4) {
            return false;
        }
        //Calcolo la lunghezza
        int LEN = CommonLib.buildFromBytes(theBuffer[0], theBuffer[1]);
        // The length field counts every byte after itself, so a 14-byte frame must carry 12.
        if (LEN != theBuffer.length - 2) {
            return false;
        }
        //Estraggo il CMD
        int CMD = CommonLib.buildFromBytes(theBuffer[2], theBuffer[3]);

        if (useEncryption) {
            //CMD encrypted
            try {
                // A set top bit in the first byte marks account bytes, which move the sequence
                // bytes to positions 8 and 9 and the payload to offset 10. Frames shorter than 12
                // bytes (8 without account) fail.
                boolean hasAccount = (theBuffer[0] & 0x80) == 0x80;
                if (theBuffer.length < (hasAccount ? 12 : 8)) {
                    return false;
                }
                byte[] sequenceNumber;
                if (hasAccount) {
                    sequenceNumber = new byte[]{theBuffer[8], theBuffer[9]};
                } else {
                    sequenceNumber = new byte[]{theBuffer[4], theBuffer[5]};
                }
                //decrypt
                boolean decryptPacket = true;
                if (useEncryption) {
                    // Replies with command 0x0c or 0xff are taken as plain.
                    switch (CMD) {
                        case 0x0c:
                        case 0xff:
                            decryptPacket = false;
                            break;
                    }
                }
                if (decryptPacket) {
                    byte[] key = LaresEncryption.calculateKey(getInstallerPINCode().getBytes(), sequenceNumber);
                    // Everything between the header and the two CRC bytes is decrypted and copied
                    // back over itself, so the parsing below reads plain bytes at the usual
                    // offsets.
                    byte[] encryptedPayload = Arrays.copyOfRange(theBuffer, hasAccount ? 10 : 6, (theBuffer.length - 2));

                    byte[] decryptedPayload = LaresEncryption.decrypt(encryptedPayload, key);
                    WriteToOutput(io, decryptedPayload, "Data after decryption");
                    System.arraycopy(decryptedPayload, 0, theBuffer, (hasAccount ? 10 : 6), decryptedPayload.length);
                }
            } catch (NoSuchAlgorithmException ex) {
            }
        }
        //leggo lrc
        int LRC = CommonLib.buildFromBytes(theBuffer[theBuffer.length - 2], theBuffer[theBuffer.length - 1]);
        //Switch di comandi
        int SectionType, SectionNumber, SubSectionNumber;
        int index;
        commands:
        switch (CMD) {
            case CMD_ACK:
                return true;
            case 0x01:
                // A WRITE reply is valid only when its length field is 4, that is, a 6-byte frame.
                if ((LEN - 2) - 2 != 0) {
                    //Errore nella lunghezza
                    return false;
                }
                break;
            case CMD_READ_RES:
                //Lookup della sottosezione
                try {
                    // Records start at offset 6: type (2 bytes), number (2), sub-index (1), one
                    // skipped byte, then the data length found by findDataLenForSection. Each
                    // record is therefore 6 + data bytes, matching the expected lengths of
                    // generateReadPackets.
                    index = 6;
                    int ReturnSectionType = 0;
                    do {
                        //Fine del buffer raggiunta
                        if (index >= theBuffer.length - 4) {
                            // The normal way out: once index reaches length - 4, the command
                            // switch is left and validation succeeds. A 24-byte reply with one
                            // 10-byte record ends with index 22 against 20.
                            break commands;
                        }
                        SectionType = CommonLib.buildFromBytes(theBuffer[index], theBuffer[index + 1]);
                        index += 2;
                        SectionNumber = CommonLib.buildFromBytes(theBuffer[index], theBuffer[index + 1]);
                        index += 2;
                        SubSectionNumber = theBuffer[index] & 0xFF;
                        index++;

                        //Trovo la lunghezza
                        int[] lenAndType = findDataLenForSection(SectionType, SectionNumber, SubSectionNumber);
                        // findDataLenForSection matches on type, so ReturnSectionType equals the
                        // record's type and the do-while keeps looping; the loop is left through
                        // the end-of-buffer check or through an exception.
                        int DataLen = lenAndType[0];
                        ReturnSectionType = lenAndType[1];
                        //Mi copio i dati
                        byte[] copy = Arrays.copyOfRange(theBuffer, index + 1, DataLen + index + 1);
                        // The copy starts one byte past the sub-index, skipping the header's sixth
                        // byte, and spans exactly the data length.
                        ByteArrayInputStream byteis = new ByteArrayInputStream(copy);
                        BufferedInputStream bis = new BufferedInputStream(byteis);
                        // Raw records find their Node by position in the lookup, as
                        // findDataLenForSection does. A Node without a matching RawDataSection
                        // leaves the record unread, but parsing goes on.
                        if (SectionType == 0x15) {
                            Node[] all = new Node[0];
                            all = getLookup().lookupAll(Node.class).toArray(new Node[0]);
                            if (SectionNumber < 0 || SectionNumber >= all.length) {
                                return false;
                            }
                            Node active = all[SectionNumber];
                            RawDataSection rds = active.getLookup().lookup(RawDataSection.class);
                            if (rds != null) {
                                if (rds.getParent().getSectionNumber() == SectionNumber
                                        && rds.getParent().getSectionType() == SectionType) {
                                    rds.readDataFromBuffer(bis);
                                }
                            }
                        } else {
                            SectionParams sp = new SectionParams(SectionNumber, SectionType);
                            // Other records use the map built by generateHashMap at job start; a
                            // subsection entry hands the data only to subsections with the
                            // record's sub-index.
                            NodeLookupParams nlp = mappa.get(sp);

                            switch (nlp.getDataType()) {
                                case NODE_LOOKUP_SECTION:
                                    GeneralSection gs = (GeneralSection) nlp.getData();
                                    gs.readDataFromBuffer(bis);
                                    break;
                                case NODE_LOOKUP_RAWSECTION:
                                    RawDataSection rds = (RawDataSection) nlp.getData();
                                    rds.readDataFromBuffer(bis);
                                    break;
                                case NODE_LOOKUP_SUBSECTION:
                                    // The record holds only the subsection with its sub-index.
                                    for (ParentSubSection pss : ((GeneralSection) nlp.getData()).getSubSections()) {
                                        if (pss.getSubIndex() == SubSectionNumber) {
                                            pss.readSubDataFromBuffer(bis);
                                        }
                                    }
                                    break;

                            }
                        }
                        // Steps over the skipped byte and the data, so index lands on the next
                        // record's type.
                        index += DataLen + 1;
                    } while (ReturnSectionType == SectionType);
                } catch (ProtocolInterruptedException | ArrayIndexOutOfBoundsException ex) {
                    return false;
                }
                return false;
            case CMD_PROG_CHIAVE_RFID:
            case CMD_PROG_CHIAVE_RFID_RES:
                // RFID replies are passed on whole to listeners as ProtocolActionPropagate and
                // count as valid.
                System.out.println("RISPOSTA RICEVUTA!");


                propagateProtocolResponce(theBuffer);
                return true;
            case CMD_ERROR:
                // Error replies need 8 bytes; bytes 6 and 7 are logged in hex to the ERRORS
                // output.
                if (theBuffer.length < 8) {
                    return false;
                }
                InputOutput io = IOProvider.getDefault().getIO("ERRORS", false);
                io.getErr().println("________________________________________");
                io.getErr().println(Integer.toHexString(theBuffer[6]) + " " + Integer.toHexString(theBuffer[7]));
                io.getErr().println("________________________________________");
                io.getErr().close();
                // Only the bytes 0x55 0x55 form the text "5555", since a negative byte prints as
                // ffffffxx. notify is modal, so the job thread waits until the dialog is closed;
                // the silent argument skips the dialog.
                if ((Integer.toHexString(theBuffer[6]) + Integer.toHexString(theBuffer[7])).equals("5555") && !silent) {
                    NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ProtocolHelper.class, "UNSUFFICIENT_MEMORY_ERROR"));
                    DialogDisplayer.getDefault().notify(nd);
                }
                propagateProtocolResponce(theBuffer);
                return false;
            // Reply commands not listed, for example CMD_DISCOVERY_HW_ID (12), fail validation.
            default:
                return false;

        }

        // Reached by a valid WRITE reply and by a READ reply parsed to its end.
        return true;
    }

    /**
     * Checked in order. Any type not listed gives -1, and generateCommands then skips the section.
     */
    private int GenerateRealtimeCommand(GeneralSection gs) {
        if (gs.getSectionType() == 0x33) {
            return CMD_SET_TIMESTAMP;
        }
        if (gs.getSectionType() == 0xf0) {
            return CMD_SET_OUTPUT;
        }
        if (gs.getSectionType() == 0xf1) {
            return CMD_SET_ARM_PARTITION;
        }
        if (gs.getSectionType() == 0xf2) {
            return CMD_SET_BYPASS_ZONE;
        }
        if (gs.getSectionType() == 0x1F) {
            return CMD_START_ENROLL_PIN;
        }
        if (gs.getSectionType() == 0x20) {
            return CMD_FINISH_ENROLL_PIN;
        }
        return -1;
    }

    /**
     * Only REMOTE_GPRS mode Base64-encodes. The encoded frame grows to about 4/3 of its size,
     * which the (PROTOCOL_MAX_LEN / 3) * 4 receive buffers allow for.
     */
    private byte[] internalEncode(byte[] source) {
        //Modo 4: dati codificati in Base64
        if (getMODE() == PROTOCOL_MODE_REMOTE_GPRS) {
            return Base64.encode(source);
        }
        return source;
    }

    /**
     * A reply that Base64.decode rejects with a RuntimeException becomes an empty array, which
     * validateBuffer then fails on its length, so the attempt is retried.
     */
    private byte[] internalDecode(byte[] source) {
        //Modo 4: dati codificati in Base64
        if (getMODE() == PROTOCOL_MODE_REMOTE_GPRS) {
            byte[] result = new byte[0];
            try {
                result = Base64.decode(source);
            } catch (RuntimeException e) {
                return new byte[0];
            }
            return result;
        }
        return source;
    }
    
    /**
     * Sends the remote-assistance start or stop frame over the shared socket and retries it up to
     * the "Serial attempts" preference (5 when unset). Each attempt sends once and waits for one
     * reply. A valid reply ends the attempts for that frame, and failing all of them throws a
     * TimeoutException that is shown in a dialog.
     */
    private class GPRSSessionManager implements Runnable{
        private InetAddress _add;
        private int _port;
        private boolean _cancel = false;
        private boolean _start_assistance;
        private String LBL_ComWriteProgress;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private String MSG_WritingError;
        private final String MSG_WritingError_Timeout;
        private final String MSG_WritingError_Error;
        
        
        
        public GPRSSessionManager(InetAddress add, int Port, boolean start){
            super();
            _add = add;
            _port = Port;     
            _start_assistance = start;
            String suffix  = _add.toString() + ":" + String.valueOf(_port);
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", suffix);  
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", suffix);  
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", suffix);    
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", suffix);    
            
        }
        
        @Override
        public void run() {
            InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);
            boolean ErrorOccurred = false;
            boolean fromFirmwareWizard = false;
            try {
                Installer.setCommunicating(true);
                
                ProgressHandle p = ProgressHandleFactory.createHandle(LBL_ComWriteProgress, new Cancellable() {

                    @Override
                    public boolean cancel() {
                        _cancel = true;
                        return true;
                    }

                });

                // Without the shared socket the job returns at once; the finally block still runs.
                if (!SocketOpen()){
                    return;             
                }
                
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);                
                int MAX_SLEEP = 5000;
                
                int AppoSleep = 5000;
                AppoSleep = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);                
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);                

                int Tentativi= 0;    
                ArrayList<ByteBuffer> Packets = generateSessionManagmentPackets(_start_assistance);
                int counter = 1;

                try{
                        try {
                           // start throws for a handle that was already started; the catch then
                           // switches it to determinate and treats it as the firmware wizard's
                           // handle.
                           p.start(Packets.size());
                        }catch(Exception e){
                           p.switchToDeterminate(Packets.size());
                           fromFirmwareWizard=true;
                        }
                        for(ByteBuffer bb : Packets){
                            Tentativi = 0;
                            // Tentativi counts the sends of this frame. A valid reply sets it to
                            // MAX_TENTATIVI to leave the loop, and a failure on the last send
                            // throws. With 5 attempts and a valid reply to the second send, the
                            // loop ends after two sends.
                            while (Tentativi < MAX_TENTATIVI) {
                                // Reset on each attempt so the multipliers below do not compound.
                                MAX_SLEEP = AppoSleep;
                                ErrorOccurred = false;    

                                if (_cancel){

                                   throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);

                                }   

                                byte[] input = new byte[(PROTOCOL_MAX_LEN / 3  ) * 4];
                                byte[] b = new byte[bb.position()];
                                bb.rewind();
                                bb.get(b);                


                                 WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));                                

                                // Some commands need longer to answer: extend the receive timeout
                                if ((b[3] == 6) || (b[3] == 20)) {
                                    MAX_SLEEP = MAX_SLEEP * 5;
                                }
                                // Timeout examples with the 2000 ms default: command 6 or 20 waits
                                // 10000 ms, and command 4, 9, 28 or 25 waits 30000 ms. From a 5000
                                // ms setting the latter gives 75000, capped to 60000.
                                if ((b[3] == 4) || (b[3] == 9) || (b[3] == 28) || (b[3] == 25)) {
                                    MAX_SLEEP = Math.min(MAX_SLEEP * 15, 60000);

                                }   


                                b = internalEncode(b);
                                                                
                                DatagramPacket packet = new DatagramPacket(b, b.length, _add, _port);
                                // Send and receive run while holding the socket's monitor, so no
                                // other job reads this reply; unlike the other UDP jobs, this one
                                // does not flush the socket first.
                                synchronized(globalSocket){
                                    try {
                                        globalSocket.send(packet);
                                    } catch (IOException ex) {
                                        System.out.println(ex.getLocalizedMessage());
                                    }
                                    io.getErr().println(Thread.currentThread().getName());
                                    io.getErr().close();                                    
                                    Tentativi++;
                                    packet = new DatagramPacket(new byte[(PROTOCOL_MAX_LEN / 3  ) * 4], (PROTOCOL_MAX_LEN / 3  ) * 4);
                                    // The wait is set on every attempt, since other jobs and
                                    // flushSocket change the shared socket's timeout.
                                    globalSocket.setSoTimeout(MAX_SLEEP);

                                    try{
                                        globalSocket.receive(packet);
                                        input = new byte[packet.getLength()];
                                        System.arraycopy(packet.getData(), 0, input, 0, input.length);                                        
                                    }catch(SocketTimeoutException ex){
                                                                      
                                        ErrorOccurred=true;
                                        io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "TIMEOUT"));
                                        io.getErr().close();                                    
                                    }

                                }

                                // Only a received reply is decoded and validated; a timeout
                                // already counts as a failed attempt.
                                if(!ErrorOccurred){

                                    if(fromFirmwareWizard)
                                        p.setDisplayName(NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_Updating_Firmware"));
                                    
                                    p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_SendingPacket", counter), counter);                                    

                                    input = internalDecode(input);
                                    WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));                                            

                                    if(!ProtocolHelper.this.validateBuffer(input)){
                                        ErrorOccurred = true;
                                    }

                                }
                                
                                // The DELAY pause follows every attempt, successful or not,
                                // outside the lock.
                                Thread.sleep(DELAY);
                                
                                // The TimeoutException is caught below and shown in a dialog, and
                                // ErrorOccurred stays true, so listeners get ProtocolError.
                                if (Tentativi >= MAX_TENTATIVI && ErrorOccurred) {
                                    throw new TimeoutException(MSG_WritingError_Error);
                                }
                                if (!ErrorOccurred) {
                                    Tentativi = MAX_TENTATIVI;
                                }                            

                            }
                            counter++;
                        }


                  }
                  finally
                  {
                            p.finish();
                  }


                io.getOut().close();                   
                
            }catch (IOException | InterruptedException e) {
                 
            }catch (TimeoutException ex) {

                
                io.getErr().println(MSG_WritingError_Timeout);
                io.getErr().close();                                    
                io.getOut().close();                                               
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
           } catch (ProtocolInterruptedException ex){

                  io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                  io.getErr().close();                                    
                  io.getOut().close();

                  NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                  DialogDisplayer.getDefault().notifyLater(nd);

            }finally{
            
                // Runs on every exit, including the early return for a missing socket: the helper
                // is freed and listeners are told the outcome of the last attempt.
                setBusy(false);
                isBlocked = false;
            
                setPriority(Thread.MIN_PRIORITY);
                fireChangeEvent(isSilent(), ErrorOccurred);
            
                Installer.setCommunicating(false);
            }

        }
        
    }
       
    /**
     * Reads the lookup's sections over the shared socket using the READ frames of
     * generateReadPackets, retrying each up to the attempts setting. A frame that fails every
     * attempt throws a TimeoutException, which ends the whole read; the outcome goes to
     * operationSuccess and to the listeners.
     */
    private class GPRSReader implements Runnable{

        private InetAddress _address;
        private int _port;
        private boolean _cancel = false;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        
        public GPRSReader(InetAddress add, int port){
            super();            
            _address = add;
            _port = port;            
        }
        
        @Override
        public void run() {
           
            boolean ErrorOccurred = false;
            try {
                Installer.setCommunicating(true);
                
                ProgressHandle p = ProgressHandleFactory.createHandle(NbBundle.getMessage(ProtocolHelper.class, "LETTURA_DA_UDP"), new Cancellable() {

                    @Override
                    public boolean cancel() {
                        _cancel = true;
                        return true;
                    }

                });

                if (!SocketOpen()){
                    return;                    
                }

                // Rebuilt before any reply arrives, because validateBuffer needs it for READ
                // records.
                generateHashMap();
                int MAX_TENTATIVI;
                // Hidden reads try each frame once with a 1000 ms wait and show no progress.
                if (!isHidden()) {
                    MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);                
                }else{
                    MAX_TENTATIVI = 1;
                }
                
                int MAX_SLEEP;
                if (!isHidden()) {
                    MAX_SLEEP = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);                
                }else{
                    MAX_SLEEP = 1000;
                }
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);                
                int Tentativi= 0;   
 
                ArrayList<Integer> ExpectedLengths = new ArrayList<Integer>();
                ArrayList<ByteBuffer> Packets = generateReadPackets(ExpectedLengths);
                int counter = 1;
                try{
                    if(!isHidden())
                        p.start(Packets.size());
                    Iterator it2 = ExpectedLengths.iterator();
                    for (ByteBuffer bb : Packets) {
                           int ExpectedReturnLength = (Integer)it2.next();
                            Tentativi = 0;
                            while (Tentativi < MAX_TENTATIVI) {                        
                                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "TENTATIVO") + String.valueOf(Tentativi + 1));
                                io.getErr().close();                     
                                ErrorOccurred = false;

                                if (_cancel){
                                   throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);

                                }


                                // Stays zero-filled when the receive times out and is still
                                // decoded and validated. Outside REMOTE_GPRS mode, its 1356 zero
                                // bytes fail the length check (0 against 1354).
                                byte[] input = new byte[(PROTOCOL_MAX_LEN / 3  ) * 4];
                                byte[] b = new byte[bb.position()];
                                bb.rewind();
                                bb.get(b);                
                                WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));
                                
                                b = internalEncode(b);
                                
                                DatagramPacket UDPpacket = new DatagramPacket(b, b.length, _address, _port);
                                // Flush, send, receive, validation and the DELAY pause all run
                                // inside the lock, so other jobs on the shared socket wait through
                                // the pause too.
                                synchronized(globalSocket){
                                    try {
                                        flushSocket(UDPpacket);
                                        globalSocket.send(UDPpacket);
                                    } catch (IOException ex) {
                                        System.out.println(ex.getLocalizedMessage());
                                    }                                    
                                    Tentativi++;
                                    UDPpacket = new DatagramPacket(new byte[(PROTOCOL_MAX_LEN / 3  ) * 4], (PROTOCOL_MAX_LEN / 3  ) * 4);
                                    globalSocket.setSoTimeout(MAX_SLEEP);
                                    try{                                        
                                        globalSocket.receive(UDPpacket);
                                        input = new byte[UDPpacket.getLength()];
                                        System.arraycopy(UDPpacket.getData(), 0, input, 0, input.length);
                                    }catch(SocketTimeoutException ex){
                                        ErrorOccurred=true;
                                    }                                    
                                    if(!isHidden())
                                        p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ReadingPacket", counter), counter);
                                    
                                    input = internalDecode(input);
                                    WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));                                            
                                    
                                    // A valid reply has already been written into the sections by
                                    // validateBuffer.
                                    if(validateBuffer(input)){
                                        parseReceivedData(input);                                                
                                    }else{
                                        ErrorOccurred = true;
                                    }
                                              
                                    Thread.sleep(DELAY);
                                    
                                }
                                // A frame that fails all attempts aborts the read; the dialog is
                                // skipped when silent.
                                if (Tentativi >= MAX_TENTATIVI && ErrorOccurred) {
                                    throw new TimeoutException(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_IN_LETTURA"));
                                }
                                if (!ErrorOccurred) {
                                    Tentativi = MAX_TENTATIVI;
                                }

                            }
                            counter++;
                        }

                          
                  }finally{             
                      if(!isHidden())
                        try{
                            p.finish();                    
                        }catch(Exception e){};   
                  }
                
            }catch (IOException e) {
                     
            }catch (TimeoutException ex) {
                if(!isSilent()){
                    io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_IN_LETTURA"));
                    io.getErr().close();                                    
                    io.getOut().close();                                 
                    NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                    DialogDisplayer.getDefault().notifyLater(nd);
                }
               
           } catch (ProtocolInterruptedException ex){

                if(!isSilent()){
                    io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                    io.getErr().close();                                    
                    io.getOut().close();

                    NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                    DialogDisplayer.getDefault().notifyLater(nd);
                }
                
            } catch (InterruptedException ex) { 
                // Reached when the task is cancelled through MasterRP, which interrupts the
                // sleeping thread.
                io.getOut().println("Cancelling thread (3) " + Thread.currentThread().getId());               
            }finally{
                setBusy(false);
                isBlocked = false;
                setPriority(Thread.MIN_PRIORITY);
                fireChangeEvent(isSilent(), ErrorOccurred);
                io.getOut().close();             
                Installer.setCommunicating(false);
                // Written last, after the listeners were told; it reflects the last attempt made.
                operationSuccess = !ErrorOccurred;
            }

        }
        
    }

  /**
   * Result flag of the last read. startJob sets it false, the reader jobs set it from their final
   * ErrorOccurred, and sinchronousRead turns it into 0 or 1.
   */
  public boolean operationSuccess = false;

    /**
     * Reads the lookup's sections over the shared socket like GPRSReader. A frame that fails every
     * attempt does not stop the read: a dialog is shown unless silent, and the next frame is sent.
     * The outcome reported is that of the last attempt.
     */
    private class UDPReader implements Runnable
    {

        private InetAddress _address;
        private int _port;
        private boolean _cancel = false;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");

        public UDPReader(InetAddress add, int port)
        {
            _address = add;
            _port = port;
        }

        @Override
        public void run()
        {
            boolean ErrorOccurred = false;
            try
            {
                Installer.setCommunicating(true);
                ProgressHandle p = ProgressHandleFactory.createHandle(
                        NbBundle.getMessage(ProtocolHelper.class, "LETTURA_DA_UDP"),
                        new Cancellable() {
                  public boolean cancel() {
                     _cancel = true;
                     return true;
                   }
                   });
                if(!SocketOpen())
                    return;
                generateHashMap();
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                //Impostiamo il numero di tentativi a 1 se l'operazione e' nascosta
                if (isHidden())
                    MAX_TENTATIVI = 1;
                int MAX_SLEEP = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                //Impostiamo il timeout fisso a 1 secondo se l'operazione e' nascosta
                if (isHidden())
                    MAX_SLEEP = 1000;
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);
                int Tentativi = 0;
                ArrayList<Integer> ExpectedLengths = new ArrayList<Integer>();
                ArrayList<ByteBuffer> Packets = generateReadPackets(ExpectedLengths);
                
                int counter = 1;
                try
                {
                    //Faccio partire la progress bar solo se l'operazione non e' nascosta
                    if (!isHidden())
                        p.start(Packets.size());
                    Iterator it;
                    Iterator it2 = ExpectedLengths.iterator();
                    for (it = Packets.iterator(); it.hasNext();)
                    {
                        //Variamo iteratori contemporaneamente
                        ByteBuffer bb = (ByteBuffer)it.next();
                        it2.next();
                        Tentativi = 0;
                        while(Tentativi < MAX_TENTATIVI) 
                        {
                          io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "TENTATIVO") + String.valueOf(Tentativi + 1));
                          io.getErr().close();
                          ErrorOccurred = false;

                          if(_cancel)
                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser); 

                        // Stays zero-filled after a timeout and still reaches validateBuffer.
                        // Outside REMOTE_GPRS mode, its 1018 zero bytes fail the length check.
                        byte[] input = new byte[PROTOCOL_MAX_LEN];
                        byte[] b = new byte[bb.position()];
                        bb.rewind();
                        bb.get(b);
                        WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));
                        b = internalEncode(b);
                        //Synchronize enables other threads to read the answer
                        synchronized(globalSocket)
                        {
                            DatagramPacket UDPpacket = new DatagramPacket(b, b.length, _address, _port);
                            try {
                                // Stale datagrams are discarded before the send, so a late reply
                                // to an earlier attempt is not taken for this one.
                                flushSocket(UDPpacket);
                                globalSocket.send(UDPpacket);
                            } catch (IOException ex) {
                                System.out.println(ex.getLocalizedMessage());
                            }
                            Tentativi ++;
                            UDPpacket = new DatagramPacket(new byte[PROTOCOL_MAX_LEN], PROTOCOL_MAX_LEN);
                            globalSocket.setSoTimeout(MAX_SLEEP);

                            //Reading...
                            try
                            {
                              globalSocket.receive(UDPpacket);
                              input = new byte[UDPpacket.getLength()];
                              System.arraycopy(UDPpacket.getData(), 0, input,
                                  0, input.length);
                            }
                            //Gestione eccezione
                            catch(SocketTimeoutException ex)
                            {
                                ErrorOccurred = true;
                            }
                        }

                        //Se l'operazione non e' nascosta allora aggiorno la progress bar
                        if (!isHidden())
                          p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ReadingPacket", Integer.valueOf(counter)), counter);

                        input = internalDecode(input);
                        WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));
                        //Se il dato e' valido (ha l'header corretto) allora estraggo il contenuto
                        if (validateBuffer(input))
                        {
                            //Estraiamo il dato indipendentemente da quale slave provenga e se territoriale o no
                            //le routine sottostanti si preoccuperanno a processare correttamente l'informazione
                            parseReceivedData(input);
                        }
                        else
                        {
                            //Impostiamo il flag
                            ErrorOccurred = true;
                        }
                        //Addormentiamoci in base ai delay
                        Thread.sleep(DELAY);
                        //Se abbiamo esaurito i tentativi e l'operazione e' andata
                        //male allora segnaliamo l'errore
                        if (Tentativi >= MAX_TENTATIVI && ErrorOccurred)
                        {
                          // The TimeoutException is built only to feed the dialog and is not
                          // thrown; the loop then ends because Tentativi has reached its limit.
                          if (!isSilent())
                          {
                            TimeoutException ex = new TimeoutException(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_IN_LETTURA", _address.toString() + ":" + String.valueOf(_port)));
                            io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_IN_LETTURA"));
                            io.getErr().close();
                            io.getOut().close();
                            NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                            DialogDisplayer.getDefault().notifyLater(nd);
                          }
                          else
                          {
                            //Marchiamo il fatto che c'e' stato un errore
                            ErrorOccurred = true;
                          }
                        }
                        // Se siamo andati a buon fine allora usciamo dal
                        // ciclo while
                        if (!ErrorOccurred)
                          Tentativi = MAX_TENTATIVI;
                        }
                        counter ++;
                    }

                }
                //Una volta letti tutti i pacchetti chiudiamo la progress bar
                finally
                {
                    //Chiudo la progress bar solo se l'operazione non e' nascosta
                    if (!isHidden())
                        try
                        {
                            p.finish();
                        }
                        //Ignoriamo eventuali errori alla chiusura della progress
                        catch(Exception ex)
                        {
                        }
                }

            }
            catch(IOException ex)
            {
                System.out.println("");
            }
            catch(ProtocolInterruptedException ex)
            {
                if (!isSilent())
                {
                  io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                  io.getErr().close();
                  io.getOut().close();
                  NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                  DialogDisplayer.getDefault().notifyLater(nd);
                }
            }
            catch(InterruptedException ex)
            {
                io.getOut().println("Cancelling thread (3) " + Thread.currentThread().getId());
            }
            finally
            {
                //Impostiamo che l'operazione e' finita e quindi che ora le preferences
                //possono essere riabilitate
                setBusy(false);
                //Sblocca protocol
                isBlocked = false;
                // 1 is Thread.MIN_PRIORITY, the value the other jobs use.
                setPriority(1);
                fireChangeEvent(isSilent(), ErrorOccurred);
                io.getOut().close();
                //Disabilitiamo le operazioni nella system tray
                Installer.setCommunicating(false);
                //Esito dell'operazione
                operationSuccess = !ErrorOccurred;
            }
        }
    }

    //Thread di debug analogo a UDPReader, che usa un proprio socket
    //senza codifica dei dati
    private class DebugUDPReader implements Runnable
    {

        private InetAddress _address;
        private int _port;
        private boolean _cancel = false;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");

        public DebugUDPReader(InetAddress add, int port)
        {
            _address = add;
            _port = port;
        }

        @Override
        public void run()
        {
            boolean ErrorOccurred = false;
            // Uses its own socket, closed in finally. Frames and replies skip Base64, and the
            // section map is not rebuilt, so READ records use whatever mappa already holds.
            DatagramSocket socket = null;
            try
            {
              ProgressHandle p = ProgressHandleFactory.createHandle(
                      NbBundle.getMessage(ProtocolHelper.class, "LETTURA_DA_UDP"),
                      new Cancellable() {
                public boolean cancel() {
                   _cancel = true;
                   return true;
                 }
                 });

                // Binds the same UDPLocalPort preference as SocketOpen (61899 when unset). While
                // globalSocket holds that port, the bind throws a SocketException; as an
                // IOException it is taken by the empty catch below, and the job only runs its
                // finally block.
                socket = new DatagramSocket(NbPreferences.forModule(ProtocolHelper.class).getInt("UDPLocalPort", 61899));

                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                //Impostiamo il numero di tentativi a 1 se l'operazione e' nascosta
                if (isHidden())
                    MAX_TENTATIVI = 1;
                int MAX_SLEEP = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                //Impostiamo il timeout fisso a 1 secondo se l'operazione e' nascosta
                if (isHidden())
                    MAX_SLEEP = 1000;
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);
                int Tentativi = 0;
                ArrayList<Integer> ExpectedLengths = new ArrayList<Integer>();
                ArrayList<ByteBuffer> Packets = generateReadPackets(ExpectedLengths);
                
                int counter = 1;
                try
                {
                    //Faccio partire la progress bar solo se l'operazione non e' nascosta
                    if (!isHidden())
                        p.start(Packets.size());
                    Iterator it;
                    Iterator it2 = ExpectedLengths.iterator();
                    for (it = Packets.iterator(); it.hasNext();)
                    {
                        //Variamo iteratori contemporaneamente
                        ByteBuffer bb = (ByteBuffer)it.next();
                        it2.next();
                        Tentativi = 0;
                        while(Tentativi < MAX_TENTATIVI) 
                        {
                          if(_cancel)
                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser); 

                          byte[] input = new byte[PROTOCOL_MAX_LEN];
                          byte[] b = new byte[bb.position()];
                          bb.rewind();
                          bb.get(b);
                          //Imposto il packet da spedire
                          DatagramPacket UDPpacket = new DatagramPacket(b, b.length, _address, _port);
                          try {
                              socket.send(UDPpacket);
                          } catch (IOException ex) {
                              System.out.println(ex.getLocalizedMessage());
                          }
                          //Debug
                          io.getErr().println(Thread.currentThread().getName());
                          io.getErr().close();
                          WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));
                            UDPpacket = new DatagramPacket(new byte[PROTOCOL_MAX_LEN], PROTOCOL_MAX_LEN);
                            socket.setSoTimeout(MAX_SLEEP);

                            //Reading...
                            try
                            {
                                socket.receive(UDPpacket);
                                input = new byte[UDPpacket.getLength()];
                                System.arraycopy(UDPpacket.getData(), 0, input,
                                    0, input.length);
                            }
                            //Gestione eccezione
                            catch(SocketTimeoutException ex)
                            {
                                ErrorOccurred = true;
                            }

                        //Se l'operazione non e' nascosta allora aggiorno la progress bar
                        if (!isHidden())
                          p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ReadingPacket", Integer.valueOf(counter)), counter);

                        WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));
                        //Se il dato e' valido (ha l'header corretto) allora estraggo il contenuto
                        if (validateBuffer(input))
                            //Estraiamo il dato indipendentemente da quale slave provenga e se territoriale o no
                            //le routine sottostanti si preoccuperanno a processare correttamente l'informazione
                            parseReceivedData(input);
                        else
                            //Impostiamo il flag
                            ErrorOccurred = true;
                        //Addormentiamoci in base ai delay
                        Thread.sleep(DELAY);
                        //Se abbiamo esaurito i tentativi e l'operazione e' andata
                        //male allora facciamo scattare l'eccezione
                        if (Tentativi >= MAX_TENTATIVI && ErrorOccurred)
                        {
                          throw new TimeoutException(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_IN_LETTURA"));
                        }

                        }
                        counter ++;
                    }

                }
                //Una volta letti tutti i pacchetti chiudiamo la progress bar
                finally
                {
                    //Chiudo la progress bar solo se l'operazione non e' nascosta
                    if (!isHidden())
                        try
                        {
                            p.finish();
                        }
                        //Ignoriamo eventuali errori alla chiusura della progress
                        catch(Exception ex)
                        {
                        }
                }

            }
            catch(IOException e){}
            //Se qualcosa va storto allora stampiamo un messaggio di errore
            catch(TimeoutException ex)
            {
              if (!isSilent())
                {
                  io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_IN_LETTURA"));
                  io.getErr().close();
                  io.getOut().close();
                  NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                  DialogDisplayer.getDefault().notifyLater(nd);
                }
            }

            catch(ProtocolInterruptedException ex)
            {
                if (!isSilent())
                {
                  io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                  io.getErr().close();
                  io.getOut().close();
                  NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                  DialogDisplayer.getDefault().notifyLater(nd);
                }
            }
            catch(InterruptedException ex)
            {
                io.getOut().println("Cancelling thread (3) " + Thread.currentThread().getId());
            }
            finally
            {
                //Impostiamo che l'operazione e' finita e quindi che ora le preferences
                //possono essere riabilitate
                setBusy(false);
                if(socket != null)
                    socket.close();
                //Sblocca protocol
                isBlocked = false;
                setPriority(1);
                fireChangeEvent(isSilent(), ErrorOccurred);
                io.getOut().close();
            }
        }
    }

    /**
     * Sends the realtime frames of generateCommands over the shared socket, retrying each up to
     * the attempts setting. A frame that fails every attempt throws a TimeoutException whose
     * message tells a timeout apart from an invalid reply. Its dialogs appear whatever the silent
     * flag.
     */
    private class GPRSCommand implements Runnable
    {

        private InetAddress _add;
        private int _port;
        private boolean _cancel = false;
        private ProgressHandle ph;
        private String LBL_ComWriteProgress;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private String MSG_WritingError;
        private final String MSG_WritingError_Timeout;
        private final String MSG_WritingError_Error;

        public GPRSCommand(InetAddress add, int Port, ProgressHandle ph)
        {
            _add = add;
            _port = Port;
            this.ph = ph;

            String suffix = _add.toString() + ":" + String.valueOf(_port);
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", suffix);
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", suffix);

            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", suffix);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", suffix);
        }

        @Override
        public void run()
        {
            InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);
            boolean ErrorOccurred = false;
            //Flag che ci assicura di aver ricevuto un timeout e non un altro errore
            boolean socketTimeoutOccurred = false;
            //Flag che indica se la progress bar e' fornita gia' avviata dal wizard del firmware
            boolean fromFirmwareWizard = false;
            try
            {
                Installer.setCommunicating(true);
                ProgressHandle p = null;
                // A handle from the caller replaces the one built here, and _cancel is set only
                // through the Cancellable of the handle created here.
                if (ph == null)
                {
                    p = ProgressHandleFactory.createHandle(LBL_ComWriteProgress,
                      new Cancellable() {
                public boolean cancel() {
                   _cancel = true;
                   return true;
                 }
                 });
                }
                else
                    p = ph;
                if (!SocketOpen())
                    return;
                generateHashMap();
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                // The default of 5000 is overwritten below. Without a session command the wait is
                // the "Serial timeout" preference (2000 when unset); otherwise it is at least 8000
                // ms, so a 2000 setting with firmwareUpdate 4 waits 8000.
                int MAX_SLEEP = 5000;
                //Impostare il timeout in base al servizio che stiamo chiamando:
                //durante l'aggiornamento del firmware il timeout e' di almeno 8 secondi
                if (isFirmwareUpdate() == -1)
                    MAX_SLEEP = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                else
                    MAX_SLEEP = Math.max(NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000), 8000);

                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);
                int Tentativi = 0;
                //Costruiamo i comandi con la routine generateCommands()
                ArrayList<ByteBuffer> Packets = generateCommands();
                
                int counter = 1;
                try
                {
                  try
                    {
                        // start throws when the handle was already started (the firmware
                        // wizard's), so the catch switches it to determinate and sets
                        // fromFirmwareWizard.
                        p.start(Packets.size());
                    }
                    catch(Exception ex)
                    {
                        //La progress e' gia' avviata (wizard del firmware):
                        //la rendiamo determinata
                        p.switchToDeterminate(Packets.size());
                        fromFirmwareWizard = true;
                    }

                  for (ByteBuffer bb : Packets )
                  {
                    Tentativi = 0;
                    while(Tentativi < MAX_TENTATIVI)
                    {
                      ErrorOccurred = false;
                      socketTimeoutOccurred = false;
                      if(_cancel)
                          throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser); 
                      
                      byte[] input = new byte[(PROTOCOL_MAX_LEN / 3) * 4];
                        
                      byte[] b = new byte[bb.position()];
                      bb.rewind();
                      bb.get(b);
                      WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));
                      b = internalEncode(b); 
                      DatagramPacket packet = new DatagramPacket(b, b.length, _add, _port);
                      //Synchronize enables other threads to read the answer
                      synchronized(globalSocket)
                      {
                          try {
                              flushSocket(packet);
                              globalSocket.send(packet);
                          } catch (IOException ex) {
                              System.out.println(ex.getLocalizedMessage());
                          }
                          
                          //Debug
                          io.getErr().println(Thread.currentThread().getName());
                          io.getErr().close();
                          
                          Tentativi ++;
                          packet = new DatagramPacket(new byte[(PROTOCOL_MAX_LEN / 3) * 4], (PROTOCOL_MAX_LEN / 3) * 4);
                          globalSocket.setSoTimeout(MAX_SLEEP);

                          //Reading...
                          try
                          {
                              globalSocket.receive(packet);
                              input = new byte[packet.getLength()];
                              System.arraycopy(packet.getData(), 0, input,
                                  0, input.length);
                          }
                          //Gestione eccezione
                          catch(SocketTimeoutException ex)
                          {
                              ErrorOccurred = true;
                              socketTimeoutOccurred = true;
                          }
                          if (fromFirmwareWizard)
                              p.setDisplayName(NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_Updating_Firmware"));
                          p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_SendingPacket", Integer.valueOf(counter)), counter);
                          // Unlike in the writers, progress, decoding and validation also run
                          // after a timeout. ErrorOccurred is then already true, and validation
                          // can only set it, so the attempt still fails.
                          input = internalDecode(input);
                          WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));
                          //Se il dato non e' valido (header errato) impostiamo il flag
                          if (!validateBuffer(input))
                              ErrorOccurred = true;
                          //Addormentiamoci in base ai delay
                          Thread.sleep(DELAY);
                        }
                      
                      //Se abbiamo esaurito i tentativi e l'operazione e' andata
                      //male allora facciamo scattare l'eccezione
                      if (Tentativi >= MAX_TENTATIVI && ErrorOccurred)
                      {
                        // The message reflects the last attempt, either a timeout or an invalid
                        // reply.
                        if (socketTimeoutOccurred)
                            throw new TimeoutException(MSG_WritingError_Timeout);
                        else
                            throw new TimeoutException(MSG_WritingError_Error);
                      }
                      if (!ErrorOccurred)
                        Tentativi = MAX_TENTATIVI;
                    }
                    counter ++;
                  }
                  //Una volta scritti tutti i pacchetti chiudiamo la progress bar
                }
                finally
                {
                  p.finish();
                }
                
                io.getOut().close();
            }
            catch(IOException | InterruptedException ex)
            {
            }
            //Se qualcosa va storto allora stampiamo un messaggio di errore
            catch(TimeoutException ex)
            {
                io.getErr().println(MSG_WritingError);
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            }

            catch(ProtocolInterruptedException ex)
            {
                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            }
            finally
            {
              //Impostiamo che l'operazione e' finita e quindi che ora le preferences
              //possono essere riabilitate
              setBusy(false);
              //Check on the Systray
              Installer.setCommunicating(false);
              isBlocked = false;
              setPriority(1);
              fireChangeEvent(isSilent(), ErrorOccurred);
            }
        }
    }

    /**
     * Same flow as GPRSCommand, with two differences: the receive buffer size follows the
     * UseBase64 preference while decoding follows the mode, and the DELAY pause runs outside the
     * socket lock.
     */
    private class UDPCommand implements Runnable {

        private InetAddress _add;
        private int _port;
        private boolean _cancel = false;
        private ProgressHandle ph;
        private String LBL_ComWriteProgress;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private String MSG_WritingError;
        private final String MSG_WritingError_Timeout;
        private final String MSG_WritingError_Error;

        public UDPCommand(InetAddress add, int Port, ProgressHandle ph) {
            this._add = add;
            this._port = Port;
            this.ph = ph;

            String suffix = "";
            try {
                // A null address makes toString throw; the empty catch leaves the suffix empty so
                // the messages can still be built.
                suffix = this._add.toString() + ":" + String.valueOf(this._port);
            } catch (Exception ex) {
            }
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", suffix);
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", suffix);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", suffix);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", suffix);

        }

        @Override
        public void run() {
            InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);
            boolean ErrorOccurred = false;
            boolean socketTimeoutOccurred = false;
            boolean fromFirmwareWizard = false;
            try {
                Installer.setCommunicating(true);
                ProgressHandle p;
                if (ph == null) {
                    p = ProgressHandleFactory.createHandle(LBL_ComWriteProgress, new Cancellable() {
                        @Override
                        public boolean cancel() {
                            _cancel = true;
                            return true;
                        }
                    });
                } else {
                    p = ph;
                }
                if (!SocketOpen()) {
                    return;
                }
                generateHashMap();
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                int MAX_SLEEP = 5000;
                // Same timeout rule as GPRSCommand: at least 8000 ms when a session command is
                // set.
                if (isFirmwareUpdate() == -1) {
                    MAX_SLEEP = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                } else {
                    MAX_SLEEP = Math.max(NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000), 8000);
                }
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);
                int Tentativi = 0;

                ArrayList<ByteBuffer> Packets = generateCommands();
                int counter = 1;
                try {
                    try {
                        p.start(Packets.size());
                    } catch (Exception ex) {
                        p.switchToDeterminate(Packets.size());
                        fromFirmwareWizard = true;
                    }
                    for (ByteBuffer bb : Packets) {
                        Tentativi = 0;
                        while (Tentativi < MAX_TENTATIVI) {
                            socketTimeoutOccurred = false;
                            ErrorOccurred = false;

                            if (_cancel) {
                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                            }

                            byte[] input;
                            // UseBase64 only sizes the buffer: 1356 bytes when true, 1018
                            // otherwise with the default limit. Whether the reply is decoded
                            // depends on MODE.
                            if (NbPreferences.forModule(ProtocolHelper.class).getBoolean("UseBase64", false)) {
                                input = new byte[PROTOCOL_MAX_LEN / 3 * 4];
                            } else {
                                input = new byte[PROTOCOL_MAX_LEN];
                            }

                            byte[] b = new byte[bb.position()];

                            bb.rewind();
                            bb.get(b);

                            WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));

                            b = internalEncode(b);

                            synchronized (globalSocket) {

                                DatagramPacket packet = new DatagramPacket(b, b.length, _add, _port);

                                try {
                                    flushSocket(packet);
                                    globalSocket.send(packet);
                                } catch (IOException ex) {
                                    System.out.println(ex.getLocalizedMessage());
                                }
                                io.getErr().println(Thread.currentThread().getName());
                                io.getErr().close();
                                Tentativi++;

                                /* Ora attendo la risposta dalla centrale sulla stessa socket, controllando il timeout  */
                                if (NbPreferences.forModule(ProtocolHelper.class).getBoolean("UseBase64", false)) {
                                    packet = new DatagramPacket(new byte[PROTOCOL_MAX_LEN / 3 * 4], PROTOCOL_MAX_LEN / 3 * 4);
                                } else {
                                    packet = new DatagramPacket(new byte[PROTOCOL_MAX_LEN], PROTOCOL_MAX_LEN);
                                }
                                globalSocket.setSoTimeout(MAX_SLEEP);
                                try {
                                    globalSocket.receive(packet);
                                    /* Non considero quanto più il buffer alla lunghezza del pacchetto ricevuto */
                                    input = new byte[packet.getLength()];
                                    System.arraycopy(packet.getData(), 0, input, 0, input.length);
                                } catch (SocketTimeoutException ex) {
                                    ErrorOccurred = true;
                                    socketTimeoutOccurred = true;
                                }
                            }
                            if (fromFirmwareWizard) {
                                p.setDisplayName(NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_Updating_Firmware"));
                            }
                            p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_SendingPacket", counter), counter);

                            /* Se ho ricevuto un pacchetto, decodificalo e fai i relativi controlli */
                            input = internalDecode(input);
                            // Validation runs after a timeout as well; ErrorOccurred is already
                            // true then, so the attempt still fails.
                            if (!validateBuffer(input)) {
                                ErrorOccurred = true;
                            }

                            Thread.sleep(DELAY);

                            if (Tentativi >= MAX_TENTATIVI && ErrorOccurred) {
                                if (socketTimeoutOccurred) {
                                    throw new TimeoutException(MSG_WritingError_Timeout);
                                } else {
                                    throw new TimeoutException(MSG_WritingError_Error);
                                }
                            } else if (!ErrorOccurred) {
                                Tentativi = MAX_TENTATIVI;
                            }

                        }
                        counter++;
                    }
                } finally {
                    p.finish();
                }

                io.getOut().close();
            } catch (IOException | InterruptedException ex) {
            } catch (TimeoutException ex) {
                io.getErr().println(MSG_WritingError);
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
                // return inside the catch still runs the finally block, so the helper is freed and
                // listeners are told.
                return;
            } catch (ProtocolInterruptedException ex) {
                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
                return;
            } finally {
                setBusy(false);
                Installer.setCommunicating(false);
                isBlocked = false;
                setPriority(Thread.MIN_PRIORITY);
                fireChangeEvent(isSilent(), ErrorOccurred);
            }
        }

    }
    //Spure only packet for finishing programming! 

    private static final byte[] EndProgrammingSpurePacket = new byte[]{(byte) 0x00, (byte) 0x06, (byte) 0x00, (byte) 0x14, (byte) 0x00, (byte) 0x00, (byte) 0x63, (byte) 0x18};
    /**
     * Fixed frames sent as stored, without buildPacket, so they carry no random sequence bytes and
     * no encryption. UDPWriter and serialWriter send one after a frame fails every attempt; the
     * web-server one is chosen once a web-server start frame has been seen in that run.
     */
    private static final byte[] EndWebserverSpurePacket = new byte[]{(byte) 0x00, (byte) 0x06, (byte) 0x00, (byte) 0x12, (byte) 0x00, (byte) 0x00, (byte) 0xD1, (byte) 0xB8};

    /**
     * Sends the frames of generateWritePackets (start, WRITE, finish) over the shared socket, with
     * per-command timeouts and retries. After a 0x55 0x55 error reply, later memory dialogs are
     * suppressed, and a frame that fails every attempt is followed by a closing frame before the
     * TimeoutException is thrown.
     */
    private class UDPWriter implements Runnable {

        private InetAddress _add;
        private int _port;
        private boolean _cancel = false;
        private ProgressHandle ph;
        private boolean outOfMemoryOccurred = false;
        /**
         * Set once a frame whose low command byte is 0x11 or 0x1E, one of the two web-server
         * starts, is sent; it chooses the closing frame.
         */
        private boolean isWs = false;
        private String LBL_ComWriteProgress;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private String MSG_WritingError;

        private boolean fromFirmwareWizard = false;

        private final String MSG_WritingError_Timeout;
        private final String MSG_WritingError_Error;

        public UDPWriter(InetAddress add, int Port, ProgressHandle ph) {
            this._add = add;
            this._port = Port;
            this.ph = ph;
            String suffix = this._add.toString() + ":" + String.valueOf(this._port);
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", suffix);
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", suffix);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", suffix);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", suffix);
        }

        /**
         * Used for firmware and web-server transfers: with isFirmwareUpdate true, each received
         * reply relabels the caller's progress handle.
         */
        public UDPWriter(InetAddress add, int Port, ProgressHandle ph, boolean isFirmwareUpdate) {
            this._add = add;
            this._port = Port;
            this.ph = ph;
            String suffix = this._add.toString() + ":" + String.valueOf(this._port);
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", suffix);
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", suffix);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", suffix);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", suffix);
            fromFirmwareWizard = isFirmwareUpdate;
        }

        @Override
        public void run() {
            // Both flags are fields, so they are reset at the start of each run.
            outOfMemoryOccurred = false;
            isWs = false;
            InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);
            boolean ErrorOccurred = false;
            boolean socketTimeoutOccurred = false;

            try {
                Installer.setCommunicating(true);
                ProgressHandle p;
                if (ph == null) {
                    p = ProgressHandleFactory.createHandle(LBL_ComWriteProgress, new Cancellable() {
                        @Override
                        public boolean cancel() {
                            _cancel = true;
                            return true;
                        }
                    });
                } else {
                    p = ph;
                }

                if (!SocketOpen()) {
                    return;
                }

                generateHashMap();
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                int MAX_SLEEP = 5000;
                int AppoSleep = 5000;
                AppoSleep = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);

                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);
                int Tentativi = 0;

                ArrayList<ByteBuffer> Packets = generateWritePackets();
                int counter = 1;
                try {
                    // A handle passed in (firmware and web-server transfers) was started by the
                    // caller; it is switched to determinate mode, as starting it again only logs.
                    if (ph == null) {
                        p.start(Packets.size());
                    } else {
                        p.switchToDeterminate(Packets.size());
                    }
                    for (ByteBuffer bb : Packets) {
                        Tentativi = 0;
                        while (Tentativi < MAX_TENTATIVI) {
                            MAX_SLEEP = AppoSleep;
                            socketTimeoutOccurred = false;
                            ErrorOccurred = false;

                            if (_cancel) {
                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                            }

                            byte[] input;
                            if (NbPreferences.forModule(ProtocolHelper.class).getBoolean("UseBase64", false)) {
                                input = new byte[PROTOCOL_MAX_LEN / 3 * 4];
                            } else {
                                input = new byte[PROTOCOL_MAX_LEN];
                            }

                            byte[] b = new byte[bb.position()];

                            bb.rewind();
                            bb.get(b);

                            WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));

                            //Qui in base al byte che identifica il comando stabilisco il tempo di attesa
                            if ((b[3] == (byte) 0x06) || (b[3] == (byte) 0x14)) {
                                MAX_SLEEP *= 5;
                            }
                            // Command low byte 0x06 or 0x14 (6 or 20) waits five times the
                            // setting, and 0x04, 0x09, 0x1C or 0x19 (4, 9, 28 or 25) fifteen
                            // times, up to 60000 ms; a 2000 ms setting gives 10000 and 30000.
                            if ((b[3] == (byte) 0x04) || (b[3] == (byte) 0x09) || (b[3] == (byte) 0x1C) || (b[3] == (byte) 0x19)) {
                                MAX_SLEEP = Math.min(MAX_SLEEP * 15, 60000);
                            }
                            if ((b[3] == (byte) 0x11) || (b[3] == (byte) 0x1E)) {
                                isWs = true;
                            }

                            b = internalEncode(b);

                            // Flush, send and receive hold the socket's monitor, and the DELAY
                            // pause comes after it is released.
                            synchronized (globalSocket) {
                                DatagramPacket packet = new DatagramPacket(b, b.length, _add, _port);

                                try {
                                    flushSocket(packet);
                                    globalSocket.send(packet);
                                } catch (IOException ex) {
                                    System.out.println(ex.getLocalizedMessage());
                                }
                                io.getErr().println(Thread.currentThread().getName());
                                io.getErr().close();
                                Tentativi++;

                                /* Ora attendo la risposta dalla centrale sulla stessa socket, controllando il timeout  */
                                if (NbPreferences.forModule(ProtocolHelper.class).getBoolean("UseBase64", false)) {
                                    packet = new DatagramPacket(new byte[PROTOCOL_MAX_LEN / 3 * 4], PROTOCOL_MAX_LEN / 3 * 4);
                                } else {
                                    packet = new DatagramPacket(new byte[PROTOCOL_MAX_LEN], PROTOCOL_MAX_LEN);
                                }
                                globalSocket.setSoTimeout(MAX_SLEEP);
                                try {
                                    globalSocket.receive(packet);

                                    /* Non considero quanto più il buffer alla lunghezza del pacchetto ricevuto */
                                    input = new byte[packet.getLength()];
                                    System.arraycopy(packet.getData(), 0, input, 0, input.length);
                                } catch (SocketTimeoutException ex) {
                                    ErrorOccurred = true;
                                    socketTimeoutOccurred = true;
                                    io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "TIMEOUT"));
                                    io.getErr().close();
                                }
                            }
                            // A timeout skips progress and validation, so a missing reply does not
                            // reach validateBuffer.
                            if (!ErrorOccurred) {
                                if (fromFirmwareWizard) {
                                    p.setDisplayName(NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_Updating_Firmware"));
                                }
                                p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_SendingPacket", counter), counter);

                                /* Se ho ricevuto un pacchetto, decodificalo e fai i relativi controlli */
                                input = internalDecode(input);
                                WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));
                                // outOfMemoryOccurred is passed as silent, so once a 0x55 0x55
                                // reply has been seen, no further memory dialog opens during this
                                // run; the check below sets the flag after the reply that carried
                                // those bytes.
                                if (!validateBuffer(input, outOfMemoryOccurred)) {
                                    ErrorOccurred = true;
                                }
                                // Bytes 6 and 7 are read only after a reply was received and
                                // validated, and only when the reply has at least 8 bytes. The
                                // flag is passed to the next validateBuffer call for the
                                // following packet.
                                if (input.length >= 8 && (input[6] == (byte) 0x55) && (input[7] == (byte) 0x55)) {
                                    outOfMemoryOccurred = true;
                                }
                            }
                            
                            Thread.sleep(DELAY);

                            // Before giving up, the closing frame is sent once, without flushing
                            // first and without waiting for a reply.
                            if (Tentativi >= MAX_TENTATIVI && ErrorOccurred) {
                                if (isWs) {
                                    b = internalEncode(EndWebserverSpurePacket);
                                } else {
                                    b = internalEncode(EndProgrammingSpurePacket);
                                }
                                synchronized (globalSocket) {
                                    DatagramPacket packet = new DatagramPacket(b, b.length, _add, _port);
                                    try {
                                        globalSocket.send(packet);
                                    } catch (IOException ex) {
                                        System.out.println(ex.getLocalizedMessage());
                                    }
                                }
                                if (socketTimeoutOccurred) {
                                    throw new TimeoutException(MSG_WritingError_Timeout);
                                } else {
                                    throw new TimeoutException(MSG_WritingError_Error);
                                }
                            } else if (!ErrorOccurred) {
                                Tentativi = MAX_TENTATIVI;
                            }

                        }
                        counter++;
                    }
                } finally {
                    p.finish();
                }

                io.getOut().close();
            } catch (IOException | InterruptedException ex) {
            } catch (TimeoutException ex) {
                io.getErr().println(MSG_WritingError);
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
                return;
            } catch (ProtocolInterruptedException ex) {
                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
                return;
            } finally {
                setBusy(false);
                isBlocked = false;
                setPriority(Thread.MIN_PRIORITY);
                fireChangeEvent(isSilent(), ErrorOccurred);
                Installer.setCommunicating(false);
            }
        }

    }

    /**
     * Reads the lookup's sections over the serial port opened by startJob's wrapper, polling the
     * port until the expected reply size is buffered or the timeout passes. A frame that fails
     * every attempt ends the read with a TimeoutException, and the port is closed in the finally
     * block.
     */
    private class serialReader implements Runnable {

        private Integer _seriale;
        private boolean _cancel = false;
        private String LBL_ComReadProgress;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private String MSG_ReadingError;

        public serialReader(Integer Com) {
            _seriale = Com;

            LBL_ComReadProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComReadProgress", comName);
            MSG_ReadingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ReadingError", comName);
        }

        @Override
        public void run() {
            boolean ErrorOccurred = false;
            try {

                Installer.setCommunicating(true);
                ProgressHandle p = ProgressHandleFactory.createHandle(LBL_ComReadProgress,
                        new Cancellable() {
                    @Override
                    public boolean cancel() {
                        _cancel = true;

                        return true;
                    }
                });

                generateHashMap();

                // Hidden reads try each frame once and wait 1000 ms; otherwise the preferences
                // apply.
                int MAX_TENTATIVI = 1;

                if (!isHidden()) {
                    MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                }
                int MAX_SLEEP = 1000;
                if (!isHidden()) {
                    MAX_SLEEP = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                }
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 00);
                int Tentativi = 0;

                ArrayList<Integer> ExpectedLengths = new ArrayList<>();
                ArrayList<ByteBuffer> Packets = generateReadPackets(ExpectedLengths);

                int counter = 1;
                try {
                    if (!isHidden()) {
                        p.start(Packets.size());
                    }
                    Iterator<Integer> it2 = ExpectedLengths.iterator();

                    for (ByteBuffer bb : Packets) {
                        int ExpectedReturnLength = it2.next();

                        Tentativi = 0;
                        while (Tentativi < MAX_TENTATIVI) {

                            ErrorOccurred = false;

                            if (_cancel) {
                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                            }
                            byte[] input = new byte[PROTOCOL_MAX_LEN];
                            byte[] b = new byte[bb.position()];
                            bb.rewind();
                            bb.get(b);
                            // Reads and drops whatever the port holds before writing, like the
                            // drain after a failed attempt, so leftover bytes do not join this
                            // reply.
                            getInterface().readFromCom(_seriale);
                            getInterface().writeToCom(_seriale, b);

                            io.getErr().println(Thread.currentThread().getName());

                            io.getErr().close();
                            WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));
                            Tentativi++;
                            try {
                                // Polls every 50 ms after a first 100 ms pause, until getAvailable
                                // reaches the expected record size or CurrentSleep passes
                                // MAX_SLEEP. With 2000 ms it gives up when CurrentSleep reaches
                                // 2050, about 2.1 s after the write.
                                int CurrentSleep = 50;
                                Thread.sleep(100);
                                while (getInterface().getAvailable(_seriale) < ExpectedReturnLength) {
                                    Thread.sleep(50);
                                    CurrentSleep += 50;
                                    if (CurrentSleep > MAX_SLEEP) {
                                        break;
                                    }
                                    if (_cancel) {
                                        throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                                    }
                                }
                                input = new byte[getInterface().getAvailable(_seriale)];
                                if (CurrentSleep > MAX_SLEEP) {
                                    throw new TimeoutException();
                                }
                            } catch (InterruptedException i) {
                                throw new InterruptedException();
                            } catch (TimeoutException ex) {
                                ErrorOccurred = true;
                            }
                            if (!isHidden()) {
                                p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ReadingPacket", counter), counter);
                            }
                            // Whatever is buffered is read, even after a timeout.
                            input = getInterface().readFromCom(_seriale);

                            try {

                                WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));

                            } catch (MissingResourceException ex) {
                                // A missing message resource ends the retries for this frame and
                                // marks it failed.
                                Tentativi = MAX_TENTATIVI;
                                ErrorOccurred = true;

                            }

                            // A null read skips validation and the DELAY pause.
                            if (input != null) {

                                if (validateBuffer(input)) {

                                    parseReceivedData(input);
                                } else {
                                    ErrorOccurred = true;
                                }
                                Thread.sleep(DELAY);
                            }

                            if (Tentativi >= MAX_TENTATIVI && ErrorOccurred == true) {
                                throw new TimeoutException(MSG_ReadingError);
                            } else {
                                if (!ErrorOccurred) {
                                    Tentativi = MAX_TENTATIVI;
                                } else {
                                    // drain whatever is left on the port before retrying
                                    getInterface().readFromCom(_seriale);
                                }
                            }
                        }
                        counter++;
                    }
                } finally {
                    if (!isHidden()) {
                        try {
                            p.finish();
                        } catch (Exception ex) {
                        }
                    }
                }

            } catch (IOException | InterruptedException e) {
            } catch (TimeoutException ex) {

                if (!isSilent()) {
                    io.getErr().println(MSG_ReadingError);
                    io.getErr().close();
                    io.getOut().close();
                    NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);

                    DialogDisplayer.getDefault().notifyLater(nd);
                }

            } catch (ProtocolInterruptedException ex) {

                if (!isSilent()) {
                    io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                    io.getErr().close();
                    io.getOut().close();
                    NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                    DialogDisplayer.getDefault().notifyLater(nd);
                }

            } finally {
                // The port opened by startJob's wrapper is closed here on every exit.
                getInterface().closeCom(_seriale);
                setBusy(false);
                Installer.setCommunicating(false);
                isBlocked = false;
                setPriority(Thread.MIN_PRIORITY);
                fireChangeEvent(isSilent(), ErrorOccurred);
                io.getOut().close();
                operationSuccess = !ErrorOccurred;
            }

        }

    }

    /**
     * Sends the write frames like UDPWriter, with the same per-command timeouts, but without the
     * closing frame and the memory-dialog flag. It always uses the Base64-sized receive buffer and
     * runs the DELAY pause inside the socket lock.
     */
    private class GPRSWriter implements Runnable {

        private InetAddress _add;
        private int _port;
        private boolean _cancel = false;
        private ProgressHandle ph;
        private final String LBL_ComWriteProgress;
        private final String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private final String MSG_WritingError;
        private final String MSG_WritingError_Timeout;
        private final String MSG_WritingError_Error;
        boolean fromFirmwareWizard = false;

        public GPRSWriter(InetAddress add, int Port, ProgressHandle ph) {
            _add = add;
            _port = Port;
            this.ph = ph;
            String suffix = _add.toString() + ":" + String.valueOf(_port);
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", suffix);

            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", suffix);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", suffix);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", suffix);
        }

        public GPRSWriter(InetAddress add, int Port, ProgressHandle ph, boolean isFirmwareUpdate) {
            _add = add;
            _port = Port;
            this.ph = ph;
            String suffix = _add.toString() + ":" + String.valueOf(_port);
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", suffix);

            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", suffix);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", suffix);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", suffix);
            fromFirmwareWizard = isFirmwareUpdate;
            
        }

        @Override
        public void run() {
            InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);
            boolean ErrorOccurred = false;
            boolean socketTimeoutOccurred = false;

            try {

                Installer.setCommunicating(true);
                ProgressHandle p;
                if (ph == null) {
                    p = ProgressHandleFactory.createHandle(LBL_ComWriteProgress,
                            new Cancellable() {
                        @Override
                        public boolean cancel() {
                            _cancel = true;

                            return true;
                        }
                    });
                } else {
                    p = ph;
                }
                if (!SocketOpen()) {
                    return;
                }
                generateHashMap();
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                int MAX_SLEEP = 5000;
                int AppoSleep = 5000;

                AppoSleep = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 00);

                int Tentativi = 0;

                ArrayList<ByteBuffer> Packets = generateWritePackets();

                int counter = 1;
                try {
                    if (ph == null) {
                        p.start(Packets.size());
                    } else {
                        p.switchToDeterminate(Packets.size());
                    }

                    for (ByteBuffer bb : Packets) {

                        Tentativi = 0;
                        while (Tentativi < MAX_TENTATIVI) {

                            MAX_SLEEP = AppoSleep;
                            ErrorOccurred = false;
                            socketTimeoutOccurred = false;

                            if (_cancel) {

                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                            }

                            byte[] input = new byte[(PROTOCOL_MAX_LEN / 3) * 4];

                            byte[] b = new byte[bb.position()];
                            bb.rewind();
                            bb.get(b);
                            WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));
                            // some commands get a longer reply timeout
                            if (b[3] == 06 || b[3] == 0x14) {
                                MAX_SLEEP *= 5;
                            }

                            // 04 here is an octal literal equal to 4, as 06 above equals 6; the
                            // multipliers match UDPWriter's.
                            if (b[3] == 04 || b[3] == 9 || b[3] == 28 || b[3] == 25) {

                                MAX_SLEEP = Math.min(MAX_SLEEP * 15, 60000);

                            }
                            b = internalEncode(b);

                            DatagramPacket packet = new DatagramPacket(b, b.length, _add, _port);

                            synchronized (globalSocket) {
                                try {
                                    flushSocket(packet);
                                    globalSocket.send(packet);
                                } catch (IOException ex) {
                                    System.out.println(ex.getLocalizedMessage());
                                }
                                io.getErr().println(Thread.currentThread().getName());

                                io.getErr().close();
                                Tentativi++;

                                packet = new DatagramPacket(new byte[(PROTOCOL_MAX_LEN / 3) * 4], (PROTOCOL_MAX_LEN / 3) * 4);

                                globalSocket.setSoTimeout(MAX_SLEEP);

                                try {
                                    globalSocket.receive(packet);
                                    input = new byte[packet.getLength()];
                                    System.arraycopy(packet.getData(), 0, input, 0, input.length);

                                } catch (SocketTimeoutException ex) {
                                    ErrorOccurred = true;
                                    socketTimeoutOccurred = true;
                                    io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "TIMEOUT"));

                                    io.getErr().close();

                                }

                                // Only a received reply is decoded and validated.
                                if (!ErrorOccurred) {
                                    
                                    if(fromFirmwareWizard)
                                    {
                                        p.setDisplayName(NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_Updating_Firmware"));

                                    }
                                    
                                    p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_SendingPacket", counter), counter);
                                    input = internalDecode(input);

                                    WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));
                                    if (!validateBuffer(input)) {

                                        ErrorOccurred = true;
                                    }
                                }
                                Thread.sleep(DELAY);

                            }

                            if (Tentativi >= MAX_TENTATIVI && ErrorOccurred == true) {

                                if (socketTimeoutOccurred) {
                                    throw new TimeoutException(MSG_WritingError_Timeout);
                                } else {
                                    throw new TimeoutException(MSG_WritingError_Error);
                                }

                            } else {
                                if (!ErrorOccurred) {
                                    Tentativi = MAX_TENTATIVI;
                                }
                            }
                        }

                        counter++;
                    }
                } finally {
                    p.finish();

                }

                io.getOut().close();

            } catch (IOException | InterruptedException e) {

            } catch (TimeoutException ex) {

                io.getErr().println(MSG_WritingError);
                io.getErr().close();
                io.getOut().close();

                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            } catch (ProtocolInterruptedException ex) {

                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            } finally {
                setBusy(false);
                isBlocked = false;
                setPriority(Thread.MIN_PRIORITY);
                fireChangeEvent(isSilent(), ErrorOccurred);
                Installer.setCommunicating(false);

            }

        }

    }

    /**
     * Writes the frames of generateWritePackets to the serial port opened by startJob's wrapper,
     * polling for a reply of at least 8 bytes. Per-command timeouts, the memory-dialog flag and
     * the closing frame work as in UDPWriter, and the port is closed in the finally block.
     */
    private class serialWriter implements Runnable {

        private Integer _seriale;
        private boolean _cancel = false;
        private ProgressHandle ph;
        private boolean isWs = false;
        private final String LBL_ComWriteProgress;
        private final String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private final String MSG_WritingError;
        private final String MSG_WritingError_Timeout;
        private final String MSG_WritingError_Error;
        private boolean fromFirmwareWizard = false;

        public serialWriter(Integer Com, ProgressHandle ph) {
            _seriale = Com;
            this.ph = ph;
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", comName);
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", comName);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", comName);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", comName);
        }

        public serialWriter(Integer Com, ProgressHandle ph, boolean isFirmwareUpdate) {
            _seriale = Com;
            this.ph = ph;
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", comName);
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", comName);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", comName);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", comName);
            fromFirmwareWizard = isFirmwareUpdate;
        }

        @Override
        public void run() {
            InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);

            boolean ErrorOccurred = false;
            boolean outOfMemoryOccurred = false;
            boolean socketTimeoutOccurred = false;
            isWs = false;
            try {
                Installer.setCommunicating(true);
                ProgressHandle p;
                if (ph == null) {
                    p = ProgressHandleFactory.createHandle(LBL_ComWriteProgress, new Cancellable() {

                        public boolean cancel() {
                            _cancel = true;
                            return true;
                        }
                    });
                } else {
                    p = ph;
                }

                generateHashMap();
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                int MAX_SLEEP = 5 * 1000;
                int AppoSleep = 5 * 1000;
                AppoSleep = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);
                int Tentativi = 0;
                ArrayList<ByteBuffer> Packets = generateWritePackets();
                int counter = 1;
                try {
                    if (ph == null) {
                        p.start(Packets.size());
                    } else {
                        p.switchToDeterminate(Packets.size());
                    }
                    for (ByteBuffer bb : Packets) {
                        Tentativi = 0;
                        while (Tentativi < MAX_TENTATIVI) {
                            MAX_SLEEP = AppoSleep;
                            ErrorOccurred = false;
                            socketTimeoutOccurred = false;
                            if (_cancel) {
                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                            }
                            byte[] input = new byte[PROTOCOL_MAX_LEN];
                            byte[] b = new byte[bb.position()];
                            bb.rewind();
                            bb.get(b);
                            // Same timeouts as UDPWriter, written in decimal: five times for 6 or
                            // 20, fifteen times for 4, 9, 28 or 25, capped at 60 s.
                            if (b[3] == 6 || b[3] == 20) {
                                MAX_SLEEP = MAX_SLEEP * 5;
                            }
                            if (b[3] == 4 || b[3] == 9 || b[3] == 28 || b[3] == 25) {
                                MAX_SLEEP = Math.min(MAX_SLEEP * 15, 60 * 1000);
                            }
                            // 17 and 30 are the two web-server start commands; they select the
                            // web-server closing frame.
                            if (b[3] == 17 || b[3] == 30) {
                                isWs = true;
                            }
                            getInterface().writeToCom(_seriale, b);
                            io.getErr().println(Thread.currentThread().getName());
                            io.getErr().close();
                            WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));

                            Tentativi++;
                            try {
                                // Waits only for 8 bytes, not the full reply, then reads whatever
                                // has arrived; the loop prints a progress line to the output on
                                // every 50 ms step.
                                int CurrentSleep = 50;
                                Thread.sleep((long) 50);
                                // Poll until at least a reply header is available or the timeout expires
                                while (getInterface().getAvailable(_seriale) < 8) {
                                    Thread.sleep((long) 50);
                                    CurrentSleep = CurrentSleep + 50;

                                    io.getOut().println(NbBundle.getMessage(ProtocolHelper.class, "T_Detailed_Output") + Tentativi + NbBundle.getMessage(ProtocolHelper.class, "S_Detailed_Output") + CurrentSleep);
                                    if (CurrentSleep > MAX_SLEEP) {
                                        break;
                                    }
                                    if (_cancel) {
                                        throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                                    }
                                }
                                input = new byte[getInterface().getAvailable(_seriale)];

                                if (CurrentSleep > MAX_SLEEP) {
                                    throw new TimeoutException();
                                }
                            } catch (InterruptedException ex) {
                                throw new InterruptedException();
                            } catch (TimeoutException ex) {
                                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "TIMEOUT"));
                                io.getErr().close();
                                ErrorOccurred = true;
                                socketTimeoutOccurred = true;
                            }
                            if (fromFirmwareWizard) {
                                p.setDisplayName(NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_Updating_Firmware"));
                            }
                            p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_SendingPacket", counter), counter);
                            // Read after a timeout too; the data is logged and validated, but
                            // ErrorOccurred already marks the attempt failed.
                            input = getInterface().readFromCom(_seriale);
                            try {
                                ProtocolHelper.WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));
                            } catch (MissingResourceException ex) {
                                // Missing output resources: stop retrying this packet
                                Tentativi = MAX_TENTATIVI;
                                ErrorOccurred = true;
                            }

                            // A null read skips validation, the memory check and the DELAY pause.
                            if (input != null) {
                                if (!validateBuffer(input, outOfMemoryOccurred)) {
                                    ErrorOccurred = true;
                                }

                                // 0x55 0x55 in bytes 6-7 of the reply flags an out-of-memory condition
                                if (input.length >= 8 && input[6] == 0x55 && input[7] == 0x55) {
                                    outOfMemoryOccurred = true;
                                }
                                Thread.sleep(DELAY);
                            }
                            // The closing frame goes out without waiting for an answer.
                            if ((Tentativi >= MAX_TENTATIVI) && ErrorOccurred) {
                                // Close the programming session on the device before giving up
                                if (isWs) {
                                    getInterface().writeToCom(_seriale, EndWebserverSpurePacket);
                                } else {
                                    getInterface().writeToCom(_seriale, EndProgrammingSpurePacket);
                                }

                                if (socketTimeoutOccurred) {
                                    throw new TimeoutException(MSG_WritingError_Timeout);
                                }
                                throw new TimeoutException(MSG_WritingError_Error);
                            }
                            if (!ErrorOccurred) {
                                Tentativi = MAX_TENTATIVI;
                            }
                        }
                        counter++;
                    }
                } finally {
                    p.finish();
                }
                io.getOut().close();
            } catch (IOException | InterruptedException e) {
            } catch (TimeoutException ex) {
                io.getErr().println(MSG_WritingError);
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd
                        = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            } catch (ProtocolInterruptedException ex) {
                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd
                        = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            } finally {
                getInterface().closeCom(_seriale);
                setBusy(false);
                Installer.setCommunicating(false);
                isBlocked = false;
                setPriority(1);
                fireChangeEvent(isSilent(), ErrorOccurred);
            }
        }
    }

    /**
     * Sends the realtime frames of generateCommands to the serial port opened by startJob's
     * wrapper, with retries and timeouts like serialWriter but without closing frames; a null read
     * counts as a failed attempt.
     */
    private class serialCommand implements Runnable {

        private Integer _seriale;
        private boolean _cancel = false;
        private ProgressHandle ph;
        private final String LBL_ComWriteProgress;
        private final String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private final String MSG_WritingError;
        private final String MSG_WritingError_Timeout;
        private final String MSG_WritingError_Error;

        public serialCommand(Integer Com, ProgressHandle ph) {
            _seriale = Com;
            this.ph = ph;
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", comName);
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", comName);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", comName);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", comName);
        }

        @Override
        public void run() {
            InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);

            boolean ErrorOccurred = false;
            boolean socketTimeoutOccurred = false;
            boolean fromFirmwareWizard = false;
            try {
                Installer.setCommunicating(true);
                ProgressHandle p;
                if (ph == null) {
                    p = ProgressHandleFactory.createHandle(LBL_ComWriteProgress, new Cancellable() {

                        public boolean cancel() {
                            _cancel = true;
                            return true;
                        }
                    });
                } else {
                    p = ph;
                }

                generateHashMap();
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                int MAX_SLEEP = 5 * 1000;
                int AppoSleep = 5 * 1000;
                // With a session command set, the wait is at least 20000 ms; with the 2000 default
                // and firmwareUpdate 4, it is 20000.
                if (isFirmwareUpdate() == -1) {
                    AppoSleep = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                } else {
                    AppoSleep = Math.max(NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000), 20000);
                }
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);
                int Tentativi = 0;
                ArrayList<ByteBuffer> Packets = generateCommands();
                int counter = 1;
                try {
                    try {
                        p.start(Packets.size());
                    } catch (Exception e) {
                        // An already started handle comes from the firmware wizard
                        p.switchToDeterminate(Packets.size());
                        fromFirmwareWizard = true;
                    }
                    for (ByteBuffer bb : Packets) {
                        Tentativi = 0;
                        while (Tentativi < MAX_TENTATIVI) {
                            MAX_SLEEP = AppoSleep;
                            ErrorOccurred = false;
                            socketTimeoutOccurred = false;
                            if (_cancel) {
                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                            }
                            byte[] input = new byte[PROTOCOL_MAX_LEN];
                            byte[] b = new byte[bb.position()];
                            bb.rewind();
                            bb.get(b);
                            // In this job, commands 28 and 25 share the five-times rule with 6 and
                            // 20, capped at 60 s, so 20000 gives 60000 rather than 100000.
                            if (b[3] == 6 || b[3] == 20 || b[3] == 28 || b[3] == 25) {
                                MAX_SLEEP = Math.min(MAX_SLEEP * 5, 60 * 1000);
                            }
                            getInterface().writeToCom(_seriale, b);
                            io.getErr().println(Thread.currentThread().getName());
                            io.getErr().close();
                            WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));

                            Tentativi++;
                            try {
                                int CurrentSleep = 50;
                                Thread.sleep((long) 50);
                                // Poll until at least a reply header is available or the timeout expires
                                while (getInterface().getAvailable(_seriale) < 8) {
                                    Thread.sleep((long) 50);
                                    CurrentSleep = CurrentSleep + 50;

                                    io.getOut().println(NbBundle.getMessage(ProtocolHelper.class, "T_Detailed_Output") + Tentativi + NbBundle.getMessage(ProtocolHelper.class, "S_Detailed_Output") + CurrentSleep);
                                    if (CurrentSleep > MAX_SLEEP) {
                                        break;
                                    }
                                    if (_cancel) {
                                        throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                                    }
                                }
                                input = new byte[getInterface().getAvailable(_seriale)];

                                if (CurrentSleep > MAX_SLEEP) {
                                    throw new TimeoutException();
                                }
                            } catch (InterruptedException ex) {
                                throw new InterruptedException();
                            } catch (TimeoutException ex) {
                                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "TIMEOUT"));
                                io.getErr().close();
                                ErrorOccurred = true;
                                socketTimeoutOccurred = true;
                            }
                            if (fromFirmwareWizard) {
                                p.setDisplayName(NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_Updating_Firmware"));
                            }
                            p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_SendingPacket", counter), counter);
                            input = getInterface().readFromCom(_seriale);
                            ProtocolHelper.WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));

                            // A null read fails the attempt here, whereas serialReader and
                            // serialWriter skip validation in that case.
                            if (input == null || !validateBuffer(input)) {
                                ErrorOccurred = true;
                            }

                            Thread.sleep(DELAY);

                            if ((Tentativi >= MAX_TENTATIVI) && ErrorOccurred) {

                                if (socketTimeoutOccurred) {
                                    throw new TimeoutException(MSG_WritingError_Timeout);
                                }
                                throw new TimeoutException(MSG_WritingError_Error);
                            }
                            if (!ErrorOccurred) {
                                Tentativi = MAX_TENTATIVI;
                            }
                        }
                        counter++;
                    }
                } finally {
                    p.finish();
                }
                io.getOut().close();
            } catch (IOException | InterruptedException e) {
            } catch (TimeoutException ex) {
                io.getErr().println(MSG_WritingError);
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd
                        = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            } catch (ProtocolInterruptedException ex) {
                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd
                        = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            } finally {
                // Closes the port on every exit.
                getInterface().closeCom(_seriale);
                setBusy(false);
                Installer.setCommunicating(false);
                isBlocked = false;
                setPriority(1);
                fireChangeEvent(isSilent(), ErrorOccurred);
            }
        }
    }
}
