// Stands in for the absent app class CoreUiUtils: theme look-ups for views.
package com.lornelix.core.util

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import com.google.android.material.color.MaterialColors

object CoreUiUtils {
    /** The colour the context's theme gives [attr]; black when the theme does not set it. */
    fun getColor(context: Context, @AttrRes attr: Int): Int = MaterialColors.getColor(context, attr, Color.BLACK)
}
