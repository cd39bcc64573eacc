/*
 * Checks the whole path from scheduling a reminder to posting it. A notification is built through
 * NotificationScheduler and scheduled 60 seconds ahead. The pending alarm is then read from
 * Robolectric's shadow AlarmManager. Its saved intent is handed straight to the publisher's
 * onReceive, as the system would do when the alarm fires. The test then expects a notification
 * posted under id 7.
 */
package com.prirevo.x_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.util.AppPreferences;

/** A reminder: the alarm is set at its time, and when it goes off the publisher posts it. */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {

    @Test
    public void setsTheAlarmAtTheTimeAndPostsTheNotificationWhenItFires() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.companion.init(context, "test_prefs", "fa", false, null);
        NotificationScheduler scheduler = new NotificationScheduler(context, Activity.class, "froosha",
                android.R.drawable.ic_dialog_info, "push_id", X_NotificationPublisher.class);
        Notification notification = scheduler.buildNotification("title", "body", 7, "7", null, null, null,
                true, Color.RED, 3000, 1000);

        // The expected time is read just before scheduling. The one-second delta in the assertion
        // below covers the few milliseconds between this line and the scheduler reading the clock.
        long at = System.currentTimeMillis() + 60_000;
        scheduler.scheduleAlarm(7, notification, 60_000);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(at, alarm.triggerAtTime, 1000);

        // Robolectric never fires the alarm itself, so the intent packed into the pending intent
        // is delivered by hand to a new publisher. This checks the intent the scheduler stored,
        // not a system broadcast.
        new X_NotificationPublisher().onReceive(context, shadowOf(alarm.operation).getSavedIntent());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 7 is the one passed to both buildNotification and scheduleAlarm, so the posted
        // notification is looked up under it.
        assertNotNull(shadowOf(manager).getNotification(7));
    }
}
