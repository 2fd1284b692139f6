package com.lornelix.core.testing

import com.google.gson.JsonParser
import com.lornelix.core.data_manager.SessionManager
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Signs a seed user in on the stand-in (password grant) and puts the access token in the session,
 * as the login screen does, for tests of screens after sign-in.
 */
object SignIn {
    fun asUser(email: String, password: String) {
        val form = FormBody.Builder().add("grant_type", "password").add("username", email)
            .add("password", password).add("scope", "vms.all").build()
        val request = Request.Builder().url("https://auth.vms-cloud.example/oauth2/token")
            .header("Authorization", Credentials.basic("YOUR_CLIENT_ID_V2", "YOUR_CLIENT_SECRET")).post(form).build()
        OkHttpClient().newCall(request).execute().use { response ->
            check(response.isSuccessful) { "sign-in failed: ${response.code}" }
            SessionManager.accessToken =
                JsonParser.parseString(response.body!!.string()).asJsonObject["access_token"].asString
        }
    }
}
