/*
 * Lets the user edit a notes string and hands the edited text back to the screen that opened it.
 * The initial text arrives as a navigation argument, and onViewCreated puts it in the edit field.
 * The toolbar's text button publishes the field's text as a fragment result on the parent manager
 * and pops the back stack. Back pops without sending any result.
 */
package com.lornelix.core.ui.history_browser.exports.notes

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.component.EenToolbar
import app.ui.binding.EditTextFieldBinding as FragmentVideoNotesBinding
import com.lornelix.core.ui.MainBindingFragment

/**
 * Screen for editing notes; the entered text is returned as a fragment result.
 */

class NotesFragment : MainBindingFragment<FragmentVideoNotesBinding>({
    infl, par, boo -> FragmentVideoNotesBinding.inflate(infl, par, boo)
}), EenToolbar.ToolbarListener {
    // Parsed lazily from the fragment arguments, so a missing or null notes value throws on first
    // access in onViewCreated.
    private val args: NotesFragmentArgs by navArgs()

    // The toolbar callbacks this screen does not use are left as no-ops.
    override fun onSwitchChanged(checked: Boolean) {}

    fun onCloseClick() {}

    override fun onSearchClick() {}

    override fun onCancelClick() {}

    override fun onFilterClick() {}

    override fun onBackClick() {
        findNavController().popBackStack()
    }

    override fun onTextButtonClick() {
        val bundle = bundleOf(
            RESULT_DATA_KEY to binding.editText.text
        )
        // Set before popping so a listener registered on the parent manager under RESULT_KEY
        // receives RESULT_DATA_KEY once this screen is gone.
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundle)
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setListener(this)
        binding.editText.text = args.notes
    }

    companion object {
        const val RESULT_KEY = "notes_result_key"
        const val RESULT_DATA_KEY = "notes_result_data_key"
    }
}
