package com.lornelix.core.ui.files.use_case

/** Which listing a file's download link is built for: the archive's files or the downloads. */
enum class DownloadType { FILES, DOWNLOADS }
