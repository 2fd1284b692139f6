/*
 * Declares the camera data operations: Kotlin suspend functions that take a Continuation and
 * deliver their result through it, plus paging variants that return a CameraPagingSource or a Flow
 * of PagingData. The nested DefaultImpls helpers fill in Kotlin default arguments from a bit mask
 * and then call back into the same interface. As a result, any implementation serves callers that
 * leave arguments out. A non-null handler in any helper throws UnsupportedOperationException
 * naming the function.
 */
package com.lornelix.core.api.device.camera;

import androidx.paging.PagingData;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.Sort;
import com.lornelix.core.model.device.Camera;
import com.lornelix.core.model.device.CameraCreateBody;
import com.lornelix.core.model.device.CameraUpdateFields;
import com.lornelix.core.model.device.Tag;
import com.lornelix.core.model.device.camera.CameraFieldValues;
import com.lornelix.core.model.device.camera.CameraImageTuningRequest;
import com.lornelix.core.model.device.camera.CameraRequest;
import com.lornelix.core.model.layout.LayoutV3;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public interface CameraRepository {
    /**
     * The result is a Retrofit Response holding the raw ResponseBody, so the caller checks the
     * status and reads the snapshot bytes itself.
     */
    @Nullable
    Object getCameraSnapshot(@NotNull String id, @NotNull Continuation<? super Response<ResponseBody>> continuation);

    @Nullable
    Object updateCameraImageTuning(@NotNull String id, @NotNull CameraImageTuningRequest body,
            @NotNull Continuation<? super Response<ResponseBody>> continuation);

    @Nullable
    Object sendCameraCommand(@NotNull String id, @NotNull CameraRequest body,
            @NotNull Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Completes with Unit, so the created camera is not handed back to the caller.
     */
    @Nullable
    Object createCamera(@NotNull CameraCreateBody data, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getFieldValues(@Nullable Boolean allProducts, @Nullable List<? extends CameraFieldValues.Include> include,
            @NotNull Continuation<? super CameraFieldValues> continuation);

    /**
     * Filter types differ from the paging variants. Here the layout and tags arrive as layoutId,
     * tagIds and tagName strings, and approvalStatus is a String. The paging calls take a
     * LayoutV3, a Tag and a Boolean approvalStatus instead.
     */
    @Nullable
    Object getCameras(@Nullable List<? extends Camera.Include> include, @Nullable Integer pageSize,
            @Nullable String query, @Nullable String name, @Nullable String layoutId, @Nullable List<String> tagIds,
            @Nullable String tagName, @Nullable List<String> ids, @Nullable Boolean hasFeeds,
            @Nullable String approvalStatus, @Nullable Boolean onBoarded, @Nullable Sort sort,
            @NotNull Continuation<? super PagedResponse<Camera>> continuation);

    @Nullable
    Object updateCamera(@NotNull String id, @NotNull CameraUpdateFields body,
            @NotNull Continuation<? super Unit> continuation);

    /**
     * Deletion needs a non-null reason string as well as the id.
     */
    @Nullable
    Object deleteCamera(@NotNull String id, @NotNull String reason, @NotNull Continuation<? super Unit> continuation);

    /**
     * Takes the same filters as the nine-filter getCamerasPaging, but returns one paging source.
     * Here pageSize is a primitive int, so unlike in getCameras it cannot be null.
     */
    @NotNull
    CameraPagingSource getCamerasPagingSource(@Nullable List<? extends Camera.Include> include, int pageSize,
            @Nullable String query, @Nullable String name, @Nullable LayoutV3 layout, @Nullable Tag tag,
            @Nullable Boolean hasFeeds, @Nullable Boolean approvalStatus, @Nullable Sort sort);

    /**
     * Bulk counterpart of updateCamera: it takes a list of ids that share one CameraUpdateFields
     * body.
     */
    @Nullable
    Object updateCameras(@NotNull List<String> id, @NotNull CameraUpdateFields body,
            @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getCamera(@NotNull String id, @Nullable List<? extends Camera.Include> include,
            @NotNull Continuation<? super Camera> continuation);

    @NotNull
    Flow<PagingData<Camera>> getCamerasPaging(@Nullable List<? extends Camera.Include> include, int pageSize,
            @Nullable String query, @Nullable String name, @Nullable LayoutV3 layout, @Nullable Tag tag,
            @Nullable Boolean hasFeeds, @Nullable Boolean approvalStatus, @Nullable Sort sort);

    /**
     * The dashboard's list: the cameras of one bridge (every camera when bridgeId is null) whose
     * name matches search, direct-to-cloud ones only when directToCloud is true, in sort order.
     */
    @NotNull
    Flow<PagingData<Camera>> getCamerasPaging(@Nullable List<? extends Camera.Include> include, @Nullable String bridgeId,
            @Nullable String search, @Nullable Boolean directToCloud, @Nullable Sort sort);

    // Default-argument helpers: a set bit n in mask means parameter n takes its default value.
    final class DefaultImpls {
        /**
         * Bit 0 stands for id and bit 1 for include. So mask 2 yields getCamera(id, null,
         * continuation); id has no default, and its bit is ignored.
         */
        public static Object getCamera$default(CameraRepository api, String id, List include, Continuation continuation,
                int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCamera");
            }
            return api.getCamera(id, (mask & 2) != 0 ? null : include, continuation);
        }

        /**
         * Mask bits run in parameter order, from include (0x1) to sort (0x800). Only pageSize has
         * a non-null default, 20. For example, mask 0x802 calls getCameras with pageSize 20 and a
         * null sort, and the other ten arguments pass through unchanged.
         */
        public static Object getCameras$default(CameraRepository api, List include, Integer pageSize, String query,
                String name, String layoutId, List tagIds, String tagName, List ids, Boolean hasFeeds,
                String approvalStatus, Boolean onBoarded, Sort sort, Continuation continuation, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCameras");
            }
            return api.getCameras((mask & 1) != 0 ? null : include, (mask & 2) != 0 ? Integer.valueOf(20) : pageSize,
                    (mask & 4) != 0 ? null : query, (mask & 8) != 0 ? null : name, (mask & 0x10) != 0 ? null : layoutId,
                    (mask & 0x20) != 0 ? null : tagIds, (mask & 0x40) != 0 ? null : tagName,
                    (mask & 0x80) != 0 ? null : ids, (mask & 0x100) != 0 ? null : hasFeeds,
                    (mask & 0x200) != 0 ? null : approvalStatus, (mask & 0x400) != 0 ? null : onBoarded,
                    (mask & 0x800) != 0 ? null : sort, continuation);
        }

        /**
         * The int pageSize argument selects the nine-filter getCamerasPaging overload, not the
         * bridgeId one. A set 0x2 bit substitutes CameraConstants.PAGE_SIZE (20), and bits 0x1 to
         * 0x100 cover include through sort in order.
         */
        public static Flow getCamerasPaging$default(CameraRepository api, List include, int pageSize, String query,
                String name, LayoutV3 layout, Tag tag, Boolean hasFeeds, Boolean approvalStatus, Sort sort, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCamerasPaging");
            }
            return api.getCamerasPaging((mask & 1) != 0 ? null : include,
                    (mask & 2) != 0 ? CameraConstants.PAGE_SIZE : pageSize, (mask & 4) != 0 ? null : query,
                    (mask & 8) != 0 ? null : name, (mask & 0x10) != 0 ? null : layout, (mask & 0x20) != 0 ? null : tag,
                    (mask & 0x40) != 0 ? null : hasFeeds, (mask & 0x80) != 0 ? null : approvalStatus,
                    (mask & 0x100) != 0 ? null : sort);
        }

        /**
         * Uses the same mask layout and PAGE_SIZE default as getCamerasPaging$default, so both
         * helpers build the same filter set for a given mask.
         */
        public static CameraPagingSource getCamerasPagingSource$default(CameraRepository api, List include, int pageSize,
                String query, String name, LayoutV3 layout, Tag tag, Boolean hasFeeds, Boolean approvalStatus,
                Sort sort, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCamerasPagingSource");
            }
            return api.getCamerasPagingSource((mask & 1) != 0 ? null : include,
                    (mask & 2) != 0 ? CameraConstants.PAGE_SIZE : pageSize, (mask & 4) != 0 ? null : query,
                    (mask & 8) != 0 ? null : name, (mask & 0x10) != 0 ? null : layout, (mask & 0x20) != 0 ? null : tag,
                    (mask & 0x40) != 0 ? null : hasFeeds, (mask & 0x80) != 0 ? null : approvalStatus,
                    (mask & 0x100) != 0 ? null : sort);
        }

        /**
         * Both parameters default to null: mask 1 drops allProducts, mask 2 drops include, and
         * mask 3 drops both.
         */
        public static Object getFieldValues$default(CameraRepository api, Boolean allProducts, List include,
                Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFieldValues");
            }
            return api.getFieldValues((mask & 1) != 0 ? null : allProducts, (mask & 2) != 0 ? null : include,
                    continuation);
        }
    }
}
