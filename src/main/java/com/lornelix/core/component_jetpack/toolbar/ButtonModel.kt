package com.lornelix.core.component_jetpack.toolbar

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Model storing the properties of one particular button in the toolbar
 *
 * @param show Set to true or false if the button must be shown or hidden
 * @param text Sets the string resourceId if text needs to be present. This is null by default.
 * @param textButtonEnabled Default is set to true. Set to false when TextColor of textButton needs to be disabled.
 * @param icon Sets the drawable resourceId in the case where the button needs an icon.
 * @param bitmap Sets the bitmap in the case that a button has a bitmap image.
 * @param onclick Represents the onclick action of the button.
 */
data class ButtonModel(
    val show: Boolean,
    @StringRes val text: Int? = null,
    val textButtonEnabled: Boolean = true,
    @DrawableRes val icon: Int? = null,
    val bitmap: Bitmap? = null,
    val onclick: (@Composable (() -> Unit) -> Unit)? = null,
)
