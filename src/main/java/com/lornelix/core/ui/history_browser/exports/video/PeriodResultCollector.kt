/*
 * Applies each period lookup result to the view model's UI state: loading sets isLoading, success
 * clears it and stores the period inside exportDetails, and an error clears it and sends a fixed
 * message resource on errorMessages.
 */
package com.lornelix.core.ui.history_browser.exports.video

import com.lornelix.core.R
import com.lornelix.core.model.exports.ExportDetails
import com.lornelix.core.util.ThrowableResult
import kotlinx.coroutines.flow.FlowCollector

class PeriodResultCollector(private val viewModel: ExportVideoViewModel) :
    FlowCollector<ThrowableResult<ExportDetails.Period>> {
    override suspend fun emit(value: ThrowableResult<ExportDetails.Period>) {
        handlePeriodResult(value)
    }

    private suspend fun handlePeriodResult(result: ThrowableResult<ExportDetails.Period>) {
        when (result) {
            is ThrowableResult.Loading -> {
                viewModel.setUiState {
                    copy(isLoading = true)
                }
            }

            is ThrowableResult.Success -> {
                viewModel.setUiState {
                    // The nested copy replaces only period and keeps every other exportDetails
                    // field from the current state.
                    copy(
                        isLoading = false,
                        exportDetails = exportDetails.copy(
                            period = result.data
                        )
                    )
                }
            }

            is ThrowableResult.Error -> {
                viewModel.setUiState {
                    copy(isLoading = false)
                }
                // The stored period is left as it was, so after a failed lookup the state still
                // holds whatever period it had before.
                viewModel.errorMessages.emit(R.string.failed_to_generate_export_link_empty_period)
            }
        }
    }

}
