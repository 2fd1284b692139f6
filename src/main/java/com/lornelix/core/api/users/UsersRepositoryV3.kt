package com.lornelix.core.api.users

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.Sort
import com.lornelix.core.model.users.LoginSchedule
import com.lornelix.core.model.users.LoginStatus
import com.lornelix.core.model.users.Permissions
import com.lornelix.core.model.users.User
import com.lornelix.core.model.users.UserNotificationSettings
import com.lornelix.core.model.users.UserRequest
import com.lornelix.core.model.users.UserRoleSettings
import com.lornelix.core.model.users.auth.UserAuthenticationBody
import com.lornelix.core.model.users.auth.UserAuthenticationSettings
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Users Service repository providing access to the users api endpoints.
 */
class UsersRepositoryV3(
    private val api: UsersApi,
) : UsersRepository {

    /**
     * Request a single user profile.
     */
    override suspend fun getUser(
        id: String,
        includes: List<User.Include>?,
    ): Result<Response<User>> = runCatching {
        // A null includes list sends no includes parameter; an empty list sends an empty string.
        // Values are joined with the default ", " separator, so [A, B] becomes "A, B".
        api.getUser(id, includes?.joinToString(transform = User.Include::value))!!
    }

    /**
     * Return the details of the session user.
     *
     * @param includes the nested resources of the user to include in the response.
     *
     */
    override suspend fun getSessionUser(includes: List<User.Include>?): Result<Response<User>> {
        // Only getUser and getSessionUser wrap failures in a Result; the other calls here let API
        // exceptions propagate to the caller.
        return runCatching {
            // Joins with ", " like getUser, while getUsers joins with "," without a space.
            api.getSessionUser(includes?.joinToString { it.value })!!
        }
    }

    /**
     * Create a User.
     *
     * @param firstName The users first name.
     * @param lastName The users last name.
     * @param email Optional users email.
     * @param permissions Optional roles this user should be part of.
     */
    override suspend fun addUser(
        firstName: String?,
        lastName: String?,
        email: String?,
        permissions: Permissions?,
    ): User = api.createUser(
        UserRequest(
            firstName = firstName,
            lastName = lastName,
            email = email,
            permissions = permissions,
        ),
    )!!

    /**
     * Sends only the enabled flag as the body, so toggling role settings needs no other user
     * fields.
     */
    override suspend fun setUserEnabled(userId: String, enabled: Boolean): Response<ResponseBody> {
        return api.updateUserRoleSettings(userId, UserRoleSettings(enabled))!!
    }
    /**
     * Update the Session User (the authenticated user).
     */
    override suspend fun updateSessionUser(request: UserRequest): Response<ResponseBody> = api.updateSessionUser(request)!!

    /**
     * Return the user authentication settings.
     */
    override suspend fun getUserAuthenticationSettings(): UserAuthenticationSettings {
        // Takes no user id, so the settings returned are those of the authenticated session user.
        return api.getUserAuthenticationSettings()!!
    }

    /**
     * Create a new user authentication for this user.
     *
     * @param authentication The authentication data required for the user to authenticate.
     */
    override suspend fun createUserAuthentication(
        authentication: UserAuthenticationBody,
    ): Response<ResponseBody> = api.createUserAuthentication(authentication)!!

    override suspend fun verifyAuthCode(code: String): Response<ResponseBody> = api.requestAuthenticationCode(
        UserAuthenticationBody(multiFactorAuthentication = UserAuthenticationBody.MultiFactor(code = code)),
    )!!

    /**
     * Return the role settings of the user.
     */
    override suspend fun getUserRoleSettings(userId: String): UserRoleSettings =
        api.getUserRoleSettings(userId)!!

    /**
     * Update User
     */
    override suspend fun changeUserPassword(
        userId: String,
        password: String?,
    ): Response<ResponseBody> = api.updateUser(userId, UserRequest(password = password))!!

    /**
     * Update User: the login status alone (active or blocked).
     */
    suspend fun setLoginStatus(userId: String, status: LoginStatus): Response<ResponseBody> =
        api.updateUser(userId, UserRequest(status = status.value))!!

    /**
     * Update User
     */
    override suspend fun updateUserPermissions(
        userId: String,
        permissions: Permissions,
    ): Response<ResponseBody> = api.updateUser(userId, UserRequest(permissions = permissions))!!

    /**
     * Update User
     */
    override suspend fun updateUserLoginSchedule(
        userId: String,
        loginSchedules: LoginSchedule?,
    ): Response<ResponseBody> = api.updateUser(userId, UserRequest(loginSchedule = loginSchedules))!!

    /**
     * Delete user
     */
    override suspend fun deleteUser(userId: String): Response<ResponseBody> = api.deleteUser(userId)!!

    /**
     * Return the notification settings for a user.
     */
    override suspend fun getUserNotificationSettings(): UserNotificationSettings =
        api.getUserNotificationSettings()!!

    /**
     * Modify the notification settings for a user.
     */
    override suspend fun updateUserNotificationSettings(
        settings: UserNotificationSettings,
    ): Response<ResponseBody> = api.updateUserNotificationSettings(settings)!!

    /**
     * Request an authentication code for the given username.
     *
     * @param username The username of the user whose authentication will be reset.
     */
    override suspend fun logoutUser(username: String): Response<ResponseBody> = api.requestAuthenticationCode(
        UserAuthenticationBody(
            login = UserAuthenticationBody.Login(
                emailAddress = username,
            ),
        ),
    )!!

    /**
     * Request a page of users.
     */
    override suspend fun getUsers(
        pageSize: Int,
        pageToken: String?,
        sorts: List<Sort>?,
        includes: List<User.Include>?,
        query: String?,
    ): PagedResponse<User> = api.getUsers(
        null, null, null, null, null, null, null,
        query?.takeIf { value -> value.isNotBlank() },
        null, null, null,
        sorts?.joinToString(",") { sort -> sort.value },
        includes?.joinToString(separator = ",") { include -> include.value },
        pageSize,
        pageToken,
    )!!

    /**
     * Each invalidation builds a fresh UsersPagingSource from the factory, reusing the same sorts,
     * includes and query captured here. The same pageSize feeds both PagingConfig and the source,
     * so each request asks the server for the page size the pager expects.
     */
    override fun getUsersPaging(
        pageSize: Int,
        sorts: List<Sort>?,
        includes: List<User.Include>?,
        query: String?,
    ): Flow<PagingData<User>> = Pager(
        config = PagingConfig(pageSize = pageSize),
        pagingSourceFactory = { UsersPagingSource(this, pageSize, sorts, includes, query) },
    ).flow

    /** The query values of includes and sorts, for the Java mappers that join them. */
    companion object {
        @JvmStatic fun includeKey(include: User.Include): String = include.value

        @JvmStatic fun includeName(include: User.Include): String = include.value

        @JvmStatic fun includeValue(include: User.Include): String = include.value

        @JvmStatic fun sortKey(sort: Sort): String = sort.value
    }
}
