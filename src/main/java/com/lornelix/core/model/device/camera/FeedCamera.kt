/*
 * Pairs a Camera with an optional Feed, parcelable so it can travel in Android bundles.
 */
package com.lornelix.core.model.device.camera

import android.os.Parcelable
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.feeds.Feed
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedCamera(
    val camera: Camera,
    val feed: Feed? = null,
) : Parcelable
