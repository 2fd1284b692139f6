/*
 * Turns push data messages into system notifications and keeps the device push token registered
 * with the backend. onMessageReceived drops messages unless SessionManager holds both a token and
 * a current user, creates the notification channel once, then hands the data map to
 * handleDataMessage. That method reads fields from flat keys or an "event" JSON blob and
 * optionally loads a snapshot bitmap. showRemoteConfigNotification then picks a camera-history
 * deep link or a navigation-graph destination, sometimes after a remote config fetch, and
 * showNotification posts the result. onNewToken stores the token and registers it through
 * NotificationsClient with retries.
 */
package com.lornelix.core.util.notifications

import notifications.NotificationsClient
import push.PendingIntentHelper
import androidx.core.app.NotificationCompat
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.navigation.NavDeepLinkBuilder
import com.lornelix.core.MainActivity
import com.lornelix.core.R
import com.lornelix.core.data_manager.RemoteConfigManager
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.use_case.core.LocaleTagHelper
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.util.GlideTool
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Because every parameter has a default, Kotlin also emits the no-argument constructor Android
 * uses to instantiate the service.
 */
class MyFirebaseMessagingService(
    private val remoteConfigManager: RemoteConfigManager = RemoteConfigManager()
) : FirebaseMessagingService() {

    companion object {
        const val TAG = "FirebaseMessaging"
        /**
         * Remote config key whose true value routes notifications that carry an id to the in-app
         * destination instead of the deep link.
         */
        const val KEY_NOTIFICATION_ENABLED = "get_info_notification_enabled"
    }

    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Cached so the channel is built once per service instance; a new instance builds it again.
     */
    private var notificationChannel: NotificationChannel? = null
    private val useCase = LocaleTagHelper()

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onMessageReceived(msg: RemoteMessage) {
        super.onMessageReceived(msg)

        val from = msg.from
        val data = msg.data
        val body = msg.notification?.body
        Log.d(TAG, "From: $from Msg: $data Body: $body")

        // Dismiss if no session ongoing
        when {
            // The token is checked before the user; either being null returns before any
            // notification work.
            SessionManager.fcmToken == null -> return
            SessionManager.currentUser == null -> return
            else -> {
                // If the service isn't available as a NotificationManager, the message is dropped.
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager ?: return
                    if (notificationChannel == null) {
                        // Must match the id given to NotificationCompat.Builder in
                        // showNotification, or the notification targets a channel that doesn't
                        // exist and isn't shown.
                        val channelId = "channel_01"
                        val channelName = "ExampleCam"
                        // High importance lets notifications on this channel appear as heads-up
                        // banners.
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val notificationChannel = NotificationChannel(channelId, channelName, importance)
                        notificationChannel.enableLights(true)
                        notificationChannel.lightColor = Color.RED
                        notificationChannel.setShowBadge(true)
                        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        notificationManager.createNotificationChannel(notificationChannel)
                        // The local variable shadows the field, so the field is assigned
                        // explicitly here.
                        this.notificationChannel = notificationChannel
                    }
                // Only the data map is used; the notification payload body is logged but never
                // shown.
                handleDataMessage(
                    data = msg.data
                )
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "Refreshed token received")

        // Stored before registration, so the session check in onMessageReceived passes while the
        // request is still running.
        SessionManager.fcmToken = token
        registerFcmToken(fcmToken = token)
    }

    /**
     * All fields are nullable because any key may be missing from the JSON.
     */
    private data class NotificationParams(
        @SerializedName("esn") val esn: String?,
        @SerializedName("timestamp") val timestamp: String?,
        @SerializedName("notification_id") val notificationId: String?
    )

    /**
     * Returns null when "event" is absent or its JSON is malformed; for example
     * {"esn":"A","timestamp":"T"} yields esn "A", timestamp "T" and a null notificationId.
     */
    private fun parseNotificationParams(data: Map<String, String>): NotificationParams? {
        return try {
            Gson().fromJson(data["event"], NotificationParams::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * For example, esn "A1" and timestamp "T1" give a URI whose fragment ends in
     * camera_history/A1/T1.
     */
    private fun buildCameraHistoryUri(esn: String, timestamp: String): Uri {
        return Uri.parse(
            String.format(
                "een://demo.videocloud.example/#/camera_history/%s/%s",
                esn,
                timestamp
            )
        )
    }

    private fun showNotification(
        intent: Intent,
        pendingIntent: PendingIntent,
        body: String?,
        title: String?,
        bitmap: Bitmap? = null
    ) {
        intent.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            action = Intent.ACTION_VIEW
        }

        val ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Same channel id as created in onMessageReceived.
        val mBuilder = NotificationCompat.Builder(this, "channel_01").apply {
            setSmallIcon(R.drawable.img_light_eagleye_logo)
            setContentTitle(title)
            setContentText(body)
            setAutoCancel(true)
            // On Android 8 and later the channel's settings decide the sound, so this setting only
            // takes effect on older versions.
            setSound(ringtoneUri)
            setContentIntent(pendingIntent)

            // Without a bitmap the notification stays a plain text notification.
            if(bitmap != null){
                val bStyle = NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(title)
                    .bigPicture(bitmap)

                setStyle(bStyle)
            }
        }

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The id falls in 0..999: for example 0.1234567 becomes 1234567, then 567; a repeated id
        // replaces the earlier notification still on screen.
        notificationManager.notify(((Math.random() * 10000000).toInt() % 1000), mBuilder.build())
    }

    // Opens the camera history deep link when esn and timestamp are known
    private fun showDeepLinkNotification(
        intent: Intent,
        body: String?,
        esn: String?,
        timestamp: String?,
        title: String?,
        bitmap: Bitmap? = null
    ) {
        // With either value missing, the intent opens MainActivity without data.
        if(esn != null && timestamp != null){
            intent.data = buildCameraHistoryUri(esn, timestamp)
        }
        val pendingIntent = PendingIntentHelper.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)

        showNotification(
            intent,
            pendingIntent,
            body,
            title,
            bitmap
        )
    }

    // Opens the in-app destination for the given notification id
    private fun showCompatNotification(
        intent: Intent,
        body: String?,
        title: String?,
        notificationId: String?,
        bitmap: Bitmap? = null
    ) {
        // The notification id reaches the destination as its "id" argument.
        val pendingIntentExtras = Bundle().apply {
            putString("id", notificationId)
        }
        // NavDeepLinkBuilder builds its own activity intent and back stack, so the intent passed
        // to showNotification is not the one a tap launches.
        val pendingIntent: PendingIntent = NavDeepLinkBuilder(this).apply {
            setGraph(R.navigation.main_nav_graph)
            setDestination(R.id.getInfo_DeepLinkXmlDestination)
            setArguments(pendingIntentExtras)
        }.createPendingIntent()

        showNotification(
            intent,
            pendingIntent,
            body,
            title,
            bitmap
        )
    }

    private fun showRemoteConfigNotification(
        body: String?,
        esn: String?,
        timestamp: String?,
        title: String?,
        notificationId: String?,
        bitmap: Bitmap? = null
    ) {
        val intent = Intent(this, MainActivity::class.java)

        // Without an id there is no in-app destination, so the deep link is used without fetching
        // remote config.
        if (notificationId == null) {
            showDeepLinkNotification(intent, body, esn, timestamp, title, bitmap)
        } else {
            // Fetch and activate remote config values
            remoteConfigManager.remoteConfig1.fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Read only after a successful fetch and activate; the listener runs later, so
                    // the notification is posted once the fetch completes.
                    val isEnabled = remoteConfigManager.getFlag(KEY_NOTIFICATION_ENABLED)
                    if (isEnabled) {
                        showCompatNotification(intent, body, title, notificationId, bitmap)
                    } else {
                        showDeepLinkNotification(intent, body, esn, timestamp, title, bitmap)
                    }
                } else {
                    // A failed fetch falls back to the deep link, so the notification is still
                    // shown.
                    showDeepLinkNotification(intent, body, esn, timestamp, title, bitmap)
                }
            }
        }
    }


    private fun handleDataMessage(
        data: Map<String, String>
    ) {
        // May be null; the fallbacks below then rely on flat keys alone.
        val params = parseNotificationParams(data)

        // Support both flat keys and a `event` JSON blob.
        val esn = data["esn"] ?: params?.esn
        // Flat keys win over the blob: data with "esn" "A" and an event blob holding esn "B"
        // yields "A".
        val timestamp = data["timestamp"] ?: params?.timestamp
        val notificationId = data["notification_id"] ?: params?.notificationId
        // A missing title falls back to a string resource.
        val title = data["title"] ?: getString(R.string.getInfo_push_notification_default_title)

        // A message without a body shows no notification at all.
        val body = data["body"] ?: return
        val client = NotificationsClient(
            networkManager = CoreHolder.holder.networkManager
        )
        // Fetch image if possible
        when {
            // Any missing value skips the image load; the id may still be present and is passed
            // on.
            esn == null || timestamp == null || notificationId == null -> {
                showRemoteConfigNotification(body, esn, timestamp, title, notificationId)
            }
            else -> {
                // The snapshot URL is built from the camera esn and the timestamp.
                val url = client.buildImageUrl(esn, timestamp)
                try {
                    // If loading throws, the catch below posts the same notification without an
                    // image.
                    val loadImage = GlideTool.loadBitmap(
                        context = applicationContext,
                        url = url
                    )

                    showRemoteConfigNotification(
                        body = body,
                        esn = esn,
                        timestamp = timestamp,
                        title = title,
                        notificationId = notificationId,
                        bitmap = loadImage
                    )
                }catch (e: Exception){
                    // The error is only printed; the user still gets a notification.
                    e.printStackTrace()
                    showRemoteConfigNotification(
                        body = body,
                        esn = esn,
                        timestamp = timestamp,
                        title = title,
                        notificationId = notificationId
                    )
                }
            }
        }
    }

    private fun registerFcmToken(
        fcmToken: String
    ) {
        val client = NotificationsClient(
            networkManager = CoreHolder.holder.networkManager
        )

        // The language is the locale tag in underscore form, and retry(3) resubscribes up to three
        // more times, allowing up to four attempts.
        val response = client.registerToken(
            firebaseToken = fcmToken,
            language = useCase.getLocaleTag(useUnderscoreSeparator = true),
            applicationVersion = "10.1.5"
        )
            .subscribeOn(Schedulers.io())
            .retry(3)
        // Not held in disposables so the registration completes even after the service stops.
        response.subscribe({ sendTokenToServer(fcmToken) }, { onTokenError(it) })
    }

    private fun sendTokenToServer(token: String) {
        // Stores the registered token again after the backend accepts it.
        SessionManager.fcmToken = token
        Log.d(TAG, "FCM Token sent to server successfully")
    }

    private fun onTokenError(t: Throwable) {
        // Reached only after every retry has failed, and the error is recorded in Crashlytics.
        Firebase.crashlytics.recordException(t)
        Log.d(TAG, "FCM Token sending error")
    }
}
