/*
 * Builds the bottom navigation bar's tabs and the entries of its "More" dialog from what
 * `SessionManager` reports about the signed-in account and user, then hands them to an
 * `EenBottomNavigation`. There are two layouts, a full one and a reseller one. Each builder puts
 * `NavigationItem`s in a list in display order and passes it to `setNavigationItems`. That
 * function writes the wrapped UI items to the bar first and then marks the selected tab.
 * Conditions are read when the builder is called, so the builder has to be called again after the
 * session changes.
 */
package com.lornelix.core.component.navigation

import com.lornelix.core.R
import com.lornelix.core.data_manager.RemoteConfigFlags
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.account.AccountResponse
import com.lornelix.core.ui.more.view.MoreDialogAction
import com.lornelix.core.ui.more.view.MoreDialogItem
import com.lornelix.core.util.FirebaseEventsUtil
import kotlin.reflect.KClass

/**
 * The reseller layout hides the Business Portal tab only when the user's email equals this exact
 * string.
 */
const val DEMO_USER_EMAIL = "demo@sample.example"

/**
 * The tab order is Layouts, Tags, an optional Search, then More. For a user with no feature flags,
 * no resource counts and no permissions, the bar gets three tabs and the More dialog gets
 * Dashboard, Map, Notifications and Help Center.
 */
fun <T : NavigationItem> EenBottomNavigation.setupFullNavigation(selectedItem: KClass<T>) {
    val items = mutableListOf<NavigationItem>().apply {
        add(NavigationItem.Layouts())
        add(NavigationItem.Tags())
        // The `== true` check means that a missing account or a null flag list leaves Search out.
        if (SessionManager.account?.featureFlags?.contains(AccountResponse.FeatureFlag.VideoSearch) == true) {
            add(NavigationItem.Search())
        }
        add(
            NavigationItem.More(
                moreDialogItems = mutableListOf<MoreDialogItem>().apply {
                    add(
                        MoreDialogItem(
                            titleRes = R.string.BOTTOM_NAVIGATION_DASHBOARD,
                            iconId = R.drawable.eagleeye_main_screen_24,
                            action = MoreDialogAction.NavigateToDashboard
                        )
                    )
                    // A null `resourceCounts` leaves this entry out.
                    if (SessionManager.resourceCounts?.showFirstResponder() == true) {
                        add(
                            MoreDialogItem(
                                titleRes = R.string.FIRST_RESPONDER_TITLE,
                                iconId = R.drawable.flagger_app_32_rh,
                                action = MoreDialogAction.NavigateToFirstResponder
                            )
                        )
                    }
                    // These user permissions are integers, and only the value 1 grants the entry.
                    // A null user or any other value hides it.
                    if (SessionManager.user?.canEditUsers == 1) {
                        add(
                            MoreDialogItem(
                                titleRes = R.string.BOTTOM_NAVIGATION_USERS,
                                iconId = R.drawable.ic_eagleeye_users_24_supporting_analytics,
                                action = MoreDialogAction.NavigateToUsers
                            )
                        )
                    }
                    if (SessionManager.user?.exportVideo == 1) {
                        add(
                            MoreDialogItem(
                                titleRes = R.string.BOTTOM_NAVIGATION_DOWNLOADS,
                                iconId = R.drawable.downloadcloud,
                                action = MoreDialogAction.NavigateToDownloads,
                            )
                        )
                    }
                    if (SessionManager.user?.viewArchive == 1) {
                        add(
                            MoreDialogItem(
                                titleRes = R.string.BOTTOM_NAVIGATION_ARCHIVE,
                                iconId = R.drawable.archive,
                                action = MoreDialogAction.NavigateToArchive
                            )
                        )
                    }
                    // Map, Notifications and Help Center are added for every user, so the dialog
                    // always has at least four entries.
                    add(
                        MoreDialogItem(
                            titleRes = R.string.BOTTOM_NAVIGATION_MAP,
                            iconId = R.drawable.map,
                            action = MoreDialogAction.NavigateToMap
                        )
                    )
                    // Both the user's permission and the remote config switch must hold. A null
                    // user or null permissions hides the entry. This is the only entry that
                    // carries a tracking event.
                    if (SessionManager.currentUser?.permissions?.viewVSP == true && RemoteConfigFlags.INSTANCE.isVspSearchEnabled) {
                        add(
                            MoreDialogItem(
                                titleRes = R.string.BOTTOM_NAVIGATION_VSP,
                                iconId = R.drawable.vsp_16_supporting,
                                action = MoreDialogAction.NavigateToVsp,
                                tracking = FirebaseEventsUtil.EventType.MORE_MENU_OPEN_VSP_SEARCH
                            )
                        )
                    }
                    add(MoreDialogItem(titleRes = R.string.notifications_title, iconId = R.drawable.ic_bell, action = MoreDialogAction.NavigateToNotifications))
                    add(
                        MoreDialogItem(
                            titleRes = R.string.BOTTOM_NAVIGATION_HELP_CENTER,
                            iconId = R.drawable.zendesk_24,
                            action = MoreDialogAction.NavigateToHelpCenter
                        )
                    )
                }.toList()
            )
        )
    }

    setNavigationItems(bottomNavBar = this, items = items, selectedItem)
}

/**
 * The selected tab is set after `items` is assigned, so the selection applies to the list that was
 * just installed.
 */
fun <T : NavigationItem> setNavigationItems(
    bottomNavBar: EenBottomNavigation,
    items: List<NavigationItem>,
    selectedItem: KClass<T>,
) {
    // Only the `EenBottomNavigation.Item` inside each wrapper reaches the bar, and the list order
    // is kept.
    bottomNavBar.items = items.map(NavigationItem::item)
    setSelectedNavigationItem(bottomNavBar, selectedItem)
}

/**
 * In this layout More holds only the Help Center entry, and the Users tab needs
 * `canEditMasterUsers == 1`.
 */
fun <T : NavigationItem> EenBottomNavigation.setupResellerNavigation(selectedItem: KClass<T>) {
    val items = mutableListOf<NavigationItem>().apply {
        add(NavigationItem.ResellerDashboard())
        if (SessionManager.user?.canEditMasterUsers == 1) {
            add(NavigationItem.Users())
        }
        // A null user gives a null email, which is not equal to the demo address, so Business
        // Portal is shown in that case.
        if (SessionManager.user?.email != DEMO_USER_EMAIL) {
            add(NavigationItem.BusinessPortal())
        }
        add(
            NavigationItem.More(
                moreDialogItems = mutableListOf<MoreDialogItem>().apply {
                    add(
                        MoreDialogItem(
                            titleRes = R.string.BOTTOM_NAVIGATION_HELP_CENTER,
                            iconId = R.drawable.zendesk_24,
                            action = MoreDialogAction.NavigateToHelpCenter
                        )
                    )
                }.toList()
            )
        )
    }

    setNavigationItems(bottomNavBar = this, items = items, selectedItem)
}

/**
 * The selected item is found by creating a fresh instance of the given class through reflection.
 * The first constructor is called with no arguments, and the new instance's `item` is used. If the
 * class has no constructors, the selection becomes null.
 */
fun <T : NavigationItem> setSelectedNavigationItem(
    bottomNavigationBar: EenBottomNavigation,
    kClass: KClass<T>,
) {
    val navigationItem = kClass.constructors.firstOrNull()?.call()
    bottomNavigationBar.selectedItem = navigationItem?.item
}
