/*
 * Bottom sheet that edits notification filters: an unread-only switch and a newest-first or
 * oldest-first sort choice, both seeded from the navigation arguments. Applying builds new filters
 * from the current controls, posts them to the parent fragment manager under RESULT_KEY only when
 * they differ from the arguments, and then navigates up. Closing from the header icon navigates up
 * without posting anything.
 */
package com.lornelix.core.ui.notification_history

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.component.row.EenSingleSelectionRow
import app.ui.binding.SortFilterBinding as FragmentNotificationFiltersBinding
import com.lornelix.core.model.Sort
import com.lornelix.core.model.notification_history.NotificationFilters
import com.lornelix.core.ui.ExpandedBottomSheetDialogFragment

internal class NotificationFilterBottomSheet :
    ExpandedBottomSheetDialogFragment<FragmentNotificationFiltersBinding>(FragmentNotificationFiltersBinding::inflate) {

    companion object {
        /**
         * Listeners register for RESULT_KEY, and the filters sit in the result bundle under
         * RESULT_DATA_KEY.
         */
        const val RESULT_KEY = "notification_filters_result_key"
        const val RESULT_DATA_KEY = "notification_filters_result_data_key"
    }

    private val notificationFilterBottomSheetArgs by navArgs<NotificationFilterBottomSheetArgs>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() = with(binding) {
        header.setOnEndIconClickListener {
            navigateBack()
        }

        applyButton.setOnClickListener {
            applyFilters()
        }

        binding.onlyUnreadSwitch.apply {
            setChecked(notificationFilterBottomSheetArgs.filters.onlyUnread)
        }

        binding.onlyUnreadSwitch.setOnClickListener {
            toggleOnlyUnread()
        }

        listOf(
            mostRecentFirstOption,
            oldestFirstOption
        ).forEach { optionRow ->
            optionRow.setOnClickListener {
                selectRow(optionRow)
            }
        }

        mostRecentFirstOption.isSelected =
            notificationFilterBottomSheetArgs.filters.sort == Sort.DESCENDING
        oldestFirstOption.isSelected =
            notificationFilterBottomSheetArgs.filters.sort == Sort.ASCENDING
    }

    /**
     * Tapping the selected row does nothing; tapping the other row flips both rows, which moves
     * the single selection across.
     */
    private fun selectRow(optionRow: EenSingleSelectionRow) {
        if (optionRow.isSelected) {
            return
        }

        toggleSortRows()
    }

    private fun toggleSortRows() = with(binding) {
        mostRecentFirstOption.isSelected = mostRecentFirstOption.isSelected.not()
        oldestFirstOption.isSelected = oldestFirstOption.isSelected.not()
    }

    private fun applyFilters() {
        val onlyUnread = binding.onlyUnreadSwitch.isSwitchOn()
        // Sort is read only from the newest-first row: if that row is unselected, ASCENDING is
        // chosen whatever the other row shows.
        val sort = if (binding.mostRecentFirstOption.isSelected) {
            Sort.DESCENDING
        } else {
            Sort.ASCENDING
        }

        val resultFilters = NotificationFilters(
            sort = sort,
            onlyUnread = onlyUnread,
        )

        // For example, arguments (DESCENDING, unread false) with the switch toggled on and then
        // off again post no result, yet the sheet still closes.
        if (notificationFilterBottomSheetArgs.filters.onlyUnread != resultFilters.onlyUnread || notificationFilterBottomSheetArgs.filters.sort != resultFilters.sort) {
            parentFragmentManager.setFragmentResult(
                RESULT_KEY,
                bundleOf(RESULT_DATA_KEY to resultFilters)
            )
        }

        navigateBack()
    }

    /**
     * Flips the switch from its current state; applyFilters later reads that state back with
     * isSwitchOn.
     */
    private fun toggleOnlyUnread() {
        binding.onlyUnreadSwitch.apply {
            setChecked(!isSwitchOn())
        }
    }

    /** The apply button's action. */
    fun onFilterClick() = applyFilters()

    private fun navigateBack() = findNavController().navigateUp()

}
