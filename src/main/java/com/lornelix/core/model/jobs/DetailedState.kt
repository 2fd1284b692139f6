/*
 * Parcelable wrapper holding the list of DetailedInterval entries for a job.
 */
package com.lornelix.core.model.jobs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailedState(
   val intervals: List<DetailedInterval>,
) : Parcelable
