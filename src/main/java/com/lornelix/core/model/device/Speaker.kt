package com.lornelix.core.model.device

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Represents a speaker in the system.
 *
 * @property id The unique identifier of the speaker.
 * @property accountId The account ID associated with the speaker.
 * @property name The name of the speaker.
 * @property bridgeId The ID of the bridge associated with the speaker.
 * @property locationId Optional, the ID of the location of the speaker.
 * @property isShared Indicates whether the speaker is shared.
 * @property status Optional, the status of the speaker.
 * @property effectivePermissions Optional, the permissions on the speaker.
 */
@Parcelize
data class Speaker(
    val id: String,
    val accountId: String,
    val name: String,
    val bridgeId: String,
    val locationId: String? = null,
    val isShared: Boolean,
    val status: SpeakerStatus? = null,
    val effectivePermissions: SpeakerEffectivePermissions? = null,
) : Parcelable {
    /**
     * Each value holds the exact string used on the wire. These strings match the property names
     * of the optional status and effectivePermissions fields below, so a renamed property needs
     * its entry updated too.
     */
    enum class Include(val value: String) {
        STATUS("status"),
        EFFECTIVE_PERMISSIONS("effectivePermissions"),
    }
}
