package navigation

/** A navigation graph action: its id and its arguments (the generated directions implement it). */
typealias NavigationAction = androidx.navigation.NavDirections
