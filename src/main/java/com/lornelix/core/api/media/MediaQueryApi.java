/*
 * Declares suspending media queries that take DateTime values and lists instead of the raw strings
 * MediaApi sends. It also holds static helpers that null out omitted optional arguments before
 * forwarding to the interface. getMediaVideoList delivers a Result wrapping a page of Media, while
 * getRecordedImage and getPreview deliver a Preview and declare IOException. Each helper checks
 * its marker and passes the Continuation through unchanged.
 */
package com.lornelix.core.api.media;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.device.Preview;
import com.lornelix.core.model.history_browser.Media;

import java.io.IOException;
import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.joda.time.DateTime;

public interface MediaQueryApi {

    /**
     * Get Video list.
     *
     * @param deviceId    Device Id
     * @param startTime   Start time of the videos to be filtered from.
     * @param endTime     End time of the videos to be filtered to.
     * @param include     Include extra fields in the response
     * @param pageToken   Page token
     * @param pageSize    Batch size
     * @param completion Continuation callback.
     * @return {@link Result} of a {@link PagedResponse} of {@link Media}
     */
    @Nullable
    Object getMediaVideoList(@NotNull String deviceId,
                             @NotNull DateTime startTime,
                             @NotNull DateTime endTime,
                             @NotNull List<? extends Media.Include> include,
                             @Nullable String pageToken,
                             @Nullable Integer pageSize,
                             @NotNull Continuation<? super Result<PagedResponse<Media>>> completion);

    /**
     * Every argument after deviceId is nullable, so callers pass only the filters they need; the
     * default helper can null each one through bits 2 to 256.
     */
    @Nullable
    Object getRecordedImage(@NotNull String deviceId, @Nullable String pageToken, @Nullable DateTime timestamp, @Nullable DateTime timestampLt, @Nullable DateTime timestampLte, @Nullable DateTime timestampGt, @Nullable DateTime timestampGte, @Nullable List<? extends Preview.Include> include, @Nullable List<String> overLayId, @NotNull Continuation<? super Preview> completion) throws IOException;

    /**
     * Takes only a device id and has no optional parameters, so it has no default helper.
     */
    @Nullable Object getPreview(@NotNull String deviceId, @NotNull Continuation<? super Preview> completion) throws IOException;

    /**
     * Default-argument helpers; bit n of defaultsMask marks parameter n as omitted.
     */
    final class MediaQueryApiDefaults {

        /**
         * Only pageToken (bit 16) and pageSize (bit 32) have defaults. For example, mask 48 sends
         * neither, while deviceId, the time range and the include list must be given by the
         * caller.
         */
        public static Object getMediaVideoList$default(MediaQueryApi mediaQueryApi, String deviceId, DateTime startTime, DateTime endTime, List include, String pageToken, Integer pageSize, Continuation continuation, int defaultsMask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMediaVideoList-bMdYcbs");
            }
            if ((defaultsMask & 16) != 0) {
                pageToken = null;
            }
            if ((defaultsMask & 32) != 0) {
                pageSize = null;
            }
            return mediaQueryApi.getMediaVideoList(deviceId,
                    startTime,
                    endTime,
                    include,
                    pageToken,
                    pageSize,
                    continuation);
        }

        /**
         * Maps bits 2 through 256 to null for the typed filters; unlike the MediaApi helper it has
         * no type argument, and no bit for the Continuation is tested.
         */
        public static Object getRecordedImage$default(MediaQueryApi mediaQueryApi, String deviceId, String pageToken, DateTime timestamp, DateTime timestampLt, DateTime timestampLte, DateTime timestampGt, DateTime timestampGte, List include, List overLayId, Continuation continuation, int defaultsMask, Object unusedMarker) throws IOException {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecordedImage");
            }
            return mediaQueryApi.getRecordedImage(deviceId,
                    (defaultsMask & 2) != 0 ? null : pageToken,
                    (defaultsMask & 4) != 0 ? null : timestamp,
                    (defaultsMask & 8) != 0 ? null : timestampLt,
                    (defaultsMask & 16) != 0 ? null : timestampLte,
                    (defaultsMask & 32) != 0 ? null : timestampGt,
                    (defaultsMask & 64) != 0 ? null : timestampGte,
                    (defaultsMask & 128) != 0 ? null : include,
                    (defaultsMask & 256) != 0 ? null : overLayId,
                    continuation);
        }
    }

}
