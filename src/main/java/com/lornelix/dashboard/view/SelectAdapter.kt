/*
 * Shows a list of string options from an ordered key to label map, with a check mark on the one
 * row whose position equals selectedIndex, and reports taps to the listener. refresh replaces the
 * whole map and rebinds every row, and onBindViewHolder then finds each row's entry by its
 * position in the map's key order.
 */
package com.lornelix.dashboard.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lornelix.dashboard.R

class SelectAdapter(private val itemClickListener: OnItemClickListener, val context: Context, private val selectedIndex: Int) :
    RecyclerView.Adapter<SelectAdapter.SelectViewHolder>() {
    /**
     * Insertion order is kept, so the order of the map given to refresh is the on-screen row
     * order.
     */
    private val items = LinkedHashMap<String, String>()

    interface OnItemClickListener {
        fun onItemClicked(key: String, value: String, index: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_select, parent, false)
        return SelectViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
        // Position n binds the nth inserted key, for example refresh of a to A and b to B with
        // selectedIndex 1 shows B checked in row 1, and tapping row 0 sends a, A, 0.
        val key = items.keys.toTypedArray()[position]
        val value = items[key]!!
        holder.itemView.findViewById<TextView>(R.id.text_setting_option_value).text = value
        val selectedImageView = holder.itemView.findViewById<ImageView>(R.id.iv_setting_option_selected)
        // selectedIndex is fixed at construction, so refresh never moves the check mark.
        selectedImageView.visibility = if (selectedIndex == position) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            itemClickListener.onItemClicked(key, value, position)
        }
    }

    /**
     * Copies the entries rather than keeping the caller's map, and an empty map clears the list.
     */
    fun refresh(map: LinkedHashMap<String, String>) {
        items.clear()
        items.putAll(map)
        notifyDataSetChanged()
    }

    class SelectViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
