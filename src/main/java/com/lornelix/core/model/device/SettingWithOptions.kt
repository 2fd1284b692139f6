/*
 * Holds options plus a default and current value; Gson reads and writes options under the JSON key
 * min.
 */
package com.lornelix.core.model.device

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SettingWithOptions<OptionType, ValueType>(
    @SerializedName("min") var options: OptionType,
    @SerializedName("d") var def: ValueType,
    @SerializedName("v") var current: ValueType,
) : Serializable
