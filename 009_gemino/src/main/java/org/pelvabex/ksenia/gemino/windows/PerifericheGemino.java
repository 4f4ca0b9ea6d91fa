/*
 * Shows a device's peripherals as a list on the left and, for the selected entries, the matching
 * peripheral editor panels on the right, inside a NetBeans TopComponent that is also its own
 * ExplorerManager provider. The constructor builds the Swing layout, roots the ExplorerManager on
 * a FilteredPeripherals child factory and publishes a ProxyLookup with the explorer selection,
 * palette, DummyNode, save node, device, customer and navigator hint. The window listens to its
 * own property changes as well as to the device and to the ExplorerManager, so propertyChange is
 * the hub: "selectedNodes" redraws the panels, "GlobalRefresh" rebuilds the list, and section
 * edits mark the save node. Dropping a peripheral, the Add dialog and the delete cookie change the
 * peripheral map and then fire "GlobalRefresh" through the window registered for the device id.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.TransferHandler;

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
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoHelper;
import org.pelvabex.ksenia.gemino.GeminoNavigatorLookupHint;
import org.pelvabex.ksenia.gemino.nodes.FilteredPeripherals;
import org.pelvabex.ksenia.globalpalette.GlobalPaletteContainer;
import org.pelvabex.ksenia.peripherals.GenericPeripheralDevice;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.spi.palette.PaletteController;
import org.netbeans.spi.palette.PaletteFactory;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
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
 * Main Top Component dealing with Gemino's Peripherals setup
 */
@SuppressWarnings("serial")
public class PerifericheGemino extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider {

    
   ///////////////////////////////////////////////////////////////////////////
  //                                                                       //
 //                           PRIVATE OBJECTS                             //
///////////////////////////////////////////////////////////////////////////    

    private Customers _activeCust = null;
    /**
     * Device whose peripherals are shown; it is swapped for a newer object with the same device id
     * on "UpdateDeviceProvider", and its getData().getIdDevices() is the key into both
     * _alreadyOpen maps.
     */
    private GSMSections _activeGemino = null;
    /**
     * Built in the constructor and associated with this window, so global actions and the
     * navigator see the selected nodes, the palette, the DummyNode cookies, the save node, the
     * device and the customer.
     */
    private ProxyLookup theLookup;
    
    /**
     * Holds the Deletable, Addable, ReloadAble and communication cookies that act on this window's
     * selection and device.
     */
    private DummyNode dummyNode;
    /**
     * Taken from the device's scene; propertyChange calls its fire(true) on every
     * "SubSectionValue" or "SectionValue" event.
     */
    private GlobalSaveNode saveNode;

    /**
     * One handler is shared by the window and the list, so a peripheral can be dropped on either.
     */
    private TransferHandler th = new PerifericheTransferHandler();

    /**
     * Palette built from GlobalPaletteContainer and published only through theLookup.
     */
    private PaletteController pc;
    
    // Dualview ExplorerManager
    private ExplorerManager manager = new ExplorerManager();
    private Lookup dataLookup;
    
    // Swing
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Left-hand list of the ExplorerManager's children; its selection drives setContent.
     */
    private org.openide.explorer.view.ListView listView1;
    /**
     * Right-hand panel that setContent refills with one editor panel per matching selected
     * peripheral.
     */
    private javax.swing.JPanel pnlContainer;
    /**
     * The only view in jScrollPane1; setContent sets its preferred height to the sum of the editor
     * panel heights so the scroll range follows the content.
     */
    private javax.swing.JPanel pnlMain;


   ///////////////////////////////////////////////////////////////////////////
  //                                                                       //
 //                               METHODS                                 //
///////////////////////////////////////////////////////////////////////////    
    
    /**
     * Class Constructor
     * @param c
     * @param g 
     */
    public PerifericheGemino(Customers c, GSMSections g) {
        
        // save to local objects
        _activeCust = c;
        _activeGemino = g;
        
        // build swing components
        initComponents();
        
        // listen to own property changes
        addPropertyChangeListener(this);
        
        // properly set captions to the opened nodes
        resetCaptions(c, g);
        
        // will be used in handling actions on Node
        dummyNode = new DummyNode(this);        
        // Registered weakly so the device's listener list does not keep this window reachable
        // after it is dropped; device events still reach propertyChange.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        
        // used localy to fire datachange events to the transaction manager
        saveNode = g.getScene().getGlobalSaveNode();
        
        // prepare all the contemporary contents of the Palette area
        Node root = new AbstractNode (new GlobalPaletteContainer());
        // The palette must exist before theLookup is built below, since pc is placed in it.
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());

        // Selection changes arrive as "selectedNodes" events, which redraw the editor panels.
        manager.addPropertyChangeListener(this);
        
        // Children.create with true builds the child nodes asynchronously from the
        // FilteredPeripherals factory for this device; the same rebuild is repeated on
        // "GlobalRefresh", after a drop and after an add.
        manager.setRootContext(new AbstractNode(Children.create(new FilteredPeripherals(g), true)));
        manager.getRootContext().setDisplayName("Prova");
        
        // ExplorerUtils.createLookup exposes the current selected nodes and this window's action
        // map; each fixed or singleton lookup adds exactly one object.
        theLookup = new ProxyLookup(
                            ExplorerUtils.createLookup (manager, getActionMap()),
                            Lookups.fixed (new Object[] {pc}),
                            Lookups.fixed (new Object[] {dummyNode}),
                            Lookups.fixed (new Object[] {saveNode}),
                            Lookups.singleton(_activeGemino),
                            Lookups.singleton(_activeCust),
                            Lookups.singleton(new GeminoNavigatorLookupHint(_activeGemino))      
                            );

        associateLookup(theLookup);

        this.setTransferHandler(th);
        // Drops on the list go through th rather than the list's own drop target, the same handler
        // the window uses.
        this.listView1.setDropTarget(false);
        this.listView1.setTransferHandler(th);
    }
    
    /**
     * Method to alternate node in order to give them the proper captions
     * @param c
     * @param g 
     */
    private void resetCaptions(Customers c, GSMSections g) {
        // The fields are set first because the title below is read from them, not from the
        // arguments.
        _activeCust = c;
        _activeGemino = g;
            
        // The bundle pattern receives the device name and "customer name [customer code]", e.g. a
        // customer named "Name" with code "42" gives "Name [42]".
        setName(NbBundle.getMessage(PerifericheGemino.class, "CTL_Periferiche_SingleDevice", _activeGemino.getData().getName(), _activeCust.getName()+" ["+_activeCust.getCustomercode()+"]"));
        setToolTipText(null);        
    }

    /**
     * Wizard generated method to init all swing components
     * 
     */
    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        pnlMain = new javax.swing.JPanel();
        pnlContainer = new javax.swing.JPanel();
        listView1 = new org.openide.explorer.view.ListView();

        // The window prefers 400 by 600 pixels; pnlMain starts at 400 by 200 until setContent sets
        // its height.
        setPreferredSize(new java.awt.Dimension(400, 600));

        pnlMain.setPreferredSize(new java.awt.Dimension(400, 200));

        // Placeholder GroupLayout only; setContent replaces it with a vertical BoxLayout on the
        // first selection.
        javax.swing.GroupLayout pnlContainerLayout = new javax.swing.GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 175, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 537, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout pnlMainLayout = new javax.swing.GroupLayout(pnlMain);
        pnlMain.setLayout(pnlMainLayout);
        // Horizontally the list has a fixed 194-pixel width and pnlContainer takes the remaining
        // width.
        pnlMainLayout.setHorizontalGroup(
            pnlMainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlMainLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(listView1, javax.swing.GroupLayout.PREFERRED_SIZE, 194, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlContainer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Vertically both the list and the container stretch to the full height, the list
        // preferring 537 pixels.
        pnlMainLayout.setVerticalGroup(
            pnlMainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlMainLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlMainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(pnlContainer, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(listView1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 537, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Only pnlMain sits in the scroll pane, so its preferred size sets the scroll range.
        jScrollPane1.setViewportView(pnlMain);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The scroll pane fills the window with the standard container gaps on each side.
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
    }
    
    /**
     * Dynamic method to assign a proper content to the main container,
     * its using actual selected nodes
     * 
     */
    private void setContent() {
        // Sum of the preferred heights of the panels added below; it stays 0 when nothing is
        // selected or nothing matches, and panels of 150 and 220 pixels give 370.
        int height = 0;
        
        // Each call starts from an empty container so the panels mirror the current selection
        // only.
        pnlContainer.removeAll();
        // PAGE_AXIS stacks the panels top to bottom in selection order.
        javax.swing.BoxLayout layout = new javax.swing.BoxLayout(pnlContainer, javax.swing.BoxLayout.PAGE_AXIS);
        
        pnlContainer.setLayout(layout);
        
        // Each selected node must carry a GeneralSection in its lookup whose serial number
        // sub-section holds a Long.
        for (int i = 0; i < manager.getSelectedNodes().length; i++) {

            GeneralSection peri = manager.getSelectedNodes()[i].getLookup().lookup(GeneralSection.class);

            long sn = (Long) peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
            
            // A serial of -1, 0 or one of the listed constants takes the else branch for an empty
            // position; any other serial shows the editors.
            if (sn != -1 && sn != -1 && sn != 0x0 && sn != 0x2000000 && sn != 0x3000000 && sn != 0x2FFFFFF && sn != 0x3FFFFFF)
            {
                // Every GenericPeripheralDevice registered under KSBus/Peripherals is checked, and
                // each one whose ID matches adds its own panel.
                Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
                for (GenericPeripheralDevice gpd : peripherals) {
                    int PID = gpd.getPeripheralID();
                    // Only the low byte of the address is compared: an address of 515 gives 515 %
                    // 256 = 3, matching a device with ID 3.
                    int Confronto = (Integer) peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue() % 256;
                    if (PID == Confronto){
                      // The panel edits peri against this device's zones and peripheral map.
                      JPanel gzp = gpd.getPeripheralPanel(_activeGemino.getZones(), null, peri, _activeGemino.getPeripheralMap(), null, null);
                      pnlContainer.add(gzp);
                      // The compound += truncates the double height into the int.
                      height += gzp.getPreferredSize().getHeight();
                    }
                
                }
            }
            else 
            {
                // empty position: clear its words
                peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0);
                peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(0);
                peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0);
                peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0);
                peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5).setValue(0);
            }       
                
        }        
        
        // Width stays 400 while the height follows the stacked panels.
        pnlMain.setPreferredSize(new Dimension(400, height));
        
        // Components were removed and added on a panel that may already be shown, so layout and
        // painting are redone here.
        pnlMain.validate();
        pnlMain.repaint();
    }    
    
    // method to catch local property changes   
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
         // see if this event propagated and is issued by the opened Topcomponent
        if (evt.getPropertyName().equals("UpdateCustomer"))
        {
            // The customer is replaced only when the event carries the same customer id, so events
            // for other customers are ignored; the title waits for "RefreshCustomer".
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            
            if (vecchio == nuovo)
            {
                _activeCust = (Customers) evt.getNewValue();
            }                    
        }
        
        if (evt.getPropertyName().equals("RefreshCustomer"))
        {
            // Rebuilds the title from the current fields, which an earlier "UpdateCustomer" or
            // "UpdateDeviceProvider" may have swapped.
            resetCaptions(_activeCust, _activeGemino);
        }
        
        if (evt.getPropertyName().equals("UpdateDeviceProvider"))
        {
            // Same id check for the device, comparing getData().getIdDevices().
            GSMSections confronto = (GSMSections) evt.getNewValue();
            int vecchio = _activeGemino.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            
            if (vecchio == nuovo)
            {
                _activeGemino = (GSMSections) evt.getNewValue();
            }                    
        }
        
        // Rebuilds the list from the current device and redraws the panels; the window listens to
        // itself, so the "GlobalRefresh" fired in this class lands here too.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
              manager.setRootContext(new AbstractNode(Children.create(new FilteredPeripherals(_activeGemino), true)));
              manager.getRootContext().setDisplayName("Prova");
              setContent();
        }
        
        // The listener registered on the protocol helper by WriteAllToDevice or ReadAllFromDevice
        // is removed, the wrapper's local device and the device's assigned port are cleared, and a
        // refresh is fired; 0 and 1 differ, so the event is not dropped as unchanged.
        if ("ProtocolAction".equals(evt.getPropertyName())) 
        {
           ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().removePropertyChangeListener(this);
           ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).setLocalDevice(null);
           _activeGemino.setAssignedComPort(null);
           firePropertyChange("GlobalRefresh", 0, 1);
        }
        
         // fire up the transaction manager to tag the changes as active
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            saveNode.fire(true);
        }   
        
        // finally update GUI to follow ExplorerManager changes
        if ("selectedNodes".equals(evt.getPropertyName())) {
            setContent();
        }        
    }
    
    public int getPersistenceType() {
        // The window is never stored, so it is not restored in a later session.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {       
        // Undoes the registration made in componentOpened, using the entry CustomerManager keeps
        // under this device id.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
    }
    
    @Override
    protected void componentOpened() {
        // Events fired by this window also reach the listener CustomerManager holds for this
        // device id; the first child is then selected so setContent shows an editor at once, and
        // any exception there is only printed to standard output.
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        try { manager.setSelectedNodes(new Node[] {manager.getRootContext().getChildren().getNodeAt(0)}); } catch (Exception e) { System.out.println(e.getLocalizedMessage()); }
    }
    
    @Override
    public ExplorerManager getExplorerManager() {
        return manager;
    }   
 
    
    // Transferhandler used to peripherals via a dragNdrop mechanism
    private final class PerifericheTransferHandler extends TransferHandler {

       @Override
       public boolean canImport (TransferHandler.TransferSupport support) {
           // Accepts only transfers that offer PeripheralSection.DATA_FLAVOR.
           return support.isDataFlavorSupported(PeripheralSection.DATA_FLAVOR);            
       }
       
       @Override
       public boolean importData( TransferHandler.TransferSupport support) {
           
           try {
               // The dropped section is added under its own peripheral ID, then the list is
               // rebuilt and its first node selected as in componentOpened.
               PeripheralSection appoggio = (PeripheralSection) support.getTransferable().getTransferData(PeripheralSection.DATA_FLAVOR); 
               
               // insert it in gemino map and fire the change
               GeminoHelper.addPeripheralEntry(appoggio, _activeGemino, appoggio.getPeripheralID());
               
              manager.setRootContext(new AbstractNode(Children.create(new FilteredPeripherals(_activeGemino), true)));
              manager.getRootContext().setDisplayName("Prova");              
              try { manager.setSelectedNodes(new Node[] {manager.getRootContext().getChildren().getNodeAt(0)}); } catch (Exception e) { System.out.println(e.getLocalizedMessage()); }
              
               
              // fire the update in order to update tree                      
              
               PerifericheGeminoOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);               
               
            } 
            catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
           
           return true;
       }
    }
    
    // Placeholder to allow other Explorable Node on the left region 
    // and generate nodes on the various events
    private class DummyNode extends AbstractNode {

       private DeletableImpl impl;
       private AddableImpl addable;
       private CommunicationAbleImpl communication;
       private ReloadAbleImpl reload;       
       /**
        * The window passed to performSendAllAction and performLoadAllAction.
        */
       private PerifericheGemino _parent;

       public DummyNode (PerifericheGemino theParent) {
           // A leaf: the node carries cookies only, no children.
           super(Children.LEAF);
           _parent = theParent;
           impl = new DeletableImpl();
           addable = new AddableImpl();
           communication = new CommunicationAbleImpl();
           reload = new ReloadAbleImpl();
           // fire must run after the four helpers exist, since it assigns them as cookies.
           fire(true);
       }

       
       /**
        * Method to handle case at which I have YET a Node on the editing area
        * @param canDelete 
        */
       public void fire(boolean canDelete)
       {
            // With canDelete false the Deletable and CommunicationAble cookies are removed, so
            // lookups for them find nothing; the other cookies are assigned either way.
            if (canDelete) {
                getCookieSet().assign(Deletable.class, impl);
                // let it communicate with device
                getCookieSet().assign(CommunicationAble.class, communication);
            }       
            else {
                getCookieSet().assign(Deletable.class);       
                // let it communicate with device
                getCookieSet().assign(CommunicationAble.class);
            }
            getCookieSet().assign(Addable.class, addable);
            // ProgrammingWizardProvider gets the device object current when fire runs, while the
            // DeviceCommunicationAble methods below read _activeGemino each time they are called.
            getCookieSet().assign(ReloadAble.class, reload);
            // let me program all connected nodes
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeGemino);
            
            // let it Programming and Enroll Devices
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {
               // Programming sends everything, to a file when toFile is true; enrolling loads
               // everything from the device.
               public void ProgramDevice(boolean toFile) { _activeGemino.performSendAllAction(_parent, toFile); }
               public void EnrollDevice() { _activeGemino.performLoadAllAction(_parent, true); }
            });
       }
       
       /**
        * Interface to handle Delete on Peripheral from local Nodes
        */
       private final class DeletableImpl implements Deletable {
            /**
             * Each selected section is reset to its defaults, then reload fires "GlobalRefresh" so
             * the list and panels are rebuilt.
             */
            public void delete() {
                for (Node n : manager.getSelectedNodes())
                {
                    GeneralSection s = n.getLookup().lookup(GeneralSection.class);
                    s.setToDefault();
                }
                reload.reload();
            }
        }
       
        /**
        * Interface to handle Reload of the Peripherals view
        */
       private final class ReloadAbleImpl implements ReloadAble {
            public void reload() {
                // Fires on the window registered for this device id, whose propertyChange rebuilds
                // the list; 0 to 1 is a real change, so the event is delivered.
                PerifericheGeminoOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }
       
       
       /**
        * Interface to handle Communication with physical device
        */
       private final class CommunicationAbleImpl implements MultiCommunicationAble {
            /**
             * Only the peripheral map is sent: its sections become nodes in a fixed Lookup handed
             * to the protocol layer. With toFile the data goes to the file name from FileChooser;
             * otherwise it is written through the device's serial wrapper, with this window
             * registered on the protocol helper so its "ProtocolAction" event reaches
             * propertyChange.
             */
            public void WriteAllToDevice(boolean toFile) {
                // managing sections from gemino and taking peripheral map only
                GeneralSectionGroup Peri = _activeGemino.getPeripheralMap();                                
                // building a Lookup from it using sectionchildren method
                Lookup toPtotocol = Lookups.fixed(new SectionChildren(Peri).getNodes());
                
                // if I want do file the data should go into save as popup
                if (toFile)
                    try {
                        ProtocolHelper.getDefault(toPtotocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                else
                // write everything to device
                ConnectedSerialDevices.writeData(_activeGemino, toPtotocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                
                // clean stuff
                toPtotocol = null;
                Peri = null;
            }
            
            public void ReadAllFromDevice() {
                // Reads the peripheral map back using the same node Lookup and the same listener
                // registration as the write.
                GeneralSectionGroup Peri = _activeGemino.getPeripheralMap();                                
                // building a Lookup from it using sectionchildren method
                Lookup toProtocol = Lookups.fixed(new SectionChildren(Peri).getNodes());
                
                // read everything from device
                ConnectedSerialDevices.readData(_activeGemino, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));

                // clean stuff
                toProtocol = null;
                Peri = null;
            }
            
        }       
       

        /**
        * Interface to handle ADDING new Peripheral from local Nodes
        */    
       private final class AddableImpl implements Addable {

            // this component shall enable add method for peripherals
           private final NewPeripheralPanel npp = new NewPeripheralPanel();

           public void add() {
                 // The panel is shown in a modal dialog; nothing changes unless OK is chosen.
                 DialogDescriptor dd = new DialogDescriptor(npp, "Add Peripheral", true, null);
                 DialogDisplayer.getDefault().notify(dd);
                 if (dd.getValue() == DialogDescriptor.OK_OPTION) {
                     

                  // Button "ergo" gives type 2, "auxi" type 3, and any other selection leaves 0;
                  // the type is passed as the ID to addPeripheralEntry without a source section.
                  int peripheralType = 0;                                          
                  switch (npp.getSelectedButton())
                  {
                      case "ergo": peripheralType = 2; break;
                      case "auxi": peripheralType = 3; break;
                  }
                     try {

                        // add a new peripheral entry to the gemino map
                        GeminoHelper.addPeripheralEntry(null, _activeGemino, peripheralType);
               
                        // The list is rebuilt, the first node selected and "GlobalRefresh" fired,
                        // the same way as after a drop.
                        manager.setRootContext(new AbstractNode(Children.create(new FilteredPeripherals(_activeGemino), true)));
                        manager.getRootContext().setDisplayName("Prova");
                        // Only a veto on the selection is caught here; other exceptions fall
                        // through to the outer catch, which prints them.
                        try { manager.setSelectedNodes(new Node[] {manager.getRootContext().getChildren().getNodeAt(0)}); } catch (PropertyVetoException ex) { System.out.println(ex.getLocalizedMessage()); }
                        
                        PerifericheGeminoOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
                        
                     } catch (Exception ex) {
                        Exceptions.printStackTrace(ex);
                                         }
                 }
           }
       }         
    
    }    
    
}
