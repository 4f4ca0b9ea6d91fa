/*
 * Shows a live status window for one Lares device of one customer. It holds a grid of warning
 * cells, SIM operator and signal, the panel clock, SIM expiry and credit, battery and mains
 * readings, bus status and, on releases 7 and 8, a mainboard faults grid. The constructor builds
 * the layout and then the grids that match the release number parsed from the device version.
 * Opening the window registers a start request with the device runtime, and closing it releases
 * that request. Events arriving on the panel drive updates: "ProtocolAction" rebroadcasts
 * "RTBroadcast" to every cell registered as a listener and refreshes the labels on the Swing event
 * thread, while "GlobalRefresh" and "RefreshCustomer" rebuild the grids.
 */
package org.pelvabex.ksenia.lares.realtime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.RenderingHints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.EventListener;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.ksenia.firmware.lares.FirmwareLares16;
import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

/**
 * The panel is its own PropertyChangeListener for two sources, its own fired events and the Lares
 * it shows, so one propertyChange method handles both.
 */
public class RealtimePanel extends TopComponent implements PropertyChangeListener {
    /**
     * Current customer and device. propertyChange replaces either one only with an instance
     * carrying the same id, so the panel keeps showing the same customer and device.
     */
    private Customers _activeCust = null;
    private Lares _activeLares = null;
    /**
     * Lookup exposed as the window's context; built once in the constructor from the values held
     * at that moment.
     */
    private ProxyLookup theLookup;
    /**
     * Leaf node placed first in the lookup; it carries the programming and communication cookies
     * for the shown device.
     */
    private DummyNode dummyNode;
    /**
     * True only between a componentOpened that reached incStartRequests and the next
     * componentClosed, so each decrement is paired with exactly one increment.
     */
    private boolean startRequested = false;

    /**
     * Bundle for the signal tooltips and the SIM label prefix used in elaborateRealtime.
     */
    private ResourceBundle res = NbBundle.getBundle(RealtimePanel.class);

    /**
     * Bus status codes, compared in the switch of elaborateRealtime against the runtime
     * "BUS_STATUS" value to pick the message shown in lblBusStatus; any other code falls to the
     * default message.
     */
    private static final int _STATO_BUS_RESET = 0;
    private static final int _STATO_BUS_INDIRIZZAMENTO = 1;
    private static final int _STATO_BUS_SELEZIONE_LINGUA = 2;
    private static final int _STATO_BUS_TRASFERIMENTO_LINGUA = 3;
    private static final int _STATO_BUS_PROGRAMMAZIONE_GEMINO = 4;
    private static final int _STATO_BUS_PROGRAMMAZIONE_PONTIS = 5;
    private static final int _STATO_BUS_TRASFERIMENTO_MESS_VOCALI = 6;
    public static final int _STATO_BUS_FUNZIONANTE = 7;
    private static final int _STATO_BUS_AGGIORNAMENTO_FW_PERIF = 8;

    /**
     * Builds the window for customer t and device s; both must be non-null, because resetCaptions
     * and the lookup dereference them at once.
     */
    public RealtimePanel(Customers t, Lares s) {
        _activeCust = t;
        _activeLares = s;


        // initComponents has to run first, because every later step, including the image given to
        // pnlSignal and the grid build inside resetCaptions, uses components it creates.
        initComponents();
        // The warning label starts hidden; only the "RTError" handling shows or hides it
        // afterwards, through manageConnectionLabel.
        lblNotConnected.setVisible(false);

        ((MyPanel) pnlSignal).setImage(KseniaGraphicProvider.getDefault().loadImage("realtime/signal_strength.png"));
        
        // Without this registration, events fired on the panel itself, such as "GlobalRefresh" or
        // "ProtocolAction", would never reach propertyChange. killReferences removes it again.
        addPropertyChangeListener(this);
        // Sets the window title and builds the grids once at construction; componentOpened builds
        // them a second time when the window opens with a serial device present.
        resetCaptions(t, s);

        // Created before the lookup, because it is the lookup's first entry; its constructor also
        // assigns the node's cookies.
        dummyNode = new DummyNode(this);

        // WeakListeners wraps the panel so the Lares holds it only weakly; the Lares's listener
        // list therefore does not by itself keep a closed panel in memory.
        s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));

        // Combines the node, the device, the customer and a navigator hint into one lookup, so
        // anything querying this window's context for one of these types finds it.
        theLookup = new ProxyLookup(new Lookup[]{
                    Lookups.fixed(dummyNode),
                    Lookups.singleton(_activeLares),
                    Lookups.singleton(_activeCust),
                    Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))
                });
        // From here the TopComponent reports theLookup as its context lookup.
        this.associateLookup(theLookup);
        
        associatePropertiesToComponents();
        
        // per le release precedenti nascondo il gruppo dei Faults
        if (_activeLares.parseRelease(_activeLares.getVersion()) < 7) {
            // Releases below 7 build content through setContent1_3 or setContent1_4, and neither
            // fills pnlMainboardFaultsContainer, so the titled group would otherwise stay empty.
            pnlMainboardFaults.setVisible(false);
        }
    }
    
    private void associatePropertiesToComponents() {
        
    }
    
    
    /**
     * Stores the given customer and device, titles the window from the bundle pattern, then
     * rebuilds the grids. With a customer named "Shop" whose code is "C01", the second pattern
     * argument becomes "Shop [C01]".
     */
    private void resetCaptions(Customers t, Lares s) {
        _activeCust = t;
        _activeLares = s;

        setName(NbBundle.getMessage(RealtimePanel.class, "CTL_Realtime_panel_SingleDevice", _activeLares.getData().getName(), _activeCust.getName() + " " + "[" + _activeCust.getCustomercode() + "]"));
        // Clears any tooltip, so the window tab shows only its name.
        setToolTipText(null);
        setContent();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any layout refers to it. pnlSIM and pnlSignal are
        // created as their own panel subclasses; pnlSignal is later cast back to MyPanel to
        // receive its image.
        jScrollPane1 = new JScrollPane();
        pnlContainer = new JPanel();
        pnlWarningsContainer = new JPanel();
        pnlWarningsContainer2 = new JPanel();
        pnlOperator = new JPanel();
        pnlSIM = new Bitmap48PaintPanel();
        lblSIM = new JLabel();
        lblOperator = new JLabel();
        pnlSignalContainer = new JPanel();
        pnlSignal = new MyPanel();

        pnlExpiry = new JPanel();
        lblExpiry1 = new JLabel();
        lblExpiry2 = new JLabel();
        pnlDateTime = new JPanel();
        lblDateTime = new JLabel();
        pnlCredit = new JPanel();
        lblCredit1 = new JLabel();
        lblCredit2 = new JLabel();
        jPanel1 = new JPanel();
        lblBattery = new JLabel();
        lblMains = new JLabel();
        lblBusStatus = new JLabel();
        pnlMainboardFaults = new JPanel();
        pnlMainboardFaultsContainer = new JPanel();
        lblFirmwareVersionData = new JLabel();
        lblFirmwareVersion = new JLabel();
        lblNotConnected = new JLabel();

        // Preferred sizes of the window and scroll pane; the GroupLayout entries further down
        // still let each area grow.
        setPreferredSize(new Dimension(400, 600));

        jScrollPane1.setPreferredSize(new Dimension(402, 400));

        pnlContainer.setPreferredSize(new Dimension(400, 600));

        // Titles and texts come from the class bundle; NOI18N marks the key strings themselves as
        // not needing translation.
        pnlWarningsContainer.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.pnlWarningsContainer.border.title"))); // NOI18N

        // pnlWarningsContainer2 starts with a fixed 416 by 128 gap layout only; each setContent
        // variant replaces it with a BoxLayout when it fills the grid.
        GroupLayout pnlWarningsContainer2Layout = new GroupLayout(pnlWarningsContainer2);
        pnlWarningsContainer2.setLayout(pnlWarningsContainer2Layout);
        pnlWarningsContainer2Layout.setHorizontalGroup(
            pnlWarningsContainer2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 416, Short.MAX_VALUE)
        );
        pnlWarningsContainer2Layout.setVerticalGroup(
            pnlWarningsContainer2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 128, Short.MAX_VALUE)
        );

        GroupLayout pnlWarningsContainerLayout = new GroupLayout(pnlWarningsContainer);
        pnlWarningsContainer.setLayout(pnlWarningsContainerLayout);
        pnlWarningsContainerLayout.setHorizontalGroup(
            pnlWarningsContainerLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(pnlWarningsContainer2, -1, -1, Short.MAX_VALUE)
        );
        pnlWarningsContainerLayout.setVerticalGroup(
            pnlWarningsContainerLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(pnlWarningsContainer2, -1, -1, Short.MAX_VALUE)
        );

        pnlOperator.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.pnlOperator.border.title"))); // NOI18N

        // pnlSIM is kept at 50 by 50 pixels, both as its minimum size and through its own gap
        // layout.
        pnlSIM.setMinimumSize(new Dimension(50, 50));

        GroupLayout pnlSIMLayout = new GroupLayout(pnlSIM);
        pnlSIM.setLayout(pnlSIMLayout);
        pnlSIMLayout.setHorizontalGroup(
            pnlSIMLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        pnlSIMLayout.setVerticalGroup(
            pnlSIMLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        // The SIM label is drawn one point larger than its default font; the operator label below
        // is also bold.
        lblSIM.setFont(lblSIM.getFont().deriveFont(lblSIM.getFont().getSize()+1f));
        lblSIM.setHorizontalAlignment(SwingConstants.CENTER);
        lblSIM.setText(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.lblSIM.text")); // NOI18N

        lblOperator.setFont(lblOperator.getFont().deriveFont(lblOperator.getFont().getStyle() | Font.BOLD, lblOperator.getFont().getSize()+1));
        lblOperator.setHorizontalAlignment(SwingConstants.CENTER);
        lblOperator.setText(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.lblOperator.text")); // NOI18N

        GroupLayout pnlOperatorLayout = new GroupLayout(pnlOperator);
        pnlOperator.setLayout(pnlOperatorLayout);
        // In GroupLayout the size arguments -1 and -2 are DEFAULT_SIZE and PREFERRED_SIZE, so (-2,
        // -1, -2) pins pnlSIM to its preferred size, while the labels start at 94 pixels and may
        // grow to any width.
        pnlOperatorLayout.setHorizontalGroup(
            pnlOperatorLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlOperatorLayout.createSequentialGroup()
                .addComponent(pnlSIM, -2, -1, -2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pnlOperatorLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lblOperator, -1, 94, Short.MAX_VALUE)
                    .addComponent(lblSIM, -1, 94, Short.MAX_VALUE)))
        );
        pnlOperatorLayout.setVerticalGroup(
            pnlOperatorLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(pnlSIM, -2, -1, -2)
            .addGroup(Alignment.TRAILING, pnlOperatorLayout.createSequentialGroup()
                .addComponent(lblSIM, -1, 22, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(lblOperator, -2, 23, -2))
        );

        pnlSignalContainer.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.pnlSignalContainer.border.title"))); // NOI18N
        pnlSignalContainer.setPreferredSize(new Dimension(100, 96));

        // The 235 by 54 gap only gives pnlSignal a default size; MyPanel paints relative to
        // getWidth and getHeight, so its drawing follows whatever size the layout grants.
        GroupLayout pnlSignalLayout = new GroupLayout(pnlSignal);
        pnlSignal.setLayout(pnlSignalLayout);
        pnlSignalLayout.setHorizontalGroup(
            pnlSignalLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 235, Short.MAX_VALUE)
        );
        pnlSignalLayout.setVerticalGroup(
            pnlSignalLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 54, Short.MAX_VALUE)
        );

        GroupLayout pnlSignalContainerLayout = new GroupLayout(pnlSignalContainer);
        pnlSignalContainer.setLayout(pnlSignalContainerLayout);
        // The 222 by 58 gap and pnlSignal sit in a parallel group, so the container is at least
        // that large and pnlSignal fills it.
        pnlSignalContainerLayout.setHorizontalGroup(
            pnlSignalContainerLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 222, Short.MAX_VALUE)
            .addGroup(pnlSignalContainerLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(pnlSignal, -1, -1, Short.MAX_VALUE))
        );
        pnlSignalContainerLayout.setVerticalGroup(
            pnlSignalContainerLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 58, Short.MAX_VALUE)
            .addGroup(pnlSignalContainerLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(pnlSignal, -1, -1, Short.MAX_VALUE))
        );

        pnlExpiry.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.pnlExpiry.border.title"))); // NOI18N
        pnlExpiry.setPreferredSize(new Dimension(100, 96));

        lblExpiry1.setText(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.lblExpiry1.text")); // NOI18N

        lblExpiry2.setText(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.lblExpiry2.text")); // NOI18N

        GroupLayout pnlExpiryLayout = new GroupLayout(pnlExpiry);
        pnlExpiry.setLayout(pnlExpiryLayout);
        // Both expiry labels share one column between container gaps and stack vertically, so
        // hiding one leaves the other in place.
        pnlExpiryLayout.setHorizontalGroup(
            pnlExpiryLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlExpiryLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlExpiryLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lblExpiry1, -1, 202, Short.MAX_VALUE)
                    .addComponent(lblExpiry2, Alignment.TRAILING, -1, 202, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlExpiryLayout.setVerticalGroup(
            pnlExpiryLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlExpiryLayout.createSequentialGroup()
                .addComponent(lblExpiry1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(lblExpiry2))
        );

        pnlDateTime.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.pnlDateTime.border.title"))); // NOI18N

        lblDateTime.setFont(lblDateTime.getFont().deriveFont(lblDateTime.getFont().getStyle() | Font.BOLD));
        lblDateTime.setHorizontalAlignment(SwingConstants.CENTER);
        lblDateTime.setText(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.lblDateTime.text")); // NOI18N

        GroupLayout pnlDateTimeLayout = new GroupLayout(pnlDateTime);
        pnlDateTime.setLayout(pnlDateTimeLayout);
        pnlDateTimeLayout.setHorizontalGroup(
            pnlDateTimeLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlDateTimeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblDateTime, -1, 396, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlDateTimeLayout.setVerticalGroup(
            pnlDateTimeLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(lblDateTime, -1, 21, Short.MAX_VALUE)
        );

        pnlCredit.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.pnlCredit.border.title_1"))); // NOI18N

        lblCredit1.setText(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.lblCredit1.text")); // NOI18N

        lblCredit2.setText(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.lblCredit2.text")); // NOI18N

        GroupLayout pnlCreditLayout = new GroupLayout(pnlCredit);
        pnlCredit.setLayout(pnlCreditLayout);
        // The credit labels stack top to bottom; the trailing container gap of up to 39 pixels
        // absorbs extra height.
        pnlCreditLayout.setHorizontalGroup(
            pnlCreditLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(lblCredit1, -1, 148, Short.MAX_VALUE)
            .addComponent(lblCredit2, -1, 148, Short.MAX_VALUE)
        );
        pnlCreditLayout.setVerticalGroup(
            pnlCreditLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlCreditLayout.createSequentialGroup()
                .addComponent(lblCredit1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(lblCredit2)
                .addContainerGap(39, Short.MAX_VALUE))
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.jPanel1.border.title_1"))); // NOI18N

        lblBattery.setText(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.lblBattery.text")); // NOI18N

        lblMains.setText(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.lblMains.text")); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Battery and mains readings sit side by side with a fixed 18 pixel gap and are baseline
        // aligned vertically.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(lblBattery, -1, 183, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(lblMains, -1, 215, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(lblBattery)
                    .addComponent(lblMains))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        lblBusStatus.setFont(lblBusStatus.getFont().deriveFont(lblBusStatus.getFont().getStyle() | Font.BOLD));
        lblBusStatus.setHorizontalAlignment(SwingConstants.CENTER);
        lblBusStatus.setText(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.lblBusStatus.text")); // NOI18N

        pnlMainboardFaults.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.pnlMainboardFaults.border.title"))); // NOI18N

        // Placeholder of 416 by 96 for the faults grid; setContent1_5 replaces this layout with a
        // BoxLayout.
        GroupLayout pnlMainboardFaultsContainerLayout = new GroupLayout(pnlMainboardFaultsContainer);
        pnlMainboardFaultsContainer.setLayout(pnlMainboardFaultsContainerLayout);
        pnlMainboardFaultsContainerLayout.setHorizontalGroup(
            pnlMainboardFaultsContainerLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 416, Short.MAX_VALUE)
        );
        pnlMainboardFaultsContainerLayout.setVerticalGroup(
            pnlMainboardFaultsContainerLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        GroupLayout pnlMainboardFaultsLayout = new GroupLayout(pnlMainboardFaults);
        pnlMainboardFaults.setLayout(pnlMainboardFaultsLayout);
        pnlMainboardFaultsLayout.setHorizontalGroup(
            pnlMainboardFaultsLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(pnlMainboardFaultsContainer, -1, -1, Short.MAX_VALUE)
        );
        pnlMainboardFaultsLayout.setVerticalGroup(
            pnlMainboardFaultsLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(pnlMainboardFaultsContainer, -1, -1, Short.MAX_VALUE)
        );

        // The build number starts as "0" and is replaced only by setContent1_5 on release 8.
        lblFirmwareVersionData.setFont(lblFirmwareVersionData.getFont().deriveFont(lblFirmwareVersionData.getFont().getStyle() | Font.BOLD));
        lblFirmwareVersionData.setHorizontalAlignment(SwingConstants.LEFT);
        lblFirmwareVersionData.setText("0");

        lblFirmwareVersion.setText(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.lblFirmwareVersion.text")); // NOI18N

        // Each row spans the full width; operator and signal, and credit and expiry, share a row
        // with the right item starting at 234 pixels.
        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(pnlWarningsContainer, -1, -1, Short.MAX_VALUE)
            .addGroup(pnlContainerLayout.createSequentialGroup()
                .addComponent(pnlOperator, -1, -1, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlSignalContainer, -1, 234, Short.MAX_VALUE))
            .addComponent(pnlDateTime, -1, -1, Short.MAX_VALUE)
            .addGroup(pnlContainerLayout.createSequentialGroup()
                .addComponent(pnlCredit, -1, -1, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlExpiry, -1, 234, Short.MAX_VALUE))
            .addComponent(jPanel1, -1, -1, Short.MAX_VALUE)
            .addComponent(lblBusStatus, -1, 428, Short.MAX_VALUE)
            .addComponent(pnlMainboardFaults, -1, -1, Short.MAX_VALUE)
            .addGroup(pnlContainerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblFirmwareVersion)
                .addGap(18, 18, 18)
                .addComponent(lblFirmwareVersionData, -1, -1, Short.MAX_VALUE)
                .addGap(139, 139, 139))
        );
        // Vertical order: warnings, operator and signal, clock, credit and expiry, battery and
        // mains, bus status, firmware build, faults. Only the faults group takes the leftover
        // height without limit.
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlContainerLayout.createSequentialGroup()
                .addComponent(pnlWarningsContainer, -2, -1, -2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pnlContainerLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(pnlOperator, -2, -1, -2)
                    .addComponent(pnlSignalContainer, -2, 81, -2))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlDateTime, -2, -1, -2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pnlContainerLayout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(pnlCredit, -1, -1, Short.MAX_VALUE)
                    .addComponent(pnlExpiry, -1, 68, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel1, -2, -1, -2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(lblBusStatus, -2, 21, -2)
                .addGap(13, 13, 13)
                .addGroup(pnlContainerLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(lblFirmwareVersion)
                    .addComponent(lblFirmwareVersionData, -1, -1, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(pnlMainboardFaults, -1, -1, Short.MAX_VALUE))
        );

        // All status groups scroll together inside jScrollPane1, while lblNotConnected stays
        // outside it.
        jScrollPane1.setViewportView(pnlContainer);

        // The disconnection label is bold, two points larger and dark red, so it stands out above
        // the scroll pane.
        lblNotConnected.setFont(lblNotConnected.getFont().deriveFont(lblNotConnected.getFont().getStyle() | Font.BOLD, lblNotConnected.getFont().getSize()+2));
        lblNotConnected.setForeground(new Color(204, 51, 0));
        lblNotConnected.setHorizontalAlignment(SwingConstants.CENTER);
        lblNotConnected.setText(NbBundle.getMessage(RealtimePanel.class, "RealtimePanel.lblNotConnected.text")); // NOI18N

        // Root layout: a 42 pixel slot for lblNotConnected above the scroll pane, which takes the
        // rest of the height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, Alignment.TRAILING, -1, 430, Short.MAX_VALUE)
                    .addComponent(lblNotConnected, -1, 430, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblNotConnected, -2, 42, -2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, -1, 656, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
    private static int counter = 0;

    /**
     * PERSISTENCE_NEVER keeps the window system from saving this window and reopening it in a
     * later session.
     */
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }
    // Variables declaration//GEN-BEGIN:variables
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JLabel lblBattery;
    private JLabel lblBusStatus;
    private JLabel lblCredit1;
    private JLabel lblCredit2;
    private JLabel lblDateTime;
    private JLabel lblExpiry1;
    private JLabel lblExpiry2;
    private JLabel lblFirmwareVersion;
    private JLabel lblFirmwareVersionData;
    private JLabel lblMains;
    private JLabel lblNotConnected;
    private JLabel lblOperator;
    private JLabel lblSIM;
    private JPanel pnlContainer;
    private JPanel pnlCredit;
    private JPanel pnlDateTime;
    private JPanel pnlExpiry;
    private JPanel pnlMainboardFaults;
    private JPanel pnlMainboardFaultsContainer;
    private JPanel pnlOperator;
    private JPanel pnlSIM;
    private JPanel pnlSignal;
    private JPanel pnlSignalContainer;
    private JPanel pnlWarningsContainer;
    private JPanel pnlWarningsContainer2;
    // End of variables declaration//GEN-END:variables

    private void setContent1_4() {
        // Builds the release 6 warning grid: 15 cells, one per bit 0 to 14, each reading both the
        // live and the memorized warning subsections.
        Bit16SubSection opts = (Bit16SubSection) _activeLares.getLaresRuntimeWarnings().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_WARNINGS_WARNINGS);
        Bit16SubSection opts2 = (Bit16SubSection) _activeLares.getLaresRuntimeWarningsMemory().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_WARNINGS_WARNINGS);

        // Bit 10 takes the fixed caption Lares.SUB_LARES_WARNINGS_WARNINGS_B10_2 instead of the
        // subsection's own caption; the other 14 come from getBitCaption.
        String captions[] = {opts.getBitCaption(0),
            opts.getBitCaption(1),
            opts.getBitCaption(2),
            opts.getBitCaption(3),
            opts.getBitCaption(4),
            opts.getBitCaption(5),
            opts.getBitCaption(6),
            opts.getBitCaption(7),
            opts.getBitCaption(8),
            opts.getBitCaption(9),
            Lares.SUB_LARES_WARNINGS_WARNINGS_B10_2,
            opts.getBitCaption(11),
            opts.getBitCaption(12),
            opts.getBitCaption(13),
            opts.getBitCaption(14),};


        // Cells from a previous build are unregistered as property listeners on this panel and
        // removed before rebuilding.
        removeCellListeners(pnlWarningsContainer2);
        // removeAll must follow removeCellListeners: once the old cells are detached they no
        // longer descend from the container and could not be found.
        pnlWarningsContainer2.removeAll();

        // Replaces the generated gap layout with a vertical box holding one inner panel.
        BoxLayout globalLayout = new BoxLayout(pnlWarningsContainer2, BoxLayout.PAGE_AXIS);
        pnlWarningsContainer2.setLayout(globalLayout);
        JPanel pnlWarns = new JPanel();
        BoxLayout warnsLayout = new BoxLayout(pnlWarns, BoxLayout.PAGE_AXIS);
        pnlWarns.setLayout(warnsLayout);
        JPanel warnContainer = new JPanel();
        int panelCount = captions.length;
        // Integer division sets the height: 15 captions give 15 / 4 = 3, times 32 = 96 pixels.
        warnContainer.setPreferredSize(new Dimension(400, (panelCount / 4) * 32));
        // Zero rows with four columns lets GridLayout add as many rows as the cells need, filling
        // left to right.
        GridLayout layout = new GridLayout(0, 4);

        warnContainer.setLayout(layout);
        for (int i = 0; i < panelCount; i++) {
            // Both subsections are fetched again in each iteration through the same calls used for
            // opts and opts2.
            Bit16SubSection runtimeWarning = (Bit16SubSection) _activeLares.getLaresRuntimeWarnings().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_WARNINGS_WARNINGS);
            Bit16SubSection memoryWarning = (Bit16SubSection) _activeLares.getLaresRuntimeWarningsMemory().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_WARNINGS_WARNINGS);
            RTWarningPanel1_4 cmp = new RTWarningPanel1_4(runtimeWarning, memoryWarning, i, captions[i]);

            // Registering each cell on this panel is what delivers the "RTBroadcast" event from
            // propertyChange to it; removeCellListeners drops these registrations on the next
            // rebuild.
            this.addPropertyChangeListener(cmp);
            warnContainer.add(cmp);

        }
        pnlWarns.add(warnContainer);
        pnlWarningsContainer2.add(pnlWarns);

    }

    /**
     * Used for releases 7 and 8. It fills the faults grid with eight cells, rebuilds the 13 cell
     * warning grid, then shows or hides the firmware build.
     */
    private void setContent1_5() {
        Bit16SubSection opts = (Bit16SubSection) _activeLares.getLaresRuntimeWarnings().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_WARNINGS_WARNINGS);
        Bit16SubSection opts2 = (Bit16SubSection) _activeLares.getLaresRuntimeWarningsMemory().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_WARNINGS_WARNINGS);
        // All eight fault cells share this one bus fault subsection, each with its own position 0
        // to 7.
        Bit8SubSection opts3 = (Bit8SubSection) _activeLares.getBusRealtimeFaults().getSectionAtIndex(0).getSubSection(Lares.SUB_RT_BUS_FAULTS_BITS);

        String captions[] = {opts.getBitCaption(0),
            opts.getBitCaption(1),
            opts.getBitCaption(2),
            opts.getBitCaption(3),
            opts.getBitCaption(4),
            opts.getBitCaption(5),
            opts.getBitCaption(6),
            opts.getBitCaption(7),
            opts.getBitCaption(8),
            opts.getBitCaption(9),
            Lares.SUB_LARES_WARNINGS_WARNINGS_B10_2,
            opts.getBitCaption(11),
            opts.getBitCaption(12)
        };
        // The caption order matches the cell index passed to each fault cell, so reordering this
        // array changes which caption goes with which index.
        String captions2[] = {Lares.SUB_OPTIONS_WARNING_B1,
            Lares.SUB_OPTIONS_WARNING_B0,
            Lares.SUB_OPTIONS_WARNING_B2,
            Lares.SUB_LARES_WARNINGS_WARNINGS_B13,
            Lares.SUB_LARES_WARNINGS_WARNINGS_B15,
            Lares.SUB_OPTIONS_WARNING_B7,
            Lares.SUB_OPTIONS_WARNING_B8,
            Lares.SUB_OPTIONS_WARNING_B9,
        };


        //qui vanno i bit B13 e B15 di RT_LARES_WARNINGS_WARNINGS e i bit 1,0,2,7,8,9 di RT_OPTIONS_WARNING

        removeCellListeners(pnlMainboardFaultsContainer);
        // Same ordering as for the warnings grid: cell listeners are dropped before the children
        // are removed.
        pnlMainboardFaultsContainer.removeAll();

        BoxLayout pnlglobalLayout = new BoxLayout(pnlMainboardFaultsContainer, BoxLayout.PAGE_AXIS);
        pnlMainboardFaultsContainer.setLayout(pnlglobalLayout);
        JPanel pnlFaults = new JPanel();
        BoxLayout pnlLayout = new BoxLayout(pnlFaults, BoxLayout.PAGE_AXIS);
        pnlFaults.setLayout(pnlLayout);
        JPanel faultsContainer = new JPanel();
        int panelCount = captions2.length;
        // Eight captions give 8 / 4 = 2 rows of 32, so 64 pixels.
        faultsContainer.setPreferredSize(new Dimension(400, (panelCount / 4) * 32));
        GridLayout pnllayout = new GridLayout(0, 4);

        faultsContainer.setLayout(pnllayout);
        for (int i = 0; i < panelCount; i++) {
            // Each fault cell gets the shared bus fault subsection, its position i and the caption
            // at i.
            RTWarningOnlyPanel1_5 cmp = new RTWarningOnlyPanel1_5(opts3, i, captions2[i]);

            this.addPropertyChangeListener(cmp);
            faultsContainer.add(cmp);

        }
        pnlFaults.add(faultsContainer);
        pnlMainboardFaultsContainer.add(pnlFaults);


        // The warning grid rebuilt here matches setContent1_4 except for the caption list.
        removeCellListeners(pnlWarningsContainer2);
        pnlWarningsContainer2.removeAll();

        BoxLayout globalLayout = new BoxLayout(pnlWarningsContainer2, BoxLayout.PAGE_AXIS);
        pnlWarningsContainer2.setLayout(globalLayout);
        JPanel pnlWarns = new JPanel();
        BoxLayout warnsLayout = new BoxLayout(pnlWarns, BoxLayout.PAGE_AXIS);
        pnlWarns.setLayout(warnsLayout);
        JPanel warnContainer = new JPanel();
        panelCount = captions.length;
        // 13 captions give 13 / 4 = 3, times 32 = 96 pixels.
        warnContainer.setPreferredSize(new Dimension(400, (panelCount / 4) * 32));
        GridLayout layout = new GridLayout(0, 4);

        warnContainer.setLayout(layout);
        for (int i = 0; i < panelCount; i++) {
            Bit16SubSection runtimeWarning = (Bit16SubSection) _activeLares.getLaresRuntimeWarnings().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_WARNINGS_WARNINGS);
            Bit16SubSection memoryWarning = (Bit16SubSection) _activeLares.getLaresRuntimeWarningsMemory().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_WARNINGS_WARNINGS);
            RTWarningPanel1_4 cmp = new RTWarningPanel1_4(runtimeWarning, memoryWarning, i, captions[i]);

            this.addPropertyChangeListener(cmp);
            warnContainer.add(cmp);

        }
        pnlWarns.add(warnContainer);
        pnlWarningsContainer2.add(pnlWarns);
        
        
        // Only release 8 shows the build number; any other release reaching this method hides both
        // firmware labels.
        if (_activeLares.parseRelease(_activeLares.getVersion()) == 8) {
            // rappresento la versione del FW
            FirmwareLares16 fw = Lookup.getDefault().lookup(FirmwareLares16.class);

            // Only the low 16 bits of the device's "Build" value are kept; a value of 0x0003012C
            // becomes 0x012C, that is 300.
            int ta = (((Integer) ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue()) & 0x0000FFFF);
            lblFirmwareVersionData.setText(String.valueOf(ta));
            // A build below the one reported by the FirmwareLares16 found in the default lookup is
            // shown in red, any other in black.
            if (ta < fw.getBuildVersion()) {
                lblFirmwareVersionData.setForeground(Color.red);
            } else {
                lblFirmwareVersionData.setForeground(Color.black);
            }
        } else {
            // Once hidden here, the firmware labels are not made visible again by any code in this
            // class.
            lblFirmwareVersion.setVisible(false);
            lblFirmwareVersionData.setVisible(false);
        }
        
    }

    /**
     * Builds the release 5 warning grid: 11 cells for bits 0 to 10, each with only the live
     * warning subsection, all with their own bit captions.
     */
    private void setContent1_3() {
        Bit16SubSection opts = (Bit16SubSection) _activeLares.getLaresRuntimeWarnings().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_WARNINGS_WARNINGS);
        String captions[] = {opts.getBitCaption(0),
            opts.getBitCaption(1),
            opts.getBitCaption(2),
            opts.getBitCaption(3),
            opts.getBitCaption(4),
            opts.getBitCaption(5),
            opts.getBitCaption(6),
            opts.getBitCaption(7),
            opts.getBitCaption(8),
            opts.getBitCaption(9),
            opts.getBitCaption(10)
        };

        removeCellListeners(pnlWarningsContainer2);
        pnlWarningsContainer2.removeAll();

        BoxLayout globalLayout = new BoxLayout(pnlWarningsContainer2, BoxLayout.PAGE_AXIS);
        pnlWarningsContainer2.setLayout(globalLayout);
        JPanel pnlWarns = new JPanel();
        BoxLayout warnsLayout = new BoxLayout(pnlWarns, BoxLayout.PAGE_AXIS);
        pnlWarns.setLayout(warnsLayout);
        JPanel warnContainer = new JPanel();
        int panelCount = captions.length;
        // 11 captions give 11 / 4 = 2, times 32 = 64 pixels.
        warnContainer.setPreferredSize(new Dimension(400, (panelCount / 4) * 32));
        GridLayout layout = new GridLayout(0, 4);

        warnContainer.setLayout(layout);
        for (int i = 0; i < panelCount; i++) {
            Bit16SubSection runtimeWarning = (Bit16SubSection) _activeLares.getLaresRuntimeWarnings().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_WARNINGS_WARNINGS);
            // RTWarningPanel takes only the live subsection, unlike RTWarningPanel1_4, which also
            // takes the memorized one.
            RTWarningPanel cmp = new RTWarningPanel(runtimeWarning, i, captions[i]);

            this.addPropertyChangeListener(cmp);
            warnContainer.add(cmp);

        }
        pnlWarns.add(warnContainer);
        pnlWarningsContainer2.add(pnlWarns);
    }

    /**
     * Removes every listener of this panel that is a Component lying inside container; other
     * listeners, including the panel itself, stay registered.
     */
    private void removeCellListeners(JPanel container) {
        for (PropertyChangeListener l : getPropertyChangeListeners()) {
            // isDescendingFrom is also true when the listener is container itself.
            // getPropertyChangeListeners returns an array, so removing entries inside the loop is
            // fine.
            if (l instanceof Component && SwingUtilities.isDescendingFrom((Component) l, container)) {
                removePropertyChangeListener(l);
            }
        }
    }

    /**
     * Picks the builder from the parsed release: 5 gives setContent1_3, 6 gives setContent1_4, 7
     * and 8 give setContent1_5; any other value leaves the current grids untouched. The version is
     * parsed again for each test.
     */
    private void setContent() {
        if (_activeLares.parseRelease( _activeLares.getVersion()) == 5) {
            setContent1_3();
        }
        
        if (_activeLares.parseRelease( _activeLares.getVersion()) == 6) {
            setContent1_4();
        }
        
        if (_activeLares.parseRelease( _activeLares.getVersion()) == 7) {
            setContent1_5();
        }
        
        if (_activeLares.parseRelease( _activeLares.getVersion()) == 8) {
            setContent1_5();
        }

    }

    /**
     * Handles events by name; several branches can match independently, but each name only ever
     * matches one branch.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // controllo che l'evento riguardi il customer attivo
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            // Only a customer with the same id replaces the held one; the window title keeps the
            // old name until a "RefreshCustomer" event.
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            // Rebuilds the title and the grids from the currently held customer and device.
            resetCaptions(_activeCust, _activeLares);
        }
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            Lares confronto = (Lares) evt.getNewValue();
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) {
                // The replaced device is not reflected in theLookup or the
                // ProgrammingWizardProvider cookie, which keep the instance set earlier.
                _activeLares = (Lares) evt.getNewValue();
            }
        }

        
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            // Rebuilds the grids, which also drops the old cells' registrations.
            setContent();
        }
        

        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // The old value 0 and new value 1 always differ, so the event is delivered every time.
            // Every cell gets it, and so does the panel, where no branch matches that name.
            firePropertyChange("RTBroadcast", 0, 1);
            // Label refresh runs after the cells have been notified and is queued on the event
            // thread.
            elaborateRealtime();
        }

        if ("RTError".equals(evt.getPropertyName())) {
            // A Boolean.TRUE new value counts one more error; any other value resets the count to
            // zero.
            if (evt.getNewValue() == Boolean.TRUE) {
                errorCounter++;
            } else {
                errorCounter = 0;
            }
            // The warning label is shown as soon as errorCounter reaches 1 and hidden once a
            // non-TRUE "RTError" resets it.
            _activeLares.getRuntime().manageConnectionLabel(lblNotConnected, errorCounter >= 1);
        }
    }
    /**
     * Consecutive "RTError" events carrying TRUE; reset to zero by any other "RTError" value.
     */
    private int errorCounter = 0;

    /**
     * Unregisters the panel from its own events, so fires on it no longer reach propertyChange.
     */
    public void killReferences() {
        removePropertyChangeListener(this);
        getListeners(EventListener.class);
        System.out.println("");


    }

    /**
     * Queues a refresh of every status label from the device runtime, timestamp and subsections;
     * the values are read when the task runs, not when it is queued.
     */
    protected void elaborateRealtime() {

        // invokeLater keeps every Swing update on the event dispatch thread, whichever thread sent
        // "ProtocolAction".
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // A signal value of 99 selects the "RT_NO_CARRIER" tooltip; any other value is
                // shown out of 31.
                if ((Integer) _activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_RUNTIME_SIGNAL).getValue() == 99) {
                    pnlSignalContainer.setToolTipText(res.getString("RT_NO_CARRIER"));
                } else {
                    // A signal of 20 gives the "RT_SIGNAL" text followed by "20/31 ".
                    pnlSignalContainer.setToolTipText(res.getString("RT_SIGNAL") + _activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_RUNTIME_SIGNAL).toString() + "/31" + " ");
                }



                // An empty operator string hides both the operator and signal groups; any other
                // string shows them.
                if (((StringSubSection) _activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_RUNTIME_OPERATORE)).toString().isEmpty()) {
                    pnlOperator.setVisible(false);
                    pnlSignalContainer.setVisible(false);
                } else {
                    pnlOperator.setVisible(true);
                    pnlSignalContainer.setVisible(true);
                }

                lblSIM.setText(res.getString("RT_SIM1") + ((StringSubSection) _activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_RUNTIME_OPERATORE)).toString());

                // These defaults are replaced before any use, since the formatter is only used in
                // the non-zero branch.
                Date d = new Date(0);
                DateFormat df = DateFormat.getDateTimeInstance();

                // A zero timestamp hides the clock group. Otherwise the value is taken as seconds,
                // multiplied by 1000 for Date and formatted in GMT, so 60 becomes 60000
                // milliseconds.
                if (((Long) _activeLares.getTimestamp().getSectionAtIndex(0).getSubSection(0).getValue()) != 0) {
                    d = new Date(Long.valueOf(((Long) _activeLares.getTimestamp().getSectionAtIndex(0).getSubSection(0).getValue())*1000));
                    df = DateFormat.getDateTimeInstance();
                    df.setTimeZone(TimeZone.getTimeZone("GMT"));

                    lblDateTime.setText(df.format(d));
                    pnlDateTime.setVisible(true);
                } else {
                    pnlDateTime.setVisible(false);
                }

                // Expiry values use the same scaling: seconds times 1000, shown as a short GMT
                // date; zero hides the label.
                long ex = Long.valueOf((Long) _activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_RUNTIME_EXPIRY_1).getValue())*1000;


                if (ex != 0) {
                    d = new Date(ex);
                    df = DateFormat.getDateInstance(DateFormat.SHORT);
                    df.setTimeZone(TimeZone.getTimeZone("GMT"));
                    // The "CPT_SimExpiry" pattern gets "1" or "2" as its argument and the
                    // formatted date is appended.
                    lblExpiry1.setText(NbBundle.getMessage(RealtimePanel.class, "CPT_SimExpiry", "1")+df.format(d));
                    lblExpiry1.setVisible(true);
                } else {
                    lblExpiry1.setVisible(false);
                }

                ex = Long.valueOf((Long) _activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_RUNTIME_EXPIRY_2).getValue())*1000;
                if (ex != 0) {
                    d = new Date(ex);
                    df = DateFormat.getDateInstance(DateFormat.SHORT);
                    df.setTimeZone(TimeZone.getTimeZone("GMT"));
                    lblExpiry2.setText(NbBundle.getMessage(RealtimePanel.class, "CPT_SimExpiry", "2")+df.format(d));
                    lblExpiry2.setVisible(true);
                } else {
                    lblExpiry2.setVisible(false);
                }

                // The credit value must be a Long, because the cast would throw a
                // ClassCastException on any other type.
                long who = (Long) _activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_RUNTIME_CREDIT_1).getValue();

                // 0xFFFFFFFF is an int literal equal to -1; widened to long it is -1L, so the AND
                // keeps all 64 bits and ex equals who. Only a stored value of -1 hides the label.
                ex = who & 0xFFFFFFFF;
                if (ex != -1) {

                    lblCredit1.setVisible(true);

                    lblCredit1.setText(NbBundle.getMessage(RealtimePanel.class, "CPT_SimCredit", "1")+" "+String.valueOf(ex));
                } else {

                    lblCredit1.setVisible(false);
                }

                // The second credit follows the same rule: the AND with -1L leaves the value as
                // read, and -1 hides the label.
                ex = (Long) _activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_RUNTIME_CREDIT_2).getValue();
                ex &= 0xFFFFFFFF;


                if (ex != -1) {
                    lblCredit2.setVisible(true);

                    lblCredit2.setText(NbBundle.getMessage(RealtimePanel.class, "CPT_SimCredit", "2")+" "+String.valueOf(ex));


                } else {
                    lblCredit2.setVisible(false);

                }

                // Each group stays visible while at least one of its labels is; this must run
                // after both pairs of labels have been updated.
                pnlCredit.setVisible(lblCredit1.isVisible() || lblCredit2.isVisible());
                pnlExpiry.setVisible(lblExpiry1.isVisible() || lblExpiry2.isVisible());


                // Both raw readings are divided by 4145.73; a raw value of 55000 gives about
                // 13.266, shown as "13.27" by the "#0.00" format.
                float battery = ((Integer) _activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_RUNTIME_BATTERY).getValue()) / 4145.73f;
                float mains = ((Integer) _activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_RUNTIME_MAINS).getValue()) / 4145.73f;

                // "#0.00" always prints two decimals and at least one integer digit, so 0.5 prints
                // as "0.50".
                NumberFormat nf = new DecimalFormat("#0.00");
                lblBattery.setText(NbBundle.getMessage(RealtimePanel.class, "RT_Battery", nf.format(battery)));
                lblMains.setText(NbBundle.getMessage(RealtimePanel.class, "RT_Mains", nf.format(mains)));

                // Repaint makes MyPanel redraw the signal bar from the new value.
                pnlSignalContainer.repaint();

                // The message keys are read from the bundle of LaresRuntime, not of this class.
                switch ((Integer) _activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection("BUS_STATUS").getValue()) {
                    case _STATO_BUS_RESET:
                        lblBusStatus.setText(NbBundle.getMessage(LaresRuntime.class, "INIZIALIZZAZIONE-Reset"));
                        break;
                    case _STATO_BUS_INDIRIZZAMENTO:
                        lblBusStatus.setText(NbBundle.getMessage(LaresRuntime.class, "INIZIALIZZAZIONE-Indirizzamentoperiferiche"));
                        break;
                    case _STATO_BUS_SELEZIONE_LINGUA:
                        lblBusStatus.setText(NbBundle.getMessage(LaresRuntime.class, "INIZIALIZZAZIONE-Selezionelingua"));
                        break;
                    case _STATO_BUS_TRASFERIMENTO_LINGUA:
                        lblBusStatus.setText(NbBundle.getMessage(LaresRuntime.class, "INIZIALIZZAZIONE-Trasferimentolingue"));
                        break;
                    case _STATO_BUS_PROGRAMMAZIONE_GEMINO:
                        lblBusStatus.setText(NbBundle.getMessage(LaresRuntime.class, "INIZIALIZZAZIONE-Programmazionegemino"));
                        break;
                    case _STATO_BUS_PROGRAMMAZIONE_PONTIS:
                        lblBusStatus.setText(NbBundle.getMessage(LaresRuntime.class, "INIZIALIZZAZIONE-Programmazionepontis"));
                        break;
                    case _STATO_BUS_TRASFERIMENTO_MESS_VOCALI:
                        lblBusStatus.setText(NbBundle.getMessage(LaresRuntime.class, "INIZIALIZZAZIONE-Trasferimentomessaggivocali"));
                        break;
                    case _STATO_BUS_FUNZIONANTE:
                        lblBusStatus.setText(NbBundle.getMessage(LaresRuntime.class, "Busfunzionante"));
                        break;
                    case _STATO_BUS_AGGIORNAMENTO_FW_PERIF:
                        lblBusStatus.setText(NbBundle.getMessage(LaresRuntime.class, "Aggiornamentofirmwareperiferiche"));
                        break;
                    // Codes outside 0 to 8 show the "STATONONGESTITO" message.
                    default: {
                        lblBusStatus.setText(NbBundle.getMessage(LaresRuntime.class, "STATONONGESTITO"));
                    }
                    break;
                }
            }
        });
    }

    /**
     * Does nothing when componentOpened returned early, so a window opened without serial devices
     * releases no start request.
     */
    @Override
    protected void componentClosed() {
        if (!startRequested) {
            return;
        }
        startRequested = false;
        // Releases the start request registered in componentOpened with the same panel and mode.
        _activeLares.getRuntime().decStartRequests(this, LaresRuntime.REALTIME_MODE.PANEL_REALTIME);
        // Drops the listener kept in CustomerManager._alreadyOpen under this device's id, the one
        // added in componentOpened.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        // With no serial devices present, the panel opens without requesting realtime data or
        // building content, so componentClosed then undoes nothing.
        if (ConnectedSerialDevices.noDevicesConnected()) {
            NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
            DialogDisplayer.getDefault().notifyLater(nd);
            return;
        }
        // Registers this window's start request for realtime data with the device runtime;
        // componentClosed releases it.
        _activeLares.getRuntime().incStartRequests(this, LaresRuntime.REALTIME_MODE.PANEL_REALTIME);
        startRequested = true;
        // Adds the listener kept in CustomerManager._alreadyOpen for this device, so it also
        // receives this panel's events, "RTBroadcast" among them.
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        // Builds the grids again, so a window reopened after being closed starts from fresh cells.
        setContent();
    }

    /**
     * Leaf node whose cookie set supplies the device to programming wizards and to the send and
     * load actions. As an inner class it reads _activeLares from the panel at call time.
     */
    private class DummyNode extends AbstractNode {

        private RealtimePanel _parent;

        public DummyNode(RealtimePanel theParent) {
            // Children.LEAF gives the node no children.
            super(Children.LEAF);
            _parent = theParent;
            // Called with true, so the CommunicationAble cookies are not touched at construction.
            fire(true);
        }

        /**
         * CookieSet.assign replaces every cookie of the given class with the array passed; with
         * false the CommunicationAble cookies are cleared through an empty array.
         */
        public void fire(boolean canDelete) {
            if (!canDelete) {
                // An empty array removes any CommunicationAble cookie from the node.
                getCookieSet().assign(CommunicationAble.class, new CommunicationAble[0]);

            }

            // The ProgrammingWizardProvider cookie holds the device instance held when fire runs.
            getCookieSet().assign(ProgrammingWizardProvider.class, new ProgrammingWizardProvider[]{
                        _activeLares
                    });


            // The anonymous DeviceCommunicationAble forwards both calls to whichever device the
            // panel holds when they are made.
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble[]{
                        new DeviceCommunicationAble() {

                            public void ProgramDevice(boolean toFile) {
                                // Sends all data for the device, with the panel as owner and
                                // toFile passed through.
                                _activeLares.performSendAllAction(_parent, toFile);
                            }

                            public void EnrollDevice() {
                                // Loads all data from the device, with the panel as owner and the
                                // flag fixed to true.
                                _activeLares.performLoadAllAction(_parent, true);
                            }
                        }
                    });




        }
    }

    /**
     * Paints the signal bar: a red antenna when the device reports 99, otherwise the antenna plus
     * part of the signal image scaled to the reading.
     */
    private class MyPanel extends JPanel {

        private Image _img = null;
        private Image antenna_ok = null;
        private Image antenna_ko = null;

        public MyPanel() {
            // Both antenna images are loaded once per panel; only _img can be changed later.
            antenna_ok = KseniaGraphicProvider.getDefault().loadImage("mobile_net_ok48.png");
            antenna_ko = KseniaGraphicProvider.getDefault().loadImage("mobile_net_close48.png");
        }

        /**
         * Until an image is set, paint draws only the standard panel background.
         */
        public void setImage(Image img) {
            _img = img;

        }

        /**
         * Drawing happens after super.paint, so the images sit on top of the normal background and
         * any children.
         */
        @Override
        public void paint(Graphics g) {
            super.paint(g);

            if (_img != null) {
                ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
                // A signal of 99 shows only antenna_ko.
                if ((Integer) _activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_RUNTIME_SIGNAL).getValue() == 99) {
                    g.drawImage(antenna_ko, 0, 0, null);
                } else {
                    // The value is parsed from its string form, so any numeric type stored in the
                    // subsection works.
                    float val = Float.parseFloat(_activeLares.getLaresRuntime().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_RUNTIME_SIGNAL).getValue().toString());
                    // 100 / 31 maps the 0 to 31 range onto 0 to 100: a reading of 15 gives a scale
                    // of about 48.39.
                    float div = 100 / 31f;
                    float scale = val * div;
                    int ber = Integer.valueOf(0);
                    // With ber at 0 the divisor is 1, so the scale is unchanged.
                    scale = (float) (scale / (1 + (ber * 0.2)));
                    g.drawImage(antenna_ok, 0, 0, null);
                    // The destination spans from 0 to round(width * scale / 100), and the source
                    // from x 48 to round(imageWidth * scale / 100). With a width of 235 and a
                    // scale of 48.39 the drawn part is 114 pixels wide.
                    g.drawImage(_img, 0, 0, Math.round((getWidth() * scale) / 100f), getHeight(), 48, 0, Math.round((_img.getWidth(null) * scale) / 100f), _img.getHeight(null), null);
                }
            }
        }
    }
}
