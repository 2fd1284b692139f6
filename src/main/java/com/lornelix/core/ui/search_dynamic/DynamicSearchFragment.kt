/*
 * Hosts a tabbed search screen whose pages come from the tabs navigation argument, shown through a
 * ViewPager2 and a toolbar search field. Typed text is stored in SearchTextViewModel and pushed to
 * registered child pages through refresh. Pages register themselves when they start, and
 * registration refreshes them at once with the current text. The adapter is created in
 * onViewCreated before setupViews, which assigns it to the pager. A camera settings fragment
 * result triggers a forced refresh and a confirmation message.
 */
package com.lornelix.core.ui.search_dynamic

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import app.ui.binding.TabbedPagerBinding as FragmentSearchBinding
import com.lornelix.core.ui.MainBindingFragment
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference

class DynamicSearchFragment :
    MainBindingFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate) {
    private val args by navArgs<DynamicSearchFragmentArgs>()
    private val viewModel by viewModels<SearchTextViewModel>()
    private lateinit var adapter: TabAdapter
    /**
     * Pages are held weakly so that this set does not keep them alive; refresh skips any page
     * whose reference has been cleared.
     */
    private val childFragments = mutableSetOf<WeakReference<DynamicSearchBaseFragment<*>>>()

    private fun setupViews() = with(binding) {
        // Tabs are shown only when there is more than one page. With a single page, the toolbar
        // keeps its own elevation and rounded corners.
        val showTabs = args.tabs.size > 1

        toolbar.setListener(ToolbarListener())
        toolbar.showElevation = !showTabs
        toolbar.showRoundedCorners = !showTabs
        tabLayout.isVisible = showTabs
        toolbar.delayedSearch = true

        viewPager.adapter = adapter

        if (args.tabs.size > 1) {
            // The size check keeps the limit at least 1, because ViewPager2 rejects 0. For
            // example, 5 tabs give 5 / 2 = 2 pages retained on each side of the current one.
            viewPager.setOffscreenPageLimit(args.tabs.size / 2)
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The search hint follows the string resource of the selected tab.
                binding.toolbar.searchHint = getString(args.tabs[position].searchHintStringRes)
            }
        })

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getString(args.tabs[position].headerStringRes)
        }.attach()
    }

    private fun registerCameraSettingsListener() {
        setFragmentResultListener("camera_settings_result") { _, _ ->
            refresh(true)
            showMessage(getString(R.string.camera_settings_success))
        }
    }

    fun registerChildFragment(fragment: DynamicSearchBaseFragment<*>) {
        childFragments.add(WeakReference(fragment))
        // A newly started page catches up with text typed before it existed, without forcing.
        fragment.refresh(viewModel.searchText, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TabAdapter(this)
        setupViews()
        registerCameraSettingsListener()
    }

    /**
     * fromUserInput is forwarded as each child's force argument; children whose reference was
     * cleared are skipped.
     */
    fun refresh(fromUserInput: Boolean = false) {
        childFragments.forEach { child ->
            child.get()?.refresh(viewModel.searchText, fromUserInput)
        }
    }

    inner class TabAdapter(owner: Fragment) : FragmentStateAdapter(owner) {
        override fun getItemCount() = args.tabs.size

        override fun createFragment(position: Int): DynamicSearchBaseFragment<*> {
            // Each tab item's getInstance result must be a DynamicSearchBaseFragment, or this cast
            // throws ClassCastException.
            val fragment = args.tabs[position].getInstance() as DynamicSearchBaseFragment<*>
            return fragment
        }
    }

    inner class ToolbarListener : EenToolbar.Listener {
        override fun onSearchFocusChanged(hasFocus: Boolean) { }

        override fun onSearchCancel() { }

        override fun onBackClick() {
            findNavController().navigateUp()
        }

        override fun onCustomStartClick() { }

        override fun onTextButtonClick() { }

        override fun onSnapshotClick() { }

        override fun onSearchTextChanged(text: String) {
            // The text is stored before refresh so that every child reads the new value; force
            // stays false here.
            viewModel.searchText = text
            refresh()
        }
    }
}
