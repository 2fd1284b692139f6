/*
 * Supplies the portal URL and cookies by delegating each call to its use case. Every parameter has
 * a default, so Kotlin generates a no-argument constructor that the default factory behind
 * viewModels() can use.
 */
package com.lornelix.core.ui.business_portal

import androidx.lifecycle.ViewModel
import usecase.BusinessPortalCookiesUseCase
import com.lornelix.core.model.Cookie
import com.lornelix.core.use_case.business_portal.BusinessPortalUrl

class BusinessPortalViewModel(
    private val getBusinessPortalCookiesUseCase: BusinessPortalCookiesUseCase = BusinessPortalCookiesUseCase(),
    private val getBusinessPortalUrlUseCase: BusinessPortalUrl = BusinessPortalUrl()
) : ViewModel() {
    fun getCookies(): List<Cookie> {
        return getBusinessPortalCookiesUseCase.getCookies()
    }

    fun getBusinessPortalUrl(): String {
        return getBusinessPortalUrlUseCase.buildUrl()
    }
}
