/*
 * Builds a window that edits the SIM and option sections of one GSM device for one customer, split
 * into SimTab and OptionsTab. Both tabs read the device held in _activeGemino, and their edits go
 * straight into its sections; each section or subsection value event then signals the shared
 * global save node. The window listens to itself and to the device: events swap in a newer
 * customer or device object with the same id, reset the caption, or call dataToForm, which
 * rebuilds both tabs on the event thread. DummyNode puts the read, write, reload and programming
 * cookies into the window's lookup. A serial read or write registers the window on the port's
 * protocol helper, and that helper's ProtocolAction event releases the port and fires
 * GlobalRefresh back to the window.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoNavigatorLookupHint;
import org.pelvabex.ksenia.gemino.nodes.SIMOptions;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.ParentSubSection;
import org.pelvabex.ksenia.section.general.SectionPropertiesParser;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.propertysheet.PropertyPanel;
import org.openide.explorer.propertysheet.PropertySheetView;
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
import org.openide.windows.TopComponent;

/**
 * SIM and GSM options of one Gemino (also of a Gemino 4). The SIM tab lists the two SIMs; the
 * selected one is edited on the right: the carrier, which fills the credit check (request mode,
 * number, text and answer prefix) from the carriers registered as PrepaidCheckProvider, the other
 * credit and expiry settings, the SIM number and the two phonebook entries the SMS reports go to.
 * The options tab edits the GSM, line, voice, NTP, time zone, periodic test and automatic SMS
 * options in a property sheet. Every edit is written into the device sections at once.
 */
public class Opzioni extends TopComponent implements PropertyChangeListener {

    /**
     * Current customer and device. propertyChange replaces them when an update with the same id
     * arrives, so later reads and writes go to the newest objects.
     */
    private Customers _activeCust = null;
    private GSMSections _activeGemino = null;
    /**
     * Node whose cookie set carries the window's device actions. Its cookies read _activeGemino
     * only when an action runs, so they follow any replacement of the device.
     */
    private final DummyNode dummyNode;
    /**
     * Save node shared by the device's scene; propertyChange calls fire(true) on it after every
     * section or subsection value change.
     */
    private final GlobalSaveNode saveNode;
    private final SimTab simTab;
    private final OptionsTab optionsTab;

    public Opzioni(Customers c, GSMSections g) {
        _activeCust = c;
        _activeGemino = g;
        simTab = new SimTab();
        optionsTab = new OptionsTab();
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab(NbBundle.getMessage(Opzioni.class, "Opzioni.tabSim.text"), simTab);
        tabs.addTab(NbBundle.getMessage(Opzioni.class, "Opzioni.tabOptions.text"), optionsTab);
        setLayout(new BorderLayout());
        add(tabs);
        // The window listens to its own events, so a GlobalRefresh fired on itself, by reload or
        // after a protocol run, reaches propertyChange and calls dataToForm.
        addPropertyChangeListener(this);
        resetCaptions(c, g);
        dummyNode = new DummyNode(this);
        // Registered through a weak listener, so the device's listener list does not keep this
        // window reachable after it is closed.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        saveNode = g.getScene().getGlobalSaveNode();
        // The lookup joins the action node, the save node, the device, the customer and the
        // navigator hint, so global actions and the navigator find them while this window is
        // selected.
        associateLookup(new ProxyLookup(Lookups.fixed(dummyNode), Lookups.fixed(saveNode), Lookups.singleton(_activeGemino),
                Lookups.singleton(_activeCust), Lookups.singleton(new GeminoNavigatorLookupHint(_activeGemino))));
    }

    private void resetCaptions(Customers c, GSMSections g) {
        _activeCust = c;
        _activeGemino = g;
        // The customer part is the name followed by the code in brackets; a customer named Shop
        // with code 42 shows as "Shop [42]".
        setName(NbBundle.getMessage(Opzioni.class, "CTL_Opzioni_SingleDevice", _activeGemino.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);
    }

    /**
     * Both tabs read the device sections again, on the event thread: a read ends on the
     * protocol's thread, and the SIM list takes the new nodes (and so their selection) only there.
     */
    private void dataToForm() {
        // Calls from other threads are posted to the event queue and return at once; the tabs are
        // rebuilt later on the event thread.
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(() -> dataToForm());
            return;
        }
        simTab.dataToForm();
        optionsTab.dataToForm();
    }

    @Override
    public int getPersistenceType() {
        // The window is left out of the saved window system state, so it does not reopen after a
        // restart.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentOpened() {
        // The listener stored in CustomerManager._alreadyOpen under this device id receives this
        // window's events while it is open; componentClosed removes the same object.
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        dataToForm();
    }

    @Override
    protected void componentClosed() {
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        // Removes this device id from OpzioniOpenAction._alreadyOpen as the window closes.
        OpzioniOpenAction._alreadyOpen.remove(_activeGemino.getData().getIdDevices());
    }

    /**
     * Customer and device objects are replaced only when the new one has the same id as the
     * current one.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            // A newer Customers object with the same id replaces the held one, but the caption
            // changes only on a later RefreshCustomer event.
            if (_activeCust.getIDcustomers() == confronto.getIDcustomers()) {
                _activeCust = confronto;
            }
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeGemino);
        }
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            GSMSections confronto = (GSMSections) evt.getNewValue();
            // Device ids are compared with equals; an update for another device is ignored.
            if (_activeGemino.getData().getIdDevices().equals(confronto.getData().getIdDevices())) {
                _activeGemino = confronto;
            }
        }
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            dataToForm();
        }
        // When the protocol run ends, the window stops listening to the helper, the port is
        // released and the form is read again.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // Each step looks up the port wrapper again from the current device; the window is
            // removed from the same helper that the read or write registered it on.
            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).setLocalDevice(null);
            _activeGemino.setAssignedComPort(null);
            // Fired on this window, so this method runs again with GlobalRefresh and both tabs
            // read the device sections.
            firePropertyChange("GlobalRefresh", 0, 1);
        }
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            // Any edit made in either tab reaches this line and signals the save node with true.
            saveNode.fire(true);
        }
    }

    /**
     * The groups this window edits, in the order they are read and written: GSM options, line
     * options, SIM options, voice options, NTP, time zone, periodic test and automatic SMS.
     */
    private GeneralSectionGroup[] getGroups() {
        // A new array on each call, built from the current _activeGemino, so it follows device
        // replacements. OptionsTab shows seven of the eight groups and skips the SIM group;
        // DummyNode reads and writes all eight.
        return new GeneralSectionGroup[]{_activeGemino.getOpzioni(), _activeGemino.getOpzioniLinea(), _activeGemino.getOpzioniSIM(),
            _activeGemino.getVocalOptions(), _activeGemino.getNTP(), _activeGemino.getGMT(), _activeGemino.getOptions(),
            _activeGemino.getAutoSmsOptions()};
    }

    /**
     * The carrier list: the registered carriers, as PrepaidCheckProvider services.
     */
    private static List<PrepaidCheckProvider> getCarriers() {
        // A new list on each call, so the carrier box reflects the registered services each time
        // the SIM form is built.
        return new ArrayList<PrepaidCheckProvider>(Lookup.getDefault().lookupAll(PrepaidCheckProvider.class));
    }

    /**
     * The SIM tab: the SIM list on the left, the form of the selected SIM on the right.
     */
    private final class SimTab extends JPanel implements ExplorerManager.Provider, PropertyChangeListener, ActionListener {

        /**
         * ListView and the form panel below find this manager through the enclosing
         * ExplorerManager.Provider; selection changes arrive in propertyChange.
         */
        private final ExplorerManager manager = new ExplorerManager();
        private final JComboBox cbCarrier = new JComboBox();
        /**
         * Two recipient boxes; box i edits byte i of the recipient subsection.
         */
        private final JComboBox[] cbRecipients = {new JComboBox(), new JComboBox()};
        private final JPanel pnlForm = new JPanel();
        /**
         * SIM section shown in the form, taken from the lookup of the selected list node.
         */
        private GeneralSection sim = null;
        /**
         * Phonebook entries offered in the recipient boxes; box position j + 1 stands for
         * phonebook.get(j), and position 0 stands for no recipient.
         */
        private final List<GeneralSection> phonebook = new ArrayList<GeneralSection>();

        SimTab() {
            super(new BorderLayout());
            JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new ListView(), new JScrollPane(pnlForm));
            split.setDividerLocation(150);
            add(split);
            // Carriers show their service provider name; the leading "other carrier" entry is a
            // plain string and is shown as it is.
            cbCarrier.setRenderer(new javax.swing.DefaultListCellRenderer() {
                @Override
                public java.awt.Component getListCellRendererComponent(javax.swing.JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                    Object shown = value instanceof PrepaidCheckProvider ? ((PrepaidCheckProvider) value).getServiceProviderName() : value;
                    return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
                }
            });
            // Selecting a SIM in the list calls propertyChange, which binds the form to that SIM.
            manager.addPropertyChangeListener(this);
        }

        @Override
        public ExplorerManager getExplorerManager() {
            return manager;
        }

        void dataToForm() {
            // New SIMOptions nodes on every read, so the list shows current device data. Passing
            // false builds the children synchronously, so getNodeAt(0) below already finds the
            // first SIM.
            manager.setRootContext(new AbstractNode(Children.create(new SIMOptions(_activeGemino), false)));
            try {
                // Selecting the first SIM fires the selection event, which binds the form. An
                // exception from setSelectedNodes is printed, and the form keeps its previous
                // content.
                manager.setSelectedNodes(new Node[]{manager.getRootContext().getChildren().getNodeAt(0)});
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Only a single selection rebinds the form; an empty or multiple selection leaves the
            // previous SIM in place.
            if (ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName()) && manager.getSelectedNodes().length == 1) {
                sim = manager.getSelectedNodes()[0].getLookup().lookup(GeneralSection.class);
                bindSim();
            }
        }

        /**
         * Rebuilds the form for the selected SIM: carrier, one property editor per credit, expiry
         * and number setting, and the two SMS recipients.
         */
        private void bindSim() {
            pnlForm.removeAll();
            // The listener is removed while the model and selection are set, so filling the box
            // does not write any carrier values into the SIM.
            cbCarrier.removeActionListener(this);
            List<PrepaidCheckProvider> carriers = getCarriers();
            DefaultComboBoxModel model = new DefaultComboBoxModel();
            model.addElement(NbBundle.getMessage(Opzioni.class, "CPT_OtherCarrier"));
            for (PrepaidCheckProvider p : carriers) {
                model.addElement(p);
            }
            cbCarrier.setModel(model);
            // Defaults to "other carrier"; the first carrier whose values match the SIM replaces
            // it, and if none matches the default stays.
            cbCarrier.setSelectedIndex(0);
            for (PrepaidCheckProvider p : carriers) {
                if (isCarrierOf(p, sim)) {
                    cbCarrier.setSelectedItem(p);
                    break;
                }
            }
            // Added back only after the selection is set, so from now on only user choices reach
            // actionPerformed.
            cbCarrier.addActionListener(this);

            GroupLayout layout = new GroupLayout(pnlForm);
            pnlForm.setLayout(layout);
            layout.setAutoCreateContainerGaps(true);
            layout.setAutoCreateGaps(true);
            GroupLayout.ParallelGroup labels = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
            GroupLayout.ParallelGroup values = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup rows = layout.createSequentialGroup();
            addRow(layout, labels, values, rows, new JLabel(NbBundle.getMessage(Opzioni.class, "Opzioni.lblCarrier.text")), cbCarrier);
            // Each setting adds one labelled row per property editor that SectionPropertiesParser
            // returns for its subsection. Rows appear in this order, after the carrier row.
            String[] names = {GSMSections.SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA, GSMSections.SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO,
                GSMSections.SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA, GSMSections.SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE,
                GSMSections.SUB_GSM_SIM_OPTIONS_SOGLIA, GSMSections.SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO,
                GSMSections.SUB_GSM_SIM_OPTIONS_SCADENZA_SIM, GSMSections.SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA,
                GSMSections.SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA, GSMSections.SUB_GSM_SIM_OPTIONS_TEL_NUMERO};
            for (String name : names) {
                for (PropertySupport.Reflection prop : SectionPropertiesParser.getPropertyPanels(sim.getSubSection(name), true)) {
                    PropertyPanel pp = new PropertyPanel();
                    pp.setProperty(prop);
                    addRow(layout, labels, values, rows, new JLabel(name), pp);
                }
            }
            // The recipients are phonebook entries, stored as their index plus one (0 = none).
            phonebook.clear();
            for (GeneralSection r : _activeGemino.getRubrica().getSections()) {
                // Default entries and the last two phonebook indexes are not offered as
                // recipients.
                if (!r.isDefault() && r.getIndex() < _activeGemino.SEC_RUBRICA_LEN - 2) {
                    phonebook.add(r);
                }
            }
            ByteArraySubSection recipients = (ByteArraySubSection) sim.getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S);
            for (int i = 0; i < cbRecipients.length; i++) {
                cbRecipients[i].removeActionListener(this);
                DefaultComboBoxModel rm = new DefaultComboBoxModel();
                rm.addElement(NbBundle.getMessage(Opzioni.class, "CPT_NoRecipient"));
                for (GeneralSection r : phonebook) {
                    rm.addElement(r.getSubSection(GSMSections.SUB_RUBRICA_NAME).getValue().toString().trim());
                }
                cbRecipients[i].setModel(rm);
                // The mask reads the stored byte as unsigned, 0 to 255; a stored byte of -128
                // gives 128, which matches the entry with index 127.
                int stored = recipients.getByteAt(i) & 0xFF;
                // Starts at "none"; if the stored value matches no offered entry, including when
                // it is 0, the box stays on "none".
                cbRecipients[i].setSelectedIndex(0);
                for (int j = 0; j < phonebook.size(); j++) {
                    if (phonebook.get(j).getIndex() + 1 == stored) {
                        cbRecipients[i].setSelectedIndex(j + 1);
                    }
                }
                cbRecipients[i].addActionListener(this);
                addRow(layout, labels, values, rows, new JLabel(i == 0 ? GSMSections.SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1 : GSMSections.SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2), cbRecipients[i]);
            }
            // Columns: the trailing-aligned labels, then the values. Each row pairs one label with
            // one value.
            layout.setHorizontalGroup(layout.createSequentialGroup().addGroup(labels).addGroup(values));
            // The trailing gap takes all the extra height, so the rows stay at the top of the
            // panel.
            layout.setVerticalGroup(rows.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
            pnlForm.revalidate();
            pnlForm.repaint();
        }

        private void addRow(GroupLayout layout, GroupLayout.ParallelGroup labels, GroupLayout.ParallelGroup values,
                GroupLayout.SequentialGroup rows, JLabel label, java.awt.Component value) {
            labels.addComponent(label);
            // Values can be any width up to the maximum, with a preferred width of 300. Their
            // height is fixed at a preferred 25.
            values.addComponent(value, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE);
            rows.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(label)
                    .addComponent(value, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE));
        }

        /**
         * Choosing a carrier writes its check mode (the mode's position in PrepaidCheckMode, 0 =
         * disabled), number, request text and answer prefix into the SIM; the recipients write
         * the index plus one of the chosen phonebook entry.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // The "other carrier" entry is a string, so choosing it writes nothing and keeps the
            // SIM's current credit check values.
            if (e.getSource() == cbCarrier && cbCarrier.getSelectedItem() instanceof PrepaidCheckProvider) {
                PrepaidCheckProvider p = (PrepaidCheckProvider) cbCarrier.getSelectedItem();
                sim.getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA).setValue(p.getPrepaidCheckCriteria().ordinal());
                sim.getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO).setValue(p.getPrepaidCheckNumber());
                sim.getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA).setValue(p.getPrepaidCheckString());
                sim.getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE).setValue(p.getPrepaidCheckPattern());
                // Rebuilding the form makes the property editors show the values just written and
                // matches the carrier box to them again.
                bindSim();
            }
            for (int i = 0; i < cbRecipients.length; i++) {
                if (e.getSource() == cbRecipients[i]) {
                    // Position 0 (none) or -1 (no selection) stores 0. Position 2 takes
                    // phonebook.get(1); if that entry's index is 5, the byte becomes 6.
                    int sel = cbRecipients[i].getSelectedIndex();
                    ((ByteArraySubSection) sim.getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S)).setByte(i, sel <= 0 ? 0 : phonebook.get(sel - 1).getIndex() + 1);
                }
            }
        }
    }

    /**
     * True when the SIM holds the check mode, number and request text of the carrier.
     */
    private static boolean isCarrierOf(PrepaidCheckProvider p, GeneralSection sim) {
        // The mode value must be a Number. The answer prefix is not compared, so a SIM with the
        // carrier's mode, number and text matches even if its prefix differs. SIM values are
        // trimmed before comparing, and the provider values are used as they are.
        ParentSubSection mode = sim.getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA);
        return ((Number) mode.getValue()).intValue() == p.getPrepaidCheckCriteria().ordinal()
                && sim.getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO).getValue().toString().trim().equals(p.getPrepaidCheckNumber())
                && sim.getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA).getValue().toString().trim().equals(p.getPrepaidCheckString());
    }

    /**
     * The options tab: the option sections on the left, the properties of the selected one on the
     * right, and the button that fills the daylight saving dates used in Italy.
     */
    private final class OptionsTab extends JPanel implements ExplorerManager.Provider {

        private final ExplorerManager manager = new ExplorerManager();

        OptionsTab() {
            super(new BorderLayout());
            // The property sheet shows the properties of the nodes selected in the list, through
            // the same explorer manager.
            JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new ListView(), new PropertySheetView());
            split.setDividerLocation(200);
            add(split);
            JButton btnDaylight = new JButton(NbBundle.getMessage(Opzioni.class, "Opzioni.btnDaylight.text"));
            btnDaylight.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // After the daylight dates are filled, this tab reads the device again. The
                    // call resolves to OptionsTab's own dataToForm, so the SIM tab is not rebuilt.
                    _activeGemino.fillDefaultDaylightItaly();
                    dataToForm();
                }
            });
            JPanel buttons = new JPanel();
            buttons.add(btnDaylight);
            add(buttons, BorderLayout.SOUTH);
        }

        @Override
        public ExplorerManager getExplorerManager() {
            return manager;
        }

        /**
         * One node per option section (the SIM options have their own tab).
         */
        void dataToForm() {
            List<Node> nodes = new ArrayList<Node>();
            for (GeneralSectionGroup group : getGroups()) {
                // Compared by identity against the SIM group getter's result, so only that group
                // is skipped.
                if (group == _activeGemino.getOpzioniSIM()) {
                    continue;
                }
                for (GeneralSection gs : group.getSections()) {
                    // Each node's lookup holds its section.
                    nodes.add(new SectionNode(gs, Lookups.singleton(gs)));
                }
            }
            // All sections of the remaining groups become children of one root, in getGroups
            // order.
            Children.Array children = new Children.Array();
            children.add(nodes.toArray(new Node[0]));
            manager.setRootContext(new AbstractNode(children));
        }
    }

    /**
     * Leaf node carrying the cookies of the window's actions: read/write of the option groups,
     * reload, programming wizard and the whole device.
     */
    private class DummyNode extends AbstractNode {

        private final Opzioni _parent;

        DummyNode(Opzioni theParent) {
            // A leaf; the node has no children and only carries the cookies below.
            super(Children.LEAF);
            _parent = theParent;
            getCookieSet().assign(MultiCommunicationAble.class, new MultiCommunicationAble() {
                @Override
                public void WriteAllToDevice(boolean toFile) {
                    // The first NTP section is passed to GSMSections.sanitizeNTP before the nodes
                    // are built, on both the file and the serial path.
                    GSMSections.sanitizeNTP(_activeGemino.getNTP().getSectionAtIndex(0));
                    // The protocol lookup holds the section nodes of all eight groups, including
                    // the SIM group.
                    Lookup toProtocol = Lookups.fixed(getNodes());
                    if (toFile) {
                        try {
                            // Writes to the file name returned by FileChooser; an IOException is
                            // printed and nothing is sent to the device.
                            ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } else {
                        // The argument is evaluated before writeData runs, so the window is
                        // registered on the port's protocol helper first. The helper's
                        // ProtocolAction event then reaches propertyChange, which unregisters the
                        // window and refreshes it.
                        ConnectedSerialDevices.writeData(_activeGemino, toProtocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                    }
                }

                @Override
                public void ReadAllFromDevice() {
                    // Same registration as the serial write, so the form reloads once the read has
                    // ended.
                    ConnectedSerialDevices.readData(_activeGemino, Lookups.fixed(getNodes()), false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                }

                private Node[] getNodes() {
                    GeneralSectionGroup[] groups = getGroups();
                    Node[][] nodes = new Node[groups.length][];
                    for (int i = 0; i < groups.length; i++) {
                        // Each group gets a new SectionChildren, and its nodes go into one slot of
                        // the array; CommonLib.concat merges the slots.
                        nodes[i] = new SectionChildren(groups[i]).getNodes();
                    }
                    return CommonLib.concat(nodes);
                }
            });
            getCookieSet().assign(ReloadAble.class, new ReloadAble() {
                @Override
                public void reload() {
                    // Sent to this window itself: a Gemino 4 options window is kept by its own
                    // open action.
                    _parent.firePropertyChange("GlobalRefresh", 0, 1);
                }
            });
            // The device itself provides the programming wizard.
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeGemino);
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {
                @Override
                public void ProgramDevice(boolean toFile) {
                    // This window is passed as the first argument of the device's send action.
                    _activeGemino.performSendAllAction(_parent, toFile);
                }

                @Override
                public void EnrollDevice() {
                    // This window is passed as the first argument of the device's load action,
                    // together with true.
                    _activeGemino.performLoadAllAction(_parent, true);
                }
            });
        }
    }
}
