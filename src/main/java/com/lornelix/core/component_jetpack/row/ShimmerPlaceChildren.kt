/*
 * Wraps one placement step as a function value. The constructor stores a measure policy, the
 * placeables and a positions map. invoke then forwards the placement scope, together with both
 * stored collections, to measurePolicy.r.
 */
package com.lornelix.core.component_jetpack.row

import androidx.constraintlayout.compose.j0_2

class ShimmerPlaceChildren : (androidx.compose.ui.layout.j0_2.a_2) -> Unit {

    private val measurePolicy: j0_2
    private val posiitons: Map<Any, Any?>
    private val placeables: List<Any>

    /**
     * Arguments arrive as placeables and then posiitons, the same order in which r receives them.
     */
    constructor(
        measurePolicy: j0_2,
        placeables: List<Any>,
        posiitons: Map<Any, Any?>
    ) {
        this.measurePolicy = measurePolicy
        this.placeables = placeables
        this.posiitons = posiitons
    }

    fun placeChildren(
        placementScope: androidx.compose.ui.layout.j0_2.a_2
    ) = measurePolicy.r(placementScope, placeables, posiitons)

    override fun invoke(p1: androidx.compose.ui.layout.j0_2.a_2) = placeChildren(p1)
}
