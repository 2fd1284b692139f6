/*
 * Declares the switch repository queries: reading one switch, listing switches as single
 * PagedResponse pages or as a Flow of PagingData, removing a port and turning a port on or off.
 * getSwitch completes with a Kotlin Result around the Response, so a failure can arrive as a
 * value, while the port calls return the raw Response<ResponseBody>. DefaultImpls holds the
 * defaults: an empty include list, 20 per page, and a null token and name.
 */
package com.lornelix.core.api.device;

import androidx.paging.PagingData;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.device.Switch;

import java.util.List;

import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public interface SwitchQueries {
    @Nullable
    Object deleteSwitchPort(@NotNull String switchId, @NotNull String portId, @NotNull Continuation<? super Response<ResponseBody>> continuation) ;

    @Nullable
    Object getSwitch(@NotNull String switchId, @Nullable List<? extends Switch.Include> includes, @NotNull Continuation<? super Result<Response<Switch>>> continuation) ;

    @NotNull
    Flow<PagingData<Switch>> getSwitchesPaging(@Nullable List<? extends Switch.Include> includes, int pageSize, @Nullable String name);

    @Nullable
    Object getSwitches(@Nullable List<? extends Switch.Include> includes, int pageSize, @Nullable String pageToken, @Nullable String name, @NotNull Continuation<? super PagedResponse<Switch>> continuation) ;

    /**
     * Has no default entry in DefaultImpls, so every argument, including the enabled flag, must be
     * supplied.
     */
    @Nullable
    Object setSwitchPortEnabled(@NotNull String switchId, @NotNull String portId, boolean enabled, @NotNull Continuation<? super Response<ResponseBody>> continuation) ;

    // Applies the default arguments selected by the bits of mask.
    public static final class DefaultImpls {
        /**
         * Bit 1 would be switchId and is not checked; bit 2 replaces includes with
         * EmptyList.INSTANCE.
         */
        public static Object getSwitch$default(SwitchQueries switchQueries, String switchId, List includes, Continuation continuation, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSwitch-0E7RQCE");
            }
            return switchQueries.getSwitch(switchId, (mask & 2) != 0 ? EmptyList.INSTANCE : includes, continuation);
        }

        public static Object getSwitches$default(SwitchQueries switchQueries, List includes, int pageSize, String pageToken, String name, Continuation continuation, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSwitches");
            }
            // Example: mask 10 (2 + 8) with pageSize 50 and name "core" sends 20 and a null name,
            // keeping includes and pageToken as passed.
            return switchQueries.getSwitches((mask & 1) != 0 ? EmptyList.INSTANCE : includes, (mask & 2) != 0 ? 20 : pageSize, (mask & 4) != 0 ? null : pageToken, (mask & 8) != 0 ? null : name, continuation);
        }

        public static Flow getSwitchesPaging$default(SwitchQueries switchQueries, List includes, int pageSize, String name, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSwitchesPaging");
            }
            // Here name is bit 4, not 8 as in getSwitches$default, because the paging form has no
            // pageToken parameter to shift its position.
            return switchQueries.getSwitchesPaging((mask & 1) != 0 ? EmptyList.INSTANCE : includes, (mask & 2) != 0 ? 20 : pageSize, (mask & 4) != 0 ? null : name);
        }
    }
}
