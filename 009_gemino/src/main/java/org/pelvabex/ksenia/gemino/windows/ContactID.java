/*
 * Provides a docked window for editing the Contact-ID destinations of one GSM device that belongs
 * to one customer. It also shows that device's Contact-ID event, group and zone tables as
 * read-only lists. The constructor builds the form and an explorer tree of destination nodes, and
 * it publishes the device, the customer, a palette and a capability node through the window
 * lookup. Picking a single destination in the tree (vetoableChange) binds the property panels, the
 * voice-message combo and the phonebook list to that destination's section. Edits flow back into
 * the same section through updateDestinationNumbers and actionPerformed. Named property-change
 * events ("GlobalRefresh", "ProtocolAction", "UpdateCustomer" and others) rebuild the view or swap
 * in newer model objects, and edits to section values mark the global save node as changed.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.TransferHandler;
import javax.swing.table.AbstractTableModel;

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
import org.pelvabex.ksenia.gemino.DestinationListModel;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoHelper;
import org.pelvabex.ksenia.gemino.GeminoNavigatorLookupHint;
import org.pelvabex.ksenia.gemino.nodes.FilteredContactIDDest;
import org.pelvabex.ksenia.gemino.sections.ContactIDDestinationSection;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.gemino.windows.wizards.contactid.ContactIDWizardAction;
import org.pelvabex.ksenia.gemino.windows.wizards.contactid.contactIdVisualPanel3;
import org.pelvabex.ksenia.gemino.windows.wizards.contactid.contactIdVisualPanel4;
import org.pelvabex.ksenia.globalpalette.GlobalPaletteContainer;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.ParentSubSection;
import org.pelvabex.ksenia.section.general.SectionPropertiesParser;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.spi.palette.PaletteController;
import org.netbeans.spi.palette.PaletteFactory;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.propertysheet.PropertyPanel;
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

/**
 * TopComponent that is its own listener for property changes, for vetoable explorer selection
 * changes and for combo-box actions, so every external event flows through the three handler
 * methods below. It also provides the ExplorerManager that the embedded ListView uses.
 */
public class ContactID extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider, VetoableChangeListener, ActionListener {

    /**
     * Customer shown in the title. propertyChange replaces it only when an "UpdateCustomer" event
     * carries a customer with the same IDcustomers value.
     */
    private Customers _activeCust = null;
    /**
     * Device model behind the whole window: the explorer root, the three tables, the voice-message
     * list and the phonebook lookups are all read from it. It is swapped only by an
     * "UpdateDeviceProvider" event with the same device id.
     */
    private GSMSections _activeGemino = null;
    /**
     * Palette built over a GlobalPaletteContainer root and exposed through the window lookup.
     */
    private PaletteController pc;
    /**
     * Combined lookup handed to associateLookup; it merges the explorer selection with the fixed
     * objects listed in the constructor.
     */
    private ProxyLookup theLookup;
    /**
     * Capability holder whose cookie set is switched by fire(boolean) as the selection changes;
     * global actions find it through the window lookup.
     */
    private DummyNode dummyNode;
    /**
     * Scene-wide save node; propertyChange calls fire(true) on it whenever a section or subsection
     * value changes.
     */
    private GlobalSaveNode saveNode;
    /**
     * Explorer manager whose root lists the destination sections; its single selected node is the
     * section that every editing method reads and writes.
     */
    private ExplorerManager manager = new ExplorerManager();
    /**
     * Lookup from ExplorerUtils that follows the selected nodes and carries this window's action
     * map.
     */
    private Lookup dataLookup;
    /**
     * Phonebook entries for the selected destination, in slot order. It is mirrored into that
     * destination's 8-byte list by updateDestinationNumbers and rebuilt from the bytes in
     * vetoableChange.
     */
    private DestinationListModel destList1 = new DestinationListModel();
    /**
     * Property panels for the selected destination. vetoableChange rebinds each one to a
     * subsection property, and addPropertyPanelToForm places each into a placeholder panel.
     */
    private PropertyPanel numberPP = new PropertyPanel();
    private PropertyPanel custCodePP = new PropertyPanel();
    private PropertyPanel mode0PP = new PropertyPanel();
    private PropertyPanel mode1PP = new PropertyPanel();
    private PropertyPanel mode2PP = new PropertyPanel();
    private PropertyPanel mode3PP = new PropertyPanel();
    private PropertyPanel headerPP = new PropertyPanel();
    /**
     * Drop handler shared by the window and the list view; it accepts only destination sections.
     */
    private ContactIDTransferHandler th = new ContactIDTransferHandler();
    /**
     * Backing models for the events, groups and zones tables; fillEventTable refills all three.
     */
    private EventsTableModel eventModel = new EventsTableModel();
    private GroupsTableModel groupModel = new GroupsTableModel();
    private ZonesTableModel zoneModel = new ZonesTableModel();
    /**
     * Voice-message choices. Index 0 stands for "no message" (stored value 0), and later items are
     * VocalMessageSection entries.
     */
    private VoiceMessageComboBoxModel vmcbm = new VoiceMessageComboBoxModel();

    /**
     * Order matters here: initComponents must run first because every later step uses the
     * components it creates, and the explorer root must exist before componentOpened tries to
     * select its first child.
     */
    public ContactID(Customers c, GSMSections g) {
        this._activeCust = c;
        this._activeGemino = g;
        initComponents();
        // Replaces the placeholder items that initComponents put into the combo with the device's
        // voice-message model.
        cbVoiceIndex.setModel(vmcbm);
        cbVoiceIndex.addActionListener(this);
        vmcbm.fillList(_activeGemino);
        // Listening to this window's own events lets firePropertyChange("GlobalRefresh") from the
        // "ProtocolAction" branch come back into propertyChange and reload the view.
        addPropertyChangeListener(this);
        resetCaptions(c, g);
        ActionMap map = this.getActionMap();
        Node root = new AbstractNode(new GlobalPaletteContainer());
        pc = PaletteFactory.createPalette(root, new GenericPaletteAction());
        dummyNode = new DummyNode(this);
        // The weak wrapper lets the device model notify this window without keeping the window
        // reachable once it is closed.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        saveNode = g.getScene().getGlobalSaveNode();
        // The action map passed here is the one from this.getActionMap(), so actions bound on the
        // window are reachable through the selected-node lookup.
        dataLookup = ExplorerUtils.createLookup(manager, map);
        // Everything a global action may look for is merged here: selected nodes, the palette, the
        // capability node, the save node, the device, the customer and a navigator hint for the
        // device.
        theLookup = new ProxyLookup(dataLookup,
                Lookups.fixed(new Object[]{pc}),
                Lookups.fixed(new Object[]{dummyNode}),
                Lookups.fixed(new Object[]{saveNode}),
                Lookups.singleton(_activeGemino),
                Lookups.singleton(_activeCust),
                Lookups.singleton(new GeminoNavigatorLookupHint(_activeGemino)));
        // Children.create with true computes the children in the background, so right after this
        // line the root can still report no nodes.
        manager.setRootContext(new AbstractNode(Children.create(new FilteredContactIDDest(g), true)));
        manager.getRootContext().setDisplayName("Contact-ID destinations");
        // Registered as a vetoable listener so that a multi-node selection can be refused before
        // it takes effect.
        manager.addVetoableChangeListener(this);
        associateLookup(theLookup);
        btnAddDestinatario.setIcon(KseniaGraphicProvider.getDefault().loadIcon("more_48.png"));
        btnRemoveDestinatario.setIcon(KseniaGraphicProvider.getDefault().loadIcon("less_48.png"));
        // Each placeholder panel from the form gets its property panel stretched across it.
        addPropertyPanelToForm(this.numberPP, this.pnlNumber);
        addPropertyPanelToForm(this.custCodePP, this.pnlCustCode);
        addPropertyPanelToForm(this.mode0PP, this.pnlSMS);
        addPropertyPanelToForm(this.mode1PP, this.pnlEmail);
        addPropertyPanelToForm(this.mode2PP, this.pnlVoiceMessage);
        addPropertyPanelToForm(this.mode3PP, this.pnlSiaGprs);
        addPropertyPanelToForm(this.headerPP, this.pnlHeader);
        listDestinations.setModel(destList1);
        // The handler goes on both the window and the list view. Turning off the ListView's own
        // drop target leaves drops over the list to the shared handler.
        this.setTransferHandler(th);
        listView1.setDropTarget(false);
        this.listView1.setTransferHandler(th);
        tabEvents.setModel(eventModel);
        tabGroups.setModel(groupModel);
        tabZones.setModel(zoneModel);
        // Fills the three code tables at once, so they show data before any destination is
        // selected.
        fillEventTable();
    }

    /**
     * Replaces whatever layout the placeholder had with a GroupLayout holding only pp. pp keeps a
     * preferred width of 450 and height of 25 and can grow up to Short.MAX_VALUE in both
     * directions.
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
     * Stores both objects and rebuilds the tab name from the bundle pattern, using the device name
     * and the customer as "name [code]". For example, a customer named Shop with code C12 yields
     * "Shop [C12]".
     */
    private void resetCaptions(Customers c, GSMSections g) {
        _activeCust = c;
        _activeGemino = g;
        setName(NbBundle.getMessage(ContactID.class, "CTL_ContactID_SingleDevice", _activeGemino.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);
    }

    /**
     * Rebuilds the events, groups and zones lists from the device's three section groups and skips
     * sections marked default. A non-default section either becomes a row or has its key fields
     * cleared, so this method also edits the device data. The three models are notified only after
     * all lists are rebuilt.
     */
    private void fillEventTable() {
        eventModel.getData().clear();
        for (int i = 0; i < _activeGemino.getEventiCID().getSections().size(); i++) {
            GeneralSection eve = _activeGemino.getEventiCID().getSectionAtIndex(i);
            if (!eve.isDefault()) {
                // An event row needs a trimmed event code of exactly 4 characters and a
                // description that is not blank after trimming. For example, a code "1301" with
                // text "Fire" is listed, while a code "130" sends the section to the else branch.
                if (eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_CODICE_EVENTO).getValue().toString().trim().length() == 4 && !eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_STRINGA).getValue().toString().trim().isEmpty()) {
                    eventModel.getData().add(eve);
                } else {
                    // Clearing the code and description here changes the section itself, so a
                    // half-filled entry is emptied in the model, not just hidden from the table.
                    eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_CODICE_EVENTO).clear();
                    eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_STRINGA).clear();
                }
            }
        }
        groupModel.getData().clear();
        for (int i = 0; i < _activeGemino.getTabellaGG().getSections().size(); i++) {
            GeneralSection gg = _activeGemino.getTabellaGG().getSectionAtIndex(i);
            if (!gg.isDefault()) {
                // A group row needs a 3-character event code, a 2-character group code and a
                // description that is not empty. The description is not trimmed here, so text made
                // only of spaces still counts as filled.
                if (gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_EVENTO).getValue().toString().trim().length() == 3 && gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_GG).getValue().toString().trim().length() == 2 && !gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_STRINGA).getValue().toString().isEmpty()) {
                    groupModel.getData().add(gg);
                } else {
                    // Clears all three key fields of a group entry that fails the test, in the
                    // same way as for events.
                    gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_EVENTO).clear();
                    gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_GG).clear();
                    gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_STRINGA).clear();
                }
            }
        }
        zoneModel.getData().clear();
        for (int i = 0; i < _activeGemino.getTabellaCCC().getSections().size(); i++) {
            GeneralSection ccc = _activeGemino.getTabellaCCC().getSectionAtIndex(i);
            if (!ccc.isDefault()) {
                // A zone row needs a 3-character event code and a 3-character zone code, and the
                // description test is the same untrimmed check as for groups.
                if (ccc.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_CODICE_EVENTO).getValue().toString().trim().length() == 3 && ccc.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_CODICE_CCC).getValue().toString().trim().length() == 3 && !ccc.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_STRINGA).getValue().toString().isEmpty()) {
                    zoneModel.getData().add(ccc);
                } else {
                    ccc.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_CODICE_EVENTO).clear();
                    ccc.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_CODICE_CCC).clear();
                    ccc.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_STRINGA).clear();
                }
            }
        }
        // Each JTable rereads its rows only after these notifications, because the lists were
        // changed directly through getData().
        zoneModel.fireTableDataChanged();
        groupModel.fireTableDataChanged();
        eventModel.fireTableDataChanged();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every component before any layout is built, because the layout groups below
        // refer to components across panels.
        lblDestinations = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel3 = new javax.swing.JPanel();
        pnlContainer = new javax.swing.JPanel();
        pnlNumber = new javax.swing.JPanel();
        lblNumber = new javax.swing.JLabel();
        pnlCustCode = new javax.swing.JPanel();
        lblCustCode = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        listDestinations = new javax.swing.JList<>();
        btnAddDestinatario = new javax.swing.JButton();
        btnRemoveDestinatario = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        pnlSMS = new javax.swing.JPanel();
        lblCustCode1 = new javax.swing.JLabel();
        lblCustCode2 = new javax.swing.JLabel();
        pnlEmail = new javax.swing.JPanel();
        lblCustCode3 = new javax.swing.JLabel();
        pnlVoiceMessage = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        pnlSiaGprs = new javax.swing.JPanel();
        pnlHeader = new javax.swing.JPanel();
        lblHeader = new javax.swing.JLabel();
        lblCustCode4 = new javax.swing.JLabel();
        cbVoiceIndex = new javax.swing.JComboBox<>();
        jPanel4 = new javax.swing.JPanel();
        jSplitPane1 = new javax.swing.JSplitPane();
        listView1 = new org.openide.explorer.view.ListView();
        jSplitPane2 = new javax.swing.JSplitPane();
        jSplitPane3 = new javax.swing.JSplitPane();
        jPanel5 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane7 = new javax.swing.JScrollPane();
        tabGroups = new javax.swing.JTable();
        jPanel6 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jScrollPane5 = new javax.swing.JScrollPane();
        tabZones = new javax.swing.JTable();
        jPanel7 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane6 = new javax.swing.JScrollPane();
        tabEvents = new javax.swing.JTable();
        lblNoItem = new javax.swing.JLabel();

        lblDestinations.setText(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.lblDestinations.text")); // NOI18N

        // Preferred window size of 400 x 600; the whole form sits inside jScrollPane1, so smaller
        // windows scroll.
        setPreferredSize(new java.awt.Dimension(400, 600));

        jPanel3.setPreferredSize(new java.awt.Dimension(680, 526));

        // The yellow placeholder is covered by numberPP once the constructor calls
        // addPropertyPanelToForm, which also replaces this layout.
        pnlNumber.setBackground(new java.awt.Color(255, 255, 51));
        pnlNumber.setPreferredSize(new java.awt.Dimension(100, 25));

        javax.swing.GroupLayout pnlNumberLayout = new javax.swing.GroupLayout(pnlNumber);
        pnlNumber.setLayout(pnlNumberLayout);
        pnlNumberLayout.setHorizontalGroup(
            pnlNumberLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 204, Short.MAX_VALUE)
        );
        pnlNumberLayout.setVerticalGroup(
            pnlNumberLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        lblNumber.setText(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.lblNumber.text")); // NOI18N
        lblNumber.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);

        pnlCustCode.setBackground(new java.awt.Color(255, 255, 51));
        pnlCustCode.setPreferredSize(new java.awt.Dimension(100, 25));

        javax.swing.GroupLayout pnlCustCodeLayout = new javax.swing.GroupLayout(pnlCustCode);
        pnlCustCode.setLayout(pnlCustCodeLayout);
        pnlCustCodeLayout.setHorizontalGroup(
            pnlCustCodeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 204, Short.MAX_VALUE)
        );
        pnlCustCodeLayout.setVerticalGroup(
            pnlCustCodeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        lblCustCode.setText(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.lblCustCode.text")); // NOI18N
        lblCustCode.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);

        // Single selection, so btnRemoveDestinatario always removes exactly the one highlighted
        // phonebook entry.
        listDestinations.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(listDestinations);

        btnAddDestinatario.setText(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.btnAddDestinatario.text")); // NOI18N
        // The button handlers below change destList1 and then write it back into the selected
        // destination's byte list.
        btnAddDestinatario.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddDestinatarioActionPerformed(evt);
            }
        });

        btnRemoveDestinatario.setText(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.btnRemoveDestinatario.text")); // NOI18N
        btnRemoveDestinatario.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveDestinatarioActionPerformed(evt);
            }
        });

        // Titled group holding the four mode placeholders that receive mode0PP to mode3PP.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.jPanel1.border.title"))); // NOI18N

        pnlSMS.setPreferredSize(new java.awt.Dimension(100, 25));

        javax.swing.GroupLayout pnlSMSLayout = new javax.swing.GroupLayout(pnlSMS);
        pnlSMS.setLayout(pnlSMSLayout);
        pnlSMSLayout.setHorizontalGroup(
            pnlSMSLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 85, Short.MAX_VALUE)
        );
        pnlSMSLayout.setVerticalGroup(
            pnlSMSLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        lblCustCode1.setText(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.lblCustCode1.text")); // NOI18N
        lblCustCode1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);

        lblCustCode2.setText(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.lblCustCode2.text")); // NOI18N
        lblCustCode2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);

        pnlEmail.setPreferredSize(new java.awt.Dimension(100, 25));

        javax.swing.GroupLayout pnlEmailLayout = new javax.swing.GroupLayout(pnlEmail);
        pnlEmail.setLayout(pnlEmailLayout);
        pnlEmailLayout.setHorizontalGroup(
            pnlEmailLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 85, Short.MAX_VALUE)
        );
        pnlEmailLayout.setVerticalGroup(
            pnlEmailLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        lblCustCode3.setText(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.lblCustCode3.text")); // NOI18N
        lblCustCode3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);

        pnlVoiceMessage.setPreferredSize(new java.awt.Dimension(100, 25));

        javax.swing.GroupLayout pnlVoiceMessageLayout = new javax.swing.GroupLayout(pnlVoiceMessage);
        pnlVoiceMessage.setLayout(pnlVoiceMessageLayout);
        pnlVoiceMessageLayout.setHorizontalGroup(
            pnlVoiceMessageLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 84, Short.MAX_VALUE)
        );
        pnlVoiceMessageLayout.setVerticalGroup(
            pnlVoiceMessageLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        jLabel4.setText(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.jLabel4.text")); // NOI18N
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);

        javax.swing.GroupLayout pnlSiaGprsLayout = new javax.swing.GroupLayout(pnlSiaGprs);
        pnlSiaGprs.setLayout(pnlSiaGprsLayout);
        pnlSiaGprsLayout.setHorizontalGroup(
            pnlSiaGprsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 84, Short.MAX_VALUE)
        );
        pnlSiaGprsLayout.setVerticalGroup(
            pnlSiaGprsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(lblCustCode2, javax.swing.GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                    .addComponent(lblCustCode1, javax.swing.GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(pnlSMS, javax.swing.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblCustCode3, javax.swing.GroupLayout.PREFERRED_SIZE, 83, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(pnlEmail, javax.swing.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 83, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(4, 4, 4)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pnlSiaGprs, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlVoiceMessage, javax.swing.GroupLayout.DEFAULT_SIZE, 84, Short.MAX_VALUE))
            )
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(pnlVoiceMessage, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblCustCode3, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                    .addComponent(pnlSMS, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblCustCode1, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(pnlSiaGprs, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                    .addComponent(pnlEmail, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblCustCode2, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)))
        );

        pnlHeader.setBackground(new java.awt.Color(255, 255, 51));
        pnlHeader.setPreferredSize(new java.awt.Dimension(100, 25));

        javax.swing.GroupLayout pnlHeaderLayout = new javax.swing.GroupLayout(pnlHeader);
        pnlHeader.setLayout(pnlHeaderLayout);
        pnlHeaderLayout.setHorizontalGroup(
            pnlHeaderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 204, Short.MAX_VALUE)
        );
        pnlHeaderLayout.setVerticalGroup(
            pnlHeaderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        lblHeader.setText(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.lblHeader.text")); // NOI18N
        lblHeader.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);

        lblCustCode4.setText(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.lblCustCode4.text")); // NOI18N
        lblCustCode4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);

        // These sample items are replaced by vmcbm right after initComponents returns.
        cbVoiceIndex.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        javax.swing.GroupLayout pnlContainerLayout = new javax.swing.GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(pnlContainerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlContainerLayout.createSequentialGroup()
                        .addComponent(lblNumber, javax.swing.GroupLayout.PREFERRED_SIZE, 147, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pnlNumber, javax.swing.GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE))
                    .addGroup(pnlContainerLayout.createSequentialGroup()
                        .addComponent(lblCustCode, javax.swing.GroupLayout.PREFERRED_SIZE, 147, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pnlCustCode, javax.swing.GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlContainerLayout.createSequentialGroup()
                        .addComponent(lblHeader, javax.swing.GroupLayout.PREFERRED_SIZE, 147, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pnlHeader, javax.swing.GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE))
                    .addGroup(pnlContainerLayout.createSequentialGroup()
                        .addComponent(lblCustCode4, javax.swing.GroupLayout.PREFERRED_SIZE, 147, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbVoiceIndex, 0, 204, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlContainerLayout.createSequentialGroup()
                        .addGroup(pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(btnRemoveDestinatario, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnAddDestinatario, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlContainerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(lblNumber, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlNumber, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(lblCustCode, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlCustCode, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(lblHeader, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlHeader, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblCustCode4)
                    .addComponent(cbVoiceIndex, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(36, 36, 36)
                .addGroup(pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pnlContainerLayout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(btnAddDestinatario, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnRemoveDestinatario, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 144, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The left column stacks the destination ListView on top of the events table, followed by
        // a split between the groups and zones tables.
        jSplitPane1.setDividerLocation(100);
        jSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPane1.setResizeWeight(0.2);
        jSplitPane1.setLeftComponent(listView1);

        jSplitPane2.setDividerLocation(200);
        jSplitPane2.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPane2.setResizeWeight(0.3);

        jSplitPane3.setDividerLocation(100);
        jSplitPane3.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPane3.setResizeWeight(0.5);

        jPanel5.setPreferredSize(new java.awt.Dimension(305, 100));

        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() | java.awt.Font.BOLD));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.jLabel2.text")); // NOI18N

        jScrollPane7.setViewportView(tabGroups);

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE)
            .addComponent(jScrollPane7, javax.swing.GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane7, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE))
        );

        jSplitPane3.setLeftComponent(jPanel5);

        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getStyle() | java.awt.Font.BOLD));
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.jLabel3.text")); // NOI18N

        jScrollPane5.setViewportView(tabZones);

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE)
            .addComponent(jScrollPane5, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane5, javax.swing.GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE))
        );

        jSplitPane3.setRightComponent(jPanel6);

        jSplitPane2.setBottomComponent(jSplitPane3);

        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | java.awt.Font.BOLD));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.jLabel1.text")); // NOI18N

        jScrollPane6.setViewportView(tabEvents);

        javax.swing.GroupLayout jPanel7Layout = new javax.swing.GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
            .addComponent(jScrollPane6, javax.swing.GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane6, javax.swing.GroupLayout.DEFAULT_SIZE, 185, Short.MAX_VALUE))
        );

        jSplitPane2.setLeftComponent(jPanel7);

        jSplitPane1.setRightComponent(jSplitPane2);

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jSplitPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 279, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jSplitPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE)
        );

        // Message shown in place of pnlContainer while no destination is selected; the selection
        // handlers toggle their visibility together.
        lblNoItem.setFont(lblNoItem.getFont().deriveFont(lblNoItem.getFont().getStyle() | java.awt.Font.BOLD));
        lblNoItem.setText(org.openide.util.NbBundle.getMessage(ContactID.class, "ContactID.lblNoItem.text")); // NOI18N

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(143, 143, 143)
                        .addComponent(lblNoItem, javax.swing.GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pnlContainer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(pnlContainer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblNoItem)))
                .addContainerGap())
        );

        // The whole form, with the left column and the editor panel, scrolls as one unit inside
        // the window.
        jScrollPane1.setViewportView(jPanel3);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Encodes destList1 into the selected destination's 8-byte list. All 8 bytes are zeroed first,
     * so a removed entry leaves no stale slot. Then byte i gets entry i's section number plus one,
     * keeping 0 free to mean empty. For example, entries with section numbers 0 and 5 give the
     * bytes 1, 6, 0, 0, 0, 0, 0, 0.
     */
    private void updateDestinationNumbers() {
        try {
            // With no selected node, the index [0] throws; the catch below then ends the method
            // with nothing written.
            GeneralSection gs = manager.getSelectedNodes()[0].getLookup().lookup(GeneralSection.class);
            ByteArraySubSection bass = (ByteArraySubSection) gs.getSubSection(GSMSections.SUB_DESTINATARI_CID_LISTA_DESTINATARI);
            for (int i = 0; i < 8; i++) {
                bass.setByte(i, 0);
            }
            // Entries are written in list order, so the order shown in listDestinations becomes
            // the slot order on the device.
            for (int i = 0; i < destList1.getData().size(); i++) {
                bass.setByte(i, destList1.getData().get(i).getSectionNumber() + 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the phonebook chooser, passing it the current entry count. Only when the dialog
     * returns OK are the chosen entries appended, the list refreshed and the bytes rewritten.
     */
    private void btnAddDestinatarioActionPerformed(ActionEvent evt) {
        RubricaChooser dlgPnl = new RubricaChooser(_activeGemino, destList1.getData().size());
        DialogDescriptor dd = new DialogDescriptor(dlgPnl, NbBundle.getMessage(GSMSections.class, "Choose_phonebook_numbers"));
        if (DialogDisplayer.getDefault().notify(dd) == NotifyDescriptor.OK_OPTION) {
            destList1.getData().addAll(dlgPnl.getSelectedItems());
            destList1.externalFireChange();
            updateDestinationNumbers();
        }
    }

    /**
     * Removes the highlighted entry, moves the selection back to the first row and rewrites the
     * bytes. Any exception, for example from having no highlighted entry, is swallowed, and the
     * list and bytes stay as they were.
     */
    private void btnRemoveDestinatarioActionPerformed(ActionEvent evt) {
        try {
            destList1.getData().remove(listDestinations.getSelectedIndex());
            destList1.externalFireChange();
            listDestinations.getSelectionModel().setSelectionInterval(0, 0);
            updateDestinationNumbers();
        } catch (Exception e) {
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAddDestinatario;
    private javax.swing.JButton btnRemoveDestinatario;
    /**
     * Combo that edits the voice index of the selected destination; this window's actionPerformed
     * writes each user choice back into the section.
     */
    private javax.swing.JComboBox cbVoiceIndex;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JSplitPane jSplitPane2;
    private javax.swing.JSplitPane jSplitPane3;
    private javax.swing.JLabel lblCustCode;
    private javax.swing.JLabel lblCustCode1;
    private javax.swing.JLabel lblCustCode2;
    private javax.swing.JLabel lblCustCode3;
    private javax.swing.JLabel lblCustCode4;
    private javax.swing.JLabel lblDestinations;
    private javax.swing.JLabel lblHeader;
    private javax.swing.JLabel lblNoItem;
    private javax.swing.JLabel lblNumber;
    /**
     * Shows destList1, the phonebook entries decoded from the selected destination.
     */
    private javax.swing.JList listDestinations;
    /**
     * Explorer view of the manager's root children, one node per destination section.
     */
    private org.openide.explorer.view.ListView listView1;
    private javax.swing.JPanel pnlContainer;
    private javax.swing.JPanel pnlCustCode;
    private javax.swing.JPanel pnlEmail;
    private javax.swing.JPanel pnlHeader;
    private javax.swing.JPanel pnlNumber;
    private javax.swing.JPanel pnlSMS;
    private javax.swing.JPanel pnlSiaGprs;
    private javax.swing.JPanel pnlVoiceMessage;
    private javax.swing.JTable tabEvents;
    private javax.swing.JTable tabGroups;
    private javax.swing.JTable tabZones;
    // End of variables declaration//GEN-END:variables

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Events arrive from this window, from the device model, from the wizard action and from
        // the protocol helper, and each branch tests the event name. "UpdateCustomer" is accepted
        // only when the new customer has the same IDcustomers as the current one, so an event for
        // another customer is ignored.
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }
        }
        // Rebuilds the window title from the current customer and device, picking up a name or
        // code change.
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, this._activeGemino);
        }
        // A newer device object is adopted only when its getIdDevices matches the current one. The
        // tree and tables are not rebuilt here; that waits for "GlobalRefresh".
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            GSMSections confronto = (GSMSections) evt.getNewValue();
            int vecchio = _activeGemino.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) {
                this._activeGemino = (GSMSections) evt.getNewValue();
            }
        }
        // The new root discards the old nodes and any selection, and fillEventTable reapplies its
        // table rules to the possibly reloaded sections.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            manager.setRootContext(new AbstractNode(Children.create(new FilteredContactIDDest(_activeGemino), true)));
            manager.getRootContext().setDisplayName("Contact-ID destinations");
            fillEventTable();
        }
        // Detaches this window from the port's protocol helper and clears the port's local device
        // and the device's assigned port. It then raises "GlobalRefresh", which comes back to this
        // method through the listener added in the constructor and reloads the view.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).setLocalDevice(null);
            _activeGemino.setAssignedComPort(null);
            firePropertyChange("GlobalRefresh", 0, 1);
        }
        // Any section or subsection value change marks the scene's save node, so the global save
        // action sees unsaved edits.
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            saveNode.fire(true);
        }
    }

    /**
     * Returns TopComponent.PERSISTENCE_NEVER, so the window system does not store this window
     * between sessions.
     */
    @Override
    public int getPersistenceType() {
        return 2;
    }

    @Override
    protected void componentClosed() {
        // Undoes componentOpened: drops the wizard-action listener and the customer-manager
        // listener registered for this device id.
        ContactIDWizardAction.getDefault().removePropertyChangeListener(this);
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        // Removes this device's entry from the open-window map, which is keyed by device id.
        ContactIDOpenAction._alreadyOpen.remove(_activeGemino.getData().getIdDevices());
    }

    @Override
    protected void componentOpened() {
        // Mirrors componentClosed: it adds the listeners that are removed there and then tries to
        // select the first destination.
        ContactIDWizardAction.getDefault().addPropertyChangeListener(this);
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        try {
            // If the first node cannot be selected, for example because the root has no children
            // yet or at all, the resulting exception puts the form into its "no item" state: the
            // capability node loses delete and single-device communication, and the editor panel
            // is hidden.
            manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
            firePropertyChange("selectedNodes", 0, manager.getSelectedNodes());
        } catch (Exception ex) {
            dummyNode.fire(false);
            pnlContainer.setVisible(false);
            lblNoItem.setVisible(true);
        }
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return manager;
    }

    /**
     * Runs before a new selection takes effect. An empty selection hides the editor, more than one
     * node is refused, and a single node gets all editors bound to its GeneralSection.
     */
    @Override
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        if ("selectedNodes".equals(evt.getPropertyName())) {
            if (((Node[]) evt.getNewValue()).length == 0) {
                dummyNode.fire(false);
                pnlContainer.setVisible(false);
                lblNoItem.setVisible(true);
            } else if (((Node[]) evt.getNewValue()).length > 1) {
                // The veto keeps the previous selection, so the editor never has to show several
                // destinations at once.
                throw new PropertyVetoException("Multi selection not allowed", evt);
            } else {
                // Enables delete and single-device communication on the capability node and shows
                // the editor panel.
                dummyNode.fire(true);
                pnlContainer.setVisible(true);
                lblNoItem.setVisible(false);
                GeneralSection gs = ((Node[]) evt.getNewValue())[0].getLookup().lookup(GeneralSection.class);
                try {
                    // The number, customer code and header each bind to the first property that
                    // SectionPropertiesParser builds for their string subsection. Any failure in
                    // this block is swallowed, so panels not yet reached keep their previous
                    // binding.
                    StringSubSection sss = (StringSubSection) gs.getSubSection(GSMSections.SUB_DESTINATARI_CID_NUMERO);
                    PropertySupport.Reflection stringProp = SectionPropertiesParser.getPropertyPanels(sss, true).get(0);
                    numberPP.setProperty(stringProp);
                    StringSubSection codCliSec = (StringSubSection) gs.getSubSection(GSMSections.SUB_DESTINATARI_CID_CODICE_CLIENTE);
                    PropertySupport.Reflection codCliProp = SectionPropertiesParser.getPropertyPanels(codCliSec, true).get(0);
                    custCodePP.setProperty(codCliProp);
                    StringSubSection headerSec = (StringSubSection) gs.getSubSection(GSMSections.SUB_DESTINATARI_CID_INTESTAZIONE);
                    PropertySupport.Reflection headerProp = SectionPropertiesParser.getPropertyPanels(headerSec, true).get(0);
                    headerPP.setProperty(headerProp);
                    WordSubSection voiceIdxSec = (WordSubSection) gs.getSubSection(GSMSections.SUB_DESTINATARI_CID_VOICE_INDEX);
                    // A stored voice index of 0 means no message, and a value n refers to VocalFAT
                    // section n-1. For example, a stored 3 selects the section at index 2.
                    int idx = (Integer) voiceIdxSec.getValue();
                    // The listener is detached while the list is refilled and the selection is set
                    // programmatically; otherwise actionPerformed would write the selection
                    // straight back into the section.
                    cbVoiceIndex.removeActionListener(this);
                    vmcbm.fillList(_activeGemino);
                    cbVoiceIndex.setModel(vmcbm);
                    try {
                        if (idx == 0) {
                            cbVoiceIndex.setSelectedIndex(0);
                        } else {
                            VocalMessageSection vms = (VocalMessageSection) _activeGemino.getVocalFAT().getSectionAtIndex(idx - 1);
                            cbVoiceIndex.setSelectedItem(vms);
                        }
                    } catch (Exception e) {
                        // If the stored index matches no voice message, the combo falls back to
                        // the "no message" row, and the section value is left unchanged.
                        cbVoiceIndex.setSelectedIndex(0);
                    }
                    cbVoiceIndex.repaint();
                    cbVoiceIndex.addActionListener(this);
                    // The modes subsection yields at least four properties, which are assigned in
                    // order to the four mode placeholders of the form.
                    ParentSubSection opts = gs.getSubSection(GSMSections.SUB_DESTINATARI_CID_MODALITA);
                    List<PropertySupport.Reflection> optsProps = SectionPropertiesParser.getPropertyPanels(opts, true);
                    mode0PP.setProperty(optsProps.get(0));
                    mode1PP.setProperty(optsProps.get(1));
                    mode2PP.setProperty(optsProps.get(2));
                    mode3PP.setProperty(optsProps.get(3));
                } catch (Exception e) {
                }

                // Decodes the 8-byte list, the inverse of updateDestinationNumbers. Each nonzero
                // byte v selects phonebook section v-1. For example, the bytes 1, 6, 0 and so on
                // give the sections at index 0 and 5, and zero bytes are skipped.
                ByteArraySubSection destinatari = (ByteArraySubSection) gs.getSubSection(GSMSections.SUB_DESTINATARI_CID_LISTA_DESTINATARI);
                destList1.getData().clear();
                for (int i = 0; i < 8; i++) {
                    byte val = (byte) destinatari.getByteAt(i);
                    if (val != 0) {
                        RubricaSection num = (RubricaSection) _activeGemino.getRubrica().getSectionAtIndex(val - 1);
                        destList1.getData().add(num);
                    }
                }
                // The list was changed directly, so the model is told to repaint listDestinations.
                destList1.externalFireChange();
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only user changes reach here, because vetoableChange detaches this listener during its
        // own updates. Row 0 stores 0, and any other row stores the message's getIndex() plus one.
        // For example, a message with index 2 stores 3, matching the decoding in vetoableChange.
        if (e.getSource().equals(cbVoiceIndex)) {
            GeneralSection gs = manager.getSelectedNodes()[0].getLookup().lookup(GeneralSection.class);
            if (cbVoiceIndex.getSelectedIndex() == 0) {
                gs.getSubSection(GSMSections.SUB_DESTINATARI_CID_VOICE_INDEX).setValue(0);
            } else {
                VocalMessageSection vms = (VocalMessageSection) cbVoiceIndex.getSelectedItem();
                gs.getSubSection(GSMSections.SUB_DESTINATARI_CID_VOICE_INDEX).setValue(vms.getIndex() + 1);
            }
        }
    }

    /**
     * Drop support for the window and the destination list. canImport accepts only data carrying
     * the destination-section flavor, and importData passes the dropped section to
     * GeminoHelper.addContactIDEntry for the current device. Transfer failures are printed through
     * Exceptions.
     */
    private final class ContactIDTransferHandler extends TransferHandler {

        @Override
        public boolean canImport(TransferHandler.TransferSupport support) {
            return support.isDataFlavorSupported(ContactIDDestinationSection.DATA_FLAVOR);
        }

        @Override
        public boolean importData(TransferHandler.TransferSupport support) {
            try {
                ContactIDDestinationSection newEntry = (ContactIDDestinationSection) support.getTransferable().getTransferData(ContactIDDestinationSection.DATA_FLAVOR);
                if (GeminoHelper.addContactIDEntry(newEntry, _activeGemino)) {
                }
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
            return false;
        }
    }

    /**
     * Leaf node placed in the window lookup purely for its cookie set. Global actions find the
     * delete, add, reload, communication and wizard capabilities there, and each capability acts
     * on the selected destination or the whole device of the enclosing window.
     */
    private class DummyNode extends AbstractNode {

        private DeletableImpl impl;
        private AddableImpl addable;
        private CommunicationAbleImpl communication;
        private MultiCommunicationAbleImpl multiComm;
        private ReloadAbleImpl reload;
        private ContactID _parent;

        public DummyNode(ContactID theParent) {
            super(Children.LEAF);
            this._parent = theParent;
            impl = new DeletableImpl();
            addable = new AddableImpl();
            communication = new CommunicationAbleImpl();
            multiComm = new MultiCommunicationAbleImpl();
            reload = new ReloadAbleImpl();
        }

        /**
         * Calling assign with no instances removes that capability. Deletable and
         * CommunicationAble are offered only when canDelete is true, while add,
         * multi-communication, reload, the wizard provider and device programming are present in
         * either state.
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
            // The device model itself serves as the wizard provider.
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeGemino);
            // A new DeviceCommunicationAble is created on each call; it sends or loads the entire
            // device through the model, passing the window as parent.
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
         * Raises "GlobalRefresh" on the open window registered for this device id, then selects
         * the first destination again as componentOpened does. Here the follow-up "selectedNodes"
         * event is fired on this node, not on the window, and the catch gives the same "no item"
         * state.
         */
        private final class ReloadAbleImpl implements ReloadAble {

            @Override
            public void reload() {
                ContactIDOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
                try {
                    manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
                    DummyNode.this.firePropertyChange("selectedNodes", 0, manager.getSelectedNodes());
                } catch (Exception ex) {
                    dummyNode.fire(false);
                    pnlContainer.setVisible(false);
                    lblNoItem.setVisible(true);
                }
            }
        }

        /**
         * Passes null where the drop handler passes a dropped section, leaving GeminoHelper to
         * decide what entry to add to the device.
         */
        private final class AddableImpl implements Addable {

            @Override
            public void add() {
                GeminoHelper.addContactIDEntry(null, _activeGemino);
            }
        }

        /**
         * Deleting empties the number subsection of the selected destination instead of removing
         * the section, then reloads the tree and tables through the reload capability.
         */
        private final class DeletableImpl implements Deletable {

            @Override
            public void delete() {
                GeneralSection toDelete = manager.getSelectedNodes()[0].getLookup().lookup(GeneralSection.class);
                toDelete.getSubSection(GSMSections.SUB_DESTINATARI_CID_NUMERO).clear();
                reload.reload();

            }
        }

        private final class MultiCommunicationAbleImpl implements MultiCommunicationAble {

            /**
             * Returns a new array holding A then B. For example, lengths 2 and 3 give a 5-element
             * array with B starting at index 2. Neither input is changed.
             */
            private Node[] concat(Node[] A, Node[] B) {
                int aLen = A.length;
                int bLen = B.length;
                Node[] C = new Node[aLen + bLen];
                System.arraycopy(A, 0, C, 0, aLen);
                System.arraycopy(B, 0, C, aLen, bLen);
                return C;
            }

            /**
             * Sends every node from four groups in a fixed order: destinations, events, groups and
             * then zones. With toFile set, ProtocolHelper writes them to the name returned by
             * FileChooser. Otherwise they go to the device's serial port, with this window
             * registered on the port's protocol helper so that its "ProtocolAction" event reaches
             * propertyChange.
             */
            @Override
            public void WriteAllToDevice(boolean toFile) {
                GeneralSectionGroup CID = _activeGemino.getDestinatariCID();
                GeneralSectionGroup Eve = _activeGemino.getEventiCID();
                GeneralSectionGroup GG = _activeGemino.getTabellaGG();
                GeneralSectionGroup CCC = _activeGemino.getTabellaCCC();
                Node[] CIDAr = new SectionChildren(CID).getNodes();
                Node[] EveAr = new SectionChildren(Eve).getNodes();
                Node[] GGAr = new SectionChildren(GG).getNodes();
                Node[] CCCAr = new SectionChildren(CCC).getNodes();
                Node[] data = concat(CIDAr, EveAr);
                data = concat(data, GGAr);
                data = concat(data, CCCAr);
                Lookup toPtotocol = Lookups.fixed(data);
                if (toFile) {
                    try {
                        ProtocolHelper.getDefault(toPtotocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    ConnectedSerialDevices.writeData(_activeGemino, toPtotocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                }
                toPtotocol = null;
            }

            /**
             * Reads the same four groups, in the same order as WriteAllToDevice, from the device's
             * port, and registers this window on the protocol helper in the same way.
             */
            @Override
            public void ReadAllFromDevice() {
                GeneralSectionGroup CID = _activeGemino.getDestinatariCID();
                GeneralSectionGroup Eve = _activeGemino.getEventiCID();
                GeneralSectionGroup GG = _activeGemino.getTabellaGG();
                GeneralSectionGroup CCC = _activeGemino.getTabellaCCC();
                Node[] CIDAr = new SectionChildren(CID).getNodes();
                Node[] EveAr = new SectionChildren(Eve).getNodes();
                Node[] GGAr = new SectionChildren(GG).getNodes();
                Node[] CCCAr = new SectionChildren(CCC).getNodes();
                Node[] data = concat(CIDAr, EveAr);
                data = concat(data, GGAr);
                data = concat(data, CCCAr);
                Lookup toPtotocol = Lookups.fixed(data);
                ConnectedSerialDevices.readData(_activeGemino, toPtotocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                toPtotocol = null;
            }
        }

        /**
         * Single-device communication offered only while a destination is selected. The transfers
         * still carry all four groups, not only the selected destination, with the same order and
         * the same file or port handling as MultiCommunicationAbleImpl.
         */
        private final class CommunicationAbleImpl implements CommunicationAble {

            private Node[] concat(Node[] A, Node[] B) {
                int aLen = A.length;
                int bLen = B.length;
                Node[] C = new Node[aLen + bLen];
                System.arraycopy(A, 0, C, 0, aLen);
                System.arraycopy(B, 0, C, aLen, bLen);
                return C;
            }

            @Override
            public void WriteToDevice(boolean toFile) {
                GeneralSectionGroup CID = _activeGemino.getDestinatariCID();
                GeneralSectionGroup Eve = _activeGemino.getEventiCID();
                GeneralSectionGroup GG = _activeGemino.getTabellaGG();
                GeneralSectionGroup CCC = _activeGemino.getTabellaCCC();
                Node[] CIDAr = new SectionChildren(CID).getNodes();
                Node[] EveAr = new SectionChildren(Eve).getNodes();
                Node[] GGAr = new SectionChildren(GG).getNodes();
                Node[] CCCAr = new SectionChildren(CCC).getNodes();
                Node[] data = concat(CIDAr, EveAr);
                data = concat(data, GGAr);
                data = concat(data, CCCAr);
                Lookup toPtotocol = Lookups.fixed(data);
                if (toFile) {
                    try {
                        ProtocolHelper.getDefault(toPtotocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    ConnectedSerialDevices.writeData(_activeGemino, toPtotocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                }
                toPtotocol = null;
            }

            @Override
            public void ReadFromDevice() {
                GeneralSectionGroup CID = _activeGemino.getDestinatariCID();
                GeneralSectionGroup Eve = _activeGemino.getEventiCID();
                GeneralSectionGroup GG = _activeGemino.getTabellaGG();
                GeneralSectionGroup CCC = _activeGemino.getTabellaCCC();
                Node[] CIDAr = new SectionChildren(CID).getNodes();
                Node[] EveAr = new SectionChildren(Eve).getNodes();
                Node[] GGAr = new SectionChildren(GG).getNodes();
                Node[] CCCAr = new SectionChildren(CCC).getNodes();
                Node[] data = concat(CIDAr, EveAr);
                data = concat(data, GGAr);
                data = concat(data, CCCAr);
                Lookup toPtotocol = Lookups.fixed(data);
                ConnectedSerialDevices.readData(_activeGemino, toPtotocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                toPtotocol = null;
            }
        }
    }

    /**
     * Read-only table over the event list filled by fillEventTable. Rows are the live sections, so
     * each cell is read from the model when drawn. Column titles come from the
     * contactIdVisualPanel3 bundle.
     */
    private final class EventsTableModel extends AbstractTableModel {

        private String[] columns;
        private ArrayList<GeneralSection> eventsData;

        private EventsTableModel() {
            columns = new String[]{
                NbBundle.getMessage(contactIdVisualPanel3.class, "COL_EVENT_CODE"),
                NbBundle.getMessage(contactIdVisualPanel3.class, "COL_SIA_CODE"),
                NbBundle.getMessage(contactIdVisualPanel3.class, "COL_EVENT_DESCTIPTION"),
                NbBundle.getMessage(contactIdVisualPanel3.class, "COL_VOICE_INDEX")};
            eventsData = new ArrayList<GeneralSection>();
        }

        @Override
        public String getColumnName(int column) {
            return columns[column];
        }

        @Override
        public int getRowCount() {
            return eventsData.size();
        }

        @Override
        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            GeneralSection eve = eventsData.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    return eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_CODICE_EVENTO).getValue();
                case 1:
                    return eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_SIA).getValue();
                case 2:
                    return eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_STRINGA).getValue();
                case 3:
                    // A voice index of 0 shows the "no message" caption; n shows VocalFAT section
                    // n-1, which the table draws through its toString.
                    int messageIndex = (Integer) eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_VOICE_INDEX).getValue();
                    if (messageIndex == 0) {
                        return NbBundle.getMessage(ContactID.class, "CPT_NoMessage");
                    } else {
                        return (VocalMessageSection) _activeGemino.getVocalFAT().getSectionAtIndex(messageIndex - 1);
                    }
                default:
                    return "";
            }
        }

        /**
         * Returns the live list; whoever changes it must fire a table event, as fillEventTable
         * does.
         */
        public ArrayList<GeneralSection> getData() {
            return eventsData;
        }

        /**
         * Plain row access by index; an index outside the list throws, as ArrayList.get does.
         */
        private GeneralSection getRow(int selectedRow) {
            return eventsData.get(selectedRow);
        }

    }

    /**
     * Read-only table over the group entries, with the same four-column pattern as the events
     * table and titles from the contactIdVisualPanel4 bundle.
     */
    private final class GroupsTableModel extends AbstractTableModel {

        private String[] columns;
        private ArrayList<GeneralSection> ggdata;

        private GroupsTableModel() {
            columns = new String[]{
                NbBundle.getMessage(contactIdVisualPanel4.class, "COL_EVENT_CODE"),
                NbBundle.getMessage(contactIdVisualPanel4.class, "COL_GROUP_CODE"),
                NbBundle.getMessage(contactIdVisualPanel4.class, "COL_EVENT_DESCTIPTION"),
                NbBundle.getMessage(contactIdVisualPanel4.class, "COL_VOICE_INDEX")
            };
            ggdata = new ArrayList<GeneralSection>();
        }

        @Override
        public String getColumnName(int column) {
            return columns[column];
        }

        @Override
        public int getRowCount() {
            return ggdata.size();
        }

        @Override
        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            GeneralSection eve = ggdata.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    // An event code of "000", after trimming, is shown as the "all" caption
                    // instead of the raw code.
                    if ("000".equals(eve.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_EVENTO).getValue().toString().trim())) {
                        return NbBundle.getMessage(ContactID.class, "CPT_All");
                    }
                    return eve.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_EVENTO).getValue();
                case 1:
                    return eve.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_GG).getValue();
                case 2:
                    return eve.getSubSection(GSMSections.SUB_CONTACT_ID_GG_STRINGA).getValue();
                case 3:
                    // A voice index of 0 shows the "no message" caption; n shows VocalFAT section
                    // n-1.
                    int messageIndex = (Integer) eve.getSubSection(GSMSections.SUB_CONTACT_ID_GG_VOICE_INDEX).getValue();
                    if (messageIndex == 0) {
                        return NbBundle.getMessage(ContactID.class, "CPT_NoMessage");
                    } else {
                        return (VocalMessageSection) _activeGemino.getVocalFAT().getSectionAtIndex(messageIndex - 1);
                    }
                default:
                    return "";
            }
        }

        /**
         * Live list that fillEventTable clears and refills before firing a data change.
         */
        public ArrayList<GeneralSection> getData() {
            return ggdata;
        }

        private GeneralSection getRow(int selectedRow) {
            return ggdata.get(selectedRow);
        }

    }

    /**
     * Read-only table over the zone entries. It uses the same layout as the groups table, with the
     * zone code in column 1 and "000" shown as the "all" caption.
     */
    private final class ZonesTableModel extends AbstractTableModel {

        private String[] columns;
        private ArrayList<GeneralSection> cccdata;

        private ZonesTableModel() {
            columns = new String[]{
                NbBundle.getMessage(contactIdVisualPanel4.class, "COL_EVENT_CODE"),
                NbBundle.getMessage(contactIdVisualPanel4.class, "COL_ZONE_CODE"),
                NbBundle.getMessage(contactIdVisualPanel4.class, "COL_EVENT_DESCTIPTION"),
                NbBundle.getMessage(contactIdVisualPanel4.class, "COL_VOICE_INDEX")};
            cccdata = new ArrayList<GeneralSection>();
        }

        @Override
        public String getColumnName(int column) {
            return columns[column];
        }

        @Override
        public int getRowCount() {
            return cccdata.size();
        }

        @Override
        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            GeneralSection eve = cccdata.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    if ("000".equals(eve.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_CODICE_EVENTO).getValue().toString().trim())) {
                        return NbBundle.getMessage(ContactID.class, "CPT_All");
                    }
                    return eve.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_CODICE_EVENTO).getValue();
                case 1:
                    return eve.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_CODICE_CCC).getValue();
                case 2:
                    return eve.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_STRINGA).getValue();
                case 3:
                    // A voice index of 0 shows the "no message" caption; n shows VocalFAT section
                    // n-1.
                    int messageIndex = (Integer) eve.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_VOICE_INDEX).getValue();
                    if (messageIndex == 0) {
                        return NbBundle.getMessage(ContactID.class, "CPT_NoMessage");
                    } else {
                        return (VocalMessageSection) _activeGemino.getVocalFAT().getSectionAtIndex(messageIndex - 1);
                    }
                default:
                    return "";
            }
        }

        /**
         * Live list that fillEventTable clears and refills before firing a data change.
         */
        public ArrayList<GeneralSection> getData() {
            return cccdata;
        }

        private GeneralSection getRow(int selectedRow) {
            return cccdata.get(selectedRow);
        }

    }

}
