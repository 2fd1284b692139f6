/*
 * Holds a camera's analytics state and folds websocket annotations into it. updateByAnnotation
 * always returns a value rather than mutating the receiver. A recent line-cross annotation for the
 * configured counting feature bumps the counter and lights line crossing. Intrusion, loitering and
 * tampering annotations each set their own light. Unparsable, stale or unmatched annotations
 * return the same instance.
 */
package com.lornelix.core.model.device

import kotlinx.parcelize.Parcelize
import time.Clock
import android.os.Parcelable
import com.lornelix.core.model.bridge.Features
import com.lornelix.core.model.history_browser.AnalyticsNamespace
import com.lornelix.core.websocket.Annotation
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/** Used for holding analytics info of camera */
@Parcelize
data class AnalyticsInfo(
    val features: Features? = null,
    val counting: AnalyticsCounting? = null,
    val lights: AnalyticsLights = AnalyticsLights()
) : Parcelable {

    fun updateByAnnotation(annotation: Annotation): AnalyticsInfo {
        // A timestamp that fails to parse ends the update with this; the parsed clock fields are
        // then read as UTC.
        val timestamp = try {
            Clock.parseDateTime(annotation.timestamp)
                .withZoneRetainFields(DateTimeZone.UTC)
        } catch (e: Exception) {
            return this
        }
        // Only annotations newer than two minutes before now count: one stamped three minutes ago
        // is ignored.
        if (!timestamp.isAfter(DateTime.now().minusMinutes(2))) return this

        return if (annotation.ns == AnalyticsNamespace.LINECROSS.namespace) {
            // A missing name, feature id or event type returns this.
            val ananame = annotation.mpack?.ananame ?: return this
            val featureId = features?.counting?.id ?: return this
            val typeValue = annotation.mpack?.anaevent ?: return this

            if (ananame == featureId) {
                // A null counting stays null, yet the line-crossing light is still set.
                val counting = counting?.increaseByTypeValue(typeValue)
                val lights = copy(counting = counting, lights = this.lights.copy())
                // This sets the flag on the new copy's own lights instance, so the original info
                // keeps its previous state.
                lights.lights.lineCrossing = true
                lights
            } else {
                this
            }
        } else {
            // Each light is only switched on here and never cleared. Any other namespace yields an
            // equal copy.
            copy(
                lights = lights.copy(
                    intrusion = if (annotation.ns == AnalyticsNamespace.INTRUSION.namespace) {
                        true
                    } else {
                        lights.intrusion
                    },
                    loitering = if (annotation.ns == AnalyticsNamespace.LOITERING.namespace) {
                        true
                    } else {
                        lights.loitering
                    },
                    tampering = if (annotation.ns == AnalyticsNamespace.TAMPERING.namespace) {
                        true
                    } else {
                        lights.tampering
                    },
                ),
            )
        }
    }
}
