/*
 * Captures a constraint layout scope's constraints as a no-argument callback that follows the same
 * two-state rule as the SideEffect in ConstraintLayoutContent: the first call stores one set in
 * both states, and later calls send it to channel.
 */
package com.lornelix.core.component_jetpack.row

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.y0_2
import kotlinx.coroutines.channels.k_2

private class ShimmerConstraintEffect(
    private val scope: ConstraintLayoutScope,
    private val stateA: MutableState<y0_2?>,
    private val stateB: MutableState<y0_2?>,
    private val channel: k_2<y0_2>
) : () -> Unit {

    override fun invoke() {
        updateState()
    }

    private fun updateState() {
        val set = y0_2(scope.b.clone())
        // Both states must be non-null, so if only one was set, the else branch overwrites both.
        if (stateA.value != null && stateB.value != null) {
            channel.k(set)
        } else {
            stateA.value = set
            stateB.value = stateA.value
        }
    }
}
