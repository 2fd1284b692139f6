package com.lornelix.core.component.select

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.SelectionSheetBinding2 as FragmentMultiSelectionBottomSheetBinding
import com.lornelix.core.ui.FullscreenBottomSheetDialogFragment
import com.lornelix.core.util.FirebaseEventsUtil
import kotlinx.parcelize.Parcelize

/**
 * This bottom sheet is used to show generic multi select list.
 *
 * You have to pass the data by navigation [NavArgs], there also have [RESULT_KEY] as the tag of the result when
 * [FragmentResultListener.onFragmentResult] is called.
 */
class MultiSelectionBottomSheet :
    FullscreenBottomSheetDialogFragment<FragmentMultiSelectionBottomSheetBinding>(
        FragmentMultiSelectionBottomSheetBinding::inflateWithParent
    ) {

    companion object {
        const val RESULT_KEY = "multi_selection_result_key"
    }

    val navArgs: MultiSelectionBottomSheetArgs by navArgs()

    private fun bindViews() {
        binding.run {
            title.text = navArgs.data.header
            crossIcon.setOnClickListener {
                onCloseClick(it)
            }


            val items = navArgs.data.items
            val tracking = navArgs.data.tracking
            multiSelection.setData(
                items = items,
                selectAllEventName = tracking?.selectAllEvent,
                listener = { setDoneEnabled(it) },
            )

            // The listener only fires on changes, so the initial state must be computed here or a
            // preselected list would start with Done disabled.
            val atLeastOneItemIsCheck = multiSelection.getItems().any { it.checked }
            setDoneEnabled(atLeastOneItemIsCheck)

            navArgs.data.buttonHeader?.let {
                doneButton.header = it
            }
            doneButton.setOnClickListener {
                onDoneClick(binding, it)
            }
        }
    }

    fun onCloseClick(view: View) {
        // Logged here and again in onCancel; a cross tap dismisses via navigation, not cancel, so
        // each path logs once.
        navArgs.data.tracking?.cancelEvent?.let {
            FirebaseEventsUtil.logEvent(it)
        }
        findNavController().navigateUp()
    }

    fun onDoneClick(binding: FragmentMultiSelectionBottomSheetBinding, view: View) {
        navArgs.data.tracking?.doneEvent?.let {
            FirebaseEventsUtil.logEvent(it)
        }
        // Result carries every item with its checked state, not only the checked ones.
        val data = Result(binding.multiSelection.getItems())
        // Stored under resultDataKey from the args, so the listener registered for RESULT_KEY must
        // read that same key.
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(navArgs.data.resultDataKey to data))
        findNavController().navigateUp()
    }

    fun setDoneEnabled(enabled: Boolean) {
        // The flag is nullable; null is treated like false, which leaves the button enabled.
        if (navArgs.data.allowToDisableDoneButtonIfNotSelected == true) {
            binding.doneButton.setEnable(enabled)
        }
    }

    /**
     * Fires for outside taps and back presses, so cancel is tracked without the cross icon.
     */
    override fun onCancel(dialog: DialogInterface) {
        navArgs.data.tracking?.cancelEvent?.let {
            FirebaseEventsUtil.logEvent(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    /**
     * Data class [Parcelize] once user triggers this bottom sheet callback, to receive the data be being selected
     * from the bottom sheet.
     *
     * @property data The list of items shown in the bottom sheet, with their checked state.
     */
    @Parcelize
    data class Result(
        val data: List<EenMultiSelectionRecyclerView.Item>,
    ) : Parcelable
}
