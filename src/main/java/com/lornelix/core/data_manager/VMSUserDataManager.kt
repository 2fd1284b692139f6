/*
 * Implements the user data interface by keeping the User only in memory and delegating credential
 * storage to AccountHandler, returning Rx values that are already resolved.
 */
package com.lornelix.core.data_manager

import android.content.Context
import com.lornelix.core.model.user.Credentials
import com.lornelix.core.model.user.User
import com.lornelix.core.util.CoreHolder
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class VMSUserDataManager(context : Context) : VMSUserDataManagerInterface {

    private var user: User = User("","","","")
    private var accountHandler: AccountHandler = AccountHandler(context)

    override fun getUser(): Single<User> {
        return Single.just(user)
    }

    override fun saveUser(user: User): Completable {
        this.user = user
        return Completable.complete()
    }

    /**
     * Resets the user to blank fields, then removes the stored account and the user held in
     * CoreHolder.
     */
    override fun deleteUser(): Completable {
        user = User("","","","")
        return removeCredentials()
    }

    override fun getCredentials(): Maybe<Credentials> {
        val credentials = accountHandler.getCredentials()
        return if(credentials != null) {
            Maybe.just(credentials)
        } else {
            Maybe.empty()
        }
    }

    /**
     * The account is saved when this method is called, before any subscription; the returned
     * Completable only signals completion.
     */
    override fun saveCredentials(email: String, password: String) : Completable {
        accountHandler.saveAccount(email,password)
        return Completable.complete()
    }

    override fun removeCredentials() : Completable {
        accountHandler.removeAccount()
        CoreHolder.holder.user = null
        return Completable.complete()
    }

}
