package com.lornelix.core.ui.settings.camera.view.io

import androidx.annotation.StringRes
import com.lornelix.core.R

/** Which I/O ports of a camera a screen shows: its inputs or its outputs. */
enum class CameraIOType(@StringRes val labelRes: Int) {
    INPUTS(R.string.camera_settings_row_io_inputs),
    OUTPUTS(R.string.camera_settings_row_io_outputs),
}
