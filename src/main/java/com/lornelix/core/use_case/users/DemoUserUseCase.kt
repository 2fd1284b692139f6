/*
 * Checks whether the session's user is the demo user for a given email.
 */
package com.lornelix.core.use_case.users

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.user.User

class DemoUserUseCase(private val sessionManager: SessionManager = SessionManager) {
    fun isDemoUser(demoUserEmail: String, enabled: Boolean?): Boolean {
        val user: User? = sessionManager.user
        // A null user or a null or false flag gives false.
        return user?.email == demoUserEmail && enabled == true
    }
}
