/*
 * Models a user record whose properties are all nullable with null defaults, so partly filled
 * payloads still construct. It is Parcelable and implements DiffItem: identity is compared by id,
 * content by full data-class equality. getTimestampPattern builds a format string from the user's
 * time settings, and Include lists the string keys of optional nested sections.
 */
package com.lornelix.core.model.users

import androidx.annotation.Keep
import android.os.Parcelable
import serialization.JsonFieldNameAnnotation
import diffing.DiffItem
import kotlinx.parcelize.Parcelize
import timeformat.TimestampPatterns

@Keep
@Parcelize
data class User(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,

    val accountId: String? = null,
    val language: String? = null,
    val permissions: Permissions? = null,
    val layoutSettings: LayoutSettings? = null,
    val previewSettings: PreviewSettings? = null,

    val loginDetails: LoginDetails? = null,
    @field:JsonFieldNameAnnotation("status")
    val status: Status? = null,
    val timeZone: TimeZone? = null,
    val support: Support? = null,
    val timeSettings: TimeSettings? = null,
    val contactDetails: ContactDetails? = null,
) : Parcelable, DiffItem<User> {

    /**
     * @return true if current User and other User have the same content.
     */
    override fun areContentsTheSame(newItem: User): Boolean {
        // Uses data-class equality, so a difference in any constructor property, nested objects
        // included, makes this false.
        return newItem == this
    }

    /**
     * @return true if id of current User and other User are the same, so they are the same entry.
     */
    override fun areItemsTheSame(newItem: User): Boolean {
        // Two users whose ids are both null count as the same item.
        return newItem.id == id
    }

    fun getTimestampPattern(withMilliseconds: Boolean = true, withSeconds: Boolean = true): String {
        // Milliseconds are requested only when the caller asks and the settings enable them; if
        // timeSettings is null, a 24-hour pattern without milliseconds is requested.
        return TimestampPatterns.pattern(
            is12Hours = timeSettings?.format == TimeSettings.Format.H12,
            withMilliseconds = (withMilliseconds && timeSettings?.showMilliseconds == true),
            withSeconds = withSeconds
        )
    }

    enum class Include(val value: String) {
        PERMISSIONS("permissions"),
        STATUS("status"),
        LOGIN_DETAILS("loginDetails"),
        CONTACT_DETAILS("contactDetails"),
        TIME_ZONE("timeZone"),
        SUPPORT("support"),
        PREVIEW_SETTINGS("previewSettings"),
        TIME_SETTINGS("timeSettings")
    }
}
