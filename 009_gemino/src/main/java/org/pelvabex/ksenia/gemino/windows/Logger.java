/*
 * Shows the event log of one GSM device as a read-only table in a NetBeans window, and can poll
 * the device for new log entries. The constructor copies the device's logger sections into
 * LogTableModel. dataToForm then finds the entry with the newest timestamp, so the table lists
 * entries newest first and wraps round the ring of slots. Each cell is decoded from four integer
 * sub-sections of an entry (event id, type, generator, mean) by getEventName, getGenerator and
 * getMean, using the codes declared below and the device's zone, phonebook and output tables for
 * names. A background thread started by the realtime toggle reads through the port's protocol
 * helper and reports by property events; propertyChange handles these on this same window, because
 * the window listens to itself.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import org.pelvabex.ksenia.common.ColumnResizer;
import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoNavigatorLookupHint;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

/**
 * Window bound to one customer and one device. Both references are replaced only by property
 * events that carry the same database id, so the window never switches to another device. It
 * registers itself as its own property listener, which is how the events it fires (GlobalRefresh,
 * ProtocolAction, realtime results) reach propertyChange.
 */
public class Logger extends TopComponent implements PropertyChangeListener {

    /**
     * Customer whose name and code make up the window title; replaced on UpdateCustomer only when
     * the id matches.
     */
    private Customers _activeCust = null;
    /**
     * Device whose logger, zones, phonebook and outputs are decoded. Every decoding method reads
     * this field at call time, so a replacement made on UpdateDeviceProvider takes effect on the
     * next redraw.
     */
    private GSMSections _activeGemino = null;
    /**
     * Built once in the constructor with Lookups.singleton, so it keeps the device and customer
     * objects present at construction even if the fields are replaced later.
     */
    private final ProxyLookup theLookup;
    /**
     * Cookie holder that exposes the read, reload and device programming actions through this
     * window's lookup.
     */
    private final DummyNode dummyNode;
    /**
     * Save node taken from the device's scene; section value changes call fire(true) on it.
     */
    private final GlobalSaveNode saveNode;

    /**
     * Poll thread, kept so that the toggle can interrupt it and canClose can wait for it to end.
     */
    private Thread runner;

    /**
     * Protocol helper of the port found for the device when polling starts; the poll loop holds
     * its monitor while configuring and reading.
     */
    private ProtocolHelper helper;
    /**
     * Checked at the top of each loop pass. The interrupt sent together with it wakes a sleeping
     * thread, so a stop does not wait out the full pause.
     */
    private boolean stopRealtimeThread = false;

    //<editor-fold defaultstate="collapsed" desc="REALTIME HARDCODED I/O">
    public static final String PROP_REALTIME_LOG_OK = "RelatimeLogOK";
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="REGISTRO VARIABLE DEFINITION">
    //<editor-fold defaultstate="collapsed" desc="EVENTI">
    private final int LOG_EV__PERIODIC_TEST = 0;
    /**
     * Event id codes, compared with the event id sub-section of each log entry in the three
     * decoding switches. Ids 0 to 55 have cases there; any other id shows the unhandled-event text
     * in the event, generator and mean columns.
     */
    private final int LOG_EV__ALARM_ZONE = 1;
    private final int LOG_EV__RESTORE_ZONE = 2;
    private final int LOG_EV__DEL_CALL_QUEUE = 3;
    private final int LOG_EV__SWITCH_TO_GSM_ON = 4;
    private final int LOG_EV__SWITCH_TO_GSM_OFF = 5;
    private final int LOG_EV__SET_OUTPUT_ON = 6;
    private final int LOG_EV__SET_OUTPUT_OFF = 7;
    private final int LOG_EV__CALLER_DETECTED = 8;
    private final int LOG_EV__FELLING_CALL = 9;
    private final int LOG_EV__PSTN_DOWN = 10;
    private final int LOG_EV__PSTN_RESTORAL = 11;
    private final int LOG_EV__GSM_DOWN = 12;
    private final int LOV_EV__GSM_RESTORAL = 13;
    private final int LOG_EV__ELETTRICAL_NETWORK_DOWN = 14;
    private final int LOG_EV__ELETTRICAL_NETWORK_RESTORAL = 15;
    private final int LOG_EV__JAMMING_START = 16;
    private final int LOG_EV__JAMMING_STOP = 17;
    private final int LOG_EV__ALIMENTATION_DOWN = 18;
    private final int LOG_EV__ALIMENTATION_RESTORAL = 19;
    private final int LOG_EV__START_SIGNAL = 20;
    private final int LOG_EV__STOP_SIGNAL_OK = 21;
    private final int LOG_EV__STOP_SIGNAL_FAIL = 22;
    private final int LOG_EV__START_CALL = 23;
    private final int LOG_EV__STOP_CALL_OK = 24;
    private final int LOG_EV__STOP_CALL_FAIL = 25;
    private final int LOG_EV__COMMUNICATION_OK = 26;
    private final int LOG_EV__COMMUNICATION_FAIL = 27;
    private final int LOG_EV__RESET = 28;
    private final int LOG_EV__REQUEST_SET_TIMESTAMP = 29;
    private final int LOG_EV__SET_TIMESTAMP = 30;
    private final int LOG_EV__SIM_EXPIRED = 31;
    private final int LOG_EV__SIM_LOW_CREDIT = 32;
    private final int LOG_EV__SMS_CMD_GET_STATUS_DEVICE = 33;
    private final int LOG_EV__SMS_CMD_SET_OUTPUT = 34;
    private final int LOG_EV__SMS_CMD_MODIFY_PHONEBOOK = 35;
    private final int LOG_EV__DECODED_CID_SEQUENCE = 36;
    private final int LOG_EV__NTP_REQUEST = 37;
    private final int LOG_EV__GSM_GPRS_MODULE_REBOOT = 38;
    private final int LOG_EV__SWITCH_TO_SIM = 39;
    private final int LOG_EV__GSM_GPRS_MODULE_STATUS = 40;
    private final int LOG_EV__SIADC09_REQUEST = 41;
    private final int LOG_EV__SIADC09_SUPERVISION_FAIL = 42;
    private final int LOG_EV__SIADC09_SUPERVISION_RESTORED = 43;
    private final int LOG_EV__SIADC09_SWITCH_TO_BACKUP_CSR = 44;
    private final int LOG_EV__SIADC09_SWITCH_TO_MAIN_CSR = 45;
    private final int LOG_EV__PROGRAMMING_DEVICE = 46;
    private final int LOG_EV__FW_UPDATE_DEVICE = 47;

    /**
     * Codes 48 to 55 continue the sequence. For the SIM credit, credit change and expiry entries,
     * getGenerator breaks out of its switch and decodes the value afterwards from generator and
     * mean joined into one number.
     */
    private final int LOG_EV__SIM_CREDIT_CHANGE = 48;
    private final int LOG_EV__SIM_CREDIT = 49;
    private final int LOG_EV__SIM_EXPIRE_DATE = 50;
    private final int LOG_EV__IN_STATUS = 51;
    private final int LOG_EV__OUT_STATUS = 52;
    private final int LOG_EV__REQUEST_INTERVENTION = 53;
    private final int LOG_EV__GSM_GPRS_MODULE_POWER_UP = 54;
    private final int LOG_EV__SMS_CMD_FORCE_INTERVENTION = 55;
    
    /**
     * The two 255 codes share a value but are never compared with the same field. The call-queue
     * code is tested against the generator of a LOG_EV__DEL_CALL_QUEUE entry, and the reset code
     * against the type of a LOG_EV__RESET entry.
     */
    private final int LOG_EV__DEL_CALL_QUEUE_CID_EVENT = 255;
    private final int LOG_EV__RESET_OTHER = 255;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="LOG_EV__SET_TIMESTAMP GENERATOR">
    private final int LOG_SET_TIMESTAMP_GENERATOR_NTP = 0x00;
    /**
     * Generator values of a LOG_EV__REQUEST_SET_TIMESTAMP entry; they select the source text shown
     * in the generator column.
     */
    private final int LOG_SET_TIMESTAMP_GENERATOR_SIAIP = 0x01;
    private final int LOG_SET_TIMESTAMP_GENERATOR_SMS = 0x02;
    private final int LOG_SET_TIMESTAMP_GENERATOR_STD_LIGHT = 0x03;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="LOG_EV__NTP_REQUEST EVENT TYPES">
    private final int LOG_IP_REQ_TYPE_START = 0x00;
    /**
     * These step codes are matched against the generator field of LOG_EV__NTP_REQUEST entries in
     * getEventName. In getGenerator's post process they are matched against the type field of SIA
     * DC-09 request and module status entries, where START means generator and mean hold four byte
     * values.
     */
    private final int LOG_IP_REQ_TYPE_END = 0x01;
    private final int LOG_IP_REQ_TYPE_ERROR = 0x02;
    private final int LOG_IP_REQ_TYPE_ERROR_TO = 0x03;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="LOG_EV__SIADC09_REQUEST EVENT TYPES">
    private final int LOG_EV__SIADC09_REQUEST_STANDARD_PACKET = 0x00;
    /**
     * The same sub-codes are compared against different fields. getEventName matches them against
     * the entry's type, getGenerator's post process against its generator, and getMean uses the
     * ACK, NAK, DUH and RSP values against its mean.
     */
    private final int LOG_EV__SIADC09_REQUEST_SUPERVISION_PACKET = 0x01;
    private final int LOG_EV__SIADC09_REQUEST_PACKET_ACK = 0x02;
    private final int LOG_EV__SIADC09_REQUEST_PACKET_NAK = 0x03;
    private final int LOG_EV__SIADC09_REQUEST_PACKET_DUH = 0x04;
    private final int LOG_EV__SIADC09_REQUEST_PACKET_RSP = 0x05;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="LOG_EV__SIADC09_REQUEST RESPONSE SUB PROCEDURE ERROR TYPES">
    private final int LOG_EV__SIADC09_REQUEST_PACKET_CSR_SYNTAX_ERROR = 0x00;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="LOG_EV__PROGRAMMING_DEVICE AND LOG_EV__FW_UPDATE_DEVICE LOG TYPES">
    private final int LOG_FWUPD_PROGRAMMING_STEP_START = 0x00;
    /**
     * Step codes in the generator field of a LOG_EV__PROGRAMMING_DEVICE entry; any other value
     * shows the general programming event text.
     */
    private final int LOG_FWUPD_PROGRAMMING_STEP_END = 0x01;
    private final int LOG_FWUPD_PROGRAMMING_STEP_END_TO = 0x02;
    private final int LOG_FWUPD_PROGRAMMING_STEP_END_ERROR = 0x03;

    /**
     * Same values for LOG_EV__FW_UPDATE_DEVICE entries, matched in a switch of their own in
     * getEventName.
     */
    private final int LOG_FWUPD_UPDATE_STEP_START = 0x00;
    private final int LOG_FWUPD_UPDATE_STEP_END = 0x01;
    private final int LOG_FWUPD_UPDATE_STEP_END_TO = 0x02;
    private final int LOG_FWUPD_UPDATE_STEP_END_ERROR = 0x03;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="LOG_EV__PROGRAMMING_DEVICE AND LOG_EV__FW_UPDATE_DEVICE DEVICE TYPES">
    private final int LOG_FW_UPDATE_DEVICE_TYPE_GEMINO = 0x00;
    /**
     * Device types carried in the type field of programming and firmware update entries. A type
     * outside these four breaks out of the switch in getGenerator and is decoded in its post
     * process.
     */
    private final int LOG_FW_UPDATE_DEVICE_TYPE_ERGO = 0x01;
    private final int LOG_FW_UPDATE_DEVICE_TYPE_AUXI = 0x02;
    private final int LOG_FW_UPDATE_DEVICE_TYPE_UNKNOWN = 0xFF;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="CHANNELS">
    private final int LOG_CHANNEL_SMS = 0x00;
    /**
     * Channel codes held in the mean field of signal, call and communication entries.
     */
    private final int LOG_CHANNEL_MAIL = 0x01;
    private final int LOG_CHANNEL_SIADC09 = 0x02;

    /**
     * For START_SIGNAL, voice and CID are decoded only after getMean's switch, because the inner
     * switch for that id covers codes 0 to 2 only.
     */
    private final int LOG_CHANNEL_VOCE = 0x03;
    private final int LOG_CHANNEL_CID_GSM = 0x04;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="SETTIMESTAMP MEANS">
    private final int LOG_SET_TIMESTAMP_MEANS_GPRS_IP = 0x00;
    /**
     * Mean values of a LOG_EV__REQUEST_SET_TIMESTAMP entry; the light-check value shows an empty
     * cell.
     */
    private final int LOG_SET_TIMESTAMP_MEANS_GSM = 0x01;
    private final int LOG_SET_TIMESTAMP_MEANS_STD_LIGHT_CHECK = 0x02;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="OUTPUT STATE">
    private final int LOG_OUTPUT_STATE_ON = 0x00;
    /**
     * Mean values of LOG_EV__SMS_CMD_SET_OUTPUT; ON is 0 and OFF is 1.
     */
    private final int LOG_OUTPUT_STATE_OFF = 0x01;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="FIRMWARE PROGRAMMING MEANS">
    private final int LOG_FWUPD_PROGRAMMING_MEANS_USB_CABLE = 0x00;
    /**
     * Mean values telling how a programming or firmware update event was carried out.
     */
    private final int LOG_FWUPD_PROGRAMMING_MEANS_USB_KEY = 0x01;
    //</editor-fold>
    private final int LOG_DESTINATION_CREDIT = 0xFC;
    /**
     * Special generator values for signal and communication entries. They are tested before the
     * phonebook lookup, since both are above 97 and would otherwise be read as CSR phonebook
     * slots.
     */
    private final int LOG_DESTINATION_AUTOSMS = 0xFD;
    //<editor-fold defaultstate="collapsed" desc="REQUEST INTERVENTION">
    private final int LOG_EV__REQUEST_INTERVENTION_USER = 0x00;
    /**
     * Generator values of LOG_EV__REQUEST_INTERVENTION; they select the user or timeout text in
     * getEventName.
     */
    private final int LOG_EV__REQUEST_INTERVENTION_TIMEOUT = 0x01;
    //</editor-fold>
    
    //</editor-fold>

    private JToggleButton btnPrint;
    /**
     * Selecting it starts the poll thread and releasing it stops it. canClose and componentClosed
     * press it in code to stop polling.
     */
    private JToggleButton btnRealtime;
    private JScrollPane jScrollPane2;
    /**
     * Cells are decoded on demand by LogTableModel.getValueAt, so each repaint reads the current
     * zone, phonebook and output names of the device.
     */
    private JTable tabRegistro;
    
    /**
     * Order matters here. The fields are set first because resetCaptions and DummyNode.fire read
     * _activeGemino. DummyNode must exist before the lookup is built. initComponents must run
     * before the log sections are added to the table model.
     */
    public Logger(Customers c, GSMSections g) {
        
        //<editor-fold defaultstate="collapsed" desc="SET ACTIVE GEMINO">
        this._activeCust = c;
        this._activeGemino = g;
        //</editor-fold>

        initComponents();
        // Routes every event this window fires, including those fired from the poll thread,
        // through propertyChange.
        this.addPropertyChangeListener(this);

        resetCaptions(c, g);

        // <editor-fold defaultstate="collapsed" desc="ADD LISTENER">
        dummyNode = new DummyNode(this);
        // Weak listener, so the device does not keep this window reachable, while section and
        // provider events from the device still arrive in propertyChange.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        //</editor-fold>
                
        saveNode = g.getScene().getGlobalSaveNode();
                                        
        //<editor-fold defaultstate="collapsed" desc="BUILD UP LOOKUPS">
        theLookup = new ProxyLookup(
                new Lookup[]{
                    Lookups.fixed(new Object[]{dummyNode}),
                    Lookups.fixed(new Object[]{saveNode}),
                    Lookups.singleton(_activeGemino),
                    Lookups.singleton(_activeCust),
                    Lookups.singleton(new GeminoNavigatorLookupHint(_activeGemino))
                });
        // Makes the device, customer, save node and DummyNode cookies available through this
        // window's lookup; this is where the reload and communication actions are found.
        associateLookup(theLookup);
        //</editor-fold>

        associatePropertiesToComponents();
        
        ((LogTableModel)tabRegistro.getModel()).getData().addAll(_activeGemino.getLogger().getSections());
        
    }

    private void associatePropertiesToComponents() {

    }

    /**
     * The title comes from the bundle key CTL_Logger_SingleDevice with the device name and the
     * customer as "name [code]"; a customer named X with code 12 gives "X [12]". The tooltip is
     * cleared each time.
     */
    private void resetCaptions(Customers c, GSMSections g) {

        //<editor-fold defaultstate="collapsed" desc="UPDATE TITLES">
        this._activeCust = c;
        this._activeGemino = g;
        this.setName(NbBundle.getMessage(Logger.class, "CTL_Logger_SingleDevice",
                _activeGemino.getData().getName(),
                _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        this.setToolTipText(null);
        //</editor-fold>
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane2 = new JScrollPane();
        tabRegistro = new JTable();
        btnRealtime = new JToggleButton();
        btnPrint = new JToggleButton();

        // Preferred size 400 by 600 for the whole window.
        setPreferredSize(new Dimension(400, 600));

        // The only place the model is created; every later cast of the table model to
        // LogTableModel depends on it.
        tabRegistro.setModel(new LogTableModel());
        jScrollPane2.setViewportView(tabRegistro);

        btnRealtime.setText(NbBundle.getMessage(Logger.class, "Logger.btnRealtime.text")); // NOI18N
        // Both listeners only forward the event to the handler methods below.
        btnRealtime.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRealtimeActionPerformed(evt);
            }
        });

        btnPrint.setText(NbBundle.getMessage(Logger.class, "Logger.btnPrint.text")); // NOI18N
        btnPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPrintActionPerformed(evt);
            }
        });

        // Both toggles sit in one row above the table. The scroll pane prefers 380 by 544 and
        // takes all extra width and height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btnRealtime)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnPrint)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnRealtime)
                    .addComponent(btnPrint))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 544, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * When selected, the toggle starts a new poll thread; when deselected, it asks a running one
     * to stop. The thread ends either when it sees the flag at the top of the loop or when the
     * interrupt hits a sleep. It then fires ProtocolAction, so propertyChange detaches from the
     * port and refreshes the table.
     */
    private void btnRealtimeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRealtimeActionPerformed
        if (btnRealtime.isSelected()) {
            System.out.println("START REALTIME THREAD");
            stopRealtimeThread = false;    //IN CASO DI REENTRY
            // The Runnable needs the window as a TopComponent to fire property events from inside
            // the thread.
            final TopComponent tc = this;

            runner = new Thread(new Runnable() {
                public void run() {
                    // The three maps are checked only for emptiness. With no IP, point-to-point or
                    // serial port known at all, the user gets a message and the toggle is
                    // released.
                    HashMap<String, SerialPortWrapper> ip = ConnectedSerialDevices.getIPMap();
                    HashMap<String, SerialPortWrapper> ptp = ConnectedSerialDevices.getPointToPointMap();
                    HashMap<String, SerialPortWrapper> com = ConnectedSerialDevices.getSerialMap();

                    if (ip.isEmpty() && ptp.isEmpty() && com.isEmpty()) {

                        DialogDisplayer.getDefault().notify(
                                new NotifyDescriptor.Message(
                                NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND")));

                        btnRealtime.setSelected(false);
                    } else {  //<editor-fold defaultstate="collapsed" desc="COMMUNICATION">
                        // A missing wrapper, or one marked as the wrong device, ends the thread at
                        // once and releases the toggle without firing ProtocolAction or starting a
                        // progress handle.
                        SerialPortWrapper spw = ConnectedSerialDevices.getSerialPortWrapper(_activeGemino);

                        if (null == spw || spw.isWrongDevice()) {
                            btnRealtime.setSelected(false);
                            return;
                        }

                        helper = spw.getProtocolHelper();

                        // The protocol lookup holds the nodes of the device's logger sections, so
                        // every read in the loop targets the log area; concat is given a single
                        // node array here.
                        Node[] params = CommonLib.concat(
                                new Node[][]{
                                    new SectionChildren(_activeGemino.getLogger()).getNodes()
                                });

                        Lookup toProtocol = Lookups.fixed(params);

                        // One indeterminate progress indicator covers the whole polling session
                        // and is finished only after the loop ends.
                        ProgressHandle p = ProgressHandleFactory.createHandle(NbBundle.getMessage(Logger.class, "REALTIMELOG"));
                        p.start();
                        p.switchToIndeterminate();

                        int RealTimeResult = 0;

                        try {
                            // Each pass reads only when the helper is idle and then waits 500 ms;
                            // a busy helper is checked again after 2000 ms. Three idle passes in a
                            // row therefore take about 1.5 s plus the read time.
                            while (stopRealtimeThread != true) {
                                if (!helper.isBusy()) {
                                    // Holding the helper's monitor keeps other code that
                                    // synchronizes on the helper from changing these settings
                                    // between configuration and read. The settings are: firmware
                                    // update switched off with -1 and 0, silent, not hidden, and
                                    // the logger lookup.
                                    synchronized (helper) {
                                        helper.setFirmwareUpdate(-1, 0);
                                        helper.setSilent(true);
                                        helper.setHidden(false);
                                        helper.setLookup(toProtocol);

                                        // MODE chooses the transport: 1 reads over the serial
                                        // port, 4 over GPRS, and any other value over UDP.
                                        if (helper.getMODE() == 1) {
                                            RealTimeResult = helper.sinchronousReadFromCom();
                                        } else if (helper.getMODE() == 4) {
                                            RealTimeResult = helper.sinchronousReadFromGPRS();
                                        }else{
                                            RealTimeResult = helper.sinchronousReadFromUDP();
                                        }

                                        // Old and new values always differ, so every pass fires an
                                        // event. propertyChange tests only the name and redraws
                                        // the table for both a non-zero and a zero result.
                                        if(RealTimeResult != 0){
                                            tc.firePropertyChange(Logger.PROP_REALTIME_LOG_OK, false, true);
                                        }else{
                                            tc.firePropertyChange(Logger.PROP_REALTIME_LOG_OK, true, false);
                                        }
                                    }
                                    Thread.sleep(500);
                                } else {
                                    Thread.sleep(2000);
                                }


                            }
                        } catch (InterruptedException e) {
                        } //</editor-fold>

                        // Fired on the poll thread after the loop. propertyChange then removes the
                        // window from the helper's listeners, clears the port's local device and
                        // the device's assigned port, and fires GlobalRefresh to redraw.
                        tc.firePropertyChange("ProtocolAction", 0, 1);
                        p.finish();
                    }
                }
            });

            runner.start();
        } else {
            System.out.println("STOP REALTIME THREAD");
            // Only a live thread is signalled. The interrupt wakes it from either sleep, and the
            // caught InterruptedException then leaves the loop.
            if (null != runner && runner.isAlive()) {
                stopRealtimeThread = true;

                runner.interrupt();
            }

        }
    }//GEN-LAST:event_btnRealtimeActionPerformed

    private void btnPrintActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPrintActionPerformed
        try {
            // Prints the table through JTable.print; a PrinterException only writes a console line
            // and the window stays as it is.
            tabRegistro.print();
        } catch (PrinterException ex) {
            System.out.println("Errore stampa");
        }
    }//GEN-LAST:event_btnPrintActionPerformed
    
    private void setContent() {
        
    }

    /**
     * Single dispatcher for events from the window itself and from the device. Each block tests
     * the name on its own: GlobalRefresh and the realtime event redraw the table, ProtocolAction
     * ends a protocol session, and section edits mark the save node.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        //<editor-fold defaultstate="collapsed" desc="CUSTOMER UPDATE">
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            // Replacement happens only for the same customer id, so updates about other customers
            // are ignored; the title changes only later, on RefreshCustomer.
            Customers confronto = (Customers) evt.getNewValue();

            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();

            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }
        }
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="REFRESH DEL CUSTOMER">
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeGemino);
        }
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="UPDATE DEL DEVICEPROVIDER">
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            // Same rule for the device: only an object with the same device id replaces
            // _activeGemino.
            GSMSections confronto = (GSMSections) evt.getNewValue();

            int vecchio = _activeGemino.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();

            if (vecchio == nuovo) {
                _activeGemino = (GSMSections) evt.getNewValue();
            }
        }
        //</editor-fold>

        if ("GlobalRefresh".equals(evt.getPropertyName())) {    //GLOBAL REFRESH
            // Runs on the thread that fired the event. After polling, ProtocolAction fires
            // GlobalRefresh synchronously, so this redraw then runs on the poll thread.
            dataToForm();
        }

        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // Undoes the listener registration made when reading, and releases the port from this
            // device. The values 0 and 1 differ, so GlobalRefresh is always delivered.
            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().removePropertyChangeListener(this);

            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).setLocalDevice(null);

            _activeGemino.setAssignedComPort(null);    //ELIMINO A LIVELLO GEMINO LA ASSIGNED COM PORT NON PIU' NECESSARIA

            this.firePropertyChange("GlobalRefresh", 0, 1);
        }

        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            // Any section or sub-section value change on the device calls fire(true) on the shared
            // save node.
            saveNode.fire(true);
        }
        
        // The runnable is queued on the Swing event thread, since during realtime polling the
        // event is fired from the background thread.
        if (PROP_REALTIME_LOG_OK.equals(evt.getPropertyName())) {
            Runnable r = new Runnable() {

                public void run() {
                    dataToForm();
                }
            };
            SwingUtilities.invokeLater(r);
        }
    }

    @Override
    public int getPersistenceType() {
        // NEVER keeps the window out of the window system's saved state, so it is never reopened
        // without a device after a restart.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public boolean canClose() {

        if (btnRealtime.isSelected()) {
            btnRealtime.doClick();    //CHIUDI IL SERIALE
        }

        //<editor-fold defaultstate="collapsed" desc="SYNCRO 4 CHIUSURA">
        if (null != runner) {
            while (runner.isAlive()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        //</editor-fold>

        return true;
    }

    /**
     * Stops polling if the toggle is still selected, then removes the listener that
     * componentOpened added. Both methods look it up in CustomerManager._alreadyOpen by the same
     * device id.
     */
    protected void componentClosed() {

        if (btnRealtime.isSelected()) {
            btnRealtime.doClick();    //CHIUDI IL SERIALE
        }

        this.removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
    }

    /**
     * Adds the object stored for this device id in CustomerManager._alreadyOpen as a listener for
     * this window's events, then draws the table once.
     */
    protected void componentOpened() {
        
        this.addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        
        dataToForm();
    }

    /**
     * Leaf node without children, used only to carry cookies in the window's lookup.
     */
    private class DummyNode extends AbstractNode {

        private final CommunicationAbleImpl communication;
        private final ReloadAbleImpl reload;
        private final Logger _parent;

        public DummyNode(Logger theParent) {
            super(Children.LEAF);
            _parent = theParent;

            communication = new CommunicationAbleImpl();
            reload = new ReloadAbleImpl();

            // The first fire(true) publishes the read action as soon as the node exists.
            fire(true);
        }

        /**
         * With canDelete true, the CommunicationAbleImpl is published as the only
         * MultiCommunicationAble; with false, an empty array hides it. ReloadAble, the device as
         * ProgrammingWizardProvider and a DeviceCommunicationAble are assigned again on every call
         * either way.
         */
        public void fire(boolean canDelete) {

            if (canDelete) {
                getCookieSet().assign(MultiCommunicationAble.class, new MultiCommunicationAble[]{communication});
            } else {
                getCookieSet().assign(MultiCommunicationAble.class, new MultiCommunicationAble[]{});
            }

            getCookieSet().assign(ReloadAble.class, new ReloadAble[]{reload});
            // Puts the device object present at call time into the cookie set; a later device
            // replacement is seen here only after fire runs again.
            getCookieSet().assign(ProgrammingWizardProvider.class, new ProgrammingWizardProvider[]{_activeGemino});

            // This implementation reads _activeGemino when invoked, so it follows device
            // replacements. Programming sends all data with toFile passed through; enrolling loads
            // all with true.
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble[]{
                        new DeviceCommunicationAble() {

                            @Override
                            public void ProgramDevice(boolean toFile) {
                                _activeGemino.performSendAllAction(_parent, toFile);
                            }

                            @Override
                            public void EnrollDevice() {
                                _activeGemino.performLoadAllAction(_parent, true);
                            }
                        }
                    });
        }

        private final class ReloadAbleImpl implements ReloadAble {

            public ReloadAbleImpl() {
            }

            /**
             * Looks up the window stored for this device id in LoggerOpenAction._alreadyOpen and
             * fires GlobalRefresh on it, which its propertyChange turns into dataToForm.
             */
            public void reload() {
                ((TopComponent) LoggerOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices())).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        private final class CommunicationAbleImpl implements MultiCommunicationAble {

            public CommunicationAbleImpl() {
            }

            public void WriteAllToDevice(boolean toFile) {
                //NOT IMPLEMENTED
            }

            /**
             * Reads the logger area once. The lookup carries the logger section nodes. The last
             * argument is the value returned when this window registers itself as a listener on
             * the port's protocol helper, so the helper's events reach propertyChange, whose
             * ProtocolAction block removes that registration again.
             */
            public void ReadAllFromDevice() {
                GeneralSectionGroup loggerGroup = _activeGemino.getLogger();
                Lookup toProtocol = Lookups.fixed((new SectionChildren(loggerGroup)).getNodes());
                
                ConnectedSerialDevices.readData(_activeGemino, toProtocol, false, false, 
                        ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                
                toProtocol = null;
                loggerGroup = null;
            }
        }
    }

    //<editor-fold defaultstate="collapsed" desc="DEVICE TO FORM">
    private void dataToForm() {

        // Finds the newest entry. Scanning from the last slot down, each non-default entry whose
        // timestamp is strictly greater than the best so far wins, so among equal timestamps the
        // highest index is kept. With slots [40, 50, default, 10, 20], slot 4 takes 20, slot 3 is
        // not greater, slot 2 is skipped and slot 1 takes 50, so row 0 shows slot 1. If every
        // entry is default, or no timestamp is above 0, the index stays 0.
        int maxDataIndex = 0;
        long maxData = 0;

        // Walks the device's logger slots up to SEC_MAX_LOGGER_LEN, while the table rows come from
        // the list filled from getSections in the constructor.
        for(int i = _activeGemino.SEC_MAX_LOGGER_LEN - 1; i >= 0; i--){
            GeneralSection g = _activeGemino.getLogger().getSectionAtIndex(i);
            
            if(g.isDefault()) {
                continue;
            }
            
            if(((Long)g.getSubSection(_activeGemino.SUB_LOGGER_TIMESTAMP).getValue()).longValue() > maxData){
                maxDataIndex = i;
                maxData = (Long)g.getSubSection(_activeGemino.SUB_LOGGER_TIMESTAMP).getValue();
            }
        }
        
        ((LogTableModel) tabRegistro.getModel()).setFirstIndex(maxDataIndex);

        // Column widths are fitted to the new content before the model reports that all data
        // changed; the row count stays the same because the list is not resized here.
        ColumnResizer.adjustColumnPreferredWidths(tabRegistro);
        tabRegistro.revalidate();

        ((LogTableModel) tabRegistro.getModel()).fireTableDataChanged();
    }
    //</editor-fold>    //<editor-fold defaultstate="collapsed" desc="REGISTRO TABLE">
    private class LogTableModel extends AbstractTableModel {

        /**
         * Slot shown on row 0. It stays -1 until dataToForm runs, and then getValueAt maps row 0
         * to the last slot.
         */
        private int firstEventIndex = -1;

        /**
         * Headers come from the bundle; their order must match the column switch in getValueAt:
         * index, date, time, event, generator, mean.
         */
        private final String[] columns = new String[]{NbBundle.getMessage(Logger.class, "INDEX"), NbBundle.getMessage(Logger.class, "DATA"), NbBundle.getMessage(Logger.class, "ORA"), NbBundle.getMessage(Logger.class, "EVENTO"), NbBundle.getMessage(Logger.class, "GENERATORE"), NbBundle.getMessage(Logger.class, "ATTUATORE")};
        /**
         * Filled once in the Logger constructor and never cleared, so the row count is the number
         * of logger sections present at that time.
         */
        private final ArrayList<GeneralSection> data = new ArrayList<GeneralSection>();

        public ArrayList<GeneralSection> getData() {
            return data;
        }
        
        public void setFirstIndex(int index){
            firstEventIndex = index;
        }

        public LogTableModel() {            
        }

        public int getRowCount() {
            return data.size();
        }

        public int getColumnCount() {
            return columns.length;
        }

        /**
         * Rows run backwards from firstEventIndex and wrap. With 100 entries and firstEventIndex
         * 5, row 0 shows entry 5, row 5 shows entry 0, and row 6 gives -1 + 100 = 99. Size is
         * added only once, so firstEventIndex must lie within the list.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {

            int eventIndex = firstEventIndex - rowIndex;
            
            if(eventIndex < 0){
                eventIndex = data.size() + eventIndex;
            }
            
            try{
                GeneralSection event = getData().get(eventIndex);

                // A default, unused entry shows as blank in every column, including the row
                // number.
                if(event.isDefault()) {
                    return "";
                }

                switch (columnIndex) {
                    case 0:
                        // Row number, counted from 1 by display position, not by storage slot.
                        return rowIndex + 1;
                    case 1:
                        return generateDate(event);
                    case 2:
                        return generateTime(event);
                    case 3:
                        return getEventName(event);
                    case 4:
                        return getGenerator(event);
                    case 5:
                        return getMean(event);
                }
                return null;
            }catch(Exception ex){
                System.out.println("asdasd");
                return null;
            }
             
        }

        @Override
        public String getColumnName(int column) {
            return columns[column];
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // The log is only displayed, never edited.
            return false;
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="REGISTRO">
        //<editor-fold defaultstate="collapsed" desc="DECODIFICA EVENTO">
    private String getEventName(GeneralSection logEvent) {
        // All four fields are read as Integer. Type, generator and mean only refine the text for a
        // few ids, and an id outside the known codes gives the unhandled-event text.
        int eventId = ((Integer)logEvent.getSubSection(_activeGemino.SUB_LOGGER_EVENT_ID).getValue()).intValue();
        int eventType = ((Integer)logEvent.getSubSection(_activeGemino.SUB_LOGGER_EVENT_TYPE).getValue()).intValue();
        int eventGenerator = ((Integer)logEvent.getSubSection(_activeGemino.SUB_LOGGER_GENERATOR).getValue()).intValue();
        int eventMean = ((Integer)logEvent.getSubSection(_activeGemino.SUB_LOGGER_MEAN).getValue()).intValue();
        
        switch (((Integer)logEvent.getSubSection(_activeGemino.SUB_LOGGER_EVENT_ID).getValue()).intValue()) {
            case LOG_EV__PERIODIC_TEST:
                return NbBundle.getMessage(Logger.class, "LOG_EV__PERIODIC_TEST");
            case LOG_EV__ALARM_ZONE:
                return NbBundle.getMessage(Logger.class, "LOG_EV__ALARM_ZONE");
            case LOG_EV__RESTORE_ZONE:
                return NbBundle.getMessage(Logger.class, "LOG_EV__RESTORE_ZONE");
            case LOG_EV__DEL_CALL_QUEUE:
                return NbBundle.getMessage(Logger.class, "LOG_EV__DEL_CALL_QUEUE");
            case LOG_EV__SWITCH_TO_GSM_ON:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SWITCH_TO_GSM_ON");
            case LOG_EV__SWITCH_TO_GSM_OFF:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SWITCH_TO_GSM_OFF");
            case LOG_EV__SET_OUTPUT_ON:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SET_OUTPUT_ON");
            case LOG_EV__SET_OUTPUT_OFF:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SET_OUTPUT_OFF");
            case LOG_EV__CALLER_DETECTED:
                return NbBundle.getMessage(Logger.class, "LOG_EV__CALLER_DETECTED");
            case LOG_EV__FELLING_CALL:
                return NbBundle.getMessage(Logger.class, "LOG_EV__FELLING_CALL");
            case LOG_EV__PSTN_DOWN:
                return NbBundle.getMessage(Logger.class, "LOG_EV__PSTN_DOWN");
            case LOG_EV__PSTN_RESTORAL:
                return NbBundle.getMessage(Logger.class, "LOG_EV__PSTN_RESTORAL");
            case LOG_EV__GSM_DOWN:
                return NbBundle.getMessage(Logger.class, "LOG_EV__GSM_DOWN");
            case LOV_EV__GSM_RESTORAL:
                return NbBundle.getMessage(Logger.class, "LOV_EV__GSM_RESTORAL");
            case LOG_EV__ELETTRICAL_NETWORK_DOWN:
                return NbBundle.getMessage(Logger.class, "LOG_EV__ELETTRICAL_NETWORK_DOWN");
            case LOG_EV__ELETTRICAL_NETWORK_RESTORAL:
                return NbBundle.getMessage(Logger.class, "LOG_EV__ELETTRICAL_NETWORK_RESTORAL");
            case LOG_EV__JAMMING_START:
                return NbBundle.getMessage(Logger.class, "LOG_EV__JAMMING_START");
            case LOG_EV__JAMMING_STOP:
                return NbBundle.getMessage(Logger.class, "LOG_EV__JAMMING_STOP");
            case LOG_EV__ALIMENTATION_DOWN:
                return NbBundle.getMessage(Logger.class, "LOG_EV__ALIMENTATION_DOWN");
            case LOG_EV__ALIMENTATION_RESTORAL:
                return NbBundle.getMessage(Logger.class, "LOG_EV__ALIMENTATION_RESTORAL");
            case LOG_EV__START_SIGNAL:
                return NbBundle.getMessage(Logger.class, "LOG_EV__START_SIGNAL");
            case LOG_EV__STOP_SIGNAL_OK:
                return NbBundle.getMessage(Logger.class, "LOG_EV__STOP_SIGNAL_OK");
            case LOG_EV__STOP_SIGNAL_FAIL:
                return NbBundle.getMessage(Logger.class, "LOG_EV__STOP_SIGNAL_FAIL");
            case LOG_EV__START_CALL:
                return NbBundle.getMessage(Logger.class, "LOG_EV__START_CALL");
            case LOG_EV__STOP_CALL_OK:
                return NbBundle.getMessage(Logger.class, "LOG_EV__STOP_CALL_OK");
            case LOG_EV__STOP_CALL_FAIL:
                return NbBundle.getMessage(Logger.class, "LOG_EV__STOP_CALL_FAIL");
            case LOG_EV__COMMUNICATION_OK:
                return NbBundle.getMessage(Logger.class, "LOG_EV__COMMUNICATION_OK");
            case LOG_EV__COMMUNICATION_FAIL:
                return NbBundle.getMessage(Logger.class, "LOG_EV__COMMUNICATION_FAIL");
            case LOG_EV__RESET:
                // For a reset of type 255, the generator and mean give the cause: both zero is a
                // power down, and any other pair is a firmware upgrade. Every other type is shown
                // as an exception reset.
                if(eventType == LOG_EV__RESET_OTHER){
                    if(eventGenerator == 0 && eventMean == 0){
                        return NbBundle.getMessage(Logger.class, "LOG_EV__RESET_POWER_DOWN");
                    }else{
                        return NbBundle.getMessage(Logger.class, "LOG_EV__RESET_FIRMWARE_UPGRADE");
                    }
                }else{
                    return NbBundle.getMessage(Logger.class, "LOG_EV__RESET_EXCEPTION");
                }   
            case LOG_EV__REQUEST_SET_TIMESTAMP:
                return NbBundle.getMessage(Logger.class, "LOG_EV__REQUEST_SET_TIMESTAMP");
            case LOG_EV__SET_TIMESTAMP:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SET_TIMESTAMP");
            case LOG_EV__SIM_EXPIRED:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SIM_EXPIRED");
            case LOG_EV__SIM_LOW_CREDIT:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SIM_LOW_CREDIT");
            case LOG_EV__SMS_CMD_GET_STATUS_DEVICE:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SMS_CMD_GET_STATUS_DEVICE");
            case LOG_EV__SMS_CMD_SET_OUTPUT:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SMS_CMD_SET_OUTPUT");
            case LOG_EV__SMS_CMD_MODIFY_PHONEBOOK:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SMS_CMD_MODIFY_PHONEBOOK");
            case LOG_EV__DECODED_CID_SEQUENCE:
                return NbBundle.getMessage(Logger.class, "LOG_EV__DECODED_CID_SEQUENCE");
            case LOG_EV__NTP_REQUEST:
                // NTP entries keep their step in the generator field; start, end and error have
                // texts of their own.
                switch(eventGenerator){
                    case LOG_IP_REQ_TYPE_START:
                        return NbBundle.getMessage(Logger.class, "LOG_EV__NTP_REQUEST_START");
                    case LOG_IP_REQ_TYPE_END:
                        return NbBundle.getMessage(Logger.class, "LOG_EV__NTP_REQUEST_END");
                    case LOG_IP_REQ_TYPE_ERROR:
                        return NbBundle.getMessage(Logger.class, "LOG_EV__NTP_REQUEST_ERROR");                        
                    default:
                        return NbBundle.getMessage(Logger.class, "LOG_EV__GSM_GPRS_MODULE_REBOOT");
                }
            case LOG_EV__GSM_GPRS_MODULE_REBOOT:
                return NbBundle.getMessage(Logger.class, "LOG_EV__GSM_GPRS_MODULE_REBOOT");
            case LOG_EV__SWITCH_TO_SIM:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SWITCH_TO_SIM");
            case LOG_EV__GSM_GPRS_MODULE_STATUS:
                return NbBundle.getMessage(Logger.class, "LOG_EV__GSM_GPRS_MODULE_STATUS");
            case LOG_EV__SIADC09_REQUEST:
                if(eventType == this.LOG_EV__SIADC09_REQUEST_STANDARD_PACKET)
                    return NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_REQUEST");
                else if(eventType == this.LOG_EV__SIADC09_REQUEST_SUPERVISION_PACKET)
                    return NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_RESPONSE");
                else if(eventType == this.LOG_EV__SIADC09_REQUEST_PACKET_ACK)
                    return NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_RESPONSE_ERROR");
                else if(eventType == this.LOG_EV__SIADC09_REQUEST_PACKET_NAK)
                    return NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_RESPONSE_ERROR_TO");
            case LOG_EV__SIADC09_SUPERVISION_FAIL:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_SUPERVISION_FAIL");
            case LOG_EV__SIADC09_SUPERVISION_RESTORED:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_SUPERVISION_RESTORED");
            case LOG_EV__SIADC09_SWITCH_TO_BACKUP_CSR:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_SWITCH_TO_BACKUP_CSR");
            case LOG_EV__SIADC09_SWITCH_TO_MAIN_CSR:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_SWITCH_TO_MAIN_CSR");
            case LOG_EV__PROGRAMMING_DEVICE:
                // Programming and firmware update entries keep the step in the generator field;
                // any other value falls back to the general event text.
                switch(eventGenerator){
                    case LOG_FWUPD_PROGRAMMING_STEP_START:
                        return NbBundle.getMessage(Logger.class, "LOG_FWUPD_PROGRAMMING_STEP_START");
                    case LOG_FWUPD_PROGRAMMING_STEP_END:
                        return NbBundle.getMessage(Logger.class, "LOG_FWUPD_PROGRAMMING_STEP_END");
                    case LOG_FWUPD_PROGRAMMING_STEP_END_TO:
                        return NbBundle.getMessage(Logger.class, "LOG_FWUPD_PROGRAMMING_STEP_END_TO");
                    case LOG_FWUPD_PROGRAMMING_STEP_END_ERROR:
                        return NbBundle.getMessage(Logger.class, "LOG_FWUPD_PROGRAMMING_STEP_END_ERROR");                        
                    default:
                        return NbBundle.getMessage(Logger.class, "LOG_EV__PROGRAMMING_DEVICE");
                }
            case LOG_EV__FW_UPDATE_DEVICE:
                switch(eventGenerator){
                    case LOG_FWUPD_UPDATE_STEP_START:
                        return NbBundle.getMessage(Logger.class, "LOG_FWUPD_UPDATE_STEP_START");
                    case LOG_FWUPD_UPDATE_STEP_END:
                        return NbBundle.getMessage(Logger.class, "LOG_FWUPD_UPDATE_STEP_END");
                    case LOG_FWUPD_UPDATE_STEP_END_TO:
                        return NbBundle.getMessage(Logger.class, "LOG_FWUPD_UPDATE_STEP_END_TO");
                    case LOG_FWUPD_UPDATE_STEP_END_ERROR:
                        return NbBundle.getMessage(Logger.class, "LOG_FWUPD_UPDATE_STEP_END_ERROR");                        
                    default:
                        return NbBundle.getMessage(Logger.class, "LOG_EV__FW_UPDATE_DEVICE");
                }
            case LOG_EV__SIM_CREDIT_CHANGE:
                // The type field is passed to the message plus one, so type 0 is shown as 1; the
                // same holds for the credit and expiry texts below.
                return NbBundle.getMessage(Logger.class, "LOG_EV__SIM_CREDIT_CHANGE", Integer.valueOf(eventType+1));
            case LOG_EV__SIM_CREDIT:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SIM_CREDIT", Integer.valueOf(eventType+1));
            case LOG_EV__SIM_EXPIRE_DATE:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SIM_EXPIRE_DATE", Integer.valueOf(eventType+1));
            case LOG_EV__IN_STATUS:
                return NbBundle.getMessage(Logger.class, "LOG_EV__IN_STATUS");
            case LOG_EV__OUT_STATUS:
                return NbBundle.getMessage(Logger.class, "LOG_EV__OUT_STATUS");
            case LOG_EV__REQUEST_INTERVENTION:
                if(eventGenerator == LOG_EV__REQUEST_INTERVENTION_USER)
                    return NbBundle.getMessage(Logger.class, "LOG_EV__REQUEST_INTERVENTION_USER");
                else if(eventGenerator == LOG_EV__REQUEST_INTERVENTION_TIMEOUT)
                    return NbBundle.getMessage(Logger.class, "LOG_EV__REQUEST_INTERVENTION_TIMEOUT");
            case LOG_EV__GSM_GPRS_MODULE_POWER_UP:
                return NbBundle.getMessage(Logger.class, "LOG_EV__GSM_GPRS_MODULE_POWER_UP");
            case LOG_EV__SMS_CMD_FORCE_INTERVENTION:
                return NbBundle.getMessage(Logger.class, "LOG_EV__SMS_CMD_FORCE_INTERVENTION");
            default:
                return NbBundle.getMessage(Logger.class, "Logger.UnhandledEvent");
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="TIMESTAMP">
    private String generateTimeStamp(GeneralSection logEvent) {
        
        // The timestamp sub-section holds seconds, and times 1000 gives the milliseconds Date
        // expects. The calendar is fixed at GMT so the display does not shift with the computer's
        // time zone. 86400 seconds gives "02/01/1970 00:00.00".
        long ts = ((Long) logEvent.getSubSection(_activeGemino.SUB_LOGGER_TIMESTAMP).getValue()) * 1000;
        Date d = new java.util.Date(ts);

        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"), Locale.getDefault());
        c.setTime(d);
        
        // Fields are padded to two digits, and the month gets +1 because Calendar months start at
        // 0. Minutes and seconds are separated by a dot.
        return CommonLib.padLeft(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), 2, '0') + "/"
                + CommonLib.padLeft(String.valueOf(c.get(Calendar.MONTH) + 1), 2, '0') + "/"
                + String.valueOf(c.get(Calendar.YEAR)) + " "
                + CommonLib.padLeft(String.valueOf(c.get(Calendar.HOUR_OF_DAY)), 2, '0') + ":"
                + CommonLib.padLeft(String.valueOf(c.get(Calendar.MINUTE)), 2, '0') + "."
                + CommonLib.padLeft(String.valueOf(c.get(Calendar.SECOND)), 2, '0');
    }

    /**
     * Date part only, with the same GMT conversion; 86400 seconds gives "02/01/1970".
     */
    private String generateDate(GeneralSection logEvent) {

        long ts = ((Long) logEvent.getSubSection(_activeGemino.SUB_LOGGER_TIMESTAMP).getValue()) * 1000;
        Date d = new java.util.Date(ts);

        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"), Locale.getDefault());
        c.setTime(d);
        
        return CommonLib.padLeft(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), 2, '0') + "/"
                + CommonLib.padLeft(String.valueOf(c.get(Calendar.MONTH) + 1), 2, '0') + "/"
                + String.valueOf(c.get(Calendar.YEAR));
    }

    /**
     * Same as the method above, for a raw seconds value; getGenerator uses it for the SIM expiry
     * date it builds from generator and mean.
     */
    private String generateDate(long timestamp) {

        long ts = (Long.valueOf(timestamp)) * 1000;
        Date d = new java.util.Date(ts);

        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"), Locale.getDefault());
        c.setTime(d);

        return CommonLib.padLeft(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), 2, '0') + "/"
                + CommonLib.padLeft(String.valueOf(c.get(Calendar.MONTH) + 1), 2, '0') + "/"
                + String.valueOf(c.get(Calendar.YEAR));
    }

    /**
     * Time part only, in GMT, as hours:minutes.seconds; 3661 seconds gives "01:01.01".
     */
    private String generateTime(GeneralSection logEvent) {

        long ts = ((Long) logEvent.getSubSection(_activeGemino.SUB_LOGGER_TIMESTAMP).getValue()) * 1000;
        Date d = new java.util.Date(ts);

        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"), Locale.getDefault());
        c.setTime(d);
        
        return CommonLib.padLeft(String.valueOf(c.get(Calendar.HOUR_OF_DAY)), 2, '0') + ":"
                + CommonLib.padLeft(String.valueOf(c.get(Calendar.MINUTE)), 2, '0') + "."
                + CommonLib.padLeft(String.valueOf(c.get(Calendar.SECOND)), 2, '0');
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="GENERATORE">
    private String getGenerator(GeneralSection logEvent){
        // Builds the generator column text. Most ids return inside the switch. Ids that break out
        // are finished in the post process below, and anything not taken there ends in the
        // phonebook fallback.
        int eventId = ((Integer)logEvent.getSubSection(_activeGemino.SUB_LOGGER_EVENT_ID).getValue()).intValue();
        int eventType = ((Integer)logEvent.getSubSection(_activeGemino.SUB_LOGGER_EVENT_TYPE).getValue()).intValue();
        int eventGenerator = ((Integer)logEvent.getSubSection(_activeGemino.SUB_LOGGER_GENERATOR).getValue()).intValue();
        int eventMean = ((Integer)logEvent.getSubSection(_activeGemino.SUB_LOGGER_MEAN).getValue()).intValue();
        
        //<editor-fold defaultstate="collapsed" desc="SWITCH">
        switch (eventId)
        {
            case LOG_EV__PERIODIC_TEST:
                return null;
            case LOG_EV__ALARM_ZONE:
                // The generator is a zone slot counted from zero; a zone without a description
                // becomes a numbered label through getZoneName.
                return getZoneName((String)_activeGemino.getZones().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_ZONES_DESCRIZIONE).getValue(), eventGenerator);
            case LOG_EV__DEL_CALL_QUEUE:
                // For a queue deletion, 255 marks a deletion caused by a CID event rather than a
                // zone slot.
                if(eventGenerator == LOG_EV__DEL_CALL_QUEUE_CID_EVENT){
                    return NbBundle.getMessage(Logger.class, "LOG_EV__DEL_CALL_QUEUE_CID_EVENT");
                }else{
                    return getZoneName((String)_activeGemino.getZones().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_ZONES_DESCRIZIONE).getValue(), eventGenerator);
                }
            case LOG_EV__RESTORE_ZONE:
                return getZoneName((String)_activeGemino.getZones().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_ZONES_DESCRIZIONE).getValue(), eventGenerator);
            case LOG_EV__SWITCH_TO_GSM_ON:
                return getZoneName((String)_activeGemino.getZones().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_ZONES_DESCRIZIONE).getValue(), eventGenerator);
            case LOG_EV__SWITCH_TO_GSM_OFF:
                return getZoneName((String)_activeGemino.getZones().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_ZONES_DESCRIZIONE).getValue(), eventGenerator);
            case LOG_EV__SET_OUTPUT_ON:
                return null;
            case LOG_EV__SET_OUTPUT_OFF:
                return null;
            case LOG_EV__CALLER_DETECTED:
                // Phonebook slots 0 to 97 are read by their name sub-section, higher slots by the
                // CSR description sub-section of the same phonebook group.
                if(eventGenerator <= 97){
                    return (String)_activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_RUBRICA_NAME).getValue();    //INDICE CORRETTO DAL 0
                }else{
                    return (String)_activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_IP_REC_DESCRIZIONE_CSR).getValue();    //INDICE CORRETTO DAL 0
                }
            case LOG_EV__PSTN_DOWN:
                return null;
            case LOG_EV__PSTN_RESTORAL:
                return null;
            case LOG_EV__FELLING_CALL:
                return null;
            case LOG_EV__GSM_DOWN:
                return null;
            case LOV_EV__GSM_RESTORAL:
                return null;
            case LOG_EV__ELETTRICAL_NETWORK_DOWN:
                return null;
            case LOG_EV__ELETTRICAL_NETWORK_RESTORAL:
                return null;
            case LOG_EV__JAMMING_START:
                return null;
            case LOG_EV__JAMMING_STOP:
                return null;
            case LOG_EV__ALIMENTATION_RESTORAL:
                return null;
            case LOG_EV__ALIMENTATION_DOWN:
                return null;
            case LOG_EV__START_SIGNAL:
                // Credit and auto-SMS destinations (0xFC, 0xFD) are tested first because they are
                // above 97 and would otherwise be looked up as CSR slots.
                if(eventGenerator == LOG_DESTINATION_CREDIT){
                    return NbBundle.getMessage(Logger.class, "LOG_DESTINATION_CREDIT");
                }else if(eventGenerator == LOG_DESTINATION_AUTOSMS){
                    return NbBundle.getMessage(Logger.class, "LOG_DESTINATION_AUTOSMS");
                }else{                        
                    if(eventGenerator <= 97){
                        return (String) _activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_RUBRICA_NAME).getValue();    //INDICE CORRETTO DAL 0
                    }else{
                        return (String)_activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_IP_REC_DESCRIZIONE_CSR).getValue();    //INDICE CORRETTO DAL 0
                    }
                }
            case LOG_EV__STOP_SIGNAL_OK:
                if(eventGenerator == LOG_DESTINATION_CREDIT){
                    return NbBundle.getMessage(Logger.class, "LOG_DESTINATION_CREDIT");
                }else if(eventGenerator == LOG_DESTINATION_AUTOSMS){
                    return NbBundle.getMessage(Logger.class, "LOG_DESTINATION_AUTOSMS");
                }else{  
                    if(eventGenerator <= 97){
                        return (String) _activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_RUBRICA_NAME).getValue();    //INDICE CORRETTO DAL 0
                    }else{
                        return (String)_activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_IP_REC_DESCRIZIONE_CSR).getValue();    //INDICE CORRETTO DAL 0
                    }
                }
            case LOG_EV__STOP_SIGNAL_FAIL:
                if(eventGenerator <= 97){
                    return (String) _activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_RUBRICA_NAME).getValue();    //INDICE CORRETTO DAL 0
                }else{
                    return (String)_activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_IP_REC_DESCRIZIONE_CSR).getValue();    //INDICE CORRETTO DAL 0
                }
            case LOG_EV__START_CALL:
                if(eventGenerator <= 97){
                    return (String) _activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_RUBRICA_NAME).getValue();    //INDICE CORRETTO DAL 0
                }else{
                    return (String)_activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_IP_REC_DESCRIZIONE_CSR).getValue();    //INDICE CORRETTO DAL 0
                }
            case LOG_EV__STOP_CALL_OK:
                if(eventGenerator <= 97){
                    return (String) _activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_RUBRICA_NAME).getValue();    //INDICE CORRETTO DAL 0
                }else{
                    return (String)_activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_IP_REC_DESCRIZIONE_CSR).getValue();    //INDICE CORRETTO DAL 0
                }
            case LOG_EV__STOP_CALL_FAIL:
                if(eventGenerator <= 97){
                    return (String) _activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_RUBRICA_NAME).getValue();    //INDICE CORRETTO DAL 0
                }else{
                    return (String)_activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_IP_REC_DESCRIZIONE_CSR).getValue();    //INDICE CORRETTO DAL 0
                }
            case LOG_EV__COMMUNICATION_OK:
                if(eventGenerator == LOG_DESTINATION_CREDIT){
                    return NbBundle.getMessage(Logger.class, "LOG_DESTINATION_CREDIT");
                }else if(eventGenerator == LOG_DESTINATION_AUTOSMS){
                    return NbBundle.getMessage(Logger.class, "LOG_DESTINATION_AUTOSMS");
                }else{   
                    if(eventGenerator <= 97){
                        return (String) _activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_RUBRICA_NAME).getValue();    //INDICE CORRETTO DAL 0
                    }else{
                        return (String)_activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_IP_REC_DESCRIZIONE_CSR).getValue();    //INDICE CORRETTO DAL 0
                    }
                }
            case LOG_EV__COMMUNICATION_FAIL:
                if(eventGenerator <= 97){
                    return (String) _activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_RUBRICA_NAME).getValue();    //INDICE CORRETTO DAL 0
                }else{
                    return (String)_activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_IP_REC_DESCRIZIONE_CSR).getValue();    //INDICE CORRETTO DAL 0
                }
            case LOG_EV__RESET:
                if(eventType == this.LOG_EV__RESET_OTHER){
                    // Firmware versions are shown only when both fields are non-zero; a power-down
                    // reset has both at zero and shows an empty cell.
                    if(eventGenerator != 0 && eventMean != 0){
                        return NbBundle.getMessage(Logger.class, "LOG_FIRMWARE_VERSIONS", Integer.valueOf(eventGenerator), Integer.valueOf(eventMean));
                    }else{
                        return null;
                    }
                }else{
                    // Other resets print generator and mean as one hex word, each half padded to
                    // four digits: generator 0x12 and mean 0x3456 give "0x00123456".
                    return "0x" + CommonLib.padLeft(Integer.toHexString(eventGenerator), 4, '0') + CommonLib.padLeft(Integer.toHexString(eventMean), 4, '0');
                }     
            case LOG_EV__REQUEST_SET_TIMESTAMP:
                // The source of the time request is held in the generator: NTP, SIA IP, SMS or
                // light check; other values show an empty cell.
                switch(eventGenerator){
                    case LOG_SET_TIMESTAMP_GENERATOR_NTP:
                        return NbBundle.getMessage(Logger.class, "LOG_SET_TIMESTAMP_GENERATOR_NTP");
                    case LOG_SET_TIMESTAMP_GENERATOR_SIAIP:
                        return NbBundle.getMessage(Logger.class, "LOG_SET_TIMESTAMP_GENERATOR_SIAIP");
                    case LOG_SET_TIMESTAMP_GENERATOR_SMS:
                        return NbBundle.getMessage(Logger.class, "LOG_SET_TIMESTAMP_GENERATOR_SMS");
                    case LOG_SET_TIMESTAMP_GENERATOR_STD_LIGHT:
                        return NbBundle.getMessage(Logger.class, "LOG_SET_TIMESTAMP_GENERATOR_STD_LIGHT");
                    default:
                        return null;
                }
            case LOG_EV__SET_TIMESTAMP:
                return null;
            case LOG_EV__SIM_EXPIRED:
                return null;
            case LOG_EV__SIM_LOW_CREDIT:
                return null; 
            case LOG_EV__SMS_CMD_GET_STATUS_DEVICE:
                return null;
            case LOG_EV__SMS_CMD_SET_OUTPUT:
                // Here the generator is the output slot, whereas for the output on/off events
                // getMean reads the slot from the mean field.
                return getOutputName((String)_activeGemino.getOutputs().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_OUTPUT_DESCRIPTION).getValue(), eventGenerator); 
            case LOG_EV__REQUEST_INTERVENTION:
            case LOG_EV__GSM_GPRS_MODULE_POWER_UP:
            case LOG_EV__SMS_CMD_FORCE_INTERVENTION:
                return null;
            case LOG_EV__SMS_CMD_MODIFY_PHONEBOOK:
                // The phonebook position is shown counted from 1: generator 4 prints position 5.
                return NbBundle.getMessage(Logger.class, "Logger.PhonebookPosition") + ": " + (eventGenerator+1); 
            case LOG_EV__DECODED_CID_SEQUENCE:
                // The CID sequence is printed as three hex groups: the generator unpadded, the
                // type padded to two digits and the mean to three. 0x18, 0x1 and 0x30 give "18 01
                // 030".
                return Integer.toHexString(eventGenerator)+ " " + CommonLib.padLeft(Integer.toHexString(eventType), 2, '0')+ " " + CommonLib.padLeft(Integer.toHexString(eventMean), 3, '0');
            case LOG_EV__NTP_REQUEST:                    
                return null;
            case LOG_EV__GSM_GPRS_MODULE_REBOOT:
                return null;
            case LOG_EV__SWITCH_TO_SIM:                        
                // The SIM number is shown counted from 1, so generator 0 prints SIM 1.
                return NbBundle.getMessage(Logger.class, "LOG_EV__SWITCH_TO_SIM_SIM_NR", Integer.valueOf(eventGenerator+1));
            case LOG_EV__SIM_CREDIT_CHANGE:
            case LOG_EV__SIM_CREDIT:
            case LOG_EV__SIM_EXPIRE_DATE:
                // Credit and expiry values are decoded after the switch, from generator and mean
                // together.
                break;
            case LOG_EV__GSM_GPRS_MODULE_STATUS:
                if(eventGenerator == 0)
                    return NbBundle.getMessage(Logger.class, "LOG_EV__GSM_GPRS_MODULE_STATUS_OFFLINE");
                else if(eventGenerator == 1)
                    return NbBundle.getMessage(Logger.class, "LOG_EV__GSM_GPRS_MODULE_STATUS_ONLINE");
            case LOG_EV__SIADC09_REQUEST:
            case LOG_EV__IN_STATUS:
            case LOG_EV__OUT_STATUS:
                // These ids are decoded in the post process: address or packet kind for requests,
                // bit lists for inputs, raw numbers for outputs.
                break;
            case LOG_EV__SIADC09_SUPERVISION_FAIL:
                if(eventGenerator <= 97){
                    return (String) _activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_RUBRICA_NAME).getValue();    //INDICE CORRETTO DAL 0
                }else{
                    return (String)_activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_IP_REC_DESCRIZIONE_CSR).getValue();    //INDICE CORRETTO DAL 0
                }
            case LOG_EV__SIADC09_SUPERVISION_RESTORED:
                if(eventGenerator <= 97){
                    return (String) _activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_RUBRICA_NAME).getValue();    //INDICE CORRETTO DAL 0
                }else{
                    return (String)_activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_IP_REC_DESCRIZIONE_CSR).getValue();    //INDICE CORRETTO DAL 0
                }
            case LOG_EV__SIADC09_SWITCH_TO_BACKUP_CSR:
                // The CSR number is taken from the type field as stored, without adding one.
                return NbBundle.getMessage(Logger.class, "CSR_NUMBER", Integer.valueOf(eventType));
            case LOG_EV__SIADC09_SWITCH_TO_MAIN_CSR:
                return NbBundle.getMessage(Logger.class, "CSR_NUMBER", Integer.valueOf(eventType));
            case LOG_EV__PROGRAMMING_DEVICE:
            case LOG_EV__FW_UPDATE_DEVICE:
                // Known device types return here; any other type breaks out and is decoded after
                // the switch.
                switch(eventType){
                    case LOG_FW_UPDATE_DEVICE_TYPE_GEMINO:
                        return NbBundle.getMessage(Logger.class, "LOG_FW_UPDATE_DEVICE_TYPE_GEMINO");
                    case LOG_FW_UPDATE_DEVICE_TYPE_ERGO:
                        return NbBundle.getMessage(Logger.class, "LOG_FW_UPDATE_DEVICE_TYPE_ERGO");
                    case LOG_FW_UPDATE_DEVICE_TYPE_AUXI:
                        return NbBundle.getMessage(Logger.class, "LOG_FW_UPDATE_DEVICE_TYPE_AUXI");
                    case LOG_FW_UPDATE_DEVICE_TYPE_UNKNOWN:
                        return NbBundle.getMessage(Logger.class, "LOG_FW_UPDATE_DEVICE_TYPE_UNKNOWN");
                }
                break;
            
            default:
                return NbBundle.getMessage(Logger.class, "Logger.UnhandledEvent");
        }
        //</editor-fold>
                        
        //<editor-fold defaultstate="collapsed" desc="POST PROCESS">
        // unknown device types of the programming/update events are decoded like a credit value
        if(eventId == LOG_EV__SIM_CREDIT_CHANGE || eventId == LOG_EV__PROGRAMMING_DEVICE || eventId == LOG_EV__FW_UPDATE_DEVICE){
            // 0xFFFF in both fields means no value and shows "-". Otherwise the generator
            // (unpadded hex) and the mean (four hex digits) are joined and read back as one
            // number: generator 0x0001 and mean 0x86A0 give hex 186a0, printed as 100000.
            if(eventGenerator == 0xFFFF && eventMean == 0xFFFF){
                return "-";
            }else{
                return Long.toString(Long.parseLong(Integer.toHexString(eventGenerator) + CommonLib.padLeft(Integer.toHexString(eventMean), 4, '0'), 16));
            }              
        }
        
        // The credit value of LOG_EV__SIM_CREDIT is built the same way, with "-" for 0xFFFF in
        // both fields.
        if(eventId == LOG_EV__SIM_CREDIT){
            if(eventGenerator == 0xFFFF && eventMean == 0xFFFF){
                return "-";
            }else{
                return Long.toString(Long.parseLong(Integer.toHexString(eventGenerator) + CommonLib.padLeft(Integer.toHexString(eventMean), 4, '0'), 16));
            }              
        }
        
        if(eventId == LOG_EV__SIM_EXPIRE_DATE){
            // Zero in both fields means no expiry date. Otherwise the joined value is read as
            // seconds and formatted as a GMT date, so generator 0x0001 with mean 0x5180 (86400
            // seconds) shows "02/01/1970".
            if(eventGenerator == 0 && eventMean == 0){
                return "-";
            }else{
                return generateDate(Long.parseLong(Integer.toHexString(eventGenerator) + CommonLib.padLeft(Integer.toHexString(eventMean), 4, '0'), 16));
            }              
        }
        
        if(eventId == LOG_EV__SIADC09_REQUEST || eventId == LOG_EV__GSM_GPRS_MODULE_STATUS){
            // The type field selects the layout. START packs four byte values into generator and
            // mean: generator 0x0102 and mean 0x0304 give the fields 1, 2, 3 and 4, separated by
            // dots.
            switch(eventType){
                case LOG_IP_REQ_TYPE_START:
                {
                    int firstDigit = eventGenerator >> 8;
                    int secondDigit = eventGenerator & 0xff;
                    int thirdDigit = eventMean >> 8;
                    int fourthDigit = eventMean & 0xff;

                    return Integer.toString(firstDigit) + "." + Integer.toString(secondDigit) + "." + Integer.toString(thirdDigit) + "." + Integer.toString(fourthDigit);
                }
                // End and timeout steps name the packet kind held in the generator, and error
                // shows an empty cell. A type outside 0 to 3 leaves this block and reaches the
                // phonebook fallback.
                case LOG_IP_REQ_TYPE_END:
                case LOG_IP_REQ_TYPE_ERROR_TO:
                    if(eventGenerator == LOG_EV__SIADC09_REQUEST_STANDARD_PACKET){
                        return NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_REQUEST_STANDARD_PACKET");
                    }
                    if(eventGenerator == LOG_EV__SIADC09_REQUEST_SUPERVISION_PACKET){
                        return NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_REQUEST_SUPERVISION_PACKET");
                    }
                    return null;
                case LOG_IP_REQ_TYPE_ERROR:
                    return null;
            }
        }
        
        if(eventId == LOG_EV__IN_STATUS){

            // A device name containing gemino4 gives four values: bits 1 and 0 of the type, then
            // bits 3 and 2 of the generator. Other models add generator bits 1 and 0 and mean bits
            // 3 to 0, ten values in all, each followed by a space.
            if(_activeGemino.getHardcodedDeviceName().contains("gemino4")){
                return Integer.toString(CommonLib.getBit(eventType, 1))+ " " + Integer.toString(CommonLib.getBit(eventType, 0))+ " " + Integer.toString(CommonLib.getBit(eventGenerator, 3))+ " " + Integer.toString(CommonLib.getBit(eventGenerator, 2));
            }
            else {
                return Integer.toString(CommonLib.getBit(eventType, 1))+ " " + Integer.toString(CommonLib.getBit(eventType, 0))+ " " + Integer.toString(CommonLib.getBit(eventGenerator, 3))+ " " + Integer.toString(CommonLib.getBit(eventGenerator, 2))+ " " + Integer.toString(CommonLib.getBit(eventGenerator, 1))+ " " + Integer.toString(CommonLib.getBit(eventGenerator, 0))+ " " + Integer.toString(CommonLib.getBit(eventMean, 3))+ " " + Integer.toString(CommonLib.getBit(eventMean, 2))+ " " + Integer.toString(CommonLib.getBit(eventMean, 1))+ " " + Integer.toString(CommonLib.getBit(eventMean, 0))+ " ";
            }

        }
        
        if(eventId == LOG_EV__OUT_STATUS){

             // Generator and mean are printed in decimal, each followed by a space.
             return Integer.toString(eventGenerator)+ " " + Integer.toString(eventMean)+ " ";
            
        }

        //<editor-fold defaultstate="collapsed" desc="fallback">
        if(eventGenerator <= 97){
            // Reached by ids that broke out of the switch and were not taken above; the generator
            // is then read as a phonebook slot with the same 97 split as the cases above.
            return (String) _activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_RUBRICA_NAME).getValue();    //INDICE CORRETTO DAL 0
        }else{
            return (String)_activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_IP_REC_DESCRIZIONE_CSR).getValue();    //INDICE CORRETTO DAL 0
        }
        //</editor-fold>
        //</editor-fold>
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="MEAN">
    private String getMean(GeneralSection logEvent){
        // Builds the mean column. Most ids have no mean and return null, which shows as an empty
        // cell.
        int eventId = ((Integer)logEvent.getSubSection(_activeGemino.SUB_LOGGER_EVENT_ID).getValue()).intValue();
        int eventType = ((Integer)logEvent.getSubSection(_activeGemino.SUB_LOGGER_EVENT_TYPE).getValue()).intValue();
        int eventGenerator = ((Integer)logEvent.getSubSection(_activeGemino.SUB_LOGGER_GENERATOR).getValue()).intValue();
        int eventMean = ((Integer)logEvent.getSubSection(_activeGemino.SUB_LOGGER_MEAN).getValue()).intValue();
        
        //<editor-fold defaultstate="collapsed" desc="SWITCH">
        switch (eventId)
        {
            case LOG_EV__PERIODIC_TEST:
                return null;
            case LOG_EV__ALARM_ZONE:
                return null;
            case LOG_EV__DEL_CALL_QUEUE:
                return null;
            case LOG_EV__RESTORE_ZONE:
                return null;                       
            case LOG_EV__SWITCH_TO_GSM_ON:
                return null;
            case LOG_EV__SWITCH_TO_GSM_OFF:
                return null;
            case LOG_EV__SET_OUTPUT_ON:
                // Output events keep the output slot in the mean field. The label number comes
                // from the section's own index and is used only when the output has no
                // description.
                return getOutputName((String)_activeGemino.getOutputs().getSectionAtIndex(eventMean).getSubSection(_activeGemino.SUB_OUTPUT_DESCRIPTION).getValue(), Integer.valueOf(_activeGemino.getOutputs().getSectionAtIndex(eventMean).getIndex()));
            case LOG_EV__SET_OUTPUT_OFF:
                return getOutputName((String)_activeGemino.getOutputs().getSectionAtIndex(eventMean).getSubSection(_activeGemino.SUB_OUTPUT_DESCRIPTION).getValue(), Integer.valueOf(_activeGemino.getOutputs().getSectionAtIndex(eventMean).getIndex()));
            case LOG_EV__CALLER_DETECTED:
                if(eventGenerator <= 97){
                    return (String) _activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_RUBRICA_NAME).getValue();    //INDICE CORRETTO DAL 0
                }else{
                    return (String)_activeGemino.getRubrica().getSectionAtIndex(eventGenerator).getSubSection(_activeGemino.SUB_IP_REC_DESCRIZIONE_CSR).getValue();    //INDICE CORRETTO DAL 0
                }
            case LOG_EV__PSTN_DOWN:
                return null;
            case LOG_EV__PSTN_RESTORAL:
                return null;
            case LOG_EV__FELLING_CALL:
                return null;
            case LOG_EV__GSM_DOWN:
                return null;
            case LOV_EV__GSM_RESTORAL:
                return null;
            case LOG_EV__ELETTRICAL_NETWORK_DOWN:
                return null;
            case LOG_EV__ELETTRICAL_NETWORK_RESTORAL:
                return null;
            case LOG_EV__JAMMING_START:
                return null;
            case LOG_EV__JAMMING_STOP:
                return null;
            case LOG_EV__ALIMENTATION_RESTORAL:
                return null;
            case LOG_EV__ALIMENTATION_DOWN:
                return null;
            case LOG_EV__START_SIGNAL:
                switch(eventMean){
                    case LOG_CHANNEL_SMS:
                        return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_SMS");
                    case LOG_CHANNEL_MAIL:
                        return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_MAIL");
                    case LOG_CHANNEL_SIADC09:
                        return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_SIADC09");
                    default:
                        // the remaining channels are decoded after the switch
                        break;
                }
                break;
            // Signal-end and call entries take their channel text from the post process below.
            case LOG_EV__STOP_SIGNAL_OK:
                break;
            case LOG_EV__STOP_SIGNAL_FAIL:
                break;
            case LOG_EV__START_CALL:
                break;
            case LOG_EV__STOP_CALL_OK:
                break;
            case LOG_EV__STOP_CALL_FAIL:
                break;
            case LOG_EV__COMMUNICATION_OK:
                // Communication results show one of the five channel codes; any other code shows
                // an empty cell.
                switch(eventMean){
                    case LOG_CHANNEL_SMS:
                        return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_SMS");
                    case LOG_CHANNEL_MAIL:
                        return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_MAIL");
                    case LOG_CHANNEL_SIADC09:
                        return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_SIADC09");
                    case LOG_CHANNEL_VOCE:
                        return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_VOCE");
                    case LOG_CHANNEL_CID_GSM:
                        return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_CID_GSM");
                    default:
                        return null;
                }
            case LOG_EV__COMMUNICATION_FAIL:
                switch(eventMean){
                    case LOG_CHANNEL_SMS:
                        return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_SMS");
                    case LOG_CHANNEL_MAIL:
                        return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_MAIL");
                    case LOG_CHANNEL_SIADC09:
                        return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_SIADC09");
                    case LOG_CHANNEL_VOCE:
                        return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_VOCE");
                    case LOG_CHANNEL_CID_GSM:
                        return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_CID_GSM");
                    default:
                        return null;
                }
            case LOG_EV__RESET:
                return null;
            case LOG_EV__REQUEST_SET_TIMESTAMP:
                // The set-timestamp means is GPRS/IP or GSM; light check and unknown values show
                // an empty cell.
                switch(eventMean){
                    case LOG_SET_TIMESTAMP_MEANS_GPRS_IP:
                        return NbBundle.getMessage(Logger.class, "LOG_SET_TIMESTAMP_MEANS_GPRS_IP");
                    case LOG_SET_TIMESTAMP_MEANS_GSM:
                        return NbBundle.getMessage(Logger.class, "LOG_SET_TIMESTAMP_MEANS_GSM");
                    case LOG_SET_TIMESTAMP_MEANS_STD_LIGHT_CHECK:
                        return null;
                    default:
                        return null;
                }
            case LOG_EV__SET_TIMESTAMP:
                return null;
            case LOG_EV__SIM_EXPIRED:
                return null;
            case LOG_EV__SIM_LOW_CREDIT:
                return null;
            case LOG_EV__SMS_CMD_GET_STATUS_DEVICE:
                return null;
            case LOG_EV__SMS_CMD_SET_OUTPUT:
                switch(eventMean){
                    case LOG_OUTPUT_STATE_OFF:
                        return NbBundle.getMessage(Logger.class, "LOG_OUTPUT_STATE_OFF");
                    case LOG_OUTPUT_STATE_ON:
                        return NbBundle.getMessage(Logger.class, "LOG_OUTPUT_STATE_ON");
                    default:
                        return null;
                }
            case LOG_EV__REQUEST_INTERVENTION:
            case LOG_EV__GSM_GPRS_MODULE_POWER_UP:
            case LOG_EV__SMS_CMD_FORCE_INTERVENTION:
                return null;
            case LOG_EV__SMS_CMD_MODIFY_PHONEBOOK:
                return null;
            case LOG_EV__DECODED_CID_SEQUENCE:
                return null;
            case LOG_EV__NTP_REQUEST:
                return null;
            case LOG_EV__GSM_GPRS_MODULE_REBOOT:
                return null;
            case LOG_EV__SWITCH_TO_SIM:
                return null;                     
            case LOG_EV__GSM_GPRS_MODULE_STATUS:
                return null;
            case LOG_EV__SIM_CREDIT_CHANGE:
            case LOG_EV__SIM_CREDIT:
            case LOG_EV__SIM_EXPIRE_DATE:
            case LOG_EV__IN_STATUS:
            case LOG_EV__OUT_STATUS:
                return null;
            case LOG_EV__SIADC09_REQUEST:
                // Only type 0x01 entries carry a response code in the mean: 0 is the CSR syntax
                // error and 2 to 5 are ACK, NAK, DUH and RSP. A value of 1 or any other value
                // shows an empty cell.
                if(eventType == 0x01){
                    switch(eventMean){
                        case LOG_EV__SIADC09_REQUEST_PACKET_CSR_SYNTAX_ERROR:
                            return NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_REQUEST_PACKET_CSR_SYNTAX_ERROR");
                        case LOG_EV__SIADC09_REQUEST_PACKET_ACK:
                            return NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_REQUEST_PACKET_ACK");
                        case LOG_EV__SIADC09_REQUEST_PACKET_DUH:
                            return NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_REQUEST_PACKET_DUH");
                        case LOG_EV__SIADC09_REQUEST_PACKET_NAK:
                            return NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_REQUEST_PACKET_NAK");
                        case LOG_EV__SIADC09_REQUEST_PACKET_RSP:
                            return NbBundle.getMessage(Logger.class, "LOG_EV__SIADC09_REQUEST_PACKET_RSP");
                        default:
                            return null;
                    } 
                }else{
                    return null;
                }
            case LOG_EV__SIADC09_SUPERVISION_FAIL:
            case LOG_EV__SIADC09_SUPERVISION_RESTORED:
            case LOG_EV__SIADC09_SWITCH_TO_BACKUP_CSR:
            case LOG_EV__SIADC09_SWITCH_TO_MAIN_CSR:
                return null;
            case LOG_EV__PROGRAMMING_DEVICE:
                switch(eventMean){
                    case LOG_FWUPD_PROGRAMMING_MEANS_USB_CABLE:
                        return NbBundle.getMessage(Logger.class, "LOG_FWUPD_PROGRAMMING_MEANS_USB_CABLE");
                    case LOG_FWUPD_PROGRAMMING_MEANS_USB_KEY:
                        return NbBundle.getMessage(Logger.class, "LOG_FWUPD_PROGRAMMING_MEANS_USB_KEY");
                }
            case LOG_EV__FW_UPDATE_DEVICE:
                // The firmware update means is USB cable or USB key; other values show an empty
                // cell.
                switch(eventMean){
                    case LOG_FWUPD_PROGRAMMING_MEANS_USB_CABLE:
                        return NbBundle.getMessage(Logger.class, "LOG_FWUPD_PROGRAMMING_MEANS_USB_CABLE");
                    case LOG_FWUPD_PROGRAMMING_MEANS_USB_KEY:
                        return NbBundle.getMessage(Logger.class, "LOG_FWUPD_PROGRAMMING_MEANS_USB_KEY");
                }
                return null;
            default:
                return NbBundle.getMessage(Logger.class, "Logger.UnhandledEvent");
        }
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="POST PROCESS">
        if(eventId == LOG_EV__START_SIGNAL || eventId == LOG_EV__STOP_SIGNAL_OK || eventId == LOG_EV__STOP_SIGNAL_FAIL || eventId == LOG_EV__START_CALL || eventId == LOG_EV__STOP_CALL_OK || eventId == LOG_EV__STOP_CALL_FAIL){
            // Channel post process for signal and call entries; a code outside 0 to 4 shows an
            // empty cell.
            switch(eventMean){
                case LOG_CHANNEL_SMS:
                    return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_SMS");
                case LOG_CHANNEL_MAIL:
                    return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_MAIL");
                case LOG_CHANNEL_SIADC09:
                    return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_SIADC09");
                case LOG_CHANNEL_VOCE:
                    return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_VOCE");
                case LOG_CHANNEL_CID_GSM:
                    return NbBundle.getMessage(Logger.class, "LOG_CHANNEL_CID_GSM");
            }
        }

        return null;
        //</editor-fold>
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="NAMES">
    private String getOutputName(String name, int index){

        // A blank description is replaced with the bundle's Output label padded to 11 characters,
        // followed by the slot number counted from 1 in three digits: index 0 gives the label
        // followed by "[001]". A non-blank name is returned unchanged, spaces included.
        if(name.trim().isEmpty()){
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(SectionUtilities.padLeft(String.valueOf(index + 1), 3, '0')); //DEBUG INDICI CORRETTI DAL ZERO
            sb.append("]");

            String appo = NbBundle.getMessage(GSMSections.class, "Output");
            // The label is trimmed before padding so that spaces in the bundle text cannot push
            // the slot number to the right.
            appo = appo.trim();
            appo = SectionUtilities.padRight(appo, 11, ' ');
            appo += sb.substring(0);

            name = appo;
        }

        return name;
        
    }
    
    private String getZoneName(String name, int index){
        
        if(name.trim().isEmpty()){
            // Same rule for zones: index 4 without a description shows the Zone label padded to 11
            // characters, followed by "[005]".
            name = CommonLib.padRight(NbBundle.getMessage(GSMSections.class, "Zone"), 11, ' ') + "[" + CommonLib.padLeft(String.valueOf(index + 1), 3, '0') + "]";    //DEBUG INDICI CORENTTI DAL ZERO
        }
        
        return name;
    }
    //</editor-fold>

    //</editor-fold>
    
}
