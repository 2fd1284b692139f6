/*
 * Placeholder layout that repeats one item layout a fixed number of times. The constructor reads
 * the count and the layout from the style attributes before it inflates the items.
 */
package com.lornelix.core.component.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.core.content.res.getResourceIdOrThrow
import com.lornelix.core.R

class EenShimmerRepeatLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var itemsCount = 0

    @LayoutRes
    private var itemLayoutRes = 0

    init {
        readAttributes(attrs, defStyleAttr)
        addItems()
    }

    fun addItems() {
        repeat(itemsCount) {
            // Inflating with this as parent but not attached gives each item LinearLayout params
            // from its XML before addView adds it. Each call appends itemsCount more items.
            LayoutInflater.from(context).inflate(
                itemLayoutRes,
                this,
                false
            ).let { addView(it) }
        }
    }

    fun readAttributes(
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.shimmerrepeatstyleable,
            defStyleAttr,
            0
        ).apply {
            itemsCount = getInteger(0, 0)
            // This throws when the layout attribute is missing, so the view cannot be built
            // without one.
            itemLayoutRes = getResourceIdOrThrow(1)
            recycle()
        }
    }
}
