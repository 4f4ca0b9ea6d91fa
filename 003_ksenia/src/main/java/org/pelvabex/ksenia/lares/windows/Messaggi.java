/*
 * Shows the voice messages of one Lares device of one customer: a list on the left, and on the
 * right the selected message's editable description, start and end addresses, duration and a Play
 * button that plays the message from the device's in-memory message store. The explorer manager's
 * root is rebuilt from FilteredVocalMessages whenever a GlobalRefresh event reaches
 * propertyChange. The window registers itself as its own listener, so events it fires come back
 * through that method. Selection changes arrive through vetoableChange, which fills the details
 * panel and tells the inner DummyNode whether delete is allowed. DummyNode publishes add, delete,
 * reload and device read/write capabilities in the window's lookup, and the message-store
 * transfers split the store into 128-byte chunks on background threads.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;

import org.pelvabex.ksenia.common.interfaces.Addable;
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
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.actions.MessaggiOpenAction;
import org.pelvabex.ksenia.lares.nodes.FilteredVocalMessages;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.general.SectionPropertiesParser;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.sound.utilities.SoundFileChildFactory;
import org.pelvabex.ksenia.sound.utilities.SoundUtilities;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.netbeans.spi.palette.PaletteController;
import org.netbeans.spi.palette.PaletteFactory;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.propertysheet.PropertyPanel;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.PropertySupport;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which displays voice messages.
 */
public class Messaggi
        extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider, VetoableChangeListener {

    /**
     * Property name that marks the end of a device read. ReadAllFromDevice fires it on this window
     * with new value false, and propertyChange then detaches from the protocol helper, releases
     * the serial port and refreshes the list.
     */
    private static final String INTERNAL_PROTOCOL_ACTION = "InternalProtocolAction";
    // Parent customers node
    private Customers _activeCust = null;
    // Parent Lares Node
    private Lares _activeLares = null;
    // Explorer manager used to display voice messages
    private final ExplorerManager manager = new ExplorerManager();
    // Section properties panel
    private final PropertyPanel nameProp = new PropertyPanel();
    // Drag and Drop transfer handler
    private final TransferHandler th = new MessaggiTransferHandler();
    // Palette controller
    private final PaletteController pc;
    // DataLookup
    private final Lookup dataLookup;
    // Overall Lookup
    private final ProxyLookup theLookup;
    // Dummy Node which is used to plug all command into Toolbar
    private final DummyNode dummyNode;
    // Global save node
    private final GlobalSaveNode saveNode;

    /**
     * Constructor
     * @param c The customer where the Lares belongs to
     * @param g The Lares bound to this Voice message window
     */
    public Messaggi(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        // Must run first: every panel, label, button and the listRubrica view used by the
        // following steps is created here.
        initComponents();
        // Listening to itself routes events this window fires, such as GlobalRefresh from
        // componentActivated and INTERNAL_PROTOCOL_ACTION from ReadAllFromDevice, back into
        // propertyChange.
        addPropertyChangeListener(this);
        btnAssign.setVisible(false);
        resetCaptions(c, g);
        ActionMap map = this.getActionMap();
        // The palette is built over a GlobalPaletteContainer root, and its controller is exposed
        // through the window lookup below.
        Node root = new AbstractNode(new GlobalPaletteContainer());
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());
        dummyNode = new DummyNode(this);
        // Wrapping with WeakListeners lets the Lares deliver its events here without its listener
        // list keeping this window reachable after it is dropped.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        saveNode = g.getScene().getGlobalSaveNode();
        // This lookup follows the explorer manager's selected nodes and also carries the window's
        // action map.
        dataLookup = ExplorerUtils.createLookup(manager, map);
        // Merges the selection lookup with fixed entries, so toolbar actions and other modules
        // find the DummyNode capabilities, palette, save node, device, customer and navigator hint
        // in this window's context.
        theLookup = new ProxyLookup(dataLookup,
                Lookups.fixed(dummyNode),
                Lookups.fixed(pc), Lookups.fixed(saveNode),
                Lookups.singleton(_activeLares),
                Lookups.singleton(_activeCust),
                Lookups.singleton(new LaresNavigatorLookupHint(_activeLares)));
        associateLookup(theLookup);
        // Property events from the manager go to propertyChange; vetoable events are used only to
        // react to selection changes in vetoableChange.
        manager.addPropertyChangeListener(this);
        manager.addVetoableChangeListener(this);
        // Set normal init
        manager.setRootContext(new AbstractNode(Children.create(new FilteredVocalMessages(g), true)));
        // A freshly built root has no useful name, so every root rebuild in this class repeats
        // this display-name step.
        manager.getRootContext().setDisplayName(NbBundle.getMessage(Messaggi.class, "MESSAGGI"));
        // The description editor replaces the empty yellow pnlName placeholder that initComponents
        // laid out.
        addPropertyPanelToForm(nameProp, pnlName);
        this.setTransferHandler(th);
        // Turning off the OutlineView's own node drop handling leaves drops to the transfer
        // handler set next, which accepts only voice message data.
        listRubrica.setDropTarget(false);
        listRubrica.setTransferHandler(th);
        // Needs pnlPlayMessage from initComponents, because the Play button is placed into it.
        fillActions();
        // The send, read and debug buttons stay wired to their handlers but are not shown.
        jButton1.setVisible(false);
        jButton2.setVisible(false);
        btnDebug.setVisible(false);
       
    }

    /**
     * Creates the Play action, gives it icons and texts, and places its button in the ribbon
     * panel.
     */
    private void fillActions() {
        PlayMessage = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                    // Get the selected voice message
                    Node sel = manager.getSelectedNodes()[0];

                    // Only the first selected node is played; its lookup must hold a
                    // LaresDragableSection with FAT start and end sub-sections.
                    if (sel != null) {
                        LaresDragableSection vms = sel.getLookup().lookup(LaresDragableSection.class);
                        // Start and end are Long values used as byte offsets into the Lares
                        // message store, with the end offset inclusive, hence the +1. Example:
                        // start 100, end 199 gives 100 bytes copied from offset 100.
                        int startAddress = ((Long) vms.getSubSection(Lares.SUB_VOCAL_FAT_START).getValue()).intValue();
                        int endAddress = ((Long) vms.getSubSection(Lares.SUB_VOCAL_FAT_END).getValue()).intValue();
                        int msgLen = endAddress - startAddress + 1;
                        byte[] data = new byte[msgLen];
                        System.arraycopy(_activeLares.getMessageStore(), startAddress, data, 0, msgLen);
                        // The decompressed bytes are then read as 8000 Hz, 16-bit, mono, signed,
                        // little-endian samples.
                        data = SoundFileChildFactory.decompressAudio(data);
                        ByteArrayInputStream bais = new ByteArrayInputStream(data);
                        AudioFormat af = new AudioFormat(8000, 16, 1, true, false);
                        // Frame length is the byte count over 2, since each mono 16-bit frame
                        // takes 2 bytes. Example: 16000 bytes give 8000 frames, one second at 8000
                        // Hz.
                        AudioInputStream ais = new AudioInputStream(bais, af, data.length / 2);
                        try {
                            // Playback errors are only printed through Exceptions; the action does
                            // not retry.
                            SoundUtilities.PlayAudio(ais);
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        } catch (UnsupportedAudioFileException ex) {
                            Exceptions.printStackTrace(ex);
                        }

                    }
                }
            
        };
        // The small icon, large icon and iconBase resource path let toolbars and ribbons pick
        // their size; name and tooltip come from the bundle.
        PlayMessage.putValue(Action.SMALL_ICON, KseniaGraphicProvider.getDefault().loadIcon("play24.png"));
        PlayMessage.putValue(Action.LARGE_ICON_KEY, KseniaGraphicProvider.getDefault().loadIcon("play.png"));
        PlayMessage.putValue("iconBase", KseniaGraphicProvider.getDefault().iconResource("play.png"));
        PlayMessage.putValue(Action.NAME, NbBundle.getMessage(Messaggi.class, "BTN_Play"));
        PlayMessage.putValue(Action.SHORT_DESCRIPTION, NbBundle.getMessage(Messaggi.class, "TTP_Play"));
        playButton = new JButton(PlayMessage);
        // Replaces the placeholder layout of pnlPlayMessage with one that holds the Play button.
        addRibbonButtonToForm(playButton, pnlPlayMessage);
    }

    /**
     * Gives the container a new GroupLayout holding only the button, preferred 91 wide and 91 high
     * and free to grow. pnlPlayMessage itself is held to 87 by 91 by initComponents.
     */
    private void addRibbonButtonToForm(JButton cb, JPanel container) {

        GroupLayout pnlPlayMessageLayout = new GroupLayout(container);
        container.setLayout(pnlPlayMessageLayout);
        pnlPlayMessageLayout.setHorizontalGroup(
                pnlPlayMessageLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(cb, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE));
        pnlPlayMessageLayout.setVerticalGroup(
                pnlPlayMessageLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(cb, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE));
    }

    /**
     * Gives the container a new GroupLayout holding only the property panel, preferred 450 wide
     * and 25 high, stretching in both directions.
     */
    private void addPropertyPanelToForm(PropertyPanel pp, JPanel container) {
        GroupLayout pnlContainerLayout = new GroupLayout(container);
        container.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
                pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pp, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE));
        pnlContainerLayout.setVerticalGroup(
                pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pp, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE));


    }

    /**
     * Stores the customer and device and sets the tab title from a bundle pattern. The pattern
     * gets the device name and the customer as "name [code]", for example "Shop [C01]". The
     * tooltip is cleared.
     */
    private void resetCaptions(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        this.setName(NbBundle.getMessage(Messaggi.class, "CTL_VoiceMessages_SingleDevice", _activeLares.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        this.setToolTipText(null);
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
            private void initComponents() 
    {

        pnlContainer = new JPanel();
        lblName = new JLabel();
        pnlName = new JPanel();
        jPanel1 = new JPanel();
        lblStart = new JLabel();
        lblEnd = new JLabel();
        lblDuration = new JLabel();
        pnlPlayMessage = new JPanel();
        lblEmpty = new JLabel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        btnDebug = new JButton();
        listRubrica = new OutlineView();
        jButton3 = new JButton();
        btnAssign = new JButton();

        // Titled frame around the name row, the Play panel and the address/duration box.
        pnlContainer.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Messaggi.class, "Messaggi.pnlContainer.border.title"))); // NOI18N

        lblName.setHorizontalAlignment(SwingConstants.TRAILING);
        lblName.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblName.text")); // NOI18N

        // Placeholder for the description editor; its fixed gaps are discarded when
        // addPropertyPanelToForm installs a new layout.
        pnlName.setBackground(new Color(255, 255, 102));

        GroupLayout pnlNameLayout = new GroupLayout(pnlName);
        pnlName.setLayout(pnlNameLayout);
        pnlNameLayout.setHorizontalGroup(
                pnlNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 214, Short.MAX_VALUE));
        pnlNameLayout.setVerticalGroup(
                pnlNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 23, Short.MAX_VALUE));

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Messaggi.class, "Messaggi.jPanel1.border.title"))); // NOI18N

        // These three labels start with bare captions; vetoableChange appends the start, end and
        // duration values to the same captions.
        lblStart.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblStart.text")); // NOI18N

        lblEnd.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblEnd.text")); // NOI18N

        lblDuration.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblDuration.text")); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblEnd, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE).addComponent(lblStart, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE).addComponent(lblDuration, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)).addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(lblStart).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblEnd).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblDuration)));

        // Fixed size so the Play button inserted later keeps the ribbon button shape.
        pnlPlayMessage.setMaximumSize(new Dimension(87, 91));
        pnlPlayMessage.setMinimumSize(new Dimension(87, 91));

        GroupLayout pnlPlayMessageLayout = new GroupLayout(pnlPlayMessage);
        pnlPlayMessage.setLayout(pnlPlayMessageLayout);
        pnlPlayMessageLayout.setHorizontalGroup(
                pnlPlayMessageLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 91, Short.MAX_VALUE));
        pnlPlayMessageLayout.setVerticalGroup(
                pnlPlayMessageLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 91, Short.MAX_VALUE));

        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
                pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, pnlContainerLayout.createSequentialGroup().addContainerGap().addGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(lblName, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE).addComponent(pnlPlayMessage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pnlName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        pnlContainerLayout.setVerticalGroup(
                pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlContainerLayout.createSequentialGroup().addGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblName).addComponent(pnlName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(pnlPlayMessage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));

        // Derives a bold version of the label's current font, keeping its other style bits.
        lblEmpty.setFont(lblEmpty.getFont().deriveFont(lblEmpty.getFont().getStyle() | Font.BOLD));
        lblEmpty.setHorizontalAlignment(SwingConstants.CENTER);
        lblEmpty.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblEmpty.text")); // NOI18N

        jButton1.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.jButton1.text")); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) 
			{
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.jButton2.text")); // NOI18N
        jButton2.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) 
			{
                jButton2ActionPerformed(evt);
            }
        });

        btnDebug.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.btnDebug.text")); // NOI18N
        btnDebug.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) 
			{
                btnDebugActionPerformed(evt);
            }
        });

        jButton3.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.jButton3.text")); // NOI18N
        jButton3.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) 
			{
                jButton3ActionPerformed(evt);
            }
        });

        btnAssign.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.btnAssign.text")); // NOI18N
        btnAssign.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) 
			{
                btnAssignActionPerformed(evt);
            }
        });

        // The list sits on the left at a fixed preferred width of 220 and full height; the right
        // column stacks the details frame, the empty label and the buttons.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(listRubrica, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE).addGap(7, 7, 7).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(btnDebug).addComponent(jButton2, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE).addComponent(jButton1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE).addComponent(lblEmpty, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE).addComponent(pnlContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jButton3, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE).addComponent(btnAssign, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(pnlContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(35, 35, 35).addComponent(lblEmpty).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnDebug).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jButton3).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnAssign)).addComponent(listRubrica, GroupLayout.DEFAULT_SIZE, 518, Short.MAX_VALUE)).addContainerGap()));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Sends the whole message store to the device in chunks on a background thread.
     */
    private void jButton1ActionPerformed(ActionEvent evt) //GEN-FIRST:event_jButton1ActionPerformed
    {//GEN-HEADEREND:event_jButton1ActionPerformed
        // Send all Voice messages to Lares
        sendMessages();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) //GEN-FIRST:event_jButton2ActionPerformed
    {//GEN-HEADEREND:event_jButton2ActionPerformed
        // Reads the message store from the device on a background thread.
        readMessages();
    }//GEN-LAST:event_jButton2ActionPerformed

    private void btnDebugActionPerformed(ActionEvent evt) //GEN-FIRST:event_btnDebugActionPerformed
    {//GEN-HEADEREND:event_btnDebugActionPerformed
    }//GEN-LAST:event_btnDebugActionPerformed

    private void jButton3ActionPerformed(ActionEvent evt) //GEN-FIRST:event_jButton3ActionPerformed
    {//GEN-HEADEREND:event_jButton3ActionPerformed
        // Generates the vocal message entries for the device and resets the list root's display
        // name.
        LaresHelper.generateVocalMessages(_activeLares);
        manager.getRootContext().setDisplayName(NbBundle.getMessage(Messaggi.class, "MESSAGGI"));
    }//GEN-LAST:event_jButton3ActionPerformed

    private void btnAssignActionPerformed(ActionEvent evt) //GEN-FIRST:event_btnAssignActionPerformed
    {//GEN-HEADEREND:event_btnAssignActionPerformed
        // Links the vocal messages to the device events through its events manager.
        _activeLares.getEventsManager().associateVocalMessages();
    }//GEN-LAST:event_btnAssignActionPerformed
    // Play button
    private Action PlayMessage;
    private JButton playButton;
    private JButton btnAssign;
    private JButton btnDebug;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JPanel jPanel1;
    private JLabel lblDuration;
    private JLabel lblEmpty;
    private JLabel lblEnd;
    private JLabel lblName;
    private JLabel lblStart;
    private OutlineView listRubrica;
    private JPanel pnlContainer;
    private JPanel pnlName;
    private JPanel pnlPlayMessage;

    /**
     * Dispatches on the event name. Several branches can match the same event, so the checks run
     * in order and none returns early.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The customer is replaced only when the new object has the same customer id, so updates
        // for other customers are ignored.
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }
        }
        // Rebuilds the tab title from the current customer and device.
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeLares);
        }
        // Same rule as for customers: the device is replaced only when the device id matches.
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            Lares confronto = (Lares) evt.getNewValue();
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) {
                _activeLares = (Lares) evt.getNewValue();
            }
        }
        // Refresh all properties
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            // A new children factory reads the entries from the current device; the true flag
            // makes the children be computed asynchronously.
            manager.setRootContext(new AbstractNode(Children.create(new FilteredVocalMessages(_activeLares), true)));
            manager.getRootContext().setDisplayName(NbBundle.getMessage(Messaggi.class, "MESSAGGI"));

        }
        // Runs when a device read ends. It removes this window from the protocol helper's
        // listeners and clears the serial wrapper's local device and the device's COM port. Any
        // exception in these steps is swallowed.
        if (INTERNAL_PROTOCOL_ACTION.equals(evt.getPropertyName())) {
            try {
                ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
                ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
                _activeLares.setAssignedComPort(null);
                // ReadAllFromDevice fires this event from true to false, so on that path the list
                // is rebuilt and the first entry is reselected.
                if (!(Boolean) evt.getNewValue()) {
                    firePropertyChange("GlobalRefresh", 0, 1);
                    dummyNode.reload();
                }
            } catch (Exception E) {
            }
        }
        if ("ProtocolAction".equals(evt.getPropertyName())) {
        }
        // Any section or sub-section value change is passed to the global save node with
        // fire(true).
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            saveNode.fire(true);
        }
    }

    /**
     * This component is never persisted
     *
     * @return the persistence type
     */
    @Override
    public int getPersistenceType() {
        // The window is never written to the window system's saved state, so it is not restored on
        // the next start.
        return TopComponent.PERSISTENCE_NEVER;
    }

    /**
     * Ensure that the component is correctly refreshed
     */
    @Override
    protected void componentActivated() {
        super.componentActivated();
        // This window listens to itself, so the event rebuilds the list root, showing changes made
        // elsewhere while it was inactive.
        firePropertyChange("GlobalRefresh", 0, 1);
    }

    @Override
    protected void componentClosed() {
        // Detaches the listener found in CustomerManager._alreadyOpen under the device id.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        // Attaches the listener found in CustomerManager._alreadyOpen under the customer id.
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeCust.getIDcustomers()));
        try {
            // Selects the first entry so the details panel fills at once. When no entry can be
            // selected, the catch shows the empty state and removes the delete capability.
            manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
            // Fires the selection on this component itself, in addition to the manager's own
            // event, so listeners of the window see it.
            firePropertyChange(ExplorerManager.PROP_SELECTED_NODES, 0, manager.getSelectedNodes());
        } catch (Exception ex) {
            dummyNode.fire(false);
            pnlContainer.setVisible(false);
            lblEmpty.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblEmpty.text"));
            lblEmpty.setVisible(true);

        }
    }

    /**
     * Retrieve the associated explorer manager
     *
     * @return the Explorer manager
     */
    @Override
    public ExplorerManager getExplorerManager() {
        return manager;
    }

    /**
     * Updates the details panel when the node selection changes
     *
     * @param evt
     * @throws PropertyVetoException
     */
    @Override
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        // Reacts to selection changes and updates the details panel.
        if (ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName())) {
            // Empty selection: delete is disabled, the details frame is hidden and the empty
            // message from the Rubrica bundle key is shown.
            if (((Node[]) evt.getNewValue()).length == 0) {
                // Nothing to display
                dummyNode.fire(false);
                pnlContainer.setVisible(false);
                lblEmpty.setText(NbBundle.getMessage(Messaggi.class, "Rubrica.lblEmpty.text"));
                lblEmpty.setVisible(true);
            } else {
                // Non-empty selection enables delete and shows the details; only the first
                // selected node fills them.
                dummyNode.fire(true);
                pnlContainer.setVisible(true);
                lblEmpty.setVisible(false);
                GeneralSection gs = ((Node[]) evt.getNewValue())[0].getLookup().lookup(GeneralSection.class);

                if (gs != null) {
                    try {
                        // The description must be a StringSubSection. The first property editor
                        // the parser builds for it is bound to nameProp, so edits write straight
                        // into the section.
                        StringSubSection sss = (StringSubSection) gs.getSubSection(Lares.SUB_VOCAL_FAT_DESCRIPTION);
                        PropertySupport.Reflection stringProp = SectionPropertiesParser.getPropertyPanels(sss, true).get(0);
                        nameProp.setProperty(stringProp);
                        long start = (Long) gs.getSubSection(Lares.SUB_VOCAL_FAT_START).getValue();
                        long end = (Long) gs.getSubSection(Lares.SUB_VOCAL_FAT_END).getValue();
                        lblStart.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblStart.text") + " " + start);
                        lblEnd.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblEnd.text") + " " + end);
                        // Duration is (end - start) * 4 / 8000 / 2 seconds, with the product in
                        // long arithmetic before the float division. Example: start 1000, end 9000
                        // gives 32000 / 8000 / 2 = 2 seconds.
                        float duration = (((end - start) * 4) / 8000f / 2f);
                        // The seconds are formatted with the default locale's number format.
                        NumberFormat nf = NumberFormat.getNumberInstance();
                        lblDuration.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblDuration.text") + " " + nf.format(duration) + NbBundle.getMessage(Messaggi.class, "SECONDS"));
                    } catch (MissingResourceException E) {
                        dummyNode.reload();
                    }

                }
            }
        }
    }

    /**
     * Read the voice messages area from Lares into the local message store
     */
    private void internalReadMessages() {
        // Default chunk value: 128 bytes of 0xFF. Chunks reported as default are not read from the
        // device.
        byte[] def = new byte[128];
        for (int i = 0; i < 128; i++) {
            def[i] = (byte) 0xFF;
        }
        ProgressHandle pgs = ProgressHandleFactory.createHandle(NbBundle.getMessage(Messaggi.class, "PARSINGFAT"));
        pgs.start();
        pgs.switchToIndeterminate();
        // The store is prefilled with 0x55 and then passed through clearUnusedMessagesSpace before
        // being split into chunks.
        _activeLares.fillMessageSpace((byte) 0x55);
        _activeLares.clearUnusedMessagesSpace();
        List<RawDataSection> list = new ArrayList<RawDataSection>();
        // 3145728 bytes split into 128-byte chunks give 24576 chunks.
        int fileLen = 3145728;
        for (int i = 0; i < fileLen / 128; i++) {
            // Chunk i copies store bytes i*128 to i*128+127, for example bytes 256 to 383 for i =
            // 2. The rewind moves back to position 0 so get reads the whole chunk.
            ByteBuffer bb = ByteBuffer.allocateDirect(128);
            bb.put(_activeLares.getMessageStore(), i * 128, 128);
            RawDataSection rds = new RawDataSection(128);
            rds.setSubIndex(0xFF);
            rds.setDefaultValue(def);

            byte[] chunk = new byte[128];
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);
            //dummy parent
            GeneralSection p = new GeneralSection(i, null, 21);
            p.setIndex(i);
            rds.setParent(p);
            list.add(rds);
            bb = null;
        }
        List<SectionNode> nodes = new ArrayList<SectionNode>();
        for (RawDataSection s : list) {
            // Only chunks that isDefault does not report as default become nodes, so the read
            // request covers just those.
            if (!s.isDefault()) {
                nodes.add(new SectionNode(s));
            }
        }
        Node[] data = nodes.toArray(new Node[0]);
        Lookup toProtocol = Lookups.fixed(data);
        // The synchronous read fills the sections behind these nodes; each chunk is then copied
        // back into the store at its own index.
        ConnectedSerialDevices.readDataSynch(_activeLares, toProtocol, false, false, null);
        for (Node node : data) {
            RawDataSection rds = node.getLookup().lookup(RawDataSection.class);
            insertDataInMessageStore(rds);
        }
        pgs.finish();

    }

    /**
     * Read the voice messages from Lares in a background thread
     */
    private void readMessages() {
        // Runs on its own thread so the long serial read does not block the caller.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
            	internalReadMessages();
            }
        });
        t.start();
    }

    /**
     * Writes the 128-byte value back at offset index*128; for example index 3 goes to bytes 384 to
     * 511. The value must be at least 128 bytes long.
     */
    private void insertDataInMessageStore(RawDataSection rds) {
        int index = rds.getParent().getIndex();
        System.arraycopy(rds.getValue(), 0, _activeLares.getMessageStore(), index * 128, 128);
    }

    /**
     * Send all locally stored voice messages to Lares
     */
    private void sendMessages() {
        // Works like internalReadMessages but writes: the store is split into the same 24576
        // chunks and only non-default chunks are sent.
        Thread t = new Thread(new Runnable()
        {
            @Override
            public void run() {
                byte[] def = new byte[128];
                for (int i = 0; i < 128; i++) {
                    def[i] = (byte) 0xFF;
                }
                ProgressHandle pgs = ProgressHandleFactory.createHandle(NbBundle.getMessage(Messaggi.class, "PARSINGFAT"));
                pgs.start();
                pgs.switchToIndeterminate();

                // No 0x55 prefill here: the store is sent as it stands after
                // clearUnusedMessagesSpace.
                _activeLares.clearUnusedMessagesSpace();
                List<RawDataSection> list = new ArrayList<RawDataSection>();
                int fileLen = 3145728;
                
            	for (int i = 0; i < fileLen / 128; i++) 
                {
                    ByteBuffer bb = ByteBuffer.allocateDirect(128);
                    bb.put(_activeLares.getMessageStore(), i * 128, 128);
                    RawDataSection rds = new RawDataSection(128);
                    rds.setSubIndex(0xFF);
                    rds.setDefaultValue(def);
                    byte[] chunk = new byte[128];
                    bb.rewind();
                    bb.get(chunk);
                    rds.setValue(chunk);
                    //dummy parent
                    GeneralSection p = new GeneralSection(i, null, 21);
                    rds.setParent(p);
                    list.add(rds);
                    bb = null;
                }

                List<SectionNode> nodes = new ArrayList<SectionNode>();
                for (RawDataSection s : list) {
                    if (!s.isDefault()) {
                        nodes.add(new SectionNode(s));
                    }
                }
                Node[] data = nodes.toArray(new Node[0]);
                Lookup toProtocol = Lookups.fixed(data);
                // The progress indicator ends before writeData, so it covers only building the
                // chunks.
                pgs.finish();
                ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, null);
            }
        });
        t.start();
    }

    /**
     * Private class which manages GUI settings into the main helper toolbar
     */
    private class DummyNode extends AbstractNode {

        /**
         * Capability objects created once and reassigned to the cookie set on every fire call.
         */
        private final DeletableImpl impl;
        private final AddableImpl addable;
        private final MultiCommunicationAbleImpl multiComm;
        private final ReloadAbleImpl reload;
        private final Messaggi _parent;

        public DummyNode(Messaggi theParent) {
            // A leaf with no children; it serves only to hold capabilities in the window lookup.
            super(Children.LEAF);
            _parent = theParent;
            impl = new DeletableImpl();
            addable = new AddableImpl();
            multiComm = new MultiCommunicationAbleImpl();
            reload = new ReloadAbleImpl();
        }

        public void reload() {
            reload.reload();
        }

        /**
         * CookieSet.assign replaces all instances of a class. Assigning Deletable with no instance
         * removes it, which disables delete when nothing is selected. The other capabilities are
         * reassigned every call, with a new DeviceCommunicationAble each time.
         */
        public void fire(boolean canDelete) {
            if (canDelete) {
                this.getCookieSet().assign(Deletable.class, impl);
            } else {
                this.getCookieSet().assign(Deletable.class);
            }
            this.getCookieSet().assign(Addable.class, addable);
            this.getCookieSet().assign(MultiCommunicationAble.class, multiComm);
            this.getCookieSet().assign(ReloadAble.class, reload);
            // The device itself serves as the programming wizard provider.
            this.getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
            this.getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {
                @Override
                public void ProgramDevice(boolean toFile) {
                    // Sends the device's full configuration with this window as parent, either to
                    // the device or to a file.
                    _activeLares.performSendAllAction(_parent, toFile);
                }

                @Override
                public void EnrollDevice() {
                    // Loads the device's full configuration with this window as parent.
                    _activeLares.performLoadAllAction(_parent, true);
                }
            });

        }

        private final class ReloadAbleImpl implements ReloadAble {

            @Override
            public void reload() {
                try {
                    // The GlobalRefresh goes to the window registered for this device id in
                    // MessaggiOpenAction._alreadyOpen. The first child of this window's manager is
                    // then selected, and the selection is fired on that window.
                    MessaggiOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
                    manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
                    MessaggiOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange(ExplorerManager.PROP_SELECTED_NODES, 0, manager.getSelectedNodes());
                } catch (Exception ex) {
                    // Any failure, such as an empty list or no registered window, leaves the empty
                    // state with delete disabled.
                    pnlContainer.setVisible(false);
                    lblEmpty.setText(NbBundle.getMessage(Messaggi.class, "Rubrica.lblEmpty.text"));
                    lblEmpty.setVisible(true);
                    fire(false);
                }
            }
        }

        //delete message action
        private class DeletableImpl implements Deletable {

            public DeletableImpl() {
            }

            @Override
            public void delete() {
                // Entries are not removed here: each selected entry only has its FAT end value
                // cleared, and the reload then rebuilds the filtered list.
                for (Node selectedNode : manager.getSelectedNodes()) {
                    GeneralSection toDelete = selectedNode.getLookup().lookup(GeneralSection.class);
                    toDelete.getSubSection(Lares.SUB_VOCAL_FAT_END).clear(); //clear the end value
                }
                reload.reload(); //this will refresh the list
            }
        }

        private final class AddableImpl implements Addable {

            public AddableImpl() {
            }

            @Override
            public void add() {
                // Deferred until the window system UI is ready.
                WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
                    @Override
                    public void run() {
                        LaresDragableSection newEntry = null;
                        try {
                            // A null entry is passed, and the list is reloaded only when the
                            // helper reports that an entry was added.
                            if (LaresHelper.addVocalMessageEntry(newEntry, _activeLares)) {
                                reload.reload();
                            }
                        } catch (Exception ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                });
            }
        }

        private final class MultiCommunicationAbleImpl implements MultiCommunicationAble {

            /**
             * Returns A followed by B; for lengths 3 and 5 the result has 8 nodes, with B starting
             * at index 3.
             */
            private Node[] concat(Node[] A, Node[] B) {
                Node[] C = new Node[A.length + B.length];
                System.arraycopy(A, 0, C, 0, A.length);
                System.arraycopy(B, 0, C, A.length, B.length);
                return C;
            }

            private MultiCommunicationAbleImpl() {
            }

            /**
             * Write to device implementation
             *
             * @param toFile if must be written to file
             */
            @Override
            public void WriteAllToDevice(boolean toFile) {
                // The data sent is the vocal FAT section nodes followed by the voice message
                // nodes.
                GeneralSectionGroup vocalFAT = _activeLares.getVocalFAT();
                Node[] vocalFATArr = new SectionChildren(vocalFAT).getNodes();
                Node[] data = concat(vocalFATArr, _activeLares.getVocalMessagesNodes(false));

                Lookup toProtocol = Lookups.fixed(data);
                if (toFile)
                {
                    try {
                        // To file: the protocol helper built over the same nodes writes them to
                        // the name FileChooser returns.
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    // To device: this window is added as a listener on the port's protocol helper,
                    // and the return value of that call is passed as the last argument; the
                    // INTERNAL_PROTOCOL_ACTION handler removes this listener.
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                }
                toProtocol = null;
                vocalFAT = null;
            }

            /**
             * Read from device implementation
             */
            @Override
            public void ReadAllFromDevice() {
                // Runs on a named background thread because the read and the chunk pass both
                // block.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The device is flagged as transferring messages for the whole run;
                            // the finally block clears the flag even when a step throws.
                            _activeLares.setReading_writing_messages(true);
                            GeneralSectionGroup vocalFAT = _activeLares.getVocalFAT();
                            Node[] vocalFATArr = new SectionChildren(vocalFAT).getNodes();
                            Node[] data = concat(vocalFATArr, _activeLares.getVocalMessagesNodes(true));
                            Lookup toProtocol = Lookups.fixed(data);
                            // Authentication is requested exactly when the port's protocol helper
                            // uses encryption.
                            boolean authenticate = ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().isUseEncryption();
                            ConnectedSerialDevices.readDataSynch(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent), authenticate);
                            
                            // After the FAT and message nodes, the raw message store is read chunk
                            // by chunk into the device's store.
                            internalReadMessages();
                            // Fired on this window itself, from true to false, so propertyChange
                            // releases the port and, since the new value is false, refreshes the
                            // list.
                            _parent.firePropertyChange(Messaggi.INTERNAL_PROTOCOL_ACTION, true, false);
                            toProtocol = null;
                            vocalFAT = null;
                        } finally {
                            _activeLares.setReading_writing_messages(false);
                        }
                    }
                });
                t.setName("VOICE MESSAGES UPLOADER");
                t.start();
            }
        }
    }

    /**
     * Transfer Handler class which manages the D&D import of voice messages into the list
     */
    private final class MessaggiTransferHandler extends TransferHandler {

        public MessaggiTransferHandler() {
            super();
        }

        @Override
        public boolean canImport(TransferHandler.TransferSupport support) {
            // Only transfers that offer the voice message data flavor are accepted.
            return support.isDataFlavorSupported(LaresDragableSection.DATA_FLAVOR_VOICE_MESSAGE);
        }

        @Override
        public boolean importData(TransferHandler.TransferSupport support) {

            try {
                LaresDragableSection newEntry = (LaresDragableSection) support.getTransferable().getTransferData(LaresDragableSection.DATA_FLAVOR_VOICE_MESSAGE);
                // If the helper rejects the entry, import ends without touching the list.
                if (!LaresHelper.addVocalMessageEntry(newEntry, _activeLares)) {
                    return false;
                }
                // On success the list root is rebuilt so the new entry appears.
                manager.setRootContext(new AbstractNode(Children.create(new FilteredVocalMessages(_activeLares), true)));
                manager.getRootContext().setDisplayName(NbBundle.getMessage(Messaggi.class, "MESSAGGI"));

            } catch (UnsupportedFlavorException | IOException | MissingResourceException ex) {
                // Flavor, I/O and missing bundle key errors are printed through Exceptions.
                Exceptions.printStackTrace(ex);
            }
            return false;
        }
    }
}
