/*
 * Retrofit declarations for export endpoints: createExport posts export details and resumes with
 * Unit, while copyExport posts a string body to the copy action of one export.
 */
package com.lornelix.core.api.exports;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.lornelix.core.model.exports.ExportDetails;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExportsApi {
    /**
     * Create export for download
     *
     * @param exportDetails Export details
     * @return Async returned Unit or null
     */
    @POST("api/v3.0/exports")
    @Nullable
    Object createExport(@Body @NotNull ExportDetails exportDetails, @NotNull Continuation<? super Unit> continuation);

    /**
     * Resumes with the raw Response, so callers can read the status and body of the copy
     * themselves.
     */
    @POST("api/v3.0/exports/{exportId}:copy")
    @Nullable
    Object copyExport(@Body @NotNull String exportDetails, @Path("exportId") @NotNull String exportId,
            @NotNull Continuation<? super Response<ResponseBody>> continuation);
}
