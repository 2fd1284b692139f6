/*
 * Wraps the VSP navigation graph in the app theme and a column that fills the screen with the app
 * background colour, passing the controller and back callback through unchanged.
 */
package com.lornelix.core.ui.vsp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController
import app.ui.theme.AppColor
import app.ui.theme.AppTheme

/**
 * If no controller is passed, as from the fragment, a remembered controller is used, so the VSP
 * back stack lasts across recompositions.
 */
@Composable
fun VspMainScreen(
    navController: NavHostController = rememberNavController(),
    onBack: () -> Unit = {},
) {
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColor.BACKGROUND),
        ) {
            VspNavGraph(
                navController = navController,
                onBack = onBack,
            )
        }
    }
}
