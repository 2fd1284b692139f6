package com.lornelix.core.model.device

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/** camera admin credentials */
@Parcelize
data class AdminCredentials(
    val username: String? = null,
    val password: String? = null
) : Parcelable
