/*
 * Shows the voice messages of one GSM device for one customer in a NetBeans window and exchanges
 * them with the device. The explorer manager feeds a list view; changing the selection fills a
 * detail panel with the description editor, start and end addresses and an estimated duration, and
 * the play action decodes that message's slice of the device message store. A leaf DummyNode in
 * the window's lookup publishes add, delete, reload, read and write capabilities, and delete is
 * offered only while something is selected. The window listens to its own property changes, so
 * firing "GlobalRefresh" on it rebuilds the list. Device reads first fetch the FAT; the protocol
 * helper's "ProtocolAction" event then triggers a block-by-block read of the message store.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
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
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoHelper;
import org.pelvabex.ksenia.gemino.GeminoNavigatorLookupHint;
import org.pelvabex.ksenia.gemino.nodes.FilteredVocalMessages;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.gemino.windows.wizards.voice.VocalMessageWizardAction;
import org.pelvabex.ksenia.globalpalette.GlobalPaletteContainer;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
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
import org.openide.explorer.view.ListView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.PropertySupport.Reflection;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.IOProvider;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 *
 * Top component used to manage voice messages
 * 
 */
public class Messaggi extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider, VetoableChangeListener {

    /**
     * Customer shown in the caption; replaced by propertyChange only when an "UpdateCustomer"
     * event carries the same customer ID.
     */
    private Customers _activeCust = null;
    /**
     * Device whose messages are shown; replaced only by an "UpdateDeviceProvider" event with the
     * same device ID, and read by nearly every method here, including the inner classes.
     */
    private GSMSections _activeGemino = null;
    /**
     * Backs the list view: its root holds the filtered vocal-message children and its selection
     * drives vetoableChange and the play action.
     */
    private ExplorerManager manager = new ExplorerManager();
    /**
     * Edits the description subsection of the selected message; vetoableChange sets its property
     * on each selection.
     */
    private PropertyPanel nameProp = new PropertyPanel();
    /**
     * One handler shared by the window and the list, so drops on either add a vocal message.
     */
    private TransferHandler th = new RubricaTransferHandler();
    private PaletteController pc;
    private Lookup dataLookup;
    /**
     * The window's lookup: the explorer selection and action map plus the palette, the capability
     * node, the save node, the device, the customer and a navigator hint.
     */
    private ProxyLookup theLookup;
    /**
     * Publishes the capability cookies; it must exist before vetoableChange or componentOpened
     * call fire or reload on it.
     */
    private DummyNode dummyNode;
    /**
     * Save node of the device's scene; section value changes mark it as needing a save.
     */
    private GlobalSaveNode saveNode;

    /** Creates new form Messaggi */
    public Messaggi(Customers c, GSMSections g) {
        // The fields are set before initComponents and resetCaptions because the caption reads the
        // device and customer names.
        _activeCust = c;
        _activeGemino = g;
        initComponents();
        // The window listens to itself, so its own "GlobalRefresh" and "selectedNodes" events come
        // back into propertyChange.
        addPropertyChangeListener(this);

        resetCaptions(c, g);
        ActionMap map = this.getActionMap();

        Node root = new AbstractNode(new GlobalPaletteContainer());
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());
        dummyNode = new DummyNode(this);
        // The device holds the listener only weakly, so an open device does not keep a closed
        // window alive.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        saveNode = g.getScene().getGlobalSaveNode();
        // Exposes the selected nodes' lookups and this window's action map to global actions.
        dataLookup = ExplorerUtils.createLookup(manager, map);
        theLookup = new ProxyLookup(dataLookup, Lookups.fixed(pc), Lookups.fixed(dummyNode), Lookups.fixed(saveNode), Lookups.singleton(_activeGemino), Lookups.singleton(_activeCust), Lookups.singleton(new GeminoNavigatorLookupHint(_activeGemino)));
        associateLookup(theLookup);
        manager.addPropertyChangeListener(this);
        manager.addVetoableChangeListener(this);
        // Children are created asynchronously, so the list can still be empty right after this
        // call.
        manager.setRootContext(new AbstractNode(Children.create(new FilteredVocalMessages(g), true)));
        manager.getRootContext().setDisplayName("Messaggi");
        // Must follow initComponents, which creates pnlName; the generated layout of that panel is
        // replaced here.
        addPropertyPanelToForm(nameProp, pnlName);
        setTransferHandler(th);
        // Turns off the list view's own drop support so that drops go through the shared transfer
        // handler set on the next line.
        listRubrica.setDropTarget(false);
        listRubrica.setTransferHandler(th);
        // Also needs initComponents first, because the play button goes into pnlPlayMessage.
        fillActions();
        // The send, read and debug buttons are built by the form but hidden, so their handlers are
        // reached only through code paths that call sendMessages or readMessages directly.
        jButton1.setVisible(false);
        jButton2.setVisible(false);
        btnDebug.setVisible(false);
    }
    /**
     * Plays the first selected message; created in fillActions and shown through playButton.
     */
    private Action PlayMessage;
    private JButton playButton;

    /**
     * Builds the play action, sets its icons, name and tooltip from the bundle, and puts its
     * button into pnlPlayMessage.
     */
    private void fillActions() {
        PlayMessage = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                // Only the first selected node is played, even when several are selected.
                Node sel = manager.getSelectedNodes()[0];
                if (sel != null) {
                    VocalMessageSection vms = sel.getLookup().lookup(VocalMessageSection.class);
                    // FAT addresses are stored as Long subsection values and narrowed to int for
                    // array indexing and copying.
                    int startAddress = ((Long) vms.getSubSection(GSMSections.SUB_VOCAL_FAT_START).getValue()).intValue();
                    int endAddress = ((Long) vms.getSubSection(GSMSections.SUB_VOCAL_FAT_END).getValue()).intValue();
                    int msgLen = endAddress - startAddress;
                    byte[] data = new byte[msgLen];
                    // The FAT end is exclusive (start plus length): the byte range [start, end)
                    // is copied out of the device message store; for example start 1000 and end
                    // 2000 give a 1000-byte slice. The slice is then decompressed before it is
                    // played.
                    System.arraycopy(_activeGemino.getMessageStore(), startAddress, data, 0, msgLen);
                    // The decompressed bytes are read as 16-bit samples, so the frame count below
                    // is half their length.
                    data = SoundFileChildFactory.decompressAudio(data);
                    ByteArrayInputStream bais = new ByteArrayInputStream(data);
                    // 8000 Hz, 16-bit, mono, signed, little-endian PCM.
                    AudioFormat af = new AudioFormat(8000f, 16, 1, true, false);
                    // Frame length is counted in 2-byte frames: for example 16000 decompressed
                    // bytes give 8000 frames, one second at 8000 Hz.
                    AudioInputStream ais = new AudioInputStream(bais, af, data.length / 2);
                    try {
                        SoundUtilities.PlayAudio(ais);
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    } catch (UnsupportedAudioFileException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            }
        };
        // Small and large icons, plus an icon resource path, let toolbars and menus pick their own
        // size.
        PlayMessage.putValue(Action.SMALL_ICON, KseniaGraphicProvider.getDefault().loadIcon("play24.png"));
        PlayMessage.putValue("SwingLargeIconKey", KseniaGraphicProvider.getDefault().loadIcon("play.png"));
        PlayMessage.putValue("iconBase", KseniaGraphicProvider.getDefault().iconResource("play.png"));
        PlayMessage.putValue(Action.NAME, NbBundle.getMessage(Messaggi.class, "BTN_Play"));
        PlayMessage.putValue(Action.SHORT_DESCRIPTION, NbBundle.getMessage(Messaggi.class, "TTP_Play"));
        playButton = new JButton(PlayMessage);
        addRibbonButtonToForm(playButton, pnlPlayMessage);
    }

    /**
     * Replaces the container's layout with one that stretches the button to fill it both ways,
     * preferring 91 pixels.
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
     * Same idea for a property panel: fills the container horizontally (preferred 450) and
     * vertically (preferred 25).
     */
    private void addPropertyPanelToForm(PropertyPanel pp, JPanel container) {
        GroupLayout pnlContainerLayout = new GroupLayout(container);
        container.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
                pnlContainerLayout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addComponent(pp, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE));
        pnlContainerLayout.setVerticalGroup(
                pnlContainerLayout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addComponent(pp, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE));
    }

    /**
     * Also stores the passed customer and device, so calling it with the current fields just
     * refreshes the title text.
     */
    private void resetCaptions(Customers c, GSMSections g) {
        _activeCust = c;
        _activeGemino = g;
        // Title comes from the bundle pattern with the device name and "customer name [customer
        // code]".
        setName(NbBundle.getMessage(Messaggi.class, "CTL_VoiceMessages_SingleDevice", _activeGemino.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Form-built layout: list on the left, detail panel, empty-list label and the hidden
        // buttons on the right.
        pnlContainer = new JPanel();
        lblName = new JLabel();
        pnlName = new JPanel();
        jPanel1 = new JPanel();
        lblStart = new JLabel();
        lblEnd = new JLabel();
        lblDuration = new JLabel();
        pnlPlayMessage = new JPanel();
        listRubrica = new ListView();
        lblEmpty = new JLabel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        btnDebug = new JButton();

        FormListener formListener = new FormListener();

        pnlContainer.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Messaggi.class, "Messaggi.pnlContainer.border.title"))); // NOI18N

        lblName.setHorizontalAlignment(SwingConstants.TRAILING);
        lblName.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblName.text")); // NOI18N

        pnlName.setBackground(new Color(255, 255, 102));

        GroupLayout pnlNameLayout = new GroupLayout(pnlName);
        pnlName.setLayout(pnlNameLayout);
        pnlNameLayout.setHorizontalGroup(
            pnlNameLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 199, Short.MAX_VALUE)
        );
        pnlNameLayout.setVerticalGroup(
            pnlNameLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 23, Short.MAX_VALUE)
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Messaggi.class, "Messaggi.jPanel1.border.title"))); // NOI18N

        lblStart.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblStart.text")); // NOI18N

        lblEnd.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblEnd.text")); // NOI18N

        lblDuration.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblDuration.text")); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lblEnd, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
                    .addComponent(lblStart, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
                    .addComponent(lblDuration, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(lblStart)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(lblEnd)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(lblDuration))
        );

        pnlPlayMessage.setMaximumSize(new Dimension(87, 91));
        pnlPlayMessage.setMinimumSize(new Dimension(87, 91));

        GroupLayout pnlPlayMessageLayout = new GroupLayout(pnlPlayMessage);
        pnlPlayMessage.setLayout(pnlPlayMessageLayout);
        pnlPlayMessageLayout.setHorizontalGroup(
            pnlPlayMessageLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 91, Short.MAX_VALUE)
        );
        pnlPlayMessageLayout.setVerticalGroup(
            pnlPlayMessageLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 91, Short.MAX_VALUE)
        );

        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, pnlContainerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlContainerLayout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(lblName, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pnlPlayMessage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pnlContainerLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(pnlName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlContainerLayout.createSequentialGroup()
                .addGroup(pnlContainerLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lblName)
                    .addComponent(pnlName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pnlContainerLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(pnlPlayMessage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                )
        );

        listRubrica.setAlignmentY(1.0F);

        lblEmpty.setFont(lblEmpty.getFont().deriveFont(lblEmpty.getFont().getStyle() | Font.BOLD));
        lblEmpty.setHorizontalAlignment(SwingConstants.CENTER);
        lblEmpty.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblEmpty.text")); // NOI18N

        jButton1.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.jButton1.text")); // NOI18N
        jButton1.addActionListener(formListener);

        jButton2.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.jButton2.text")); // NOI18N
        jButton2.addActionListener(formListener);

        btnDebug.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.btnDebug.text")); // NOI18N
        btnDebug.addActionListener(formListener);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(listRubrica, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(btnDebug)
                    .addComponent(jButton2, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE)
                    .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE)
                    .addComponent(lblEmpty, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE)
                    .addComponent(pnlContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(pnlContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(35, 35, 35)
                        .addComponent(lblEmpty)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(btnDebug))
                    .addComponent(listRubrica, GroupLayout.DEFAULT_SIZE, 521, Short.MAX_VALUE))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hidden button that writes the message store blocks to the device.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        sendMessages();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Hidden button that reads the message store blocks from the device.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        readMessages();
    }//GEN-LAST:event_jButton2ActionPerformed

    private void btnDebugActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDebugActionPerformed
    }//GEN-LAST:event_btnDebugActionPerformed

    /**
     * Dispatches on the event name; several names can arrive from different sources, and each
     * branch is checked in turn, so one event never runs more than one branch.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Only an update for the customer already shown is accepted, compared by ID, so events for
        // other customers' windows are ignored.
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = ((Customers) evt.getNewValue());
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            if (vecchio == nuovo) {
                _activeCust = ((Customers) evt.getNewValue());
            }
        }
        // Rebuilds the title from the current customer and device, picking up an updated name or
        // code.
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeGemino);
        }
        // Same ID check for the device, so this window keeps following only its own device.
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            GSMSections confronto = ((GSMSections) evt.getNewValue());
            int vecchio = _activeGemino.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) {
                _activeGemino = ((GSMSections) evt.getNewValue());
            }
        }
        // Rebuilds the root with fresh children, so list contents follow the device's current
        // sections; componentActivated fires this on every activation.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            manager.setRootContext(new AbstractNode(Children.create(new FilteredVocalMessages(_activeGemino), true)));
            manager.getRootContext().setDisplayName("Messaggi");
        }
        // Arrives after a FAT read or write that registered this window on the protocol helper;
        // the window detaches first so that it handles the event once, then reads the message
        // store blocks.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            try {
                // Any failure in this branch, including a missing serial wrapper, is reported to
                // the "PropertyChange" output tab and not rethrown.
                ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().removePropertyChangeListener(this);
                readMessages();
                // A false value also refreshes the list and reselects the first entry; the cast
                // expects a Boolean new value.
                if (!(Boolean) evt.getNewValue()) {
                    firePropertyChange("GlobalRefresh", 0, 1);
                    dummyNode.reload();
                }
            } catch (Exception e) {
                IOProvider.getDefault().getIO("PropertyChange", false).getErr().println("Exception on \"Messaggi\"");
                IOProvider.getDefault().getIO("PropertyChange", false).getErr().close();
            }
        }
        // Any section or subsection edit marks the device's save node as dirty.
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            saveNode.fire(true);
        }
    }

    /**
     * Runs on a new thread so the serial read does not block the UI; returns at once.
     */
    private void readMessages() {
        Thread t = new Thread(new Runnable() {

            public void run() {
                try {
                    // Flags the device as busy with messages; the finally block always clears it,
                    // even when a step throws.
                    _activeGemino.setReading_writing_messages(true);
                    // All-0xFF template used as each block's default value; only blocks that
                    // differ from it are read from the device.
                    byte[] def = new byte[128];
                    for (int i = 0; i < 128; i++) {
                        def[i] = (byte) 0xFF;
                    }
                    ProgressHandle pgs = ProgressHandleFactory.createHandle("Parsing FAT");
                    pgs.start();
                    pgs.switchToIndeterminate();
                    // Prepares the store through fillMessageSpace and clearUnusedMessagesSpace
                    // before it is split into blocks.
                    _activeGemino.fillMessageSpace((byte) 0x55);
                    _activeGemino.clearUnusedMessagesSpace();
                    List<RawDataSection> list = new ArrayList<RawDataSection>();
                    RawDataSection rds;
                    // The store is treated as 0x300000 bytes, 24576 blocks of 128 bytes; block i
                    // covers bytes i*128 to i*128+127, so block 2 is bytes 256 to 383, and a
                    // shorter store makes the copy throw.
                    int fileLen = 0x300000;
                    for (int i = 0; i < fileLen / 128; i++) {
                        ByteBuffer bb = ByteBuffer.allocateDirect(128);
                        bb.put(_activeGemino.getMessageStore(), i * 128, 128);
                        rds = new RawDataSection(128);
                        rds.setSubIndex(255);
                        rds.setDefaultValue(def);
                        byte[] chunk = new byte[128];
                        // Rewinding after put lets get copy the same 128 bytes into a fresh array,
                        // so the section owns its copy, not a view of the store.
                        bb.rewind();
                        bb.get(chunk);
                        rds.setValue(chunk);
                        // The block number is stored as the parent's index;
                        // insertDataInMessageStore later uses it to find where to write the block
                        // back.
                        GeneralSection p = new GeneralSection(i, null, 0x15);
                        p.setIndex(i);
                        rds.setParent(p);
                        list.add(rds);
                        bb = null;
                    }
                    List<SectionNode> nodes = new ArrayList<SectionNode>();
                    // Skips blocks that isDefault reports as equal to the all-0xFF default, so
                    // only non-default blocks go on the wire.
                    for (RawDataSection s : list) {
                        if (!s.isDefault()) {
                            nodes.add(new SectionNode(s));
                        }
                    }
                    Node[] data = nodes.toArray(new Node[0]);
                    Lookup toProtocol = Lookups.fixed((Object[]) data);
                    // Synchronous read on this worker thread; the nodes' sections hold the device
                    // data once it returns.
                    ConnectedSerialDevices.readDataSynch(_activeGemino, toProtocol, false, false, null);
                    // Writes each read block back into the message store at its own block offset.
                    for (int i = 0; i < data.length; i++) {
                        rds = data[i].getLookup().lookup(RawDataSection.class);
                        insertDataInMessageStore(rds);
                    }
                    pgs.finish();
                    try {
                        // Refreshes the window registered for this device; any failure here, such
                        // as no window registered, is ignored.
                        MessaggiOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
                    } catch (Exception e) {
                    }
                } finally {
                    _activeGemino.setReading_writing_messages(false);
                }
            }
        });
        t.start();
    }

    /**
     * The window is never saved and restored across sessions.
     */
    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentActivated() {
        super.componentActivated();
        // Goes to this window's own propertyChange, which rebuilds the list each time the window
        // is activated.
        firePropertyChange("GlobalRefresh", 0, 1);
    }

    /**
     * Undoes componentOpened: stops wizard events, detaches the customer manager window and drops
     * this window from the per-device registry.
     */
    @Override
    protected void componentClosed() {
        VocalMessageWizardAction.getDefault().removePropertyChangeListener(this);
        // The customer manager window is looked up by the device ID, the same key used when it was
        // added.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        MessaggiOpenAction._alreadyOpen.remove(_activeGemino.getData().getIdDevices());
    }

    /**
     * Registers for wizard events and lets the customer manager window for this device hear this
     * window's events, then selects the first message.
     */
    @Override
    protected void componentOpened() {
        VocalMessageWizardAction.getDefault().addPropertyChangeListener(this);
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        try {
            // The selection change goes through vetoableChange, which fills the detail panel.
            manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
            firePropertyChange("selectedNodes", 0, manager.getSelectedNodes());
        } catch (Exception ex) {
            // Any exception while selecting the first child is handled as an empty list: no delete
            // cookie, details hidden, empty label shown.
            dummyNode.fire(false);
            pnlContainer.setVisible(false);
            lblEmpty.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblEmpty.text"));
            lblEmpty.setVisible(true);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnDebug;
    private JButton jButton1;
    private JButton jButton2;
    private JPanel jPanel1;
    private JLabel lblDuration;
    private JLabel lblEmpty;
    private JLabel lblEnd;
    private JLabel lblName;
    private JLabel lblStart;
    private ListView listRubrica;
    private JPanel pnlContainer;
    private JPanel pnlName;
    private JPanel pnlPlayMessage;
    // End of variables declaration//GEN-END:variables

    public ExplorerManager getExplorerManager() {
        return manager;
    }

    /**
     * Delete capability published by DummyNode only while a selection exists.
     */
    private class DeletableImpl implements Deletable {

        /**
         * Clears the FAT end subsection of every selected section, then reloads so the list is
         * rebuilt and the first entry reselected.
         */
        public void delete() {
            for (int i = 0; i < manager.getSelectedNodes().length; i++) {
                GeneralSection toDelete = manager.getSelectedNodes()[i].getLookup().lookup(GeneralSection.class);
                toDelete.getSubSection(GSMSections.SUB_VOCAL_FAT_END).clear();
            }
            dummyNode.reload.reload();
        }
    }

    /**
     * Never vetoes; it is used only to follow selection changes and update the detail panel and
     * capability cookies.
     */
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        if (ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName())) {
            // Empty selection hides the details and removes the delete cookie; any other selection
            // shows the details of its first node.
            if (((Node[]) evt.getNewValue()).length == 0) {
                dummyNode.fire(false);
                pnlContainer.setVisible(false);
                lblEmpty.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblEmpty.text"));
                lblEmpty.setVisible(true);
            } else {
                dummyNode.fire(true);
                pnlContainer.setVisible(true);
                lblEmpty.setVisible(false);
                // The first selected node must carry a GeneralSection with description, start and
                // end subsections; otherwise the catch below reloads the window.
                GeneralSection gs = ((Node[]) evt.getNewValue())[0].getLookup().lookup(GeneralSection.class);
                try {
                    // Reflection supplies the first property panel built for the description,
                    // which the name editor then shows.
                    StringSubSection sss = (StringSubSection) gs.getSubSection(GSMSections.SUB_VOCAL_FAT_DESCRIPTION);
                    Reflection stringProp = SectionPropertiesParser.getPropertyPanels(sss, true).get(0);
                    nameProp.setProperty(stringProp);
                    long start = (Long) gs.getSubSection(GSMSections.SUB_VOCAL_FAT_START).getValue();
                    long end = (Long) gs.getSubSection(GSMSections.SUB_VOCAL_FAT_END).getValue();
                    lblStart.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblStart.text") + " " + start);
                    lblEnd.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblEnd.text") + " " + end);
                    // Estimates the duration on the assumption of 4 compressed bits per sample at
                    // 8000 samples per second. For example, end - start = 8000 gives 8000*4/8000/2
                    // = 2 sec. The difference is computed with long arithmetic before the float
                    // division.
                    float duration = (end - start) * 4 / 8000f / 2f;
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    lblDuration.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblDuration.text") + " " + nf.format(duration) + " sec.");
                } catch (Exception e) {
                    // A failure while filling the details falls back to rebuilding the list and
                    // reselecting the first entry.
                    dummyNode.reload();
                }
            }

        }
    }

    /**
     * Copies one 128-byte block back into the message store at index*128; for example index 3
     * lands at bytes 384 to 511.
     */
    private void insertDataInMessageStore(RawDataSection rds) {
        // The index comes from the parent section set in readMessages, so a block is written back
        // to the place it came from.
        int index = rds.getParent().getIndex();
        byte[] val = rds.getValue();
        System.arraycopy(val, 0, _activeGemino.getMessageStore(), index * 128, 128);
    }

    /**
     * Writes the non-default message store blocks to the device on a new thread; unlike
     * readMessages it does not set the busy flag or call fillMessageSpace first.
     */
    private void sendMessages() {
        Thread t = new Thread(new Runnable() {

            public void run() {
                byte[] def = new byte[128];
                for (int i = 0; i < 128; i++) {
                    def[i] = (byte) 0xFF;
                }
                ProgressHandle pgs = ProgressHandleFactory.createHandle("Parsing FAT");
                pgs.start();
                pgs.switchToIndeterminate();
                // Prepares the store before it is sliced, as in readMessages.
                _activeGemino.clearUnusedMessagesSpace();
                List<RawDataSection> list = new ArrayList<RawDataSection>();
                RawDataSection rds;
                int fileLen = 0x300000;
                // Same 24576 blocks of 128 bytes as readMessages, each with the all-0xFF default.
                for (int i = 0; i < fileLen / 128; i++) {
                    ByteBuffer bb = ByteBuffer.allocateDirect(128);
                    bb.put(_activeGemino.getMessageStore(), i * 128, 128);
                    rds = new RawDataSection(128);
                    rds.setSubIndex(255);
                    rds.setDefaultValue(def);
                    byte[] chunk = new byte[128];
                    bb.rewind();
                    bb.get(chunk);
                    rds.setValue(chunk);
                    GeneralSection p = new GeneralSection(i, null, 0x15);
                    rds.setParent(p);
                    list.add(rds);
                    bb = null;
                }
                // Only blocks that differ from the default are sent.
                List<SectionNode> nodes = new ArrayList<SectionNode>();
                for (RawDataSection s : list) {
                    if (!s.isDefault()) {
                        nodes.add(new SectionNode(s));
                    }
                }
                Node[] data = nodes.toArray(new Node[0]);
                Lookup toProtocol = Lookups.fixed((Object[]) data);
                // The progress bar covers only the slicing, not the transfer that follows.
                pgs.finish();
                // Unlike the FAT paths in MultiCommunicationAbleImpl, no listener is registered
                // here, so no "ProtocolAction" read follows this write.
                ConnectedSerialDevices.writeData(_activeGemino, toProtocol, false, false, -1, 0, null);
            }
        });
        t.start();
    }

    /*
     * Dummy class to render the deletion function available only when a node
     * is present
     */
    private class DummyNode extends AbstractNode {

        /**
         * Capability objects are made once per node; fire decides which of them are published as
         * cookies.
         */
        private DeletableImpl impl;
        private AddableImpl addable;
        private MultiCommunicationAbleImpl multiComm;
        private ReloadAbleImpl reload;
        private Messaggi _parent;

        /**
         * A leaf node that exists only to carry cookies in the window's lookup.
         */
        public DummyNode(Messaggi theParent) {
            super(Children.LEAF);
            _parent = theParent;
            this.impl = new DeletableImpl();
            this.addable = new AddableImpl();
            this.multiComm = new MultiCommunicationAbleImpl();
            this.reload = new ReloadAbleImpl();
        }

        /**
         * Delegates to ReloadAbleImpl, which rebuilds the list and reselects the first entry.
         */
        public void reload() {
            this.reload.reload();
        }

        /**
         * Publishes the cookies for the current state; only the Deletable cookie depends on the
         * flag, and the others are assigned on every call.
         */
        public void fire(boolean canDelete) {
            if (canDelete) {
                getCookieSet().assign(Deletable.class, this.impl);
            } else {
                // Assigning an empty array removes the Deletable cookie, so delete actions turn
                // off.
                getCookieSet().assign(Deletable.class, new Deletable[0]);
            }
            // Add, multi-read/write, reload and wizard capabilities stay available whether or not
            // a node is selected.
            getCookieSet().assign(Addable.class, this.addable);
            getCookieSet().assign(MultiCommunicationAble.class, this.multiComm);
            getCookieSet().assign(ReloadAble.class, this.reload);
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeGemino);
            // Full program and enroll go through the device's send-all and load-all actions, with
            // this window as the owner; enroll always passes true.
            getCookieSet().assign(
                    DeviceCommunicationAble.class,
                    new DeviceCommunicationAble() {

                        public void ProgramDevice(boolean toFile) {
                            _activeGemino.performSendAllAction(DummyNode.this._parent, toFile);
                        }

                        public void EnrollDevice() {
                            _activeGemino.performLoadAllAction(DummyNode.this._parent, true);
                        }
                    });
        }

        /**
         * Reloads through the window registered for this device, so the refresh and reselection
         * hit whichever window the registry holds.
         */
        private final class ReloadAbleImpl implements ReloadAble {

            ReloadAbleImpl() {
            }

            /**
             * Rebuilds the list, selects its first node and fires "selectedNodes" so listeners see
             * the new selection.
             */
            public void reload() {
                try {
                    // The "GlobalRefresh" event goes through propertyChange, which sets a new root
                    // context before the first child is chosen.
                    MessaggiOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
                    manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
                    MessaggiOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()).firePropertyChange("selectedNodes", 0, manager.getSelectedNodes());
                } catch (Exception ex) {
                    // On any failure, for example no children, the window shows the empty label
                    // and removes the delete cookie.
                    pnlContainer.setVisible(false);
                    lblEmpty.setText(NbBundle.getMessage(Messaggi.class, "Messaggi.lblEmpty.text"));
                    lblEmpty.setVisible(true);
                    fire(false);
                }
            }
        }

        /**
         * Add capability: runs the entry creation once the UI is ready.
         */
        private final class AddableImpl implements Addable {

            AddableImpl() {
            }

            /**
             * Runs deferred on the window system's UI-ready hook, not in the caller's stack.
             */
            public void add() {
                WindowManager.getDefault().invokeWhenUIReady(
                        new Runnable() {

                            public void run() {
                                // GeminoHelper.addVocalMessageEntry is called with a null entry
                                // here, unlike the drop path that passes the dragged section.
                                VocalMessageSection newEntry = null;
                                try {
                                    // The list is rebuilt and reselected only when the helper
                                    // reports that an entry was added.
                                    if (GeminoHelper.addVocalMessageEntry(newEntry, _activeGemino)) {
                                        reload.reload();
                                    }
                                } catch (Exception ex) {
                                    Exceptions.printStackTrace(ex);
                                }
                            }
                        });
            }
        }

        /**
         * Read and write of the whole FAT plus messages; device transfers register the window so
         * the follow-up message block read runs on "ProtocolAction".
         */
        private final class MultiCommunicationAbleImpl implements MultiCommunicationAble {

            MultiCommunicationAbleImpl() {
            }

            /**
             * Returns a new array with A's nodes followed by B's; for example 3 and 2 nodes give
             * 5, with B's nodes at indexes 3 and 4.
             */
            private Node[] concat(Node[] A, Node[] B) {
                Node[] C = new Node[A.length + B.length];
                System.arraycopy(A, 0, C, 0, A.length);
                System.arraycopy(B, 0, C, A.length, B.length);
                return C;
            }

            /**
             * Sends the FAT nodes first, then the vocal message nodes, either to a file or to the
             * device.
             */
            public void WriteAllToDevice(boolean toFile) {
                GeneralSectionGroup vocalFAT = _activeGemino.getVocalFAT();
                Node[] vocalFATArr = new SectionChildren(vocalFAT).getNodes();
                // The false argument is passed to getVocalMessagesNodes as given and not
                // interpreted here.
                Node[] data = concat(vocalFATArr, _activeGemino.getVocalMessagesNodes(false));
                Lookup toProtocol = Lookups.fixed((Object[]) data);
                // To a file, the protocol helper writes the data to the name chosen in
                // FileChooser; IO errors are printed, not rethrown.
                if (toFile) {
                    try {
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    // The window is registered on the protocol helper before the write, so its
                    // "ProtocolAction" handler later reads the message store blocks and
                    // unregisters.
                    ConnectedSerialDevices.writeData(_activeGemino, toProtocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(DummyNode.this._parent));
                }
                toProtocol = null;
                vocalFAT = null;

            }

            /**
             * Reads only the FAT nodes; the message store blocks follow through readMessages when
             * the protocol helper fires "ProtocolAction" to this window.
             */
            public void ReadAllFromDevice() {
                GeneralSectionGroup vocalFAT = _activeGemino.getVocalFAT();
                Node[] vocalFATArr = new SectionChildren(vocalFAT).getNodes();
                // The lookup holds just the FAT nodes for the protocol to fill.
                Lookup toProtocol = Lookups.fixed((Object[]) vocalFATArr);
                ConnectedSerialDevices.readData(_activeGemino, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(DummyNode.this._parent));
                toProtocol = null;
                vocalFAT = null;

            }
        }
    }

    /**
     * Accepts dropped vocal message sections onto the window or the list and adds them to the
     * device.
     */
    private final class RubricaTransferHandler extends TransferHandler {

        RubricaTransferHandler() {
        }

        /**
         * Only transfers that offer the VocalMessageSection data flavor are accepted.
         */
        @Override
        public boolean canImport(TransferHandler.TransferSupport support) {
            return (support.isDataFlavorSupported(VocalMessageSection.DATA_FLAVOR));
        }

        /**
         * Adds the dropped section through GeminoHelper and rebuilds the list when the helper
         * accepts it; errors are printed.
         */
        @Override
        public boolean importData(TransferHandler.TransferSupport support) {
            try {
                VocalMessageSection newEntry = (VocalMessageSection) support.getTransferable().getTransferData(VocalMessageSection.DATA_FLAVOR);
                // A rejected entry leaves the list as it was.
                if (!GeminoHelper.addVocalMessageEntry(newEntry, _activeGemino)) {
                    return false;
                }
                // A new root with fresh children makes the added message appear.
                manager.setRootContext(new AbstractNode(Children.create(new FilteredVocalMessages(_activeGemino), true)));
                manager.getRootContext().setDisplayName("Messaggi");
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
            return false;
        }
    }
    // Code for dispatching events from components to event handlers.

    private class FormListener implements ActionListener {

        /**
         * Routes the form's button events to their handlers.
         */
        FormListener() {
        }

        /**
         * Dispatches by event source; events from other components are ignored.
         */
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == jButton1) {
                Messaggi.this.jButton1ActionPerformed(evt);
            } else if (evt.getSource() == jButton2) {
                Messaggi.this.jButton2ActionPerformed(evt);
            } else if (evt.getSource() == btnDebug) {
                Messaggi.this.btnDebugActionPerformed(evt);
            }
        }
    }
}
