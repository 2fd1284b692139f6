/*
 * Closed set of error codes: fixed 500, 401 and 403 cases, plus any custom integer.
 */
package com.lornelix.core.model

sealed class VMSErrorCode(val code: Int) {
    class InternalServerErrorCode : VMSErrorCode(500)
    class UnauthorizedErrorCode : VMSErrorCode(401)
    class ForbiddenErrorCode : VMSErrorCode(403)
    class CustomErrorCode(code: Int) : VMSErrorCode(code)
}
