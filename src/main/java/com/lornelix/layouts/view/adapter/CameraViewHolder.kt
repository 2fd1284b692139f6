/*
 * Binds one camera or viewport row: its name, preview image, click forwarding and a selected
 * marker. The click listener decides whether the row is shown. The marker is visible only when the
 * given layout already holds a matching pane.
 */
package com.lornelix.layouts.view.adapter

import android.content.Context
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lornelix.core.model.layout.FullLayout
import com.lornelix.core.util.GlideTool
import com.lornelix.layouts.R
import com.lornelix.layouts.viewmodel.CameraOrViewport

class CameraViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val name: TextView = itemView.findViewById(R.id.device_name)
    private val content: ConstraintLayout = itemView.findViewById(R.id.content)
    private val imageView: ImageView = itemView.findViewById(R.id.device_preview)
    private val selected: ImageView = itemView.findViewById(R.id.device_selected)

    fun bindDevice(
        cameraOrViewport: CameraOrViewport,
        layout: FullLayout?,
        itemClickListener: CamerasAdapter.OnItemClickListener
    ) {
        // Rows the listener hides are collapsed to a height of 1 px and set to GONE, but they
        // still take a position in the list.
        if (itemClickListener.isCameraOrViewportVisible(cameraOrViewport)) {
            itemView.layoutParams = AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT
            )
            itemView.visibility = View.VISIBLE

        } else {
            itemView.layoutParams = AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                1
            )
            itemView.visibility = View.GONE
        }
        name.text = cameraOrViewport.name
        // The click listener goes on the content layout, not on itemView. It is replaced on every
        // bind, so a recycled holder reports its current item.
        content.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                itemClickListener.onCameraOrViewportClicked(cameraOrViewport)
            }
        })
        GlideTool.loadByCameraId(context, cameraOrViewport.id, imageView)
        layout?.let {
            // Cameras match a single-camera pane, viewports match by composite id
            val selection = it.configuration!!.panes!!.any { pane ->
                if (cameraOrViewport.camera != null) {
                    // A camera matches only a pane with no composite id whose first camera is this
                    // camera. A pane holding cameras A and B marks A's row but not B's.
                    // configuration, panes and cameras are expected to be non-null here.
                    pane.composite_id == null && pane.cameras!!.firstOrNull() == cameraOrViewport.id
                } else {
                    pane.composite_id == cameraOrViewport.compositeId
                }
            }
            // INVISIBLE, unlike GONE, keeps the marker's space in the row.
            selected.visibility = if (selection) View.VISIBLE else View.INVISIBLE
        } ?: run {
            // With no layout, no row is marked as selected.
            selected.visibility = View.INVISIBLE
        }
    }

}
