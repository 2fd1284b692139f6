/*
 * Callback interface with one method that receives a non-null list of WebSocketDeviceResponse
 * items.
 */
package com.lornelix.core.ui.dashboard.home;

import com.lornelix.core.websocket.WebSocketDeviceResponse;

import java.util.List;

import androidx.annotation.NonNull;

public interface DeviceListListener {
    void onDevicesUpdated(@NonNull List<WebSocketDeviceResponse> devices);
}
