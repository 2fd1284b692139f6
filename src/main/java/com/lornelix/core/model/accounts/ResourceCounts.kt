package com.lornelix.core.model.accounts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Counts of the resources of an account, as the accounts API returns them. */
@Parcelize
data class ResourceCounts(
    val cameras: Int? = null,
    val deviceTags: Int? = null,
    val responderCameraProxies: Int? = null,
    val layouts: Int? = null,
    val users: Int? = null,
) : Parcelable {
    /** The first-responder view is offered only when the account has responder camera proxies. */
    fun showFirstResponder(): Boolean = (responderCameraProxies ?: 0) > 0
}
