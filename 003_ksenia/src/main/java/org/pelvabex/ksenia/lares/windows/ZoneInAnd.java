/*
 * A docked window that shows the AND-zone groups of one Lares device for one customer. A ListView
 * on the left shows nodes built by FilteredAndZones, and each node selected there gets an
 * AndZonesGroupPanel stacked in the scrolling panel on the right. The window's lookup merges the
 * explorer selection with a DummyNode whose cookies carry add, delete, reload, program and
 * read/write behaviour, plus the palette, save node, device and customer. Events from the window
 * itself, the device, the ExplorerManager and the protocol helper all arrive in propertyChange.
 * There, "GlobalRefresh" rebuilds the node tree and "selectedNodes" rebuilds the panels.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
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
import org.pelvabex.ksenia.lares.actions.ZoneAndOpenAction;
import org.pelvabex.ksenia.lares.nodes.FilteredAndZones;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.spi.palette.PaletteController;
import org.netbeans.spi.palette.PaletteFactory;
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

public class ZoneInAnd extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider {

    /**
     * Both fields are replaced in propertyChange when an update event arrives whose id matches the
     * current one, so later calls always read them through the fields rather than through the
     * constructor arguments.
     */
    private Customers _activeCust = null;
    private Lares _activeLares = null;
    private ProxyLookup theLookup;
    /**
     * Its cookie set is switched by fire() on every selection change, so delete and single-section
     * communication are only offered while something is selected.
     */
    private DummyNode dummyNode;
    private GlobalSaveNode saveNode;
    /**
     * The root context is replaced on every "GlobalRefresh", and its selection drives setContent
     * through the "selectedNodes" event.
     */
    private ExplorerManager manager = new ExplorerManager();
    private PaletteController pc;
    /**
     * One handler instance is shared by the window and the list view, so a drop on either one goes
     * through the same code.
     */
    private AndZoneTransferHandler th = new AndZoneTransferHandler();

    public ZoneInAnd(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        // Must run first, because listView1, pnlContainer and jScrollPane1 are created here and
        // used further down.
        initComponents();
        // The window listens to itself, so firePropertyChange("GlobalRefresh") from
        // componentActivated or the ProtocolAction branch comes back into propertyChange.
        this.addPropertyChangeListener(this);
        resetCaptions(c, g);
        // DummyNode's constructor calls fire(true), which reads _activeLares, so both fields must
        // already be set.
        dummyNode = new DummyNode(this);
        // The device only holds a weak reference to this window as a listener, so a registration
        // left behind does not keep a closed window reachable.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        saveNode = g.getScene().getGlobalSaveNode();
        Node root = new AbstractNode(new GlobalPaletteContainer());
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());
        // Selection changes in the list come back as "selectedNodes" property events.
        manager.addPropertyChangeListener(this);
        //ok.. qui genero il Children .. lo root Node ed il resto....
        manager.setRootContext(new AbstractNode(Children.create(new FilteredAndZones(g), true)));
        manager.getRootContext().setDisplayName("Prova");
        // The explorer lookup carries the selected nodes and the action map; the other entries are
        // fixed objects that stay the same for the life of the window, apart from the DummyNode's
        // own cookies.
        theLookup = new ProxyLookup(new Lookup[]{
                ExplorerUtils.createLookup(manager, getActionMap()),
                Lookups.fixed(dummyNode),
                Lookups.fixed(pc), Lookups.fixed(saveNode),
                Lookups.singleton(_activeLares),
                Lookups.singleton(_activeCust),
                Lookups.singleton(new LaresNavigatorLookupHint(_activeLares)),});
        associateLookup(theLookup);
        this.setTransferHandler(th);
        // The list view's own node drop support is turned off, so drops there reach th instead.
        listView1.setDropTarget(false);
        listView1.setTransferHandler(th);

        associatePropertiesToComponents();
    }

    private void associatePropertiesToComponents() {
      
    }

    /**
     * Builds the tab name from a bundle pattern with the device name and "customer name [customer
     * code]"; for example, a customer named X with code 17 gives "X [17]". Clearing the tooltip
     * keeps an older one from staying visible after a refresh.
     */
    private void resetCaptions(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        setName(NbBundle.getMessage(ZoneInAnd.class, "CTL_AndZones_SingleDevice", _activeLares.getData().getName(), //NOI18N
                _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]")); //NOI18N
        setToolTipText(null);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblTitle = new JLabel();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        pnlContainer = new JPanel();
        listView1 = new ListView();

        setPreferredSize(new Dimension(400, 600));

        // Keeps the inherited style and adds bold, and makes the font two points larger; a
        // 12-point font becomes 14.
        lblTitle.setFont(lblTitle.getFont().deriveFont(lblTitle.getFont().getStyle() | Font.BOLD, lblTitle.getFont().getSize() + 2));
        lblTitle.setText(NbBundle.getMessage(ZoneInAnd.class, "ZoneInAnd.lblTitle.text")); // NOI18N

        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 374, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        // This starting size is only temporary; setContent replaces it with a width of 400 and the
        // summed height of the panels it adds.
        pnlContainer.setPreferredSize(new Dimension(400, 200));

        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 535, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(pnlContainer);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jPanel2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblTitle, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                    .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(listView1, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitle)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 558, Short.MAX_VALUE)
                    .addComponent(listView1, GroupLayout.DEFAULT_SIZE, 558, Short.MAX_VALUE))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
    private static int counter = 0;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JLabel lblTitle;
    private ListView listView1;
    private JPanel pnlContainer;
    // End of variables declaration//GEN-END:variables

    private void setContent() {
        counter = 0;
        int height = 0;
        // The panel is emptied and rebuilt from scratch on every call, so panels for nodes that
        // are no longer selected disappear.
        pnlContainer.removeAll();
        BoxLayout layout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
        pnlContainer.setLayout(layout);
        for (Node n : manager.getSelectedNodes()) {
            // Each selected node is expected to carry a GeneralSection in its lookup; its index
            // tells AndZonesGroupPanel which AND-zone group to show.
            GeneralSection andZone = n.getLookup().lookup(GeneralSection.class);

            AndZonesGroupPanel lcp = new AndZonesGroupPanel(_activeLares, andZone.getIndex());
            pnlContainer.add(lcp);
            // getHeight returns a double, which the compound assignment narrows to int; three
            // panels of 120 pixels each give 360.
            height += lcp.getPreferredSize().getHeight();
        }
        // With no selection the height is 0, and the scroll pane shows nothing to scroll.
        pnlContainer.setPreferredSize(new Dimension(400, height));
        // A re-layout is needed after removeAll/add, otherwise the old panels stay drawn until
        // some other resize happens.
        pnlContainer.validate();
        jScrollPane1.validate();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The event names are tested in sequence rather than with else-if, but since each event
        // has one name, at most one branch runs.
        if (evt.getPropertyName().equals("UpdateCustomer")) { //NOI18N
            //devo vedere se l'id è uguale a quello del nodo...
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            // Only an update for the same customer id replaces the held object; for example, id 5
            // against 5 is taken, while 5 against 7 is ignored.
            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) { //NOI18N
            // Builds the caption again from the current fields, which an earlier "UpdateCustomer"
            // or "UpdateDeviceProvider" event may have replaced.
            resetCaptions(_activeCust, _activeLares);
        }
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) { //NOI18N
            //devo vedere se l'id è uguale a quello del nodo...
            Lares confronto = (Lares) evt.getNewValue();
            // Devices are matched by getIdDevices, in the same way as customers are matched by id
            // above.
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) {
                _activeLares = (Lares) evt.getNewValue();
            }
        }
        if ("GlobalRefresh".equals(evt.getPropertyName())) { //NOI18N
            // A new FilteredAndZones is built from the current _activeLares, so a device replaced
            // by "UpdateDeviceProvider" is used for the rebuilt list.
            manager.setRootContext(new AbstractNode(Children.create(new FilteredAndZones(_activeLares), true)));
            manager.getRootContext().setDisplayName("Prova");
            setContent();
        }
        if ("ProtocolAction".equals(evt.getPropertyName())) { //NOI18N
            //ok.. mi hanno notificato di pulirmi....
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            //ora lo tolgo dai device connessi locali....
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            // The event loops back through the self-listener into the "GlobalRefresh" branch
            // above, which runs after this one returns.
            firePropertyChange("GlobalRefresh", 0, 1); //NOI18N
        }
        if (evt.getPropertyName().equals("SubSectionValue") || //NOI18N
                evt.getPropertyName().equals("SectionValue")) { //NOI18N
            // Any section or subsection value change calls fire(true) on the shared global save
            // node of the device's scene.
            saveNode.fire(true);
        }
        if ("selectedNodes".equals(evt.getPropertyName())) { //NOI18N
            // Delete and CommunicationAble cookies exist only while at least one node is selected;
            // the other cookies are assigned again either way.
            dummyNode.fire(manager.getSelectedNodes().length > 0);
            setContent();
        }

    }

    public int getPersistenceType() {
        // The window is never stored between sessions, since it needs a live customer and device
        // to be built.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentActivated() {
        super.componentActivated();
        // Each activation rebuilds the node tree and panels, so changes made elsewhere show up
        // when the window gets focus again.
        firePropertyChange("GlobalRefresh", 0, 1); //NOI18N
    }

    @Override
    protected void componentClosed() {
        // Removes the same listener that componentOpened added; both look it up in
        // CustomerManager._alreadyOpen under the device id, so the key must not change while the
        // window is open.
        this.removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        this.addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        // Fills the right-hand panel for whatever the list has selected at opening time.
        setContent();
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return manager;
    }

    /**
     * A leaf node that is never shown and serves only as a holder for capability objects in its
     * cookie set, which reach the window's lookup through Lookups.fixed(dummyNode).
     */
    private class DummyNode extends AbstractNode {

        private DeletableImpl impl;
        private AddableImpl addable;
        private CommunicationAbleImpl communication;
        private MultiCommunicationAbleImpl multiComm;
        private ReloadAbleImpl reload;
        private ZoneInAnd _parent;

        public DummyNode(ZoneInAnd theParent) {
            super(Children.LEAF);
            _parent = theParent;
            impl = new DeletableImpl();
            addable = new AddableImpl();
            communication = new CommunicationAbleImpl();
            multiComm = new MultiCommunicationAbleImpl();
            reload = new ReloadAbleImpl();
            // Starts with every cookie assigned; the first "selectedNodes" event switches the
            // selection-based ones to match the real selection.
            fire(true);
        }

        /**
         * Calling assign with a class and no instances removes that cookie, so passing false takes
         * Deletable and CommunicationAble out while the rest are assigned again.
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
            // The device itself is offered as the wizard provider, read from _activeLares on each
            // call to fire, so it follows a replaced device.
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
            // A new anonymous instance is made on each call to fire; programming sends everything,
            // to a file or to the device, and enrolling loads everything with the flag true.
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {
                @Override
                public void ProgramDevice(boolean toFile) {
                    _activeLares.performSendAllAction(_parent, toFile);
                }

                @Override
                public void EnrollDevice() {
                    _activeLares.performLoadAllAction(_parent, true);
                }
            ;
            });
        }

        private final class AddableImpl implements Addable {

            @Override
            public void add() {
                // The result of addAndZone is not checked here, so the refresh below runs whether
                // or not a zone was added.
                LaresHelper.addAndZone(null, _activeLares);
                //devo notificare....
                ZoneAndOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1); //NOI18N
            }
        }

        private final class DeletableImpl implements Deletable {

            @Override
            public void delete() {
                // Sections are not removed. Instead, the first three words of each selected
                // section's SUB_ZONES_IN_AND_ZONES subsection are set to 0xFFFF, and the reload
                // then rebuilds the list from that data.
                Node[] nodesToDelete = manager.getSelectedNodes();
                for (Node d : nodesToDelete) {
                    GeneralSection toDelete = d.getLookup().lookup(GeneralSection.class);
                    //ok.. qui se lo faccio diventare vuoto.. tutto piu' semplice... al reload mi spaiono...
                    WordArraySubSection wass = (WordArraySubSection) toDelete.getSubSection(Lares.SUB_ZONES_IN_AND_ZONES);
                    wass.setWord(0, 0xFFFF);
                    wass.setWord(1, 0xFFFF);
                    wass.setWord(2, 0xFFFF);
                }
                reload.reload();
            }
        }

        private final class ReloadAbleImpl implements ReloadAble {

            @Override
            public void reload() {
                //devo notificare....
                ZoneAndOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1); //NOI18N
            }
        }

        private final class MultiCommunicationAbleImpl implements MultiCommunicationAble {

            @Override
            public void WriteAllToDevice(boolean toFile) {
                // Wraps the nodes of every AND-zone section of the device into a single array;
                // concat receives only one array here.
                Node[] params = CommonLib.concat(new Node[][]{new SectionChildren(_activeLares.getZonesInAnd()).getNodes()});
                Lookup toProtocol = Lookups.fixed((Object[]) params);
                // With toFile the data goes to the file named by FileChooser, and an IOException
                // is only printed; otherwise it is written to the device over the serial
                // connection.
                if (toFile) {
                    try {
                        ProtocolHelper phelper = ProtocolHelper.getDefault(toProtocol, false);
                        phelper.writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, null);
                }
                toProtocol = null;
            }

            @Override
            public void ReadAllFromDevice() {
                Node[] params = CommonLib.concat(new Node[][]{new SectionChildren(_activeLares.getZonesInAnd()).getNodes()});
                Lookup toProtocol = Lookups.fixed((Object[]) params);
                // The argument expression adds the window as a listener on the protocol helper
                // before readData starts; the "ProtocolAction" branch of propertyChange removes it
                // again.
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol = null;
            }
        }

        private final class CommunicationAbleImpl implements CommunicationAble {

            public void WriteToDevice(boolean toFile) {
                // Same flow as WriteAllToDevice, but only for the nodes currently selected in the
                // list; this cookie exists only while that selection is not empty.
                Node[] params = manager.getSelectedNodes();
                Lookup toProtocol = Lookups.fixed((Object[]) params);
                if (toFile) {
                    try {
                        ProtocolHelper phelper = ProtocolHelper.getDefault(toProtocol, false);
                        phelper.writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, null);
                }
                toProtocol = null;
            }

            public void ReadFromDevice() {
                Node[] params = manager.getSelectedNodes();
                Lookup toProtocol = Lookups.fixed((Object[]) params);
                // Registers the window on the protocol helper in the same way as
                // ReadAllFromDevice, but reads only the selected sections.
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol = null;
            }
        }
    }

    private final class CodeTransferHandler extends TransferHandler {

        @Override
        public boolean canImport(TransferHandler.TransferSupport support) {
            return support.isDataFlavorSupported(LaresDragableSection.DATA_FLAVOR_CODE);
        }

        @Override
        public boolean importData(TransferSupport support) {
            try {
                boolean response = LaresHelper.addAndZone(null, _activeLares);
                if (!response) {
                    return false;
                }
                manager.setRootContext(new AbstractNode(Children.create(new FilteredAndZones(_activeLares), true)));
                manager.getRootContext().setDisplayName("Zone in And");

            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
            return false;
        }
    }

    private final class AndZoneTransferHandler extends TransferHandler {

        @Override
        public boolean canImport(TransferHandler.TransferSupport support) {
            // Only drags that carry the AND-zone flavour are accepted; any other flavour is
            // refused before importData runs.
            return support.isDataFlavorSupported(LaresDragableSection.DATA_FLAVOR_AND_ZONE);
        }

        @Override
        public boolean importData(TransferSupport support) {
            try {
                // The dropped data itself is not read; each accepted drop adds a new AND zone to
                // the device.
                boolean response = LaresHelper.addAndZone(null, _activeLares);
                // A failed add returns at once, and the list is rebuilt only when the add
                // succeeds.
                if (!response) {
                    return false;
                }
                // The list is rebuilt directly here rather than through "GlobalRefresh", under the
                // display name "And Zones".
                manager.setRootContext(new AbstractNode(Children.create(new FilteredAndZones(_activeLares), true)));
                manager.getRootContext().setDisplayName("And Zones"); //NOI18N

            } catch (Exception ex) {
                // Any exception, including one from addAndZone, is printed, and the method then
                // returns false, as it does on every path.
                Exceptions.printStackTrace(ex);
            }
            return false;
        }
    }
}
