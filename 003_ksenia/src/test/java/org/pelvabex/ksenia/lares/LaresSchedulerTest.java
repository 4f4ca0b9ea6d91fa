package org.pelvabex.ksenia.lares;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;

import static org.junit.Assert.*;
import org.junit.Test;
import org.pelvabex.ksenia.lares.scheduler.CompactModelPanel;
import org.pelvabex.ksenia.lares.scheduler.CompactModelSimplePanel;
import org.pelvabex.ksenia.lares.scheduler.ExtendedModelPanel;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;

/** Scheduler: the day drawn in the new-model wizard is merged into the panel's timers and arm requests. */
public class LaresSchedulerTest {

    private static void mode(org.pelvabex.ksenia.section.general.GeneralSectionGroup requests, int request, int mode) {
        ((ByteArraySubSection) requests.getSectionAtIndex(request).getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE)).setByte(0, mode);
    }

    /** The arm request of the panel's scheduler timer at that time of day. */
    private static Object requestAt(Lares lares, int minutes) {
        for (int j = 0; j < lares.SEC_SCHEDULER_TIMERS_LEN; j++) {
            if (Integer.valueOf(minutes).equals(lares.getSchedulerTimers().getSectionAtIndex(j).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue())) {
                return lares.getEvents().getSectionAtIndex(lares.getEventsManager().START_EV_TIMER_PROG_ORARIO + j).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue();
            }
        }
        return null;
    }

    /** The day bar, 722 x 200 (bar band from y 51 to 165, 8:00 at x 242), made without its popup menu, which needs a display. */
    static class Sized extends CompactModelSimplePanel {
        Sized() {
            super(null, null);
        }
        public int getWidth() {
            return 722;
        }
        public int getHeight() {
            return 200;
        }
        public void repaint(long tm, int x, int y, int width, int height) {
        }
        void set(String name, Object value) throws Exception {
            java.lang.reflect.Field f = CompactModelSimplePanel.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(this, value);
        }
    }

    /** A timer hovered at 8:00, the pointer moved down out of the bar band: a double click there adds a new timer. */
    @Test
    public void leavingTheBarBandEndsTheHover() throws Exception {
        Lares lares = LaresTestSupport.newLares(LaresTestSupport.customer("Hover"), 2, 0, "Home");
        ByteArraySubSection slots = (ByteArraySubSection) lares.getScheduler().getSectionAtIndex(0).getSubSection(Lares.SUB_SCHEDULER_TIMERS);
        for (int i = 0; i < lares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
            slots.setByte(i, i == 0 ? 0 : 0xFF);
        }
        lares.getSchedulerTimers().getSectionAtIndex(0).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).setValue(480);
        Sized day = LaresTestSupport.unbuilt(Sized.class);
        day.set("localLares", lares);
        day.set("model", lares.getScheduler().getSectionAtIndex(0));
        EventQueue.invokeAndWait(() -> {
            day.mouseMoved(new MouseEvent(day, MouseEvent.MOUSE_MOVED, 0, 0, 242, 150, 0, false));
            day.mouseMoved(new MouseEvent(day, MouseEvent.MOUSE_MOVED, 0, 0, 242, 190, 0, false));
            day.mouseClicked(new MouseEvent(day, MouseEvent.MOUSE_CLICKED, 0, 0, 242, 190, 2, false, MouseEvent.BUTTON1));
        });
        int used = 0;
        for (int i = 0; i < lares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
            used += slots.getByteAt(i) != 0xFF ? 1 : 0;
        }
        assertEquals(2, used);
    }

    @Test
    public void drawnTimersKeepTheArmRequestsTheyShow() throws Exception {
        Lares lares = LaresTestSupport.newLares(LaresTestSupport.customer("Scheduler"), 2, 0, "Home");
        mode(lares.getArmRequests(), 3, 1); // two new arm requests of the panel: partition 1 in mode 1, then in mode 2
        mode(lares.getArmRequests(), 4, 2);
        ExtendedModelPanel[] day = new ExtendedModelPanel[1];
        EventQueue.invokeAndWait(() -> day[0] = new ExtendedModelPanel(lares, 0));

        // the wizard's day: the two requests' modes clicked the other way round, a timer at 8:00
        // on the first request and one at 10:00 on the second
        mode(day[0].getSupposedArmRequests(), 3, 2);
        mode(day[0].getSupposedArmRequests(), 4, 1);
        for (int t = 0; t < 2; t++) {
            day[0].getSupposedTimers().getSectionAtIndex(t).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).setValue(480 + 120 * t);
            day[0].getSupposedTimers().getSectionAtIndex(t).putProperty(ExtendedModelPanel.PROP_ASSIGNED_ARM_REQEUST, 3 + t);
            day[0].getSupposedAssignedTimers()[t] = t;
        }

        // what the wizard does on Finish
        CompactModelPanel.parseSupposedArmRequests(lares, day[0].getSupposedArmRequests(), day[0].getSupposedTimers(),
                day[0].getSupposedAssignedTimers(), 0, day[0].getSupposedCodeGroups());
        assertEquals(4, requestAt(lares, 480)); // the panel's request in mode 2
        assertEquals(3, requestAt(lares, 600));
    }
}
