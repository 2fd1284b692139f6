/*
 * Turns settings-update results into user messages; a success also posts an empty fragment result
 * under camera_settings_result for a listener to react to.
 */
package com.lornelix.core.ui.settings.camera.view

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.lornelix.core.R
import com.lornelix.core.util.Result2 as Result
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeMessages(fragment: CameraSettingsHomeFragment) {
    fragment.viewModel.settingsUpdateResult.collectLatest { fragment.applyMessageState(it) }
}

private fun CameraSettingsHomeFragment.applyMessageState(result: Result<Int, Throwable>) {
    // The integer in a success is not read; only the result variant picks which localized message
    // is shown.
    when (result) {
        is Result.Success -> showSuccessMessage(getString(R.string.camera_control_popup_success_settings)).also { setFragmentResult("camera_settings_result", bundleOf()) }
        is Result.Error -> showErrorMessage(getString(R.string.camera_control_something_went_wrong))
    }
}
