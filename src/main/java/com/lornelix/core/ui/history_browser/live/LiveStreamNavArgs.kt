/*
 * Parcelable navigation arguments carrying the camera and an optional multipart stream URL, which
 * defaults to null.
 */
package com.lornelix.core.ui.history_browser.live

import android.os.Parcelable
import com.lornelix.core.model.device.Camera
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveStreamNavArgs(val camera: Camera, val multipartStreamUrl: String? = null) : Parcelable
