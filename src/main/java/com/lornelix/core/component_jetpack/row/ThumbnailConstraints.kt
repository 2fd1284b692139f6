/*
 * Builds a constraint block with the same steps as ShimmerBarConstraints: T_2.d on c.g and c.j,
 * R0_2.b on c.h and refs.h, then n0 set to F_2.a.a(). invoke forwards to applyConstraints.
 */
package com.lornelix.core.component_jetpack.row

import androidx.constraintlayout.compose.F_2
import androidx.constraintlayout.compose.R0_2
import androidx.constraintlayout.compose.T_2
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.o_2

class ThumbnailConstraints(
    private val refs: o_2
) : (n_2) -> Unit {

    fun applyConstraints(
        constrainAs: n_2
    ) = with(constrainAs) {

        T_2.d(f, c.g)
        T_2.d(i, c.j)

        R0_2.b(g, c.h)
        R0_2.b(d, refs.h)

        n0(F_2.a.a())
    }

    override fun invoke(p1: n_2) = applyConstraints(p1)
}
