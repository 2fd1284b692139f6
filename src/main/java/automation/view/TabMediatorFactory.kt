/*
 * Builds a TabLayoutMediator whose configuration strategy runs the caller's tab setup and then
 * labels the tab with its position and the layout's id.
 */
package automation.view

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

fun createTabMediator(
    layout: TabLayout,
    pager: ViewPager2,
    autoRefresh: Boolean = true,
    smoothScroll: Boolean = true,
    onConfigureTab: (TabLayout.Tab, Int) -> Unit
): TabLayoutMediator {
    return TabLayoutMediator(
        layout,
        pager,
        autoRefresh,
        smoothScroll,
        TabConfigCallback(onConfigureTab, layout)
    )
}

private class TabConfigCallback(
    private val onConfigureTab: (TabLayout.Tab, Int) -> Unit,
    private val tabLayout: TabLayout
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The caller's setup runs first, so any description it sets on the tab is replaced by the
        // next line.
        this.onConfigureTab.invoke(tab, position)
        tab.setTabIdDescription(tabLayout)
    }
}
