/*
 * Device is a data class for one device record whose fields are mostly set through the
 * constructor, with panes settable afterward. Its overriding properties classify the device by
 * comparing type with DeviceType values and matching serviceStatus against fixed codes. They read
 * connect and created_at from discoveredState by parsing it as JSON only when the key text appears
 * in it. fromId builds an instance from an id alone.
 */
package com.lornelix.core.model.device

import com.lornelix.core.model.bridge.Features
import com.lornelix.core.model.camera.dewarp.Pane
import com.lornelix.core.websocket.Annotation
import com.lornelix.core.websocket.AnnotationLights
import org.json.JSONObject

/**
 * The generated equals and hashCode compare the Array fields by reference, so two Devices with
 * equal array contents but separate arrays are not equal.
 */
data class Device(
    val accountId: String,
    override val id: String,
    override var name: String,
    override val type: String,
    override val cameraIDs: Array<String>?,
    val serviceStatus: String,
    val permissions: String,
    val tags: Array<String>?,
    val guid: String,
    override val deviceSN: String?,
    override var deviceStatus: Int,
    var timezone: String,
    var timezoneOffset: Int,
    override val isUnsupported: Int,
    override val ipAddress: String,
    override val isShared: Int,
    val isUpnp: Boolean,
    override val analogVideoInput: String,
    override val parentCameraId: String,
    override val ignoredAnalogInputs: Array<String>,
    val discoveredState: String,
    var superTags: SuperTags,
    var pre: String? = null,
    var size: Int? = null,
    var viewport: Viewport? = null,
    var paneId: String? = null,
    var analytics: Features? = null,
    var annotation: Annotation? = null,
    var annotationLights: AnnotationLights? = null,
) : AdapterItem() {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    override var panes: Array<Pane>? = null

    override fun isCameraLike(): Boolean {
        return isCamera || isMultiViewCamera
    }

    override val isCamera: Boolean
        get() = type == DeviceType.CAMERA.type

    override val isMultiViewCamera: Boolean
        get() = type == DeviceType.MULTIVIEW_CAMERA.type

    override val isBridge: Boolean
        get() = type == DeviceType.BRIDGE.type

    override val isManagedSwitch: Boolean
        get() = false

    override val bridges: Array<String>
        get() = emptyArray()

    override val isServiceStatusIgnored: Boolean
        get() = serviceStatus == "IGND"

    override val isServiceStatusAttached: Boolean
        get() = serviceStatus == "ATTD"

    override fun isAvailable(): Boolean {
        // Compares against the literal text "null", not a null reference; a Device from fromId has
        // accountId "" and so is never available.
        return accountId == "null" && isUnsupported == 0
    }

    override val connectedStatus: String get() {
        // The check is a plain substring test on the raw text, so JSONObject can still throw if
        // the text is not valid JSON or lacks the exact key. fromId's "null" holds neither key, so
        // it yields "".
        return if (discoveredState.indexOf("connect") != -1) {
            val obj = JSONObject(discoveredState)
            obj.getString("connect")
        } else {
            ""
        }
    }

    /**
     * Parses discoveredState again on every read; nothing is cached.
     */
    override val createdAt: String get() {
        return if (discoveredState.indexOf("created_at") != -1) {
            val obj = JSONObject(discoveredState)
            obj.getString("created_at")
        } else {
            ""
        }
    }

    companion object {
        fun fromId(deviceId: String) = Device(
            id = deviceId,
            accountId = "",
            name = "",
            type = "",
            cameraIDs = emptyArray(),
            serviceStatus = "",
            permissions = "",
            tags = emptyArray(),
            guid = "",
            deviceSN = "null",
            deviceStatus = 0,
            timezone = "",
            timezoneOffset = 0,
            isUnsupported = 0,
            ipAddress = "",
            isShared = 0,
            isUpnp = false,
            analogVideoInput = "null",
            parentCameraId = "null",
            ignoredAnalogInputs = emptyArray(),
            discoveredState = "null",
            superTags = SuperTags(
                bridgeId = arrayOf()
            )
        )
    }
}
