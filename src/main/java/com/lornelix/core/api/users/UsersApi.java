/*
 * Declares the Retrofit calls for user accounts as Kotlin suspend functions, each taking a
 * trailing Continuation and returning Object, which is either the result or the
 * coroutine-suspended marker. The calls cover listing with filters and paging, and create, read,
 * update and delete by id. They also cover role settings and the self paths for the user's own
 * profile, authentication and notification settings. Calls typed to a model body throw on a failed
 * HTTP status, while calls typed to Response hand the status back. DefaultImpls lets getUsers,
 * getUser and getSessionUser be called with arguments left out, which then become null.
 */
package com.lornelix.core.api.users;

import com.lornelix.core.model.PagedResponse;
import com.lornelix.core.model.users.User;
import com.lornelix.core.model.users.UserNotificationSettings;
import com.lornelix.core.model.users.UserRequest;
import com.lornelix.core.model.users.UserRoleSettings;
import com.lornelix.core.model.users.auth.UserAuthenticationBody;
import com.lornelix.core.model.users.auth.UserAuthenticationSettings;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UsersApi {
   /**
    * Each filter is a separate query key. Retrofit skips null values and repeats a List parameter
    * once per element, so a locationIdIn of two ids sends locationId__in twice. sort and include
    * travel as single strings that the caller has already built.
    */
   @GET("/api/v3.0/users")
   Object getUsers(@Query("locationId__in") @Nullable List<String> locationIdIn, @Query("locationId__ne") @Nullable List<String> locationIdNe, @Query("firstName__in") @Nullable List<String> firstNameIn, @Query("firstName__contains") @Nullable String firstNameContains, @Query("lastName__in") @Nullable List<String> lastNameIn, @Query("lastName__contains") @Nullable String lastNameContains, @Query("email__in") @Nullable List<String> emailIn, @Query("q") @Nullable String q, @Query("email__contains") @Nullable String emailContains, @Query("permissions.administrator") @Nullable Boolean administrator, @Query("status.loginStatus__in") @Nullable Boolean loginStatusIn, @Query("sort") @Nullable String sort, @Query("include") @Nullable String include, @Query("pageSize") @Nullable Integer pageSize, @Query("pageToken") @Nullable String pageToken, @NotNull Continuation<? super PagedResponse<User>> continuation);

   /**
    * Returns the created User body directly, so a failed status surfaces as a thrown exception
    * rather than as a Response.
    */
   @POST("/api/v3.0/users")
   Object createUser(@Body @NotNull UserRequest body, @NotNull Continuation<? super User> continuation);

   /**
    * Sends the UserRequest as the PATCH body. The reply stays raw as Response<ResponseBody>, so
    * the caller checks the status for success.
    */
   @PATCH("/api/v3.0/users/{userId}")
   Object updateUser(@Path("userId") @NotNull String userId, @Body @NotNull UserRequest body, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   /**
    * Returns Response<User>, so the caller can read the status and headers; include is left out of
    * the URL when it is null.
    */
   @GET("/api/v3.0/users/{userId}")
   Object getUser(@Path("userId") @NotNull String userId, @Query("include") @Nullable String include, @NotNull Continuation<? super Response<User>> continuation);

   /**
    * The reply body stays raw, and the caller learns the outcome from the Response status.
    */
   @DELETE("/api/v3.0/users/{userId}")
   Object deleteUser(@Path("userId") @NotNull String userId, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   @PATCH("/api/v3.0/users/{userId}/roleSettings")
   Object updateUserRoleSettings(@Path("userId") @NotNull String userId, @Body @NotNull UserRoleSettings settings, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   /**
    * Returns UserRoleSettings directly. updateUserRoleSettings sends the same type, so a fetched
    * object can be edited and sent back.
    */
   @GET("/api/v3.0/users/{userId}/roleSettings")
   Object getUserRoleSettings(@Path("userId") @NotNull String userId, @NotNull Continuation<? super UserRoleSettings> continuation);

   /**
    * Takes no user id, because the path names self instead.
    */
   @GET("/api/v3.0/users/self")
   Object getSessionUser(@Query("include") @Nullable String include, @NotNull Continuation<? super Response<User>> continuation);

   @PATCH("/api/v3.0/users/self")
   Object updateSessionUser(@Body @NotNull UserRequest body, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   /**
    * Returns the settings body directly, so a failed status throws.
    */
   @GET("/api/v3.0/users/self/authentication")
   Object getUserAuthenticationSettings(@NotNull Continuation<? super UserAuthenticationSettings> continuation);

   /**
    * requestAuthenticationCode and createUserAuthentication both PATCH the same
    * UserAuthenticationBody type, to the /code subpath and to the authentication path
    * respectively.
    */
   @PATCH("/api/v3.0/users/self/authentication/code")
   Object requestAuthenticationCode(@Body @NotNull UserAuthenticationBody body, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   @PATCH("/api/v3.0/users/self/authentication")
   Object createUserAuthentication(@Body @NotNull UserAuthenticationBody body, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   /**
    * getUserNotificationSettings and updateUserNotificationSettings share
    * UserNotificationSettings, so a fetched value can be edited and sent back.
    */
   @GET("/api/v3.0/users/self/notificationSettings")
   Object getUserNotificationSettings(@NotNull Continuation<? super UserNotificationSettings> continuation);

   @PATCH("/api/v3.0/users/self/notificationSettings")
   Object updateUserNotificationSettings(@Body @NotNull UserNotificationSettings settings, @NotNull Continuation<? super Response<ResponseBody>> continuation);

   // Fills in the Kotlin default arguments for the bits set in mask.
   public static final class DefaultImpls {
      /**
       * Mask bits follow the 15 parameters in order, from locationIdIn at 1 to pageToken at 16384.
       * Each omitted parameter becomes null, so Retrofit leaves it out of the query. Mask 24576,
       * for example, nulls pageSize and pageToken, and the request carries neither parameter.
       */
      public static Object getUsers$default(UsersApi api, List locationIdIn, List locationIdNe, List firstNameIn, String firstNameContains, List lastNameIn, String lastNameContains, List emailIn, String q, String emailContains, Boolean administrator, Boolean loginStatusIn, String sort, String include, Integer pageSize, String pageToken, Continuation continuation, int mask, Object superCall) {
         // A non-null superCall always throws; a plain call passes null and reaches the defaults
         // below.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUsers");
         } else {
            List locationIdInValue;
            if ((mask & 1) != 0) {
               locationIdInValue = null;
            } else {
               locationIdInValue = locationIdIn;
            }

            List locationIdNeValue;
            if ((mask & 2) != 0) {
               locationIdNeValue = null;
            } else {
               locationIdNeValue = locationIdNe;
            }

            List firstNameInValue;
            if ((mask & 4) != 0) {
               firstNameInValue = null;
            } else {
               firstNameInValue = firstNameIn;
            }

            String firstNameContainsValue;
            if ((mask & 8) != 0) {
               firstNameContainsValue = null;
            } else {
               firstNameContainsValue = firstNameContains;
            }

            List lastNameInValue;
            if ((mask & 16) != 0) {
               lastNameInValue = null;
            } else {
               lastNameInValue = lastNameIn;
            }

            String lastNameContainsValue;
            if ((mask & 32) != 0) {
               lastNameContainsValue = null;
            } else {
               lastNameContainsValue = lastNameContains;
            }

            List emailInValue;
            if ((mask & 64) != 0) {
               emailInValue = null;
            } else {
               emailInValue = emailIn;
            }

            String qValue;
            if ((mask & 128) != 0) {
               qValue = null;
            } else {
               qValue = q;
            }

            String emailContainsValue;
            if ((mask & 256) != 0) {
               emailContainsValue = null;
            } else {
               emailContainsValue = emailContains;
            }

            Boolean administratorValue;
            if ((mask & 512) != 0) {
               administratorValue = null;
            } else {
               administratorValue = administrator;
            }

            Boolean loginStatusInValue;
            if ((mask & 1024) != 0) {
               loginStatusInValue = null;
            } else {
               loginStatusInValue = loginStatusIn;
            }

            String sortValue;
            if ((mask & 2048) != 0) {
               sortValue = null;
            } else {
               sortValue = sort;
            }

            String includeValue;
            if ((mask & 4096) != 0) {
               includeValue = null;
            } else {
               includeValue = include;
            }

            Integer pageSizeValue;
            // pageSize has no numeric default here, unlike UsersRepository.getUsersPaging$default,
            // which fills in 20.
            if ((mask & 8192) != 0) {
               pageSizeValue = null;
            } else {
               pageSizeValue = pageSize;
            }

            String pageTokenValue;
            if ((mask & 16384) != 0) {
               pageTokenValue = null;
            } else {
               pageTokenValue = pageToken;
            }

            return api.getUsers(locationIdInValue, locationIdNeValue, firstNameInValue, firstNameContainsValue, lastNameInValue, lastNameContainsValue, emailInValue, qValue, emailContainsValue, administratorValue, loginStatusInValue, sortValue, includeValue, pageSizeValue, pageTokenValue, continuation);
         }
      }

      public static Object getUser$default(UsersApi api, String userId, String include, Continuation continuation, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUser");
         } else {
            String includeValue = include;
            // Only bit 2, the second parameter include, has a default; userId at bit 1 is required
            // and passes through.
            if ((mask & 2) != 0) {
               includeValue = null;
            }

            return api.getUser(userId, includeValue, continuation);
         }
      }

      public static Object getSessionUser$default(UsersApi api, String include, Continuation continuation, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSessionUser");
         } else {
            String includeValue = include;
            // include is the first and only parameter with a default, so it is bit 1.
            if ((mask & 1) != 0) {
               includeValue = null;
            }

            return api.getSessionUser(includeValue, continuation);
         }
      }
   }
}
