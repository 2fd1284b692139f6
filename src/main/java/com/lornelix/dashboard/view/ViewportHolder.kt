/*
 * Binds a viewport row: its name, a pane layout label, a settings arrow gated by permissions and a
 * click that passes on the wrapped viewport. Each bind also logs and counts how often this holder
 * has been bound.
 */
package com.lornelix.dashboard.view

import android.content.Context
import android.util.Log
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lornelix.core.model.device.Viewport
import com.lornelix.core.util.Permissions
import com.lornelix.dashboard.R

class ViewportHolder(val context: Context, itemView: View) : DeviceHolder(itemView) {

    private val viewportName: TextView = itemView.findViewById(R.id.device_viewport_name)
    private val viewportPanes: TextView = itemView.findViewById(R.id.device_viewport_panes)
    private val viewportTexture: TextureView = itemView.findViewById(R.id.device_viewport_texture)
    private val viewportImage: ImageView = itemView.findViewById(R.id.device_viewport_image_view)
    private val arrow: ImageView = itemView.findViewById(R.id.device_arrow)

    /**
     * Number of bindDevice calls on this holder instance, used only in the log line.
     */
    private var counter = 0

    fun bindDevice(
        viewport: ViewportItem,
        itemClickListener: DeviceListAdapter.OnItemClickListener,
        accountPermissions: String,
        userPermissions: String
    ) {
        viewportName.text = viewport.title
        // Pane counts 1, 2 and 4 get labels; a null viewport, null panes or any other count, such
        // as 3, leave the text empty.
        viewportPanes.text = when (viewport.viewport?.panes?.size) {
            1 -> context.getString(R.string.Single)
            2 -> context.getString(R.string.DoublePanorama)
            4 -> context.getString(R.string.Quad)
            else -> ""

        }
        // Both permission strings go into one Permissions check that decides whether the arrow
        // shows.
        val permissions = Permissions(accountPermissions, userPermissions)
        updateArrow(permissions.isUserAllowedToOpenViewportSettings(), arrow)
        itemView.setOnClickListener {
            itemClickListener.onItemClicked(viewport.viewport)
        }
        Log.wtf("ViewportItem", "bind viewport: ${viewport.title} $counter")
        // Requires viewport.viewport to be a Viewport; a null or other type makes the cast throw.
        if ((viewport.viewport as Viewport).cameraId != null) {
            viewportImage.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        counter++
    }

}
