/*
 * Shows download items in a RecyclerView and lets listener callbacks update single rows by key.
 * refresh replaces the whole data set, rebuilding both a list ordered by Download.orderByTimestamp
 * and a key-to-item map that hold the same objects. The update methods therefore change an item
 * through the map and redraw it at its index in the list; keys missing from the map are ignored.
 */
package com.lornelix.core.downloads

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.core.downloads.model.Download

class DownloadAdapter(
    private val itemClickListener: OnItemClickListener,
    private val context: Context
) : RecyclerView.Adapter<DownloadViewHolder>() {
    private val items = mutableListOf<Download>()
    private val map = mutableMapOf<String, Download>() // key -> download

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        return DownloadViewHolder(context, LayoutInflater.from(parent.context)
            .inflate(R.layout.item_download, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Reads the key as hexadecimal, so key 1f gives id 31; a key that is not hex or overflows
        // a Long throws NumberFormatException.
        return items[position].key.toLong(16)
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        holder.bindDevice(items[position], itemClickListener)
    }

    private fun refreshItem(download: Download) {
        if (items.contains(download)) {
            val index = items.indexOf(download)
            notifyItemChanged(index)
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(item: Download)

        fun onImageClicked(item: Download)

        fun onDownloadClicked(item: Download)

        fun onCancelClicked(item: Download)

        fun onRestartClicked(item: Download)
    }

    /**
     * If two items share a key, both are listed but the map keeps only the later one.
     */
    fun refresh(data: List<Download>) {
        items.clear()
        items.addAll(Download.orderByTimestamp(data))
        map.clear()
        map.putAll(items.map {
            it.key to it
        })
        notifyDataSetChanged()
    }

    fun updateBlueDot(key: String) {
        map[key]?.let {
            it.showBlueDot = false
            refreshItem(it)
        }
    }

    /**
     * For example, 40 sets downloadingByUser and leaves downloadedByUser as it was, while 100 sets
     * downloaded and clears downloading.
     */
    fun updateDownloadingProgress(key: String, progress: Int) {
        map[key]?.let {
            it.downloadProgress = progress
            if (progress == 100) {
                it.downloadedByUser = true
                it.downloadingByUser = false
            } else {
                it.downloadingByUser = true
            }
            refreshItem(it)
            println("Progress -> $progress% ($key)")
        }
    }

    /**
     * downloadedByUser is left unchanged.
     */
    fun updateDownloadingCancel(key: String) {
        map[key]?.let {
            it.downloadProgress = 0
            it.showBlueDot = false
            it.downloadingByUser = false
            refreshItem(it)
        }
    }

}
