/*
 * Builds a vertical editor for one timer and its event. Hour and minute spinners show the timer's
 * stored minutes split by 60. A combo lists a "none" string followed by every section of the given
 * group. Two shared editors handle the event's arming mode and outputs. The spinner and combo
 * listeners write straight back into the timer's subsections and then fire the scene's global save
 * node. The protected constructor lets a subclass swap the group list and its caption key while
 * the value keeps the same storage.
 */
package org.pelvabex.ksenia.lares.scheduler;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.events.editor.ArmingModeEditor;
import org.pelvabex.ksenia.lares.events.editor.OutputEditor;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.util.NbBundle;

/**
 * Edits one scheduler timer in place: its time of day (minutes after midnight in the timer
 * section), the code group mode it switches to (0xFF none), and the arm request and outputs of
 * the scheduler event that belongs to the timer (START_EV_TIMER_PROG_ORARIO + timer index).
 */
public class SchedulerDetailPanel extends JPanel implements ChangeListener, ItemListener {

    /**
     * Code group byte meaning no group; it is also what the "none" item writes.
     */
    private static final int NONE = 0xFF;
    protected final Lares lares;
    protected final GeneralSection timer;
    private final JSpinner spHours;
    private final JSpinner spMinutes;
    private final JComboBox cbGroup;

    public SchedulerDetailPanel(Lares lares, int timerIndex) {
        this(lares, timerIndex, lares.getPinGroupModes(), "SchedulerDetailPanel.lblCodeGroup.text");
    }

    /**
     * Both the timer and its event are fetched by timerIndex, so the index must be valid in the
     * timer group and at START_EV_TIMER_PROG_ORARIO + timerIndex in the event group.
     */
    protected SchedulerDetailPanel(Lares lares, int timerIndex, GeneralSectionGroup groups, String groupCaptionKey) {
        this.lares = lares;
        this.timer = lares.getSchedulerTimers().getSectionAtIndex(timerIndex);
        GeneralSection event = lares.getEvents().getSectionAtIndex(lares.getEventsManager().START_EV_TIMER_PROG_ORARIO + timerIndex);
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        // A time that fails CompactModelSimplePanel.checkTimeBounds is shown as 0:00. The timer
        // keeps its stored value until a spinner is changed.
        int time = (Integer) timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue();
        if (!CompactModelSimplePanel.checkTimeBounds(time)) {
            time = 0;
        }
        // Splits minutes into hours and minutes: 615 gives 615 / 60 = 10 and 615 % 60 = 15, shown
        // as 10:15.
        spHours = new JSpinner(new SpinnerNumberModel(time / 60, 0, 23, 1));
        spMinutes = new JSpinner(new SpinnerNumberModel(time % 60, 0, 59, 1));
        JPanel pnlTime = new JPanel(new FlowLayout(FlowLayout.LEADING));
        pnlTime.add(new JLabel(NbBundle.getMessage(SchedulerDetailPanel.class, "SchedulerDetailPanel.lblTime.text")));
        pnlTime.add(spHours);
        pnlTime.add(new JLabel(":"));
        pnlTime.add(spMinutes);
        add(pnlTime);

        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Index 0 holds the "none" string, so each group section sits one position after its place
        // in the group.
        model.addElement(NbBundle.getMessage(SchedulerDetailPanel.class, "SchedulerDetailPanel.none"));
        for (GeneralSection g : groups.getSections(-1)) {
            model.addElement(g);
        }
        cbGroup = new JComboBox(model);
        // Only the low byte is kept, so a stored -1 reads as 255 and counts as none.
        int group = (Integer) timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue() & 0xFF;
        // A group index with no matching section is shown as "none"; no value is written because
        // the listeners are not yet attached.
        if (group == NONE || groups.getSectionAtIndex(group) == null) {
            cbGroup.setSelectedIndex(0);
        } else {
            cbGroup.setSelectedItem(groups.getSectionAtIndex(group));
        }
        JPanel pnlGroup = new JPanel(new FlowLayout(FlowLayout.LEADING));
        pnlGroup.add(new JLabel(NbBundle.getMessage(SchedulerDetailPanel.class, groupCaptionKey)));
        pnlGroup.add(cbGroup);
        add(pnlGroup);

        // Both editors work on the timer's event; ArmingModeEditor takes an array, here holding
        // that single section.
        add(new ArmingModeEditor(new GeneralSection[]{event}, lares));
        add(new OutputEditor(event, lares));

        // Listeners come last, so showing the values writes nothing back.
        spHours.addChangeListener(this);
        spMinutes.addChangeListener(this);
        cbGroup.addItemListener(this);
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Both spinners are read on every change, so editing either one stores the full time: 7
        // and 30 give 7 * 60 + 30 = 450.
        int minutes = (Integer) spHours.getValue() * 60 + (Integer) spMinutes.getValue();
        timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).setValue(minutes);
        // Fired after each write so the scene's save node sees the edit.
        lares.getScene().getGlobalSaveNode().fire(true);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // A new selection fires DESELECTED for the old item and SELECTED for the new one; only
        // SELECTED writes, so each change is stored once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            Object selected = cbGroup.getSelectedItem();
            // The "none" string is not a GeneralSection and stores 0xFF; a chosen section stores
            // its own index.
            int group = selected instanceof GeneralSection ? ((GeneralSection) selected).getIndex() : NONE;
            timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).setValue(group);
            lares.getScene().getGlobalSaveNode().fire(true);
        }
    }
}
