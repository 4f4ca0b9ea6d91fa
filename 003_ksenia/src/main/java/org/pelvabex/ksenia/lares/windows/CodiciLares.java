/*
 * A NetBeans window for editing the codes of one Lares device. On the left it lists the device's
 * codes, and on the right it shows an editing panel and a linked-events panel for each selected
 * code. It can also load the device's pin section from the device or send it over a serial link.
 * The constructor roots an ExplorerManager on FilteredCodes children and publishes a ProxyLookup
 * of both managers' selections, an action-carrying DummyNode, the palette, the save node, the
 * device, the customer and a navigator hint. After that, property events drive the window: a
 * selection change rebuilds the right panel, "GlobalRefresh" rebuilds the tree, a value change
 * flags the save node, and the end of a protocol run releases the port.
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
import org.pelvabex.ksenia.lares.actions.CodiciLaresOpenAction;
import org.pelvabex.ksenia.lares.events.editor.EventsDetailsTopComponent;
import org.pelvabex.ksenia.lares.events.editor.PeripheralsLinkedEventsPanel;
import org.pelvabex.ksenia.lares.nodes.FilteredCodes;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.spi.palette.PaletteController;
import org.netbeans.spi.palette.PaletteFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.ListView;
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

public class CodiciLares extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider {

    private Customers _activeCust = null;
    private Lares _activeLares = null;
    private ProxyLookup theLookup;
    private DummyNode dummyNode;
    private GlobalSaveNode saveNode;
    /**
     * Holds the code list shown in listView1. Its "selectedNodes" events are what drive setContent
     * and the DummyNode cookies.
     */
    private ExplorerManager manager = new ExplorerManager();
    /**
     * Handed to every PeripheralsLinkedEventsPanel built in setContent. Because its selection is
     * also merged into this window's lookup, event nodes picked there show up as the active
     * selection.
     */
    private ExplorerManager childManager = new ExplorerManager();
    private PaletteController pc;
    /**
     * One handler instance is shared by the window itself and by listView1, so a code dropped on
     * either place goes through the same importData.
     */
    private CodeTransferHandler th = new CodeTransferHandler();

    public CodiciLares(Customers customer, Lares lares) {
        _activeCust = customer;
        _activeLares = lares;
        initComponents();
        // The window listens to itself so that the "GlobalRefresh" it fires, for example after a
        // protocol run, comes back into propertyChange and rebuilds the tree.
        addPropertyChangeListener(this);
        resetCaptions(customer, lares);
        dummyNode = new DummyNode(this);
        // A weak listener lets the device keep notifying this window without holding it in memory
        // after the window is gone.
        lares.addPropertyChangeListener(WeakListeners.propertyChange(this, lares));
        saveNode = lares.getScene().getGlobalSaveNode();
        Node root = new AbstractNode(new GlobalPaletteContainer());
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());
        manager.addPropertyChangeListener(this);
        // Passing true makes the FilteredCodes children load asynchronously, so the list may fill
        // in after the window appears.
        manager.setRootContext(new AbstractNode(Children.create(new FilteredCodes(lares), true)));
        manager.getRootContext().setDisplayName("Prova");
        // Merging these lookups is what lets global actions, the palette and the navigator see the
        // current code selection, the DummyNode's capabilities and the device and customer
        // together whenever this window is active.
        theLookup = new ProxyLookup(
                ExplorerUtils.createLookup(manager, getActionMap()),
                ExplorerUtils.createLookup(childManager, getActionMap()),
                Lookups.fixed(dummyNode),
                Lookups.fixed(pc), Lookups.fixed(saveNode),
                Lookups.singleton(_activeLares),
                Lookups.singleton(_activeCust),
                Lookups.singleton(new LaresNavigatorLookupHint(_activeLares)));

        associateLookup(theLookup);
        setTransferHandler(th);
        // Turns off the list's own node-drop handling, so drops on the list reach the transfer
        // handler set on the next line.
        listView1.setDropTarget(false);
        listView1.setTransferHandler(th);
        associatePropertiesToComponents();

    }

    private void associatePropertiesToComponents() {
    }

    /**
     * Walks all SEC_CODES_LEN code slots. For each code that is not default, it reads the pin
     * sub-section at the same index of the pin section and fails if any of its six bytes is 255.
     * For example, code 3 in use with pin bytes 1,2,3,4,255,255 makes the result false. If every
     * code is default, the result is true.
     */
    private boolean checkPins() {
        for (int i = 0; i < _activeLares.SEC_CODES_LEN; i++) {
            GeneralSection code = _activeLares.getCodes().getSectionAtIndex(i);
            if (!code.isDefault()) {
                ByteArraySubSection bass = (ByteArraySubSection) _activeLares.getPins().getSectionAtIndex(i).getSubSection(Lares.SUB_PINS_PIN);
                boolean invalid = bass.getByte0() == 255 ||
                        bass.getByte1() == 255 ||
                        bass.getByte2() == 255 ||
                        bass.getByte3() == 255 ||
                        bass.getByte4() == 255 ||
                        bass.getByte5() == 255;
                if (invalid) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the title from the bundle pattern with the device name and "customer name [customer
     * code]". It is called again on "RefreshCustomer" so the title tracks renames.
     */
    private void resetCaptions(Customers customer, Lares lares) {
        _activeCust = customer;
        _activeLares = lares;
        setName(NbBundle.getMessage(CodiciLares.class, "CTL_Codici_SingleDevice", _activeLares.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);
    }

    /**
     * Lays out the list of codes with Load and Send buttons beneath it on the left, and the
     * scrollable pnlContainer on the right.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        pnlContainer = new JPanel();
        listView1 = new ListView();
        btnLoad = new JButton();
        btnSend = new JButton();

        setPreferredSize(new Dimension(400, 600));

        pnlContainer.setPreferredSize(new Dimension(400, 200));

        // This GroupLayout and the preferred size above only apply until setContent first runs.
        // setContent swaps in a vertical BoxLayout and sets the height it computes.
        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
                pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 400, 32767)
        );
        pnlContainerLayout.setVerticalGroup(
                pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 559, 32767)
        );

        jScrollPane1.setViewportView(pnlContainer);

        btnLoad.setText(NbBundle.getMessage(CodiciLares.class, "CodiciLares.btnLoad.text")); // NOI18N
        btnLoad.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLoadActionPerformed(evt);
            }
        });

        btnSend.setText(NbBundle.getMessage(CodiciLares.class, "CodiciLares.btnSend.text")); // NOI18N
        btnSend.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSendActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(btnLoad, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(btnSend, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(listView1, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE)
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(listView1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(btnLoad, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(btnSend, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
                                        .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE))
                                .addContainerGap())
        );
    }

    /**
     * Reads the pin section nodes from the device. Before reading, it registers this window on the
     * port's protocol helper, and the "ProtocolAction" branch of propertyChange later removes that
     * listener and frees the port.
     */
    private void btnLoadActionPerformed(ActionEvent evt) {
        Node[] params = CommonLib.concat(new Node[][]{new SectionChildren(_activeLares.getPins()).getNodes()});
        Lookup toProtocol = Lookups.fixed(params);
        ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false,
                ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(this));
        toProtocol = null;
    }

    /**
     * Clears the device's authentication flag and then writes the pin section nodes. Unlike Load,
     * it does not register this window on the protocol helper.
     */
    private void btnSendActionPerformed(ActionEvent evt) {
        Node[] params = CommonLib.concat(new Node[][]{new SectionChildren(_activeLares.getPins()).getNodes()});
        Lookup toProtocol = Lookups.fixed(params);
        _activeLares.setAuthentication(false);
        ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, null);
        toProtocol = null;
    }

    private static int counter = 0;

    private JButton btnLoad;
    private JButton btnSend;
    private JScrollPane jScrollPane1;
    private ListView listView1;
    private JPanel pnlContainer;

    /**
     * Rebuilds the right panel from scratch each time. For every selected code it stacks a
     * LaresCodePanel for that code's index and then its linked-events panel, and adds both
     * preferred heights to a running total. For example, two codes whose panels are 120 and 80
     * high give a 400x400 panel. With nothing selected the panel is empty and 0 high. Each
     * selected node must carry a GeneralSection in its lookup.
     */
    private void setContent() {
        counter = 0;
        int height = 0;
        pnlContainer.removeAll();
        BoxLayout layout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
        pnlContainer.setLayout(layout);
        for (Node n : manager.getSelectedNodes()) {
            GeneralSection code = n.getLookup().lookup(GeneralSection.class);
            LaresCodePanel lcp = new LaresCodePanel(code.getIndex(), _activeLares);
            pnlContainer.add(lcp);
            height += lcp.getPreferredSize().getHeight();

            JPanel linkedEvents = new PeripheralsLinkedEventsPanel(childManager, 0xFE, _activeLares, code);
            pnlContainer.add(linkedEvents);

            height += linkedEvents.getPreferredSize().getHeight();
        }

        // The scroll pane scrolls only if the panel's preferred height reflects its content, which
        // is why the heights are summed. Width stays fixed at 400.
        pnlContainer.setPreferredSize(new Dimension(400, height));
        pnlContainer.validate();
        jScrollPane1.validate();
        // Send is re-enabled only when checkPins passes, and that is checked after every rebuild.
        btnSend.setEnabled(checkPins());
    }

    /**
     * Dispatches on the event name, so at most one branch acts per event.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            // Events about another customer's ID are ignored, so only an update to the shown
            // customer replaces the cached object.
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
            // As with customers, a replacement Lares is taken only when its device ID matches the
            // shown one.
            if (vecchio == nuovo) {
                _activeLares = (Lares) evt.getNewValue();
            }
        }
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            // Uses a fresh FilteredCodes over the current device, so codes added or reset since
            // the last build appear, and then refills the right panel.
            manager.setRootContext(new AbstractNode(Children.create(new FilteredCodes(_activeLares), true)));
            manager.getRootContext().setDisplayName("Prova");
            setContent();
        }
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // This branch undoes the registration made before each read. It also drops the port's
            // local device and the device's COM port assignment, then triggers a refresh.
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            // The old and new values differ, which guarantees the event is actually delivered. It
            // also reaches any object added as a listener in componentOpened.
            firePropertyChange("GlobalRefresh", 0, 1);
        }
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            // Any section or sub-section value change from the device marks the global save node
            // as having pending changes.
            saveNode.fire(true);
        }
        if ("selectedNodes".equals(evt.getPropertyName())) {
            // Delete and single-code communication are offered only while at least one code is
            // selected.
            dummyNode.fire(manager.getSelectedNodes().length > 0);
            setContent();
        }
    }

    @Override
    public int getPersistenceType() {
        // The window is never saved with the window system, so it is not restored on restart.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentActivated() {
        super.componentActivated();
        // Rebuilds on every activation, so edits made in other windows show up when the user
        // returns.
        setContent();
    }

    @Override
    protected void componentClosed() {
        // Removes the listener that componentOpened added, which is the object stored under this
        // device's ID in CustomerManager._alreadyOpen.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        // From here on, the window's own property events, such as "GlobalRefresh", also reach the
        // object registered for this device in CustomerManager._alreadyOpen.
        setContent();
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return manager;
    }

    /**
     * A leaf node placed in the window's lookup only to carry cookies. Global actions find their
     * Deletable, Addable, communication and reload targets through it.
     */
    private class DummyNode extends AbstractNode {

        private DeletableImpl impl;
        private AddableImpl addable;
        private CommunicationAbleImpl communication;
        private MultiCommunicationAbleImpl multiComm;
        private ReloadAbleImpl reload;
        private CodiciLares _parent;

        public DummyNode(CodiciLares theParent) {
            super(Children.LEAF);
            _parent = theParent;
            impl = new DeletableImpl();
            addable = new AddableImpl();
            communication = new CommunicationAbleImpl();
            multiComm = new MultiCommunicationAbleImpl();
            reload = new ReloadAbleImpl();
            // Starts with every cookie present, including delete, until the first selection event
            // calls fire again.
            fire(true);
        }

        /**
         * Assigning a class with no instances removes that cookie. So Deletable and
         * CommunicationAble come and go with canDelete, while the rest are always reassigned.
         * _activeLares is read at each call, so a replaced device is picked up on the next fire.
         */
        public void fire(boolean canDelete) {
            if (canDelete) {
                this.getCookieSet().assign(Deletable.class, impl);
                this.getCookieSet().assign(CommunicationAble.class, communication);
            } else {
                this.getCookieSet().assign(Deletable.class);
                this.getCookieSet().assign(CommunicationAble.class);
            }
            this.getCookieSet().assign(Addable.class, addable);
            this.getCookieSet().assign(MultiCommunicationAble.class, multiComm);
            this.getCookieSet().assign(ReloadAble.class, reload);
            this.getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
            this.getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {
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
         * Adds a new code to the device and then refreshes the window that
         * CodiciLaresOpenAction._alreadyOpen holds for this device's ID.
         */
        private final class AddableImpl implements Addable {
            @Override
            public void add() {
                LaresHelper.addLaresCode(null, _activeLares);
                CodiciLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        /**
         * Deleting does not remove a code slot; it resets each selected code section to its
         * default, after which checkPins no longer checks that slot. The reload then rebuilds the
         * list.
         */
        private final class DeletableImpl implements Deletable {
            @Override
            public void delete() {
                Node[] nodesToDelete = manager.getSelectedNodes();
                for (Node d : nodesToDelete) {
                    GeneralSection toDelete = d.getLookup().lookup(GeneralSection.class);
                    toDelete.setToDefault();
                }
                reload.reload();
            }
        }

        /**
         * Only fires "GlobalRefresh" on the window registered for this device, and that window
         * then rebuilds its tree and panel.
         */
        private final class ReloadAbleImpl implements ReloadAble {
            @Override
            public void reload() {
                CodiciLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        /**
         * Works on every code section node except the first one. For example, 10 child nodes give
         * 9, starting at the second.
         */
        private final class MultiCommunicationAbleImpl implements MultiCommunicationAble {
            @Override
            public void WriteAllToDevice(boolean toFile) {
                Node[] params = CommonLib.concat(new Node[][]{new SectionChildren(_activeLares.getCodes()).getNodes()});
                Node[] newArray = new Node[params.length - 1];
                System.arraycopy(params, 1, newArray, 0, params.length - 1);
                Lookup toProtocol = Lookups.fixed(newArray);
                // With toFile set, the nodes are written to a file picked through FileChooser, and
                // an I/O failure is only logged. Otherwise unsaved changes in the events editor
                // trigger a warning dialog, but the write goes ahead after it.
                if (toFile) {
                    try {
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    if (EventsDetailsTopComponent.getDefault().isModified()) {
                        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getMessage(CodiciLares.class, "SendEventsWarning")));
                    }
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, null);
                }
                toProtocol = null;
            }

            @Override
            public void ReadAllFromDevice() {
                Node[] params = CommonLib.concat(new Node[][]{new SectionChildren(_activeLares.getCodes()).getNodes()});
                // Skip the first node
                Node[] newArray = new Node[params.length - 1];
                System.arraycopy(params, 1, newArray, 0, newArray.length);
                Lookup toProtocol = Lookups.fixed(newArray);
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false,
                        ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol = null;
            }
        }

        /**
         * The same flows as MultiCommunicationAbleImpl, but limited to the codes currently
         * selected in the list. These cookies exist only while that selection is non-empty.
         */
        private final class CommunicationAbleImpl implements CommunicationAble {
            @Override
            public void WriteToDevice(boolean toFile) {
                Node[] params = manager.getSelectedNodes();
                Lookup toProtocol = Lookups.fixed(params);
                if (toFile) {
                    try {
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    if (EventsDetailsTopComponent.getDefault().isModified()) {
                        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getMessage(CodiciLares.class, "SendEventsWarning")));
                    }
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, null);
                }
                toProtocol = null;
            }

            @Override
            public void ReadFromDevice() {
                Node[] params = manager.getSelectedNodes();
                Lookup toProtocol = Lookups.fixed(params);
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false,
                        ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol = null;
            }
        }

    }

    /**
     * Accepts only drags carrying the code data flavour, such as codes dragged from the palette.
     */
    private final class CodeTransferHandler extends TransferHandler {

        @Override
        public boolean canImport(TransferSupport support) {
            return support.isDataFlavorSupported(LaresDragableSection.DATA_FLAVOR_CODE);
        }

        @Override
        public boolean importData(TransferSupport support) {

            try {
                if(!LaresHelper.addLaresCode(null, _activeLares)) {
                    return false;
                }
                manager.setRootContext(new AbstractNode(Children.create(new FilteredCodes(_activeLares), true)));
                manager.getRootContext().setDisplayName("Codici");
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
            return false;
        }
    }

}
