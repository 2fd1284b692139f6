/*
 * Holds two composable lambdas, one for lazy lists and one for lazy grids, that each draw
 * LoadStateFooter. They are created once, so every caller reuses the same instances.
 */
package com.lornelix.core.component_jetpack.progress

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

object ComposableSingletons {

    val footerItemContent: @Composable (LazyItemScope.() -> Unit) = { LoadStateFooter() }

    val footerGridItemContent: @Composable (LazyGridItemScope.() -> Unit) = { LoadStateFooter() }
}
