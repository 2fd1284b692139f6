/*
 * Defines the closed set of navigation actions a more-dialog item can carry. Each action is a
 * parcelable singleton with no fields, so an item holding one can be written to a Parcel and
 * matched exhaustively with when.
 */
package com.lornelix.core.ui.more.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed class defining the actions that can be performed by a [MoreDialogItem].
 */
sealed class MoreDialogAction : Parcelable {

    /**
     * Parcelizing a data object writes no fields, and unparceling returns the same singleton, so
     * restored actions still compare equal.
     */
    @Parcelize
    data object NavigateToDownloads : MoreDialogAction()

    @Parcelize
    data object NavigateToArchive : MoreDialogAction()

    @Parcelize
    data object NavigateToUsers : MoreDialogAction()

    @Parcelize
    data object NavigateToMap : MoreDialogAction()

    @Parcelize
    data object NavigateToFirstResponder : MoreDialogAction()

    @Parcelize
    data object NavigateToVsp : MoreDialogAction()

    @Parcelize
    data object NavigateToDashboard : MoreDialogAction()

    @Parcelize
    data object NavigateToHelpCenter : MoreDialogAction()

    @Parcelize
    data object NavigateToNotifications : MoreDialogAction()

}
