/*
 * Builds the panel that edits one keypad's macro group: a table of macros, the partitions the
 * group applies to, and a checkbox that disables the macros. The three-argument constructor lays
 * out the form and binds it to the GeneralSection. Column 4 of the table gets an
 * ArmRequestEditorOnErgo, the partition list is filled from the section's 32-bit "mask", and the
 * checkbox is read from macro0. The four-argument constructor runs that setup first, then swaps in
 * the caller's ExplorerManager, roots it at the keypad's event nodes and shows the events list.
 * The partitions button rewrites the mask from a selection dialog. The checkbox listener writes
 * its state into the flags of macros 0 to 9.
 */
package org.pelvabex.ksenia.lares.windows.ergo;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.nodes.KeypadEvents;
import org.pelvabex.ksenia.lares.nodes.VirtualKeypadEvents;
import org.pelvabex.ksenia.lares.sections.PartitionSection;
import org.pelvabex.ksenia.lares.windows.LaresZonePanel;
import org.pelvabex.ksenia.lares.windows.PartitionsSelectorPanel;
import org.pelvabex.ksenia.lares.windows.PerifericheLares;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.ListView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;

public class ErgoMacroPanel extends JPanel implements ItemListener, ExplorerManager.Provider {
    
    private GeneralSection local_macros;
    private int keypadIndex;
    private Lares localLares;
    /**
     * Keypad index that selects the virtual-keypad event nodes instead of the ordinary keypad
     * ones.
     */
    private static final int VIRTUAL_KEYPAD_INDEX = 20;
    /**
     * Stays this freshly created, rootless manager when only the three-argument constructor is
     * used.
     */
    private ExplorerManager childManager = new ExplorerManager();
    
    /** Creates new form ErgoMacroPanel */
    public ErgoMacroPanel(Lares panel, GeneralSection macros, int index, ExplorerManager child) {
        // All form setup must run first, because the lines below touch lblEvents and listEvents,
        // which initComponents creates.
        this(panel, macros, index);
        childManager = child;
        if (index == VIRTUAL_KEYPAD_INDEX) {
            // The node factories receive index-2, not the raw index; for example index 20 gives
            // VirtualKeypadEvents with 18, and index 5 gives KeypadEvents with 3.
            childManager.setRootContext(new AbstractNode(Children.create(new VirtualKeypadEvents(localLares,index-2), true)));
        } else {
            childManager.setRootContext(new AbstractNode(Children.create(new KeypadEvents(localLares,index-2), true)));
        }
        // Re-shows the events widgets that the delegated constructor hid, so only panels built
        // with an ExplorerManager display keypad events.
        lblEvents.setVisible(true);
        listEvents.setVisible(true);
    }
    
    public ErgoMacroPanel(Lares panel, GeneralSection macros, int index) {
        super();
        local_macros = macros;
        keypadIndex = index;
        localLares = panel;
        
        initComponents();
        lblEvents.setText(NbBundle.getMessage(PerifericheLares.class,"PartitionPanel.jLabel9.text"));
        // Replaces the placeholder model from initComponents; ErgoTableModel gets the Lares panel,
        // the macro section and the keypad index.
        tabMacros.setModel(new ErgoTableModel(localLares,local_macros, keypadIndex));
        // Raises row height by half, for example 16 pixels becomes 24, giving the combo editors
        // more room.
        tabMacros.setRowHeight(tabMacros.getRowHeight()+tabMacros.getRowHeight()/2);
        
        // A macro section with index 20 hides the disable checkbox; column 4 gets the arm-request
        // combo editor in both branches.
        if (local_macros.getIndex() == 20 ) {
            cbDisableMacro.setVisible(false);
            tabMacros.getColumnModel().getColumn(4).setCellEditor(new ArmRequestEditorOnErgo(panel));
        } else {
            cbDisableMacro.setVisible(true);
            tabMacros.getColumnModel().getColumn(4).setCellEditor(new ArmRequestEditorOnErgo(panel));
        }
        
        Bit32SubSection mask = (Bit32SubSection) macros.getSubSection("mask");
        final ArrayList<PartitionSection> parts = new ArrayList<PartitionSection>();
        for (int i=0;i<panel.SEC_PARTITIONS_LEN;i++) {
            // Bit i of the mask includes partition i; for example a mask with bits 0 and 2 set
            // lists partitions 0 and 2, in index order.
            if (mask.isBitSet(i)) {
                parts.add( (PartitionSection) panel.getPartitions().getSectionAtIndex(i));
            }
        }
        
        listPartitions.setModel(new AbstractListModel() {
            
            // The list model keeps its own array, filled once when the model is created.
            PartitionSection[] data = parts.toArray(new PartitionSection[0]);
            
            public int getSize() { return data.length; }
            
            public Object getElementAt(int index) { return data[index]; }
        });
        
        // the disable flag is read from the first macro
        LaresMacroSubSection lmss = (LaresMacroSubSection)local_macros.getSubSection("macro0");
        cbDisableMacro.setSelected(lmss.getFlags().getBit2());
        // The listener is attached after the initial setSelected, so loading the stored flag does
        // not trigger a write to all ten macros.
        cbDisableMacro.addItemListener(this);   
        lblEvents.setVisible(false);
        listEvents.setVisible(false);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tabMacros = new JTable();
        jLabel1 = new JLabel();
        jScrollPane2 = new JScrollPane();
        listPartitions = new JList();
        jButton1 = new JButton();
        cbDisableMacro = new JCheckBox();
        lblEvents = new JLabel();
        listEvents = new ListView();
        
        this.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ErgoMacroPanel.class, "ErgoMacroPanel.border.title"))); // NOI18N
        
        // Builder placeholder model with four empty rows; the constructor replaces it with
        // ErgoTableModel right after this method returns.
        tabMacros.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tabMacros);
        tabMacros.getColumnModel().getColumn(0).setHeaderValue(NbBundle.getMessage(ErgoMacroPanel.class, "ErgoMacroPanel.tabMacros.columnModel.title0")); // NOI18N
        tabMacros.getColumnModel().getColumn(1).setHeaderValue(NbBundle.getMessage(ErgoMacroPanel.class, "ErgoMacroPanel.tabMacros.columnModel.title1")); // NOI18N
        tabMacros.getColumnModel().getColumn(2).setHeaderValue(NbBundle.getMessage(ErgoMacroPanel.class, "ErgoMacroPanel.tabMacros.columnModel.title2")); // NOI18N
        tabMacros.getColumnModel().getColumn(3).setHeaderValue(NbBundle.getMessage(ErgoMacroPanel.class, "ErgoMacroPanel.tabMacros.columnModel.title3")); // NOI18N
        
        jLabel1.setText(NbBundle.getMessage(ErgoMacroPanel.class, "ErgoMacroPanel.jLabel1.text")); // NOI18N
        
        // Placeholder list contents, replaced in the constructor by the partitions taken from the
        // mask.
        listPartitions.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jScrollPane2.setViewportView(listPartitions);
        
        jButton1.setText(NbBundle.getMessage(ErgoMacroPanel.class, "ErgoMacroPanel.jButton1.text")); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        
        cbDisableMacro.setText(NbBundle.getMessage(ErgoMacroPanel.class, "ErgoMacroPanel.cbDisableMacro.text")); // NOI18N
        
        lblEvents.setFont(lblEvents.getFont().deriveFont(lblEvents.getFont().getStyle() | Font.BOLD));
        lblEvents.setText(NbBundle.getMessage(ErgoMacroPanel.class, "ErgoMacroPanel.lblEvents.text")); // NOI18N
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Every component spans the full panel width, with a default of 465 pixels and room to
        // grow.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(cbDisableMacro, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
            .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
            .addComponent(lblEvents, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
            .addComponent(listEvents, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
        );
        // Components are stacked top to bottom; only the macro table grows vertically, while the
        // partition list and events list stay fixed at 94 and 149 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(cbDisableMacro)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(lblEvents)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(listEvents, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE))
        );
    }
    
    /**
     * Opens the partition selector preloaded from the mask and, only if the user presses OK,
     * rebuilds the mask and the list; any other dialog result leaves both unchanged.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        PartitionsSelectorPanel thePanel = new PartitionsSelectorPanel(localLares);
        Bit32SubSection mask = (Bit32SubSection) local_macros.getSubSection("mask");
        thePanel.setSelectedPartitions(mask);
        DialogDescriptor dd = new DialogDescriptor(thePanel,NbBundle.getMessage(LaresZonePanel.class, "DLG_Select_Partitions"));
        if (DialogDisplayer.getDefault().notify(dd) == DialogDescriptor.OK_OPTION) {
            
            // The mask is cleared before the selected bits are set, so deselected partitions drop
            // out; for example selecting partitions 1 and 3 leaves the value 10 (binary 1010).
            mask.setValue(0);
            Object[] newMask = thePanel.getSelectedItems();
            for (Object o : newMask) {
                assert(o instanceof PartitionSection);
                mask.setBit(((PartitionSection)o).getIndex());
            }
            
            // The list now shows the items in the order the selector returned them, not in
            // partition-index order as in the constructor.
            listPartitions.setModel(new AbstractListModel() {
            
                Object parts[] = newMask;

                public int getSize() { return parts.length; }

                public Object getElementAt(int index) { return parts[index]; }
            });
        }
    }
    
     /**
      * Runs for both check and uncheck events and copies the checkbox state to flag bit 2 of each
      * of the subsections at indices 0 to 9.
      */
     public void itemStateChanged(ItemEvent e) {
         LaresMacroSubSection lmss;
         boolean disable = cbDisableMacro.isSelected();
         
         for  (int i=0; i<10;i++) {
             lmss = (LaresMacroSubSection)local_macros.getSubSection(i);
             lmss.getFlags().setBit2(disable);
         }
    }
     
     /**
      * Supplies the manager that the events ListView finds through the ExplorerManager.Provider
      * lookup.
      */
     public ExplorerManager getExplorerManager() {
         return childManager;
     }
    
    // Variables declaration - do not modify
    private JCheckBox cbDisableMacro;
    private JButton jButton1;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel lblEvents;
    private ListView listEvents;
    private JList listPartitions;
    private JTable tabMacros;
    // End of variables declaration
    
}
