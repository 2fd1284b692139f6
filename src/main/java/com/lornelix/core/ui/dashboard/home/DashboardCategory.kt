package com.lornelix.core.ui.dashboard.home

import androidx.annotation.StringRes
import com.lornelix.core.R

/**
 * The dashboard's pager pages, in tab order: the ordinal is the page position.
 */
enum class DashboardCategory(@StringRes val titleRes: Int, @StringRes val hintRes: Int) {
    CAMERAS(R.string.dashboard_tab_cameras, R.string.dashboard_search_cameras),
    BRIDGES(R.string.dashboard_tab_bridges, R.string.dashboard_search_bridges),
    SWITCHES(R.string.dashboard_tab_switches, R.string.dashboard_search_switches),
}
