/*
 * Builds notifications for fixed reminder and payment events and posts them later through exact
 * alarms. Each NotificationItem value serves as both the notification id and the PendingIntent
 * request code, so scheduleAlarm and cancelAlarm address the same alarm by that number, and a
 * later schedule for an item replaces the earlier one. Construction sets up the shared default
 * channel. buildNotification then produces a Notification that scheduleAlarm parcels into a
 * broadcast Intent for X_NotificationPublisher, which posts it when the alarm fires.
 * scheduleReminders, scheduleMissUAlarms and scheduleItem compute each delay from the current
 * Calendar time and then build and schedule the notification.
 */
package com.prirevo.x_notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.annotation.DrawableRes
import app.util.AppInfo
import app.util.AppPreferences
import java.util.Calendar

class NotificationScheduler (private var context: Context, private val launcher: Class<*>,
                             private var appName: String, @DrawableRes private val smallIcon: Int, private val notificationPushIDKey: String,
                             private val notificationPublisher: Class<*>) {
    /**
     * Each value is used as the notification id and request code. rawValue is only used as a
     * channel id, to look up and delete a leftover channel in initChannels.
     */
    enum class NotificationItem(val value: Int, val rawValue: String) {
        Welcome_1H_Thanks(-1, "Welcome_1H_Thanks"),
        Welcome_2D_Support(-2, "Welcome_2D_Support"),
        Payment_1H_Succ(-3, "Payment_1H_Succ"),
        Payment_30Min_Fail(-4, "Payment_1H_Fail"),
        Payment_1D_Succ(-5, "Payment_1D_Succ"),
        MissU_4D_Features(-6, "MissU_4D_Features"),
        MissU_7D_Sale(-7, "MissU_7D_Sale"),
        MissU_21D_Sale(-8, "MissU_21D_Sale"),
        @Suppress("unused")
        Welcome_3Farvardin_Sale(-9, "Welcome_3Farvardin_Sale"),
        @Suppress("unused")
        Welcome_30Azar_Sale(-10, "Welcome_30Azar_Sale")
    }

    private var notificationBundleKey = "notification-bundle"
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Read once when the scheduler is constructed, so a later locale change does not affect
     * scheduleItem until a new instance is created.
     */
    private val isFarsi = AppPreferences.companion.getPreference("APP_LOCALE") == "fa"
    private val defaultChannelId = "General_Notification"

    /**
     * Runs at construction, so the default channel exists before any buildNotification call looks
     * it up.
     */
    init {
        initChannels()
    }

    // Replaces every "#" in the text with the app name
    private fun  replaceAppNamePlaceholder(input: String): String {
        return input.replace("#", appName)
    }

    // Removes the per-item channels and creates the shared default channel
    private fun initChannels(){
        val items = NotificationItem.values()
        for (item in items) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // getNotificationChannel returns null when no channel has that id, so only
                // channels present on the device are deleted.
                val channel = notificationManager.getNotificationChannel(item.rawValue)
                if(channel!=null){
                    deleteChannel(channel.id)
                }
            }
        }

        // The default channel gets red lights, a badge and the system default notification sound,
        // because sound is null.
        createChannel(defaultChannelId, true, Color.RED, true, null)
    }

    /**
     * Rebuilds the broadcast Intent and request code that scheduleAlarm used. PendingIntent
     * matching compares the component and request code but not the extras, so this yields the
     * scheduled PendingIntent and AlarmManager drops its alarm. If none was scheduled, a fresh
     * PendingIntent is created and the cancel has nothing to remove.
     */
    fun cancelAlarm(notificationId: Int) {
        val notificationIntent = Intent(context, notificationPublisher)
        notificationIntent.putExtra(X_NotificationPublisher.notificationIdKey, notificationId)
        val pendingUpdateIntent = PendingIntent.getBroadcast(context, notificationId, notificationIntent
                , if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingUpdateIntent)
    }

    /**
     * Only acts on Android O and later. On older versions channels do not exist and the call does
     * nothing. The channel's name and id are both channelID.
     */
    fun createChannel(channelID: String, enableLights: Boolean, lightColor: Int, showBadge: Boolean, sound: Uri?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(channelID, channelID, NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableLights(enableLights)
            notificationChannel.lightColor = lightColor
            // This assignment replaces the IMPORTANCE_HIGH passed to the constructor, so the
            // channel is created with low importance.
            notificationChannel.importance = NotificationManager.IMPORTANCE_LOW
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            // A null sound falls back to the system default notification sound.
            notificationChannel.setSound(sound ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    , audioAttributes)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Returns a Notification whose tap opens launcher, with notificationPushIDKey set to id plus
     * any bundle extras. The content PendingIntent uses id as its request code, so each id gets
     * its own intent, and FLAG_UPDATE_CURRENT refreshes its extras when the same id is built
     * again. On Android O and later the channel is applied only if channelID already exists.
     * Before O the sound is set on the builder directly.
     */
    fun buildNotification(title: String?, text: String?, id: Int, channelID: String,
                          sound: Uri?, actions: ArrayList<Notification.Action>?, bundle: Bundle?,
                          autoCancel: Boolean = true, lightColor: Int = Color.RED, lightTimeOn: Int = 3000,
                          lightTimeOff: Int = 1000): Notification {

        val builder = Notification.Builder(context)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(Notification.BigTextStyle().bigText(text))
            .setSmallIcon(smallIcon)
            .setAutoCancel(autoCancel)
            .setLights(lightColor, lightTimeOn, lightTimeOff)
            .setPriority(Notification.PRIORITY_MIN)
            .setVisibility(Notification.VISIBILITY_PUBLIC)

        val notificationIntent = Intent(context, launcher)
        notificationIntent.action = Intent.ACTION_MAIN
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // REORDER_TO_FRONT brings an existing launcher activity to the front instead of starting
        // another copy.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        notificationIntent.putExtra(notificationPushIDKey, id)

        if (bundle != null) {
            notificationIntent.putExtras(bundle)
        }

        if (actions != null && actions.size>0) {
            for (action in actions) {
                builder.addAction(action)
            }
        }

        builder.setContentIntent(PendingIntent.getActivity(context, id,
            notificationIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If channelID is not registered, no channel id is set on the builder.
            if(notificationManager.notificationChannels.size>0 && notificationManager.getNotificationChannel(channelID) != null)
                builder.setChannelId(notificationManager.getNotificationChannel(channelID).id)
        }
        else builder.setSound(sound ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        return builder.build()
    }

    fun deleteChannel(channelID: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(channelID)
        }
    }

    /**
     * Both welcome alarms measure their delay from nowInMillis, which is read before now is moved
     * forward. The first delay is therefore exactly 3,600,000 ms and the second is two calendar
     * days.
     */
    fun scheduleReminders() {
        val now = Calendar.getInstance()
        val nowInMillis = now.timeInMillis

        // Welcome_1H_Thanks notification, one hour from now
        val firstHourTime = now.also { it.add(Calendar.HOUR_OF_DAY, 1) }.timeInMillis
        val firstHourNotificationContent = buildNotification(
            replaceAppNamePlaceholder(context.resources.getString(R.string.welcome_1h_title)), replaceAppNamePlaceholder(context.resources.getString(R.string.welcome_1h_text)),
            NotificationItem.Welcome_1H_Thanks.value, defaultChannelId, null, null, null
        )

        scheduleAlarm(NotificationItem.Welcome_1H_Thanks.value, firstHourNotificationContent, firstHourTime - nowInMillis)

        // Welcome_2D_Support notification, two days from now
        val twoDaysTime = Calendar.getInstance().also { it.add(Calendar.DAY_OF_YEAR, 2) }.timeInMillis
        val secondDayNotificationContent = buildNotification(
            context.resources.getString(R.string.welcome_2d_title), replaceAppNamePlaceholder(context.resources.getString(R.string.welcome_2d_text)),
            NotificationItem.Welcome_2D_Support.value, defaultChannelId, null, null, null
        )

        scheduleAlarm(NotificationItem.Welcome_2D_Support.value, secondDayNotificationContent, twoDaysTime - nowInMillis)
    }


    /**
     * Each alarm fires at 22:00:00 on the target day and keeps the current milliseconds, since
     * MILLISECOND is not reset. At least four days are added first, so the delay is always
     * positive. Example: called at 15:30:00 on day D, the first delay is four days plus 6 h 30
     * min, which is 369,000,000 ms, ignoring clock shifts.
     */
    fun scheduleMissUAlarms() {
        val now = Calendar.getInstance()
        val nowInMillis = now.timeInMillis

        // MissU_4D_Features notification, in four days at 22:00
        val fourDaysTime = now.apply {
            add(Calendar.DAY_OF_YEAR, 4)
            set(Calendar.HOUR_OF_DAY, 22)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        val fourDaysNotificationContent = buildNotification(
            context.resources.getString(R.string.missu_4d_title), context.resources.getString(R.string.missu_4d_text),
            NotificationItem.MissU_4D_Features.value, defaultChannelId, null, null, null
        )
        scheduleAlarm(NotificationItem.MissU_4D_Features.value, fourDaysNotificationContent, fourDaysTime - nowInMillis)

        // MissU_7D_Sale notification, in seven days at 22:00
        val sevenDaysTime = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 7)
            set(Calendar.HOUR_OF_DAY, 22)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        val sevenDaysNotificationContent = buildNotification(
            context.resources.getString(R.string.missu_7d_title), replaceAppNamePlaceholder(context.resources.getString(R.string.missu_7d_text)),
            NotificationItem.MissU_7D_Sale.value, defaultChannelId, null, null, null
        )
        scheduleAlarm(NotificationItem.MissU_7D_Sale.value, sevenDaysNotificationContent, sevenDaysTime - nowInMillis)

        // MissU_21D_Sale notification, in 21 days at 22:00
        val twentyOneDaysTime = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 21)
            set(Calendar.HOUR_OF_DAY, 22)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        val twentyOneDaysNotificationContent = buildNotification(
            context.resources.getString(R.string.missu_21d_title), context.resources.getString(R.string.missu_21d_text),
            NotificationItem.MissU_21D_Sale.value, defaultChannelId, null, null, null
        )
        scheduleAlarm(NotificationItem.MissU_21D_Sale.value, twentyOneDaysNotificationContent, twentyOneDaysTime - nowInMillis)
    }



    /**
     * The alarm time is System.currentTimeMillis() at this call plus delay, on the wall clock with
     * RTC_WAKEUP. The Notification travels as a parcel extra. Request code notificationId makes a
     * later call with the same id replace the earlier alarm.
     */
    fun scheduleAlarm(notificationId: Int, notification: Notification, delay: Long) {
        val notificationIntent = Intent(context, notificationPublisher)
        notificationIntent.putExtra(X_NotificationPublisher.notificationIdKey, notificationId)
        notificationIntent.putExtra(X_NotificationPublisher.notificationKey, notification)
        val pendingUpdateIntent = PendingIntent.getBroadcast(context, notificationId,
            notificationIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        val futureInMillis = System.currentTimeMillis() + delay
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // If setExact throws, the exception is caught and no alarm is set for this id.
        try {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, futureInMillis, pendingUpdateIntent)
        }catch (e:Exception){}
    }

    /**
     * Only the three payment items schedule anything; every other item reaches the empty branch. A
     * success schedule cancels the pending failure alarm, and a failure schedule cancels both
     * success alarms.
     */
    fun scheduleItem(notificationItem: NotificationItem) {
        val now = Calendar.getInstance()

        when (notificationItem) {
            NotificationItem.Payment_1H_Succ -> {
                cancelAlarm(NotificationItem.Payment_30Min_Fail.value)
                val futureTime = Calendar.getInstance().apply {
                    add(Calendar.HOUR_OF_DAY, 1)
                }.timeInMillis
                val notificationContent = buildNotification(
                    context.resources.getString(R.string.payment_1h_succ_title), replaceAppNamePlaceholder(context.resources.getString(R.string.payment_1h_succ_text)),
                    NotificationItem.Payment_1H_Succ.value, defaultChannelId, null, null, null
                )
                scheduleAlarm(NotificationItem.Payment_1H_Succ.value, notificationContent, futureTime - now.timeInMillis)
            }
            NotificationItem.Payment_30Min_Fail -> {
                // Outside the fa locale this item neither schedules nor cancels anything.
                if (isFarsi) {
                    cancelAlarm(NotificationItem.Payment_1D_Succ.value)
                    cancelAlarm(NotificationItem.Payment_1H_Succ.value)
                    val futureTime = Calendar.getInstance().apply {
                        add(Calendar.MINUTE, 30)
                    }.timeInMillis
                    val title = context.resources.getString(R.string.payment_fail_title)
                    // The text depends on whether AppInfo.getAppSource() returns "google".
                    val message = if (AppInfo.getAppSource() == "google") context.resources.getString(R.string.payment_fail_google_text) else context.resources.getString(R.string.payment_fail_text)
                    val notificationContent = buildNotification(
                        title, message, NotificationItem.Payment_30Min_Fail.value, defaultChannelId, null, null, null
                    )
                    scheduleAlarm(NotificationItem.Payment_30Min_Fail.value, notificationContent, futureTime - now.timeInMillis)
                }
            }
            NotificationItem.Payment_1D_Succ -> {
                cancelAlarm(NotificationItem.Payment_30Min_Fail.value)
                // Targets 10:00:00.000 on the next day. Example: called at 23:15 on day D, the
                // alarm is set for 10:00 on D+1, a delay of 10 h 45 min, which is 38,700,000 ms.
                val futureTime = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, 1)
                    set(Calendar.HOUR_OF_DAY, 10)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                val notificationContent = buildNotification(
                    context.resources.getString(R.string.payment_1d_succ_title), context.resources.getString(R.string.payment_1d_succ_text),
                    NotificationItem.Payment_1D_Succ.value, defaultChannelId, null, null, null
                )
                scheduleAlarm(NotificationItem.Payment_1D_Succ.value, notificationContent, futureTime - now.timeInMillis)
            }
            else -> { }
        }
    }
}
