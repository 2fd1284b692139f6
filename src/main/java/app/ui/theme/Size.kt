package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing scale read from dimension resources, so each value can differ per device configuration;
 * reads are only allowed from composable code.
 */
object Size {
    val SPACER: Dp
        @Composable
        get() = dimensionResource(R.dimen.spacer)

    val XXS: Dp
        @Composable
        get() = dimensionResource(R.dimen.spacer_xxs)

    val XS: Dp
        @Composable
        get() = dimensionResource(R.dimen.spacer_xs)

    val S: Dp
        @Composable
        get() = dimensionResource(R.dimen.spacer_s)

    val M: Dp
        @Composable
        get() = dimensionResource(R.dimen.spacer_m)

    val N: Dp
        @Composable
        get() = dimensionResource(R.dimen.spacer_n)

    val L: Dp
        @Composable
        get() = dimensionResource(R.dimen.spacer_l)

    val XL: Dp
        @Composable
        get() = dimensionResource(R.dimen.spacer_xl)

    val XXL: Dp
        @Composable
        get() = dimensionResource(R.dimen.spacer_xxl)

    val XXXL: Dp
        @Composable
        get() = dimensionResource(R.dimen.spacer_xxxl)

    /**
     * Unlike the others, this is a plain constant of zero and can be read outside composition.
     */
    val DEFAULT_DP: Dp = 0.dp
}
