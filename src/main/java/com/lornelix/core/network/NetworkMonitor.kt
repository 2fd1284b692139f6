/*
 * Watches internet-capable Wi-Fi or cellular networks from construction onward and reports
 * transport changes as analytics events. Every capability change clears the cached global IP
 * address. A one-second debounce on lastEventTime decides whether the change is also logged.
 * hasReported is shared by both transports, so the first logged event is an INIT event and later
 * ones are SWITCH events.
 */
package com.lornelix.core.network

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.lornelix.core.use_case.network.ClearGlobalIpAddressUseCase
import com.lornelix.core.util.FirebaseEventsUtil

class NetworkMonitor(
    private val application: Application,
    private val removeGlobalIpAddress: ClearGlobalIpAddressUseCase = ClearGlobalIpAddressUseCase()
) {

    companion object {
        private const val DEBOUNCE_MILLIS = 1000
    }

    var lastEventTime: Long = 0
    var hasReported = false

    private val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()

    private val cellularNetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            removeGlobalIpAddress.clearCache()

            val now = System.currentTimeMillis()
            // With events at 5000, 5400 and 6200 ms, the first is logged, the second is dropped at
            // 400 ms apart, and the third is logged 1200 ms after the last accepted event.
            if (now - lastEventTime > DEBOUNCE_MILLIS) {
                lastEventTime = now
                // Wi-Fi is checked first, so a network with both transports counts as Wi-Fi; a
                // network with neither still resets the debounce without logging anything.
                when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        onWifiAvailable()
                    }

                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        onCellularAvailable()
                    }
                }
            }
        }
    }

    /**
     * init comes after networkRequest and the callback in declaration order, so both exist before
     * they are registered.
     */
    init {
        registerCallback()
    }

    private fun onCellularAvailable() {
        if (!hasReported) {
            hasReported = true
            FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.NETWORK_CAPABILITIES_INIT_CELLULAR)
        } else {
            FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.NETWORK_CAPABILITIES_SWITCH_CELLULAR)
        }
    }

    private fun onWifiAvailable() {
        if (!hasReported) {
            hasReported = true
            FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.NETWORK_CAPABILITIES_INIT_WIFI)
        } else {
            FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.NETWORK_CAPABILITIES_SWITCH_WIFI)
        }
    }

    private fun registerCallback() {
        val connectivityManager = application.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        connectivityManager.requestNetwork(networkRequest, cellularNetworkCallback)
    }
}
