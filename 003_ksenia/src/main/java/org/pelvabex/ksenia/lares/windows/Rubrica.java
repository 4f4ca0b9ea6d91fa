/*
 * Edits one device's phonebook in a NetBeans window: a ListView on the left shows the entry nodes
 * built by FilteredRubrica from the Lares, and selecting one rebuilds the right-hand panel with
 * editors for that entry. Selection changes pass through vetoableChange, which rejects
 * multi-selection and schedules the panel rebuild on the event thread. A private DummyNode placed
 * in the window lookup carries delete, add, reload and read/write cookies that act on the selected
 * entry or the whole phonebook, reaching the device through ConnectedSerialDevices or
 * ProtocolHelper. Named property events, some fired by the window on itself, drive tree refreshes,
 * caption updates and the dirty state of the global save node.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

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
import org.pelvabex.ksenia.lares.actions.RubricaOpenAction;
import org.pelvabex.ksenia.lares.events.editor.EventsDetailsTopComponent;
import org.pelvabex.ksenia.lares.events.editor.PhonebookEventsPanel;
import org.pelvabex.ksenia.lares.nodes.FilteredRubrica;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.windows.wizards.phonebook.NewPhonebookEntryVisualPanel1;
import org.pelvabex.ksenia.lares.windows.wizards.phonebook.NewReceiverVisualPanel;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.spi.palette.PaletteController;
import org.netbeans.spi.palette.PaletteFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.propertysheet.PropertyPanel;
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
import org.openide.windows.WindowManager;

/**
 * Listens to itself, the Lares, the explorer manager and protocol helpers through the single
 * propertyChange method, so the event name, not its source, decides what happens.
 */
public class Rubrica extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider, VetoableChangeListener, ItemListener, DocumentListener, ActionListener {

    /**
     * Customer and device shown by this window; propertyChange swaps in a newer object only when
     * the event's ID matches the current one, so updates for other customers or devices are
     * ignored.
     */
    private Customers _activeCust = null;
    private Lares _activeLares = null;
    /**
     * Holds the phonebook node tree and the single selected entry; the ListView, the selection
     * lookup and every cookie that acts on "the selected entry" read it.
     */
    private ExplorerManager manager = new ExplorerManager();
    /**
     * One handler instance is installed on both the window and the list, so a drop anywhere in the
     * component reaches importData.
     */
    private TransferHandler th = new RubricaTransferHandler();
    /**
     * Palette controller of this window
     */
    private PaletteController pc;
    /**
     * Lookup over the explorer manager's selection
     */
    private Lookup dataLookup;
    /**
     * Window lookup: the selection lookup merged with the dummy node, palette, save node, device,
     * customer and navigator hint, so actions and other windows find all of them through this one
     * window.
     */
    private ProxyLookup theLookup;
    private DummyNode dummyNode;
    /**
     * Taken from the device's scene; fire(true) on it after section value events marks unsaved
     * changes.
     */
    private GlobalSaveNode saveNode;
    /**
     * Option checkboxes; actionPerformed maps them onto bits of the entry's options subsection:
     * SMS bit 0, voice bit 1, CID bit 2, the PSTN/GSM pair bit 4, caller bit 5.
     */
    private JCheckBox cbCID;
    private JCheckBox cbCaller;
    private JCheckBox cbGSM;
    private JCheckBox cbPSTN;
    private JCheckBox cbSMS;
    private JCheckBox cbVoice;
    private JPanel gbOpzioni;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JLabel lblEmail;
    private JLabel lblEmpty;
    private JLabel lblMessage;
    private JLabel lblName;
    private JLabel lblNumber;
    private ListView listRubrica;
    private JPanel pnlContainer;
    /**
     * Holds up to four hex digits, enforced by its key listener; while CID is checked its text is
     * stored in front of the name in the name subsection.
     */
    private JTextField tfCode;
    private JTextField tfEmail;
    private JTextField tfName;
    private JTextField tfNumber;

    /**
     * Order matters: initComponents creates the widgets that resetCaptions and the key listeners
     * use, and the explorer listeners are attached before the root is set and the first node
     * selected, so that first selection already goes through vetoableChange and builds the detail
     * panel.
     */
    public Rubrica(final Customers customer, final Lares lares) {
        _activeCust = customer;
        _activeLares = lares;

        initComponents();



        // The window listens to itself so that events it fires, such as GlobalRefresh from
        // componentActivated or the protocol handler, come back into propertyChange.
        addPropertyChangeListener(this);
        resetCaptions(customer, lares);


        ActionMap map = this.getActionMap();

        // Initialize palette:
        Node root = new AbstractNode(new GlobalPaletteContainer());
        // The palette root wraps a GlobalPaletteContainer and GenericPaletteAction supplies the
        // palette actions; the controller is exposed through the window lookup built below.
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());

        dummyNode = new DummyNode(this);
        // A weak listener lets the Lares notify this window without the Lares keeping the window
        // reachable after it is closed.
        lares.addPropertyChangeListener(WeakListeners.propertyChange(this, lares));

        saveNode = lares.getScene().getGlobalSaveNode();

        // Turns the manager's selected nodes into a lookup and binds the window's action map to
        // it; CommunicationAbleImpl sends this same lookup for single-entry transfers.
        dataLookup = ExplorerUtils.createLookup(manager, map);

        theLookup = new ProxyLookup(dataLookup, Lookups.fixed(dummyNode), Lookups.fixed(pc), Lookups.fixed(saveNode), Lookups.singleton(_activeLares), Lookups.singleton(_activeCust), Lookups.singleton(new LaresNavigatorLookupHint(_activeLares)));

        // While this window is active, theLookup is what the global action context sees.
        associateLookup(theLookup);

        manager.addPropertyChangeListener(this);
        manager.addVetoableChangeListener(this);

        // Children are created asynchronously here, whereas the GlobalRefresh handler rebuilds
        // them synchronously.
        manager.setRootContext(new AbstractNode(Children.create(new FilteredRubrica(lares), true)));
        manager.getRootContext().setDisplayName("Rubrica");
        this.setTransferHandler(th);
        //set transfer handler on the view, so d&d will work on the whole component:
        listRubrica.setDropTarget(false);
        listRubrica.setTransferHandler(th);

        // Typed characters other than plus, digits and comma are consumed; once the trimmed text
        // reaches 32 characters and nothing is selected, further typed characters are consumed
        // too, while a selection still lets the user type over it.
        tfNumber.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
                String keys = "+0123456789,";
                if (keys.indexOf(e.getKeyChar()) == -1) {
                    e.consume();
                }
                if (tfNumber.getText().trim().length() >= 32 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_CANCEL && (tfNumber.getSelectedText() == null)) {
                    e.consume();
                }
            }

            @Override
            public void keyPressed(KeyEvent e) {
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
        // Same filter for the code field: only hexadecimal digits, and nothing more once the
        // trimmed text is 4 characters long unless text is selected; for example after typing 1A2B
        // a fifth character is consumed.
        tfCode.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
                String keys = "0123456789abcdefABCDEF";
                if (keys.indexOf(e.getKeyChar()) == -1) {
                    e.consume();
                }
                if (tfCode.getText().trim().length() >= 4 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_CANCEL && (tfCode.getSelectedText() == null)) {
                    e.consume();
                }
            }

            @Override
            public void keyPressed(KeyEvent e) {
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });

        // Selects the first entry so the detail panel is filled on opening; when there is no
        // usable first node the exception is ignored and nothing is selected.
        try {
            manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
        } catch (Exception ex) {
        }
    }

    /**
     * Lays out a single PropertyPanel in the given container with GroupLayout, letting it grow
     * horizontally from a preferred 450 pixels and vertically from 25.
     */
    private void addPropertyPanelToForm(PropertyPanel pp, final JPanel container) {
        GroupLayout pnlContainerLayout = new GroupLayout(container);
        container.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
                pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pp, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE));
        pnlContainerLayout.setVerticalGroup(
                pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pp, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE));
    }

    /**
     * Stores the pair and rebuilds the tab title from the bundle pattern with the device name and
     * the customer written as name followed by the code in brackets, for example Shop [42]; the
     * tooltip is cleared.
     */
    private void resetCaptions(Customers customer, Lares lares) {
        _activeCust = customer;
        _activeLares = lares;
        setName(NbBundle.getMessage(Rubrica.class, "CTL_Rubrica_SingleDevice", _activeLares.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));

        setToolTipText(null);
    }

    // <editor-fold defaultstate="collapsed" desc="initComponents()">
    private void initComponents() {

        // Builds the static form: the list on the left and, on the right, the entry form with
        // name, number and email rows, the options group and the code row, followed by the
        // empty-state and message labels, all inside one scroll pane. vetoableChange later
        // replaces the entry form's contents and layout.
        jScrollPane1 = new JScrollPane();
        jPanel3 = new JPanel();
        pnlContainer = new JPanel();
        lblName = new JLabel();
        lblNumber = new JLabel();
        lblEmail = new JLabel();
        gbOpzioni = new JPanel();
        cbSMS = new JCheckBox();
        cbVoice = new JCheckBox();
        cbCaller = new JCheckBox();
        cbCID = new JCheckBox();
        cbGSM = new JCheckBox();
        cbPSTN = new JCheckBox();
        tfName = new JTextField();
        tfNumber = new JTextField();
        tfEmail = new JTextField();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        tfCode = new JTextField();
        lblMessage = new JLabel();
        lblEmpty = new JLabel();
        listRubrica = new ListView();

        pnlContainer.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Rubrica.class, "Rubrica.pnlContainer.border.title"))); // NOI18N

        lblName.setHorizontalAlignment(SwingConstants.TRAILING);
        lblName.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblName.text")); // NOI18N

        lblNumber.setHorizontalAlignment(SwingConstants.TRAILING);
        lblNumber.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblNumber.text")); // NOI18N

        lblEmail.setHorizontalAlignment(SwingConstants.TRAILING);
        lblEmail.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblEmail.text")); // NOI18N

        gbOpzioni.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Rubrica.class, "Rubrica.gbOpzioni.border.title"))); // NOI18N

        cbSMS.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.cbSMS.text")); // NOI18N

        cbVoice.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.cbVoice.text")); // NOI18N

        cbCaller.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.cbCaller.text")); // NOI18N

        cbCID.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.cbCID.text")); // NOI18N

        cbGSM.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.cbGSM.text")); // NOI18N

        cbPSTN.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.cbPSTN.text")); // NOI18N

        GroupLayout gbOpzioniLayout = new GroupLayout(gbOpzioni);
        gbOpzioni.setLayout(gbOpzioniLayout);
        gbOpzioniLayout.setHorizontalGroup(
            gbOpzioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(gbOpzioniLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(gbOpzioniLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(cbGSM, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cbCaller, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cbSMS, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 223, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gbOpzioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(cbPSTN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cbCID, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cbVoice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        // SMS and voice share one width so the two checkbox columns line up.
        gbOpzioniLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cbSMS, cbVoice});

        gbOpzioniLayout.setVerticalGroup(
            gbOpzioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(gbOpzioniLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(gbOpzioniLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cbSMS)
                    .addComponent(cbVoice))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(gbOpzioniLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cbCaller)
                    .addComponent(cbCID))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(gbOpzioniLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cbGSM)
                    .addComponent(cbPSTN))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        tfName.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.tfName.text")); // NOI18N

        tfNumber.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.tfNumber.text")); // NOI18N

        tfEmail.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.tfEmail.text")); // NOI18N

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Rubrica.class, "Rubrica.jPanel1.border.title"))); // NOI18N

        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.jLabel1.text")); // NOI18N

        tfCode.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.tfCode.text")); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfCode, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(171, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(tfCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // The entry form stacks the name, number and email rows, each with a 138-pixel label,
        // above the options group and the code row.
        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlContainerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(gbOpzioni, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, pnlContainerLayout.createSequentialGroup()
                        .addComponent(lblName, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfName, GroupLayout.DEFAULT_SIZE, 336, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.LEADING, pnlContainerLayout.createSequentialGroup()
                        .addComponent(lblNumber, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfNumber, GroupLayout.DEFAULT_SIZE, 336, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.LEADING, pnlContainerLayout.createSequentialGroup()
                        .addComponent(lblEmail, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfEmail, GroupLayout.DEFAULT_SIZE, 336, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlContainerLayout.createSequentialGroup()
                .addGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblName)
                    .addComponent(tfName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblNumber)
                    .addComponent(tfNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblEmail)
                    .addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gbOpzioni, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(13, Short.MAX_VALUE))
        );

        lblMessage.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblMessage.text")); // NOI18N
        lblMessage.setVerticalAlignment(SwingConstants.TOP);

        // The empty-state label is bold and centred; it is shown whenever no single entry with a
        // section is selected.
        lblEmpty.setFont(lblEmpty.getFont().deriveFont(lblEmpty.getFont().getStyle() | Font.BOLD));
        lblEmpty.setHorizontalAlignment(SwingConstants.CENTER);
        lblEmpty.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblEmpty.text")); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The list keeps a fixed preferred width of 196 pixels with an 18-pixel gap before the
        // detail column, which takes the remaining width.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(listRubrica, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblEmpty, GroupLayout.DEFAULT_SIZE, 510, Short.MAX_VALUE)
                    .addComponent(pnlContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblMessage, GroupLayout.DEFAULT_SIZE, 510, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(pnlContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblEmpty)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblMessage, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                .addGap(51, 51, 51))
            .addComponent(listRubrica, GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE)
        );

        // Wrapping the whole panel in the scroll pane lets a tall rebuilt detail panel be
        // scrolled.
        jScrollPane1.setViewportView(jPanel3);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1)
                .addGap(16, 16, 16))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                    .addComponent(jScrollPane1)
                    .addContainerGap())
        );
    }// </editor-fold>

    /**
     * Dispatches on the property name alone; each branch is checked in turn and reads whatever
     * _activeLares and _activeCust hold at that moment.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("UpdateCustomer")) { //customer property changed!
            // Only a customer with the same ID replaces the stored one; for example an update for
            // customer 7 is ignored by a window showing customer 3.
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            if (vecchio == nuovo) { //this is for my customer...
                _activeCust = (Customers) evt.getNewValue();

            }
        }
        // Reapplies the caption with the customer now stored, so an UpdateCustomer followed by
        // RefreshCustomer shows the new name.
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeLares);
        }
        // Same ID check for the device, using the device record ID.
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            Lares confronto = (Lares) evt.getNewValue();
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) { //this is for my lares...
                _activeLares = (Lares) evt.getNewValue();

            }
        }


        // Rebuilds the whole tree synchronously from the current device and reselects the first
        // entry; componentActivated, reload and the protocol branch below all use this path to
        // redisplay the model.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            manager.setRootContext(new AbstractNode(Children.create(new FilteredRubrica(_activeLares), false)));
            manager.getRootContext().setDisplayName("Rubrica");
            try {
                manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
            } catch (Exception ex) {
            }
        }


        // Arrives from the protocol helper this window registered with before a read or write: the
        // listener is removed again and the device's port assignment is released. When the new
        // value is false a GlobalRefresh is fired on this window, which loops back into the branch
        // above; the old and new values 0 and 1 differ, so the event is not suppressed as
        // unchanged. Any exception leaves the remaining steps undone.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            try {
                ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
                ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
                _activeLares.setAssignedComPort(null);
                if (!(Boolean) evt.getNewValue()) {
                    this.firePropertyChange("GlobalRefresh", 0, 1);
                }
            } catch (Exception ex) {
            }
        }

        // Any value change in an entry's section or subsection marks the global save node as
        // modified.
        if (evt.getPropertyName().equals("SubSectionValue")) {
            saveNode.fire(true);
        }
        if (evt.getPropertyName().equals("SectionValue")) {
            saveNode.fire(true);
        }

    }

    /**
     * Never persisted, so the window system does not restore it after a restart.
     */
    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    /**
     * Every activation refreshes the tree from the device model, so changes made elsewhere show
     * when the user returns.
     */
    @Override
    protected void componentActivated() {
        super.componentActivated();
        this.firePropertyChange("GlobalRefresh", 0, 1);

    }

    /**
     * Undoes componentOpened: detaches the listener found in CustomerManager._alreadyOpen under
     * this device's ID and removes this device's entry from RubricaOpenAction._alreadyOpen.
     */
    @Override
    protected void componentClosed() {
        this.removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        RubricaOpenAction._alreadyOpen.remove(_activeLares.getData().getIdDevices());
    }

    /**
     * Registers the listener kept in CustomerManager._alreadyOpen for this device, then selects
     * the first entry and republishes the selection with an old value of 0 so listeners treat it
     * as a change. If selection fails, the dummy node drops its delete and single-entry
     * communication cookies and the empty state is shown.
     */
    @Override
    protected void componentOpened() {
        this.addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        fillOutputModel();
        try {
            manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
            this.firePropertyChange(ExplorerManager.PROP_SELECTED_NODES, 0, manager.getSelectedNodes());
        } catch (Exception ex) {
            dummyNode.fire(false);
            pnlContainer.setVisible(false);

            lblEmpty.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblEmpty.text"));
            lblEmpty.setVisible(true);
        }
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return manager;
    }

    /**
     * Runs before the manager accepts a new selection. An empty selection shows the empty state at
     * once, more than one node is vetoed so the manager keeps its previous selection, and a single
     * node schedules a rebuild of the detail panel.
     */
    @Override
    public void vetoableChange(final PropertyChangeEvent evt) throws PropertyVetoException {
        if (ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName())) {
            //Single selection only:
            if (((Node[]) evt.getNewValue()).length == 0) {
                dummyNode.fire(false);
                pnlContainer.setVisible(false);
                lblEmpty.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblEmpty.text"));
                lblEmpty.setVisible(true);

            } else if (((Node[]) evt.getNewValue()).length > 1) {
                throw new PropertyVetoException("Multi selection not allowed", evt);
            } else {

                // Rebuilds the detail panel from scratch for the selected node: it turns on the
                // delete and single-entry communication cookies, removes the previous editors and
                // reads the GeneralSection from the node's lookup.
                Runnable r = new Runnable() {

                    @Override
                    public void run() {
                        dummyNode.fire(true);
                        pnlContainer.setVisible(true);
                        pnlContainer.removeAll();
                        lblEmpty.setVisible(false);

                        GeneralSection gs = ((Node[]) evt.getNewValue())[0].getLookup().lookup(GeneralSection.class);

                        // Sum of the preferred heights of the editors added below; the panel's
                        // preferred size becomes 640 wide by this sum plus 10, so editors of 220
                        // and 180 give 640 by 410.
                        int height = 0;
                        if (null != gs) {
                            // section 11 is an IP receiver, everything else a phonebook entry
                            if ((((LaresDragableSection) gs).getSectionID() == 11)) {
                                try {
                                    BoxLayout layout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
                                    // The receiver's description subsection becomes the titled
                                    // border, drawn in the list font in bold and 3 points larger.
                                    String name = gs.getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
                                    pnlContainer.setBorder(BorderFactory.createTitledBorder(null, name, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, listRubrica.getFont().deriveFont(Font.BOLD, listRubrica.getFont().getSize() + 3.0F)));
                                    pnlContainer.setLayout(layout);
                                    // On a simple template the entry at index SEC_RUBRICA_LEN - 5
                                    // also gets a SiaOverIP panel above the receiver editor, and
                                    // the SiaOverIP title replaces the description as border
                                    // title.
                                    if (_activeLares.isSimpleTemplate() && gs.getIndex() == (_activeLares.SEC_RUBRICA_LEN - 5)) {
                                        SiaOverIP siap = new SiaOverIP(_activeCust, _activeLares);
                                        siap.setName(NbBundle.getMessage(Lares.class, "SiaOverIP"));
                                        siap.setTitleLabel(NbBundle.getMessage(Lares.class, "SiaOverIP"));
                                        pnlContainer.add(siap);
                                        height += siap.getPreferredSize().getHeight();
                                        pnlContainer.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(Lares.class, "SiaOverIP"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, listRubrica.getFont().deriveFont(Font.BOLD, listRubrica.getFont().getSize() + 3.0F)));
                                    }
                                    NewReceiverVisualPanel pnl = new NewReceiverVisualPanel((LaresDragableSection) gs, _activeLares);

                                    pnlContainer.add(pnl);
                                    height += pnl.getPreferredSize().getHeight();
                                    PhonebookEventsPanel pep = new PhonebookEventsPanel(_activeLares, gs.getIndex());
                                    pnlContainer.add(pep);
                                    height += pep.getPreferredSize().getHeight();

                                    pnlContainer.setPreferredSize(new Dimension(640, height + 10));

                                    // Lays out the freshly added editors so the scroll pane picks
                                    // up the new preferred size.
                                    pnlContainer.validate();
                                    jScrollPane1.validate();
                                    jScrollPane1.invalidate();

                                } catch (Exception e) {
                                    // Any failure while building the editors triggers a full
                                    // reload, which reselects the first entry or shows the empty
                                    // state.
                                    dummyNode.reload();

                                }
                            } else {

                                try {
                                    BoxLayout layout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);

                                    // When option bit 2 is set the stored name begins with the
                                    // four code characters that removeUpdate and actionPerformed
                                    // put in front, so they are cut off for the title; a stored
                                    // name shorter than 4 characters makes substring throw and
                                    // leads to the reload below.
                                    String name = "";
                                    if (((Bit16SubSection) gs.getSubSection(Lares.SUB_RUBRICA_OPZIONI)).getBit2()) {
                                        name = gs.getSubSection(Lares.SUB_RUBRICA_NOME).toString().substring(4);
                                    } else {
                                        name = gs.getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                                    }
                                    pnlContainer.setBorder(BorderFactory.createTitledBorder(null, name, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, listRubrica.getFont().deriveFont(Font.BOLD, listRubrica.getFont().getSize() + 3.0F)));
                                    pnlContainer.setLayout(layout);
                                    // A phonebook entry gets the entry editor plus the events
                                    // panel for the same index, stacked vertically.
                                    NewPhonebookEntryVisualPanel1 pnl = new NewPhonebookEntryVisualPanel1((LaresDragableSection) gs);
                                    pnlContainer.add(pnl);
                                    height += pnl.getPreferredSize().getHeight();
                                    PhonebookEventsPanel pep = new PhonebookEventsPanel(_activeLares, gs.getIndex());
                                    pnlContainer.add(pep);
                                    height += pep.getPreferredSize().getHeight();

                                    pnlContainer.setPreferredSize(new Dimension(640, height + 10));

                                    pnlContainer.validate();
                                    jScrollPane1.validate();
                                    jScrollPane1.invalidate();

                                } catch (Exception e) {
                                    dummyNode.reload();

                                }

                            }
                        } else {
                            // A selected node without a GeneralSection is handled like an empty
                            // selection.
                            dummyNode.fire(false);
                            pnlContainer.setVisible(false);
                            lblEmpty.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblEmpty.text"));
                            lblEmpty.setVisible(true);

                        }

                    }
                };
                // The rebuild always runs later on the event thread: off it, so that Swing is only
                // touched there; on it, so that it runs after the selection change that is still
                // being vetoed has finished.
                SwingUtilities.invokeLater(r);
            }
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    }

    /**
     * Called by componentOpened and by reload before reselecting; its body is empty.
     */
    public void fillOutputModel() {
    }

    /**
     * Insertions and removals are handled alike, because removeUpdate rewrites the full text of
     * the changed field.
     */
    @Override
    public void insertUpdate(DocumentEvent e) {
        removeUpdate(e);
    }

    /**
     * Copies the edited field into the selected entry's subsection, so a selected node is
     * required; the event's document picks the subsection. While CID is checked the name is stored
     * as the code passed through CommonLib.padRight with width 4 and '0', followed by the name
     * text, matching the four characters vetoableChange strips for the title.
     */
    @Override
    public void removeUpdate(DocumentEvent e) {
        GeneralSection gs = manager.getSelectedNodes()[0].getLookup().lookup(GeneralSection.class);

        if (null != gs) {
            if (e.getDocument().equals(tfName.getDocument())) {
                if (cbCID.isSelected()) {
                    gs.getSubSection(Lares.SUB_RUBRICA_NOME).setValue(CommonLib.padRight(tfCode.getText(), 4, '0') + tfName.getText());
                } else {
                    gs.getSubSection(Lares.SUB_RUBRICA_NOME).setValue(tfName.getText());
                }
            }
            if (e.getDocument().equals(tfNumber.getDocument())) {
                gs.getSubSection(Lares.SUB_RUBRICA_NUMERO).setValue(tfNumber.getText());
            }
            if (e.getDocument().equals(tfEmail.getDocument())) {
                gs.getSubSection(Lares.SUB_RUBRICA_EMAIL).setValue(tfEmail.getText());
            }

            // Editing the code rewrites the name subsection as well, since code and name are
            // stored together there.
            if (e.getDocument().equals(tfCode.getDocument())) {
                gs.getSubSection(Lares.SUB_RUBRICA_NOME).setValue(CommonLib.padRight(tfCode.getText(), 4, '0') + tfName.getText());
            }

        }
    }

    /**
     * Plain text field documents report text edits only through insert and remove, so this handler
     * writes nothing to the entry.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
        System.out.println("CHANGED UPDATE ON PHONEBOOK PANEL. SHOULD NOT BE FIRED!");
    }

    /**
     * Maps a checkbox click to bits of the selected entry's options subsection, read as a
     * Bit16SubSection; a selected node is required.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        GeneralSection gs = manager.getSelectedNodes()[0].getLookup().lookup(GeneralSection.class);

        if (null != gs) {
            // The subsection is fetched once per event, and each branch below changes only its own
            // bits.
            Bit16SubSection b8ss = (Bit16SubSection) gs.getSubSection(Lares.SUB_RUBRICA_OPZIONI);
            if (e.getSource().equals(cbCID)) {
                b8ss.setBit2(cbCID.isSelected());
                if (cbCID.isSelected()) { //universal %CR code included!
                    // Document listeners are detached while the code field is set to 0000, so
                    // setText does not write the name subsection through removeUpdate and
                    // insertUpdate halfway through; the combined value is written once here and
                    // the listeners are reattached.
                    tfCode.getDocument().removeDocumentListener(this);
                    tfName.getDocument().removeDocumentListener(this);
                    tfCode.setText("0000");
                    tfCode.setEnabled(true);
                    // With CID on, the entry is forced to PSTN and the SMS, voice, caller and line
                    // choices are locked.
                    cbSMS.setEnabled(false);
                    cbVoice.setEnabled(false);
                    cbPSTN.setSelected(true);
                    cbGSM.setSelected(false);
                    cbPSTN.setEnabled(false);
                    cbGSM.setEnabled(false);
                    cbCaller.setEnabled(false);
                    cbCaller.setSelected(false);
                    gs.getSubSection(Lares.SUB_RUBRICA_NOME).setValue(tfCode.getText() + tfName.getText());
                    tfCode.getDocument().addDocumentListener(this);
                    tfName.getDocument().addDocumentListener(this);
                } else {
                    // Turning CID off empties and disables the code and stores the bare name
                    // again, with the listeners detached for the same reason.
                    tfCode.getDocument().removeDocumentListener(this);
                    tfName.getDocument().removeDocumentListener(this);
                    tfCode.setText("");
                    tfCode.setEnabled(false);
                    cbSMS.setEnabled(true);
                    cbVoice.setEnabled(true);
                    cbPSTN.setEnabled(true);
                    cbGSM.setEnabled(true);
                    cbCaller.setEnabled(true);
                    gs.getSubSection(Lares.SUB_RUBRICA_NOME).setValue(tfName.getText());
                    tfCode.getDocument().addDocumentListener(this);
                    tfName.getDocument().addDocumentListener(this);
                }
            }

            // GSM and PSTN act as two exclusive choices: the other box is set to the opposite
            // state with its listener detached, and bit 4 is stored as the inverse of GSM in both
            // branches, so it is set exactly when PSTN is checked. For example, checking GSM
            // unchecks PSTN and clears bit 4.
            if (e.getSource().equals(cbGSM)) {
                cbPSTN.removeActionListener(this);
                cbPSTN.setSelected(!cbGSM.isSelected());
                b8ss.setBit4(!cbGSM.isSelected());
                cbPSTN.addActionListener(this);

            }
            if (e.getSource().equals(cbPSTN)) {
                cbGSM.removeActionListener(this);
                cbGSM.setSelected(!cbPSTN.isSelected());
                b8ss.setBit4(!cbGSM.isSelected());
                cbGSM.addActionListener(this);
            }

            // Caller, SMS and voice each store their checked state directly in bits 5, 0 and 1.
            if (e.getSource().equals(cbCaller)) {
                b8ss.setBit5(cbCaller.isSelected());
            }
            if (e.getSource().equals(cbSMS)) {
                b8ss.setBit0(cbSMS.isSelected());
            }
            if (e.getSource().equals(cbVoice)) {
                b8ss.setBit1(cbVoice.isSelected());
            }


        }
    }

    /**
     * Leaf node placed in the window lookup whose cookie set holds the actions this window offers;
     * fire switches the selection-dependent ones on or off.
     */
    private class DummyNode extends AbstractNode {

        private DeletableImpl impl;
        private AddableImpl addable;
        private CommunicationAbleImpl communication;
        private MultiCommunicationAbleImpl multiComm;
        private ReloadAbleImpl reload;
        private Rubrica _parent = null;

        public DummyNode(Rubrica theParent) {
            super(Children.LEAF);
            this._parent = theParent;
            // One instance of each cookie implementation is created here and reused on every fire
            // call.
            impl = new DeletableImpl();
            addable = new AddableImpl();
            communication = new CommunicationAbleImpl();
            multiComm = new MultiCommunicationAbleImpl();
            reload = new ReloadAbleImpl();
        }

        /**
         * Lets the detail panel's error path trigger the same reload as the reload action.
         */
        public void reload() {
            reload.reload();
        }

        /**
         * Deletable and CommunicationAble are assigned only when canDelete is true, that is when
         * one entry is shown; assigning a class with no instances removes it. Add, multi-entry
         * communication, reload, the device as wizard provider and a DeviceCommunicationAble are
         * assigned on every call.
         */
        public void fire(boolean canDelete) {
            if (canDelete) {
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
            // A new anonymous DeviceCommunicationAble is built on each call; programming and
            // enrolling forward to the device's send-all and load-all actions with this window as
            // parent.
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {

                @Override
                public void ProgramDevice(boolean toFile) {
                    _activeLares.performSendAllAction(_parent, toFile);
                }

                @Override
                public void EnrollDevice() {
                    _activeLares.performLoadAllAction(_parent, true);
                }
            });
        }

        /**
         * Rebuilds the tree and reselects the first entry; the work runs directly when called off
         * the event thread and is queued with invokeLater when already on it.
         */
        private final class ReloadAbleImpl implements ReloadAble {

            public void reload() {
                Runnable r = new Runnable() {

                    @Override
                    public void run() {
                        try {
                            fillOutputModel();
                            lblMessage.setText("");
                            // The window stored in RubricaOpenAction._alreadyOpen under this
                            // device's ID receives GlobalRefresh, which rebuilds the root; after
                            // the reselection it receives the selection event so its listeners see
                            // the new entry.
                            RubricaOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
                            manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
                            RubricaOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange(ExplorerManager.PROP_SELECTED_NODES, 0, manager.getSelectedNodes());
                        } catch (Exception ex) {
                            // If the list is empty or any step fails, the empty state is shown and
                            // the selection-dependent cookies are removed.
                            pnlContainer.setVisible(false);
                            lblEmpty.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblEmpty.text"));

                            lblEmpty.setVisible(true);
                            DummyNode.this.fire(false);
                        }
                    }
                };
                if (!EventQueue.isDispatchThread()) {
                    r.run();
                } else {
                    SwingUtilities.invokeLater(r);
                }
            }
        }

        /**
         * Resets the selected entry instead of removing it from the phonebook. For section ID 5
         * the number, email and name subsections are cleared before the defaults are applied,
         * other sections only get setToDefault, and a reload then shows the reset entry.
         */
        private class DeletableImpl implements Deletable {

            @Override
            public void delete() {

                // Needs a selected node; the cookie is only present while fire(true) has assigned
                // it.
                GeneralSection toDelete = manager.getSelectedNodes()[0].getLookup().lookup(GeneralSection.class);

                if (((LaresDragableSection) toDelete).getSectionID() == 5) {
                    toDelete.getSubSection(Lares.SUB_RUBRICA_NUMERO).clear();
                    toDelete.getSubSection(Lares.SUB_RUBRICA_EMAIL).clear();
                    toDelete.getSubSection(Lares.SUB_RUBRICA_NOME).clear();
                    toDelete.setToDefault();

                } else {
                    toDelete.setToDefault();
                }

                reload.reload();
            }
        }

        private final class AddableImpl implements Addable {

            @Override
            public void add() {
                // Queued until the window system UI is ready; LaresHelper.addPhonebookEntry is
                // called with a null entry and the tree is reloaded only when it reports true.
                // Exceptions are printed, not rethrown.
                WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

                    @Override
                    public void run() {

                        LaresDragableSection newEntry = null;
                        try {
                            if (LaresHelper.addPhonebookEntry(newEntry, _activeLares)) {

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
         * Sends or reads the whole phonebook rather than the selection.
         */
        private final class MultiCommunicationAbleImpl implements MultiCommunicationAble {

            @Override
            public void WriteAllToDevice(boolean toFile) {
                // Takes the nodes of the device's phonebook group and copies the first
                // SEC_RUBRICA_LEN of them into a new array, which arraycopy rejects with an
                // exception when there are fewer; the array is wrapped in a fixed lookup for the
                // protocol layer.
                GeneralSectionGroup rubrica = _activeLares.getPhonebook();
                Node[] RubricaNodeArr = (new SectionChildren(rubrica)).getNodes();
                Node[] defNodes = new Node[_activeLares.SEC_RUBRICA_LEN];
                System.arraycopy(RubricaNodeArr, 0, defNodes, 0, _activeLares.SEC_RUBRICA_LEN);
                Lookup toProtocol = Lookups.fixed(defNodes);
                // To a file, ProtocolHelper writes the lookup to the name FileChooser returns; I/O
                // errors are only printed.
                if (toFile) {
                    try {
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    // When the events editor has unsaved changes the user is warned first, and the
                    // send still goes ahead.
                    if (EventsDetailsTopComponent.getDefault().isModified()) {
                        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getMessage(Rubrica.class, "SendEventsWarning")));
                    }
                    // The window registers with the port's protocol helper while this argument is
                    // evaluated, so the ProtocolAction event at the end of the transfer reaches
                    // propertyChange, which unregisters it and frees the port.
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                }


                toProtocol = null;
                rubrica = null;
            }

            @Override
            public void ReadAllFromDevice() {
                GeneralSectionGroup rubrica = _activeLares.getPhonebook();
                Node[] RubricaNodeArr = (new SectionChildren(rubrica)).getNodes();
                Node[] defNodes = new Node[_activeLares.SEC_RUBRICA_LEN];
                System.arraycopy(RubricaNodeArr, 0, defNodes, 0, _activeLares.SEC_RUBRICA_LEN);
                Lookup toProtocol = Lookups.fixed(defNodes);
                // Reading registers the same way; a ProtocolAction whose value is false then fires
                // GlobalRefresh so the tree is redisplayed.
                ConnectedSerialDevices.readData(_activeLares, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));

                toProtocol = null;
                rubrica = null;
            }
        }

        /**
         * Same transfers for only the selected entry: dataLookup follows the explorer selection,
         * so the selected node is what gets written or read.
         */
        private final class CommunicationAbleImpl implements CommunicationAble {

            @Override
            public void WriteToDevice(boolean toFile) {

                if (toFile) {
                    try {
                        ProtocolHelper.getDefault(dataLookup, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    if (EventsDetailsTopComponent.getDefault().isModified()) {
                        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getMessage(Rubrica.class, "SendEventsWarning")));
                    }
                    ConnectedSerialDevices.writeData(_activeLares, dataLookup, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));
                }

            }

            @Override
            public void ReadFromDevice() {

                ConnectedSerialDevices.readData(_activeLares, dataLookup, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().addPropertyChangeListener(_parent));

            }

        }
    }

    /**
     * Accepts drops of phonebook sections on both the window and the list.
     */
    private final class RubricaTransferHandler extends TransferHandler {

        public RubricaTransferHandler() {
            super();
        }

        @Override
        public boolean canImport(TransferHandler.TransferSupport support) {
            // Only the phonebook flavor is accepted, so any other drag is refused before
            // importData runs.
            return support.isDataFlavorSupported(LaresDragableSection.DATA_FLAVOR_PHONEBOOK);
        }

        @Override
        public boolean importData(TransferHandler.TransferSupport support) {
            try {
                LaresDragableSection newEntry = (LaresDragableSection) support.getTransferable().getTransferData(LaresDragableSection.DATA_FLAVOR_PHONEBOOK);
                if (!LaresHelper.addPhonebookEntry(newEntry, _activeLares)) {
                    return false;
                }
                manager.setRootContext(new AbstractNode(Children.create(new FilteredRubrica(_activeLares), true)));
                manager.getRootContext().setDisplayName("Rubrica");
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
            return false;
        }
    }

}
