/*
 * Parcelable bundle of a camera plus an optional timestamp and retention-day count, both
 * defaulting to null.
 */
package com.lornelix.core.ui.history_browser.history

import android.os.Parcelable
import com.lornelix.core.model.device.Camera
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class HistoryBrowserNavArgs(
    val camera: Camera,
    val timestamp: DateTime? = null,
    val retentionDays: Int? = null
) : Parcelable
