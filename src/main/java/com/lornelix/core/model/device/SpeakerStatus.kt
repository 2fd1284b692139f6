package com.lornelix.core.model.device

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Represents the status of a speaker.
 *
 * @property connectionStatus The connection status of the speaker.
 */
@Parcelize
data class SpeakerStatus(
    val connectionStatus: SpeakerConnectionStatus,
) : Parcelable
