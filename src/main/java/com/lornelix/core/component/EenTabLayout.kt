// Stands in for the absent app view com.lornelix.core.component.EenTabLayout: the app's segmented
// tab bar, a Material TabLayout whose listeners see selection, unselection and reselection.
package com.lornelix.core.component

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class EenTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TabLayout(context, attrs) {

    interface TabListener {
        fun onTabSelected(tab: Tab)
        fun onTabUnselected(tab: Tab)
        fun onTabReselected(tab: Tab?)
    }

    fun addTabListener(listener: TabListener) {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) = listener.onTabSelected(tab)
            override fun onTabUnselected(tab: Tab) = listener.onTabUnselected(tab)
            override fun onTabReselected(tab: Tab?) = listener.onTabReselected(tab)
        })
    }
}
