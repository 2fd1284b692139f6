/*
 * Closed set of bridge link states; handleState acts only on Connected and Disconnected.
 */
package com.lornelix.core.component.bridge_configurator

sealed class ConnectionState {
    object Connected : ConnectionState()
    object Disconnected : ConnectionState()
    object Connecting : ConnectionState()
    object Unknown : ConnectionState()
}
