package automation.view

import androidx.viewpager2.widget.ViewPager2
import kb.d_2
import kb.e_2

fun createTabMediator(
    layout: d_2,
    pager: ViewPager2,
    autoRefresh: Boolean = true,
    smoothScroll: Boolean = true,
    onConfigureTab: (d_2.i_2, Int) -> Unit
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
    private val onConfigureTab: (d_2.i_2, Int) -> Unit,
    private val tabLayout: d_2
) : e_2.b_2 {
    override fun a(tab: d_2.i_2, position: Int) {
        // The tab is labelled after the caller configures it, so the id description is not
        // overwritten by that configuration.
        onConfigureTab(tab, position)
        tab.setTabIdDescription(tabLayout)
    }
}
