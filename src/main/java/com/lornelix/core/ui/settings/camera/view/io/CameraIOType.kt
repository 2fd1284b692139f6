package com.lornelix.core.ui.settings.camera.view.io

/** Which I/O ports of a camera a screen shows: its inputs or its outputs. */
enum class CameraIOType {
    INPUTS,
    OUTPUTS,
}
