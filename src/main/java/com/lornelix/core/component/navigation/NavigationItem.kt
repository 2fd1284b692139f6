/*
 * A sealed set of bottom navigation destinations, where each subclass creates one fixed
 * `EenBottomNavigation.Item` with an icon, a title and a navigation action. Most subclasses take
 * no arguments, so the reflection-based selection code can create one from its class alone.
 * `@Parcelize` writes only primary constructor properties to the parcel. For those subclasses that
 * is nothing, so they are restored with the same fixed item.
 */
package com.lornelix.core.component.navigation

import android.os.Parcelable
import com.lornelix.core.R
import com.lornelix.core.ui.more.view.MoreDialogItem
import kotlinx.parcelize.Parcelize

/**
 * Sealed wrapper around the [EenBottomNavigation.Item] class, which is just a UI object
 */
@Parcelize
sealed class NavigationItem(val item: EenBottomNavigation.Item): Parcelable {

    /**
     * `Dashboard` and `ResellerDashboard` use the same icon and title and differ only in their
     * navigation action.
     */
    @Parcelize
    class Dashboard : NavigationItem(
        item = EenBottomNavigation.Item(
            iconRes = R.drawable.eagleeye_main_screen_24,
            titleRes = R.string.BOTTOM_NAVIGATION_DASHBOARD,
            navigationAction = NavigationAction.NavigateToDashboard
        )
    )

    @Parcelize
    class Layouts : NavigationItem(
        item = EenBottomNavigation.Item(
            iconRes = R.drawable.eagleeye_multiple_eagleeye_24_rh,
            titleRes = R.string.BOTTOM_NAVIGATION_LAYOUTS,
            navigationAction = NavigationAction.NavigateToLayouts
        )
    )

    @Parcelize
    class Tags : NavigationItem(
        item = EenBottomNavigation.Item(
            iconRes = R.drawable.ic_tag_24,
            titleRes = R.string.BOTTOM_NAVIGATION_TAGS,
            navigationAction = NavigationAction.NavigateToTags
        )
    )

    @Parcelize
    class Users : NavigationItem(
        item = EenBottomNavigation.Item(
            iconRes = R.drawable.ic_eagleeye_users_24_supporting_analytics,
            titleRes = R.string.BOTTOM_NAVIGATION_USERS,
            navigationAction = NavigationAction.NavigateToUsers
        )
    )

    @Parcelize
    class Search : NavigationItem(
        item = EenBottomNavigation.Item(
            iconRes = R.drawable.ic_search,
            titleRes = R.string.BOTTOM_NAVIGATION_SEARCH,
            navigationAction = NavigationAction.NavigateToVideoSearch
        )
    )

    @Parcelize
    class BusinessPortal : NavigationItem(
        item = EenBottomNavigation.Item(
            iconRes = R.drawable.ic_business_portal,
            titleRes = R.string.EAGLEEYE_BUSINESS_PORTAL,
            navigationAction = NavigationAction.NavigateToBusinessPortal
        )
    )

    @Parcelize
    class ResellerDashboard : NavigationItem(
        item = EenBottomNavigation.Item(
            iconRes = R.drawable.eagleeye_main_screen_24,
            titleRes = R.string.BOTTOM_NAVIGATION_DASHBOARD,
            navigationAction = NavigationAction.NavigateToResellerDashboard
        )
    )

    /**
     * This is the only subclass with state. The dialog entries are passed into
     * `NavigateToMoreDialog` when the instance is built, and `moreDialogItems` is what gets
     * parcelled. As a data class, two `More` values with equal item lists compare equal. The badge
     * is explicitly turned off here.
     */
    @Parcelize
    data class More(val moreDialogItems: List<MoreDialogItem>) : NavigationItem(
        item = EenBottomNavigation.Item(
            iconRes = R.drawable.ic_more,
            titleRes = R.string.BOTTOM_NAVIGATION_MORE,
            navigationAction = NavigationAction.NavigateToMoreDialog(moreDialogItems),
            showBadge = false
        )
    )
}
