/*
 * Turns paged download items into list rows, laying out folders and files in different ways, with
 * callbacks and a fixed reference time taken from Args. onBindViewHolder skips null placeholders,
 * has the inner holder bind views and click listeners, then applies an index-based group
 * description to the root. bindButtons and bindProgress set visibility from the item's progress,
 * expiry and which callbacks exist. The three update methods find an item in the current snapshot,
 * set fields on it and call notifyItemChanged so that row is bound again.
 */
package com.lornelix.core.component.files

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.DownloadItemBinding
import automation.view.applyIndexedGroupDescription
import com.lornelix.core.R
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.ui.files.downloader.DownloadStatus
import com.lornelix.core.ui.files.downloads.list.use_case.Subtitle
import com.lornelix.core.util.setText
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import unnamed.PendingDownload

class EenDownloadsAdapter(
    private val args: Args
) : PagingDataAdapter<EenDownloadsRecyclerView.DownloadItem, EenDownloadsAdapter.EenDownloadsViewHolder>(
    EenDownloadsAdapter.ItemDiffCallback
) {

    /**
     * now is evaluated once, when Args is built, so expiry checks in bindButtons do not move
     * forward while the adapter lives; a null callback hides or disables its button.
     */
    data class Args(
        val now: DateTime = DateTime.now(),
        @DrawableRes val endIcon: Int? = R.drawable.chevron_right,
        val buildSubtitle: ((EenDownloadsRecyclerView.DownloadItem) -> Subtitle)? = null,
        val onClick: (EenDownloadsRecyclerView.DownloadItem) -> Unit,
        val onDownloadClick: ((EenDownloadsRecyclerView.DownloadItem) -> Unit)? = null,
        val onCancelClick: ((EenDownloadsRecyclerView.DownloadItem) -> Unit)? = null,
        val onGetInfoClick: ((EenDownloadsRecyclerView.DownloadItem) -> Unit)? = null,
    )

    object ItemDiffCallback : DiffUtil.ItemCallback<EenDownloadsRecyclerView.DownloadItem>() {
        /**
         * Both checks use full equality, so any field difference that equals detects makes
         * DiffUtil treat the row as removed and inserted rather than changed.
         */
        override fun areItemsTheSame(
            oldItem: EenDownloadsRecyclerView.DownloadItem,
            newItem: EenDownloadsRecyclerView.DownloadItem
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: EenDownloadsRecyclerView.DownloadItem,
            newItem: EenDownloadsRecyclerView.DownloadItem
        ) = oldItem == newItem
    }

    inner class EenDownloadsViewHolder(
        binding: DownloadItemBinding
    ) : BindingViewHolder<DownloadItemBinding>(binding) {

        fun bind(item: EenDownloadsRecyclerView.DownloadItem) {
            val isFolder = item.mimeType == MimeType.DIRECTORY

            binding.root.setOnClickListener { args.onClick(item) }

            bindButtons(binding, item)

            // INVISIBLE rather than GONE keeps the button's space, so folder and file rows stay
            // aligned.
            binding.getInfoButton.visibility = if (isFolder) View.INVISIBLE else View.VISIBLE
            binding.getInfoButton.setOnClickListener {
                args.onGetInfoClick?.invoke(item)
            }

            // The image is set only when an icon is given, and the icon is shown only on folder
            // rows.
            args.endIcon?.let { binding.endIcon.setImageResource(it) }
            binding.endIcon.isVisible = isFolder && args.endIcon != null

            binding.playIcon.isVisible = item.mimeType == MimeType.VIDEO
            binding.previewIcon.isVisible = isFolder
            binding.title.text = item.name

            if (!isFolder) {
                // With no buildSubtitle the subtitle view keeps whatever text it already had.
                args.buildSubtitle?.let {
                    binding.subtitle.setText(it(item))
                }
            }
            binding.subtitle.isVisible = !isFolder

            // Folders show only their progress text. Files get the progress bar and percent
            // text.
            if (isFolder) {
                // A folder row shows this text only while progress is non-null.
                binding.folderProgressText.isVisible = item.progress != null
                binding.progressBar.isVisible = false
                binding.progressText.isVisible = false
            } else {
                binding.folderProgressText.isVisible = false
                bindProgress(binding, item)
            }
        }
    }

    override fun onBindViewHolder(holder: EenDownloadsViewHolder, position: Int) {
        // Paging returns null for placeholders, and such rows are left unbound.
        val item = getItem(position) ?: return
        holder.bind(item)
        applyRootStyle(holder.binding, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EenDownloadsViewHolder(DownloadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    private fun applyRootStyle(
        binding: DownloadItemBinding,
        position: Int
    ) = binding.root.applyIndexedGroupDescription(position)

    private fun bindProgress(
        binding: DownloadItemBinding,
        item: EenDownloadsRecyclerView.DownloadItem
    ) = with(binding) {
        val progress = item.progress
        val isDownloading = progress != null
        progressBar.isVisible = isDownloading
        progressText.isVisible = isDownloading
        if (progress != null) {
            // Progress 42 puts the bar at 42 and the text at "42%".
            progressBar.progress = progress
            progressText.text = "$progress%"
        }
    }

    private fun bindButtons(
        binding: DownloadItemBinding,
        item: EenDownloadsRecyclerView.DownloadItem
    ) = with(binding) {
        val downloadInProgress = item.progress != null
        // The expiry is read in UTC and compared with args.now; expired items never show the
        // download button.
        val notExpired = DateTime(item.expireTimestamp, DateTimeZone.UTC).isAfter(args.now)
        // Shown only when a download callback exists, the item has not expired and no progress is
        // set, so starting a download swaps this button for cancel.
        downloadButton.isVisible =
            args.onDownloadClick != null && notExpired && !downloadInProgress
        downloadButton.setOnClickListener { args.onDownloadClick?.invoke(item) }
        cancelButton.isVisible = downloadInProgress && args.onCancelClick != null
        cancelButton.setOnClickListener { args.onCancelClick?.invoke(item) }
    }

    fun updateStatus(pendingDownload: PendingDownload, downloadStatus: DownloadStatus) {
        val items = this.snapshot()
        // If no URL matches, find gives null and indexOf then looks for null, so the position is
        // that of the first placeholder or -1.
        val position = items.indexOf(items.find { it?.downloadUrl == pendingDownload.downloadUrl })

        val item = items.firstOrNull { it?.downloadUrl == pendingDownload.downloadUrl }
        // Any status other than Progress clears progress, which hides the bar and can show the
        // download button again.
        item?.progress = (downloadStatus as? DownloadStatus.Progress)?.percent
        item?.onDeviceDownloadId = pendingDownload.onDeviceDownloadId

        // The Unit payload goes through the default payload bind, which calls the full bind.
        notifyItemChanged(position, Unit)
    }

    fun updateNotes(downloadId: String, notes: String) {
        val items = this.snapshot()
        val item: EenDownloadsRecyclerView.DownloadItem? =
            items.firstOrNull { i -> i?.downloadId == downloadId }
        // With no match the item is null, and position is the first placeholder's index or -1, as
        // in updateStatus.
        val position = items.indexOf(item)

        item?.notes = notes

        notifyItemChanged(position, Unit)
    }

    fun updateTags(downloadId: String, tags: List<String>) {
        val items = this.snapshot()
        val item: EenDownloadsRecyclerView.DownloadItem? =
            items.firstOrNull { i -> i?.downloadId == downloadId }
        // Matching by downloadId works as in updateNotes.
        val position = items.indexOf(item)

        item?.tags = tags

        notifyItemChanged(position, Unit)
    }
}
