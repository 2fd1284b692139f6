/*
 * A ScrollView that applies window insets to itself once at construction through
 * ViewUtil.applyWindowInsets.
 */
package com.lornelix.core.component.scroll_view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.lornelix.core.util.ViewUtil

class EenScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    init {
        ViewUtil.applyWindowInsets(this, 647)
    }

}
