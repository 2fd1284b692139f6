package com.lornelix.core.component.talkdown

import android.view.View
import snackbar.BaseSnackbar

/**
 * Snackbar used for different talkdown messages.
 *
 * @param rootView The parent view to which the snackbar will be attached.
 * @param anchorView Optional view to anchor the snackbar.
 * @param type The type of the snackbar message to be displayed.
 */
class SpeakerSnackbar(
    rootView: View,
    anchorView: View? = null,
    type: SpeakerSnackbarMessage,
) : BaseSnackbar(
    view = rootView,
    anchorView = anchorView,
    config = BaseSnackbar.Config(
        icon = type.iconRes,
        message = { it.getString(type.textRes) },
        duration = SNACKBAR_DURATION_MS,
    ),
) {

    companion object {
        /**
         * Each talkdown message snackbar is shown with this duration, which does not depend on the
         * message type.
         */
        private const val SNACKBAR_DURATION_MS = 3000
    }
}
