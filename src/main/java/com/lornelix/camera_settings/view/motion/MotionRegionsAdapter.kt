/*
 * Shows a list of motion regions in a RecyclerView: each row displays a region's name and its
 * sensitivity as a percentage on a background colour taken from a resource array. Row clicks are
 * forwarded to the caller's OnItemClickListener. The adapter keeps the parent's Context from
 * onCreateViewHolder so that bindData can read resources later.
 */
package com.lornelix.camera_settings.view.motion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.core.model.camera.motion.Region

class MotionRegionsAdapter(val items: Array<Region>, val itemClickListener: OnItemClickListener) : RecyclerView.Adapter<MotionRegionsAdapter.MotionViewHolder>() {
    /**
     * Set in onCreateViewHolder and read in bindData, so a holder must be created before any row
     * is bound.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MotionViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.row_motion_regions, parent, false)

        return MotionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MotionViewHolder, position: Int) {
        holder.bindData(position, itemClickListener)
    }

    interface OnItemClickListener {
        fun onItemClicked(regionId: Int)
    }

    inner class MotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val regionLayout = itemView.findViewById<LinearLayout>(R.id.region_row_layout)
        private val regionName = itemView.findViewById<TextView>(R.id.region_name)
        private val regionSensitivity = itemView.findViewById<TextView>(R.id.region_sensitivity)

        fun bindData(position: Int, itemClickListener: OnItemClickListener) {
            // Colours are picked by row position from the motion_region integer array, so that
            // array needs at least as many entries as items.
            regionLayout.setBackgroundColor(context.resources.getIntArray(R.array.motion_region)[position])

            regionName.text = items[position].name

            // The fraction is scaled to a whole percent and truncated, so 0.356 gives 35.
            var percentageSensistivity = (items[position].motionSensitivity * 100).toInt()
            regionSensitivity.text = context.getString(R.string.Sensitivity) + ": " + percentageSensistivity + "%"

            itemView.setOnClickListener {
                // Reports the row position captured when the row was bound, not a field of the
                // Region.
                itemClickListener.onItemClicked(position)
            }
        }
    }
}
