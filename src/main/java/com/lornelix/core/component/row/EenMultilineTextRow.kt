/*
 * Fills a row with a variable stack of text lines, each with its own text appearance, beside an
 * optional end icon.
 */
package com.lornelix.core.component.row

import app.ui.binding.EndIconRowBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import com.lornelix.core.util.pxToDpInt

class EenMultilineTextRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding =
        EndIconRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Earlier lines are cleared first, so each call replaces the list. Texts that are null or only
     * whitespace are skipped, and each Pair's Int becomes the TextView's style resource.
     */
    fun setTexts(texts: List<Pair<String?, Int>>) {

        binding.textsContainer.removeAllViews()
        texts.forEach { (text, textAppearance) ->

            if (!text?.trim().isNullOrEmpty()) {
                TextView(context, null, 0, textAppearance).apply {
                    this.text = text
                    setPadding(0, pxToDpInt(2), 0, pxToDpInt(2))
                    binding.textsContainer.addView(this)
                }
            }
        }
    }

    /**
     * Null clears the icon and hides it.
     */
    fun setEndIconResource(@DrawableRes resId: Int?) {
        binding.endIcon.setImageResource(resId ?: 0)
        binding.endIcon.isGone = resId == null
    }

}
