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
        // Pads the list's bottom by the inset types of mask 647 (system bars and cutout) as soon as
        // it is constructed.
        with(ViewUtil) { setBottomInsetsPadding(647) }
    }

}
