package com.lornelix.core.api.jobs;

import androidx.paging.PagingData;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.jobs.DownloadJob;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import retrofit2.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Higher-level jobs access with paging and defaults filled in, built over the download jobs
 * service.
 */
public interface JobsApi {

    @NotNull
    Flow<PagingData<DownloadJob>> getJobsPaging(int pageSize,
                      @NotNull String userId,
                      @NotNull String sort,
                      @Nullable DateTime updateTimestamp);

    @Nullable
    Object downloadJob(@NotNull String jobId,
            @NotNull Continuation<? super Result<Response<ResponseBody>>> continuation);

    /**
     * Get download jobs
     *
     * @param pageSize     the number of results to return per page
     * @param pageToken    continuation of the list for next and previous
     * @param userId       user id to filter jobs by
     * @param sort         sort results by field
     * @param updateTimestamp optional update timestamp greater than or equal to filter by
     * @return a page of download jobs
     */
    @Nullable
    Object getJobs(int pageSize,
                   @Nullable String pageToken,
                   @NotNull String userId,
                   @NotNull String sort,
                   @Nullable DateTime updateTimestamp,
                   @NotNull Continuation<? super PagedResponse<DownloadJob>> continuation);

    // Applies the default arguments for callers that omit them.
    final class DefaultImpls {
        /**
         * Bit 4 is never checked, because userId has no default and is always passed through. An
         * omitted pageSize becomes 100 and an omitted sort becomes "-createTimestamp"; the leading
         * minus suggests newest first.
         */
        public static Object getJobs$default(JobsApi api, int pageSize, String pageToken, String userId, String sort,
                DateTime updateTimestamp, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getJobs");
            }
            return api.getJobs((mask & 1) != 0 ? 100 : pageSize, (mask & 2) != 0 ? null : pageToken, userId,
                    (mask & 8) != 0 ? "-createTimestamp" : sort, (mask & 0x10) != 0 ? null : updateTimestamp,
                    continuation);
        }

        /**
         * The bits are shifted by one compared with getJobs because there is no pageToken
         * parameter: 1 for pageSize (100), 4 for sort ("-createTimestamp") and 8 for
         * updateTimestamp. Bit 2 (userId) has no default.
         */
        public static Flow getJobsPaging$default(JobsApi api, int pageSize, String userId, String sort,
                DateTime updateTimestamp, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getJobsPaging");
            }
            return api.getJobsPaging((mask & 1) != 0 ? 100 : pageSize, userId,
                    (mask & 4) != 0 ? "-createTimestamp" : sort, (mask & 8) != 0 ? null : updateTimestamp);
        }
    }
}
