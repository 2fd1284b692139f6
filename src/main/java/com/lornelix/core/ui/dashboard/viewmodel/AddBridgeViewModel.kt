/*
 * Runs bridge creation off the main thread in the ViewModel's scope and passes each use case
 * result to whoever collects errorEvents. Collectors must subscribe before calling create to see
 * its result.
 */
package com.lornelix.core.ui.dashboard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.use_case.device.bridge.CreateBridgeUseCase
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AddBridgeViewModel(
    private val createBridgeUseCase: CreateBridgeUseCase = CreateBridgeUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {
    /**
     * Default settings keep no replay and no buffer, so a result emitted while nothing collects is
     * dropped.
     */
    private val errorEventFlow = MutableSharedFlow<Result3<Throwable>>()
    val errorEvents: SharedFlow<Result3<Throwable>> = errorEventFlow.asSharedFlow()

    /**
     * Create a bridge with the given [name] and [connectId].
     */
    fun create(name: String, connectId: String): Job = viewModelScope.launch(dispatcher) {
        // The result is emitted unfiltered, and the emit suspends until every current collector
        // takes it.
        errorEventFlow.emit(createBridgeUseCase(name, connectId))
    }
}
