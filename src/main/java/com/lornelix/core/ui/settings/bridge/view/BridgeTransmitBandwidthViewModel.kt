package com.lornelix.core.ui.settings.bridge.view

import androidx.lifecycle.ViewModel
import com.lornelix.core.model.bridge.Bandwidth
import kotlin.math.round

class BridgeTransmitBandwidthViewModel : ViewModel() {

    var bandwidth: Bandwidth? = null

    /**
     * Returns null when either the bandwidth or its limit is null. A missing mode counts as a
     * multiplier of 1. For example, limit 1000 with multiplier 1.5 gives 1500, and limit 5 with
     * 0.5 gives 2.
     */
    fun getScaledLimit(bandwidth: Bandwidth?): Int? {
        return bandwidth?.let {
            val limit = it.limit ?: return null
            val multiplier = it.mode?.multiplier ?: 1f
            // Scales the limit by the mode's multiplier, rounding half to even
            round(limit.toFloat() * multiplier).toInt()
        }
    }

}
