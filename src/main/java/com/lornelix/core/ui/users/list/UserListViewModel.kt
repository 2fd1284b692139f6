/*
 * Drives the paged user list. requestSettings holds the current search text and sort, and getUsers
 * restarts the paging query whenever either one changes. sortBy saves the sort through the use
 * case first and only then changes the settings, while setSearchQuery changes them directly. The
 * first sort comes from the session's saved config and falls back to first-name ascending when
 * none is saved.
 */
package com.lornelix.core.ui.users.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Sort
import com.lornelix.core.model.users.User
import com.lornelix.core.use_case.custom_sort.UpdateUserSortUseCase
import com.lornelix.core.use_case.users.UsersPagingUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserListViewModel(
    private val getUsersUseCase: UsersPagingUseCase = UsersPagingUseCase(),
    private val updateUserSortUseCase: UpdateUserSortUseCase = UpdateUserSortUseCase(),
    private val sessionManager: SessionManager = SessionManager
) : ViewModel() {

    private val errorEvents: MutableSharedFlow<Throwable> = MutableSharedFlow()
    val errors: SharedFlow<Throwable> = errorEvents.asSharedFlow()

    private val requestSettings =
        MutableStateFlow(
            RequestSettings(
                searchQuery = "",
                sortConfig =
                sessionManager.savedSortConfig?.userSort ?: Sort.FIRST_NAME_ASCENDING))

    val settings: StateFlow<RequestSettings> = requestSettings.asStateFlow()

    /**
     * The session's saved sort wins, and settings is used only when the session holds no saved
     * sort.
     */
    val currentSort: Sort
        get() =
            sessionManager.savedSortConfig?.userSort
                ?: settings.value.sortConfig

    val currentUserId: String?
        get() = sessionManager.user?.id

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getUsers(): Flow<PagingData<User>> =
        requestSettings
            .flatMapLatest {
                getUsersUseCase.getUsersPaged(search = it.searchQuery, sorts = listOf(it.sortConfig), includes = User.Include.entries)
                    .cachedIn(viewModelScope)
            }


    /**
     * A missing user or isMaster value counts as 0, so only a positive value marks a master user.
     */
    val isMasterUser: Boolean
        get() = (sessionManager.user?.isMaster ?: 0) > 0

    fun isHeaderSelected(header: Int): Boolean {
        return currentSort.header == header
    }


    val isUserSortEnabled: Boolean
        get() = isMasterUser

    fun sortBy(sortOptions: Sort): Job = viewModelScope.launch {
        // Update the user sort config.
        updateUserSortUseCase(sortOptions)

        // Let the view know about the new sort.
        requestSettings.update { it.copy(sortConfig = sortOptions) }
    }

    fun setSearchQuery(query: String) {
        requestSettings.update { it.copy(searchQuery = query) }
    }

    data class RequestSettings(
        val searchQuery: String,
        val sortConfig: Sort,
    )
}
