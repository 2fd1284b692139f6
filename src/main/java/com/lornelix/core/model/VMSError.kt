/*
 * Models an error as a throwable IOException; generalMessage becomes its message, and method, url
 * and body default to empty.
 */
package com.lornelix.core.model

import java.io.IOException

data class VMSError(
    val code: VMSErrorCode,
    val subCode: String,
    val generalMessage: String,
    val detailedMessage: String,
    val method: String = "",
    val url: String = "",
    val body: String = "",
) : IOException(generalMessage)
