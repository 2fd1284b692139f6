package com.lornelix.core.ui.files.archive

import androidx.annotation.StringRes
import com.lornelix.core.R

/** The tabs of the archive screen, in tab order. */
enum class FilesTabType(@StringRes val textRes: Int) {
    Files(R.string.files_tab_files),
    Progress(R.string.files_tab_progress),
}
