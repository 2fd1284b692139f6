/*
 * Shows options taken from navigation arguments and hands the edited list back to the caller as a
 * fragment result. On view creation the toolbar header is set from the arguments' name and the
 * recycler is filled with their options. The toolbar back action and system back both run the same
 * submit path, so leaving either way reports the current items before navigating up.
 */
package com.lornelix.core.ui.settings

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.select.EenMultiSelectionRecyclerView
import app.ui.binding.OptionsListBinding as FragmentMultiSelectionBinding
import com.lornelix.core.ui.BindingFragment
import java.io.Serializable

class MultiSelectionFragment : BindingFragment<FragmentMultiSelectionBinding>(FragmentMultiSelectionBinding::inflate),
    EenToolbar.ToolbarListener {

    /**
     * Navigation arguments rather than a ViewModel; every use reads its data property.
     */
    private val viewModel by navArgs<MultiSelectionFragmentArgs>()

    /**
     * Payload returned to the caller; Serializable so it can be stored in the result Bundle.
     */
    class Result(
        val data: List<EenMultiSelectionRecyclerView.Item>
    ) : Serializable

    override fun onSearchFocusChanged(hasFocus: Boolean) {

    }

    override fun onSearchCancel() {

    }

    override fun onSearchClearClick() {
    }

    override fun onBackClick() {
        submitResult()
    }

    override fun onCustomStartClick() {

    }

    override fun onTextButtonClick() {

    }

    override fun onSnapshotClick() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setListener(this)
        binding!!.toolbar.headerText = viewModel.data.name
        // System back also delivers the current selection before leaving
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    submitResult()
                }
            })

        populateList()
    }

    private fun populateList() {
        binding!!.optionsRecycler.setItems(viewModel.data.options)
    }

    private fun submitResult() {
        // Takes the recycler's current items, so user changes to the passed-in options are
        // included.
        val result = Result(binding!!.optionsRecycler.getItems())
        val bundle = bundleOf(viewModel.data.requestKey to result)
        // The request key is both the result key and the bundle key, so the listener must read the
        // Result under that same key; setting it before navigateUp leaves it pending for the
        // caller.
        parentFragmentManager.setFragmentResult(viewModel.data.requestKey, bundle)
        findNavController().navigateUp()
    }
}
