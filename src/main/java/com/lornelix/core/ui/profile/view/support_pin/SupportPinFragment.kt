/*
 * Shows an editable support PIN seeded from the navigation argument, checks its length, and
 * returns the accepted value to the previous screen. On view creation, the field gets its initial
 * text, an error condition and a validation listener, and the toolbar gets a listener. Each
 * validation outcome goes through updateSubmitEnabled to the toolbar text button. Tapping that
 * button runs submitPin, which posts a fragment result and navigates up.
 */
package com.lornelix.core.ui.profile.view.support_pin

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import automation.view.AutomationIdGenerator
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.text_field.EenConditionTextField
import app.ui.binding.SupportPinBinding as FragmentProfileSupportPinBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.util.KeyboardUtils

/** The binding names the PIN field `pin`. */
private val FragmentProfileSupportPinBinding.supportPinField get() = pin

class SupportPinFragment : MainBindingFragment<FragmentProfileSupportPinBinding>(FragmentProfileSupportPinBinding::inflate) {

    companion object {
        private const val PIN_LENGTH = 6

        /**
         * Returns true exactly when the text is not six characters long, so "12345" gives true and
         * "123456" gives false.
         */
        private fun validatePinInput(text: String): Boolean = text.isPinLengthInvalid()
        private fun String.isPinLengthInvalid(): Boolean = length != PIN_LENGTH
        private fun updateSubmitEnabled(
            binding: FragmentProfileSupportPinBinding,
            fragment: SupportPinFragment,
            valid: Boolean,
        ) = with(binding) {
            // The text button is enabled only when the PIN is valid and differs from the one
            // passed in. For example, with currentSupportPin "123456" and the same text in the
            // field, the button stays disabled.
            val pinChanged = fragment.args.currentSupportPin != supportPinField.text
            toolbar.textBtnEnabled = valid && pinChanged
        }

        /**
         * Used both as the request key for the fragment result and as the bundle key that holds
         * the PIN.
         */
        const val RESULT_KEY = "support_pin_result_key"
        const val RESULT_KEY_COPY = "support_pin_result_key"
    }

    val args: SupportPinFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        AutomationIdGenerator.applyDescriptionIfEnabled(binding.root, "profile_support_pin")
    }

    private fun setupViews() {
        binding.apply {
            supportPinField.text = args.currentSupportPin ?: ""

            // Recomputes the toolbar button state each time the field reports its validation
            // outcome.
            supportPinField.listener = EenConditionTextField.ValidationListener { conditionSatisfied ->
                updateSubmitEnabled(binding = this, fragment = this@SupportPinFragment, valid = conditionSatisfied)
            }
            supportPinField.visibleConditions = (
                listOf(
                    EenConditionTextField.ErrorCondition(
                        condition = ::validatePinInput,
                        error = resolveString(R.string.err_invalid_support_pin),
                    ),
                )
            )
            toolbar.listener = ToolbarListener()
        }
    }

    fun submitPin() {
        with(binding) {
            supportPinField.validate()
            // When the field is invalid after validation, the method stops here without posting a
            // result or navigating.
            if (!supportPinField.isValid) return
            context?.let { KeyboardUtils.hideKeyboard(it, root.findFocus()) }
            val resultBundle = bundleOf(
                RESULT_KEY to supportPinField.text,
            )
            // The result is posted before navigating up, and the previous screen reads it from the
            // parent fragment manager under RESULT_KEY.
            parentFragmentManager.setFragmentResult(RESULT_KEY, resultBundle)
            findNavController().navigateUp()
        }
    }

    /**
     * Back leaves the screen without a result, the text button submits the PIN, and the other
     * overridden callbacks do nothing.
     */
    inner class ToolbarListener : EenToolbar.ToolbarListener {
        override fun onSwitchChanged(checked: Boolean) {}

        override fun onSearchClick() {}

        fun onCloseClick() {}

        override fun onBackClick() {
            findNavController().navigateUp()
        }

        override fun onFilterClick() {}

        override fun onTextButtonClick() {
            submitPin()
        }

        override fun onCancelClick() {}
    }
}
