package org.pelvabex.ksenia.lares.scheduler;

import org.pelvabex.ksenia.lares.Lares;

/**
 * The scheduler timer editor for firmware 1.6, where the code groups give way to the timed
 * states: the timer's code group byte names the timed state the timer switches.
 */
public class SchedulerDetailPanel1_6 extends SchedulerDetailPanel {

    public SchedulerDetailPanel1_6(Lares lares, int timerIndex) {
        // Same editor over the pin group names; the timer's group byte then holds a timed state
        // index.
        super(lares, timerIndex, lares.getPinGroupNames(), "SchedulerDetailPanel1_6.lblTimedState.text");
    }
}
