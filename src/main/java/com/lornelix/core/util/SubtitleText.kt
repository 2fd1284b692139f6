/*
 * Joins a Subtitle's non-null segments into one spannable string, colouring each segment but not
 * the separators.
 */
package com.lornelix.core.util

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.lornelix.core.ui.files.downloads.list.use_case.Subtitle

/** Shows [subtitle]'s segments joined by its separator, each in its colour. */
fun TextView.setText(subtitle: Subtitle) {
    val text = SpannableStringBuilder()
    // Filtering before indexing keeps separators between shown segments only: A, null, B gives
    // "A", separator, "B".
    subtitle.segments.filter { it.text != null }.forEachIndexed { i, s ->
        if (i > 0) text.append(subtitle.separator)
        val start = text.length
        text.append(s.text)
        text.setSpan(ForegroundColorSpan(s.color), start, text.length, 0)
    }
    this.text = text
}
