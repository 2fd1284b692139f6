package com.lornelix.core.util

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

object CoreUiUtils {
    /** The colour the context's theme gives a colour attribute (android.R.attr.colorPrimary …). */
    fun getColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}
