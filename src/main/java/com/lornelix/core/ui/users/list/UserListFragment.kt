/*
 * Shows a paged, searchable and sortable list of users, with pull-to-refresh and navigation to
 * user details and to user creation. Paging data from the view model is submitted to the adapter,
 * and the adapter's load states drive the loader, empty state, list and refresh spinner. The
 * toolbar listener passes search text and sort choices back to the view model, which then emits
 * new paging data. onViewCreated must create the adapter before anything that reads it runs.
 */
package com.lornelix.core.ui.users.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupResellerNavigation
import com.lornelix.core.component.progress.EenLoadStateAdapter
import app.ui.binding.UserListBinding as FragmentUserListBinding
import com.lornelix.core.model.Sort
import com.lornelix.core.model.users.User
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.bindLoadState
import decoration.SpacingItemDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import popup.SortDialog
import sorting.SortSelectionListener

class UserListFragment :
    MainBindingFragment<FragmentUserListBinding>(FragmentUserListBinding::inflate),
    SortSelectionListener {

    companion object {
        /**
         * Other screens can set a fragment result under this key to make the list reload; the
         * result's bundle is ignored.
         */
        const val REFRESH_KEY = "refresh_key"
    }

    private val viewModel: UserListViewModel by viewModels()
    /**
     * Assigned only in setupRecyclerView, so any code that reads it must run after that call.
     */
    private lateinit var usersAdapter: UserListAdapter

    /**
     * Builds the detail title from the first and last name with one space between them, so "Ada"
     * and "Lovelace" give "Ada Lovelace", and passes it along with the user's id.
     */
    private val navigateToUserDetail: (User) -> Unit = { user ->
        findNavController().navigate(
            UserListFragmentDirections.toUserDetailsFragment(
                "${user.firstName} ${user.lastName}",
                user.id,
            )
        )
    }

    private fun setupRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Reloads the paging data from the start; the spinner is then driven by the load
            // states bound in collectLoadStates.
            usersAdapter.refresh()
        }
    }

    private fun updateBottomNavigation() {
        // Master users get the reseller bottom navigation with Users selected; all other users get
        // no bottom bar and a back arrow in the toolbar instead.
        if (viewModel.isMasterUser) {
            binding.bottomNavigation.setupResellerNavigation(NavigationItem.Users::class)
        } else {
            binding.bottomNavigation.isVisible = false
            binding.toolbar.showBack = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Must come before collectState, setupRefresh and registerRefreshListener, because they
        // all use usersAdapter.
        setupRecyclerView(view.context)
        collectState()
        collectErrors()
        updateBottomNavigation()
        setupRefresh()
        registerRefreshListener()
    }

    fun onBindingCreated() {
    }

    private fun registerRefreshListener() {
        setFragmentResultListener(REFRESH_KEY) { _, _ ->
            usersAdapter.refresh()
        }
    }

    private fun setupRecyclerView(context: Context) {
        usersAdapter = UserListAdapter(
            navigateToUserDetail,
            viewModel.currentUserId,
            viewModel.isUserSortEnabled
        )
        binding.users.run {
            // The footer shows loading and error states for pages appended at the end of the list.
            adapter = usersAdapter.withLoadStateFooter(EenLoadStateAdapter())
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingItemDecoration(bottom = 1))
        }
        collectLoadStates()
    }

    override fun onSortSelected(sortOptions: List<Sort>) {
        // Only the first option is used; an empty list changes nothing.
        if (sortOptions.isEmpty()) return
        viewModel.sortBy(sortOptions.first())
    }

    private fun collectState(): Job = viewLifecycleOwner.lifecycleScope.launch {
        // collectLatest cancels a pending submitData when newer paging data arrives, for example
        // after the search text changes.
        viewModel.getUsers().collectLatest { state -> usersAdapter.submitData(state) }
    }

    private fun collectLoadStates(): Job = viewLifecycleOwner.lifecycleScope.launch {
        // Collection stops when the view drops below STARTED and restarts when it is started
        // again.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            usersAdapter.loadStateFlow.collectLatest { loadState ->
                loadState.bindLoadState(
                    binding.loader,
                    binding.emptyState,
                    binding.users,
                    binding.swipeRefreshLayout
                )
            }
        }
    }

    private fun collectErrors(): Job = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.errors.collectLatest { showError(it) }
    }

    private fun setupToolbar() {
        binding.toolbar.listener = ToolbarListener()
    }

    /**
     * Declared inner so its callbacks can reach the fragment's viewModel and navController.
     */
    inner class ToolbarListener : EenToolbar.ToolbarListener {

        override fun onSearchTextChanged(value: String) {
            viewModel.setSearchQuery(value)
        }

        override fun onBackClick() {
            findNavController().popBackStack()
        }

        override fun onCustomClick(view: View) {
            FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.USERS_CREATE_CLICK)
            findNavController().navigate(
                UserListFragmentDirections.toAddNewUserFragment()
            )
        }

        override fun onSortClick(view: View) {
            // Header resource ids matching the Sort entries' headers
            val sortOptions = listOf(
                2132083180,
                2132083181,
                2132083300,
                2132083301
            ).map {
                // Disables any header that the view model reports as already selected, so the
                // current sort cannot be picked again.
                SortDialog.Item(
                    header = it,
                    enabled = !viewModel.isHeaderSelected(it)
                )
            }

            SortDialog.createPopupForView(view, sortOptions) { item ->
                val itemId = item.header
                // first throws NoSuchElementException when no Sort entry has this header, so the
                // ids above must match the headers of the Sort entries.
                val sort = Sort.entries.first { it.header == itemId }
                onSortSelected(listOf(sort))
            }.show()
        }
    }
}
