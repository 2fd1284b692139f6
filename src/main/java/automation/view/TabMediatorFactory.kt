package automation.view

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout as d_2
import com.google.android.material.tabs.TabLayoutMediator as e_2

fun createTabMediator(
    layout: d_2,
    pager: ViewPager2,
    autoRefresh: Boolean = true,
    smoothScroll: Boolean = true,
    onConfigureTab: (d_2.Tab, Int) -> Unit
): e_2 {
    return e_2(
        layout,
        pager,
        autoRefresh,
        smoothScroll,
        TabConfigCallback(onConfigureTab, layout)
    )
}

private class TabConfigCallback(
    private val onConfigureTab: (d_2.Tab, Int) -> Unit,
    private val tabLayout: d_2
) : e_2.TabConfigurationStrategy {
    override fun onConfigureTab(tab: d_2.Tab, position: Int) {
        // The tab is labelled after the caller configures it, so the id description is not
        // overwritten by that configuration.
        this.onConfigureTab.invoke(tab, position)
        tab.setTabIdDescription(tabLayout)
    }
}
