/*
 * A docked window that shows, for one device and customer, a table of arm requests against
 * partitions, where each cell holds that request's mode byte for that partition. The constructor
 * builds the form, sets the window title and publishes a lookup that carries a DummyNode, the
 * scene's GlobalSaveNode, the device, the customer and a navigator hint. Whenever a
 * "GlobalRefresh" or "selectedNodes" property event reaches propertyChange, dataToForm replaces
 * the table model with a new ArmTableModel read from the current device. The node's add, delete,
 * reload and device read/write actions change the device's sections and then fire "GlobalRefresh"
 * so the table is rebuilt. Other property events swap in updated customer or device objects with a
 * matching id, clear the serial binding after a protocol run, or mark the save node.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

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
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.actions.InserimentiOpenAction;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

/**
 * Top component which displays Inserimenti objects.
 *
 */
public class Inserimenti extends TopComponent implements PropertyChangeListener, ItemListener {

    /**
     * Current customer and device; propertyChange replaces them with updated objects that carry
     * the same id, and every table rebuild and node action reads them at call time.
     */
    private Customers _activeCust = null;
    private Lares _activeLares = null;

    /**
     * Assigned once in the constructor and handed to associateLookup, so the window's lookup
     * contents are fixed for its lifetime.
     */
    private final ProxyLookup theLookup;

    /**
     * Carries the action cookies (delete, add, reload, communication) through the lookup; saveNode
     * comes from the device's scene and is fired whenever a section value changes.
     */
    private final DummyNode dummyNode;
    private final GlobalSaveNode saveNode;


    Boolean v = null;

    /** Creates new form Inserimenti */
    public Inserimenti(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        initComponents();


        // The window listens to its own property events, so firePropertyChange("GlobalRefresh")
        // from componentActivated or a ProtocolAction reaches propertyChange and rebuilds the
        // table.
        addPropertyChangeListener(this);
        // These replace the legend colours set in initComponents with the device palette
        // constants.
        pnlArm.setBackground(Lares.LARES_ORANGE);
        pnlIstantArm.setBackground(Lares.LARES_RED);
        pnlDisarm.setBackground(Lares.LARES_GREEN);
        pnlToggle.setBackground(Lares.LARES_BLUE);
        resetCaptions(c, g);
        dummyNode = new DummyNode(this);
        // The listener is registered through WeakListeners, so the device does not keep this
        // window reachable after the window is otherwise dropped.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        saveNode = g.getScene().getGlobalSaveNode();
        // The proxy lookup combines the node, save node, device, customer and navigator hint, so
        // whichever of them a consumer looks up is found in one place.
        theLookup = new ProxyLookup(
                new org.openide.util.Lookup[]{
                    (org.openide.util.lookup.Lookups.fixed(dummyNode)),
                    (org.openide.util.lookup.Lookups.fixed(saveNode)),
                    (org.openide.util.lookup.Lookups.singleton(_activeLares)),
                    (org.openide.util.lookup.Lookups.singleton(_activeCust)),
                    // this particular hint is needed by the Navigator to discover the correct node
                    (org.openide.util.lookup.Lookups.singleton(new LaresNavigatorLookupHint(_activeLares)))
        });
        associateLookup(theLookup);
        associatePropertiesToComponents();
        dataToForm();
    }

    private void associatePropertiesToComponents() {
    }

    /**
     * Stores both objects and builds the title from a bundle pattern that receives the device name
     * and "customer name [code]"; for a customer named N with code 7 the second argument is "N
     * [7]". The tooltip is cleared to null.
     */
    private void resetCaptions(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        setName(NbBundle.getMessage(Inserimenti.class, "CTL_ArmRequests_SingleDevice",
                _activeLares.getData().getName(),
                _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the table, the legend panel and six colour swatches, each followed by a caption
        // label.
        jScrollPane1 = new JScrollPane();
        tabInserimenti = new JTable();
        jPanel1 = new JPanel();
        jPanel3 = new JPanel();
        jLabel1 = new JLabel();
        pnlArm = new JPanel();
        jLabel2 = new JLabel();
        pnlIstantArm = new JPanel();
        jLabel3 = new JLabel();
        pnlDisarm = new JPanel();
        jLabel4 = new JLabel();
        pnlToggle = new JPanel();
        pnlDisarm1 = new JPanel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();

        setPreferredSize(new Dimension(400, 600));

        // Placeholder 4 by 4 model; dataToForm replaces it with an ArmTableModel before the window
        // is shown.
        tabInserimenti.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tabInserimenti);

        // White swatch, paired with jLabel1 in the legend; it is the only swatch whose colour the
        // constructor does not override.
        jPanel3.setBackground(new Color(255, 255, 255));

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 34, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 26, Short.MAX_VALUE)
        );

        jLabel1.setText(NbBundle.getMessage(Inserimenti.class, "Inserimenti.jLabel1.text")); // NOI18N

        // Overridden by LARES_ORANGE in the constructor; pnlIstantArm, pnlDisarm and pnlToggle are
        // likewise overridden with red, green and blue.
        pnlArm.setBackground(new Color(0, 255, 0));

        GroupLayout pnlArmLayout = new GroupLayout(pnlArm);
        pnlArm.setLayout(pnlArmLayout);
        pnlArmLayout.setHorizontalGroup(
            pnlArmLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 34, Short.MAX_VALUE)
        );
        pnlArmLayout.setVerticalGroup(
            pnlArmLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 26, Short.MAX_VALUE)
        );

        jLabel2.setText(NbBundle.getMessage(Inserimenti.class, "Inserimenti.jLabel2.text")); // NOI18N

        pnlIstantArm.setBackground(new Color(255, 215, 6));

        GroupLayout pnlIstantArmLayout = new GroupLayout(pnlIstantArm);
        pnlIstantArm.setLayout(pnlIstantArmLayout);
        pnlIstantArmLayout.setHorizontalGroup(
            pnlIstantArmLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 34, Short.MAX_VALUE)
        );
        pnlIstantArmLayout.setVerticalGroup(
            pnlIstantArmLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        jLabel3.setText(NbBundle.getMessage(Inserimenti.class, "Inserimenti.jLabel3.text")); // NOI18N

        pnlDisarm.setBackground(new Color(240, 0, 0));

        GroupLayout pnlDisarmLayout = new GroupLayout(pnlDisarm);
        pnlDisarm.setLayout(pnlDisarmLayout);
        pnlDisarmLayout.setHorizontalGroup(
            pnlDisarmLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 34, Short.MAX_VALUE)
        );
        pnlDisarmLayout.setVerticalGroup(
            pnlDisarmLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        jLabel4.setText(NbBundle.getMessage(Inserimenti.class, "Inserimenti.jLabel4.text")); // NOI18N

        pnlToggle.setBackground(new Color(0, 0, 255));

        GroupLayout pnlToggleLayout = new GroupLayout(pnlToggle);
        pnlToggle.setLayout(pnlToggleLayout);
        pnlToggleLayout.setHorizontalGroup(
            pnlToggleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 34, Short.MAX_VALUE)
        );
        pnlToggleLayout.setVerticalGroup(
            pnlToggleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 26, Short.MAX_VALUE)
        );

        // pnlDisarm1 keeps its default background because no colour is assigned to it here or in
        // the constructor.
        GroupLayout pnlDisarm1Layout = new GroupLayout(pnlDisarm1);
        pnlDisarm1.setLayout(pnlDisarm1Layout);
        pnlDisarm1Layout.setHorizontalGroup(
            pnlDisarm1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 34, Short.MAX_VALUE)
        );
        pnlDisarm1Layout.setVerticalGroup(
            pnlDisarm1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        jLabel5.setText(NbBundle.getMessage(Inserimenti.class, "Inserimenti.jLabel5.text")); // NOI18N

        jLabel6.setText(NbBundle.getMessage(Inserimenti.class, "Inserimenti.jLabel6.text")); // NOI18N

        // Legend grid of two rows, each swatch directly followed by its label: row one is jPanel3,
        // jLabel1, pnlArm, jLabel2, pnlToggle, jLabel6, and row two is pnlIstantArm, jLabel3,
        // pnlDisarm, jLabel4, pnlDisarm1, jLabel5.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pnlArm, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(pnlIstantArm, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pnlDisarm, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                    .addComponent(jLabel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(pnlToggle, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(pnlDisarm1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel6, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
                            .addComponent(pnlToggle, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                            .addComponent(pnlDisarm1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
                            .addComponent(pnlArm, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
                            .addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                            .addComponent(pnlDisarm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                            .addComponent(pnlIstantArm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );

        // The legend sits at the top at its preferred height, and the scroll pane takes the
        // remaining vertical space with a 493 pixel preferred height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JPanel pnlArm;
    private JPanel pnlDisarm;
    private JPanel pnlDisarm1;
    private JPanel pnlIstantArm;
    private JPanel pnlToggle;
    /**
     * Its model, renderers, editors and header renderers are all replaced on each dataToForm call.
     */
    private JTable tabInserimenti;
    // End of variables declaration//GEN-END:variables

    private void setContent() {
    }

    /**
     * Each event name is tested on its own rather than through an else chain, so one event runs at
     * most the branch for its own name.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The new customer is adopted only when its id equals the current one, so an update that
        // carries another customer leaves this window unchanged. The title is not redrawn here;
        // "RefreshCustomer" does that.
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeLares);
        }

        // Same id check as for customers, applied to the device id, so the table and the actions
        // keep working on the same device after an update.
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            Lares confronto = (Lares) evt.getNewValue();
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) {
                _activeLares = (Lares) evt.getNewValue();
            }
        }

        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            dataToForm();
        }
        // Undoes the binding made when a read or write started: removes this window from the
        // port's protocol helper, clears the port's local device and the device's assigned port,
        // then fires "GlobalRefresh" so the table shows the data the protocol run left behind.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            //I have received a close signal from the protocolHelper
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            firePropertyChange("GlobalRefresh", 0, 1);
        }
        // Any edit to a section or subsection value marks the global save node by calling
        // fire(true).
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            saveNode.fire(true);
        }
        // setContent has an empty body, so the effect of a node selection change is a table
        // rebuild.
        if ("selectedNodes".equals(evt.getPropertyName())) {
            setContent();
            dataToForm();
        }
    }

    /**
     * PERSISTENCE_NEVER keeps the window system from storing this window and restoring it in a
     * later session.
     */
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    /**
     * Rebuilds the table on every activation. The values 0 and 1 differ on purpose, because
     * property change support drops events whose old and new values are equal and non-null.
     */
    @Override
    protected void componentActivated() {
        super.componentActivated();
        firePropertyChange("GlobalRefresh", 0, 1);
    }

    private void removeListeners() {
    }

    private void addListeners() {
    }

    /**
     * Builds a new model from the current device, then installs renderers and editors by column
     * class: JButton for column 0, Integer for the partition columns, while String column 1 uses
     * the table's defaults. Header renderers are set after setModel because setting a model
     * recreates the table columns and discards earlier header renderers. The work runs directly on
     * the event thread, otherwise it is queued there with invokeLater, since Swing components must
     * be changed on that thread.
     */
    private void dataToForm() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                tabInserimenti.setModel(new ArmTableModel(_activeLares));
                tabInserimenti.setDefaultRenderer(JButton.class, new ArmButtonRenderer(_activeLares));
                tabInserimenti.setDefaultRenderer(Integer.class, new ColorRenderer(true, _activeLares));
                tabInserimenti.setDefaultEditor(Integer.class, new ArmRequestEditor());
                tabInserimenti.setDefaultEditor(JButton.class, new ArmButtonEditor());
                for (int i = 0; i < tabInserimenti.getColumnCount(); i++) {
                    tabInserimenti.getColumnModel().getColumn(i).setHeaderRenderer(new VerticalTextHeader());
                }
                tabInserimenti.setRowHeight(30);
            }
        };
        if (EventQueue.isDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }

    }

    private void loadComboBoxes() {
    }

    /**
     * Removes the listener stored in CustomerManager._alreadyOpen under this device's id, which
     * componentOpened added; the two calls must stay paired so the listener is not attached twice.
     */
    protected void componentClosed() {
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    protected void componentOpened() {
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        setContent();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    }

    //di base serve per renderla asettica alla shell
    private class DummyNode extends AbstractNode {

        private final DeletableImpl impl;
        private final AddableImpl addable;
        private final CommunicationAbleImpl communication;
        private final ReloadAbleImpl reload;
        private final Inserimenti _parent;

        /**
         * A leaf node; the constructor creates one instance of each action implementation and
         * registers them at once through fire(true).
         */
        public DummyNode(Inserimenti theParent) {
            super(Children.LEAF);
            _parent = theParent;
            impl = new DeletableImpl();
            addable = new AddableImpl();
            communication = new CommunicationAbleImpl();
            reload = new ReloadAbleImpl();
            fire(true);
        }

        /*
         * Fire all of the contained interfaces to validate
         */
        public void fire(boolean canDelete) {

            if (canDelete) {
                getCookieSet().assign(Deletable.class, impl);
                getCookieSet().assign(MultiCommunicationAble.class, communication);
            } else {
                getCookieSet().assign(Deletable.class, new Deletable[]{});
                getCookieSet().assign(MultiCommunicationAble.class, new MultiCommunicationAble[]{});
            }
            getCookieSet().assign(Addable.class, addable);
            getCookieSet().assign(ReloadAble.class, reload);
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {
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

        /**
         * Clears the selected row's request: resets its description to the default and zeroes all
         * getRango() bytes of its arm-mode array. After the reload, ArmTableModel skips requests
         * whose description is default, so the row disappears. With no row selected,
         * getSelectedRow gives -1, get(-1) throws, the catch absorbs it and nothing changes.
         */
        private final class DeletableImpl implements Deletable {

            @Override
            public void delete() {
                try {
                    GeneralSection ar = ((ArmTableModel) tabInserimenti.getModel()).getData().get(tabInserimenti.getSelectedRow());
                    ar.getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION).setToDefault();
                    ByteArraySubSection bass = (ByteArraySubSection) ar.getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE);
                    for (int i = 0; i < bass.getRango(); i++) {
                        bass.setByte(i, 0);
                    }
                    reload.reload();
                } catch (Exception exception) {
                }
            }
        }

        /**
         * Reloads only when LaresHelper reports that a request was added, so a refused add leaves
         * the table unchanged.
         */
        private final class AddableImpl implements Addable {

            @Override
            public void add() {
                if (LaresHelper.addLaresArmRequest(_activeLares)) {
                    reload.reload();
                }
            }
        }

        /**
         * Fires "GlobalRefresh" on the component stored in InserimentiOpenAction._alreadyOpen
         * under this device's id, which then rebuilds its table through propertyChange.
         */
        private final class ReloadAbleImpl implements ReloadAble {

            @Override
            public void reload() {
                InserimentiOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        /**
         * Both methods collect the nodes of all arm-request sections into a fixed lookup for the
         * protocol layer. The serial paths register the window with the port's protocol helper, so
         * the later "ProtocolAction" event reaches propertyChange, which detaches it again.
         */
        private final class CommunicationAbleImpl implements MultiCommunicationAble {

            @Override
            public void WriteAllToDevice(boolean toFile) {
                org.openide.nodes.Node[] params = CommonLib.concat(new SectionChildren(_activeLares.getArmRequests()).getNodes());
                org.openide.util.Lookup toProtocol = org.openide.util.lookup.Lookups.fixed(params);
                // With toFile, the data is written through ProtocolHelper to a file name taken
                // from FileChooser, and an IOException is only reported; otherwise it is sent over
                // the device's serial port.
                if (toFile) {
                    try {
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                }
                toProtocol = null;
            }

            @Override
            public void ReadAllFromDevice() {
                org.openide.nodes.Node[] params = CommonLib.concat(new SectionChildren(_activeLares.getArmRequests()).getNodes());
                org.openide.util.Lookup toProtocol = org.openide.util.lookup.Lookups.fixed(params);
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol = null;
            }
        }
    }

    /**
     * Rows are the arm requests whose description is not default. Columns are a toggle button, the
     * description, and one column per partition that is either non-default or has a non-zero byte
     * in a listed request. For example, if partitions 0 and 2 are non-default and a listed request
     * has a non-zero byte at index 3, the partition columns are 0, 2, 3, giving five columns in
     * total.
     */
    private class ArmTableModel extends AbstractTableModel {

        private String[] columns = new String[]{};
        private final Lares localPanel;
        /**
         * Holds the listed requests in section order; a row index maps directly to an element, and
         * delete uses this to find the selected section.
         */
        private final ArrayList<GeneralSection> armRequests;
        /**
         * Non-default partitions come first in index order, followed by extra partitions in the
         * order the byte scan finds them; the column index minus 2 indexes this list.
         */
        private final ArrayList<GeneralSection> partitions;
        /**
         * One button per possible arm-request slot, labelled "A 1", "A 2" and so on; getValueAt
         * indexes them by table row, and the "theValue" client property starts at 0 and records
         * the last value set through column 0.
         */
        private JButton[] buttons = new JButton[]{};

        public ArmTableModel(Lares panel) {
            localPanel = panel;
            partitions = new ArrayList<GeneralSection>();
            for (GeneralSection ps : localPanel.getPartitions().getSections()) {
                if (!ps.isDefault()) {
                    partitions.add(ps);
                }
            }
            armRequests = new ArrayList<GeneralSection>();
            for (GeneralSection ar : localPanel.getArmRequests().getSections()) {
                if (!ar.getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION).isDefault()) {
                    armRequests.add(ar);
                    ByteArraySubSection bass = (ByteArraySubSection) ar.getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE);
                    // Only the first SEC_PARTITIONS_LEN bytes of the arm-mode array are checked,
                    // one per partition index.
                    for (int i = 0; i < localPanel.SEC_PARTITIONS_LEN; i++) {
                        if (bass.getByteAt(i) != 0) {
                            GeneralSection ps = localPanel.getPartitions().getSectionAtIndex(i);
                            if (!partitions.contains(ps)) {
                                partitions.add(ps);
                            }
                        }
                    }
                }
            }

            // The two extra slots are the toggle and mode headers, taken from the TOGGLE and MODE
            // bundle keys; partition headers use each partition's description text.
            columns = new String[partitions.size() + 1 + 1];
            columns[0] = NbBundle.getMessage(Inserimenti.class, "TOGGLE");
            columns[1] = NbBundle.getMessage(Inserimenti.class, "MODE");
            for (int i = 0; i < partitions.size(); i++) {
                columns[i + 2] = partitions.get(i).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
            }
            buttons = new JButton[localPanel.SEC_ARM_REQUESTS_LEN];
            for (int i = 0; i < localPanel.SEC_ARM_REQUESTS_LEN; i++) {
                buttons[i] = new JButton("A " + String.valueOf(i+1));
                buttons[i].putClientProperty("theValue", 0);
            }

        }

        public ArrayList<GeneralSection> getData() {
            return armRequests;
        }

        @Override
        public int getRowCount() {
            return armRequests.size();
        }

        @Override
        public int getColumnCount() {
            return columns.length;
        }

        /**
         * Column 0 returns the row's button, column 1 the description text, and any later column
         * the arm-mode byte at that partition's own index. For example, column 3 reads
         * partitions.get(1), and if that partition's index is 2, byte 2 is returned. Sections are
         * fetched again through getSectionAtIndex on each call.
         */
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {

            if (columnIndex == 0) {
                return buttons[rowIndex];
            } else {
                if (columnIndex == 1) {

                    return localPanel.getArmRequests().getSectionAtIndex(armRequests.get(rowIndex).getIndex()).getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION).toString();
                } else {
                    ByteArraySubSection bass = (ByteArraySubSection) localPanel.getArmRequests().getSectionAtIndex(armRequests.get(rowIndex).getIndex()).getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE);
                    return bass.getByteAt(partitions.get(columnIndex - 2).getIndex());
                }
            }
        }

        @Override
        public String getColumnName(int column) {
            return columns[column];
        }

        /**
         * These classes decide which renderer and editor dataToForm's per-class registrations
         * apply to each column.
         */
        @Override
        public Class<?> getColumnClass(int columnIndex) {
            if (columnIndex == 0) {
                return JButton.class;
            } else if (columnIndex == 1) {
                return String.class;
            } else {
                return Integer.class;
            }
        }

        /**
         * Column 0 writes the value into the byte of every non-default partition of that request
         * and records it on the row's button. Partitions shown only because of a non-zero byte are
         * left untouched there. Columns 0 and above 1 expect an Integer, and column 1 passes the
         * value to the description subsection.
         */
        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            ByteArraySubSection bass;
            if (columnIndex > 1) {
                bass = (ByteArraySubSection) localPanel.getArmRequests().getSectionAtIndex(armRequests.get(rowIndex).getIndex()).getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE);
                bass.setByte(partitions.get(columnIndex - 2).getIndex(), (Integer) aValue);
            } else if (columnIndex == 0) {
                bass = (ByteArraySubSection) localPanel.getArmRequests().getSectionAtIndex(armRequests.get(rowIndex).getIndex()).getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE);
                for (int i = 0; i < localPanel.SEC_PARTITIONS_LEN; i++) {
                    if (!localPanel.getPartitions().getSectionAtIndex(i).isDefault()) {
                        bass.setByte(i, (Integer) aValue);
                    }
                }
                buttons[rowIndex].putClientProperty("theValue",aValue);
            } else {
                StringSubSection sss = (StringSubSection) localPanel.getArmRequests().getSectionAtIndex(armRequests.get(rowIndex).getIndex()).getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION);
                sss.setValue(aValue);
            }
        }

        /**
         * Column indexes are never negative, so every cell, including the button and description
         * columns, reports itself editable.
         */
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            if (columnIndex >= 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Header renderer that draws the column name turned a quarter turn counter-clockwise, so
     * narrow partition columns can carry long names.
     */
    private class VerticalTextHeader extends JPanel implements TableCellRenderer {

        private String text = "";

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            text = value.toString();
            setFont(getFont().deriveFont(Font.BOLD | getFont().getStyle(), getFont().getSize()));
            // The header is 25 pixels wide and as tall as the bold text width plus 20; text 80
            // pixels wide gives a 25 by 100 header.
            int maxWidth = getFontMetrics(getFont()).stringWidth(text) + 20;
            setPreferredSize(new Dimension(25, maxWidth));
            setBorder(javax.swing.BorderFactory.createEtchedBorder());
            return this;
        }

        /**
         * After a -90 degree rotation, drawing point (x, y) lands at screen point (y, -x). So x =
         * -height + 10 starts the text 10 pixels above the bottom and runs it upward, and y =
         * width / 2 + textHeight / 2 centres the glyphs across the width: for width 25 and text
         * height 16, the baseline sits at 20 and the glyphs span roughly 4 to 20. The saved
         * transform is then restored, so later painting is not rotated.
         */
        @Override
        public void paint(Graphics g) {
            super.paint(g);
            Graphics2D g2d = (Graphics2D) g;
            AffineTransform backup = g2d.getTransform();
            AffineTransform at = g2d.getTransform();
            java.awt.geom.Rectangle2D r = g2d.getFontMetrics().getStringBounds(text, g2d);
            at.setToRotation(-Math.PI / 2);
            g2d.transform(at);
            g2d.drawString(text, -getHeight() + 10, (int) (getWidth() / 2 + r.getHeight() / 2));
            g2d.setTransform(backup);
        }
    }
}
