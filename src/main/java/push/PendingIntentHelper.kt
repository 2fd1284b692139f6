package push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/** PendingIntents for notifications: always immutable (required from Android 12). */
object PendingIntentHelper {
    fun getActivity(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent =
        PendingIntent.getActivity(context, requestCode, intent, flags or PendingIntent.FLAG_IMMUTABLE)
}
