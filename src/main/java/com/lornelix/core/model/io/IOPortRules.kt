/*
 * Parcelable rule set for an I/O port: whether to record while the port is active, which icon to
 * show, and whether that icon is enabled. Every field is nullable and defaults to null, so a rule
 * that was never set stays distinct from false.
 */
package com.lornelix.core.model.io

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.lornelix.core.R
import serialization.JsonFieldNameAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
data class IOPortRules(
    val recordOnActive: Boolean? = null,
    val icon: IOPortIcon? = null,
    val iconEnabled: Boolean? = null
) : Parcelable {

    @Parcelize
    enum class IOPortIcon(val value: String, @DrawableRes val iconRes: Int) : Parcelable {
        @JsonFieldNameAnnotation("siren")
        SIREN(value = "siren", iconRes = R.drawable.bg_een_io_port_option_siren),

        @JsonFieldNameAnnotation("light")
        LIGHT(value = "light", iconRes = R.drawable.bg_een_io_port_option_light),

        @JsonFieldNameAnnotation("dot")
        DOT(value = "dot", iconRes = R.drawable.bg_een_io_port_option_dot),

        @JsonFieldNameAnnotation("door")
        DOOR(value = "door", iconRes = R.drawable.bg_een_io_port_option_door),

        @JsonFieldNameAnnotation("bell")
        BELL(value = "bell", iconRes = R.drawable.bg_een_io_port_option_bell);
    }

}
