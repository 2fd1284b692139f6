/*
 * Stores the event filter, motion-box choice and analytics-box choice for one key, then writes the
 * updated history browser config back to the session manager.
 */
package com.lornelix.core.use_case.history_browser

import com.lornelix.core.data_manager.SessionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateHistoryBrowserSessionConfigUseCase(
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend operator fun invoke(
        data: Pair<String, List<String>>,
        includeMotionBoxes: Boolean,
        includeAnalyticsBoxes: Boolean
    ) {
        withContext(dispatcher) {
            val config = sessionManager.historyBrowserConfig
            config.eventFilters[data.first] = data.second
            config.eventMotionsBoxes[data.first] = includeMotionBoxes
            config.eventAnalyticsBoxes[data.first] = includeAnalyticsBoxes
            // The three maps were changed in place on the config read above. Assigning a copy back
            // goes through the historyBrowserConfig setter, and the copy shares those same map
            // instances.
            sessionManager.historyBrowserConfig = config.copy(eventFilters = config.eventFilters)
        }
    }
}
