package com.lornelix.core.util

import android.content.Context
import android.net.ConnectivityManager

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
}
