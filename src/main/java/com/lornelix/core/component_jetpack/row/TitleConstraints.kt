/*
 * Builds the constraints of AspectRatioConstraints without the ratio step: R0_2.b against c.e,
 * T_2.d against refs.g and refs.j, then X set to F_2.a.a(). invoke forwards to applyConstraints.
 */
package com.lornelix.core.component_jetpack.row

import androidx.constraintlayout.compose.F_2
import androidx.constraintlayout.compose.R0_2
import androidx.constraintlayout.compose.T_2
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.o_2

class TitleConstraints(
    private val refs: o_2
) : (n_2) -> Unit {

    fun applyConstraints(
        constrainAs: n_2
    ) = with(constrainAs) {

        R0_2.b(d, c.e)

        T_2.d(f, refs.g)
        T_2.d(i, refs.j)

        X(F_2.a.a())
    }

    override fun invoke(p1: n_2) = applyConstraints(p1)
}
