package usecase

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Cookie
import com.lornelix.core.ui.help_center.HelpCenterFragment
import com.lornelix.core.use_case.business_portal.BusinessPortalUrl

/**
 * The session's auth key as cookies for a web page's address, in the form the content viewer hands
 * to CookieManager.setCookie: name = the page URL, value = "auth_key=...". None while signed out.
 */
private fun sessionCookies(url: String, sessionManager: SessionManager): List<Cookie> =
    sessionManager.cookies?.authKey?.takeIf { it.isNotEmpty() }
        ?.let { listOf(Cookie(url, "auth_key=$it")) }
        ?: emptyList()

class BusinessPortalCookiesUseCase(
    private val url: BusinessPortalUrl = BusinessPortalUrl(),
    private val sessionManager: SessionManager = SessionManager,
) {
    fun getCookies(): List<Cookie> = sessionCookies(url.buildUrl(), sessionManager)
}

class HelpCenterCookiesUseCase(private val sessionManager: SessionManager = SessionManager) {
    fun execute(): List<Cookie> = sessionCookies(HelpCenterFragment.HELP_CENTER_URL, sessionManager)
}
