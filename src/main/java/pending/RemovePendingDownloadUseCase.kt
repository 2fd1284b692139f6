// Stands in for the absent app class RemovePendingDownloadUseCase: drops one download from the session's pending downloads.
package pending

import com.lornelix.core.data_manager.SessionManager

class RemovePendingDownloadUseCase(private val sessionManager: SessionManager = SessionManager) {
    fun remove(onDeviceDownloadId: Long) = sessionManager.pendingDownloadsCache.let { cache ->
        sessionManager.pendingDownloadsCache =
            cache.copy(pendingDownloads = cache.pendingDownloads.filterNot { it.onDeviceDownloadId == onDeviceDownloadId }.toSet())
    }

    operator fun invoke(onDeviceDownloadId: Long) = remove(onDeviceDownloadId)
}
