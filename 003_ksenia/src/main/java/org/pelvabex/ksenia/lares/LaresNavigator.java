/*
 * Shows the configuration sections of the Lares device selected in the NetBeans global context as
 * a tree, and offers actions to load the whole configuration or send it to the device or to a
 * file. When the panel is activated it starts tracking the selected Lares and Customers through a
 * lookup result, then builds the ExplorerManager root from them. On a lookup change or a
 * "GlobalRefresh" event it rebuilds the tree. After a "ProtocolAction" event it tells each open
 * editor window of the same device to refresh. writeData gathers the nodes of every section group
 * into one fixed lookup and hands it to the protocol layer. Because panelDeactivated clears
 * result, refreshes triggered after deactivation are skipped.
 */
package org.pelvabex.ksenia.lares;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.actions.CodesGroupOpenAction;
import org.pelvabex.ksenia.lares.actions.CodiciChiaviLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.CodiciLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.EthernetOpenAction;
import org.pelvabex.ksenia.lares.actions.EventiOpenAction;
import org.pelvabex.ksenia.lares.actions.InserimentiOpenAction;
import org.pelvabex.ksenia.lares.actions.LabelsOpenAction;
import org.pelvabex.ksenia.lares.actions.MessaggiOpenAction;
import org.pelvabex.ksenia.lares.actions.OutputsOpenAction;
import org.pelvabex.ksenia.lares.actions.PartitionsOpenAction;
import org.pelvabex.ksenia.lares.actions.PerifericheLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.RubricaOpenAction;
import org.pelvabex.ksenia.lares.actions.SchedulerOpenAction;
import org.pelvabex.ksenia.lares.actions.TimedStatesOpenAction;
import org.pelvabex.ksenia.lares.actions.UDEOpenAction;
import org.pelvabex.ksenia.lares.actions.ZoneLaresOpenAction;
import org.pelvabex.ksenia.lares.windows.FileChooser;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.netbeans.spi.navigator.NavigatorPanel;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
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
import org.openide.util.lookup.ProxyLookup;

public class LaresNavigator extends JComponent implements NavigatorPanel, LookupListener, ExplorerManager.Provider, PropertyChangeListener {
    
    /**
     * Lookup result for Lares instances in the global context; set by panelActivated and set back
     * to null by panelDeactivated, and propertyChange checks it for null before triggering a
     * rebuild.
     */
    private Lookup.Result<Lares> result = null;
    private ExplorerManager manager = new ExplorerManager();
    /**
     * Device currently shown in the tree, target of all actions, and the source of the property
     * events this panel listens to; null until a Lares has been found in the context.
     */
    private Lares localLares = null;
    private JButton loadButton = null;
    private JButton sendButton = null;
    /**
     * LoadData, WriteData and WriteToFile are built in fillActions and each does nothing while
     * localLares is null.
     */
    private Action LoadData;
    private Action WriteData;
    private Action WriteToFile;
    /**
     * Holds this panel so the anonymous actions can pass it on, because inside them "this" is the
     * AbstractAction and not the navigator.
     */
    private LaresNavigator _instance;

    private Node[] vocalNodes = new Node[0];
    private Node navigatorCaption = null;
    /**
     * Stays null until panelActivated finds a Lares, so getLookup returns null before that.
     */
    private Lookup navLookup;
    private JMenuItem itmSend;
    private JMenuItem itmWrite;
    private JPopupMenu jPopupMenu1;
    private JLabel lblTitle;
    private OutlineView outlineView1;
    private JPanel pnlLoadBtn;
    private JPanel pnlSendBtn;
 

    public LaresNavigator() {
        // Must run before fillActions, because fillActions places the buttons into pnlLoadBtn and
        // pnlSendBtn, which only exist once initComponents has created them.
        initComponents();
        _instance = this;
        
        fillActions();
    }

    private void fillActions() {
        // Loads every section from the device, passing true as the second argument; the panel
        // itself goes along as the first argument.
        LoadData = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (localLares != null)
                    localLares.performLoadAllAction(_instance, true);
            }
        };
        // Sets a small and a large icon plus an "iconBase" resource path, so the action can be
        // drawn in both toolbar and menu sizes.
        LoadData.putValue(Action.SMALL_ICON, KseniaGraphicProvider.getDefault().loadIcon("multi_load24.png")); // NOI18N
        LoadData.putValue(Action.LARGE_ICON_KEY, KseniaGraphicProvider.getDefault().loadIcon("multi_load.png"));
        LoadData.putValue("iconBase", KseniaGraphicProvider.getDefault().iconResource("multi_load.png"));
        LoadData.putValue(Action.NAME, NbBundle.getMessage(LaresNavigator.class, "BTN_LoadAll"));
        LoadData.putValue(Action.SHORT_DESCRIPTION, NbBundle.getMessage(LaresNavigator.class, "TTP_LoadAll"));

        // WriteData and WriteToFile both call performSendAllAction and differ only in the flag:
        // false here and true for WriteToFile.
        WriteData = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (localLares != null)
                    localLares.performSendAllAction(_instance, false);
            }
        };
        WriteData.putValue(Action.SMALL_ICON, KseniaGraphicProvider.getDefault().loadIcon("multi_send24.png")); // NOI18N
        WriteData.putValue(Action.LARGE_ICON_KEY, KseniaGraphicProvider.getDefault().loadIcon("multi_send.png"));
        WriteData.putValue("iconBase", KseniaGraphicProvider.getDefault().iconResource("multi_send.png"));
        WriteData.putValue(Action.NAME, NbBundle.getMessage(LaresNavigator.class, "BTN_SendAll"));
        WriteData.putValue(Action.SHORT_DESCRIPTION, NbBundle.getMessage(LaresNavigator.class, "TTP_SendAll"));

        WriteToFile = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (localLares != null)
                    localLares.performSendAllAction(_instance, true);
            }
        };
        WriteToFile.putValue(Action.SMALL_ICON, KseniaGraphicProvider.getDefault().loadIcon("pen_drive32.png")); // NOI18N
        WriteToFile.putValue(Action.LARGE_ICON_KEY, KseniaGraphicProvider.getDefault().loadIcon("pen_drive.png"));
        WriteToFile.putValue("iconBase", KseniaGraphicProvider.getDefault().iconResource("pen_drive.png"));
        WriteToFile.putValue(Action.NAME, NbBundle.getMessage(LaresNavigator.class, "BTN_WriteFile"));
        WriteToFile.putValue(Action.SHORT_DESCRIPTION, NbBundle.getMessage(LaresNavigator.class, "TTP_WriteFile"));
        
        // Building the buttons from the actions gives them the name, icon and tooltip stored in
        // each action, and a click runs the action itself.
        loadButton = new JButton(LoadData);
        sendButton = new JButton(WriteData);
        
        // Replaces the placeholder layouts that initComponents gave the two panels, so that each
        // panel now holds its button.
        addRibbonButtonToForm(loadButton, pnlLoadBtn);
        addRibbonButtonToForm(sendButton, pnlSendBtn);
    }

    /**
     * Installs a new GroupLayout on p in which cb is the only component, preferring 450 by 25
     * pixels and able to grow to Short.MAX_VALUE in both directions, so the button fills the panel
     * whatever its size.
     */
    private void addRibbonButtonToForm(JButton cb, JPanel p) {
        javax.swing.GroupLayout pnlContainerLayout = new javax.swing.GroupLayout(p);
        p.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
                pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(cb, javax.swing.GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
                pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(cb, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
        );
    }
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The popup menu items send the configuration either to the device or to a file, and both
        // go through writeData.
        jPopupMenu1 = new JPopupMenu();
        itmSend = new JMenuItem();
        itmWrite = new JMenuItem();
        lblTitle = new JLabel();
        outlineView1 = new OutlineView();
        pnlSendBtn = new JPanel();
        pnlLoadBtn = new JPanel();

        itmSend.setText(NbBundle.getMessage(LaresNavigator.class, "LaresNavigator.itmSend.text")); // NOI18N
        itmSend.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                itmSendActionPerformed(evt);
            }
        });
        jPopupMenu1.add(itmSend);

        itmWrite.setText(NbBundle.getMessage(LaresNavigator.class, "LaresNavigator.itmWrite.text")); // NOI18N
        itmWrite.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                itmWriteActionPerformed(evt);
            }
        });
        jPopupMenu1.add(itmWrite);

        setPreferredSize(new Dimension(150, 344));

        // Derives the bold font from the label's current style by OR-ing in Font.BOLD, which keeps
        // any italic that is already set.
        lblTitle.setFont(lblTitle.getFont().deriveFont(lblTitle.getFont().getStyle() | Font.BOLD));
        lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitle.setText(NbBundle.getMessage(LaresNavigator.class, "LaresNavigator.lblTitle.text")); // NOI18N

        pnlSendBtn.setPreferredSize(new Dimension(75, 65));

        GroupLayout pnlSendBtnLayout = new GroupLayout(pnlSendBtn);
        pnlSendBtn.setLayout(pnlSendBtnLayout);
        pnlSendBtnLayout.setHorizontalGroup(
            pnlSendBtnLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 71, Short.MAX_VALUE)
        );
        pnlSendBtnLayout.setVerticalGroup(
            pnlSendBtnLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 55, Short.MAX_VALUE)
        );

        pnlLoadBtn.setPreferredSize(new Dimension(75, 65));

        GroupLayout pnlLoadBtnLayout = new GroupLayout(pnlLoadBtn);
        pnlLoadBtn.setLayout(pnlLoadBtnLayout);
        pnlLoadBtnLayout.setHorizontalGroup(
            pnlLoadBtnLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 72, Short.MAX_VALUE)
        );
        pnlLoadBtnLayout.setVerticalGroup(
            pnlLoadBtnLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 55, Short.MAX_VALUE)
        );

        // Lays the panel out top to bottom: the title at a fixed 38 pixels, then the two button
        // panels side by side, then the outline view, which takes all remaining height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(lblTitle, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 150, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlLoadBtn, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlSendBtn, GroupLayout.DEFAULT_SIZE, 71, Short.MAX_VALUE))
            .addComponent(outlineView1, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(lblTitle, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(pnlLoadBtn, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                    .addComponent(pnlSendBtn, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(outlineView1, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void btnSendActionPerformed(ActionEvent evt) {
    //GEN-FIRST:event_btnSendActionPerformed
    }//GEN-LAST:event_btnSendActionPerformed

    /**
     * Builds one complete configuration image from the current Lares and sends it to a file when
     * toFile is true, otherwise to the connected device; nothing happens while no Lares is
     * selected.
     */
    private void writeData(boolean toFile){
        Lares s = this.localLares;
        if (s != null) {
            GeneralSectionGroup custData = s.getCustomerData();
            // Copies the customer code and device name into the first customer-data section before
            // the nodes are built, so the image carries the current values and not stale ones.
            custData.getSectionAtIndex(0).getSubSection(Lares.SUB_CUST_DATA_CODE).setValue(localLares.getData().getCustomersIDcustomers().getCustomercode());
            custData.getSectionAtIndex(0).getSubSection(Lares.SUB_CUST_DATA_NAME).setValue(localLares.getData().getName());
            // Overwrites all six MAC address bytes of the first Ethernet section with fixed
            // values, then clears bit 4 of its options byte, before the sections are serialized.
            ByteArraySubSection mac = (ByteArraySubSection)localLares.getEthernetParams().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_MAC_ADDRESS);
            
            mac.setByte0(0);
            mac.setByte1(0x04);
            mac.setByte2(0xA3);
            mac.setByte3(0);mac.setByte4(0);mac.setByte5(0);
            
            Bit8SubSection opts = (Bit8SubSection)localLares.getEthernetParams().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_OPTIONS);
            opts.setBit4(false);
            
            // Joins the nodes of every section group, in this order, with the vocal message nodes,
            // so the protocol layer receives the whole configuration in one lookup.
            Node[] nn = CommonLib.concat(new SectionChildren(custData).getNodes(),
                    new SectionChildren(s.getPartitions()).getNodes(),
                    new SectionChildren(s.getArmRequests()).getNodes(),
                    new SectionChildren(s.getZones()).getNodes(),
                    new SectionChildren(s.getZonesInAnd()).getNodes(),
                    new SectionChildren(s.getOutputs()).getNodes(),
                    new SectionChildren(s.getPeripheralMap()).getNodes(),
                    new SectionChildren(s.getMainPeripheral()).getNodes(),
                    new SectionChildren(s.getKeypadMacros()).getNodes(),
                    new SectionChildren(s.getPanelOptions()).getNodes(),
                    new SectionChildren(s.getSIMOptions()).getNodes(),
                    new SectionChildren(s.getGPRS()).getNodes(),
                    new SectionChildren(s.getCodes()).getNodes(),
                    new SectionChildren(s.getKeys()).getNodes(),
                    new SectionChildren(s.getVocalFAT()).getNodes(),
                    new SectionChildren(s.getEthernetParams()).getNodes(),
                    new SectionChildren(s.getEthernetExt()).getNodes(),
                    new SectionChildren(s.getScheduler()).getNodes(),
                    new SectionChildren(s.getSchedulerTimers()).getNodes(),
                    new SectionChildren(s.getPhonebook()).getNodes(),
                    new SectionChildren(s.getEvents()).getNodes(),
                    new SectionChildren(s.getTimers()).getNodes(),
                    new SectionChildren(s.getPontisParams()).getNodes(),
                    s.getVocalMessagesNodes(false));
            Lookup toPtotocol = Lookups.fixed(nn);
            // For a file, the target name comes from FileChooser and an IOException is only
            // printed; otherwise the same lookup goes to ConnectedSerialDevices.writeData for the
            // selected Lares.
            if (toFile){
                try {
                    ProtocolHelper.getDefault(toPtotocol, false).writeToFile(FileChooser.getFileName());
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
            else
                    ConnectedSerialDevices.writeData(s, toPtotocol, false, false, -1, 0, null);
        }
    }
    
    /**
     * Sends to the device: writeData(false).
     */
    private void itmSendActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmSendActionPerformed
        writeData(false/*to cpu*/);
    }//GEN-LAST:event_itmSendActionPerformed

    /**
     * Writes to a file: writeData(true).
     */
    private void itmWriteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmWriteActionPerformed
       writeData(true/*to file*/);
    }//GEN-LAST:event_itmWriteActionPerformed

    /**
     * Copies A and then B into a new array of their combined length; for example two nodes
     * followed by three give five, with B starting at index 2.
     */
    private Node[] concat(Node[] A, Node[] B) {
           int aLen = A.length;
           int bLen = B.length;
           Node[] C= new Node[aLen+bLen];
           System.arraycopy(A, 0, C, 0, aLen);
           System.arraycopy(B, 0, C, aLen, bLen);
           return C;
    }

    @Override
    public String getDisplayName() {
        return NbBundle.getMessage(LaresNavigator.class, "CPT_LaresNavigator");
    }

    @Override
    public String getDisplayHint() {
        return NbBundle.getMessage(LaresNavigator.class, "HNT_LaresNavigator");
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public void panelActivated(Lookup lkp) {
        // Fetches the result and registers as its listener before reading it, so later selection
        // changes reach resultChanged.
        result = Utilities.actionsGlobalContext().lookupResult(Lares.class);
        // A global save node found in the context is added to the navigator lookup; when there is
        // none, Lookup.EMPTY takes its place.
        GlobalSaveNode gsn = Utilities.actionsGlobalContext().lookup(GlobalSaveNode.class);
        result.addLookupListener(this);
        
        // Only the first Lares in the result is shown; when none is selected the panel keeps its
        // previous tree and title.
        Collection<? extends Lares> secs = result.allInstances();
        if (!secs.isEmpty()) {
            Lares s = secs.iterator().next();
            localLares = s;
            localLares.addPropertyChangeListener(this);
            
            // A childless node named after the device, which serves as the caption in the
            // navigator lookup.
            navigatorCaption = new AbstractNode(Children.LEAF);
            navigatorCaption.setDisplayName(s.getData().getName());
            
            // The navigator lookup exposes a caption node named after the device along with the
            // global save node, when one is selected.
            navLookup = new ProxyLookup(Lookups.singleton(navigatorCaption),
                                        gsn == null ? Lookup.EMPTY : Lookups.singleton(gsn));
            
            // The customer is assumed to be in the global context together with the Lares. If no
            // Customers instance is found, the title leaves the customer name empty.
            Customers c = Utilities.actionsGlobalContext().lookup(Customers.class);
            
            // The root node takes its children from LaresNavigatorChildren for this device and
            // customer, and the OutlineView shows them through the shared ExplorerManager.
            manager.setRootContext(new AbstractNode(new LaresNavigatorChildren(s, c)));
            manager.getRootContext().setDisplayName(s.getData().getName());
            // Builds an HTML title with the customer name on the first line and the device name in
            // brackets on the second; for example customer "Rossi" and device "Home" show as
            // Rossi, then [Home].
            lblTitle.setText("<html>" + (c == null ? "" : c.getName()) + "<br> [" + s.getData().getName() + "]</html>");
            setVisible(true); // shown again once a Lares is in the context (a closed one hid it)
        }
    }

    @Override
    public void panelDeactivated() {
        // Stops listening and clears result; a "GlobalRefresh" arriving afterwards therefore no
        // longer rebuilds the tree.
        result.removeLookupListener(this);
        result = null;
    }

    @Override
    public void resultChanged(LookupEvent le) {
        
        // Without a Customers instance in the context the whole update is skipped, leaving the
        // previous tree, title and listeners in place.
        Customers c = Utilities.actionsGlobalContext().lookup(Customers.class);
        if( null == c ) {
            return;
        }
        // Detaches from the old Lares before switching, so that a device that is no longer shown
        // stops sending events here.
        if (null != localLares) {
            localLares.removePropertyChangeListener(this);
        }
        
        // If the result is empty at this point, localLares still refers to the old device but no
        // longer notifies this panel.
        Collection<? extends Lares> secs = result.allInstances();
        if (!secs.isEmpty()) {
            Lares s = secs.iterator().next();
            localLares = s;
            localLares.addPropertyChangeListener(this);
            // Listening to the scene as well lets its "hideNavigator" and "showNavigator" events
            // reach propertyChange; unlike in panelActivated, this listener is added on every
            // change.
            localLares.getScene().addPropertyChangeListener(this);
            
            // Rebuilds the root the same way panelActivated does; here c is known to be non-null,
            // so the customer name is used directly.
            manager.setRootContext( new AbstractNode(new LaresNavigatorChildren(s, c)));
            manager.getRootContext().setDisplayName(s.getData().getName());
            lblTitle.setText("<html>" + c.getName() + "<br> [" + s.getData().getName() + "]</html>");
            setVisible(true); // shown again once a Lares is in the context (a closed one hid it)
        }
    }
    
    @Override
    public Lookup getLookup() {
        // Exposes the caption and save-node lookup built in panelActivated.
        return navLookup;
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return manager;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // On "GlobalRefresh" the tree is rebuilt by simulating a lookup change on the current
        // result. If result is null, meaning the panel was deactivated, the refresh is skipped.
        if (evt.getPropertyName().equals("GlobalRefresh") && result != null)
           resultChanged(new LookupEvent(result));
        
        // Runs after a protocol operation: it stops listening to the serial port's protocol
        // helper, then asks each window of this device to refresh.
        if(evt.getPropertyName().equals("ProtocolAction")){
            Lares s = this.localLares;

            ConnectedSerialDevices.getSerialPortWrapper(s).getProtocolHelper().removePropertyChangeListener(this);

            // Each window is looked up in its action's _alreadyOpen by the device id and sent a
            // "GlobalRefresh" event; every call has its own try block, so one failure, for example
            // no open window for this device, does not stop the refresh of the others.
            try{PartitionsOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1);}catch(Exception ex){}
            try{InserimentiOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1);}catch(Exception ex){}
            try{ZoneLaresOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1);}catch(Exception ex){}
            try{OutputsOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1);}catch(Exception ex){}
            try{PerifericheLaresOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1);}catch(Exception ex){}
            try{CodiciLaresOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1);}catch(Exception ex){}
            try{MessaggiOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1);}catch(Exception ex){}
            try{EthernetOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1);}catch(Exception ex){}
            try{SchedulerOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1);}catch(Exception ex){}
            try{RubricaOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1);}catch(Exception ex){}
            try{EventiOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1);}catch(Exception ex){}
            try{CodiciChiaviLaresOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1);}catch(Exception ex){}
            try{LabelsOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1);}catch(Exception ex){}
            // A release parsed as 7 refreshes the code group window, while 8 or above refreshes
            // the timed states window instead.
            try{
                    // releases from 8 on have timed states instead of code groups
                    if(s.parseRelease(s.getVersion()) >= 8)
                        TimedStatesOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1);
                    else
                        CodesGroupOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1); 
            }catch(Exception ex){}
            try{UDEOpenAction._alreadyOpen.get(localLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0,1); }catch(Exception ex){}
        }
        // These two events only toggle visibility; panelActivated and resultChanged show the panel
        // again when they find a Lares.
        if (evt.getPropertyName().equals("hideNavigator"))
            this.setVisible(false);
        if (evt.getPropertyName().equals("showNavigator"))
            this.setVisible(true);
    }

    private void readMessages(){
        // Reads the device's voice message memory on a background thread, so the user interface
        // thread stays free during the transfer.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // The flag is set at the start and cleared in the finally block, together with
                    // the assigned COM port, even when the read fails.
                    localLares.setReading_writing_messages(true);
                
                    // Default content of a 128-byte chunk, with every byte set to 0xFF; chunks
                    // that still equal it are left out of the read.
                    byte[] def = new byte[128];
                    for (int i = 0; i < 128; i++)
                        def[i] = (byte)0xFF;

                    ProgressHandle pgs = ProgressHandleFactory.createHandle(NbBundle.getMessage(Lares.class, "PARSING_FAT"));
                    pgs.start();
                    pgs.switchToIndeterminate();

                    // Prepares the local message store by filling it with the value 85 and then
                    // clearing the unused space, before it is split into chunks.
                    localLares.fillMessageSpace((byte) 85);
                    localLares.clearUnusedMessagesSpace();

                    List<RawDataSection> list = new ArrayList<>();

                    // 1024 * 3072 = 3,145,728 bytes, which gives 24,576 chunks of 128 bytes; chunk
                    // i covers bytes from i * 128 up to but not including (i + 1) * 128.
                    int fileLen = 1024 * 3072;
                    for (int i = 0; i < fileLen / 128; i++) {
                        // A new buffer is made for each chunk and rewound before get, so chunk
                        // receives exactly the 128 bytes that were just put.
                        ByteBuffer bb = ByteBuffer.allocateDirect(128);
                        bb.put(localLares.getMessageStore(), i * 128, 128);
                        RawDataSection rds = new RawDataSection(128);
                        // Each chunk gets its own parent section whose index is the chunk number;
                        // insertDataInMessageStore later uses this index to find where to write
                        // the data back.
                        rds.setSubIndex(0xFF);
                        rds.setDefaultValue(def);
                        byte[] chunk = new byte[128];
                        bb.rewind();
                        
                        bb.get(chunk);
                        rds.setValue(chunk);
                        GeneralSection p = new GeneralSection(i, null, 21);
                        p.setIndex(i);
                        rds.setParent(p);
                        list.add(rds);
                        bb = null;
                    }

                    // Only sections for which isDefault returns false become nodes, so chunks
                    // equal to the all-0xFF default are not requested from the device.
                    List<SectionNode> ll = new ArrayList<>();
                    for (RawDataSection s : list)
                        if (!s.isDefault())
                            ll.add(new SectionNode(s));

                    Node[] data = ll.toArray(new Node[0]);
                    Lookup toProtocol = Lookups.fixed(data);

                    // The done message is set on the port's protocol helper before readDataSynch,
                    // which receives the same helper.
                    ProtocolHelper ph = ConnectedSerialDevices.getSerialPortWrapper(localLares).getProtocolHelper();
                    ph.setDoneMessage(NbBundle.getMessage(LaresNavigator.class, "MSG_MessagesRead"));
                    ConnectedSerialDevices.readDataSynch(localLares, toProtocol, false, false, ph);
                    // After the synchronous read, every requested chunk is copied back into the
                    // message store at its own position.
                    for (int i = 0; i < data.length; i++) {
                        RawDataSection rds = data[i].getLookup().lookup(RawDataSection.class);
                        insertDataInMessageStore(rds);
                    }

                    pgs.finish();
                    // Clears the serial port wrapper's local device once the read has finished.
                    ConnectedSerialDevices.getSerialPortWrapper(localLares).setLocalDevice(null);
                }
                finally{
                    
                    localLares.setReading_writing_messages(false);
                    localLares.setAssignedComPort(null);
                }
            }
        });
        t.start();
    }

    private void insertDataInMessageStore(RawDataSection rds) {

        // The chunk's position comes from its parent section's index, which was set to the chunk
        // number when the list was built.
        int index = rds.getParent().getIndex();

        byte[] val = rds.getValue();

        // Copies 128 bytes to offset index * 128; for example chunk 3 lands at bytes 384 to 511 of
        // the message store.
        System.arraycopy(val, 0, localLares.getMessageStore(), index * 128, 128);

    }
}
