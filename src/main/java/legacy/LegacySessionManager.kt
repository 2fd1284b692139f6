package legacy

import android.os.Handler
import android.os.Looper
import navigationhandler.NavigationHandlerRegistry

/**
 * The app's side of a session that has ended: the activity holding the main navigation host goes
 * back to the sign-in screen, on the main thread.
 */
object LegacySessionManager {
    fun logout() {
        Handler(Looper.getMainLooper()).post { NavigationHandlerRegistry.handler?.setupNavigation() }
    }
}
