/*
 * Declares the service layer for bridges: a paged Flow for list views, a single-page list call,
 * fetch by id with includes, create, update, delete and actions. Every method except
 * getBridgesPaging suspends through a Continuation. List and fetch yield decoded Bridge models,
 * while update, delete and actions return the raw Response. Includes are typed Bridge.Include
 * lists and sort is a Sort value, not strings. DefaultImpls supplies defaults for the list, fetch
 * and paging calls from a bit mask.
 */
package com.lornelix.core.api.device.bridge;

import androidx.paging.PagingData;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.Sort;
import com.lornelix.core.model.device.bridge.ActionsBridgeRequest;
import com.lornelix.core.model.device.bridge.Bridge;
import com.lornelix.core.model.device.bridge.BridgeRequest;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public interface BridgeService {

    /**
     * Takes no Continuation and returns the Flow directly, so it can be called outside a
     * coroutine.
     */
    @NotNull
    Flow<PagingData<Bridge>> getBridgesPaging(
            @Nullable List<? extends Bridge.Include> include,
            int pageSize,
            @Nullable String query,
            @Nullable Sort sort
    );

    /**
     * Unlike getBridgesPaging, this fetches one page at a time, and nextPageToken chooses which
     * page.
     */
    @Nullable
    Object getBridges(
            @Nullable List<? extends Bridge.Include> include,
            int pageSize,
            @Nullable String nextPageToken,
            @Nullable List<String> ids,
            @Nullable String query,
            @Nullable Sort sort,
            @NotNull Continuation<? super PagedResponse<Bridge>> cont
    );

    @Nullable
    Object getBridgeIncluding(@NotNull String bridgeId,
                              @Nullable List<? extends Bridge.Include> includes,
                              @NotNull Continuation<? super Bridge> cont);

    /**
     * Takes only a device id and an account id, whereas BridgeApi.createBridge takes a full
     * CreateBridgeRequest body.
     */
    @Nullable
    Object createBridge(
            @NotNull String deviceId,
            @NotNull String accountId,
            @NotNull Continuation<? super Bridge> cont );

    @Nullable
    Object updateBridge(
            @NotNull String bridgeId,
            @NotNull BridgeRequest bridgeRequest,
            @NotNull Continuation<? super Response<ResponseBody>> cont
    );

    @Nullable
    Object deleteBridge(@NotNull String bridgeId, @NotNull Continuation<? super Response<ResponseBody>> cont);

    @Nullable
    Object performActions(@NotNull String bridgeId, @NotNull ActionsBridgeRequest actionsRequest, @NotNull Continuation<? super Response<ResponseBody>> cont);

    /* ------------------------------- default arguments ------------------------------- */

    final class DefaultImpls {

        /**
         * The mask defaults are an empty include list (bit 1), a page size of 20 (bit 2) and null
         * for the token, ids, query and sort (bits 4 to 32). For example, mask = 3 gives an empty
         * list and 20.
         */
        public static Object getBridges(BridgeService bridgeService, List includes, int pageSize, String nextPageToken, List filterIds, String query, Sort sort, Continuation cont, int mask, Object unusedMarker) {
            // A non-null unusedMarker throws UnsupportedOperationException instead of delegating,
            // and the same guard opens each helper here.
            if (unusedMarker == null) {
                return bridgeService.getBridges((mask & 1) != 0 ? EmptyList.INSTANCE : includes, (mask & 2) != 0 ? 20 : pageSize, (mask & 4) != 0 ? null : nextPageToken, (mask & 8) != 0 ? null : filterIds, (mask & 16) != 0 ? null : query, (mask & 32) != 0 ? null : sort, cont);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBridges");
        }

        /**
         * Only bit 2 is read, and it replaces includes with null rather than with the empty list
         * that getBridges and getBridgesPaging use. The call is routed to getBridgeIncluding.
         */
        public static Object getBridge(BridgeService bridgeService, String bridgeId, List includes, Continuation cont, int mask, Object unusedMarker) {
            if (unusedMarker == null) {
                return bridgeService.getBridgeIncluding(bridgeId, (mask & 2) != 0 ? null : includes, cont);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBridge");
        }

        /**
         * Bit 1 gives an empty include list, bit 2 a page size of 20, and bits 4 and 8 a null
         * query and sort. For example, mask = 12 keeps includes and page size and clears query and
         * sort.
         */
        public static Flow getBridgesPaging(BridgeService bridgeService, List includes, int pageSize, String query, Sort sort, int mask, Object unusedMarker) {
            if (unusedMarker == null) {
                return bridgeService.getBridgesPaging((mask & 1) != 0 ? EmptyList.INSTANCE : includes, (mask & 2) != 0 ? 20 : pageSize, (mask & 4) != 0 ? null : query, (mask & 8) != 0 ? null : sort);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBridgesPaging");
            }
        }

    }
}
