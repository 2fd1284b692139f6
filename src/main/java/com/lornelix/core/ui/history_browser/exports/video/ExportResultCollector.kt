/*
 * Turns each export status from a Resource flow into view model updates: loading sets isLoading,
 * and the two finished outcomes clear it before publishing either the selected export details or
 * an error message resource.
 */
package com.lornelix.core.ui.history_browser.exports.video

import com.lornelix.core.R
import com.lornelix.core.util.Resource
import kotlinx.coroutines.flow.FlowCollector

class ExportResultCollector(private val viewModel: ExportVideoViewModel) : FlowCollector<Resource<Exception>> {
    override suspend fun emit(value: Resource<Exception>) {
        handleExportResult(value)
    }

    private suspend fun handleExportResult(value: Resource<Exception>) {
        when (value) {
            is Resource.Loading -> {
                viewModel.setUiState {
                    copy(isLoading = true)
                }
            }

            is Resource.Idle -> {
                viewModel.setUiState {
                    copy(isLoading = false)
                }
                // The published details come from the view model's current export selection, not
                // from the emitted value.
                viewModel.exportResults.emit(viewModel.exportSelection.value.exportDetails)
            }

            is Resource.Failure -> {
                viewModel.setUiState {
                    copy(isLoading = false)
                }
                viewModel.errorMessages.emit(R.string.failed_to_generate_export_link)
            }
        }
    }
}
