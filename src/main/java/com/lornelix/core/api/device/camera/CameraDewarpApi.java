/*
 * Declares the Retrofit endpoints for a camera's dewarp setup: creating, updating and deleting
 * composites, and patching the dewarp config. A composite is addressed by the camera id plus its
 * composite id in the path. Each call suspends through a Continuation and returns the raw
 * Response, so the caller checks the status.
 */
package com.lornelix.core.api.device.camera;

import retrofit2.http.PATCH;

import com.lornelix.core.model.device.camera.DataViewportRequest;
import com.lornelix.core.model.device.camera.DewarpConfigRequest;
import com.lornelix.player_sdk.model.DataViewport;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CameraDewarpApi {

    /* ------------------------------------ composites ----------------------------------- */


    @POST( "/api/v3.0/cameras/{id}/dewarp/composites" )
    @Nullable
    Object createDewarpComposite(
            @Path( "id" ) @NotNull String id,
            @Body @NotNull DataViewportRequest dataViewport,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );

    /**
     * Takes a DataViewport body directly, while createDewarpComposite sends a DataViewportRequest.
     */
    @PATCH( "/api/v3.0/cameras/{id}/dewarp/composites/{compositeId}" )
    @Nullable
    Object updateDewarpComposite(
            @Path( "id" ) @NotNull String id,
            @Path( "compositeId" ) @NotNull String compositeId,
            @Body @NotNull DataViewport dataViewport,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );

    /**
     * Both path segments are required, because compositeId names a composite only within the
     * camera given by id.
     */
    @DELETE( "/api/v3.0/cameras/{id}/dewarp/composites/{compositeId}" )
    @Nullable
    Object deleteDewarpComposite(
            @Path( "id" ) @NotNull String id,
            @Path( "compositeId" ) @NotNull String compositeId,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );

    /* ----------------------------------------- config ---------------------------------------- */

    @PATCH( "/api/v3.0/cameras/{id}/dewarp/config" )
    @Nullable
    Object updateDewarpConfig(
            @Path( "id" ) @NotNull String cameraId,
            @Body @NotNull DewarpConfigRequest dewarpConfigRequest,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );
}
