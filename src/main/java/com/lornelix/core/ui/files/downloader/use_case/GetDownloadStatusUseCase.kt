package com.lornelix.core.ui.files.downloader.use_case

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.ui.files.downloader.FileDownloadService
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.milliseconds

/**
 * Provides pending downloads with their statuses via a [Flow].
 *
 * Polls [FileDownloadService.getDownload] every [pollInterval] for the pending downloads
 * stored in the cache of [sessionManager].
 */
class GetDownloadStatusUseCase(
    private val sessionManager: SessionManager,
    private val downloader: FileDownloadService,
) {

    operator fun invoke() = flow {
        coroutineScope {
            // The loop ends only when the collector's scope is cancelled; an empty cache still
            // emits an empty map every interval.
            while (isActive) {
                emit(
                    sessionManager.pendingDownloadsCache.pendingDownloads.associateWith {
                        // Runs once per pending download on every poll, so each emission maps
                        // every cached download to its current status.
                        downloader.getDownload(it.onDeviceDownloadId)
                    }
                )
                // Waits after emitting, so the first snapshot arrives at once and later ones
                // follow about 500 ms apart.
                delay(pollInterval)
            }
        }
    }

    private companion object {
        val pollInterval = 500.milliseconds
    }

}
