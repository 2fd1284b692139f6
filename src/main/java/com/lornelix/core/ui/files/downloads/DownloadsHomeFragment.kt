/*
 * Hosts a tabbed pager of download screens whose tab labels and pages come from DownloadsTabType,
 * and restores the last selected tab. On view creation the adapter and tab mediator are attached;
 * just before the first draw the pager jumps to the tab stored in DownloadsHomeViewModel, or to
 * the navigation argument's tab if none is stored. onPause writes the current tab back to the view
 * model, so a recreated view reopens on it.
 */
package com.lornelix.core.ui.files.downloads

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import automation.view.setTabIdDescription
import com.google.android.material.tabs.TabLayoutMediator
import com.lornelix.core.component.EenToolbar
import app.ui.binding.TabPagerBinding3 as FragmentHomeDownloadsBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.files.downloads.list.DownloadsListFragment
import com.lornelix.core.ui.files.progress.DownloadsProgressFragment
import host.DownloadsHost

/**
 * Download home that holds a tabbed pager with [DownloadsListFragment] and [DownloadsProgressFragment].
 */
class DownloadsHomeFragment :
    MainBindingFragment<FragmentHomeDownloadsBinding>(FragmentHomeDownloadsBinding::inflate),
    DownloadsHost {

    companion object {
        const val ARG_DIRECTORY = "directory"
    }

    private val viewModel: DownloadsHomeViewModel by viewModels()

    override fun selectFilesTab() {
        // Pager positions equal DownloadsTabType ordinals, the same mapping TabsAdapter uses to
        // build pages.
        binding.viewPager.currentItem = DownloadsTabType.Files.ordinal
    }

    private lateinit var adapter: TabsAdapter

    private val navArgs by navArgs<DownloadsHomeFragmentArgs>()

    /**
     * The saved ordinal is what setupTabs reads on the next view creation, taking priority over
     * the navigation argument.
     */
    override fun onPause() {
        super.onPause()
        // Save the current tab selection
        viewModel.setCurrentTabOrdinal(binding.viewPager.currentItem)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        bindToolbar()
    }

    private fun bindToolbar() {
        binding.toolbar.setListener(toolbarListener)
    }

    private val toolbarListener = object : EenToolbar.ToolbarListener {
        override fun onBackClick() {
            // Only a DownloadsContainerFragment that is the grandparent, not the direct parent, is
            // dismissed; any other nesting falls back to navigating up.
            val parent = (this@DownloadsHomeFragment.parentFragment?.parentFragment as? DownloadsContainerFragment)
            if (parent != null) {
                parent.dismiss()
            } else {
                findNavController().navigateUp()
            }
        }

        // The remaining toolbar callbacks do nothing on this screen.
        override fun onSearchCancel() {}
        override fun onSearchClearClick() {}
        override fun onSearchFocusChanged(hasFocus: Boolean) {}
        override fun onSnapshotClick() {}
        override fun onTextButtonClick() {}
        fun onCloseClick() {}
    }

    private fun setupTabs() {
        adapter = TabsAdapter()
        val viewPager = binding.viewPager
        viewPager.adapter = adapter

        // Selection waits for the pre-draw pass after the adapter is set; for example, a stored
        // ordinal of 1 wins over a navigation tab of ordinal 0.
        viewPager.doOnPreDraw {
            viewPager.setCurrentItem(
                viewModel.tabOrdinal.value
                    ?: navArgs.tabType.ordinal,
            )
        }

        val tabLayout = binding.tabLayout
        // The two true flags are TabLayoutMediator's autoRefresh and smoothScroll; each tab's
        // label comes from the enum entry at its position.
        TabLayoutMediator(
            tabLayout,
            binding.viewPager,
            true,
            true,
        ) { tab, position ->
            tab.setText(getString(DownloadsTabType.entries[position].labelRes))
            tab.setTabIdDescription(tabLayout)
        }.attach()
    }

    private inner class TabsAdapter : FragmentStateAdapter(this@DownloadsHomeFragment) {
        /**
         * The page count follows the enum size, so every entry needs a branch in createFragment.
         */
        override fun getItemCount(): Int = DownloadsTabType.entries.size

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                DownloadsTabType.Files.ordinal -> {
                    DownloadsListFragment().apply {
                        // The list page receives an explicit null directory.
                        arguments = bundleOf(ARG_DIRECTORY to null)
                    }
                }

                DownloadsTabType.Progress.ordinal -> {
                    DownloadsProgressFragment()
                }

                else -> {
                    // Any position without a matching branch throws when the pager asks for that
                    // page.
                    throw Exception("Not implemented position tab $position")
                }
            }
        }
    }
}
