/*
 * Describes the notification history store: marking one or all notifications read or unread,
 * fetching one notification, loading a page by category, filters, user id, size and token, and
 * exposing the same query as a Paging flow. DefaultImpls supplies omitted arguments. Unlike the
 * API layer, its defaults are real values, so an omitted userId becomes the signed-in user's id
 * and an omitted page size becomes 100.
 */
package com.lornelix.core.api.notification_history;

import androidx.paging.PagingData;

import com.lornelix.core.data_manager.SessionManager;
import com.lornelix.core.model.notification_history.Notification;
import com.lornelix.core.model.notification_history.NotificationCategory;
import com.lornelix.core.model.notification_history.NotificationFilters;
import com.lornelix.core.model.notification_history.NotificationsResponse;
import com.lornelix.core.model.user.User;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public interface NotificationsRepository {
   @Nullable
   Object markNotificationRead(@NotNull String notificationId, boolean read, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   @Nullable
   Object markAllNotificationsRead(boolean read, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   @NotNull
   Flow<PagingData<Notification>> getNotificationsPaging(@Nullable NotificationCategory category, @NotNull NotificationFilters filters, int pageSize);

   @Nullable
   Object getNotification(@NotNull String id, @NotNull Continuation<? super Notification> continuation);

   @Nullable
   Object getNotifications(@Nullable NotificationCategory category, @NotNull NotificationFilters filters, @Nullable String userId, int pageSize, @Nullable String pageToken, @NotNull Continuation<? super NotificationsResponse> continuation);

   // Fills in the Kotlin default arguments for the bits set in mask.
   public static final class DefaultImpls {
      /**
       * Mask bits follow parameter order: 1 category, 2 filters, 4 userId, 8 pageSize, 16
       * pageToken. Bit 1 is never tested, so category is always passed as given.
       */
      public static Object getNotifications$default(NotificationsRepository repository, NotificationCategory category, NotificationFilters filters, String userId, int pageSize, String pageToken, Continuation continuation, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNotifications");
         } else {
            if ((mask & 2) != 0) {
               // The default filters: the no-argument constructor Kotlin makes when every parameter has a default.
               NotificationFilters defaultFilters = new NotificationFilters();
               filters = defaultFilters;
            }

            if ((mask & 4) != 0) {
               // The user id is read from the shared session at call time, so a call made with no
               // signed-in user passes a null userId.
               SessionManager sessionManager = SessionManager.INSTANCE;
               User user = sessionManager.getUser();
               String sessionUserId;
               if (user != null) {
                  sessionUserId = user.getId();
               } else {
                  sessionUserId = null;
               }

               userId = sessionUserId;
            }

            if ((mask & 8) != 0) {
               // Mask 12, for example, yields the session user's id and 100 per page, while
               // keeping the given filters and token.
               pageSize = 100;
            }

            if ((mask & 16) != 0) {
               pageToken = null;
            }

            return repository.getNotifications(category, filters, userId, pageSize, pageToken, continuation);
         }
      }

      /**
       * Uses the same scheme, with bit 2 for filters and bit 4 for pageSize. category again has no
       * default, and pageSize falls back to 100.
       */
      public static Flow getNotificationsPaging$default(NotificationsRepository repository, NotificationCategory category, NotificationFilters filters, int pageSize, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNotificationsPaging");
         } else {
            if ((mask & 2) != 0) {
               filters = new NotificationFilters();
            }

            if ((mask & 4) != 0) {
               pageSize = 100;
            }

            return repository.getNotificationsPaging(category, filters, pageSize);
         }
      }
   }
}
