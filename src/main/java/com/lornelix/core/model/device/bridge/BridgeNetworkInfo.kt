package com.lornelix.core.model.device.bridge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the network information for a Bridge device.
 *
 * This parcelable class encapsulates network details such as the global IP address
 * and a list of network adapters associated with the device.
 *
 * @property globalIP The global IP address of the Bridge device, or null if not available.
 * @property adapters List of network adapters available on the Bridge device, or null if none available.
 *
 * @see BridgeAdapter For details about specific network adapter information.
 */
@Parcelize
data class BridgeNetworkInfo(
    val globalIP: String? = null,
    val adapters: List<BridgeAdapter>? = null,
): Parcelable
