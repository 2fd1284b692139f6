/*
 * A vertical list of downloads is backed by a paging adapter, with a load-state footer and divider
 * decorations. The adapter exists only after setDownloadArgs. Before that, every other public
 * member forwards to nothing: it does nothing or returns null. setDownloadArgs must therefore come
 * before submitting paging data, refreshing or reading loadStateFlow. DownloadItem is the row
 * model, and its var fields hold values that can change after paging.
 */
package com.lornelix.core.component.files

import android.content.Context
import android.util.AttributeSet
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.component.progress.EenLoadStateAdapter
import com.lornelix.core.model.exports.ExportDetails
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.ui.files.downloader.DownloadStatus
import decoration.ListDividerDecoration
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import unnamed.PendingDownload

class EenDownloadsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * All fields default to null or empty, so partial rows can be built. As a data class, its
     * equals and hashCode include the mutable vars, so an item's equality changes when notes,
     * tags, progress or the on-device id are set.
     */
    data class DownloadItem(
        val downloadId: String? = null,
        val deviceId: String? = null,
        val name: String? = null,
        val directory: String? = null,
        val type: ExportDetails.Type? = null,
        val mimeType: MimeType? = null,
        val createTimestamp: DateTime? = null,
        val startTimestamp: String? = null,
        val endTimestamp: String? = null,
        val expireTimestamp: DateTime? = null,
        val size: Long? = null,
        val downloadUrl: String? = null,
        val md5: String? = null,

        // Mutables
        var notes: String? = null,
        var tags: List<String> = emptyList(),
        var progress: Int? = null,
        var onDeviceDownloadId: Long? = null,
    )

    /**
     * This field keeps the bare adapter so its update methods stay reachable. The view itself
     * holds the footer-wrapped adapter, which is set through setAdapter because this field's name
     * hides the inherited adapter property.
     */
    private var adapter: EenDownloadsAdapter? = null

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        addItemDecoration(
            ListDividerDecoration(
                context,
                VERTICAL,
            )
        )
    }

    fun setDownloadArgs(args: EenDownloadsAdapter.Args) {
        // Each call replaces the adapter. Data submitted earlier, and any collector of a
        // loadStateFlow read earlier, stay with the old adapter.
        val adapter = EenDownloadsAdapter(args = args)
        this.adapter = adapter
        this@EenDownloadsRecyclerView.setAdapter(
            adapter.withLoadStateFooter(
                EenLoadStateAdapter(),
            )
        )
    }

    fun refresh() {
        adapter?.refresh()
    }

    /**
     * This suspends while the adapter takes in pagingData. It returns null at once when no adapter
     * is set.
     */
    suspend fun submitPagingData(pagingData: PagingData<DownloadItem>): Unit? {
        return adapter?.submitData(pagingData)
    }

    fun updateNotes(downloadId: String, notes: String) {
        adapter?.updateNotes(
            downloadId = downloadId,
            notes = notes,
        )
    }

    val loadStateFlow: Flow<CombinedLoadStates>?
        get() = adapter?.loadStateFlow

    fun updateStatus(
        pendingDownload: PendingDownload,
        status: DownloadStatus,
    ): Unit? {
        return adapter?.updateStatus(
            pendingDownload = pendingDownload,
            downloadStatus = status
        )
    }

    fun updateTags(downloadId: String, tags: List<String>) {
        adapter?.updateTags(downloadId = downloadId, tags = tags)
    }
}
