/*
 * Switches the screen's content, shimmer placeholder and progress bar to match a loading state.
 */
package com.lornelix.core.ui.settings.camera.view

import android.view.View
import com.lornelix.core.ui.settings.camera.CameraSettingsViewModel

internal fun CameraSettingsHomeFragment.applyLoadingState(
    state: CameraSettingsViewModel.LoadingState
) {
    binding.apply {
        // Content and shimmer always take opposite visibilities.
        container.visibility = if (state == CameraSettingsViewModel.LoadingState.SHIMMER) {
            View.GONE
        } else {
            View.VISIBLE
        }
        shimmerContainer.visibility = if (state == CameraSettingsViewModel.LoadingState.SHIMMER) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Only PROGRESS starts the bar, and content stays visible while it runs.
        progressBar.setLoading(state == CameraSettingsViewModel.LoadingState.PROGRESS)
    }
}
