/*
 * Builds the portal address that selects the eeViewer iframe source, appending the tag from
 * LocaleTagHelper.getLocaleTag(true), read anew on every call.
 */
package com.lornelix.core.use_case.business_portal

import com.lornelix.core.use_case.core.LocaleTagHelper

class BusinessPortalUrl(
    private val getLanguageUseCase: LocaleTagHelper = LocaleTagHelper(),
) {

    fun buildUrl(): String =
        "https://businessportal.example/#/?iframeSource=" +
                "eeViewer&lang=${getLanguageUseCase.getLocaleTag(true)}"
}
