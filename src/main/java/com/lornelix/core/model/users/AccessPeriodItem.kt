package com.lornelix.core.model.users

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/** Represents an access period of a day of the week. */
@Parcelize
data class AccessPeriodItem(var dayOfWeek: Int, var from: String, var to: String): Parcelable
