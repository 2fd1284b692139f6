/*
 * Builds the Compose NavHost for VSP screens, starting at the typed Home route. Destinations are
 * registered in a separate builder extension that forwards the outer back callback.
 */
package com.lornelix.core.ui.vsp

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.lornelix.core.ui.vsp.home.VspHomeScreen

/**
 * Home is the only destination registered here, and its back action calls the outer onBack instead
 * of popping inside this graph.
 */
private fun NavGraphBuilder.addVspGraphDestinations(onBack: () -> Unit) {
    composable<VspNavigation.Home> {
        VspHomeScreen(onBack = onBack)
    }
}

@Composable
fun VspNavGraph(
    navController: NavHostController = rememberNavController(),
    onBack: () -> Unit = {},
) {
    NavHost(
        navController = navController,
        startDestination = VspNavigation.Home,
    ) {
        addVspGraphDestinations(onBack)
    }
}
