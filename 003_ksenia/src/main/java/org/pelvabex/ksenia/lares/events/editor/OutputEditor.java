/*
 * Maps eight combo rows onto two four-byte subsections and keeps a two-bit action for each slot in
 * the timer subsection, so each slot touches two places. The base class builds the rows through
 * initSlots, which calls getStoredIndex to load each combo and createRowExtra to add the state
 * button. A combo change reaches setStoredIndex for every event and then slotChanged, which resets
 * that slot's state bits. Each state button carries its current state in a client property, which
 * actionPerformed reads to step the cycle and write the new bits to every event.
 */
package org.pelvabex.ksenia.lares.events.editor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Edits the eight output slots of one or more events: slots 1-4 are the set-output bytes, slots
 * 5-8 the reset-output bytes (0-based output index, 255 none). What each slot does to its output
 * is kept in two bits a slot in bytes 2 (slots 1-4) and 3 (slots 5-8) of the timer subsection:
 * 1 on, 2 off, 3 toggle, 0 unused. The button next to a slot cycles on, off, toggle.
 */
public class OutputEditor extends EventSlotsEditor implements ActionListener {

    private static final int SLOTS = 8;
    private static final int STATE_UNUSED = 0;
    private static final int STATE_ON = 1;
    private static final int STATE_TOGGLE = 3;
    private JButton[] stateButtons;

    public OutputEditor(GeneralSection event, Lares panel) {
        this(new GeneralSection[]{event}, panel);
    }

    public OutputEditor(GeneralSection[] events, Lares panel) {
        super(events, panel);
        // Allocated before initSlots, because initSlots calls createRowExtra for each slot and
        // that stores the button into this array; allocated after it, the first button would hit a
        // null array.
        stateButtons = new JButton[SLOTS];
        initSlots("OutputEditor.border.title", SLOTS, 0);
    }

    @Override
    protected GeneralSectionGroup getElements() {
        return panel.getOutputs();
    }

    /**
     * Slots 0-3 map to the set-output subsection and slots 4-7 to the reset-output one, each
     * indexed by slot % 4: slot 6 reads byte 2 of the reset-output bytes.
     */
    private static ByteArraySubSection getSlotBytes(GeneralSection event, int slot) {
        return (ByteArraySubSection) event.getSubSection(slot < 4 ? Lares.SUB_EVENTS_SET_OUTPUT : Lares.SUB_EVENTS_RESET_OUTPUT);
    }

    @Override
    protected int getStoredIndex(GeneralSection event, int slot) {
        // Unlike the destinations, the output index is stored 0-based as it is, so 0 is the first
        // output and only 0xFF means none.
        int val = getSlotBytes(event, slot).getByteAt(slot % 4) & 0xFF;
        return val == 0xFF ? -1 : val;
    }

    @Override
    protected void setStoredIndex(GeneralSection event, int slot, int index) {
        getSlotBytes(event, slot).setByte(slot % 4, index < 0 ? 0xFF : index);
    }

    private static int getState(GeneralSection event, int slot) {
        ByteArraySubSection tmr = (ByteArraySubSection) event.getSubSection(Lares.SUB_EVENTS_TIMER);
        int bits = slot < 4 ? tmr.getByte2() : tmr.getByte3();
        // Each slot owns the two bits at (slot % 4) * 2: slot 5 reads byte 3 shifted right by 2,
        // which gives its bits 2-3.
        return (bits >> ((slot % 4) * 2)) & 0x03;
    }

    private static void setState(GeneralSection event, int slot, int state) {
        ByteArraySubSection tmr = (ByteArraySubSection) event.getSubSection(Lares.SUB_EVENTS_TIMER);
        int shift = (slot % 4) * 2;
        int bits = slot < 4 ? tmr.getByte2() : tmr.getByte3();
        // Clears the slot's two bits and ORs in the new state: with bits 0xE4, slot 1 and state 2,
        // the shift is 2, the mask 0xF3 gives 0xE0, and the result is 0xE8. The state itself is
        // not masked, so callers pass only 0 to 3.
        bits = (bits & ~(0x03 << shift) & 0xFF) | (state << shift);
        if (slot < 4) {
            tmr.setByte2(bits);
        } else {
            tmr.setByte3(bits);
        }
    }

    @Override
    protected JComponent createRowExtra(int slot) {
        JButton btn = new JButton();
        btn.setPreferredSize(new Dimension(23, 23));
        stateButtons[slot] = btn;
        // With several events the state is left blank, as the combo is.
        if (events.length == 1 && getStoredIndex(events[0], slot) >= 0) {
            setButtonIcon(btn, getState(events[0], slot));
        } else {
            setButtonIcon(btn, STATE_UNUSED);
        }
        btn.addActionListener(this);
        return btn;
    }

    private void setButtonIcon(JButton btn, int state) {
        // actionPerformed reads this stored state back, so each button gets it here before its
        // listener is added.
        btn.putClientProperty("BtnState", state);
        switch (state) {
            case STATE_ON:
                btn.setIcon(KseniaGraphicProvider.getDefault().loadIcon("out_on.png"));
                btn.setToolTipText(NbBundle.getMessage(Lares.class, "OUT_ON"));
                break;
            // Case 2 is the off state; a stored 0 falls to the default branch and leaves the
            // button blank.
            case 2:
                btn.setIcon(KseniaGraphicProvider.getDefault().loadIcon("out_off.png"));
                btn.setToolTipText(NbBundle.getMessage(Lares.class, "OUT_OFF"));
                break;
            case STATE_TOGGLE:
                btn.setIcon(KseniaGraphicProvider.getDefault().loadIcon("out_toggle.png"));
                btn.setToolTipText(NbBundle.getMessage(Lares.class, "OUT_TOGGLE"));
                break;
            default:
                btn.setIcon(null);
                btn.setToolTipText(null);
        }
    }

    /**
     * A slot that gets an output starts as "on"; an emptied slot is marked unused.
     */
    @Override
    protected void slotChanged(int slot, int index) {
        // This runs inside the base class's AVOID_PROPERTY_CHANGE window, so these bit writes go
        // out with that flag set, as the index writes do.
        int state = index < 0 ? STATE_UNUSED : STATE_ON;
        for (GeneralSection g : events) {
            setState(g, slot, state);
        }
        setButtonIcon(stateButtons[slot], state);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        for (int slot = 0; slot < SLOTS; slot++) {
            // Clicks do nothing while the slot has no output.
            if (e.getSource() == stateButtons[slot] && combos[slot].getSelectedIndex() > 0) {
                int state = (Integer) stateButtons[slot].getClientProperty("BtnState");
                // Steps the cycle 1, 2, 3 and back to 1; a blank button, whose state is 0, goes to
                // 1.
                state = state >= STATE_TOGGLE ? STATE_ON : state + 1;
                // The flag is raised around the writes to every event and lowered before the save
                // node is fired, matching what the base class does for combo changes.
                NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", true);
                for (GeneralSection g : events) {
                    setState(g, slot, state);
                }
                NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", false);
                setButtonIcon(stateButtons[slot], state);
                panel.getScene().getGlobalSaveNode().fire(true);
            }
        }
    }
}
