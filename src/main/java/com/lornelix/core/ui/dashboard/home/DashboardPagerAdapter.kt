/*
 * Supplies the dashboard's ViewPager2 with one page per DashboardCategory, creating for each
 * position the fragment of the category whose ordinal equals it.
 */
package com.lornelix.core.ui.dashboard.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DashboardPagerAdapter(owner: Fragment) : FragmentStateAdapter(owner) {
    override fun createFragment(position: Int): Fragment {
        // Reordering DashboardCategory reorders the tabs, and because getItemCount counts every
        // value, each value needs a branch here.
        return when (position) {
            DashboardCategory.BRIDGES.ordinal -> DashboardBridgesFragment()

            DashboardCategory.CAMERAS.ordinal -> DashboardCamerasFragment()

            DashboardCategory.SWITCHES.ordinal -> DashboardSwitchesFragment()

            else -> throw Exception("Not implemented position tab $position")
        }
    }

    override fun getItemCount(): Int {
        return DashboardCategory.values().size
    }
}
