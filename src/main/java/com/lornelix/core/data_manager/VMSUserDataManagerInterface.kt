package com.lornelix.core.data_manager

import com.lornelix.core.model.user.Credentials
import com.lornelix.core.model.user.User
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The signed-in user and the sign-in credentials kept on the device.
 */
interface VMSUserDataManagerInterface {
    fun getUser(): Single<User>

    fun saveUser(user: User): Completable

    fun deleteUser(): Completable

    fun getCredentials(): Maybe<Credentials>

    fun saveCredentials(email: String, password: String): Completable

    fun removeCredentials(): Completable
}
