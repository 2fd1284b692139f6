/*
 * Carries session identifiers and a cookie string as a Parcelable, built either from explicit
 * values or from the current SessionManager.
 */
package com.lornelix.core.ui.login.view

import android.os.Parcelable
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Cookies
import kotlinx.parcelize.Parcelize

@Parcelize
class RevokeSessionArgs(
    val sessionId: String?,

    val userName: String?,

    val region: String?,

    val cookie: String
) : Parcelable {
    /**
     * Reads the manager's tokens and the simplified cookie string once, at construction, so later
     * changes to them are not reflected here.
     */
    constructor(sessionManager: SessionManager) : this(
        sessionId = sessionManager.fcmToken,
        userName = sessionManager.accessToken,
        region = sessionManager.refreshToken,
        cookie = Cookies.getSimplifiedCookiesString()
    )

    /**
     * Equal only to another RevokeSessionArgs whose four fields all match, and two null values
     * count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RevokeSessionArgs

        if (sessionId != other.sessionId) return false
        if (userName != other.userName) return false
        if (region != other.region) return false
        if (cookie != other.cookie) return false

        return true
    }
}
