/*
 * A Java-serializable holder whose single mutable field is tagged "bandwidth_background" through
 * JsonFieldName.
 */
package com.lornelix.core.model.bridge

import serialization.JsonFieldName
import java.io.Serializable

data class BridgeSchedules(
    @field:JsonFieldName("bandwidth_background") var schedulesBandwidthBackground: SchedulesBandwidth?
) :
    Serializable
