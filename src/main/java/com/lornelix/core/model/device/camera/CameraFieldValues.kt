/*
 * Share accounts annotated with the "shareDetails.account" field path, defaulting to an empty
 * list; the Include enum holds the same path string.
 */
package com.lornelix.core.model.device.camera

import serialization.JsonFieldNameAnnotation
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class CameraFieldValues(
    @field:JsonFieldNameAnnotation(value = "shareDetails.account")
    val shareAccounts: List<ShareAccount> = emptyList()
) {
    enum class Include(val value: String) {
        SHARE_DETAILS_ACCOUNT("shareDetails.account")
    }

    @Parcelize
    data class ShareAccount(
        val id: String,
        val name: String
    ) : Parcelable
}
