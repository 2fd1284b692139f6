/*
 * Collects device diagnostics for a debug screen into one state flow: a CPU description, a
 * player-count estimate, the global IP address and memory figures refreshed on a repeating loop.
 * Every write goes through mutableState.update, so the background coroutines and the synchronous
 * steps each change only their own fields of the shared State. Nothing is collected unless the
 * session manager reports the stream status as enabled.
 */
package com.lornelix.core.component.preview.debug

import android.app.ActivityManager
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.use_case.component.preview.MemoryBasedThreadCalculator
import com.lornelix.core.use_case.network.GetGlobalIpAddressUseCase
import com.lornelix.core.util.DeviceInfo
import com.lornelix.core.util.MemoryInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EenLocalRTSPDebugViewModel(
    private val globalIpAddressUseCase: GetGlobalIpAddressUseCase = GetGlobalIpAddressUseCase(),
    private val sessionManager: SessionManager = SessionManager,
    private val loopDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    /**
     * isActive is read only once here, at construction; refresh re-reads it before monitoring
     * starts.
     */
    private val mutableState = MutableStateFlow(State(isActive = sessionManager.isQLStreamStatusEnabled))

    val state = mutableState.asStateFlow()

    /**
     * The flag must be updated first, because startMonitoring reads state.value to decide whether
     * to do anything.
     */
    fun refresh(activityManager: ActivityManager) {
        mutableState.update { it.copy(isActive = sessionManager.isQLStreamStatusEnabled) }
        startMonitoring(activityManager)
    }

    private fun initGlobalIPAddress() {
        viewModelScope.launch {
            val ip = globalIpAddressUseCase()
            mutableState.update { it.copy(globalIpAddress = ip) }
        }
    }

    fun startMonitoring(activityManager: ActivityManager) {
        // When inactive, nothing is filled in, so processorInfo and playerPoolInfo stay empty and
        // the IP and memory fields stay null.
        if (!state.value.isActive) return

        updateDeviceInfo()
        initMemory(activityManager)
        initGlobalIPAddress()
        updateMaxPlayers(activityManager)
    }

    private fun initMemory(activityManager: ActivityManager) {
        viewModelScope.launch(loopDispatcher) {
            // The loop ends only when viewModelScope is cancelled as the ViewModel is cleared, and
            // delay is where that cancellation takes effect.
            while (true) {
                val memInfo = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(memInfo)

                val memoryUsage = DeviceInfo.getRamUsage(memInfo)
                val runtimeUsage = DeviceInfo.jvmHeapUsage
                val heapUsage = DeviceInfo.nativeHeapUsage

                mutableState.update { it.copy(memory = memoryUsage, runtime = runtimeUsage, heap = heapUsage) }

                delay(REFRESH_INTERVAL_MS)
            }
        }
    }

    private fun updateMaxPlayers(activityManager: ActivityManager) {
        val memInfo = ActivityManager.MemoryInfo()
        val cores = DeviceInfo.cpuCount
        val maxPlayers = MemoryBasedThreadCalculator().calculateThreadCount(activityManager, memInfo, cores)

        mutableState.update { it.copy(playerPoolInfo = "Max players available: $maxPlayers") }
    }

    private fun updateDeviceInfo() {
        val cpuCount = DeviceInfo.cpuCount
        // Integer division truncates: a reading of 2_400_500 becomes 2400 in the displayed text.
        val maxFreq = DeviceInfo.cpuMaxFreq.toInt() / 1_000
        val arch = DeviceInfo.cpuArchitecture
        mutableState.update { it.copy(processorInfo = "CPU: $cpuCount cores ($maxFreq MHz) ($arch)") }
    }

    /**
     * Each writer replaces this snapshot through copy and keeps the fields it did not touch.
     */
    data class State(
        val isActive: Boolean,
        val deviceInfo: String = "Version: 10.1.5 SDK: ${Build.VERSION.SDK_INT} Model: ${Build.MODEL} ${Build.MANUFACTURER}",
        val processorInfo: String = "",
        val playerPoolInfo: String = "",
        val globalIpAddress: String? = null,
        val memory: MemoryInfo? = null,
        val runtime: MemoryInfo? = null,
        val heap: MemoryInfo? = null,
    )

    companion object {
        /**
         * The loop in initMemory re-reads the memory figures every three seconds.
         */
        const val REFRESH_INTERVAL_MS = 3_000L
    }
}
