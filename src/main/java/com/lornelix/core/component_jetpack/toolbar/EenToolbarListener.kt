/*
 * Toolbar callbacks with empty default bodies, so an implementer overrides only the ones it needs.
 * The more, sort and custom composables get an onClose callback for closing whatever they show.
 */
package com.lornelix.core.component_jetpack.toolbar

import androidx.compose.runtime.Composable

interface EenToolbarListener {
    @Composable
    fun OnMoreClick(onClose: () -> Unit) {}

    fun onNavigateBack() {}

    @Composable
    fun OnSearchClick() {
    }

    @Composable
    fun OnSortClick(onClose: () -> Unit) {}

    @Composable
    fun OnCustomClick(onClose: () -> Unit) {
    }

    fun onSearchOpened() {}

    fun onSearchQueryChanged(value: String) {}

    fun onSearchQuerySubmitted(value: String) {}

    fun onSearchClosed() {}

    fun onMenuOpened() {}
}
