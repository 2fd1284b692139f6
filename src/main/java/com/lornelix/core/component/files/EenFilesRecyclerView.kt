package com.lornelix.core.component.files

import android.content.Context
import android.util.AttributeSet
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.component.progress.EenLoadStateAdapter
import com.lornelix.core.model.exports.ExportDetails
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.ui.files.downloader.DownloadStatus
import com.lornelix.core.util.ViewUtil
import decoration.ListDividerDecoration
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import unnamed.PendingDownload

class EenFilesRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {
    /**
     * Null until setArgs runs; every update below is a no-op while it is null.
     */
    private var filesAdapter: EenFilesAdapter? = null

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val decorator = ListDividerDecoration(
            context,
            DividerItemDecoration.VERTICAL,
        )
        // Index -1 appends the divider after any decorations already added.
        addItemDecoration(decorator, -1)
        ViewUtil.applyWindowInsets(this, 647)
    }

    /**
     * Creates a new adapter for the given item args and attaches it,
     * together with a load state adapter, to this list.
     *
     * @param args
     */
    fun setArgs(args: EenFilesAdapter.Args) {
        val newAdapter = EenFilesAdapter(args)
        // Kept so later updates reach the same adapter that was attached; a second setArgs
        // replaces it and drops the old data.
        filesAdapter = newAdapter
        // The list's adapter is the wrapped result, not filesAdapter itself; calls that change
        // items go through filesAdapter.
        this.adapter = newAdapter.withLoadStateFooter(EenLoadStateAdapter())
    }

    /**
     * Refresh items in the list
     *
     */
    fun refresh() {
        filesAdapter?.refresh()
    }

    /**
     * Returns null without submitting when setArgs has not been called, since there is no adapter
     * to take the data.
     */
    suspend fun submitData(data: PagingData<FileItem>): Unit? = filesAdapter?.submitData(data)

    /**
     * Passes the new name of a listed file to the adapter.
     *
     * @param fileId
     * @return the adapter's result, false when no adapter is set
     */
    fun containsFile(fileId: String, name: String): Boolean {
        // The adapter's updateFileName result is passed through unchanged, so true or false comes
        // from it; with no adapter set this returns false.
        return filesAdapter?.updateFileName(fileId, name) ?: false
    }

    /**
     * Null until setArgs sets an adapter, so collectors started earlier see no load states.
     */
    val loadStateFlow: Flow<CombinedLoadStates>?
        get() = filesAdapter?.loadStateFlow

    fun setNotes(fileId: String, notes: String) {
        filesAdapter?.updateNotes(fileId, notes)
    }

    fun updateDownloadStatus(pendingDownload: PendingDownload, status: DownloadStatus): Unit? =
        filesAdapter?.updateDownloadStatus(pendingDownload, status)

    fun setTags(fileId: String, tags: List<String>) {
        filesAdapter?.updateTags(fileId, tags)
    }

    data class FileItem(
        val fileId: String? = null,
        val deviceId: String? = null,
        var name: String? = null,
        val directory: String? = null,
        val type: ExportDetails.Type? = null,

        /**
         * MIME type of the export
         */
        val mimeType: MimeType? = null,

        /**
         * Date and time at which the export instance was created
         */
        val createTimestamp: DateTime? = null,
        val startTimestamp: String? = null,
        val endTimestamp: String? = null,
        val expireTimestamp: DateTime? = null,

        /**
         * Size of the export
         */
        val size: Long? = null,
        val downloadUrl: String? = null,

        /**
         * MD5 hash of the export
         */
        val md5: String? = null,
        var notes: String? = null,
        var tags: List<String> = emptyList(),
        var progress: Int? = null,
        var onDeviceDownloadId: Long? = null,
    )
}
