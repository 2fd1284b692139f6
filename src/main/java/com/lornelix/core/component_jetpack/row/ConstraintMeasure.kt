/*
 * Wraps a measure policy as a placement lambda, so that each invoke runs the policy's r call on
 * the given placement scope with the stored placeables and map.
 */
package com.lornelix.core.component_jetpack.row

import androidx.constraintlayout.compose.j0_2
import androidx.compose.ui.layout.Placeable

private class ConstraintMeasure(
    private val measurePolicy: j0_2,
    private val placeables: List<Placeable>,
    private val knownDirty: Map<*, *>,
): (Placeable.PlacementScope) -> Unit {
    fun measureInto(placementScope: Placeable.PlacementScope) {
        with(measurePolicy) { placementScope.r(placeables, knownDirty) }
    }

    override fun invoke(placementScope: Placeable.PlacementScope) {
        measureInto(placementScope)
    }

}
