/*
 * Measures the wrapped content with the incoming constraints so it still takes its usual width and
 * height in the parent, while its empty placement block means it is never shown.
 */
package com.lornelix.core.component_jetpack.util

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object EmptyLayoutMeasurePolicy : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Keeps the measured size but places nothing.
        return layout(placeable.width, placeable.height) {}
    }
}
