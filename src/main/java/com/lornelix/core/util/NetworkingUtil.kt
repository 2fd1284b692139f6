package com.lornelix.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Network helpers of the live views: the kind of network the device is on, and registering a
 * callback for changes of the default network (a callback not registered is ignored on removal).
 */
object NetworkingUtil {

    enum class NetworkType { WIFI, ETHERNET, CELLULAR, OTHER, NONE }

    fun registerNetworkCallback(context: Context?, callback: ConnectivityManager.NetworkCallback) {
        context?.getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(callback)
    }

    fun registerCallback(context: Context?, callback: ConnectivityManager.NetworkCallback) =
        registerNetworkCallback(context, callback)

    fun unregisterNetworkCallback(context: Context?, callback: ConnectivityManager.NetworkCallback) {
        try {
            context?.getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(callback)
        } catch (e: IllegalArgumentException) {
            // Not registered: nothing to remove.
        }
    }

    fun unregisterCallback(context: Context?, callback: ConnectivityManager.NetworkCallback) =
        unregisterNetworkCallback(context, callback)

    /** The kind of the active network (NONE without one). */
    fun getNetworkType(context: Context): NetworkType {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return NetworkType.NONE
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkType.NONE
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
            else -> NetworkType.OTHER
        }
    }

    /** Whether the active network is connected. */
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
