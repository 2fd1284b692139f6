package com.lornelix.core.ui.settings.camera.view

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment as c_2
import androidx.navigation.NavBackStackEntry as N_2

private class NavBackStackEntryProvider(
    private val fragment: Fragment,
    private val destinationId: Int
) : Function0<N_2> {

    override fun invoke(): N_2 {
        // Resolves the back stack entry for destinationId on each call; holders keep it in a Lazy.
        return c_2.findNavController(fragment).getBackStackEntry(destinationId)
    }
}
