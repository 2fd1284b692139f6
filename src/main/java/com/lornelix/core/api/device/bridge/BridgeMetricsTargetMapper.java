package com.lornelix.core.api.device.bridge;

import com.lornelix.core.model.device.bridge.BridgeMetricsTarget;

import kotlin.jvm.functions.Function1;

/**
 * Turns a BridgeMetricsTarget into its query value through
 * BridgeMetricsTarget.getValue, for building target__in.
 */
public final class BridgeMetricsTargetMapper implements Function1 {
    public BridgeMetricsTargetMapper() {

    }

    @Override
    public final Object invoke(Object obj) {
                BridgeMetricsTarget it = (BridgeMetricsTarget) obj;
                return it.getValue();
    }

    public BridgeMetricsTargetMapper(int ignored) {
    }
}
