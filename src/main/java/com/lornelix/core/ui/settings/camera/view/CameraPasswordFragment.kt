/*
 * Shows a screen for editing a camera's password and passes the result to the camera settings
 * ViewModel shared across the settings graph. The field starts with the password from the
 * navigation arguments and carries error conditions for spaces, length and commas. Saving
 * validates the field first, then sends the new password to the ViewModel along with the username
 * from the arguments and navigates up. The back action navigates up without saving.
 */
package com.lornelix.core.ui.settings.camera.view

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import automation.view.AutomationIdGenerator
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.text_field.EenConditionTextField
import app.ui.binding.CameraPasswordBinding as FragmentCameraPasswordBinding
import androidx.lifecycle.ViewModelProvider
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.settings.camera.CameraSettingsViewModel

class CameraPasswordFragment :
    MainBindingFragment<FragmentCameraPasswordBinding>(FragmentCameraPasswordBinding::inflate),
    EenToolbar.ToolbarListener {

    private val args: CameraPasswordFragmentArgs by navArgs()

    /**
     * Scoped to the camera settings navigation graph, so the settings updated here reach the ViewModel
     * shared by the other screens of that graph.
     */
    private val viewModel: CameraSettingsViewModel by navGraphViewModels(
        R.id.cameraSettingsNavGraph,
        factoryProducer = { createFactory() },
    )

    companion object {
        /**
         * Creates the ViewModel factory for the camera settings ViewModel (it needs no database).
         */
        private fun createFactory() = ViewModelProvider.NewInstanceFactory()

        /**
         * Checks if a string contains a space.
         */
        private fun String.hasSpace(): Boolean = contains(' ')

        /**
         * Checks if a string is 64 characters or longer.
         */
        private fun String.hasMaxLength(): Boolean = length >= 64

        /**
         * Checks if a string contains a comma.
         */
        private fun String.hasComma(): Boolean = contains(',')
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.listener = this

        // A null password argument starts the field empty.
        binding.cameraPassword.text = args.password ?: ""
        // Each condition pairs a predicate on the current text with its message. For the length
        // rule, a 63-character value passes while a 64-character value trips it.
        binding.cameraPassword.visibleConditions = listOf(
            EenConditionTextField.ErrorCondition(
                { value -> value.hasSpace() },
                getString(R.string.common_password_contains_space_condition),
            ),
            EenConditionTextField.ErrorCondition(
                { value -> value.hasMaxLength() },
                getString(R.string.common_password_contains_max_length_condition),
            ),
        )
        // The comma rule is kept in a separate list from the space and length rules set in
        // visibleConditions above.
        binding.cameraPassword.conditions = listOf(
            EenConditionTextField.ErrorCondition(
                { value -> value.hasComma() },
                getString(R.string.camera_password_contains_comma_condition),
            ),
        )

        // Tags the root view with the "cameras_password" automation description, applied only if
        // enabled.
        AutomationIdGenerator.applyDescriptionIfEnabled(binding.root, "cameras_password")
    }

    override fun onBackClick() {
        // Hides the keyboard before leaving. No settings are changed on this path.
        hideKeyboard()
        findNavController().navigateUp()
    }

    override fun onTextButtonClick() {
        // validate() is called before isValid is read. An invalid password keeps the user on this
        // screen with nothing saved.
        binding.cameraPassword.validate()
        if (!binding.cameraPassword.isValid) return

        hideKeyboard()
        // The username comes unchanged from the navigation arguments, so only the password is
        // edited here. The graph-scoped ViewModel is updated before navigating up, so the previous
        // screen in the graph sees the change.
        viewModel.updateSettings(username = args.username, password = binding.cameraPassword.text)
        findNavController().navigateUp()
    }

    // ignore
    override fun onSearchFocusChanged(hasFocus: Boolean) = Unit
    override fun onSearchCancel() = Unit
    override fun onSearchClearClick() = Unit
    override fun onCustomStartClick() = Unit
    override fun onSnapshotClick() = Unit
}
