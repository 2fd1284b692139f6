package insets

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Lays an activity's content out edge to edge; its screens pad themselves by the window insets.
 */
object WindowInsetsHelper {
    fun applyInsets(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
