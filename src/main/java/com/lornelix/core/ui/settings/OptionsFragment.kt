/*
 * Shows a single-choice list passed in through navigation arguments and returns the picked option
 * to the caller as a fragment result. The toolbar header shows the data's name, and the list is
 * built from the options with the current selection preselected. Tapping an entry publishes the
 * result under the request key and pops back. Pressing back pops without publishing anything, so
 * the caller receives no result.
 */
package com.lornelix.core.ui.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import automation.view.AutomationIdGenerator
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.select.EenSingleSelectionRecyclerView
import app.ui.binding.OptionsListBinding2 as FragmentOptionsBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.util.ViewUtil
import java.io.Serializable

class OptionsFragment : MainBindingFragment<FragmentOptionsBinding>(FragmentOptionsBinding::inflate) {
    // ----------------------------------------------------------------------------------------
    // Fields
    // ----------------------------------------------------------------------------------------
    val viewModel by navArgs<OptionsFragmentArgs>()

    // ----------------------------------------------------------------------------------------
    // View impl
    // ----------------------------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setListener(toolbarListener)
        binding.toolbar.headerText = viewModel.data.name
        setupRecycler()

        AutomationIdGenerator.applyDescriptionIfEnabled(binding.root, "cameras_select")
    }

    private val toolbarListener = object : EenToolbar.Listener {
        override fun onBackClick() {
            findNavController().popBackStack()
        }
    }

    private fun setupRecycler() = with(binding) {
        // Header options become non-selectable headers. Other options become entries that carry
        // the option's key as their payload.
        val entries = viewModel.data.options.map {
            if (it.isHeader) EenSingleSelectionRecyclerView.Header(it.value)
            else EenSingleSelectionRecyclerView.Entry(it.value, it.key)
        }
        // Preselect the list entry that matches the currently selected item, if any
        val selection = entries.filterIsInstance<EenSingleSelectionRecyclerView.Entry>().firstOrNull {
            // Both value and key must match. With options ("A", 1) and ("A", 2) and ("A", 2)
            // selected, only the second is preselected.
            it.value == viewModel.data.selected?.value && it.payload == viewModel.data.selected?.key
        }
        optionsRecycler.setItems(entries, selection, ::setResultAndClose)
        ViewUtil.applyWindowInsets(optionsRecycler, 647)
    }

    private fun setResultAndClose(item: EenSingleSelectionRecyclerView.Entry) {
        // The option is matched by value alone, so the first option with that text wins even if
        // its key differs. If nothing matches, null is sent.
        val selectedItem = viewModel.data.options.firstOrNull { it.value == item.value }
        // The request key is used both as the result key and as the bundle key, so the listener
        // reads the option back under that same key.
        setFragmentResult(viewModel.data.requestKey, bundleOf(viewModel.data.requestKey to selectedItem))
        findNavController().popBackStack()
    }

    // ----------------------------------------------------------------------------------------
    // Data
    // ----------------------------------------------------------------------------------------
    data class Entry(
        val value: String,
        val key: Any? = null,
        val isHeader: Boolean = false
    ) : Serializable
}
