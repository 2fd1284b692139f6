/*
 * Declares the Retrofit endpoints that read a bridge's metrics and that read or change its
 * settings, each keyed by the bridge id in the path. Every call suspends through its Continuation.
 * The two reads decode into model types, while the settings update returns the raw Response for
 * the caller to inspect. DefaultImpls lets callers leave out the metrics target filter.
 */
package com.lornelix.core.api.device.bridge;

import com.lornelix.core.model.bridge.BridgeSettingsResponse;
import com.lornelix.core.model.device.bridge.BridgeMetricsData;
import com.lornelix.core.model.device.bridge.BridgeSettingsRequest;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BridgeMonitorApi {

    /* ------------------------------ settings ----------------------------- */

    @GET("/api/v3.0/bridges/{id}/metrics")
    @Nullable
    Object getMetrics(
            @NotNull @Path("id") String bridgeId,
            @Nullable @Query("target__in") String targets,
            @NotNull Continuation<? super List<BridgeMetricsData>> cont
    );

    /**
     * Reads the current settings. updateSettings sends its change with PATCH, not
     * PUT or POST.
     */
    @GET("/api/v3.0/bridges/{id}/settings")
    @Nullable
    Object getSettings(
            @NotNull @Path("id") String bridgeId,
            @NotNull Continuation<? super BridgeSettingsResponse> cont
    );

    /**
     * Because the result is a raw Response, a refused settings change shows up in the status code
     * and not as a thrown HttpException.
     */
    @PATCH("/api/v3.0/bridges/{id}/settings")
    @Nullable
    Object updateSettings(
            @NotNull @Path("id") String bridgeId,
            @NotNull @Body BridgeSettingsRequest settingsRequest,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );

    /* ------------------------------- default arguments ------------------------------- */

    final class DefaultImpls {

        /**
         * Bit 2 of mask nulls targets, and Retrofit then omits target__in, so mask = 2 asks for
         * metrics with no target filter.
         */
        public static Object getMetrics(BridgeMonitorApi bridgeMonitorApi, String bridgeId, String targets, Continuation cont, int mask, Object unusedMarker) {
            if (unusedMarker == null) {
                return bridgeMonitorApi.getMetrics(bridgeId, (mask & 2) != 0 ? null : targets, cont);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMetrics");
            }
        }

    }
}
