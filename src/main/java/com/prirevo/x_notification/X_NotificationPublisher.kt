/*
 * Receives the alarm broadcasts that NotificationScheduler.scheduleAlarm sets, reads the parcelled
 * Notification and its id from the Intent extras and posts it through NotificationManager. The
 * companion keys are shared by both classes.
 */
package com.prirevo.x_notification

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class X_NotificationPublisher : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = intent.getParcelableExtra<Notification>(notificationKey)
        // A missing id extra defaults to 0.
        val notificationId = intent.getIntExtra(notificationIdKey, 0)
        notificationManager.notify(notificationId, notification)
    }

    companion object {
        var notificationIdKey: String = "notification-id"
            private set
        var notificationKey: String = "notification"
            private set
    }
}
