/*
 * Describes the user-management store. It covers paged listing and a Paging flow with sorts,
 * includes and a search query, single-user and session-user reads, and creation and deletion. It
 * also covers changes to permissions, login schedule, password, enabled state and logout, plus the
 * session user's authentication and notification settings. Sorts and includes arrive as typed
 * lists, unlike the string parameters of UsersApi. getUser and getSessionUser wrap the HTTP
 * Response in a kotlin.Result. DefaultImpls supplies omitted arguments, all as null except for
 * getUsersPaging's page size of 20.
 */
package com.lornelix.core.api.users;

import androidx.paging.PagingData;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.Sort;
import com.lornelix.core.model.users.LoginSchedule;
import com.lornelix.core.model.users.Permissions;
import com.lornelix.core.model.users.User;
import com.lornelix.core.model.users.UserNotificationSettings;
import com.lornelix.core.model.users.UserRequest;
import com.lornelix.core.model.users.UserRoleSettings;
import com.lornelix.core.model.users.auth.UserAuthenticationBody;
import com.lornelix.core.model.users.auth.UserAuthenticationSettings;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public interface UsersRepository {
   /**
    * createUserAuthentication and verifyAuthCode both answer with the raw Response, so success is
    * judged by its status.
    */
   Object createUserAuthentication(@NotNull UserAuthenticationBody body, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   /** Sends the code that the last authentication change sent to the user. */
   Object verifyAuthCode(@NotNull String code, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   /**
    * getUserRoleSettings, getUserAuthenticationSettings and getUserNotificationSettings return
    * parsed models. The update and delete calls instead return Response<ResponseBody> for the
    * caller to check.
    */
   Object getUserRoleSettings(@NotNull String userId, @NotNull Continuation<? super UserRoleSettings> continuation);

   Object updateSessionUser(@NotNull UserRequest request, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   Object getUserAuthenticationSettings(@NotNull Continuation<? super UserAuthenticationSettings> continuation);

   Object updateUserNotificationSettings(@NotNull UserNotificationSettings settings, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   Object deleteUser(@NotNull String userId, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   Object getUserNotificationSettings(@NotNull Continuation<? super UserNotificationSettings> continuation);

   Object updateUserLoginSchedule(@NotNull String userId, @Nullable LoginSchedule loginSchedule, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   Object changeUserPassword(@NotNull String userId, @Nullable String password, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   /**
    * pageSize is a plain int, and it is the only parameter that getUsers$default never replaces.
    */
   Object getUsers(int pageSize, @Nullable String pageToken, @Nullable List<? extends Sort> sorts, @Nullable List<? extends User.Include> includes, @Nullable String query, @NotNull Continuation<? super PagedResponse<User>> continuation);

   /**
    * Takes the same query inputs as getUsers, without a page token.
    */
   @NotNull
   Flow<PagingData<User>> getUsersPaging(int pageSize, @Nullable List<? extends Sort> sorts, @Nullable List<? extends User.Include> includes, @Nullable String query);

   /**
    * There are two layers to check: the Result may hold a failure, and a successful Result holds a
    * Response whose status may still be an error.
    */
   Object getUser(@NotNull String userId, @Nullable List<? extends User.Include> includes, @NotNull Continuation<? super Result<Response<User>>> continuation);

   Object updateUserPermissions(@NotNull String userId, @NotNull Permissions permissions, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   /**
    * Every argument may be null, and DefaultImpls also uses null as the default for each one.
    */
   Object addUser(@Nullable String firstName, @Nullable String lastName, @Nullable String email, @Nullable Permissions permissions, @NotNull Continuation<? super User> continuation);

   Object setUserEnabled(@NotNull String userId, boolean enabled, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   Object logoutUser(@NotNull String username, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   Object getSessionUser(@Nullable List<? extends User.Include> includes, @NotNull Continuation<? super Result<Response<User>>> continuation);

   // Fills in the Kotlin default arguments for the bits set in mask.
   public static final class DefaultImpls {
      public static Object addUser$default(UsersRepository repository, String firstName, String lastName, String email, Permissions permissions, Continuation continuation, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addUser");
         } else {
            // Bits 1, 2, 4 and 8 cover firstName, lastName, email and permissions; mask 15 sends
            // all four as null.
            return repository.addUser((mask & 1) != 0 ? null : firstName, (mask & 2) != 0 ? null : lastName, (mask & 4) != 0 ? null : email, (mask & 8) != 0 ? null : permissions, continuation);
         }
      }

      public static Object getSessionUser$default(UsersRepository repository, List includes, Continuation continuation, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSessionUser-gIAlu-s");
         } else {
            // includes is bit 1; if omitted, it becomes null.
            return repository.getSessionUser((mask & 1) != 0 ? null : includes, continuation);
         }
      }

      public static Object getUser$default(UsersRepository repository, String userId, List includes, Continuation continuation, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUser-0E7RQCE");
         } else {
            // Bit 1 would be userId, which has no default, so only bit 2, includes, is replaced.
            return repository.getUser(userId, (mask & 2) != 0 ? null : includes, continuation);
         }
      }

      public static Object getUsers$default(UsersRepository repository, int pageSize, String pageToken, List sorts, List includes, String query, Continuation continuation, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUsers");
         } else {
            // Bits 2, 4, 8 and 16 null pageToken, sorts, includes and query. Bit 1, pageSize, is
            // not tested, so pageSize passes through.
            return repository.getUsers(pageSize, (mask & 2) != 0 ? null : pageToken, (mask & 4) != 0 ? null : sorts, (mask & 8) != 0 ? null : includes, (mask & 16) != 0 ? null : query, continuation);
         }
      }

      public static Flow getUsersPaging$default(UsersRepository repository, int pageSize, List sorts, List includes, String query, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUsersPaging");
         } else {
            // This is the one non-null default: an omitted pageSize (bit 1) becomes 20, the value
            // of UsersConstants.defaultPageSize. Mask 15 therefore gives pageSize 20 with no
            // sorts, includes or query.
            return repository.getUsersPaging((mask & 1) != 0 ? 20 : pageSize, (mask & 2) != 0 ? null : sorts, (mask & 4) != 0 ? null : includes, (mask & 8) != 0 ? null : query);
         }
      }
   }
}
