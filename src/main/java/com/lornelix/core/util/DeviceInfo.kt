/*
 * Reads CPU facts from Build, Runtime and sysfs, and memory use from Debug, Runtime and
 * ActivityManager.MemoryInfo, reporting memory in whole megabytes with integer percentages.
 */
package com.lornelix.core.util

import android.app.ActivityManager
import android.os.Build
import android.os.Debug
import java.io.RandomAccessFile

object DeviceInfo {

    private const val CPU_MAX_FREQ_PATH = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"
    private const val BYTES_PER_MB = 1024 * 1024

    private val LOCAL_NETWORK_TYPES = listOf(
        NetworkingUtil.NetworkType.ETHERNET,
        NetworkingUtil.NetworkType.WIFI,
    )

    val cpuArchitecture: String
        get() {
            // arm64 must be tested before arm, because an ABI such as arm64-v8a also contains arm;
            // every other ABI list reports x86_64.
            return when {
                Build.SUPPORTED_ABIS.any { it.contains("arm64") } -> "ARM64"
                Build.SUPPORTED_ABIS.any { it.contains("arm") } -> "ARM"
                else -> "x86_64"
            }
        }

    val cpuCount: Int get() = Runtime.getRuntime().availableProcessors()

    val cpuMaxFreq: String
        get() {
            // Opens the sysfs file on every access and returns its first line as raw text, without
            // unit conversion.
            val file = RandomAccessFile(CPU_MAX_FREQ_PATH, "r")
            val maxFreq = file.readLine()
            file.close()
            return maxFreq
        }

    val nativeHeapUsage: MemoryInfo
        get() {
            val totalHeapMemory = Debug.getNativeHeapSize() / BYTES_PER_MB
            val freeHeapMemory = Debug.getNativeHeapFreeSize() / BYTES_PER_MB
            val usedHeapMemory = totalHeapMemory - freeHeapMemory

            // Percent uses integer math: 30 MB used of a 40 MB total gives 3000 / 40 = 75.
            return MemoryInfo(totalHeapMemory, usedHeapMemory, freeHeapMemory, usedHeapMemory * 100 / totalHeapMemory)
        }

    val jvmHeapUsage: MemoryInfo
        get() {
            val runtime: Runtime = Runtime.getRuntime()
            val usedMemory = (runtime.totalMemory() - runtime.freeMemory()) / BYTES_PER_MB
            val maxMemory = runtime.maxMemory() / BYTES_PER_MB

            // Total here is maxMemory, the heap limit, so free means room left before that limit.
            // Example: max 256, allocated 100 and 40 free inside it gives used 60, free 196 and
            // percent 6000 / 256 = 23.
            return MemoryInfo(
                runtime.maxMemory() / BYTES_PER_MB,
                (runtime.totalMemory() - runtime.freeMemory()) / BYTES_PER_MB,
                maxMemory - usedMemory,
                usedMemory * 100 / maxMemory
            )
        }

    fun getRamUsage(memoryInfo: ActivityManager.MemoryInfo): MemoryInfo {
        val totalRamMemory: Long = memoryInfo.totalMem
        val freeRamMemory: Long = memoryInfo.availMem
        val usedRamMemory: Long = totalRamMemory - freeRamMemory

        return MemoryInfo(
            totalRamMemory / BYTES_PER_MB,
            usedRamMemory / BYTES_PER_MB,
            freeRamMemory / BYTES_PER_MB,
            usedRamMemory / BYTES_PER_MB * 100 / (totalRamMemory / BYTES_PER_MB)
        )
    }

    /**
     * Only ETHERNET and WIFI count as local; every other type returns false.
     */
    fun isLocalNetworkType(type: NetworkingUtil.NetworkType): Boolean {
        return LOCAL_NETWORK_TYPES.contains(type)
    }
}
