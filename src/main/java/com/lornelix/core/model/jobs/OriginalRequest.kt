package com.lornelix.core.model.jobs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The original request data of a job
 *
 * @property type The type of the request
 */
@Parcelize
data class OriginalRequest(
    val type: String = "",
) : Parcelable
