package unnamed

/** A download handed to the system DownloadManager and not finished yet. */
data class PendingDownload(val onDeviceDownloadId: Long, val downloadUrl: String)

/** The pending downloads kept in the session between app starts. */
data class PendingDownloadsCache(val pendingDownloads: Set<PendingDownload> = emptySet())
