package com.lornelix.player_sdk.functional

import android.graphics.Bitmap

/** Receives a frame captured from the player's surface, or why it could not be captured. */
interface BitmapCaptureListener {
    fun onCaptured(image: Bitmap, pts: Long?)

    fun onError(error: Exception)
}
