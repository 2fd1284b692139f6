/*
 * Shows the archive home as a ViewPager2 with one page per FilesTabType entry: a file list page, a
 * download-progress page, and tab titles taken from each entry's text resource. The current page
 * is saved to the view model on pause and restored before the first draw, with the tabType
 * navigation argument as the fallback. The toolbar's search toggle opens the global search
 * destination. Its back button closes the surrounding ArchiveContainerFragment when there is one
 * and otherwise pops this graph.
 */
package com.lornelix.core.ui.files.archive

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lornelix.core.component.EenEmptyState
import com.lornelix.core.component.EenToolbar
import app.ui.binding.TabbedPagerBinding3 as FragmentHomeArchiveBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.files.archive.list.ArchiveListFragment
import com.lornelix.core.ui.files.progress.DownloadsProgressFragment
import com.google.android.material.tabs.TabLayoutMediator
import accessibility.AccessibleView

class ArchiveHomeFragment : MainBindingFragment<FragmentHomeArchiveBinding>(
    FragmentHomeArchiveBinding::inflate
), AccessibleView {

    private val viewModel: ArchiveHomeViewModel by viewModels()
    private val navArgs: ArchiveHomeFragmentArgs by navArgs()

    /**
     * Only the search toggle and the back button react; the other callbacks are left empty.
     */
    private val toolbarListener = object : EenToolbar.ToolbarListener {

        override fun onSearchCancel() {
        }

        override fun onSearchToggle(eenToolbar: EenToolbar) {
            findNavController().navigate(ArchiveHomeFragmentDirections.actionGlobalSearch())
        }

        override fun onSearchClearClick() {
        }

        fun onSearchOpen() {
        }

        fun onSearchSubmit() {
        }

        fun onTitleClick() {
        }

        override fun onBackClick() {
            // Close the hosting container dialog if there is one, otherwise go back in this graph.
            val parent = parentFragment
            // Inside the container the direct parent is the NavHostFragment, so the dialog sits
            // two levels up; elsewhere the cast gives null.
            val container = parent?.parentFragment as? ArchiveContainerFragment
            // dismiss returns Unit, which is non-null, so popBackStack runs only when there is no
            // container.
            container?.dismiss() ?: findNavController().popBackStack()
        }

        override fun onSearchFocusChanged(hasFocus: Boolean) {
        }
    }

    /**
     * Assigned in setupViewPager; calling refresh before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: Adapter

    fun refresh() {
        // This works because page positions equal enum ordinals, as createFragment maps them.
        adapter.notifyItemChanged(FilesTabType.Files.ordinal)
    }

    override fun onPause() {
        super.onPause()
        // The view model outlives the view, so the page saved here is the one restored when the
        // view is rebuilt.
        viewModel.setCurrentTabOrdinal(binding.viewPager.currentItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        setToolbarListener()
    }

    private fun setToolbarListener() {
        binding.toolbar.listener = toolbarListener
    }

    private fun setupViewPager() {
        adapter = Adapter()
        binding.viewPager.run {
            adapter = this@ArchiveHomeFragment.adapter
            doOnPreDraw {
                // This waits until the pager is laid out. For example, with no saved ordinal and
                // tabType Progress, the pager opens on Progress.ordinal.
                setCurrentItem(viewModel.tabOrdinal.value ?: navArgs.tabType.ordinal)
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(FilesTabType.entries[position].textRes)
        }.attach()
    }

    inner class Adapter : FragmentStateAdapter(this@ArchiveHomeFragment) {
        override fun createFragment(position: Int): Fragment = when (position) {
            FilesTabType.Files.ordinal -> ArchiveListFragment().apply {
                // The directory key is present but holds null.
                arguments = bundleOf(ARG_DIRECTORY to null)
            }

            // Sets the empty-state reason the progress page shows when there are no archive
            // requests.
            FilesTabType.Progress.ordinal -> DownloadsProgressFragment.newInstance(EenEmptyState.Reason.NO_ARCHIVE_REQUESTS)

            else -> throw Exception("Not implemented position tab $position")
        }

        /**
         * One page per enum entry; a position with no branch in createFragment throws.
         */
        override fun getItemCount() = FilesTabType.entries.size
    }

    companion object {
        const val ARG_DIRECTORY = "directory"
    }
}
