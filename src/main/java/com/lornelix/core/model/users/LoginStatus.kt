/*
 * Lists the login states a user can have, each paired with its serialized string and a string
 * resource id.
 */
package com.lornelix.core.model.users

import android.os.Parcelable
import androidx.annotation.StringRes
import com.lornelix.core.R
import serialization.JsonFieldNameAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
enum class LoginStatus(val value: String, @StringRes val res: Int) : Parcelable {
    /**
     * On every constant the annotation name matches the value string.
     */
    @JsonFieldNameAnnotation("active")
    ACTIVE("active", R.string.core_model_loginstatus_active),

    @JsonFieldNameAnnotation("pending")
    PENDING("pending", R.string.core_model_loginstatus_pending),

    @JsonFieldNameAnnotation("blocked")
    BLOCKED("blocked", R.string.core_model_loginstatus_blocked);

    companion object {
        /**
         * Only ACTIVE is enabled; PENDING and BLOCKED return false. Callers reach it through the
         * companion's member extension.
         */
        fun LoginStatus.isEnabled() = this == ACTIVE
    }
}
