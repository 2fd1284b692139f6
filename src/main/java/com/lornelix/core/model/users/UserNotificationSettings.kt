/*
 * Holds a user's notification preferences; each section is optional and the whole object is
 * Parcelable.
 */
package com.lornelix.core.model.users

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import androidx.annotation.Keep

@Keep
@Parcelize
data class UserNotificationSettings(
    val condenseSettings: CondenseSettings? = null,
    val email: Email? = null,
    val push: Push? = null,
    val schedule: Schedule? = null,
) : Parcelable
