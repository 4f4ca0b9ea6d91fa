package org.pelvabex.ksenia.lares;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.lares.windows.webserver.map.WebserverSizeChecker;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.modules.InstalledFileLocator;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.RequestProcessor;

public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {

    // DEFINIZIONI TABELLE
    // PIATTAFORMA 0:Lares, 1:Velvet, 2:Idea, 3:Leonardo
    public int SEC_VOCAL_FAT_LEN = 0;
    public int SEC_CODES_LEN;
    public int SEC_KEYS_LEN;
    public static int SEC_MAX_ZONES_LEN;
    public static int SEC_MAX_TIMERS_LEN;
    public static int SEC_MAX_PARTITIONS_LEN;
    public static int SEC_MAX_RUBRICA_LEN;
    public static int SEC_MAX_CODES_LEN;
    public int SEC_MAX_KEYS_LEN;
    public static int SEC_MAX_AND_ZONES_LEN;
    public static int SEC_MAX_OUTPUTS_LEN;
    public static int SEC_MAX_LOGGER_LEN;
    public static int SEC_MAX_ARM_REQUESTS_LEN;
    public static int SEC_MAX_IP_RECEIVER_LEN;
    public static int SEC_MAX_UDE;
    public static int SEC_MAX_MICROEVENTS;
    private int PanelType = 255; // indica la versione della centrale ancora 0=LARES 1=VELVET 2=IDEA 3=LEONARDO
    public int SEC_ZONES_LEN = 0;
    public int SEC_OUTPUTS_LEN = 0;
    public int SEC_PARTITIONS_LEN = 0;
    public int SEC_ARM_REQUESTS_LEN = 0;
    public int SEC_AND_ZONES_LEN = 0;

    public int SEC_RUBRICA_LEN = 0;
    public int SEC_PERIPHERAL_LEN = 0;
    public int SEC_TIMERS_LEN = 0;
    public int SEC_FUSES_LEN = 0;
    public int SEC_EVENTS_LEN = 0;
    // LENS E SEZIONI CENTRAL
    public int SEC_SCHEDULER_LEN = 0;
    public int SEC_TIMERS_FOR_SCHEDULER_LEN = 0;
    public int SEC_SCHEDULER_TIMERS_LEN = 0;
    public int SEC_CODES_TOTAL_LEN = 0;
    public int SEC_KEYS_TOTAL_LEN = 0;
    public int SEC_VIRTUAL_KEYPADS_LEN = 0;
    public int SEC_SIAIP_RECEIVERS_LEN = 0;

    public int PER_MAX_AUXI;
    public int PER_MAX_ERGO;
    public int PER_MAX_GEMINO;
    public int PER_MAX_PONTIS;
    public int PER_MAX_IMAGO;
    public int PER_MAX_RADIUS;
    public int PER_MAX_DIVIDE;
    public int PER_MAX_OPIS;
    public int PER_MAX_VOLO;
    public int PER_MAX_DUO;

    public int WLS_MAX_REPEATERS;
    public int WLS_MAX_DETECTORS;
    public int WLS_MAX_OPERA;
    public int WLS_MAX_IMAGO;
    public int WLS_MAX_AUXI;
    public int SEC_WLS_LEN;

    
    
    
    /**
     * Sets the table lengths for release 1.5 panels from PanelType. Values 0, 4 and the initial
     * 255 all get the LARES sizes. Any other value matches no case and keeps whatever lengths were
     * already assigned.
     */
    private void initializeConstantsRel1_5() {
            switch (PanelType) {
                case 0: // LARES
                case 4: // LARES4
                case 255:
                    SEC_ZONES_LEN = 16;
                    SEC_OUTPUTS_LEN = 16;
                    SEC_PARTITIONS_LEN = 8;
                    SEC_FUSES_LEN = 3;
                    SEC_RUBRICA_LEN = 20;
                    SEC_CODES_LEN = 16;
                    SEC_KEYS_LEN = 64;
                    SEC_ARM_REQUESTS_LEN = 16;
                    SEC_TIMERS_LEN = 16;

                    PER_MAX_AUXI = 4;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 1;
                    PER_MAX_PONTIS = 1;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 4;
                    PER_MAX_OPIS = 4;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 16;
                    WLS_MAX_OPERA = 8;
                    WLS_MAX_REPEATERS = 2;
                    break;
                case 1: // VELVET
                    SEC_ZONES_LEN = 48;
                    SEC_OUTPUTS_LEN = 48;
                    SEC_PARTITIONS_LEN = 12;
                    SEC_FUSES_LEN = 3;
                    SEC_RUBRICA_LEN = 50;
                    SEC_CODES_LEN = 48;
                    SEC_KEYS_LEN = 64;
                    SEC_ARM_REQUESTS_LEN = 32;
                    SEC_TIMERS_LEN = 16;

                    PER_MAX_AUXI = 24;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 1;
                    PER_MAX_PONTIS = 1;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 6;
                    PER_MAX_DIVIDE = 6;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 48;
                    WLS_MAX_OPERA = 12;
                    WLS_MAX_REPEATERS = 2;
                    break;
                case 2: // IDEA,minoton
                    SEC_ZONES_LEN = 48;
                    SEC_OUTPUTS_LEN = 48;
                    SEC_PARTITIONS_LEN = 12;
                    SEC_FUSES_LEN = 3;
                    SEC_RUBRICA_LEN = 50;
                    SEC_CODES_LEN = 48;
                    SEC_KEYS_LEN = 128;
                    SEC_ARM_REQUESTS_LEN = 32;
                    SEC_TIMERS_LEN = 32;

                    PER_MAX_AUXI = 24;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 1;
                    PER_MAX_PONTIS = 1;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 6;
                    PER_MAX_OPIS = 6;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 48;
                    WLS_MAX_OPERA = 12;
                    WLS_MAX_REPEATERS = 2;
                    break;
                case 3: // LEONARDO
                    SEC_ZONES_LEN = 128;
                    SEC_OUTPUTS_LEN = 128;
                    SEC_PARTITIONS_LEN = 20;
                    SEC_FUSES_LEN = 3;
                    SEC_TIMERS_LEN = 32;
                    SEC_RUBRICA_LEN = 100;
                    SEC_CODES_LEN = 128;
                    SEC_KEYS_LEN = 128;
                    SEC_ARM_REQUESTS_LEN = 64;

                    PER_MAX_AUXI = 40;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 2;
                    PER_MAX_PONTIS = 2;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 10;
                    PER_MAX_OPIS = 10;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 64;
                    WLS_MAX_OPERA = 20;
                    WLS_MAX_REPEATERS = 2;

                    break;
            }

            // These maxima do not depend on PanelType. Most of them are static, so every Lares
            // instance shares them and the last initializer run decides their values.
            // SEC_MAX_KEYS_LEN is an instance field and is not shared.
            SEC_MAX_ZONES_LEN = 128;
            SEC_MAX_TIMERS_LEN = 32;
            SEC_MAX_PARTITIONS_LEN = 20;
            SEC_MAX_RUBRICA_LEN = 100;
            SEC_MAX_IP_RECEIVER_LEN = 5;
            SEC_MAX_CODES_LEN = 128;
            SEC_MAX_KEYS_LEN = 128;
            SEC_MAX_AND_ZONES_LEN = 64;
            SEC_MAX_OUTPUTS_LEN = 128;
            SEC_MAX_LOGGER_LEN = 2048;
            SEC_MAX_ARM_REQUESTS_LEN = 64;
            SEC_VOCAL_FAT_LEN = 400;
            SEC_CODES_TOTAL_LEN = 128;
            SEC_KEYS_TOTAL_LEN = 128;
            PER_MAX_DUO = 2;

            // This is the peripheral table length, and the fixed 20 is added on top of the
            // per-type maxima. PER_MAX_ERGO is not part of the sum. For LARES the sum is
            // 4+20+1+8+1+8+4+4+8+2 = 60.
            SEC_PERIPHERAL_LEN = PER_MAX_AUXI + 20 + PER_MAX_GEMINO + PER_MAX_IMAGO + PER_MAX_PONTIS + PER_MAX_RADIUS + PER_MAX_DIVIDE + PER_MAX_OPIS
                    + PER_MAX_VOLO + PER_MAX_DUO;
            // In release 1.5 the wireless table holds only repeaters, detectors and opera. For
            // LARES that gives 2+16+8 = 26.
            SEC_WLS_LEN = WLS_MAX_REPEATERS + WLS_MAX_DETECTORS + WLS_MAX_OPERA;
            SEC_SCHEDULER_LEN = 20;
            SEC_TIMERS_FOR_SCHEDULER_LEN = 16;
            SEC_SCHEDULER_TIMERS_LEN = 64;
            // There is one AND zone for every two zones, using integer division. LARES gets 16/2 =
            // 8 and LEONARDO gets 128/2 = 64, which equals SEC_MAX_AND_ZONES_LEN.
            SEC_AND_ZONES_LEN = SEC_ZONES_LEN / 2;
            SEC_VIRTUAL_KEYPADS_LEN = 1;
            SEC_SIAIP_RECEIVERS_LEN = 2;
            // The events manager is built last and receives this only after every length above is
            // set. SEC_EVENTS_LEN is then read from it, so this order must stay.
            events = new Events1_5(this);
            SEC_EVENTS_LEN = events.getTotalEvents();
        }

    
    
    /**
     * Sets the table lengths for release 1.6 panels. The structure matches release 1.5, with these
     * differences: the wireless IMAGO and AUXI maxima, larger opera counts, 512 keys for LEONARDO,
     * and the UDE and microevent maxima.
     */
    private void initializeConstantsRel1_6() {
            switch (PanelType) {
                case 0: // LARES
                case 4: // LARES4
                case 255:
                    SEC_ZONES_LEN = 16;
                    SEC_OUTPUTS_LEN = 16;
                    SEC_PARTITIONS_LEN = 8;
                    SEC_FUSES_LEN = 3;
                    SEC_RUBRICA_LEN = 20;
                    SEC_CODES_LEN = 16;
                    SEC_KEYS_LEN = 64;
                    SEC_ARM_REQUESTS_LEN = 16;
                    SEC_TIMERS_LEN = 16;

                    PER_MAX_AUXI = 4;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 1;
                    PER_MAX_PONTIS = 1;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 4;
                    PER_MAX_OPIS = 4;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 16;
                    WLS_MAX_OPERA = 16;
                    WLS_MAX_REPEATERS = 2;
                    WLS_MAX_IMAGO = 2;
                    WLS_MAX_AUXI = 16;
                    break;
                case 1: // VELVET
                    SEC_ZONES_LEN = 48;
                    SEC_OUTPUTS_LEN = 48;
                    SEC_PARTITIONS_LEN = 12;
                    SEC_FUSES_LEN = 3;
                    SEC_RUBRICA_LEN = 50;
                    SEC_CODES_LEN = 48;
                    SEC_KEYS_LEN = 64;
                    SEC_ARM_REQUESTS_LEN = 32;
                    SEC_TIMERS_LEN = 16;

                    PER_MAX_AUXI = 24;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 1;
                    PER_MAX_PONTIS = 1;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 6;
                    PER_MAX_DIVIDE = 6;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 48;
                    WLS_MAX_OPERA = 48;
                    WLS_MAX_REPEATERS = 2;
                    WLS_MAX_IMAGO = 3;
                    WLS_MAX_AUXI = 48;
                    break;
                case 2: // IDEA,minoton
                    SEC_ZONES_LEN = 48;
                    SEC_OUTPUTS_LEN = 48;
                    SEC_PARTITIONS_LEN = 12;
                    SEC_FUSES_LEN = 3;
                    SEC_RUBRICA_LEN = 50;
                    SEC_CODES_LEN = 48;
                    SEC_KEYS_LEN = 128;
                    SEC_ARM_REQUESTS_LEN = 32;
                    SEC_TIMERS_LEN = 32;

                    PER_MAX_AUXI = 24;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 1;
                    PER_MAX_PONTIS = 1;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 6;
                    PER_MAX_OPIS = 6;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 48;
                    WLS_MAX_OPERA = 48;
                    WLS_MAX_REPEATERS = 2;
                    WLS_MAX_IMAGO = 3;
                    WLS_MAX_AUXI = 48;
                    break;
                case 3: // LEONARDO
                    SEC_ZONES_LEN = 128;
                    SEC_OUTPUTS_LEN = 128;
                    SEC_PARTITIONS_LEN = 20;
                    SEC_FUSES_LEN = 3;
                    SEC_TIMERS_LEN = 32;
                    SEC_RUBRICA_LEN = 100;
                    SEC_CODES_LEN = 128;
                    // LEONARDO keys grow to 512 here. SEC_MAX_KEYS_LEN and SEC_KEYS_TOTAL_LEN
                    // below are raised to match.
                    SEC_KEYS_LEN = 512;
                    SEC_ARM_REQUESTS_LEN = 64;

                    PER_MAX_AUXI = 40;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 2;
                    PER_MAX_PONTIS = 2;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 10;
                    PER_MAX_OPIS = 10;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 64;
                    WLS_MAX_OPERA = 64;
                    WLS_MAX_REPEATERS = 2;
                    WLS_MAX_IMAGO = 5;
                    WLS_MAX_AUXI = 64;

                    break;
            }

            // UDE and microevent maxima are only set by the 1.6 initializer. After a 1.5
            // initialization they stay at their static default of 0 unless a 1.6 run happened
            // earlier.
            SEC_MAX_UDE = 32;
            SEC_MAX_MICROEVENTS = 128;
            SEC_MAX_ZONES_LEN = 128;
            SEC_MAX_TIMERS_LEN = 32;
            SEC_MAX_PARTITIONS_LEN = 20;
            SEC_MAX_RUBRICA_LEN = 100;
            SEC_MAX_IP_RECEIVER_LEN = 5;
            SEC_MAX_CODES_LEN = 128;
            SEC_MAX_KEYS_LEN = 512;
            SEC_MAX_AND_ZONES_LEN = 64;
            SEC_MAX_OUTPUTS_LEN = 128;
            SEC_MAX_LOGGER_LEN = 2048;
            SEC_MAX_ARM_REQUESTS_LEN = 64;
            SEC_VOCAL_FAT_LEN = 400;
            SEC_CODES_TOTAL_LEN = 128;
            SEC_KEYS_TOTAL_LEN = 512;
            PER_MAX_DUO = 2;



        SEC_PERIPHERAL_LEN = PER_MAX_AUXI + 20 + PER_MAX_GEMINO + PER_MAX_IMAGO + PER_MAX_PONTIS + PER_MAX_RADIUS + PER_MAX_DIVIDE + PER_MAX_OPIS
                + PER_MAX_VOLO + PER_MAX_DUO;
        // Release 1.6 adds wireless IMAGO and AUXI to the table. For LARES that gives 2+16+16+2+16
        // = 52.
        SEC_WLS_LEN = WLS_MAX_REPEATERS + WLS_MAX_DETECTORS + WLS_MAX_OPERA + WLS_MAX_IMAGO + WLS_MAX_AUXI;;
        SEC_SCHEDULER_LEN = 20;
        SEC_TIMERS_FOR_SCHEDULER_LEN = 16;
        SEC_SCHEDULER_TIMERS_LEN = 64;
        SEC_AND_ZONES_LEN = SEC_ZONES_LEN / 2;
        SEC_VIRTUAL_KEYPADS_LEN = 1;
        // Release 1.6 allows 5 SIA IP receivers, against 2 in release 1.5.
        SEC_SIAIP_RECEIVERS_LEN = 5;
        // As in 1.5, the events manager is created after all lengths are set, and SEC_EVENTS_LEN
        // comes from it.
        events = new Events1_6(this);
        SEC_EVENTS_LEN = events.getTotalEvents();
    }

    
    /**
     * Stays null until one of the initializers runs or setEventsManager is called.
     */
    private Events events = null;
    /**
     * @return the Events
     */
    public Events getEventsManager() {
        return events;
    }

    public void setEventsManager(Events e) {
        events = e;
    }
    /**
     * Flag for messages currently being read from or written to the panel. It is only stored here
     * and is not checked by the code in this class.
     */
    private boolean reading_writing_messages = false;
    private final RequestProcessor RP = new RequestProcessor(Lares.class);

    /**
     * ritorna se è in corso la lettura/scrittura di messaggi da/verso la
     * centrale
     *
     * @return the reading_writing_messages
     */
    public boolean isReading_writing_messages() {
        return reading_writing_messages;
    }

    /**
     * Setta se è in corso la lettura/scrittura di messaggi da/verso la centrale
     *
     * @param reading_writing_messages the reading_writing_messages to set
     */
    public void setReading_writing_messages(boolean reading_writing_messages) {
        this.reading_writing_messages = reading_writing_messages;
    }
    private WebserverSizeChecker wsSizeChecker = new WebserverSizeChecker();

    /**
     * The first call creates the RequestProcessor task wrapping the shared checker. Later calls
     * reuse it. The task is only created, not scheduled.
     */
    public WebserverSizeChecker getWsSizeChecker() {
        if (null == WebserverChecker) {
            WebserverChecker = RP.create(wsSizeChecker);
        }
        return wsSizeChecker;
    }
    private RequestProcessor.Task WebserverChecker = null;

    /**
     * Returns null until getWsSizeChecker has been called at least once.
     */
    public RequestProcessor.Task getWebserverSizeCheckerTask() {
        return WebserverChecker;
    }

    /**
     * Loads the bundled certificate and exposes it as nodes made of 128-byte raw sections, keeping
     * only the sections whose isDefault check is false.
     */
    public Node[] getSSLCertificateNodes() {
        File certificate = InstalledFileLocator.getDefault().locate("modules/lib/ksenia.crt", "org.pelvabex.ksenia.lares", false);
        // A missing file only reaches the empty branch here. The FileInputStream below then raises
        // FileNotFoundException, which is printed, and dati stays empty, so no nodes are returned.
        if (!certificate.exists()) {
            //cannot access certificate
        }
        // The default value of each section is 128 bytes of 0xFF, and isDefault is evaluated
        // against it.
        byte[] def = new byte[128];
        Arrays.fill(def, (byte) 0xFF);
        byte[] dati = new byte[0];
        try {
            FileInputStream fis = new FileInputStream(certificate);
            // available() sizes the buffer, and a single read fills it.
            dati = new byte[fis.available()];
            fis.read(dati);
            fis.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        List<RawDataSection> list = new ArrayList<RawDataSection>();

        // the certificate is split into 128-byte raw sections
        int fileLen = dati.length;
        // Only whole 128-byte blocks become sections. A 300-byte file gives 2 sections, covering
        // bytes 0 to 255, and the last 44 bytes are not included.
        for (int i = 0; i < fileLen / 128; i++) {
            ByteBuffer bb = ByteBuffer.allocateDirect(128);
            bb.put(dati, i * 128, 128);
            RawDataSection rds = new RawDataSection(128);

            rds.setSubIndex(0xFF);
            rds.setDefaultValue(def);
            byte[] chunk = new byte[128];
            // Rewind before get so the chunk is copied from the start of the buffer just filled.
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);
            // Each section gets its own parent, with index i set both in the constructor and
            // through setIndex, so sections are told apart by their block position.
            GeneralSection p = new GeneralSection(i, null, 75);
            p.setIndex(i);
            rds.setParent(p);
            list.add(rds);
            bb = null;
        }
        List<SectionNode> nodes = new ArrayList<SectionNode>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            RawDataSection s = (RawDataSection) it.next();
            // Blocks for which isDefault returns true produce no node, so the returned array can
            // hold fewer entries than there are blocks.
            if (!s.isDefault()) {
                nodes.add(new SectionNode(s));
            }
        }
        return nodes.toArray(new Node[0]);
    }
    private GeneralSection httpsKeys = null;
}
