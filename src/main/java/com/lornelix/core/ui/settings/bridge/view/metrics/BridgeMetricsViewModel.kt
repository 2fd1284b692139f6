/*
 * Holds the state of the bridge metrics screen. fetchMetrics runs the use case in viewModelScope
 * and publishes Loading, then Success or Error, through a read-only StateFlow. metricType and
 * chartPeriodStep are plain fields the fragment can set, and nothing in this class reads them.
 */
package com.lornelix.core.ui.settings.bridge.view.metrics

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.lornelix.core.model.metric.BridgeChartMetrics
import com.lornelix.core.ui.settings.bridge.view.metrics.BridgeMetricsFragment.ChartPeriodStep
import com.lornelix.core.ui.settings.bridge.view.metrics.BridgeMetricsFragment.MetricType
import com.lornelix.core.use_case.api.bridge_settings.GetBridgeMetricsUseCase
import com.lornelix.core.util.Result2
import com.lornelix.core.util.ThrowableResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BridgeMetricsViewModel(
  private val useCase: GetBridgeMetricsUseCase = GetBridgeMetricsUseCase(),
) : BaseViewModel() {
  var metricType: MetricType? = null
  var chartPeriodStep: ChartPeriodStep = ChartPeriodStep.OneHour

  /**
   * Starts as Loading, so a collector that subscribes before any fetch sees the spinner state.
   */
  private val mutableState = MutableStateFlow<ThrowableResult<BridgeChartMetrics>>(
      ThrowableResult.Loading,
  )

  val metrics = mutableState.asStateFlow()

  /**
   * Each call launches its own coroutine. If calls overlap, each one emits its result, and the
   * state left behind comes from whichever call finishes last.
   */
  fun fetchMetrics(bridgeId: String) = viewModelScope.launch {
    // Emitting Loading first resets the UI on a refetch. StateFlow skips the emit if the current
    // value is already equal to it.
    mutableState.emit(ThrowableResult.Loading)

    when (val result = useCase(bridgeId)) {
      is Result2.Success -> mutableState.emit(ThrowableResult.Success(result.data))
      is Result2.Error -> mutableState.emit(ThrowableResult.Error(result.error))
    }
  }
}
