package com.lornelix.core.testing

import com.lornelix.core.api.login.TokenRepository
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.user.User

/**
 * A signed-in session for a test, until the sign-in flow itself is used: tokens from the stand-in
 * server's password grant, kept in SessionManager as the sign-in keeps them.
 */
object SignedIn {
    fun as_(email: String, password: String, user: User = User(email = email)) {
        val token = TokenRepository().requestToken(email, password).blockingGet()
        SessionManager.accessToken = token.accessToken
        SessionManager.refreshToken = token.refreshToken
        SessionManager.user = user
        SessionManager.isLoggedIn = true
    }
}
