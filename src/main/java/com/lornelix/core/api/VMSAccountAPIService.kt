/*
 * Declares Retrofit calls under /g/: read an account by id, read the user, and post an account
 * update, each wrapped in an RxJava Single or Completable.
 */
package com.lornelix.core.api

import com.lornelix.core.model.account.AccountResponse
import com.lornelix.core.model.account.AccountUpdate
import com.lornelix.core.model.user.User
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The legacy (/g/) account calls of VMSAccountAPIClient; paths as in AccountApi. */
interface VMSAccountAPIService {
    @GET("/g/account")
    fun getAccount(@Query("id") id: String): Single<AccountResponse>

    @GET("/g/user")
    fun getUser(): Single<User>

    /**
     * Completable discards any response body; callers only see success or error.
     */
    @POST("/g/account")
    fun setFirstResponderStatus(@Body update: AccountUpdate): Completable
}
