/*
 * Carries out a device action by starting an activity. A request to view a past recording opens
 * HistoryBrowserActivity for that device, positioned at the event's timestamp.
 */
package action

import android.content.Intent
import com.lornelix.core.ui.history_browser.HistoryBrowserActivity
import device.DeviceActions
import navigation.NavigationManager

/** Runs the action from the application context. */
fun DeviceActions.execute() {
    when (this) {
        is DeviceActions.ViewPastRecording -> {
            // The context is not an activity, which is why the intent below adds
            // FLAG_ACTIVITY_NEW_TASK.
            val context = NavigationManager.context
            // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK
            // throws.
            context.startActivity(
                Intent(context, HistoryBrowserActivity::class.java)
                    .putExtra(
                        HistoryBrowserActivity.ARGS_KEY,
                        HistoryBrowserActivity.Args(device.id, device, timestamp = eventTimestamp),
                    )
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
