/*
 * Shows a list of choices built from navigation arguments and hands the clicked one back to the
 * previous screen. onViewCreated sets the toolbar title and back handling first. It then builds a
 * SelectAdapter from the keys paired with their display values, the current key and the disabled
 * keys, and scrolls to the current key. A click returns through onItemClick, which stores a Result
 * and pops this screen; the toolbar back button leaves without one.
 */
package com.lornelix.core.component.select

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import automation.view.AutomationIdGenerator
import com.lornelix.core.component.EenToolbar
import app.ui.binding.RecyclerToolbarBinding4 as FragmentSelectBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.util.dpToPxInt
import decoration.SpacingItemDecoration
import kotlinx.parcelize.Parcelize

class SelectFragment : MainBindingFragment<FragmentSelectBinding>(FragmentSelectBinding::inflate), SelectAdapter.SelectionClickListener {

    private val navArgs: SelectFragmentArgs by navArgs()

    /**
     * Holds the clicked key and its shown text, and is Parcelable so it can be put into the result
     * Bundle.
     */
    @Parcelize
    data class Result(val key: String, val value: String) : Parcelable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        AutomationIdGenerator.applyDescriptionIfEnabled(binding.root, "select_fragment")
    }

    private fun setupRecyclerView() {
        // Keys and values are paired by position: zip stops at the shorter list and toMap keeps
        // the last value for a repeated key, so keys ["a","b"] with values ["A"] give only a to A.
        val adapter = SelectAdapter(
            itemClickListener = this,
            selectedKey = navArgs.data.selected,
            items = navArgs.data.keys.zip(navArgs.data.values).toMap(),
            disabledKeys = navArgs.data.disabled,
        )
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(0, 0, 0, 2.dpToPxInt())
        )
        binding.recyclerView.adapter = adapter

        // make sure that the selected item is scrolled to
        binding.recyclerView.scrollToPosition(navArgs.data.keys.indexOf(navArgs.data.selected))
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            listener = ToolbarListener()
            headerText = navArgs.data.title
        }
    }

    /**
     * This function is called when an item from the [RecyclerView] is clicked
     *
     * It sets the clicked entry as fragment result under the result key.
     * Then it will pop the back stack.
     */
    override fun onItemClick(key: String, value: String, position: Int) {
        // The same resultKey string serves as both the request key and the Bundle key, so the
        // caller must read the Result from the Bundle with that key too.
        parentFragmentManager.setFragmentResult(
            navArgs.data.resultKey,
            bundleOf(navArgs.data.resultKey to Result(key = key, value = value))
        )
        findNavController().popBackStack()
    }

    /**
     * Back only navigates up, so the caller gets no result when no choice is made.
     */
    private inner class ToolbarListener : EenToolbar.ToolbarListener {
        override fun onBackClick() {
            findNavController().navigateUp()
        }
    }
}
