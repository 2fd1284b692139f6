/*
 * Shows name and value sub-setting rows in a RecyclerView. The adapter owns a mutable items list
 * that the caller fills. Each view holder reads that list by position when it is bound, so the
 * list must be changed before the adapter is notified.
 */
package com.lornelix.bridge_settings.view.subsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.bridge_settings.view.settings.IBridgeSettingsItemViewHolder

class BridgeSubSettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

      /**
       * The hosting fragment fills and clears this list, and changing it does not notify the
       * adapter by itself.
       */
      val items = arrayListOf<BridgeSubSetting>()

      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view = inflater.inflate(R.layout.row_bridge_sub_setting, parent, false)
            return SubSettingViewHolder(view)
      }

      override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only holders that implement the bind interface get populated, and every holder
            // created above does.
            if (holder is IBridgeSettingsItemViewHolder) {
                  holder.bindData(position)
            }
      }

      override fun getItemCount(): Int {
            return items.size
      }

      /**
       * Inner so that bindData can read the outer adapter's items at bind time.
       */
      inner class SubSettingViewHolder(view: View) : RecyclerView.ViewHolder(view),
            IBridgeSettingsItemViewHolder {

            private val textName: TextView = itemView.findViewById(R.id.text_sub_setting_name)
            private val textValue: TextView = itemView.findViewById(R.id.text_sub_setting_value)

            override fun bindData(position: Int) {
                  textName.text = items[position].name
                  textValue.text = items[position].value
            }
      }
}
