/*
 * Models a viewport as an adapter item that holds camera, pane, composite and mount data.
 * Inherited device fields it has no value for are fixed at empty strings, zero or empty arrays.
 * isViewport returns true.
 */
package com.lornelix.core.model.device

import com.lornelix.core.model.camera.dewarp.Composite
import com.lornelix.core.model.camera.dewarp.Pane

data class Viewport(
    override var name: String,
    override val id: String,

    val cameraId: String?,

    var cameraName: String?,

    override var panes: Array<Pane>?,

    var composite: Composite?,

    var mount: String?,

    override val ipAddress: String = "",
) : AdapterItem() {

    override val type: String = ""

    /**
     * Status, shared and unsupported flags start at zero and remain mutable.
     */
    override var deviceStatus: Int = 0
    override var isShared: Int = 0
    override var isUnsupported: Int = 0

    override var deviceSN: String = ""

    override val parentCameraId: String = ""

    override val cameraIDs: Array<String> = arrayOf()
    override val bridges: Array<String> = arrayOf()
    override val ignoredAnalogInputs: Array<String> = arrayOf()
    override val analogVideoInput: String = ""

    override fun isViewport(): Boolean = true
}
