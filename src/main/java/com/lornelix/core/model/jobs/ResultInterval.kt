package com.lornelix.core.model.jobs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The result interval of a downloaded job
 *
 * @property state Should be "successful" if it completed successfully
 */
@Parcelize
data class ResultInterval(
    val state: String,
) : Parcelable
