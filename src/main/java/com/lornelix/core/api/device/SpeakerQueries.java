/*
 * Declares the speaker repository queries: a suspending one-page fetch chosen by pageToken that
 * returns a PagedResponse, and a Flow of PagingData over the same filters and sort. DefaultImpls
 * supplies Kotlin defaults: an empty include list, 20 per page, and a null bridgeId, query,
 * pageToken and sort.
 */
package com.lornelix.core.api.device;

import androidx.paging.PagingData;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.Sort;
import com.lornelix.core.model.device.Speaker;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SpeakerQueries {
    @Nullable
    Object getSpeakers(@Nullable List<? extends Speaker.Include> includes, int pageSize, @Nullable String bridgeId, @Nullable String query, @Nullable String pageToken, @Nullable Sort sort, @NotNull Continuation<? super PagedResponse<Speaker>> continuation) ;

    @NotNull
    Flow<PagingData<Speaker>> getSpeakersPaging(@Nullable List<? extends Speaker.Include> includes, int pageSize, @Nullable String bridgeId, @Nullable String query, @Nullable Sort sort);

    // Applies the default arguments selected by the bits of mask.
    public static final class DefaultImpls {
        /**
         * Rejects a super call; bits 1, 2, 4, 8, 16 and 32 reset includes, pageSize, bridgeId,
         * query, pageToken and sort.
         */
        public static Object getSpeakers$default(SpeakerQueries speakerQueries, List includes, int pageSize, String bridgeId, String query, String pageToken, Sort sort, Continuation continuation, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSpeakers");
            }
            // Example: mask 32 keeps every passed value but sends a null sort.
            return speakerQueries.getSpeakers((mask & 1) != 0 ? EmptyList.INSTANCE : includes, (mask & 2) != 0 ? 20 : pageSize, (mask & 4) != 0 ? null : bridgeId, (mask & 8) != 0 ? null : query, (mask & 16) != 0 ? null : pageToken, (mask & 32) != 0 ? null : sort, continuation);
        }

        /**
         * With no pageToken parameter, sort sits at bit 16 here rather than 32 as in
         * getSpeakers$default, because each bit follows the parameter's position.
         */
        public static Flow getSpeakersPaging$default(SpeakerQueries speakerQueries, List includes, int pageSize, String bridgeId, String query, Sort sort, int mask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSpeakersPaging");
            }
            return speakerQueries.getSpeakersPaging((mask & 1) != 0 ? EmptyList.INSTANCE : includes, (mask & 2) != 0 ? 20 : pageSize, (mask & 4) != 0 ? null : bridgeId, (mask & 8) != 0 ? null : query, (mask & 16) != 0 ? null : sort);
        }
    }
}
