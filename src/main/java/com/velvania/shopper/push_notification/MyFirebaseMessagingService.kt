/*
 * Turns Firebase Cloud Messaging pushes into stored notification rows and visible system
 * notifications that reopen the app. onMessageReceived reports the push to analytics and sends a
 * tracking GET when a "view_url" key is present. It then writes the link values into the two
 * mutable fields and launches sendNotification on GlobalScope. sendNotification first saves the
 * row through saveNotification, which reads the link field when it runs. It then uses the returned
 * id in the launch intent and as the PendingIntent request code. onNewToken only stores the new
 * token in CustomerValues.
 */
package com.velvania.shopper.push_notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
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
     * Set by onMessageReceived from the "link" data key. It is read later inside the launched
     * coroutine, so it holds whatever the most recent message wrote.
     */
    private var link = ""
    /**
     * Holds the "link_url" data value, or an empty string when the key is absent. It reaches the
     * app only as the "link_url" extra of the launch intent.
     */
    private var sendHeapV2LinkUrl = ""

    private suspend fun saveNotification(
        title: String,
        body: String,
        icon_url: String,
        image_url: String
    ): Long {
        // Runs the insert on Dispatchers.IO and returns the Long from insertNotification.
        // sendNotification treats that value as the row id.
        return withContext(Dispatchers.IO) {
            // The timestamp is taken when the row is saved on the device, not when the push was
            // sent.
            val notificationTime: Long = Calendar.getInstance().timeInMillis
            val notificationModel = NotificationModel(
                null, notificationTime,
                title,
                body,
                link,
                icon_url,
                image_url,
                false
            )
            val database = AppDataBase.getInstance(this@MyFirebaseMessagingService)
            database.notificationDaoAccess().insertNotification(notificationModel)
        }
    }

    private suspend fun sendNotification(
        messageBody: String,
        title: String,
        big_pic_url: String,
        icon_url: String,
        sound: String,
        instanceId: String,
        productId: String
    ) {
        // Android 8 öncesinde uygulama ikonuna okunmamış bildirim sayısını koy
        if (Build.VERSION.SDK_INT < 26) {
            // Below API 26 the badge count is computed on a plain thread: the unread rows plus one
            // for this message. For example, 3 unread rows give a badge of 4. A null list counts
            // as 0, so the badge becomes 1.
            thread(start = true) {
                val dataBase = AppDataBase.getInstance(this)
                val notificationList = dataBase.notificationDaoAccess().getUnreadNotificationsData()
                var count = notificationList?.size ?: 0
                count++
                ShortcutBadger.applyCount(this, count)
                Logger.d("yeni bir bildirim geldi. Okunmamış bildirim sayısı : $count")
            }
        }
        // This may return null. Every extra below uses a safe call, so a null intent silently
        // skips them all.
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        intent?.putExtra("link_url", sendHeapV2LinkUrl)
        intent?.putExtra("url", link)
        intent?.putExtra("previous_page", PreviousPage.notification)
        intent?.putExtra("notification_body", messageBody)
        intent?.putExtra("notification_title", title)
        intent?.putExtra("instanceId", instanceId)
        intent?.putExtra("productId", productId)
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // This call must complete before the notification_id extra and the request code are set,
        // because both come from its result.
        val notificationId = saveNotification(title, messageBody, icon_url, big_pic_url)
        Logger.d("notification id = $notificationId")
        intent?.putExtra("notification_id", notificationId)
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_IMMUTABLE is mandatory for PendingIntents from API 31 on. FLAG_UPDATE_CURRENT
        // refreshes the extras if a PendingIntent with the same request code already exists.
        val pendingFlags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // The stored row id as request code gives each notification its own PendingIntent.
        val pendingIntent = PendingIntent.getActivity(this, notificationId.toInt(), intent, pendingFlags)
        // This single fixed channel id is shared by every notification from this service.
        val channelId = "my_channel"
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
            .setColor(ContextCompat.getColor(this, R.color.notification_background))
            .setContentText(messageBody)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        // Picks a bundled raw sound by app variant, addressed by package and resource id. Any
        // variant not listed falls back to the system default notification sound.
        val sound: Uri = when (ApplicationsManager.appConfig().appName) {
            ApplicationsManager.AppName.MarkaMama -> {
                Uri.parse("android.resource://" + this.packageName + "/" + R.raw.marka_mama)
            }

            ApplicationsManager.AppName.ShoppingShop -> {
                Uri.parse("android.resource://" + this.packageName + "/" + R.raw.shopping_shop)
            }

            ApplicationsManager.AppName.ModaSelvim -> {
                Uri.parse("android.resource://" + this.packageName + "/" + R.raw.moda_selvim)
            }

            ApplicationsManager.AppName.ReisKuyumculuk -> {
                Uri.parse("android.resource://" + this.packageName + "/" + R.raw.reis_kuyumculuk)
            }

            ApplicationsManager.AppName.BuyukBedeniz -> {
                Uri.parse("android.resource://" + this.packageName + "/" + R.raw.buyuk_bedeniz)
            }

            ApplicationsManager.AppName.BurcuTesettur -> {
                Uri.parse("android.resource://" + this.packageName + "/" + R.raw.burcu_tesettur)
            }

            else -> {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }
        }

        // The builder's sound only matters below API 26. From API 26 on, the channel's sound is
        // used instead.
        notificationBuilder.setSound(sound)
        if (icon_url.isNotBlank()) {
            Logger.d("büyük icon url'i boş değil servisten çekilecek : $icon_url")
            // The launcher icon set above stays in place unless this download returns a bitmap.
            val bitmap: Bitmap? = Tool.getBitmapFromURL(icon_url)
            if (bitmap != null)
                notificationBuilder.setLargeIcon(bitmap)
        }

        if (big_pic_url.isNotBlank()) {
            Logger.d("image url boş değil , resim görüntülenecek.. $big_pic_url")
            val bitmap: Bitmap? = Tool.getBitmapFromURL(big_pic_url)
            if (bitmap != null)
                // Replacing BigTextStyle means the expanded view shows the image rather than the
                // full body text.
                notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
        }

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Android keeps the sound and importance of a channel from when it was first created.
        // Later calls with the same id do not change those settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            val audio = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.setSound(sound, audio)
            notificationManager.createNotificationChannel(channel)
        }
        // A random id keeps each new notification from replacing an earlier one, unless two ids
        // happen to collide.
        notificationManager.notify(Random().nextInt(), notificationBuilder.build())
    }

    /**
     * Runs once per incoming push. The two branches below are exclusive because of the
     * notification null check. A message with no data and no notification payload shows nothing.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AnalyticsFunctions.onPushMessageReceived(remoteMessage)

        val incoming_message = remoteMessage.data
        val viewUrlParamFromSendHeap = incoming_message["view_url"]
        val sendHeapV2LinkUrl = incoming_message["link_url"]

        //sendHeap'den gelen bildirim görüntülendi isteğini at
        viewUrlParamFromSendHeap?.let {
            // The value is appended directly after "api" with no separator. Any leading slash has
            // to come from the value itself.
            val viewUrl = "https://api.sendheap.com/api$it"
            NetworkUtils.sendGetRequest(
                viewUrl,
                onSuccess = {
                    Logger.d("SendHeapV2 bildirim geldi isteği başarılı")
                },
                onError = { error ->
                    Logger.d("SendHeapV2 bildirim geldi isteği başarısız $error")
                }
            )
        }

        // sendHeap'den gelmişse onclick'te gönderileceğiz istek için link url değişkenine koy
        this.sendHeapV2LinkUrl = sendHeapV2LinkUrl ?: ""

        // data payload ile gelen bildirim
        if (incoming_message.isNotEmpty() && remoteMessage.notification == null) {
            // Data-only message: the title falls back to the app name, and every other missing key
            // becomes an empty string.
            this.link = incoming_message["link"] ?: ""
            val title = incoming_message["title"] ?: getString(R.string.app_name)
            val message = incoming_message["body"] ?: ""
            val big_pic_url = incoming_message["image_url"] ?: ""
            val icon_url = incoming_message["icon_url"] ?: ""
            val sound = incoming_message["sound"] ?: ""
            val instanceId = incoming_message["instanceId"] ?: ""
            val productId = incoming_message["productId"] ?: ""
            AnalyticsFunctions.notification(
                NotificationAnalyticData(title, message, link, "bildirim iletildi")
            )
            Logger.d("Notification Message Body: $message")
            // The suspend work runs in GlobalScope, so this method returns immediately and the
            // save and post continue outside its call.
            GlobalScope.launch {
                sendNotification(
                    messageBody = message,
                    title = title,
                    big_pic_url = big_pic_url,
                    icon_url = icon_url,
                    sound = sound,
                    instanceId = instanceId,
                    productId = productId
                )
            }
        }

        // notification payload ile gelen bildirim
        if (remoteMessage.notification != null) {
            // Notification-payload message: the title, body and icon come from the notification
            // part. The link, image, sound and ids still come from the data map.
            val remoteMessageNotification = remoteMessage.notification
            this.link = remoteMessage.data["link"] ?: ""
            val message = remoteMessageNotification?.body ?: ""
            val title = remoteMessageNotification?.title ?: getString(R.string.app_name)
            // The notification's icon value is passed on as the large-icon URL that
            // sendNotification downloads.
            val icon_url = remoteMessageNotification?.icon ?: ""
            Logger.d("Notification Message Body: $message")
            AnalyticsFunctions.notification(
                NotificationAnalyticData(title, message, link, "bildirim iletildi")
            )
            GlobalScope.launch {
                sendNotification(
                    messageBody = message,
                    title = title,
                    big_pic_url = remoteMessage.data["image_url"] ?: "",
                    icon_url = icon_url,
                    sound = remoteMessage.data["sound"] ?: "",
                    instanceId = remoteMessage.data["instanceId"] ?: "",
                    productId = remoteMessage.data["productId"] ?: ""
                )
            }
        }
    }

    /**
     * The new token is only kept in CustomerValues here; nothing in this method sends it anywhere.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        CustomerValues.fcmToken = token
        Logger.d("fcmToken güncellendi")
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
