/*
 * Shows one device's zones in a NetBeans window: a list on the left and, on the right, one
 * LaresZonePanel for each selected zone inside a scrolling panel. The list is driven by an
 * ExplorerManager whose root children come from FilteredZones. Changes in selection, window
 * activation and "GlobalRefresh" events all rebuild the right-hand panel through setContent. A
 * hidden DummyNode in the window lookup exposes add, delete, reload, program and read/write
 * cookies, and the delete and single read/write cookies depend on whether zones are selected.
 * Device transfers gather zone section nodes and their event nodes into a Lookup, which is handed
 * to ConnectedSerialDevices or ProtocolHelper.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.SwingUtilities;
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
import org.pelvabex.ksenia.lares.actions.ZoneLaresOpenAction;
import org.pelvabex.ksenia.lares.events.editor.EventsDetailsTopComponent;
import org.pelvabex.ksenia.lares.nodes.FilteredZones;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.spi.palette.PaletteController;
import org.netbeans.spi.palette.PaletteFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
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
 * Listens to itself, to the device, to the zone list manager and, during reads, to the protocol
 * helper, and sorts every event by property name in propertyChange.
 */
public class ZoneLares extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider{

	
    /**
     * Replaced only by an "UpdateCustomer" event that carries the same customer ID.
     */
    private Customers _activeCust = null;
    /**
     * Replaced only by an "UpdateDeviceProvider" event that carries the same device ID. Every
     * refresh and transfer reads this field when it runs, not when it is set up.
     */
    private Lares _activeLares = null;
    /**
     * Merges both managers' selections with fixed cookies, so global actions see nodes from the
     * list, nodes from the zone panels and the device objects through a single lookup.
     */
    private final ProxyLookup theLookup;
    private final DummyNode dummyNode;
    /**
     * Fired with true when a section value changes, which marks the device data as unsaved.
     */
    private final GlobalSaveNode saveNode;
    private final ExplorerManager manager = new ExplorerManager();
    /**
     * Shared with every LaresZonePanel that setContent builds. Its selection is merged into the
     * window lookup.
     */
    private final ExplorerManager childManager = new ExplorerManager();
    /**
     * One instance serves both the window and the list view, so a drop on either one adds a zone
     * the same way.
     */
    private final ZoneTransferHandler th = new ZoneTransferHandler();
    private final PaletteController pc;

    /**
     * The order matters: initComponents must create listView1 before it is configured at the end,
     * and dummyNode and saveNode must exist before they are put into the fixed lookups.
     */
    public ZoneLares(Customers customer, Lares lares) {
        _activeCust = customer;
        _activeLares = lares;
        initComponents();
        addPropertyChangeListener(this);
        resetCaptions(customer, lares);
        dummyNode = new DummyNode(this);
        // A weak listener keeps the long-lived Lares from holding a closed window in memory.
        lares.addPropertyChangeListener(WeakListeners.propertyChange(this, lares));
        saveNode = lares.getScene().getGlobalSaveNode();
        Node root = new AbstractNode(new GlobalPaletteContainer());
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());
        manager.addPropertyChangeListener(this);
        // Passing true builds the zone children asynchronously, so the list can fill in after the
        // constructor returns.
        manager.setRootContext(new AbstractNode(Children.create(new FilteredZones(lares), true)));
        manager.getRootContext().setDisplayName("Prova");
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
        // Turns off ListView's own node drop handling, so drops reach the zone transfer handler
        // instead.
        listView1.setDropTarget(false);
        listView1.setTransferHandler(th);
        associatePropertiesToComponents();
    }
    
    private void associatePropertiesToComponents(){
    }
    
    /**
     * Builds the window title from the bundle pattern, using the device name and "customer name
     * [code]". For example, a customer N with code 12 gives "N [12]". The tooltip is cleared.
     */
    private void resetCaptions(Customers customer, Lares lares) {
        _activeCust = customer;
        _activeLares = lares;
        setName(NbBundle.getMessage(ZoneLares.class,
                "CTL_Zone_SingleDevice", _activeLares.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);
    }

    // This method is called from within the constructor to
    // initialize the form.
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        pnlContainer = new javax.swing.JPanel();
        listView1 = new org.openide.explorer.view.ListView();

        setPreferredSize(new java.awt.Dimension(400, 600));

        jScrollPane1.setToolTipText(org.openide.util.NbBundle.getMessage(ZoneLares.class, "ZoneLares.jScrollPane1.toolTipText")); // NOI18N

        pnlContainer.setMinimumSize(new java.awt.Dimension(837, 560));
        pnlContainer.setPreferredSize(new java.awt.Dimension(837, 560));

        javax.swing.GroupLayout pnlContainerLayout = new javax.swing.GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 837, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 560, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(pnlContainer);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(listView1, javax.swing.GroupLayout.PREFERRED_SIZE, 216, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .addComponent(listView1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
    }

    /**
     * Static, so every ZoneLares window shares this one count, and each setContent call resets it.
     */
    private static int counter = 0;
    
    private javax.swing.JScrollPane jScrollPane1;
    private org.openide.explorer.view.ListView listView1;
    private javax.swing.JPanel pnlContainer;

    /**
     * Rebuilds the right-hand panel from the current selection. Every selected node must carry a
     * GeneralSection in its lookup. With two selected zones of heights 120 and 150, the panel is
     * sized to 840 by 270. With no selection it is 640 by 0.
     */
    private void setContent() {
        counter = 0;
        int height = 0;
        pnlContainer.removeAll();
        BoxLayout layout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
        pnlContainer.setLayout(layout);
        // Updates the cookies before the panels are built, so delete and single read/write are
        // offered only while at least one zone is selected.
        dummyNode.fire(manager.getSelectedNodes().length != 0);
        for(Node n : manager.getSelectedNodes()){
            GeneralSection zone = n.getLookup().lookup(GeneralSection.class);
            LaresZonePanel lzp = new LaresZonePanel(zone.getIndex(), _activeLares, childManager);
            pnlContainer.add(lzp);
            // The compound assignment narrows the double preferred height into the int total.
            height += lzp.getPreferredSize().getHeight();
            counter++;
        }
        int width = 640;
        if(counter != 0)
           width += 200;
        pnlContainer.setPreferredSize(new Dimension(width, height)); 
        // The panel is laid out again after its children and preferred size change, so the scroll
        // pane picks up the new extent.
        pnlContainer.validate();
        jScrollPane1.validate();
        jScrollPane1.invalidate();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The ID comparison ignores updates that belong to other customers.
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
        
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            Lares confronto = (Lares) evt.getNewValue();
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) {
                _activeLares = (Lares) evt.getNewValue();
            }
        }
        // Replaces the whole zone tree with one built from the current _activeLares, then redraws
        // the panels.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            manager.setRootContext(new AbstractNode(Children.create(new FilteredZones(_activeLares), true)));
            manager.getRootContext().setDisplayName("Prova");
            setContent();
        }
        // Received from the protocol helper, which this window registers with when a read starts.
        // The handler detaches the window, frees the serial link and port assignment, and then
        // fires "GlobalRefresh" on itself. Because the window listens to itself, that event comes
        // back into this method and rebuilds the list.
        if ("ProtocolAction".equals(evt.getPropertyName()) 
                ){
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            firePropertyChange("GlobalRefresh",0,1);
        }
        if(evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue"))
            saveNode.fire(true);
        // Fired by the zone list manager whenever the user changes the selection.
        if ("selectedNodes".equals(evt.getPropertyName())) {
            setContent();
        }
    }

    /**
     * Method used when the object is saved through netbeans
     */
    @Override
    public int getPersistenceType() {
        // The window is never stored between sessions, so nothing has to be restored for it.
        return PERSISTENCE_NEVER;
    }

    @Override
    protected void componentActivated() {
        // Rebuilds on every activation, so the panels reflect any changes made in other windows.
        super.componentActivated();
        setContent();
    }

    @Override
    protected void componentClosed() {
        // Undoes the registration made in componentOpened. The listener is looked up by device ID
        // in CustomerManager's open-window map.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        // Registers the listener stored for this device ID, so events this window fires also reach
        // it.
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        setContent();
    }

    @Override
    public ExplorerManager getExplorerManager() {
        // ListView finds this manager by searching its ancestors for an ExplorerManager.Provider.
        return manager;
    }
    
    /**
     * Never shown on screen. It exists only in the window lookup, where it carries capability
     * cookies for global actions.
     */
    private class DummyNode extends AbstractNode {

        private DeletableImpl impl;
        private AddableImpl addable;
        private CommunicationAbleImpl communication;
        private MultiCommunicationAbleImpl multiComm;
        private ReloadAbleImpl reload;
        private ZoneLares _parent;

        /**
         * Starts with every cookie assigned. The first setContent call then narrows them to match
         * the actual selection.
         */
        public DummyNode(ZoneLares theParent) {
            super(Children.LEAF);
            _parent = theParent;
            impl = new DeletableImpl();
            addable = new AddableImpl();
            communication = new CommunicationAbleImpl();
            multiComm = new MultiCommunicationAbleImpl();
            reload = new ReloadAbleImpl();
            fire(true);
        }

        /**
         * Calling assign with no instances removes that cookie type. Add, multi read/write,
         * reload, wizard and device programming are assigned on every call. The device programming
         * cookie is a fresh anonymous instance each time.
         */
        public void fire(boolean canDelete) {
            if(canDelete){
                getCookieSet().assign(Deletable.class, impl);
                getCookieSet().assign(CommunicationAble.class, communication);
            }
            else{
                getCookieSet().assign(Deletable.class);
                getCookieSet().assign(CommunicationAble.class);
            }
            getCookieSet().assign(Addable.class, addable);
            getCookieSet().assign(MultiCommunicationAble.class, multiComm);
            getCookieSet().assign(ReloadAble.class, reload);
            // Captures the device that is current when fire runs. A device swapped in later is
            // seen only after the next setContent.
            getCookieSet().assign(ProgrammingWizardProvider.class, ZoneLares.this._activeLares);
            getCookieSet().assign(DeviceCommunicationAble.class,new DeviceCommunicationAble() {
                @Override
                public void ProgramDevice(boolean toFile) {
                    ZoneLares.this._activeLares.performSendAllAction(_parent, toFile);
                }

                @Override
                public void EnrollDevice() {
                    ZoneLares.this._activeLares.performLoadAllAction(_parent, true);
                }
            });
        }

        /**
         * Adds a new zone, then refreshes the window registered for this device ID.
         */
        private final class AddableImpl implements Addable {

            @Override
            public void add() {
                LaresHelper.addLaresZone(null, _activeLares);
                ZoneLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh",0,1);
            }
        }

        /**
         * Selected zones are not removed. Each one loses its zone association and is reset to
         * default values, and then the list is reloaded.
         */
        private final class DeletableImpl implements Deletable {

            @Override
            public void delete() {
                Node[] nodesToDelete = manager.getSelectedNodes();
                for(Node d : nodesToDelete){
                    GeneralSection toDelete = d.getLookup().lookup(GeneralSection.class);
                    LaresHelper.removeZoneAssociation(_activeLares, toDelete.getIndex());
                    toDelete.setToDefault();
                }
                reload.reload();
            }
        }
        
        /**
         * Sends "GlobalRefresh" to the open window for this device ID, which rebuilds its zone
         * list.
         */
        private final class ReloadAbleImpl implements ReloadAble {

            @Override
            public void reload() {
                ZoneLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh",0,1);
            }
        }

        /**
         * Collects all zones, their events and any pending linked sections. When called on the
         * event dispatch thread the work is deferred with invokeLater; from any other thread it
         * runs at once on the caller's thread.
         */
        private final class MultiCommunicationAbleImpl implements MultiCommunicationAble {

            @Override
            public void WriteAllToDevice(final boolean toFile) {
                Runnable r = new Runnable() {
                    public void run() {
                        Node[] params = CommonLib.concat(new SectionChildren(_activeLares.getZones()).getNodes());
                        for(GeneralSection s : _activeLares.getZones().getSections()){
                            params = CommonLib.concat(params, LaresHelper.getZoneEvents(_activeLares,s.getIndex()));
                        }
                        for(GeneralSection s : _activeLares.getZonesLinkedSections()){
                            params = CommonLib.concat(params, new Node[]{new SectionNode(s, Lookups.singleton(s))});
                        }
                        // The pending linked sections are cleared once they have been copied into
                        // nodes, so a later transfer does not include them again.
                        _activeLares.getZonesLinkedSections().clear();
                        Lookup toProtocol = Lookups.fixed(params);
                        // For a file, the name comes from FileChooser, and an IOException is only
                        // logged.
                        if (toFile) {
                            try {
                                ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                            } catch (IOException ex) {
                                Exceptions.printStackTrace(ex);
                            }
                        } else {
                            // A message is shown if the event editor has unsaved changes, and the
                            // write to the device then goes ahead.
                            if(EventsDetailsTopComponent.getDefault().isModified()){
                                DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(
                                NbBundle.getMessage(ZoneLares.class, "SendEventsWarning")));
                            }
                            ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, null);
                        }
                        toProtocol = null;
                    }
                };
                if (EventQueue.isDispatchThread()) {
                    SwingUtilities.invokeLater(r);
                } else {
                    r.run();
                }
            }

            @Override
            public void ReadAllFromDevice() {
                Runnable r = new Runnable() {
                    public void run() {
                        Node[] params = CommonLib.concat(new SectionChildren(_activeLares.getZones()).getNodes());
                        for(GeneralSection zone : _activeLares.getZones().getSections()){
                            params = CommonLib.concat(params, LaresHelper.getZoneEvents(_activeLares,zone.getIndex()));
                        }
                        for(GeneralSection s : _activeLares.getZonesLinkedSections()){
                            params = CommonLib.concat(params, new Node[]{new SectionNode(s, Lookups.singleton(s))});
                        }
                        _activeLares.getZonesLinkedSections().clear();
                        Lookup toProtocol = Lookups.fixed(params);
                        ConnectedSerialDevices.readData(_activeLares, toProtocol, false,false, 
                                ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                        toProtocol = null;
                    }
                };
                if (EventQueue.isDispatchThread()) {
                    SwingUtilities.invokeLater(r);
                } else {
                    r.run();
                }
            }
        }
        
        private final class CommunicationAbleImpl implements CommunicationAble {

            @Override
            public void WriteToDevice(final boolean toFile) {
                Runnable r = new Runnable() {
                    public void run() {
                        Node[] params = manager.getSelectedNodes();
                        for(Node n : params){
                            GeneralSection z = n.getLookup().lookup(GeneralSection.class);
                            params = CommonLib.concat(params, LaresHelper.getZoneEvents(_activeLares,z.getIndex()));
                        }
                        Lookup toProtocol = Lookups.fixed(params);
                        if (toFile) {
                            try {
                                ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                            } catch (IOException ex) {
                                Exceptions.printStackTrace(ex);
                            }
                        } else {
                            if(EventsDetailsTopComponent.getDefault().isModified()){
                                DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(
                                NbBundle.getMessage(ZoneLares.class, "SendEventsWarning")));
                            }
                            ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, null);
                        }
                        toProtocol = null;
                    }
                };
                if (EventQueue.isDispatchThread()) {
                    SwingUtilities.invokeLater(r);
                } else {
                    r.run();
                }
            }

            @Override
            public void ReadFromDevice() {
                Runnable r = new Runnable() {
                    public void run() {
                        Node[] params = manager.getSelectedNodes();
                        for(Node n : params){
                            GeneralSection z = n.getLookup().lookup(GeneralSection.class);
                            params = CommonLib.concat(params, LaresHelper.getZoneEvents(_activeLares,z.getIndex()));
                        }
                        Lookup toProtocol = Lookups.fixed(params);
                        ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, 
                                ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                        toProtocol = null;
                    }
                };
                if (EventQueue.isDispatchThread()) {
                    SwingUtilities.invokeLater(r);
                } else {
                    r.run();
                }
            }
        }
    }
    
    /**
     * Accepts only the zone drag flavor. The dropped data itself is never read, because a drop
     * just adds a new default zone.
     */
    private final class ZoneTransferHandler extends TransferHandler {
     
        @Override
        public boolean canImport(TransferSupport support) {
            return support.isDataFlavorSupported(LaresDragableSection.DATA_FLAVOR_ZONE);
        }
        
        @Override
        public boolean importData(TransferSupport support) {
            try {
                // Stops when the helper reports that no zone was added, leaving the list as it is.
                if(!LaresHelper.addLaresZone(null, _activeLares))
                    return false;
                // Rebuilds the tree so the new zone appears. Any exception is logged, not passed
                // on to the drag source.
                manager.setRootContext(new AbstractNode(Children.create(new FilteredZones(_activeLares), true)));
                manager.getRootContext().setDisplayName("Zone");
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
            return false;
        }
    }

    
}
