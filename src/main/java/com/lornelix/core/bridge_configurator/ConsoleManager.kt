/*
 * Shows a rolling on-screen log of the newest 20 timestamped lines. The constructor moves the
 * guideline to the end of the layout and wires the button to clear the list. log may be called
 * from any thread: it rebuilds the text under the object's lock, then posts it to the UI thread.
 */
package com.lornelix.core.bridge_configurator

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ConsoleManager(
    val activity: Activity,
    private val textView: TextView,
    button: Button,
    guideline: Guideline,
    private val lines: MutableList<String> = mutableListOf(),
) {

    @SuppressLint("SimpleDateFormat")
    private val formatter = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)

    init {
        (guideline.layoutParams as ConstraintLayout.LayoutParams).run {
            // A percent of 1 puts the guideline at the far end. The params are assigned back so
            // the change is applied.
            guidePercent = 1f
            guideline.layoutParams = this
        }

        button.setOnClickListener {
            // Locks the same monitor as the @Synchronized log, so clearing cannot interleave with
            // a log call. The following "Clear" then becomes the first line.
            synchronized(this@ConsoleManager) { lines.clear() }
            log("Clear")
        }
    }

    @Synchronized
    fun log(newLine: String) {
        lines.add(formatter.format(Date()) + ": $newLine")
        // Caps the list at 20: adding a 21st line drops the oldest one.
        if (lines.size > 20) lines.removeAt(0)
        val text = StringBuilder()
        for (line in lines) {
            text.append(line)
            text.append("\n")
        }

        // The text is built on the calling thread, but the view is updated on the UI thread,
        // scrolling to the bottom when its parent is a ScrollView.
        activity.runOnUiThread {
            textView.text = text
            (textView.parent as? ScrollView)?.fullScroll(View.FOCUS_DOWN)
        }
    }
}
