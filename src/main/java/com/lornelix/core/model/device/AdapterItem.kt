package com.lornelix.core.model.device

import com.lornelix.core.model.camera.dewarp.Pane

/**
 * An entry of the dashboard device list: a device, a dewarp viewport or a managed switch. The
 * kinds differ by the flags below; each defaults to false for entries it does not apply to.
 */
abstract class AdapterItem {
    abstract val id: String
    abstract var name: String
    abstract val type: String
    abstract val cameraIDs: Array<String>?
    abstract val deviceSN: String?
    abstract var deviceStatus: Int
    abstract val ipAddress: String
    abstract val analogVideoInput: String
    abstract val parentCameraId: String
    abstract val ignoredAnalogInputs: Array<String>
    abstract var panes: Array<Pane>?
    abstract val bridges: Array<String>?
    abstract val isShared: Int
    abstract val isUnsupported: Int

    open val isCamera: Boolean get() = false
    open val isMultiViewCamera: Boolean get() = false
    open val isBridge: Boolean get() = false
    open val isManagedSwitch: Boolean get() = false
    open val isServiceStatusIgnored: Boolean get() = false
    open val isServiceStatusAttached: Boolean get() = false
    open val createdAt: String get() = ""
    open val connectedStatus: String get() = ""

    open fun isCameraLike(): Boolean = false
    open fun isAvailable(): Boolean = false
    open fun isViewport(): Boolean = false
}
