/*
 * Holds one cookie's name and value, rendered back as name=value.
 */
package com.lornelix.core.model

data class Cookie(
    val name: String,
    val value: String
) {
    override fun toString(): String {
        return "$name=$value"
    }

    companion object {
        fun parse(cookieString: String): Cookie {
            // Only text before the first semicolon counts, so "a=b=c; Path=/" gives name a and
            // value b=c.
            val (name, value) = cookieString.split(";").first().split("=", limit = 2)
            return Cookie(name, value)
        }
    }
}
