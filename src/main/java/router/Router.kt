// Stands in for the absent app object Router: opens a nav action's screen from the application context.
package router

import android.content.Intent
import com.lornelix.core.ui.history_browser.HistoryBrowserActivity
import navigation.NavigationManager
import org.joda.time.DateTime
import routes.HistoryBrowserNavActions

object Router {
    fun navigate(action: HistoryBrowserNavActions) = when (action) {
        is HistoryBrowserNavActions.ToHistoryBrowser -> NavigationManager.context.startActivity(
            Intent(NavigationManager.context, HistoryBrowserActivity::class.java)
                .putExtra(
                    HistoryBrowserActivity.ARGS_KEY,
                    HistoryBrowserActivity.Args(action.cameraId, timestamp = action.timestamp?.let(DateTime::parse)),
                )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
