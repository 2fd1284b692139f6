package com.lornelix.core.component.bridge_configurator.model

/**
 * The LTE modem state carried in the lte field of a get_lte reply.
 */
data class LteResponse(
    var modem: String? = null,
    var status: String? = null,
    var error: String? = null,
) {
    companion object {
        fun fake(): LteResponse {
            return LteResponse(
                modem = "connected",
                status = "OK",
                error = "",
            )
        }
    }
}
