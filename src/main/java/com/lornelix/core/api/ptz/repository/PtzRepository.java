/*
 * Reads and writes a device's PTZ settings by device id as suspend calls; reading yields a
 * kotlin.Result holding PtzSettings or a failure, and writing a PtzPayload yields Unit.
 */
package com.lornelix.core.api.ptz.repository;

import com.lornelix.core.model.ptz.PtzPayload;
import com.lornelix.core.model.ptz.PtzSettings;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PtzRepository {
   @Nullable
   Object getPtzSettings(@NotNull String deviceId, @NotNull Continuation<? super Result<PtzSettings>> continuation);

   @Nullable
   Object setPtzSettings(@NotNull String deviceId, @NotNull PtzPayload payload, @NotNull Continuation<? super Unit> continuation);
}
