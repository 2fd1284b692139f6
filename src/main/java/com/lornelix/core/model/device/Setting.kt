/*
 * Holds a setting's max, min, default and current value, all of one type, for Gson and Java
 * serialization.
 */
package com.lornelix.core.model.device

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Setting<Type>(
    @SerializedName("max") var max: Type,
    @SerializedName("min") var min: Type,
    @SerializedName("d") var def: Type,
    @SerializedName("v") var current: Type,
) : Serializable
