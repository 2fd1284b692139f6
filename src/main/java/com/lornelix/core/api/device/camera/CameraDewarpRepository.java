/*
 * Defines the repository view of camera dewarp work, one method for each CameraDewarpApi endpoint:
 * composite create, update and delete plus config update. Each is a suspending call that yields
 * the raw Response.
 */
package com.lornelix.core.api.device.camera;

import com.lornelix.core.model.device.camera.DewarpConfigRequest;
import com.lornelix.player_sdk.model.DataViewport;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

/**
 * Both create and update take the player_sdk DataViewport, whereas the API's create endpoint
 * expects a DataViewportRequest body.
 */
public interface CameraDewarpRepository {

    /* ----------------------------------------- composite ----------------------------------------- */

    @Nullable
    Object createDewarpComposite(
            @NotNull String cameraId,
            @NotNull DataViewport dataViewport,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );

    @Nullable
    Object updateDewarpComposite(
            @NotNull String cameraId,
            @NotNull String compositeId,
            @NotNull DataViewport dataViewport,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );

    /**
     * Both ids are needed, since a composite is addressed under its camera.
     */
    @Nullable
    Object deleteDewarpComposite(
            @NotNull String cameraId,
            @NotNull String compositeId,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );

    /* ------------------------------------------- config ------------------------------------------ */

    @Nullable
    Object updateDewarpConfig(
            @NotNull String cameraId,
            @NotNull DewarpConfigRequest dewarpConfigRequest,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );
}
