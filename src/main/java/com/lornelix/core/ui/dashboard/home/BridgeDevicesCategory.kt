package com.lornelix.core.ui.dashboard.home

import androidx.annotation.StringRes
import com.lornelix.core.R

/**
 * A bridge's device pages (absent from the first commit; from DashboardBridgeDevicesFragment's use):
 * tab title, search hint and whether the page can be searched.
 */
enum class BridgeDevicesCategory(@StringRes val titleRes: Int, @StringRes val searchHintRes: Int, val searchable: Boolean) {
    CAMERAS(R.string.dashboard_tab_cameras, R.string.dashboard_search_cameras, true),
    SPEAKERS(R.string.bridge_tab_speakers, R.string.bridge_search_speakers, true),
    MULTI_CAMERAS(R.string.bridge_tab_multi_cameras, R.string.bridge_search_multi_cameras, true),
    AVAILABLE_DEVICES(R.string.bridge_tab_available, R.string.bridge_search_available, false),
}
