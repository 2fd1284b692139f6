package com.lornelix.core.component

import android.text.InputFilter
import android.text.Spanned

/**
 * A subclass of [InputFilter.LengthFilter] that adds custom functionality when the
 * maximum length is exceeded.
 *
 * This filter allows you to perform an additional action when the length of the input
 * exceeds the specified [maxLength]. For example, it can be used to display a message
 * or trigger another behavior when the user tries to type more characters than allowed.
 *
 * @param maxLength The maximum length allowed for the input text.
 * @param onLengthExceeded A lambda function that gets executed when the maximum length is exceeded.
 */
class MaxLengthFilter(private val maxLength: Int, private val onLengthExceeded: () -> Unit) : InputFilter.LengthFilter(maxLength) {

    /**
     * Returning null keeps the typed text as is; an empty string rejects it, and a shorter
     * sequence keeps only that prefix.
     */
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // Handle null sources and destinations safely
        if (source == null || dest == null) {
            // Null leaves the input unchanged, so no limit is applied and the callback is not
            // fired.
            return null
        }

        // Calculate the length of the existing text and the new text
        val destLength = dest.length
        val sourceLength = source.length
        // Characters of the current text that survive the edit, e.g. 10 chars with 2 selected and
        // replaced gives keep = 8.
        val keep = destLength - (dend - dstart) // Length of dest excluding the replaced portion

        // Check if the total length exceeds the maximum allowed length
        if (keep + sourceLength > maxLength) {
            // Trigger the callback for exceeding the max length
            onLengthExceeded()

            // If the combined length exceeds the max length, allow truncation of the source input
            return if (keep + sourceLength > destLength) {
                // With maxLength 10, keep 8 and a 5-char paste, this keeps the first 2 chars;
                // maxLength - keep is never negative here because keep + sourceLength exceeded
                // destLength.
                source.subSequence(0, maxLength - keep) // Truncate input to fit within the limit
            } else {
                "" // Disallow the full input if it already reached the max length
            }
        }

        // Accept the input as is
        return null
    }
}
