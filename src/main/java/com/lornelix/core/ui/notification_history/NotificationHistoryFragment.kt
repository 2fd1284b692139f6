/*
 * Shows the user's notifications as a paged list, rebuilt by reload whenever the category tab, the
 * filter sheet's filters, the alert-type narrowing or the read state changes. Each reload takes a
 * fresh NotificationCategoryViewModel, cancels the previous collection and feeds the new paging
 * flow, filtered by alert type, into the adapter. Type keeps the chosen alert type for the whole
 * process. categoryViewModel is whichever view model the last reload made, and tapping a row marks
 * it read through that view model.
 */
package com.lornelix.core.ui.notification_history

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import androidx.paging.filter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NotificationItemBinding
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.databinding.FragmentNotificationHistoryBinding
import com.lornelix.core.model.notification_history.Notification
import com.lornelix.core.model.notification_history.NotificationCategory
import com.lornelix.core.model.notification_history.NotificationFilters
import com.lornelix.core.ui.MainBindingFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The notification history: pages of the user's notifications of one category (or all), sorted and
 * filtered by the filter sheet, narrowed to one alert type by long-pressing a row. Tapping a row
 * marks it read and opens its details.
 */
class NotificationHistoryFragment :
    MainBindingFragment<FragmentNotificationHistoryBinding>(FragmentNotificationHistoryBinding::inflate) {

    /** The alert types the list is narrowed to; empty shows every type. */
    object Type {
        /**
         * Insertion-ordered, and since select clears first it holds at most one type; as an object
         * it outlives the fragment and its view.
         */
        private val selected = linkedSetOf<String>()

        @JvmStatic
        fun getAll(): Set<String> = selected.toSet()

        fun select(type: String) {
            selected.clear()
            selected.add(type)
        }

        @JvmStatic
        fun clear() = selected.clear()
    }

    private val viewModel: NotificationHistoryViewModel by viewModels()
    private var category: NotificationCategory? = null
    private var loadJob: Job? = null
    private val adapter = Adapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.headerText = getString(R.string.notifications_title)
        binding.toolbar.setListener(object : EenToolbar.ToolbarListener {
            override fun onBackClick() {
                findNavController().navigateUp()
            }
        })
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        binding.categoryAll.setOnClickListener { selectCategory(null) }
        binding.categoryHealth.setOnClickListener { selectCategory(NotificationCategory.HEALTH) }
        binding.categoryVideo.setOnClickListener { selectCategory(NotificationCategory.VIDEO) }
        binding.filters.setOnClickListener {
            findNavController().navigate(NotificationHistoryNavDirections.actionOpenFilters(viewModel.filters))
        }
        binding.markAllRead.setOnClickListener {
            // invokeOnCompletion may run off the main thread, and also after a failure or
            // cancellation, so the reload is posted to the view to run on the UI thread.
            viewModel.markAll(true).invokeOnCompletion { view.post { reload() } }
        }
        binding.typeFilter.setOnClickListener {
            NotificationTypeCheckFunction().invoke()
            reload()
        }
        // Registered with the view's lifecycle, so the listener goes away with the view; the
        // filter sheet's result arrives through onFilters.
        parentFragmentManager.setFragmentResultListener(NotificationFilterBottomSheet.RESULT_KEY, viewLifecycleOwner) { _, bundle ->
            onFilters(bundle)
        }
        // Runs on every load state change, so the empty view also shows while the first page is
        // still loading and the adapter holds nothing.
        adapter.addLoadStateListener { binding.empty.isVisible = adapter.itemCount == 0 }
        reload()
    }

    @Suppress("DEPRECATION")
    private fun onFilters(bundle: Bundle) {
        // A missing result returns before reload, keeping the previous filters and the list as it
        // is.
        viewModel.filters = bundle.getParcelable(NotificationFilterBottomSheet.RESULT_DATA_KEY) ?: return
        reload()
    }

    private fun selectCategory(category: NotificationCategory?) {
        this.category = category
        reload()
    }

    /** A paging flow per category and filters (the category view model keeps the first it is given). */
    private fun reload() {
        val types = NotificationTypeFunction().invoke() as Set<*>
        binding.typeFilter.isVisible = types.isNotEmpty()
        binding.typeFilter.text = types.joinToString(prefix = "✕ ")
        listOf(binding.categoryAll to null, binding.categoryHealth to NotificationCategory.HEALTH,
            binding.categoryVideo to NotificationCategory.VIDEO).forEach { (tab, c) -> tab.isSelected = c == category }
        val filters: NotificationFilters = viewModel.filters
        // System.nanoTime makes each key unique, so ViewModelProvider never hands back an earlier
        // instance and every reload gets a view model that has not yet been given a category.
        val categoryViewModel = ViewModelProvider(this)["${category?.value}:${filters}:${System.nanoTime()}",
            NotificationCategoryViewModel::class.java]
        // Cancelling first keeps an older flow from submitting its pages over the new one.
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // Below STARTED the block is cancelled; on restart it runs again and calls
            // loadNotifications anew.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The narrowing is applied to each page after loading, so a page can come out
                // shorter or empty; collectLatest drops a pending submitData when newer paging
                // data arrives.
                categoryViewModel.loadNotifications(category, filters)
                    .map { page -> page.filter { types.isEmpty() || it.alertType in types } }
                    .collectLatest { adapter.submitData(it) }
            }
        }
        // Assigned after the launch so open marks reads through the view model whose flow is
        // showing.
        this.categoryViewModel = categoryViewModel
    }

    private var categoryViewModel: NotificationCategoryViewModel? = null

    /**
     * The local read flag is set too, so the row can show as read without a reload; the
     * notification itself goes to the details screen.
     */
    private fun open(notification: Notification) {
        if (!notification.read) {
            categoryViewModel?.updateNotificationStatus(notification.id, true)
            notification.read = true
        }
        findNavController().navigate(NotificationHistoryNavDirections.actionOpenDetails(notification.id, notification))
    }

    private inner class Adapter : PagingDataAdapter<Notification, Row>(Diff) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            // getItem is null for a placeholder, and the holder is then left as it was last bound.
            val n = getItem(position) ?: return
            with(holder.binding) {
                title.text = n.actorName
                description.text = n.description
                timePassed.text = DateUtils.getRelativeTimeSpanString(n.timestamp.millis)
                unreadIndicator.visibility = if (n.read) View.INVISIBLE else View.VISIBLE
                root.setOnClickListener { open(n) }
                // Returning true consumes the long press so the click listener does not also open
                // the row.
                root.setOnLongClickListener {
                    Type.select(n.alertType)
                    reload()
                    true
                }
            }
        }
    }

    private class Row(val binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<Notification>() {
        override fun areItemsTheSame(a: Notification, b: Notification) = a.id == b.id
        override fun areContentsTheSame(a: Notification, b: Notification) = a == b
    }
}
