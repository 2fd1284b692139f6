/*
 * Wraps a single Android Bitmap as a value type.
 */
package com.lornelix.core.model.camera

import android.graphics.Bitmap

data class Snapshot(
    val image: Bitmap
)
