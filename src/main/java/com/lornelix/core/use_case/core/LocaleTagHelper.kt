/*
 * Builds a language and country tag from the default locale, joined by a dash or an underscore.
 */
package com.lornelix.core.use_case.core

import java.util.Locale

class LocaleTagHelper {

    fun getLocaleTag(useUnderscoreSeparator: Boolean = false): String {
        val locale = Locale.getDefault()
        val separator = if (useUnderscoreSeparator) underscoreSeparator else dashSeparator
        // An English US locale gives en-US, or en_US when useUnderscoreSeparator is true.
        return "${locale.language}${separator}${locale.country}"
    }

    companion object {
        const val dashSeparator = "-"
        const val underscoreSeparator = "_"
    }
}
