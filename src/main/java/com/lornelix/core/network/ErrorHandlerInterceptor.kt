/*
 * Turns HTTP error responses into thrown VMSError exceptions inside the OkHttp interceptor chain,
 * after logging each one as an analytics event and to Logcat. intercept forwards the request and
 * checks the status; on failure, buildVMSError maps the status to an error code and a general
 * message. Video asset requests skip all of this.
 */
package com.lornelix.core.network

import android.util.Log
import com.lornelix.core.model.VMSError
import com.lornelix.core.model.VMSErrorCode
import com.lornelix.core.util.FirebaseEventsUtil
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

internal class ErrorHandlerInterceptor : Interceptor {
    companion object {
        private const val TAG = "ErrorHandlerInterceptor"
    }

    override fun intercept(chain: Chain): Response {
        if (chain.isNotVideoAssetRequest()) {
            val response = chain.proceed(chain.request())
            // Statuses of 400 or above except 401 become exceptions, so 404 or 500 throws, while
            // 401 and 3xx responses return to the caller unchanged.
            if (response.code >= 400 && response.code != 401) {
                buildVMSError(response).also {
                    FirebaseEventsUtil.logEvent(
                        FirebaseEventsUtil.EventType.ERROR_HTTP_RESPONSE,
                        "${it.code} - ${it.method} ${it.url} - ${it.detailedMessage} ${it.generalMessage}"
                    )
                    Log.d(TAG, "$it")
                    throw it
                }
            }
            return response
        } else {
            return chain.proceed(chain.request())
        }
    }

    private fun buildVMSError(response: Response): VMSError {
        val code = response.code
        val message = response.message
        val body = response.body?.string() ?: ""
        val url = response.request.url.toString()
        val method = response.request.method

        return when (code) {
            VMSErrorCode.UnauthorizedErrorCode().code -> {
                VMSError(
                    VMSErrorCode.UnauthorizedErrorCode(),
                    "subcode",
                    "Invalid credentials",
                    message,
                    method,
                    url
                )
            }

            VMSErrorCode.ForbiddenErrorCode().code -> {
                VMSError(VMSErrorCode.ForbiddenErrorCode(), "subcode", "Forbidden access", message, method, url)
            }

            VMSErrorCode.InternalServerErrorCode().code -> {
                VMSError(VMSErrorCode.InternalServerErrorCode(), "subcode", "Error from the server", message, method, url)
            }

            else -> {
                // Unmatched statuses such as 404 keep their number in CustomErrorCode and are the
                // only errors carrying the response body.
                VMSError(VMSErrorCode.CustomErrorCode(code), "subcode", "Unknown error", message, method, url, body)
            }
        }
    }

    private fun Chain.isNotVideoAssetRequest(): Boolean {
        // Plain substring check on the full URL, so any URL containing "/Asset.Video" bypasses
        // error mapping.
        return !request().url.toString().contains("/Asset.Video")
    }
}
