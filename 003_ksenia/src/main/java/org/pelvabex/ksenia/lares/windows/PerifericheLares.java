/*
 * Shows, in a window that is never persisted, the peripherals configured on one Lares device for
 * one customer. A list of peripheral entries sits on the left and the editing panels of the
 * selected entries on the right. The ExplorerManager's root is rebuilt from FilteredPeripherals
 * whenever entries change. Each selection change runs setContent, which asks every
 * GenericPeripheralDevice registered under KSBus/Peripherals for a panel matching the entry's
 * address. Actions reach the window through its lookup, where a leaf DummyNode carries the add,
 * delete, reload and read/write handlers, and changes end by firing "GlobalRefresh", which
 * propertyChange turns into a rebuild of list and panels.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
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
import org.pelvabex.ksenia.lares.actions.PerifericheLaresOpenAction;
import org.pelvabex.ksenia.lares.events.editor.EventsDetailsTopComponent;
import org.pelvabex.ksenia.lares.nodes.FilteredPeripherals;
import org.pelvabex.ksenia.lares.nodes.RangedEventsChildren;
import org.pelvabex.ksenia.lares.windows.ergo.ErgoMacroPanel;
import org.pelvabex.ksenia.lares.windows.ergo.VoloMacroPanel;
import org.pelvabex.ksenia.lares.windows.pontis.PontisPanel;
import org.pelvabex.ksenia.peripherals.GenericPeripheralDevice;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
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
 * The window listens to itself, to its device (weakly) and to its ExplorerManager, and all of
 * these events arrive in propertyChange.
 */
public class PerifericheLares extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider {
    /**
     * Replaced only by an "UpdateCustomer" event carrying a customer with the same id, so the
     * window stays bound to one customer.
     */
    private Customers _activeCust = null;
    /**
     * Replaced only by an "UpdateDeviceProvider" event for the same device id; every handler reads
     * this field at call time, so after a swap they all act on the new Lares object.
     */
    private Lares _activeLares = null;
    /**
     * Merges the explorer's selection lookup with fixed entries, so global actions find both the
     * selected nodes' cookies and the window-wide handlers, palette, save node, device, customer
     * and navigator hint.
     */
    private final ProxyLookup theLookup;
    /**
     * Leaf node that is never displayed; it exists only inside theLookup so its cookie set can
     * offer the handlers.
     */
    private final DummyNode dummyNode;
    /**
     * Scene-wide save node taken from the device's scene, fired on any section or subsection value
     * change.
     */
    private final GlobalSaveNode saveNode;
    /**
     * One handler instance is shared by the window and the list view, so a drop on either adds a
     * peripheral.
     */
    private final TransferHandler th = new PerifericheTransferHandler();
    private final PaletteController pc;
    /**
     * Its root context is rebuilt after every add, delete or refresh, and its selection changes
     * drive setContent.
     */
    private final ExplorerManager manager = new ExplorerManager();
    private Lookup dataLookup;

    /**
     * Sends or reads the whole device configuration, over the serial link or into a file.
     */
    private final class CommunicationAbleImpl implements MultiCommunicationAble {

        @Override
        public void WriteAllToDevice(boolean toFile) {
            // Both SIM sections get a PIN made of four characters of value 255 before the
            // parameter list is built, so those values are what gets sent or written.
            char[] empty = {(char) 255, (char) 255, (char) 255, (char) 255};
            _activeLares.getSIMOptions().getSectionAtIndex(0).getSubSection(Lares.SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
            _activeLares.getSIMOptions().getSectionAtIndex(1).getSubSection(Lares.SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
            
            // Collects, in this order, the nodes of every section exchanged with the device plus
            // two event ranges bounded by the events manager's start and end constants;
            // ReadAllFromDevice builds the same list, so a section added to one must be added to
            // the other.
            Node[] params = CommonLib.concat(new Node[][]{
                new SectionChildren(_activeLares.getPeripheralMap()).getNodes(),
                new SectionChildren(_activeLares.getKeypadMacros()).getNodes(),
                new SectionChildren(_activeLares.getMainPeripheral()).getNodes(),
                new SectionChildren(_activeLares.getGSMOptions()).getNodes(),
                new SectionChildren(_activeLares.getGPRS()).getNodes(),
                new SectionChildren(_activeLares.getSIMOptions()).getNodes(),
                new SectionChildren(_activeLares.getPontisParams()).getNodes(),
                new SectionChildren(_activeLares.getVoloParams()).getNodes(),
                new SectionChildren(_activeLares.getGPRSRemoteAssistance()).getNodes(),
                new SectionChildren(_activeLares.getRadiusParams()).getNodes(),
                new SectionChildren(_activeLares.getImagoParams()).getNodes(),
                new RangedEventsChildren(_activeLares.getEvents(),_activeLares.getEventsManager().START_EV_LETTORE_VERDE, _activeLares.getEventsManager().END_EV_LETTORE_GIALLO).getNodes(),
                new RangedEventsChildren(_activeLares.getEvents(),_activeLares.getEventsManager().START_EV_KEYPAD_0, _activeLares.getEventsManager().END_EV_KEYPAD_9).getNodes()
            });
            
            // A fixed lookup over the nodes is how ProtocolHelper and ConnectedSerialDevices
            // receive the sections to serialise.
            Lookup toProtocol = Lookups.fixed(params);
            if (toFile) {
                // The target name comes from FileChooser; an IOException is only printed and the
                // write stops there.
                try {
                    //get the name of the file
                    ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else {
                // If the events editor holds unsaved changes the user sees a message, but the
                // write still goes ahead once it is dismissed.
                if (EventsDetailsTopComponent.getDefault().isModified()) {
                    DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getMessage(PerifericheLares.class, "SendEventsWarning")));
                }
                // This window is added as a listener to the port's protocol helper before the
                // write starts; its "ProtocolAction" handler later removes it and releases the
                // port.
                ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0,
                        ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(dummyNode._parent));
            }
        }

        @Override
        public void ReadAllFromDevice() {
            
            Node[] params = CommonLib.concat(new Node[][]{
                new SectionChildren(_activeLares.getPeripheralMap()).getNodes(),
                new SectionChildren(_activeLares.getKeypadMacros()).getNodes(),
                new SectionChildren(_activeLares.getMainPeripheral()).getNodes(),
                new SectionChildren(_activeLares.getGSMOptions()).getNodes(),
                new SectionChildren(_activeLares.getGPRS()).getNodes(),
                new SectionChildren(_activeLares.getSIMOptions()).getNodes(),
                new SectionChildren(_activeLares.getPontisParams()).getNodes(),
                new SectionChildren(_activeLares.getVoloParams()).getNodes(),
                new SectionChildren(_activeLares.getGPRSRemoteAssistance()).getNodes(),
                new SectionChildren(_activeLares.getRadiusParams()).getNodes(),
                new SectionChildren(_activeLares.getImagoParams()).getNodes(),
                new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_LETTORE_VERDE, _activeLares.getEventsManager().END_EV_LETTORE_GIALLO).getNodes(),
                new RangedEventsChildren(_activeLares.getEvents(), _activeLares.getEventsManager().START_EV_KEYPAD_0, _activeLares.getEventsManager().END_EV_KEYPAD_9).getNodes()
            });
            
            Lookup toProtocol = Lookups.fixed(params);
            // Same listener registration as the write path, so the same "ProtocolAction" cleanup
            // runs for reads.
            ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false,
                    ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(dummyNode._parent));
        }
    }

    private final class ReloadAbleImpl implements ReloadAble {

        @Override
        public void reload() {
            // Fires on the window registered in PerifericheLaresOpenAction under this device's id;
            // 0 and 1 differ, so Component.firePropertyChange does not drop the event as
            // unchanged.
            PerifericheLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
        }
    }

    private final class AddableImpl implements Addable {

        @Override
        public void add() {
            // Modal dialog; nothing changes unless the user confirms with OK.
            PeripheralChoice pc = new PeripheralChoice();
            DialogDescriptor ds = new DialogDescriptor(pc, NbBundle.getMessage(PerifericheLares.class, "CPT_Choose_Peripheral"));

            if (DialogDisplayer.getDefault().notify(ds) == NotifyDescriptor.OK_OPTION) {
                try {
                    PeripheralSection appoggio = pc.getSelectedPeripheral();
                    // Adds the chosen peripheral to the device, then rebuilds the list so the new
                    // entry appears.
                    LaresHelper.addPeripheralEntry(appoggio, _activeLares, appoggio.getPeripheralID());
                    manager.setRootContext(new AbstractNode(Children.create(new FilteredPeripherals(_activeLares), true)));
                    manager.getRootContext().setDisplayName("Prova");

                    try {
                        // Selects the first entry so its panels are shown; any failure here is
                        // only printed and the selection stays as it was.
                        manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
                    } catch (Exception e) {
                        System.out.println(e.getLocalizedMessage());
                    }
                    // A global refresh then rebuilds list and panels from the updated device.
                    PerifericheLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
                } catch (Exception ex) {
                    // Any other failure while adding is printed and the dialog result is otherwise
                    // ignored.
                    Exceptions.printStackTrace(ex);
                }
            }
        }
    }

    private final class DeletableImpl implements Deletable {

        @Override
        public void delete() {
            // Each selected entry has its five peripheral words zeroed and its section reset to
            // defaults; nodes whose lookup holds no GeneralSection are skipped.
            for (Node n : manager.getSelectedNodes()) {
                GeneralSection s = n.getLookup().lookup(GeneralSection.class);
                if (s != null) {
                    s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0);
                    s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(0);
                    s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0);
                    s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0);
                    s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5).setValue(0);
                    s.setToDefault();
                }
            }
            // Reload fires "GlobalRefresh", which rebuilds the list from the updated device.
            dummyNode.reload.reload();
        }
    }

    /**
     * Carrier for the window-wide handlers; _parent is the window handed to the device's send and
     * load actions.
     */
    private class DummyNode extends AbstractNode {

        private final DeletableImpl impl;
        private final AddableImpl addable;
        private final CommunicationAbleImpl communication;
        private final ReloadAbleImpl reload;
        private final PerifericheLares _parent;

        public DummyNode(PerifericheLares theParent) {
            super(Children.LEAF);
            _parent = theParent;
            impl = new DeletableImpl();
            addable = new AddableImpl();
            communication = new CommunicationAbleImpl();
            reload = new ReloadAbleImpl();
            fire(true);
        }

        /**
         * With true, delete and read/write are offered; with false, assign with no instances
         * removes them from the cookie set. Add, reload, wizard provider and device programming
         * are set in both branches, and each call installs a new DeviceCommunicationAble.
         */
        public void fire(boolean canDelete) {
            if (canDelete) {
                getCookieSet().assign(Deletable.class, impl);
                getCookieSet().assign(MultiCommunicationAble.class, communication);
            } else {
                getCookieSet().assign(Deletable.class);
                getCookieSet().assign(MultiCommunicationAble.class);
            }
            getCookieSet().assign(Addable.class, addable);
            getCookieSet().assign(ReloadAble.class, reload);
            // The device itself serves as the programming wizard provider.
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {
                @Override
                public void ProgramDevice(boolean toFile) {
                    // Programming and enrolling both go through the device, passing this window as
                    // owner.
                    _activeLares.performSendAllAction(_parent, toFile);
                }

                @Override
                public void EnrollDevice() {
                    _activeLares.performLoadAllAction(_parent, true);
                }
            });
        }
    }

    /**
     * Order matters: _activeCust and _activeLares are set first because resetCaptions and
     * DummyNode.fire read them, and initComponents must run before listView1 is configured at the
     * end.
     */
    public PerifericheLares(Customers customer, Lares lares) {
        this._activeCust = customer;
        this._activeLares = lares;
        initComponents();
        // Listening to itself lets firePropertyChange calls on this window, such as
        // "GlobalRefresh", reach propertyChange.
        addPropertyChangeListener(this);
        resetCaptions(customer, lares);
        dummyNode = new DummyNode(this);
        // A weak listener, so the device does not keep the window reachable once it is gone.
        lares.addPropertyChangeListener(WeakListeners.propertyChange(this, lares));
        saveNode = lares.getScene().getGlobalSaveNode();
        Node root = new AbstractNode(new GlobalPaletteContainer());
        // The palette controller goes into the lookup, where the NetBeans palette looks for it
        // while the window is active.
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());
        manager.addPropertyChangeListener(this);
        // Children are created asynchronously (the true flag), so the entries may appear after
        // this line returns.
        manager.setRootContext(new AbstractNode(Children.create(new FilteredPeripherals(lares), true)));
        manager.getRootContext().setDisplayName("Prova");

        // ExplorerUtils.createLookup exposes the selected nodes' lookups and binds the action map
        // to the manager.
        theLookup = new ProxyLookup(new Lookup[]{
            ExplorerUtils.createLookup(manager, getActionMap()),
            Lookups.fixed(dummyNode),
            Lookups.fixed(pc), Lookups.fixed(saveNode),
            Lookups.singleton(_activeLares),
            Lookups.singleton(_activeCust),
            Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))
        });

        associateLookup(theLookup);
        setTransferHandler(th);
        // The list's own node drop support is switched off so drops go to th instead.
        listView1.setDropTarget(false);
        listView1.setTransferHandler(th);
        associatePropertiesToComponents();
    }

    private void associatePropertiesToComponents() {
    }

    /**
     * Also re-sets both fields; the caption combines the device name with "customer name [customer
     * code]" through the bundle key, and the tooltip is cleared.
     */
    private void resetCaptions(Customers customer, Lares lares) {
        this._activeCust = customer;
        this._activeLares = lares;
        setName(NbBundle.getMessage(PerifericheLares.class, "CTL_Periferiche_SingleDevice", _activeLares.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        pnlMain = new javax.swing.JPanel();
        pnlContainer = new javax.swing.JPanel();
        listView1 = new org.openide.explorer.view.ListView();

        setPreferredSize(new java.awt.Dimension(400, 600));

        pnlMain.setPreferredSize(new java.awt.Dimension(700, 200));

        javax.swing.GroupLayout pnlContainerLayout = new javax.swing.GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 480, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 537, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout pnlMainLayout = new javax.swing.GroupLayout(pnlMain);
        pnlMain.setLayout(pnlMainLayout);
        // The list keeps a fixed width of 194 while pnlContainer takes the remaining width.
        pnlMainLayout.setHorizontalGroup(
            pnlMainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlMainLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(listView1, javax.swing.GroupLayout.PREFERRED_SIZE, 194, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlContainer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlMainLayout.setVerticalGroup(
            pnlMainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlMainLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlMainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(pnlContainer, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(listView1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 537, Short.MAX_VALUE))
                .addContainerGap())
        );

        // pnlMain sits in the scroll pane, so the preferred height set in setContent decides how
        // far it scrolls.
        jScrollPane1.setViewportView(pnlMain);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
    /**
     * When false, the next setContent skips validate and repaint; "GlobalRefresh" clears it right
     * before its call and setContent sets it back to true at the end.
     */
    private boolean flag = true;

    /**
     * Rebuilds the right-hand area from the current selection, stacking vertically every panel
     * produced for every selected entry.
     */
    private void setContent() {
        int height = 0;
        // Old peripheral panels are asked to remove their listeners before being dropped.
        for (Component c : pnlContainer.getComponents()) {
            if (c instanceof GenericPeripheralDevice) {
                ((GenericPeripheralDevice) c).removeListeners();
            }
        }
        pnlContainer.removeAll();
        BoxLayout layout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
        pnlContainer.setLayout(layout);
        for (Node selectedNode : manager.getSelectedNodes()) {
            GeneralSection peri = selectedNode.getLookup().lookup(GeneralSection.class);
            try
            {
                // The value must be a Long; only its low 32 bits are kept, so for example -1
                // becomes 4294967295.
                long sn = (long)peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
                sn &= 0xFFFFFFFFL;
                // For a serial outside the listed values the entry gets panels; for a listed value
                // its five peripheral words are zeroed instead and no panel is added.
                if(sn!=-1 && sn!=4294967295L && sn!=0 && sn!=16777215L && sn!=16777216L && sn!=33554431L && sn!=33554432L && sn!=50331647L && sn!=50331648L && sn!=67108863L && sn!=67108864L && sn!=83886079L && sn!=83886080L && sn!=100663295L && sn!=100663296L && sn!=117440511L && sn!=117440512L && sn!=134217727L && sn!=134217728L && sn!=150994943L && sn!=150994944L && sn!=167772159L && sn!=167772160L && sn!=184549375L)
                {
                    // Every registered provider is checked, so more than one may match and each
                    // match adds its own panel.
                    Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
                    //ottengo tutti i controller periferici disponibili
                    
                    for (GenericPeripheralDevice gpd : peripherals) {
                        int PID = gpd.getPeripheralID(); //ottengo il PID
                        // Only the low byte of the address is compared with the provider's ID; for
                        // example address 258 gives 2.
                        int Confronto = ((Integer) peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue()) % 256; //vado a confrontarlo con il provider corrente
                        if (PID == Confronto) {
                            JPanel gzp;
                            // IDs 2, 8, 1 and 4 pass an extra panel to the provider, 5 and 6 pass
                            // the device itself, and any other ID passes null.
                            if(PID==2){
                            // The keypad macro section is the entry index minus 2, so entry 5 uses
                            // macro section 3.
                            ErgoMacroPanel emp = new ErgoMacroPanel(_activeLares,_activeLares.getKeypadMacros().getSectionAtIndex(peri.getIndex()-2),peri.getIndex());
                            gzp = gpd.getPeripheralPanel(_activeLares.getZones(), _activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(), _activeLares.getMainPeripheral(),emp);
                            }
                            else{
                                if(PID==8){
                                    // The subtractions add up to 124, so entry index 130 uses Volo
                                    // section 6.
                                    int voloIndex=peri.getIndex()-2 -20 -40 -2 -20 -20 -10 -10;
                                    VoloMacroPanel vmp=new VoloMacroPanel(_activeLares, _activeLares.getVoloParams().getSectionAtIndex(voloIndex), voloIndex);
                                    gzp = gpd.getPeripheralPanel(_activeLares.getZones(), _activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(), _activeLares.getMainPeripheral(),vmp);
                                }
                                else {
                                    if(PID==1)
                                    {
                                        OpzioniGemino emp=new OpzioniGemino(_activeLares);
                                        gzp = gpd.getPeripheralPanel(_activeLares.getZones(), _activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(), _activeLares.getMainPeripheral(), emp);
                                    }
                                    else{
                                        if(PID==4)
                                        {
                                            // Always uses the first Pontis section, whatever the
                                            // entry.
                                            PontisPanel emp=new PontisPanel(_activeLares.getPontisParams().getSectionAtIndex(0));
                                            gzp = gpd.getPeripheralPanel(_activeLares.getZones(), _activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(), _activeLares.getMainPeripheral(), emp);
                                        }
                                        else{
                                            if(PID==0x06 || PID==0x05){
                                                gzp = gpd.getPeripheralPanel(_activeLares.getZones(), _activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(), _activeLares.getMainPeripheral(), _activeLares);
                                            }
                                            else{
                                                gzp = gpd.getPeripheralPanel(_activeLares.getZones(), _activeLares.getOutputs(), peri, _activeLares.getPeripheralMap(), _activeLares.getMainPeripheral(),null);
                                            }
                                        }
                                    }
                                }
                            }
                            pnlContainer.add(gzp);
                            // Preferred heights are summed so pnlMain can be sized to hold every
                            // panel.
                            height += gzp.getPreferredSize().getHeight();
                        }
                    }
                }
                else{
                    peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0);
                    peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(0);
                    peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0);
                    peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0);
                    peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5).setValue(0);
                }
            } catch (Exception ex) {
                // Any exception in the block above, such as a node whose lookup holds no
                // GeneralSection or a serial that is not a Long, shows the onboard I/O panel
                // instead.
                OnboardIOPanel pnl = new OnboardIOPanel(_activeLares);
                pnlContainer.add(pnl);
                height += pnl.getPreferredSize().getHeight();
            }

        }

        // Width is fixed at 900; height is the sum above, and 0 when nothing is selected.
        pnlMain.setPreferredSize(new Dimension(900, height));

        
        // Skipped during "GlobalRefresh", where only the content is replaced.
        if (flag) {

            pnlMain.validate();

            jScrollPane1.validate();
            pnlMain.repaint();
        }
        flag = true;

    }

    /**
     * Checks run in sequence and each compares the event name, so only the matching branch acts.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("UpdateCustomer"))
        {
            // Only a customer with the same id replaces the current one; events for other
            // customers are ignored.
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }
        }

        if (evt.getPropertyName().equals("RefreshCustomer")) {
            // Recomputes the caption from the current customer and device.
            resetCaptions(_activeCust, _activeLares);
        }
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            // Only a device with the same id replaces the current one.
            Lares confronto = (Lares) evt.getNewValue();
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) {
                _activeLares = (Lares) evt.getNewValue();
            }
        }

        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            // Rebuilds the list from the device, then the panels without validate or repaint.
            manager.setRootContext(new AbstractNode(Children.create(new FilteredPeripherals(_activeLares), true)));
            manager.getRootContext().setDisplayName("Prova");
            flag = false;
            setContent();
        }
        
        //----------------------------------------------------
        //this permits to handle the mixture serial ports 
        //and free the resources when is closed
        //-------------------------------------------------
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // Undoes the listener registration made by the read/write path, clears the port's
            // local device and the device's assigned port, then refreshes.
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            firePropertyChange("GlobalRefresh", 0, 1);
        }
        //-------------------------------------------------
        
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            // Any value change in the device's sections makes saving available.
            saveNode.fire(true);
        }
        if (ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName())) {
            // A selection change rebuilds the panels for the new selection.
            setContent();
        }
    }

    @Override
    public int getPersistenceType() {
        // The window is never stored in the window system layout, so it does not reopen on
        // restart.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentActivated() {
        super.componentActivated();
    }

    @Override
    protected void componentClosed() {
        // Paired with componentOpened: the CustomerManager entry for this device's id stops
        // receiving this window's events.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        // The CustomerManager entry for this device's id is cast to a listener and receives this
        // window's events while it is open.
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        try {
            // Selects the first entry so panels show on opening; a failure is only printed.
            manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
        } catch (Exception e) {
            System.out.println(e.getLocalizedMessage());
        }
    }

    private final class PerifericheTransferHandler extends TransferHandler {

        @Override
        public boolean canImport(TransferHandler.TransferSupport support) {
            // Accepts only drags that carry a PeripheralSection.
            return support.isDataFlavorSupported(PeripheralSection.DATA_FLAVOR);
        }

        @Override
        public boolean importData(TransferHandler.TransferSupport support) {
            try {
                // Same steps as AddableImpl.add, with the section taken from the drag instead of
                // the dialog.
                PeripheralSection appoggio = (PeripheralSection) support.getTransferable().getTransferData(PeripheralSection.DATA_FLAVOR);
                LaresHelper.addPeripheralEntry(appoggio, _activeLares, appoggio.getPeripheralID());
                manager.setRootContext(new AbstractNode(Children.create(new FilteredPeripherals(_activeLares), true)));
                manager.getRootContext().setDisplayName("Prova");
                try {
                    manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
                } catch (Exception e) {
                    System.out.println(e.getLocalizedMessage());
                }
                PerifericheLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            } catch (UnsupportedFlavorException | IOException ex) {
               Exceptions.printStackTrace(ex);
            }
            return true;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private org.openide.explorer.view.ListView listView1;
    private javax.swing.JPanel pnlContainer;
    private javax.swing.JPanel pnlMain;
    // End of variables declaration//GEN-END:variables

    @Override
    public ExplorerManager getExplorerManager() {
        // ListView finds this manager by searching its parent components for an
        // ExplorerManager.Provider.
        return manager;
    }
}
