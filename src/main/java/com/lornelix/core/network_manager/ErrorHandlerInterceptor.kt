/*
 * Application-level OkHttp interceptor that passes responses with status below 400 through
 * unchanged. It turns any other response into a VMSError, which it logs to Firebase and Logcat and
 * then throws to the caller in place of a response.
 */
package com.lornelix.core.network_manager

import android.util.Log
import com.lornelix.core.model.VMSError
import com.lornelix.core.model.VMSErrorCode
import com.lornelix.core.util.FirebaseEventsUtil
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ErrorHandlerInterceptor : Interceptor {

    companion object {
        const val TAG: String = "ErrorHandlerInterceptor"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        var response: Response = chain.proceed(chain.request())

        if (response.code < 400) {
            return response
        } else {
            // The error carries the request method and URL along with the server's status message,
            // so the log line below can name the failing call.
            val error = buildErrorObject(response)

            val errorText: String = error.code.toString() + " - " + error.method + " " + error.url + " - " + error.detailedMessage + " " + error.generalMessage
            FirebaseEventsUtil.log(FirebaseEventsUtil.EventType.ERROR_HTTP_RESPONSE, errorText)
            Log.d(TAG, error.toString())

            // The caller never receives this response, so it is closed here to release its body
            // and connection before throwing.
            response.close()
            throw error
        }


    }

    private fun buildErrorObject(response: Response): VMSError {

        // Only the three VMSErrorCode codes get their own message. Any other status of 400 or
        // more, such as 404, is reported with InternalServerErrorCode and "Unknown error".
        when (val code = response.code) {
            VMSErrorCode.UnauthorizedErrorCode().code -> return VMSError(VMSErrorCode.UnauthorizedErrorCode(), "subcode", "Invalid credentials", response.message, response.request.method, response.request.url.toString())
            VMSErrorCode.ForbiddenErrorCode().code -> return VMSError(VMSErrorCode.ForbiddenErrorCode(), "subcode", "Forbidden access", response.message, response.request.method, response.request.url.toString())
            VMSErrorCode.InternalServerErrorCode().code -> return VMSError(VMSErrorCode.InternalServerErrorCode(), "subcode", "Error from the server", response.message, response.request.method, response.request.url.toString())
            else -> return VMSError(VMSErrorCode.InternalServerErrorCode(), "subcode", "Unknown error", response.message, response.request.method, response.request.url.toString())
        }
    }
}
