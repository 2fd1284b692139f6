// Stands in for the absent app object KeyboardUtils: shows and hides the soft keyboard through the
// InputMethodManager. Members: those the callers use.
package com.lornelix.core.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    private fun inputMethodManager(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /** Focuses the view and opens the keyboard for it. */
    fun showKeyboard(context: Context, view: View) {
        view.requestFocus()
        inputMethodManager(context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboardFromEditText(context: Context, editText: View) {
        inputMethodManager(context)?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /** Hides the keyboard of the focused view, or of the activity's focus when view is null. */
    fun hideKeyboard(context: Context, view: View?) {
        val token = (view ?: (context as? Activity)?.currentFocus)?.windowToken ?: return
        inputMethodManager(context)?.hideSoftInputFromWindow(token, 0)
    }
}
