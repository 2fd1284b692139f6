package di

import com.lornelix.core.api.login.RefreshTokenRepositoryV3
import com.lornelix.core.api.login.TokenRefresher

/**
 * The session's shared objects: one token refresher for the 401 handling and the session refresh,
 * so both take the same lock.
 */
object SessionApiDefaults {
    val tokenRefresher: TokenRefresher by lazy { RefreshTokenRepositoryV3() }
}
