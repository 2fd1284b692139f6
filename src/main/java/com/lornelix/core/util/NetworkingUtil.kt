package com.lornelix.core.util

import android.content.Context
import android.net.ConnectivityManager

/** The device's network state. */
object NetworkingUtil {
    /** Whether the active network is connected. */
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
