package org.pelvabex.ksenia.gemino;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.ResourceBundle;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.gemino.windows.AvvisatoreVocaleOpenAction;
import org.pelvabex.ksenia.gemino.windows.ContactIDOpenAction;
import org.pelvabex.ksenia.gemino.windows.GPRSOpenAction;
import org.pelvabex.ksenia.gemino.windows.LingueOpenAction;
import org.pelvabex.ksenia.gemino.windows.LoggerOpenAction;
import org.pelvabex.ksenia.gemino.windows.MessaggiOpenAction;
import org.pelvabex.ksenia.gemino.windows.OpzioniOpenAction;
import org.pelvabex.ksenia.gemino.windows.PerifericheGeminoOpenAction;
import org.pelvabex.ksenia.gemino.windows.RealtimeOpenAction;
import org.pelvabex.ksenia.gemino.windows.RubricaOpenAction;
import org.pelvabex.ksenia.gemino.windows.SiaIPOpenAction;
import org.pelvabex.ksenia.gemino.windows.UsciteOpenAction;
import org.pelvabex.ksenia.gemino.windows.ZoneGeminoOpenAction;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.spi.navigator.NavigatorLookupHint;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class GSMSections implements GeneralDeviceProvider, PropertyChangeListener, ProgrammingWizardProvider {

    static final ResourceBundle rb = NbBundle.getBundle(GSMSections.class);
    public int SEC_RUBRICA_LEN = 100;
    public int SEC_ZONES_LEN = 10;

    protected ArrayList<GeneralSectionGroup> _sections = null;

    //Constants
    public static final String SUB_ZONES_IDLE_TIM = rb.getString("SUB_ZONES_IDLE_TIM");
    public static final String SUB_ZONES_DESCRIZIONE = rb.getString("SUB_ZONES_DESCRIZIONE");
    public static final String SUB_ZONES_MASCHERA_PARTIZIONI = rb.getString("SUB_ZONES_MASCHERA_PARTIZIONI");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA_B0 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B0");
    public static final int SEC_OUT_EVENTS_START = 0;
    public int SEC_OUT_EVENTS_FIXED_EVENTS_LEN = 6;
    /**
     * Worked from the instance fields as they stand during construction: 10 + 6 + 100 = 116.
     * Changing SEC_ZONES_LEN or SEC_RUBRICA_LEN later does not recompute this value.
     */
    public int SEC_OUT_EVENTS_LEN = SEC_ZONES_LEN + SEC_OUT_EVENTS_FIXED_EVENTS_LEN + SEC_RUBRICA_LEN;
    public static final String SEC_OUT_EVENTS = rb.getString("SEC_OUT_EVENTS");
    public static final String SUB_OUT_EVENTS_ON = rb.getString("SUB_OUT_EVENTS_ON");
    public static final String SUB_OUT_EVENTS_OFF = rb.getString("SUB_OUT_EVENTS_OFF");
    public static final String SUB_OUT_EVENTS_ON_W0 = rb.getString("SUB_OUT_EVENTS_ON_W0");
    public static final String SUB_OUT_EVENTS_ON_W1 = rb.getString("SUB_OUT_EVENTS_ON_W1");
    public static final String SUB_OUT_EVENTS_ON_W2 = rb.getString("SUB_OUT_EVENTS_ON_W2");
    public static final String SUB_OUT_EVENTS_OFF_W0 = rb.getString("SUB_OUT_EVENTS_OFF_W0");
    public static final String SUB_OUT_EVENTS_OFF_W1 = rb.getString("SUB_OUT_EVENTS_OFF_W1");
    public static final String SUB_OUT_EVENTS_OFF_W2 = rb.getString("SUB_OUT_EVENTS_OFF_W2");
    public static final int SEC_VOCAL_OPTIONS_START = 0;
    public static final String SEC_VOCAL_OPTIONS = rb.getString("SEC_VOCAL_OPTIONS");
    public static final String SUB_VOCAL_OPTIONS_MESSAGE = rb.getString("SUB_VOCAL_OPTIONS_MESSAGE");
    public static final String SUB_VOCAL_OPTIONS_TRIALS = rb.getString("SUB_VOCAL_OPTIONS_TRIALS");
    public static final String SUB_VOCAL_OPTIONS_REPETITIONS = rb.getString("SUB_VOCAL_OPTIONS_REPETITIONS");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B0 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B0");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B1 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B1");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B2 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B2");
    public static final int SEC_VOCAL_FAT_START = 0;
    public int SEC_VOCAL_FAT_LEN = 200;
    public static final String SEC_VOCAL_FAT = rb.getString("SEC_VOCAL_FAT");
    public static final String SUB_VOCAL_FAT_DESCRIPTION = rb.getString("SUB_VOCAL_FAT_DESCRIPTION");
    public static final String SUB_VOCAL_FAT_START = rb.getString("SUB_VOCAL_FAT_START");
    public static final String SUB_VOCAL_FAT_END = rb.getString("SUB_VOCAL_FAT_END");
    public static final int SEC_I18N_START = 0;
    public static final String SEC_I18N = rb.getString("SEC_I8N");
    public static final String SUB_I18N_LANGUAGE = rb.getString("SUB_I18N_LANGUAGE");
    public static final String SUB_I18N_DATE = rb.getString("SUB_I18N_DATE");
    public static final String SUB_I18N_TIME = rb.getString("SUB_I18N_TIME");
    public static final int SEC_ETHERNET_EXT_1_START = 0;
    public static final String SEC_ETHERNET_EXT_1 = rb.getString("SEC_ETHERNET_EXT_1");
    public static final String SUB_ETHERNET_EXT_1_FLAGS = rb.getString("SUB_ETHERNET_EXT_1_FLAGS");
    public static final String SUB_ETHERNET_EXT_1_FLAGS_B0 = rb.getString("SUB_ETHERNET_EXT_1_FLAGS_B0");
    public static final String SUB_ETHERNET_EXT_1_FLAGS_B1 = rb.getString("SUB_ETHERNET_EXT_1_FLAGS_B1");
    public static final String SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD = rb.getString("SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD");
    public static final String SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR = rb.getString("SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR");
    public static final String SUB_ETHERNET_EXT_1_NTP_SERVER = rb.getString("SUB_ETHERNET_EXT_1_NTP_SERVER");
    public static final String SUB_ETHERNET_EXT_1_SMTP_PORT = rb.getString("SUB_ETHERNET_EXT_1_NTP_PORT");

    //Strutture dati avvisatore vocale
    public static final int SEC_VOICE_DIALLER_START = 0;
    /**
     * Also computed once at construction: 10 + 6 = 16, the output-event length without the
     * phonebook part.
     */
    public int SEC_VOICE_DIALLER_LEN = SEC_ZONES_LEN + SEC_OUT_EVENTS_FIXED_EVENTS_LEN;
    public static final String SEC_VOICE_DIALLER = rb.getString("SEC_VOICE_DIALLER");
    public static final String SUB_VOICE_DIALLER_LISTA_DESTINATARI = rb.getString("SUB_VOICE_DIALLER_LISTA_DESTINATARI");
    public static final String SUB_VOICE_DIALLER_SMS_EVENTO = rb.getString("SUB_VOICE_DIALLER_SMS_EVENTO");
    public static final String SUB_VOICE_DIALLER_SIA_N = rb.getString("SUB_VOICE_DIALLER_SIA_N");
    public static final String SUB_VOICE_DIALLER_SIA_O = rb.getString("SUB_VOICE_DIALLER_SIA_O");
    public static final String SUB_VOICE_DIALLER_OPZIONI = rb.getString("SUB_VOICE_DIALLER_OPZIONI");
    public static final String SUB_VOICE_DIALLER_SMS_RIPRISTINO = rb.getString("SUB_VOICE_DIALLER_SMS_RIPRISTINO");
    public static final String SUB_VOICE_DIALLER_MESS_VOCALE_EVENTO = rb.getString("SUB_VOICE_DIALLER_MESS_VOCALE_EVENTO");
    public static final String SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO = rb.getString("SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO");
    public static final String SUB_VOICE_DIALLER_CODICE_CID = rb.getString("SUB_VOICE_DIALLER_CODICE_CID");
    //Strutture dati real-time zone
    public static final int SEC_ZONES_REALTIME_START = 0;
    public static final String SEC_ZONES_REALTIME = rb.getString("SEC_ZONES_REALTIME");
    public static final String SUB_ZONES_REALTIME_POLARITY = rb.getString("SUB_ZONES_REALTIME_POLARITY");
    public static final String SUB_ZONES_REALTIME_COUNTER = rb.getString("SUB_ZONES_REALTIME_COUNTER");
    //Strutture dati GMT
    public static final int SEC_GMT_START = 0;
    public static final String SEC_GMT = rb.getString("SEC_GMT");
    public static final String SUB_GMT_FLAGS = rb.getString("SUB_GMT_FLAGS");
    public static final String SUB_GMT_FLAGS_B0 = rb.getString("SUB_GMT_FLAGS_B0");
    public static final String SUB_GMT_DELTA_T = rb.getString("SUB_GMT_DELTA_T");
    public static final String SUB_GMT_DATETIME_CHECKPOINT = rb.getString("SUB_DATETIME_CHECKPOINT");

    //Opzioni
    public static final int SEC_OPTIONS_START = 0;
    public static final String SEC_OPTIONS = rb.getString("SEC_OPTIONS");
    public static final String SUB_OPTIONS_PERIODIC_PERIOD = rb.getString("SUB_OPTIONS_PERIODIC_PERIOD");
    //Strutture dati logger
    public static final int SEC_LOGGER_START = 0;
    public int SEC_MAX_LOGGER_LEN = 2048;
    public static final String SEC_LOGGER = rb.getString("SEC_LOGGER");
    public static final String SUB_LOGGER_TIMESTAMP = rb.getString("SUB_LOGGER_TIMESTAMP");
    public static final String SUB_LOGGER_EVENT_ID = rb.getString("SUB_LOGGER_EVENT_ID");
    public static final String SUB_LOGGER_EVENT_TYPE = rb.getString("SUB_LOGGER_EVENT_TYPE");
    public static final String SUB_LOGGER_GENERATOR = rb.getString("SUB_LOGGER_GENERATOR");
    public static final String SUB_LOGGER_MEAN = rb.getString("SUB_LOGGER_MEAN");
    public static final String SUB_LOGGER_MASK = rb.getString("SUB_LOGGER_MASK");
    public static final String SEC_LOGGER_ENABLE = rb.getString("SEC_LOGGER_ENABLE");
    public static final String SUB_LOGGER_ENABLE_GROUP = rb.getString("SUB_LOGGER_ENABLE_GROUP");
    //Richiesta automatica SMS
    public static final String SEC_AUTO_SMS = rb.getString("SEC_AUTO_SMS");
    public static final String SUB_AUTO_SMS_STARTUP_DELAY = rb.getString("SUB_AUTO_SMS_STARTUP_DELAY");
    public static final String SUB_AUTO_SMS_PERIOD_REQUEST = rb.getString("SUB_AUTO_SMS_PERIOD_REQUEST");
    public static final String SUB_AUTO_SMS_PERIOD_REQUEST_ON_ERROR = rb.getString("SUB_AUTO_SMS_PERIOD_REQUEST_ON_ERROR");

    //Aree
    public static final int ZONA_RIPOSO = 0x0010;
    public static final int ZONA_CC = 0x0011;
    public static final int ZONA_SABOTAGGIO = 0x0012;
    public static final int ZONA_MASK = 0x0013;
    public static final int ZONA_ALLARME = 0x0014;

    private Devices data;

    private GeminoNavigatorLookupHint navigatorLookup = new GeminoNavigatorLookupHint(this);
    private boolean dataLoaded;
    public static final int ZONE_CICLI_INFINITI = 255;

    /**
     * The Ethernet accessors only log a line; the getter returns null and getAssignedUDPPort
     * returns -1, so callers must handle those values.
     */
    public InetAddress getAssignedInetAddress() {
        System.out.println("Gemino doesn't support Ethernet connectivity");
        return null;
    }

    public void setAssignedInetAddress(InetAddress IPAddress) {
        System.out.println("Gemino doesn't support Ethernet connectivity");
    }

    public int getAssignedUDPPort() {
        System.out.println("Gemino doesn't support Ethernet connectivity");
        return -1;
    }

    public void setAssignedUDPPort(int Port) {
        System.out.println("Gemino doesn't support Ethernet connectivity");
    }

    /**
     * No installer or user code is used for this device. The getters return empty strings and the
     * setters ignore their input.
     */
    public boolean isInstallerCodeNeeded() {
        return false;
    }

    public String getInstallerCode() {
        return "";
    }

    public void setInstallerCode(String InstallerCode) {
    }

    public int getStartProgrammingCommand() {
        return 3;
    }

    public String getUserCode() {
        return "";
    }

    public void setUserCode(String UserCode) {
    }

    /**
     * Closes every open editor window before the sections are cleared, so no window is left
     * pointing at sections that are gone. _sections must already be set here, or clear() throws a
     * NullPointerException.
     */
    public void close() {
        removeAndClose(AvvisatoreVocaleOpenAction._alreadyOpen);
        removeAndClose(ContactIDOpenAction._alreadyOpen);
        removeAndClose(GPRSOpenAction._alreadyOpen);
        removeAndClose(LingueOpenAction._alreadyOpen);
        removeAndClose(MessaggiOpenAction._alreadyOpen);
        removeAndClose(OpzioniOpenAction._alreadyOpen);
        removeAndClose(PerifericheGeminoOpenAction._alreadyOpen);
        removeAndClose(RealtimeOpenAction._alreadyOpen);
        removeAndClose(RubricaOpenAction._alreadyOpen);
        removeAndClose(SiaIPOpenAction._alreadyOpen);
        removeAndClose(UsciteOpenAction._alreadyOpen);
        removeAndClose(ZoneGeminoOpenAction._alreadyOpen);
        removeAndClose(LoggerOpenAction._alreadyOpen);
        _sections.clear();
        System.gc();
        // Marks the data as not loaded before the listeners hear hideNavigator, so anything
        // reacting to that event sees the device as unloaded.
        setDataLoaded(false);
        // The old value 0 and new value 1 differ so the property change event actually fires.
        firePropChange("hideNavigator", 0, 1);
        System.out.println("Closing Gemino");
    }

    public void open() {
        System.out.println("Opening Gemino");
    }

//DEVICE NAVIGATOR LOOKUP
    public NavigatorLookupHint getNavigatorLookupHint() {
        return navigatorLookup;
    }

    /** Provides a custom serialization method 
     * @param out The ObjectOutput used to write data
     * @throws java.io.IOException
     */
    public void externalizeCustomData(ObjectOutput out) throws IOException {
        // Runs before the scan so space the unused-message cleanup sets back to 0xFF no longer
        // counts toward the saved length.
        clearUnusedMessagesSpace();
        int effectiveLen = 0;
        // Scans backwards from offset 0x2FFFFF, so the message store must hold at least 0x300000
        // bytes; a shorter array makes the first read throw ArrayIndexOutOfBoundsException. 0xFF
        // counts as unwritten space, so trailing 0xFF bytes are dropped from the saved image.
        for (int i = 0x2FFFFF; i >= 0; i--) {
            byte element = this.getMessageStore()[i];
            if (element != (byte) 0xFF) {
                effectiveLen = i + 1;
                break;
            }
        }

        // The length is written as a boxed Integer object, not with writeInt, so
        // loadExternalizedData must read it back with readObject and a cast. If the store is all
        // 0xFF the length is 0 and an empty array follows.
        out.writeObject(effectiveLen);
        // Only the first effectiveLen bytes are copied out. For example, if the last byte other
        // than 0xFF sits at index 0x1233, then effectiveLen is 0x1234 and 0x1234 bytes are
        // written.
        byte[] defArray = new byte[effectiveLen];
        System.arraycopy(this.getMessageStore(), 0, defArray, 0, effectiveLen);
        out.write(defArray);
        defArray = null;
    }

    /**
     * Reads back the length and bytes written by externalizeCustomData, in that order. Only the
     * first effectiveLen bytes of the message store are overwritten; the bytes past them keep
     * whatever they already held. Read or class errors are printed and not rethrown, so a failed
     * load can leave the store partly overwritten.
     */
    public void loadExternalizedData(ObjectInput in) {

        byte[] defArray = null;
        int effectiveLen = 0;
        try {
            effectiveLen = (Integer) in.readObject();
            defArray = new byte[effectiveLen];
            // readFully blocks until the whole array is filled, and throws EOFException if the
            // stream ends too soon. A negative stored length makes the array allocation throw
            // NegativeArraySizeException, which this catch does not handle.
            in.readFully(defArray);
            // Throws if effectiveLen is larger than the message store.
            System.arraycopy(defArray, 0, this.getMessageStore(), 0, effectiveLen);
            defArray = null;
        } catch (ClassNotFoundException | IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Collects the nodes of every section to be read from the device and passes them to the serial
     * protocol, either in the background or blocking, based on asynchronous. The pcs parameter is
     * not used here; this object is registered as the protocol listener instead.
     */
    public void performLoadAllAction(PropertyChangeListener pcs, boolean asynchronous) {
        //Raccogliamo le sezioni da leggere dal dispositivo

        GSMSections s = this;

        if (s != null) {
            GeneralSectionGroup Rubri = s.getRubrica();
            GeneralSectionGroup GPRS = s.getGPRS();
            GeneralSectionGroup Opts = s.getOpzioni();
            GeneralSectionGroup LineOpts = s.getOpzioniLinea();
            GeneralSectionGroup SimOpts = s.getOpzioniSIM();
            GeneralSectionGroup CID = s.getDestinatariCID();
            GeneralSectionGroup Eve = s.getEventiCID();
            GeneralSectionGroup GG = s.getTabellaGG();
            GeneralSectionGroup CCC = s.getTabellaCCC();
            GeneralSectionGroup firm = s.getDeviceFirm();
            GeneralSectionGroup pins = s.getPins();
            GeneralSectionGroup outs = s.getOutputs();
            GeneralSectionGroup events = s.getOutputEvents();
            GeneralSectionGroup vocalFat = s.getVocalFAT();
            GeneralSectionGroup vocalOpts = s.getVocalOptions();
            GeneralSectionGroup peripheralMap = s.getPeripheralMap();
            GeneralSectionGroup zones = s.getZones();
            GeneralSectionGroup dialler = s.getVoiceDialler();

            //Sistemiamo i parametri NTP prima della lettura
            sanitizeNTP(s.getNTP().getSectionAtIndex(0));
            //Prepariamo le lookup

            Node[] RubriAr = new SectionChildren(Rubri).getNodes();
            Node[] GPRSArr = new SectionChildren(GPRS).getNodes();
            Node[] OptsArr = new SectionChildren(Opts).getNodes();
            Node[] LineOptsArr = new SectionChildren(LineOpts).getNodes();
            Node[] SimOptsArr = new SectionChildren(SimOpts).getNodes();
            Node[] firmArr = new SectionChildren(firm).getNodes();
            Node[] pinsArr = new SectionChildren(pins).getNodes();
            Node[] outsArr = new SectionChildren(outs).getNodes();
            Node[] CIDAr = new SectionChildren(CID).getNodes();
            Node[] EveAr = new SectionChildren(Eve).getNodes();
            Node[] GGAr = new SectionChildren(GG).getNodes();
            Node[] CCCAr = new SectionChildren(CCC).getNodes();
            Node[] OutEveArr = new SectionChildren(events).getNodes();
            Node[] vocalFATArr = new SectionChildren(vocalFat).getNodes();
            Node[] vocalOptsArr = new SectionChildren(vocalOpts).getNodes();
            Node[] IPRecArr = new SectionChildren(s.getIPReceiver()).getNodes();
            Node[] GMTArr = new SectionChildren(s.getGMT()).getNodes();
            Node[] NTPArr = new SectionChildren(s.getNTP()).getNodes();
            Node[] PeriodArr = new SectionChildren(s.getOptions()).getNodes();
            // The order of the arrays here sets the order of the nodes in the lookup handed to the
            // protocol.
            Node[] data = CommonLib.concat(
                    new Node[][]{RubriAr, GPRSArr, OptsArr, LineOptsArr, SimOptsArr, firmArr, pinsArr,
                        outsArr, CIDAr, EveAr, GGAr, CCCAr, OutEveArr, vocalOptsArr, vocalFATArr, new SectionChildren(peripheralMap).getNodes(),
                        new SectionChildren(zones).getNodes(), new SectionChildren(dialler).getNodes(), IPRecArr, GMTArr, NTPArr, PeriodArr});

            Lookup toPtotocol = Lookups.fixed(data);
            if (asynchronous) {
                ConnectedSerialDevices.readData(
                        s,
                        toPtotocol,
                        false, false, ConnectedSerialDevices.getSerialPortWrapper(s).getProtocolHelper().addPropertyChangeListener(this));
            } else {
                ConnectedSerialDevices.readDataSynch(
                        s,
                        toPtotocol,
                        false, false, ConnectedSerialDevices.getSerialPortWrapper(s).getProtocolHelper().addPropertyChangeListener(this));
            }
        }
    }
}
