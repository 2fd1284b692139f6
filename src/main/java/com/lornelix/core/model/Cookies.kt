/*
 * Keeps the session's cookies in SessionManager.cookies: network responses merge their Set-Cookie
 * headers in, updateCookies swaps in a fixed auth pair, and getSimplifiedCookiesString flattens
 * the stored map into one header string. Each write replaces the whole Cookies object.
 */
package com.lornelix.core.model

import com.lornelix.core.data_manager.SessionManager

import retrofit2.Response

data class Cookies(
    val authKey: String? = null,
    val cookiesMap: Map<String, Cookie>? = null
) {
    companion object {
        fun getSimplifiedCookiesString(): String {
            // Joins each cookie's name=value with bare semicolons, e.g. "a=1;b=2", and yields an
            // empty string when nothing is stored.
            return SessionManager.cookies?.let { cookies ->
                cookies.cookiesMap?.map { "${it.value}" }?.joinToString(";")
            } ?: ""
        }

        fun saveCookiesFromNetworkResponse(response: Response<*>) {
            val currentCookies = SessionManager.cookies?.cookiesMap?.toMutableMap() ?: mutableMapOf()
            var token = String()
            val cookieHeader = response.headers().values("Set-Cookie") +
                    response.headers().values("Set-Cookie2")
            // Same-name cookies overwrite earlier ones, and the token ends as the last header's
            // value, staying empty if no header came.
            cookieHeader.forEach { value ->
                val cookie = Cookie.parse(value)
                currentCookies[cookie.name] = cookie
                token = cookie.value
            }

            SessionManager.cookies = Cookies(token, currentCookies)

        }

        fun updateCookies(cookie: String, save: Boolean = false) {
            // Extract the value from a "name=value;" cookie string
            val cookieValue = if (save) {
                // With save, "name=value;" splits at the first equals sign into name and value,
                // and the second piece is taken up to the semicolon.
                val (_, value) = cookie.split("=", limit = 2)
                value.substringBefore(";")
            } else {
                cookie
            }

            // Both names get the same value, and the new map drops any previously stored cookies.
            val auth = Cookie("auth_key", cookieValue)
            val videoBank = Cookie("videobank_sessionid", cookieValue)
            val map = mapOf("auth_key" to auth, "videobank_sessionid" to videoBank)

            SessionManager.cookies = Cookies(cookieValue, map)
        }
    }
}
