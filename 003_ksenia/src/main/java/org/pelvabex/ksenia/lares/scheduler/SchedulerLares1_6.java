/*
 * Shows, in a NetBeans top component, one panel for each non-default scheduler model of a single
 * Lares device, and connects the window to the platform's global actions. The constructor builds
 * the form, listens to its own property changes and, weakly, to the device, and publishes a lookup
 * holding a cookie node, a palette, the scene's save node, the device, the customer and a
 * navigator hint. Panels and other sources report back through propertyChange, which swaps in
 * updated customer or device objects, rebuilds the panel list on refresh, calls fire on the save
 * node when values change and records which panel has the mouse. The inner DummyNode adds or
 * withdraws its delete and communication cookies depending on whether a panel is selected, and its
 * cookie classes delete, add, reload, write or read scheduler data. The panel list stays empty
 * until componentOpened or a refresh event calls setContent.
 */
package org.pelvabex.ksenia.lares.scheduler;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.BoxLayout;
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
import org.pelvabex.ksenia.section.nodes.SectionChildren;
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

/**
 * Top component showing the scheduler models of a single Lares device.
 */
public class SchedulerLares1_6 extends TopComponent implements PropertyChangeListener {

    /**
     * Customer and device shown by the window; propertyChange replaces them only with newer
     * objects that carry the same database id.
     */
    private Customers _activeCust = null;
    private Lares _activeLares = null;
    /**
     * Published through associateLookup, so while this window is active the platform sees its
     * cookie node, palette, save node, device and customer.
     */
    private ProxyLookup theLookup;
    /**
     * Kept in a field so that setContent and propertyChange can call fire on it whenever the
     * selection changes.
     */
    private DummyNode dummyNode;
    /**
     * Taken from the device's scene in the constructor; value-change events call fire(true) on it.
     */
    private GlobalSaveNode saveNode;
    private PaletteController pc;
    /**
     * Model of the panel that last sent HasMouseFocus; DeletableImpl acts on it. It stays null
     * until the first such event, and setContent does not clear it.
     */
    private GeneralSection activeScheduler = null;
    /**
     * Accepts drops of scheduler palette items; the constructor installs it on the whole window.
     */
    private SchedulerTransferHandler th = new SchedulerTransferHandler();

    /**
     * Stores the customer and device, builds the form, then sets icons, listeners, the window
     * name, the cookie node and the lookup in that order; the icons need the buttons that
     * initComponents creates, and the lookup needs dummyNode and saveNode already assigned.
     */
    public SchedulerLares1_6(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;

        initComponents();

        btnArm.setIcon(KseniaGraphicProvider.getDefault().loadIcon("scheduler_arm.png"));
        btnOut.setIcon(KseniaGraphicProvider.getDefault().loadIcon("scheduler_out.png"));
        btnUsr.setIcon(KseniaGraphicProvider.getDefault().loadIcon("scheduler_usr.png"));

        // Listening to itself routes events fired on this window, such as GlobalRefresh from the
        // drop handler or the ProtocolAction branch, into propertyChange.
        addPropertyChangeListener(this);
        resetCaptions(c, g);

        dummyNode = new DummyNode(this);

        // WeakListeners gives the device only a weak reference to this window, so the registration
        // alone does not keep a closed window reachable through the device.
        g.addPropertyChangeListener(
                WeakListeners.propertyChange(this, g));

        saveNode = g.getScene().getGlobalSaveNode();

        Node root = new AbstractNode(new GlobalPaletteContainer());

        // The palette is built over a GlobalPaletteContainer root with GenericPaletteAction for
        // its actions; placing it in the lookup lets the platform show it for this window.
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());

        // Six fixed lookups merged into one. The device and customer singletons hold the objects
        // given to the constructor; later replacements made in propertyChange do not update them.
        theLookup = new ProxyLookup(
                new Lookup[]{
                    Lookups.fixed(new Object[]{dummyNode}),
                    Lookups.fixed(pc), Lookups.fixed(new Object[]{saveNode}),
                    Lookups.singleton(_activeLares),
                    Lookups.singleton(_activeCust),
                    Lookups.singleton(new LaresNavigatorLookupHint(_activeLares)),
                });
        associateLookup(theLookup);
        // Drops anywhere on the window go through SchedulerTransferHandler.
        setTransferHandler(th);
        associatePropertiesToComponents();
        // Replaces the hint text that initComponents set from the form's own bundle key with the
        // HINT_Scheduler message.
        lblHint.setText(NbBundle.getMessage(SchedulerLares1_6.class, "HINT_Scheduler"));
    }

    private void associatePropertiesToComponents() {
    }

    /**
     * Also reassigns both fields, so passing new objects switches the window to them. The window
     * name comes from CTL_Scheduler_SingleDevice with two arguments: the device name and the
     * customer name followed by its code in brackets; a customer named N with code 12 gives "N
     * [12]".
     */
    private void resetCaptions(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;

        setName(NbBundle.getMessage(SchedulerLares1_6.class,
                                    "CTL_Scheduler_SingleDevice",
                                    _activeLares.getData().getName(),
                                    _activeCust.getName() +
                                    " [" +
                                    _activeCust.getCustomercode() +
                                    "]"));
        // The title label is left empty, so only the window name shows the device and customer.
        lblTitle.setText(null);
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblTitle = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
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

        // Bold title, two points larger than the label's default font.
        lblTitle.setFont(lblTitle.getFont().deriveFont(lblTitle.getFont().getStyle() | java.awt.Font.BOLD, lblTitle.getFont().getSize()+2));
        lblTitle.setText(org.openide.util.NbBundle.getMessage(SchedulerLares1_6.class, "SchedulerLares1_6.lblTitle.text")); // NOI18N

        jPanel2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        // Only an initial size; setContent replaces it with 400 by the summed panel heights.
        pnlContainer.setPreferredSize(new java.awt.Dimension(400, 200));

        javax.swing.GroupLayout pnlContainerLayout = new javax.swing.GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 439, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 525, Short.MAX_VALUE)
        );

        // pnlContainer is the scroll pane's view, so its preferred height decides how far the list
        // can scroll.
        jScrollPane1.setViewportView(pnlContainer);

        lblHint.setText(org.openide.util.NbBundle.getMessage(SchedulerLares1_6.class, "SchedulerLares1_6.lblHint.text")); // NOI18N

        btnArm.setText(org.openide.util.NbBundle.getMessage(SchedulerLares1_6.class, "SchedulerLares1_6.btnArm.text")); // NOI18N
        // The legend buttons are drawn as bare icons with text: no border, no fill, no focus and
        // no rollover. The other two buttons get the same settings.
        btnArm.setBorderPainted(false);
        btnArm.setContentAreaFilled(false);
        btnArm.setDefaultCapable(false);
        btnArm.setFocusPainted(false);
        btnArm.setFocusable(false);
        btnArm.setIconTextGap(0);
        btnArm.setPreferredSize(new java.awt.Dimension(48, 20));
        btnArm.setRequestFocusEnabled(false);
        btnArm.setRolloverEnabled(false);
        btnArm.setVerifyInputWhenFocusTarget(false);

        jLabel1.setText(org.openide.util.NbBundle.getMessage(SchedulerLares1_6.class, "SchedulerLares1_6.jLabel1.text")); // NOI18N

        btnOut.setText(org.openide.util.NbBundle.getMessage(SchedulerLares1_6.class, "SchedulerLares1_6.btnOut.text")); // NOI18N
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

        jLabel2.setText(org.openide.util.NbBundle.getMessage(SchedulerLares1_6.class, "SchedulerLares1_6.jLabel2.text")); // NOI18N

        btnUsr.setText(org.openide.util.NbBundle.getMessage(SchedulerLares1_6.class, "SchedulerLares1_6.btnUsr.text")); // NOI18N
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

        jLabel3.setText(org.openide.util.NbBundle.getMessage(SchedulerLares1_6.class, "SchedulerLares1_6.jLabel3.text")); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Legend row: each icon button at a fixed width of 20, followed by its text label.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(btnArm, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnOut, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnUsr, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(btnArm, javax.swing.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
            .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
            .addComponent(btnOut, javax.swing.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
            .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
            .addComponent(btnUsr, javax.swing.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
            .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(jPanel2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblTitle, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblHint, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Title, bordered panel, hint-and-legend row and scroll pane stack from top to bottom; the
        // hint row's group is not resizable, so extra height goes to the scroll pane.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitle)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(lblHint, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 527, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
    /**
     * Static, so shared by every window of this class; setContent resets it to zero.
     */
    private static int counter = 0;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnArm;
    private javax.swing.JButton btnOut;
    private javax.swing.JButton btnUsr;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblHint;
    private javax.swing.JLabel lblTitle;
    private javax.swing.JPanel pnlContainer;

    // End of variables declaration//GEN-END:variables

    private void setContent() {
        // Rebuilds the list: removes all panels, installs a vertical BoxLayout, adds one
        // SchedulerPanel1_6 for each section that is not default, and sums their preferred
        // heights. For example, three non-default models with heights 120, 120 and 90 give a
        // container 400 wide and 330 high. The double heights are added with a compound
        // assignment, which narrows back to int at each step.
        int height = 0;
        counter = 0;

        pnlContainer.removeAll();

        BoxLayout layout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
        pnlContainer.setLayout(layout);

        // Only sections whose isDefault is false get a panel, so a model reset by
        // DeletableImpl.delete drops out of the view at the next rebuild.
        for (GeneralSection n : _activeLares.getScheduler().getSections(-1)) {
            if (!n.isDefault()) {
                SchedulerPanel1_6 cmp = new SchedulerPanel1_6(_activeLares, n);
                // Each panel reports to this window; that is how HasMouseFocus events arrive.
                cmp.addPropertyChangeListener(this);
                pnlContainer.add(cmp);
                height += cmp.getPreferredSize().getHeight();
            }
        }
        // Width stays 400; the height is the sum computed above, so a device with no non-default
        // models gives a height of 0.
        pnlContainer.setPreferredSize(new Dimension(400, height));
        pnlContainer.validate();
        jScrollPane1.validate();

        // After a rebuild no panel is selected, so the delete and communication cookies are
        // withdrawn until a panel sends HasMouseFocus again.
        dummyNode.fire(false);
    }

    /**
     * Dispatches on the property name. The checks are separate ifs, but an event has a single
     * name, so at most one branch runs.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Accepts the new customer only when it has the same id as the current one, so updates for
        // other customers are ignored; the window name changes only on RefreshCustomer.
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();

            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();

            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }

        }
        // Reads the names from the current fields, so it picks up a replacement made by an earlier
        // UpdateCustomer.
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeLares);
        }
        // Same id check as for customers, using the device data id; a match swaps in the new
        // device object, which later rebuilds and cookie actions then use.
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {

            Lares confronto = (Lares) evt.getNewValue();

            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();

            if (vecchio == nuovo) {
                _activeLares = (Lares) evt.getNewValue();
            }

        }
        // The drop handler and the ProtocolAction branch fire this on this window; add and reload
        // fire it on the component that SchedulerOpenAction._alreadyOpen holds for the device.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            setContent();
            invalidate();
            repaint();
        }
        // Ends a serial exchange: detaches this window from the protocol helper that the write and
        // read methods attached it to, clears the port's local device and the device's assigned
        // port, then rebuilds through a GlobalRefresh on itself.
        if ("ProtocolAction".equals(evt.getPropertyName())) {

            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            // Old and new values 0 and 1 differ so the event is delivered; Swing drops events
            // whose old and new values are equal and not null. The add, reload and drop paths use
            // the same pair for the same reason.
            firePropertyChange("GlobalRefresh", 0, 1);


        }

        // Any section or subsection value change calls fire(true) on the save node taken from the
        // scene.
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals(
                "SectionValue")) {
            saveNode.fire(true);

        }
        // A selection change rebuilds the panel list from scratch.
        if ("selectedNodes".equals(evt.getPropertyName())) {
            setContent();
        }

        // The cast expects a SchedulerPanel1_6 as source; any other source throws here. The
        // panel's model becomes the target for delete, and the delete and communication cookies
        // are enabled.
        if ("HasMouseFocus".equals(evt.getPropertyName())) {

            SchedulerPanel1_6 p = (SchedulerPanel1_6) evt.getSource();
            activeScheduler = p.getModel();

            dummyNode.fire(true);
        }
    }

    @Override
    public int getPersistenceType() {
        // Never persisted, so the window is not restored at the next start and needs no serialized
        // customer or device.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {
        // Counterpart of componentOpened: removes the listener that CustomerManager._alreadyOpen
        // holds for this device's id.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().
                getIdDevices()));
    }

    @Override
    protected void componentOpened() {

        // Adds as listener the object that CustomerManager._alreadyOpen holds for this device's
        // id, so it hears events fired on this window such as GlobalRefresh; the cast expects that
        // object to be a PropertyChangeListener.
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().
                getIdDevices()));

        // First fill of the panel list; the constructor does not build content.
        setContent();
    }

    // Node placed in the lookup to expose the delete, add, reload and
    // communication cookies used by the global actions

    private class DummyNode extends AbstractNode {

        /**
         * Created once in the constructor and reassigned on each fire call; only the device
         * communication object is new on each call.
         */
        private DeletableImpl impl;
        private AddableImpl addable;
        private CommunicationAbleImpl communication;
        private ReloadAbleImpl reload;
        /**
         * Outer window, passed to the device's send-all and load-all actions and added as listener
         * on the protocol helper.
         */
        private SchedulerLares1_6 _parent;

        public DummyNode(SchedulerLares1_6 theParent) {
            // Leaf node: it carries cookies only, no children.
            super(Children.LEAF);
            _parent = theParent;
            impl = new DeletableImpl();
            addable = new AddableImpl();
            communication = new CommunicationAbleImpl();
            reload = new ReloadAbleImpl();
            // The node starts with every cookie present, including Deletable, before any panel has
            // had focus.
            fire(true);

        }

        /**
         * Reassigns the whole cookie set. Deletable and CommunicationAble are set only when
         * canDelete is true; otherwise empty arrays remove them. Addable, ReloadAble, the wizard
         * provider and device communication are set on every call.
         */
        public void fire(boolean canDelete) {

            if (canDelete) {
                getCookieSet().assign(Deletable.class, impl);
                getCookieSet().assign(CommunicationAble.class, communication);
            } else {
                getCookieSet().assign(Deletable.class, new Deletable[0]);
                getCookieSet().assign(CommunicationAble.class, new CommunicationAble[0]);
            }
            getCookieSet().assign(Addable.class, addable);
            getCookieSet().assign(ReloadAble.class, reload);

            // The device itself serves as ProgrammingWizardProvider; the field is read at each
            // fire call, so a replaced device takes effect at the next call.
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);

            // Both methods read _activeLares when they are called, not when this object is built;
            // ProgramDevice passes its toFile flag through, EnrollDevice always passes true.
            getCookieSet().assign(DeviceCommunicationAble.class,
                                  new DeviceCommunicationAble() {

                                      @Override
                                      public void ProgramDevice(boolean toFile) {
                                          _activeLares.performSendAllAction(_parent, toFile);
                                      }

                                      @Override
                                      public void EnrollDevice() {
                                          _activeLares.performLoadAllAction(_parent, true);
                                      }
                                  });




        }

        private final class DeletableImpl implements Deletable {

            public DeletableImpl() {
            }

            /**
             * Resets the focused model to default, so setContent will skip it, then writes its
             * timer bytes, sorts the device's models and reloads, which rebuilds the view.
             */
            public void delete() {
                activeScheduler.setToDefault();
                // clear every timer byte of the scheduler
                ByteArraySubSection bass = (ByteArraySubSection) activeScheduler.getSubSection(Lares.SUB_SCHEDULER_TIMERS);

                // The loop writes 0xff into each byte from index 0 to SEC_TIMERS_FOR_SCHEDULER_LEN
                // minus one.
                for (int i = 0; i < _activeLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {

                    bass.setByte(i, 0xff);
                }
                _activeLares.sortSchedulerModels();
                reload.reload();
            }
        }

        private final class AddableImpl implements Addable {

            @Override
            public void add() {

                LaresHelper.addSchedulerModel(null, _activeLares);
                SchedulerOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh",
                                                                                                               0,
                                                                                                               1);
            }
        }

        private final class ReloadAbleImpl implements ReloadAble {

            @Override
            public void reload() {
                // Sorts the device's models, then fires GlobalRefresh on the component registered
                // for this device, whose handler rebuilds the panel list.
                _activeLares.sortSchedulerModels();

                SchedulerOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh",
                                                                                                               0,
                                                                                                               1);
            }
        }

        /**
         * Write and read send the same node set: the arm request, scheduler timer, scheduler and
         * pin group name sections, followed by a slice of the event nodes.
         */
        private final class CommunicationAbleImpl implements MultiCommunicationAble {

            public void WriteAllToDevice(boolean toFile) {

                Node[] arrayNodes;
                // Each section's children become a node array, and the arrays are concatenated in
                // this fixed order; the lookup passed to the protocol keeps that order.
                Node[] params = CommonLib.concat(
                        new Node[][]{new SectionChildren(_activeLares.getArmRequests()).getNodes(),
                            new SectionChildren(_activeLares.getSchedulerTimers()).getNodes(),
                            new SectionChildren(_activeLares.getScheduler()).getNodes(),
                            new SectionChildren(_activeLares.getPinGroupNames()).getNodes()

                        });
                Node[] events = new SectionChildren(_activeLares.getEvents()).getNodes();
                // The slice starts at the events manager's START_EV_TIMER_PROG_ORARIO and is
                // SEC_SCHEDULER_TIMERS_LEN long; a start of 40 with a length of 16 would copy
                // events 40 to 55. arraycopy throws if there are fewer events than start plus
                // length.
                Node[] timers = new Node[_activeLares.SEC_SCHEDULER_TIMERS_LEN];
                System.arraycopy(events, _activeLares.getEventsManager().START_EV_TIMER_PROG_ORARIO, timers, 0,
                                 _activeLares.SEC_SCHEDULER_TIMERS_LEN);
                arrayNodes = CommonLib.concat(new Node[][]{params, timers});

                Lookup toProtocol = Lookups.fixed(arrayNodes);

                // With toFile, the nodes are written through ProtocolHelper to the name
                // FileChooser returns, and an IOException is only printed. Otherwise writeData
                // sends them to the device, and this window is added as listener on the port's
                // protocol helper while the arguments are evaluated, so it is in place before
                // writeData runs.
                if (toFile) {
                    try {
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1,
                                                     0, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().
                            addPropertyChangeListener(_parent));
                }
                toProtocol = null;
            }

            /**
             * Builds the same node set as WriteAllToDevice and reads into it through readData,
             * which has no file path.
             */
            public void ReadAllFromDevice() {


                Node[] arrayNodes;
                Node[] params = CommonLib.concat(
                        new Node[][]{new SectionChildren(_activeLares.getArmRequests()).getNodes(),
                            new SectionChildren(_activeLares.getSchedulerTimers()).getNodes(),
                            new SectionChildren(_activeLares.getScheduler()).getNodes(),
                            new SectionChildren(_activeLares.getPinGroupNames()).getNodes()

                        });
                Node[] events = new SectionChildren(_activeLares.getEvents()).getNodes();
                Node[] timers = new Node[_activeLares.SEC_SCHEDULER_TIMERS_LEN];
                System.arraycopy(events, _activeLares.getEventsManager().START_EV_TIMER_PROG_ORARIO, timers, 0,
                                 _activeLares.SEC_SCHEDULER_TIMERS_LEN);
                arrayNodes = CommonLib.concat(new Node[][]{params, timers});

                Lookup toProtocol = Lookups.fixed(arrayNodes);

                // As in the write path, this window is attached to the protocol helper while the
                // arguments are evaluated, before readData runs; the ProtocolAction branch
                // detaches it again.
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().
                        addPropertyChangeListener(_parent));
                toProtocol = null;
            }
        }
    }

    /**
     * Accepts only the scheduler data flavor from LaresDragableSection; the dropped data is never
     * read, and a drop simply adds a new model.
     */
    private final class SchedulerTransferHandler extends TransferHandler {

        @Override
        public boolean canImport(TransferHandler.TransferSupport support) {
            return support.isDataFlavorSupported(LaresDragableSection.DATA_FLAVOR_SCHEDULER);
        }

        @Override
        public boolean importData(TransferHandler.TransferSupport support) {
            try {
                // A drop adds a new scheduler model to the device and refreshes the view; a failed
                // add returns false, including when adding fails with an exception, which is logged.
                if (LaresHelper.addSchedulerModel(null, _activeLares)) {
                    SchedulerLares1_6.this.firePropertyChange("GlobalRefresh", 0, 1);
                    return true;
                }
                return false;

            } catch (Exception e) {
                Exceptions.printStackTrace(e);
                return false;
            }

        }
    }
}
