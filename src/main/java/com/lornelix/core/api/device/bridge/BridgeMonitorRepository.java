/*
 * Defines the repository view of bridge monitoring: fetching metrics for chosen targets and
 * reading or updating settings, each a suspending call that takes a Continuation. Settings reads
 * decode into BridgeSettingsResponse, and updates return the raw Response.
 */
package com.lornelix.core.api.device.bridge;

import com.lornelix.core.model.bridge.BridgeSettingsResponse;
import com.lornelix.core.model.device.bridge.BridgeMetricsData;
import com.lornelix.core.model.device.bridge.BridgeMetricsTarget;
import com.lornelix.core.model.device.bridge.BridgeSettingsRequest;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

/**
 * Unlike BridgeMonitorApi.getMetrics, getMetrics here takes targets as a nullable list of
 * BridgeMetricsTarget values and not as the raw target__in string.
 */
public interface BridgeMonitorRepository {

    /* ------------------------------ settings ----------------------------- */

    Object getMetrics(
            @NotNull String bridgeId,
            @Nullable List<? extends BridgeMetricsTarget> targets,
            @NotNull Continuation<? super List<BridgeMetricsData>> cont
    );

    Object getBridgeSettings(
            @NotNull String bridgeId,
            @NotNull Continuation<? super BridgeSettingsResponse> cont
    );

    Object updateBridgeSettings(
            @NotNull String bridgeId,
            @NotNull BridgeSettingsRequest settingsRequest,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );

}
