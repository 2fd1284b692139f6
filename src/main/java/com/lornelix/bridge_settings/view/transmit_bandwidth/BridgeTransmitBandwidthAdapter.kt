/*
 * Shows bandwidth options in a RecyclerView, where header rows give section titles and option rows
 * show a name plus a check mark when selected. Rows come from the public items list, which callers
 * fill and change. Every row uses one layout, and bindData decides per entry which views show.
 * Taps on option rows send the row position to the callback, and header rows ignore taps.
 */
package com.lornelix.bridge_settings.view.transmit_bandwidth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.bridge_settings.R
import com.lornelix.bridge_settings.view.options.OnSelectedOptionCallback
import com.lornelix.bridge_settings.view.settings.IBridgeSettingsItemViewHolder

class BridgeTransmitBandwidthAdapter(private val callback: OnSelectedOptionCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers change this list directly; nothing here calls notify, so edits appear only after the
     * caller notifies the adapter.
     */
    val items = arrayListOf<TransmitBandwidthAdapterEntry>()

    /**
     * Every view type inflates the same row layout; header versus option is decided later by
     * toggling visibility.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_bridge_setting_option, parent, false)
        return OptionViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders that implement IBridgeSettingsItemViewHolder get bound; OptionViewHolder is
        // the only kind created here.
        if (holder is IBridgeSettingsItemViewHolder) {
            holder.bindData(position)
        }
    }

    inner class OptionViewHolder(v: View) : RecyclerView.ViewHolder(v),
        IBridgeSettingsItemViewHolder {
        private val textOptionHeader: TextView =
            v.findViewById(R.id.text_setting_option_header)
        private val textOptionValue: TextView =
            v.findViewById(R.id.text_setting_option_value)
        private val ivCheck: ImageView = v.findViewById(R.id.iv_setting_option_selected)
        override fun bindData(position: Int) {
            val item = items[position]
            if (item.isHeader) {
                textOptionHeader.text = item.optionName
                textOptionHeader.isVisible = true

                textOptionValue.isVisible = false
                ivCheck.isVisible = false

                // An empty listener replaces any listener left from when this recycled view showed
                // an option, so tapping a header reports nothing.
                itemView.setOnClickListener { }
                itemView.setBackgroundResource(android.R.color.transparent)
            } else {
                textOptionHeader.isVisible = false

                textOptionValue.text = item.optionName
                textOptionValue.isVisible = true
                // Both branches set visibility explicitly, because a recycled view keeps the check
                // state of the row it last showed.
                if (item.selected) {
                    ivCheck.isVisible = true
                } else {
                    ivCheck.isVisible = false
                }

                // Reports the position captured at bind time, which is this row's index into
                // items.
                itemView.setOnClickListener {
                    callback.onSelected(position)
                }
                itemView.setBackgroundResource(android.R.color.white)
            }
        }


    }
}
