package com.lornelix.core.websocket

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * An analytics annotation ("annt") of a camera pushed by the web socket: namespace, API timestamp
 * (yyyyMMddHHmmss.SSS) and the motion pack.
 */
@Parcelize
data class Annotation(
    var cameraid: String? = null,
    var ns: Int? = null,
    var timestamp: String? = null,
    var mpack: Mpack? = null,
) : Parcelable, Serializable
