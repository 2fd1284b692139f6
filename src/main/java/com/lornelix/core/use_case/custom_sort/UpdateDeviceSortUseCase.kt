/*
 * Stores a new device sort in the session's saved sort configuration, doing the work on the
 * injected dispatcher, which defaults to Dispatchers.Default.
 */
package com.lornelix.core.use_case.custom_sort

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Sort
import com.lornelix.core.model.SortConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDeviceSortUseCase(
    private val sessionManager: SessionManager = com.lornelix.core.data_manager.SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    suspend operator fun invoke(deviceSort: Sort) = withContext(dispatcher) {
        // Copying keeps the other saved fields, such as the user sort, unchanged; when nothing is
        // saved yet, a new SortConfig is built from the device sort alone.
        val sortConfig = sessionManager.savedSortConfig?.copy(deviceSort = deviceSort)
            ?: SortConfig(deviceSort = deviceSort)
        sessionManager.savedSortConfig = sortConfig
    }
}
