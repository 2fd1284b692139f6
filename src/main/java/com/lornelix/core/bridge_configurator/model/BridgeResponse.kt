/*
 * Models a reply carrying a status, output lines, an error text and an optional LTE section, all
 * nullable. The companion holds constant reply texts and builders for sample data.
 */
package com.lornelix.core.bridge_configurator.model

import kotlin.random.Random

data class BridgeResponse(
    var status: String? = null,
    var output: List<String>? = null,
    var error: String? = null,
    var lte: LteResponse? = null
) {

    companion object {
        const val PASSWORD_CHANGED_OK = "Password changed OK."
        const val LOOKS_OK = "Looks OK"
        const val OK = "OK"

        fun fakeDiagnostics(): BridgeResponse {
            val statussen = arrayOf("started", "running", "done")
            // nextInt excludes the upper bound, so index is 0, 1 or 2, and the status may differ
            // from call to call.
            val index = Random.nextInt(0, statussen.size)
            return BridgeResponse(
                status = statussen[index], output = listOf(
                    "lorem ipsum",
                    "lorem ipsum",
                    "lorem ipsum",
                    "lorem ipsum"
                )
            )
        }

        fun fakeLte(): BridgeResponse {
            // Only lte is set; status, output and error stay null.
            return BridgeResponse(lte = LteResponse.fake())
        }

        /**
         * Returns bare text lines, not a BridgeResponse: an empty first line, a header row, then
         * RX and TX labels each followed by a row of pipe-separated zero values.
         */
        fun fakeLteUsage(): List<String> {
            return listOf(
                "",
                "10-min   | hour     | day      | 30-day   | Bill Cycle",
                "RX Use:",
                "0        | 0        | 0        | 0        | 0         ",
                "TX Use:",
                "0        | 0        | 0        | 0        | 0         ",
                "RX Rate:",
                "0/s      | 0/s      | 0/d      | 0/30    ",
                "TX Rate:",
                "0/s      | 0/s      | 0/d      | 0/30    "
            )
        }
    }
}
