/*
 * Looks up the back-stack entry of one destination through the fragment's navigation controller.
 */
package com.lornelix.core.ui.settings.camera.view

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavBackStackEntry

private class NavBackStackEntryProvider(
    private val fragment: Fragment,
    private val destinationId: Int
) : Function0<NavBackStackEntry> {

    override fun invoke(): NavBackStackEntry {
        // Throws IllegalArgumentException when that destination is not currently on the back
        // stack.
        return NavHostFragment.findNavController(fragment).getBackStackEntry(destinationId)
    }
}
