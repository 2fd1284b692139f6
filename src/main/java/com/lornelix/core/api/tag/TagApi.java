/*
 * Declares the Retrofit call that lists tags a page at a time, optionally narrowed by a name
 * substring, with defaults supplied by DefaultImpls.
 */
package com.lornelix.core.api.tag;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.device.Tag;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TagApi {
   /**
    * Null values are left out of the query string, so an explicitly passed null pageSize sends no
    * size at all.
    */
   @GET("/api/v3.0/tags")
   @Nullable
   Object getTags(@Query("pageSize") @Nullable Integer pageSize, @Query("pageToken") @Nullable String pageToken, @Query("name__contains") @Nullable String nameContains, @NotNull Continuation<? super PagedResponse<Tag>> continuation);

   // Fills in the Kotlin default arguments for the bits set in mask.
   public static final class DefaultImpls {
      public static Object getTags$default(TagApi api, Integer pageSize, String pageToken, String nameContains, Continuation continuation, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTags");
         } else {
            Integer size;
            // Only an omitted pageSize (bit 1) becomes 10. Mask 5, for instance, gives pageSize 10
            // and no name__contains, while keeping the token.
            if ((mask & 1) != 0) {
               size = 10;
            } else {
               size = pageSize;
            }

            if ((mask & 2) != 0) {
               pageToken = null;
            }

            if ((mask & 4) != 0) {
               nameContains = null;
            }

            return api.getTags(size, pageToken, nameContains, continuation);
         }
      }
   }
}
