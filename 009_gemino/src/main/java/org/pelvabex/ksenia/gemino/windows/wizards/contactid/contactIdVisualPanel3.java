/*
 * Shows the non-default Contact ID events of a GSMSections configuration in a table, and lets the
 * user add, edit, delete and import default events. refreshTable rebuilds the EventTableModel's
 * row list from _gemino.getEventiCID(), and the add and edit actions call it after their wizard
 * returns. The table model and the panel share the same GeneralSection objects, so changes made
 * through the wizard or the delete handler act directly on the configuration. Importing defaults
 * runs on a background thread with a progress handle. It can also create text-to-speech voice
 * messages, then hands refreshTable back to the Swing event thread.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.contactid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

import org.pelvabex.ksenia.gemino.DevicesCommon;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public final class contactIdVisualPanel3 extends JPanel {
    
    /**
     * Configuration that supplies both the Contact ID event collection and the vocal message FAT
     * that voice indexes point into.
     */
    private GSMSections _gemino = null;
    /**
     * Replaces the placeholder model set up in initComponents; created only after _gemino is
     * known, since getValueAt reads the vocal FAT through it.
     */
    private EventTableModel tabModel = null;
    
    public contactIdVisualPanel3(GSMSections gemino) {
        // Must run first: tabEvents and btnAdd are created here, and refreshTable at the end of
        // the constructor uses both.
        initComponents();
        _gemino = gemino;
        tabModel = new EventTableModel(_gemino);
        tabEvents.setModel(tabModel);
        refreshTable();               
    }
    
    /**
     * Clears the row list and refills it in collection order with every section whose isDefault is
     * false, so table row i is the i-th non-default section, not the section at collection index
     * i. Callers that need the collection position use getIndex on the row's section instead.
     */
    public void refreshTable()
    {
        tabModel.getData().clear();
        for (int i=0;i<_gemino.getEventiCID().getSections().size();i++) {
            GeneralSection eve = _gemino.getEventiCID().getSectionAtIndex(i);
            if (!eve.isDefault())
                tabModel.getData().add(eve);
        }
        // Needed because the list was changed through getData, which bypasses the model's own
        // notification.
        tabModel.fireTableDataChanged(); 
        // Disables adding once 100 events are listed: 99 rows leaves the button enabled, 100
        // disables it. The same bound of 100 is used by the loops in the import thread.
        btnAdd.setEnabled(tabModel.getData().size() < 100);    
    }
    
    /**
     * Overrides Component.getName to return the localized panel title from the bundle instead of a
     * name set with setName.
     */
    public String getName() {
        return NbBundle.getMessage(contactIdVisualPanel3.class, "TTL_Manage_ContactID");
    }
    
    
    /**
     * Read-only table view over a list of GeneralSection references; AbstractTableModel's default
     * leaves every cell non-editable, and rows change only through getData.
     */
    private final class EventTableModel extends AbstractTableModel {
        
        /**
         * Loaded once when the model is built; the order must match the case numbers in
         * getValueAt.
         */
        private String[] columns = { 
            NbBundle.getMessage(contactIdVisualPanel3.class, "COL_EVENT_CODE"),
            NbBundle.getMessage(contactIdVisualPanel3.class, "COL_SIA_CODE"),
            NbBundle.getMessage(contactIdVisualPanel3.class, "COL_EVENT_DESCTIPTION"),
            NbBundle.getMessage(contactIdVisualPanel3.class, "COL_VOICE_INDEX")};
        
        private GSMSections gsm = null;
        private ArrayList<GeneralSection> data = new ArrayList<GeneralSection>();
        
        public EventTableModel(GSMSections gsm) {
            this.gsm = gsm;
        }
        
        public String getColumnName(int column) {
          
            return columns[column];
          
        }
        
        public int getRowCount() {
            return data.size();
        }
        
        public int getColumnCount() {
            return columns.length;
        }
        
        /**
         * Maps each column to one subsection of the row's event: code, SIA code, description and
         * voice message.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            GeneralSection eve = data.get(rowIndex);
            
            switch (columnIndex) {
                case 0:
                    return eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_CODICE_EVENTO).getValue();

                case 1:
                    return eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_SIA).getValue();

                case 2:
                    return eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_STRINGA).getValue();

                case 3:
                    // The stored voice index is 1-based: 0 means no message and is shown as the
                    // number itself, while for example 3 shows the vocal FAT section at index 2.
                    // The cast assumes this subsection holds an Integer.
                    int messageIndex = ((Integer)eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_VOICE_INDEX).getValue());
                    if (messageIndex == 0)
                    {
                        return (Integer)messageIndex;
                    }
                    return (VocalMessageSection)gsm.getVocalFAT().getSectionAtIndex(messageIndex - 1);
            }
            
            
            // Reached only for a column number outside 0 to 3, which the four declared columns
            // never produce.
            return "";
        }
        
        /**
         * Returns the live list rather than a copy; callers that change it must fire a table
         * change event themselves.
         */
        public ArrayList<GeneralSection> getData()
        {
            return data;
        }

        private GeneralSection getRow(int selectedRow) {
            // No row selected (or out of range) yields null
            if (selectedRow < 0 || selectedRow >= data.size()) {
                return null;
            }
            return data.get(selectedRow);
        }
    }
    
    
    /**
     * Builds the label, the table in a scroll pane and a bar of four buttons. By handler, btnAdd
     * adds, jButton2 edits, jButton1 imports defaults and jButton3 deletes.
     */
    private void initComponents() {

        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        tabEvents = new JTable();
        jPanel1 = new JPanel();
        btnAdd = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton1 = new JButton();

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(contactIdVisualPanel3.class, "contactIdVisualPanel3.jLabel1.text")); // NOI18N

        // Placeholder model with four empty rows, replaced by EventTableModel in the constructor.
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
        tabEvents.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tabEventsMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tabEvents);

        Mnemonics.setLocalizedText(btnAdd, NbBundle.getMessage(contactIdVisualPanel3.class, "contactIdVisualPanel3.btnAdd.text")); // NOI18N
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(jButton2, NbBundle.getMessage(contactIdVisualPanel3.class, "contactIdVisualPanel3.jButton2.text")); // NOI18N
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(jButton3, NbBundle.getMessage(contactIdVisualPanel3.class, "contactIdVisualPanel3.jButton3.text")); // NOI18N
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(jButton1, NbBundle.getMessage(contactIdVisualPanel3.class, "contactIdVisualPanel3.jButton1.text")); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Add, edit and defaults sit together on the left; the last gap can grow to
        // Short.MAX_VALUE, pushing the delete button to the right edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(btnAdd)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton3))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(btnAdd, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
            .addComponent(jButton2, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE)
            .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
            .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Label, button bar and table all stretch to the panel width, starting from a preferred
        // width of 443.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
        );
        // Only the scroll pane can grow vertically, so extra height goes to the table while the
        // label and button bar keep their preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }


    
    /**
     * Opens the event wizard with index -1, which this panel passes for a new event, then rebuilds
     * the table from the collection once performAction returns.
     */
    private void btnAddActionPerformed(ActionEvent evt) {                                       
        NewCodeWizardAction.getDefault(_gemino,-1).performAction();
        refreshTable();
    }                                      
    
    /**
     * Deletes selected events after confirmation. Their code, description and voice index
     * subsections are cleared, and they are dropped from the row list only. The section objects
     * themselves stay in the event collection.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {                                         
        if (tabEvents.getSelectedRowCount() > 1) {
            NotifyDescriptor desc = new NotifyDescriptor.Confirmation(NbBundle.getMessage(contactIdVisualPanel3.class, "MSG_Confirm_Multi_Deletion"), NbBundle.getMessage(contactIdVisualPanel3.class, "CPT_Confirm_Deletion"));
            if (DialogDisplayer.getDefault().notify(desc) == NotifyDescriptor.YES_OPTION) {
                int selected[] = tabEvents.getSelectedRows();
                // Walks the selection from last to first because getRow indexes the live list.
                // With rows {1, 3} selected, removing row 3 first keeps row 1 valid, whereas
                // removing row 1 first would make index 3 point at what was row 4.
                for (int i=selected.length-1;i>=0;i--) {
                    GeneralSection theEve = tabModel.getRow(selected[i]);
                    theEve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_CODICE_EVENTO).clear();
                    theEve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_STRINGA).clear();
                    theEve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_VOICE_INDEX).clear();
                    tabModel.getData().remove(theEve);
                    tabModel.fireTableDataChanged(); 
                }
            }
        }
        else if (tabEvents.getSelectedRowCount() == 1) {
            // The description is read into the confirmation message before the subsections are
            // cleared, so the dialog can name the event.
            GeneralSection eve = tabModel.getRow(tabEvents.getSelectedRow());
            NotifyDescriptor desc = new NotifyDescriptor.Confirmation(NbBundle.getMessage(contactIdVisualPanel3.class, "MSG_Confirm_Deletion",eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_STRINGA).getValue()), NbBundle.getMessage(contactIdVisualPanel3.class, "CPT_Confirm_Deletion"));
            if (DialogDisplayer.getDefault().notify(desc) == NotifyDescriptor.YES_OPTION) {
                eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_CODICE_EVENTO).clear();
                eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_STRINGA).clear();
                eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_VOICE_INDEX).clear();
                tabModel.getData().remove(eve);
                tabModel.fireTableDataChanged();
            }  
        }
    }                                        
    
    private void jButton2ActionPerformed(ActionEvent evt) {                                         
        // A selection of -1 yields null from getRow, so clicking edit with nothing selected does
        // nothing.
        GeneralSection eve = tabModel.getRow(tabEvents.getSelectedRow());
  
        if (eve != null) {
            // Passes the section's own collection index, not the table row, because rows skip
            // default sections.
            NewCodeWizardAction.getDefault(_gemino,eve.getIndex()).performAction();
            refreshTable();
        }
    }                                        
    
    /**
     * Shows the defaults dialog. On OK it does the import, and any voice message generation, on a
     * new thread, so the event thread stays free to paint the progress indicator and dialogs.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {    
        
        final CIDDefaultsPanel thePanel = new CIDDefaultsPanel();
        DialogDescriptor dd = new DialogDescriptor(thePanel, NbBundle.getMessage(contactIdVisualPanel3.class, "DLG_Select_Categories"));
        
        if (DialogDisplayer.getDefault().notify(dd) == DialogDescriptor.OK_OPTION) {
            
            Thread t = new Thread(new Runnable() {
                
                public void run() {
                    
                    ProgressHandle p = ProgressHandleFactory.createHandle("Working...");
                    p.start();
                    p.switchToIndeterminate();
                    
                    // Read from the dialog panel after it has closed; the panel object stays
                    // reachable from the thread because it is final.
                    int res[] = thePanel.getSelectedItems();
                    
                    try {
                        // A NullPointerException from the import is reported with the
                        // no-more-space message, and the thread then goes on to the voice message
                        // prompt anyway.
                        DevicesCommon.addContactIDDefaults(_gemino.getEventiCID(), res,thePanel.getAttivazioni(),thePanel.getRipristini());
                    } catch (NullPointerException ex) {
                        NotifyDescriptor.Message dialogDesc = new NotifyDescriptor.Message(NbBundle.getMessage(contactIdVisualPanel3.class, "DLG_No_More_Space"));
                        DialogDisplayer.getDefault().notify(dialogDesc);
                    }
                    
                    // The prompt text is looked up in the bundle of contactIdVisualPanel4, not
                    // this class.
                    NotifyDescriptor nd = new NotifyDescriptor.Confirmation(    NbBundle.getMessage(contactIdVisualPanel4.class, "DLG_GenerateVocalMessage"), NotifyDescriptor.YES_NO_OPTION);
                    Object dialogResult = DialogDisplayer.getDefault().notify(nd);
                    if (dialogResult == NotifyDescriptor.YES_OPTION) {
                        // Counts non-default events to size the determinate progress bar. This
                        // loop and the next read indexes 0 to 99, so the event collection must
                        // hold at least 100 sections.
                        int count = 0;
                        for (int i=0;i<100;i++) {
                            GeneralSection eve = _gemino.getEventiCID().getSectionAtIndex(i);
                            if (!eve.isDefault()) {
                                count++;
                            }
                            
                        }
                        p.switchToDeterminate(count);
                        // Create a text-to-speech message for every event that has no voice message yet
                        for (int i=0;i<100;i++) {
                            GeneralSection eve = _gemino.getEventiCID().getSectionAtIndex(i);
                            // Only events with voice index 0, meaning no message yet, get a new
                            // message. Events that already point to one keep it.
                            if (!eve.isDefault() && ((Integer)eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_VOICE_INDEX).getValue() == 0)) {
                                String desc = eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_STRINGA).getValue().toString().trim();
                                // The trimmed description is used as both arguments of the new
                                // text-to-speech message.
                                VocalMessageSection vms = GSMSections.addTTSMessageToFAT(desc, desc,_gemino);
                                p.progress(i+1);
                                // Stores the FAT index plus one to keep the 1-based convention
                                // read by getValueAt: a message at FAT index 4 is stored as 5. A
                                // null result leaves the index at 0.
                                if (vms != null)
                                    eve.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_VOICE_INDEX).setValue(vms.getIndex()+1);
                            }
                        }
                    }
                    // Refreshes here rather than at each step so the table picks up both the
                    // imported defaults and the new voice indexes; the table is redrawn on the
                    // event thread.
                    javax.swing.SwingUtilities.invokeLater(() -> refreshTable());
                    p.finish();
                }
                
            });
            t.start();
        }
    }                                        
    
    /**
     * A double-click behaves like the edit button. Single clicks fall through to normal row
     * selection, and a double-click with no selected row finds no event and does nothing.
     */
    private void tabEventsMouseClicked(MouseEvent evt) {                                       
        if (evt.getClickCount() >= 2) {
            evt.consume();
            GeneralSection eve = tabModel.getRow(tabEvents.getSelectedRow());
            if (eve != null) {
                NewCodeWizardAction.getDefault(_gemino,eve.getIndex()).performAction();
                refreshTable();
            }            
        }
    }                                      
    
                     
    /**
     * Form fields created in initComponents. refreshTable toggles btnAdd, and the handlers read
     * the selection from tabEvents.
     */
    private JButton btnAdd;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTable tabEvents;
    
}
