package com.lornelix.core.util

import android.content.res.Configuration

/** True for Configuration.ORIENTATION_PORTRAIT (1); the settings API's integer flags read the same way (1 = on). */
fun isPortrait(orientation: Int): Boolean = orientation == Configuration.ORIENTATION_PORTRAIT
