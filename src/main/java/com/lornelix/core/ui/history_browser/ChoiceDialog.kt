/*
 * Builds a non-cancelable list dialog with a bold custom title and two or three string-resource
 * options, and maps the tapped row index to the matching Callback method. The caller gets the
 * AlertDialog.Builder back and must create and show the dialog itself.
 */
package com.lornelix.core.ui.history_browser

import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.lornelix.core.R

class ChoiceDialog {
    /**
     * Callback for dialog button press
     */
    interface Callback {
        /**
         * The first two choices default to no-ops, while onThirdChoice must always be implemented
         * even though only the third row reaches it.
         */
        fun onFirstChoice() {}
        fun onSecondChoice() {}
        fun onThirdChoice()
    }

    companion object DialogFactory {
        fun createBuilder(
            context: Context,
            withExtraOption: Boolean,
            callback: Callback,
        ): AlertDialog.Builder {
            var options = arrayOf(
                getString(R.string.browser_change_fisheye_mounting_top_of_floor, context),
                getString(R.string.browser_change_fisheye_mounting_ceiling, context),
            )

            // The third row, and so index 2 in the click handler, exists only when withExtraOption
            // is true.
            if (withExtraOption) {
                options += getString(R.string.browser_change_fisheye_mounting_wall, context)
            }

            return with(AlertDialog.Builder(context)) {
                val title = TextView(context).apply {
                    typeface = Typeface.DEFAULT_BOLD
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                    setPadding(dpToPx(20), dpToPx(20), dpToPx(20), 0)
                    setText(R.string.browser_change_fisheye_mounting_title)
                }

                setCustomTitle(title)
                // The back button doesn't dismiss the dialog, so the user has to pick a row.
                setCancelable(false)
                setItems(options) { _, i ->
                    when (i) {
                        0 -> callback.onFirstChoice()
                        1 -> callback.onSecondChoice()
                        2 -> callback.onThirdChoice()
                    }
                }
            }
        }

        /**
         * Converts with the system display metrics, not the context's; for example 20 dp at
         * density 2.0 gives 40 px, truncated by toInt.
         */
        private fun dpToPx(value: Number): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value.toFloat(),
                Resources.getSystem().displayMetrics
            ).toInt()
        }

        private fun getString(resId: Int, context: Context): String {
            return context.getString(resId)
        }
    }
}
