/*
 * Describes the tag store: a one-page suspend fetch with the same parameters as TagApi.getTags,
 * and a Paging flow of tags that takes an optional name substring. DefaultImpls fills omitted
 * arguments with null.
 */
package com.lornelix.core.api.tag;

import androidx.paging.PagingData;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.device.Tag;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TagRepository {
   @Nullable
   Object getTags(@Nullable Integer pageSize, @Nullable String pageToken, @Nullable String nameContains, @NotNull Continuation<? super PagedResponse<Tag>> continuation);

   @NotNull
   Flow<PagingData<Tag>> getTagsPaginated(@Nullable String nameContains);

   // Fills in the Kotlin default arguments for the bits set in mask.
   public static final class DefaultImpls {
      /**
       * Mask bits are 1 pageSize, 2 pageToken and 4 nameContains. Bit 1 is not tested, so pageSize
       * passes through as given, null included, and no 10-per-page default is filled in here.
       */
      public static Object getTags$default(TagRepository repository, Integer pageSize, String pageToken, String nameContains, Continuation continuation, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTags");
         } else {
            String token = pageToken;
            if ((mask & 2) != 0) {
               token = null;
            }

            if ((mask & 4) != 0) {
               nameContains = null;
            }

            return repository.getTags(pageSize, token, nameContains, continuation);
         }
      }

      public static Flow getTagsPaginated$default(TagRepository repository, String nameContains, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTagsPaginated");
         } else {
            String name = nameContains;
            // Omitting the only argument (bit 1) passes null to getTagsPaginated.
            if ((mask & 1) != 0) {
               name = null;
            }

            return repository.getTagsPaginated(name);
         }
      }
   }
}
