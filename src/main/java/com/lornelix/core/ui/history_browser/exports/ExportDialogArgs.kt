/*
 * Parcelable bundle of camera identity, retention, timezone and a timestamp, passed as one object
 * into the export dialog.
 */
package com.lornelix.core.ui.history_browser.exports

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class ExportDialogArgs(
    val cameraId: String,
    val cameraName: String,
    val retentionDays: Int,
    val cameraTimezoneString: String,
    val cameraTimezoneOffset: Int,
    val timestamp: DateTime
) : Parcelable
