/*
 * RecyclerView row holder that shows a title on its button view and reports every tap anywhere on
 * the row to the adapter's listener, with the type string "5".
 */
package com.lornelix.dashboard.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lornelix.dashboard.R

class ActivateFirstResponderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val buttonName: TextView = itemView.findViewById(R.id.button)

    fun bind(title: String, itemClickListener: DeviceListAdapter.OnItemClickListener) {
        buttonName.text = title
        itemView.setOnClickListener {
            itemClickListener.onItemClicked(type = 5.toString())
        }
    }
}
