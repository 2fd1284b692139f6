package app.config

import android.view.View
import androidx.annotation.StringRes
import app.snackbar.BaseSnackbar

/**
 * Warning snackbar whose action sends the user to settings; text is a string resource shown as the
 * label.
 */
class ConfigView(
    rootView: View,
    @StringRes text: Int,
    textView: View? = null,
    onClickAction: (BaseSnackbar) -> Unit,
) : BaseSnackbar(
    view = rootView,
    viewToTry = textView,
    iconConfig = BaseSnackbar.Config(
        icon = R.drawable.vector_warning,
        label = { getString(text) },
        action = BaseSnackbar.ActionConfig(
            label = R.string.action_go_to_settings,
            onClick = onClickAction,
        ),
    ),
)
