/*
 * Pairs a preview Bitmap with its string timestamp and device id; the other four fields default to
 * null.
 */
package com.lornelix.core.model.device

import android.graphics.Bitmap
import com.lornelix.core.websocket.Mpack

data class Preview(
    val image: Bitmap,
    val timestamp: String,
    val deviceId: String,
    val mPack: Mpack? = null,
    val nextPreviewToken: String? = null,
    val prevPreviewToken: String? = null,
    val overlay: String? = null,
) {
    /**
     * Each constant carries its string form in value, such as "overlaySvgHeader".
     */
    enum class Include(val value: String) {
        OVERLAY_SVG_HEADER("overlaySvgHeader"),
    }
}
