/*
 * Carries the video URL to VideoActivity; @Parcelize generates its Parcelable code.
 */
package com.lornelix.core.ui.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoActivityArgs(
    val url: String
) : Parcelable
