/*
 * Renders a flat list of option rows, where each row is either a non-clickable header or a
 * selectable value with a check mark. The owner fills the public items list and notifies the
 * adapter. Each bound row reads its entry by position and reports taps on value rows to the
 * callback with that position. Every row inflates the same layout and toggles which of its header,
 * value and check views are visible.
 */
package com.lornelix.camera_settings.view.options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lornelix.core.R
import com.lornelix.camera_settings.view.settings.ICameraSettingsItemViewHolder

/**
 * The callback receives the adapter position of the tapped row, so items must stay in the same
 * order as the caller's own list for that position to map back.
 */
internal class CameraSettingOptionsAdapter(private val callback: OnSelectedOptionCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nothing here refreshes the list on change; a caller that edits it must also call a notify
     * method.
     */
    val items = arrayListOf<OptionsAdapterEntry>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.row_camera_setting_option,
                    parent,
                    false
                )
        return OptionViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // OptionViewHolder implements this interface and is the only holder onCreateViewHolder
        // creates, so every row gets bound.
        if (holder is ICameraSettingsItemViewHolder) {
            holder.bindData(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class OptionViewHolder(v: View) : RecyclerView.ViewHolder(v),
        ICameraSettingsItemViewHolder {
        private val textOptionHeader: TextView = itemView.findViewById(R.id.text_setting_option_header)
        private val textOptionValue: TextView = itemView.findViewById(R.id.text_setting_option_value)
        private val ivCheck: ImageView = itemView.findViewById(R.id.iv_setting_option_selected)

        override fun bindData(position: Int) {
            val item = items[position]
            if (item.isHeader) {
                textOptionHeader.text = item.value
                textOptionHeader.visibility = View.VISIBLE
                textOptionValue.visibility = View.GONE
                ivCheck.visibility = View.GONE
                // Recycled rows keep their old listener, so a header reusing a former value row
                // must overwrite it to stop forwarding taps.
                itemView.setOnClickListener { /* do nothing */ }
                itemView.setBackgroundResource(android.R.color.transparent)
            } else {
                // Each branch sets all three views' visibility because a recycled row may arrive
                // in the other state.
                textOptionHeader.visibility = View.GONE
                textOptionValue.text = item.value
                textOptionValue.visibility = View.VISIBLE
                ivCheck.visibility = if (item.selected) View.VISIBLE else View.GONE
                // The position is captured at bind time, so the list must be rebound after any
                // reordering or the callback reports a stale index.
                itemView.setOnClickListener { callback.onSelected(position) }
                itemView.setBackgroundResource(android.R.color.white)
            }
        }
    }

}
