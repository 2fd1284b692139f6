package com.lornelix.core.util

import android.content.res.Configuration
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** True when the screen is wider than tall. */
@Composable
fun isLandscapeComposable(): Boolean =
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

/** The [isTablet] flag as a call. */
@Composable
fun isTablet(): Boolean = isTablet

/** Notes that the Compose screen named by this tag was shown. */
fun String.logComposeScreen() {
    Log.d("ComposeScreen", this)
}

/** The text shown for a value: blank values as a dash. */
fun String.toDisplayText(): String = ifBlank { "-" }
