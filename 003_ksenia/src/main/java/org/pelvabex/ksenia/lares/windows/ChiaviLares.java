/*
 * Edits the key sections of one Lares device inside a NetBeans window. The list on the left shows
 * the sections that FilteredKeys yields, and each change of selection fills the scroll panel on
 * the right with one LaresKeyPanel and one linked-events panel per selected section. The component
 * listens to itself, to the device through a weak listener, to its ExplorerManager and, during
 * reads, to the serial protocol helper, and handles all of these in propertyChange. A
 * "GlobalRefresh" event, fired here or by a helper, rebuilds the list root and the detail panel.
 * Its lookup joins the explorer selection, a palette, the save node, the device, the customer and
 * a DummyNode whose cookies expose delete, add, reload and read/write actions to global actions.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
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
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.actions.ChiaviLaresOpenAction;
import org.pelvabex.ksenia.lares.events.editor.EventsDetailsTopComponent;
import org.pelvabex.ksenia.lares.events.editor.PeripheralsLinkedEventsPanel;
import org.pelvabex.ksenia.lares.nodes.FilteredKeys;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.tags.enroll.TagsEnrollPanel;
import org.pelvabex.ksenia.lares.tags.enroll.TagsEnroller;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.spi.palette.PaletteController;
import org.netbeans.spi.palette.PaletteFactory;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.ListView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

public class ChiaviLares extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider {

    /**
     * Customer and device being edited; propertyChange may replace them with a newer instance that
     * has the same database id, so later handlers read these fields rather than the constructor
     * arguments.
     */
    private Customers _activeCust = null;
    private Lares _activeLares = null;
    /**
     * Merged lookup given to the window system through associateLookup; it is built once in the
     * constructor, so its singletons hold the objects passed in at that time.
     */
    private final ProxyLookup theLookup;
    /**
     * Leaf node in the lookup whose cookie set switches Deletable and CommunicationAble on or off
     * with the list selection.
     */
    private final DummyNode dummyNode;
    private final GlobalSaveNode saveNode;
    /**
     * Drives the left list and its selection; its "selectedNodes" events reach propertyChange and
     * rebuild the detail panel.
     */
    private final ExplorerManager manager = new ExplorerManager();
    /**
     * Separate manager handed to every PeripheralsLinkedEventsPanel, so selections in the
     * linked-events views stay apart from the key list selection.
     */
    private final ExplorerManager childManager = new ExplorerManager();
    private final PaletteController pc;
    /**
     * One handler instance, installed on both the window and the list view so a drop on either
     * takes the same path.
     */
    private final CodeTransferHandler th = new CodeTransferHandler();

    public ChiaviLares(Customers customer, Lares lares) {
        this._activeCust = customer;
        this._activeLares = lares;
        // initComponents must run first because the code below uses listView1 and btnEnroll.
        initComponents();
        // The component listens to its own property events, so firePropertyChange("GlobalRefresh",
        // ...) here or from a helper comes back into propertyChange and rebuilds the view.
        addPropertyChangeListener(this);
        
        resetCaptions(customer, lares);

        // DummyNode.fire reads _activeLares, so the node is created only after that field is set
        // above.
        dummyNode = new DummyNode(this);

        // A weak listener lets the device notify this window without the device keeping the window
        // reachable after it closes.
        lares.addPropertyChangeListener(WeakListeners.propertyChange(this, lares));
        saveNode = lares.getScene().getGlobalSaveNode();

        Node root = new AbstractNode(new GlobalPaletteContainer());
        // Palette built over a GlobalPaletteContainer root and exposed through the lookup below.
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());

        manager.addPropertyChangeListener(this);

        // Children.create with true builds the FilteredKeys children asynchronously, so the list
        // can appear before all keys are loaded.
        manager.setRootContext(new AbstractNode(Children.create(new FilteredKeys(lares), true)));
        manager.getRootContext().setDisplayName("Prova");

        // Each explorer lookup tracks the nodes selected in its manager and carries the action
        // map, so global actions see both the key selection and the linked-events selection along
        // with the fixed objects.
        theLookup = new ProxyLookup(new Lookup[]{
                    ExplorerUtils.createLookup(manager, getActionMap()),
                    ExplorerUtils.createLookup(childManager, getActionMap()),
                    Lookups.fixed(dummyNode),
                    Lookups.fixed(pc), Lookups.fixed(saveNode),
                    Lookups.singleton(_activeLares),
                    Lookups.singleton(_activeCust),
                    Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))
                });
        associateLookup(theLookup);

        this.setTransferHandler(th);
        // Disables the list view's own node drop handling so drops go through CodeTransferHandler
        // instead.
        listView1.setDropTarget(false);
        listView1.setTransferHandler(th);

        associatePropertiesToComponents();

        //enrolling is only offered from release 8 on
        btnEnroll.setVisible(_activeLares.parseRelease(_activeLares.getVersion()) >= 8);
    }

    private void associatePropertiesToComponents() {
    }

    /**
     * Returns false when all six bytes are 0, true only when none of the six bytes is 255, and
     * false otherwise; for example 0,0,0,0,0,1 gives true, and 12,255,0,0,0,0 gives false.
     */
    private boolean validKey(ByteArraySubSection key) {
        if ((key.getByte0() == 0) && (key.getByte1() == 0) && (key.getByte2() == 0) &&
                (key.getByte3() == 0) && (key.getByte4() == 0) && (key.getByte5() == 0)) {
            return false;
        }
        if ((key.getByte0() != 255) && (key.getByte1() != 255) && (key.getByte2() != 255) &&
                (key.getByte3() != 255) && (key.getByte4() != 255) && (key.getByte5() != 255)) {
            return true;
        }
        return false;
    }

    /**
     * Walks the first SEC_KEYS_LEN RF-ID sections and stops at the first whose code subsection
     * passes validKey; setContent uses the result to enable the send button.
     */
    private boolean checkIDs() {
        for (int i = 0; i < _activeLares.SEC_KEYS_LEN; i++) {
            GeneralSection section = _activeLares.getRfIDs().getSectionAtIndex(i);
            ByteArraySubSection bass = (ByteArraySubSection) section.getSubSection(Lares.SUB_RFID_CODE);
            if (validKey(bass)) {
                return true;
            }
        }
        return false;
    }

    //set the correct title
    private void resetCaptions(Customers customer, Lares lares) {
        //save reference to customer and device
        _activeCust = customer;
        _activeLares = lares;
        setName(NbBundle.getMessage(ChiaviLares.class, "CTL_Chiavi_SingleDevice"));
        setToolTipText(null);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The GroupLayout set on pnlContainer here is replaced by a BoxLayout in setContent.
        jScrollPane1 = new JScrollPane();
        pnlContainer = new JPanel();
        listView1 = new ListView();
        btnLoad = new JButton();
        btnSend = new JButton();
        btnEnroll = new JButton();

        setPreferredSize(new Dimension(400, 600));

        pnlContainer.setPreferredSize(new Dimension(400, 200));

        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 669, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 589, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(pnlContainer);

        btnLoad.setText(NbBundle.getMessage(ChiaviLares.class, "ChiaviLares.btnLoad.text")); // NOI18N
        btnLoad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLoadActionPerformed(evt);
            }
        });

        btnSend.setText(NbBundle.getMessage(ChiaviLares.class, "ChiaviLares.btnSend.text")); // NOI18N
        btnSend.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSendActionPerformed(evt);
            }
        });

        btnEnroll.setText(NbBundle.getMessage(ChiaviLares.class, "ChiaviLares.btnEnroll.text")); // NOI18N
        btnEnroll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEnrollActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btnLoad, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnSend, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE))
                    .addComponent(listView1, GroupLayout.DEFAULT_SIZE, 216, Short.MAX_VALUE)
                    .addComponent(btnEnroll, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 671, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(listView1, GroupLayout.DEFAULT_SIZE, 523, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnEnroll)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(btnSend, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnLoad, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reads the RF-ID sections from the device; this component is registered on the port's
     * protocol helper before the read, and the "ProtocolAction" branch of propertyChange removes
     * it again.
     */
    private void btnLoadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLoadActionPerformed
        // Every node of the RF-ID sections is wrapped in a fixed lookup, which is how the sections
        // to transfer are passed to the protocol layer.
        Node[] params = CommonLib.concat(new SectionChildren(_activeLares.getRfIDs()).getNodes());
        Lookup toProtocol = Lookups.fixed(params);
        ConnectedSerialDevices.readData(_activeLares,
                toProtocol,
                false,
                false,
                ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(this));
        toProtocol = null;
}//GEN-LAST:event_btnLoadActionPerformed

    /**
     * Writes every RF-ID section node to the device; unlike a read, it registers no listener, so
     * no "ProtocolAction" clean-up follows from this path.
     */
    private void btnSendActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSendActionPerformed
        Node[] params = CommonLib.concat(new SectionChildren(_activeLares.getRfIDs()).getNodes());
        Lookup toProtocol = Lookups.fixed(params);
        ConnectedSerialDevices.writeData(_activeLares,
                toProtocol,
                false,
                false,
                -1,
                0,
                null);
        toProtocol = null;
}//GEN-LAST:event_btnSendActionPerformed

    private void btnEnrollActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEnrollActionPerformed
        // -1 is passed when nothing is selected; otherwise enrolment starts at the index of the
        // first selected section.
        int startIndex = -1;

        if (manager.getSelectedNodes().length != 0) {
            GeneralSection gs = manager.getSelectedNodes()[0].getLookup().lookup(GeneralSection.class);
            startIndex = gs.getIndex();
        }

        final TagsEnrollPanel tep = new TagsEnrollPanel(_activeLares, startIndex);

        JButton optNext = new JButton(NbBundle.getMessage(TagsEnroller.class, "NextTag"));
        // The client property marks this button so the dialog listener can tell which option was
        // pressed.
        optNext.putClientProperty("TAG", 1);

        // The dialog is modal, so notify blocks until it closes; the listener runs enrollNext each
        // time the marked button is pressed.
        DialogDescriptor dd = new DialogDescriptor(tep,
                NbBundle.getMessage(TagsEnroller.class, "TagsEnrollTitle"),
                true,
                new Object[]{optNext, DialogDescriptor.OK_OPTION},
                null,
                DialogDescriptor.DEFAULT_ALIGN,
                HelpCtx.DEFAULT_HELP,
                new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        if (e.getSource() instanceof JButton) {
                            JButton passed = (JButton) e.getSource();
                            int tag = ((Integer) passed.getClientProperty("TAG"));

                            switch (tag) {
                                case 1:
                                    TagsEnroller.getDefault(_activeLares).enrollNext();
                                    break;
                            }

                        }
                    }
                });
        DialogDisplayer.getDefault().notify(dd);
        // Runs after the modal dialog has closed, whichever option closed it.
        tep.stopEnrollAndClose();
        
}//GEN-LAST:event_btnEnrollActionPerformed
    private static int counter = 0;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private
    JButton btnEnroll;
    private JButton btnLoad;
    private JButton btnSend;
    private JScrollPane jScrollPane1;
    private ListView listView1;
    private JPanel pnlContainer;
    // End of variables declaration//GEN-END:variables

    private void setContent() {

        counter = 0;
        int height = 0;

        //switch the layout to stack them vertically
        pnlContainer.removeAll();
        // Replaces the layout from initComponents with a vertical BoxLayout so the added panels
        // stack top to bottom.
        BoxLayout layout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
        pnlContainer.setLayout(layout);

        for (Node n : manager.getSelectedNodes()) {
            GeneralSection code = n.getLookup().lookup(GeneralSection.class);
            LaresKeyPanel lcp = new LaresKeyPanel(code.getIndex(), _activeLares);
            pnlContainer.add(lcp);
            // height is an int, so each += truncates the double preferred height; for example
            // panels of 120.0 and 80.0 for two selected sections give 400. With no selection the
            // height stays 0 and the panel is empty.
            height += lcp.getPreferredSize().getHeight();
            JPanel linkedEvents = new PeripheralsLinkedEventsPanel(childManager, 255, _activeLares, code);
            pnlContainer.add(linkedEvents);
            height += linkedEvents.getPreferredSize().getHeight();
        }

        //now set the size
        pnlContainer.setPreferredSize(new Dimension(400, height));
        pnlContainer.validate();
        jScrollPane1.validate();

        //check for a valid Key presence
        btnSend.setEnabled(checkIDs());

    }

    /**
     * Handles every event source registered in this class. The branches are independent ifs and
     * each compares the property name with a different string.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            // Updates for another customer are ignored: with current id 7, an event carrying id 9
            // leaves _activeCust unchanged.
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
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            Lares confronto = (Lares) evt.getNewValue();
            // Same id check for the device, using the id stored in its data object.
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();

            if (vecchio == nuovo) {
                _activeLares = (Lares) evt.getNewValue();
            }
        }
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            // Uses the current _activeLares, so a device replaced through "UpdateDeviceProvider"
            // is picked up here.
            manager.setRootContext(new AbstractNode(Children.create(new FilteredKeys(_activeLares), true)));
            manager.getRootContext().setDisplayName("Prova");
            setContent();
        }
        // Received from the protocol helper after a read started in this class; the listener is
        // removed, the port wrapper drops its local device, and the device forgets its port before
        // the view refreshes.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            //remove the protocol listener
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            //the current object is not valid anymore
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            // Old value 0 and new value 1 differ, so the event is delivered; equal int values
            // would be dropped by firePropertyChange.
            firePropertyChange("GlobalRefresh", 0, 1);
        }
        if (evt.getPropertyName().equals("SubSectionValue") ||
                evt.getPropertyName().equals("SectionValue")) {
            //fire the node
            saveNode.fire(true);
        }
        if ("selectedNodes".equals(evt.getPropertyName())) {
            // Delete and single-item read/write are offered only while at least one key is
            // selected.
            dummyNode.fire((manager.getSelectedNodes().length > 0));
            //Iterate the selected items
            setContent();
        }
    }

    @Override
    public int getPersistenceType() {
        // The window system does not store or restore this window.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentActivated() {
        super.componentActivated();
        // The panel is rebuilt on every activation, so edits made elsewhere show when the window
        // regains focus.
        setContent();
    }

    @Override
    protected void componentClosed() {
        // Removes the same entry from CustomerManager._alreadyOpen under the same device id that
        // componentOpened added, so the pair must use matching keys.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        // Registers that entry as a listener of this component's property events, such as
        // "GlobalRefresh".
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        setContent();
    }

    public ExplorerManager getExplorerManager() {
        return manager;
    }

    /**
     * Accepts drops that carry the LaresDragableSection key flavor; the dropped data is not read,
     * and a drop only asks LaresHelper to add one key.
     */
    private final class CodeTransferHandler extends TransferHandler {

        @Override
        public boolean canImport(TransferHandler.TransferSupport support) {
            return support.isDataFlavorSupported(LaresDragableSection.DATA_FLAVOR_KEY);
        }

        @Override
        public boolean importData(TransferHandler.TransferSupport support) {
            try {
                // When LaresHelper reports that no key was added, the list is left as it is.
                if (!LaresHelper.addLaresKey(null, _activeLares)) {
                    return false;
                }

                // A new root with new FilteredKeys children makes the list show the added key.
                manager.setRootContext(new AbstractNode(Children.create(new FilteredKeys(_activeLares), true)));
                manager.getRootContext().setDisplayName("Chiavi");
            } catch (Exception ex) {
                // Any exception is printed through the NetBeans exception handler and not passed
                // to the drag-and-drop machinery.
                Exceptions.printStackTrace(ex);
            }
            return false;
        }
    }

    /**
     * Carries the capabilities that global actions look up in the window's lookup; each is a
     * stateless inner object that works on the outer selection and device.
     */
    private class DummyNode extends AbstractNode {

        private final DeletableImpl impl;
        private final AddableImpl addable;
        private final CommunicationAbleImpl communication;
        private final MultiCommunicationAbleImpl multiComm;
        private final ReloadAbleImpl reload;
        private final ChiaviLares _parent;

        public DummyNode(ChiaviLares theParent) {
            // Children.LEAF: the node has no children and is used only for its cookie set.
            super(Children.LEAF);
            _parent = theParent;
            impl = new DeletableImpl();
            addable = new AddableImpl();
            communication = new CommunicationAbleImpl();
            multiComm = new MultiCommunicationAbleImpl();
            reload = new ReloadAbleImpl();
            // Starts with delete and single-item communication enabled; the first "selectedNodes"
            // event then sets them to match the selection.
            fire(true);
        }

        /**
         * CookieSet.assign replaces every instance of the given class, so calling it with no
         * instance removes that cookie; Addable, MultiCommunicationAble, ReloadAble, the wizard
         * provider and DeviceCommunicationAble are assigned whatever the argument.
         */
        public void fire(boolean canDelete) {
            if (canDelete) {
                getCookieSet().assign(Deletable.class, impl);
                getCookieSet().assign(CommunicationAble.class, communication);
            } else {
                getCookieSet().assign(Deletable.class);
                getCookieSet().assign(CommunicationAble.class);
            }
            getCookieSet().assign(Addable.class, addable);
            getCookieSet().assign(MultiCommunicationAble.class, multiComm);
            getCookieSet().assign(ReloadAble.class, reload);
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
            // A new anonymous object is assigned on each call; it forwards program and enroll
            // requests to the device, passing this window as the parent.
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {

                public void ProgramDevice(boolean toFile) {
                    _activeLares.performSendAllAction(_parent, toFile);
                }

                public void EnrollDevice() {
                    _activeLares.performLoadAllAction(_parent, true);
                }
            });
        }

        /**
         * Resets every selected section to its default values and then refreshes through reload.
         */
        private final class DeletableImpl implements Deletable {

            public DeletableImpl() {
            }

            public void delete() {
                //set every selected section back to default
                Node[] nodesToDelete = manager.getSelectedNodes();

                for (Node d : nodesToDelete) {
                    GeneralSection toDelete = d.getLookup().lookup(GeneralSection.class);
                    toDelete.setToDefault();
                }
                reload.reload();
            }
        }

        /**
         * Adds one key through LaresHelper and fires "GlobalRefresh" on the entry stored under
         * this device's id in ChiaviLaresOpenAction._alreadyOpen; the result of addLaresKey is not
         * checked.
         */
        private final class AddableImpl implements Addable {

            public AddableImpl() {
            }

            public void add() {
                LaresHelper.addLaresKey(null, _activeLares);
                ChiaviLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        /**
         * Refreshes by firing "GlobalRefresh" on the entry registered for this device id, not on
         * _parent directly.
         */
        private final class ReloadAbleImpl implements ReloadAble {

            public ReloadAbleImpl() {
            }

            public void reload() {
                ChiaviLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        /**
         * Works on all sections from getKeys(), while the Load and Send buttons use getRfIDs().
         */
        private final class MultiCommunicationAbleImpl implements MultiCommunicationAble {

            public MultiCommunicationAbleImpl() {
            }

            public void WriteAllToDevice(boolean toFile) {
                Node[] params = CommonLib.concat(new SectionChildren(_activeLares.getKeys()).getNodes());

                Lookup toProtocol = Lookups.fixed(params);

                // With toFile the data goes to the file named by FileChooser, and an IOException
                // is printed rather than passed on.
                if (toFile) {
                    //call the dialog and write the data
                    try {
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    //warn in case there are modified events
                    if (EventsDetailsTopComponent.getDefault().isModified()) {
                        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getMessage(ChiaviLares.class, "SendEventsWarning")));
                    }
                    ConnectedSerialDevices.writeData(_activeLares,
                            toProtocol,
                            false,
                            false,
                            -1,
                            0,
                            null);
                }
                toProtocol = null;
            }

            public void ReadAllFromDevice() {
                Node[] params = CommonLib.concat(new SectionChildren(_activeLares.getKeys()).getNodes());
                Lookup toProtocol = Lookups.fixed(params);
                ConnectedSerialDevices.readData(_activeLares,
                        toProtocol,
                        false,
                        false,
                        ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol = null;
            }
        }

        /**
         * Same transfer paths as MultiCommunicationAbleImpl, restricted to the nodes selected in
         * the list; this cookie is present only while a selection exists.
         */
        private final class CommunicationAbleImpl implements CommunicationAble {

            public CommunicationAbleImpl() {
            }

            public void WriteToDevice(boolean toFile) {
                // The selected list nodes are passed to the protocol as they are, rather than
                // rebuilt from a section collection.
                Node[] params = manager.getSelectedNodes();
                Lookup toProtocol = Lookups.fixed(params);

                if (toFile) {
                    //call the dialog and write the data
                    try {
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    //warn in case there are modified events
                    if (EventsDetailsTopComponent.getDefault().isModified()) {
                        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getMessage(ChiaviLares.class, "SendEventsWarning")));
                    }
                    ConnectedSerialDevices.writeData(_activeLares,
                            toProtocol,
                            false,
                            false,
                            -1,
                            0,
                            null);
                }
                toProtocol = null;
            }

            public void ReadFromDevice() {
                Node[] params = manager.getSelectedNodes();
                Lookup toProtocol = Lookups.fixed(params);
                // Registers the window on the protocol helper, as the other reads do, so the
                // "ProtocolAction" branch runs when the read finishes.
                ConnectedSerialDevices.readData(_activeLares,
                        toProtocol,
                        false,
                        false,
                        ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol = null;
            }
        }
    }
}
