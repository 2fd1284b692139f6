// Stands in for the absent app class snackbar.MessageSnackbar: a short Material snackbar with one
// message, shown over the given view. Members: those the callers use.
package snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar

open class MessageSnackbar(view: View, message: String, duration: Int = Snackbar.LENGTH_LONG) {
    val snackbar: Snackbar = Snackbar.make(view, message, duration)

    fun show() = snackbar.show()
}
