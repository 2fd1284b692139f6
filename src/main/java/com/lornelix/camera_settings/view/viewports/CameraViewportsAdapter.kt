/*
 * Shows viewports in a RecyclerView, where each entry is either a named viewport row or a footer
 * row. The adapter binds rows by position against the items list, which callers fill directly.
 * Tapping any row passes that entry's composite, which may be null, to the callback. The footer
 * and the regular layouts share one inflated row, and bindData switches between them by setting
 * visibility.
 */
package com.lornelix.camera_settings.view.viewports

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.camera_settings.view.settings.ICameraSettingsItemViewHolder
import com.lornelix.core.model.camera.dewarp.Composite

internal class CameraViewportsAdapter(private val callback: OnSelectedOptionCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * All items currently available
     */
    val items = ArrayList<ItemAdapterEntry>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row inflates the same layout no matter what viewType is; bindData decides whether
        // a row appears as a footer or an item.
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_camera_viewport, parent, false)
        return ViewportViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // ViewportViewHolder implements this interface, so every holder this adapter creates
        // passes the check and is bound.
        if (holder is ICameraSettingsItemViewHolder) {
            holder.bindData(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    internal inner class ViewportViewHolder(v: View) :
        RecyclerView.ViewHolder(v), ICameraSettingsItemViewHolder {
        private val nameTextView: TextView
        private val itemRelativeLayout: RelativeLayout
        private val newTextView: TextView

        override fun bindData(position: Int) {
            val item = items[position]
            // Both branches set both visibilities because a recycled holder keeps whatever
            // visibility its previous item left behind.
            if (item.isFooter) {
                itemRelativeLayout.visibility = View.GONE
                newTextView.visibility = View.VISIBLE
            } else {
                itemRelativeLayout.visibility = View.VISIBLE
                newTextView.visibility = View.GONE
                // The name is set from decodedName only when the entry has a composite.
                item.composite?.run {
                    nameTextView.text = decodedName
                }
            }
            // The listener is replaced on every bind, so a click reports the entry that was bound
            // most recently, not the one the holder was created for.
            itemView.setOnClickListener {
                callback.onSelected(item.composite)
            }
        }

        /**
         * The three views are looked up once per holder and then reused on every bind.
         */
        init {
            nameTextView = itemView.findViewById(R.id.text_item_viewport_name)
            itemRelativeLayout = itemView.findViewById(R.id.row_camera_viewport_item)
            newTextView = itemView.findViewById(R.id.row_camera_viewport_new)
        }
    }
}
