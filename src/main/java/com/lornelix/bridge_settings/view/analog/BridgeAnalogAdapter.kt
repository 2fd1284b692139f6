/*
 * Shows a list of analog options, where some entries are section headers and the rest are rows
 * that can be toggled and show a check mark when selected. The caller fills the public items list
 * and sends the notify calls. Each bind resets visibility, click listener and background, because
 * a recycled holder may switch between a header and an option. Taps on option rows go to the
 * callback by position.
 */
package com.lornelix.bridge_settings.view.analog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lornelix.core.R
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import com.lornelix.bridge_settings.view.options.OnSelectedOptionCallback
import com.lornelix.bridge_settings.view.settings.IBridgeSettingsItemViewHolder

class BridgeAnalogAdapter(
    private val callback: OnSelectedOptionCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter never changes this list itself, so whoever edits it must call a notify method
     * afterwards.
     */
    val items: ArrayList<BridgeSettingsItem.AnalogOption> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_bridge_setting_option, parent, false)

        return OptionViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders that implement the bind interface are filled, and every holder created here
        // does.
        if(holder is IBridgeSettingsItemViewHolder) holder.bindData(position)
    }

    inner class OptionViewHolder(v: View) : RecyclerView.ViewHolder(v), IBridgeSettingsItemViewHolder {
        private val textOptionHeader =
            itemView.findViewById<TextView>(R.id.text_setting_option_header)
        private val textOptionValue =
            itemView.findViewById<TextView>(R.id.text_setting_option_value)
        private val ivCheck = itemView.findViewById<ImageView>(R.id.iv_setting_option_selected)

        override fun bindData(position: Int) {
            val settingOption = items[position]

            if(settingOption.isHeader) {
                textOptionHeader.text = settingOption.displayName
                textOptionHeader.visibility = View.VISIBLE
                textOptionValue.visibility = View.GONE

                // Header rows get an empty click listener below, so a recycled holder that last
                // showed an option can no longer report taps.
                ivCheck.visibility = View.GONE

                //disable click listener on item
                itemView.setOnClickListener {}

                itemView.setBackgroundResource(android.R.color.transparent)
            } else {
                textOptionHeader.visibility = View.GONE

                textOptionValue.text = settingOption.displayName
                textOptionValue.visibility = View.VISIBLE

                if(settingOption.isSelected) ivCheck.visibility = View.VISIBLE else ivCheck.visibility = View.GONE

                // The position is captured when the row is bound, so it stays correct only if the
                // rows are bound again after every list change.
                itemView.setOnClickListener { callback.onSelected(position) }

                itemView.setBackgroundResource(android.R.color.white)
            }

        }
    }

}
