// Stand in for the absent app classes snackbar.ErrorSnackbar, SuccessSnackbar and WarningSnackbar:
// one-message snackbars whose background colour says what kind of message they carry.
package snackbar

import android.view.View
import androidx.core.content.ContextCompat
import com.lornelix.core.R

class ErrorSnackbar(view: View, anchorView: View? = null, message: String) : BaseSnackbar(
    view, anchorView, Config(message = { message }, backgroundColor = ContextCompat.getColor(view.context, R.color.snackbar_error_k1))
)

class SuccessSnackbar(view: View, anchorView: View? = null, message: String) : BaseSnackbar(
    view, anchorView, Config(message = { message }, backgroundColor = ContextCompat.getColor(view.context, R.color.snackbar_success_k1))
)

class WarningSnackbar(view: View, anchorView: View? = null, message: String) : BaseSnackbar(
    view, anchorView, Config(message = { message }, backgroundColor = ContextCompat.getColor(view.context, R.color.snackbar_warning_k1))
)
