package navigation

/** Opens the screen of [event] (see [navigate]). */
fun navigateTo(event: NavigationEvent) = event.navigate()
