/*
 * Debounces search text. Each search() call cancels the pending job, waits searchDelayMillis on a
 * background scope, then hands the value to the callback on the main thread. onCleared cancels the
 * whole scope, so pending deliveries are dropped.
 */
package com.lornelix.core.component_jetpack.toolbar

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class EenToolbarViewModel : ViewModel() {

    companion object {
        const val searchDelayMillis = 500L
    }

    private val scope = CoroutineScope(Dispatchers.Default)
    private var searchJob: Job? = null

    override fun onCleared() {
        scope.cancel()
    }

    // Debounces search input: only the last value within the delay is delivered.
    fun search(newValue: String, onSearchValueChange: (String) -> Unit) {
        // For example, calls at 0ms and 300ms cancel the first, and only the second value arrives,
        // at about 800ms.
        searchJob?.cancel()
        searchJob = scope.launch {
            delay(searchDelayMillis)
            // This delivery is launched directly in scope, not as a child of searchJob. Once the
            // delay has passed, a later search() call does not cancel it.
            scope.launch(Dispatchers.Main) { onSearchValueChange(newValue) }
        }
    }
}
