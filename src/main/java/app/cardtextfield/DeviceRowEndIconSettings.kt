/*
 * Holds an end-of-row icon drawable and an optional click handler.
 */
package app.cardtextfield

import androidx.annotation.DrawableRes

data class DeviceRowEndIconSettings(
    @DrawableRes val drawableRes: Int,
    val onClick: (() -> Unit)? = null,
)
