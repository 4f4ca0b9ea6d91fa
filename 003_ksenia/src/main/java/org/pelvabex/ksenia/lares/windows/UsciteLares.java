/*
 * Shows and edits the output sections of one Lares device for one customer in a NetBeans window.
 * An explorer manager lists the device's outputs, and each selection change rebuilds a stack of
 * OutputPanel editors on the right. The window listens to itself, its explorer manager and the
 * Lares, so a "GlobalRefresh" it fires at itself rebuilds both the list and the panels. A hidden
 * DummyNode in the window's lookup offers add, delete, reload and read/write actions, and turns
 * the delete and single-write actions on or off with the selection. Dragging an output section
 * onto the window adds a new output to the device.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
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
import org.pelvabex.ksenia.lares.actions.OutputsOpenAction;
import org.pelvabex.ksenia.lares.events.editor.EventsDetailsTopComponent;
import org.pelvabex.ksenia.lares.nodes.FilteredOutputs;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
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
import org.openide.util.NbPreferences;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

/**
 * Top component which display Uscite of a Lares
 */
public class UsciteLares extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider {

    /**
     * Customer shown in the title; replaced by an "UpdateCustomer" event only when the customer ID
     * matches.
     */
    private Customers _activeCust = null;

    /**
     * Device whose outputs are shown; replaced by an "UpdateDeviceProvider" event only when the
     * device ID matches.
     */
    private Lares _activeLares = null;

    /**
     * Combined lookup published through associateLookup, so actions see the explorer selection
     * plus this window's helper objects.
     */
    private final ProxyLookup theLookup;

    /**
     * Carries the action cookies; setContent toggles its delete and communication cookies with the
     * selection.
     */
    private final DummyNode dummyNode;

    /**
     * Save node taken from the device's scene; calling fire(true) on it marks pending changes
     * after section edits or deletions.
     */
    private final GlobalSaveNode saveNode;

    /**
     * Its root lists the device's outputs, and the root is rebuilt on each global refresh or drop.
     */
    private final ExplorerManager manager = new ExplorerManager();

    /**
     * One handler instance, set on both the window and the list view, so drops on either reach
     * importData.
     */
    private final OutputTransferHandler th = new OutputTransferHandler();

    /**
     * Palette built from the global palette container and published in the lookup.
     */
    private final PaletteController pc;

    /**
     * The order of the steps matters. Both fields must be set before resetCaptions and the
     * DummyNode constructor, because both read _activeLares. initComponents must run before
     * listView1 is configured.
     */
    public UsciteLares(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        initComponents();
        // Registering on itself lets firePropertyChange("GlobalRefresh") from this window or its
        // reload action come back into propertyChange.
        addPropertyChangeListener(this);
        resetCaptions(c, g);
        dummyNode = new DummyNode(this);
        //We listen the Lares for the GlobalsaveNode
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        // Taken from the Lares scene, so every window of the same scene that uses this getter
        // shares the save state.
        saveNode = g.getScene().getGlobalSaveNode();
        final Node root = new org.openide.nodes.AbstractNode(new GlobalPaletteContainer());
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());
        // Selection changes arrive as PROP_SELECTED_NODES and trigger setContent.
        manager.addPropertyChangeListener(this);
        // Children are created asynchronously (second argument true), so the list may fill after
        // the constructor returns.
        manager.setRootContext(new org.openide.nodes.AbstractNode(Children.create(new FilteredOutputs(g), true)));
        manager.getRootContext().setDisplayName("Prova");
        // Publishes, in this order, the explorer lookup (selection and action map), the action
        // node, the palette, the save node, the device, the customer and the navigator hint.
        theLookup = new org.openide.util.lookup.ProxyLookup(
                ExplorerUtils.createLookup(manager, getActionMap()),
                Lookups.fixed(new Object[]
                        {
                            dummyNode
                        }),
                Lookups.fixed(pc), Lookups.fixed(new Object[]
                        {
                            saveNode
                        }),
                Lookups.singleton(_activeLares),
                Lookups.singleton(_activeCust),
                Lookups.singleton(new LaresNavigatorLookupHint(_activeLares)));
        associateLookup(theLookup);
        setTransferHandler(th);
        // Drops on the list view go through the shared handler and not the list view's own node
        // drop support.
        listView1.setDropTarget(false);
        listView1.setTransferHandler(th);
        associatePropertiesToComponents();

    }

    private void associatePropertiesToComponents() {
    }

    /**
     * Stores the pair and builds the tab name from the bundle key, with the device name and the
     * customer name plus code in brackets, e.g. "Acme [C01]".
     */
    private void resetCaptions(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        setName(NbBundle.getMessage(UsciteLares.class,
                "CTL_Uscite_SingleDevice",
                _activeLares.getData().getName(),
                _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"
        ));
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

        // The list view gets a fixed preferred width of 216 pixels and the scroll pane takes the
        // rest. setContent later replaces pnlContainer's GroupLayout with a BoxLayout.
        jScrollPane1 = new javax.swing.JScrollPane();
        pnlContainer = new javax.swing.JPanel();
        listView1 = new org.openide.explorer.view.ListView();

        setPreferredSize(new java.awt.Dimension(400, 600));

        pnlContainer.setPreferredSize(new java.awt.Dimension(400, 200));

        javax.swing.GroupLayout pnlContainerLayout = new javax.swing.GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 559, Short.MAX_VALUE)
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
                    .addComponent(listView1, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
    /**
     * Set in setContent to the number of panels added in its latest run, and used to pick the
     * panel width.
     */
    private static int counter = 0;          
    private javax.swing.JScrollPane jScrollPane1;
    private org.openide.explorer.view.ListView listView1;
    private javax.swing.JPanel pnlContainer;
    // End of variables declaration//GEN-END:variables

    private void setContent(){
        // Rebuilds the editor stack from the current selection. Swing must be touched on the event
        // thread, so the work runs inline there and is posted otherwise.
        final Runnable r = new Runnable() {
        
            public void run() {
                counter=0;
                int height = 0;
                // Clears earlier panels so only the current selection is shown.
                pnlContainer.removeAll();
                BoxLayout layout = new BoxLayout(pnlContainer,javax.swing.BoxLayout.PAGE_AXIS);
                pnlContainer.setLayout(layout);
                
                // Delete and single-write cookies exist only while at least one output is
                // selected.
                dummyNode.fire(manager.getSelectedNodes().length > 0);

                for (Node n : manager.getSelectedNodes()) {
                    // Each selected node is expected to carry a GeneralSection in its lookup; one
                    // OutputPanel is built per section.
                    GeneralSection zone = n.getLookup().lookup(GeneralSection.class);

                    OutputPanel lzp = new OutputPanel(new GeneralSection[]{zone}, _activeLares);
                    pnlContainer.add(lzp);
                    // Heights add up so the scroll pane can scroll the whole stack. For example,
                    // panels of 120 and 80 pixels give a preferred size of 600 by 200.
                    height += lzp.getPreferredSize().getHeight();
                    counter++;
                }
                // With no selection the height stays 0 and the width falls back to 400.
                if( counter == 0)
                    pnlContainer.setPreferredSize(new java.awt.Dimension(400,height));
                else
                    pnlContainer.setPreferredSize(new java.awt.Dimension(600,height));
                pnlContainer.validate();
                jScrollPane1.validate();
            }         
            
        };
        if(EventQueue.isDispatchThread())
            r.run();
        else
            SwingUtilities.invokeLater(r);
        
    }
    
    
    /**
     * Several property names can be handled by one event check in turn; each "if" is separate, so
     * the order only matters for side effects.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("UpdateCustomer")) {  //Is an update to an existing analysis
            final Customers confronto = (Customers) evt.getNewValue();
            // Compares IDs, not object identity. A customer event with ID 7 replaces a current
            // customer with ID 7 and is ignored for ID 8.
            final int vecchio = _activeCust.getIDcustomers();
            final int nuovo = confronto.getIDcustomers();
            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }
        }
        // Only rebuilds the tab name from the stored customer and device.
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeLares);
        }
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {  //Is an update to an existing analysis
            final Lares confronto = (Lares) evt.getNewValue();
            // Same rule as the customer: the new Lares is used only when its device ID equals the
            // current one.
            final int vecchio = _activeLares.getData().getIdDevices();
            final int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) {
                _activeLares = (Lares) evt.getNewValue();
            }
        }

        //Listen for global refresh
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            // Builds a new root, so the outputs are re-read from the current _activeLares, then
            // the panels are rebuilt.
            manager.setRootContext(new AbstractNode(Children.create(new FilteredOutputs(_activeLares), true)));
            manager.getRootContext().setDisplayName("Prova");
            setContent();
        }
        //Listen for assign/unassign devices actions
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // Detaches this window from the port's protocol helper before clearing the port's
            // local device and the device's assigned port. The GlobalRefresh fired next comes back
            // here and rebuilds the view.
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            firePropertyChange("GlobalRefresh", 0, 1);
        }
        //Appesantisco un po per avere la cosa il + possibile chiara
        if ((evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue"))){ //Someone changed a general section -> refresh
            // Any section or subsection value change marks the scene as having unsaved changes.
            saveNode.fire(true);
        }
        if (ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName())) {
            setContent();
        }
        
    }

    @Override
    public int getPersistenceType() {
        // The window is not kept across restarts; it needs a customer and a device to be built.
        return PERSISTENCE_NEVER;
    }

    /**
     * Rebuilds the panels each time the window is activated, so they match the current selection.
     */
    @Override
    protected void componentActivated() {
        super.componentActivated();  
        setContent();
        
    }
    
    /**
     * Uses the object stored for this device ID in CustomerManager._alreadyOpen as a listener,
     * removed here and added in componentOpened.
     */
    @Override
    protected void componentClosed() {
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        // The listener is registered before setContent, so it receives events this window fires
        // from then on.
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        setContent();
    }

    public ExplorerManager getExplorerManager() {
        return manager;
    }

    private final class OutputTransferHandler extends TransferHandler {

        @Override
        public boolean canImport(TransferHandler.TransferSupport support) {
            return support.isDataFlavorSupported(LaresDragableSection.DATA_FLAVOR_OUTPUT);
        }

        @Override
        public boolean importData(TransferHandler.TransferSupport support) {
            try {
                // Adds a new output to the device; the dropped data itself is not read. When the
                // helper reports failure, nothing is reloaded.
                if(! LaresHelper.addLaresOutput(null, _activeLares)){
                    return false;
                }
                // A new root makes the list re-read the outputs and include the one just added.
                manager.setRootContext(new AbstractNode(Children.create(new FilteredOutputs(_activeLares), true)));
                manager.getRootContext().setDisplayName("Zone");
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
            return false;
        }
    }

    /**
     * Hidden node exposing the actions of this window through its cookies.
     */
    private class DummyNode extends AbstractNode {

        private final DeletableImpl impl;
        private final AddableImpl addable;
        private final CommunicationAbleImpl communication;
        private final MultiCommunicationAbleImpl multiComm;
        private final ReloadAbleImpl reload;
        private final UsciteLares _parent;

        /**
         * Calling fire(true) here means the delete and single-write cookies exist from the start;
         * the first setContent removes them if nothing is selected.
         */
        public DummyNode(UsciteLares theParent) {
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
         * Calling assign with a class and no instances removes that cookie. Add,
         * multi-communication, reload, wizard and device-communication cookies are assigned on
         * every call whatever the flag.
         */
        public void fire(boolean canDelete) {
            if ( canDelete ) {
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
            // A new anonymous instance on each call. Programming sends everything from the device,
            // to a file when toFile is true, and enrolling loads everything from it.
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {

                public void ProgramDevice(boolean toFile) {
                    _activeLares.performSendAllAction(_parent,toFile);
                }
                
                public void EnrollDevice() {
                   _activeLares.performLoadAllAction(_parent,true);
                }                
            });
            
        }

        private final class AddableImpl implements Addable {

            /**
             * Adds an output and then fires a global refresh so the list shows it.
             */
            public void add() {
                LaresHelper.addLaresOutput(null, _activeLares);
                reload.reload();
            }
        }

        private final class DeletableImpl implements Deletable {

            /**
             * Sections with index 0 are skipped. Any other selected section has its output
             * association and its event references removed, then is reset to defaults.
             */
            public void delete() {
                final Node[] nodesToDelete = manager.getSelectedNodes();
                for (Node d : nodesToDelete) {
                    GeneralSection toDelete = d.getLookup().lookup(GeneralSection.class);
                    if(toDelete.getIndex() != 0){
                        //Suppress property change events while the output is removed
                        NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", true);   
                        LaresHelper.removeOutputAssociation(_activeLares, toDelete.getIndex());
                        //Now you can remove the section from everywhere.
                        LaresHelper.removeOutputFromEvents(_activeLares, toDelete.getIndex());
                        toDelete.setToDefault();
                        NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", false);   
                        saveNode.fire(true);
                    }
                    
                }
                // Runs once after the loop, even when every selected section had index 0.
                reload.reload();
            }
        }

        private final class ReloadAbleImpl implements ReloadAble {

            public void reload() {
                // Fires "GlobalRefresh" on the component stored for this device ID in
                // OutputsOpenAction._alreadyOpen, which rebuilds that window's list and panels.
                OutputsOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        private final class MultiCommunicationAbleImpl implements MultiCommunicationAble {

            /**
             * Sends every output section, plus any sections queued as linked through events,
             * either to a file named by the file chooser or to the connected device.
             */
            public void WriteAllToDevice(boolean toFile) {
                //Get the current nodes from the sections
                Node[] params = new SectionChildren(_activeLares.getOutputs()).getNodes();
                //Add nodes for the updates caused by an association with an event
                for(GeneralSection s: _activeLares.getOutputsLinkedSections())
                    params = CommonLib.concat(params,new Node[] { new SectionNode(s, Lookups.singleton(s)) });
                //Cleanup the list so not to re-write sections returned from this situation if needeed
                _activeLares.getOutputsLinkedSections().clear();
                // The protocol helper takes its sections from the nodes in this fixed lookup.
                Lookup toPtotocol = Lookups.fixed(params);
                try {
                    if (toFile) {
                        ProtocolHelper.getDefault(toPtotocol,false).writeToFile(FileChooser.getFileName());
                    } else {
                        // When the events editor has unsaved changes, the user is warned before
                        // the device write goes ahead.
                        if (EventsDetailsTopComponent.getDefault().isModified()) {
                            DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(
                                    NbBundle.getMessage(UsciteLares.class, "SendEventsWarning")));
                        }
                        ConnectedSerialDevices.writeData(_activeLares, toPtotocol, false,false,-1,0, null);
                    }
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
                toPtotocol = null;
            }

            /**
             * Reads all output sections from the device. This window is registered as a listener
             * on the port's protocol helper, so it can receive "ProtocolAction" events from it.
             */
            public void ReadAllFromDevice() {
                GeneralSectionGroup Outs = _activeLares.getOutputs();
                Lookup toProtocol = Lookups.fixed(new SectionChildren(Outs).getNodes());
                ProtocolHelper helper = ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper();
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false,helper.addPropertyChangeListener(_parent));
                //Cleanup
                toProtocol = null;
                Outs = null;
            }
        }

        private final class CommunicationAbleImpl implements CommunicationAble {

            /**
             * Same flow as WriteAllToDevice, but starts from the selected nodes and not from all
             * outputs; queued linked sections are still added and then cleared.
             */
            public void WriteToDevice(boolean toFile) {
                Node[] params = manager.getSelectedNodes();
                for(GeneralSection s: _activeLares.getOutputsLinkedSections())
                    params = CommonLib.concat(params,new Node[] { new SectionNode(s, Lookups.singleton(s)) });
                _activeLares.getOutputsLinkedSections().clear();
                
                Lookup toPtotocol = Lookups.fixed(params);
                try {
                    if (toFile) {
                        ProtocolHelper.getDefault(toPtotocol,false).writeToFile(FileChooser.getFileName());
                    } else {
                        if (EventsDetailsTopComponent.getDefault().isModified()) {
                            DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(
                                    NbBundle.getMessage(UsciteLares.class, "SendEventsWarning")));
                        }
                        ConnectedSerialDevices.writeData(_activeLares, toPtotocol, false,false,-1,0, null);
                    }
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
                toPtotocol = null;
            }

            /**
             * Reads only the selected sections, with this window registered on the protocol helper
             * as in ReadAllFromDevice.
             */
            public void ReadFromDevice() {
                Lookup toProtocol = Lookups.fixed(manager.getSelectedNodes());
                ProtocolHelper helper = ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper();                
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false,helper.addPropertyChangeListener(_parent));
                //Cleanup
                toProtocol = null;
            }
        }
    }
}
