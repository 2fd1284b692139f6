/*
 * Models a reply from the bridge as a status, output lines, an error and an optional LTE section.
 * It also holds expected status strings and helpers that build sample replies.
 */
package com.lornelix.core.component.bridge_configurator.model

import kotlin.random.Random

data class BridgeResponse(
    var status: String? = null,
    var output: List<String>? = null,
    var error: String? = null,
    var lte: LteResponse? = null,
) {

    companion object {
        const val OK = "OK"
        const val LOOKS_OK = "Looks OK"
        const val PASSWORD_CHANGED_OK = "Password changed OK."

        /**
         * Returns a leading empty line and a header naming five periods. Then come labels, each
         * followed by a pipe-separated row of zeros. The rate rows have four cells, not five.
         */
        fun fakeLteUsage(): List<String> = listOf(
            "",
            "10-min   | hour     | day      | 30-day   | Bill Cycle",
            "RX Use:",
            "0        | 0        | 0        | 0        | 0         ",
            "TX Use:",
            "0        | 0        | 0        | 0        | 0         ",
            "RX Rate:",
            "0/s      | 0/s      | 0/d      | 0/30    ",
            "TX Rate:",
            "0/s      | 0/s      | 0/d      | 0/30    ",
        )

        /**
         * Random.nextInt(0, 3) yields 0, 1 or 2, so each call picks started, running or done with
         * equal chance. The value 2 falls to the else branch.
         */
        fun fakeDiagnostics(): BridgeResponse {
            return BridgeResponse(
                status = when(Random.nextInt(0, 3)) {
                    0 -> "started"
                    1 -> "running"
                    else -> "done"
                },
                output = listOf("lorem ipsum", "lorem ipsum", "lorem ipsum", "lorem ipsum"),
            )
        }

        /**
         * Only lte is set, so status, output and error stay null.
         */
        fun fakeLte(): BridgeResponse {
            return BridgeResponse(
                lte = LteResponse.fake()
            )
        }

    }
}
