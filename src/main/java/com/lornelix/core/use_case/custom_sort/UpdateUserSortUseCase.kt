/*
 * Replaces the user sort in the session's saved sort configuration, doing the work on the injected
 * dispatcher, which defaults to Dispatchers.Default.
 */
package com.lornelix.core.use_case.custom_sort

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Sort
import com.lornelix.core.model.SortConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateUserSortUseCase(
    private val sessionManager: SessionManager = com.lornelix.core.data_manager.SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    suspend operator fun invoke(userSort: Sort) = withContext(dispatcher) {
        // The copy leaves the other saved fields, such as the device sort, in place; with no saved
        // config, a fresh SortConfig holds only the user sort.
        val sortConfig =
            sessionManager.savedSortConfig?.copy(userSort = userSort) ?: SortConfig(userSort = userSort)
        sessionManager.savedSortConfig = sortConfig
    }
}
