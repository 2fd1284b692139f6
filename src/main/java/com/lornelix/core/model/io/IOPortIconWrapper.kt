/*
 * Parcelable pairing of a chosen port icon with its port's id.
 */
package com.lornelix.core.model.io

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IOPortIconWrapper(
    val icon: IOPortRules.IOPortIcon,
    val portId: String
) : Parcelable
