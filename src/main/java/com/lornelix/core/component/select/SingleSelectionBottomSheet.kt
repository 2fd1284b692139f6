/*
 * Shows a bottom sheet with a header, a close button and a single-selection list, all filled from
 * navigation arguments. Picking an entry stores it as a Result under the fixed
 * SINGLE_SELECTION_RESULT_KEY request key, with the caller's resultDataKey as the Bundle key, and
 * then navigates up. The close button navigates up without a result.
 */
package com.lornelix.core.component.select

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.SingleSelectionBinding as FragmentSingleSelectionBottomSheetBinding
import com.lornelix.core.ui.EenBottomSheetDialogFragment
import kotlinx.parcelize.Parcelize

class SingleSelectionBottomSheet :
    EenBottomSheetDialogFragment<FragmentSingleSelectionBottomSheetBinding>(FragmentSingleSelectionBottomSheetBinding::inflate) {

    companion object {
        const val SINGLE_SELECTION_RESULT_KEY = "single_selection_result_key"
    }

    private val navArgs: SingleSelectionBottomSheetArgs by navArgs()

    @Parcelize
    data class Result(val item: EenSingleSelectionRecyclerView.Item) : Parcelable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding.apply {
            titleView.text = navArgs.data.header
            closeButton.setOnClickListener(::dismissSheet)
            singleSelectionRecycler.setItems(
                items = navArgs.data.items,
                selectedItem = navArgs.data.selected,
                callback = ::returnSelection,
            )
        }
    }

    /**
     * The View parameter is there only so this method fits a click listener reference.
     */
    private fun dismissSheet(@Suppress("UNUSED_PARAMETER") view: View) {
        findNavController().navigateUp()
    }

    private fun returnSelection(item: EenSingleSelectionRecyclerView.Entry) {
        // The Fragment setFragmentResult extension posts to the parent fragment manager. Every
        // caller shares one request key, so callers tell their results apart by resultDataKey.
        setFragmentResult(
            SINGLE_SELECTION_RESULT_KEY,
            bundleOf(navArgs.data.resultDataKey to Result(item))
        )
        findNavController().navigateUp()
    }
}
