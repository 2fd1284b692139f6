package navigationhandler

/**
 * An activity that owns the main navigation host.
 */
interface NavigationHandler {
    /** Sets up the navigation host once the activity's views exist. */
    fun setupNavigation()
}

/**
 * The handler of the activity that is alive now; MainActivity registers itself on create and
 * clears it on destroy.
 */
object NavigationHandlerRegistry {
    var handler: NavigationHandler? = null

    fun register(handler: NavigationHandler) {
        this.handler = handler
    }
}
