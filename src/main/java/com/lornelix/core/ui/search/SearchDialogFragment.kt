/*
 * Shows a fullscreen dialog with one search page per SearchContainer passed in its arguments, laid
 * out in a ViewPager2 under a tab strip. The companion factories wrap the containers in a
 * Serializable Args value. onViewCreated reads Args back, builds the pager adapter, shows tabs
 * only when there are several pages, and swaps the toolbar hint as pages change. Typed text is
 * lowercased into the fragment-scoped SearchViewModel's query, and both back paths dismiss the
 * dialog.
 */
package com.lornelix.core.ui.search

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.ui.FullscreenBindingDialogFragment
import app.ui.binding.TabPagerBinding2 as DialogSearchBinding
import com.lornelix.core.model.search.SearchContainer
import com.lornelix.core.model.search.SearchItem
import com.google.android.material.tabs.TabLayoutMediator
import java.io.Serializable

class SearchDialogFragment :
    FullscreenBindingDialogFragment<DialogSearchBinding>(DialogSearchBinding::inflate),
    EenToolbar.ToolbarListener {

    /**
     * Wraps the container list so that the whole list is stored as a single bundle value under
     * ARGS_KEY.
     */
    data class Args(
        val data: List<SearchContainer<*>>
    ) : Serializable

    private val viewModel: SearchViewModel by viewModels()
    private var adapter: SearchPagerAdapter? = null

    companion object {

        const val ARGS_KEY: String = "args_key"
        const val CAMERA_RESULT_KEY = "camera_result_key"

        /**
         * Wraps the single container in a one-element list, so the dialog opens with the tab strip
         * hidden.
         */
        fun newInstance(
            data: SearchContainer<*>
        ): SearchDialogFragment = SearchDialogFragment().apply {
            arguments = bundleOf(
                ARGS_KEY to Args(
                    listOf(data)
                )
            )
        }

        fun newInstances(
            data: List<SearchContainer<*>>
        ): SearchDialogFragment = SearchDialogFragment().apply {
            arguments = bundleOf(
                ARGS_KEY to Args(
                    data,
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set before the argument check, so the back button still dismisses the
        // dialog when the arguments are missing.
        binding.toolbar.setListener(this@SearchDialogFragment)

        // arg
        val args = (arguments?.getSerializable(ARGS_KEY) as? Args) ?: return

        // For example, one container gives size 1 and the tabs are hidden, while two containers
        // show them.
        binding.tabLayout.isVisible = args.data.size > 1

        adapter = SearchPagerAdapter(this@SearchDialogFragment, args.data).also {
            binding.viewPager.adapter = it
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    // Position indexes the same list that the adapter was built from, so the hint
                    // always matches the page shown.
                    binding.toolbar.searchHint =
                        getString(args.data[position].filterHint)
                }
            })
        }

        // Attached after the pager has an adapter, because TabLayoutMediator throws if ViewPager2
        // has none at attach time.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(args.data[position].header)
        }.attach()
    }

    override fun onSearchToggle(toolbar: EenToolbar) {
        super.onSearchToggle(toolbar)
    }

    override fun onSearchFocusChanged(hasFocus: Boolean) {

    }

    override fun onBackClick() {
        dismiss()
    }

    override fun onMoreClick(view: View) {
        super.onMoreClick(view)
    }

    override fun onSearchClearClick() {

    }

    override fun onCustomStartClick() {

    }

    override fun onSearchSubmit(text: String) {
        super.onSearchSubmit(text)
    }

    override fun onSearchCancel() {

    }

    override fun onSearchTextChanged(value: String) {
        // The query is stored in lowercase, so typing "Gate" sets it to "gate".
        viewModel.query.value = value.lowercase()
    }

    override fun onBackPressedDismiss() {
        dismiss()
    }

    override fun onTextButtonClick() {

    }

    override fun onCustomClick(view: View) {
        super.onCustomClick(view)
    }

    override fun onSnapshotClick() = Unit

    override fun onSortClick(view: View) {
        super.onSortClick(view)
    }

    interface SearchItemListener {

        /**
         * The parent dialog is nullable, so implementations must handle a missing parent.
         */
        fun onItemSelected(parent: DialogFragment?, item: SearchItem)
    }
}
