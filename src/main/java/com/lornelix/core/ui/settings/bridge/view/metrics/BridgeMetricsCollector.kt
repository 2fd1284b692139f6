/*
 * Connects the view model's metrics flow to the fragment. For each emission it stores and renders
 * the chart data, shows the error, or shows loading again.
 */
package com.lornelix.core.ui.settings.bridge.view.metrics

import com.lornelix.core.util.ThrowableResult
import kotlinx.coroutines.flow.collectLatest

internal suspend fun BridgeMetricsFragment.collectMetrics() = viewModel.metrics.collectLatest {
  // The spinner is cleared first, so only the Loading branch leaves it visible.
  binding!!.progressBar.setLoading(false)

  when (it) {
    is ThrowableResult.Success -> {
      chartMetrics = it.data
      renderChart()
    }

    is ThrowableResult.Error -> showError(it.throwable)
    is ThrowableResult.Loading -> binding!!.progressBar.setLoading(true)
  }
}
