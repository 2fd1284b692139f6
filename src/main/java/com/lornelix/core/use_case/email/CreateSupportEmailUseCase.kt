/*
 * Builds a prefilled support email from the signed-in user and the device's build details. On the
 * given dispatcher, it reads the session user and the Android Build fields, then puts a subject
 * and a labelled body into a SupportEmail for the recipient.
 */
package com.lornelix.core.use_case.email

import android.os.Build
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.email.SupportEmail
import com.lornelix.core.util.capitalizeEachWord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateSupportEmailUseCase(
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun createSupportEmail(
        appName: String,
        recipient:String?
    ): SupportEmail {
        return withContext(dispatcher) {
            // With no current user, each part prints as "null", so the name reads "null null".
            val name = "${sessionManager.currentUser?.firstName} ${sessionManager.currentUser?.lastName}"
            val email = sessionManager.currentUser?.email
            val accountId = sessionManager.currentUser?.accountId

            val manufacturer = Build.MANUFACTURER
            val capitalizedManufacturer = manufacturer.capitalizeEachWord()
            val model = Build.MODEL
            val androidVersion = Build.VERSION.RELEASE

            // Version 10.1.5 is fixed text here and again in the body.
            val subject = "$appName 10.1.5 issue(s) report from $name"

            // trimIndent drops the shared indent and the blank first and last lines, which leaves
            // a bare Description: label at the end.
            val description = """
            Name: $name
            Email: $email
            Account Number: $accountId
            Device: $capitalizedManufacturer $model Android $androidVersion
            APP Version: $appName 10.1.5
            Description:
        """.trimIndent()

            // Create and return the SupportEmail
            SupportEmail(
                supportEmail = recipient,
                subject = subject,
                body = description
            )
        }
    }
}
