/*
 * Edits one group of the Lares "zones in AND" section through three zone combo boxes, two
 * attribute check boxes and a timer spinner. The constructor stores the Lares and group index,
 * builds the widgets, titles the border with the group's section name and fills every widget from
 * the stored data. After that, each widget writes straight back into the group's subsections: zone
 * slots in itemStateChanged, attribute bits in actionPerformed and the timer in stateChanged. A
 * zone change also rebuilds all three zone lists and fires an "UPDATE" property change. Listeners
 * are detached while the widgets are refilled so that setting values from code does not write
 * back.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.sections.ZoneSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.openide.util.NbBundle;

/**
 * Listens to its own widgets; the three listener methods are the only places where user input
 * reaches the Lares data.
 */
public class AndZonesGroupPanel extends javax.swing.JPanel implements ItemListener, ActionListener, ChangeListener {

    /**
     * Configuration being edited; every handler reads and writes its zones-in-AND section at
     * groupIndex.
     */
    private Lares _activeLares;
    /**
     * Section index inside getZonesInAnd() that this panel edits; it is set once in the
     * constructor and used by every read and write.
     */
    private int groupIndex;

    /**
     * Creates new form AndZonesGroupPanel
     */
    public AndZonesGroupPanel(Lares panel, int index) {
        // Both fields must be set before generateZonesList runs, because it reads them to locate
        // the group's subsections.
        _activeLares = panel;
        groupIndex = index;
        initComponents();
        String name = _activeLares.getZonesInAnd().getSectionAtIndex(groupIndex).getSectionName();
        // Replaces the generic titled border set in initComponents with the group's own name, in a
        // bold font 3 points larger than jLabel1's font.
        setBorder(BorderFactory.createTitledBorder(null, name, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, jLabel1.getFont().deriveFont(Font.BOLD, jLabel1.getFont().getSize() + 3.0F)));
        // Runs after initComponents because it replaces the models of combo boxes created there.
        generateZonesList();
    }

    /**
     * Returns -1 for the placeholder at index 0, otherwise the zero-based section index of the
     * chosen zone, which is one less than the number stored in the slot.
     */
    public int getZone1() {
        if (cbZ1.getSelectedIndex() == 0) {
            return -1;
        }
        return ((ZoneSection) cbZ1.getSelectedItem()).getIndex();
    }

    /**
     * Same rule as getZone1, applied to the second slot.
     */
    public int getZone2() {
        if (cbZ2.getSelectedIndex() == 0) {
            return -1;
        }
        return ((ZoneSection) cbZ2.getSelectedItem()).getIndex();
    }

    /**
     * Same rule as getZone1, applied to the third slot.
     */
    public int getZone3() {
        if (cbZ3.getSelectedIndex() == 0) {
            return -1;
        }
        return ((ZoneSection) cbZ3.getSelectedItem()).getIndex();
    }

    /**
     * Builds each slot's list from all non-default zones, leaving out the zones held by the other
     * two slots, so a zone can sit in at most one slot. It then reselects the stored zones and
     * loads the attribute bits and the timer.
     */
    private void generateZonesList() {
        // setModel and setSelectedItem fire item events; without removing the listeners here,
        // itemStateChanged would write the values back and call this method again from inside
        // itself.
        cbZ1.removeItemListener(this);
        cbZ2.removeItemListener(this);
        cbZ3.removeItemListener(this);
        cbMajority.removeActionListener(this);
        cbSequential.removeActionListener(this);
        spWindow.removeChangeListener(this);
        // Holds three one-based zone numbers; a value whose low 16 bits are 0xFFFF marks an empty
        // slot.
        WordArraySubSection zones = (WordArraySubSection) _activeLares.getZonesInAnd().getSectionAtIndex(groupIndex).getSubSection(Lares.SUB_ZONES_IN_AND_ZONES);
        // Stored numbers are one-based, so the zone at section index i is stored as i + 1; every
        // comparison below uses getIndex() + 1 for that reason.
        int z1 = zones.getByte0();
        int z2 = zones.getByte1();
        int z3 = zones.getByte2();
        // partMask stays -1 and "all" stays true when slot 1 is empty; then zones from every
        // partition are offered. Otherwise only zones whose partition mask equals that of the zone
        // in slot 1 are listed, plus the zone already stored in slot 2 or 3 in its own list.
        int partMask = -1;
        boolean all = true;
        if ((z1 & 0xFFFF) != 65535) {
            all = false;
            // z1 - 1 turns the stored one-based number back into a section index. For example, z1
            // = 5 reads the partition mask of section 4.
            partMask = (((Integer) _activeLares.getZones().getSectionAtIndex(z1 - 1).getSubSection(Lares.SUB_ZONES_MASCHERA_PARTIZIONI).getValue()).intValue() & ~0);
        }

        ArrayList<GeneralSection> filteredZones = new ArrayList<GeneralSection>();
        // Each of the three passes walks every zone section, and default zones are never offered
        // in any slot.
        for (int i = 0; i < _activeLares.SEC_ZONES_LEN; i++) {
            GeneralSection zone = _activeLares.getZones().getSectionAtIndex(i);
            int part = (((Integer) zone.getSubSection(Lares.SUB_ZONES_MASCHERA_PARTIZIONI).getValue()).intValue() & ~0);
            if (all) {
                // The slot 1 list leaves out the zones stored in slots 2 and 3, so picking a zone
                // there removes it from the other lists after the rebuild.
                if ((!zone.isDefault()) && ((zone.getIndex() + 1) != z2) && ((zone.getIndex() + 1) != z3)) {
                    filteredZones.add(zone);
                }
            } else {
                // The zone in slot 1 always matches partMask, because partMask was read from it,
                // so it stays in its own list.
                if ((part == partMask) && (!zone.isDefault()) && ((zone.getIndex() + 1) != z2) && ((zone.getIndex() + 1) != z3)) {
                    filteredZones.add(zone);
                }
            }
        }
        // toArray into a ZoneSection array requires every collected section to be a ZoneSection;
        // any other type makes toArray throw ArrayStoreException.
        ZoneSection[] zonesInModel = filteredZones.toArray(new ZoneSection[0]);
        // Index 0 is reserved for the localized "no zone" entry; the getters and itemStateChanged
        // treat index 0 as an empty slot.
        Object[] genericValues1 = new Object[zonesInModel.length + 1];
        System.arraycopy(zonesInModel, 0, genericValues1, 1, zonesInModel.length);
        genericValues1[0] = NbBundle.getMessage(AndZonesGroupPanel.class, "NESSUNAZONA");
        cbZ1.setModel(new javax.swing.DefaultComboBoxModel(genericValues1));

        filteredZones = new ArrayList<GeneralSection>();
        for (int i = 0; i < _activeLares.SEC_ZONES_LEN; i++) {
            GeneralSection zone = _activeLares.getZones().getSectionAtIndex(i);
            int part = (((Integer) zone.getSubSection(Lares.SUB_ZONES_MASCHERA_PARTIZIONI).getValue()).intValue() & ~0);
            if (all) {
                if ((!zone.isDefault()) && ((zone.getIndex() + 1) != z1) && ((zone.getIndex() + 1) != z3)) {
                    filteredZones.add(zone);
                }
            } else {
                // Keeps the zone already stored in slot 2 even when its partition mask differs
                // from slot 1's, so that it can still be selected. For example, with a slot 1 mask
                // of 1 and a slot 2 zone with mask 2, that zone appears in cbZ2 only.
                if (((part == partMask) || ((zone.getIndex() + 1) == z2)) && (!zone.isDefault()) && ((zone.getIndex() + 1) != z1) && ((zone.getIndex() + 1) != z3)) {
                    filteredZones.add(zone);
                }
            }
        }
        zonesInModel = filteredZones.toArray(new ZoneSection[0]);
        genericValues1 = new Object[zonesInModel.length + 1];
        System.arraycopy(zonesInModel, 0, genericValues1, 1, zonesInModel.length);
        genericValues1[0] = NbBundle.getMessage(AndZonesGroupPanel.class, "NESSUNAZONA");
        cbZ2.setModel(new javax.swing.DefaultComboBoxModel(genericValues1));

        filteredZones = new ArrayList<GeneralSection>();
        for (int i = 0; i < _activeLares.SEC_ZONES_LEN; i++) {
            GeneralSection zone = _activeLares.getZones().getSectionAtIndex(i);
            int part = (((Integer) zone.getSubSection(Lares.SUB_ZONES_MASCHERA_PARTIZIONI).getValue()).intValue() & ~0);
            if (all) {
                if ((!zone.isDefault()) && ((zone.getIndex() + 1) != z1) && ((zone.getIndex() + 1) != z2)) {
                    filteredZones.add(zone);
                }
            } else {
                // Same exception as for slot 2: the zone stored in slot 3 stays in its own list
                // whatever its partition.
                if (((part == partMask) || ((zone.getIndex() + 1) == z3)) && (!zone.isDefault()) && ((zone.getIndex() + 1) != z1) && ((zone.getIndex() + 1) != z2)) {
                    filteredZones.add(zone);
                }
            }
        }
        zonesInModel = filteredZones.toArray(new ZoneSection[0]);
        genericValues1 = new Object[zonesInModel.length + 1];
        System.arraycopy(zonesInModel, 0, genericValues1, 1, zonesInModel.length);
        genericValues1[0] = NbBundle.getMessage(AndZonesGroupPanel.class, "NESSUNAZONA");
        cbZ3.setModel(new javax.swing.DefaultComboBoxModel(genericValues1));

        // An empty slot selects the placeholder. Otherwise the zone's section object is selected,
        // and it must be present in the model built above for the selection to take effect.
        if ((z1 & 0xFFFF) == 65535) {
            cbZ1.setSelectedIndex(0);
        } else {
            cbZ1.setSelectedItem(_activeLares.getZones().getSectionAtIndex(z1 - 1));
        }
        if ((z2 & 0xFFFF) == 65535) {
            cbZ2.setSelectedIndex(0);
        } else {
            cbZ2.setSelectedItem(_activeLares.getZones().getSectionAtIndex(z2 - 1));
        }
        if ((z3 & 0xFFFF) == 65535) {
            cbZ3.setSelectedIndex(0);
        } else {
            cbZ3.setSelectedItem(_activeLares.getZones().getSectionAtIndex(z3 - 1));
        }

        // Bit 1 of the attribute word drives the majority check box and bit 0 drives the
        // sequential one; actionPerformed writes back to the same bits.
        Bit16SubSection opts = (Bit16SubSection) _activeLares.getZonesInAnd().getSectionAtIndex(groupIndex).getSubSection(Lares.SUB_ZONES_IN_AND_ATTRIBUTI);
        cbMajority.setSelected(opts.getBit1());
        cbSequential.setSelected(opts.getBit0());
        // The timer value goes into a spinner whose model limits it to 0 to 65000 in steps of 1.
        spWindow.setValue(_activeLares.getZonesInAnd().getSectionAtIndex(groupIndex).getSubSection(Lares.SUB_ZONES_IN_AND_TIMER).getValue());
        
        // Listeners are attached again only after every widget holds its stored value, so none of
        // these settings is written back.
        spWindow.addChangeListener(this);
        cbMajority.addActionListener(this);
        cbSequential.addActionListener(this);
        cbZ1.addItemListener(this);
        cbZ2.addItemListener(this);
        cbZ3.addItemListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        cbZ1 = new javax.swing.JComboBox();
        cbZ2 = new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        cbZ3 = new javax.swing.JComboBox();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        spWindow = new javax.swing.JSpinner();
        cbMajority = new javax.swing.JCheckBox();
        cbSequential = new javax.swing.JCheckBox();

        // Placeholder title; the constructor replaces this border with one named after the group.
        setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(AndZonesGroupPanel.class, "AndZonesGroupPanel.border.title"))); // NOI18N

        jLabel1.setText(org.openide.util.NbBundle.getMessage(AndZonesGroupPanel.class, "AndZonesGroupPanel.jLabel1.text")); // NOI18N

        // Sample items that generateZonesList replaces before the panel is used.
        cbZ1.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbZ2.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jLabel2.setText(org.openide.util.NbBundle.getMessage(AndZonesGroupPanel.class, "AndZonesGroupPanel.jLabel2.text")); // NOI18N

        cbZ3.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jLabel3.setText(org.openide.util.NbBundle.getMessage(AndZonesGroupPanel.class, "AndZonesGroupPanel.jLabel3.text")); // NOI18N

        jLabel4.setText(org.openide.util.NbBundle.getMessage(AndZonesGroupPanel.class, "AndZonesGroupPanel.jLabel4.text")); // NOI18N

        spWindow.setModel(new javax.swing.SpinnerNumberModel(0, 0, 65000, 1));

        cbMajority.setText(org.openide.util.NbBundle.getMessage(AndZonesGroupPanel.class, "AndZonesGroupPanel.cbMajority.text")); // NOI18N

        cbSequential.setText(org.openide.util.NbBundle.getMessage(AndZonesGroupPanel.class, "AndZonesGroupPanel.cbSequential.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(spWindow, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cbZ1, javax.swing.GroupLayout.Alignment.LEADING, 0, 162, Short.MAX_VALUE)
                    .addComponent(jLabel4, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(cbMajority, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cbZ2, 0, 112, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(cbSequential, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cbZ3, 0, 112, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Gives the three zone combo boxes the same width whatever their contents.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {cbZ1, cbZ2, cbZ3});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cbZ1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbZ2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbZ3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(spWindow, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbMajority)
                    .addComponent(cbSequential))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Acts only on SELECTED events, so the DESELECTED event that comes with the same change does
     * not cause a second write. The chosen zone is stored as index + 1, and the placeholder as
     * 0xFFFF.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            WordArraySubSection zones = (WordArraySubSection) _activeLares.getZonesInAnd().getSectionAtIndex(groupIndex).getSubSection(Lares.SUB_ZONES_IN_AND_ZONES);
            if (e.getSource().equals(cbZ1)) {
                if (cbZ1.getSelectedIndex() == 0) {
                    zones.setByte0(0xFFFF);
                } else {
                    zones.setByte0(((ZoneSection) cbZ1.getSelectedItem()).getIndex() + 1);
                }
            }
            if (e.getSource().equals(cbZ2)) {
                if (cbZ2.getSelectedIndex() == 0) {
                    zones.setByte1(0xFFFF);
                } else {
                    zones.setByte1(((ZoneSection) cbZ2.getSelectedItem()).getIndex() + 1);
                }
            }
            if (e.getSource().equals(cbZ3)) {
                if (cbZ3.getSelectedIndex() == 0) {
                    zones.setByte2(0xFFFF);
                } else {
                    zones.setByte2(((ZoneSection) cbZ3.getSelectedItem()).getIndex() + 1);
                }
            }
            // A choice in one slot changes what the other slots may offer, through exclusion and,
            // for slot 1, the partition filter. The rebuild cannot recurse here because
            // generateZonesList detaches this listener first.
            generateZonesList();
            // The old and new values differ, so the event is always delivered; equal values would
            // be dropped by Swing's property change support.
            firePropertyChange("UPDATE", 0, 1);
        }
    }

    /**
     * Each click sets its attribute bit at once. The zone lists are not rebuilt and no property
     * change is fired.
     */
    public void actionPerformed(ActionEvent e) {
        Bit16SubSection opts = (Bit16SubSection) _activeLares.getZonesInAnd().getSectionAtIndex(groupIndex).getSubSection(Lares.SUB_ZONES_IN_AND_ATTRIBUTI);
        if (e.getSource().equals(cbMajority)) {
            opts.setBit1(cbMajority.isSelected());
        }
        if (e.getSource().equals(cbSequential)) {
            opts.setBit0(cbSequential.isSelected());
        }
    }

    /**
     * Copies the spinner's value into the timer subsection on every change, including each step of
     * the arrow buttons.
     */
    public void stateChanged(ChangeEvent e) {
        _activeLares.getZonesInAnd().getSectionAtIndex(groupIndex).getSubSection(Lares.SUB_ZONES_IN_AND_TIMER).setValue(spWindow.getValue());
    }
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JCheckBox cbMajority;
    private javax.swing.JCheckBox cbSequential;
    private javax.swing.JComboBox cbZ1;
    private javax.swing.JComboBox cbZ2;
    private javax.swing.JComboBox cbZ3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JSpinner spWindow;
    // End of variables declaration//GEN-END:variables
}
