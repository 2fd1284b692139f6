/*
 * Shows a list of option entries in which each non-header row has a checkbox, and reports checkbox
 * changes to an OnSelectedOptionCallback. Callers fill items directly. Each view holder reads its
 * entry by position at bind time and writes the new selection back into that entry. The entry at
 * position 0 works as a select-all switch: checking or unchecking it sets every entry and the
 * shared isAllSelected flag. Unchecking any other row while that flag is set clears both the flag
 * and entry 0.
 */
package com.lornelix.camera_settings.view.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.camera_settings.view.settings.ICameraSettingsItemViewHolder

class CameraAlertEntryAdapter(val callback: OnSelectedOptionCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<OptionsAdapterEntry>()
    /**
     * Set only by the checkbox handlers. While it is true, checking a row other than 0 changes
     * neither that row's entry nor the callback.
     */
    var isAllSelected = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_camera_setting_alert_option, parent, false
            )
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ICameraSettingsItemViewHolder) {
            holder.bindData(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder at the same
     * position number it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class OptionViewHolder(v: View) : RecyclerView.ViewHolder(v),
        ICameraSettingsItemViewHolder {
        val ivCheck = itemView.findViewById<CheckBox>(R.id.iv_setting_option_checkbox)
        private val textOptionValue = itemView.findViewById<TextView>(R.id.text_setting_option_value)
        private val textOptionHeader =
            itemView.findViewById<TextView>(R.id.text_setting_option_header)

        override fun bindData(position: Int) {
            val optionEntry = items[position]
            if (optionEntry.isHeader) {
                textOptionHeader.text = optionEntry.value
                textOptionHeader.visibility = View.VISIBLE
                textOptionValue.visibility = View.GONE
                ivCheck.visibility = View.GONE
                // Replaces any earlier click listener on the row with one that does nothing.
                itemView.setOnClickListener { }
                itemView.setBackgroundResource(android.R.color.transparent)
            } else {
                textOptionHeader.visibility = View.GONE
                textOptionValue.text = optionEntry.value
                textOptionValue.visibility = View.VISIBLE
                itemView.setBackgroundResource(android.R.color.white)
                ivCheck.isChecked = optionEntry.selected
                // The listener captures this bind's position and optionEntry, and the next bind
                // replaces it.
                ivCheck.setOnClickListener {
                    // The entry at position 0 toggles all entries at once
                    if (ivCheck.isChecked) {
                        if (position == 0) {
                            items.forEach { it.selected = true }
                            isAllSelected = true
                            // Refreshes rows 1 to the end, because row 0 already shows its new
                            // checked state. With 5 items this is notifyItemRangeChanged(1, 4).
                            notifyItemRangeChanged(1, items.size - 1)
                            callback.onSelected(position, true)
                        } else if (!isAllSelected) {
                            optionEntry.selected = true
                            callback.onSelected(position, true)
                        }
                    } else {
                        if (position == 0) {
                            items.forEach { it.selected = false }
                            isAllSelected = false
                            notifyItemRangeChanged(1, items.size - 1)
                            callback.onSelected(position, false)
                        } else if (isAllSelected) {
                            isAllSelected = false
                            items[0].selected = false
                            items[position].selected = false
                            notifyItemChanged(0)
                            // Unlike the other calls, this one passes a third argument of true,
                            // and it is the only case in which entry 0 is also cleared.
                            callback.onSelected(position, false, true)
                        } else {
                            items[position].selected = false
                            callback.onSelected(position, false)

                        }
                    }
                }
            }
        }
    }
}
