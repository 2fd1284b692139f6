package ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.lornelix.core.data_manager.SessionManager
import navigationhandler.NavigationHandler
import navigationhandler.NavigationHandlerRegistry

/**
 * Shared set-up of an activity after its content view is set.
 */
object ActivityInitializer {
    /**
     * The navigation host's fragment has its view, and so its NavController, only once the activity
     * starts: the registered handler sets up navigation then, once, where needed.
     */
    fun setup(activity: AppCompatActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                // The graph starts on the start-up gate (sign-in or the signed-in user's lock); only a
                // signed-out start from a push's deep link leaves the screens the link built for sign-in.
                if (SessionManager.isLoggedIn || activity.intent?.hasExtra(NavController.KEY_DEEP_LINK_IDS) != true) return
                (NavigationHandlerRegistry.handler ?: activity as? NavigationHandler)?.setupNavigation()
            }
        })
    }
}
