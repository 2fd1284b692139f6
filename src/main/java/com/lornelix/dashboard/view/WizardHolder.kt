/*
 * Binds a guided-tour row showing a text and one of two images chosen by a numeric type, and turns
 * taps into listener calls with no device and a string code.
 */
package com.lornelix.dashboard.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lornelix.dashboard.R

class WizardHolder(itemView: View) : DeviceHolder(itemView) {

    private val wizardText: TextView = itemView.findViewById(R.id.wizard_item_text)
    private val wizardImage: ImageView = itemView.findViewById(R.id.wizard_item_image)

    fun bind(info: String, type: Int, itemClickListener: DeviceListAdapter.OnItemClickListener) {
        wizardText.text = info
        // Only type 11 gets the diagram image, and every other type gets the bridge image.
        if (type != 11) {
            wizardImage.setImageResource(R.drawable.guidedtour_bridge)
        } else {
            wizardImage.setImageResource(R.drawable.guidedtour_diagram)
        }
        itemView.setOnClickListener {
            // Type 10 sends 6 and type 11 sends 7 as strings, while any other type ignores the
            // tap.
            when (type) {
                10 -> itemClickListener.onItemClicked(null, 6.toString())
                11 -> itemClickListener.onItemClicked(null, 7.toString())
            }
        }
    }

}
