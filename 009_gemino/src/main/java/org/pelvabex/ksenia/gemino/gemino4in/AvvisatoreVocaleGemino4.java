/*
 * Shows and edits the voice dialler of one Gemino4in device as a table with one row per dialler
 * section: the first four sections, then every section from SEC_ZONES_LEN onward.
 * DiallerTableModel reads and writes each cell straight into the sub-sections of those sections,
 * and into the device's output events, phonebook and vocal FAT. The custom cell editors produce
 * values in the forms that setValueAt converts. The window listens to the device, to itself and to
 * protocol helpers through propertyChange. Those events refresh the table, retitle the window,
 * swap in updated customer or device objects and fire the global save node on value changes. The
 * window's lookup exposes a leaf node whose cookies let generic actions write, read, reload or
 * program the device.
 */
package org.pelvabex.ksenia.gemino.gemino4in;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.AbstractCellEditor;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoNavigatorLookupHint;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.gemino.windows.FileChooser;
import org.pelvabex.ksenia.gemino.windows.OutCellEditor;
import org.pelvabex.ksenia.gemino.windows.Uscite;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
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
 * Bound to one customer and one device. The two fields below are only replaced, in propertyChange,
 * by objects that carry the same id.
 */
public class AvvisatoreVocaleGemino4 extends TopComponent implements PropertyChangeListener {

    /**
     * Replaced when an UpdateCustomer event carries a customer with the same id. The lookup keeps
     * the object given at construction.
     */
    private Customers _activeCust = null;        // customer a cui appartiene l'impianto
    /**
     * Replaced by UpdateDeviceProvider events for the same device id. Every table read and write
     * goes through this object.
     */
    private Gemino4in _activeGemino = null;                        // Impianto di cui stiamo editando l'avvisatore vocale.
    /**
     * Built once in the constructor from five fixed or singleton lookups and handed to
     * associateLookup.
     */
    private final ProxyLookup theLookup;
    /**
     * Leaf node that carries the communication, reload, wizard and device communication cookies.
     */
    private final DummyNode dummyNode;
    /**
     * Save node of the device's scene. It is fired with true whenever a SectionValue or
     * SubSectionValue event arrives.
     */
    private final GlobalSaveNode saveNode;
    /**
     * Column indices shared by the model and the editor setup. They must stay in the same order as
     * DiallerTableModel.columns, or headers, values and editors fall out of step.
     */
    private static final int COL_DESCRIPTION = 0;
    private static final int COL_DESTINATIONS = 1;
    private static final int COL_SMS_ACTIVATION = 2;
    private static final int COL_SMS_RESTORAL = 3;
    private static final int COL_MESSAGE_ACTIVATION = 4;
    private static final int COL_MESSAGE_RESTORAL = 5;
    private static final int COL_OUT_ACTIVATION = 6;
    private static final int COL_CID_E = 7;
    private static final int COL_CID_R = 8;
    private static final int COL_CID_CODE = 9;
    private static final int COL_SIA_N = 10;
    private static final int COL_SIA_O = 11;
    /**
     * Single model instance. Rows are added only in the constructor; later changes only refresh
     * it.
     */
    private final DiallerTableModel model = new DiallerTableModel();

    /**
     * Order matters here. initComponents must create tabEvents before the model and editors are
     * set on it, and dummyNode and saveNode must exist before theLookup is built from them.
     */
    public AvvisatoreVocaleGemino4(final Customers customer, final Gemino4in gemino) {
        _activeCust = customer;
        _activeGemino = gemino;
        initComponents();
        // le prime quattro zone, poi le sezioni che seguono il blocco delle zone
        for (int i = 0; i < 4; i++) {
            // Rows 0 to 3 hold voice dialler sections 0 to 3. getValueAt and setValueAt treat
            // rowIndex below 4 as a zone row.
            this.model.getData().add(this._activeGemino.getVoiceDialler().getSectionAtIndex(i));
        }
        // Sections from index 4 up to SEC_ZONES_LEN are skipped. From row 4 on, the row index
        // therefore no longer equals the section index: row 4 holds section SEC_ZONES_LEN.
        for (int i = this._activeGemino.SEC_ZONES_LEN; i < this._activeGemino.getVoiceDialler().getSections().size(); i++) {
            this.model.getData().add(this._activeGemino.getVoiceDialler().getSectionAtIndex(i));
        }
        // Replaces the placeholder model set in initComponents.
        this.tabEvents.setModel(model);
        //setup destinations editor
        this.tabEvents.getColumnModel().getColumn(COL_DESTINATIONS).setCellEditor(new DestinationsCellEditor());
        // Adds 8 pixels to the default row height, giving the button and combo box editors more
        // room.
        this.tabEvents.setRowHeight(this.tabEvents.getRowHeight() + 8);
        // Both message columns use the same editor class but separate instances, and each instance
        // holds its own combo box.
        this.tabEvents.getColumnModel().getColumn(COL_MESSAGE_ACTIVATION).setCellEditor(new VoiceCellEditor());
        this.tabEvents.getColumnModel().getColumn(COL_MESSAGE_RESTORAL).setCellEditor(new VoiceCellEditor());
        // OutCellEditor receives the device. setValueAt casts whatever it returns to Integer.
        this.tabEvents.getColumnModel().getColumn(COL_OUT_ACTIVATION).setCellEditor(new OutCellEditor(gemino));
        // The two Contact ID flag columns get no editor here. getColumnClass returns Boolean for
        // them, so JTable uses its check box editor.
        this.tabEvents.getColumnModel().getColumn(COL_CID_CODE).setCellEditor(new CIDCellEditor());
        this.tabEvents.getColumnModel().getColumn(COL_SIA_N).setCellEditor(new SIACellEditor());
        this.tabEvents.getColumnModel().getColumn(COL_SIA_O).setCellEditor(new SIACellEditor());
        
        // The window listens to its own property changes. A GlobalRefresh it fires, from reload or
        // after a protocol action, therefore comes back into propertyChange and refreshes the
        // table.
        addPropertyChangeListener(this);
        resetCaptions(customer, gemino);
        dummyNode = new DummyNode(this);
        // WeakListeners wraps this window so the device holds it only weakly; the gemino is the
        // wrapper's source.
        gemino.addPropertyChangeListener(WeakListeners.propertyChange(this, gemino));
        // Must be read before theLookup is built, because the lookup includes it.
        saveNode = gemino.getScene().getGlobalSaveNode();
        // Actions that search the window's context find the node cookies, the save node, the
        // device, the customer and the navigator hint.
        theLookup = new ProxyLookup(new Lookup[]{
                    Lookups.fixed(dummyNode),
                    Lookups.fixed(saveNode),
                    Lookups.singleton(_activeGemino),
                    Lookups.singleton(_activeCust),
                    Lookups.singleton(new GeminoNavigatorLookupHint(_activeGemino))
                });
        // Makes theLookup the context this window contributes while it is active.
        associateLookup(theLookup);
        associatePropertiesToComponents();
    }

    // nessuna proprietà da collegare ai componenti
    private void associatePropertiesToComponents() {
    }

    // imposta il titolo localizzato della finestra.
    private void resetCaptions(Customers customer, Gemino4in gemino) {
        // Re-stores both fields, so a caller can pass updated objects. propertyChange passes the
        // current ones.
        _activeCust = customer;
        _activeGemino = gemino;

        // The second argument joins customer name and code: a customer C with code 7 gives "C
        // [7]". The bundle pattern decides the final title.
        setName(NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "CTL_VoiceDialler_SingleDevice", _activeGemino.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));

        setToolTipText(null);
    }

    /**
     * Builds the scroll pane and the table with a placeholder 4 by 4 model that the constructor
     * replaces.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tabEvents = new javax.swing.JTable();

        // Preferred window size of 400 by 600 pixels.
        setPreferredSize(new java.awt.Dimension(400, 600));

        tabEvents.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tabEvents);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The scroll pane grows horizontally from a 380 pixel default up to Short.MAX_VALUE,
        // inside the default container gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Same vertically, with a 578 pixel default.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>                        

    /**
     * Dispatches by property name. The checks are separate if statements, and each event name
     * matches only its own branch. Events arrive from the device through the weak listener, from
     * this window itself, and from protocol helpers registered by the communication cookie.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // Only a customer with the same id replaces the current one; an update for another
        // customer is ignored.
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }
        }

        // Rebuilds the title from the current customer and device, picking up a name or code
        // brought in by UpdateCustomer.
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeGemino);
        }

        // Same id check as for customers, here on the device id.
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            GSMSections confronto = (Gemino4in) evt.getNewValue();
            int vecchio = _activeGemino.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            if (vecchio == nuovo) {
                _activeGemino = (Gemino4in) evt.getNewValue();
            }
        }

        // The table rows are the section objects themselves, so firing data changed is enough to
        // show values reloaded into them.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            this.model.fireTableDataChanged();
            associatePropertiesToComponents();
        }
        // Sent by a protocol helper this window registered with in WriteAllToDevice or
        // ReadAllFromDevice. The window unregisters, clears the port's local device and the
        // device's assigned port, then refreshes itself.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).setLocalDevice(null);
            _activeGemino.setAssignedComPort(null);
            // Comes back into propertyChange through the self-registration in the constructor and
            // takes the GlobalRefresh branch.
            firePropertyChange("GlobalRefresh", 0, 1);
        }

        // ogni modifica di valore attiva il componente adibito al salvataggio.
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            saveNode.fire(true);
        }
    }

    /**
     * PERSISTENCE_NEVER keeps this window out of the saved window system state, so it is not
     * restored at the next start.
     */
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {
        // Undoes componentOpened: the object stored under this device id in
        // CustomerManager._alreadyOpen stops receiving this window's property changes.
        removePropertyChangeListener(CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        // Registers the object stored under this device id in CustomerManager._alreadyOpen as a
        // listener of this window, so events this window fires, such as GlobalRefresh, reach it
        // too.
        addPropertyChangeListener(CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
    }

    /**
     * Leaf node with no children that serves only as a cookie holder in the window's lookup. Its
     * cookies call back into the device and into this window.
     */
    private class DummyNode extends AbstractNode {

        private final CommunicationAbleImpl communication;
        private final ReloadAbleImpl reload;
        /**
         * The window passed to the device's send and load actions.
         */
        private final AvvisatoreVocaleGemino4 _parent;

        public DummyNode(AvvisatoreVocaleGemino4 theParent) {
            super(Children.LEAF);
            _parent = theParent;
            communication = new CommunicationAbleImpl();
            reload = new ReloadAbleImpl();
            // Exposes the communication cookie from the start.
            fire(true);
        }

        /**
         * Reassigns the cookie set. true exposes the communication cookie; false assigns an empty
         * array under CommunicationAble. The reload, wizard and device communication cookies are
         * assigned in both cases, with a new anonymous DeviceCommunicationAble on each call.
         */
        public void fire(boolean canDelete) {
            if (canDelete)
            {
                getCookieSet().assign(CommunicationAble.class, new Node.Cookie[]{communication});

            } else {
                getCookieSet().assign(CommunicationAble.class, new CommunicationAble[]{});

            }
            getCookieSet().assign(ReloadAble.class, new ReloadAble[]{reload});
            // The device itself serves as the programming wizard provider.
            getCookieSet().assign(ProgrammingWizardProvider.class, new ProgrammingWizardProvider[]{_activeGemino});
            getCookieSet().assign(DeviceCommunicationAble.class,
                    new DeviceCommunicationAble[]{
                        new DeviceCommunicationAble() {

                            @Override
                            public void ProgramDevice(boolean toFile) {
                                // Sends all device data with the window as owner, to a file when
                                // toFile is true.
                                _activeGemino.performSendAllAction(_parent, toFile);
                            }

                            @Override
                            public void EnrollDevice() {
                                // Loads everything from the device with the window as owner. The
                                // second argument is always true here.
                                _activeGemino.performLoadAllAction(_parent, true);
                            }
                        }
                    });

        }

        private final class ReloadAbleImpl implements ReloadAble {

            public void reload() {
                // Looks up the window registered for this device id in
                // AvvisatoreVocaleGemino4OpenAction._alreadyOpen and fires GlobalRefresh on it. On
                // a window like this one, that refreshes the table through propertyChange.
                AvvisatoreVocaleGemino4OpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        /**
         * Transfers the voice dialler and the output events together, because the table's output
         * column is stored in the output events group.
         */
        private final class CommunicationAbleImpl implements MultiCommunicationAble {

            public void WriteAllToDevice(boolean toFile) {
                GeneralSectionGroup Dialler = _activeGemino.getVoiceDialler();

                //creo un lookup unendo i nodi di dialler e output events
                Node[] params = CommonLib.concat(new Node[][]{
                            new SectionChildren(_activeGemino.getVoiceDialler()).getNodes(),
                            new SectionChildren(_activeGemino.getOutputEvents()).getNodes()
                        });
                // The cast hands the nodes to Lookups.fixed as its varargs elements, not the array
                // as one object.
                Lookup toProtocol = Lookups.fixed((Object[]) params);
                if (toFile) { //si vuole salvare verso il file

                    try {
                        // FileChooser.getFileName supplies the target file. An IOException is
                        // printed through Exceptions.printStackTrace and not rethrown.
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());

                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else { //si vuole andare sull'impianto

                    // The window is added as a listener on the port's protocol helper as part of
                    // the call. Its ProtocolAction event later removes it again in propertyChange.
                    ConnectedSerialDevices.writeData(_activeGemino, toProtocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                }
                toProtocol = null;
                Dialler = null;
            }

            /**
             * Same node lookup as the write, read from the device's port with the same listener
             * registration.
             */
            public void ReadAllFromDevice() {
                GeneralSectionGroup Dialler = _activeGemino.getVoiceDialler();

                //creo un lookup unendo i nodi di dialler e output events
                Node[] params = CommonLib.concat(new Node[][]{
                            new SectionChildren(_activeGemino.getVoiceDialler()).getNodes(),
                            new SectionChildren(_activeGemino.getOutputEvents()).getNodes()
                        });
                Lookup toProtocol = Lookups.fixed((Object[]) params);
                ConnectedSerialDevices.readData(_activeGemino, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol = null;
                Dialler = null;
            }
        }
    }
    /**
     * Created in initComponents. tabEvents receives the DiallerTableModel in the constructor.
     */
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabEvents;
    // End of variables declaration                   

    private class DestinationsCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

        /**
         * Replaced by a new chooser on each button click, preselected with the current
         * destinations.
         */
        private PhonebookItemChooser editor = new PhonebookItemChooser(_activeGemino);
        private final JButton button;
        /**
         * Destinations being edited. Filled from the row when editing starts and replaced on OK.
         * The table then passes it to setValueAt, which casts it to GeneralSection[].
         */
        private GeneralSection[] result = null;

        public DestinationsCellEditor() {
            button = new JButton();
            button.setText(NbBundle.getMessage(GSMSections.class, "Choose_phonebook_numbers"));

            button.addActionListener(this);
        }

        @Override
        public Object getCellEditorValue() {
            return result;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table,
                Object value,
                boolean isSelected, int row, int column) {
            // Reads the 8 slot list through the model instead of using the cell value, which for
            // this column is the joined name text.
            result = ((DiallerTableModel) tabEvents.getModel()).getDestinationsForRow(row).toArray(new GeneralSection[0]);
            // The button is the whole editor; editing ends from actionPerformed.
            return button;

        }

        @Override
        public void actionPerformed(ActionEvent e) {

            editor = new PhonebookItemChooser(_activeGemino, result);
            DialogDescriptor dd = new DialogDescriptor(editor, NbBundle.getMessage(GSMSections.class, "Choose_phonebook_numbers"));
            // Blocks until the dialog closes.
            Object action = DialogDisplayer.getDefault().notify(dd);

            if (action == DialogDescriptor.OK_OPTION) {
                Object[] selectedItems = editor.getSelectedItems();
                // Copies element by element because getSelectedItems returns Object[] while
                // setValueAt casts to GeneralSection[].
                GeneralSection[] chosen = new GeneralSection[selectedItems.length];
                for (int i = 0; i < selectedItems.length; i++) {
                    chosen[i] = (GeneralSection) selectedItems[i];
                }
                result = chosen;
            }

            // Also fired on cancel, so setValueAt writes back the earlier destinations. They are
            // packed to the front: slots 0,3,0 are stored again as 3,0,0.
            fireEditingStopped();

        }
    }

    /**
     * Text editor for the three digit hexadecimal Contact ID code. Each edit creates a fresh field
     * with this editor as its key listener.
     */
    private class CIDCellEditor extends AbstractCellEditor implements TableCellEditor, KeyListener {

        private JTextField editor;

        public CIDCellEditor() {
        }

        @Override
        public Object getCellEditorValue() {
            // Returns the raw text; setValueAt pads it and splits it into one hex digit per byte.
            return editor.getText();
        }

        @Override
        public Component getTableCellEditorComponent(JTable table,
                Object value,
                boolean isSelected, int row, int column) {

            editor = new JTextField();
            editor.addKeyListener(this);
            // A non-string cell value leaves the field empty.
            if (value instanceof String)
                editor.setText((String) value);
            return editor;

        }

        /**
         * Characters outside 0-9, a-f and A-F are consumed. Once the trimmed text has 3
         * characters, further input is consumed unless text is selected or the key code is
         * backspace or cancel. The character is then upper-cased, so a typed b appears as B.
         */
        @Override
        public void keyTyped(KeyEvent e) {
            String keys = "0123456789abcdefABCDEF";

            // check that char flowed is a code.
            if (keys.indexOf(e.getKeyChar()) == -1) {
                e.consume();
            }
            // Limit the size
            if (editor.getText().trim().length() >= 3 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_CANCEL && editor.getSelectedText() == null) {
                e.consume();
            }
            e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
        }

        /**
         * Unused; required by KeyListener.
         */
        @Override
        public void keyPressed(KeyEvent e) {
        }

        @Override
        public void keyReleased(KeyEvent e) {
        }
    }

    /**
     * Combo box editor for both voice message columns. Its items are two bundle strings followed
     * by VocalMessageSection objects, the two kinds setValueAt tells apart.
     */
    private class VoiceCellEditor extends AbstractCellEditor implements TableCellEditor, ItemListener {

        private JComboBox editor;

        public VoiceCellEditor() {
        }

        @Override
        public Object getCellEditorValue() {
            // Either one of the two bundle strings or a VocalMessageSection.
            return editor.getSelectedItem();
        }

        //seleziono un elemento della combo box
        @Override
        public Component getTableCellEditorComponent(JTable table,
                Object value,
                boolean isSelected, int row, int column) {

            // costruisco dinamicamente l'array degli elementi della combo
            ArrayList<Object> descs = new ArrayList<Object>();

            //primo elemento: “No message”
            descs.add(NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "No_Message"));
            // Metodo sintesi vocale (edit/text)
            descs.add(NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "Generate_Message"));

            //scorro tutta la vocal fat, aggiungo solo i messaggi validi (non di default)
            for (int i = 0; i < _activeGemino.SEC_VOCAL_FAT_LEN; i++) {
                // The cast requires every vocal FAT entry below SEC_VOCAL_FAT_LEN to be a
                // VocalMessageSection. Default entries are left out of the list.
                VocalMessageSection vms = (VocalMessageSection) _activeGemino.getVocalFAT().getSectionAtIndex(i);
                if (!vms.isDefault()) {
                    descs.add(vms);
                }
            }
            // A combo box built from an array starts with its first item, No message, selected.
            editor = new JComboBox(descs.toArray(new Object[0]));
            editor.addItemListener(this);
            return editor;

        }

        /**
         * Ends editing as soon as an item becomes selected, so the choice is committed at once.
         * The DESELECTED event of the previous item is ignored.
         */
        @Override
        public void itemStateChanged(ItemEvent e) {
            // When combobox change status, terminate editing
            if (e.getStateChange() == ItemEvent.SELECTED)
                fireEditingStopped();
        }
    }

    /**
     * Questa classe è il vero e proprio modello della nostra tabella. Si occupa di dare e ricevere dati alla/dalle varie
     * generalSection.
     */
    class DiallerTableModel extends AbstractTableModel {

        /**
         * Header texts in column constant order. getColumnCount returns their number, 12.
         */
        private final String[] columns = {
            NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "TAB_Description"),
            NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "TAB_Destinations"),
            NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "TAB_SMS_ON"),
            NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "TAB_SMS_OFF"),
            NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "TAB_Message_ON"),
            NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "TAB_Message_OFF"),
            NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "TAB_Output_ON"),
            NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "TAB_CID_Event"),
            NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "TAB_CID_Restore"),
            NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "TAB_Contact_ID"),
            NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "TAB_SIA_N"),
            NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "TAB_SIA_O")
        };
        /**
         * Rows in display order, filled by the window's constructor through getData.
         */
        private final ArrayList<GeneralSection> data = new ArrayList<GeneralSection>();

        /**
         * Returns the list itself, so additions made by the caller become table rows.
         */
        public ArrayList<GeneralSection> getData() {
            return data;
        }

        @Override
        public String getColumnName(int column) {
            return columns[column];
        }

        @Override
        public int getRowCount() {
            return data.size();
        }

        @Override
        public int getColumnCount() {
            return columns.length;
        }

        /**
         * Each row stores up to 8 destinations as bytes of SUB_VOICE_DIALLER_LISTA_DESTINATARI.
         * Each byte is a 1-based phonebook index, and 0 marks an empty slot. Example: bytes 3,0,5
         * give phonebook sections 2 and 4, in slot order.
         */
        public ArrayList<GeneralSection> getDestinationsForRow(int rowIndex) {
            ArrayList<GeneralSection> destinations = new ArrayList<GeneralSection>();
            for (int i = 0; i < 8; i++) {
                int NumDest = ((ByteArraySubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_LISTA_DESTINATARI)).getByteAt(i);
                if (NumDest != 0) {
                    destinations.add(_activeGemino.getRubrica().getSectionAtIndex(NumDest - 1));
                }
            }
            return destinations;
        }

        /**
         * Converts stored sub-section values into display values for each column. Indexes stored
         * 1-based are shifted down by one before the lookup.
         */
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            switch (columnIndex) {
                case COL_DESCRIPTION: // description
                    // le prime righe sono le zone, che possono avere una descrizione propria
                    if (rowIndex < 4)  //è una zona.
                    {
                        // Zone rows take their description from the zones group at the same index,
                        // and fall back to the section name when it is empty.
                        String z = _activeGemino.getZones().getSectionAtIndex(rowIndex).getSubSection(GSMSections.SUB_ZONES_DESCRIZIONE).getValue().toString();
                        if (z.isEmpty()) // possibile che non abbia descrizione
                        {
                            z = data.get(rowIndex).getSectionName();
                        }
                        return z;
                    } else {
                        return data.get(rowIndex).getSectionName();
                    }
                case COL_DESTINATIONS: // destinations
                    // Joins the non-zero slots with commas. Slots 2,0,7 give the names of
                    // phonebook entries 1 and 6, as "name1,name6". A slot of 99 or more shows that
                    // entry's SUB_IP_REC_DESCRIZIONE_CSR sub-section through toString instead of
                    // its name.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < 8; i++) {
                        int NumDest = ((ByteArraySubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_LISTA_DESTINATARI)).getByteAt(i);
                        if (NumDest != 0) {
                            if (sb.length() != 0) {
                                sb.append(",");
                            }
                            if (NumDest >= 99) { // caso particolare per ip.
                                sb.append(_activeGemino.getRubrica().getSectionAtIndex(NumDest - 1).getSubSection(GSMSections.SUB_IP_REC_DESCRIZIONE_CSR).toString());
                            } else {
                                sb.append(_activeGemino.getRubrica().getSectionAtIndex(NumDest - 1).getSubSection(GSMSections.SUB_RUBRICA_NAME).getValue().toString());
                            }

                        }
                    }
                    return sb.toString();
                case COL_SMS_ACTIVATION: // sms activation
                    // The SMS columns pass the stored value through unchanged and use the table's
                    // default editor.
                    return data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SMS_EVENTO).getValue();
                case COL_SMS_RESTORAL: // sms restoral
                    return data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SMS_RIPRISTINO).getValue();
                case COL_MESSAGE_ACTIVATION: // mess activation
                    // A stored 0 means no message. Any other value is a 1-based vocal FAT index,
                    // so 3 shows the description of FAT section 2.
                    int val = (Integer) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_EVENTO).getValue();
                    if (val == 0) {
                        return NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "No_Message");
                    } else {
                        return _activeGemino.getVocalFAT().getSectionAtIndex(val - 1).getSubSection(GSMSections.SUB_VOCAL_FAT_DESCRIPTION).getValue().toString();
                    }
                case COL_MESSAGE_RESTORAL: // mess restoral
                    val = (Integer) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO).getValue();
                    if (val == 0) {
                        return NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "No_Message");
                    } else {
                        return _activeGemino.getVocalFAT().getSectionAtIndex(val - 1).getSubSection(GSMSections.SUB_VOCAL_FAT_DESCRIPTION).getValue().toString();
                    }
                case COL_OUT_ACTIVATION: // Uscite
                    // Rows map to output event sections. Rows 0-3 use the same index, rows 4-8 add
                    // 6 (row 4 uses 10), and later rows add 106 (row 9 uses 115).
                    GeneralSection row;
                    // i primi quattro sono le zone
                    if (rowIndex < 4) {
                        row = _activeGemino.getOutputEvents().getSectionAtIndex(rowIndex);
                    } else if (rowIndex < 9)
                    {
                        row = _activeGemino.getOutputEvents().getSectionAtIndex(rowIndex + 6);
                    } else
                    {
                        row = _activeGemino.getOutputEvents().getSectionAtIndex(rowIndex + 6 + 100);
                    }

                    // The first word of SUB_OUT_EVENTS_ON holds a 1-based output number. A stored
                    // 0 becomes -1 and shows the no-output caption.
                    int outputIndex = -1;
                    // in base al tipo di colonna vedo se tornare i dati di ON o di OFF
                    if (columnIndex == COL_OUT_ACTIVATION) {
                        outputIndex = ((WordArraySubSection) row.getSubSection(GSMSections.SUB_OUT_EVENTS_ON)).getByte0() - 1;
                    } else {
                        outputIndex = ((WordArraySubSection) row.getSubSection(GSMSections.SUB_OUT_EVENTS_OFF)).getByte0() - 1;
                    }
                    String appo = NbBundle.getMessage(Uscite.class, "CPT_NoOutput");
                    if (outputIndex != -1) {
                        // Uses the output's own description when it is not blank.
                        appo = _activeGemino.getOutputs().getSectionAtIndex(outputIndex).getSubSection(GSMSections.SUB_OUTPUT_DESCRIPTION).getValue().toString();
                        //se la label risulta vuota la fabbrico io.
                        if (appo.trim().isEmpty()) {
                            // Example: output index 2 with a blank description gives the trimmed
                            // Output bundle text, passed through padRight with width 11, followed
                            // by "[003]".
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("[");
                            sb2.append(SectionUtilities.padLeft(String.valueOf(outputIndex + 1), 3, '0'));
                            sb2.append("]");
                            String appo2 = NbBundle.getMessage(GSMSections.class, "Output");
                            appo2 = appo2.trim();
                            appo2 = SectionUtilities.padRight(appo2, 11, ' ');
                            appo2 = appo2 + sb2.substring(0);
                            appo = appo2;
                        }
                    }
                    return appo;
                case COL_CID_E: // Contact ID evento

                    // The event and restoral flags are bits 0 and 1 of the options byte, shown as
                    // check boxes.
                    Bit8SubSection b8ss = (Bit8SubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_OPZIONI);
                    return b8ss.getBit0();
                case COL_CID_R: // Contact ID ripristino

                    b8ss = (Bit8SubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_OPZIONI);
                    return b8ss.getBit1();
                case COL_CID_CODE: // Contact ID
                    ByteArraySubSection bytes = (ByteArraySubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID);
                    // Each of the three bytes holds one hexadecimal digit. %X gives one character
                    // for values 0 to 15, so bytes 1, 3 and 10 display as "13A".
                    return String.format("%X", bytes.getByte0()) + String.format("%X", bytes.getByte1()) + String.format("%X", bytes.getByte2());
                case COL_SIA_N: // SIA N
                    // The SIA columns return the sub-section value as text, so the editor fills
                    // its text with the stored code.
                    return data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SIA_N).getValue().toString();
                case COL_SIA_O: // SIA O
                    return data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SIA_O).getValue().toString();
                default:
                    // Any other column index shows an empty string.
                    return "";

            }
        }

        /**
         * Writes an edited value back into the sub-sections. Each branch converts aValue from the
         * form that column's editor produces.
         */
        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

            switch (columnIndex) {
                case COL_DESCRIPTION: // description
                    // Description is never written; isCellEditable also excludes it.
                    break;
                case COL_DESTINATIONS: // destinations
                {
                    try { // per come è fatto il SetValueAt e l'editor c'è la remota possibilità di un errore di cast.
                        // All 8 slots are zeroed first. The chosen sections are then stored as
                        // index plus one from slot 0, so the list ends up packed at the front.
                        GeneralSection[] numbers = (GeneralSection[]) aValue;
                        for (int i = 0; i < 8; i++) {
                            ((ByteArraySubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_LISTA_DESTINATARI)).setByte(i, 0);
                        }
                        for (int i = 0; i < numbers.length; i++) {
                            ((ByteArraySubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_LISTA_DESTINATARI)).setByte(i, numbers[i].getIndex() + 1);
                        }
                    } catch (Exception e) {
                        System.out.println("ERRORE!");
                    }
                    break;
                }
                case COL_SMS_ACTIVATION: // sms activation
                    data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SMS_EVENTO).setValue(aValue);
                    break;
                case COL_SMS_RESTORAL: // sms restoral
                    data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SMS_RIPRISTINO).setValue(aValue);
                    break;
                case COL_MESSAGE_ACTIVATION: // mess activation
                {
                    // se la stringa arrivata è il testo di "generate", mi creo un messaggio voce. Altrimenti lo setto normalmente.                       
                    // non so se l'oggetto ritornato sia una stringa o un vocalmessageSection, quindi devo fare dei test
                    if (aValue instanceof VocalMessageSection) {
                        // A FAT entry is stored 1-based: section index 4 is saved as 5. The break
                        // skips the string tests below.
                        VocalMessageSection vms = (VocalMessageSection) aValue;
                        data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_EVENTO).setValue(vms.getIndex() + 1);
                        break;
                    } else if (aValue.toString().equals(NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "No_Message"))) {
                        data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_EVENTO).setValue(0);
                    }
                    // Generate message turns this row's event SMS text into a new text-to-speech
                    // FAT entry and stores its 1-based index. With empty SMS text or a null
                    // result, the earlier value stays.
                    if (aValue.toString().equals(NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "Generate_Message"))) {
                        // generiamo un nuovo messaggio vocale dal testo dell'sms
                        String txt = data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SMS_EVENTO).getValue().toString();
                        if (!txt.isEmpty()) {
                            VocalMessageSection msg = GSMSections.addTTSMessageToFAT(txt, txt, _activeGemino);
                            if (msg != null) {
                                data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_EVENTO).setValue(msg.getIndex() + 1);
                            }

                        }
                    }
                }
                break;
                case COL_MESSAGE_RESTORAL: // mess restoral
                {
                    // Same rules as the activation column, using the restoral SMS and restoral
                    // message sub-sections.
                    if (aValue instanceof VocalMessageSection) {
                        VocalMessageSection vms = (VocalMessageSection) aValue;
                        data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO).setValue(vms.getIndex() + 1);
                        break;
                    } else if (aValue.toString().equals(NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "No_Message"))) {
                        data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO).setValue(0);
                    }
                    if (aValue.toString().equals(NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "Generate_Message"))) {
                        // dobbiamo prendere il sms che abbiamo scritto.
                        String txt = data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SMS_RIPRISTINO).getValue().toString();
                        if (!txt.isEmpty()) {
                            VocalMessageSection msg = GSMSections.addTTSMessageToFAT(txt, txt, _activeGemino);
                            if (msg != null) {
                                data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO).setValue(msg.getIndex() + 1);
                            }
                        }
                    }
                }
                break;
                case COL_OUT_ACTIVATION: // Uscite
                {
                    // Same row to output event mapping as getValueAt. Only the ON word is written,
                    // with the Integer returned by OutCellEditor.
                    GeneralSection row2;
                    // i primi quattro sono le zone
                    if (rowIndex < 4) {
                        row2 = _activeGemino.getOutputEvents().getSectionAtIndex(rowIndex);
                    } else if (rowIndex < 9)
                    {
                        row2 = _activeGemino.getOutputEvents().getSectionAtIndex(rowIndex + 6);
                    } else
                    {
                        row2 = _activeGemino.getOutputEvents().getSectionAtIndex(rowIndex + 6 + 100);
                    }
                    // ho sempre e solo degli on...
                    ((WordArraySubSection) row2.getSubSection(GSMSections.SUB_OUT_EVENTS_ON)).setByte0((Integer) aValue);
                }
                break;
                case COL_CID_E: // Contact ID evento
                case COL_CID_R: // Contact ID ripristino

                {
                    // Check box values arrive as Boolean because getColumnClass declares that
                    // class for these two columns.
                    Bit8SubSection b8ss = (Bit8SubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_OPZIONI);

                    if (columnIndex == COL_CID_E) {
                        b8ss.setBit0(((Boolean) aValue).booleanValue());
                    } else {
                        b8ss.setBit1(((Boolean) aValue).booleanValue());
                    }
                }
                break;
                case COL_CID_CODE: // Contact ID
                {
                    // Example: "1A" goes through CommonLib.padLeft with width 3 and fill '0'. If
                    // that yields "01A", the digits parse in base 16 to 0, 1 and 10 and are stored
                    // in bytes 0, 1 and 2.
                    String code = (String) aValue;
                    code = CommonLib.padLeft(code, 3, '0');
                    byte[] byteVal = new byte[3];
                    byteVal[0] = Byte.valueOf(code.substring(0, 1), 16).byteValue();
                    byteVal[1] = Byte.valueOf(code.substring(1, 2), 16).byteValue();
                    byteVal[2] = Byte.valueOf(code.substring(2, 3), 16).byteValue();

                    ByteArraySubSection bass = (ByteArraySubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID);
                    // Each byte reaches its setter as an Integer parsed from its decimal string. A
                    // single hex digit is 0 to 15, so the byte value is never negative.
                    bass.setByte0(Integer.valueOf(String.valueOf(byteVal[0])));
                    bass.setByte1(Integer.valueOf(String.valueOf(byteVal[1])));
                    bass.setByte2(Integer.valueOf(String.valueOf(byteVal[2])));
                }
                break;
                case COL_SIA_N: // SIA N
                {
                    // SIA codes go through CommonLib.padLeft with width 2 and fill 'U' before
                    // being stored as the sub-section value.
                    String code = (String) aValue;
                    code = CommonLib.padLeft(code, 2, 'U');
                    data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SIA_N).setValue(code);
                }
                break;
                case COL_SIA_O: // SIA O
                {
                    String code = (String) aValue;
                    code = CommonLib.padLeft(code, 2, 'U');
                    data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SIA_O).setValue(code);
                }
                break;
                default:
                    break;

            }
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Every column except the description is editable.
            return columnIndex == COL_SMS_ACTIVATION
                    || columnIndex == COL_SMS_RESTORAL
                    || columnIndex == COL_DESTINATIONS
                    || columnIndex == COL_MESSAGE_ACTIVATION
                    || columnIndex == COL_MESSAGE_RESTORAL
                    || columnIndex == COL_OUT_ACTIVATION
                    || columnIndex == COL_CID_E
                    || columnIndex == COL_CID_R
                    || columnIndex == COL_CID_CODE
                    || columnIndex == COL_SIA_N
                    || columnIndex == COL_SIA_O;

        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Boolean for the two Contact ID flag columns lets JTable render and edit them as
            // check boxes. The other columns fall back to Object.
            if (columnIndex == COL_CID_E || columnIndex == COL_CID_R) {
                return Boolean.class;
            }
            return super.getColumnClass(columnIndex);
        }
    }

    /**
     * Text editor for the two-letter SIA codes. It is built like CIDCellEditor but accepts only
     * letters.
     */
    private class SIACellEditor extends AbstractCellEditor implements TableCellEditor, KeyListener {

        private JTextField editor;

        public SIACellEditor() {
        }

        @Override
        public Object getCellEditorValue() {
            // Raw text; setValueAt pads it before storing.
            return editor.getText();
        }

        @Override
        public Component getTableCellEditorComponent(JTable table,
                Object value,
                boolean isSelected, int row, int column) {

            editor = new JTextField();
            editor.addKeyListener(this);
            if (value instanceof String)
                editor.setText((String) value);
            return editor;

        }

        @Override
        public void keyTyped(KeyEvent e) {
            String keys = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

            // check that char flowed is a code.
            if (keys.indexOf(e.getKeyChar()) == -1) {
                e.consume();
            }

            // Limit the size
            if (editor.getText().trim().length() >= 2 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_CANCEL && editor.getSelectedText() == null) {
                e.consume();
            }
            e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
        }

        /**
         * Unused; required by KeyListener.
         */
        @Override
        public void keyPressed(KeyEvent e) {
        }

        @Override
        public void keyReleased(KeyEvent e) {
        }
    }
}
