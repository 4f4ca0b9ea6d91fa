/*
 * Shows a NetBeans notification and schedules a task on one shared timer that clears that
 * notification after thirty seconds, so each notification removes itself.
 */
package org.pelvabex.ksenia.communication;

import java.awt.event.ActionListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.Icon;

import org.openide.awt.Notification;
import org.openide.awt.NotificationDisplayer;

/**
 * Used for system notifications.
 */
public class NotificationHelper {

    /**
     * Created lazily on the first call and reused afterwards, so every scheduled clear runs on
     * this one timer's background thread.
     */
    private static Timer controller = null;

    public static void showNotification(String ttl, Icon icon, String msg, ActionListener action, NotificationDisplayer.Priority priority) {
        if (controller==null)
            controller=new Timer();

        final Notification not = NotificationDisplayer.getDefault().notify(ttl, icon, msg, action, priority);
        // Removes the notification after 30 seconds
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                not.clear();
            }
            
        };

        controller.schedule(tt, 30000);
    }



}
