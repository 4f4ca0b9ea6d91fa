/*
 * Supplies a Swing combo box with the zones that can still be picked for one terminal of an I/O
 * section, with a localized placeholder entry in front. generateList builds the candidates from
 * the non-default zones, filtered by subsection values and the analog/fast flags. It then removes
 * the zones claimed by wired peripherals, by wireless peripherals (when a wireless group was
 * given) and by the on-board words, except the zone currently selected. Each instance registers
 * itself in GlobalPeripheralParams.combosAndModels keyed by its combo, and listens both to the
 * combo's item events and to its own list events. When the user picks or drops a zone, the
 * association is written through GlobalPeripheralParams and every registered model rebuilds its
 * list, so a zone taken in one combo disappears from the others.
 */
package org.pelvabex.ksenia.peripherals;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Zone terminals combo model with facilities to remove previously assigned Zones.
 *
 */
public class UnassignedZonesComboModel implements ComboBoxModel, PropertyChangeListener, ItemListener, ListDataListener {

    /**
     * Candidate zones in display order; list position i is combo index i + 1 because index 0 is
     * the placeholder.
     */
    private ArrayList<GeneralSection> data = new ArrayList<GeneralSection>();
    /**
     * Holds whatever the combo last set, which may be the placeholder String or a GeneralSection;
     * generateList keeps this zone even when it is claimed elsewhere.
     */
    private Object selected = null;
    private GeneralSectionGroup localIOs;
    private GeneralSectionGroup wirelessIOs;
    /**
     * I/O section that a selection in this combo is written to, together with the terminal number
     * in localTerminal.
     */
    private GeneralSection theIO;
    private GeneralSectionGroup localZones;
    private GeneralSectionGroup onBoardIOs;
    private int localTerminal;
    private JComboBox parent;

    /**
     * These flags gate zones whose subsection 0 is 33 (isAnalogic) or 34/35 (isFast); zones with
     * other values are offered regardless.
     */
    private boolean isAnalogic;
    private boolean isFast;

    /**
     * Registers under the shared map's lock before building the list; wirelessIOs stays null here,
     * so generateList skips the wireless pass.
     */
    public UnassignedZonesComboModel(JComboBox sender, GeneralSectionGroup zones, GeneralSection theIO, GeneralSectionGroup onBoardIOs, GeneralSectionGroup IOs, int IOTerminal, boolean isAnalogic, boolean isFast) {
        parent = sender;


        localIOs = IOs;
        this.theIO = theIO;
        this.onBoardIOs = onBoardIOs;
        localTerminal = IOTerminal;
        localZones = zones;
        this.isAnalogic = isAnalogic;
        this.isFast = isFast;

        synchronized (GlobalPeripheralParams.combosAndModels) {
            GlobalPeripheralParams.combosAndModels.put(sender, this);
        }

        // Because the model listens to its own list events, every fireListChangeEvent invalidates
        // and repaints the combo.
        parent.addItemListener(this);
        addListDataListener(this);

        generateList();
    }

    /**
     * Same as the other constructor, but also takes the wireless I/O group, whose peripherals then
     * claim zones too.
     */
    public UnassignedZonesComboModel(JComboBox sender, GeneralSectionGroup zones, GeneralSection theIO, GeneralSectionGroup onBoardIOs, GeneralSectionGroup IOs, GeneralSectionGroup wlsIOs, int IOTerminal, boolean isAnalogic, boolean isFast) {
        parent = sender;


        localIOs = IOs;
        wirelessIOs = wlsIOs;
        this.theIO = theIO;
        this.onBoardIOs = onBoardIOs;
        localTerminal = IOTerminal;
        localZones = zones;
        this.isAnalogic = isAnalogic;
        this.isFast = isFast;

        synchronized (GlobalPeripheralParams.combosAndModels) {
            GlobalPeripheralParams.combosAndModels.put(sender, this);
        }

        parent.addItemListener(this);
        addListDataListener(this);

        generateList();
    }

    /**
     * Get all On-Board zones associated to the zone currently under configuration.
     * @return array of zones for which terminals have been configured
     */
    private GeneralSection[] getOnBoardAssociatedZones() {
        ArrayList<GeneralSection> zones = new ArrayList<GeneralSection>();

        try {
            // Any failure here, such as a missing section or a subsection of another type, is
            // swallowed, and whatever was collected so far is returned, possibly nothing.
            WordArraySubSection onBoardZones = (WordArraySubSection) onBoardIOs.getSectionAtIndex(0).getSubSection(0);

            // Only the first ten words are read; a word in 1..32767 is a 1-based zone index, so
            // word 3 selects localZones section 2, while 0 or values of 32768 and up are ignored.
            for (int i = 0; i < 10; i++) {
                if (onBoardZones.getWordAt(i) > 0 && onBoardZones.getWordAt(i) < 32768) {
                    zones.add(localZones.getSectionAtIndex(onBoardZones.getWordAt(i) - 1));
                }
            }
        } catch (Exception ex) {
        }
        return zones.toArray(new GeneralSection[0]);
    }

    /**
     * Fill the combo box with the list of unassigned zones.
     */
    public void generateList() {
        // Rebuilt from scratch on each call, so repeated calls triggered by other models do not
        // accumulate entries.
        data.clear();

        for (GeneralSection z : localZones.getSections()) {
            if (!z.isDefault()) {


                // A zone is a candidate only when subsection 15 holds 0; if reading the values
                // throws, the zone is added anyway.
                try {
                    if (((Integer) z.getSubSection(15).getValue()).intValue() == 0) {
                        if (((Integer) z.getSubSection(0).getValue()).intValue() == 33) {
                            // Analogico
                            if (isAnalogic) {
                                data.add(z);
                            }
                        } else if (((Integer) z.getSubSection(0).getValue()).intValue() == 34 || ((Integer) z.getSubSection(0).getValue()).intValue() == 35) {
                            if (isFast) {
                                data.add(z);
                            }
                        } else {
                            data.add(z);
                        }
                    }
                } catch (Exception ex) {
                    data.add(z);
                }
            }
        }

        // For each wired I/O section, every peripheral type under KSBus/Peripherals whose ID
        // equals the low byte of the section address reports the zones it claims; for example
        // address 258 gives 258 % 256 = 2.
        for (GeneralSection io : localIOs.getSections()) {
            int PID;
            Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);

            for (GenericPeripheralDevice gpd : peripherals) {
                PID = gpd.getPeripheralID();

                if (PID == (((Integer) io.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue()).intValue() % 256)) {
                    GeneralSection[] toRemove = gpd.getAssociatedZones(io, localZones);

                    for (GeneralSection theZone : toRemove) {
                        // Claimed zones are removed except the current selection, compared by
                        // identity, so the combo still lists its own choice.
                        if (selected instanceof GeneralSection) {
                            if (theZone != selected) {
                                data.remove(theZone);
                            }
                        } else {
                            data.remove(theZone);
                        }
                    }
                }
            }

        }

        // Wireless peripherals are matched on bits 24..31 of the serial number; for example a
        // serial of 0x07001234 yields ID 7.
        if (null != wirelessIOs) {
            for (GeneralSection io : wirelessIOs.getSections()) {
                int PID;
                Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Wireless").lookupAll(GenericPeripheralDevice.class);

                for (GenericPeripheralDevice gpd : peripherals) {
                    PID = gpd.getPeripheralID();

                    if (PID == ((((Long) io.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue()).longValue() >> 24) & 0x00FF)) {
                        GeneralSection[] toRemove = gpd.getAssociatedZones(io, localZones);

                        for (GeneralSection theZone : toRemove) {
                            if (selected instanceof GeneralSection) {
                                if (theZone != selected) {
                                    data.remove(theZone);
                                }
                            } else {
                                data.remove(theZone);
                            }
                        }
                    }
                }
            }
        }

        // On-board assignments are removed last, with the same exemption for the current
        // selection.
        GeneralSection[] toRemove = getOnBoardAssociatedZones();

        for (GeneralSection theZone : toRemove) {
            if (selected instanceof GeneralSection) {
                if (theZone != selected) {
                    data.remove(theZone);
                }
            } else {
                data.remove(theZone);
            }
        }

        // Fires only after the list is complete; since the model listens to itself, the combo is
        // repainted.
        fireListChangeEvent();


    }

    @Override
    public void setSelectedItem(Object anItem) {
        // Only stores the value; no event is fired, and the list is not rebuilt until the next
        // generateList call.
        selected = anItem;
    }

    @Override
    public Object getSelectedItem() {
        return selected;
    }

    @Override
    public int getSize() {
        // One more than the candidate count to make room for the placeholder, so an empty
        // candidate list still yields size 1.
        return data.size() + 1;
    }

    @Override
    public Object getElementAt(int index) {
        if (index == 0) {
            // Index 0 is the localized message for key NONUSATO; itemStateChanged treats picking
            // this String as clearing the terminal's zone.
            return NbBundle.getMessage(UnassignedZonesComboModel.class, "NONUSATO");
        }
        return data.get(index - 1);
    }

    private final Set<ListDataListener> listeners = new HashSet<ListDataListener>(1);

    /**
     * Adds a listener to this combo model.
     */
    @Override
    public void addListDataListener(ListDataListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    /**
     * Removes a listener from this combo model.
     */
    @Override
    public void removeListDataListener(ListDataListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    /**
     * Notifies the listeners that the contents changed, iterating over a
     * snapshot of the listener set taken under lock.
     */
    protected final void fireListChangeEvent() {
        Iterator<ListDataListener> it;
        synchronized (listeners) {
            // Copying the set under the lock lets listeners add or remove themselves during
            // notification without a ConcurrentModificationException.
            it = new HashSet<ListDataListener>(listeners).iterator();
        }
        // Reports CONTENTS_CHANGED over indexes 0..1 no matter how much changed; the self-listener
        // only repaints.
        ListDataEvent ev = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, 1);
        while (it.hasNext()) {
            it.next().contentsChanged(ev);
        }
    }

    /**
     * Handles model changes.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // Other property names are ignored; matching ones only trigger a repaint, not a rebuild of
        // the list.
        if (evt.getPropertyName().equals("SectionValue") || evt.getPropertyName().equals("SubSectionValue")) {


            fireListChangeEvent();
        }
    }

    /**
     * Handles selection changes in combo boxes.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        // When the combo's client property Prova is Boolean true, item events are ignored
        // entirely.
        Object o = parent.getClientProperty("Prova");

        if (null != o && ((Boolean) parent.getClientProperty("Prova")).booleanValue() == true) {
            return;
        }

        // Detached while working so that item events fired on this combo by the updates below do
        // not re-enter this handler; it is re-attached at the end.
        parent.removeItemListener(this);

        if (e.getStateChange() == ItemEvent.SELECTED) {
            // A String item can only be the placeholder, so the terminal's zone is cleared with
            // null.
            if (e.getItem() instanceof String) {
                GlobalPeripheralParams.associateZoneToTerminal(null, theIO, localTerminal);
            } else {
                GlobalPeripheralParams.associateZoneToTerminal((GeneralSection) e.getItem(), theIO, localTerminal);
            }

            // Every registered model, this one included, rebuilds its list, so a newly taken zone
            // vanishes from the other combos and a freed one reappears.
            synchronized (GlobalPeripheralParams.combosAndModels) {
                for (UnassignedZonesComboModel model : GlobalPeripheralParams.combosAndModels.values()) {
                    model.generateList();
                }
            }
        }

        if (e.getStateChange() == ItemEvent.DESELECTED) {
            // Dropping a zone clears its AssignedIO and AssignedIOTerminal properties before all
            // lists are rebuilt; deselecting the placeholder does nothing.
            if (e.getItem() instanceof GeneralSection) {
                ((GeneralSection) e.getItem()).putProperty("AssignedIO", null);
                ((GeneralSection) e.getItem()).putProperty("AssignedIOTerminal", null);

                synchronized (GlobalPeripheralParams.combosAndModels) {
                    for (UnassignedZonesComboModel model : GlobalPeripheralParams.combosAndModels.values()) {
                        model.generateList();
                    }
                }
            }
        }

        parent.addItemListener(this);
    }

    @Override
    public void intervalAdded(ListDataEvent e) {
        // Any list change is handled the same way: the combo is invalidated and repainted.
        contentsChanged(e);
    }

    @Override
    public void intervalRemoved(ListDataEvent e) {
        contentsChanged(e);
    }

    @Override
    public void contentsChanged(ListDataEvent e) {
        parent.invalidate();
        parent.repaint();
    }

    /**
     * Unregisters object from getting events
     *
     * @throws java.lang.Throwable
     */
    @Override
    protected void finalize() throws Throwable {
        // Unregisters from its own list events and removes the combo's entry from the shared map.
        super.finalize();

        removeListDataListener(this);

        synchronized (GlobalPeripheralParams.combosAndModels) {
            GlobalPeripheralParams.combosAndModels.remove(parent);
        }
    }
}
