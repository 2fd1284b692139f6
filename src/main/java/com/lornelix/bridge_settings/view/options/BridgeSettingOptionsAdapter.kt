/*
 * Shows a list of option rows, each either a header or a selectable value with a check mark. The
 * owner fills items from outside, and each row is bound by position. A tap on a value row reports
 * that row's position through the callback.
 */
package com.lornelix.bridge_settings.view.options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lornelix.bridge_settings.R
import com.lornelix.bridge_settings.view.settings.IBridgeSettingsItemViewHolder

import java.util.ArrayList

class BridgeSettingOptionsAdapter(
    private val callback: OnSelectedOptionCallback,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable. Callers replace its contents and must call notifyDataSetChanged
     * themselves, because the adapter never watches for changes.
     */
    val items = ArrayList<OptionsAdapterEntry>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_bridge_setting_option, parent, false)
        return OptionViewHolder(view)
    }

    /**
     * Only holders that implement IBridgeSettingsItemViewHolder are bound. Every holder created
     * here is an OptionViewHolder, so each row gets bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IBridgeSettingsItemViewHolder) {
            holder.bindData(position)
        }
    }

    override fun getItemCount(): Int = items.size

    inner class OptionViewHolder(
        v: View,
    ) :
        RecyclerView.ViewHolder(v), IBridgeSettingsItemViewHolder {
        private val textOptionHeader: TextView = itemView.findViewById(R.id.text_setting_option_header)
        private val textOptionValue: TextView = itemView.findViewById(R.id.text_setting_option_value)
        private val ivCheck: ImageView = itemView.findViewById(R.id.iv_setting_option_selected)

        override fun bindData(position: Int) {
            val optionEntry = items[position]

            // Rows are recycled, so both branches reset visibility, click listener and background.
            // Otherwise a row could keep state from an earlier entry.
            if (optionEntry.isHeader) {
                textOptionHeader.text = optionEntry.value
                textOptionHeader.isVisible = true
                textOptionValue.isVisible = false
                ivCheck.isVisible = false
                // Headers swallow clicks
                itemView.setOnClickListener { }
                itemView.setBackgroundResource(android.R.color.transparent)
            } else {
                textOptionHeader.isVisible = false
                textOptionValue.text = optionEntry.value
                textOptionValue.isVisible = true
                ivCheck.isVisible = optionEntry.selected
                itemView.setOnClickListener {
                    // The position is captured at bind time and follows the order of items. The
                    // owner uses it to look up the chosen option.
                    callback.onSelected(position)
                }
                itemView.setBackgroundResource(android.R.color.white)
            }
        }
    }
}
