/*
 * Holds one flag per camera action, all false by default, in a Parcelable value that can be passed
 * between Android components.
 */
package com.lornelix.core.model.device

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class CameraEffectivePermissions(
    val read: Boolean=false,
    val delete: Boolean=false,
    val editBillingSettings: Boolean=false,
    val editNoBillingSettings: Boolean=false,
    val addToLayout: Boolean=false,

    val viewPreviewVideo: Boolean=false,
    val viewLiveVideo: Boolean=false,
    val viewHistoricVideo: Boolean=false,
    val turnOnOff: Boolean=false,

    // PTZ
    val controlPTZ: Boolean=false,
    val editPTZStations: Boolean=false,

    // Download
    val downloadVideo: Boolean=false,

    // Miscellaneous
    val editMotionAreas: Boolean=false,
    val talkDown: Boolean=false,
) : Parcelable
