/*
 * Lists the progress tab's snackbar kinds, each pairing an optional leading icon with its text.
 * Success and the two deletion messages have no icon; both failure kinds share the warning icon.
 */
package com.lornelix.core.ui.files.progress

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lornelix.core.R

/** The progress tab's snackbars: [style] is the icon shown before [messageRes]. */
enum class ExportSnackbarMessage(@DrawableRes val style: Int?, @StringRes val messageRes: Int) {
    Exporting(R.drawable.ic_simple_button_clock, R.string.downloads_progress_exporting),
    Success(null, R.string.downloads_progress_success),
    Failed(R.drawable.ic_status_warning_on_color, R.string.downloads_progress_failed),
    PartiallyFailed(R.drawable.ic_status_warning_on_color, R.string.errors_transfer_partial),
    FileDeleted(null, R.string.downloads_progress_file_deleted),
    ArchiveFileDeleted(null, R.string.downloads_progress_archive_file_deleted),
}
