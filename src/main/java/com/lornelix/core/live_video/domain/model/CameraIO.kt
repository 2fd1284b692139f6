/*
 * Models a camera's input and output settings as mutable nested data classes, each wrapped in DV
 * to pair a default value with a current one. Configs and states are maps keyed by String, while
 * defaults pairs a CameraIODefaults with an untyped current value.
 */
package com.lornelix.core.live_video.domain.model

import java.util.ArrayList
import java.util.HashMap

data class CameraIO(
    var inputConfig: DV<HashMap<String,Config>, HashMap<String,Config>>,
    var outputConfig: DV<HashMap<String,Config>, HashMap<String,Config>>,
    var outputState: DV<HashMap<String,State>, HashMap<String,State>>,
    var defaults: DV<CameraIODefaults, Any?>,
) {

    data class State(
        var state: String?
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

    data class CameraIODefaults(
        var inputs: ArrayList<IO>,
        var outputs: ArrayList<IO>
    )

    data class IO(
        var token: String?,
        var type: String?,
        var name: String?
    )

    /**
     * Default and current have separate type parameters so they can differ, as in defaults, where
     * current is Any? rather than CameraIODefaults.
     */
    data class DV<Default, Current>(
        var default: Default,
        var current: Current
    )
}
