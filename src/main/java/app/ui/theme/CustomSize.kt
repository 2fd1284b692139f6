package app.ui.theme

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object CustomSize {
    /**
     * Applies width with 64dp, then height with 36dp; the order of the two calls is kept as written.
     */
    fun Modifier.sizeModifier(): Modifier = this.width(64.dp).height(36.dp)

    /**
     * A new PaddingValues is built on each read, because Size values resolve from resources inside
     * composition.
     */
    val ONLY_BOTTOM_SCROLLABLE_CONTENT_GAP: PaddingValues
        @Composable
        get() = PaddingValues(bottom = Size.XL)

    val SCROLLABLE_CONTENT_GAP: PaddingValues
        @Composable
        get() = PaddingValues(top = Size.M, bottom = Size.XL)

    /**
     * Start uses Size.N and end uses Size.XL, so horizontal padding is asymmetric.
     */
    val SCROLLABLE_CONTENT_GAP_HORIZONTAL: PaddingValues
        @Composable
        get() = PaddingValues(start = Size.N, end = Size.XL)
}
