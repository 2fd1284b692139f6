/*
 * Lets the user edit a file name in a text field under a toolbar and sends the edited text back to
 * the previous screen as a fragment result. The name arrives through navArgs, and the base name is
 * selected when the view is created. After the first edit enables it, the toolbar's text button
 * posts the result under RESULT_KEY and navigates up.
 */
package com.lornelix.core.ui.files.archive.details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.component.EenToolbar
import app.ui.binding.TextFieldToolbarBinding as FragmentFileNameBinding
import com.lornelix.core.ui.MainBindingFragment

class FileNameFragment : MainBindingFragment<FragmentFileNameBinding>(FragmentFileNameBinding::inflate), EenToolbar.ToolbarListener {

    val navArgs: FileNameFragmentArgs by navArgs()

    companion object {
        const val RESULT_KEY = "file_name_result_key"
        const val RESULT_DATA_KEY = "file_name_result_data_key"
    }

    override fun onSearchFocusChanged(hasFocus: Boolean) {}
    override fun onSearchCancel() {}
    override fun onBackClick() { findNavController().navigateUp() }
    override fun onSearchClearClick() {}
    override fun onCustomStartClick() {}
    override fun onTextButtonClick() {
        // A listener for RESULT_KEY reads the edited text from the bundle under RESULT_DATA_KEY.
        val newName = binding.editExtendedText.text
        setFragmentResult(RESULT_KEY, bundleOf(RESULT_DATA_KEY to newName))
        findNavController().navigateUp()
    }
    override fun onSnapshotClick() {}

    fun isBaseNameValid(): Boolean {
        val textField = binding.editExtendedText
        // Range covers the name before the first '.', or the whole text when there is none.
        val dotIndex = textField.text.indexOf('.').takeIf { it != -1 }
        // For "photo.tar.gz" the first dot is at index 5, so characters 0 to 5, "photo", are
        // selected; the method returns whatever selectTextLater reports.
        return textField.selectTextLater(0, dotIndex ?: textField.text.length)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setListener(this@FileNameFragment)
        binding.editExtendedText.text = navArgs.fileName
        binding.editExtendedText.doOnTextChanged = {
            binding.toolbar.textBtnEnabled = true
        }

        isBaseNameValid()

    }

}
