// Stands in for the absent app class snackbar.BaseSnackbar: a Material snackbar whose text is made
// from the context, with a duration and one optional action button.
package snackbar

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

open class BaseSnackbar(parentView: View, config: Config) {
    class Action(@StringRes val text: Int, val onClick: () -> Unit)

    class Config(
        val text: (Context) -> String,
        val duration: Int = Snackbar.LENGTH_LONG,
        val actionButton: Action? = null,
    )

    private val snackbar = Snackbar.make(parentView, config.text(parentView.context), config.duration).apply {
        config.actionButton?.let { action -> setAction(action.text) { action.onClick() } }
    }

    val view: View get() = snackbar.view

    fun show() = snackbar.show()
}
