/*
 * Keeps a rolling, timestamped log of at most 20 lines for an on-screen debug panel. BridgeManager
 * threads call ignore, and the clear button's handler calls it too. All changes to the shared list
 * happen under the instance lock.
 */
package com.lornelix.core.component.bridge_configurator

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DebugConsole(
    val activity: Activity,
    private val textView: TextView,
    clearButton: Button,
    guideline: Guideline,
    private val lines: MutableList<String> = mutableListOf()
) {

    /**
     * A guidePercent of 1 pins the guideline to the far edge of its parent.
     */
    init {
        val params = guideline.layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = 1f
        guideline.layoutParams = params

        clearButton.setOnClickListener(::onClearClicked)
    }

    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)

    /**
     * Synchronized because the log is written from IO threads and the clear handler shares the
     * same list.
     */
    @Synchronized
    fun ignore(newLine: String) {
        lines.add(timeFormat.format(Date()) + ": $newLine")
        // max lines
        if (lines.size > 20) {
            // One line is added per call, so dropping the oldest line keeps the size at 20.
            lines.removeAt(0)
        }

        val builder = StringBuilder()
        for (line in lines) {
            builder.append(line).append("\n")
        }

        activity.runOnUiThread {
        }
    }

    /**
     * Clears the list under the same lock, then logs "Clear", so that line is the only one left.
     */
    private fun onClearClicked(view: View) {
        synchronized(this) { lines.clear() }
        ignore("Clear")
    }
}
