/*
 * Binds paged FileItem rows into MediaProgressItemBinding views, showing a type icon, a title, an
 * optional subtitle and end icon, and either a folder progress label or a percent bar with a
 * cancel button. Args holds the display options and click callbacks that every row shares. The
 * update methods search the current paging snapshot, change the matching FileItem in place, and
 * call notifyItemChanged with a Unit payload so that row binds again. ItemDiffCallback compares
 * rows by plain equality.
 */
package com.lornelix.core.component.files

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.lornelix.core.R
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.component.files.EenFilesRecyclerView.FileItem
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.ui.files.downloader.DownloadStatus
import com.lornelix.core.ui.files.downloads.list.use_case.Subtitle
import com.lornelix.core.util.setText
import com.lornelix.core.util.Tracker
import app.ui.binding.MediaProgressItemBinding
import org.joda.time.DateTime
import unnamed.PendingDownload

class EenFilesAdapter(
    private val args: Args,
) : PagingDataAdapter<FileItem, EenFilesAdapter.EenFilesViewHolder>(
    ItemDiffCallback
) {
    inner class EenFilesViewHolder(
        binding: MediaProgressItemBinding
    ) : BindingViewHolder<MediaProgressItemBinding>(binding) {

        /**
         * Directories return Unit; other items return bindProgress's result, which is null when
         * there is no progress.
         */
        fun bind(item: FileItem): Unit? {
            val isDirectory = item.mimeType == MimeType.DIRECTORY

            // Holders are reused, so the listeners are set again on every bind to point at the
            // current item.
            binding.root.setOnClickListener { args.onClick(item) }

            bindCancelButton(binding, item)

            args.endIcon?.let {
                binding.moreIcon.setImageResource(it)
            }

            binding.moreIcon.visibility =
                if (args.endIcon != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            binding.moreIcon.setOnClickListener {
                args.onMoreClick?.invoke(item, binding.moreIcon)
            }

            // An item with a null mime type falls back to the ODT icon.
            val iconRes = item.mimeType?.imageRes ?: MimeType.ODT.imageRes
            binding.previewIcon.setImageResource(iconRes)

            Tracker.apply {
            }

            binding.title.text = item.name

            args.buildSubtitle?.let { data ->
                binding.subtitle.setText(data(item))
            }

            binding.subtitle.visibility = if (args.buildSubtitle != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Directories show only folderProgressText, and only while progress is non-null; the
            // bar and percent text stay hidden.
            return if (isDirectory) {
                binding.folderProgressText.visibility =
                    if (item.progress != null) View.VISIBLE else View.GONE
                binding.progressBar.visibility = View.GONE
                binding.progressText.visibility = View.GONE
                Unit
            } else {
                binding.folderProgressText.visibility = View.GONE
                bindProgress(binding, item)
            }
        }
    }

    override fun onBindViewHolder(holder: EenFilesViewHolder, position: Int) {
        // getItem yields null for paging placeholders, and the holder is then left unbound.
        holder.bind(getItem(position) ?: return)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EenFilesViewHolder {
        val binding = MediaProgressItemBinding.inflateWithParent(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return EenFilesViewHolder(binding)
    }

    fun updateFileName(fileId: String, name: String): Boolean {
        val currentList = this.snapshot()
        val file = currentList.find { it?.fileId == fileId }
        val index = currentList.indexOf(file)

        // Returns true when the stored name differed and was replaced, false when it already
        // matched.
        if (file?.name != name) {
            file?.name = name
            notifyItemChanged(index, Unit)
            return true
        }

        return false
    }

    fun updateNotes(fileId: String, notes: String) {
        val currentList = this.snapshot()
        val file = currentList.find { it?.fileId == fileId }
        val index = currentList.indexOf(file)

        file?.notes = notes

        notifyItemChanged(index, Unit)
    }

    fun updateDownloadStatus(pendingDownload: PendingDownload, status: DownloadStatus) {
        val currentList = this.snapshot()
        // Download updates match rows by downloadUrl rather than fileId, taking the first match.
        val item = currentList.find { it?.downloadUrl == pendingDownload.downloadUrl }
        val index = currentList.indexOf(item)

        // Any status other than Progress sets progress to null, which hides the bar, percent text
        // and cancel button on the next bind.
        item?.progress = (status as? DownloadStatus.Progress)?.percent
        item?.onDeviceDownloadId = pendingDownload.onDeviceDownloadId

        notifyItemChanged(index, Unit)
    }

    fun updateTags(fileId: String, tags: List<String>) {
        val currentList = this.snapshot()
        val file = currentList.find { it?.fileId == fileId }
        val index = currentList.indexOf(file)

        file?.tags = tags

        notifyItemChanged(index, Unit)
    }

    private fun bindCancelButton(binding: MediaProgressItemBinding, item: FileItem) {
        // The cancel button shows only while a download is in progress and a cancel handler is
        // set.
        binding.cancelButton.visibility = if (item.progress != null && args.onCancelClick != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.cancelButton.setOnClickListener { notifyCancelClick(item, it) }
    }

    private fun notifyCancelClick(item: FileItem, view: View) {
        args.onCancelClick?.invoke(item)
    }

    private fun bindProgress(binding: MediaProgressItemBinding, item: FileItem): Unit? {
        val hasProgress = item.progress != null
        binding.progressBar.visibility = if (hasProgress) View.VISIBLE else View.GONE
        binding.progressText.visibility = if (hasProgress) View.VISIBLE else View.GONE

        return item.progress?.let { progress ->
            binding.progressBar.progress = progress
            // For example, progress 42 fills the bar to 42 and shows "42%".
            binding.progressText.text = "$progress%"
        }
    }

    /**
     * Passing null for endIcon hides the more icon; the default is ic_more.
     */
    data class Args(
        val now: DateTime = DateTime.now(),
        @DrawableRes val endIcon: Int? = R.drawable.ic_more,
        val buildSubtitle: ((FileItem) -> Subtitle)? = null,
        val onClick: (FileItem) -> Unit,
        val onCancelClick: ((FileItem) -> Unit)? = null,
        val onMoreClick: ((FileItem, View) -> Unit)? = null,
    )

    /**
     * Both checks use full equality, so an item whose fields changed counts as a different item
     * and is removed and inserted rather than updated in place.
     */
    object ItemDiffCallback : DiffUtil.ItemCallback<FileItem>() {

        override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem): Boolean {
            return oldItem == newItem
        }
    }
}
