/*
 * Posts a local notification when its alarm broadcast arrives, using the title and text Share
 * holds for the type, and wires a tap to MainActivity with the type as the "screen" extra. The
 * type's hashCode is both the request code and the notification id, so each type has one
 * notification, which a later alarm replaces.
 */
package com.velvania.shopper.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.velvania.shopper.R
import com.velvania.shopper.main.MainActivity
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Share

/**
 * Fired by the repeating alarm MainActivity sets for a local notification ("notificationType"):
 * posts that notification with the title and text InitSettings kept for its type; tapping it opens
 * the main screen, which routes to the type's screen ("screen", LocalNotification).
 */
class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without a type is ignored.
        val type = intent.getStringExtra("notificationType") ?: return
        val title = Share.getString("localNotificationTitle$type", "")
        val body = Share.getString("localNotificationBody$type", "")
        // Either a title or a body alone is enough to post.
        if (title.isEmpty() && body.isEmpty()) {
            Logger.i("Local notification $type has no text, nothing posted")
            return
        }

        val channelId = context.getString(R.string.channel_id)
        // Channels exist from Android 8 on; creating a channel whose id already exists only
        // updates it, so doing this on every broadcast makes no duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, context.getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = context.getString(R.string.channel_description)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }

        val open = Intent(context, MainActivity::class.java).apply {
            putExtra("screen", type)
            // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP
            // reuses a running MainActivity instead of stacking another.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // UPDATE_CURRENT swaps in the latest extras; IMMUTABLE is needed because Android 12 and
        // later require a mutability flag.
        val pendingIntent = PendingIntent.getActivity(
            context, type.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        try {
            NotificationManagerCompat.from(context).notify(type.hashCode(), notification)
        } catch (e: SecurityException) {
            // Without the notification permission nothing is shown.
            Logger.e("Local notification $type not posted: ${e.message}")
        }
    }
}
