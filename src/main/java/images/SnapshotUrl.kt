package images

/** Address of a camera's recorded image; loaded with the session's token. */
data class SnapshotUrl(val url: String)
