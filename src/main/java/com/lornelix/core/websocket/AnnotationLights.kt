/*
 * Holds an optional counting annotation and nullable times for line crossing, intrusion, loitering
 * and tampering; it passes as Parcelable or Serializable.
 */
package com.lornelix.core.websocket

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class AnnotationLights(var counting: AnnotationCounting? = null,
                            var lineCrossing: DateTime? = null,
                            var intrusion: DateTime? = null,
                            var loitering: DateTime? = null,
                            var tampering: DateTime? = null): Parcelable, Serializable
