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

/**
 * Retrofit endpoints for media; timestamps and include lists are already formatted strings here.
 */
public interface MediaApi {

    /**
     * Suffixes such as __lt and __gte select the comparison the server applies; passing null
     * leaves that filter out.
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
     * Suspend call that returns one page; pass the previous pageToken to fetch the next.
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
     * Bit n of i10 marks parameter n as omitted; deviceId has no default.
     */
    final class MediaApiDefaults {

        public static Call getLiveImage$default(MediaApi mediaApi, String str, String str2, int i10, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLiveImage");
            }
            // Type defaults to "preview" only when bit 2 is set.
            if ((i10 & 2) != 0) {
                str2 = "preview";
            }
            return mediaApi.getLiveImage(str, str2);
        }

        public static Call getRecordedImage$default(MediaApi mediaApi, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, int i10, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecordedImage");
            }
            // Every optional filter defaults to null, meaning unfiltered, while type still
            // defaults to "preview".
            return mediaApi.getRecordedImage(str,
                    (i10 & 2) != 0 ? null : str2,
                    (i10 & 4) != 0 ? null : str3,
                    (i10 & 8) != 0 ? null : str4,
                    (i10 & 16) != 0 ? null : str5,
                    (i10 & 32) != 0 ? null : str6,
                    (i10 & 64) != 0 ? null : str7,
                    (i10 & 128) != 0 ? null : str8,
                    (i10 & 256) != 0 ? null : str9,
                    (i10 & 512) != 0 ? "preview" : str10);
        }

        /**
         * Bits 1 to 8 (deviceId, times, include) have no default; they are always passed through.
         */
        public static Object getVideos$default(MediaApi mediaApi, String str, String str2, String str3, String str4, String str5, Integer num, boolean z10, String str6, String str7, Continuation dVar, int i10, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVideos");
            }
            // Example: i10 = 448 (64+128+256) sends coalesce=false, type "main" and mediaType
            // "video".
            return mediaApi.getVideos(str,
                    str2,
                    str3,
                    str4,
                    (i10 & 16) != 0 ? null : str5,
                    (i10 & 32) != 0 ? null : num,
                    (i10 & 64) != 0 ? false : z10,
                    (i10 & 128) != 0 ? "main" : str6,
                    (i10 & 256) != 0 ? "video" : str7,
                    dVar);
        }
    }
}
