/*
 * Forwards each loading-state emission from the view model to the fragment's view update.
 */
package com.lornelix.core.ui.settings.camera.view

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeLoadingState(fragment: CameraSettingsHomeFragment) {
    fragment.viewModel.loadingState.collectLatest { fragment.applyLoadingState(it) }
}
