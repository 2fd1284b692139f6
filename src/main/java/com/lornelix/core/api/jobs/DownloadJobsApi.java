package com.lornelix.core.api.jobs;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.jobs.DownloadJob;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import retrofit2.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Retrofit service for download jobs. A null query argument leaves that filter out of the request.
 */
public interface DownloadJobsApi {
    /**
     * Delete download job by job id
     *
     * @param jobId Job interest id
     * @return the server response
     */
    @DELETE("api/v3.0/jobs/{jobId}")
    @Nullable
    Object deleteDownloadJob(@Path("jobId") @NotNull String jobId,
            @NotNull Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Get download jobs
     *
     * @param pageSize     the number of results to return per page
     * @param pageToken    continuation of the list for next and previous
     * @param userId       optional user id to filter jobs by
     * @param sort         sort results by field
     * @param updateTimestamp optional update timestamp greater than or equal to filter by
     * @return a page of download jobs
     */
    @GET("api/v3.0/jobs")
    @Nullable
    Object getDownloadJobs(
        @Query("pageSize") @Nullable Integer pageSize,
        @Query("pageToken") @Nullable String pageToken,
        @Query("userId") @Nullable String userId,
        @Query("sort") @Nullable String sort,
        @Query("updateTimestamp__gte") @Nullable DateTime updateTimestamp,
        @NotNull Continuation<? super PagedResponse<DownloadJob>> continuation
    );

    // Applies the default arguments for callers that omit them.
    final class DefaultImpls {
        /**
         * Bits 1, 2, 4, 8 and 0x10 match pageSize, pageToken, userId, sort and updateTimestamp in
         * that order. Every omitted one becomes null, so there is no default page size or sort at
         * this level.
         */
        public static Object getDownloadJobs$default(DownloadJobsApi api, Integer pageSize, String pageToken,
                String userId, String sort, DateTime updateTimestamp, Continuation continuation, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDownloadJobs");
            }
            return api.getDownloadJobs((mask & 1) != 0 ? null : pageSize, (mask & 2) != 0 ? null : pageToken,
                    (mask & 4) != 0 ? null : userId, (mask & 8) != 0 ? null : sort,
                    (mask & 0x10) != 0 ? null : updateTimestamp, continuation);
        }
    }
}
