/*
 * Shows a navigator panel for the device picked from the global context. The panel has a title
 * with the customer and device names, load and send buttons, and an outline of
 * GeminoNavigatorChildren nodes. panelActivated and resultChanged store the first GSMSections
 * instance found in localGemino, which the actions, writeData, propertyChange and readMessages all
 * read. writeData sends a fixed sequence of section nodes either over the serial link or to a
 * file. A "ProtocolAction" event tells the device's open windows to refresh and then rereads the
 * message store in 128-byte packets on a background thread.
 */
package org.pelvabex.ksenia.gemino;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.gemino.nodes.GeminoNavigatorChildren;
import org.pelvabex.ksenia.gemino.windows.ContactIDOpenAction;
import org.pelvabex.ksenia.gemino.windows.FileChooser;
import org.pelvabex.ksenia.gemino.windows.GPRSOpenAction;
import org.pelvabex.ksenia.gemino.windows.MessaggiOpenAction;
import org.pelvabex.ksenia.gemino.windows.OpzioniOpenAction;
import org.pelvabex.ksenia.gemino.windows.RubricaOpenAction;
import org.pelvabex.ksenia.gemino.windows.UsciteOpenAction;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.netbeans.spi.navigator.NavigatorPanel;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;
import org.openide.util.lookup.Lookups;

/**
 * Navigator panel for Gemino devices.
 */
public class GeminoNavigator extends JComponent implements 
        NavigatorPanel, LookupListener, ExplorerManager.Provider, PropertyChangeListener {
    
    /**
     * Global-context result for GSMSections: set in panelActivated, cleared in panelDeactivated
     * and read by resultChanged, so it only has a value while the panel is active.
     */
    private Lookup.Result<GSMSections> result = null;
    /**
     * Supplies the root node shown by outlineView1; the root is replaced each time a device is
     * picked.
     */
    private final ExplorerManager manager = new ExplorerManager();
    /**
     * Device currently shown, null until one is found; the three actions, writeData,
     * propertyChange and readMessages all act on it.
     */
    private GSMSections localGemino=null;   
    private JButton      loadButton;
    private JButton      sendButton;    
    private Action       LoadData;
    private Action       WriteData;
    private Action       WriteToFile;
    /**
     * Same object as this, kept so the anonymous action classes can pass the panel to
     * performLoadAllAction and performSendAllAction.
     */
    private final GeminoNavigator _instance;
    /**
     * Childless node named after the device; navLookup wraps it and getLookup returns navLookup,
     * which stays null until panelActivated finds a device.
     */
    private Node navigatorCaption = null;
    private Lookup navLookup;
    private javax.swing.JMenuItem itmSend;
    private javax.swing.JMenuItem itmWrite;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JLabel lblTitle;
    private org.openide.explorer.view.OutlineView outlineView1;
    private javax.swing.JPanel pnlLoadBtn;
    private javax.swing.JPanel pnlSendBtn;
    
    
    public GeminoNavigator() {
        super();
        // initComponents must run first: fillActions adds to jPopupMenu1 and puts buttons into
        // pnlLoadBtn and pnlSendBtn, all created there, and would dereference null fields
        // otherwise.
        initComponents();
        _instance=this;
        fillActions();
    }

    /**
     * Builds three actions, each doing nothing while localGemino is null, then wraps two of them
     * in buttons. Load-all passes true to performLoadAllAction; send-all and write-to-file call
     * the same performSendAllAction, with false and true respectively.
     */
    private void fillActions(){
        LoadData=new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if(localGemino!=null){
                    localGemino.performLoadAllAction(_instance,true);
                }
            }           
        };
        // "iconBase" holds the resource path while the two standard icon keys hold loaded icons;
        // the other two actions follow the same pattern.
        LoadData.putValue(Action.SMALL_ICON, KseniaGraphicProvider.getDefault().loadIcon( "multi_load24.png"));
        LoadData.putValue(Action.LARGE_ICON_KEY, KseniaGraphicProvider.getDefault().loadIcon( "multi_load.png"));
        LoadData.putValue("iconBase", KseniaGraphicProvider.getDefault().iconResource( "multi_load.png"));//NOI18N
        LoadData.putValue(Action.NAME, NbBundle.getMessage(GeminoNavigator.class, "BTN_LoadAll"));
        LoadData.putValue(Action.SHORT_DESCRIPTION,NbBundle.getMessage(GeminoNavigator.class, "TTP_LoadAll"));
        WriteData=new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if(localGemino!=null){
                    localGemino.performSendAllAction(_instance,false);
                }
            }           
        };
        WriteData.putValue(Action.SMALL_ICON, KseniaGraphicProvider.getDefault().loadIcon( "multi_send24.png"));
        WriteData.putValue(Action.LARGE_ICON_KEY, KseniaGraphicProvider.getDefault().loadIcon( "multi_send.png"));
        WriteData.putValue("iconBase", KseniaGraphicProvider.getDefault().iconResource( "multi_send.png"));//NOI18N
        WriteData.putValue(Action.NAME, NbBundle.getMessage(GeminoNavigator.class, "BTN_SendAll"));
        WriteData.putValue(Action.SHORT_DESCRIPTION,NbBundle.getMessage(GeminoNavigator.class, "TTP_SendAll"));
        WriteToFile=new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if(localGemino!=null){
                    localGemino.performSendAllAction(_instance,true);
                }
            }           
        };
        WriteToFile.putValue(Action.SMALL_ICON, KseniaGraphicProvider.getDefault().loadIcon( "pen_drive32.png"));
        WriteToFile.putValue(Action.LARGE_ICON_KEY, KseniaGraphicProvider.getDefault().loadIcon( "pen_drive.png"));
        WriteToFile.putValue("iconBase", KseniaGraphicProvider.getDefault().iconResource( "pen_drive.png"));//NOI18N
        WriteToFile.putValue(Action.NAME, NbBundle.getMessage(GeminoNavigator.class, "BTN_WriteFile"));
        WriteToFile.putValue(Action.SHORT_DESCRIPTION,NbBundle.getMessage(GeminoNavigator.class, "TTP_WriteFile")); 
        
        // Each button takes its name, tooltip and icon from its action, so changing those action
        // values changes the button.
        loadButton = new JButton(LoadData);  
        sendButton = new JButton(WriteData);  
        // Right-click on the send button: send or write the sections, or write all to a file.
        jPopupMenu1.add(WriteToFile);
        // The popup already held itmSend and itmWrite from initComponents, so WriteToFile is its
        // third entry.
        sendButton.setComponentPopupMenu(jPopupMenu1);
        addRibbonButtonToForm(loadButton,pnlLoadBtn);
        addRibbonButtonToForm(sendButton,pnlSendBtn);    
    }
    
    /**
     * Replaces the container's layout with a GroupLayout holding only cb, stretched on both axes
     * from a preferred 450 by 25. This drops the empty-gap layout that initComponents gave the
     * panel.
     */
    private void addRibbonButtonToForm(JButton cb, javax.swing.JPanel container){
        javax.swing.GroupLayout pnlContainerLayout = new javax.swing.GroupLayout(container);
        container.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(cb, javax.swing.GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(cb, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
        );
    }
    
    /**
     * Builds the widgets and the layout: the title on top, the two button panels side by side, and
     * the outline filling the rest. Here the button panels get only empty gaps;
     * addRibbonButtonToForm later puts the buttons in.
     */
    private void initComponents(){
        jPopupMenu1 = new javax.swing.JPopupMenu();
        itmSend = new javax.swing.JMenuItem();
        itmWrite = new javax.swing.JMenuItem();
        lblTitle = new javax.swing.JLabel();
        outlineView1 = new org.openide.explorer.view.OutlineView();
        pnlSendBtn = new javax.swing.JPanel();
        pnlLoadBtn = new javax.swing.JPanel();

        // itmSend and itmWrite both end in writeData, with false for the serial link and true for
        // a file.
        itmSend.setText(org.openide.util.NbBundle.getMessage(GeminoNavigator.class, "GeminoNavigator.itmSend.text")); // NOI18N
        itmSend.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmSendActionPerformed(evt);
            }
        });
        jPopupMenu1.add(itmSend);

        itmWrite.setText(org.openide.util.NbBundle.getMessage(GeminoNavigator.class, "GeminoNavigator.itmWrite.text")); // NOI18N
        itmWrite.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmWriteActionPerformed(evt);
            }
        });
        jPopupMenu1.add(itmWrite);

        setPreferredSize(new java.awt.Dimension(150, 344));

        // Adds bold to whatever style the label font already has instead of replacing it.
        lblTitle.setFont(lblTitle.getFont().deriveFont(lblTitle.getFont().getStyle() | java.awt.Font.BOLD));
        lblTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblTitle.setText(org.openide.util.NbBundle.getMessage(GeminoNavigator.class, "GeminoNavigator.lblTitle.text")); // NOI18N

        pnlSendBtn.setPreferredSize(new java.awt.Dimension(75, 65));

        javax.swing.GroupLayout pnlSendBtnLayout = new javax.swing.GroupLayout(pnlSendBtn);
        pnlSendBtn.setLayout(pnlSendBtnLayout);
        pnlSendBtnLayout.setHorizontalGroup(
            pnlSendBtnLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 71, Short.MAX_VALUE)
        );
        pnlSendBtnLayout.setVerticalGroup(
            pnlSendBtnLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 55, Short.MAX_VALUE)
        );

        pnlLoadBtn.setPreferredSize(new java.awt.Dimension(75, 65));

        javax.swing.GroupLayout pnlLoadBtnLayout = new javax.swing.GroupLayout(pnlLoadBtn);
        pnlLoadBtn.setLayout(pnlLoadBtnLayout);
        pnlLoadBtnLayout.setHorizontalGroup(
            pnlLoadBtnLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 72, Short.MAX_VALUE)
        );
        pnlLoadBtnLayout.setVerticalGroup(
            pnlLoadBtnLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 55, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lblTitle, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlLoadBtn, javax.swing.GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlSendBtn, javax.swing.GroupLayout.DEFAULT_SIZE, 71, Short.MAX_VALUE))
            .addComponent(outlineView1, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
        );
        // Vertically the title is fixed at 38, the button row prefers 55, and the outline takes
        // the remaining space, preferring 256.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(lblTitle, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(pnlLoadBtn, javax.swing.GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                    .addComponent(pnlSendBtn, javax.swing.GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(outlineView1, javax.swing.GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE))
        );
    }// end initComponents

    private void btnSendActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSendActionPerformed
    }//GEN-LAST:event_btnSendActionPerformed

    /**
     * Collects the device's section groups into one ordered node array and hands it to the
     * protocol layer through a lookup. With toFile true, the protocol helper writes it to the file
     * that FileChooser names; otherwise ConnectedSerialDevices.writeData sends it to the device.
     * Nothing happens while localGemino is null.
     */
    private void writeData(boolean toFile){
         GSMSections s = localGemino;
         if (s != null) {
     
             GeneralSectionGroup Rubri = s.getRubrica();
             GeneralSectionGroup GPRS = s.getGPRS();
             GeneralSectionGroup Opts = s.getOpzioni();
             GeneralSectionGroup LineOpts = s.getOpzioniLinea();
             GeneralSectionGroup SimOpts = s.getOpzioniSIM();
             GeneralSectionGroup VocalOpts = s.getVocalOptions();
             GeneralSectionGroup CID = s.getDestinatariCID();
             GeneralSectionGroup Eve = s.getEventiCID();
             GeneralSectionGroup GG = s.getTabellaGG();
             GeneralSectionGroup CCC = s.getTabellaCCC();
             // Bit 0 of the pin-options subsection of the first pins section is set before the
             // nodes are built, so the outgoing pins data carries it.
             Bit16SubSection pinpt = (Bit16SubSection)s.getPins().getSectionAtIndex(0).getSubSection(GSMSections.SUB_PIN_OPTIONS);
             pinpt.setBit0(true);
             GeneralSectionGroup pins = s.getPins();
             GeneralSectionGroup outs = s.getOutputs();
             GeneralSectionGroup events = s.getOutputEvents();  
             GeneralSectionGroup custData = s.getCustomerData();
             GeneralSectionGroup vocalFAT = s.getVocalFAT();
             GeneralSectionGroup peripheralMap = s.getPeripheralMap();    
             GeneralSectionGroup zones = s.getZones();    
             GeneralSectionGroup dialler = s.getVoiceDialler();  

             // The customer code and name are copied from the device record into the first
             // customer-data section on every write, overwriting what was there.
             custData.getSectionAtIndex(0).getSubSection(GSMSections.SUB_CUST_DATA_CODE).setValue(localGemino.getData().getCustomersIDcustomers().getCustomercode());
             custData.getSectionAtIndex(0).getSubSection(GSMSections.SUB_CUST_DATA_NAME).setValue(localGemino.getData().getName());

             // SIM PIN is cleared (all 0xFF) on both SIM option sections
             char code[] = new char[4];
             code[0] = 0xFF; code[1] = 0xFF; code[2] = 0xFF; code[3] = 0xFF;
             SimOpts.getSectionAtIndex(0).getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(code));
             SimOpts.getSectionAtIndex(1).getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(code));

             // Each SectionChildren wrapper yields the nodes of one group; the concat chain below
             // fixes the order in which the nodes reach the protocol layer.
             Node[] RubriAr = new SectionChildren(Rubri).getNodes();
             Node[] GPRSArr = new SectionChildren(GPRS).getNodes();
             Node[] OptsArr = new SectionChildren(Opts).getNodes();
             Node[] LineOptsArr = new SectionChildren(LineOpts).getNodes();
             Node[] SimOptsArr = new SectionChildren(SimOpts).getNodes();
             Node[] VocalOptsArr = new SectionChildren(VocalOpts).getNodes();
             Node[] pinsArr = new SectionChildren(pins).getNodes();
             Node[] outsArr = new SectionChildren(outs).getNodes();
             Node[] CIDAr = new SectionChildren(CID).getNodes();
             Node[] EveAr = new SectionChildren(Eve).getNodes();
             Node[] GGAr = new SectionChildren(GG).getNodes();
             Node[] CCCAr = new SectionChildren(CCC).getNodes();
             Node[] OutEveArr = new SectionChildren(events).getNodes();
             Node[] custDataArr = new SectionChildren(custData).getNodes();
             Node[] vocalFATArr = new SectionChildren(vocalFAT).getNodes();

             // Example: with 2 phonebook nodes and 3 GPRS nodes, data holds 5 nodes, phonebook
             // first. Each later concat appends one more group after all earlier ones, ending with
             // the vocal message nodes.
             Node[] data = concat(RubriAr, GPRSArr);
             data = concat(data, OptsArr);
             data = concat(data, LineOptsArr);
             data = concat(data, SimOptsArr);
             data = concat(data, VocalOptsArr);    
             data = concat(data, pinsArr);
             data = concat(data, outsArr);
             data = concat(data, CIDAr);
             data = concat(data, EveAr);
             data = concat(data, GGAr);
             data = concat(data, CCCAr);
             data = concat(data, OutEveArr);
             data = concat(data, custDataArr);
             data = concat(data, vocalFATArr);
             data = concat(data, new SectionChildren(peripheralMap).getNodes());
             data = concat(data, new SectionChildren(zones).getNodes());
             data = concat(data, new SectionChildren(dialler).getNodes());             
             data = concat(data, s.getVocalMessagesNodes(false));
             
             Lookup toPtotocol = Lookups.fixed(data);

             if(toFile){
                 try {
                     // An IOException while writing is only printed; the caller is not told and
                     // nothing is retried.
                     ProtocolHelper.getDefault(toPtotocol, false).writeToFile(FileChooser.getFileName());
                 } catch (IOException ex) {
                     Exceptions.printStackTrace(ex);
                 }
             }else{
                 ConnectedSerialDevices.writeData(s, toPtotocol, false, false,-1, 0, null);
             }
         }       
    }
    
    private void itmSendActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_itmSendActionPerformed
        writeData(false);
    }//GEN-LAST:event_itmSendActionPerformed

    private void itmWriteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_itmWriteActionPerformed
        writeData(true);
    }//GEN-LAST:event_itmWriteActionPerformed

    /**
     * Returns a new array with all of A followed by all of B, leaving both inputs as they were;
     * both must be non-null. Example: A of length 2 and B of length 3 give length 5, with B's
     * items at indexes 2 to 4.
     */
    private Node[] concat(Node[] A, Node[] B) {
        Node[] C= new Node[A.length+B.length];
        System.arraycopy(A, 0, C, 0, A.length);
        System.arraycopy(B, 0, C, A.length, B.length);
        return C;
    }
    
    @Override
    public String getDisplayName() {
        return NbBundle.getMessage(GeminoNavigator.class, "CPT_GeminoNavigator");
    }

    @Override
    public String getDisplayHint() {
        return NbBundle.getMessage(GeminoNavigator.class, "HNT_GeminoNavigator");
    }

    /**
     * The panel itself is the navigator component.
     */
    @Override
    public JComponent getComponent() {
        return this;
    }

    /**
     * Only the first GSMSections instance is used. The property listener is attached to the device
     * before the customer check and stays attached if the panel is then hidden; panelDeactivated
     * removes it.
     */
    @Override
    public void panelActivated(Lookup lkp) {
        //look up the selected Gemino device in the global context
        result = Utilities.actionsGlobalContext().lookupResult(GSMSections.class);
        //listen the result
        result.addLookupListener(this);
        //retrieve the current objects
        Collection<? extends GSMSections> secs = result.allInstances();
        // With no device in the context nothing changes, including visibility and any localGemino
        // left from an earlier activation.
        if (!secs.isEmpty())
        {

            GSMSections s=secs.iterator().next();
             localGemino=s;
             localGemino.addPropertyChangeListener(this);             
             // Children.LEAF gives the caption node no children; it only carries the device name
             // for navLookup.
             navigatorCaption = new AbstractNode(Children.LEAF);
             navigatorCaption.setDisplayName(s.getData().getName());
             navLookup = Lookups.singleton(navigatorCaption);
             // The customer is looked up in the global context; if there is none, the panel is
             // hidden, as in resultChanged.
             Customers c=Utilities.actionsGlobalContext().lookup(Customers.class);
             if (null==c){
                 setVisible(false);
                 return;
             }
             // A new root is built on each activation; GeminoNavigatorChildren receives both the
             // device and the customer.
             manager.setRootContext(new AbstractNode(new GeminoNavigatorChildren(s,c)));
             manager.getRootContext().setDisplayName("Gemino");
             // The html label shows the customer name on one line and the device name in brackets
             // below it.
             lblTitle.setText("<html>"+c.getName()+"<br> ["+s.getData().getName()+"]</html>");            
             setVisible(true); // shown again once a device is in the context (hidden while none is)
        }
    }

    @Override
    public void panelDeactivated() {
        // Assumes panelActivated ran before; localGemino may be null if no device was selected.
        result.removeLookupListener(this);
        if (localGemino!=null){
            localGemino.removePropertyChangeListener(this);
        }
        // result is rebuilt on the next panelActivated.
        result = null;
    }

    @Override
    public void resultChanged(LookupEvent le) {
        // The customer is the loaded device's, while its CustomerManager is open; with no loaded
        // device or no open manager the panel is hidden and the current device is kept.
        Customers c=null;        
        GeneralDeviceProvider gdp=CustomerManager.getLoadedDevice();
        if (gdp!=null){                        
             CustomerManager cm=CustomerManager._alreadyOpen.get(CustomerManager.getLoadedDevice().getData().getIdDevices());
             if (cm!=null){
                // the manager's lookup holds no customer: the loaded device's record names it
                c = gdp.getData().getCustomersIDcustomers();
             }
        }
        
        if (null==c){
            this.setVisible(false);
            return;
        }         
        // Detaches from both the old device and its scene before switching, so their events stop
        // reaching propertyChange.
        if (null!=localGemino){
            localGemino.removePropertyChangeListener(this);
            localGemino.getScene().removePropertyChangeListener(this);
        }      
        // With an empty result, localGemino keeps the device that was just detached, and the tree
        // and title stay as they were.
        Collection<? extends GSMSections> secs = result.allInstances();
        if (!secs.isEmpty()) {
            GSMSections s=secs.iterator().next();
            localGemino=s;
            manager.setRootContext(new AbstractNode(new GeminoNavigatorChildren(s,c)));
            manager.getRootContext().setDisplayName("Gemino");
            // This path listens on the device's scene only, not on the device itself as
            // panelActivated does.
            localGemino.getScene().addPropertyChangeListener(this);
            lblTitle.setText("<html>"+c.getName()+"<br> ["+s.getData().getName()+"]</html>");
            setVisible(true); // shown again once a device is in the context (hidden while none is)
        }
    }

    @Override
    public Lookup getLookup() {
        return navLookup;
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return manager;
    }


    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Three event names are handled and any other is ignored; the property name must be
        // non-null, since equals is called on it.
        if(evt.getPropertyName().equals("ProtocolAction")){
            GSMSections s = localGemino;
            // Detaches from the device's protocol helper first, so later events from that helper
            // no longer reach this panel.
            ConnectedSerialDevices.getSerialPortWrapper(s).getProtocolHelper().removePropertyChangeListener(this);
            // Each window refresh has its own try block, and any exception there is swallowed, so
            // the remaining windows and readMessages still run.
            try{
            RubricaOpenAction._alreadyOpen.get(localGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }catch (Exception ex){}

            try{
            GPRSOpenAction._alreadyOpen.get(localGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }catch (Exception ex){}

            try{
            OpzioniOpenAction._alreadyOpen.get(localGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }catch (Exception ex){}

            try{
            UsciteOpenAction._alreadyOpen.get(localGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }catch (Exception ex){}
            
            try{
            ContactIDOpenAction._alreadyOpen.get(localGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }catch (Exception ex){}
            
            try{
            MessaggiOpenAction._alreadyOpen.get(localGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }catch (Exception ex){}
            // readMessages returns at once; the read itself runs on a new thread.
            readMessages();
        }
        // hideNavigator and showNavigator change visibility only; localGemino and the tree stay as
        // they are.
        if (evt.getPropertyName().equals("hideNavigator")){
            this.setVisible(false);
        }
        if (evt.getPropertyName().equals("showNavigator")){
            this.setVisible(true);
        }
    }
    
    //reads the first 3MB of the message store, split into 24576 packets of 128 bytes;
    //only packets that differ from the default (all 0xFF) are requested from the device
    private void readMessages(){
        // g captures localGemino now, so a device change during the read does not redirect the
        // thread.
        final GSMSections g = localGemino;
        Thread t=new Thread(new Runnable(){           
            @Override
            public void run() {

                try{
                    // The flag covers the whole run and is cleared in finally, so it is reset even
                    // if the read throws.
                    g.setReading_writing_messages(true);

                    // Default value given to every RawDataSection; isDefault later compares each
                    // packet against it.
                    byte[] def = new byte[128];
                    for (int i = 0; i < 128; i++) def[i] = (byte)0xFF;
                    ProgressHandle pgs = ProgressHandleFactory.createHandle("Parsing FAT");

                    pgs.start();
                    pgs.switchToIndeterminate();
                    // The store is filled with 0x55 and clearUnusedMessagesSpace runs before
                    // slicing; this order decides which packets end up equal to def and so are
                    // skipped.
                    g.fillMessageSpace((byte) 0x55);
                    g.clearUnusedMessagesSpace();

                    //now creates for each message position a raw data section
                    List<RawDataSection> list = new ArrayList<>();
                    int fileLen = GSMSections.VOICE_STORE_LEN;
                    // Integer division means a trailing part shorter than 128 bytes gets no
                    // section. Packet i covers store bytes i*128 to i*128+127, so i=3 covers 384
                    // to 511.
                    for (int i = 0; i < fileLen / 128; i++) {
                        ByteBuffer bb = ByteBuffer.allocateDirect(128);
                        // The slice passes through the buffer into a new chunk, so the section's
                        // value is a separate array from the store.
                        bb.put(g.getMessageStore(), i * 128, 128);
                        RawDataSection rds = new RawDataSection(128);
                        rds.setSubIndex(255);
                        rds.setDefaultValue(def);

                        byte[] chunk = new byte[128];
                        bb.rewind();
                        bb.get(chunk);

                        rds.setValue(chunk);

                        // The parent's index records the packet number; insertDataInMessageStore
                        // reads it back to find where the reply goes.
                        GeneralSection p = new GeneralSection(i, null, 21);
                        p.setIndex(i);
                        rds.setParent(p);

                        list.add(rds);
                        bb = null;
                    }

                    //creates the nodes from every section
                    List<SectionNode> nodes = new ArrayList<>();
                    for (RawDataSection s : list) {
                        // Only non-default packets become nodes; if every packet is default, an
                        // empty lookup goes to readDataSynch.
                        if (!s.isDefault()) {
                            nodes.add(new SectionNode(s));
                        }
                    }

                    //send them to protocol in order to perform a synchronous read
                    Node[] data = nodes.toArray(new Node[0]);
                    Lookup toProtocol = Lookups.fixed(data);

                    ProtocolHelper ph = ConnectedSerialDevices.getSerialPortWrapper(g).getProtocolHelper();
                    ph.setDoneMessage(NbBundle.getMessage(GeminoNavigator.class, "MSG_MessagesRead"));

                    // The loop below starts only after readDataSynch returns; it then copies each
                    // node's RawDataSection back into the store at its packet position.
                    ConnectedSerialDevices.readDataSynch(g, toProtocol, false, false, ph);
                    for (Node data1 : data) {
                        RawDataSection rds = data1.getLookup().lookup(RawDataSection.class);
                        insertDataInMessageStore(rds, g);
                    }
                    pgs.finish();
                    
                    try{
                        // The same swallowed-exception refresh as in propertyChange, now for the
                        // messages window only, run after the store is updated.
                        MessaggiOpenAction._alreadyOpen.get(g.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
                    }catch (Exception ex){}
                   
                    
                }finally{
                    g.setReading_writing_messages(false);
                }
            }
        
        });
        t.start();
    }

    /**
     * Copies exactly 128 bytes of the value to offset index*128 in the store; index 10 writes
     * bytes 1280 to 1407. The value must hold at least 128 bytes.
     */
    private void insertDataInMessageStore(RawDataSection rds, GSMSections g){
        int index=rds.getParent().getIndex();
        byte[] val=rds.getValue();
        System.arraycopy(val, 0, g.getMessageStore(), index*128, 128);
    }
}
