/*
 * A closed set of navigation destinations that are Parcelable through @Parcelize, so they can
 * travel in bundles or saved state. Only the more-dialog action carries data.
 */
package com.lornelix.core.component.navigation

import android.os.Parcelable
import com.lornelix.core.ui.more.view.MoreDialogItem
import kotlinx.parcelize.Parcelize

sealed class NavigationAction : Parcelable {

    @Parcelize
    data object NavigateToDashboard : NavigationAction()

    @Parcelize
    data class NavigateToMoreDialog(
        private val items: List<MoreDialogItem>
    ) : NavigationAction() {
        fun getItemsList(): List<MoreDialogItem> = items
    }

    @Parcelize
    data object NavigateToResellerDashboard : NavigationAction()

    @Parcelize
    data object NavigateToVideoSearch : NavigationAction()

    @Parcelize
    data object NavigateToLayouts : NavigationAction()

    @Parcelize
    data object NavigateToUsers : NavigationAction()

    @Parcelize
    data object NavigateToTags : NavigationAction()

    @Parcelize
    data object NavigateToBusinessPortal : NavigationAction()
}
