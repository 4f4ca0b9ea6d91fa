/*
 * Backs a terminal's combo box with the outputs it may still take. Row 0 is the localized "not
 * used" text and the other rows are outputs not already linked to another bus, wireless or onboard
 * terminal. Each model registers itself in GlobalPeripheralParams.combosAndOutputModels under its
 * combo. When the user picks a row, it writes the link through
 * GlobalPeripheralParams.associateOutputToTerminal and then rebuilds every registered model, so
 * all combos drop the newly taken output. The model also listens to its own list events to repaint
 * the combo.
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
 * Unassigned outputs comboboxmodel
 */
public class UnassignedOutputsComboModel implements ComboBoxModel, PropertyChangeListener, ItemListener, ListDataListener {

    /**
     * Holds the outputs shown after row 0; generateList clears and refills it.
     */
    private final ArrayList<GeneralSection> data = new ArrayList<GeneralSection>();
    /**
     * An output equal to this by reference stays in the list even when it is linked elsewhere, so
     * the combo can still show its current value.
     */
    private Object selected = null;
    /**
     * a reference to local peripherals available (NOT REMOVABLE), to remove
     * from list for other peripherals.
     */
    private final GeneralSectionGroup localIOs;
    /**
     * the local IO a reference to local IO section
     */
    private final GeneralSection theIO;
    /**
     * to support for onboard associations
     */
    private final GeneralSectionGroup onBoardIOs;
    private final GeneralSectionGroup localOutputs;
    private final GeneralSectionGroup wirelessIOs;
    /**
     * The terminal that a selection in this combo links to.
     */
    private final int localTerminal;
    private final JComboBox parent;
    /**
     * When false, outputs whose subsection 0 value is 37 are left out of the list.
     */
    private final boolean isAnalogic;

    public UnassignedOutputsComboModel(JComboBox sender, GeneralSectionGroup outputs, GeneralSection theIO, GeneralSectionGroup onBoardIOs, GeneralSectionGroup IOs, int IOTerminal, boolean analogic) {
        // Passes no wireless group, so generateList skips the wireless pass.
        this(sender, outputs, theIO, onBoardIOs, IOs, null, IOTerminal, analogic);
    }

    public UnassignedOutputsComboModel(JComboBox sender, GeneralSectionGroup outputs, GeneralSection theIO, GeneralSectionGroup onBoardIOs, GeneralSectionGroup IOs, GeneralSectionGroup WirelessIOs, int IOTerminal, boolean analogic) {
        parent = sender;
        localIOs = IOs;
        this.theIO = theIO;
        this.onBoardIOs = onBoardIOs;
        localTerminal = IOTerminal;
        localOutputs = outputs;
        this.isAnalogic = analogic;
        wirelessIOs = WirelessIOs;
        // Replaces any earlier model registered for the same combo.
        synchronized (GlobalPeripheralParams.combosAndOutputModels) {
            GlobalPeripheralParams.combosAndOutputModels.put(sender, this);
        }
        parent.addItemListener(this);
        // Listening to itself means every fireListChangeEvent invalidates and repaints the combo.
        this.addListDataListener(this);
        // Runs last because it reads every field set above.
        generateList();
    }

    // Onboard terminals 6..9 hold an output as its index + 32769
    private GeneralSection[] getOnBoardAssociatedOutputs() {
        ArrayList<GeneralSection> outs = new ArrayList<GeneralSection>();
        try{
            WordArraySubSection onBoardZones = (WordArraySubSection) onBoardIOs.getSectionAtIndex(0).getSubSection(0);
            for (int i = 6; i < 10; i++) {
                // Masking with 0xFFFF reads the word as unsigned before the test. For example,
                // 32771 maps to output index 2, while 0 and zone values of 32768 or less are
                // skipped.
                if ((onBoardZones.getWordAt(i) & 0xFFFF) > 32768) {
                    outs.add(localOutputs.getSectionAtIndex((onBoardZones.getWordAt(i) & 0xFFFF) - 32769));
                }}
        } catch (Exception e) {}
        return outs.toArray(new GeneralSection[0]);
    }

    public void generateList() {
        data.clear();
        for (GeneralSection o : localOutputs.getSections()) {
            // Default sections and the section at index 0 are never offered.
            if (o.isDefault() == false && o.getIndex() != 0) {
                if ((Integer) o.getSubSection(0).getValue() == 37) {
                    if (isAnalogic) {
                        data.add(o);
                    }
                } else {
                    data.add(o);
                }
            }
        }
        // For each bus IO, the device whose ID equals the IO's address modulo 256 reports its
        // linked outputs, and those are removed from the list.
        for (GeneralSection io : localIOs.getSections()) {
            Collection<? extends GenericPeripheralDevice> Peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
            for (GenericPeripheralDevice gpd : Peripherals) {
                int PID = gpd.getPeripheralID();
                if (PID == (((Integer) io.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue()) % 256)) {
                    GeneralSection[] toRemove = gpd.getAssociatedOutputs(io, localOutputs);
                    for (GeneralSection theOut : toRemove) {
                        if (selected instanceof GeneralSection) {
                            if (theOut != selected) {
                                data.remove(theOut);
                            }
                        } else {
                            data.remove(theOut);
                        }
                    }
                }
            }
        }
        if (null != wirelessIOs) {
            for (GeneralSection io : wirelessIOs.getSections()) {
                Collection<? extends GenericPeripheralDevice> Peripherals = Lookups.forPath("KSBus/Wireless").lookupAll(GenericPeripheralDevice.class);
                for (GenericPeripheralDevice gpd : Peripherals) {
                    int PID = gpd.getPeripheralID();
                    // A wireless IO is matched by bits 24..31 of its serial number, not by its
                    // address.
                    if (PID == ((((Long) io.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue()) >> 24) & 0xFF)) {
                        GeneralSection[] toRemove = gpd.getAssociatedOutputs(io, localOutputs);
                        for (GeneralSection theOut : toRemove) {
                            if (selected instanceof GeneralSection) {
                                if (theOut != selected) {
                                    data.remove(theOut);
                                }
                            } else {
                                data.remove(theOut);
                            }
                        }
                    }
                }
            }
        }
        // Outputs on onboard terminals 6..9 are removed last, with the same rule that keeps the
        // selected output.
        GeneralSection[] toRemove = getOnBoardAssociatedOutputs();
        for (GeneralSection theOut : toRemove) {
            if (selected instanceof GeneralSection) {
                if (theOut != selected) {
                    data.remove(theOut);
                }
            } else {
                data.remove(theOut);
            }
        }
        // Listeners are notified once, after every removal.
        fireListChangeEvent();
    }

    @Override
    public void setSelectedItem(Object anItem) {
        selected = anItem;
    }

    @Override
    public Object getSelectedItem() {
        return selected;
    }

    @Override
    public int getSize() {
        // One more than data to make room for the "not used" row; getElementAt shifts the other
        // indexes down by one.
        return data.size() + 1;
    }

    @Override
    public Object getElementAt(int index) {
        if (index == 0) {
            return NbBundle.getMessage(UnassignedOutputsComboModel.class, "NONUSATO");
        }
        return data.get(index - 1);
    }
    /**
     * As a set, it registers a listener only once even if it is added twice.
     */
    private final Set<ListDataListener> listeners = new HashSet<ListDataListener>(1);

    @Override
    public void addListDataListener(ListDataListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    @Override
    public void removeListDataListener(ListDataListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    protected final void fireListChangeEvent() {
        Iterator<ListDataListener> it;
        synchronized (listeners) {
            // The listeners are copied under the lock and notified outside it, so a listener can
            // add or remove listeners while it is being notified.
            it = new HashSet<ListDataListener>(listeners).iterator();
        }
        // Always reports CONTENTS_CHANGED over 0..1, whatever actually changed.
        ListDataEvent ev = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, 1);
        while (it.hasNext()) {
            it.next().contentsChanged(ev);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // These property changes only trigger a repaint; the list itself is not rebuilt.
        if (evt.getPropertyName().equals("SectionValue") || evt.getPropertyName().equals("SubSectionValue")) {
            fireListChangeEvent();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // When the combo's "Prova" client property is true, selection events are ignored.
        Object o = this.parent.getClientProperty("Prova");
        if (null != o && (Boolean) parent.getClientProperty("Prova")) {
            return;
        }
        // Detached while it writes and rebuilds, so selection changes made during the rebuild do
        // not re-enter this handler; it is attached again at the end.
        parent.removeItemListener(this);
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // A String item can only be the row 0 text, so choosing it writes 0 and clears the
            // terminal.
            if (e.getItem() instanceof String) {
                GlobalPeripheralParams.associateOutputToTerminal(null, theIO, localTerminal);
            } else {
                GlobalPeripheralParams.associateOutputToTerminal((GeneralSection) e.getItem(), theIO, localTerminal);
            }
            // Every registered model is rebuilt, including this one, so each combo reflects the
            // new link.
            synchronized (GlobalPeripheralParams.combosAndOutputModels) {
                for (UnassignedOutputsComboModel model : GlobalPeripheralParams.combosAndOutputModels.values()) {
                    model.generateList();
                }
            }
        }

        // On deselection, the two assignment properties on the output are cleared and then every
        // list is rebuilt.
        if (e.getStateChange() == ItemEvent.DESELECTED && e.getItem() instanceof GeneralSection) {
            ((GeneralSection) e.getItem()).putProperty("AssignedIO", null);
            ((GeneralSection) e.getItem()).putProperty("AssignedIOTerminal", null);
            synchronized (GlobalPeripheralParams.combosAndOutputModels) {
            for (UnassignedOutputsComboModel model : GlobalPeripheralParams.combosAndOutputModels.values()) {
                model.generateList();
            }}
        }
        parent.addItemListener(this);
    }

    @Override
    public void intervalAdded(ListDataEvent e) {
        contentsChanged(e);
    }

    @Override
    public void intervalRemoved(ListDataEvent e) {
        contentsChanged(e);
    }

    @Override
    public void contentsChanged(ListDataEvent e)
    {
        // Any list change results only in a relayout and repaint of the combo.
        parent.invalidate();
        parent.repaint();
    }

    /**
     * Removes this combo's registry entry when the model is finalized.
     */
    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        this.removeListDataListener(this);
        synchronized (GlobalPeripheralParams.combosAndOutputModels)
        {
            GlobalPeripheralParams.combosAndOutputModels.remove(parent);
        }
    }

}
