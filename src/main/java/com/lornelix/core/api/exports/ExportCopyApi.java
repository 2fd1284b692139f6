package com.lornelix.core.api.exports;

import com.lornelix.core.model.exports.ExportDetails;
import com.lornelix.core.model.exports.RetryStrategy;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Higher-level export operations built over the raw exports service.
 */
public interface ExportCopyApi {

    @Nullable
    Object startExport(@NotNull ExportDetails exportDetails, @NotNull Continuation<? super Unit> continuation);

    /**
     * Retries the copy of an export according to the given retry strategy.
     *
     * @param exportId id of the export to retry
     * @param retryStrategy strategy that controls the retries
     * @return the result of the copy call
     */
    @Nullable
    Object retryExport(@NotNull String exportId, @NotNull RetryStrategy retryStrategy,
            @NotNull Continuation<? super Result<Response<ResponseBody>>> continuation);

    // Applies the default arguments for callers that omit them.
    final class DefaultImpls {
        /**
         * Bit 2 of the mask means retryStrategy was omitted, so a default RetryStrategy()
         * takes its place. A non-null handler marks a super call with defaults, which cannot be
         * routed here and fails at once.
         */
        public static Object retryExport$default(ExportCopyApi api, String exportId, RetryStrategy retryStrategy,
                Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: retryExport-0E7RQCE");
            }
            return api.retryExport(exportId, (mask & 2) != 0 ? new RetryStrategy() : retryStrategy,
                    continuation);
        }
    }
}
