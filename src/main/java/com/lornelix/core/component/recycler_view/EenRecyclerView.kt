package com.lornelix.core.component.recycler_view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.util.ViewUtil

open class EenRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): RecyclerView(context, attrs, defStyle) {

    init {
        // Registers this list with ViewUtil under the fixed key 647 as soon as it is constructed.
        ViewUtil.registerView(this, 647)
    }

}
