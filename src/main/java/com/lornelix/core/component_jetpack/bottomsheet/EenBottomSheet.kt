/*
 * Wraps the Material 3 modal sheet so that each sheet has a centred title with Size.S below it
 * above the caller's content, and dismissal goes to the caller's onDismissRequest. The sheet state
 * is remembered across recompositions.
 */
package com.lornelix.core.component_jetpack.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.Size

/**
 * The app's modal bottom sheet: a title over the caller's content. [isExpandable] and [allowExpand]
 * let the sheet open fully instead of stopping half way.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EenBottomSheet(
    title: String,
    isExpandable: Boolean = false,
    allowExpand: Boolean = false,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The half-expanded stop is skipped only when both flags are true; if either is false, the
    // sheet can rest half open.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = isExpandable && allowExpand)
    ModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = state) {
        Column(Modifier.fillMaxWidth()) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = Size.S),
            )
            content()
        }
    }
}
