/*
 * Holds two fixed composable lambdas for a demo snackbar: the label for a row action, and a
 * content block laid out inside the padding it is given.
 */
package com.lornelix.core.component_jetpack.snackbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object SnackbarComposables {

    val showSnackbarAction: @Composable RowScope.() -> Unit = {
        Text("Show snackbar")
    }
    val snackbarContent: @Composable (PaddingValues) -> Unit = { innerPadding ->
        Text(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxWidth()
                .wrapContentWidth(),
            text = "Demo Snackbar"
        )
    }
}
