/*
 * Creates a user, then applies the camera, layout, location and account grant changes, the role
 * assignment changes and the login schedule, all on the injected dispatcher. The repository call
 * comes first because every later step needs the new user's id. The grant updates run in parallel,
 * then role assignments and the access period follow one after another. The first Failure or
 * exception stops the chain and becomes the returned Result.Failure.
 */
package com.lornelix.core.use_case.users

import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.UsersRepository
import com.lornelix.core.api.users.UsersRepositoryV3
import com.lornelix.core.model.users.LoginSchedule
import com.lornelix.core.model.users.Permissions
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.ui.users.ResourceGrantChange
import com.lornelix.core.use_case.api.users.resource.UpdateResourceGrantsUseCase
import com.lornelix.core.use_case.api.users.role.UpdateRoleAssignmentsUseCase
import com.lornelix.core.util.Result3 as Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class AddUserUseCase(
    api: UsersApi = ApiClient.retrofit.create(UsersApi::class.java),
    private val repository: UsersRepository = UsersRepositoryV3(api),
    private val updateResourceGrants: UpdateResourceGrantsUseCase = UpdateResourceGrantsUseCase(),
    private val updateUserAccessPeriod: UpdateUserAccessPeriodUseCase = UpdateUserAccessPeriodUseCase(),
    private val updateRoleAssignments: UpdateRoleAssignmentsUseCase = UpdateRoleAssignmentsUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend operator fun invoke(
        givenName: String?,
        familyName: String?,
        emailAddress: String?,
        permissions: Permissions?,
        loginSchedule: LoginSchedule?,
        cameraResourceGrantChanges: List<ResourceGrantChange>,
        layoutResourceGrantChanges: List<ResourceGrantChange>,
        locationResourceGrantChanges: List<ResourceGrantChange>,
        accountResourceGrantChanges: List<ResourceGrantChange>,
        roleAssignmentChanges: List<ResourceGrantChange>
    ) = withContext(dispatcher) {
        return@withContext try {
            // Nothing below removes this user, so a later Failure still leaves the created user in
            // place.
            val addedUser = repository.addUser(givenName, familyName, emailAddress, permissions)
            // The four resource types run concurrently as children of a nested scope; one failing
            // task cancels its siblings and the nested scope rethrows that exception.
            val tasks = coroutineScope { listOf(
                cameraResourceGrantChanges to ResourceGrant.Type.CAMERA,
                layoutResourceGrantChanges to ResourceGrant.Type.LAYOUT,
                locationResourceGrantChanges to ResourceGrant.Type.LOCATION,
                accountResourceGrantChanges to ResourceGrant.Type.ACCOUNT
            ).map { (changes, type) ->
                async {
                    // A missing id throws inside each async child, so the nested scope fails and
                    // the catch below turns it into Failure.
                    updateResourceGrants(
                        id = addedUser.id ?: throw NullPointerException("user id is null"),
                        type = type,
                        changes = changes
                    )
                }
            } }
            // Results are checked in list order, so if both the layout and account updates return
            // Failure, the layout exception is the one thrown.
            tasks.awaitAll().forEach { if (it is Result.Failure) throw it.exception }
            // Runs only after every grant update has succeeded, and its Failure is rethrown so the
            // access period update is skipped.
            updateRoleAssignments(
                userId = addedUser.id ?: throw NullPointerException("user id is null"),
                roleAssignmentChanges = roleAssignmentChanges
            ).also { if (it is Result.Failure) throw it.exception }
            // The login schedule goes last and is passed as it is, even when null.
            updateUserAccessPeriod(
                userId = addedUser.id,
                accessPeriod = loginSchedule
            ).also { if (it is Result.Failure) throw it.exception }
            Result.Success
        } catch (e: Exception) {
            // Any exception from the steps above ends up here as the single Failure result,
            // including the exceptions rethrown from Failure results.
            Result.Failure(e)
        }
    }
}
