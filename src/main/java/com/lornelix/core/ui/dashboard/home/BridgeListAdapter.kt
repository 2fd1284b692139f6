/*
 * Binds paged Bridge items into device rows by setting the header, status line, status dot, icon
 * and click handlers, and diffs updates by id and by equality. Bridges marked direct-to-cloud show
 * a not-connected title, a camera count and no long-click. Other bridges show the bridge icon and
 * send long clicks to the supplied callback through a listener object.
 */
package com.lornelix.core.ui.dashboard.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.DeviceRowBinding
import com.lornelix.core.R
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.model.device.bridge.Bridge

/**
 * PagingDataAdapter that shows Bridges as device rows.
 */
class BridgeListAdapter(
    private val onBridgeClick: (Bridge) -> Unit,
    private val onBridgeLongClick: (Bridge) -> Unit
) : PagingDataAdapter<Bridge, BridgeListAdapter.BridgeViewHolder>(BridgeDiffCallback) {

    companion object {
        const val ENABLED = false
    }

    override fun onBindViewHolder(holder: BridgeViewHolder, position: Int) {
        val binding = holder.binding
        // getItem can return null for a placeholder while paging is still loading, and such rows
        // are left unchanged here.
        getItem(position)?.let { bridge ->
            with(binding.root) {
                applyContentDescription(position, "bridges_dashboard")
                header = bridge.name
                // The raw connection status value is only a first guess for the subtitle; whenever
                // a status exists, the block below replaces it with the localized name and shows a
                // tinted dot.
                subHeader = (bridge.status?.connectionStatus?.value.toString())

                bridge.status?.connectionStatus?.let {
                    setStatusDotVisible(true)
                    setStatusDotTint(it.colorRes)
                    subHeader = (context.getString(it.nameRes))
                }

                setOnContentClickListener { onBridgeClick(bridge) }

                // Direct-to-cloud rows override the header, and when resource counts exist they
                // hide the dot and replace the subtitle set above. Both branches set the icon and
                // long-click listener explicitly because row views are recycled, so a previous
                // row's listener must be cleared.
                if (bridge.isDirectToCloud) {
                    header = context.getString(R.string.message_not_connected_to_bridge)
                    bridge.resourceCounts?.let {
                        val cameras = it.cameras
                        setStatusDotVisible(false)
                        subHeader = ("$cameras ${context.getString(R.string.cameras)}")
                    }
                    setDeviceIconResource(R.drawable.thumbnail_camera)
                    setOnContentLongClickListener(null)
                } else {
                    setDeviceIconResource(R.drawable.ic_bridge)
                    setOnContentLongClickListener(BridgeLongClickListener(bridge))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BridgeViewHolder {
        val binding = DeviceRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BridgeViewHolder(binding)
    }

    inner class BridgeViewHolder(binding: DeviceRowBinding) : BindingViewHolder<DeviceRowBinding>(binding)

    inner class BridgeLongClickListener(private val bridge: Bridge) : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            return dispatchBridgeLongClick(bridge, v)
        }
    }

    /**
     * Always consumes the long click by returning true after invoking the callback.
     */
    fun dispatchBridgeLongClick(bridge: Bridge, v: View): Boolean {
        onBridgeLongClick(bridge)
        return true
    }

    object BridgeDiffCallback : DiffUtil.ItemCallback<Bridge>() {
        /**
         * Rows count as the same item when their ids match, and they are rebound when Bridge
         * equality reports a difference.
         */
        override fun areItemsTheSame(oldItem: Bridge, newItem: Bridge): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Bridge, newItem: Bridge): Boolean = oldItem == newItem
    }
}
