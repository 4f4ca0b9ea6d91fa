/*
 * Shows and edits the scheduler sections of one Lares device for one customer inside a NetBeans
 * window. When the window opens, setContent stacks one SchedulerPanel for each non-default
 * scheduler section and listens to each panel for value edits and mouse focus. The window's lookup
 * exposes a DummyNode whose cookies (add, reload, delete, read/write, program/enroll) let shared
 * actions work on this device, and every rebuild withdraws the delete and read/write cookies until
 * a panel reports focus again. Named property-change events, most often "GlobalRefresh" fired by
 * the window to itself, drive the rebuilds. Dropping a scheduler item from the palette adds a new
 * scheduler model.
 */
package org.pelvabex.ksenia.lares.scheduler;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.TransferHandler;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.interfaces.Addable;
import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.Deletable;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.manager.GenericPaletteAction;
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.globalpalette.GlobalPaletteContainer;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.actions.SchedulerOpenAction;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.windows.FileChooser;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.spi.palette.PaletteController;
import org.netbeans.spi.palette.PaletteFactory;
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

public class SchedulerLares extends TopComponent implements java.beans.PropertyChangeListener {

    /**
     * Customer shown in the window title; an "UpdateCustomer" event replaces it only when the
     * customer IDs match.
     */
    private Customers _activeCust = null;
    /**
     * Device whose scheduler is edited; an "UpdateDeviceProvider" event replaces it only when the
     * device IDs match.
     */
    private Lares _activeLares = null;
    private ProxyLookup theLookup;
    private DummyNode dummyNode;
    private GlobalSaveNode saveNode;
    private PaletteController pc;
    /**
     * Model of the panel that last sent "HasMouseFocus"; DeletableImpl resets this model, and it
     * stays null until a panel gains focus.
     */
    private GeneralSection activeScheduler = null;
    /**
     * Accepts palette drops of the scheduler flavor onto the window.
     */
    private SchedulerTransferHandler th = new SchedulerTransferHandler();

    /**
     * initComponents must run first, because the icon and hint calls below need the buttons and
     * label it creates.
     */
    public SchedulerLares(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        initComponents();
        btnArm.setIcon(KseniaGraphicProvider.getDefault().loadIcon("scheduler_arm.png"));
        btnOut.setIcon(KseniaGraphicProvider.getDefault().loadIcon("scheduler_out.png"));
        btnUsr.setIcon(KseniaGraphicProvider.getDefault().loadIcon("scheduler_usr.png"));
        // The window listens to itself, so its own firePropertyChange("GlobalRefresh", 0, 1) calls
        // come back into propertyChange and rebuild the panels.
        addPropertyChangeListener(this);
        resetCaptions(c, g);
        dummyNode = new DummyNode(this);
        // The weak listener lets the device notify this window without the registration keeping a
        // closed window reachable.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        saveNode = g.getScene().getGlobalSaveNode();
        Node root = new AbstractNode(new GlobalPaletteContainer());
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());
        // Window lookup: the dummy node's cookies, the palette controller, the shared save node,
        // the device, the customer and a navigator hint for the device, all visible to actions
        // while this window is active.
        theLookup = new ProxyLookup(new Lookup[]{Lookups.fixed(new Object[]{dummyNode}),
                    Lookups.fixed(pc), Lookups.fixed(new Object[]{saveNode}),
                    Lookups.singleton(_activeLares),
                    Lookups.singleton(_activeCust),
                    Lookups.singleton(new LaresNavigatorLookupHint(_activeLares)),});
        associateLookup(theLookup);
        setTransferHandler(th);
        associatePropertiesToComponents();
        // Replaces the hint text that initComponents set from a different bundle key.
        lblHint.setText(NbBundle.getMessage(SchedulerLares.class, "HINT_Scheduler"));
    }

    private void associatePropertiesToComponents() {
    }

    /**
     * Builds the tab name from a bundle pattern with the device name and "customer name [code]"; a
     * customer "Home" with code 42 gives "Home [42]".
     */
    private void resetCaptions(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        setName(NbBundle.getMessage(SchedulerLares.class, "CTL_Scheduler_SingleDevice",
                _activeLares.getData().getName(),
                _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        // Clears any tooltip, so the tab shows only its name.
        setToolTipText(null);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        pnlContainer = new javax.swing.JPanel();
        lblHint = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        btnArm = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnOut = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        btnUsr = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();

        setPreferredSize(new java.awt.Dimension(400, 600));

        // setContent later swaps this panel's layout for a BoxLayout and recomputes this preferred
        // height.
        pnlContainer.setPreferredSize(new java.awt.Dimension(400, 200));

        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 439, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 529, Short.MAX_VALUE)
        );

        // pnlContainer is the scrolled view, so its preferred size decides when scroll bars
        // appear.
        jScrollPane1.setViewportView(pnlContainer);

        lblHint.setText(org.openide.util.NbBundle.getMessage(SchedulerLares.class, "SchedulerLares.lblHint.text")); // NOI18N

        btnArm.setText(org.openide.util.NbBundle.getMessage(SchedulerLares.class, "SchedulerLares.btnArm.text")); // NOI18N
        btnArm.setBorderPainted(false);
        btnArm.setContentAreaFilled(false);
        btnArm.setDefaultCapable(false);
        btnArm.setFocusPainted(false);
        btnArm.setFocusable(false);
        btnArm.setIconTextGap(0);
        // GroupLayout below pins the width at 20 (min, preferred and max all 20), so this 48 width
        // is not used there; only the height of 20 still matters.
        btnArm.setPreferredSize(new java.awt.Dimension(48, 20));
        btnArm.setRequestFocusEnabled(false);
        btnArm.setRolloverEnabled(false);
        btnArm.setVerifyInputWhenFocusTarget(false);

        jLabel1.setText(org.openide.util.NbBundle.getMessage(SchedulerLares.class, "SchedulerLares.jLabel1.text")); // NOI18N

        btnOut.setText(org.openide.util.NbBundle.getMessage(SchedulerLares.class, "SchedulerLares.btnOut.text")); // NOI18N
        btnOut.setBorderPainted(false);
        btnOut.setContentAreaFilled(false);
        btnOut.setDefaultCapable(false);
        btnOut.setFocusPainted(false);
        btnOut.setFocusable(false);
        btnOut.setIconTextGap(0);
        btnOut.setPreferredSize(new java.awt.Dimension(48, 20));
        btnOut.setRequestFocusEnabled(false);
        btnOut.setRolloverEnabled(false);
        btnOut.setVerifyInputWhenFocusTarget(false);

        jLabel2.setText(org.openide.util.NbBundle.getMessage(SchedulerLares.class, "SchedulerLares.jLabel2.text")); // NOI18N

        btnUsr.setText(org.openide.util.NbBundle.getMessage(SchedulerLares.class, "SchedulerLares.btnUsr.text")); // NOI18N
        btnUsr.setBorderPainted(false);
        btnUsr.setContentAreaFilled(false);
        btnUsr.setDefaultCapable(false);
        btnUsr.setFocusPainted(false);
        btnUsr.setFocusable(false);
        btnUsr.setIconTextGap(0);
        btnUsr.setPreferredSize(new java.awt.Dimension(48, 20));
        btnUsr.setRequestFocusEnabled(false);
        btnUsr.setRolloverEnabled(false);
        btnUsr.setVerifyInputWhenFocusTarget(false);

        jLabel3.setText(org.openide.util.NbBundle.getMessage(SchedulerLares.class, "SchedulerLares.jLabel3.text")); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Legend row: each icon button is followed by its label, left to right.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(btnArm, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnOut, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnUsr, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3))
        );
        // Each legend item starts at 24 pixels tall and can stretch to the row height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(btnArm, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
            .addComponent(btnOut, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
            .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
            .addComponent(btnUsr, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
            .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
        );

        // Root layout: the hint label and the legend row share the top line, and the scroll pane
        // fills the rest of the window.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblHint, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(lblHint, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE)
                .addContainerGap())
        );
    }
    private static int counter = 0;
    private javax.swing.JButton btnArm;
    private javax.swing.JButton btnOut;
    private javax.swing.JButton btnUsr;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblHint;
    private javax.swing.JPanel pnlContainer;

    /**
     * Rebuilds the panel list from the device's current scheduler sections; each call discards the
     * previous panels.
     */
    private void setContent() {
        counter = 0;
        int height = 0;
        pnlContainer.removeAll();
        // A new BoxLayout stacks the panels top to bottom in place of the layout set in
        // initComponents.
        BoxLayout layout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
        pnlContainer.setLayout(layout);
        for (GeneralSection n : _activeLares.getScheduler().getSections(-1)) {
            // Default sections are skipped, so only sections that differ from their default state
            // get a panel.
            if (!n.isDefault()) {
                SchedulerPanel cmp = new SchedulerPanel(_activeLares, n);
                // The window hears each panel's value edits and "HasMouseFocus" events through
                // this listener.
                cmp.addPropertyChangeListener(this);
                pnlContainer.add(cmp);
                // The compound assignment narrows each double height to int; three panels of 120
                // pixels give 360.
                height += cmp.getPreferredSize().getHeight();
            }
        }
        // Width stays fixed at 400 while height follows the panel sum, so the scroll pane scrolls
        // only vertically once the sum exceeds its view.
        pnlContainer.setPreferredSize(new Dimension(400, height));
        pnlContainer.validate();
        jScrollPane1.validate();
        // Withdraws the delete and read/write cookies until a panel of the new set reports focus.
        dummyNode.fire(false);
    }

    /**
     * Each event name is checked in its own if, so one event is tested against every branch.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            // Events about other customers are ignored; the new object is adopted only for the
            // same ID.
            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeLares);
        }
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            Lares confronto = (Lares) evt.getNewValue();
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) {
                _activeLares = (Lares) evt.getNewValue();
            }
        }
        // Rebuilds the panels, then invalidates and repaints so the new set is laid out and drawn.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            setContent();
            invalidate();
            repaint();
        }
        // After a device transfer, the window stops listening to the protocol helper, clears the
        // wrapper's local device and the device's assigned port, then rebuilds through a self-sent
        // "GlobalRefresh".
        if ("ProtocolAction".equals(evt.getPropertyName())) {

            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            firePropertyChange("GlobalRefresh", 0, 1);
        }
        // Any section or sub-section edit from a panel calls fire(true) on the save node shared
        // through the lookup.
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            saveNode.fire(true);
        }
        // A selection change also rebuilds the panels.
        if ("selectedNodes".equals(evt.getPropertyName())) {
            setContent();
        }
        // The event source is cast to SchedulerPanel, so only panels may send this name; their
        // model becomes the target for delete, and the delete and read/write cookies come back.
        if ("HasMouseFocus".equals(evt.getPropertyName())) {
            SchedulerPanel p = (SchedulerPanel) evt.getSource();
            activeScheduler = p.getModel();
            dummyNode.fire(true);
        }
    }

    /**
     * PERSISTENCE_NEVER keeps the window from being saved and restored with the window system.
     */
    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    /**
     * Undoes the registration made in componentOpened, using the same entry from
     * CustomerManager._alreadyOpen keyed by device ID.
     */
    @Override
    protected void componentClosed() {
        this.removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    /**
     * The listener stored for this device ID hears this window's property changes only while the
     * window is open; opening also builds the panels.
     */
    @Override
    protected void componentOpened() {
        this.addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        setContent();
    }

    /**
     * Leaf node placed in the window lookup only to carry cookies; its cookie set is reassigned on
     * every fire call.
     */
    private class DummyNode extends AbstractNode {

        private DeletableImpl impl;
        private AddableImpl addable;
        private CommunicationAbleImpl communication;
        private ReloadAbleImpl reload;
        private SchedulerLares _parent;

        public DummyNode(SchedulerLares theParent) {
            super(Children.LEAF);
            _parent = theParent;
            impl = new DeletableImpl();
            addable = new AddableImpl();
            communication = new CommunicationAbleImpl();
            reload = new ReloadAbleImpl();
            // Starts with delete and read/write offered; setContent withdraws them again when the
            // window opens.
            fire(true);
        }

        /**
         * true puts the Deletable and CommunicationAble cookies in place and false assigns empty
         * arrays, which removes them; the other cookies below are set on both paths.
         */
        public void fire(boolean canDelete) {
            if (canDelete) {
                getCookieSet().assign(Deletable.class, new Deletable[]{impl});
                // The MultiCommunicationAble instance is registered under the CommunicationAble
                // class.
                getCookieSet().assign(CommunicationAble.class, new Node.Cookie[]{communication});
            } else {
                getCookieSet().assign(Deletable.class, new Deletable[0]);
                getCookieSet().assign(CommunicationAble.class, new CommunicationAble[0]);
            }
            getCookieSet().assign(Addable.class, new Addable[]{addable});
            getCookieSet().assign(ReloadAble.class, new ReloadAble[]{reload});
            // The device itself is offered as the programming wizard provider.
            getCookieSet().assign(ProgrammingWizardProvider.class, new ProgrammingWizardProvider[]{_activeLares});
            // Program passes the window and the toFile flag to the device's send-all action;
            // Enroll always calls load-all with true.
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble[]{new DeviceCommunicationAble() {
                    public void ProgramDevice(boolean toFile) {
                        _activeLares.performSendAllAction(_parent, toFile);
                    }

                    public void EnrollDevice() {
                        _activeLares.performLoadAllAction(_parent, true);
                    }
                }});

        }

        /**
         * Resets the focused scheduler model, then fills its scheduler-timers sub-section with 255
         * for SEC_TIMERS_FOR_SCHEDULER_LEN bytes before sorting and reloading.
         */
        private final class DeletableImpl implements Deletable {

            public void delete() {
                activeScheduler.setToDefault();
                ByteArraySubSection bass = (ByteArraySubSection) activeScheduler.getSubSection(Lares.SUB_SCHEDULER_TIMERS);
                for (int i = 0; i < _activeLares.SEC_TIMERS_FOR_SCHEDULER_LEN; ++i) {
                    bass.setByte(i, 255);
                }
                _activeLares.sortSchedulerModels();
                // Reload sorts the models and rebuilds the view, so the reset section is redrawn
                // in its sorted place.
                reload.reload();
            }
        }

        /**
         * Adds a scheduler model with a null first argument and refreshes the window registered
         * for this device ID; unlike importData, it does not check the returned result.
         */
        private final class AddableImpl implements Addable {

            public void add() {
                LaresHelper.addSchedulerModel(null, _activeLares);
                SchedulerOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        /**
         * Sorts the device's scheduler models, then sends "GlobalRefresh" to the window that
         * SchedulerOpenAction registered for the device ID.
         */
        private final class ReloadAbleImpl implements ReloadAble {

            public void reload() {
                _activeLares.sortSchedulerModels();
                SchedulerOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        /**
         * Both transfers use the same node set: arm requests, scheduler timers, scheduler, pin
         * group modes and pin group names, followed by a slice of the event nodes.
         */
        private final class CommunicationAbleImpl implements MultiCommunicationAble {

            public void WriteAllToDevice(boolean toFile) {
                Node[] params = CommonLib.concat(new Node[][]{
                            (new org.pelvabex.ksenia.section.nodes.SectionChildren(_activeLares.getArmRequests())).getNodes(),
                            (new org.pelvabex.ksenia.section.nodes.SectionChildren(_activeLares.getSchedulerTimers())).getNodes(),
                            (new org.pelvabex.ksenia.section.nodes.SectionChildren(_activeLares.getScheduler())).getNodes(),
                            (new org.pelvabex.ksenia.section.nodes.SectionChildren(_activeLares.getPinGroupModes())).getNodes(),
                            (new org.pelvabex.ksenia.section.nodes.SectionChildren(_activeLares.getPinGroupNames())).getNodes(),});
                Node[] events = (new org.pelvabex.ksenia.section.nodes.SectionChildren(_activeLares.getEvents())).getNodes();
                // The slice holds SEC_SCHEDULER_TIMERS_LEN nodes starting at
                // START_EV_TIMER_PROG_ORARIO; with a start of 10 and a length of 4 it copies
                // events 10 to 13, and arraycopy throws if events is shorter than start plus
                // length.
                Node[] timers = new Node[_activeLares.SEC_SCHEDULER_TIMERS_LEN];
                System.arraycopy(events, _activeLares.getEventsManager().START_EV_TIMER_PROG_ORARIO, timers, 0, _activeLares.SEC_SCHEDULER_TIMERS_LEN);
                params = CommonLib.concat(new Node[][]{params, timers});
                // The protocol layer gets the nodes through a fixed lookup and not as an array.
                Lookup toProtocol = Lookups.fixed(params);
                // The file path writes to the name returned by FileChooser; an IOException is
                // printed and the method returns normally.
                if (toFile) {
                    try {
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    // The serial write receives this window as a protocol listener, so its
                    // "ProtocolAction" event later releases the port in propertyChange.
                    org.pelvabex.ksenia.communication.ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1,
                            0, org.pelvabex.ksenia.communication.ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                }
                toProtocol = null;
            }

            /**
             * Reads the same node set as WriteAllToDevice from the serial device; there is no file
             * path here.
             */
            public void ReadAllFromDevice() {
                Node[] params = CommonLib.concat(new Node[][]{
                            (new org.pelvabex.ksenia.section.nodes.SectionChildren(_activeLares.getArmRequests())).getNodes(),
                            (new org.pelvabex.ksenia.section.nodes.SectionChildren(_activeLares.getSchedulerTimers())).getNodes(),
                            (new org.pelvabex.ksenia.section.nodes.SectionChildren(_activeLares.getScheduler())).getNodes(),
                            (new org.pelvabex.ksenia.section.nodes.SectionChildren(_activeLares.getPinGroupModes())).getNodes(),
                            (new org.pelvabex.ksenia.section.nodes.SectionChildren(_activeLares.getPinGroupNames())).getNodes(),});
                Node[] events = (new org.pelvabex.ksenia.section.nodes.SectionChildren(_activeLares.getEvents())).getNodes();
                Node[] timers = new Node[_activeLares.SEC_SCHEDULER_TIMERS_LEN];
                System.arraycopy(events, _activeLares.getEventsManager().START_EV_TIMER_PROG_ORARIO, timers, 0, _activeLares.SEC_SCHEDULER_TIMERS_LEN);
                params = CommonLib.concat(new Node[][]{params, timers});
                Lookup toProtocol = Lookups.fixed(params);
                // As in the write, the window is added as the protocol listener so the port is
                // released when the transfer reports back.
                org.pelvabex.ksenia.communication.ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false,
                        org.pelvabex.ksenia.communication.ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol = null;
            }
        }
    }

    /**
     * Drop handler for palette items of the scheduler flavor only.
     */
    private final class SchedulerTransferHandler extends TransferHandler {

        @Override
        public boolean canImport(TransferSupport support) {
            // Only the flavor is checked; the dragged data itself is never read.
            return support.isDataFlavorSupported(LaresDragableSection.DATA_FLAVOR_SCHEDULER);
        }

        @Override
        public boolean importData(TransferSupport support) {
            try {
                if (LaresHelper.addSchedulerModel(null, _activeLares)) {
                    SchedulerLares.this.firePropertyChange("GlobalRefresh", 0, 1);
                    return true;
                }
                return false;
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
            return false;
        }
    }
}
