/*
 * Converts camera or bridge metrics responses into lists of timestamped chart points in display
 * units: megabits per second, megabytes or gigabytes. Each parser walks its response once, adds
 * one Metric per item to each of its lists, and returns a new ChartMetrics made by one of the two
 * secondary constructors. The parsers never read or change the receiver, so they can be called on
 * an empty ChartMetrics(). Which constructor built an instance decides which lateinit lists are
 * set. Reading a list from the other group throws UninitializedPropertyAccessException.
 */
package com.lornelix.core.model.metric

class ChartMetrics() {

    // process camera metrics
    constructor(
    cameraBandWidthList: MutableList<Metric>,
    storageList: MutableList<Metric>,
    deltaStorageList: MutableList<Metric>
    ): this()
    {
        // Assigning the camera lists here is what makes them readable; the bridge lists stay
        // uninitialized on this instance.
        this.cameraBandwidth = cameraBandWidthList
        this.storage = storageList
        this.deltaStorage = deltaStorageList
    }

    /**
     * Set only by the camera constructor; on an instance built any other way, reading any of these
     * three throws.
     */
    lateinit var cameraBandwidth: MutableList<Metric>
    lateinit var storage: MutableList<Metric>
    lateinit var deltaStorage: MutableList<Metric>

    // Constructor for bridge metrics
    constructor(
    bandwidthBackgroundAndOnDemand: MutableList<Metric>,
    bandwidthRealtime: MutableList<Metric>,
    measuredBandwidth: MutableList<Metric>,
    availableStorage: MutableList<Metric>,
    storageUsed: MutableList<Metric>,
    bridgeDeltaStorage: MutableList<Metric>,
    ): this()
    {
        this.bandwidthBackgroundAndOnDemand = bandwidthBackgroundAndOnDemand
        this.bandwidthRealtime = bandwidthRealtime
        this.measuredBandwidth = measuredBandwidth
        this.availableStorage = availableStorage
        this.storageUsed = storageUsed
        this.bridgeDeltaStorage = bridgeDeltaStorage
    }

    /**
     * Set only by the bridge constructor; on instances from the camera or empty constructor,
     * reading these throws.
     */
    lateinit var bandwidthBackgroundAndOnDemand: MutableList<Metric>
    lateinit var bandwidthRealtime: MutableList<Metric>
    lateinit var measuredBandwidth: MutableList<Metric>
    lateinit var availableStorage: MutableList<Metric>
    lateinit var storageUsed: MutableList<Metric>
    lateinit var bridgeDeltaStorage: MutableList<Metric>


    /**
     * Divisors are binary (1024), so 1 MB here is 1,048,576 bytes and 1 GB is 1,048,576 KB.
     */
    companion object {
        // CONSTANTS
        const val BYTES_TO_MEGABYTES = 1.0 / 1024 / 1024
        const val KILOBYTES_TO_MEGABYTES = 1.0 / 1024
        const val KILOBYTES_TO_GIGABYTES = 1.0 / 1024 / 1024

        // Treats the byte count as one hour's total. For example, 3,774,873,600 bytes is 3,600 MB,
        // times 8 is 28,800 Mb, and divided by 3,600 s that gives 8 Mbps.
        const val BYTES_TO_MEGABITS_PER_SECOND = BYTES_TO_MEGABYTES * 8 / (60 * 60)
        // For a per-second byte rate: 131,072 B/s is 0.125 MB, times 8 is 1 Mbps.
        const val BYTES_PER_SECOND_TO_MEGABITS_PER_SECOND = BYTES_TO_MEGABYTES * 8

    }
    /* -------------------------------------------------------/
                                PARSERS
    /-------------------------------------------------------*/

    // TODO: -> merge calculateChart and calculateBridgeChartData
    fun calculateChart(cameraMetricsResponse: CameraMetricsResponse): ChartMetrics {

        // Bandwidth - bytes stored
        val cameraBandwidth = mutableListOf<Metric>()

        // Average KB on Disk
        val storage = mutableListOf<Metric>()

        // Delta Storage
        val deltaStorage = mutableListOf<Metric>()

        // Each item adds exactly one point to each of the three lists, in response order, so the
        // lists stay index-aligned by timestamp. An empty coreMetrics gives three empty lists.
        cameraMetricsResponse.coreMetrics.forEach { cameraMetricsItem ->

            // FIXME: fill any metrics which are empty to 0

            cameraBandwidth.add(
                Metric(
                timestamp = cameraMetricsItem.timestamp,
                value = cameraMetricsItem.bytesStored * BYTES_TO_MEGABITS_PER_SECOND
            )
            )
            // Average disk use: 2,048 KB becomes 2.0 MB.
            storage.add(
                Metric(
                timestamp = cameraMetricsItem.timestamp,
                value = cameraMetricsItem.averageKbOnDisk * KILOBYTES_TO_MEGABYTES
            )
            )
            // Net change in megabytes, negative when more was freed than stored. For example,
            // 2,097,152 stored minus 1,048,576 freed gives 1.0.
            deltaStorage.add(
                Metric(
                    timestamp = cameraMetricsItem.timestamp,
                value = ((cameraMetricsItem.bytesStored - cameraMetricsItem.bytesFreed)) * BYTES_TO_MEGABYTES
            )
            )
        }


        // Returns a separate instance; the receiver's own lists are never assigned by this method.
        return ChartMetrics(
            cameraBandWidthList = cameraBandwidth,
            storageList         = storage,
            deltaStorageList    = deltaStorage,
        )
    }

    fun calculateBridgeChartData(bridgeMetricsResponse: BridgeMetricsResponse): ChartMetrics {


        val bandwidthBackgroundAndOnDemand  = mutableListOf<Metric>()
        val bandwidthRealtime               = mutableListOf<Metric>()
        val measuredBandwidth               = mutableListOf<Metric>()
        val availableStorage                = mutableListOf<Metric>()
        val storageUsed                     = mutableListOf<Metric>()
        val bridgeDeltaStorage              = mutableListOf<Metric>()

        // These five lists get one point per core metric and share its timestamps.
        // measuredBandwidth is filled from a different list below.
        bridgeMetricsResponse.coreMetrics.forEach { coreMetric ->

            bandwidthBackgroundAndOnDemand.add(
                Metric(
                    timestamp = coreMetric.timestamp,
                    // Core metrics are returning value in bytes
                    value     = coreMetric.bytesShaped * BYTES_TO_MEGABITS_PER_SECOND,
                )
            )

            bandwidthRealtime.add(
                Metric(
                    timestamp = coreMetric.timestamp,
                    // Core metrics are returning value in bytes
                    value     = coreMetric.bytesStreamed * BYTES_TO_MEGABITS_PER_SECOND,
                )
            )

            // Converts kilobytes to gigabytes: 1,048,576 KB becomes 1.0 GB.
            availableStorage.add(
                Metric(
                    timestamp = coreMetric.timestamp,
                    value     = coreMetric.averageKbOnDisk * KILOBYTES_TO_GIGABYTES,
                )
            )

            // Kilobytes on disk in gigabytes. averageDaysOnDisk is a day count, not a size, so it
            // takes no part in this sum.
            storageUsed.add(
                Metric(
                    timestamp = coreMetric.timestamp,
                    value     = coreMetric.averageKbOnDisk * KILOBYTES_TO_GIGABYTES,
                )
            )

            // Same net-change formula as the camera parser, in megabytes, and it can be negative.
            bridgeDeltaStorage.add(
                Metric(
                    timestamp = coreMetric.timestamp,
                    value = ((coreMetric.bytesStored - coreMetric.bytesFreed)) * BYTES_TO_MEGABYTES
                )
            )

        }

        // bandwidthMetrics is a separate series, so measuredBandwidth can differ in length and
        // timestamps from the other five lists.
        bridgeMetricsResponse.bandwidthMetrics.forEach { bandwidthMetric ->

            measuredBandwidth.add(
                Metric(
                    timestamp = bandwidthMetric.timestamp,
                    value     = bandwidthMetric.bandwidth * BYTES_PER_SECOND_TO_MEGABITS_PER_SECOND,
                )
            )
        }


        // Arguments are positional and must follow the bridge constructor's parameter order; all
        // six lists share the type MutableList<Metric>, so a swap would still compile.
        return ChartMetrics(
            bandwidthBackgroundAndOnDemand,
            bandwidthRealtime,
            measuredBandwidth,
            availableStorage,
            storageUsed,
            bridgeDeltaStorage
        )
    }
/* -------------------------------------------------------/
                       END OF PARSERS
/-------------------------------------------------------*/

}
