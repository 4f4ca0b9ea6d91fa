/*
 * Edits the phonebook of one GSM device for one customer, inside a NetBeans window. The left list
 * shows the nodes that FilteredRubrica builds from the device. Selecting one goes through
 * vetoableChange, which loads that entry's subsections into property panels, text fields,
 * checkboxes and the output combo. User edits flow back through itemStateChanged, insertUpdate and
 * removeUpdate into the same subsections. Value events from the device then mark the shared save
 * node as dirty. A private DummyNode in the window's lookup carries the cookies that global
 * actions use to delete, add, reload and talk to the device. Listeners are detached while controls
 * are filled from the model, so loading an entry does not write the same values back.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.CellRendererPane;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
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
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoHelper;
import org.pelvabex.ksenia.gemino.GeminoNavigatorLookupHint;
import org.pelvabex.ksenia.gemino.nodes.FilteredRubrica;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.gemino.windows.wizards.NewPhonebookEntryWizardAction;
import org.pelvabex.ksenia.gemino.windows.wizards.NewPhonebookEntryWizardPanel1;
import org.pelvabex.ksenia.globalpalette.GlobalPaletteContainer;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.ParentSubSection;
import org.pelvabex.ksenia.section.general.SectionPropertiesParser;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.spi.palette.PaletteController;
import org.netbeans.spi.palette.PaletteFactory;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.propertysheet.PropertyPanel;
import org.openide.explorer.view.ListView;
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
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * One window per device. The window is its own listener: for property changes from itself, the
 * device, the explorer manager and the protocol helper; for vetoable selection changes; for item
 * changes on cbOutput, lblOption1, lblOption2 and cbCID; and for document changes on tfName and
 * tfCode.
 */
public class Rubrica extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider, VetoableChangeListener, ItemListener, DocumentListener{

    /**
     * The customer whose data is shown. propertyChange replaces it only with an updated object
     * that has the same id. The lookup singleton built in the constructor keeps the object it was
     * given there.
     */
    private Customers _activeCust = null;
    /**
     * The device being edited; the source of the phonebook, output events and outputs. Like the
     * customer, it is only replaced by an object with the same device id, and the lookup keeps the
     * original reference.
     */
    private GSMSections _activeGemino = null;

    /**
     * Holds the list's root and the current selection. Every editing method reads the selected
     * node at index 0, so the single-selection rule enforced in vetoableChange is a precondition
     * for them.
     */
    private final ExplorerManager manager = new ExplorerManager();
    /**
     * Receives the name property of each selected entry. The name itself is edited through tfName
     * and tfCode.
     */
    private final PropertyPanel nameProp = new PropertyPanel();
    /**
     * numberProp and emailProp are placed into pnlNumber and pnlEmail by addPropertyPanelToForm.
     * vetoableChange rebinds them to the selected entry's number and email subsections on each
     * selection.
     */
    private final PropertyPanel numberProp = new PropertyPanel();
    private PropertyPanel emailProp = new PropertyPanel();
    /**
     * Filled with eight panels by the constructor loop. vetoableChange binds indices 0 and 1 to
     * the first two properties parsed from the options subsection.
     */
    private PropertyPanel[] bitProp = new PropertyPanel[8];
    /**
     * A single handler instance, installed on both the window and listRubrica, so a drop on either
     * adds a phonebook entry.
     */
    private TransferHandler th = new RubricaTransferHandler();

    private PaletteController pc;
    /**
     * Built from the explorer manager, so it follows the current node selection.
     * CommunicationAbleImpl hands it to the protocol layer, which makes single read/write act on
     * the selected entry.
     */
    private Lookup dataLookup;
    /**
     * The lookup published by this window. It merges the selection lookup with the palette, the
     * DummyNode, the save node, the device, the customer and a navigator hint.
     */
    private ProxyLookup theLookup;

    /**
     * Its cookie set is switched by fire(boolean) as the selection changes. Global actions find it
     * through theLookup.
     */
    private DummyNode dummyNode;
    /**
     * The device scene's shared save node. fire(true) is called on it whenever a section or
     * subsection value changes.
     */
    private GlobalSaveNode saveNode;

    /**
     * Drives bit 2 of the options subsection. When checked, the stored name is a four-character
     * code followed by the visible name, and the two option boxes are forced on and locked.
     */
    private JCheckBox cbCID;
    /**
     * Index 0 is the no-output caption, and indices 1 and 2 are the device's first two outputs, as
     * built by fillOutputModel. The selected index is stored as byte 0 of the entry's output-event
     * ON subsection.
     */
    private JComboBox cbOutput;
    private JPanel gbOpzioni;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JLabel lblEmail;
    private JLabel lblEmpty;
    private JLabel lblMessage;
    private JLabel lblName;
    private JLabel lblName1;
    private JLabel lblNumber;
    /**
     * Although named as labels, lblOption1 and lblOption2 are checkboxes that mirror bits 0 and 1
     * of the options subsection.
     */
    private JCheckBox lblOption1;
    private JCheckBox lblOption2;
    private ListView listRubrica;
    /**
     * The editing panel; it is hidden and replaced by lblEmpty whenever no entry is selected or
     * loading fails.
     */
    private JPanel pnlContainer;
    private JPanel pnlEmail;
    private JPanel pnlNumber;
    /**
     * Holds the four-character code that prefixes the name when cbCID is checked; it is disabled
     * otherwise.
     */
    private JTextField tfCode;
    private JTextField tfName;

    /**
     * Order matters here. Components must exist before the listeners and panels below are
     * attached. resetCaptions needs the device data, and the lookup must be associated before the
     * manager receives its root.
     */
    public Rubrica(Customers c, GSMSections g) {
        super();
        this._activeCust = c;
        this._activeGemino = g;

        initComponents();

        // Routes events fired on this window back into propertyChange. For example, the
        // GlobalRefresh fired in the ProtocolAction branch rebuilds the list through this
        // registration.
        addPropertyChangeListener(this);

        resetCaptions(c, g);

        ActionMap map = this.getActionMap();

        // The palette root wraps the shared global palette container; the controller is published
        // in the lookup.
        Node root = new AbstractNode(new GlobalPaletteContainer());
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());

        dummyNode = new DummyNode(this);
        // The weak wrapper lets device events (such as SectionValue) reach propertyChange without
        // the device keeping this window reachable.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        saveNode = g.getScene().getGlobalSaveNode();

        // The action map is passed so actions bound in this window's map are found through the
        // selection lookup.
        dataLookup = ExplorerUtils.createLookup(manager, map);
        // Each fixed or singleton part captures its object now; later reassignment of
        // _activeGemino or _activeCust does not change what this lookup returns.
        theLookup = new ProxyLookup(new Lookup[]{
                    dataLookup,
                    Lookups.fixed(new Object[]{pc}),
                    Lookups.fixed(new Object[]{dummyNode}),
                    Lookups.fixed(new Object[]{saveNode}),
                    Lookups.singleton(_activeGemino),
                    Lookups.singleton(_activeCust),
                    Lookups.singleton(new GeminoNavigatorLookupHint(_activeGemino))
        });

        associateLookup(theLookup);
        // Manager property changes reach propertyChange, which has no branch for them. Selection
        // changes are decided in vetoableChange.
        manager.addPropertyChangeListener(this);
        manager.addVetoableChangeListener(this);

        // The children are created asynchronously, so nodes may not yet be available when
        // componentOpened selects the first one; that case falls into its catch branch.
        manager.setRootContext(new AbstractNode(Children.create(new FilteredRubrica(g), true)));
        manager.getRootContext().setDisplayName("Rubrica");

        // The array slots are null until filled here; vetoableChange calls setProperty on indices
        // 0 and 1.
        for (int i = 0; i < bitProp.length; i++) {
            bitProp[i] = new PropertyPanel();
        }

        // Replaces the gap-only placeholder layouts made in initComponents with layouts holding
        // the property panels.
        addPropertyPanelToForm(numberProp, pnlNumber);
        addPropertyPanelToForm(emailProp, pnlEmail);

        this.setTransferHandler(th);
        // Turns off the list view's built-in drop target; the transfer handler set on the next
        // line handles RubricaSection drops.
        this.listRubrica.setDropTarget(false);
        this.listRubrica.setTransferHandler(th);

        lblOption1.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblOption1.text"));
        lblOption2.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblOption2.text"));


        // Item and document listeners are attached only after initial setup. vetoableChange and
        // itemStateChanged detach and reattach them around programmatic changes.
        this.cbOutput.addItemListener(this);
        this.lblOption1.addItemListener(this);
        this.lblOption2.addItemListener(this);

        this.tfName.getDocument().addDocumentListener(this);
        this.tfCode.getDocument().addDocumentListener(this);

    }

    /**
     * Gives the container a GroupLayout whose only child is the property panel, preferred 450 wide
     * and 25 high, free to grow to Short.MAX_VALUE in both directions.
     */
    private void addPropertyPanelToForm(PropertyPanel pp, JPanel container) {
        GroupLayout pnlContainerLayout = new GroupLayout(container);
        container.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pp, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE));
        pnlContainerLayout.setVerticalGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pp, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE));

    }

    /**
     * Also updates both fields, so the RefreshCustomer branch, which passes the current fields,
     * only recomputes the caption.
     */
    private void resetCaptions(Customers c, GSMSections g) {
        this._activeCust = c;
        this._activeGemino = g;

        // The customer part is the name followed by the customer code in brackets; for a customer
        // named Bar with code 42 it reads "Bar [42]". It is formatted with the device name through
        // the bundle pattern.
        setName(NbBundle.getMessage(Rubrica.class, "CTL_Rubrica_SingleDevice",
                _activeGemino.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);
    }

    /**
     * Lays out the list on the left and, on the right, the editing panel (name field, number and
     * email placeholders, output chooser, options and code), with the empty-state label and the
     * warning label below it.
     */
    private void initComponents() {

        pnlContainer = new JPanel();
        lblName = new JLabel();
        lblNumber = new JLabel();
        pnlNumber = new JPanel();
        pnlEmail = new JPanel();
        lblEmail = new JLabel();
        gbOpzioni = new JPanel();
        cbCID = new JCheckBox();
        lblOption1 = new JCheckBox();
        lblOption2 = new JCheckBox();
        jPanel1 = new JPanel();
        lblName1 = new JLabel();
        cbOutput = new JComboBox<>();
        jPanel3 = new JPanel();
        jLabel1 = new JLabel();
        tfCode = new JTextField();
        tfName = new JTextField();
        listRubrica = new ListView();
        lblEmpty = new JLabel();
        lblMessage = new JLabel();

        pnlContainer.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Rubrica.class, "Rubrica.pnlContainer.border.title"))); // NOI18N

        lblName.setHorizontalAlignment(11);
        lblName.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblName.text")); // NOI18N

        lblNumber.setHorizontalAlignment(11);
        lblNumber.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblNumber.text")); // NOI18N

        pnlNumber.setBackground(new Color(255, 255, 102));

        // pnlNumber and pnlEmail get gap-only layouts here; the constructor later replaces them
        // with layouts holding numberProp and emailProp.
        GroupLayout pnlNumberLayout = new GroupLayout(pnlNumber);
        pnlNumber.setLayout(pnlNumberLayout);
        pnlNumberLayout.setHorizontalGroup(
                pnlNumberLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 272, Short.MAX_VALUE));
        pnlNumberLayout.setVerticalGroup(
                pnlNumberLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 26, Short.MAX_VALUE));

        pnlEmail.setBackground(new Color(255, 255, 102));

        GroupLayout pnlEmailLayout = new GroupLayout(pnlEmail);
        pnlEmail.setLayout(pnlEmailLayout);
        pnlEmailLayout.setHorizontalGroup(
                pnlEmailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 272, Short.MAX_VALUE));
        pnlEmailLayout.setVerticalGroup(
                pnlEmailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 26, Short.MAX_VALUE));

        lblEmail.setHorizontalAlignment(11);
        lblEmail.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblEmail.text")); // NOI18N

        gbOpzioni.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Rubrica.class, "Rubrica.gbOpzioni.border.title"))); // NOI18N

        cbCID.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.cbCID.text")); // NOI18N
        cbCID.setHorizontalAlignment(11);
        cbCID.setHorizontalTextPosition(10);
        cbCID.setIconTextGap(10);

        lblOption1.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblOption1.text")); // NOI18N
        lblOption1.setHorizontalAlignment(11);
        lblOption1.setHorizontalTextPosition(10);
        lblOption1.setIconTextGap(10);

        lblOption2.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblOption2.text")); // NOI18N
        lblOption2.setHorizontalAlignment(11);
        lblOption2.setHorizontalTextPosition(10);
        lblOption2.setIconTextGap(10);

        GroupLayout gbOpzioniLayout = new GroupLayout(gbOpzioni);
        gbOpzioni.setLayout(gbOpzioniLayout);
        gbOpzioniLayout.setHorizontalGroup(
                gbOpzioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, gbOpzioniLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(gbOpzioniLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(lblOption1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE)
                .addComponent(cbCID, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblOption2, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));
        gbOpzioniLayout.setVerticalGroup(
                gbOpzioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gbOpzioniLayout.createSequentialGroup()
                .addGroup(gbOpzioniLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblOption1)
                .addComponent(lblOption2))
                .addGap(9, 9, 9)
                .addComponent(cbCID)));

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Rubrica.class, "Rubrica.jPanel1.border.title"))); // NOI18N

        lblName1.setHorizontalAlignment(11);
        lblName1.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblName1.text")); // NOI18N

        // Placeholder items only; fillOutputModel replaces the model with three entries when the
        // window opens and on every reload.
        cbOutput.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(lblName1, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbOutput, 0, 253, Short.MAX_VALUE)
                .addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblName1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cbOutput, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        jPanel3.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Rubrica.class, "Rubrica.jPanel3.border.title"))); // NOI18N

        jLabel1.setHorizontalAlignment(11);
        jLabel1.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.jLabel1.text")); // NOI18N

        tfCode.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.tfCode.text")); // NOI18N
        // Keystrokes go through tfCodeKeyTyped, which can consume them. Accepted text changes then
        // reach insertUpdate and removeUpdate through the document listener.
        tfCode.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tfCodeKeyPressed(evt);
            }

            public void keyTyped(KeyEvent evt) {
                tfCodeKeyTyped(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfCode, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(113, Short.MAX_VALUE)));
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(tfCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        tfName.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.tfName.text")); // NOI18N

        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
                pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlContainerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(gbOpzioni, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pnlContainerLayout.createSequentialGroup()
                .addComponent(lblName, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tfName, GroupLayout.DEFAULT_SIZE, 272, Short.MAX_VALUE))
                .addGroup(pnlContainerLayout.createSequentialGroup()
                .addComponent(lblNumber, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlNumber, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(pnlContainerLayout.createSequentialGroup()
                .addComponent(lblEmail, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlEmail, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()));
        pnlContainerLayout.setVerticalGroup(
                pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlContainerLayout.createSequentialGroup()
                .addGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblName)
                .addComponent(tfName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.CENTER, false)
                .addComponent(pnlNumber, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblNumber))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.CENTER, false)
                .addComponent(pnlEmail, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblEmail))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gbOpzioni, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        // Keeps the current style bits and adds bold.
        lblEmpty.setFont(lblEmpty.getFont().deriveFont(lblEmpty.getFont().getStyle() | java.awt.Font.BOLD));
        lblEmpty.setHorizontalAlignment(SwingConstants.CENTER);
        lblEmpty.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblEmpty.text")); // NOI18N

        // Top alignment keeps multi-line HTML warnings from checkCrossOutputEvents starting at the
        // label's top edge.
        lblMessage.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblMessage.text")); // NOI18N
        lblMessage.setVerticalAlignment(SwingConstants.TOP);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(listRubrica, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblMessage, GroupLayout.DEFAULT_SIZE, 452, Short.MAX_VALUE)
                .addComponent(lblEmpty, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 452, Short.MAX_VALUE))
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(pnlContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblEmpty)
                .addGap(71, 71, 71)
                .addComponent(lblMessage, GroupLayout.DEFAULT_SIZE, 49, Short.MAX_VALUE))
                .addComponent(listRubrica, GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE))
                .addContainerGap()));

    }

    private void tfCodeKeyPressed(KeyEvent evt) {

    }

    /* Accepts only hexadecimal digits, at most 4 of them */
    private void tfCodeKeyTyped(KeyEvent evt) {
        // Consuming the event drops the character. For example, typing 'g' is consumed, while 'F'
        // or 'f' passes.
        String keys = "0123456789abcdefABCDEF";
        if (keys.indexOf(evt.getKeyChar())==-1) {
            evt.consume();
        }

        // The length is measured after trimming. With "12AB" in the field and nothing selected, a
        // fifth digit is consumed. If some text is selected, the typed character replaces it and
        // is allowed.
        if (tfCode.getText().trim().length()>=4) {
            if (evt.getKeyCode()!=KeyEvent.VK_BACK_SPACE
                    && evt.getKeyCode()!=KeyEvent.VK_CANCEL
                    && tfCode.getSelectedText()==null) {
                evt.consume();
            }
        }

    }


    /**
     * Walks the component tree of c recursively, writing each child's class to the error stream
     * with a level tag.
     */
    private void listComponents(String prev, InputOutput io, Container c, int level) {
        // For a table, prints the names of columns 0 and 1, the column and row counts, and then
        // the class of every cell value, column by column.
        if (c instanceof JTable) {
            io.getErr().println("TROVATO!");
            JTable appo = (JTable) c;
            io.getOut().println("-- Column0: " + appo.getModel().getColumnName(0));
            io.getOut().println("-- Column1: " + appo.getModel().getColumnName(1));
            io.getOut().println();
            io.getOut().println("--cols:" + appo.getColumnCount());
            io.getOut().println("--rows:" + appo.getRowCount());
            for (int col = 0; col < appo.getColumnCount(); col++) {
                for (int row = 0; row < appo.getRowCount(); row++) {
                    io.getOut().println("Col" + col + "-Row" + row + "- " + appo.getValueAt(row, col).getClass().toString());
                }
            }
        }
        // Cell renderer panes only report how many components they hold.
        if (c instanceof CellRendererPane) {
            CellRendererPane p = (CellRendererPane) c;
            io.getOut().println("Cell renderer components: " + p.getComponentCount());
        }
        io.getOut().close();
        Component[] sub = c.getComponents();
        prev += "L" + level +
                " " + c.getClass().toString();
        // Recursion goes into every child that is itself a Container.
        for (Component comp : sub) {
            io.getErr().println("L" + level + " " + comp.getClass().toString());
            if (comp instanceof Container) {
                listComponents(prev, io, (Container) comp, level++);
            }
        }
    }

    /**
     * Dispatches on the event name; each branch checks a different name, so at most one of the
     * first six branches runs per event.
     */
    public void propertyChange(PropertyChangeEvent evt) {

        // Only an update for the same customer id replaces the held object. Updates for other
        // customers are ignored, and the caption is not changed here.
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = ((Customers) evt.getNewValue());
            int vecchio = this._activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();

            /* Se i customer sono uguali si continua ad elaborare */
            if (vecchio == nuovo) {
                this._activeCust = (Customers) evt.getNewValue();
            }
        }

        // Recomputes the window name from the currently held customer and device.
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeGemino);
        }

        // Same rule as for customers, keyed on the device id.
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            GSMSections confronto = (GSMSections) evt.getNewValue();
            int vecchio = this._activeGemino.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();

            /* Se i dispositivi sono uguali si continua ad elaborare */
            if (vecchio == nuovo) {
                this._activeGemino = (GSMSections) evt.getNewValue();
            }
        }

        // Rebuilds the root with a fresh FilteredRubrica so the list reflects the device's current
        // phonebook. The ReloadAbleImpl reselects the first node after firing this.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            manager.setRootContext(new AbstractNode(Children.create(new FilteredRubrica(this._activeGemino), true)));
            manager.getRootContext().setDisplayName("Rubrica");
        }

        // This listener was added to the protocol helper in the read/write methods. It is detached
        // here, and the port and local device are released.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            try {
                ConnectedSerialDevices.getSerialPortWrapper(this._activeGemino).getProtocolHelper().removePropertyChangeListener(this);
                ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).setLocalDevice(null);
                this._activeGemino.setAssignedComPort(null);
                // The new value must be a Boolean. When it is false, the window fires
                // GlobalRefresh on itself, which comes back into this method and rebuilds the
                // list, and reload then reselects the first entry. When it is true, nothing is
                // refreshed.
                if (!(Boolean) evt.getNewValue()) {
                    this.firePropertyChange("GlobalRefresh", 0, 1);
                    dummyNode.reload();
                }
            } catch (Exception e) {
                // Any failure in the branch, including a missing serial wrapper or a non-Boolean
                // value, is reduced to a fixed line on the "PropertyChange" output tab.
                IOProvider.getDefault().getIO("PropertyChange", false).getErr().println("Exception on \"Rubrica\"");
                IOProvider.getDefault().getIO("PropertyChange", false).getErr().close();
            }
        }

        // Any edit to a section or subsection marks the shared save node dirty.
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            saveNode.fire(true);
        }
    }

    /**
     * PERSISTENCE_NEVER keeps the window system from saving this window and restoring it in a
     * later session.
     */
    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {
        // Undoes the two registrations made in componentOpened. It also removes this window's
        // entry, keyed by device id, from RubricaOpenAction's registry.
        NewPhonebookEntryWizardAction.getDefault().removePropertyChangeListener(this);
        this.removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        RubricaOpenAction._alreadyOpen.remove(_activeGemino.getData().getIdDevices());
    }

    /**
     * Runs each time the window opens; it registers listeners, rebuilds the output choices and
     * selects the first phonebook entry.
     */
    @Override
    protected void componentOpened() {
        NewPhonebookEntryWizardAction.getDefault().addPropertyChangeListener(this);
        // The listener is the CustomerManager registry entry for the same device id; it then
        // receives events fired on this window, such as the selectedNodes event below.
        this.addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        // Must run before the selection below, because vetoableChange sets a cbOutput index of 0
        // to 2 and relies on the three-entry model.
        fillOutputModel();

        /* Preparo i primi valori */
        try {
            // Selecting the first node triggers vetoableChange, which loads that entry into the
            // editor.
            manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
            // Informs listeners on this window of the new selection; propertyChange here has no
            // branch for it.
            firePropertyChange("selectedNodes", 0, manager.getSelectedNodes());
        } catch (Exception ex) {
            dummyNode.fire(false);
            pnlContainer.setVisible(false);
            lblEmpty.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblEmpty.text"));
            lblEmpty.setVisible(true);
        }
    }

    public ExplorerManager getExplorerManager() {
        return manager;
    }

    /**
     * Accepts an empty or single selection and vetoes more than one. On a single selection it
     * loads the entry's values into every editing control.
     */
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        if ("selectedNodes".equals(evt.getPropertyName())) {
            // Empty selection shows the empty-state label and withdraws the cookies that need a
            // selected entry.
            if (((Node[]) evt.getNewValue()).length == 0) {
                dummyNode.fire(false);
                pnlContainer.setVisible(false);
                lblEmpty.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblEmpty.text"));
                lblEmpty.setVisible(true);
            } else {
                // The veto keeps the previous selection, which keeps index 0 of getSelectedNodes
                // the only entry the editing methods can touch.
                if (((Node[]) evt.getNewValue()).length > 1) {
                    throw new PropertyVetoException("Multi selection not allowed", evt);
                }
                // Listeners are detached before any control is set, so filling them does not call
                // insertUpdate or itemStateChanged and write values back into the model.
                this.tfCode.getDocument().removeDocumentListener(this);
                this.tfName.getDocument().removeDocumentListener(this);
                this.cbCID.removeItemListener(this);
                this.lblOption1.removeItemListener(this);
                this.lblOption2.removeItemListener(this);
                // Offers Deletable and CommunicationAble now that one entry is selected.
                dummyNode.fire(true);

                pnlContainer.setVisible(true);
                lblEmpty.setVisible(false);

                // The selected node must carry its GeneralSection in its lookup; every step below
                // reads subsections from it.
                GeneralSection gs = ((Node[]) evt.getNewValue())[0].getLookup().lookup(GeneralSection.class);

                GeneralSection outEvents = null;
                try {
                    // The entry's output-event section lies past the fixed events and zones, at
                    // index + SEC_OUT_EVENTS_FIXED_EVENTS_LEN + SEC_ZONES_LEN - 1. With
                    // illustrative values of 3 fixed events and 2 zones, entry index 1 maps to
                    // section 5. itemStateChanged and the bulk transfer use the same offset.
                    outEvents = _activeGemino.getOutputEvents().getSectionAtIndex(gs.getIndex() + _activeGemino.SEC_OUT_EVENTS_FIXED_EVENTS_LEN + _activeGemino.SEC_ZONES_LEN - 1);
                } catch (Exception ex) {
                    // On failure outEvents stays null. Reading its subsection below then throws
                    // inside the inner try, which selects output index 0.
                    dummyNode.reload();
                }

                try {

                    // The first property parsed from each string subsection is bound to its panel.
                    StringSubSection sss = (StringSubSection) gs.getSubSection(GSMSections.SUB_RUBRICA_NAME);
                    PropertySupport.Reflection stringProp = SectionPropertiesParser.getPropertyPanels(sss, true).get(0);
                    nameProp.setProperty(stringProp);

                    StringSubSection sss2 = (StringSubSection) gs.getSubSection(GSMSections.SUB_RUBRICA_NUMERO);
                    PropertySupport.Reflection stringProp2 = SectionPropertiesParser.getPropertyPanels(sss2, true).get(0);
                    numberProp.setProperty(stringProp2);

                    StringSubSection email = (StringSubSection) gs.getSubSection(GSMSections.SUB_RUBRICA_EMAIL);
                    PropertySupport.Reflection stringProp3 = SectionPropertiesParser.getPropertyPanels(email, true).get(0);
                    emailProp.setProperty(stringProp3);

                    // The options subsection yields one property per option. The first two are
                    // bound to bitProp[0] and bitProp[1].
                    ParentSubSection opts = gs.getSubSection(GSMSections.SUB_RUBRICA_OPZIONI);

                    List<PropertySupport.Reflection> optsProps = SectionPropertiesParser.getPropertyPanels(opts, true);

                    bitProp[0].setProperty(optsProps.get(0));
                    bitProp[1].setProperty(optsProps.get(1));

                    // OUTPUT
                    this.cbOutput.removeItemListener(this);

                    // Writes the combo's item count to the "CbOutput" output tab.
                    IOProvider.getDefault().getIO("CbOutput", false).getOut().println(this.cbOutput.getItemCount());
                    try {
                        // Byte 0 is the stored output index. A value outside 0 to 2, or any other
                        // failure, makes setSelectedIndex or the lookup throw, and index 0 is
                        // shown instead.
                        this.cbOutput.setSelectedIndex(((WordArraySubSection) outEvents.getSubSection(GSMSections.SUB_OUT_EVENTS_ON)).getByte0());
                    } catch (Exception e) {
                        this.cbOutput.setSelectedIndex(0);
                    }

                    // The item listener is restored only after the index is set, so loading never
                    // writes byte 0.
                    this.cbOutput.addItemListener(this);

                    // Recomputes the warning for the output just loaded, clearing any left from
                    // the previous entry.
                    checkCrossOutputEvents();

                    // The same options subsection read as 16 bits: bit 0 and bit 1 feed the option
                    // boxes, and bit 2 feeds cbCID.
                    Bit16SubSection options = (Bit16SubSection) gs.getSubSection(GSMSections.SUB_RUBRICA_OPZIONI);

                    this.lblOption1.setSelected(options.getBit0());
                    this.lblOption2.setSelected(options.getBit1());

                    this.cbCID.removeItemListener(this);
                    this.tfName.getDocument().removeDocumentListener(this);
                    this.tfCode.getDocument().removeDocumentListener(this);
                    // cbCID changes here without a listener attached, so loading does not call
                    // itemStateChanged and does not rewrite the name.
                    this.cbCID.setSelected(options.getBit2());

                    // With cbCID set, the stored name is split at offset 4. For example,
                    // "00A1Home" gives code "00A1" and name "Home". A stored name shorter than 4
                    // characters makes substring throw, which ends in reload.
                    String name = gs.getSubSection(GSMSections.SUB_RUBRICA_NAME).toString();
                    if (this.cbCID.isSelected()) {
                        this.tfName.setText(name.substring(4));
                        this.tfCode.setText(name.substring(0, 4));
                        this.tfCode.setEnabled(true);

                        // With the code prefix on, both option boxes are shown checked and locked.
                        // The option listeners are detached here, so only the boxes change, not
                        // bits 0 and 1.
                        this.lblOption1.setSelected(true);
                        this.lblOption2.setSelected(true);
                        this.lblOption1.setEnabled(false);
                        this.lblOption2.setEnabled(false);

                    } else {
                        // Without the code prefix, the whole stored name is the visible name and
                        // the code field is emptied and disabled.
                        this.tfName.setText(name);
                        this.tfCode.setText("");

                        this.tfCode.setEnabled(false);
                        this.lblOption1.setEnabled(true);
                        this.lblOption2.setEnabled(true);
                    }

                    // All listeners are back in place once the controls match the model, so user
                    // edits from here on write through.
                    this.cbCID.addItemListener(this);
                    this.tfName.getDocument().addDocumentListener(this);
                    this.tfCode.getDocument().addDocumentListener(this);
                    this.lblOption1.addItemListener(this);
                    this.lblOption2.addItemListener(this);

                } catch (Exception e) {
                    // Any failure while loading falls back to reload, which reselects the first
                    // entry or shows the empty state.
                    dummyNode.reload();
                }

            }
        }
    }

    /**
     * Fills lblMessage with an HTML warning when the chosen output is also triggered by other
     * output-event sections; nothing is shown for index 0.
     */
    private void checkCrossOutputEvents() {
        int assignedOut = this.cbOutput.getSelectedIndex();
        String msg = "";
        // The label is cleared first so a warning for a previous choice does not stay visible when
        // the new choice has no conflicts.
        this.lblMessage.setText("");

        if (assignedOut != 0) {
            // Scans only the sections before the phonebook-linked ones, indices 0 to
            // SEC_OUT_EVENTS_FIXED_EVENTS_LEN + SEC_ZONES_LEN - 2, and collects the name of each
            // one whose byte 0 equals the chosen output.
            for (int i = 0; i < _activeGemino.SEC_OUT_EVENTS_FIXED_EVENTS_LEN + _activeGemino.SEC_ZONES_LEN - 1; i++) {
                if (((WordArraySubSection) _activeGemino.getOutputEvents().getSectionAtIndex(i).getSubSection(GSMSections.SUB_OUT_EVENTS_ON)).getByte0() == assignedOut) {
                    msg += "<br><b>" + _activeGemino.getOutputEvents().getSectionAtIndex(i).getSectionName() + "</b>";
                }
            }
            String outMsg = "";
            // Combo index N refers to output section N - 1, matching the order fillOutputModel
            // uses.
            outMsg = _activeGemino.getOutputs().getSectionAtIndex(assignedOut - 1).getSubSection(GSMSections.SUB_OUTPUT_DESCRIPTION).getValue().toString();
            // A blank description is replaced by the bundle's "Output" text, padded to width 11,
            // followed by the output number padded to width 3 with '0' inside brackets, the same
            // label fillOutputModel builds.
            if (outMsg.trim().isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                sb.append(SectionUtilities.padLeft(String.valueOf(assignedOut), 3, '0'));
                sb.append("]");
                String appo = NbBundle.getMessage(GSMSections.class, "Output");
                appo = appo.trim();
                appo = SectionUtilities.padRight(appo, 11, ' ');
                appo += sb.substring(0);
                outMsg = appo;
            }
            // The warning is only set when at least one conflicting section was found; the bundle
            // message receives the output label and the list of section names.
            if (!msg.isEmpty()) {
                msg = NbBundle.getMessage(NewPhonebookEntryWizardPanel1.class, "MSG_OutputEventsWarning", outMsg, msg + "<br><br>");
                this.lblMessage.setText("<html>" + msg + "</html>");
            }
        }
    }

    /**
     * Writes control changes into the selected entry. It assumes exactly one node is selected,
     * which vetoableChange enforces, and that listeners were detached while controls were being
     * filled.
     */
    public void itemStateChanged(ItemEvent e) {

        GeneralSection gs = manager.getSelectedNodes()[0].getLookup().lookup(GeneralSection.class);

        // Only the SELECTED half of a combo change is handled, so each user choice writes byte 0
        // once. Choosing the second output stores 2.
        if (e.getSource().equals(cbOutput) && e.getStateChange() == ItemEvent.SELECTED) {
            try {
                GeneralSection outEvents = _activeGemino.getOutputEvents().getSectionAtIndex(gs.getIndex() + _activeGemino.SEC_OUT_EVENTS_FIXED_EVENTS_LEN + _activeGemino.SEC_ZONES_LEN - 1);

                ((WordArraySubSection) outEvents.getSubSection(GSMSections.SUB_OUT_EVENTS_ON)).setByte0(cbOutput.getSelectedIndex());

                checkCrossOutputEvents();

            } catch (Exception exc) {
            }
        }

        // Checkboxes fire on both check and uncheck; the current isSelected value is written as
        // bit 0 or bit 1.
        if (e.getSource().equals(lblOption1)) {
            Bit16SubSection options = (Bit16SubSection) gs.getSubSection(GSMSections.SUB_RUBRICA_OPZIONI);
            options.setBit0(this.lblOption1.isSelected());
        }
        if (e.getSource().equals(lblOption2)) {
            Bit16SubSection options = (Bit16SubSection) gs.getSubSection(GSMSections.SUB_RUBRICA_OPZIONI);
            options.setBit1(this.lblOption2.isSelected());
        }

        // Toggling cbCID writes bit 2 and rebuilds the stored name with or without the code
        // prefix.
        if (e.getSource().equals(cbCID)) {
            Bit16SubSection options = (Bit16SubSection) gs.getSubSection(GSMSections.SUB_RUBRICA_OPZIONI);
            if (e.getSource().equals(cbCID)) {
                options.setBit2(this.cbCID.isSelected());

                if (this.cbCID.isSelected()) {
                    // The documents are detached so setting tfCode does not make insertUpdate
                    // store an intermediate name.
                    this.tfCode.getDocument().removeDocumentListener(this);
                    this.tfName.getDocument().removeDocumentListener(this);
                    this.tfCode.setText("0000");
                    this.tfCode.setEnabled(true);

                    // The option listeners stay attached here, so checking these boxes calls this
                    // method again and sets bits 0 and 1 to true whenever a box changes state.
                    this.lblOption1.setSelected(true);
                    this.lblOption2.setSelected(true);
                    this.lblOption1.setEnabled(false);
                    this.lblOption2.setEnabled(false);

                    // The stored name becomes "0000" plus the visible name; a visible name "Home"
                    // is stored as "0000Home".
                    gs.getSubSection(GSMSections.SUB_RUBRICA_NAME).setValue(this.tfCode.getText()+this.tfName.getText());
                    this.tfCode.getDocument().addDocumentListener(this);
                    this.tfName.getDocument().addDocumentListener(this);
                } else {
                    this.tfCode.getDocument().removeDocumentListener(this);
                    this.tfName.getDocument().removeDocumentListener(this);                    
                    // Turning the prefix off empties the code field, unlocks the option boxes
                    // (their bits keep their current values), and stores only the visible name, so
                    // "0000Home" becomes "Home".
                    this.tfCode.setText("");

                    this.tfCode.setEnabled(false);
                    this.lblOption1.setEnabled(true);
                    this.lblOption2.setEnabled(true);
                    gs.getSubSection(GSMSections.SUB_RUBRICA_NAME).setValue(this.tfName.getText());
                    this.tfCode.getDocument().addDocumentListener(this);
                    this.tfName.getDocument().addDocumentListener(this);
                }

            }
        }
    }

    /**
     * Builds the three-entry output model: the no-output caption at index 0, then the descriptions
     * of output sections 0 and 1. These indices are the values stored in byte 0.
     */
    public void fillOutputModel() {
        // Both lookups require the device to have at least two output sections.
        String desc1 = _activeGemino.getOutputs().getSectionAtIndex(0).getSubSection(GSMSections.SUB_OUTPUT_DESCRIPTION).getValue().toString();
        String desc2 = _activeGemino.getOutputs().getSectionAtIndex(1).getSubSection(GSMSections.SUB_OUTPUT_DESCRIPTION).getValue().toString();
        // A blank description becomes a default label: the trimmed "Output" bundle text padded to
        // width 11, followed by the output number in brackets, padded to width 3 with '0'.
        if (desc1.trim().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(SectionUtilities.padLeft(String.valueOf(1), 3, '0'));
            sb.append("]");
            String appo = NbBundle.getMessage(GSMSections.class, "Output");
            appo = appo.trim();
            appo = SectionUtilities.padRight(appo, 11, ' ');
            appo += sb.substring(0);
            desc1 = appo;
        }

        if (desc2.trim().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(SectionUtilities.padLeft(String.valueOf(2), 3, '0'));
            sb.append("]");
            String appo = NbBundle.getMessage(GSMSections.class, "Output");
            appo = appo.trim();
            appo = SectionUtilities.padRight(appo, 11, ' ');
            appo += sb.substring(0);
            desc2 = appo;
        }

        // Replacing the whole model discards the previous selection; callers set the index
        // afterwards.
        this.cbOutput.setModel(new DefaultComboBoxModel<>(new String[]{NbBundle.getMessage(Rubrica.class, "CPT_NoOutput"), desc1, desc2}));
    }

    /**
     * Rebuilds the stored name from the current field texts whenever either document changes.
     * Because the whole value is recomputed, inserts and removals are handled the same way.
     */
    public void insertUpdate(DocumentEvent e) {
        GeneralSection gs = manager.getSelectedNodes()[0].getLookup().lookup(GeneralSection.class);

        if (e.getDocument().equals(tfName.getDocument())) {

            // With caller ID on, the 4-character code stays in front of the name, as in the
            // tfCode branch below.
            gs.getSubSection(GSMSections.SUB_RUBRICA_NAME).setValue((cbCID.isSelected() ? CommonLib.padRight(tfCode.getText(), 4, '0') : "") + tfName.getText());
        }
        if (e.getDocument().equals(tfCode.getDocument())) {
            // The code is padded to four characters with '0' by CommonLib.padRight before the name
            // is appended. This keeps the visible name starting at offset 4, where vetoableChange
            // splits it.
            gs.getSubSection(GSMSections.SUB_RUBRICA_NAME).setValue(CommonLib.padRight(tfCode.getText(), 4, '0') + tfName.getText());
        }
    }

    /**
     * A deletion needs the same full recomputation as an insertion.
     */
    public void removeUpdate(DocumentEvent e) {
        insertUpdate(e);
    }

    

    /**
     * Plain text fields report no attribute changes that affect the stored name, so nothing is
     * done here.
     */
    public void changedUpdate(DocumentEvent e) {

    }

    /**
     * A leaf node published in the window's lookup. Its cookie set tells global actions which
     * operations apply to the current state.
     */
    private class DummyNode extends AbstractNode {

        private DeletableImpl impl;
        private AddableImpl addable;
        private CommunicationAbleImpl communication;
        private MultiCommunicationAbleImpl multiComm;
        private ReloadAbleImpl reload;
        private Rubrica _parent;

        /**
         * Keeps the enclosing window so device transfers can name it as their owner and register
         * it as the protocol listener.
         */
        public DummyNode(Rubrica theParent) {
            super(Children.LEAF);
            this._parent = theParent;
            impl = new DeletableImpl();
            addable = new AddableImpl();
            communication = new CommunicationAbleImpl();
            multiComm = new MultiCommunicationAbleImpl();
            reload = new ReloadAbleImpl();
        }

        public void reload() {
            reload.reload();
        }

        /**
         * Deletable and CommunicationAble need a selected entry and are offered only when
         * canDelete is true. Assigning a class with no instances removes it from the cookie set,
         * while the other cookies are assigned every time.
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
            // The device itself serves as the programming wizard provider.
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeGemino);
            // A new adapter is assigned on each call. Programming sends every section, to a file
            // when toFile is true, and enrolling loads every section, each for this window.
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {
                @Override
                public void ProgramDevice(boolean toFile) {
                    _activeGemino.performSendAllAction(_parent, toFile);
                }

                @Override
                public void EnrollDevice() {
                    _activeGemino.performLoadAllAction(_parent, true);
                }
            });
        }

        /**
         * Refreshes the view after any change that can alter the phonebook or outputs.
         */
        private final class ReloadAbleImpl implements ReloadAble {

            public void reload() {
                try {
                    // Output descriptions may have changed, so the combo model is rebuilt before
                    // the entry is reloaded.
                    fillOutputModel();
                    lblMessage.setText("");
                    // Fires GlobalRefresh on the window registered for this device id, which
                    // rebuilds that window's list root. If no window is registered, the null entry
                    // makes this throw, which ends in the empty state.
                    RubricaOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
                    // Selecting the first node runs vetoableChange, which loads it; the following
                    // event informs the window's other listeners.
                    manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
                    RubricaOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()).firePropertyChange("selectedNodes", 0, manager.getSelectedNodes());
                } catch (Exception ex) {
                    // On any failure the editor is hidden, the empty label is shown and the
                    // selection-dependent cookies are withdrawn.
                    pnlContainer.setVisible(false);
                    lblEmpty.setText(NbBundle.getMessage(Rubrica.class, "Rubrica.lblEmpty.text"));
                    lblEmpty.setVisible(true);
                    fire(false);
                }
            }
        }

        private class DeletableImpl implements Deletable {

            /**
             * Clears only the number and email of the selected entry; the name is left as it is.
             * The reload then refreshes the list and reselects the first entry.
             */
            public void delete() {
                GeneralSection toDelete = manager.getSelectedNodes()[0].getLookup().lookup(GeneralSection.class);
                toDelete.getSubSection(GSMSections.SUB_RUBRICA_NUMERO).clear();
                toDelete.getSubSection(GSMSections.SUB_RUBRICA_EMAIL).clear();
                reload.reload();
            }
        }

        private final class AddableImpl implements Addable {

            /**
             * Runs once the window system's UI is ready, then passes a null entry and the device
             * to GeminoHelper. The view is reloaded only when that call reports success.
             */
            public void add() {
                WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
                    public void run() {
                        RubricaSection newEntry = null;
                        try {
                            if (GeminoHelper.addPhonebookEntry(newEntry, _activeGemino)) {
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
         * Reads or writes the whole phonebook together with each entry's output-event section in
         * one transfer.
         */
        private final class MultiCommunicationAbleImpl implements MultiCommunicationAble {

            /**
             * Builds an array twice SEC_RUBRICA_LEN long. The first half holds phonebook nodes 0
             * to L-1, and the second half holds the output-event nodes at offset
             * SEC_OUT_EVENTS_FIXED_EVENTS_LEN + SEC_ZONES_LEN - 1. With illustrative L=3 and
             * offset 5 the array is r0, r1, r2, o5, o6, o7.
             */
            @SuppressWarnings("unchecked")
            public void WriteAllToDevice(boolean toFile) {
                GeneralSectionGroup rubrica = _activeGemino.getRubrica();
                GeneralSectionGroup outEvents = _activeGemino.getOutputEvents();

                // Requires at least SEC_RUBRICA_LEN phonebook nodes, and enough output-event nodes
                // to reach index SEC_RUBRICA_LEN + offset - 1.
                Node[] RubricaNodeArr = new SectionChildren(rubrica).getNodes();
                Node[] OutEventsNodeArr = new SectionChildren(outEvents).getNodes();

                Node[] defNodes = new Node[_activeGemino.SEC_RUBRICA_LEN * 2];
                for (int i = 0; i < _activeGemino.SEC_RUBRICA_LEN; i++) {
                    defNodes[i] = RubricaNodeArr[i];
                    defNodes[i + _activeGemino.SEC_RUBRICA_LEN] = OutEventsNodeArr[i + _activeGemino.SEC_OUT_EVENTS_FIXED_EVENTS_LEN + _activeGemino.SEC_ZONES_LEN - 1];
                }

                Lookup toProtocol = Lookups.fixed(defNodes);
                
                if (toFile) {
                    try {
                        // File mode serializes the nodes through the protocol helper to the path
                        // chosen in FileChooser; an IOException is only printed.
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    // The window is added as a listener to the serial protocol helper before the
                    // write starts. Its ProtocolAction event later reaches propertyChange, which
                    // removes it and releases the port.
                    ConnectedSerialDevices.writeData(_activeGemino, toProtocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                }
                toProtocol = null;
                rubrica = null;
            }

            /**
             * Reads the same node set as WriteAllToDevice, in the same order, and registers the
             * window as listener in the same way.
             */
            @SuppressWarnings("unchecked")
            public void ReadAllFromDevice() {

                GeneralSectionGroup rubrica = _activeGemino.getRubrica();
                GeneralSectionGroup outEvents = _activeGemino.getOutputEvents();

                Node[] RubricaNodeArr = new SectionChildren(rubrica).getNodes();
                Node[] OutEventsNodeArr = new SectionChildren(outEvents).getNodes();

                Node[] defNodes = new Node[_activeGemino.SEC_RUBRICA_LEN * 2];
                for (int i = 0; i < _activeGemino.SEC_RUBRICA_LEN; i++) {
                    defNodes[i] = RubricaNodeArr[i];
                    defNodes[i + _activeGemino.SEC_RUBRICA_LEN] = OutEventsNodeArr[i + _activeGemino.SEC_OUT_EVENTS_FIXED_EVENTS_LEN + _activeGemino.SEC_ZONES_LEN - 1];
                }
                Lookup toProtocol = Lookups.fixed(defNodes);
                ConnectedSerialDevices.readData(_activeGemino, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol = null;
                rubrica = null;
            }

        }

        /**
         * Reads or writes only what the selection lookup holds, that is the currently selected
         * entry node. It is offered only while an entry is selected.
         */
        private final class CommunicationAbleImpl implements CommunicationAble {

            @SuppressWarnings("unchecked")
            public void WriteToDevice(boolean toFile) {

                if (toFile) {
                    try {
                        
                        // Writes the selected node's data to the file chosen in FileChooser; an
                        // IOException is only printed.
                        ProtocolHelper.getDefault(dataLookup, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    // The same listener pattern as the bulk write: ProtocolAction from the helper
                    // comes back to propertyChange when the transfer ends.
                    ConnectedSerialDevices.writeData(_activeGemino, dataLookup, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                }
            }

            /**
             * Reads only the selected entry, with the window registered on the protocol helper so
             * propertyChange receives ProtocolAction when the read ends.
             */
            public void ReadFromDevice() {
                ConnectedSerialDevices.readData(_activeGemino, dataLookup, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
            }
        }
    }

    /**
     * Accepts drops that carry a RubricaSection and adds them to the device's phonebook.
     */
    private final class RubricaTransferHandler extends TransferHandler {

        public RubricaTransferHandler() {
            super();
        }

        /**
         * Only the RubricaSection flavor is accepted; any other drop is refused before importData
         * runs.
         */
        @Override
        public boolean canImport(TransferHandler.TransferSupport support) {
            return support.isDataFlavorSupported(RubricaSection.DATA_FLAVOR);
        }

        @Override
        public boolean importData(TransferHandler.TransferSupport support) {
            // Extract transfer data.
            RubricaSection newEntry = null;
            try {
                // The dropped payload is taken as a RubricaSection and passed to GeminoHelper with
                // the device.
                newEntry = (RubricaSection) support.getTransferable().getTransferData(RubricaSection.DATA_FLAVOR);
                // If GeminoHelper does not add the entry, the list is left untouched.
                if (!GeminoHelper.addPhonebookEntry(newEntry, _activeGemino)) {
                    return false;
                }
                // After a successful add the root is rebuilt so the new entry appears; the
                // selection is not restored here.
                manager.setRootContext(new AbstractNode(Children.create(new FilteredRubrica(_activeGemino), true)));
                manager.getRootContext().setDisplayName("Rubrica");

            } catch (Exception ex) {
                // Failures in transfer or adding are printed through the platform's exception
                // handler.
                Exceptions.printStackTrace(ex);
            }
            return false;
        }
    }
}
