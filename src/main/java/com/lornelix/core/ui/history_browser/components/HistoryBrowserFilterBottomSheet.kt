/*
 * A navigation-launched bottom sheet that shows a multi-selection list built from its navArgs data
 * and returns the choices through the fragment result API. onViewCreated calls populateList, which
 * may prepend a group holding two entries whose references are the localized motions and analytics
 * names. On Done, applyResultAndClose turns those two entries back into booleans and passes the
 * remaining items as data. Tracking events from args.data are logged on cancel, on the cross icon
 * and on Done, each only when present.
 */
package com.lornelix.core.ui.history_browser.components

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.component.select.EenMultiSelectionRecyclerView.Entry
import com.lornelix.core.component.select.EenMultiSelectionRecyclerView.GroupWithSelectAll
import com.lornelix.core.component.select.EenMultiSelectionRecyclerView.Item
import app.ui.binding.MultiSelectionSheetBinding as FragmentHistoryBrowserFilterBottomSheetBinding
import com.lornelix.core.ui.EenBottomSheetDialogFragment
import com.lornelix.core.util.FirebaseEventsUtil
import kotlinx.parcelize.Parcelize

class HistoryBrowserFilterBottomSheet :
    EenBottomSheetDialogFragment<FragmentHistoryBrowserFilterBottomSheetBinding>(FragmentHistoryBrowserFilterBottomSheetBinding::inflate) {

    private val args: HistoryBrowserFilterBottomSheetArgs by navArgs()

    /**
     * Callbacks
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateList()
    }

    override fun onCancel(dialog: DialogInterface) {
        args.data.tracking?.cancelEvent?.let { FirebaseEventsUtil.logEvent(it) }
    }

    /**
     * Actions
     */

    private fun populateList() = binding!!.run {
        // These localized strings serve as both reference and display name, and the Done handler
        // matches entries by them, so the same values are passed on to applyResultAndClose.
        val motionsSection = getString(2132083409)
        val analyticsSection = getString(2132082779)
        val list = mutableListOf<Item>()

        args.data.run {
            // For fisheye data the group is left out, so both lookups on Done find nothing and
            // both flags return false.
            if (!isFisheye) {
                list.add(
                    GroupWithSelectAll(
                        name = getString(2132083534).uppercase(),
                        selected = eventMotionsBoxVisible && eventAnalyticsBoxVisible,
                        entries = listOf(
                            Entry(
                                reference = motionsSection,
                                selected = eventMotionsBoxVisible,
                                name = motionsSection
                            ),
                            Entry(
                                reference = analyticsSection,
                                selected = eventAnalyticsBoxVisible,
                                name = analyticsSection
                            )
                        )
                    )
                )
            }

            // The caller's own items always follow the optional group.
            list.addAll(items)
        }


        title.text = getString(2132083127)
        crossIcon.setOnClickListener { closeAndTrack() }
        contentMultiSelection.setItems(list)
        doneButton.setOnClickListener { applyResultAndClose(this, motionsSection, analyticsSection) }
    }

    private fun closeAndTrack() {
        args.data.tracking?.cancelEvent?.let { FirebaseEventsUtil.logEvent(it) }
        findNavController().navigateUp()
    }

    private fun applyResultAndClose(
        viewBinding: FragmentHistoryBrowserFilterBottomSheetBinding,
        motionsSection: String,
        analyticsSection: String
    ) {
        args.data.tracking?.doneEvent?.let { FirebaseEventsUtil.logEvent(it) }
        viewBinding.run {
            // Items whose id equals either section string are dropped, and every other item from
            // getItems goes into Result.data.
            val list = contentMultiSelection.getItems()
                .filterNot { it.id == motionsSection || it.id == analyticsSection }
            // A missing entry, or a null isSelected, yields false.
            val motionsChecked =
                contentMultiSelection.getItems().find { it.id == motionsSection }?.isSelected
                    ?: false
            val analyticsChecked =
                contentMultiSelection.getItems().find { it.id == analyticsSection }?.isSelected
                    ?: false
            // The Result is stored under the caller-chosen resultDataKey inside a bundle sent
            // under the fixed MULTI_SELECTION_RESULT_KEY. The listener must read that inner key to
            // get the Result.
            setFragmentResult(
                MULTI_SELECTION_RESULT_KEY,
                bundleOf(
                    args.data.resultDataKey to Result(
                        data = list,
                        eventMotionsBoxVisible = motionsChecked,
                        eventAnalyticsBoxVisible = analyticsChecked
                    )
                )
            )
            // The result is set before leaving, so it is already queued for the listener when this
            // sheet closes.
            findNavController().navigateUp()
        }
    }

    /**
     * Classes
     */

    @Parcelize
    data class Result(
        val data: List<Item>,
        val eventMotionsBoxVisible: Boolean,
        val eventAnalyticsBoxVisible: Boolean,
    ) : Parcelable

    /**
     * Constants
     */

    companion object {
        /**
         * Every use of this sheet shares this key, and callers tell their results apart by
         * resultDataKey.
         */
        const val MULTI_SELECTION_RESULT_KEY = "multi_selection_result_key"
    }
}
