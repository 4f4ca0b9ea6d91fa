/*
 * Shows a realtime view of one control unit's peripherals as a NetBeans window, grouped into
 * titled sections of status panels that are rebuilt whenever a protocol action or a global refresh
 * event arrives. Opening the window asks the unit's runtime for two realtime modes and then builds
 * the content; closing hands those requests back, but only if opening made them. Coordination runs
 * through property-change events: the window listens to itself and to the device, rebroadcasts a
 * realtime pulse to the peripheral panels it registered, and passes an error state from error
 * events to the runtime for the not-connected banner. A hidden node in the window's lookup exposes
 * send and load actions for the same device.
 */
package org.pelvabex.ksenia.lares.windows.wls.realtime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.globalpalette.GlobalPaletteContainer;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.lares.realtime.RTPeripheralPanel;
import org.pelvabex.ksenia.lares.realtime.RealtimePeriferiche;
import org.pelvabex.ksenia.section.general.GeneralSection;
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
 * Listens on itself, on its device and, while open, through the listener stored for the device id;
 * each property name checked in propertyChange selects one reaction, and a name that matches none
 * is ignored.
 */
public class RealtimePerifericheWlsNew extends TopComponent implements PropertyChangeListener {

    /**
     * Current customer and device; update events replace them only when the incoming object
     * carries the same database id, so these fields never switch to a different customer or
     * device.
     */
    private Customers _activeCust = null;
    private Lares _activeLares = null;
    /**
     * Lookup offered while the window is active: the action node, the device, the customer and a
     * navigator hint, all captured at construction.
     */
    private ProxyLookup theLookup;
    private RealtimePerifericheWlsNew.DummyNode dummyNode;
    /**
     * Consecutive realtime error reports since the last non-error report; any value of one or more
     * is reported as an error state.
     */
    private int errorCounter = 0;
    /**
     * True only between an open that asked the runtime for realtime modes and the matching close,
     * so a close after a refused open does not decrement requests it never made.
     */
    private boolean realtimeRequested = false;
    /**
     * Section panels such as this one are created once and cleared with removeAll on each rebuild,
     * while the inner grid containers below are replaced each time.
     */
    private JPanel pnlReceivers = new JPanel();

    private JPanel pnlGemino = new JPanel();
    private JPanel pnlErgo = new JPanel();
    private JPanel pnlAuxi = new JPanel();
    private JPanel pnlVolo = new JPanel();
    private JPanel pnlImago = new JPanel();
    private JPanel pnlRadius = new JPanel();
    private JPanel pnlDivide = new JPanel();
    private JPanel pnlDuo = new JPanel();
    private JPanel pnlOpis = new JPanel();

    /**
     * Grid containers holding the peripheral panels; setContent assigns a fresh instance on every
     * rebuild, and countPeripherals reads whichever instances the last rebuild installed.
     */
    private JPanel pnlGeminoContainer = new JPanel();
    private JPanel pnlErgoContainer = new JPanel();
    private JPanel pnlAuxiContainer = new JPanel();
    private JPanel pnlVoloContainer = new JPanel();
    private JPanel pnlImagoContainer = new JPanel();
    private JPanel pnlRadiusContainer = new JPanel();
    private JPanel pnlDivideContainer = new JPanel();
    private JPanel pnlDuoContainer = new JPanel();
    private JPanel pnlOpisContainer = new JPanel();

    private int communicatorsCount = 0;
    private int ergoCount = 0;
    private int auxiCount = 0;
    private int voloCount = 0;
    private int imagoCount = 0;
    private int radiusCount = 0;
    private int divideCount = 0;
    private int duoCount = 0;
    /**
     * Visible peripheral count stored after each protocol action; volatile since the event that
     * writes it may be handled on a thread other than the Swing event thread.
     */
    public volatile int totalPeripherals = 0;

    /**
     * Order matters: initComponents must create the banner label before it is hidden, and the
     * self-listener is added before anything fires so this window's own events reach
     * propertyChange. The device listener is weak, so the device does not keep a closed window
     * reachable.
     */
    public RealtimePerifericheWlsNew(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        initComponents();
        
        lblNotConnected.setVisible(false);
        addPropertyChangeListener(this);
        resetCaptions(c, g);
        dummyNode = new RealtimePerifericheWlsNew.DummyNode(this);
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        new AbstractNode(new GlobalPaletteContainer());
        // Lookups.fixed and Lookups.singleton capture the objects present now; replacing the
        // customer or device fields later does not change what this lookup offers.
        theLookup = new ProxyLookup(new Lookup[]{Lookups.fixed(new Object[]{dummyNode}),
                    Lookups.singleton(_activeLares),
                    Lookups.singleton(_activeCust),
                    Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))});

        associateLookup(theLookup);
    }

    /**
     * Sets the window title from a bundle pattern filled with the device name and the customer
     * shown as name followed by its code in brackets, e.g. name Main with code 42 gives Main [42];
     * the tooltip is cleared.
     */
    private void resetCaptions(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        this.setName(NbBundle.getMessage(RealtimePeriferiche.class,
                "CTL_Realtime_periferiche_SingleDevice",
                _activeLares.getData().getName(),
                _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        this.setToolTipText(null);
    }
    
    /**
     * Leaf node with no children that exists only to carry cookies; placed in the lookup, it lets
     * context actions find the programming wizard and the send and load operations for this
     * window's device.
     */
    private class DummyNode extends AbstractNode {

        private RealtimePerifericheWlsNew _parent;

        public DummyNode(RealtimePerifericheWlsNew theParent) {
            super(Children.LEAF);
            _parent = theParent;
            // Called with true, so the branch that clears CommunicationAble is skipped and only
            // the two assignments run.
            fire(true);
        }

        /**
         * CookieSet.assign replaces every instance of the given class with the supplied ones, so a
         * call with no instances removes that cookie and repeated calls do not pile up duplicates.
         */
        public void fire(boolean canDelete) {
            if (!canDelete) {
                this.getCookieSet().assign(CommunicationAble.class);
            }
            this.getCookieSet().assign(ProgrammingWizardProvider.class, new ProgrammingWizardProvider[]{_activeLares});
            // The anonymous implementation reads the outer _activeLares field on each call, so it
            // follows a device swapped in by UpdateDeviceProvider, whereas the wizard provider
            // above keeps the instance present at assignment.
            this.getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble[]{new DeviceCommunicationAble() {

                    public void ProgramDevice(boolean toFile) {
                        // Passes the window as the owning component and hands toFile through
                        // unchanged.
                        _activeLares.performSendAllAction(_parent, toFile);
                    }

                    public void EnrollDevice() {
                        // Always passes true as the second argument.
                        _activeLares.performLoadAllAction(_parent, true);
                    }
                }});
        }
    }

    private JScrollPane jScrollPane1;
    private JLabel lblNotConnected;
    private JPanel pnlContainer;

    /**
     * Builds the fixed frame: a bold red centred banner above a scroll pane whose viewport panel
     * gets a GroupLayout placeholder here, replaced by a BoxLayout on the first setContent.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        pnlContainer = new JPanel();
        lblNotConnected = new JLabel();

        setPreferredSize(new java.awt.Dimension(400, 600));

        pnlContainer.setPreferredSize(new java.awt.Dimension(400, 200));

        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 516, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 528, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(pnlContainer);

        // Banner font is the current style with bold added and two points larger.
        lblNotConnected.setFont(lblNotConnected.getFont().deriveFont(lblNotConnected.getFont().getStyle() | Font.BOLD, lblNotConnected.getFont().getSize()+2));
        lblNotConnected.setForeground(new Color(204, 51, 0));
        lblNotConnected.setHorizontalAlignment(SwingConstants.CENTER);
        lblNotConnected.setText(NbBundle.getMessage(RealtimePerifericheWlsNew.class, "RealtimePerifericheWlsNew.lblNotConnected.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 518, Short.MAX_VALUE)
                    .addComponent(lblNotConnected, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertical stack: banner at a fixed 42 pixels, a related gap, then the scroll pane, which
        // alone stretches with the window.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblNotConnected, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
    }

    /**
     * Rebuilds the whole viewport from the device's peripheral map and realtime tables: first the
     * receivers panel, then one titled section per peripheral family. Each section gets a new
     * RTPeripheralPanel per map slot, counts those that report themselves visible, and sizes
     * itself from that count or hides itself when it is zero. Every new panel is registered weakly
     * on this window so it receives the RTBroadcast pulse without being kept alive after the next
     * rebuild.
     */
    private void setContent() {


        // Row heights in pixels: rows of the ergo, auxi, volo, divide and duo sections, taller
        // rows used by the imago, radius and power sections, and the section title strip.
        int PER_IMG_SIZE = 64;
        int PER_OPIS_SIZE = 90;
        int PER_HEADER_SIZE = 20;
        int height = 0;


        // pnlContainer is rebuilt on each call; without removeAll every section would be appended
        // again after the previous ones.
        pnlContainer.removeAll();

        BoxLayout globalLayout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
        pnlContainer.setLayout(globalLayout);

        pnlReceivers.removeAll();

        BoxLayout receiversLayout = new BoxLayout(pnlReceivers, BoxLayout.PAGE_AXIS);
        pnlReceivers.setLayout(receiversLayout);

        WlsReceiversPanel receivers = new WlsReceiversPanel(_activeLares);

        this.addPropertyChangeListener(WeakListeners.propertyChange(receivers, this));
        // The two listener links run both ways: this window forwards its events to the receivers
        // panel weakly, so a panel discarded by the next rebuild can be collected, while the
        // receivers panel reaches back through a weak listener so it does not keep this window alive.
        receivers.addPropertyChangeListener(WeakListeners.propertyChange(this, receivers));

        pnlReceivers.add(receivers);

        pnlContainer.add(pnlReceivers);

        //Periferiche Gemino
        pnlGemino.removeAll();
        JLabel jLabel1 = new JLabel();
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | Font.BOLD, jLabel1.getFont().getSize()+3));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText(NbBundle.getMessage(RealtimePeriferiche.class, "COMMUNICATORS"));

        BoxLayout geminoLayout = new BoxLayout(pnlGemino, BoxLayout.PAGE_AXIS);
        pnlGemino.setLayout(geminoLayout);

        pnlGemino.add(jLabel1);

        pnlGeminoContainer = new JPanel();
        int panelCount = 0;

        GridLayout layout = new GridLayout(0, 2);
        pnlGeminoContainer.setLayout(layout);

        // Slots 0 and 62 of the peripheral map and of the realtime table share one two-column
        // section.
        RTPeripheralPanel geminoPanel = new RTPeripheralPanel(_activeLares,
                _activeLares.getPeripheralMap().getSectionAtIndex(0),
                _activeLares.getRealtimePeripherals().getSectionAtIndex(0));
        RTPeripheralPanel pontisPanel = new RTPeripheralPanel(_activeLares,
                _activeLares.getPeripheralMap().getSectionAtIndex(62),
                _activeLares.getRealtimePeripherals().getSectionAtIndex(62));

        // Only panels that report themselves visible count toward showing the section, but every
        // panel is added to the grid regardless.
        if (geminoPanel.isVisible()) {
            panelCount++;
        }
        pnlGeminoContainer.add(geminoPanel);
        this.addPropertyChangeListener(WeakListeners.propertyChange(geminoPanel, geminoPanel));
        if (pontisPanel.isVisible()) {
            panelCount++;
        }
        pnlGeminoContainer.add(pontisPanel);
        this.addPropertyChangeListener(WeakListeners.propertyChange(pontisPanel, pontisPanel));

        pnlGemino.add(pnlGeminoContainer);

        pnlContainer.add(pnlGemino);




        // Unlike the four-column sections, this height comes from the grid's own preferred size
        // plus the 20 pixel title; equal minimum, preferred and maximum heights keep BoxLayout
        // from stretching or shrinking the section.
        if (panelCount == 0) {
            // A zero preferred height keeps a hidden section out of the total height summed at the
            // end.
            pnlGemino.setPreferredSize(new Dimension(400, 0));
            pnlGemino.setVisible(false);
        } else {
            int contentHeight = (int) pnlGeminoContainer.getPreferredSize().getHeight();
            pnlGemino.setPreferredSize(new Dimension(400, contentHeight + PER_HEADER_SIZE));

            pnlGemino.setMaximumSize(new Dimension(Integer.MAX_VALUE, contentHeight + PER_HEADER_SIZE));
            pnlGemino.setMinimumSize(new Dimension(0, contentHeight + PER_HEADER_SIZE));
            pnlGemino.setVisible(true);



        }

        //Periferiche Ergo
        pnlErgo.removeAll();

        JLabel lblErgo = new JLabel();
        lblErgo.setFont(lblErgo.getFont().deriveFont(lblErgo.getFont().getStyle() | Font.BOLD, lblErgo.getFont().getSize()+3));
        lblErgo.setHorizontalAlignment(SwingConstants.CENTER);
        lblErgo.setText("ergo");

        BoxLayout ergoLayout = new BoxLayout(pnlErgo, BoxLayout.PAGE_AXIS);
        pnlErgo.setLayout(ergoLayout);

        pnlErgo.add(lblErgo);

        panelCount = 0;
        pnlErgoContainer = new JPanel();

        layout = new GridLayout(0, 4);
        pnlErgoContainer.setLayout(layout);
        // Ergo slots start at map index 2; the section's own index n.getIndex() then selects the
        // matching realtime entry.
        for (int i = 0; i < _activeLares.PER_MAX_ERGO; i++) {
            GeneralSection n = _activeLares.getPeripheralMap().getSectionAtIndex(i + 2);
            RTPeripheralPanel cmp = new RTPeripheralPanel(_activeLares,
                    n,
                    _activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
            if (cmp.isVisible()) {
                panelCount++;
            }

            this.addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));

            pnlErgoContainer.add(cmp);
        }

        pnlErgo.add(pnlErgoContainer);
        // height from the number of 4-column grid rows
        int contentHeight = (panelCount - 1) / 4;

        // Example: 5 visible panels give (5 - 1) / 4 = 1, plus one is 2 rows, times 64 is 128
        // pixels, so the section is 148 pixels with its title. With 0 visible panels integer
        // division gives 0 and one row, but that value goes unused because the section is hidden.
        contentHeight = (contentHeight + 1) * PER_IMG_SIZE;
        pnlContainer.add(pnlErgo);
        if (panelCount == 0) {
            pnlErgo.setPreferredSize(new Dimension(400, 0));
            pnlErgo.setVisible(false);
        } else {
            pnlErgo.setPreferredSize(new Dimension(400, contentHeight + PER_HEADER_SIZE));
            pnlErgo.setMaximumSize(new Dimension(Integer.MAX_VALUE, contentHeight + PER_HEADER_SIZE));
            pnlErgo.setMinimumSize(new Dimension(0, contentHeight + PER_HEADER_SIZE));
            pnlErgo.setVisible(true);
        }


        //Periferiche Auxi
        pnlAuxi.removeAll();
        JLabel lblAuxi = new JLabel();
        lblAuxi.setFont(lblAuxi.getFont().deriveFont(lblAuxi.getFont().getStyle() | Font.BOLD, lblAuxi.getFont().getSize()+3));
        lblAuxi.setHorizontalAlignment(SwingConstants.CENTER);
        lblAuxi.setText("auxi");

        BoxLayout auxiLayout = new BoxLayout(pnlAuxi, BoxLayout.PAGE_AXIS);
        pnlAuxi.setLayout(auxiLayout);

        pnlAuxi.add(lblAuxi);

        pnlAuxiContainer = new JPanel();
        panelCount = 0;

        layout = new GridLayout(0, 4);
        pnlAuxiContainer.setLayout(layout);

        for (int i = 0; i < _activeLares.PER_MAX_AUXI; i++) {
            // Auxi slots start at map index 2 + 20 = 22.
            GeneralSection n = _activeLares.getPeripheralMap().getSectionAtIndex(i + 2 + 20);
            RTPeripheralPanel cmp = new RTPeripheralPanel(_activeLares,
                    n,
                    _activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
            if (cmp.isVisible()) {
                panelCount++;
            }
            this.addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));

            pnlAuxiContainer.add(cmp);
        }

        pnlAuxi.add(pnlAuxiContainer);

        // Same row formula as the ergo section: four panels per row at 64 pixels each.
        contentHeight = (((panelCount - 1) / 4) + 1) * PER_IMG_SIZE;
        pnlContainer.add(pnlAuxi);
        if (panelCount == 0) {
            pnlAuxi.setPreferredSize(new Dimension(400, 0));
            pnlAuxi.setVisible(false);
        } else {
            pnlAuxi.setPreferredSize(new Dimension(400, contentHeight + PER_HEADER_SIZE));

            pnlAuxi.setMaximumSize(new Dimension(Integer.MAX_VALUE, contentHeight + PER_HEADER_SIZE));
            pnlAuxi.setMinimumSize(new Dimension(0, contentHeight + PER_HEADER_SIZE));
            pnlAuxi.setVisible(true);
        }

        //Periferiche Volo
        pnlVolo.removeAll();
        JLabel lblVolo = new JLabel();
        lblVolo.setFont(lblVolo.getFont().deriveFont(lblVolo.getFont().getStyle() | Font.BOLD, lblVolo.getFont().getSize()+3));
        lblVolo.setHorizontalAlignment(SwingConstants.CENTER);
        lblVolo.setText("volo");

        BoxLayout voloLayout = new BoxLayout(pnlVolo, BoxLayout.PAGE_AXIS);
        pnlVolo.setLayout(voloLayout);

        pnlVolo.add(lblVolo);

        pnlVoloContainer = new JPanel();
        panelCount = 0;

        layout = new GridLayout(0, 4);
        pnlVoloContainer.setLayout(layout);


        for (int i = 0; i < _activeLares.PER_MAX_VOLO; i++) {
            // Volo slots start at 2 + 20 + 40 + 2 + 20 + 20 + 10 + 10 = 124, beyond the imago,
            // radius, divide and power ranges, although this section is placed in the view before
            // them.
            GeneralSection n = _activeLares.getPeripheralMap().getSectionAtIndex(
                    i + 2 + 20 + 40 + 2 + 20 + 20 + 10 + 10);
            RTPeripheralPanel cmp = new RTPeripheralPanel(_activeLares,
                    n,
                    _activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
            if (cmp.isVisible()) {
                panelCount++;
            }

            this.addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));

            pnlVoloContainer.add(cmp);
        }

        contentHeight = (((panelCount - 1) / 4) + 1) * PER_IMG_SIZE;
        pnlVolo.add(pnlVoloContainer);

        pnlContainer.add(pnlVolo);

        if (panelCount == 0) {
            pnlVolo.setPreferredSize(new Dimension(400, 0));
            pnlVolo.setVisible(false);
        } else {
            pnlVolo.setPreferredSize(new Dimension(400, contentHeight + PER_HEADER_SIZE));

            pnlVolo.setMaximumSize(new Dimension(Integer.MAX_VALUE, contentHeight + PER_HEADER_SIZE));
            pnlVolo.setMinimumSize(new Dimension(0, contentHeight + PER_HEADER_SIZE));
            pnlVolo.setVisible(true);
        }
        //Periferiche Imago
        pnlImago.removeAll();
        JLabel lblImago = new JLabel();
        lblImago.setFont(lblImago.getFont().deriveFont(lblImago.getFont().getStyle() | Font.BOLD, lblImago.getFont().getSize()+3));
        lblImago.setHorizontalAlignment(SwingConstants.CENTER);
        lblImago.setText("imago");

        BoxLayout imagoLayout = new BoxLayout(pnlImago, BoxLayout.PAGE_AXIS);
        pnlImago.setLayout(imagoLayout);

        pnlImago.add(lblImago);

        pnlImagoContainer = new JPanel();
        panelCount = 0;

        layout = new GridLayout(0, 4);
        pnlImagoContainer.setLayout(layout);

        for (int i = 0; i < _activeLares.PER_MAX_IMAGO; i++) {
            // Imago slots start at 2 + 20 + 40 + 2 = 64.
            GeneralSection n = _activeLares.getPeripheralMap().getSectionAtIndex(
                    i + 2 + 20 + 40 + 2);

            RTPeripheralPanel cmp = new RTPeripheralPanel(_activeLares,
                    n,
                    _activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
            if (cmp.isVisible()) {
                panelCount++;
            }

            this.addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));

            pnlImagoContainer.add(cmp);
        }

        // Imago rows use the 90 pixel height, e.g. 6 visible panels give (6 - 1) / 4 + 1 = 2 rows,
        // 180 pixels, plus the 20 pixel title.
        contentHeight = (((panelCount - 1) / 4) + 1) * PER_OPIS_SIZE;
        pnlImago.add(pnlImagoContainer);
        pnlContainer.add(pnlImago);

        if (panelCount == 0) {
            pnlImago.setPreferredSize(new Dimension(400, 0));
            pnlImago.setVisible(false);
        } else {
            pnlImago.setPreferredSize(new Dimension(400, contentHeight + PER_HEADER_SIZE));

            pnlImago.setMaximumSize(new Dimension(Integer.MAX_VALUE, contentHeight + PER_HEADER_SIZE));
            pnlImago.setMinimumSize(new Dimension(0, contentHeight + PER_HEADER_SIZE));

            pnlImago.setVisible(true);
        }

        //Periferiche Radius
        pnlRadius.removeAll();
        JLabel lblRadius = new JLabel();
        lblRadius.setFont(lblRadius.getFont().deriveFont(lblRadius.getFont().getStyle() | Font.BOLD, lblRadius.getFont().getSize()+3));
        lblRadius.setHorizontalAlignment(SwingConstants.CENTER);
        lblRadius.setText("radius");

        BoxLayout radiusLayout = new BoxLayout(pnlRadius, BoxLayout.PAGE_AXIS);
        pnlRadius.setLayout(radiusLayout);

        pnlRadius.add(lblRadius);

        pnlRadiusContainer = new JPanel();
        panelCount = 0;

        layout = new GridLayout(0, 4);
        pnlRadiusContainer.setLayout(layout);

        for (int i = 0; i < _activeLares.PER_MAX_IMAGO; i++) {
            // Radius slots start at 2 + 20 + 40 + 2 + 20 = 84.
            GeneralSection n = _activeLares.getPeripheralMap().getSectionAtIndex(
                    i + 2 + 20 + 40 + 2 + 20);

            RTPeripheralPanel cmp = new RTPeripheralPanel(_activeLares,
                    n,
                    _activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
            
            if (cmp.isVisible()) {
                panelCount++;
            }

            this.addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));

            pnlRadiusContainer.add(cmp);
        }

        contentHeight = (((panelCount - 1) / 4) + 1) * PER_OPIS_SIZE;
        pnlRadius.add(pnlRadiusContainer);
        pnlContainer.add(pnlRadius);

        if (panelCount == 0) {
            pnlRadius.setPreferredSize(new Dimension(400, 0));
            pnlRadius.setVisible(false);
        } else {
            pnlRadius.setPreferredSize(new Dimension(400, contentHeight + PER_HEADER_SIZE));

            pnlRadius.setMaximumSize(new Dimension(Integer.MAX_VALUE, contentHeight + PER_HEADER_SIZE));
            pnlRadius.setMinimumSize(new Dimension(0, contentHeight + PER_HEADER_SIZE));
            pnlRadius.setVisible(true);
        }

        //Periferiche alimentatori (opis)
        pnlOpis.removeAll();
        JLabel lblOpis = new JLabel();
        lblOpis.setFont(lblOpis.getFont().deriveFont(lblOpis.getFont().getStyle() | Font.BOLD, lblOpis.getFont().getSize()+3));
        lblOpis.setHorizontalAlignment(SwingConstants.CENTER);
        lblOpis.setText("alimentazione");

        BoxLayout opisLayout = new BoxLayout(pnlOpis, BoxLayout.PAGE_AXIS);
        pnlOpis.setLayout(opisLayout);

        pnlOpis.add(lblOpis);

        pnlOpisContainer = new JPanel();
        panelCount = 0;

        layout = new GridLayout(0, 4);
        pnlOpisContainer.setLayout(layout);

        for (int i = 0; i < _activeLares.PER_MAX_DIVIDE; i++) {
            // Power section slots start at 2 + 20 + 40 + 2 + 20 + 20 + 10 = 114.
            GeneralSection n = _activeLares.getPeripheralMap().getSectionAtIndex(
                    i + 2 + 20 + 40 + 2 + 20 + 20 + 10);
            RTPeripheralPanel cmp = new RTPeripheralPanel(_activeLares,
                    n,
                    _activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
            
            if (cmp.isVisible()) {
                panelCount++;
            }

            this.addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));

            pnlOpisContainer.add(cmp);
        }

        // Power rows use the 90 pixel height, like the imago and radius sections.
        contentHeight = (((panelCount - 1) / 4) + 1) * PER_OPIS_SIZE;
        pnlOpis.add(pnlOpisContainer);

        pnlContainer.add(pnlOpis);

        if (panelCount == 0) {
            pnlOpis.setPreferredSize(new Dimension(400, 0));
            pnlOpis.setVisible(false);
        } else {
            pnlOpis.setPreferredSize(new Dimension(400, contentHeight + PER_HEADER_SIZE));

            pnlOpis.setMaximumSize(new Dimension(Integer.MAX_VALUE, contentHeight + PER_HEADER_SIZE));
            pnlOpis.setMinimumSize(new Dimension(0, contentHeight + PER_HEADER_SIZE));

            pnlOpis.setVisible(true);
        }
        
        //Periferiche Divide
        pnlDivide.removeAll();
        JLabel lblDivide = new JLabel();
        lblDivide.setFont(lblDivide.getFont().deriveFont(lblDivide.getFont().getStyle() | Font.BOLD, lblDivide.getFont().getSize()+3));
        lblDivide.setHorizontalAlignment(SwingConstants.CENTER);
        lblDivide.setText("divide");

        BoxLayout divideLayout = new BoxLayout(pnlDivide, BoxLayout.PAGE_AXIS);
        pnlDivide.setLayout(divideLayout);

        pnlDivide.add(lblDivide);

        pnlDivideContainer = new JPanel();
        panelCount = 0;

        layout = new GridLayout(0, 4);
        pnlDivideContainer.setLayout(layout);

        for (int i = 0; i < _activeLares.PER_MAX_DIVIDE; i++) {
            // Divide slots start at 104, so the power section placed above it in the view reads
            // the range that follows this one.
            GeneralSection n = _activeLares.getPeripheralMap().getSectionAtIndex(
                    i + 2 + 20 + 40 + 2 + 20 + 20);
            RTPeripheralPanel cmp = new RTPeripheralPanel(_activeLares,
                    n,
                    _activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
            
            if (cmp.isVisible()) {
                panelCount++;
            }

            this.addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));

            pnlDivideContainer.add(cmp);
        }

        // Divide rows use the 64 pixel height.
        contentHeight = (((panelCount - 1) / 4) + 1) * PER_IMG_SIZE;
        pnlDivide.add(pnlDivideContainer);
        pnlContainer.add(pnlDivide);
        if (panelCount == 0) {
            pnlDivide.setPreferredSize(new Dimension(400, 0));
            pnlDivide.setVisible(false);
        } else {
            pnlDivide.setPreferredSize(new Dimension(400, contentHeight + PER_HEADER_SIZE));

            pnlDivide.setMaximumSize(new Dimension(Integer.MAX_VALUE, contentHeight + PER_HEADER_SIZE));
            pnlDivide.setMinimumSize(new Dimension(0, contentHeight + PER_HEADER_SIZE));
            pnlDivide.setVisible(true);
        }

        //Periferiche Duo
        if (_activeLares.getVersion().equals("1.3.x")|| (_activeLares.getVersion().equals("1.4.x") )
                || (_activeLares.getVersion().equals("1.5.x"))|| (_activeLares.getVersion().equals("1.6.x"))) {
            pnlDuo.removeAll();
            JLabel lblDuo = new JLabel();
            lblDuo.setFont(lblDuo.getFont().deriveFont(lblDuo.getFont().getStyle() | Font.BOLD, lblDuo.getFont().getSize()+3));
            lblDuo.setHorizontalAlignment(SwingConstants.CENTER);
            lblDuo.setText("duo");

            BoxLayout duoLayout = new BoxLayout(pnlDuo, BoxLayout.PAGE_AXIS);
            pnlDuo.setLayout(duoLayout);

            pnlDuo.add(lblDuo);

            pnlDuoContainer = new JPanel();
            panelCount = 0;

            layout = new GridLayout(0, 4);
            pnlDuoContainer.setLayout(layout);


            for (int i = 0; i < _activeLares.PER_MAX_DUO; i++) {
                // Duo slots start at 2 + 20 + 40 + 2 + 20 + 20 + 10 + 10 + 20 = 144.
                GeneralSection n = _activeLares.getPeripheralMap().getSectionAtIndex(
                        i + 2 + 20 + 40 + 2 + 20 + 20 + 10 + 10 + 20);
                RTPeripheralPanel cmp = new RTPeripheralPanel(_activeLares,
                        n,
                        _activeLares.getRealtimePeripherals().getSectionAtIndex(n.getIndex()));
                if (cmp.isVisible()) {
                    panelCount++;
                }

                this.addPropertyChangeListener(WeakListeners.propertyChange(cmp, cmp));

                pnlDuoContainer.add(cmp);
            }

            contentHeight = (((panelCount - 1) / 4) + 1) * PER_IMG_SIZE;
            pnlDuo.add(pnlDuoContainer);
            pnlContainer.add(pnlDuo);
            if (panelCount == 0) {
                pnlDuo.setPreferredSize(new Dimension(400, 0));
                pnlDuo.setVisible(false);
            } else {
                pnlDuo.setPreferredSize(new Dimension(400, contentHeight + PER_HEADER_SIZE));
                pnlDuo.setMaximumSize(new Dimension(Integer.MAX_VALUE, contentHeight + PER_HEADER_SIZE));
                pnlDuo.setMinimumSize(new Dimension(0, contentHeight + PER_HEADER_SIZE));
                pnlDuo.setVisible(true);
            }
        }

        // The summed height becomes the viewport's preferred height, which is the extent the
        // scroll pane scrolls over; hidden sections add nothing because their preferred height was
        // set to zero.
        height += pnlReceivers.getPreferredSize().height;
        height += pnlGemino.getPreferredSize().height;
        height += pnlErgo.getPreferredSize().height;
        height += pnlAuxi.getPreferredSize().height;
        height += pnlImago.getPreferredSize().height;
        height += pnlDivide.getPreferredSize().height;
        height += pnlOpis.getPreferredSize().height;
        height += pnlVolo.getPreferredSize().height;
        height += pnlRadius.getPreferredSize().height;
        height += pnlDuo.getPreferredSize().height;






        // Width 400 is the same as every section's preferred width.
        pnlContainer.setPreferredSize(new Dimension(400, height));

        // validate lays out the new children now, since components were removed and added after
        // the container was last laid out.
        pnlContainer.validate();
        jScrollPane1.validate();

    }

    /**
     * Each recognised property name triggers its own reaction; the checks are independent, and a
     * name matching none of them, such as RTBroadcast, does nothing.
     */
    public void propertyChange(PropertyChangeEvent evt) {

        // The customer is replaced only when the ids match; an update for another customer is
        // ignored. The new value must be a Customers instance or the cast throws.
        if (evt.getPropertyName().equals("UpdateCustomer")) {

            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }

        }

        // Refreshes the title from the current fields, which an earlier UpdateCustomer event may
        // have replaced.
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeLares);
        }

        // Same id check as for the customer, using the device id from the device data.
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {

            Lares confronto = (Lares) evt.getNewValue();
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) {
                _activeLares = (Lares) evt.getNewValue();
            }

        }

        // Rebuilds on the thread that delivered the event.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            setContent();
        }

        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // 0 and 1 differ, so the event is delivered rather than dropped as unchanged. Every
            // peripheral panel registered in setContent receives it; this window receives it too
            // but ignores the name.
            firePropertyChange("RTBroadcast", 0, 1);
            // The count is taken from the containers as they stand before the rebuild below, which
            // may run only later when it is queued.
            int newCount = countPeripherals();
            // Swing components must be changed on the event thread, so an event from another
            // thread queues the rebuild instead of running it.
            if (SwingUtilities.isEventDispatchThread()) {
                setContent();
                
            } else {
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        setContent();
                    }
                });
            }
            totalPeripherals = newCount;
        }

        if ("RTError".equals(evt.getPropertyName())) {
            // Each true report adds one; any other value resets to zero. With the threshold of
            // one, manageConnectionLabel gets true after a single error and false after the next
            // non-error report.
            if (evt.getNewValue() == Boolean.TRUE) {
                errorCounter++;
            } else {
                errorCounter = 0;
            }

            _activeLares.getRuntime().manageConnectionLabel(lblNotConnected, errorCounter >= 1);
        }




    }

    /**
     * Counts visible RTPeripheralPanel children across all nine grid containers; a container not
     * yet built by setContent is the empty JPanel from its field initialiser and adds nothing.
     */
    private int countPeripherals() {
        int count = 0;
        for (Component c : pnlGeminoContainer.getComponents()) {
            if (c instanceof RTPeripheralPanel && ((RTPeripheralPanel) c).isVisible()) {
                count++;
            }
        }
        for (Component c : pnlErgoContainer.getComponents()) {
            if (c instanceof RTPeripheralPanel && ((RTPeripheralPanel) c).isVisible()) {
                count++;
            }
        }
        for (Component c : pnlAuxiContainer.getComponents()) {
            if (c instanceof RTPeripheralPanel && ((RTPeripheralPanel) c).isVisible()) {
                count++;
            }
        }
        for (Component c : pnlVoloContainer.getComponents()) {
            if (c instanceof RTPeripheralPanel && ((RTPeripheralPanel) c).isVisible()) {
                count++;
            }
        }
        for (Component c : pnlImagoContainer.getComponents()) {
            if (c instanceof RTPeripheralPanel && ((RTPeripheralPanel) c).isVisible()) {
                count++;
            }
        }
        for (Component c : pnlRadiusContainer.getComponents()) {
            if (c instanceof RTPeripheralPanel && ((RTPeripheralPanel) c).isVisible()) {
                count++;
            }
        }
        for (Component c : pnlOpisContainer.getComponents()) {
            if (c instanceof RTPeripheralPanel && ((RTPeripheralPanel) c).isVisible()) {
                count++;
            }
        }
        for (Component c : pnlDivideContainer.getComponents()) {
            if (c instanceof RTPeripheralPanel && ((RTPeripheralPanel) c).isVisible()) {
                count++;
            }
        }
        for (Component c : pnlDuoContainer.getComponents()) {
            if (c instanceof RTPeripheralPanel && ((RTPeripheralPanel) c).isVisible()) {
                count++;
            }
        }
        return count;
    }

    /**
     * PERSISTENCE_NEVER keeps the window out of the saved window-system state, so it is not
     * restored at startup.
     */
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {

        // Releases the two realtime modes requested in componentOpened, in the same pairing, if it
        // requested them.
        if (realtimeRequested) {
            realtimeRequested = false;
            _activeLares.getRuntime().decStartRequests(this, LaresRuntime.REALTIME_MODE.PERIPHERALS_REALTIME);
            
            _activeLares.getRuntime().decStartRequests(this, LaresRuntime.REALTIME_MODE.WIRELESS_REALTIME);
        }
        
        // Runs even when the open returned early; Component ignores removal of a null or
        // unregistered listener.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {

        // Without a connected serial device the message is shown later, and the method returns
        // before any realtime request or listener registration, leaving realtimeRequested false
        // and the content unbuilt.
        if (ConnectedSerialDevices.noDevicesConnected()) {
            NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
            DialogDisplayer.getDefault().notifyLater(nd);
            return;
        }
        // Each increment here is matched by one decrement in componentClosed, guarded by
        // realtimeRequested.
        _activeLares.getRuntime().incStartRequests(this, LaresRuntime.REALTIME_MODE.PERIPHERALS_REALTIME);
        _activeLares.getRuntime().incStartRequests(this, LaresRuntime.REALTIME_MODE.WIRELESS_REALTIME);
        realtimeRequested = true;
        // The listener stored for this device id in CustomerManager._alreadyOpen is cast and added
        // so it receives this window's events, including RTBroadcast; Component ignores a null
        // listener.
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));

        // Content is built only after the realtime modes are requested.
        setContent();

    }
}
