/*
 * Receives push messages, reports their arrival, and turns each one into a saved record and a
 * shown system notification. onMessageReceived reads the message's data map, sends a GET request
 * when view_url is present, stores link and link_url in the two fields, then launches
 * sendNotification on a coroutine for either a data-only message or one with a notification
 * payload. sendNotification bumps the launcher badge before Oreo, builds a launch intent carrying
 * the message's extras, stores the record through saveNotification to get its id, and posts the
 * notification with a per-app sound. The two fields are written before the coroutine starts and
 * read inside it, so they hold the values of the most recent message.
 */
package com.velvania.markamama

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velvania.anlytics.PreviousPage
import com.velvania.anlytics.model.NotificationAnalyticData
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.notification.NotificationModel
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.NetworkUtils
import com.velvania.shopper.util.Tool
import java.util.Calendar
import java.util.Random
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.leolin.shortcutbadger.ShortcutBadger

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Value of the link key, read later by sendNotification for the intent's url extra and by
     * saveNotification for the stored record's url.
     */
    private var link: String = ""
    /**
     * Value of link_url, passed to the opened activity as the link_url extra.
     */
    private var sendHeapV2LinkUrl: String = ""

    /**
     * The two branches below never both run for one message: the first needs a null notification
     * payload and the second a non-null one, so each message posts at most one notification. A
     * message with an empty data map and no notification payload posts nothing but still triggers
     * the analytics call and the field updates.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AnalyticsFunctions.onPushMessageReceived(remoteMessage)

        // Both keys are optional; when view_url is absent no request is sent.
        val viewUrl = remoteMessage.data["view_url"]
        val linkUrl = remoteMessage.data["link_url"]

        viewUrl?.let {
            // The view_url value is appended directly to the fixed base URL with no separator
            // added between them.
            val url = "https://api.sendheap.com/api$it"
            // The request result only reaches the log; neither callback changes state or affects
            // whether the notification is shown.
            NetworkUtils.sendGetRequest(
                url,
                { responseBody ->

                    Logger.d("SendHeapV2 bildirim geldi isteği başarılı")
                },
                { error ->
                    Logger.d("SendHeapV2 bildirim geldi isteği başarısız $error")
                }
            )
        }

        // Cleared first so a link_url from an earlier message is not carried over to one that
        // lacks it.
        sendHeapV2LinkUrl = ""
        linkUrl?.let {
            // Overwritten when link_url is present; otherwise it stays empty for this message.
            sendHeapV2LinkUrl = it
        }

        // Set for every message; it is empty when the message carries no link.
        link = remoteMessage.data["link"] ?: ""

        // Data-only message: every field comes from the data map, with the app name as the default
        // title and empty strings for the rest.
        if (remoteMessage.data.isNotEmpty() && remoteMessage.notification == null) {

            val title = remoteMessage.data["title"] ?: getString(R.string.app_name)
            val messageBody = remoteMessage.data["body"] ?: ""
            val imageUrl = remoteMessage.data["image_url"] ?: ""
            val bigIconImageUrl = remoteMessage.data["icon_url"] ?: ""
            val sound = remoteMessage.data["sound"] ?: ""
            val instanceId = remoteMessage.data["instanceId"] ?: ""
            val productId = remoteMessage.data["productId"] ?: ""

            // push bildirimi iletildi
            AnalyticsFunctions.notification(NotificationAnalyticData(title, messageBody, link, "bildirim iletildi"))
            Logger.d("Notification Message Body: $messageBody")

            // Posting happens off the calling thread because sendNotification may download images
            // and writes to the database; launch returns at once, so onMessageReceived does not
            // wait for the notification.
            GlobalScope.launch {
                sendNotification(
                    messageBody, title, imageUrl, bigIconImageUrl, sound, instanceId, productId
                )
            }
        }

        // A message with a notification payload is handled here, its other fields read from data;
        // the branch above only runs for data-only messages.
        if (remoteMessage.notification != null) {
            // Title, body and icon come from the notification payload, and the icon value is used
            // as the large icon URL.
            val messageBody = remoteMessage.notification?.body ?: ""
            val title = remoteMessage.notification?.title ?: getString(R.string.app_name)
            val bigIconImageUrl = remoteMessage.notification?.icon ?: ""

            Logger.d("Notification Message Body: $messageBody")

            // push bildirimi iletildi
            AnalyticsFunctions.notification(NotificationAnalyticData(title, messageBody, link, "bildirim iletildi"))
            GlobalScope.launch {
                val imageUrl = remoteMessage.data["image_url"] ?: ""
                val sound = remoteMessage.data["sound"] ?: ""
                val instanceId = remoteMessage.data["instanceId"] ?: ""
                val productId = remoteMessage.data["productId"] ?: ""

                sendNotification(
                    messageBody, title, imageUrl, bigIconImageUrl, sound, instanceId, productId
                )
            }
        }
    }

    /**
     * Each refreshed token is stored through CustomerValues; this method does not send it anywhere
     * else.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        CustomerValues.setFcmToken(token)
        Logger.d("fcmToken alındı")
    }

    /**
     * bigPicUrl receives the image_url value; blank URLs skip the image downloads below.
     */
    private suspend fun sendNotification(
        messageBody: String,
        title: String,
        bigPicUrl: String,
        bigIconImageUrl: String,
        sound: String,
        instanceId: String,
        productId: String
    ) {
        //okunmamış bildirim sayısı
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The badge update runs on its own thread and is not awaited, so it may finish after
            // the notification is posted. The count is the unread rows plus one for this message:
            // with 3 unread rows the badge shows 4, and a null result counts as 0, giving 1.
            thread(start = true) {
                val noti =
                    AppDataBase.getInstance(this@MyFirebaseMessagingService).notificationDaoAccess()
                        .getUnreadNotificationsData()
                var count = noti?.size ?: 0
                count++
                ShortcutBadger.applyCount(this@MyFirebaseMessagingService, count)

                Logger.d("yeni bir bildirim geldi. Okunmamış bildirim sayısı : $count")
            }
        }

        // When the package has no launch intent, the apply block and its extras are skipped.
        val openHomeScreenIntent =
            packageManager.getLaunchIntentForPackage(packageName)?.apply {
                putExtra("link_url", sendHeapV2LinkUrl)
                putExtra("url", link)
                putExtra("previous_page", PreviousPage.notification)
                putExtra("notification_body", messageBody)
                putExtra("notification_title", title)
                putExtra("instanceId", instanceId)
                putExtra("productId", productId)
                // CLEAR_TOP clears any activities above an existing instance of the launch
                // activity rather than stacking a new copy.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

        // bildirimi veritabana kaydet ve intente de notification_id'yi ekle
        val notificationId = saveNotification(title, messageBody, bigIconImageUrl, bigPicUrl)
        Logger.d("notification id = $notificationId")
        // The id is added only after saveNotification returns, since it suspends until the insert
        // has finished.
        openHomeScreenIntent?.putExtra("notification_id", notificationId)

        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // A random request code gives each notification its own PendingIntent, so tapping an
        // older notification opens with its own extras.
        // FLAG_IMMUTABLE is required from Android 12 on.
        val appIntent = PendingIntent.getActivity(this, Random().nextInt(), openHomeScreenIntent, flags)

        // The same id is used for the builder and for the channel created below, so on Oreo and
        // later that channel's sound and importance apply.
        val notificationChannelName = "my_channel"
        val notificationBuilder = NotificationCompat.Builder(this, notificationChannelName)
            .setSmallIcon(com.velvania.shopper.R.drawable.ic_notification)
            .setContentTitle(title)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setColor(ContextCompat.getColor(this, R.color.notification_background))
            .setContentText(messageBody)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
            .setAutoCancel(true)
            .setContentIntent(appIntent)

        //uygulamaya göre bildirim sesini ayarlayalım.
        val notificationSoundUri = when (ApplicationsManager.appConfig().appName) {
            // Each listed app name maps to a bundled raw sound; any other app uses the system
            // default notification sound.
            ApplicationsManager.AppName.ShoppingShop -> {
                Uri.parse("android.resource://$packageName/${R.raw.shoppingshop_notification_sound}") // R.raw.yourfilename, ringtone dosyanızın dosya adıdır.
            }
            ApplicationsManager.AppName.ModaSelvim -> {
                Uri.parse("android.resource://$packageName/${R.raw.modaselvim_notification_sound}")
            }
            ApplicationsManager.AppName.ReisKuyumculuk -> {
                Uri.parse("android.resource://$packageName/${R.raw.reiskuyumculuk_notification_sound}")
            }
            ApplicationsManager.AppName.MarkaMama -> {
                Uri.parse("android.resource://$packageName/${R.raw.markamama_notification_sound}")
            }
            ApplicationsManager.AppName.BuyukBedeniz -> {
                Uri.parse("android.resource://$packageName/${R.raw.normal_notification_sound}")
            }
            else
            -> {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }
        }
        // On Oreo and later the channel's sound is used instead; this call sets the sound on older
        // versions.
        notificationBuilder.setSound(notificationSoundUri)

        // A downloaded bitmap replaces the launcher icon set above; if the download returns null
        // the launcher icon stays.
        if(bigIconImageUrl.isNotBlank()) {
            Logger.d("büyük icon url'i boş değil servisten çekilecek : $bigIconImageUrl")

            val bitmap = Tool.getBitmapFromURL(bigIconImageUrl)
            bitmap?.let {
                notificationBuilder.setLargeIcon(it)
            }
        }

        // A successful image download replaces the big-text style, so the expanded view shows the
        // picture instead of the full body text.
        if(bigPicUrl.isNotBlank()) {
            Logger.d("image url boş değil , resim görüntülenecek.. $bigPicUrl")
            val bitmap = Tool.getBitmapFromURL(bigPicUrl)
            bitmap?.let {
                notificationBuilder.setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(it)
                )
            }
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating an existing channel keeps the sound, lights and vibration it had when
            // first created, so edits here only reach installs where the channel does not yet
            // exist.
            val channel = NotificationChannel(notificationChannelName, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            channel.enableLights(true)
            channel.enableVibration(true)
            channel.setSound(notificationSoundUri, audioAttributes) // Bildirim sesini belirtin
            notificationManager.createNotificationChannel(channel)
        }

        // A random id makes each message add a new notification rather than replace an earlier
        // one.
        notificationManager.notify(Random().nextInt(), notificationBuilder.build())
    }

    /**
     * Runs the insert on the IO dispatcher and returns the DAO's insert result, which is logged
     * and passed on as notification_id. The record starts unread and takes its url from the link
     * field rather than from a parameter.
     */
    private suspend fun saveNotification(title: String, messageBody: String, bigIconImageUrl: String, bigPicUrl: String) = withContext(Dispatchers.IO) {
        var notification = NotificationModel(
            date = Calendar.getInstance().time.time,
            title = title,
            body = messageBody,
            url = link,
            imageUrl = bigIconImageUrl,
            bigImageUrl = bigPicUrl,
            isRead = false
        )

        return@withContext AppDataBase.getInstance(this@MyFirebaseMessagingService).notificationDaoAccess().insertNotification(notification)
    }
}
