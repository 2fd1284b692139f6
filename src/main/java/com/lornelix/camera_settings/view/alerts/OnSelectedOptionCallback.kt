package com.lornelix.camera_settings.view.alerts

/** A check or uncheck of the alert option at position; allDeselected when it also cleared "all" (position 0). */
interface OnSelectedOptionCallback {
    fun onSelected(position: Int, selected: Boolean, allDeselected: Boolean = false)
}
