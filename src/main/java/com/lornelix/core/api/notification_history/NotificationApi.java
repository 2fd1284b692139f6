/*
 * Declares Retrofit calls on the notifications endpoints as Kotlin suspend functions. Each one
 * takes a trailing Continuation and returns Object, which is either the result or the
 * coroutine-suspended marker. getNotifications lists notifications with optional filters and a
 * page token, and getNotification fetches one by id. The two PATCH calls send the same
 * UpdateNotificationRequest, to one notification or in bulk. DefaultImpls lets callers leave
 * getNotifications arguments out, and nulls each one whose mask bit is set.
 */
package com.lornelix.core.api.notification_history;

import com.lornelix.core.model.notification_history.Notification;
import com.lornelix.core.model.notification_history.NotificationsResponse;
import com.lornelix.core.model.notification_history.UpdateNotificationRequest;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotificationApi {
   @GET("/api/v3.0/notifications")
   @Nullable
   Object getNotifications(@Query("timestamp__gte") @Nullable DateTime timestampGte, @Query("timestamp__lte") @Nullable DateTime timestampLte, @Query("alertId") @Nullable String alertId, @Query("alertType") @Nullable String alertType, @Query("actorId") @Nullable String actorId, @Query("actorType") @Nullable String actorType, @Query("actorAccountId") @Nullable String actorAccountId, @Query("category") @Nullable String category, @Query("userId") @Nullable String userId, @Query("sort") @Nullable String sort, @Query("read") @Nullable Boolean read, @Query("pageSize") @Nullable Integer pageSize, @Query("pageToken") @Nullable String pageToken, @NotNull Continuation<? super NotificationsResponse> continuation);

   @GET("/api/v3.0/notifications/{id}")
   @Nullable
   Object getNotification(@Path("id") @NotNull String id, @NotNull Continuation<? super Notification> continuation);

   /**
    * Returns the raw Response, so a non-2xx status comes back for the caller to inspect rather
    * than being thrown.
    */
   @PATCH("/api/v3.0/notifications/{id}")
   @Nullable
   Object updateNotification(@Path("id") @NotNull String id, @Body @NotNull UpdateNotificationRequest request, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   @PATCH("/api/v3.0/notifications:bulkUpdate")
   @Nullable
   Object bulkUpdateNotifications(@Body @NotNull UpdateNotificationRequest request, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   // Fills in the Kotlin default arguments for the bits set in mask.
   public static final class DefaultImpls {
      public static Object getNotifications$default(NotificationApi api, DateTime timestampGte, DateTime timestampLte, String alertId, String alertType, String actorId, String actorType, String actorAccountId, String category, String userId, String sort, Boolean read, Integer pageSize, String pageToken, Continuation continuation, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNotifications");
         } else {
            // Bit n of mask stands for parameter n in order, from timestampGte at 1 up to
            // pageToken at 4096. For example, mask 4097 sends null for timestampGte and pageToken
            // and keeps the rest. Every default here is null.
            return api.getNotifications((mask & 1) != 0 ? null : timestampGte, (mask & 2) != 0 ? null : timestampLte, (mask & 4) != 0 ? null : alertId, (mask & 8) != 0 ? null : alertType, (mask & 16) != 0 ? null : actorId, (mask & 32) != 0 ? null : actorType, (mask & 64) != 0 ? null : actorAccountId, (mask & 128) != 0 ? null : category, (mask & 256) != 0 ? null : userId, (mask & 512) != 0 ? null : sort, (mask & 1024) != 0 ? null : read, (mask & 2048) != 0 ? null : pageSize, (mask & 4096) != 0 ? null : pageToken, continuation);
         }
      }
   }
}
