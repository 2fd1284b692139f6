package com.lornelix.core.ui.dashboard.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the bridge's long-press menu asks the bridges page to do, sent as a fragment result. */
sealed interface LongPressBridgeDialogResult : Parcelable {
    @Parcelize data class Fail(val string: String) : LongPressBridgeDialogResult
    @Parcelize data class Ignore(val string: String) : LongPressBridgeDialogResult
    @Parcelize data class TurnOnOff(val bridgeId: String, val on: Boolean) : LongPressBridgeDialogResult
    @Parcelize data class OpenSettings(val bridgeId: String, val bridgeName: String) : LongPressBridgeDialogResult
    @Parcelize data class RestartBridge(val bridgeId: String) : LongPressBridgeDialogResult
}
