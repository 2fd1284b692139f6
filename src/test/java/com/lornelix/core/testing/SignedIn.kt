package com.lornelix.core.testing

import com.google.gson.JsonParser
import com.lornelix.core.api.login.TokenRepository
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.user.User
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import stub.server.StubServer

/**
 * A signed-in session without the login screen: a token from the stand-in's password grant, put into
 * SessionManager the way the login screen stores it (access and refresh token, API host, logged in).
 */
object SignedIn {
    fun asUser(server: StubServer, email: String = "ada@harbor.example", password: String = "ada-pass-1") {
        val form = listOf("grant_type" to "password", "client_id" to "YOUR_CLIENT_ID", "username" to email,
            "password" to password).joinToString("&") { (k, v) -> "$k=" + URLEncoder.encode(v, Charsets.UTF_8) }
        val request = HttpRequest.newBuilder(URI("https://auth.vms-cloud.example/oauth2/token"))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form)).build()
        val body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()
        val token = JsonParser.parseString(body).asJsonObject
        SessionManager.accessToken = token["access_token"].asString
        SessionManager.refreshToken = token["refresh_token"].asString
        SessionManager.host = server.apiHost()
        SessionManager.isLoggedIn = true
    }

    /** The same through the app's own token repository, with the legacy user kept too. */
    fun as_(email: String, password: String, user: User = User(email = email)) {
        val token = TokenRepository().requestToken(email, password).blockingGet()
        SessionManager.accessToken = token.accessToken
        SessionManager.refreshToken = token.refreshToken
        SessionManager.user = user
        SessionManager.isLoggedIn = true
    }
}
