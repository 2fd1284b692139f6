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

/**
 * Typed media queries taking DateTime and include enums rather than the raw strings MediaApi
 * sends.
 */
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
     * @param $completion Continuation callback.
     * @return {@link Result} of a {@link PagedResponse} of {@link Media}
     */
    @Nullable
    Object getMediaVideoList(@NotNull String deviceId,
                             @NotNull DateTime startTime,
                             @NotNull DateTime endTime,
                             @NotNull List<? extends Media.Include> include,
                             @Nullable String pageToken,
                             @Nullable Integer pageSize,
                             @NotNull Continuation<? super Result<PagedResponse<Media>>> $completion);

    /**
     * Each DateTime bound is nullable; null leaves that comparison off. The completion receives a
     * Preview.
     */
    @Nullable
    Object getRecordedImage(@NotNull String deviceId, @Nullable String pageToken, @Nullable DateTime timestamp, @Nullable DateTime timestampLt, @Nullable DateTime timestampLte, @Nullable DateTime timestampGt, @Nullable DateTime timestampGte, @Nullable List<? extends Preview.Include> include, @Nullable List<String> overLayId, @NotNull Continuation<? super Preview> completion) throws IOException;

    /**
     * Shortcut for a device preview with no paging or time filters.
     */
    @Nullable Object getPreview(@NotNull String deviceId, @NotNull Continuation<? super Preview> completion) throws IOException;

    /**
     * Default-argument helpers; bit n of i10 marks parameter n as omitted.
     */
    final class MediaQueryApiDefaults {

        /**
         * The "-bMdYcbs" suffix in the message matches the mangled name Kotlin gives a method that
         * returns Result.
         */
        public static Object getMediaVideoList$default(MediaQueryApi mediaQueryApi, String str, DateTime dateTime, DateTime dateTime2, List list, String str2, Integer num, Continuation dVar, int i10, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMediaVideoList-bMdYcbs");
            }
            // Only pageToken (bit 16) and pageSize (bit 32) have defaults, both null, so the first
            // page uses the server default size.
            if ((i10 & 16) != 0) {
                str2 = null;
            }
            if ((i10 & 32) != 0) {
                num = null;
            }
            return mediaQueryApi.getMediaVideoList(str,
                    dateTime,
                    dateTime2,
                    list,
                    str2,
                    num,
                    dVar);
        }

        /**
         * Every parameter after deviceId defaults to null; deviceId and the continuation must
         * always be given.
         */
        public static Object getRecordedImage$default(MediaQueryApi mediaQueryApi, String str, String str2, DateTime dateTime, DateTime dateTime2, DateTime dateTime3, DateTime dateTime4, DateTime dateTime5, List list, List list2, Continuation dVar, int i10, Object obj) throws IOException {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecordedImage");
            }
            return mediaQueryApi.getRecordedImage(str,
                    (i10 & 2) != 0 ? null : str2,
                    (i10 & 4) != 0 ? null : dateTime,
                    (i10 & 8) != 0 ? null : dateTime2,
                    (i10 & 16) != 0 ? null : dateTime3,
                    (i10 & 32) != 0 ? null : dateTime4,
                    (i10 & 64) != 0 ? null : dateTime5,
                    (i10 & 128) != 0 ? null : list,
                    (i10 & 256) != 0 ? null : list2,
                    dVar);
        }
    }

}
