/*
 * Edits one zone record of a Lares model in a Swing panel, writing every user change straight back
 * into that zone's GeneralSection and its related event sections, with no separate apply step. The
 * constructor replaces the designer's placeholder models and calls initZoneComponents. That method
 * detaches all listeners, reads the zone's raw subsections into the controls (or hands zone type 5
 * to manageAuxiWls), reattaches the listeners and lets adjustZoneComponents and
 * activateVelumOptions set which controls are enabled. From then on itemStateChanged,
 * actionPerformed, stateChanged and changedUpdate turn each control change back into raw byte
 * values, using scalings such as ×10, ×5 and ×128. switchZoneType reshapes the combos and spinners
 * when the zone type changes. The panel's shared state is the model, ZoneIndex and
 * previousSelection, and zone types can only be changed for versions 1.3.x to 1.6.x.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import javax.swing.AbstractSpinnerModel;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.CustomSpinnerModel;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.lares.PaintPanelCentered;
import org.pelvabex.ksenia.lares.nodes.ZoneEvents;
import org.pelvabex.ksenia.lares.sections.PartitionSection;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.peripherals.ZoneAssignmentHelper;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.xml.ZoneBalance;
import org.pelvabex.ksenia.xml.ZoneBalanceLoader;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * The panel itself is the listener for every control (item, action, change and document events),
 * so each handler first checks e.getSource() to find which control fired. ExplorerManager.Provider
 * lets the events ListView find the manager that holds the zone's event nodes. The handlers fetch
 * the zone section again from localLares on every call instead of caching it.
 */
public class LaresZonePanel extends javax.swing.JPanel implements ItemListener, DocumentListener, ActionListener, ChangeListener, ExplorerManager.Provider {

    private int ZoneIndex = 0;  // zone index, counted from 0
    /**
     * The model whose zone, event, arm-request, partition and voice-option sections are read and
     * written in place; each handled event changes it at once.
     */
    private Lares localLares = null;
    /**
     * Reference to the panel used inside the anonymous Runnable in initZoneComponents, where
     * "this" would be the Runnable; it removes and re-adds the panel as the balance combo's item
     * listener.
     */
    private LaresZonePanel instance;
    /**
     * Stays null unless the three-argument constructor supplies a manager or getExplorerManager
     * creates one on first request.
     */
    private ExplorerManager manager;
    /**
     * Positions in the nine-entry balance list that buildBalanceCB builds for wired zones, in that
     * list's order: 0 normally open, 1 normally closed, 2 balanced, 3 double, 4 double serial, 5
     * triple, 6 tamper, 7 fault, 8 custom. Custom balances loaded from disk follow from index 9.
     * itemStateChanged and initZoneComponents select by these numbers, so a change to
     * buildBalanceCB's order must be matched here.
     */
    private static final int NORMALMENTEAPERTA = 0;
    private static final int NORMALMENTECHIUSA = 1;
    private static final int BILANCIATA = 2;
    private static final int DOPPIO_BILANCIAMENTO = 3;
    private static final int DOPPIO_BILANCIAMENTO_SERIE = 4;
    private static final int TRIPLO_BILANCIAMENTO = 5;
    private static final int BILANCIATA_SABOTAGGIO = 6;
    private static final int BILANCIATA_GUASTO = 7;
    private static final int PERSONALIZZATO = 8;
    /**
     * Created anew on each click of the save-balance button; actionPerformed reads the balance
     * name from customBalancePanel when the dialog returns OK.
     */
    private DialogDescriptor customBalanceDD;
    private CustomBalancePanel customBalancePanel;

    /** Creates new form LaresZonePanel */
    public LaresZonePanel(int zoneIndex, Lares activeLares) {
        // Order matters: initComponents must build the widgets before anything here touches them,
        // and cbZoneType needs its four-entry model before initZoneComponents selects an index in
        // it. initZoneComponents then loads the zone and attaches the listeners.
        ZoneIndex = zoneIndex;
        localLares = activeLares;
        instance = this;
        initComponents();
        // The Italian locale shows the numeric spinner (0 to 5); other locales show the combo with
        // named entries. Both edit the same PREALARM_LEVEL value, and the loader fills both.
        sEntryLevel.setVisible(java.util.Locale.getDefault().getLanguage().equals("it"));
        cbEntryLevel.setVisible(! java.util.Locale.getDefault().getLanguage().equals("it"));
        // Entry 0 is the delayed-zone text, followed by "follower 1" to "follower 127", giving 128
        // entries. A combo index equals the value actionPerformed writes to PREALARM_LEVEL, so
        // "follower 3" at index 3 writes 3.
        ArrayList<String> followers = new ArrayList<String>();
        followers.add(NbBundle.getMessage(LaresZonePanel.class, "ZonaRitardata"));
        for(int i = 1;i < 128; i++) {
            followers.add(NbBundle.getMessage(LaresZonePanel.class, "CPT_Follower")+String.valueOf(i));
        }
        cbEntryLevel.setModel(new DefaultComboBoxModel(followers.toArray(new String[]{})));

        btnSaveBalance.setIcon(KseniaGraphicProvider.getDefault().loadIcon("generic_save.png"));
        // Alarm cycles use the inner CyclesSpinnerModel, which stores 255 and shows it as the
        // localized "infinite" text instead of a number.
        sCicliAllarme.setModel(new CyclesSpinnerModel());
        // The inactivity spinner gets a CustomSpinnerModel built from 0, the localized "Disabled"
        // text and 10, replacing the designer's plain 0 to 2550 model.
        sInattivita.setModel(new CustomSpinnerModel(0, NbBundle.getMessage(Lares.class, "Disabled"), 10));
        // The zone section's name becomes the panel's titled border, so the user can see which
        // zone is being edited.
        String name = activeLares.getZones().getSectionAtIndex(zoneIndex).getSectionName();
        // Only for the first zone (index 0): when bit 5 of the first voice-options section's
        // options byte is set, a service note is added to the title, drawn in red bold 14-point
        // Tahoma. Every other case uses a bold font three points larger than the partitions list
        // font.
        if (zoneIndex == 0) {
            Bit8SubSection vocalOpts = (Bit8SubSection) activeLares.getVoiceOptions().getSectionAtIndex(0).getSubSection(Lares.SUB_VOCAL_OPTIONS_OPTIONS);
            boolean stopAlarms = (boolean) vocalOpts.getBit5();
            if (stopAlarms) {
                setBorder(javax.swing.BorderFactory.createTitledBorder(null, name + " " + NbBundle.getMessage(LaresZonePanel.class, "Zone1Service"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new Font("Tahoma", Font.BOLD, 14), new java.awt.Color(204, 0, 0))); // NOI18N
            } else {
                setBorder(javax.swing.BorderFactory.createTitledBorder(null, name, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, listPartitions.getFont().deriveFont(Font.BOLD, listPartitions.getFont().getSize() + 3f)));
            }
        } else {
            setBorder(javax.swing.BorderFactory.createTitledBorder(null, name, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, listPartitions.getFont().deriveFont(Font.BOLD, listPartitions.getFont().getSize() + 3f)));
        }
        // Both branches install the same four-entry list. Its indexes 0 to 3 are exactly the
        // TIPO_ZONA values that itemStateChanged writes, so a stored type 4 or 5 has no entry of
        // its own, which is why later code checks getItemCount before selecting those indexes.
        if (activeLares.getVersion().equals("1.6.x")) {
            cbZoneType.setModel(new javax.swing.DefaultComboBoxModel(new String[]{NbBundle.getMessage(Lares.class, "TYPE_Cablata"), NbBundle.getMessage(Lares.class, "TYPE_unum_wls"), NbBundle.getMessage(Lares.class, "TYPE_poli"), NbBundle.getMessage(Lares.class, "TYPE_poli_aux")}));
        } else {
            cbZoneType.setModel(new javax.swing.DefaultComboBoxModel(new String[]{NbBundle.getMessage(Lares.class, "TYPE_Cablata"), NbBundle.getMessage(Lares.class, "TYPE_unum_wls"), NbBundle.getMessage(Lares.class, "TYPE_poli"), NbBundle.getMessage(Lares.class, "TYPE_poli_aux")}));
        }
        // The supervision radio buttons and the wake box start disabled and unticked.
        // initZoneComponents ticks them for wireless zones, and adjustZoneComponents and
        // activateVelumOptions decide whether they are enabled.
        cb12m.setEnabled(false);
        cb6m.setEnabled(false);
        cb12m.setSelected(false);
        cb6m.setSelected(false);
        cbWake.setEnabled(false);
        // Only versions 1.3.x, 1.4.x, 1.5.x and 1.6.x let the user pick a zone type. For any other
        // version the combo is disabled, and the loader ignores TIPO_ZONA and treats the zone as
        // wired.
        if ((activeLares.getVersion().equals("1.3.x")) || (activeLares.getVersion().equals("1.4.x")) || (activeLares.getVersion().equals("1.5.x")) || (activeLares.getVersion().equals("1.6.x"))) {
        } else {
            cbZoneType.setEnabled(false);
        }
        // Fills every control from the zone record and attaches the listeners; everything after
        // this only changes visibility.
        initZoneComponents();

        // The flag is fixed to false here, so every timing label and spinner stays visible and the
        // last-exit box keeps its designer text.
        boolean simple = false; //configurazione semplificata
        lblCycles.setVisible(!simple);
        lblEntry.setVisible(!simple);
        lblInactivity.setVisible(!simple);
        lblPulse.setVisible(!simple);
        sImpulso.setVisible(!simple);
        sCicliAllarme.setVisible(!simple);
        sInattivita.setVisible(!simple);
        lblmsec.setVisible(!simple);
        lblMin.setVisible(!simple);
        if (simple) {
            cbUltimaUscita.setText(NbBundle.getMessage(Lares.class, "PERCORSO_INGRESSO"));
        }
        // No manager has been set at this point on this path, so the events label and list are
        // hidden. The three-argument constructor runs this constructor first, then shows them
        // again and installs its manager.
        if (manager == null) {
            jLabel7.setVisible(false);
            listView1.setVisible(false);
        }
    }

    /**
     * Runs the two-argument constructor, then makes childManager the events list's manager. The
     * root node's children come from a ZoneEvents factory for this zone; with the second argument
     * true, Children.create builds them asynchronously. The root is then titled with the localized
     * EVENTS text.
     */
    public LaresZonePanel(int zoneIndex, Lares activeLares, ExplorerManager childManager) {
        this(zoneIndex, activeLares);
        jLabel7.setVisible(true);
        listView1.setVisible(true);
        manager = childManager;
        manager.setRootContext(new AbstractNode(Children.create(new ZoneEvents(localLares, activeLares.getZones().getSectionAtIndex(zoneIndex)), true)));
        manager.getRootContext().setDisplayName(NbBundle.getMessage(EventiLares.class, "EVENTS"));
    }

    @Override
    public String getName() {
        // Returns a fixed localized zone-configuration title that is the same for every zone; the
        // zone's own name appears in the border instead.
        return NbBundle.getMessage(LaresZonePanel.class, "CONFIGURAZIONEZONA");
    }
    /**
     * The cbMode index last accepted by the mode handler. It is used to put the combo back when
     * the user declines a confirmation, and to notice leaving analog mode (4) so that the balance
     * combo can be reset to its first entry.
     */
    private int previousSelection;

    public void setMultiselection(int number) {
        number = 1;
        if (number > 1) {
            eLabel.setEnabled(false);
            setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, listPartitions.getFont().deriveFont(Font.BOLD, listPartitions.getFont().getSize() + 3f)));
        } else {
            // Re-enables the description field and rebuilds the border from the zone's current
            // section name. It uses the same derived bold font as the constructor but without the
            // zone-0 service note.
            eLabel.setEnabled(true);
            String name = localLares.getZones().getSectionAtIndex(ZoneIndex).getSectionName();
            setBorder(javax.swing.BorderFactory.createTitledBorder(null, name, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, listPartitions.getFont().deriveFont(Font.BOLD, listPartitions.getFont().getSize() + 3f)));
        }
    }

    /**
     * Loader for zones whose TIPO_ZONA is 5. It is reached only from initZoneComponents, after
     * that method has detached the listeners. Mode is fixed to standard and balance is limited to
     * normally open or normally closed, and only the two arm-request combos stay editable. It
     * reattaches the main listeners at the end but does not call adjustZoneComponents.
     */
    private void manageAuxiWls(GeneralSection zone) {
        // Drops any custom-balance component left in the scheme area by an earlier load.
        pnlScheme.removeAll();
        final List ele = new ArrayList();
        // Collects the arm-request sections whose description is not the default; the set prevents
        // duplicates. They are sorted by toString, and the localized "none" text is put at index
        // 0, which stands for the stored value 255.
        HashSet<GeneralSection> objects = new HashSet<GeneralSection>();
        for (int i = 0; i < localLares.SEC_ARM_REQUESTS_LEN; i++) {
            GeneralSection object = localLares.getArmRequests().getSectionAtIndex(i);
            if (!object.getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION).isDefault()) {
                objects.add(object);
            }
        }
        ele.addAll(objects);
        Collections.sort(ele, new Comparator<Object>() {

            public int compare(Object o1, Object o2) {
                return o1.toString().compareTo(o2.toString());
            }
        });
        ele.add(0, NbBundle.getMessage(EventiLares.class, "NESSUNA"));
        cbArm.setModel(new DefaultComboBoxModel(ele.toArray()));

        // Each zone owns two consecutive event sections starting at START_EV_RT_ALL_ZONA: offset
        // zone*2+1 feeds cbArm and offset zone*2 feeds cbArm2, so zone 3 uses offsets 7 and 6. A
        // stored value other than 255 is the arm-request section's index, and it is selected
        // through the section object. A section with a default description is not in the list, and
        // the non-editable combo then keeps its first entry.
        int SelectedIndex = (int) localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_RT_ALL_ZONA + (ZoneIndex) * 2 + 1).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue();
        if (SelectedIndex != 255) {
            cbArm.setSelectedItem(localLares.getArmRequests().getSectionAtIndex(SelectedIndex));
        } else {
            cbArm.setSelectedIndex(0);
        }

        cbArm2.setModel(new DefaultComboBoxModel(ele.toArray()));

        SelectedIndex = (int) localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_RT_ALL_ZONA + (ZoneIndex) * 2).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue();
        if (SelectedIndex != 255) {
            cbArm2.setSelectedItem(localLares.getArmRequests().getSectionAtIndex(SelectedIndex));
        } else {
            cbArm2.setSelectedIndex(0);
        }
        // A single STANDARD entry, disabled, so the mode handler cannot be reached from this zone
        // type.
        cbMode.setModel(new javax.swing.DefaultComboBoxModel(new String[]{NbBundle.getMessage(LaresZonePanel.class, "STANDARD")}));
        cbMode.setEnabled(false);
        // The items are the ZoneBalance objects themselves, normally open at index 0 and normally
        // closed at index 1, matching the indexes selected below.
        final List<Object> balancesArray = new ArrayList<Object>();
        balancesArray.add(Lares.ZB_ZONE_NA);
        balancesArray.add(Lares.ZB_ZONE_NC);
        cbBalance.setModel(new javax.swing.DefaultComboBoxModel(balancesArray.toArray(new Object[0])));
        // The zone's stored description fills the text field; the document listener is detached at
        // this point, so nothing is written back.
        eLabel.setText(zone.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).getValue().toString());
        int modo = ((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_MODO).getValue());
        // Bit 4 of the attribute byte is the flag the mode handler sets for command mode; for this
        // zone type it is forced on in the model, and previousSelection below is set to match
        // command mode.
        boolean comando = ((Bit8SubSection) zone.getSubSection(Lares.SUB_ZONES_ATTRIBUTI_ZONA)).getBit4();
        ((Bit8SubSection) zone.getSubSection(Lares.SUB_ZONES_ATTRIBUTI_ZONA)).setBit4(true);
        ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(10);
        previousSelection = 1;
        // Index 5 needs a sixth item in cbZoneType. The model set in the constructor lists only
        // four, so the first item stays selected, as for any other type the combo does not list.
        cbZoneType.setSelectedIndex(5 < cbZoneType.getItemCount() ? 5 : 0);
        // On versions 1.3.x to 1.6.x with a non-wired type, checkZoneMode goes to
        // checkWlsZoneMode, so a THR_MIN of 254 gives the poly normally-open balance and 0 gives
        // normally closed. The selection and picture below are only applied while the type combo
        // is at index 5.
        ZoneBalance zb = checkZoneMode(zone);
        if (zb.equals(Lares.ZB_WLS_POLY_NA)&&cbZoneType.getSelectedIndex()==5) {
            cbBalance.setSelectedIndex(0);
            ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_na.png"));
            btnSaveBalance.setVisible(false);
        } else if (zb.equals(Lares.ZB_WLS_POLY_NC)&&cbZoneType.getSelectedIndex()==5) {
            cbBalance.setSelectedIndex(1);
            ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_nc.png"));
            btnSaveBalance.setVisible(false);
        }
        // For versions outside the list, and for types other than 3, the pulse spinner shows the
        // low 16 bits of DURATA_PLUS ×10, so a raw 30 shows 300. Type 3 uses ×128 in steps of 128
        // up to 0x7F00 (254×128), so a raw 40 shows 5120. The 4 and 180 written first are
        // overwritten by the reads that follow.
        if ((!localLares.getVersion().equals("1.3.x")) && (!localLares.getVersion().equals("1.4.x")) && (!localLares.getVersion().equals("1.5.x")) && (!localLares.getVersion().equals("1.6.x"))) {
            sNumImpulsi.setValue(4);
            sFinestra.setValue(180);
            ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(0);
            sImpulso.setValue((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_DURATA_PLUS).getValue()) & 0xFFFF) * 10);
        } else {
            if (cbZoneType.getSelectedIndex() == 3) {
                sNumImpulsi.setValue(4);
                sFinestra.setValue(180);
                ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(0);
                ((SpinnerNumberModel) sImpulso.getModel()).setMaximum(0x7F00);
                ((SpinnerNumberModel) sImpulso.getModel()).setStepSize(0x80);
                sImpulso.setValue((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_DURATA_PLUS).getValue()) & 0xFFFF) * 128);
                sImpulso.setEnabled(true);
            } else {
                sNumImpulsi.setValue(4);
                sFinestra.setValue(180);
                ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(0);
                sImpulso.setValue((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_DURATA_PLUS).getValue()) & 0xFFFF) * 10);
            }

        }
        // The window spinner shows the low byte of DURATA_WIN ×5. For wireless zones (TIPO_ZONA 1)
        // the stored value is one less, so a raw 5 shows 30 there and 25 for other types;
        // stateChanged reverses this with /5 and −1.
        if ((!localLares.getVersion().equals("1.3.x")) && (!localLares.getVersion().equals("1.4.x")) && (!localLares.getVersion().equals("1.5.x")) && (!localLares.getVersion().equals("1.6.x"))) {
            sFinestra.setValue((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_DURATA_WIN).getValue()) & 0xFF) * 5);
        } else {
            switch ((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_TIPO_ZONA).getValue()) {
                case 1:
                    sFinestra.setValue(((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_DURATA_WIN).getValue()) & 0xFF) + 1) * 5);
                    break;
                default:
                    sFinestra.setValue((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_DURATA_WIN).getValue()) & 0xFF) * 5);
                    break;
            }
        }

        // Raw cycle counts go into CyclesSpinnerModel, where 255 shows as "infinite" and a 0 is
        // stored as 1.
        sCicliAllarme.setValue(((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_CICLI).getValue()) & 0xFF);

        // The inactivity value is the low byte ×10, so a raw 6 shows 60; stateChanged divides by
        // 10 to store it.
        sInattivita.setValue((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_IDLE_TIM).getValue()) & 0xFF) * 10);

        // A stored pulse count of 0 shows as 1, because the spinner's minimum is 1. Only the
        // spinner changes, since its listener is detached. The window is enabled only for more
        // than one pulse, judged from the raw byte, so a stored 0 also disables it.
        sNumImpulsi.setValue(((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_STD_LEN).getValue()) & 0xFF);
        if (((int) (Integer) sNumImpulsi.getValue()) == 0) {
            sNumImpulsi.setValue(1);
        }
        sFinestra.setEnabled((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_STD_LEN).getValue()) & 0xFF) > 1);

        // Bit i of the partition mask puts partition section i in the list. The list model is a
        // fixed snapshot, and jButton1ActionPerformed replaces it after editing.
        Bit32SubSection mask = (Bit32SubSection) zone.getSubSection(Lares.SUB_ZONES_MASCHERA_PARTIZIONI);
        final ArrayList<PartitionSection> parts = new ArrayList<PartitionSection>();
        for (int i = 0; i < localLares.SEC_PARTITIONS_LEN; i++) {
            if (mask.isBitSet(i)) {
                parts.add((PartitionSection) localLares.getPartitions().getSectionAtIndex(i));
            }
        }
        listPartitions.setModel(new javax.swing.AbstractListModel() {

            PartitionSection[] data = parts.toArray(new PartitionSection[]{});

            public int getSize() {
                return data.length;
            }

            public Object getElementAt(int i) {
                return data[i];
            }
        });

        // Exit level: 0 means exit only, 1 means exit plus last exit, and any other value
        // (actionPerformed writes 0xFF when exit is unticked) means no exit. The last-exit box is
        // enabled only while exit is ticked.
        int bit = ((Integer) zone.getSubSection(Lares.SUB_ZONES_EXIT_LEVEL).getValue());
        if (bit == 0) {
            cbUscita.setSelected(true);
            cbUltimaUscita.setEnabled(true);
            cbUltimaUscita.setSelected(false);
        } else if (bit == 1) {
            cbUscita.setSelected(true);
            cbUltimaUscita.setEnabled(true);
            cbUltimaUscita.setSelected(true);
        } else {
            cbUscita.setSelected(false);
            cbUltimaUscita.setEnabled(false);
            cbUltimaUscita.setSelected(false);
        }
        // An entry level of 0 to 5 ticks the entry box and shows that level in both the spinner
        // and the combo, so 3 shows "follower 3". Any other value, including the 0xFF that
        // actionPerformed writes when entry is unticked, clears the box. Levels above 5 read as
        // disabled even though the combo lists up to 127.
        int entry = (((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_PREALARM_LEVEL).getValue()) & 0xFF);
        if (entry >= 0 && entry < 6) {
            cbIngresso.setSelected(true);
            sEntryLevel.setValue(entry);
            cbEntryLevel.setSelectedIndex(entry);
            cbEntryLevel.setEnabled(true);
            sEntryLevel.setEnabled(true);
        } else {
            cbIngresso.setSelected(false);
            sEntryLevel.setValue(0);
            cbEntryLevel.setSelectedIndex(0);
            cbEntryLevel.setEnabled(false);
            sEntryLevel.setEnabled(false);
        }
        // This path uses the wireless peripheral lookup to label the terminal, while
        // initZoneComponents uses matchZoneOnPeripheral; the terminal name follows in brackets.
        lblTerminal.setText(LaresHelper.matchZoneOnPeripheralWls(localLares, ZoneIndex) + " [" + LaresHelper.getTerminal(localLares, false, ZoneIndex) + "]");

        // Disables the bypass, options and entry/exit panels, then re-enables only the arm-request
        // labels and combos, leaving those as the editable settings for this zone type.
        CommonLib.setComponentState(jPanel1, false);
        CommonLib.setComponentState(jPanel2, false);
        CommonLib.setComponentState(jPanel3, false);
        lblArm1.setEnabled(true);
        lblArm2.setEnabled(true);
        cbArm.setEnabled(true);
        cbArm2.setEnabled(true);

        //Ascoltatori
        cbMode.addItemListener(this);
        // Listeners are reattached only now, after every control holds the stored value, so
        // loading never writes back into the model. The Velum check boxes and the inhibition
        // spinner were detached by initZoneComponents and are not reattached on this path.
        cbBalance.addItemListener(this);
        eLabel.getDocument().addDocumentListener(this);
        cbChime.addActionListener(this);
        cb24h.addActionListener(this);
        cbTest.addActionListener(this);
        sImpulso.addChangeListener(this);
        sInattivita.addChangeListener(this);
        sCicliAllarme.addChangeListener(this);
        sFinestra.addChangeListener(this);
        sNumImpulsi.addChangeListener(this);
        cbUnbypass.addActionListener(this);
        cbBypass.addActionListener(this);
        cbAutoUnbypass.addActionListener(this);
        cbAutobypass.addActionListener(this);
        cbIngresso.addActionListener(this);
        cbUscita.addActionListener(this);
        cbUltimaUscita.addActionListener(this);
        sEntryLevel.addChangeListener(this);
        cbEntryLevel.addActionListener(this);
        cbArm.addItemListener(this);
        cbArm2.addItemListener(this);
        cbZoneType.addItemListener(this);
        cb6m.addChangeListener(this);
        cb12m.addChangeListener(this);
        cbWake.addChangeListener(this);
        // The 24h box is not loaded from the zone on this path, so the cycles spinner follows
        // whatever state the box already has.
        sCicliAllarme.setEnabled(!cb24h.isSelected());
    }

    /**
     * Central loader, called from the constructor and again from switchZoneType for type 5. It
     * detaches every listener first, because the selections below would otherwise run the
     * handlers. The cbMode standard case, for example, resets pulses to 1, window to 30 and pulse
     * to 300. After filling the controls it reattaches the listeners, recomputes enabled states
     * and loads the Velum options last.
     */
    private void initZoneComponents() {
        // listeners are detached while the controls are filled from the zone data
        cbMode.removeItemListener(this);
        cbBalance.removeItemListener(this);
        eLabel.getDocument().removeDocumentListener(this);
        cbChime.removeActionListener(this);
        cb24h.removeActionListener(this);
        cbTest.removeActionListener(this);
        sImpulso.removeChangeListener(this);
        sInattivita.removeChangeListener(this);
        sCicliAllarme.removeChangeListener(this);
        sFinestra.removeChangeListener(this);
        sNumImpulsi.removeChangeListener(this);
        cbUnbypass.removeActionListener(this);
        cbBypass.removeActionListener(this);
        cbAutoUnbypass.removeActionListener(this);
        cbAutobypass.removeActionListener(this);
        cbIngresso.removeActionListener(this);
        cbUscita.removeActionListener(this);
        cbUltimaUscita.removeActionListener(this);
        sEntryLevel.removeChangeListener(this);
        cbEntryLevel.removeActionListener(this);
        cbArm.removeItemListener(this);
        cbArm2.removeItemListener(this);
        cbZoneType.removeItemListener(this);
        cb6m.removeChangeListener(this);
        cb12m.removeChangeListener(this);
        cbWake.removeChangeListener(this);
        cbTear.removeChangeListener(this);
        cbReducedRange.removeChangeListener(this);
        cbHighSensitivity.removeChangeListener(this);
        cbMicrowave.removeChangeListener(this);
        cbAntimasking.removeChangeListener(this);
        sInibition.removeChangeListener(this);
        cbFastAntimaskAnalysis.removeChangeListener(this);
        final List ele = new ArrayList();
        boolean isAuxSuPoli = false;
        boolean isUnumWls = false;
        boolean isPoli = false;
        GeneralSection zone = localLares.getZones().getSectionAtIndex(ZoneIndex);
        // A type byte of 0xFF is treated as wired (0) and written back. This is the one place
        // where loading changes the model, so a blank record comes out as wired from its first
        // display.
        if ((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_TIPO_ZONA).getValue()) & 0xFF) == 0xFF) {
            zone.getSubSection(Lares.SUB_ZONES_TIPO_ZONA).setValue(0);
        }
        // The type is checked only for versions 1.3.x to 1.6.x. Types 1, 2 and 3 set flags used
        // further down, while type 5 is handed entirely to manageAuxiWls, the Velum options are
        // switched off, and the method returns before the steps below.
        if ((localLares.getVersion().equals("1.3.x")) || (localLares.getVersion().equals("1.4.x")) || (localLares.getVersion().equals("1.5.x")) || (localLares.getVersion().equals("1.6.x"))) {
            switch ((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_TIPO_ZONA).getValue()) {
                case 1:
                    isUnumWls = true;
                    break;
                case 2:
                    isPoli = true;
                    break;
                case 3:
                    isAuxSuPoli = true;
                    break;
                case 5:
                    manageAuxiWls(zone);
                    activateVelumOptions(false);
                    return;
                default:
                    break;
            }
        }
        // Builds the same arm-request list as manageAuxiWls, with "none" at index 0 standing for
        // 255, and selects the stored requests from event offsets zone*2+1 (cbArm) and zone*2
        // (cbArm2).
        HashSet<GeneralSection> objects = new HashSet<GeneralSection>();
        for (int i = 0; i < localLares.SEC_ARM_REQUESTS_LEN; i++) {
            GeneralSection object = localLares.getArmRequests().getSectionAtIndex(i);
            if (!object.getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION).isDefault()) {
                objects.add(object);
            }
        }
        ele.addAll(objects);
        Collections.sort(ele, new Comparator<Object>() {

            public int compare(Object o1, Object o2) {
                return o1.toString().compareTo(o2.toString());
            }
        });
        ele.add(0, NbBundle.getMessage(EventiLares.class, "NESSUNA"));
        cbArm.setModel(new DefaultComboBoxModel(ele.toArray()));

        int SelectedIndex = (int) localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_RT_ALL_ZONA + (ZoneIndex) * 2 + 1).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue();
        if (SelectedIndex != 255) {
            cbArm.setSelectedItem(localLares.getArmRequests().getSectionAtIndex(SelectedIndex));
        } else {
            cbArm.setSelectedIndex(0);
        }

        cbArm2.setModel(new DefaultComboBoxModel(ele.toArray()));

        SelectedIndex = (int) localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_RT_ALL_ZONA + (ZoneIndex) * 2).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue();
        if (SelectedIndex != 255) {
            cbArm2.setSelectedItem(localLares.getArmRequests().getSectionAtIndex(SelectedIndex));
        } else {
            cbArm2.setSelectedIndex(0);
        }
        // Auxiliary terminals on poly (type 3) leave out the analog entry, so mode index 4 exists
        // only for the other types.
        if (!isAuxSuPoli) {
            cbMode.setModel(new javax.swing.DefaultComboBoxModel(new String[]{NbBundle.getMessage(LaresZonePanel.class, "STANDARD"), NbBundle.getMessage(LaresZonePanel.class, "COMANDO"), NbBundle.getMessage(LaresZonePanel.class, "INERZIALE"), NbBundle.getMessage(LaresZonePanel.class, "TAPPARELLA"), NbBundle.getMessage(LaresZonePanel.class, "ANALOGICA")}));
        } else {
            cbMode.setModel(new javax.swing.DefaultComboBoxModel(new String[]{NbBundle.getMessage(LaresZonePanel.class, "STANDARD"), NbBundle.getMessage(LaresZonePanel.class, "COMANDO"), NbBundle.getMessage(LaresZonePanel.class, "INERZIALE"), NbBundle.getMessage(LaresZonePanel.class, "TAPPARELLA")}));
        }
        // The balance list depends on version and type: nine named strings for other versions,
        // nine ZoneBalance objects plus the loaded custom balances for wired zones, and three
        // strings for non-wired zones.
        buildBalanceCB(zone);
        eLabel.setText(zone.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).getValue().toString());
        // The command flag (attribute bit 4) takes priority over MODO. Otherwise the MODO
        // constants map to combo indexes 0, 4, 2 and 3, and an unknown MODO leaves the new model's
        // index 0 and previousSelection unchanged. Shock-detector and roller-blind modes lower the
        // pulse minimum to 0.
        int modo = ((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_MODO).getValue());
        boolean comando = ((Bit8SubSection) zone.getSubSection(Lares.SUB_ZONES_ATTRIBUTI_ZONA)).getBit4();
        ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(10);
        if (comando) {
            cbMode.setSelectedIndex(1);
            previousSelection = 1;
        } else {
            switch (modo) {
                case Lares.MOD_FUNZ_STANDARD:
                    cbMode.setSelectedIndex(0);
                    previousSelection = 0;
                    break;
                case Lares.MOD_FUNZ_STANDARD_0_10:
                    cbMode.setSelectedIndex(4);
                    previousSelection = 4;
                    break;
                case Lares.MOD_FUNZ_SHOCK_DETECTOR:
                    ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(0);
                    cbMode.setSelectedIndex(2);
                    previousSelection = 2;
                    break;
                case Lares.MOD_FUNZ_ROLLER_BLIND:
                    ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(0);
                    cbMode.setSelectedIndex(3);
                    previousSelection = 3;
                    break;
                default:
                    break;
            }
        }
        // Selects the type entry matching TIPO_ZONA. Wireless zones also load supervision, where
        // an even IDLE_TIM ticks 12 m and an odd one ticks 6 m, and wake, which is ticked when
        // DURATA_PLUS is non-zero. Type 4 has no entry in the four-item list, so index 0 stays
        // selected.
        if ((localLares.getVersion().equals("1.3.x")) || (localLares.getVersion().equals("1.4.x")) || (localLares.getVersion().equals("1.5.x")) || (localLares.getVersion().equals("1.6.x"))) {
            switch ((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_TIPO_ZONA).getValue()) {
                case 0:
                    cbZoneType.setSelectedIndex(0);
                    break;
                case 1:
                    cbZoneType.setSelectedIndex(1);
                    if (((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_IDLE_TIM).getValue()) % 2 == 0) {
                        cb12m.setSelected(true);
                        cb6m.setSelected(false);
                    } else {
                        cb12m.setSelected(false);
                        cb6m.setSelected(true);
                    }
                    cbWake.setSelected(((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_DURATA_PLUS).getValue()) != 0);
                    break;
                case 2:
                    cbZoneType.setSelectedIndex(2);
                    break;
                case 3:
                    cbZoneType.setSelectedIndex(3);
                    break;
                case 4:
                    cbZoneType.setSelectedIndex(4 < cbZoneType.getItemCount() ? 4 : 0);
                    break;
                default:
                    break;
            }
        }
        // In analog mode the scheme area holds a CustomZonePanelAnalogicFull instead of a picture.
        // On the event thread the work is queued and runs after this method has reattached the
        // balance listener, which is why the runnable removes that listener around clearing the
        // balance selection. Off the event thread it runs at once.
        if (cbMode.getSelectedIndex() == 4) {
            Runnable r = new Runnable() {

                public void run() {
                    btnSaveBalance.setVisible(false);
                    cbBalance.removeItemListener(instance);
                    cbBalance.setSelectedIndex(-1);
                    cbBalance.setEnabled(false);
                    cbBalance.addItemListener(instance);
                    pnlScheme.removeAll();
                    BoxLayout layout = new BoxLayout(pnlScheme, BoxLayout.PAGE_AXIS);
                    pnlScheme.setLayout(layout);
                    CustomZonePanelAnalogicFull lzp = new CustomZonePanelAnalogicFull(localLares.getZones().getSectionAtIndex(ZoneIndex));
                    pnlScheme.add(lzp);
                    lzp.setPreferredSize(pnlScheme.getSize());
                    ((PaintPanelCentered) pnlScheme).setImage(null);
                    lzp.invalidate();
                    lzp.repaint();
                    lzp.setVisible(false);
                    lzp.setVisible(true);
                    pnlScheme.invalidate();
                    pnlScheme.repaint();
                }
            };
            if (java.awt.EventQueue.isDispatchThread()) {
                SwingUtilities.invokeLater(r);
            } else {
                r.run();
            }
        } else {
            // For other modes the matched balance picks the combo entry and picture. The poly
            // variants apply only while the type index is 3. A dummy wireless match, poly
            // normally-closed on another type, or a poly contact zone (type 2) clears both the
            // selection and the picture.
            ZoneBalance zb = checkZoneMode(zone);
            if (zb.equals(Lares.ZB_ZONE_NA)) {
                cbBalance.setSelectedIndex(NORMALMENTEAPERTA);
                ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_na.png"));
                btnSaveBalance.setVisible(false);
            } else if (zb.equals(Lares.ZB_ZONE_NC)) {
                cbBalance.setSelectedIndex(NORMALMENTECHIUSA);
                ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_nc.png"));
                btnSaveBalance.setVisible(false);
            } else if (zb.equals(Lares.ZB_ZONE_SB)) {
                cbBalance.setSelectedIndex(BILANCIATA);
                ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_bil.png"));
                btnSaveBalance.setVisible(false);
            } else if (zb.equals(Lares.ZB_ZONE_2B)) {
                cbBalance.setSelectedIndex(DOPPIO_BILANCIAMENTO);
                ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_2bil.png"));
                btnSaveBalance.setVisible(false);
            } else if (zb.equals(Lares.ZB_ZONE_3B)) {
                cbBalance.setSelectedIndex(TRIPLO_BILANCIAMENTO);
                ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_3bil.png"));
            } else if (zb.equals(Lares.ZB_ZONE_TAMPER)) {
                cbBalance.setSelectedIndex(BILANCIATA_SABOTAGGIO);
                ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_bil.png"));
                btnSaveBalance.setVisible(false);
            } else if (zb.equals(Lares.ZB_ZONE_FAULT)) {
                cbBalance.setSelectedIndex(BILANCIATA_GUASTO);
                ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_bil.png"));
                btnSaveBalance.setVisible(false);
            } else if (zb.equals(Lares.ZB_WLS_POLY_NA) && cbZoneType.getSelectedIndex() == 3) {
                cbBalance.setSelectedIndex(NORMALMENTEAPERTA);
                ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_na.png"));
                btnSaveBalance.setVisible(false);
            } else if (zb.equals(Lares.ZB_WLS_POLY_NC) && cbZoneType.getSelectedIndex() == 3) {
                cbBalance.setSelectedIndex(NORMALMENTECHIUSA);
                ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_nc.png"));
                btnSaveBalance.setVisible(false);
            } else if (zb.equals(Lares.ZB_WLS_POLY_SB) && cbZoneType.getSelectedIndex() == 3) {
                cbBalance.setSelectedIndex(BILANCIATA);
                ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_bil.png"));
                btnSaveBalance.setVisible(false);
            } else if (zb.equals(Lares.ZB_ZONE_2B_SER)) {
                cbBalance.setSelectedIndex(DOPPIO_BILANCIAMENTO_SERIE);
                ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_2bil_serie.png"));
                btnSaveBalance.setVisible(false);
            } else if ((zb.equals(Lares.ZB_WLS_POLY_NC) && cbZoneType.getSelectedIndex() != 3) || zb.equals(Lares.ZB_WlsDummy) || isPoli) {
                cbBalance.setSelectedIndex(-1);
                ((PaintPanelCentered) pnlScheme).setImage(null);
                pnlScheme.removeAll();
                btnSaveBalance.setVisible(false);
            } else {
                // custom balance
                btnSaveBalance.setVisible(true);
                // Any balance not matched above is selected as its ZoneBalance item, which finds a
                // loaded custom balance by equality. The CustomZonePanel that edits the zone's
                // thresholds is built once the window system reports the UI ready. If selecting
                // throws, the selection is cleared.
                try {
                    cbBalance.setSelectedItem(zb);
                    WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

                        public void run() {
                            ((PaintPanelCentered) pnlScheme).setImage(null);
                            pnlScheme.removeAll();
                            BoxLayout layout = new BoxLayout(pnlScheme, BoxLayout.PAGE_AXIS);
                            pnlScheme.setLayout(layout);
                            CustomZonePanel lzp = new CustomZonePanel(localLares.getZones().getSectionAtIndex(ZoneIndex));
                            pnlScheme.add(lzp);
                            lzp.setPreferredSize(pnlScheme.getSize());
                            ((PaintPanelCentered) pnlScheme).setImage(null);
                            lzp.invalidate();
                            lzp.repaint();
                            lzp.setVisible(false);
                            lzp.setVisible(true);
                            pnlScheme.invalidate();
                            pnlScheme.repaint();
                        }
                    });
                } catch (Exception ex) {
                    cbBalance.setSelectedIndex(-1);
                }
            }
        }
        // Auto-bypass mode: 0 means bypass, 1 adds auto-bypass, 2 adds auto-unbypass as well, and
        // 3 means unbypass only. actionPerformed writes the same codes back, and other values tick
        // nothing.
        switch ((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_AUTO_BYPASS_MODE).getValue()) {
            case 0:
                cbBypass.setSelected(true);
                break;
            case 1:
                cbBypass.setSelected(true);
                cbAutobypass.setSelected(true);
                break;
            case 2:
                cbBypass.setSelected(true);
                cbAutobypass.setSelected(true);
                cbAutoUnbypass.setSelected(true);
                break;
            case 3:
                cbUnbypass.setSelected(true);
                break;
            default:
                break;
        }
        // Attribute bits loaded here: bit 0 is chime, bit 2 is 24h (which also disables the cycles
        // spinner) and bit 3 is test. The boxes are only ticked, never cleared, so they rely on
        // starting unticked.
        Bit8SubSection attributes = (Bit8SubSection) zone.getSubSection(Lares.SUB_ZONES_ATTRIBUTI_ZONA);
        if (attributes.getBit0()) {
            cbChime.setSelected(true);
        }
        if (attributes.getBit2()) {
            cb24h.setSelected(true);
            sCicliAllarme.setEnabled(false);
        } else {
            sCicliAllarme.setEnabled(true);
        }
        if (attributes.getBit3()) {
            cbTest.setSelected(true);
        }
        // Repeats the pulse scaling now that the mode is known. For type 3, inertial mode shows
        // the raw value unscaled from 0 to 254 in steps of 1 (a raw 150 shows 150), while the
        // other modes use ×128 as above.
        if ((!localLares.getVersion().equals("1.3.x")) && (!localLares.getVersion().equals("1.4.x")) && (!localLares.getVersion().equals("1.5.x")) && (!localLares.getVersion().equals("1.6.x"))) {
            sNumImpulsi.setValue(4);
            sFinestra.setValue(180);
            ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(0);
            sImpulso.setValue((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_DURATA_PLUS).getValue()) & 0xFFFF) * 10);
        } else {
            if (cbZoneType.getSelectedIndex() == 3) {
                sNumImpulsi.setValue(4);
                sFinestra.setValue(180);
                if (cbMode.getSelectedIndex() == 2) {
                    ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(0);
                    ((SpinnerNumberModel) sImpulso.getModel()).setMaximum(254);
                    ((SpinnerNumberModel) sImpulso.getModel()).setStepSize(1);
                    sImpulso.setValue(((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_DURATA_PLUS).getValue()) & 0xFFFF);
                } else {
                    ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(0);
                    ((SpinnerNumberModel) sImpulso.getModel()).setMaximum(0x7F00);
                    ((SpinnerNumberModel) sImpulso.getModel()).setStepSize(0x80);
                    sImpulso.setValue((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_DURATA_PLUS).getValue()) & 0xFFFF) * 128);
                }
                sImpulso.setEnabled(true);
            } else {
                sNumImpulsi.setValue(4);
                sFinestra.setValue(180);
                ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(0);
                sImpulso.setValue((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_DURATA_PLUS).getValue()) & 0xFFFF) * 10);
            }
        }
        // Loads the window again with the same ×5 scaling, still with the one-less storage for
        // wireless zones.
        if ((!localLares.getVersion().equals("1.3.x")) && (!localLares.getVersion().equals("1.4.x")) && (!localLares.getVersion().equals("1.5.x")) && (!localLares.getVersion().equals("1.6.x"))) {
            sFinestra.setValue((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_DURATA_WIN).getValue()) & 0xFF) * 5);
        } else {
            switch ((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_TIPO_ZONA).getValue()) {
                case 1:
                    sFinestra.setValue(((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_DURATA_WIN).getValue()) & 0xFF) + 1) * 5);
                    break;
                default:
                    sFinestra.setValue((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_DURATA_WIN).getValue()) & 0xFF) * 5);
                    break;
            }
        }

        sCicliAllarme.setValue(((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_CICLI).getValue()) & 0xFF);

        sInattivita.setValue((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_IDLE_TIM).getValue()) & 0xFF) * 10);

        // Reloads pulse count and window enabling as in manageAuxiWls; activateVelumOptions near
        // the end of this method sets the window spinner's enabled state again.
        sNumImpulsi.setValue(((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_STD_LEN).getValue()) & 0xFF);
        if (((int) (Integer) sNumImpulsi.getValue()) == 0) {
            sNumImpulsi.setValue(1);
        }
        sFinestra.setEnabled((((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_STD_LEN).getValue()) & 0xFF) > 1);

        // Rebuilds the partition list from the mask in partition order, as in manageAuxiWls.
        Bit32SubSection mask = (Bit32SubSection) zone.getSubSection(Lares.SUB_ZONES_MASCHERA_PARTIZIONI);
        final ArrayList<PartitionSection> parts = new ArrayList<PartitionSection>();
        for (int i = 0; i < localLares.SEC_PARTITIONS_LEN; i++) {
            if (mask.isBitSet(i)) {
                parts.add((PartitionSection) localLares.getPartitions().getSectionAtIndex(i));
            }
        }
        listPartitions.setModel(new javax.swing.AbstractListModel() {

            PartitionSection[] data = parts.toArray(new PartitionSection[]{});

            public int getSize() {
                return data.length;
            }

            public Object getElementAt(int i) {
                return data[i];
            }
        });

        int bit = ((Integer) zone.getSubSection(Lares.SUB_ZONES_EXIT_LEVEL).getValue());
        if (bit == 0) {
            cbUscita.setSelected(true);
            cbUltimaUscita.setEnabled(true);
            cbUltimaUscita.setSelected(false);
        } else if (bit == 1) {
            cbUscita.setSelected(true);
            cbUltimaUscita.setEnabled(true);
            cbUltimaUscita.setSelected(true);
        } else {
            cbUscita.setSelected(false);
            cbUltimaUscita.setEnabled(false);
            cbUltimaUscita.setSelected(false);
        }
        int entry = (((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_PREALARM_LEVEL).getValue()) & 0xFF);
        if (entry >= 0 && entry < 6) {
            cbIngresso.setSelected(true);
            sEntryLevel.setValue(entry);
            cbEntryLevel.setSelectedIndex(entry);
            cbEntryLevel.setEnabled(true);
            sEntryLevel.setEnabled(true);
        } else {
            cbIngresso.setSelected(false);
            sEntryLevel.setValue(0);
            cbEntryLevel.setSelectedIndex(0);
            cbEntryLevel.setEnabled(false);
            sEntryLevel.setEnabled(false);
        }
        // Uses the non-wireless peripheral lookup for the terminal label.
        lblTerminal.setText(LaresHelper.matchZoneOnPeripheral(localLares, ZoneIndex) + " [" + LaresHelper.getTerminal(localLares, false, ZoneIndex) + "]");
        // Reconciles bypass and unbypass in case both are ticked before the listeners return.
        setButtonStates();

        //Ascoltatori
        cbMode.addItemListener(this);
        // Listeners go back on only after loading, so everything from here on runs with live
        // handlers. Selection changes made by adjustZoneComponents therefore reach
        // itemStateChanged, which ignores deselection events such as setSelectedIndex(−1).
        cbBalance.addItemListener(this);
        eLabel.getDocument().addDocumentListener(this);
        cbChime.addActionListener(this);
        cb24h.addActionListener(this);
        cbTest.addActionListener(this);
        sImpulso.addChangeListener(this);
        sInattivita.addChangeListener(this);
        sCicliAllarme.addChangeListener(this);
        sFinestra.addChangeListener(this);
        sNumImpulsi.addChangeListener(this);
        cbUnbypass.addActionListener(this);
        cbBypass.addActionListener(this);
        cbAutoUnbypass.addActionListener(this);
        cbAutobypass.addActionListener(this);
        cbIngresso.addActionListener(this);
        cbUscita.addActionListener(this);
        cbUltimaUscita.addActionListener(this);
        sEntryLevel.addChangeListener(this);
        cbEntryLevel.addActionListener(this);
        cbArm.addItemListener(this);
        cbArm2.addItemListener(this);
        cbZoneType.addItemListener(this);
        cb6m.addChangeListener(this);
        cb12m.addChangeListener(this);
        cbWake.addChangeListener(this);
        // adjustZoneComponents runs after the listeners are back, so when it forces a balance for
        // an auxiliary-on-poly zone, the polarity is written to the model.
        adjustZoneComponents();
        sCicliAllarme.setEnabled(!cb24h.isSelected());

        // All Velum controls start disabled; activateVelumOptions then enables them only for a
        // wireless zone whose peripheral serial lies in the accepted range.
        cbTear.setEnabled(false);
        cbReducedRange.setEnabled(false);
        cbHighSensitivity.setEnabled(false);
        cbMicrowave.setEnabled(false);
        cbAntimasking.setEnabled(false);
        sInibition.setEnabled(false);
        cbFastAntimaskAnalysis.setEnabled(false);
        activateVelumOptions(cbZoneType.getSelectedIndex() == 1);

        // Velum settings share bytes with other fields. In DURATA_WIN, 0x80 is tear, 0x40 is fast
        // antimask analysis, and the low six bits give the inhibition as (x+1)×5, so 0xC5 shows
        // tear and fast analysis on with 30 s. In IDLE_TIM, bit 1 is reduced range and bit 0 is
        // high sensitivity. In STD_LEN, bit 1 is microwave and bit 0 is antimasking.
        int unumFinestra = (Integer) zone.getSubSection(Lares.SUB_ZONES_DURATA_WIN).getValue();
        int unumGuadagno = (Integer) zone.getSubSection(Lares.SUB_ZONES_IDLE_TIM).getValue();
        int unumNumImpulsi = (Integer) zone.getSubSection(Lares.SUB_ZONES_STD_LEN).getValue();
        sInibition.setValue(((unumFinestra & 0x3F) + 1) * 5);
        cbFastAntimaskAnalysis.setSelected((unumFinestra & 0x40) == 0x40);
        cbTear.setSelected((unumFinestra & 0x80) == 0x80);
        cbReducedRange.setSelected((unumGuadagno & 0x02) == 0x02);
        cbHighSensitivity.setSelected((unumGuadagno & 0x01) == 0x01);
        cbMicrowave.setSelected((unumNumImpulsi & 0x02) == 0x02);
        cbAntimasking.setSelected((unumNumImpulsi & 0x01) == 0x01);
        // Fast antimask analysis stays available only for a wireless zone whose antimasking box is
        // both enabled and ticked; otherwise it is unticked so no stale bit is shown.
        cbFastAntimaskAnalysis.setEnabled(cbZoneType.getSelectedIndex() == 1 && cbAntimasking.isEnabled() && cbAntimasking.isSelected());
        if (!cbFastAntimaskAnalysis.isEnabled()) {
            cbFastAntimaskAnalysis.setSelected(false);
        }
        // The Velum listeners are attached last, after their values are set, so loading them
        // writes nothing.
        cbTear.addChangeListener(this);
        cbReducedRange.addChangeListener(this);
        cbHighSensitivity.addChangeListener(this);
        cbMicrowave.addChangeListener(this);
        cbAntimasking.addChangeListener(this);
        sInibition.addChangeListener(this);
        cbFastAntimaskAnalysis.addChangeListener(this);
    }

    /**
     * Recomputes enabled states from the current mode, type and check boxes. It runs after loading
     * and after every mode change. It first enables the three option panels and disables the arm
     * requests, and command mode (1) then reverses that. The type switch decides the balance,
     * supervision and timing controls.
     */
    private void adjustZoneComponents() {
        CommonLib.setComponentState(jPanel1, true);
        CommonLib.setComponentState(jPanel2, true);
        CommonLib.setComponentState(jPanel3, true);
        lblArm1.setEnabled(false);
        lblArm2.setEnabled(false);
        cbArm.setEnabled(false);
        cbArm2.setEnabled(false);
        sEntryLevel.setEnabled(cbIngresso.isSelected());
        cbEntryLevel.setEnabled(cbIngresso.isSelected());
        // Analog mode (4) disables chime, 24h, the entry/exit panel and the timing panel.
        cbChime.setEnabled((cbMode.getSelectedIndex() != 4));
        cb24h.setEnabled((cbMode.getSelectedIndex() != 4));
        CommonLib.setComponentState(jPanel3, (cbMode.getSelectedIndex() != 4));
        CommonLib.setComponentState(jPanel5, (cbMode.getSelectedIndex() != 4));

        if (cbMode.getSelectedIndex() == 1) {
            CommonLib.setComponentState(jPanel1, false);
            CommonLib.setComponentState(jPanel2, false);
            CommonLib.setComponentState(jPanel3, false);
            lblArm1.setEnabled(true);
            lblArm2.setEnabled(true);
            cbArm.setEnabled(true);
            cbArm2.setEnabled(true);
        } else {
            // Outside command mode, last exit follows exit, and the entry label and spinner follow
            // the entry box.
            cbUltimaUscita.setEnabled(cbUscita.isSelected());
            lblEntry.setEnabled(cbIngresso.isSelected());
            sEntryLevel.setEnabled(cbIngresso.isSelected());
        }
        switch (cbZoneType.getSelectedIndex()) {
            case 0: //cablata
                cbMode.setEnabled(true);
                cbBalance.setEnabled(true);
                cb12m.setEnabled(false);
                cb6m.setEnabled(false);
                cbWake.setEnabled(false);
                sImpulso.setEnabled(true);
                sInattivita.setEnabled(true);

                // Wired zones get a window model of 5 to 600 in steps of 5 and a pulse model of 1
                // to 7. The current value is copied across the model swap, and any exception while
                // restoring is ignored, which leaves the new model's starting value (30 or 1).
                Object backup = sFinestra.getValue();
                sFinestra.setModel(new javax.swing.SpinnerNumberModel(30, 5, 600, 5));
                try {
                    sFinestra.setValue(backup);
                } catch (Exception e) {
                }
                backup = sNumImpulsi.getValue();
                sNumImpulsi.setModel(new javax.swing.SpinnerNumberModel(1, 1, 7, 1));
                try {
                    sNumImpulsi.setValue(backup);
                } catch (Exception e) {
                }


                // A wired analog zone keeps only the pulse label and spinner enabled inside the
                // timing panel.
                if (cbMode.getSelectedIndex() == 4) {
                    CommonLib.setComponentState(jPanel5, false);
                    lblPulse.setEnabled(true);
                    sImpulso.setEnabled(true);
                }
                break;
            // Wireless zones: mode and balance are disabled, the balance selection and picture are
            // cleared, and supervision and wake are enabled. The window model widens to 60×128 =
            // 7680 and the pulse model narrows to 1 to 4.
            case 1: //wls
                cbMode.setEnabled(false);
                cbBalance.setSelectedIndex(-1);
                ((PaintPanelCentered) pnlScheme).setImage(null);
                cbBalance.setEnabled(false);
                cb12m.setEnabled(true);
                cb6m.setEnabled(true);
                cbWake.setEnabled(true);
                sImpulso.setEnabled(false);
                sInattivita.setEnabled(false);

                backup = sFinestra.getValue();
                sFinestra.setModel(new javax.swing.SpinnerNumberModel(30, 5, 60 * 128, 5));
                try {
                    sFinestra.setValue(backup);
                } catch (Exception e) {
                }
                backup = sNumImpulsi.getValue();
                sNumImpulsi.setModel(new javax.swing.SpinnerNumberModel(1, 1, 4, 1));
                try {
                    sNumImpulsi.setValue(backup);
                } catch (Exception e) {
                }

                sFinestra.setEnabled(true);
                sNumImpulsi.setEnabled(true);
                break;
            // Magnetic contact on poly: a disabled mode combo is reset to standard and re-enabled,
            // and balance and every timing spinner are disabled.
            case 2: //contatto poli
                if (!cbMode.isEnabled()) {
                    cbMode.setSelectedIndex(0);
                    cbMode.setEnabled(true);
                }

                cbBalance.setSelectedIndex(-1);
                ((PaintPanelCentered) pnlScheme).setImage(null);
                cbBalance.setEnabled(false);
                cb12m.setEnabled(false);
                cb6m.setEnabled(false);
                cbWake.setEnabled(false);
                sImpulso.setEnabled(false);
                sInattivita.setEnabled(false);
                sFinestra.setEnabled(false);
                sNumImpulsi.setEnabled(false);
                break;
            // Auxiliary terminal on poly: the pulse spinner is enabled only in inertial or
            // roller-blind mode. Inertial mode, or roller-blind with balanced selected, forces
            // normally closed (index 1) and writes it through checkPoliAuxZoneBalance, which
            // refuses balanced for those modes.
            case 3: //morsetto poli
                cbMode.setEnabled(true);
                cbBalance.setEnabled(true);
                cb12m.setEnabled(false);
                cb6m.setEnabled(false);
                cbWake.setEnabled(false);
                if (cbMode.getSelectedIndex() != 2 && cbMode.getSelectedIndex() != 3) {
                    sImpulso.setEnabled(false);
                } else {
                    sImpulso.setEnabled(true);
                }
                sInattivita.setEnabled(false);
                sFinestra.setEnabled(true);
                sNumImpulsi.setEnabled(true);
                if (cbMode.getSelectedIndex() == 2 || (cbMode.getSelectedIndex() == 3 && cbBalance.getSelectedIndex() == 2)) {
                    cbBalance.setSelectedIndex(1);
                    checkPoliAuxZoneBalance(localLares.getZones().getSectionAtIndex(ZoneIndex));
                }
                break;
            // Type 4 forces 24h on, both in the box and in attribute bit 2 of the model. It
            // disables bypass automation, entry/exit, test, chime and timing, then swaps in the
            // wireless-range spinner models; window and pulses are enabled again after the swap.
            case 4:
                cbMode.setEnabled(false);
                cbBalance.setSelectedIndex(-1);
                ((PaintPanelCentered) pnlScheme).setImage(null);
                cbBalance.setEnabled(false);
                cb12m.setEnabled(false);
                cb6m.setEnabled(false);
                cb12m.setSelected(false);
                cb6m.setSelected(false);
                cbWake.setEnabled(false);
                cb24h.setSelected(true);
                Bit8SubSection attr = (Bit8SubSection) localLares.getZones().getSectionAtIndex(ZoneIndex).getSubSection(Lares.SUB_ZONES_ATTRIBUTI_ZONA);
                attr.setBit2(true);
                cb24h.setEnabled(false);
                cbAutobypass.setEnabled(false);
                cbAutoUnbypass.setEnabled(false);
                CommonLib.setComponentState(jPanel3, false);
                cbTest.setEnabled(false);
                cbChime.setEnabled(false);
                sImpulso.setEnabled(false);
                sInattivita.setEnabled(false);
                sFinestra.setEnabled(false);
                sNumImpulsi.setEnabled(false);

                backup = sFinestra.getValue();
                sFinestra.setModel(new javax.swing.SpinnerNumberModel(30, 5, 60 * 128, 5));
                try {
                    sFinestra.setValue(backup);
                } catch (Exception e) {
                }
                backup = sNumImpulsi.getValue();
                sNumImpulsi.setModel(new javax.swing.SpinnerNumberModel(1, 1, 4, 1));
                try {
                    sNumImpulsi.setValue(backup);
                } catch (Exception e) {
                }

                sFinestra.setEnabled(true);
                sNumImpulsi.setEnabled(true);
                break;
        }
        Runnable r = new Runnable() {

            public void run() {
            }
        };

        if (java.awt.EventQueue.isDispatchThread()) {
            SwingUtilities.invokeLater(r);
        } else {
            r.run();
        }
    }

    public String getZoneLabel() {
        // Returns the description field's text, which equals the stored description because
        // changedUpdate writes it on every edit.
        return eLabel.getText();
    }

    /**
     * Only THR_MIN decides the wireless or poly balance: 0 gives normally closed, 254 normally
     * open and 255 balanced, and any other value gives the dummy balance, which the loader shows
     * as no selection. switchZoneType writes 254 for type 5, so such zones load as normally open.
     */
    private ZoneBalance checkWlsZoneMode(GeneralSection zone) {
        int thr_min = ((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_THR_MIN).getValue());
        switch (thr_min) {
            case 0:
                return Lares.ZB_WLS_POLY_NC;
            case 254:
                return Lares.ZB_WLS_POLY_NA;
            case 255:
                return Lares.ZB_WLS_POLY_SB;
            default:
                return Lares.ZB_WlsDummy;
        }
    }

    /**
     * Wired zones, and every zone on versions outside 1.3.x to 1.6.x, are matched on four
     * thresholds and five balance bytes against the built-in balances in a fixed order, then the
     * loaded custom balances. The first equal one is returned, so a custom balance identical to a
     * built-in reports as the built-in. With no match the result is ZB_Custom; other zones go to
     * checkWlsZoneMode.
     */
    private ZoneBalance checkZoneMode(GeneralSection zone) {
        if (((!localLares.getVersion().equals("1.3.x")) && (!localLares.getVersion().equals("1.4.x")) && (!localLares.getVersion().equals("1.5.x")) && (!localLares.getVersion().equals("1.6.x")))||(((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_TIPO_ZONA).getValue())==0)) {
            int thr_low = ((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_THR_LOW).getValue());
            int thr_min = ((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_THR_MIN).getValue());
            int thr_med = ((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_THR_MED).getValue());
            int thr_max = ((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_THR_MAX).getValue());
            int bil1 = Integer.valueOf(((ByteArraySubSection) zone.getSubSection(Lares.SUB_ZONES_BILANCIAMENTO)).getByte0());
            int bil2 = Integer.valueOf(((ByteArraySubSection) zone.getSubSection(Lares.SUB_ZONES_BILANCIAMENTO)).getByte1());
            int bil3 = Integer.valueOf(((ByteArraySubSection) zone.getSubSection(Lares.SUB_ZONES_BILANCIAMENTO)).getByte2());
            int bil4 = Integer.valueOf(((ByteArraySubSection) zone.getSubSection(Lares.SUB_ZONES_BILANCIAMENTO)).getByte3());
            int bil5 = Integer.valueOf(((ByteArraySubSection) zone.getSubSection(Lares.SUB_ZONES_BILANCIAMENTO)).getByte4());
            ZoneBalance check = new ZoneBalance(thr_min, thr_low, thr_med, thr_max, bil1, bil2, bil3, bil4, bil5);
            if (check.equals(Lares.ZB_ZONE_NA)) {
                return Lares.ZB_ZONE_NA;
            }
            if (check.equals(Lares.ZB_ZONE_NC)) {
                return Lares.ZB_ZONE_NC;
            }
            if (check.equals(Lares.ZB_ZONE_SB)) {
                return Lares.ZB_ZONE_SB;
            }
            if (check.equals(Lares.ZB_ZONE_2B)) {
                return Lares.ZB_ZONE_2B;
            }
            if (check.equals(Lares.ZB_ZONE_3B)) {
                return Lares.ZB_ZONE_3B;
            }
            if (check.equals(Lares.ZB_ZONE_2B_SER)) {
                return Lares.ZB_ZONE_2B_SER;
            }
            if (check.equals(Lares.ZB_ZONE_TAMPER)) {
                return Lares.ZB_ZONE_TAMPER;
            }
            if (check.equals(Lares.ZB_ZONE_FAULT)) {
                return Lares.ZB_ZONE_FAULT;
            }
            // Custom balances are tried in the loader's list order, and the first equal one wins.
            for (ZoneBalance zb : ZoneBalanceLoader.customBalances) { // check custom balances
                if (check.equals(zb)) {
                    return zb;
                }
            }
            return Lares.ZB_Custom;
        } else {
            return checkWlsZoneMode(zone);
        }
    }

    
/** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Designer-generated widgets. Several models set below are placeholders that the
        // constructor, the loaders or switchZoneType replace, and pnlScheme is built as a
        // PaintPanelCentered so that later code can cast it and call setImage.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        eLabel = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        cbMode = new javax.swing.JComboBox();
        jLabel3 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        sEntryLevel = new javax.swing.JSpinner();
        lblEntry = new javax.swing.JLabel();
        cbUltimaUscita = new javax.swing.JCheckBox();
        cbUscita = new javax.swing.JCheckBox();
        cbIngresso = new javax.swing.JCheckBox();
        cbEntryLevel = new javax.swing.JComboBox();
        jPanel4 = new javax.swing.JPanel();
        lblTerminal = new javax.swing.JLabel();
        cbZoneType = new javax.swing.JComboBox();
        jPanel6 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        listPartitions = new javax.swing.JList();
        jLabel2 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jPanel7 = new javax.swing.JPanel();
        cbArm = new javax.swing.JComboBox();
        jPanel2 = new javax.swing.JPanel();
        cbChime = new javax.swing.JCheckBox();
        cb24h = new javax.swing.JCheckBox();
        cbTest = new javax.swing.JCheckBox();
        cbWake = new javax.swing.JCheckBox();
        cb12m = new javax.swing.JRadioButton();
        cb6m = new javax.swing.JRadioButton();
        cbTear = new javax.swing.JCheckBox();
        cbReducedRange = new javax.swing.JCheckBox();
        cbHighSensitivity = new javax.swing.JCheckBox();
        cbMicrowave = new javax.swing.JCheckBox();
        cbAntimasking = new javax.swing.JCheckBox();
        cbFastAntimaskAnalysis = new javax.swing.JCheckBox();
        cbArm2 = new javax.swing.JComboBox();
        lblArm2 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        cbUnbypass = new javax.swing.JCheckBox();
        cbBypass = new javax.swing.JCheckBox();
        cbAutobypass = new javax.swing.JCheckBox();
        cbAutoUnbypass = new javax.swing.JCheckBox();
        lblArm1 = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        cbBalance = new javax.swing.JComboBox();
        jPanel5 = new javax.swing.JPanel();
        sCicliAllarme = new javax.swing.JSpinner();
        lblCycles = new javax.swing.JLabel();
        sFinestra = new javax.swing.JSpinner();
        lblPulse = new javax.swing.JLabel();
        sNumImpulsi = new javax.swing.JSpinner();
        jLabel12 = new javax.swing.JLabel();
        sInattivita = new javax.swing.JSpinner();
        lblmsec = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        sImpulso = new javax.swing.JSpinner();
        lblMin = new javax.swing.JLabel();
        lblSec = new javax.swing.JLabel();
        lblInactivity = new javax.swing.JLabel();
        lblInibition = new javax.swing.JLabel();
        sInibition = new javax.swing.JSpinner();
        lblSec1 = new javax.swing.JLabel();
        pnlScheme = new org.pelvabex.ksenia.lares.PaintPanelCentered();
        jLabel4 = new javax.swing.JLabel();
        btnSaveBalance = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        listView1 = new org.openide.explorer.view.ListView();

        // The designer's red title border is replaced in the constructor by one carrying the zone
        // name.
        setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(204, 0, 0))); // NOI18N
        // A minimum of 814×760 keeps every option panel and the scheme area visible.
        setMinimumSize(new java.awt.Dimension(814, 760));

        eLabel.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.eLabel.text")); // NOI18N

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel1.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.jLabel1.text")); // NOI18N

        // Placeholder mode entries; their positions match the indexes the mode handler uses (0
        // standard, 1 command, 2 inertial, 3 roller blind, 4 analog).
        cbMode.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Standard", "Comando", "Inerziale", "Tapparella", "Analogica" }));

        jLabel3.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.jLabel3.text")); // NOI18N

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.jPanel3.border.title"))); // NOI18N

        // The spinner's 0 to 5 range is the range of entry levels that the loader treats as entry
        // enabled.
        sEntryLevel.setModel(new javax.swing.SpinnerNumberModel(0, 0, 5, 1));

        lblEntry.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblEntry.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.lblEntry.text")); // NOI18N

        cbUltimaUscita.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbUltimaUscita.text")); // NOI18N

        cbUscita.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbUscita.text")); // NOI18N

        cbIngresso.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbIngresso.text")); // NOI18N

        // Six-entry placeholder, replaced in the constructor by the 128-entry follower list.
        cbEntryLevel.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Delayed", "Follower 1", "Follower 2", "Follower 3", "Follower 4", "Follower 5" }));

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(lblEntry, javax.swing.GroupLayout.PREFERRED_SIZE, 112, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sEntryLevel, javax.swing.GroupLayout.DEFAULT_SIZE, 63, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbEntryLevel, 0, 42, Short.MAX_VALUE))
                    .addComponent(cbIngresso, javax.swing.GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cbUltimaUscita, javax.swing.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                    .addComponent(cbUscita, javax.swing.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(cbIngresso)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(lblEntry)
                            .addComponent(sEntryLevel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(cbUscita)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(cbUltimaUscita)
                            .addComponent(cbEntryLevel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.jPanel4.border.title"))); // NOI18N

        lblTerminal.setFont(lblTerminal.getFont().deriveFont(lblTerminal.getFont().getStyle() | java.awt.Font.BOLD, lblTerminal.getFont().getSize()+1));
        lblTerminal.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.lblTerminal.text")); // NOI18N

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTerminal, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lblTerminal)
        );

        cbZoneType.setFont(cbZoneType.getFont().deriveFont(cbZoneType.getFont().getStyle() | java.awt.Font.BOLD, cbZoneType.getFont().getSize()+2));
        // Five-entry placeholder; the constructor replaces it with a four-entry list matching
        // TIPO_ZONA values 0 to 3.
        cbZoneType.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Cablata", "unum wireless", "Contatto magnetico su poli", "Morsetto ausiliario su poli", "auxi wireless" }));

        jButton1.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.jButton1.text")); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        listPartitions.setFont(listPartitions.getFont().deriveFont(listPartitions.getFont().getSize()+1f));
        // Placeholder partitions, replaced by the loader with the partitions set in the zone's
        // mask.
        listPartitions.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Partition 1", "Partition 2", "Partition 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jScrollPane1.setViewportView(listPartitions);

        jLabel2.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.jLabel2.text")); // NOI18N

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jButton1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jScrollPane1)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel5.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.jLabel5.text_1")); // NOI18N

        cbArm.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.jPanel2.border.title"))); // NOI18N

        cbChime.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbChime.text")); // NOI18N

        cb24h.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cb24h.text")); // NOI18N

        cbTest.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbTest.text")); // NOI18N

        cbWake.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbWake.text")); // NOI18N

        // buttonGroup2 makes the 12 m and 6 m supervision buttons mutually exclusive; the designer
        // ticks 12 m, and the constructor clears both.
        buttonGroup2.add(cb12m);
        cb12m.setSelected(true);
        cb12m.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cb12m.text")); // NOI18N

        buttonGroup2.add(cb6m);
        cb6m.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cb6m.text")); // NOI18N

        cbTear.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbTear.text")); // NOI18N
        cbTear.setToolTipText("");

        cbReducedRange.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbReducedRange.text")); // NOI18N

        cbHighSensitivity.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbHighSensitivity.text")); // NOI18N

        cbMicrowave.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbMicrowave.text")); // NOI18N
        cbMicrowave.setToolTipText("");

        cbAntimasking.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbAntimasking.text")); // NOI18N

        cbFastAntimaskAnalysis.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbFastAntimaskAnalysis.text")); // NOI18N

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(cbChime, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cb24h, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbTest, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbWake, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cb12m, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cb6m, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbTear, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbReducedRange, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbHighSensitivity, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbMicrowave, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbAntimasking, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(cbFastAntimaskAnalysis)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(cbChime, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cb24h, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbTest, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbWake, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cb12m, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cb6m, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbTear, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbReducedRange, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbHighSensitivity, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbMicrowave, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbAntimasking, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cbFastAntimaskAnalysis))
        );

        cbArm2.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        lblArm2.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.lblArm2.text")); // NOI18N

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.jPanel1.border.title"))); // NOI18N

        cbUnbypass.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbUnbypass.text")); // NOI18N

        cbBypass.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbBypass.text")); // NOI18N

        cbAutobypass.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbAutobypass.text")); // NOI18N

        cbAutoUnbypass.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.cbAutoUnbypass.text")); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(cbUnbypass, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbBypass, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbAutobypass, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbAutoUnbypass, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(cbUnbypass, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbBypass, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbAutobypass, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbAutoUnbypass, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        lblArm1.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.lblArm1.text")); // NOI18N

        javax.swing.GroupLayout jPanel7Layout = new javax.swing.GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(cbArm2, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(lblArm2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbArm, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(lblArm1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addComponent(lblArm1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbArm2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblArm2, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbArm, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        jPanel8.setPreferredSize(new java.awt.Dimension(206, 400));

        // Placeholder balance entries, replaced by buildBalanceCB with lists whose order matches
        // the balance index constants.
        cbBalance.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Normalmente aperta", "Normalmente chiusa", "Bilanciata (10K)", "Doppio bilanciamento (2 x 10K)", "Triplo bilanciamento (3 x 10K)", "Bilanciata sabotaggio (10K)", "Personalizzato" }));

        lblCycles.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblCycles.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.lblCycles.text")); // NOI18N

        // Starting window model; adjustZoneComponents and switchZoneType swap in ranges suited to
        // the zone type.
        sFinestra.setModel(new javax.swing.SpinnerNumberModel(5, 0, 600, 5));

        lblPulse.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblPulse.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.lblPulse.text")); // NOI18N

        // Pulse count 1 to 7 for wired zones; the wireless and type-4 setups narrow it to 1 to 4.
        sNumImpulsi.setModel(new javax.swing.SpinnerNumberModel(1, 1, 7, 1));

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel12.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.jLabel12.text")); // NOI18N

        // 0 to 2550 in steps of 10 is 255×10, the largest value of a byte scaled by the loader's
        // ×10; the constructor replaces this model.
        sInattivita.setModel(new javax.swing.SpinnerNumberModel(0, 0, 2550, 10));

        lblmsec.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.lblmsec.text")); // NOI18N

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel6.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.jLabel6.text")); // NOI18N

        // Step 10 matches the ×10 scaling of DURATA_PLUS, and the maximum 655000 is 65500×10,
        // which fits the low 16 bits the loader reads.
        sImpulso.setModel(new javax.swing.SpinnerNumberModel(300, 10, 655000, 10));

        lblMin.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.lblMin.text")); // NOI18N

        lblSec.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.lblSec.text")); // NOI18N

        lblInactivity.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblInactivity.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.lblInactivity.text")); // NOI18N

        lblInibition.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblInibition.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.lblInibition.text")); // NOI18N

        // 5 to 320 in steps of 5 equals (0 to 63 + 1)×5, the range of the six-bit inhibition field
        // in DURATA_WIN.
        sInibition.setModel(new javax.swing.SpinnerNumberModel(5, 5, 320, 5));

        lblSec1.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.lblSec.text")); // NOI18N

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblInibition, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel12, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblInactivity, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblPulse, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblCycles, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(sInibition)
                    .addComponent(sInattivita, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(sCicliAllarme, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(sFinestra, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(sImpulso, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(sNumImpulsi, javax.swing.GroupLayout.Alignment.LEADING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblMin, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblmsec, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblSec, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblSec1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(sNumImpulsi, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(sImpulso, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPulse)
                    .addComponent(lblmsec))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(sFinestra, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(lblSec))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(sCicliAllarme, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblCycles))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(sInattivita, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblInactivity)
                    .addComponent(lblMin))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(sInibition, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblInibition)
                    .addComponent(lblSec1))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout pnlSchemeLayout = new javax.swing.GroupLayout(pnlScheme);
        pnlScheme.setLayout(pnlSchemeLayout);
        pnlSchemeLayout.setHorizontalGroup(
            pnlSchemeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        pnlSchemeLayout.setVerticalGroup(
            pnlSchemeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 362, Short.MAX_VALUE)
        );

        jLabel4.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.jLabel4.text")); // NOI18N

        btnSaveBalance.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.btnSaveBalance.text")); // NOI18N
        btnSaveBalance.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveBalanceActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel8Layout = new javax.swing.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(pnlScheme, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel8Layout.createSequentialGroup()
                .addComponent(cbBalance, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnSaveBalance, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cbBalance, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSaveBalance, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlScheme, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        jLabel7.setText(org.openide.util.NbBundle.getMessage(LaresZonePanel.class, "LaresZonePanel.jLabel7.text_1")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(listView1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(cbMode, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(eLabel)
                            .addComponent(jLabel5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jPanel7, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jPanel8, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(cbZoneType, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(jPanel4, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel7))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(cbZoneType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jLabel3)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(cbMode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jLabel1)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(eLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jPanel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addComponent(jPanel7, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jPanel8, javax.swing.GroupLayout.PREFERRED_SIZE, 586, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(listView1, javax.swing.GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Opens the partition selector on the zone's current mask so that the dialog starts with
        // the zone's partitions ticked.
        PartitionsSelectorPanel thePanel = new PartitionsSelectorPanel(localLares);
        DialogDescriptor dd;
        Bit32SubSection mask = (Bit32SubSection) localLares.getZones().getSectionAtIndex(ZoneIndex).getSubSection(Lares.SUB_ZONES_MASCHERA_PARTIZIONI);
        thePanel.setSelectedPartitions(mask);
        dd = new DialogDescriptor(thePanel, NbBundle.getMessage(LaresZonePanel.class, "DLG_Select_Partitions"));
        // Only OK changes anything; cancelling leaves both the mask and the list as they were.
        if (DialogDisplayer.getDefault().notify(dd) == DialogDescriptor.OK_OPTION) {
            // The mask is cleared and rebuilt from the chosen sections' indexes, so choosing the
            // partitions with indexes 0 and 4 sets exactly bits 0 and 4.
            mask.setValue(0);
            Object[] newMask = thePanel.getSelectedItems();
            for (Object o : newMask) {
                assert o instanceof PartitionSection;
                mask.setBit(((PartitionSection) o).getIndex());
            }
            // The list shows the chosen items in the order the dialog returns them, not sorted by
            // partition index.
            listPartitions.setModel(new javax.swing.AbstractListModel() {

                Object[] parts = newMask;

                public int getSize() {
                    return parts.length;
                }

                public Object getElementAt(int i) {
                    return parts[i];
                }
            });
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    private void btnSaveBalanceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSaveBalanceActionPerformed
        // A fresh panel and descriptor per click. The dialog is modal with OK and Cancel, and this
        // panel is its button listener, so the choice arrives in actionPerformed with the option
        // as the event source. notifyLater shows the dialog after this handler returns.
        customBalancePanel = new CustomBalancePanel();
        customBalanceDD = new DialogDescriptor(customBalancePanel, "custom", true, DialogDescriptor.OK_CANCEL_OPTION, "", this);
        customBalanceDD.createNotificationLineSupport();
        customBalancePanel.setDescriptor(customBalanceDD);
        DialogDisplayer.getDefault().notifyLater(customBalanceDD);
    }//GEN-LAST:event_btnSaveBalanceActionPerformed

    private void checkPoliAuxZoneBalance(GeneralSection Zone) {
        // Reads the index in the three-entry non-wired balance list and hands the matching
        // auxiliary-on-poly polarity to Lares.setZonePolarity, along with its picture. Balanced is
        // refused in inertial and roller-blind modes and the selection moves to normally open
        // instead, which fires the balance handler again and writes normally open.
        switch (cbBalance.getSelectedIndex()) {
            case 0: //NA
                pnlScheme.removeAll();
                Lares.setZonePolarity(Zone, Lares.ZONE_POLARITY.ZONE_WLS_AUX_POLI_NA);
                ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_na.png"));
                break;
            case 1: //NC
                pnlScheme.removeAll();
                Lares.setZonePolarity(Zone, Lares.ZONE_POLARITY.ZONE_WLS_AUX_POLI_NC);
                ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_nc.png"));
                break;
            case 2: //BIL
                if (cbMode.getSelectedIndex() != 2 && cbMode.getSelectedIndex() != 3) {
                    pnlScheme.removeAll();
                    Lares.setZonePolarity(Zone, Lares.ZONE_POLARITY.ZONE_WLS_AUX_POLI_BIL);
                    ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_bil.png"));
                } else {
                    cbBalance.setSelectedIndex(0);
                }
                break;            
        }
    }

//Ascoltatori
    public void itemStateChanged(ItemEvent e) {
        // Only SELECTED events are handled, so a combo change that fires both deselect and select
        // runs its handler once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            GeneralSection Zone = localLares.getZones().getSectionAtIndex(ZoneIndex);
            if (e.getSource().equals(cbBalance)) {
                // Wired zones turn the balance index into a fixed polarity and picture through the
                // index constants. Custom entries open the CustomZonePanel, which edits the zone's
                // thresholds in place, and show the save button.
                if (cbZoneType.getSelectedIndex() == 0) {
                    switch (cbBalance.getSelectedIndex()) {
                        case NORMALMENTEAPERTA:
                            pnlScheme.removeAll();
                            btnSaveBalance.setVisible(false);

                            Lares.setZonePolarity(Zone, Lares.ZONE_POLARITY.ZONE_NA);
                            ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_na.png"));
                            break;
                        case NORMALMENTECHIUSA:
                            btnSaveBalance.setVisible(false);
                            pnlScheme.removeAll();
                            Lares.setZonePolarity(Zone, Lares.ZONE_POLARITY.ZONE_NC);
                            ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_nc.png"));
                            break;
                        case BILANCIATA:
                            btnSaveBalance.setVisible(false);
                            pnlScheme.removeAll();
                            Lares.setZonePolarity(Zone, Lares.ZONE_POLARITY.ZONE_BIL);
                            ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_bil.png"));
                            break;
                        case DOPPIO_BILANCIAMENTO:
                            btnSaveBalance.setVisible(false);
                            pnlScheme.removeAll();
                            Lares.setZonePolarity(Zone, Lares.ZONE_POLARITY.ZONE_2BIL);
                            ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_2bil.png"));
                            break;
                        case DOPPIO_BILANCIAMENTO_SERIE:
                            btnSaveBalance.setVisible(false);
                            pnlScheme.removeAll();
                            Lares.setZonePolarity(Zone, Lares.ZONE_POLARITY.ZONE_2BIL_SER);
                            ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_2bil_serie.png"));
                            break;
                        case TRIPLO_BILANCIAMENTO:
                            btnSaveBalance.setVisible(false);
                            pnlScheme.removeAll();
                            Lares.setZonePolarity(Zone, Lares.ZONE_POLARITY.ZONE_3BIL);
                            ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_3bil.png"));
                            break;
                        case BILANCIATA_SABOTAGGIO:
                            btnSaveBalance.setVisible(false);
                            pnlScheme.removeAll();
                            Lares.setZonePolarity(Zone, Lares.ZONE_POLARITY.ZONE_BIL_TAMPER);
                            ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_bil.png"));
                            break;
                        case BILANCIATA_GUASTO:
                            btnSaveBalance.setVisible(false);
                            pnlScheme.removeAll();
                            Lares.setZonePolarity(Zone, Lares.ZONE_POLARITY.ZONE_BIL_FAULT);
                            ((PaintPanelCentered) pnlScheme).setImage(KseniaGraphicProvider.getDefault().loadImage("zone_bil.png"));
                            break;
                        // The generic custom entry writes no polarity; the thresholds are left for
                        // the CustomZonePanel to edit, and the save button lets the result be
                        // stored as a named balance.
                        case PERSONALIZZATO:
                            btnSaveBalance.setVisible(true);
                            ((PaintPanelCentered) pnlScheme).setImage(null);
                            pnlScheme.removeAll();
                            BoxLayout layout = new BoxLayout(pnlScheme, BoxLayout.PAGE_AXIS);
                            pnlScheme.setLayout(layout);
                            CustomZonePanel lzp = new CustomZonePanel(Zone);
                            pnlScheme.add(lzp);
                            lzp.setPreferredSize(pnlScheme.getSize());
                            ((PaintPanelCentered) pnlScheme).setImage(null);
                            lzp.invalidate();
                            lzp.repaint();
                            lzp.setVisible(false);
                            lzp.setVisible(true);
                            pnlScheme.invalidate();
                            pnlScheme.repaint();
                            repaint();
                            getParent().repaint();
                            break;
                        // Indexes above 8 exist only in the ZoneBalance list built for wired
                        // zones, where they are the custom balances loaded from disk. The selected
                        // object is therefore a ZoneBalance, and its thresholds are written before
                        // the editing panel is shown.
                        default:
                            //casi "custom"
                            Lares.setZonePolarity(Zone, (ZoneBalance) cbBalance.getSelectedItem());
                            btnSaveBalance.setVisible(true);
                            ((PaintPanelCentered) pnlScheme).setImage(null);
                            pnlScheme.removeAll();
                            layout = new BoxLayout(pnlScheme, BoxLayout.PAGE_AXIS);
                            pnlScheme.setLayout(layout);
                            lzp = new CustomZonePanel(Zone);
                            pnlScheme.add(lzp);
                            lzp.setPreferredSize(pnlScheme.getSize());
                            ((PaintPanelCentered) pnlScheme).setImage(null);
                            lzp.invalidate();
                            lzp.repaint();
                            lzp.setVisible(false);
                            lzp.setVisible(true);
                            pnlScheme.invalidate();
                            pnlScheme.repaint();
                            repaint();
                            getParent().repaint();
                            break;
                    }
                } else {
                    // Non-wired zones use the three-entry list, and checkPoliAuxZoneBalance writes
                    // the matching auxiliary-on-poly polarity.
                    btnSaveBalance.setVisible(false);
                    checkPoliAuxZoneBalance(Zone);
                }

            }
            if (e.getSource().equals(cbMode)) {
                ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(10);
                // The pulse minimum goes back to 10 before each mode sets its own range. A mode
                // left from analog (previousSelection 4) first resets the balance to its first
                // entry, which runs the balance handler.
                switch (cbMode.getSelectedIndex()) {
                    case 0: // standard
                        if (previousSelection == 4) {
                            cbBalance.setSelectedIndex(0);
                        }
                        previousSelection = 0;
                        Zone.getSubSection(Lares.SUB_ZONES_MODO).setValue(Lares.MOD_FUNZ_STANDARD);
                        ((Bit8SubSection) Zone.getSubSection(Lares.SUB_ZONES_ATTRIBUTI_ZONA)).setBit4(Boolean.FALSE);
                        if (!cbBalance.isEnabled()) {
                            pnlScheme.removeAll();
                            cbBalance.setSelectedIndex(0);
                            cbBalance.setEnabled(true);
                        }
                        // Standard mode writes defaults of 1 pulse, a 30 s window and a 300 pulse
                        // duration, and each of these goes through stateChanged into the model.
                        sNumImpulsi.setValue(1);
                        sFinestra.setValue(30);
                        sImpulso.setValue(300);
                        break;
                    case 1: // comando
                        if (previousSelection == 4) {
                            cbBalance.setSelectedIndex(0);
                        }
                        previousSelection = 1;
                        // Command mode keeps MODO at standard and marks the zone through attribute
                        // bit 4, which is why the loader checks that bit before MODO.
                        Zone.getSubSection(Lares.SUB_ZONES_MODO).setValue(Lares.MOD_FUNZ_STANDARD);
                        ((Bit8SubSection) Zone.getSubSection(Lares.SUB_ZONES_ATTRIBUTI_ZONA)).setBit4(Boolean.TRUE);
                        if (!cbBalance.isEnabled()) {
                            pnlScheme.removeAll();
                            cbBalance.setSelectedIndex(0);
                            cbBalance.setEnabled(true);
                        }
                        break;
                    case 2: // inerziale
                        boolean proceed = true;
                        // When the helper reports that the zone cannot switch to fast mode, the
                        // user is asked. Declining selects previousSelection again, which reruns
                        // this handler for the old mode, including its default values. Accepting
                        // removes the zone's peripheral association and refreshes the terminal
                        // label.
                        if (!LaresHelper.canSwitchToFast(localLares, ZoneIndex)) {
                            final NotifyDescriptor nd = new NotifyDescriptor.Confirmation(NbBundle.getMessage(LaresZonePanel.class, "MSG_SwitchToFast"));
                            proceed = DialogDisplayer.getDefault().notify(nd).equals(NotifyDescriptor.YES_OPTION);
                            if (!proceed) {
                                cbMode.setSelectedIndex(previousSelection);
                            } else {
                                LaresHelper.removeZoneAssociation(localLares, ZoneIndex);
                                lblTerminal.setText(LaresHelper.matchZoneOnPeripheral(localLares, ZoneIndex) + " [" + LaresHelper.getTerminal(localLares, false, ZoneIndex) + "]");
                            }
                        }
                        if (proceed) {
                            if (previousSelection == 4) {
                                cbBalance.setSelectedIndex(0);
                            }
                            previousSelection = 2;
                            Zone.getSubSection(Lares.SUB_ZONES_MODO).setValue(Lares.MOD_FUNZ_SHOCK_DETECTOR);
                            ((Bit8SubSection) Zone.getSubSection(Lares.SUB_ZONES_ATTRIBUTI_ZONA)).setBit4(Boolean.FALSE);
                            if (!cbBalance.isEnabled()) {
                                pnlScheme.removeAll();
                                cbBalance.setSelectedIndex(0);
                                cbBalance.setEnabled(true);
                            }

                            // For listed versions, inertial mode defaults to a pulse of 5×30 =
                            // 150, a 30 s window and 4 pulses. On an auxiliary-on-poly zone the
                            // pulse spinner holds the raw value from 0 to 254.
                            if ((localLares.getVersion().equals("1.3.x")) || (localLares.getVersion().equals("1.4.x")) || (localLares.getVersion().equals("1.5.x")) || (localLares.getVersion().equals("1.6.x"))) {
                                if (cbZoneType.getSelectedIndex() == 3) {
                                    ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(0);
                                    ((SpinnerNumberModel) sImpulso.getModel()).setMaximum(254);
                                    ((SpinnerNumberModel) sImpulso.getModel()).setStepSize(1);
                                    sImpulso.setEnabled(true);
                                }
                                sImpulso.setValue(5 * 30);
                                sFinestra.setValue(30);
                                sNumImpulsi.setValue(4);
                            }
                        }
                        break;
                    case 3: // tapparella
                        proceed = true;
                        if (!LaresHelper.canSwitchToFast(localLares, ZoneIndex)) {
                            final NotifyDescriptor nd = new NotifyDescriptor.Confirmation(NbBundle.getMessage(LaresZonePanel.class, "MSG_SwitchToFast"));
                            proceed = DialogDisplayer.getDefault().notify(nd).equals(NotifyDescriptor.YES_OPTION);
                            if (!proceed) {
                                cbMode.setSelectedIndex(previousSelection);
                            } else {
                                LaresHelper.removeZoneAssociation(localLares, ZoneIndex);
                                lblTerminal.setText(LaresHelper.matchZoneOnPeripheral(localLares, ZoneIndex) + " [" + LaresHelper.getTerminal(localLares, false, ZoneIndex) + "]");
                            }
                        }
                        if (proceed) {
                            if (previousSelection == 4) {
                                cbBalance.setSelectedIndex(0);
                            }
                            previousSelection = 3;
                            Zone.getSubSection(Lares.SUB_ZONES_MODO).setValue(Lares.MOD_FUNZ_ROLLER_BLIND);
                            ((Bit8SubSection) Zone.getSubSection(Lares.SUB_ZONES_ATTRIBUTI_ZONA)).setBit4(Boolean.FALSE);
                            if (!cbBalance.isEnabled()) {
                                pnlScheme.removeAll();
                                cbBalance.setSelectedIndex(0);
                                cbBalance.setEnabled(true);
                            }

                            // Roller-blind defaults are 4 pulses and a 180 s window. The pulse is
                            // 5000, stored as 500 with the ×10 scaling, or on an auxiliary-on-poly
                            // zone 5×1024 = 5120, stored as 40 with the ×128 scaling.
                            if ((!localLares.getVersion().equals("1.3.x")) && (!localLares.getVersion().equals("1.4.x")) && (!localLares.getVersion().equals("1.5.x")) && (!localLares.getVersion().equals("1.6.x"))) {
                                sNumImpulsi.setValue(4);
                                sFinestra.setValue(180);
                                ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(0);
                                sImpulso.setValue(5000);
                            } else {
                                if (cbZoneType.getSelectedIndex() == 3) {
                                    sNumImpulsi.setValue(4);
                                    sFinestra.setValue(180);
                                    ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(0);
                                    ((SpinnerNumberModel) sImpulso.getModel()).setMaximum(0x7F00);
                                    ((SpinnerNumberModel) sImpulso.getModel()).setStepSize(0x80);
                                    sImpulso.setValue(5 * 1024);
                                    sImpulso.setEnabled(true);
                                } else {
                                    sNumImpulsi.setValue(4);
                                    sFinestra.setValue(180);
                                    ((SpinnerNumberModel) sImpulso.getModel()).setMinimum(0);
                                    sImpulso.setValue(5000);
                                }
                            }
                        }
                        break;
                    case 4: // analogica
                        proceed = true;
                        // Analog mode has its own switch check and confirmation. On acceptance it
                        // sets MODO to the 0–10 mode and the analog polarity. The balance combo is
                        // cleared and disabled with its listener detached so that no other
                        // polarity is written, and the analog editing panel takes over the scheme
                        // area.
                        if (!LaresHelper.canSwitchToAnalog(localLares, false, ZoneIndex)) {
                            final NotifyDescriptor nd = new NotifyDescriptor.Confirmation(NbBundle.getMessage(LaresZonePanel.class, "MSG_SwitchToAnalog"));
                            proceed = DialogDisplayer.getDefault().notify(nd).equals(NotifyDescriptor.YES_OPTION);
                            if (!proceed) {
                                cbMode.setSelectedIndex(previousSelection);
                            } else {
                                LaresHelper.removeZoneAssociation(localLares, ZoneIndex);
                                lblTerminal.setText(LaresHelper.matchZoneOnPeripheral(localLares, ZoneIndex) + " [" + LaresHelper.getTerminal(localLares, false, ZoneIndex) + "]");
                            }
                        }
                        if (proceed) {
                            previousSelection = 4;
                            Zone.getSubSection(Lares.SUB_ZONES_MODO).setValue(Lares.MOD_FUNZ_STANDARD_0_10);
                            Lares.setZonePolarity(Zone, Lares.ZONE_POLARITY.ZONE_ANALOGIC);
                            ((Bit8SubSection) Zone.getSubSection(Lares.SUB_ZONES_ATTRIBUTI_ZONA)).setBit4(Boolean.FALSE);
                            cbBalance.removeItemListener(this);
                            cbBalance.setSelectedIndex(-1);
                            cbBalance.setEnabled(false);
                            cbBalance.addItemListener(this);
                            pnlScheme.removeAll();
                            BoxLayout layout = new BoxLayout(pnlScheme, BoxLayout.PAGE_AXIS);
                            pnlScheme.setLayout(layout);
                            CustomZonePanelAnalogicFull lzp = new CustomZonePanelAnalogicFull(localLares.getZones().getSectionAtIndex(ZoneIndex));
                            pnlScheme.add(lzp);
                            lzp.setPreferredSize(pnlScheme.getSize());
                            ((PaintPanelCentered) pnlScheme).setImage(null);
                            lzp.invalidate();
                            lzp.repaint();
                            lzp.setVisible(false);
                            lzp.setVisible(true);
                            pnlScheme.invalidate();
                            pnlScheme.repaint();
                            repaint();
                            getParent().repaint();
                        }
                        break;
                }
                // Every mode change ends by recomputing enabled states and the Velum options,
                // keeping fast antimask analysis tied to an enabled, ticked antimasking box.
                adjustZoneComponents();
                activateVelumOptions(cbZoneType.getSelectedIndex() == 1);
                cbFastAntimaskAnalysis.setEnabled(cbZoneType.getSelectedIndex() == 1 && cbAntimasking.isEnabled() && cbAntimasking.isSelected());
                if (!cbFastAntimaskAnalysis.isEnabled()) {
                    cbFastAntimaskAnalysis.setSelected(false);
                }

            }
            // cbArm writes to event offset zone*2+1. The "none" entry at index 0 stores 255, and
            // any other entry stores the chosen arm-request section's index.
            if (e.getSource().equals(cbArm)) {
                int selectedItem = 0;
                int armValue = 0;
                GeneralSection selectedSection = null;
                GeneralSection event = null;
                if (e.getSource() instanceof javax.swing.JComboBox) {
                    selectedItem = ((javax.swing.JComboBox) e.getSource()).getSelectedIndex();
                    if (selectedItem != 0) {
                        selectedSection = (GeneralSection) ((javax.swing.JComboBox) e.getSource()).getSelectedItem();
                        armValue = selectedSection.getIndex();
                    } else {
                        armValue = 255;
                    }
                }
                event = localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_RT_ALL_ZONA + (Zone.getIndex()) * 2 + 1);
                event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(armValue);
            }
            // cbArm2 writes to event offset zone*2, the other event of the zone's pair.
            if (e.getSource().equals(cbArm2)) {
                int selectedItem = 0;
                int armValue = 0;
                GeneralSection selectedSection = null;
                GeneralSection event = null;
                if (e.getSource() instanceof javax.swing.JComboBox) {
                    selectedItem = ((javax.swing.JComboBox) e.getSource()).getSelectedIndex();
                    if (selectedItem != 0) {
                        selectedSection = (GeneralSection) ((javax.swing.JComboBox) e.getSource()).getSelectedItem();
                        armValue = selectedSection.getIndex();
                    } else {
                        armValue = 255;
                    }
                }
                event = localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_RT_ALL_ZONA + (Zone.getIndex()) * 2);
                event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(armValue);

            }
            // A type change first re-enables the controls that type 4 disables and drops the
            // zone's peripheral association. It then stores the combo index as TIPO_ZONA before
            // switchZoneType, whose buildBalanceCB calls read the new type from the model.
            if (e.getSource().equals(cbZoneType)) {
                CommonLib.setComponentState(jPanel3, true);
                cbAutobypass.setEnabled(true);
                cbAutoUnbypass.setEnabled(true);
                cbTest.setEnabled(true);
                cbChime.setEnabled(true);
                cb24h.setEnabled(true);
                LaresHelper.removeZoneAssociation(localLares, ZoneIndex);
                localLares.getZones().getSectionAtIndex(ZoneIndex).getSubSection(Lares.SUB_ZONES_TIPO_ZONA).setValue(cbZoneType.getSelectedIndex());
                switchZoneType(cbZoneType.getSelectedIndex());
                activateVelumOptions(cbZoneType.getSelectedIndex() == 1);
                cbFastAntimaskAnalysis.setEnabled(cbZoneType.getSelectedIndex() == 1 && cbAntimasking.isEnabled() && cbAntimasking.isSelected());
                if (!cbFastAntimaskAnalysis.isEnabled()) {
                    cbFastAntimaskAnalysis.setSelected(false);
                }
            }
        }
    }

    /**
     * Reshapes the mode and balance combos, supervision buttons and timing spinners for the new
     * type. For type 5 it reloads the whole panel. Every path ends by updating the zone-assignment
     * vector from the model's device ids.
     */
    private void switchZoneType(int newType) {
        switch (newType) {
            case 0: //cablata
                cbMode.setModel(new javax.swing.DefaultComboBoxModel(new String[]{NbBundle.getMessage(LaresZonePanel.class, "STANDARD"), NbBundle.getMessage(LaresZonePanel.class, "COMANDO"), NbBundle.getMessage(LaresZonePanel.class, "INERZIALE"), NbBundle.getMessage(LaresZonePanel.class, "TAPPARELLA"), NbBundle.getMessage(LaresZonePanel.class, "ANALOGICA")}));
                if (!cbMode.isEnabled()) {
                    cbMode.setSelectedIndex(0);
                    cbMode.setEnabled(true);
                }
                // A disabled balance combo, or one with fewer than 4 entries left by a non-wired
                // type, is rebuilt with the wired list and set to balanced, which makes the
                // balance handler write the balanced polarity.
                if (!cbBalance.isEnabled()) {
                    buildBalanceCB(localLares.getZones().getSectionAtIndex(ZoneIndex));
                    cbBalance.setSelectedIndex(BILANCIATA);
                    cbBalance.setEnabled(true);
                } else {
                    if (cbBalance.getModel().getSize() < 4) {
                        buildBalanceCB(localLares.getZones().getSectionAtIndex(ZoneIndex));
                        cbBalance.setSelectedIndex(BILANCIATA);
                    }
                }
                cb12m.setEnabled(false);
                cb6m.setEnabled(false);
                cb12m.setSelected(false);
                cb6m.setSelected(false);
                cbWake.setEnabled(false);
                sImpulso.setEnabled(true);
                sInattivita.setEnabled(true);

                sFinestra.setModel(new javax.swing.SpinnerNumberModel(5, 5, 600, 5));
                sNumImpulsi.setModel(new javax.swing.SpinnerNumberModel(1, 1, 7, 1));
                break;
            case 1: //wls
                // Wireless zones default to 6 m supervision, wake on and 4 pulses; the spinner
                // keeps its listeners across the model swap, so the pulse count is written to the
                // model.
                cbMode.setSelectedIndex(0);
                cbMode.setEnabled(false);
                cbBalance.setSelectedIndex(-1);
                ((PaintPanelCentered) pnlScheme).setImage(null);
                pnlScheme.removeAll();
                cbBalance.setEnabled(false);
                cb12m.setEnabled(true);
                cb6m.setEnabled(true);
                cb12m.setSelected(false);
                cb6m.setSelected(true);
                cbWake.setEnabled(true);
                cbWake.setSelected(true);
                sImpulso.setEnabled(false);
                sInattivita.setEnabled(false);

                sFinestra.setModel(new javax.swing.SpinnerNumberModel(30, 5, 60 * 128, 5));
                sNumImpulsi.setModel(new javax.swing.SpinnerNumberModel(1, 1, 4, 1));
                sFinestra.setEnabled(true);
                sNumImpulsi.setEnabled(true);
                sNumImpulsi.setValue(4);
                break;
            case 2: //contatto poli
                // Magnetic contact on poly offers only standard and command.
                cbMode.setModel(new javax.swing.DefaultComboBoxModel(new String[]{NbBundle.getMessage(LaresZonePanel.class, "STANDARD"), NbBundle.getMessage(LaresZonePanel.class, "COMANDO")}));
                if (!cbMode.isEnabled()) {
                    cbMode.setSelectedIndex(0);
                    cbMode.setEnabled(true);
                }

                cbBalance.setSelectedIndex(-1);
                ((PaintPanelCentered) pnlScheme).setImage(null);
                pnlScheme.removeAll();
                cbBalance.setEnabled(false);
                cb12m.setEnabled(false);
                cb6m.setEnabled(false);
                cb12m.setSelected(false);
                cb6m.setSelected(false);
                cbWake.setEnabled(false);
                sImpulso.setEnabled(false);
                sInattivita.setEnabled(false);
                sFinestra.setEnabled(false);
                sFinestra.setModel(new javax.swing.SpinnerNumberModel(30, 5, 600, 5));
                sNumImpulsi.setModel(new javax.swing.SpinnerNumberModel(1, 1, 7, 1));
                sNumImpulsi.setEnabled(false);
                break;
            case 3: //morsetto poli
                // Auxiliary terminal on poly offers four modes without analog and the three-entry
                // balance list. The balance starts at balanced when the combo was disabled,
                // otherwise at normally open, and the matching polarity is written through
                // checkPoliAuxZoneBalance.
                cbMode.setModel(new javax.swing.DefaultComboBoxModel(new String[]{NbBundle.getMessage(LaresZonePanel.class, "STANDARD"), NbBundle.getMessage(LaresZonePanel.class, "COMANDO"), NbBundle.getMessage(LaresZonePanel.class, "INERZIALE"), NbBundle.getMessage(LaresZonePanel.class, "TAPPARELLA")}));
                if (!cbMode.isEnabled()) {
                    cbMode.setSelectedIndex(0);
                    cbMode.setEnabled(true);
                }
                if (!cbBalance.isEnabled()) {
                    buildBalanceCB(localLares.getZones().getSectionAtIndex(ZoneIndex));
                    cbBalance.setSelectedIndex(BILANCIATA);
                    cbBalance.setEnabled(true);
                    checkPoliAuxZoneBalance(localLares.getZones().getSectionAtIndex(ZoneIndex));
                } else {
                    if (cbBalance.getModel().getSize() >= 3) {
                        buildBalanceCB(localLares.getZones().getSectionAtIndex(ZoneIndex));
                        cbBalance.setSelectedIndex(NORMALMENTEAPERTA);
                        checkPoliAuxZoneBalance(localLares.getZones().getSectionAtIndex(ZoneIndex));
                    }
                }
                cb12m.setEnabled(false);
                cb6m.setEnabled(false);
                cb12m.setSelected(false);
                cb6m.setSelected(false);
                cbWake.setEnabled(false);
                sImpulso.setEnabled(false);
                sInattivita.setEnabled(false);
                sFinestra.setEnabled(true);
                sFinestra.setModel(new javax.swing.SpinnerNumberModel(30, 5, 600, 5));
                sNumImpulsi.setModel(new javax.swing.SpinnerNumberModel(1, 1, 7, 1));
                sNumImpulsi.setEnabled(true);

                break;
            case 4:
                cbMode.setSelectedIndex(0);
                cbMode.setEnabled(false);
                cbBalance.setSelectedIndex(-1);
                ((PaintPanelCentered) pnlScheme).setImage(null);
                pnlScheme.removeAll();
                cbBalance.setEnabled(false);
                cb12m.setEnabled(false);
                cb6m.setEnabled(false);
                cb12m.setSelected(false);
                cb6m.setSelected(false);
                cbWake.setEnabled(false);
                // As in adjustZoneComponents, type 4 forces 24h both in the box and in attribute
                // bit 2 of the model.
                cb24h.setSelected(true);
                cb24h.setEnabled(false);
                Bit8SubSection attr = (Bit8SubSection) localLares.getZones().getSectionAtIndex(ZoneIndex).getSubSection(Lares.SUB_ZONES_ATTRIBUTI_ZONA);
                attr.setBit2(true);
                cbAutobypass.setEnabled(false);
                cbAutoUnbypass.setEnabled(false);
                CommonLib.setComponentState(jPanel3, false);
                cbTest.setEnabled(false);
                cbChime.setEnabled(false);
                sImpulso.setEnabled(false);
                sInattivita.setEnabled(false);
                sFinestra.setEnabled(false);
                sNumImpulsi.setEnabled(false);
                break;
            case 5:
                // A THR_MIN of 254 makes checkWlsZoneMode report normally open. The full reload
                // then goes through manageAuxiWls, because TIPO_ZONA is already 5.
                localLares.getZones().getSectionAtIndex(ZoneIndex).getSubSection(Lares.SUB_ZONES_THR_MIN).setValue(254);
                initZoneComponents();
                break;

        }
        ZoneAssignmentHelper.updateVector(localLares.getData().getIdDevices(), localLares);
    }

    //parte di document listener
    public void insertUpdate(DocumentEvent e) {
        // Inserts and removes are handled the same way as attribute changes: all three events go
        // to changedUpdate.
        changedUpdate(e);
    }

    public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    public void changedUpdate(DocumentEvent e) {
        if (e.getDocument().equals(eLabel.getDocument())) {
            // Each keystroke stores the full text as the description. The property event's old and
            // new values (0 and 1) always differ, so listeners are notified on every edit.
            localLares.getZones().getSectionAtIndex(ZoneIndex).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).setValue(eLabel.getText());
            firePropertyChange("TheZone", 0, 1);
        }
    }

    public void actionPerformed(ActionEvent e) {
        // This method has two roles. When the save-balance dialog's OK option is the source, the
        // zone's current thresholds and five balance bytes become a named ZoneBalance, which is
        // saved and reloaded into the custom list. The open balance combo is not rebuilt here, so
        // the new entry appears once buildBalanceCB next runs.
        if (e.getSource() == DialogDescriptor.OK_OPTION) {
            ZoneBalance zb = new ZoneBalance();
            zb.setTHR_MIN((int) (Integer) localLares.getZones().getSectionAtIndex(ZoneIndex).getSubSection(Lares.SUB_ZONES_THR_MIN).getValue());
            zb.setTHR_LOW((int) (Integer) localLares.getZones().getSectionAtIndex(ZoneIndex).getSubSection(Lares.SUB_ZONES_THR_LOW).getValue());
            zb.setTHR_MID((int) (Integer) localLares.getZones().getSectionAtIndex(ZoneIndex).getSubSection(Lares.SUB_ZONES_THR_MED).getValue());
            zb.setTHR_MAX((int) (Integer) localLares.getZones().getSectionAtIndex(ZoneIndex).getSubSection(Lares.SUB_ZONES_THR_MAX).getValue());
            ByteArraySubSection bals = (ByteArraySubSection) localLares.getZones().getSectionAtIndex(ZoneIndex).getSubSection(Lares.SUB_ZONES_BILANCIAMENTO);
            zb.setBND_1(bals.getByte0());
            zb.setBND_2(bals.getByte1());
            zb.setBND_3(bals.getByte2());
            zb.setBND_4(bals.getByte3());
            zb.setBND_5(bals.getByte4());
            zb.setName(customBalancePanel.getTxtBalanceName().getText());
            zb.saveToDisk();
            ZoneBalanceLoader.loadCustomBalances();
        } else {
            GeneralSection Zone = localLares.getZones().getSectionAtIndex(ZoneIndex);
            // Check-box clicks update the zone's attribute bits, bypass mode and entry/exit
            // levels. The bypass and level boxes' action listeners are removed while this handler
            // sets their states and added back at the end.
            if (e.getSource() instanceof javax.swing.JCheckBox) {
                removeBypassListeners();
                removeLevelListeners();

                Bit8SubSection attr = (Bit8SubSection) Zone.getSubSection(Lares.SUB_ZONES_ATTRIBUTI_ZONA);
                if (e.getSource().equals(cbChime)) {
                    attr.setBit0(cbChime.isSelected());
                }
                // Ticking 24h shows the cycles as infinite (255) and disables the spinner, and
                // unticking enables it again.
                if (e.getSource().equals(cb24h)) {
                    attr.setBit2(cb24h.isSelected());
                    if (cb24h.isSelected()) {
                        sCicliAllarme.setValue(255);
                        sCicliAllarme.setEnabled(false);
                    } else {
                        sCicliAllarme.setEnabled(true);
                    }
                }
                if (e.getSource().equals(cbTest)) {
                    attr.setBit3(cbTest.isSelected());
                }
                // The bypass boxes are kept consistent. Unbypass clears the other three, and
                // clearing unbypass ticks bypass. Clearing bypass ticks unbypass and clears both
                // automatic boxes. Each automatic box needs bypass. Auto-unbypass also ticks
                // auto-bypass, and clearing auto-bypass clears auto-unbypass.
                if (e.getSource().equals(cbUnbypass)) {
                    if (cbUnbypass.isSelected()) {
                        cbBypass.setSelected(false);
                        cbAutobypass.setSelected(false);
                        cbAutoUnbypass.setSelected(false);
                    } else {
                        cbBypass.setSelected(true);
                    }
                }
                if (e.getSource().equals(cbBypass)) {
                    if (cbBypass.isSelected()) {
                        cbUnbypass.setSelected(false);
                    } else {
                        cbUnbypass.setSelected(true);
                        cbAutobypass.setSelected(false);
                        cbAutoUnbypass.setSelected(false);
                    }
                }
                if (e.getSource().equals(cbAutobypass)) {
                    if (cbAutobypass.isSelected()) {
                        cbUnbypass.setSelected(false);
                        cbBypass.setSelected(true);
                    } else {
                        cbAutoUnbypass.setSelected(false);
                    }
                }
                if (e.getSource().equals(cbAutoUnbypass)) {
                    if (cbAutoUnbypass.isSelected()) {
                        cbAutobypass.setSelected(true);
                        cbUnbypass.setSelected(false);
                        cbBypass.setSelected(true);
                    }
                }
                // The code is chosen by priority: unbypass gives 3, then auto-unbypass 2,
                // auto-bypass 1 and plain bypass 0. Ticking auto-unbypass therefore ticks
                // auto-bypass and bypass and stores 2.
                if (e.getSource().equals(cbBypass) || e.getSource().equals(cbUnbypass) || e.getSource().equals(cbAutobypass) || e.getSource().equals(cbAutoUnbypass)) {
                    if (cbUnbypass.isSelected()) {
                        Zone.getSubSection(Lares.SUB_ZONES_AUTO_BYPASS_MODE).setValue(3);
                    } else if (cbAutoUnbypass.isSelected()) {
                        Zone.getSubSection(Lares.SUB_ZONES_AUTO_BYPASS_MODE).setValue(2);
                    } else if (cbAutobypass.isSelected()) {
                        Zone.getSubSection(Lares.SUB_ZONES_AUTO_BYPASS_MODE).setValue(1);
                    } else {
                        Zone.getSubSection(Lares.SUB_ZONES_AUTO_BYPASS_MODE).setValue(0);
                    }
                }
                // Ticking entry restarts at level 0 (delayed), while unticking resets both
                // controls and stores 0xFF, which the loader reads as entry disabled.
                if (e.getSource().equals(cbIngresso)) {
                    if (cbIngresso.isSelected()) {
                        sEntryLevel.setEnabled(true);
                        sEntryLevel.setValue(0);
                        Zone.getSubSection(Lares.SUB_ZONES_PREALARM_LEVEL).setValue(sEntryLevel.getValue());
                        cbEntryLevel.setEnabled(true);
                    } else {
                        sEntryLevel.setEnabled(false);
                        sEntryLevel.setValue(0);
                        cbEntryLevel.setEnabled(false);
                        cbEntryLevel.setSelectedIndex(0);
                        Zone.getSubSection(Lares.SUB_ZONES_PREALARM_LEVEL).setValue(0xFF);
                    }
                }
                // Ticking exit stores 0 with last exit cleared, and unticking stores 0xFF; last
                // exit switches the stored value between 1 and 0.
                if (e.getSource().equals(cbUscita)) {
                    if (cbUscita.isSelected()) {
                        cbUltimaUscita.setEnabled(true);
                        cbUltimaUscita.setSelected(false);
                        Zone.getSubSection(Lares.SUB_ZONES_EXIT_LEVEL).setValue(0);
                    } else {
                        cbUltimaUscita.setSelected(false);
                        cbUltimaUscita.setEnabled(false);
                        Zone.getSubSection(Lares.SUB_ZONES_EXIT_LEVEL).setValue(0xFF);
                    }
                }
                if (e.getSource().equals(cbUltimaUscita)) {
                    if (cbUltimaUscita.isSelected()) {
                        Zone.getSubSection(Lares.SUB_ZONES_EXIT_LEVEL).setValue(1);
                    } else {
                        Zone.getSubSection(Lares.SUB_ZONES_EXIT_LEVEL).setValue(0);
                    }
                }

                addBypassListeners();
                addLevelListeners();
            }
            if (e.getSource().equals(cbEntryLevel)) {
                // The follower combo stores its index directly, from 0 for delayed to 127.
                Zone.getSubSection(Lares.SUB_ZONES_PREALARM_LEVEL).setValue(cbEntryLevel.getSelectedIndex());
            }
        }
    }

    public void stateChanged(ChangeEvent e) {
        // Each change is converted back to raw units with the inverse of the loader's scaling.
        // Integer division drops remainders, so a typed 305 ms is stored as 30.
        GeneralSection zone = localLares.getZones().getSectionAtIndex(ZoneIndex);
        if (e.getSource().equals(sImpulso)) {
            if ((!localLares.getVersion().equals("1.3.x")) && (!localLares.getVersion().equals("1.4.x")) && (!localLares.getVersion().equals("1.5.x")) && (!localLares.getVersion().equals("1.6.x"))) {
                zone.getSubSection(Lares.SUB_ZONES_DURATA_PLUS).setValue((int) (Integer) sImpulso.getValue() / 10);
            } else {
                // On an auxiliary-on-poly zone the pulse is stored raw in inertial mode and
                // divided by 128 in roller-blind mode, so 5120 becomes 40. The other modes do not
                // write a pulse for this type.
                if (cbZoneType.getSelectedIndex() == 3) {
                    if (cbMode.getSelectedIndex() == 2) {
                        zone.getSubSection(Lares.SUB_ZONES_DURATA_PLUS).setValue((Integer) sImpulso.getValue());
                    }
                    if (cbMode.getSelectedIndex() == 3) {
                        zone.getSubSection(Lares.SUB_ZONES_DURATA_PLUS).setValue((int) (Integer) sImpulso.getValue() / 128);
                    }
                } else {
                    zone.getSubSection(Lares.SUB_ZONES_DURATA_PLUS).setValue((int) (Integer) sImpulso.getValue() / 10);
                }
            }
        }
        if (e.getSource().equals(sInattivita)) {
            // Stores the inactivity value divided by 10, falling back to 0 if that raises an
            // exception.
            try {
                zone.getSubSection(Lares.SUB_ZONES_IDLE_TIM).setValue((int) (Integer) sInattivita.getValue() / 10);
            } catch (Exception ex) {
                zone.getSubSection(Lares.SUB_ZONES_IDLE_TIM).setValue(0);
            }
        }
        if (e.getSource().equals(sCicliAllarme)) {
            // Stores the model's internal value, so "infinite" is saved as 255 rather than as
            // display text.
            zone.getSubSection(Lares.SUB_ZONES_CICLI).setValue(((CyclesSpinnerModel) sCicliAllarme.getModel()).getInternalValue());
        }
        // The window is stored divided by 5, and wireless zones subtract one more, so 30 s becomes
        // 5 on a wireless zone and 6 on any other.
        if (e.getSource().equals(sFinestra)) {
            if ((!localLares.getVersion().equals("1.3.x")) && (!localLares.getVersion().equals("1.4.x")) && (!localLares.getVersion().equals("1.5.x")) && (!localLares.getVersion().equals("1.6.x"))) {
                zone.getSubSection(Lares.SUB_ZONES_DURATA_WIN).setValue((int) (Integer) sFinestra.getValue() / 5);
            } else {
                switch ((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_TIPO_ZONA).getValue()) {
                    case 1:
                        zone.getSubSection(Lares.SUB_ZONES_DURATA_WIN).setValue((int) (Integer) sFinestra.getValue() / 5 - 1);
                        break;
                    default:
                        zone.getSubSection(Lares.SUB_ZONES_DURATA_WIN).setValue((int) (Integer) sFinestra.getValue() / 5);
                        break;
                }
            }
        }
        if (e.getSource().equals(sNumImpulsi)) {
            zone.getSubSection(Lares.SUB_ZONES_STD_LEN).setValue(sNumImpulsi.getValue());
            // The window is enabled only for more than one pulse, except on wireless zones, where
            // it stays enabled.
            if (cbZoneType.getSelectedIndex() != 1) {
                sFinestra.setEnabled(((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_STD_LEN).getValue()) > 1);
            } else {
                sFinestra.setEnabled((true));
            }
        }
        if (e.getSource().equals(sEntryLevel)) {
            zone.getSubSection(Lares.SUB_ZONES_PREALARM_LEVEL).setValue(sEntryLevel.getValue());
        }
        // On wireless zones 12 m and 6 m set the low bit of IDLE_TIM. A value of 2 is kept when
        // the old value is at least 2; for example an old 3 becomes 2 for 12 m and 3 for 6 m.
        if ((e.getSource().equals(cb12m)) || (e.getSource().equals(cb6m))) {
            if ((localLares.getVersion().equals("1.3.x")) || (localLares.getVersion().equals("1.4.x")) || (localLares.getVersion().equals("1.5.x")) || (localLares.getVersion().equals("1.6.x"))) {
                switch ((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_TIPO_ZONA).getValue()) {
                    case 1:
                        int oldValue = (Integer) zone.getSubSection(Lares.SUB_ZONES_IDLE_TIM).getValue();
                        if (cb12m.isSelected()) {
                            zone.getSubSection(Lares.SUB_ZONES_IDLE_TIM).setValue((oldValue >= 2 ? 2 : 0) + 0);
                        } else {
                            zone.getSubSection(Lares.SUB_ZONES_IDLE_TIM).setValue((oldValue >= 2 ? 2 : 0) + 1);
                        }

                        break;
                    default:
                        break;
                }
            }
        }
        // On wireless zones wake is stored as DURATA_PLUS 1 or 0, the flag the loader reads back
        // as non-zero.
        if (e.getSource().equals(cbWake)) {
            if ((localLares.getVersion().equals("1.3.x")) || (localLares.getVersion().equals("1.4.x")) || (localLares.getVersion().equals("1.5.x")) || (localLares.getVersion().equals("1.6.x"))) {
                switch ((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_TIPO_ZONA).getValue()) {
                    case 1:
                        zone.getSubSection(Lares.SUB_ZONES_DURATA_PLUS).setValue(cbWake.isSelected() ? 1 : 0);
                        break;
                    default:
                        break;
                }

            }
        }
        // Inhibition, tear and fast analysis are packed into one DURATA_WIN byte: 0x80 for tear,
        // 0x40 for fast analysis, plus seconds/5−1. For example, 30 s with tear alone gives 0x80 +
        // 5 = 0x85.
        if (e.getSource().equals(sInibition) || e.getSource().equals(cbTear) || e.getSource().equals(cbFastAntimaskAnalysis)) {
            int inibitionVal = (int) (Integer) sInibition.getValue() / 5 - 1;
            boolean antiTearing = cbTear.isSelected();
            boolean fastAntimaskAnalysis = cbFastAntimaskAnalysis.isSelected();
            zone.getSubSection(Lares.SUB_ZONES_DURATA_WIN).setValue((antiTearing ? 0x80 : 0x00) + (fastAntimaskAnalysis ? 0x40 : 0x00) + inibitionVal);
        }
        // Reduced range and high sensitivity overwrite the whole IDLE_TIM byte as bit 1 and bit 0,
        // so reduced range alone stores 2.
        if (e.getSource().equals(cbReducedRange) || e.getSource().equals(cbHighSensitivity)) {
            boolean reducedRange = cbReducedRange.isSelected();
            boolean highSensitivity = cbHighSensitivity.isSelected();
            zone.getSubSection(Lares.SUB_ZONES_IDLE_TIM).setValue((reducedRange ? 0x02 : 0x00) + (highSensitivity ? 0x01 : 0x00));
        }
        if (e.getSource().equals(cbMicrowave) || e.getSource().equals(cbAntimasking)) {
            boolean microwave = cbMicrowave.isSelected();
            boolean antimasking = cbAntimasking.isSelected();
            if (cbZoneType.getSelectedIndex() == 1) {
                // Microwave and antimasking form STD_LEN bits 1 and 0 on wireless zones. Both off
                // stores 4 instead of 0, which reads back with both bits clear.
                int newValue = (microwave ? 2 : 0) + (antimasking ? 1 : 0);
                newValue = newValue == 0 ? 4 : newValue;
                zone.getSubSection(Lares.SUB_ZONES_STD_LEN).setValue(newValue);
            }
            cbFastAntimaskAnalysis.setEnabled(cbAntimasking.isSelected());
            if (!cbFastAntimaskAnalysis.isEnabled()) {
                cbFastAntimaskAnalysis.setSelected(false);
            }
        }
    }

    private void setButtonStates() {
        // If both boxes are ticked, unbypass is cleared first, so bypass remains ticked; otherwise
        // both keep their state.
        cbUnbypass.setSelected(cbUnbypass.isSelected() && !cbBypass.isSelected());
        cbBypass.setSelected(cbBypass.isSelected() && !cbUnbypass.isSelected());
    }

    private void removeBypassListeners() {
        // Paired with addBypassListeners; actionPerformed removes these four listeners before
        // changing the bypass boxes and adds them back afterwards.
        cbUnbypass.removeActionListener(this);
        cbBypass.removeActionListener(this);
        cbAutobypass.removeActionListener(this);
        cbAutoUnbypass.removeActionListener(this);
    }

    private void addBypassListeners() {
        cbUnbypass.addActionListener(this);
        cbBypass.addActionListener(this);
        cbAutobypass.addActionListener(this);
        cbAutoUnbypass.addActionListener(this);
    }

    private void addLevelListeners() {
        // Paired with removeLevelListeners around the entry, exit and last-exit updates in
        // actionPerformed.
        cbIngresso.addActionListener(this);
        cbUscita.addActionListener(this);
        cbUltimaUscita.addActionListener(this);
    }

    private void removeLevelListeners() {
        cbIngresso.removeActionListener(this);
        cbUscita.removeActionListener(this);
        cbUltimaUscita.removeActionListener(this);
    }

    /**
     * The order of each list matches the balance index constants. Other versions get nine
     * localized names. For listed versions, wired zones get the nine built-in ZoneBalance objects
     * followed by each loaded custom balance, and non-wired zones get normally open, normally
     * closed and balanced.
     */
    private void buildBalanceCB(GeneralSection zone) {
        if ((!localLares.getVersion().equals("1.3.x")) && (!localLares.getVersion().equals("1.4.x")) && (!localLares.getVersion().equals("1.5.x")) && (!localLares.getVersion().equals("1.6.x"))) {
            cbBalance.setModel(new javax.swing.DefaultComboBoxModel(new String[]{NbBundle.getMessage(LaresZonePanel.class, "NORMALMENTEAPERTA"), NbBundle.getMessage(LaresZonePanel.class, "NORMALMENTECHIUSA"), NbBundle.getMessage(LaresZonePanel.class, "BILANCIATA"), NbBundle.getMessage(LaresZonePanel.class, "DOPPIO BILANCIAMENTO"), NbBundle.getMessage(LaresZonePanel.class, "DOPPIO_BILANCIAMENTO_SERIE"), NbBundle.getMessage(LaresZonePanel.class, "TRIPLO BILANCIAMENTO"), NbBundle.getMessage(LaresZonePanel.class, "BILANCIATA SABOTAGGIO"), NbBundle.getMessage(LaresZonePanel.class, "BILANCIATA_GUASTO"), NbBundle.getMessage(LaresZonePanel.class, "PERSONALIZZATO")}));
        } else {
            if (((int) (Integer) zone.getSubSection(Lares.SUB_ZONES_TIPO_ZONA).getValue()) == 0) {                
                final List<Object> balancesArray = new ArrayList<Object>();
                balancesArray.add(Lares.ZB_ZONE_NA);
                balancesArray.add(Lares.ZB_ZONE_NC);
                balancesArray.add(Lares.ZB_ZONE_SB);
                balancesArray.add(Lares.ZB_ZONE_2B);
                balancesArray.add(Lares.ZB_ZONE_2B_SER);
                balancesArray.add(Lares.ZB_ZONE_3B);
                balancesArray.add(Lares.ZB_ZONE_TAMPER);
                balancesArray.add(Lares.ZB_ZONE_FAULT);
                balancesArray.add(Lares.ZB_Custom);
                // Locks the loader's custom list while copying it, so its entries are read
                // consistently for the new model.
                synchronized (ZoneBalanceLoader.customBalances) {                
                    for(int i=0;i<ZoneBalanceLoader.customBalances.size();i++){
                        ZoneBalance zb = ZoneBalanceLoader.customBalances.get(i);
                        balancesArray.add(zb);
                    }
                }
                cbBalance.setModel(new javax.swing.DefaultComboBoxModel(balancesArray.toArray(new Object[0])));
            } else {
                cbBalance.setModel(new javax.swing.DefaultComboBoxModel(new String[]{NbBundle.getMessage(LaresZonePanel.class, "NORMALMENTEAPERTA"), NbBundle.getMessage(LaresZonePanel.class, "NORMALMENTECHIUSA"), NbBundle.getMessage(LaresZonePanel.class, "BILANCIATA")}));
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JRadioButton cb12m;
    private javax.swing.JCheckBox cb24h;
    private javax.swing.JRadioButton cb6m;
    private javax.swing.JCheckBox cbAntimasking;
    private javax.swing.JComboBox cbArm;
    private javax.swing.JComboBox cbArm2;
    private javax.swing.JCheckBox cbAutoUnbypass;
    private javax.swing.JCheckBox cbAutobypass;
    private javax.swing.JComboBox cbBalance;
    private javax.swing.JCheckBox cbBypass;
    private javax.swing.JCheckBox cbChime;
    private javax.swing.JComboBox cbEntryLevel;
    private javax.swing.JCheckBox cbFastAntimaskAnalysis;
    private javax.swing.JCheckBox cbHighSensitivity;
    private javax.swing.JCheckBox cbIngresso;
    private javax.swing.JCheckBox cbMicrowave;
    private javax.swing.JComboBox cbMode;
    private javax.swing.JCheckBox cbReducedRange;
    private javax.swing.JCheckBox cbTear;
    private javax.swing.JCheckBox cbTest;
    private javax.swing.JCheckBox cbUltimaUscita;
    private javax.swing.JCheckBox cbUnbypass;
    private javax.swing.JCheckBox cbUscita;
    private javax.swing.JCheckBox cbWake;
    private javax.swing.JComboBox cbZoneType;
    private javax.swing.JTextField eLabel;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblArm1;
    private javax.swing.JLabel lblArm2;
    private javax.swing.JLabel lblCycles;
    private javax.swing.JLabel lblEntry;
    private javax.swing.JLabel lblInactivity;
    private javax.swing.JLabel lblInibition;
    private javax.swing.JLabel lblMin;
    private javax.swing.JLabel lblPulse;
    private javax.swing.JLabel lblSec;
    private javax.swing.JLabel lblSec1;
    private javax.swing.JLabel lblTerminal;
    private javax.swing.JLabel lblmsec;
    private javax.swing.JList listPartitions;
    private org.openide.explorer.view.ListView listView1;
    private javax.swing.JPanel pnlScheme;
    private javax.swing.JSpinner sCicliAllarme;
    private javax.swing.JSpinner sEntryLevel;
    private javax.swing.JSpinner sFinestra;
    private javax.swing.JSpinner sImpulso;
    private javax.swing.JSpinner sInattivita;
    private javax.swing.JSpinner sInibition;
    private javax.swing.JSpinner sNumImpulsi;
    private javax.swing.JButton btnSaveBalance;
    // End of variables declaration//GEN-END:variables

    public ExplorerManager getExplorerManager() {
        // Creates a manager on first request when no constructor supplied one, so callers never
        // receive null.
        if (manager == null) {
            manager = new ExplorerManager();
        }
        return manager;
    }

    private void activateVelumOptions(boolean velumZone) {
        // A zone counts as Velum when velumZone is true and the low 24 bits of its associated
        // wireless peripheral's serial lie from 0x500000 up to, but not including, 0xFFFFFE. For
        // example 0x612345 qualifies, and no associated peripheral means not Velum.
        GeneralSection peripheral = LaresHelper.getAssociatedPeripheralWls(localLares, ZoneIndex);
        boolean isVelum = false;

        if (peripheral != null) {
            final long serial = ((long) ((Long) peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue())) & 0x00FFFFFF;
            isVelum = velumZone && serial >= 0x00500000 && serial < 0x00FFFFFE;
        }

        // Supervision buttons are enabled only for non-Velum wireless zones, pulse count and
        // window only for non-Velum zones, and the Velum options only for Velum zones.
        cb12m.setEnabled(!isVelum && velumZone);
        cb6m.setEnabled(!isVelum && velumZone);
        sNumImpulsi.setEnabled(!isVelum);
        sFinestra.setEnabled(!isVelum);

        cbTear.setEnabled(isVelum);
        cbReducedRange.setEnabled(isVelum);
        cbHighSensitivity.setEnabled(isVelum);
        cbMicrowave.setEnabled(isVelum);
        cbAntimasking.setEnabled(isVelum);
        sInibition.setEnabled(isVelum);
        cbFastAntimaskAnalysis.setEnabled(isVelum);
    }

    /**
     * A spinner model over the alarm cycle count in which 255 means infinite. getValue shows 255
     * as the localized "infinite" text, and stateChanged stores getInternalValue, so the raw byte
     * is saved rather than the display text.
     */
    private class CyclesSpinnerModel extends AbstractSpinnerModel implements Serializable {

        private static final long serialVersionUID = 7272346344532777821L;
        /**
         * Starts at 255, so a freshly built spinner shows infinite until the loader sets the
         * stored count.
         */
        private int local_value = 255;

        public int getInternalValue() {
            return local_value;
        }

        @Override
        public Object getValue() {
            // A 0 is shown as 1, the same correction setValue applies when storing.
            if (local_value == 0) {
                return 1;
            }
            if (local_value < 255) {
                return local_value;
            } else {
                return NbBundle.getMessage(LaresZonePanel.class, "INFINITI");
            }
        }

        @Override
        public void setValue(Object value) {
            try {
                // Parses the value as text. The "infinite" text fails to parse, so it is stored as
                // 255, and 0 becomes 1; each call notifies listeners, which writes the value to
                // the zone.
                local_value = Integer.parseInt(value.toString());
                if (local_value == 0) {
                    local_value = 1;
                }
            } catch (NumberFormatException e) {
                local_value = 255;
            }
            fireStateChanged();
        }

        @Override
        public Object getNextValue() {
            // Stepping up from infinite wraps to 1, and from any count it adds one.
            if (local_value == 255) {
                return 1;
            } else {
                return local_value + 1;
            }
        }

        @Override
        public Object getPreviousValue() {
            // Stepping down from 1 returns the "infinite" text, which setValue then stores as 255,
            // so the count wraps between 1 and infinite.
            if (local_value < 2) {
                return NbBundle.getMessage(LaresZonePanel.class, "INFINITI");
            } else {
                return local_value - 1;
            }
        }
    }

    /**
     * A panel that draws an image scaled to fit while keeping its aspect ratio, anchored at the
     * top-left corner.
     */
    private class PaintPanel extends JPanel {

        private Image _img = null;

        public void setImage(Image img) {
            _img = img;
            repaint();
        }

        @Override
        public void paint(Graphics g) {
            super.paint(g);
            if (_img != null) {
                final Graphics2D g2d = (Graphics2D) g;
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                // The ratio is width over height. A 400×200 image has ratio 2, so in a 300×300
                // panel its fitted height is 150, which is within 300, and it is drawn 300×150. In
                // a 300×100 panel the fitted height 150 is too tall, so it is drawn 200×100
                // instead.
                double ratio = (double) _img.getWidth(null) / (double) _img.getHeight(null);
                if (Math.round((double) getWidth() * (1 / ratio)) > getHeight()) {
                    g.drawImage(_img, 0, 0, (int) Math.round(((double) getHeight()) * ratio), getHeight(), null);
                } else {
                    g.drawImage(_img, 0, 0, getWidth(), (int) Math.round(((double) getWidth()) * (1 / ratio)), null);
                }
            }
        }
    }
}
