package com.lornelix.core.ui.dashboard.home;

import com.lornelix.core.websocket.WebSocketDeviceResponse;

import java.util.List;

import wl.k_2;

public interface DeviceListListener {
    /**
     * Receives the device list from a websocket update.
     */
    void onDevicesUpdated(@k_2 List<WebSocketDeviceResponse> devices);
}
