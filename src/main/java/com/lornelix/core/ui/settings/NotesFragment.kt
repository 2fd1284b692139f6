/*
 * Lets the user edit notes passed in as navigation arguments and returns the text through a
 * fragment result. The box starts with the given notes, and each text change re-evaluates whether
 * the toolbar text button is enabled. That button hides the keyboard and submits. Back only hides
 * the keyboard and navigates up.
 */
package com.lornelix.core.ui.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.text_field.EenBoxTextField
import app.ui.binding.NotesBinding as FragmentNotesBinding
import com.lornelix.core.ui.MainBindingFragment

class NotesFragment : MainBindingFragment<FragmentNotesBinding>(FragmentNotesBinding::inflateWithParent), EenToolbar.ToolbarListener {
    companion object {
        const val DATA_KEY = "notes_data_key"
        const val REQUEST_KEY = "notes_request_key"
    }

    private val viewModel by navArgs<NotesFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setListener(this)

        // orEmpty turns missing notes into an empty field, while the comparison below still uses
        // the original nullable value.
        binding!!.notesBox.text = viewModel.notes.orEmpty()
        binding!!.notesBox.listener = object : EenBoxTextField.TextListener {
            override fun onTextChanged2(text: String?) {
                // Saving is only offered when the text differs from the original notes
                binding!!.toolbar.textBtnEnabled = text != viewModel.notes && viewModel.isSaveEnabled
            }
        }
    }

    override fun onSearchFocusChanged(hasFocus: Boolean) {}
    override fun onSearchCancel() {}
    override fun onSearchClearClick() {}

    /**
     * Back discards edits: no fragment result is set.
     */
    override fun onBackClick() {
        hideKeyboard()
        findNavController().navigateUp()
    }

    override fun onCustomStartClick() {}

    override fun onTextButtonClick() {
        hideKeyboard()
        submitText()
    }

    override fun onSnapshotClick() {}

    /**
     * Callers must listen on REQUEST_KEY and read the text under DATA_KEY; the result is set
     * before leaving.
     */
    private fun submitText() {
        val data = binding!!.notesBox.text
        val bundle = bundleOf(DATA_KEY to data)
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundle)
        findNavController().navigateUp()
    }
}
