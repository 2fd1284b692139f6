package com.lornelix.core.model.device

/** The device kinds of the device list, by the type text the API gives. */
enum class DeviceType(val type: String) {
    CAMERA("camera"),
    MULTIVIEW_CAMERA("multiview_camera"),
    BRIDGE("bridge"),
}
