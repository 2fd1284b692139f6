/*
 * Holds a string resource for button text and an optional drawable.
 */
package app.callbacks.noop

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class EmptyStateButtonConfig(
    @StringRes val text: Int,
    @DrawableRes val drawable: Int? = null,
)
