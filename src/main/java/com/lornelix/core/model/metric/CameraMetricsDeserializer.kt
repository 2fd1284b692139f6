/*
 * Turns the "core" array of a Gson JSON object into a CameraMetricsResponse, with one
 * CameraCoreMetrics per positional row in input order. It parses core rows exactly as
 * BridgeMetricsDeserializer does but reads no bandwidth series, so any change to the row layout
 * must be made in both.
 */
package com.lornelix.core.model.metric

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CameraMetricsDeserializer : JsonDeserializer<CameraMetricsResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): CameraMetricsResponse {
        val cameraCoreMetrics = mutableListOf<CameraCoreMetrics>()

        val jsonObject = json.asJsonObject
        // A missing or non-array "core" throws rather than producing an empty response.
        val coreMetrics = jsonObject["core"].asJsonArray

        // Rows need at least seven elements: index 0 is the timestamp and 1 to 6 must be numeric.
        for (element in coreMetrics) {
            val metricArray = element.asJsonArray
            // toString() keeps the JSON quotes around the timestamp, so strip them
            val timestamp = metricArray[0].toString().replace("\"", "")
            val bytesStoredAvgCount5Min = metricArray[1].asDouble
            val averageDaysOnDisk = metricArray[2].asDouble
            val bytesStored = metricArray[3].asDouble
            val bytesShapedSum5Min = metricArray[4].asDouble
            val bytesStreamedSum5Min = metricArray[5].asDouble
            val bytesFreedSum5Min = metricArray[6].asDouble

            val coreMetricsData = CameraCoreMetrics(
                timestamp = timestamp,
                averageKbOnDisk = bytesStoredAvgCount5Min,
                averageDaysOnDisk = averageDaysOnDisk,
                bytesStored = bytesStored,
                bytesShaped = bytesShapedSum5Min,
                bytesStreamed = bytesStreamedSum5Min,
                bytesFreed = bytesFreedSum5Min,
            )
            cameraCoreMetrics.add(coreMetricsData)
        }

        // Rows keep their input order, and an empty array gives an empty result.
        return CameraMetricsResponse(
            coreMetrics = cameraCoreMetrics.toTypedArray(),
        )
    }
}
