/*
 * Placeholder row or column that fills itself with a fixed number of EenShimmer cards built from
 * its style attributes. The constructor reads the attributes into the public dp fields first and
 * only then adds the cards, because createShimmer sizes each card from those fields. Changing the
 * fields later affects only cards added afterwards, and addShimmerItems appends without removing
 * existing children.
 */
package com.lornelix.core.component.progress

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lornelix.core.R
import com.lornelix.core.util.dpToPx
import com.lornelix.core.util.pxToDp

class EenShimmerLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var itemsCount = 0
    var marginBetweenItemsInDp = 0F
    var itemCornerRadiusInDp = 0F
    var itemWidthInDp = 0F
    var itemHeightInDp = 0F

    init {
        readAttributes(attrs, defStyleAttr)
        addShimmerItems()
    }

    /**
     * Each card gets the gap after it, so the last card carries it too. With 3 items and an 8dp
     * gap, each card has an 8dp trailing margin.
     */
    private fun setMarginBasedOnOrientation(layoutParams: LayoutParams) {
        // The LinearLayout constructor sets orientation before this class's init runs, and a plain
        // LinearLayout defaults to horizontal.
        if (orientation == HORIZONTAL) {
            layoutParams.setMargins(
                0,
                0,
                dpToPx(marginBetweenItemsInDp).toInt(),
                0
            )
        } else {
            layoutParams.setMargins(
                0,
                0,
                0,
                dpToPx(marginBetweenItemsInDp).toInt()
            )
        }
    }

    fun addShimmerItems() {
        repeat(itemsCount) {
            addView(createShimmer())
        }
    }

    fun createShimmer(): EenShimmer {
        return EenShimmer(context).apply {
            cornerRadiusInDp = itemCornerRadiusInDp
            layoutParams = LayoutParams(
                dpToPx(itemWidthInDp).toInt(),
                dpToPx(itemHeightInDp).toInt()
            ).apply {
                setMarginBasedOnOrientation(this)
            }
        }
    }

    fun readAttributes(
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.shimmerlinearlayoutstyleable,
            defStyleAttr,
            0
        ).apply {
            // Dimensions arrive in pixels and are stored in dp, and dpToPx converts them back when
            // cards are built. Unset attributes stay 0, giving no cards or zero-sized cards.
            itemsCount = getInteger(3, 0)
            marginBetweenItemsInDp = pxToDp(
                getDimension(
                    4,
                    0f
                )
            )
            itemCornerRadiusInDp = pxToDp(
                getDimension(
                    0,
                    0f
                )
            )
            itemWidthInDp = pxToDp(
                getDimension(
                    2,
                    0f
                )
            )
            itemHeightInDp = pxToDp(
                getDimension(
                    1,
                    0f
                )
            )
            recycle()
        }
    }
}
