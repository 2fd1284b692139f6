package com.lornelix.camera_settings.view.iosettings

/** Receives the value typed into the root activity's edit card for an I/O name or number row. */
interface OnCameraIOValueSetCallback {
    fun onIoInputSelected(newValue: String)
}
