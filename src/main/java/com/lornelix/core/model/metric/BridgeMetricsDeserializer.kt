/*
 * Turns a Gson JSON object of positional metric rows into a BridgeMetricsResponse. Each row of the
 * "core" array becomes a CameraCoreMetrics, and each row of the "bandwidth" array becomes a
 * BridgeBandwidthMetrics. Every value is read by fixed index, rows keep their input order, and
 * both lists are copied into arrays at the end. Gson only uses this class for
 * BridgeMetricsResponse once it is registered as that type's adapter.
 */
package com.lornelix.core.model.metric

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BridgeMetricsDeserializer : JsonDeserializer<BridgeMetricsResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): BridgeMetricsResponse {
        val cameraCoreMetrics = mutableListOf<CameraCoreMetrics>()
        val bandwidthMetrics = mutableListOf<BridgeBandwidthMetrics>()

        val jsonObject = json.asJsonObject
        // Both keys must be present and hold arrays, or these lookups throw instead of giving
        // empty lists.
        val coreMetrics = jsonObject["core"].asJsonArray
        val bandwidth = jsonObject["bandwidth"].asJsonArray

        // Each core row needs at least seven elements: index 0 is the timestamp and 1 to 6 are
        // numbers. A shorter row throws, and extra elements are ignored.
        for (element in coreMetrics) {
            val metricArray = element.asJsonArray
            // toString() keeps the JSON quotes around the timestamp, so strip them
            val timestamp = metricArray[0].toString().replace("\"", "")
            // Column 1 is stored as averageKbOnDisk. Fields map purely by position, so the JSON
            // column order must match this sequence.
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

        // Bandwidth rows need at least two elements, and index 1 becomes the bandwidth value.
        for (element in bandwidth) {
            val metricArray = element.asJsonArray
            // Quotes are stripped as above: a string element t1 prints with quote marks around it
            // and comes out as t1.
            val timestamp = metricArray[0].toString().replace("\"", "")
            val bytesStored5MinMax = metricArray[1].asDouble

            val coreMetricsData = BridgeBandwidthMetrics(
                timestamp = timestamp,
                bandwidth = bytesStored5MinMax,
            )
            bandwidthMetrics.add(coreMetricsData)
        }

        // An empty input array yields an empty result array, not null.
        return BridgeMetricsResponse(
            coreMetrics = cameraCoreMetrics.toTypedArray(),
            bandwidthMetrics = bandwidthMetrics.toTypedArray(),
        )
    }
}
