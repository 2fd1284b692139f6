/*
 * A Parcelable holder for a camera id, an optional name and date-time, and a filter list, passed
 * whole to the key images sheet.
 */
package com.lornelix.core.ui.video_search.view

import android.os.Parcelable
import com.lornelix.core.model.video_search.request.attributes.Attributes
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class VideoSearchKeyImagesArgs(
    val cameraId: String,
    val cameraName: String?,
    val dateTime: DateTime?,
    val filters: List<Attributes>,
) : Parcelable
