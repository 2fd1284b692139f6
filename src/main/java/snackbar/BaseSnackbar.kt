// Stands in for the absent app class snackbar.BaseSnackbar: a Material snackbar over a parent view,
// optionally anchored above another view, whose text is made from the context when shown, with an
// optional start icon, background colour and action button. Members: those the callers use.
package snackbar

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

open class BaseSnackbar(
    view: View,
    anchorView: View? = null,
    config: Config,
) {
    /** What the snackbar shows: [message] is called with the parent view's context. */
    class Config(
        @DrawableRes val icon: Int? = null,
        val message: (Context) -> String,
        val duration: Int = Snackbar.LENGTH_LONG,
        val action: Action? = null,
        @ColorInt val backgroundColor: Int? = null,
    )

    class Action(@StringRes val label: Int, val onClick: (BaseSnackbar) -> Unit)

    val snackbar: Snackbar = Snackbar.make(view, config.message(view.context), config.duration)

    /** The snackbar's own view, for callers that adjust its margins. */
    val view: View? get() = snackbar.view

    init {
        anchorView?.let { snackbar.anchorView = it }
        config.backgroundColor?.let { snackbar.setBackgroundTint(it) }
        config.icon?.let { icon ->
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        }
        config.action?.let { action -> snackbar.setAction(action.label) { action.onClick(this) } }
    }

    fun show() = snackbar.show()

    fun dismiss() = snackbar.dismiss()
}
