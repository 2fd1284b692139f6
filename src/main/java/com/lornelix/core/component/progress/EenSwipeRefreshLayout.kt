/*
 * Pull-to-refresh layout that reports its child as able to scroll up while disabled, so a downward
 * pull is left to the child.
 */
package com.lornelix.core.component.progress

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class EenSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    override fun canChildScrollUp(): Boolean {
        return super.canChildScrollUp() || !isEnabled
    }
}
