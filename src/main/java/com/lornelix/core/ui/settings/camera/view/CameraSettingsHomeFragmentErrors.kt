package com.lornelix.core.ui.settings.camera.view

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.lornelix.core.util.Result3 as Result
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends for as long as the error flow is collected; collectLatest cancels the previous handler
 * when a newer result arrives.
 */
internal suspend fun CameraSettingsHomeFragment.observeErrors() {
    viewModel.errorFlow.collectLatest {
        when (it) {
            is Result.Failure -> showError(it.throwable)
            // A saved change: the screen that opened the settings (dashboard, layouts home) reloads on return.
            is Result.Success -> showSuccess().also { setFragmentResult("camera_settings_result", bundleOf()) }
        }
    }
}
