package com.lornelix.core.util

import android.content.res.Configuration

/** Whether this configuration is in landscape orientation. */
val Configuration.isLandscape: Boolean get() = orientation == Configuration.ORIENTATION_LANDSCAPE
