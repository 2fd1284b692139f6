/*
 * Describes a snackbar action button: a string resource label, a click callback, and whether
 * clicking also dismisses the snackbar, which it does by default.
 */
package com.lornelix.core.component_jetpack.snackbar

import androidx.annotation.StringRes

data class SncakbarButton(
    @StringRes val textRes: Int,
    val onClick: () -> Unit,
    val dismissOnClick: Boolean = true
)

typealias SnackbarButton = SncakbarButton
