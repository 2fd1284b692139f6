/*
 * Shows a fullscreen bottom sheet where the user picks video search filter values, either one
 * value or several depending on the chip type in the nav args. The fragment asks the ViewModel to
 * fetch the values and collects its state flow. Loading shows a spinner, Fetched draws the empty
 * state or the matching list, and Error closes the sheet. IDs passed in navArgs wait in
 * pendingSelectedIds until a list is first built, and then they are cleared. Done stores the
 * selection and dismisses, and onDismiss sends it to the parent as a fragment result before
 * popping the back stack.
 */
package com.lornelix.core.ui.video_search.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.core.component.select.EenMultiSelectionRecyclerView
import com.lornelix.core.component.select.EenSingleSelectionRecyclerView
import com.lornelix.core.component.video_search.ChipItemType
import app.ui.binding.SelectionBinding as FragmentVideoSearchFilterBottomSheetBinding
import com.lornelix.core.model.video_search.response.CamerasFilterValue
import com.lornelix.core.ui.FullscreenBottomSheetDialogFragment
import com.lornelix.core.ui.video_search.viewmodel.VideoSearchFilterBottomSheetDialogViewModel
import com.lornelix.core.ui.video_search.viewmodel.VideoSearchFilterBottomSheetDialogViewModel.FilterState
import com.lornelix.core.util.dpToPxInt
import kotlinx.coroutines.launch

class VideoSearchFilterBottomSheetDialogFragment :
    FullscreenBottomSheetDialogFragment<FragmentVideoSearchFilterBottomSheetBinding>(FragmentVideoSearchFilterBottomSheetBinding::inflate) {
    private val viewModel: VideoSearchFilterBottomSheetDialogViewModel by viewModels()
    private val args: VideoSearchFilterBottomSheetDialogFragmentArgs by navArgs()

    /**
     * Set only by applySelection. While it is null, onDismiss sends no result, so closing with the
     * cross icon, on error, or from the empty state leaves the caller's filter as it was. It also
     * stays null for chip types other than single or multi selection.
     */
    private var selectedResult: List<CamerasFilterValue>? = null

    /** IDs received in navArgs, consumed when filter data arrives. */
    private var pendingSelectedIds: List<String>? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        collectStatus()

        // Restore pre-selected values passed via navArgs.
        // For multi-selection this pre-checks the matching checkboxes.
        // For single-selection this selects the initial radio.
        pendingSelectedIds = args.selectedIds.toList().ifEmpty { null }

        viewModel.fetchData(
            args.videoSearchType,
            args.filters.toList(),
            args.attributeName,
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Copied into a local so the null check smart-casts the mutable property.
        val selection = selectedResult
        if (selection != null) {
            val result = bundleOf(SELECTED_ATTRIBUTES_KEY to selection)
            parentFragmentManager.setFragmentResult(RESULT_LISTENER_KEY, result)
        }
        findNavController().popBackStack()
    }

    private fun setupViews() {
        binding.title.text = args.title
        binding.doneButton.setOnClickListener { applySelection() }
        binding.crossIcon.setOnClickListener { dismiss() }
        // The empty state icon is fixed at ICON_SIZE_DP, which is 50dp converted to pixels for the
        // current screen density.
        binding.emptyState.iconLayoutParams.width = dpToPxInt(ICON_SIZE_DP)
        binding.emptyState.iconLayoutParams.height = dpToPxInt(ICON_SIZE_DP)
    }

    private fun collectStatus() =
        viewLifecycleOwner.lifecycleScope.launch {
            // Fetched can be emitted more than once. The single-selection list stops early once
            // its adapter is set, but the multi-selection list is rebuilt from the filters on
            // every Fetched.
            viewModel.state.collect { state ->
                when (state) {
                    is FilterState.Loading -> showLoadingState()
                    is FilterState.Fetched -> renderState()
                    is FilterState.Error -> dismiss()
                }
            }
        }

    /**
     * Turns the checked entries back into filter values, converting each entry id to a String.
     */
    private fun getSelectedMultiItems(): List<CamerasFilterValue> =
        binding.contentMultiSelection.getItems()
            .filter { it.isSelected }
            .map { CamerasFilterValue(it.id.toString(), it.name) }

    /**
     * Returns the index of the initially selected entry: the pending pre-selected ID if present,
     * otherwise the last applied selection from the ViewModel.
     */
    private fun getInitialSingleSelectionIndex(items: List<EenSingleSelectionRecyclerView.Entry>): Int =
        pendingSelectedIds?.let { selectedIds -> restorePendingSelectionIndex(items, selectedIds) }
            ?: getCurrentSelectionIndex()

    /**
     * A single selection holds one value, so only the last pending ID is used. For example,
     * pending ["a","b"] with payloads ["a","b","c"] selects "b", stores it in the ViewModel and
     * returns 1. If no payload matches, it returns 0 and keeps the pending IDs.
     */
    private fun restorePendingSelectionIndex(
        items: List<EenSingleSelectionRecyclerView.Entry>,
        selectedIds: List<String>,
    ): Int {
        val targetId = selectedIds.last()
        val targetSelection = items.firstOrNull { it.payload == targetId } ?: return 0
        // Cleared so that later renders take the selection from the ViewModel instead.
        pendingSelectedIds = null
        viewModel.setSelectedItems(listOf(CamerasFilterValue(targetSelection.payload.toString(), targetSelection.value)))
        return items.indexOf(targetSelection)
    }

    /**
     * Finds the position of the last selected item within the fetched filters. If the state is not
     * Fetched, or the filters are null, it returns 0.
     */
    private fun getCurrentSelectionIndex(): Int {
        val state = viewModel.state.value
        if (state is FilterState.Fetched && state.filters != null) {
            return state.filters
                .indexOf(state.selectedItems.last())
        }
        return 0
    }

    private fun getSelectionForChipType() =
        when (args.type) {
            // For single selection, the ViewModel already holds the choice, because
            // onSingleItemSelected records every tap. For multi selection, the checkboxes are read
            // and then pushed to the ViewModel.
            ChipItemType.SingleSelection -> (viewModel.state.value as? FilterState.Fetched)?.selectedItems ?: emptyList()
            ChipItemType.MultiSelection -> getSelectedMultiItems().also { viewModel.setSelectedItems(it) }
            else -> null
        }

    private fun applySelection() {
        selectedResult = getSelectionForChipType()
        dismiss()
    }

    private fun onSingleItemSelected(entry: EenSingleSelectionRecyclerView.Entry) {
        viewModel.setSelectedItems(listOf(CamerasFilterValue(entry.payload.toString(), entry.value)))
    }

    private fun renderState() {
        if (viewModel.isFilterEmpty()) {
            showEmptyState()
        } else {
            when (args.type) {
                ChipItemType.SingleSelection -> showSingleSelectionList()
                ChipItemType.MultiSelection -> showMultiSelectionList()
                else -> showEmptyState()
            }
        }
    }

    private fun showLoadingState() {
        binding.loading.root.isVisible = true
    }

    private fun showMultiSelectionList() {
        // The wildcard "*" entry is left out of the multi list, while the single list keeps it.
        val state = viewModel.state.value as? FilterState.Fetched ?: return
        binding.loading.root.isInvisible = true
        // Removes the other list from the content container, so only one list stays on screen.
        removeRecyclerView(binding.contentSingleSelection)
        val items =
            state.filters
                .filter { it.id != WILDCARD_ID }
                .map { filter ->
                    EenMultiSelectionRecyclerView.Entry(filter.name, isPreselected(filter), filter.id)
                }

        // Pre-checking happens only on the first build, because a rebuild after this point finds
        // no pending IDs.
        pendingSelectedIds = null

        binding.contentMultiSelection.setItems(items)
    }

    private fun showSingleSelectionList() {
        val state = viewModel.state.value as? FilterState.Fetched ?: return
        if (binding.contentSingleSelection.adapter != null) return
        binding.loading.root.isInvisible = true
        removeRecyclerView(binding.contentMultiSelection)
        val items =
            state.filters.map { filter ->
                EenSingleSelectionRecyclerView.Entry(filter.name, filter.id)
            }
        val index = getInitialSingleSelectionIndex(items)
        // The entry at the computed index starts out selected, and every later tap goes to
        // onSingleItemSelected.
        binding.contentSingleSelection.setItems(items, items[index]) { onSingleItemSelected(it) }
    }

    private fun showEmptyState() {
        binding.loading.root.isInvisible = true
        binding.contentSingleSelection.isVisible = false
        binding.contentMultiSelection.isVisible = false
        binding.emptyState.isVisible = true
        // In the empty state the done button reads OK and only dismisses, so no result is sent.
        binding.doneButton.header = getString(R.string.GENERAL_OK)
        binding.doneButton.setOnClickListener { dismiss() }
    }

    /**
     * Comparing with true treats a null pending list as not selected.
     */
    private fun isPreselected(filter: CamerasFilterValue): Boolean = pendingSelectedIds?.contains(filter.id) == true

    private fun removeRecyclerView(view: RecyclerView) {
        binding.content.removeView(view)
    }

    /**
     * The two keys must match the ones the parent uses to listen for the result and read it.
     */
    companion object {
        const val SELECTED_ATTRIBUTES_KEY = "selected_attributes"
        const val RESULT_LISTENER_KEY = "bottom_sheet_result_listener"
        const val WILDCARD_ID = "*"
        const val ICON_SIZE_DP = 50
    }
}
