/*
 * Turns the socket events of the WebSocketManager it is given into OnWebSocketUpdate callbacks,
 * reading and writing that manager's gson, activity, outputCount and currentRequest. On open it
 * resends the pending request. Each text message is parsed once into WebSocketResponse and then
 * split into IO, viewport, device, layout and motion lists. Each list is posted to the activity's
 * UI thread, the motion list even when empty and the others only when non-empty. A failure clears
 * currentRequest so the next send is not skipped as unchanged.
 */
package com.lornelix.core.websocket

import com.rabtman.wsmanager.listener.WsStatusListener
import okhttp3.Response

class WebSocketStatusListener(private val manager: WebSocketManager) : WsStatusListener() {

    override fun onOpen(response: Response) {
        // outputCount stays -1 until setDeviceForIO is called, so after a reconnect an IO request
        // is resent in place of the device list.
        manager.send(manager.outputCount != -1)
    }

    override fun onMessage(text: String) {
        val resp = try {
            manager.gson.fromJson(text, WebSocketResponse::class.java)
        } catch (e: Exception) {
            // Text that does not parse as WebSocketResponse is dropped, and no callback fires for
            // it.
            return
        }

        // Matches a quoted key such as "IOA1"; the first match, with its quotes stripped (IOA1),
        // names the IO device passed to the callback.
        val ioPattern = Regex("\"IO[IAH][0-3]\"")
        if (ioPattern.containsMatchIn(text)) {
            ioPattern.find(text)!!.value.replace("\"", "").let { ioDevice ->
                val ioResp = try {
                    manager.gson.fromJson(text, WebSocketIOResponse::class.java)
                } catch (e: Exception) {
                    // Because let is inline, this return leaves onMessage, so a failed IO parse
                    // also drops every later callback for this message.
                    return
                }
                manager.activity.runOnUiThread {
                    // The timestamp comes from the first event of the first data entry, so both
                    // maps must be non-empty.
                    manager.onWebSocketUpdate.onWebSocketIOResponse(
                        ioDevice,
                        ioResp.data.values.first().event.values.first().timestamp
                    )
                }
            }
        }

        //dewarp viewports of each camera
        val webSocketViewportsData = resp.data
            .filter { it.value.event?.czts != null }
            .flatMap { device ->
                val id = device.value.event?.czts?.settings?.active_settings?.dewarpComposites?.v?.map { entry ->
                    val mount = device.value.event?.czts?.settings?.active_settings?.dewarpConfig?.v?.get("mount")
                    // One viewport per dewarp composite; all of a device's viewports share its
                    // czts id and its dewarpConfig mount value.
                    WebSocketViewportResponse(
                        entry.value.id,
                        entry.value.name,
                        device.value.event?.czts!!.id,
                        panes = entry.value.panes,
                        statedparms = entry.value,
                        mount_position = mount
                    )
                }
                // Devices with no composites add nothing to the list.
                id.orEmpty()
            }

        // A device is reported if it has any one of event, status or pre.
        val webSocketDeviceData = resp.data.filter { device ->
            device.value.event != null || device.value.status != null || device.value.pre != null
        }.map { entry ->
            WebSocketDeviceResponse(
                entry.key,
                entry.value.status,
                entry.value.pre,
                entry.value.event?.czts?.settings?.user_settings?.settings?.activeApplication?.eenIvi?.features,
                entry.value.event?.annt,
                entry.value.event?.czts?.settings
            )
        }

        //poly layout data
        val webSocketPolyLayoutData = resp.data
            .filter { it.value.event?.aeel != null }
            .map { device ->
                device.value.event?.aeel!!.initValues(manager.gson)
            }.filter { response ->
                !response.id.isNullOrBlank() &&
                    """[A-z0-9]+-[A-z0-9]+-[A-z0-9]+-[A-z0-9]+-[A-z0-9]+""".toRegex().matches(response.id)
            }
        val deletedLayouts = resp.data
            .filter { it.value.event?.aeed != null }
            .map { device ->
                device.value.event?.aeed!!
            }.filter { response ->
                !response.id.isNullOrBlank()
            }
        val createdLayouts = resp.data
            .filter { it.value.event?.aeec != null }
            .map { device ->
                device.value.event?.aeec!!
            }.filter { response ->
                !response.id.isNullOrBlank()
            }

        //motion events
        val motions = resp.data
            .filter {
                it.value.event?.annt != null
            }.map { device ->
                device.value.event?.annt
            } as List<Annotation>

        // Posted for every parsed message, even when motions is empty.
        manager.activity.runOnUiThread {
            manager.onWebSocketUpdate.onWebSocketMotionUpdated(motions)
        }

        // Each later callback is a separate UI-thread post, queued in the order written here.
        if (webSocketDeviceData.isNotEmpty()) {
            manager.activity.runOnUiThread { manager.onWebSocketUpdate.onWebSocketUpdated(webSocketDeviceData) }
        }

        if (webSocketPolyLayoutData.isNotEmpty()) {
            manager.activity.runOnUiThread { manager.onWebSocketUpdate.onWebSocketLayoutsUpdated(webSocketPolyLayoutData) }
        }

        if (deletedLayouts.isNotEmpty()) {
            manager.activity.runOnUiThread { manager.onWebSocketUpdate.onWebSocketLayoutsDeleted(deletedLayouts) }
        }

        if (createdLayouts.isNotEmpty()) {
            manager.activity.runOnUiThread { manager.onWebSocketUpdate.onWebSocketLayoutsCreated(createdLayouts) }
        }

        if (webSocketViewportsData.isNotEmpty()) {
            manager.activity.runOnUiThread {
                manager.onWebSocketUpdate.onWebSocketViewportsUpdated(
                    webSocketViewportsData,
                    text
                )
            }
        }
    }

    override fun onFailure(t: Throwable, response: Response?) {
        // Emptying currentRequest makes the next send see a changed id set, so the same devices
        // are requested again after reconnecting.
        manager.currentRequest.clear()
    }

    override fun onClosing(code: Int, reason: String) {
    }

    override fun onClosed(code: Int, reason: String) {
    }
}
