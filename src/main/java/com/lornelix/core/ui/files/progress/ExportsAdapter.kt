/*
 * Shows paged export jobs as download progress rows and forwards each row's retry and delete taps
 * to callbacks supplied in Args. Each time a row is bound, the adapter also checks the job's state
 * and how recently it was updated, and may fire one started, partial-failure or failure callback.
 */
package com.lornelix.core.ui.files.progress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.model.jobs.DownloadJobExportable
import app.ui.binding.DownloadProgressItemBinding
import org.joda.time.DateTime
import org.joda.time.Duration

class ExportsAdapter(private val args: Args) :
    PagingDataAdapter<DownloadJobExportable, ExportsAdapter.ExportViewHolder>(
        ExportDiffCallback
    ) {

    data class Args(
        val onRetryClick: (String, Int) -> Unit,
        val onDeleteClick: (String) -> Unit,
        val onExportFailure: () -> Unit,
        val onExportPartialFailure: () -> Unit,
        val onExportStarted: () -> Unit
    )

    override fun onBindViewHolder(holder: ExportViewHolder, position: Int) {
        /**
         * A null item, such as a paging placeholder, leaves the row unbound.
         */
        val exportable = getItem(position) ?: return
        holder.bind(exportable, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportViewHolder {
        return ExportViewHolder(
            DownloadProgressItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ExportViewHolder(binding: DownloadProgressItemBinding) :
        BindingViewHolder<DownloadProgressItemBinding>(
            binding
        ) {

        fun bind(item: DownloadJobExportable, position: Int) {
            binding.downloadProgressRow.apply {
                bind(item.job, position)
                setOnActionClickListener { args.onDeleteClick(item.job.id) }
                // The retry callback gets the bind-time adapter position, which may be out of date
                // if the list changes before the tap.
                setOnStartIconClickListener { args.onRetryClick(item.job.id, position) }
            }

            when {
                // Only the first matching branch runs, so a started export wins over the failure
                // checks. The check runs on every bind, so rebinding the same recent job calls its
                // callback again.
                item.job.isStarted() && item.isExporting && item.job.updateTimestamp?.isWithinMinutes() == true -> args.onExportStarted()
                item.job.isPartiallyFailed() && item.job.updateTimestamp?.isWithinMinutes() == true -> {
                    args.onExportPartialFailure()
                }

                item.job.isFailed() && item.job.updateTimestamp?.isWithinMinutes() == true -> {
                    args.onExportFailure()
                }
            }
        }

        fun DateTime.isWithinMinutes(minutes: Long = 1): Boolean {
            val now = DateTime.now()
            val startOfResult = this
            // Example: a job updated 30 seconds ago gives 30000 <= 60000, so true. A timestamp
            // after now gives a negative difference and also counts as recent.
            return now.millis - startOfResult.millis <= Duration.standardMinutes(minutes).millis
        }
    }
}
