/*
 * Builds one ConstraintLayout child's constraints: one R0_2.b call against the receiver's c, two
 * T_2.d calls against refs.g and refs.j, then X and n0 values taken from F_2.a.
 */
package com.lornelix.core.component_jetpack.row

import androidx.constraintlayout.compose.F_2
import androidx.constraintlayout.compose.R0_2
import androidx.constraintlayout.compose.T_2
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.o_2
import com.lornelix.core.model.camera.AspectRatio

class AspectRatioConstraints(
    private val refs: o_2
) : (n_2) -> Unit {

    fun applyConstraints(
        constrainAs: n_2
    ) = with(constrainAs) {

        R0_2.b(d, c.e)

        T_2.d(f, refs.g)
        T_2.d(i, refs.j)

        X(F_2.a.a())
        // The ratio string comes from AspectRatio.RATIO_16_9, matching the 16:9 thumbnail
        // placeholder.
        n0(F_2.a.g(AspectRatio.RATIO_16_9.getStringRepresentation()))
    }

    /**
     * invoke only forwards, so an instance fits any (n_2) -> Unit parameter.
     */
    override fun invoke(p1: n_2) = applyConstraints(p1)
}
