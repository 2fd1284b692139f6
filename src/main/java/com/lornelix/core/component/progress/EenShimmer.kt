/*
 * Card placeholder that inflates its card layout into itself and exposes the card's corner radius
 * in dp, converting to and from pixels on each access. Its style attributes are read once, in the
 * constructor.
 */
package com.lornelix.core.component.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lornelix.core.R
import com.lornelix.core.util.dpToPx
import com.lornelix.core.util.pxToDp
import app.ui.binding.AnimatedCardBinding

class EenShimmer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        AnimatedCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Corner radius of the shimmer card, in dp.
     * */
    var cornerRadiusInDp: Float
        get() = pxToDp(binding.root.radius)
        set(value) {
            binding.root.radius = dpToPx(value)
        }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.inputfieldstyleable,
            defStyleAttr,
            0
        )

        // Index 0 is a pixel dimension, turned into dp for the setter, which turns it back into
        // pixels; when absent the radius is 0.
        cornerRadiusInDp = pxToDp(typedArray.getDimension(0, 0f))

        if (typedArray.getBoolean(
                1, false
            )
        ) {
            // This runs only when index 1 is true; otherwise no animation is assigned here.
            binding.lottie.setAnimation(R.raw.loader_green_spinner)
        }

        typedArray.recycle()
    }
}
