/*
 * Shows a device's codes and keys in a list, and for each selected entry stacks an editing panel
 * and its linked-events panel in a scrolling area. Explorer selection changes, refresh events and
 * device-protocol events all arrive at propertyChange, which rebuilds the list root, reloads the
 * side panel or marks the global save node dirty. A hidden DummyNode in the component's lookup
 * carries add, delete, reload and read/write capabilities that act on the selection or on all
 * codes and keys. Four buttons read or write the PIN and RFID sections through the serial device
 * layer. Send is enabled only while no non-default code has a PIN byte equal to 255.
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
import org.pelvabex.ksenia.lares.actions.CodiciChiaviLaresOpenAction;
import org.pelvabex.ksenia.lares.events.editor.EventsDetailsTopComponent;
import org.pelvabex.ksenia.lares.events.editor.PeripheralsLinkedEventsPanel;
import org.pelvabex.ksenia.lares.nodes.FilteredCodesAndKeys;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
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
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

/**
 * Window for one customer's device that listens to its own property changes, the device's changes
 * and the explorer manager's selection changes through the single propertyChange method.
 */
public class CodiciChiaviLares extends TopComponent implements PropertyChangeListener , ExplorerManager.Provider {
    /**
     * Customer and device shown here; propertyChange may replace either with a newer object, but
     * only when its database id matches the current one.
     */
    private Customers _activeCust = null;
    private Lares _activeLares = null;     
    private final ProxyLookup theLookup;
    /**
     * Invisible node published in the lookup so that global actions find the add, delete, reload
     * and communication capabilities for this window.
     */
    private final DummyNode dummyNode;
    private final GlobalSaveNode saveNode;
    /**
     * Drives the code/key list; its selection decides which panels setContent builds and what the
     * selection-based read and write act on.
     */
    private final ExplorerManager manager = new ExplorerManager();
    /**
     * Separate manager handed to each linked-events panel so that their selections also reach this
     * window's lookup.
     */
    private final ExplorerManager childManager = new ExplorerManager();  
    private final PaletteController pc;
    /**
     * One handler is shared by the component and the list view, so a code dropped on either one
     * lands in importData.
     */
    private final CodeTransferHandler th = new CodeTransferHandler();
    /**
     * Accepts palette drags that carry a code and turns each drop into a new code on the current
     * device.
     */
    private final class CodeTransferHandler extends TransferHandler {
        public CodeTransferHandler() {
            super();
        }
        @Override
        public boolean canImport(TransferHandler.TransferSupport support){
            // Only the code flavour is accepted; other drags, such as keys or sections, are
            // refused before importData runs.
            return support.isDataFlavorSupported(LaresDragableSection.DATA_FLAVOR_CODE);
        }
        @Override
        public boolean importData(TransferHandler.TransferSupport support)
        {
            try {
                // Adds one code to the device; when the helper reports failure the list is left
                // untouched.
                if (!LaresHelper.addLaresCode(null, _activeLares)) {return false;}
                // The list root is rebuilt from scratch so the new code appears; the child factory
                // is created asynchronously.
                manager.setRootContext(new AbstractNode(Children.create(new FilteredCodesAndKeys(_activeLares), true)));
                manager.getRootContext().setDisplayName("Codici");                            
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            } 
            return false;
        }   
    }
    /**
     * Builds the window for customer c and device g; g must already belong to a scene, because its
     * global save node is read here.
     */
    public CodiciChiaviLares(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        // Components must exist before their texts are changed below.
        initComponents();      
        // The two RFID buttons take their labels from ChiaviLares's bundle, replacing the texts
        // that initComponents set.
        btnLoadRFIDs.setText(NbBundle.getMessage(ChiaviLares.class, "ChiaviLares.btnLoad.text"));
        btnSendRFIDs.setText(NbBundle.getMessage(ChiaviLares.class, "ChiaviLares.btnSend.text"));                
        // Self-registration makes firePropertyChange("GlobalRefresh", ...) inside this class come
        // back to propertyChange and rebuild the view.
        addPropertyChangeListener(this);
        // set the title and tooltip
        resetCaptions(c, g);
        // Built with fire(true) in its constructor, so delete and single-item communication are
        // offered before anything has been selected.
        dummyNode = new DummyNode(this);	
        // listen to changes in the node
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        // this node will be used to save changes into the database
        saveNode = g.getScene().getGlobalSaveNode();
        // this node is used to initialize the palette
        Node root = new AbstractNode(new GlobalPaletteContainer());
        // set the palette up
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());
        // listen to selection changes in the current node.
        manager.addPropertyChangeListener(this);
        // define a new rootNode
        manager.setRootContext(new AbstractNode(Children.create(new FilteredCodesAndKeys(g), true)));            
        manager.getRootContext().setDisplayName("Prova");
        // set the lookup
        theLookup = new ProxyLookup(new Lookup[]{  ExplorerUtils.createLookup(manager, getActionMap()),
                                ExplorerUtils.createLookup(childManager, getActionMap()),
                                Lookups.fixed(new Object[]{dummyNode}),
                                Lookups.fixed(pc), Lookups.fixed(new Object[]{saveNode}),
                                Lookups.singleton(_activeLares),
                                Lookups.singleton(_activeCust),
                                Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))                                
                                });
        associateLookup(theLookup);
        setTransferHandler(th);
        // Turns off the list view's built-in node drop handling so drops on the list reach the
        // shared transfer handler instead.
        listView1.setDropTarget(false);
        listView1.setTransferHandler(th);
        associatePropertiesToComponents();         
    }    
    private void associatePropertiesToComponents() {
                                    
    }
        
    /**
     * Returns false as soon as one non-default code has a PIN with any of its first six bytes
     * equal to 255. For example, PIN bytes 1,2,3,4,255,255 on a used code give false, while the
     * same PIN on a default code is ignored.
     */
    private boolean checkPins()
    {        
        // Code index i and PIN index i are read together, so the codes and pins sections are
        // assumed to hold at least SEC_CODES_LEN entries each.
        for (int i = 0; i < _activeLares.SEC_CODES_LEN; i++)
        {
            final GeneralSection code = _activeLares.getCodes().getSectionAtIndex(i);
            if (code.isDefault()) { continue; }
            final ByteArraySubSection bass = ((ByteArraySubSection)_activeLares.getPins().getSectionAtIndex(i).getSubSection(Lares.SUB_PINS_PIN));
            boolean invalid = (bass.getByte0() == 255) ||
                              (bass.getByte1() == 255) ||
                              (bass.getByte2() == 255) ||
                              (bass.getByte3() == 255) ||
                              (bass.getByte4() == 255) ||
                              (bass.getByte5() == 255);
            if (invalid) { return false; }            
        }
        return true;
    }
    /**
     * Stores the pair and sets the window title from the device name and "customer name [customer
     * code]".
     */
    private void resetCaptions(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;        
        setName(NbBundle.getMessage(CodiciChiaviLares.class, "CTL_Codici_SingleDevice",
                _activeLares.getData().getName(),
                _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);                
    }
    
    /**
     * Generated layout: list and two rows of buttons on the left, and the scrolling detail panel
     * filling the rest of the width.
     */
    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    jScrollPane1 = new JScrollPane();
    pnlContainer = new JPanel();
    listView1 = new ListView();
    btnLoad = new JButton();
    btnSend = new JButton();
    btnLoadRFIDs = new JButton();
    btnSendRFIDs = new JButton();

    setPreferredSize(new Dimension(400, 600));

    // Placeholder height only; setContent replaces it with the sum of the stacked panels' heights.
    pnlContainer.setPreferredSize(new Dimension(400, 200));

    GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
    pnlContainer.setLayout(pnlContainerLayout);
    pnlContainerLayout.setHorizontalGroup(
      pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGap(0, 400, Short.MAX_VALUE)
    );
    pnlContainerLayout.setVerticalGroup(
      pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGap(0, 559, Short.MAX_VALUE)
    );

    jScrollPane1.setViewportView(pnlContainer);

    btnLoad.setText(NbBundle.getMessage(CodiciChiaviLares.class, "CodiciChiaviLares.btnLoad.text")); // NOI18N
    btnLoad.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnLoadActionPerformed(evt);
      }
    });

    btnSend.setText(NbBundle.getMessage(CodiciChiaviLares.class, "CodiciChiaviLares.btnSend.text")); // NOI18N
    btnSend.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnSendActionPerformed(evt);
      }
    });

    btnLoadRFIDs.setText(NbBundle.getMessage(CodiciChiaviLares.class, "CodiciChiaviLares.btnLoadRFIDs.text")); // NOI18N
    btnLoadRFIDs.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnLoadRFIDsActionPerformed(evt);
      }
    });

    btnSendRFIDs.setText(NbBundle.getMessage(CodiciChiaviLares.class, "CodiciChiaviLares.btnSendRFIDs.text")); // NOI18N
    btnSendRFIDs.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnSendRFIDsActionPerformed(evt);
      }
    });

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addGroup(layout.createSequentialGroup()
            .addComponent(btnLoad, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(btnSend, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE))
          .addComponent(listView1, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)
          .addGroup(layout.createSequentialGroup()
            .addComponent(btnLoadRFIDs, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(btnSendRFIDs, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE)
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(jScrollPane1)
          .addGroup(layout.createSequentialGroup()
            .addComponent(listView1, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
              .addComponent(btnSend, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(btnLoad, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(btnLoadRFIDs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(btnSendRFIDs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        .addContainerGap())
    );
  }// </editor-fold>//GEN-END:initComponents
  /**
   * Reads the PIN section nodes from the device.
   */
  private void btnLoadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLoadActionPerformed
      Node[] params = CommonLib.concat(new SectionChildren(_activeLares.getPins()).getNodes());
      Lookup toProtocol = Lookups.fixed(params);
      // This window registers as a listener on the port's protocol helper, so the ProtocolAction
      // event that ends the read reaches propertyChange, which then unregisters it and refreshes.
      ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(this));
      toProtocol = null; 
  }//GEN-LAST:event_btnLoadActionPerformed

  /**
   * Writes the PIN sections; authentication on the device object is switched off before the write
   * starts.
   */
  private void btnSendActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSendActionPerformed
      Node[] params = CommonLib.concat(new SectionChildren(_activeLares.getPins()).getNodes());
      Lookup toProtocol = Lookups.fixed(params);
      _activeLares.setAuthentication(false);
      // -1, 0 and null are passed the same way for every write in this class.
      ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, null);
      toProtocol = null;                
  }//GEN-LAST:event_btnSendActionPerformed

  /**
   * Same flow as the PIN read, applied to the RFID section nodes.
   */
  private void btnLoadRFIDsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLoadRFIDsActionPerformed
      Node[] params = CommonLib.concat(new SectionChildren(_activeLares.getRfIDs()).getNodes());
      Lookup toProtocol = Lookups.fixed(params);
      ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(this));
      toProtocol = null; 
  }//GEN-LAST:event_btnLoadRFIDsActionPerformed

  /**
   * Same write as the PIN send, but the authentication flag is left unchanged.
   */
  private void btnSendRFIDsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSendRFIDsActionPerformed
      Node[] params = CommonLib.concat(new SectionChildren(_activeLares.getRfIDs()).getNodes());
      Lookup toProtocol = Lookups.fixed(params);
      ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, null);
      toProtocol = null;                
  }//GEN-LAST:event_btnSendRFIDsActionPerformed

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private static int counter = 0;
  private JButton btnLoad;
  private JButton btnLoadRFIDs;
  private JButton btnSend;
  private JButton btnSendRFIDs;
  private JScrollPane jScrollPane1;
  private ListView listView1;
  private JPanel pnlContainer;
  // End of variables declaration//GEN-END:variables
    private void setContent()
    {        
        counter = 0;
        int height = 0;
        // Old panels are removed first so repeated calls do not pile up; a vertical BoxLayout
        // stacks the new ones top to bottom.
        pnlContainer.removeAll();
        BoxLayout layout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
        pnlContainer.setLayout(layout);        
        for (Node n : manager.getSelectedNodes())
        {
            // Every selected node must expose a GeneralSection in its lookup; the code is not
            // written for a node without one.
            GeneralSection code = n.getLookup().lookup(GeneralSection.class);
            // An entry counts as a code when its section type equals that of code index 0, and
            // everything else is shown as a key.
            if (code.getSectionType() == _activeLares.getCodes().getSectionAtIndex(0).getSectionType())
            {
                LaresCodePanel lcp = new LaresCodePanel(code.getIndex(), _activeLares);
                pnlContainer.add(lcp);
                height += lcp.getPreferredSize().getHeight();
                // Codes get a linked-events panel built with 254, and keys one built with 255.
                JPanel linkedEvents = new PeripheralsLinkedEventsPanel(childManager, 254, _activeLares, code);
                pnlContainer.add(linkedEvents);
                height += linkedEvents.getPreferredSize().getHeight();
            }
            else
            {
                LaresKeyPanel lcp = new LaresKeyPanel(code.getIndex(), _activeLares);
                pnlContainer.add(lcp);
                height += lcp.getPreferredSize().getHeight();
                JPanel linkedEvents = new PeripheralsLinkedEventsPanel(childManager, 255, _activeLares, code);
                pnlContainer.add(linkedEvents);
                height += linkedEvents.getPreferredSize().getHeight();
            }
        }
        // The total of the preferred heights becomes the panel height, so the scroll pane can
        // scroll through all of it. For example, two selections of 120 and 80 pixels each give a
        // height of 400.
        pnlContainer.setPreferredSize(new java.awt.Dimension(400, height));
        pnlContainer.validate();
        jScrollPane1.validate();  
        // Recomputed on each rebuild, so Send follows PIN edits once the panel is refreshed.
        btnSend.setEnabled(checkPins());
    }    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Several names may be handled in one call, because each check is a separate if rather
        // than an else-if.
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            // Updates for a different customer id are ignored, so one window never switches to
            // another customer.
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
        // Recreates the list root, which drops the current selection, then rebuilds the detail
        // panel.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            manager.setRootContext(new AbstractNode(Children.create(new FilteredCodesAndKeys(_activeLares), true)));            
            manager.getRootContext().setDisplayName("Prova");
            setContent(); 
        }
        // Sent when a read that registered this window finishes; it detaches the listener,
        // releases the port's local device and COM port, then refreshes.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            // Old and new values differ (0 and 1), so the event is delivered and re-enters this
            // method under GlobalRefresh.
            firePropertyChange("GlobalRefresh", 0, 1);
        }        
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue") )
        {                      
            // Any section or subsection value change enables saving through the shared global save
            // node.
            saveNode.fire(true);            
        }
        if ("selectedNodes".equals(evt.getPropertyName())) {                            
            // Delete and single-item communication are enabled only while at least one entry is
            // selected.
            dummyNode.fire(manager.getSelectedNodes().length > 0);
            setContent();            
        }
    }
    @Override
    public int getPersistenceType() {
        // The window is never stored between sessions, so it is always reopened through code with
        // a customer and device.
        return TopComponent.PERSISTENCE_NEVER;
    }
    /**
     * Refresh the panel content every time this component gets activated
     */
    @Override
    protected void componentActivated() {
        super.componentActivated();
        // Rebuilding on each activation picks up changes made while another window had focus.
        setContent();
    }
    @Override
    protected void componentClosed() {
        // Removes the listener registered in componentOpened, which is looked up by the device id
        // in CustomerManager._alreadyOpen.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }    
    @Override
    protected void componentOpened() {
        // The object stored under this device id receives this window's property changes while it
        // is open.
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        setContent();
    }

    @Override
    public ExplorerManager getExplorerManager() {
       return manager;
    }
    /**
     * Leaf node whose cookie set is rewritten by fire; the inner implementations use the enclosing
     * window's manager and device.
     */
    private class DummyNode extends AbstractNode{
        private final DeletableImpl impl;
        private final AddableImpl addable;
        private final CommunicationAbleImpl communication;
        private final MultiCommunicationAbleImpl multiComm;
        private final ReloadAbleImpl reload;
        private final CodiciChiaviLares _parent;
        public DummyNode(CodiciChiaviLares theParent) {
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
         * With canDelete false, the Deletable and CommunicationAble cookies are removed and the
         * other cookies are set again; a new DeviceCommunicationAble is created on every call.
         */
        public void fire(boolean canDelete) {
            if(canDelete){
                getCookieSet().assign(Deletable.class, impl);
                getCookieSet().assign(CommunicationAble.class, communication);
            } else {
                getCookieSet().assign(Deletable.class);
                getCookieSet().assign(CommunicationAble.class);
            }
            getCookieSet().assign(Addable.class, addable);
            getCookieSet().assign(MultiCommunicationAble.class, multiComm);
            getCookieSet().assign(ReloadAble.class, reload);
            // The device itself is offered as the programming wizard provider.
            getCookieSet().assign(ProgrammingWizardProvider.class, new ProgrammingWizardProvider[]{_activeLares});
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble(){
                @Override
                public void ProgramDevice(boolean toFile) {
                     // Whole-device send and enrol are handed to the device, which is passed this
                     // window.
                     _activeLares.performSendAllAction(_parent, toFile);
                }
                @Override
                public void EnrollDevice() {
                    _activeLares.performLoadAllAction(_parent, true);
                }

            });            
        }        
        /**
         * Asks whether to add a code or a key, then adds it and refreshes.
         */
        private final class AddableImpl implements Addable{

            @Override
            public void add() {
                CodeKeyChoosePanel ckcp = new CodeKeyChoosePanel();                
                if( DialogDisplayer.getDefault().notify(new NotifyDescriptor.Confirmation(ckcp, NotifyDescriptor.OK_CANCEL_OPTION)).equals(DialogDescriptor.OK_OPTION)) {
                    // Choice 0 adds a code, and any other choice adds a key.
                    if (ckcp.getChoice() == 0)
                    {
                        LaresHelper.addLaresCode(null, _activeLares);
                    }
                    else
                    {
                        LaresHelper.addLaresKey(null, _activeLares);
                    }
                    // The refresh goes to the window registered for this device id in
                    // CodiciChiaviLaresOpenAction._alreadyOpen; a missing entry would make this
                    // call throw.
                    CodiciChiaviLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);        
                }                
            }            
        }
        /**
         * Entries are not removed; each selected section is reset to its default values and the
         * list is refreshed.
         */
        private final class DeletableImpl implements Deletable
        {
            @Override
            public void delete() {
                final Node[] nodesToDelete = manager.getSelectedNodes();
                for (final Node d : nodesToDelete)
                {
                    final GeneralSection toDelete = d.getLookup().lookup(GeneralSection.class);
                    // A reset code becomes default, so checkPins skips it afterwards.
                    toDelete.setToDefault();                    
                }
                reload.reload();
            }           
        }
        private final class ReloadAbleImpl implements ReloadAble{
            @Override
            public void reload() {
                // Triggers GlobalRefresh on the window registered for this device, which rebuilds
                // its list and detail panel.
                CodiciChiaviLaresOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);        
            }
        }
        /**
         * Sends or reads all codes and keys at once, not just the selection.
         */
        private final class MultiCommunicationAbleImpl implements MultiCommunicationAble
        {
            @Override
            public void WriteAllToDevice(boolean toFile) {
                // Codes come first and keys after them in the concatenated array.
                Node[] params = CommonLib.concat(
                    new SectionChildren(_activeLares.getCodes()).getNodes(),                   
                    new SectionChildren(_activeLares.getKeys()).getNodes()
                );
                // Element 0, the first code node, is dropped, so at least one node must exist. For
                // example, 3 codes plus 2 keys give 5 nodes, and params[1..4] are sent.
                Node[] newArray = new Node[params.length - 1];  
                System.arraycopy(params,1,newArray,0,params.length - 1);
                Lookup toProtocol = Lookups.fixed(newArray);
                if (toFile) {
                    try {
                        // With toFile set, the nodes are serialised to the chosen file and nothing
                        // is sent to the device.
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    // A modified events editor only triggers a warning; the write below still
                    // runs.
                    if (EventsDetailsTopComponent.getDefault().isModified()) {
                        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getMessage(CodiciChiaviLares.class, "SendEventsWarning")));
                    }
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, null);
                }
                toProtocol = null;                               
            }
            @Override
            public void ReadAllFromDevice() {
                // Same node list as WriteAllToDevice, with the first code dropped in the same way.
                Node[] params = CommonLib.concat(
                    new SectionChildren(_activeLares.getCodes()).getNodes(),                   
                    new SectionChildren(_activeLares.getKeys()).getNodes()
                );
                Node[] newArray = new Node[params.length - 1];  
                System.arraycopy(params,1,newArray,0,newArray.length);
                Lookup toProtocol = Lookups.fixed(newArray);
                // pass the protocol helper as the property changes that will capture the output
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol = null;                                              
            }            
        }        
        /**
         * Reads or writes only the nodes currently selected in the list.
         */
        private final class CommunicationAbleImpl implements CommunicationAble {

            @Override
            public void WriteToDevice(boolean toFile) {
                // Delete and this cookie are assigned only while the selection is non-empty, so
                // this normally receives at least one node.
                final Node[] params = manager.getSelectedNodes();                
                Lookup toProtocol = Lookups.fixed(params);
                if (toFile) {
                    try {
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    // Same warning as the full write; it does not block the transfer.
                    if (EventsDetailsTopComponent.getDefault().isModified()) {
                        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getMessage(CodiciChiaviLares.class, "SendEventsWarning")));
                    }
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, null);
                }
                toProtocol = null;                                 
            }

            @Override
            public void ReadFromDevice()
            {
                final Node[] params = manager.getSelectedNodes();
                Lookup toProtocol = Lookups.fixed(params);
                // pass the protocol helper as the property changes that will capture the output
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol = null; 
            }            
        }
        
    }
}
