package ui

import androidx.appcompat.app.AppCompatActivity
import navigationhandler.NavigationHandlerRegistry

/**
 * Shared set-up of an activity after its content view is set.
 */
object ActivityInitializer {
    fun setup(activity: AppCompatActivity) {
        // The registered handler is the activity that has just registered itself.
        (NavigationHandlerRegistry.handler ?: activity as? navigationhandler.NavigationHandler)?.setupNavigation()
    }
}
