package com.lornelix.core.model.device

import com.lornelix.core.util.isPortrait
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills the raw fields with whatever JSON type arrives; the Boolean getters normalize them.
 */
data class AudioSetting(
    @SerializedName("max")
    private val _max: Any,
    @SerializedName("min")
    private val _min: Any,
    @SerializedName("d")
    private val _def: Any,
    @SerializedName("v")
    private val _current: Any
) : Serializable {
    /**
     * A number is routed through isPortrait as an Int, a Boolean passes through, and any other type reads as
     * false.
     */
    private fun getSettingValue(settingValue: Any): Boolean {
        return when (settingValue) {
            is Number -> isPortrait(settingValue.toInt())

            is Boolean -> settingValue

            else -> false
        }
    }

    val current: Boolean
        get() = getSettingValue(_current)

    val def: Boolean
        get() = getSettingValue(_def)

    val max: Boolean
        get() = getSettingValue(_max)

    val min: Boolean
        get() = getSettingValue(_min)
}
