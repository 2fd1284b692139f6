/*
 * Models a camera's input and output settings as plain data classes: configs and output states sit
 * in maps keyed by string, and each group is wrapped in DV to keep a default and a current value
 * side by side.
 */
package com.lornelix.core.model.bridge

import java.util.ArrayList
import java.util.HashMap

data class CameraIO(
    var inputConfig: DV<HashMap<String, Config>, HashMap<String, Config>>,
    var outputConfig: DV<HashMap<String, Config>, HashMap<String, Config>>,
    var outputState: DV<HashMap<String, State>, HashMap<String, State>>,
    var defaults: DV<CameraIODefaults, Any>
) {

    data class CameraIODefaults(

        var inputs: ArrayList<IO>,

        var outputs: ArrayList<IO>

    )

    data class IO(

        var token: String?,

        var type: String?,

        var name: String?,

        )

    data class Config(
        var username: String?,

        var polarity: String?,

        var enabled: Boolean?,

        var alert: Boolean?,

        var record: Boolean?,


        var token: String?,

        var icon: String?
    )

    data class State(
        var state: String?
    )

    /**
     * The two type parameters are independent, so defaults keeps a typed default but a current
     * value typed only as Any.
     */
    data class DV<Default, Current>(
        var default: Default,
        var current: Current,
    )
}
