/*
 * Builds one dashboard page per entry in the category list for the given bridge, so the tab order
 * is the order of that list. positionOf lets callers find a category's tab.
 */
package com.lornelix.core.ui.dashboard.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lornelix.core.model.device.bridge.Bridge

/**
 * Creates Pager Fragments for each given BridgeDevicesCategory.
 */
class BridgeDevicesPagerAdapter(
    owner: Fragment,
    private val bridge: Bridge,
    private val categories: List<BridgeDevicesCategory>
) : FragmentStateAdapter(owner) {

    @Suppress("TooGenericExceptionThrown")
    override fun createFragment(position: Int): Fragment = when (position) {
        categories.indexOf(BridgeDevicesCategory.CAMERAS) -> DashboardCamerasFragment.newInstance(bridge)
        categories.indexOf(BridgeDevicesCategory.SPEAKERS) -> DashboardSpeakersFragment.newInstance(bridge)
        categories.indexOf(BridgeDevicesCategory.MULTI_CAMERAS) -> DashboardMultiCamerasFragment.newInstance(bridge)
        categories.indexOf(BridgeDevicesCategory.AVAILABLE_DEVICES) -> DashboardAvailableDevicesFragment()
        else -> throw Exception("Not implemented position tab $position")
    }

    fun positionOf(category: BridgeDevicesCategory) = categories.indexOf(category)

    override fun getItemCount(): Int = categories.size
}
