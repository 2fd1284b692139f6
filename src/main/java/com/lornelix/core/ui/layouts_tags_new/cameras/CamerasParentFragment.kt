package com.lornelix.core.ui.layouts_tags_new.cameras

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lornelix.core.model.device.Camera
import com.lornelix.core.network.WebSocketManager
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.websocket.WebSocketDeviceResponse
import java.lang.ref.WeakReference

/**
 * Base parent class for fragments that host camera pages.
 *
 * Centralized logic for managing the lifecycle of [WebSocketManager] and handling
 * real-time device updates. It routes incoming device updates to
 * registered child fragments.
 */
abstract class CamerasParentFragment<BINDING : ViewBinding>(inflater: (LayoutInflater, ViewGroup?, Boolean) -> BINDING) :
    MainBindingFragment<BINDING>(inflater), WebSocketManager.WebSocketListener {

    protected var webSocketManager: WebSocketManager? = null
    /**
     * Weak references let pager fragments be collected without unregistering; a reused position
     * overwrites the older entry.
     */
    private val fragmentsByPosition = HashMap<Int, WeakReference<CamerasFragment>>()

    /**
     * Registers a child fragment to receive updates for a specific position.
     * This allows us to call specific methods on the correct fragment (e.g., refreshing previews).
     *
     * @param position The position of the fragment in the pager.
     * @param fragment The [CamerasFragment] instance.
     */
    fun registerFragment(position:Int, fragment: CamerasFragment) {
        // Registering again at the same position replaces the earlier fragment.
        fragmentsByPosition[position] = WeakReference(fragment)
    }

    /**
     * Creates the [WebSocketManager] instance specific to the subclass implementation.
     * @return The WebSocketManager, or null if real-time updates are not supported.
     */
    protected abstract fun createWebSocketManager(): WebSocketManager?

    /**
     * Initializes the WebSocketManager by calling [createWebSocketManager].
     */
    protected fun initWebSocketManager() {
        webSocketManager = createWebSocketManager()
    }

    override fun onDevicesUpdated(devices:List<WebSocketDeviceResponse>) {
        onDeviceMessages(devices)
    }

    open fun onCamerasReset() {
    }

    /**
     * Helper to trigger a refresh for a specific visible camera fragment.
     */
    fun refreshFragment(position: Int) {
        // Does nothing if no fragment is registered at this position or it has been collected.
        fragmentsByPosition[position]?.get()?.refreshVisiblePreviews()
    }

    // =============   Lifecycle   =============

    override fun onAttach(context: Context){
        super.onAttach(context)
        // The manager is created on attach, before onResume, so reconnect has an instance to act
        // on.
        initWebSocketManager()
    }

    override fun onPause() {
        super.onPause()
        // The socket is disposed while paused and reconnected in onResume; the motion box cache is
        // cleared with it.
        webSocketManager?.dispose()
        MotionBoxCache.clear()
    }

    override fun onResume() {
        super.onResume()
        webSocketManager?.reconnect()
    }

    // =============   Settings Management   =============

    /**
     * Updates the settings for a child fragment.
     * This propagates [CamerasPageSettings] changes
     * down to the individual camera grid/list.
     *
     * @param position The position of the fragment to update.
     * @param settings The new settings to apply.
     */
    fun applySettings(position: Int, settings: CamerasPageSettings) {
        // Settings go only to the fragment currently registered at this position.
        fragmentsByPosition[position]?.get()?.updateSettings(settings)
    }

    // =============   WebSocket Management   =============

    /**
     * Updates the WebSocket subscriptions to listen for events from the provided cameras.
     *
     * @param cameras The list of cameras to subscribe to.
     * @param force Forwarded to the subscription request.
     */
    fun updateWebSocketSubscribers(cameras: List<Camera>, force: Boolean=false) {
        Log.d("CamerasParentFragment", "updateWebSocketSubscribers "+cameras.size)
        // Subscribes by camera id to both the device and layout message types; a null manager
        // drops the request.
        webSocketManager?.subscribe(cameras.map{ it.id}, deviceMessageTypes, layoutMessageTypes, force)
    }

    open fun onWebSocketEvent() {
    }

    open fun onDeviceMessages(devices: List<WebSocketDeviceResponse>) {
        // Every live child gets all device updates; each fragment picks out its own cameras.
        for ((_, weakFragment) in fragmentsByPosition) {
            val fragment = weakFragment.get()
            fragment?.applyDeviceUpdates(devices)
        }
    }

    companion object {
        const val TAG = "CamerasParentFragment"

        /** Device message types to subscribe to for real-time updates. */
        @JvmField
        val deviceMessageTypes = listOf("status", "event")

        /** Layout message types to subscribe to for real-time updates. */
        @JvmField
        val layoutMessageTypes = listOf("CZTS", "ANNT")
    }
}
