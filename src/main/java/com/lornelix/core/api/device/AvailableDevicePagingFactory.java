/*
 * Captures one available-device query (repository, page size, device type, device state and name
 * filter) at construction. Each time invoke runs as a Kotlin no-argument function, it builds an
 * AvailableDevicePagingSource from those values, so every source from one factory runs the same
 * query.
 */
package com.lornelix.core.api.device;

import com.lornelix.core.model.device.AvailableDeviceState;
import com.lornelix.core.model.device.AvailableDeviceType;

import kotlin.jvm.functions.Function0;

public final class AvailableDevicePagingFactory implements Function0 {
    public final AvailableDeviceRepositoryImpl api;
    public final String name;
    public final AvailableDeviceType deviceType;
    public final int pageSize;
    public final AvailableDeviceState deviceState;

    public AvailableDevicePagingFactory(AvailableDeviceRepositoryImpl api, int pageSize, AvailableDeviceType deviceType, AvailableDeviceState deviceState, String name) {
        this.api = api;
        this.pageSize = pageSize;
        this.deviceType = deviceType;
        this.deviceState = deviceState;
        this.name = name;
    }

    /**
     * Paging cannot reuse a PagingSource after it is invalidated, so each call returns a new one.
     */
    @Override
    public final Object invoke() {
        return new AvailableDevicePagingSource(this.api, this.pageSize, this.deviceType, this.deviceState, this.name);
    }
}
