// Stands in for the absent app class snackbar.WarningSnackbar: a warning message snackbar over the
// given view, above the anchor view when one is given. Members: those the callers use.
package snackbar

import android.view.View

class WarningSnackbar(view: View, anchor: View? = null, message: String) : MessageSnackbar(view, message) {
    init {
        anchor?.let { snackbar.setAnchorView(it) }
    }
}
