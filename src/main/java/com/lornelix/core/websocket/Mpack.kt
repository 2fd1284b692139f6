/*
 * Holds nullable bounds as an array of float arrays plus two nullable strings; it is Parcelable
 * and Serializable.
 */
package com.lornelix.core.websocket

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Mpack(var bounds: Array<FloatArray>? = null,
                 var anaevent: String? = null,
                 var ananame: String? = null,
): Parcelable, Serializable
