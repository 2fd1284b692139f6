package com.lornelix.bridge_settings.view.settings

/** A settings row holder that binds the adapter item at a position. */
interface IBridgeSettingsItemViewHolder {
    fun bindData(position: Int)
}
