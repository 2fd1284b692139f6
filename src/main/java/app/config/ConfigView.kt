/*
 * Builds a warning snackbar whose message is read from the given string resource and whose
 * settings-labelled action passes the snackbar itself to the caller's callback.
 */
package app.config

import android.view.View
import androidx.annotation.StringRes
import com.lornelix.core.R
import snackbar.BaseSnackbar

class ConfigView(
    rootView: View,
    @StringRes text: Int,
    textView: View? = null,
    onClickAction: (BaseSnackbar) -> Unit,
) : BaseSnackbar(
    view = rootView,
    anchorView = textView,
    config = BaseSnackbar.Config(
        icon = R.drawable.vector_warning,
        message = { it.getString(text) },
        action = BaseSnackbar.Action(
            label = R.string.action_go_to_settings,
            onClick = onClickAction,
        ),
    ),
)
