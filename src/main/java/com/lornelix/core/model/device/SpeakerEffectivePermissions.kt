/*
 * Carries read, delete and edit flags for a Speaker, passable between Android components.
 */
package com.lornelix.core.model.device

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class SpeakerEffectivePermissions(
    val read: Boolean,
    val delete: Boolean,
    val edit: Boolean,
) : Parcelable
