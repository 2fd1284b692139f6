/*
 * Declares the Retrofit calls for network switches under /api/v3.0/switches: reading one switch,
 * listing switches a page at a time, patching a switch, and posting an action to one of its ports.
 * Each is a suspending call. The two writes return a raw Response<ResponseBody>, so callers read
 * the status and body themselves instead of getting a parsed model. DefaultImpls fills Kotlin
 * default arguments, and in every case the default is null.
 */
package com.lornelix.core.api.device;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.device.Switch;
import com.lornelix.core.model.device.SwitchPortAction;
import com.lornelix.core.model.device.SwitchRequest;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SwitchApi {
    /**
     * switchId and portId fill the path placeholders and are required; the action travels as the
     * request body.
     */
    @POST("/api/v3.0/switches/{switchId}/ports/{portId}/actions")
    @Nullable
    Object updatePort(@Path("switchId") @NotNull String switchId, @Path("portId") @NotNull String portId, @Body @Nullable SwitchPortAction switchPortAction, @NotNull Continuation<? super Response<ResponseBody>> continuation) ;

    @GET("/api/v3.0/switches/{switchId}")
    @Nullable
    Object getSwitch(@Path("switchId") @NotNull String switchId, @Query("include") @Nullable String include, @NotNull Continuation<? super Response<Switch>> continuation) ;

    /**
     * Retrofit leaves any null query argument out of the URL, so a call with all nulls sends no
     * filters.
     */
    @GET("/api/v3.0/switches")
    @Nullable
    Object getSwitches(@Query("pageSize") @Nullable Integer pageSize, @Query("pageToken") @Nullable String pageToken, @Query("include") @Nullable String include, @Query("name__contains") @Nullable String name, @NotNull Continuation<? super PagedResponse<Switch>> continuation) ;

    @PATCH("/api/v3.0/switches/{switchId}")
    @Nullable
    Object updateSwitch(@Path("switchId") @NotNull String switchId, @Body @Nullable SwitchRequest switchRequest, @NotNull Continuation<? super Response<ResponseBody>> continuation) ;

    // Applies the default arguments selected by the bits of mask.
    public static final class DefaultImpls {
        /**
         * Bits follow parameter position, so bit 1 would be switchId; only bit 2, for include, is
         * checked, which leaves the required path id untouched.
         */
        public static Object getSwitch$default(SwitchApi switchApi, String switchId, String include, Continuation continuation, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSwitch");
            }
            return switchApi.getSwitch(switchId, (mask & 2) != 0 ? null : include, continuation);
        }

        /**
         * Bits 1, 2, 4 and 8 null out pageSize, pageToken, include and name.
         */
        public static Object getSwitches$default(SwitchApi switchApi, Integer pageSize, String pageToken, String include, String name, Continuation continuation, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSwitches");
            }
            return switchApi.getSwitches((mask & 1) != 0 ? null : pageSize, (mask & 2) != 0 ? null : pageToken, (mask & 4) != 0 ? null : include, (mask & 8) != 0 ? null : name, continuation);
        }

        /**
         * Bits 1 and 2 stand for the path ids and are not checked; bit 4 drops switchPortAction,
         * so mask 4 passes a null action.
         */
        public static Object updatePort$default(SwitchApi switchApi, String switchId, String portId, SwitchPortAction switchPortAction, Continuation continuation, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePort");
            }
            return switchApi.updatePort(switchId, portId, (mask & 4) != 0 ? null : switchPortAction, continuation);
        }

        /**
         * Only bit 2, for switchRequest, is honoured; switchId is always passed through.
         */
        public static Object updateSwitch$default(SwitchApi switchApi, String switchId, SwitchRequest switchRequest, Continuation continuation, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSwitch");
            }
            return switchApi.updateSwitch(switchId, (mask & 2) != 0 ? null : switchRequest, continuation);
        }
    }
}
