/*
 * Navigator panel that follows the Gemino4in in the global selection and drives bulk reads and
 * writes of its configuration. On activation and on lookup changes it takes the first Gemino4in in
 * the context and finds the customer. It then builds the explorer tree through
 * Gemino4inNavigatorChildren and titles the panel with the customer and device names, hiding
 * itself when no customer is found. The load action gathers the nodes of the section groups into
 * one fixed lookup and hands it to ConnectedSerialDevices for a read; the send action and the
 * popup items do the same for a write to the device or to a file. When the protocol helper fires
 * "ProtocolAction" after a read, the panel refreshes any open windows for the device and then
 * reads the voice message blocks on a background thread into the Gemino's message store.
 */
package org.pelvabex.ksenia.gemino.gemino4in;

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
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoNavigator;
import org.pelvabex.ksenia.gemino.windows.FileChooser;
import org.pelvabex.ksenia.gemino.windows.GPRSOpenAction;
import org.pelvabex.ksenia.gemino.windows.MessaggiOpenAction;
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
 * Implements ExplorerManager.Provider so the OutlineView inside can find the manager,
 * LookupListener for the selection result, and PropertyChangeListener for events from the protocol
 * helper, the Gemino and its scene.
 */
public class Gemino4inNavigator extends JComponent implements NavigatorPanel, LookupListener, ExplorerManager.Provider, PropertyChangeListener {
    /**
     * Created and listened to in panelActivated, detached and set to null in panelDeactivated, and
     * read by resultChanged to pick the current device.
     */
    private Lookup.Result<Gemino4in> result = null;
    /**
     * Backs outlineView1; its root context is replaced with a new node each time a Gemino is
     * chosen.
     */
    private final ExplorerManager manager = new ExplorerManager();
    /**
     * Device the actions and the message read work on; null until a Gemino4in is first found in
     * the context, and left unchanged when a later lookup finds none.
     */
    private Gemino4in localGemino = null;
    /**
     * Built in fillActions around LoadData and WriteData; the send button also carries
     * jPopupMenu1.
     */
    private JButton loadButton = null, sendButton = null;
    private Action LoadData, WriteData, WriteToFile;
    /**
     * The panel itself, so the anonymous actions can register it as a listener where this would be
     * the action.
     */
    private final Gemino4inNavigator _instance;
    /**
     * Leaf node named after the device, built in panelActivated and exposed only through
     * navLookup.
     */
    private Node navigatorCaption = null;
    private Lookup navLookup;

    /**
     * initComponents must run first: fillActions uses jPopupMenu1 and the two button panels it
     * creates, and replaces those panels' generated layouts with the button layouts.
     */
    public Gemino4inNavigator() {
        initComponents();
        _instance = this;
        fillActions();
    }
    /**
     * Builds the three actions with icons and bundle texts, wraps load and send in buttons and
     * places them in their panels.
     */
    private void fillActions() {
        LoadData = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Does nothing when no Gemino has been found yet.
                Gemino4in s = localGemino;
                if (s != null) {
                    GeneralSectionGroup Rubri = localGemino.getRubrica(), GPRS = localGemino.getGPRS(), Opts = localGemino.getOpzioni(), LineOpts = localGemino.getOpzioniLinea(),
                    SimOpts = localGemino.getOpzioniSIM(), firm = s.getDeviceFirm(), pins = s.getPins(), outs = s.getOutputs(), events = s.getOutputEvents(), vocalFat = s.getVocalFAT(), vocalOpts = s.getVocalOptions(),
                    zones = localGemino.getZones(), avvTel = localGemino.getVoiceDialler(), CID = localGemino.getDestinatariCID(), Eve = localGemino.getEventiCID(), GG = localGemino.getTabellaGG(),
                    CCC = localGemino.getTabellaCCC();
                    // Each group is wrapped in SectionChildren to get one node per section; the
                    // protocol layer is given these nodes, not the groups.
                    Node[] RubriAr = new SectionChildren(Rubri).getNodes(), GPRSArr = new SectionChildren(GPRS).getNodes(), OptsArr = new SectionChildren(Opts).getNodes(),
                            LineOptsArr = new SectionChildren(LineOpts).getNodes(),
                            SimOptsArr = new SectionChildren(SimOpts).getNodes(),
                            firmArr = new SectionChildren(firm).getNodes(),
                            pinsArr = new SectionChildren(pins).getNodes(),
                            outsArr = new SectionChildren(outs).getNodes(),
                            OutEveArr = new SectionChildren(events).getNodes(),
                            vocalFATArr = new SectionChildren(vocalFat).getNodes(),
                            vocalOptsArr = new SectionChildren(vocalOpts).getNodes(),
                            zonesArr = new SectionChildren(zones).getNodes(),
                            avvTelArr = new SectionChildren(avvTel).getNodes(),
                            CIDAr = new SectionChildren(CID).getNodes(),
                            EveAr = new SectionChildren(Eve).getNodes(),
                            GGAr = new SectionChildren(GG).getNodes(),
                            CCCAr = new SectionChildren(CCC).getNodes();
                    Node[] data;
                    // Unlike writeData, the getDeviceFirm group is read and the customer data
                    // group is not, getVocalOptions comes right after the SIM options, and the
                    // getVocalFAT nodes come last.
                    data = concat(RubriAr, GPRSArr);
                    data = concat(data, OptsArr);
                    data = concat(data, LineOptsArr);
                    data = concat(data, SimOptsArr);
                    data = concat(data, vocalOptsArr);
                    data = concat(data, firmArr);
                    data = concat(data, pinsArr);
                    data = concat(data, outsArr);
                    data = concat(data, OutEveArr);
                    data = concat(data, zonesArr);
                    data = concat(data, avvTelArr);
                    data = concat(data, CIDAr);
                    data = concat(data, EveAr);
                    data = concat(data, GGAr);
                    data = concat(data, CCCAr);
                    data = concat(data, vocalFATArr);
                    // The merged array is wrapped in a fixed lookup, the form in which
                    // ConnectedSerialDevices takes the sections.
                    Lookup toPtotocol = Lookups.fixed(data);
                    // The panel is added as listener to the port's protocol helper before the read
                    // starts; propertyChange removes it again when the helper fires
                    // ProtocolAction, and only then starts the message read.
                    ConnectedSerialDevices.readData(s,toPtotocol,false,false,ConnectedSerialDevices.getSerialPortWrapper(s).getProtocolHelper().addPropertyChangeListener(_instance));
                }
            }
        };
        // Each action gets a small icon, a large icon and an iconBase resource path, with name and
        // tooltip from the GeminoNavigator bundle.
        LoadData.putValue(Action.SMALL_ICON, KseniaGraphicProvider.getDefault().loadIcon("multi_load24.png") );
        LoadData.putValue(Action.LARGE_ICON_KEY, KseniaGraphicProvider.getDefault().loadIcon("multi_load.png") );
        LoadData.putValue("iconBase", KseniaGraphicProvider.getDefault().iconResource("multi_load.png") );
        LoadData.putValue(Action.NAME, NbBundle.getMessage(GeminoNavigator.class, "BTN_LoadAll"));
        LoadData.putValue(Action.SHORT_DESCRIPTION, NbBundle.getMessage(GeminoNavigator.class, "TTP_LoadAll"));

        // Sends the section groups to the connected device.
        WriteData = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                writeData(false);
            }
        };
        WriteData.putValue(Action.SMALL_ICON, KseniaGraphicProvider.getDefault().loadIcon("multi_send24.png") );
        WriteData.putValue(Action.LARGE_ICON_KEY, KseniaGraphicProvider.getDefault().loadIcon("multi_send.png") );
        WriteData.putValue("iconBase", KseniaGraphicProvider.getDefault().iconResource("multi_send.png") );
        WriteData.putValue(Action.NAME, NbBundle.getMessage(GeminoNavigator.class, "BTN_SendAll"));
        WriteData.putValue(Action.SHORT_DESCRIPTION, NbBundle.getMessage(GeminoNavigator.class, "TTP_SendAll"));

        // Same sections as WriteData, saved to the file named by FileChooser instead.
        WriteToFile = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                writeData(true);
            }
        };
        WriteToFile.putValue(Action.SMALL_ICON, KseniaGraphicProvider.getDefault().loadIcon("pen_drive32.png") );
        WriteToFile.putValue(Action.LARGE_ICON_KEY, KseniaGraphicProvider.getDefault().loadIcon("pen_drive.png") );
        WriteToFile.putValue("iconBase", KseniaGraphicProvider.getDefault().iconResource("pen_drive.png") );
        WriteToFile.putValue(Action.NAME, NbBundle.getMessage(GeminoNavigator.class, "BTN_WriteFile"));
        WriteToFile.putValue(Action.SHORT_DESCRIPTION, NbBundle.getMessage(GeminoNavigator.class, "TTP_WriteFile"));


        // The buttons take name, icons and tooltip from their actions.
        loadButton = new JButton(LoadData);
        sendButton = new JButton(WriteData);
        // Right-click on the send button: send the sections or write them to a file.
        sendButton.setComponentPopupMenu(jPopupMenu1);

        addRibbonButtonToForm(loadButton, pnlLoadBtn);
        addRibbonButtonToForm(sendButton, pnlSendBtn);
    }
    /**
     * Gives the container a fresh GroupLayout holding only the button, preferred 450 by 25 and
     * growable without limit, so the button fills the panel; this drops the empty gap layout set
     * up in initComponents.
     */
    private void addRibbonButtonToForm(JButton cb, JPanel container){
        final GroupLayout pnlContainerLayout = new GroupLayout(container);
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

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPopupMenu1 = new javax.swing.JPopupMenu();
        itmSend = new javax.swing.JMenuItem();
        itmWrite = new javax.swing.JMenuItem();
        lblTitle = new javax.swing.JLabel();
        outlineView1 = new org.openide.explorer.view.OutlineView();
        pnlSendBtn = new javax.swing.JPanel();
        pnlLoadBtn = new javax.swing.JPanel();

        // The popup items share writeData with the actions: itmSend writes to the device, itmWrite
        // to a file.
        itmSend.setText(org.openide.util.NbBundle.getMessage(Gemino4inNavigator.class, "Gemino4inNavigator.itmSend.text")); // NOI18N
        itmSend.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmSendActionPerformed(evt);
            }
        });
        jPopupMenu1.add(itmSend);

        itmWrite.setText(org.openide.util.NbBundle.getMessage(Gemino4inNavigator.class, "Gemino4inNavigator.itmWrite.text")); // NOI18N
        itmWrite.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmWriteActionPerformed(evt);
            }
        });
        jPopupMenu1.add(itmWrite);

        setPreferredSize(new java.awt.Dimension(150, 344));

        lblTitle.setFont(lblTitle.getFont().deriveFont(lblTitle.getFont().getStyle() | java.awt.Font.BOLD));
        lblTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblTitle.setText(org.openide.util.NbBundle.getMessage(Gemino4inNavigator.class, "Gemino4inNavigator.lblTitle.text")); // NOI18N

        // Both button panels are empty here; addRibbonButtonToForm later replaces their layouts to
        // hold the load and send buttons.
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
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lblTitle, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlLoadBtn, javax.swing.GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlSendBtn, javax.swing.GroupLayout.DEFAULT_SIZE, 71, Short.MAX_VALUE))
            .addComponent(outlineView1, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
        );
        // Vertically the title is fixed at 38, the button row prefers 55, and the outline view
        // takes the remaining height.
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
    }// </editor-fold>//GEN-END:initComponents

    private void btnSendActionPerformed(ActionEvent evt) {
    }//GEN-LAST:event_btnSendActionPerformed
    /**
     * Builds the full write set and sends it to a file when toFile is true, otherwise to the
     * connected device; with no Gemino yet it does nothing.
     */
    private void writeData(boolean toFile) {
        Gemino4in s = localGemino;
        if (s != null) {
            GeneralSectionGroup Rubri = localGemino.getRubrica(),
                    GPRS = localGemino.getGPRS(),
                    Opts = localGemino.getOpzioni(),
                    LineOpts = localGemino.getOpzioniLinea(),
                    SimOpts = localGemino.getOpzioniSIM(),
                    VocalOpts = localGemino.getVocalOptions();
            // Always set the first bit of the pin options section
            Bit16SubSection pinOpts = (Bit16SubSection)s.getPins().getSectionAtIndex(0).getSubSection(Gemino4in.SUB_PIN_OPTIONS);
            // setBit0 changes the section in the model, so the bit stays set after the write as
            // well.
            pinOpts.setBit0(true);
            GeneralSectionGroup pins = s.getPins(),
                    outs = s.getOutputs(),
                    events = s.getOutputEvents(),
                    custData = s.getCustomerData(),
                    vocalFAT = s.getVocalFAT(),
                    zones = localGemino.getZones(),
                    avvTel = localGemino.getVoiceDialler(),
                    CID = localGemino.getDestinatariCID(),
                    Eve = localGemino.getEventiCID(),
                    GG = localGemino.getTabellaGG(),
                    CCC = localGemino.getTabellaCCC();

            // Copy customer data back before writing out to the device
            custData.getSectionAtIndex(0).getSubSection(Gemino4in.SUB_CUST_DATA_CODE).setValue(localGemino.getData().getCustomersIDcustomers().getCustomercode());
            custData.getSectionAtIndex(0).getSubSection(Gemino4in.SUB_CUST_DATA_NAME).setValue(localGemino.getData().getName());
            // Both SIM option sections get their PIN subsection set to a four-character string of
            // 0xFF chars before sending, replacing whatever the model held there.
            char[] empty = {0xff,0xff,0xff,0xff};
            SimOpts.getSectionAtIndex(0).getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
            SimOpts.getSectionAtIndex(1).getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
            Node[] RubriAr = new SectionChildren(Rubri).getNodes(), GPRSArr = new SectionChildren(GPRS).getNodes(), OptsArr = new SectionChildren(Opts).getNodes(), LineOptsArr = new SectionChildren(LineOpts).getNodes(),
                    SimOptsArr = new SectionChildren(SimOpts).getNodes(), VocalOptsArr = new SectionChildren(VocalOpts).getNodes(),pinsArr = new SectionChildren(pins).getNodes(), outsArr = new SectionChildren(outs).getNodes(),
                    OutEveArr = new SectionChildren(events).getNodes(),
                    custDataArr = new SectionChildren(custData).getNodes(),
                    vocalFATArr = new SectionChildren(vocalFAT).getNodes(),
                    zonesArr = new SectionChildren(zones).getNodes(),
                    avvTelArr = new SectionChildren(avvTel).getNodes(), CIDAr = new SectionChildren(CID).getNodes(), EveAr = new SectionChildren(Eve).getNodes(),
                    GGAr = new SectionChildren(GG).getNodes(), CCCAr = new SectionChildren(CCC).getNodes();
            // Write order differs from the read: customer data follows the output events,
            // getDeviceFirm is not sent, and the nodes from getVocalMessagesNodes(false) are
            // appended last.
            Node[] data = concat(RubriAr,GPRSArr);
            data = concat(data,OptsArr);
            data = concat(data,LineOptsArr);
            data = concat(data,SimOptsArr);
            data = concat(data,VocalOptsArr);
            data = concat(data,pinsArr);
            data = concat(data,outsArr);
            data = concat(data,OutEveArr);
            data = concat(data,custDataArr);
            data = concat(data,vocalFATArr);
            data = concat(data,zonesArr);
            data = concat(data,avvTelArr);
            data = concat(data,CIDAr);
            data = concat(data,EveAr);
            data = concat(data,GGAr);
            data = concat(data,CCCAr);
            data = concat(data,s.getVocalMessagesNodes(false));
            Lookup toPtotocol = Lookups.fixed(data);
            if (toFile){
                try {
                    // A failed file write prints the stack trace and returns without touching the
                    // device.
                    ProtocolHelper.getDefault(toPtotocol, false).writeToFile(FileChooser.getFileName());
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                    return;
                }
            } else {
                // This path registers no listener on the protocol helper, unlike LoadData.
                ConnectedSerialDevices.writeData(s,toPtotocol,false,false, -1,0,null);
            }
        }
    }

    private void itmSendActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmSendActionPerformed
        writeData(false);
    }//GEN-LAST:event_itmSendActionPerformed

    private void itmWriteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmWriteActionPerformed
        writeData(true);
    }//GEN-LAST:event_itmWriteActionPerformed

    /**
     * Returns a new array with A's nodes followed by B's, e.g. lengths 3 and 2 give 5 slots with B
     * starting at index 3; neither input may be null.
     */
    private Node[] concat(Node[] A, Node[] B) {
           Node[] C= new Node[A.length+B.length];
           System.arraycopy(A, 0, C, 0, A.length);
           System.arraycopy(B, 0, C, A.length, B.length);

           return C;
    }
    /**
     * Name and hint come from the GeminoNavigator bundle, not this class's.
     */
    @Override
    public String getDisplayName() {
        return NbBundle.getMessage(GeminoNavigator.class,"CPT_GeminoNavigator");
    }

    @Override
    public String getDisplayHint() {
        return NbBundle.getMessage(GeminoNavigator.class, "HNT_GeminoNavigator"); 
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public void panelActivated(Lookup lkp) {
        // Listens to the global selection rather than the lkp passed in, so the panel follows
        // whatever Gemino4in is in the focused context.
        result = Utilities.actionsGlobalContext().lookupResult(Gemino4in.class);
        result.addLookupListener(this);

        // Only the first instance is used when several are present.
        Collection<? extends Gemino4in> secs = result.allInstances();
        if(!secs.isEmpty()) {
            Gemino4in s = secs.iterator().next();
            localGemino = s;
            localGemino.addPropertyChangeListener(this);
            // The caption node and its lookup are built before the customer check, so getLookup
            // has a value even when the panel then hides.
            navigatorCaption = new AbstractNode(Children.LEAF);
            navigatorCaption.setDisplayName(s.getData().getName());
            navLookup = Lookups.singleton(navigatorCaption) ;
            Customers c = Utilities.actionsGlobalContext().lookup(Customers.class);
            // With no customer the panel hides; localGemino stays set and keeps this panel as
            // listener.
            if (null == c) {
                setVisible(false);
                return;
            }
            // A new root built from device and customer replaces the tree; the title shows the
            // customer name on one line and the bracketed device name below it.
            manager.setRootContext(new AbstractNode(new Gemino4inNavigatorChildren(s,c)));
            manager.getRootContext().setDisplayName("Gemino 4");
            lblTitle.setText("<html>"+c.getName() + "<br> " + "[" + s.getData().getName() + "]</html>");
            setVisible(true); // shown again once a device is in the context (hidden while none is)
        }
    }

    @Override
    public void panelDeactivated() {
        // Undoes the listeners added in panelActivated; result becomes null, so the panel must be
        // activated again before resultChanged can run.
        result.removeLookupListener(this);
        if (null != localGemino)
            localGemino.removePropertyChangeListener(this);
        result = null;
    }

    @Override
    public void resultChanged(LookupEvent le) {
        // The customer is the loaded device's while its manager is open, not the selection's.
        // Without a customer the panel hides and keeps its current Gemino.
        Customers c = null;
        // The customer is taken only from the device loaded in CustomerManager, and only when that
        // device's manager is in _alreadyOpen under its device id; otherwise c stays null.
        GeneralDeviceProvider gdp = CustomerManager.getLoadedDevice();
        if (gdp != null){
            CustomerManager cm = CustomerManager._alreadyOpen.get(CustomerManager.getLoadedDevice().getData().getIdDevices());
            if (cm!=null)
                // the manager's lookup holds no customer: the loaded device's record names it
                c = gdp.getData().getCustomersIDcustomers();
        }
        if (null==c) {
            setVisible(false);
            return;
        }
        // The old Gemino and its scene lose this listener before a new one is picked; if the
        // context then holds no Gemino4in, localGemino keeps the old device without these
        // listeners.
        if (null!=localGemino){
            localGemino.removePropertyChangeListener(this);
            localGemino.getScene().removePropertyChangeListener(this);
        }
        Collection<? extends Gemino4in> secs = result.allInstances();
        if(!secs.isEmpty()) {
            Gemino4in s = secs.iterator().next();
            localGemino = s;
            manager.setRootContext(new AbstractNode(new Gemino4inNavigatorChildren(s,c)));
            manager.getRootContext().setDisplayName("Gemino 4");
            // Here the listener goes on the new device's scene.
            localGemino.getScene().addPropertyChangeListener(this);
            lblTitle.setText("<html>"+c.getName() + "<br> " + "[" + s.getData().getName() + "]</html>");
            setVisible(true); // shown again once a device is in the context (hidden while none is)
        }
    }

    /**
     * Lookup holding only navigatorCaption; null until panelActivated finds a Gemino4in.
     */
    public Lookup getLookup() {
        return navLookup;
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return manager;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // ProtocolAction marks the end of a LoadData read; the panel leaves the helper's listeners
        // so the next read registers it again.
        if (evt.getPropertyName().equals("ProtocolAction")) {
            Gemino4in s = localGemino;
            ConnectedSerialDevices.getSerialPortWrapper(s).getProtocolHelper().removePropertyChangeListener(this);
            // Each map lookup returns null when that window is not open for this device; the
            // resulting exception is caught so the other windows still get GlobalRefresh.
            try {
            RubricaOpenAction._alreadyOpen.get(localGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            } catch (Exception e) {}
            try {
            GPRSOpenAction._alreadyOpen.get(localGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            } catch (Exception e){}
            try {
            OpzioniGemino4InOpenAction._alreadyOpen.get(localGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            } catch (Exception e){}
            try {
            UsciteOpenAction._alreadyOpen.get(localGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            } catch (Exception e) {}
            try {
            MessaggiOpenAction._alreadyOpen.get(localGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            } catch (Exception e) {}
            // Message blocks are read only after the section read has finished.
            readMessages();
        }
        // Visibility events are handled apart from ProtocolAction, from any source the panel
        // listens to.
        if (evt.getPropertyName().equals("hideNavigator")) {
            setVisible(false);
        } else if (evt.getPropertyName().equals("showNavigator")) {
            setVisible(true);
        }
    }
    private void readMessages(){
        // The message read runs on its own thread because it blocks on serial I/O. localGemino is
        // read once before the thread starts, so the whole read uses that Gemino.
        final Gemino4in g = localGemino;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag is set for the whole read and cleared in finally, even if the read
                    // throws.
                    g.setReading_writing_messages(true);
                    // All-0xFF block used as each block's default value for the isDefault check
                    // below.
                    byte[] def = new byte[128];
                    for (int i = 0; i < 128; i++) {def [i] = (byte) 0xff;}
                    ProgressHandle pgs = ProgressHandleFactory.createHandle("Parsing FAT");
                    pgs.start();
                    pgs.switchToIndeterminate();
                    // The store is prepared by these two calls before it is cut into blocks, so
                    // the blocks carry their result.
                    g.fillMessageSpace((byte) 0x55);
                    g.clearUnusedMessagesSpace();
                    List<RawDataSection> list = new ArrayList<RawDataSection>();
                    // Only whole 128-byte blocks are built: VOICE_STORE_LEN/128 of them, block i
                    // covering store bytes i*128 to i*128+127, e.g. block 2 covers 256 to 383.
                    int fileLen = GSMSections.VOICE_STORE_LEN;
                    for (int i=0;i<fileLen/128;i++) {
                        // The direct buffer takes the block out of the store; rewinding after put
                        // lets get fill chunk from position 0.
                        ByteBuffer bb = ByteBuffer.allocateDirect(128);
                        bb.put(g.getMessageStore(), i*128, 128);
                        RawDataSection rds = new RawDataSection(128);
                        rds.setSubIndex(0xff);
                        rds.setDefaultValue(def);
                        byte[] chunk = new byte[128];
                        bb.rewind();
                        bb.get(chunk);
                        rds.setValue(chunk);
                        // The parent's index carries the block number, which
                        // insertDataInMessageStore uses to put the read bytes back.
                        GeneralSection p = new GeneralSection(i, null, 0x15);
                        p.setIndex(i);
                        rds.setParent(p);
                        list.add(rds);
                        bb = null;
                      }
                    List<SectionNode> nodes = new ArrayList<SectionNode>();
                    // Only blocks that isDefault reports as changed are requested from the device.
                    for (RawDataSection s : list) {
                        if (!s.isDefault())
                            nodes.add(new SectionNode(s));
                    }
                    Node[] data = nodes.toArray(new Node[0]);
                    Lookup toProtocol = Lookups.fixed(data);
                    // Synchronous read on this background thread; the blocks are copied back only
                    // after it returns.
                    ConnectedSerialDevices.readDataSynch(g,toProtocol,false,false,null);
                    // Each block is copied back into the store at its own offset.
                    for (Node data1 : data) {
                        RawDataSection rds = data1.getLookup().lookup(RawDataSection.class);
                        insertDataInMessageStore(rds, g);
                    }
                    pgs.finish();
                    // Refreshes the message window for this device when it is open; a missing
                    // window is ignored.
                    try {
                    MessaggiOpenAction._alreadyOpen.get(g.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
                    } catch (Exception e) {
                    }
                } finally {
                    g.setReading_writing_messages(false);
                }
            }
        });
        t.start();
    }
    /**
     * Copies a block's 128 bytes into the store at index*128, e.g. index 3 lands at 384 to 511;
     * the value must hold at least 128 bytes and the offset must fit inside the store.
     */
    private void insertDataInMessageStore(RawDataSection rds, Gemino4in g){
        int index = rds.getParent().getIndex();
        byte[] val = rds.getValue();
        System.arraycopy(val, 0, g.getMessageStore(), (index*128), 128);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuItem itmSend;
    private javax.swing.JMenuItem itmWrite;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JLabel lblTitle;
    private org.openide.explorer.view.OutlineView outlineView1;
    private javax.swing.JPanel pnlLoadBtn;
    private javax.swing.JPanel pnlSendBtn;
    // End of variables declaration//GEN-END:variables

}
