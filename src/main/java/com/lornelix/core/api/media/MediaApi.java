/*
 * Declares Retrofit media endpoints: two return raw image bodies as Calls, and one suspends and
 * yields a paged list of Media. Static helpers fill in omitted arguments before forwarding the
 * call. In each helper a set bit in defaultsMask replaces the caller's value: optional filters
 * become null, which Retrofit leaves out of the query string, and type and mediaType fall back to
 * fixed strings.
 */
package com.lornelix.core.api.media;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.history_browser.Media;
import com.lornelix.core.network.v3.interceptors.ApiMethodAnnotation;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

public interface MediaApi {

    /**
     * Each timestamp filter maps to its own query key, where the __lt, __lte, __gt and __gte
     * suffixes choose the comparison. Any filter passed as null is not sent, so a call with only
     * deviceId and type carries just those two keys.
     */
    @GET("/api/v3.0/media/recordedImage.jpeg")
    @NotNull
    Call<ResponseBody> getRecordedImage(@Query("deviceId") @NotNull String deviceId,
                                        @Query("pageToken") @Nullable String pageToken,
                                        @Query("timestamp") @Nullable String timestamp,
                                        @Query("timestamp__lt") @Nullable String timestampLt,
                                        @Query("timestamp__lte") @Nullable String timestampLte,
                                        @Query("timestamp__gt") @Nullable String timestampGt,
                                        @Query("timestamp__gte") @Nullable String timestampGte,
                                        @Query("include") @Nullable String include,
                                        @Query("overlayId__in") @Nullable String overLayId,
                                        @Query("type") @NotNull  String type);

    /**
     * coalesce is a primitive boolean, so it is sent on every request as true or false. The
     * nullable pageToken and pageSize drop out of the URL when null.
     */
    @GET("/api/v3.0/media")
    @Nullable
    Object getVideos(@Query("deviceId") @NotNull String deviceId,
                     @Query("startTimestamp__gte") @NotNull String startTimestamp,
                     @Query("endTimestamp__lte") @NotNull String endTimestamp,
                     @Query("include") @NotNull String include,
                     @Query("pageToken") @Nullable String pageToken,
                     @Query("pageSize") @Nullable Integer pageSize,
                     @Query("coalesce") boolean coalesce,
                     @Query("type") @NotNull String type,
                     @Query("mediaType") @NotNull String mediaType,
                     @NotNull Continuation<? super PagedResponse<Media>> continuation);

    /**
     * Marked with ApiMethodAnnotation, which interceptors in com.lornelix.core.network.v3.interceptors
     * can pick up.
     */
    @ApiMethodAnnotation
    @GET("/api/v3.0/media/liveImage.jpeg")
    @NotNull
    Call<ResponseBody> getLiveImage(@Query("deviceId") @NotNull String deviceId,
                                    @Query("type") @NotNull String type);


    /**
     * Bit n of defaultsMask marks parameter n as omitted; deviceId has no default.
     */
    final class MediaApiDefaults {

        /**
         * Bit 1 (deviceId) is never tested, so only mask 2 changes the call, replacing type with
         * "preview".
         */
        public static Call getLiveImage$default(MediaApi mediaApi, String deviceId, String type, int defaultsMask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLiveImage");
            }
            if ((defaultsMask & 2) != 0) {
                type = "preview";
            }
            return mediaApi.getLiveImage(deviceId, type);
        }

        /**
         * Bits 2 through 256 null out pageToken through overLayId, and bit 512 sets type to
         * "preview". For example, mask 514 (2+512) drops the page token and asks for the preview
         * type.
         */
        public static Call getRecordedImage$default(MediaApi mediaApi, String deviceId, String pageToken, String timestamp, String timestampLt, String timestampLte, String timestampGt, String timestampGte, String include, String overLayId, String type, int defaultsMask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecordedImage");
            }
            return mediaApi.getRecordedImage(deviceId,
                    (defaultsMask & 2) != 0 ? null : pageToken,
                    (defaultsMask & 4) != 0 ? null : timestamp,
                    (defaultsMask & 8) != 0 ? null : timestampLt,
                    (defaultsMask & 16) != 0 ? null : timestampLte,
                    (defaultsMask & 32) != 0 ? null : timestampGt,
                    (defaultsMask & 64) != 0 ? null : timestampGte,
                    (defaultsMask & 128) != 0 ? null : include,
                    (defaultsMask & 256) != 0 ? null : overLayId,
                    (defaultsMask & 512) != 0 ? "preview" : type);
        }

        /**
         * The four leading arguments have no defaults, so bits 1 to 8 are ignored; pageToken and
         * pageSize are bits 16 and 32.
         */
        public static Object getVideos$default(MediaApi mediaApi, String deviceId, String startTimestamp, String endTimestamp, String include, String pageToken, Integer pageSize, boolean coalesce, String type, String mediaType, Continuation continuation, int defaultsMask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVideos");
            }
            // Example: defaultsMask = 448 (64+128+256) sends coalesce=false, type "main" and mediaType
            // "video".
            return mediaApi.getVideos(deviceId,
                    startTimestamp,
                    endTimestamp,
                    include,
                    (defaultsMask & 16) != 0 ? null : pageToken,
                    (defaultsMask & 32) != 0 ? null : pageSize,
                    (defaultsMask & 64) != 0 ? false : coalesce,
                    (defaultsMask & 128) != 0 ? "main" : type,
                    (defaultsMask & 256) != 0 ? "video" : mediaType,
                    continuation);
        }
    }
}
