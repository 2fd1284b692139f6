/*
 * Tells the paging adapter how to diff export rows. Two rows count as the same item only when
 * their equals check passes, and their contents match when the job and the exporting flag both
 * match.
 */
package com.lornelix.core.ui.files.progress

import androidx.recyclerview.widget.DiffUtil
import com.lornelix.core.model.jobs.DownloadJobExportable

object ExportDiffCallback : DiffUtil.ItemCallback<DownloadJobExportable>() {

    override fun areItemsTheSame(
        oldItem: DownloadJobExportable,
        newItem: DownloadJobExportable
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: DownloadJobExportable,
        newItem: DownloadJobExportable
    ): Boolean {
        return oldItem.job == newItem.job &&
                oldItem.isExporting == newItem.isExporting
    }
}
