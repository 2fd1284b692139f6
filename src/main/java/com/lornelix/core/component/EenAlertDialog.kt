/*
 * Shows a modal dialog with an optional title, body, text field and positive and negative buttons,
 * all configured through the nested Builder. Builder only stores values, and create() hands the
 * Builder itself to a new dialog. onCreate then reads those values to build the views, so the
 * builder must be attached before the dialog is first shown. Button clicks and dismissal go
 * through the companion functions, which look up the Builder's listeners and pass them the dialog
 * and the text field's current content.
 */
package com.lornelix.core.component

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import automation.getViewIdName
import com.lornelix.core.R
import androidx.core.content.ContextCompat
import app.ui.binding.TextInputDialogBinding

class EenAlertDialog(context: Context) : Dialog(context) {
    /**
     * Read in onCreate and by every click and dismiss handler. When null, each optional view is
     * hidden, the negative button gets the default colour, outside touches cancel and clicks
     * invoke nothing.
     */
    var builder: Builder? = null
    /**
     * Assigned only in onCreate, so showError and the companion handlers work only after the
     * dialog has been created (shown).
     */
    private lateinit var binding: TextInputDialogBinding

    /**
     * Shows error for the text field
     */
    fun showError(text: String) {
        // Calling this before onCreate has run fails, because binding is still uninitialized.
        binding.textFieldContainer.setError(text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TextInputDialogBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.getRoot())
        val isLandScape =
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val window: Window? = getWindow()
        // In landscape the dialog wraps its content's width and in portrait it spans the full
        // width. The height wraps in both cases.
        window?.setLayout(
            if (isLandScape) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Each element is visible only when its Builder value was set. An unset title is GONE, and
        // setText receives null.
        binding.title.setVisibility(if (builder?.title == null) View.GONE else View.VISIBLE)
        binding.title.setText(builder?.title)
        binding.body.setVisibility(if (builder?.body == null) View.GONE else View.VISIBLE)
        binding.body.setText(builder?.body)
        binding.positiveButton.setVisibility(if (builder?.positiveText == null) View.GONE else View.VISIBLE)
        // The label is upper-cased at display time, so setPositiveButton("ok") shows "OK".
        binding.positiveButton.setText(builder?.positiveText?.uppercase())
        binding.positiveButton.setOnClickListener { v: View? ->
            onPositiveClick(
                this
            )
        }
        binding.negativeButton.setVisibility(if (builder?.negativeText == null) View.GONE else View.VISIBLE)
        binding.negativeButton.setText(builder?.negativeText?.uppercase())
        binding.negativeButton.setOnClickListener { v: View? ->
            onNegativeClick(
                this
            )
        }
        // The stored value is a colour resource id resolved here. Without setNegativeColor it
        // falls back to R.color.even_yellow.
        binding.negativeButton.setTextColor(
            ContextCompat.getColor(
                context,
                builder?.negativeColor ?: R.color.even_yellow
            )
        )
        // The field is shown only when a hint was given. The listeners still receive the field's
        // text even when it is hidden, which is then whatever the field holds, normally empty.
        binding.textFieldContainer.setVisibility(if (builder?.textFieldHint == null) View.GONE else View.VISIBLE)
        binding.textField.setHint(builder?.textFieldHint ?: "")
        binding.negativeButton.setContentDescription(getViewIdName(binding.negativeButton))
        // Builder.setCancelable only reaches outside-touch cancelling here; it defaults to true.
        setCanceledOnTouchOutside(builder?.cancelable ?: true)
        setOnDismissListener { di -> onDismiss(this, di) }
    }

    /**
     * Every setter stores a value and returns this for chaining. The properties have private
     * setters, so the set… methods are the only way to change them. String-resource overloads
     * resolve the text with context.getString at call time, not when the dialog is built.
     */
    class Builder(val context: Context) {
        var title: String? = null
            private set
        var body: String? = null
            private set
        var positiveText: String? = null
            private set
        var positiveListener: ((EenAlertDialog, String) -> Unit)? = null
            private set
        var negativeText: String? = null
            private set
        var negativeColor: Int? = null
            private set
        var negativeListener: ((EenAlertDialog, String) -> Unit)? = null
            private set
        var textFieldHint: String? = null
            private set
        var cancelable = true
            private set
        var dismissListener: (() -> Unit)? = null
            private set

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setTitle(@StringRes titleRes: Int): Builder {
            title = context.getString(titleRes)
            return this
        }

        fun setBody(body: String): Builder {
            this.body = body
            return this
        }

        fun setBody(@StringRes bodyRes: Int): Builder {
            body = context.getString(bodyRes)
            return this
        }

        /**
         * All positive overloads end here. The listener receives the dialog and the field text,
         * and this overload does not dismiss the dialog by itself.
         */
        fun setPositiveButton(
            text: String,
            listener: (EenAlertDialog, String) -> Unit
        ): Builder {
            positiveText = text
            positiveListener = listener
            return this
        }

        // Without a listener the button just dismisses the dialog
        fun setPositiveButton(text: String): Builder {
            return setPositiveButton(text) { dialog, _ -> dialog.dismiss() }
        }

        fun setPositiveButton(@StringRes textRes: Int): Builder {
            return setPositiveButton(context.getString(textRes))
        }

        fun setPositiveButton(
            @StringRes textRes: Int,
            listener: (EenAlertDialog, String) -> Unit
        ): Builder {
            return setPositiveButton(context.getString(textRes), listener)
        }

        /**
         * Dismisses first and then runs the callback, so the callback runs after dismiss() has
         * been requested.
         */
        fun setPositiveButton(@StringRes textRes: Int, callback: (() -> Unit)): Builder {
            return setPositiveButton(context.getString(textRes)) { dialog, _ ->
                dialog.dismiss()
                callback.invoke()
            }
        }

        /**
         * Does not dismiss, so closing the dialog is left to the callback.
         */
        fun setPositiveButton(@StringRes textRes: Int, callback: ((EenAlertDialog) -> Unit)): Builder {
            return setPositiveButton(context.getString(textRes)) { dialog, _ -> callback.invoke(dialog) }
        }

        fun setTextFieldHint(textFieldHint: String): Builder {
            this.textFieldHint = textFieldHint
            return this
        }

        fun setTextFieldHint(@StringRes hintRes: Int): Builder {
            textFieldHint = context.getString(hintRes)
            return this
        }

        /**
         * Mirrors setPositiveButton: all negative overloads end here and nothing is dismissed
         * automatically.
         */
        fun setNegativeButton(
            text: String,
            listener: (EenAlertDialog, String) -> Unit
        ): Builder {
            negativeText = text
            negativeListener = listener
            return this
        }

        // Without a listener the button just dismisses the dialog
        fun setNegativeButton(text: String): Builder {
            return setNegativeButton(text) { dialog, _ -> dialog.dismiss() }
        }

        fun setNegativeButton(@StringRes textRes: Int): Builder {
            return setNegativeButton(context.getString(textRes))
        }

        fun setNegativeButton(
            @StringRes textRes: Int,
            listener: (EenAlertDialog, String) -> Unit
        ): Builder {
            return setNegativeButton(context.getString(textRes), listener)
        }

        /**
         * Dismisses before running the callback, as the positive version does.
         */
        fun setNegativeButton(@StringRes textRes: Int, callback: (() -> Unit)): Builder {
            return setNegativeButton(context.getString(textRes)) { dialog, _ ->
                dialog.dismiss()
                callback.invoke()
            }
        }

        fun setNegativeButton(@StringRes textRes: Int, callback: ((EenAlertDialog) -> Unit)): Builder {
            return setNegativeButton(context.getString(textRes)) { dialog, _ -> callback.invoke(dialog) }
        }

        /**
         * Chainable form. A later call or setOnDismissCallback replaces this listener.
         */
        fun setOnDismissListener(onDismiss: () -> Unit): Builder {
            return apply {
                dismissListener = onDismiss
            }
        }

        /**
         * Takes a colour resource id, not a colour value. It is resolved in onCreate.
         */
        fun setNegativeColor(@ColorRes negativeColor: Int): Builder {
            this.negativeColor = negativeColor
            return this
        }

        /**
         * The dialog keeps a reference to this Builder rather than a copy, so changes made before
         * the dialog's onCreate still take effect.
         */
        fun create(): EenAlertDialog {
            val dialog = EenAlertDialog(context)
            dialog.builder = this
            return dialog
        }

        fun show(): EenAlertDialog {
            val dialog = create()
            dialog.show()
            return dialog
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /**
         * Accepts null to clear the listener, and returns Unit, so it cannot be chained.
         */
        fun setOnDismissCallback(onDismiss: (() -> Unit)?) {
            dismissListener = onDismiss
        }
    }

    companion object {
        private fun onPositiveClick(dialog: EenAlertDialog) {
            // Reads the text at click time, for example "abc" typed before tapping. If no positive
            // button was configured, nothing is invoked.
            dialog.builder?.positiveListener?.invoke(
                dialog,
                dialog.binding.textField.text.toString()
            )
        }

        private fun onNegativeClick(dialog: EenAlertDialog) {
            dialog.builder?.negativeListener?.invoke(
                dialog,
                dialog.binding.textField.text.toString()
            )
        }

        /**
         * Registered in onCreate for every dismissal, whether from a button, cancel or dismiss().
         */
        private fun onDismiss(dialog: EenAlertDialog, di: DialogInterface?) {
            // The Builder's listener runs before the focus check.
            dialog.builder?.dismissListener?.invoke()
            // Toggle the soft input when a view of the dialog still holds focus
            if (dialog.binding.getRoot().findFocus() != null) {
                val imm: InputMethodManager =
                    dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            }
        }
    }
}
