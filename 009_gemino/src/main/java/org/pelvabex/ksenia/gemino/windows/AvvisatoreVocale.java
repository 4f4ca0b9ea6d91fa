/*
 * Shows the voice dialler events of one GSM device as an editable table inside a NetBeans window
 * and writes every edit straight back into the device's section data. The constructor copies the
 * dialler sections into DiallerTableModel and fits one custom editor to each column that needs
 * one. When an edit is committed, JTable takes the editor's value and passes it to setValueAt,
 * which turns it into bytes, bits or strings in the matching subsection. propertyChange listens
 * both to the device and to this window, so it can refresh the table, follow customer or device
 * replacements, and finish serial transfers. DummyNode publishes cookies through the window
 * lookup, and their read, write and reload actions work on the dialler and output-event sections.
 */
package org.pelvabex.ksenia.gemino.windows;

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
import org.pelvabex.ksenia.gemino.gemino4in.AvvisatoreVocaleGemino4;
import org.pelvabex.ksenia.gemino.gemino4in.PhonebookItemChooser;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.pelvabex.ksenia.section.general.StringSubSection;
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

public class AvvisatoreVocale extends TopComponent implements PropertyChangeListener {

   /**
    * Column indexes into DiallerTableModel.columns. getValueAt, setValueAt, isCellEditable and the
    * editor setup all switch on these, so they must keep the same order as the caption array.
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
    * The customer and device being edited. propertyChange can replace both with newer objects that
    * carry the same database ID.
    */
   private Customers _activeCust = null;
   private GSMSections _activeGemino = null;
   private final ProxyLookup theLookup;
   private final DummyNode dummyNode;
   private final GlobalSaveNode saveNode;
   /**
    * Holds the table rows. The constructor fills it once, and afterwards only fireTableDataChanged
    * refreshes what the table shows.
    */
   private final DiallerTableModel model = new DiallerTableModel();

   /** Creates new form AvvisatoreVocale */
   public AvvisatoreVocale(Customers c, GSMSections g) {
      _activeCust = c;
      _activeGemino = g;
      initComponents();

      // The sections are copied into a new list so that taking one out changes only the table rows
      // and leaves the device's own section list untouched.
      ArrayList<GeneralSection> l = new ArrayList<GeneralSection>();
      l.addAll(_activeGemino.getVoiceDialler().getSections());
      // Takes out the element at position 12. Every later row therefore sits one position below
      // its section index, which is why the output column maps rows through getIndex() and not
      // through the row number.
      l.remove(12);

      model.getData().addAll(l);
      // Replaces the placeholder model that initComponents installed. The column editors below
      // must be set after this call, because setModel rebuilds the column model.
      tabEvents.setModel(model);
      tabEvents.getColumnModel().getColumn(COL_DESTINATIONS).setCellEditor(new DestinationsCellEditor());
      // Adds 8 pixels to each row so the destinations button and the combo editors fit inside a
      // row.
      tabEvents.setRowHeight(tabEvents.getRowHeight() + 8);
      tabEvents.getColumnModel().getColumn(COL_MESSAGE_ACTIVATION).setCellEditor(new VoiceCellEditor());
      tabEvents.getColumnModel().getColumn(COL_MESSAGE_RESTORAL).setCellEditor(new VoiceCellEditor());
      tabEvents.getColumnModel().getColumn(COL_OUT_ACTIVATION).setCellEditor(new OutCellEditor(g));
      tabEvents.getColumnModel().getColumn(COL_CID_CODE).setCellEditor(new CIDCellEditor());
      tabEvents.getColumnModel().getColumn(COL_SIA_N).setCellEditor(new SIACellEditor());
      tabEvents.getColumnModel().getColumn(COL_SIA_O).setCellEditor(new SIACellEditor());

      // The window listens to its own events. A firePropertyChange("GlobalRefresh") raised on this
      // window, for example at the end of a serial transfer, therefore comes back into
      // propertyChange and refreshes the table.
      addPropertyChangeListener(this);
      resetCaptions(_activeCust, _activeGemino);

      dummyNode = new DummyNode(this);
      // Wrapped with WeakListeners so the device keeps only a weak reference to the window.
      // Because of that, the device does not keep a closed window alive.
      g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
      saveNode = g.getScene().getGlobalSaveNode();
      // Combines the node with its cookies, the shared save node, the device, the customer and the
      // navigator hint. associateLookup exposes all of them to actions and to the navigator while
      // this window has focus.
      theLookup = new ProxyLookup(
              new Lookup[]{
                 Lookups.fixed(new Object[]{dummyNode}),
                 Lookups.fixed(new Object[]{saveNode}),
                 Lookups.singleton(_activeGemino),
                 Lookups.singleton(_activeCust),
                 Lookups.singleton(new GeminoNavigatorLookupHint(_activeGemino))
              });
      associateLookup(theLookup);

      associatePropertiesToComponents();
   }

   private void associatePropertiesToComponents() {
   }

   /**
    * Stores the given customer and device, then builds the tab title from the device name and
    * "customer name [customer code]". The tooltip is cleared.
    */
   private void resetCaptions(Customers c, GSMSections g) {
      _activeCust = c;
      _activeGemino = g;
      setName(NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "CTL_VoiceDialler_SingleDevice", _activeGemino.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
      setToolTipText(null);
   }

   /** This method is called from within the constructor to
    * initialize the form.
    * WARNING: Do NOT modify this code. The content of this method is
    * always regenerated by the Form Editor.
    */
   @SuppressWarnings("unchecked")
   // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
   private void initComponents() {

      jScrollPane1 = new JScrollPane();
      tabEvents = new JTable();

      setPreferredSize(new Dimension(400, 600));

      // Placeholder model for the form designer only. The constructor replaces it with
      // DiallerTableModel straight after initComponents returns.
      tabEvents.setModel(new DefaultTableModel(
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

      GroupLayout layout = new GroupLayout(this);
      setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
            .addContainerGap())
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
            .addContainerGap())
      );
   }// </editor-fold>//GEN-END:initComponents

   /**
    * Each branch checks the event name on its own, so exactly one branch runs for any event.
    * Customer and device updates are taken only when the database ID matches the one shown, so
    * updates meant for other windows are ignored.
    */
   public void propertyChange(PropertyChangeEvent evt) {
      if (evt.getPropertyName().equals("UpdateCustomer")) {
         Customers confronto = (Customers) evt.getNewValue();
         int vecchio = _activeCust.getIDcustomers();
         int nuovo = confronto.getIDcustomers();
         if (vecchio == nuovo) {
            _activeCust = (Customers) evt.getNewValue();
         }
      }
      if (evt.getPropertyName().equals("RefreshCustomer")) {
         resetCaptions(_activeCust, _activeGemino);
      }
      if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
         GSMSections confronto = (GSMSections) evt.getNewValue();
         int vecchio = _activeGemino.getData().getIdDevices();
         int nuovo = confronto.getData().getIdDevices();
         if (vecchio == nuovo) {
            _activeGemino = (GSMSections) evt.getNewValue();
         }
      }
      if ("GlobalRefresh".equals(evt.getPropertyName())) {
         model.fireTableDataChanged();
         associatePropertiesToComponents();
      }
      // Raised by the protocol helper when a read or write finishes. The window stops listening to
      // it, frees the serial wrapper and the COM port assigned to the device, and then refreshes
      // itself through its own GlobalRefresh event.
      if ("ProtocolAction".equals(evt.getPropertyName())) {
         //l'azione sul device è stata terminata
         ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().removePropertyChangeListener(this);
         ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).setLocalDevice(null);
         _activeGemino.setAssignedComPort(null);
         firePropertyChange("GlobalRefresh", 0, 1);
      }
      // Any change to a section or subsection value notifies the shared save node by calling
      // fire(true).
      if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
         saveNode.fire(true);
      }
   }

   /**
    * PERSISTENCE_NEVER tells the NetBeans window system not to store this window, so it is not
    * reopened in a later session.
    */
   public int getPersistenceType() {
      return TopComponent.PERSISTENCE_NEVER;
   }

   /**
    * Removes the same listener that componentOpened added: the object that
    * CustomerManager._alreadyOpen holds for this device's ID.
    */
   protected void componentClosed() {
      removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
   }

   protected void componentOpened() {
      addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
   }

   /**
    * Node that carries this window's cookies: CommunicationAble, ReloadAble,
    * ProgrammingWizardProvider and DeviceCommunicationAble. It reaches the global context through
    * the window lookup.
    */
   private class DummyNode extends AbstractNode {

      private final CommunicationAbleImpl communication;
      private final ReloadAbleImpl reload;
      private final AvvisatoreVocale _parent;

      public DummyNode(AvvisatoreVocale theParent) {
         super(Children.LEAF);
         _parent = theParent;
         communication = new CommunicationAbleImpl();
         reload = new ReloadAbleImpl();
         fire(true);
      }

      /**
       * When canDelete is true, the communication cookie is published. When it is false, an empty
       * array is assigned, which takes that cookie away. The reload, wizard and device cookies are
       * assigned again on every call. The constructor calls this with true.
       */
      public void fire(boolean canDelete) {
         if (canDelete) {
            getCookieSet().assign(CommunicationAble.class, new Node.Cookie[]{communication});
         } else {
            getCookieSet().assign(CommunicationAble.class, new CommunicationAble[]{});
         }
         getCookieSet().assign(ReloadAble.class, new ReloadAble[]{reload});
         getCookieSet().assign(ProgrammingWizardProvider.class, new ProgrammingWizardProvider[]{_activeGemino});
         getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble[]{
                    new DeviceCommunicationAble() {

                       // Hands whole-device programming and enrolment to the device's own send-all
                       // and load-all actions, with this window as parent.
                       public void ProgramDevice(boolean toFile) {
                          _activeGemino.performSendAllAction(_parent, toFile);
                       }

                       public void EnrollDevice() {
                          _activeGemino.performLoadAllAction(_parent, true);
                       }
                    }
                 });
      }

      private final class ReloadAbleImpl implements ReloadAble {

         /**
          * Raises GlobalRefresh on the window that AvvisatoreVocaleOpenAction has registered for
          * this device ID, and that window then reloads its table.
          */
         public void reload() {
            AvvisatoreVocaleOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
         }
      }

      private final class CommunicationAbleImpl implements MultiCommunicationAble {

         /**
          * Sends the nodes of the voice dialler sections together with the output-event sections,
          * so the output links edited in this table travel with the dialler data.
          */
         public void WriteAllToDevice(boolean toFile) {
            Node[] params = CommonLib.concat(new Node[][]{new SectionChildren(_activeGemino.getVoiceDialler()).getNodes(), new SectionChildren(_activeGemino.getOutputEvents()).getNodes()});
            Lookup toProtocol = Lookups.fixed(params);

            if (toFile) {
               try {
                  // The target file name comes from FileChooser. An IOException is only printed
                  // and the write is abandoned.
                  ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
               } catch (IOException ex) {
                  Exceptions.printStackTrace(ex);
               }
            } else {
               // The window is added as listener of the port's protocol helper, so the closing
               // "ProtocolAction" event reaches propertyChange, which then releases the port.
               ConnectedSerialDevices.writeData(_activeGemino, toProtocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
            }
            toProtocol = null;
         }

         /**
          * Reads into the same two groups of sections that WriteAllToDevice sends. This window
          * listens for the end of the transfer in the same way.
          */
         public void ReadAllFromDevice() {
            Node[] params = CommonLib.concat(new Node[][]{new SectionChildren(_activeGemino.getVoiceDialler()).getNodes(), new SectionChildren(_activeGemino.getOutputEvents()).getNodes()});
            Lookup toProtocol = Lookups.fixed(params);

            ConnectedSerialDevices.readData(_activeGemino, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
            toProtocol = null;
         }
      }
   }

   /**
    * Text editor for the three-digit Contact ID code. getCellEditorValue returns the raw text, and
    * setValueAt pads it and splits it into one byte per digit.
    */
   private class CIDCellEditor extends AbstractCellEditor implements TableCellEditor, KeyListener {

      private JTextField editor;

      public CIDCellEditor() {
      }

      public Object getCellEditorValue() {
         return editor.getText();
      }

      public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
         // A new JTextField is built for every edit, so a key listener from an earlier edit never
         // stays on the current field.
         editor = new JTextField();
         editor.addKeyListener(this);
         if (value instanceof String) {
            editor.setText((String) value);
         }
         return editor;
      }

      public void keyTyped(KeyEvent e) {
         // Only hex digits pass. Any other typed character is consumed and never reaches the
         // field.
         String keys = "0123456789abcdefABCDEF";
         if (keys.indexOf(e.getKeyChar()) == -1) {
            e.consume();
         }
         // Once the field holds 3 characters, typing is blocked unless some text is selected, so
         // typed text replaces the selection and never makes the code longer.
         if (editor.getText().trim().length() >= 3) {
            // Controllo che lo spazio vuoto sia
            // occupato dalla combinazione di tasti
            // evidenziata. Altrimenti non avviene nulla...
            if (e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_CANCEL && editor.getSelectedText() == null) {
               e.consume();
            }
         }
         // The character is upper-cased before the field inserts it, so the digits a to f are
         // stored as A to F.
         e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
      }

      public void keyPressed(KeyEvent e) {
      }

      public void keyReleased(KeyEvent e) {
      }
   }

   /**
    * Text editor for SIA event codes. The value shown comes from the subsection's toString, and at
    * most two letters can be entered.
    */
   private class SIACellEditor extends AbstractCellEditor implements TableCellEditor, KeyListener {

      private JTextField editor;

      public SIACellEditor() {
      }

      public Object getCellEditorValue() {
         return editor.getText();
      }

      public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
         editor = new JTextField();
         editor.addKeyListener(this);
         if (value instanceof StringSubSection) {
            editor.setText(value.toString());
         }
         return editor;
      }

      public void keyTyped(KeyEvent e) {
         // Only ASCII letters pass. Any other typed character is consumed.
         String keys = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
         if (keys.indexOf(e.getKeyChar()) == -1) {
            e.consume();
         }
         // When 2 characters are present, a further character is accepted only while a selection
         // is there for it to replace.
         if (editor.getText().trim().length() >= 2) {
            // Controllo che lo spazio vuoto sia
            // occupato dalla combinazione di tasti
            // evidenziata. Altrimenti non avviene nulla...
            if (e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_CANCEL && editor.getSelectedText() == null) {
               e.consume();
            }
         }
         e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
      }

      public void keyPressed(KeyEvent e) {
      }

      public void keyReleased(KeyEvent e) {
      }
   }

   /**
    * The cell shows a button. Clicking it opens a phonebook chooser dialog, and the chosen entries
    * come back as a GeneralSection array for setValueAt.
    */
   private class DestinationsCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

      private PhonebookItemChooser editor = new PhonebookItemChooser(_activeGemino);
      private final JButton button;
      private GeneralSection[] result = null;

      public DestinationsCellEditor() {
         button = new JButton();
         button.setText(NbBundle.getMessage(GSMSections.class, "Choose_phonebook_numbers"));
         button.addActionListener(this);
      }

      public Object getCellEditorValue() {
         return result;
      }

      public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
         // Loads the row's current destinations when editing starts, so the dialog opens with them
         // preselected. If the dialog is cancelled, the same array is written back unchanged.
         result = ((DiallerTableModel) tabEvents.getModel()).getDestinationsForRow(row).toArray(new GeneralSection[]{});
         return button;
      }

      public void actionPerformed(ActionEvent e) {
         // A new chooser is built on each click, seeded with the current result.
         editor = new PhonebookItemChooser(_activeGemino, result);
         DialogDescriptor dd = new DialogDescriptor(editor, NbBundle.getMessage(GSMSections.class, "Choose_phonebook_numbers"));
         Object action = DialogDisplayer.getDefault().notify(dd);

         // Only OK replaces result. Every other outcome keeps the earlier array, and editing stops
         // in both cases, so setValueAt always runs once per click.
         if (action == DialogDescriptor.OK_OPTION) {
            Object[] selectedItems = editor.getSelectedItems();
            GeneralSection[] chosen = new GeneralSection[selectedItems.length];
            for (int i = 0; i < selectedItems.length; i++) {
               chosen[i] = (GeneralSection) selectedItems[i];
            }
            result = chosen;
         }
         fireEditingStopped();
      }
   }

   private class VoiceCellEditor extends AbstractCellEditor implements TableCellEditor, ItemListener {

      private JComboBox editor;

      public VoiceCellEditor() {
      }

      public Object getCellEditorValue() {
         return editor.getSelectedItem();
      }

      /**
       * The first two items are the bundle texts for "no message" and "generate message". After
       * them come the vocal FAT entries that are not default, each as its VocalMessageSection.
       * setValueAt tells these three kinds of item apart.
       */
      public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
         ArrayList<Object> descs = new ArrayList<Object>();

         descs.add(NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "No_Message"));
         descs.add(NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "Generate_Message"));
         // Walks all SEC_VOCAL_FAT_LEN slots and skips the default ones, so only messages that are
         // actually defined are offered.
         for (int i = 0; i < _activeGemino.SEC_VOCAL_FAT_LEN; i++) {
            VocalMessageSection vms = (VocalMessageSection) _activeGemino.getVocalFAT().getSectionAtIndex(i);
            if (!vms.isDefault()) {
               descs.add(vms);
            }
         }

         editor = new JComboBox(descs.toArray(new Object[]{}));
         editor.addItemListener(this);
         return editor;
      }

      public void itemStateChanged(ItemEvent e) {
         // Editing stops on the first SELECTED event, so a single pick commits the value with no
         // further click or Enter.
         if (e.getStateChange() == ItemEvent.SELECTED) {
            fireEditingStopped();
         }
      }
   }

   /**
    * Each row is one voice dialler section. Most columns read and write subsections of that row's
    * section. The output column instead goes to the matching output-event section, and the
    * description column can come from the zone list.
    */
   class DiallerTableModel extends AbstractTableModel {

      private final String[] columns = new String[]{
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
      private final ArrayList<GeneralSection> data = new ArrayList<GeneralSection>();

      public ArrayList<GeneralSection> getData() {
         return data;
      }

      @Override
      public String getColumnName(int column) {
         return columns[column];
      }

      public int getRowCount() {
         return data.size();
      }

      public int getColumnCount() {
         return columns.length;
      }

      public Object getValueAt(int rowIndex, int columnIndex) {
         switch (columnIndex) {
            // The destination list has 8 byte slots. A value of 0 marks an empty slot, and a value
            // of n points to phonebook entry n-1. For example, slots 3,0,5,0,... give the names of
            // entries 2 and 4, joined as "A,B".
            case COL_DESTINATIONS:
               StringBuilder sb = new StringBuilder();
               for (int i = 0; i < 8; i++) {
                  int NumDest = ((ByteArraySubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_LISTA_DESTINATARI)).getByteAt(i);
                  if (NumDest != 0) {
                     if (sb.length() != 0) {
                        sb.append(",");
                     }
                     // Values of 99 and above take the CSR description subsection of the phonebook
                     // entry instead of its name.
                     if (NumDest >= 99) {
                        sb.append(_activeGemino.getRubrica().getSectionAtIndex(NumDest - 1).getSubSection(GSMSections.SUB_IP_REC_DESCRIZIONE_CSR).toString());
                     } else {
                        sb.append(_activeGemino.getRubrica().getSectionAtIndex(NumDest - 1).getSubSection(GSMSections.SUB_RUBRICA_NAME).getValue().toString());
                     }
                  }
               }
               return sb.toString();
            case COL_SMS_ACTIVATION:
               return data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SMS_EVENTO).getValue();
            case COL_SMS_RESTORAL:
               return data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SMS_RIPRISTINO).getValue();
            // The stored value 0 means no message. A value of n shows the description of vocal FAT
            // entry n-1. For example, 4 shows the description of entry 3.
            case COL_MESSAGE_ACTIVATION:
               int val = (Integer) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_EVENTO).getValue();
               if (val == 0) {
                  return NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "No_Message");
               } else {
                  return _activeGemino.getVocalFAT().getSectionAtIndex(val - 1).getSubSection(GSMSections.SUB_VOCAL_FAT_DESCRIPTION).getValue().toString();
               }
            case COL_MESSAGE_RESTORAL:
               val = (Integer) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO).getValue();
               if (val == 0) {
                  return NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "No_Message");
               } else {
                  return _activeGemino.getVocalFAT().getSectionAtIndex(val - 1).getSubSection(GSMSections.SUB_VOCAL_FAT_DESCRIPTION).getValue().toString();
               }
            case COL_OUT_ACTIVATION:

               // The dialler row index is mapped to its output-event index, and the output stored
               // there is read.
               GeneralSection row = _activeGemino.getOutputEvents().getSectionAtIndex(GSMSections.convertDiallerIndexToEventIndex(data.get(rowIndex).getIndex()));

               int outputIndex = -1;
               if (columnIndex == COL_OUT_ACTIVATION) {
                  // byte0 holds the output number counted from 1, so subtracting 1 gives the
                  // output index. A stored 0 becomes -1, which shows the "no output" caption.
                  outputIndex = ((WordArraySubSection) row.getSubSection(GSMSections.SUB_OUT_EVENTS_ON)).getByte0() - 1;
               } else {
                  outputIndex = ((WordArraySubSection) row.getSubSection(GSMSections.SUB_OUT_EVENTS_OFF)).getByte0() - 1;
               }

               String appo = NbBundle.getMessage(Uscite.class, "CPT_NoOutput");
               if (outputIndex != -1) {
                  appo = _activeGemino.getOutputs().getSectionAtIndex(outputIndex).getSubSection(GSMSections.SUB_OUTPUT_DESCRIPTION).getValue().toString();
                  // An output with a blank description is shown as the "Output" label padded to 11
                  // characters, followed by the number in brackets padded to 3 digits. For
                  // example, output index 6 shows as the label plus "[007]".
                  if (appo.trim().isEmpty()) {
                     StringBuilder sb1 = new StringBuilder();
                     sb1.append("[");
                     sb1.append(SectionUtilities.padLeft(String.valueOf(outputIndex + 1), 3, '0'));
                     sb1.append("]");
                     String appo2 = NbBundle.getMessage(GSMSections.class, "Output");
                     appo2 = appo2.trim();
                     appo2 = SectionUtilities.padRight(appo2, 11, ' ');
                     appo2 = appo2 + sb1.substring(0);
                     appo = appo2;
                  }
               }
               return appo;
            // Contact ID event and restore flags are bits 0 and 1 of the options byte.
            // getColumnClass reports them as Boolean so they appear as check boxes.
            case COL_CID_E:
               Bit8SubSection b8ss = (Bit8SubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_OPZIONI);
               return b8ss.getBit0();
            case COL_CID_R:
               b8ss = (Bit8SubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_OPZIONI);
               return b8ss.getBit1();
            case COL_CID_CODE:
               ByteArraySubSection bytes = (ByteArraySubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID);
               // Each of the three bytes holds one hex digit, and the digits are joined in order.
               // For example, bytes 1, 3 and 10 show as "13A".
               return String.format("%X", bytes.getByte0()) + String.format("%X", bytes.getByte1()) + String.format("%X", bytes.getByte2());
            case COL_SIA_N:
               // Returns the subsection itself, not a string. SIACellEditor depends on this,
               // because it fills its field only when the value is a StringSubSection.
               return data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SIA_N);
            case COL_SIA_O:
               return data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SIA_O);
            case COL_DESCRIPTION:
               // Rows below SEC_ZONES_LEN take the description of the zone at the same position.
               // If that description is empty, the row's section name is used instead.
               if (rowIndex < _activeGemino.SEC_ZONES_LEN) {
                  String z = _activeGemino.getZones().getSectionAtIndex(rowIndex).getSubSection(GSMSections.SUB_ZONES_DESCRIZIONE).getValue().toString();
                  if (z.isEmpty()) {
                     z = data.get(rowIndex).getSectionName();
                  }
                  return z;
               } else {
                  return data.get(rowIndex).getSectionName();
               }

            default:
               return "";
         }
      }

      /**
       * Follows the same slot rule as the destinations column: 8 slots, 0 for empty, n for
       * phonebook entry n-1. The result keeps slot order and leaves out empty slots.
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

      @Override
      public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
         switch (columnIndex) {
            case COL_DESTINATIONS:
               try {
                  GeneralSection[] numbers = (GeneralSection[]) aValue;

                  // All 8 slots are cleared first, so destinations that were removed do not
                  // survive. The chosen entries are then written in order from slot 0 as index+1.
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
            case COL_SMS_ACTIVATION:
               data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SMS_EVENTO).setValue(aValue);
               break;
            case COL_SMS_RESTORAL:
               data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SMS_RIPRISTINO).setValue(aValue);
               break;
            // A VocalMessageSection is stored as its index+1 and the case ends there. The "no
            // message" text stores 0. The "generate message" text turns the row's event SMS text
            // into a new TTS entry and stores that entry's index+1.
            case COL_MESSAGE_ACTIVATION:

               if (aValue instanceof VocalMessageSection) {
                  VocalMessageSection vms = (VocalMessageSection) aValue;
                  data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_EVENTO).setValue(vms.getIndex() + 1);
                  break;
               } else if (aValue.toString().equals(NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "No_Message"))) {
                  data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_EVENTO).setValue(0);
               }
               if (aValue.toString().equals(NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "Generate_Message"))) {
                  String txt = data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SMS_EVENTO).getValue().toString();
                  // If the SMS text is empty, or addTTSMessageToFAT returns null, the stored
                  // message stays as it was.
                  if (!txt.isEmpty()) {
                     VocalMessageSection msg = GSMSections.addTTSMessageToFAT(txt, txt, _activeGemino);
                     if (msg != null) {
                        data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_EVENTO).setValue(msg.getIndex() + 1);
                     }
                  }
               }
               break;
            // Follows the same rules as the activation column, but it uses the restoral message
            // subsection and takes the restoral SMS text when generating a message.
            case COL_MESSAGE_RESTORAL:
               if (aValue instanceof VocalMessageSection) {
                  VocalMessageSection vms = (VocalMessageSection) aValue;
                  data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO).setValue(vms.getIndex() + 1);
                  break;
               } else if (aValue.toString().equals(NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "No_Message"))) {
                  data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO).setValue(0);
               }
               if (aValue.toString().equals(NbBundle.getMessage(AvvisatoreVocaleGemino4.class, "Generate_Message"))) {
                  String txt = data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SMS_RIPRISTINO).getValue().toString();
                  if (!txt.isEmpty()) {
                     VocalMessageSection msg = GSMSections.addTTSMessageToFAT(txt, txt, _activeGemino);
                     if (msg != null) {
                        data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_MESS_VOCALE_RIPRISTINO).setValue(msg.getIndex() + 1);
                     }
                  }
               }
               break;
            case COL_OUT_ACTIVATION:
               // Writes to the matching output-event section, not to the dialler row. The value is
               // cast to Integer and stored in byte0, which getValueAt reads back as the output
               // number counted from 1.
               GeneralSection row = _activeGemino.getOutputEvents().getSectionAtIndex(GSMSections.convertDiallerIndexToEventIndex(data.get(rowIndex).getIndex()));
               ((WordArraySubSection) row.getSubSection(GSMSections.SUB_OUT_EVENTS_ON)).setByte0((Integer) aValue);
               break;
            case COL_CID_E:
               Bit8SubSection b8ss = (Bit8SubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_OPZIONI);
               b8ss.setBit0((Boolean) aValue);
               break;
            case COL_CID_R:
               b8ss = (Bit8SubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_OPZIONI);
               b8ss.setBit1((Boolean) aValue);
               break;
            case COL_CID_CODE:

               // The text is left-padded with '0' to 3 characters, and each character is parsed as
               // one hex digit. For example, "3A" becomes "03A", which gives bytes 0, 3 and 10.
               String code = (String) aValue;
               code = CommonLib.padLeft(code, 3, '0');
               byte[] byteVal = new byte[3];
               byteVal[0] = Byte.valueOf(code.substring(0, 1), 16);
               byteVal[1] = Byte.valueOf(code.substring(1, 2), 16);
               byteVal[2] = Byte.valueOf(code.substring(2, 3), 16);

               ByteArraySubSection bass = (ByteArraySubSection) data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_CODICE_CID);
               // Each parsed byte goes through its decimal string back into an Integer for the
               // subsection setter, so 10 is stored as 10.
               bass.setByte0(Integer.valueOf(String.valueOf(byteVal[0])));
               bass.setByte1(Integer.valueOf(String.valueOf(byteVal[1])));
               bass.setByte2(Integer.valueOf(String.valueOf(byteVal[2])));

               break;
            case COL_SIA_N:
               code = (String) aValue;
               // The code is left-padded to 2 characters with 'U' before it is stored. For
               // example, "B" is stored as "UB".
               code = CommonLib.padLeft(code, 2, 'U');
               data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SIA_N).setValue(code);
               break;
            case COL_SIA_O:
               code = (String) aValue;
               code = CommonLib.padLeft(code, 2, 'U');
               data.get(rowIndex).getSubSection(GSMSections.SUB_VOICE_DIALLER_SIA_O).setValue(code);
               break;
         }
      }

      @Override
      public boolean isCellEditable(int rowIndex, int columnIndex) {
         // Every column except the description can be edited.
         return columnIndex == COL_SMS_ACTIVATION || columnIndex == COL_SMS_RESTORAL || columnIndex == COL_DESTINATIONS || columnIndex == COL_MESSAGE_ACTIVATION || columnIndex == COL_MESSAGE_RESTORAL || columnIndex == COL_OUT_ACTIVATION || columnIndex == COL_CID_E || columnIndex == COL_CID_R || columnIndex == COL_CID_CODE || columnIndex == COL_SIA_N || columnIndex == COL_SIA_O;
      }

      @Override
      public Class<?> getColumnClass(int columnIndex) {
         // Reporting Boolean.class makes JTable use its default check-box renderer and editor for
         // the two Contact ID flag columns. Every other column uses the superclass's Object class.
         return columnIndex == COL_CID_E || columnIndex == COL_CID_R ? Boolean.class : super.getColumnClass(columnIndex);
      }
   }
   // Variables declaration - do not modify//GEN-BEGIN:variables
   private JScrollPane jScrollPane1;
   private JTable tabEvents;
   // End of variables declaration//GEN-END:variables
}
