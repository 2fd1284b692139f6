package com.lornelix.core.component_jetpack.progress

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppColor

/** Marks a loading placeholder: the area is filled with the theme's item background until the content arrives. */
@Composable
fun Modifier.shimmer(): Modifier = this.background(AppColor.BACKGROUND_ITEM)
