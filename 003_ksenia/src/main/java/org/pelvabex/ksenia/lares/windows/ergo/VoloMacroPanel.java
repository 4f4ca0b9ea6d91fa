/*
 * Lets the user edit one keypad's macro. Five hidden combo boxes tie each colored LED event to an
 * arm request, five checkboxes toggle bits 0 to 4 of the macro's SUB_VOLO_OPTS byte, and a list
 * plus a button show and rewrite the SUB_VOLO_MASK partition bits. The constructors first read the
 * current values from the shared Lares model into the widgets, and only then register this panel
 * as item and action listener, so loading never writes back. After that, itemStateChanged,
 * actionPerformed and the button handler each write a change straight into the model sections,
 * with no separate save step. The four-argument constructor also fills an explorer view of events,
 * which gets its nodes through getExplorerManager.
 */
package org.pelvabex.ksenia.lares.windows.ergo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.nodes.VoloEvents;
import org.pelvabex.ksenia.lares.sections.PartitionSection;
import org.pelvabex.ksenia.lares.windows.EventiLares;
import org.pelvabex.ksenia.lares.windows.LaresZonePanel;
import org.pelvabex.ksenia.lares.windows.PartitionsSelectorPanel;
import org.pelvabex.ksenia.lares.windows.PerifericheLares;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.ListView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;

/**
 * Acts as its own listener for the LED combo boxes (ItemListener) and the color checkboxes
 * (ActionListener). It also acts as ExplorerManager.Provider, so the embedded ListView has a
 * manager to display.
 */
public class VoloMacroPanel
    extends JPanel
    implements ItemListener, ActionListener, ExplorerManager.Provider
{

    /**
     * Macro section being edited. The constructor reads its SUB_VOLO_OPTS and SUB_VOLO_MASK
     * subsections, and the listeners change them in place.
     */
    private GeneralSection local_macros;
    /**
     * Offset added to each START_EV_LETTORE_* base from the events manager, so each keypad reads
     * and writes its own five events.
     */
    private int            keypadIndex;
    /**
     * Source of the arm requests, events, partitions and section lengths that the constructor and
     * the handlers use.
     */
    private Lares          localLares;
    /**
     * Starts as a fresh manager with no root set by this class. The four-argument constructor
     * swaps in the caller's manager and gives it a root.
     */
    private ExplorerManager childManager = new ExplorerManager();


    //<editor-fold defaultstate="collapsed" desc="Form components">

    private JCheckBox cbBlue;
    private JCheckBox cbGreen;
    /**
     * cbLed1 to cbLed5 pair with cbGreen, cbRed, cbWhite, cbBlue and cbYellow in that order, both
     * in the layout rows and in the event constants they edit.
     */
    private JComboBox cbLed1;
    private JComboBox cbLed2;
    private JComboBox cbLed3;
    private JComboBox cbLed4;
    private JComboBox cbLed5;
    private JCheckBox cbRed;
    private JCheckBox cbWhite;
    private JCheckBox cbYellow;
    private JButton   jButton1;
    private JLabel    jLabel1;
    private JLabel    jLabel7;
    private JScrollPane jScrollPane2;
    private JLabel        lblEvents;
    private ListView      listEvents;
    private JList         listPartitions;

    //</editor-fold>


    public VoloMacroPanel(Lares panel, GeneralSection macros, int index, ExplorerManager childManager)
    {
        // Runs the three-argument constructor first, which hides the events label and list. The
        // visibility calls below must come after it, or the view would stay hidden.
        this(panel,macros,index);
        this.childManager = childManager;
        // Children.create with true builds the VoloEvents children asynchronously, so the list may
        // fill in after the panel appears.
        this.childManager.setRootContext(new AbstractNode(Children.create(new VoloEvents(localLares,index),true)));
        lblEvents.setVisible(true);
        listEvents.setVisible(true);
    }
    /** Creates new form VoloMacroPanel */
    public VoloMacroPanel(Lares panel, final GeneralSection macros, final int index)
    {

        // Fields are set before initComponents and the loading steps, because those steps read
        // localLares and keypadIndex.
        local_macros  = macros;
        keypadIndex   = index;
        this.localLares = panel;

        initComponents();
        // Replaces the label text set in initComponents with the message from the PerifericheLares
        // bundle.
        lblEvents.setText(NbBundle.getMessage(PerifericheLares.class,"PartitionPanel.jLabel9.text"));
        // The LED combo boxes are still loaded and wired below, so their values stay in step with
        // the model even while hidden.
        cbLed1.setVisible(false);
        cbLed2.setVisible(false);
        cbLed3.setVisible(false);
        cbLed4.setVisible(false);
        cbLed5.setVisible(false);

        List ele = new ArrayList();
        // Collecting into a HashSet drops equal sections, so each arm request appears once even if
        // the same section is returned for several indexes. Set order does not matter because the
        // list is sorted next.
        HashSet<GeneralSection> objects = new HashSet<GeneralSection>();
        for (int i = 0;i<localLares.SEC_ARM_REQUESTS_LEN;i++)
        {
            GeneralSection object = localLares.getArmRequests().getSectionAtIndex(i);
            objects.add(object);
        }
        ele.addAll(objects);

        // Sorts by toString, so the entries appear in the order of their displayed text.
        Collections.sort(ele, new Comparator<Object>() {
            public int  compare(Object o1, Object o2)
            {
            return o1.toString().compareTo(o2.toString());
            }
        });

        // The NESSUNA entry is inserted after sorting, so it always sits at index 0. The selection
        // code below and itemStateChanged treat index 0 as the no-request choice.
        ele.add(0,NbBundle.getMessage(EventiLares.class,"NESSUNA"));

        // Each combo gets its own DefaultComboBoxModel over a fresh array, so a selection in one
        // box does not change the others.
        cbLed1.setModel(new DefaultComboBoxModel(ele.toArray()));
        cbLed2.setModel(new DefaultComboBoxModel(ele.toArray()));
        cbLed3.setModel(new DefaultComboBoxModel(ele.toArray()));
        cbLed4.setModel(new DefaultComboBoxModel(ele.toArray()));
        cbLed5.setModel(new DefaultComboBoxModel(ele.toArray()));

        int SelectedIndex;
        // Reads the stored arm-request index from this keypad's green-LED event, the event at
        // START_EV_LETTORE_VERDE + keypadIndex; for keypadIndex 2 that is the base plus 2. The
        // value 255 is what itemStateChanged writes for index 0, so it maps back to the NESSUNA
        // entry. Any other value selects the arm request section at that index.
        SelectedIndex = ((Integer)localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_LETTORE_VERDE+keypadIndex).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue()).intValue();
        if (SelectedIndex!=255)
            cbLed1.setSelectedItem(localLares.getArmRequests().getSectionAtIndex(SelectedIndex));
        else
            cbLed1.setSelectedIndex(0);
        // Same lookup for the ROSSO event, feeding cbLed2. The three blocks after it do the same
        // for BIANCO, BLU and GIALLO, feeding cbLed3 to cbLed5.
        SelectedIndex = ((Integer)localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_LETTORE_ROSSO+keypadIndex).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue()).intValue();
        if (SelectedIndex!=255)
            cbLed2.setSelectedItem(localLares.getArmRequests().getSectionAtIndex(SelectedIndex));
        else
            cbLed2.setSelectedIndex(0);
        SelectedIndex = ((Integer)localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_LETTORE_BIANCO+keypadIndex).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue()).intValue();
        if (SelectedIndex!=255)
            cbLed3.setSelectedItem(localLares.getArmRequests().getSectionAtIndex(SelectedIndex));
        else
            cbLed3.setSelectedIndex(0);
        SelectedIndex = ((Integer)localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_LETTORE_BLU+keypadIndex).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue()).intValue();
        if (SelectedIndex!=255)
            cbLed4.setSelectedItem(localLares.getArmRequests().getSectionAtIndex(SelectedIndex));
        else
            cbLed4.setSelectedIndex(0);
        SelectedIndex = ((Integer)localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_LETTORE_GIALLO+keypadIndex).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue()).intValue();
        if (SelectedIndex!=255)
            cbLed5.setSelectedItem(localLares.getArmRequests().getSectionAtIndex(SelectedIndex));
        else
            cbLed5.setSelectedIndex(0);

        // Bits 0 to 4 of SUB_VOLO_OPTS map to green, red, white, blue and yellow. actionPerformed
        // writes them back with the same mapping.
        Bit8SubSection leds = (Bit8SubSection) macros.getSubSection(Lares.SUB_VOLO_OPTS);
        cbGreen.setSelected(leds.getBit0());
        cbRed.setSelected(leds.getBit1());
        cbWhite.setSelected(leds.getBit2());
        cbBlue.setSelected(leds.getBit3());
        cbYellow.setSelected(leds.getBit4());

        Bit32SubSection mask = (Bit32SubSection) macros.getSubSection(Lares.SUB_VOLO_MASK);
        // Builds the partition list from the mask. Each partition index i below SEC_PARTITIONS_LEN
        // whose bit i is set adds that partition, so with bits 1 and 3 set the list shows the
        // partitions at indexes 1 and 3, in that order.
        final ArrayList<PartitionSection> parts = new ArrayList<PartitionSection>();
        for (int i=0; i<panel.SEC_PARTITIONS_LEN; i++)
        {
            if (mask.isBitSet(i))
            {
                parts.add((PartitionSection) panel.getPartitions().getSectionAtIndex(i));
            }
        }
        listPartitions.setModel(new javax.swing.AbstractListModel() {
        // The list model holds a snapshot array. Later mask changes show only when the button
        // handler installs a new model.
        PartitionSection[] data = parts.toArray(new PartitionSection[0]);
            @Override
            public int getSize() { return data.length; }
            @Override
            public Object getElementAt(int index) { return data[index]; }
        });

        // Listeners are registered only after every widget holds its loaded value. Otherwise the
        // setSelectedItem and setSelected calls above would fire handlers that write the same
        // values straight back into the model.
        cbLed1.addItemListener(this);
        cbLed2.addItemListener(this);
        cbLed3.addItemListener(this);
        cbLed4.addItemListener(this);
        cbLed5.addItemListener(this);
        cbGreen.addActionListener(this);
        cbRed.addActionListener(this);
        cbWhite.addActionListener(this);
        cbBlue.addActionListener(this);
        cbYellow.addActionListener(this);
        // Hidden by default; only the four-argument constructor shows the events label and list
        // again.
        lblEvents.setVisible(false);
        listEvents.setVisible(false);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents()
    {

        // The placeholder models and texts set here are replaced by the constructor. The layout
        // puts each color checkbox on one baseline row with its LED combo box, with the partition
        // label, list, button and events view below.
        jLabel1 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        listPartitions = new JList();
        jButton1 = new javax.swing.JButton();
        cbLed1 = new javax.swing.JComboBox();
        cbLed2 = new javax.swing.JComboBox();
        cbLed3 = new javax.swing.JComboBox();
        cbLed4 = new javax.swing.JComboBox();
        cbLed5 = new javax.swing.JComboBox();
        jLabel7 = new javax.swing.JLabel();
        cbGreen = new javax.swing.JCheckBox();
        cbRed = new javax.swing.JCheckBox();
        cbWhite = new javax.swing.JCheckBox();
        cbBlue = new javax.swing.JCheckBox();
        cbYellow = new javax.swing.JCheckBox();
        lblEvents = new javax.swing.JLabel();
        listEvents = new org.openide.explorer.view.ListView();

        setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(VoloMacroPanel.class, "VoloMacroPanel.border.title"))); // NOI18N

        jLabel1.setText(org.openide.util.NbBundle.getMessage(VoloMacroPanel.class, "VoloMacroPanel.jLabel1.text")); // NOI18N

        listPartitions.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jScrollPane2.setViewportView(listPartitions);

        jButton1.setText(org.openide.util.NbBundle.getMessage(VoloMacroPanel.class, "VoloMacroPanel.jButton1.text")); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        cbLed1.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbLed2.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbLed3.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbLed4.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbLed5.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jLabel7.setText(org.openide.util.NbBundle.getMessage(VoloMacroPanel.class, "VoloMacroPanel.jLabel7.text")); // NOI18N

        cbGreen.setBackground(new java.awt.Color(102, 204, 0));
        cbGreen.setFont(cbGreen.getFont().deriveFont(cbGreen.getFont().getStyle() | java.awt.Font.BOLD));
        cbGreen.setForeground(new java.awt.Color(0, 51, 0));
        cbGreen.setText(org.openide.util.NbBundle.getMessage(VoloMacroPanel.class, "VoloMacroPanel.cbGreen.text")); // NOI18N

        cbRed.setBackground(new java.awt.Color(255, 0, 0));
        cbRed.setFont(cbRed.getFont().deriveFont(cbRed.getFont().getStyle() | java.awt.Font.BOLD));
        cbRed.setForeground(new java.awt.Color(51, 0, 0));
        cbRed.setText(org.openide.util.NbBundle.getMessage(VoloMacroPanel.class, "VoloMacroPanel.cbRed.text")); // NOI18N

        cbWhite.setBackground(new java.awt.Color(255, 255, 255));
        cbWhite.setFont(cbWhite.getFont().deriveFont(cbWhite.getFont().getStyle() | java.awt.Font.BOLD));
        cbWhite.setText(org.openide.util.NbBundle.getMessage(VoloMacroPanel.class, "VoloMacroPanel.cbWhite.text")); // NOI18N

        cbBlue.setBackground(new java.awt.Color(0, 102, 255));
        cbBlue.setFont(cbBlue.getFont().deriveFont(cbBlue.getFont().getStyle() | java.awt.Font.BOLD));
        cbBlue.setForeground(new java.awt.Color(0, 0, 51));
        cbBlue.setText(org.openide.util.NbBundle.getMessage(VoloMacroPanel.class, "VoloMacroPanel.cbBlue.text")); // NOI18N

        cbYellow.setBackground(new java.awt.Color(255, 255, 0));
        cbYellow.setFont(cbYellow.getFont().deriveFont(cbYellow.getFont().getStyle() | java.awt.Font.BOLD));
        cbYellow.setForeground(new java.awt.Color(51, 51, 0));
        cbYellow.setText(org.openide.util.NbBundle.getMessage(VoloMacroPanel.class, "VoloMacroPanel.cbYellow.text")); // NOI18N

        lblEvents.setFont(lblEvents.getFont().deriveFont(lblEvents.getFont().getStyle() | java.awt.Font.BOLD));
        lblEvents.setText(org.openide.util.NbBundle.getMessage(VoloMacroPanel.class, "VoloMacroPanel.lblEvents.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(cbGreen, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE)
                    .addComponent(cbRed, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE)
                    .addComponent(cbWhite, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE)
                    .addComponent(cbBlue, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE)
                    .addComponent(cbYellow, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cbLed1, 0, 237, Short.MAX_VALUE)
                    .addComponent(cbLed2, 0, 237, Short.MAX_VALUE)
                    .addComponent(cbLed3, 0, 237, Short.MAX_VALUE)
                    .addComponent(cbLed4, 0, 237, Short.MAX_VALUE)
                    .addComponent(cbLed5, 0, 237, Short.MAX_VALUE)))
            .addComponent(jLabel7, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
            .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
            .addComponent(jButton1, javax.swing.GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
            .addComponent(lblEvents, javax.swing.GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
            .addComponent(listEvents, javax.swing.GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel7)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cbGreen)
                    .addComponent(cbLed1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cbRed)
                    .addComponent(cbLed2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cbWhite)
                    .addComponent(cbLed3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cbBlue)
                    .addComponent(cbLed4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cbYellow)
                    .addComponent(cbLed5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 94, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblEvents)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(listEvents, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE))
        );
    }// </editor-fold>

    /**
     * Opens a partition chooser preset from the current SUB_VOLO_MASK. Only when the dialog
     * returns OK does it rebuild the mask from the chosen partitions; cancelling leaves both the
     * mask and the list unchanged.
     */
    private void jButton1ActionPerformed(ActionEvent evt)
    {
        final PartitionsSelectorPanel thePanel = new PartitionsSelectorPanel(localLares);
        final Bit32SubSection mask = (Bit32SubSection) local_macros.getSubSection(Lares.SUB_VOLO_MASK);
        thePanel.setSelectedPartitions(mask);
        DialogDescriptor dd = new DialogDescriptor(thePanel,NbBundle.getMessage(LaresZonePanel.class,"DLG_Select_Partitions"));
        if (DialogDisplayer.getDefault().notify(dd)==DialogDescriptor.OK_OPTION)
        {
            // Clearing first makes partitions unticked in the dialog drop out; without it their
            // old bits would stay set. Choosing the partitions with indexes 0 and 2 leaves only
            // bits 0 and 2 set.
            mask.setValue(0);
            final Object[] newMask = thePanel.getSelectedItems();
            for (Object o: newMask)
            {
                assert o instanceof PartitionSection;
                mask.setBit(((PartitionSection) o).getIndex());
            }
            // Shows the chosen items directly, in the order the selector returns them, rather than
            // re-reading the mask.
            listPartitions.setModel(new javax.swing.AbstractListModel() {
                Object[] parts = newMask;
                @Override
                public int getSize() { return parts.length; }
                @Override
                public Object getElementAt(int index) { return parts[index]; }
            });
        }

    }

    /**
     * Writes the chosen arm request into the matching LED event of this keypad. The event's state
     * is not checked, so this runs for each item event a change fires. The value written always
     * comes from the box's current selection.
     */
    public void itemStateChanged(ItemEvent e)
    {
        Bit8SubSection opts = (Bit8SubSection) local_macros.getSubSection(Lares.SUB_VOLO_OPTS);
        int selectedItem   = 0;
        int armValue       = 0;
        boolean  optValue  = false;
        GeneralSection selectedSection = null;
        GeneralSection event           = null;
        if (e.getSource() instanceof JComboBox)
        {
            selectedItem = ((JComboBox)e.getSource()).getSelectedIndex();
            // Index 0 holds the NESSUNA string, so choosing it stores 255. Any other index holds a
            // GeneralSection whose getIndex is stored; for example, picking a section with index 3
            // writes 3.
            if (selectedItem!=0)
            {
                selectedSection = (GeneralSection) ((JComboBox)e.getSource()).getSelectedItem();
                armValue = selectedSection.getIndex();
                optValue = true;
            } else {
                armValue = 255;
                optValue = false;
            }
        }
        
        // The source is compared against each box in turn. The event index is that color's
        // START_EV_LETTORE_* base plus keypadIndex, the same slot the constructor read.
        if (e.getSource().equals(cbLed1))
        {
            event = localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_LETTORE_VERDE+keypadIndex);
            event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(armValue);
        }

        if (e.getSource().equals(cbLed2))
        {
            event = localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_LETTORE_ROSSO+keypadIndex);
            event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(armValue);
        }
        if (e.getSource().equals(cbLed3))
        {
            event = localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_LETTORE_BIANCO+keypadIndex);
            event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(armValue);
        }

        if (e.getSource().equals(cbLed4))
        {
            event = localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_LETTORE_BLU+keypadIndex);
            event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(armValue);
        }

        if (e.getSource().equals(cbLed5))
        {
            event = localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_LETTORE_GIALLO+keypadIndex);
            event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(armValue);
        }


    }

    /**
     * Copies the clicked checkbox's state into its bit of SUB_VOLO_OPTS, using the same
     * color-to-bit mapping as the constructor. Only the checkbox that fired the event is written,
     * so one click changes one bit setter call.
     */
    public void actionPerformed(ActionEvent e)
    {
        Bit8SubSection leds = (Bit8SubSection) local_macros.getSubSection(Lares.SUB_VOLO_OPTS);
        if (e.getSource().equals(cbGreen))
        {
            leds.setBit0(cbGreen.isSelected());
        }
        if (e.getSource().equals(cbRed))
        {
            leds.setBit1(cbRed.isSelected());
        }
        if (e.getSource().equals(cbWhite))
        {
            leds.setBit2(cbWhite.isSelected());
        }
        if (e.getSource().equals(cbBlue))
        {
            leds.setBit3(cbBlue.isSelected());
        }
        if (e.getSource().equals(cbYellow))
        {
            leds.setBit4(cbYellow.isSelected());
        }
    }

    /**
     * ListView looks for the nearest ExplorerManager.Provider among its ancestors, so the events
     * list shows the root of this manager. That is why the four-argument constructor must install
     * its manager here.
     */
    public ExplorerManager getExplorerManager()
    {
        return childManager;
    }

}
