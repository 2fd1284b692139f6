/*
 * Builds a snackbar whose style and message string both come from the given export message type,
 * and passes a fixed duration of 5000 to the base config.
 */
package com.lornelix.core.ui.files.progress

import android.view.View
import snackbar.BaseSnackbar

class ExportSnackbar(
    rootView: View,
    anchorView: View? = null,
    type: ExportSnackbarMessage,
) : BaseSnackbar(
    rootView,
    anchorView,
    BaseSnackbar.Config(
        type.style,
        { it.getString(type.messageRes) },
        SNACKBAR_DURATION,
    )
) {
    companion object {
        private const val SNACKBAR_DURATION = 5000
    }
}
