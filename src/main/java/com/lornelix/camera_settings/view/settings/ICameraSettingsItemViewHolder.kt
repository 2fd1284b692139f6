package com.lornelix.camera_settings.view.settings

/** A camera settings row holder that binds the adapter item at a position. */
interface ICameraSettingsItemViewHolder {
    fun bindData(position: Int)
}
