/*
 * Groups four nullable Drawables; each must still be passed, even as null.
 */
package com.lornelix.core.whitelabel

import android.graphics.drawable.Drawable

data class WLImages(
    val splashBackgroundImage: Drawable?,
    val welcomeBackgroundImage: Drawable?,
    val logoImage: Drawable?,
    val brandImage: Drawable?
)
