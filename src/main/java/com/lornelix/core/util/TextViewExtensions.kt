package com.lornelix.core.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lornelix.core.ui.files.downloads.list.use_case.Subtitle

/**
 * Binds a [Subtitle] model to this [TextView] by applying each segment's
 * text and corresponding color, separated by the subtitle's separator.
 *
 * @param subtitle The subtitle model to bind.
 *
 * @see Subtitle
 * @see ContextCompat.getColor
 */
fun TextView.bindSubtitle(subtitle: Subtitle) {
    // Cleared first because segments are appended, not assigned.
    text = ""
    subtitle.segments.forEachIndexed { i, it ->
        val coloredText =  SpannableString(it.text).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, it.color)),
                0,
                it.text?.length ?: 0,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
         )}

        append(coloredText)

        // The separator goes only between segments, never after the last.
        if (i != subtitle.segments.lastIndex)
            append(subtitle.separator)
    }
}
