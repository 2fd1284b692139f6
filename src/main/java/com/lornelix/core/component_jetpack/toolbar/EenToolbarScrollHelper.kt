/*
 * Pairs a remembered top app bar state with an enter-always scroll behaviour that reads and
 * updates it. get() must be called from composition. It sets the collapse limit to minus the
 * toolbar height in pixels, so the bar can scroll fully out of view. convertPaddingValues then
 * uses the state's current height offset to size the content's top padding.
 */
package com.lornelix.core.component_jetpack.toolbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import app.ui.theme.Dimens

@OptIn(ExperimentalMaterial3Api::class)
data class EenToolbarScrollHelper(
    val state: TopAppBarState,
    val behaviour: TopAppBarScrollBehavior
) {
    // Replaces the top padding with the currently visible part of the collapsing toolbar.
    @Composable
    fun convertPaddingValues(innerPadding: PaddingValues): PaddingValues {
        val density = LocalDensity.current
        val peek = with(density) { Dimens.Default.toolbarHeight.toPx() }
        // heightOffset runs from 0 (expanded) down to -peek (collapsed). For example, a 56dp
        // toolbar at density 2 gives peek 112px, and an offset of -40 leaves 72px, which becomes
        // 36dp of top padding. The coercion keeps the padding from going negative.
        val startSpace = with(density) { (state.heightOffset + peek).coerceAtLeast(0f).toDp() }
        return PaddingValues(
            start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
            top = startSpace,
            end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
            bottom = innerPadding.calculateBottomPadding()
        )
    }

    companion object {
        @Composable
        fun get(): EenToolbarScrollHelper {
            val peek = with(LocalDensity.current) { Dimens.Default.toolbarHeight.toPx() }
            // All offsets start at 0, so the toolbar is first shown fully expanded.
            val state = rememberTopAppBarState(
                initialHeightOffsetLimit = -peek,
                initialHeightOffset = 0f,
                initialContentOffset = 0f
            )
            // With enter-always, the bar hides as content scrolls up and comes back on any
            // downward scroll.
            val behaviour = TopAppBarDefaults.enterAlwaysScrollBehavior(state)

            return EenToolbarScrollHelper(state, behaviour)
        }
    }
}
