/*
 * Derives a worker-thread count from total device memory and CPU count, capped at MAX_THREADS.
 */
package com.lornelix.core.use_case.component.preview

import android.app.ActivityManager

class MemoryBasedThreadCalculator {

    fun calculateThreadCount(
        manager: ActivityManager,
        memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo(),
        cpuCount: Int = Runtime.getRuntime().availableProcessors()
    ): Int {
        try {
            manager.getMemoryInfo(memoryInfo)
            // Whole GiB minus the reserve, halved, floored at 0: 8 GiB with 8 CPUs gives 3, then
            // 3*2+4=10, capped to 8.
            val processableMb = maxOf(0, (memoryInfo.totalMem / BYTES_PER_GIB - RESERVED_GB).toInt() / 2)
            val threads = (processableMb * 2 + (cpuCount / 2))
            return minOf(MAX_THREADS, threads)
        } catch (_: Exception) {
            // Any failure yields 0 threads.
            return 0
        }
    }

    companion object {
        const val MAX_THREADS = 8
        const val RESERVED_GB = 2
        const val BYTES_PER_GIB = 1024 * 1024 * 1024L
    }
}
