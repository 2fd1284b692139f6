/*
 * Provides a named spacing scale read from dimension resources, so each step can differ per device
 * configuration through resource qualifiers. Every getter calls dimensionResource, which makes it
 * @Composable and readable only during composition.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lornelix.core.R

object Size {
    val SPACER: Dp
        @JvmName("getSPACER")
        @Composable
        get() = dimensionResource(R.dimen.spacer)

    val XXS: Dp
        @JvmName("getXXS")
        @Composable
        get() = dimensionResource(R.dimen.spacer_xxs)

    val XS: Dp
        @JvmName("getXS")
        @Composable
        get() = dimensionResource(R.dimen.spacer_xs)

    val S: Dp
        @JvmName("getS")
        @Composable
        get() = dimensionResource(R.dimen.spacer_s)

    val M: Dp
        @JvmName("getM")
        @Composable
        get() = dimensionResource(R.dimen.spacer_m)

    val N: Dp
        @JvmName("getN")
        @Composable
        get() = dimensionResource(R.dimen.spacer_n)

    val L: Dp
        @JvmName("getL")
        @Composable
        get() = dimensionResource(R.dimen.spacer_l)

    val XL: Dp
        @JvmName("getXL")
        @Composable
        get() = dimensionResource(R.dimen.spacer_xl)

    val XXL: Dp
        @JvmName("getXXL")
        @Composable
        get() = dimensionResource(R.dimen.spacer_xxl)

    val XXXL: Dp
        @JvmName("getXXXL")
        @Composable
        get() = dimensionResource(R.dimen.spacer_xxxl)

    /**
     * Not composable, so it can serve as a default parameter value or be read outside composition.
     */
    val DEFAULT_DP: Dp = 0.dp
}
