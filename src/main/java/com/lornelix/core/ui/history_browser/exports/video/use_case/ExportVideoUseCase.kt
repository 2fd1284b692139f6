package com.lornelix.core.ui.history_browser.exports.video.use_case

import com.lornelix.core.api.exports.ExportCopyApi
import com.lornelix.core.model.exports.ExportDetails
import com.lornelix.core.ui.history_browser.exports.playback_speed.PlaybackSpeedOption
import com.lornelix.core.util.CallState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case that passes an export request to the repository.
 *
 * It normalizes the playback multiplier based on the export type ([ExportDetails.Type.Bundle] or
 * [ExportDetails.Type.Timelapse]) and emits loading, idle, or a failure.
 *
 * @property exportsRepository The repository used to start the export.
 */
class ExportVideoUseCase(private val exportsRepository: ExportCopyApi) {

    /**
     * Starts exporting the provided [details] as a video file.
     *
     * Side effects: calls [ExportCopyApi.startExport] and emits loading, idle, or failure.
     *
     * @param details Export configuration.
     * @param keepOriginal Flag stored in the copied export details.
     * @return A [Flow] emitting:
     *  - [CallState.Loading] while working
     *  - [CallState.Idle] on success
     *  - [CallState.Failure] on exception
     */
    fun export(details: ExportDetails, keepOriginal: Boolean): Flow<CallState<Exception>> = flow {
        // Loading is emitted before any work, so collectors see it even when the export call
        // throws at once.
        emit(CallState.Loading)
        try {
            // Bundle always exports at normal speed; Timelapse keeps its own multiplier and falls
            // back to X1 when it is null; any other type sends null.
            val playbackMultiplier = when (details.type) {
                ExportDetails.Type.Bundle -> PlaybackSpeedOption.X1.multiplier
                ExportDetails.Type.Timelapse -> details.playbackMultiplier ?: PlaybackSpeedOption.X1.multiplier
                else -> null
            }

            // Idle is emitted only after this call returns; any Exception it throws skips Idle and
            // becomes a Failure.
            exportsRepository.startExport(
                details.copy(
                    keepOriginal = keepOriginal,
                    playbackMultiplier = playbackMultiplier,
                    info = details.info
                )
            )
            // Idle, not a value, signals success; the caller gets nothing back from startExport.
            emit(CallState.Idle)
        } catch (e: Exception) {
            emit(CallState.Failure(e))
        }
    }
}
