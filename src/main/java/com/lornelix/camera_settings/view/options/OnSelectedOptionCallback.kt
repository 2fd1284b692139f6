package com.lornelix.camera_settings.view.options

/** A tap on the option row at the given adapter position. */
interface OnSelectedOptionCallback {
    fun onSelected(position: Int)
}
