/*
 * When condition is false, the content keeps its size but is not placed; otherwise the modifier
 * chain is returned unchanged.
 */
package com.lornelix.core.component_jetpack.util

import androidx.compose.ui.Modifier

fun Modifier.emptyLayoutUnless(condition: Boolean): Modifier = if (!condition) then(
    EmptyLayoutMeasurePolicy
) else this
