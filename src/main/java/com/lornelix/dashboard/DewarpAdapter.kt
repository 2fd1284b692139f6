/*
 * Binds each Composite to an item_dewarp row. The row shows the composite's decoded name and id.
 * The shared NEWDewarper is given the composite and then a sample fisheye bitmap to render into
 * the row's TextureView. The item list is filled only through refresh, which replaces it and
 * redraws all rows.
 */
package com.lornelix.dashboard

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.dewarper.new_dewarper.NEWDewarper
import com.lornelix.core.model.camera.dewarp.Composite

class DewarpAdapter(val context: Context, private val dewarper: NEWDewarper) : RecyclerView.Adapter<DewarpAdapter.DewarpViewHolder>() {

    private val items = mutableListOf<Composite>()

    class DewarpViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DewarpAdapter.DewarpViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dewarp, parent, false)
        return DewarpViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: DewarpAdapter.DewarpViewHolder, position: Int) {
        val composite = items[position]

        /// texture views are not recycled
        holder.setIsRecyclable(false)

        with(holder.itemView) {
            findViewById<TextView>(R.id.device_viewport_name).text = "${composite.decodedName} (demo)"

            findViewById<TextView>(R.id.device_viewport_panes).text = "${composite.id}"

            /// sample fisheye image
            val bitmap = BitmapFactory.decodeResource(this@DewarpAdapter.context.resources, R.drawable.fisheye)

            // The composite is set before its image is enqueued under composite.id, the same id
            // the dewarper was just given.
            dewarper.setComposite(composite)
            /// enqueues the image to be dewarped into the texture view
            dewarper.enqueueImage(composite.id, bitmap, findViewById<TextureView>(R.id.device_viewport_texture))
        }
    }

    fun refresh(list: List<Composite>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

}
