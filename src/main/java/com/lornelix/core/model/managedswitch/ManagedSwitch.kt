package com.lornelix.core.model.managedswitch

import com.lornelix.core.model.camera.dewarp.Pane
import com.lornelix.core.model.device.AdapterItem
import com.google.gson.annotations.SerializedName

/**
 * Gson fills the constructor properties by their serialized names; the AdapterItem overrides below
 * are fixed values, not read from JSON.
 */
data class ManagedSwitch(
    @SerializedName("name")
    override var name: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("guid")
    val guid: String,
    @SerializedName("ip")
    val ip: String,
    @SerializedName("bridges")
    override val bridges: Array<String>?,
    @SerializedName("port_details")
    val ports: Array<ManagedSwitchPort> = emptyArray()
) : AdapterItem() {

    // Override abstract properties
    override val id: String = ""
    override val type: String = ""
    override val deviceSN: String = ""
    override val parentCameraId: String = ""
    override val analogVideoInput: String = ""
    override val ipAddress: String = ""

    // Implement abstract methods from `AdapterItem`
    override fun isAvailable(): Boolean = false // Not applicable for ManagedSwitch

    /**
     * Returning false here and in isCamera and isBridge keeps the switch out of camera and bridge
     * handling.
     */
    override fun isCameraLike(): Boolean = false

    override val ignoredAnalogInputs: Array<String> = emptyArray() // No analog inputs for ManagedSwitch

    override val isShared: Int = 0 // Default value

    override val isServiceStatusAttached: Boolean = false

    override val isServiceStatusIgnored: Boolean = false

    override val isUnsupported: Int = 0 // Default value

    /**
     * This is the only flag set to true here, so it alone marks the item as a managed switch.
     */
    override val isManagedSwitch: Boolean = true // ManagedSwitch should be true

    override val isMultiViewCamera: Boolean = false

    override val isBridge: Boolean = false // Not relevant for a managed switch

    override val isCamera: Boolean = false // Not relevant

    override val createdAt: String = ""

    override val connectedStatus: String = ""

    // Always reports 0; assignments are ignored
    override var deviceStatus: Int
        get() = 0
        set(value) {
        }

    /**
     * This is the only mutable override left without a fixed value, so callers can assign panes
     * and read them back.
     */
    override var panes: Array<Pane>? = null

    /**
     * The getter builds a new empty array on every read, so it never lists cameras even when ports
     * carry camera GUIDs.
     */
    override val cameraIDs: Array<String>
        get() = emptyArray()
}
