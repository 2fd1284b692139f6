/*
 * Serializable navigation route set for this feature, holding only the Home destination.
 */
package com.lornelix.core.ui.vsp

import kotlinx.serialization.Serializable

sealed class VspNavigation {

    @Serializable
    data object Home : VspNavigation()
}
