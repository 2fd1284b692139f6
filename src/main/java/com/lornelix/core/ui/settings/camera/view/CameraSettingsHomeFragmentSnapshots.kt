/*
 * Shows each snapshot image from the view model in the toolbar.
 */
package com.lornelix.core.ui.settings.camera.view

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CameraSettingsHomeFragment.observeSnapshots() {
    viewModel.snapshotState.collectLatest { snapshot ->
        binding!!.toolbar.also {
            // A null snapshot or image leaves the previous bitmap in place.
            snapshot?.image?.let { image ->
                it.setSnapshotBitmap(image)
            }
        }
    }
}
