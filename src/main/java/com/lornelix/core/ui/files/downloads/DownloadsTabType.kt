package com.lornelix.core.ui.files.downloads

import androidx.annotation.StringRes
import com.lornelix.core.R

/** The tabs of the downloads screen, in tab order. */
enum class DownloadsTabType(@StringRes val labelRes: Int) {
    Files(R.string.files_tab_files),
    Progress(R.string.files_tab_progress),
}
