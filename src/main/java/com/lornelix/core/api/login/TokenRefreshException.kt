package com.lornelix.core.api.login

/**
 * An exception thrown when an attempt to refresh an access token went wrong.
 */
class TokenRefreshException(cause: Exception = Exception("Access token refresh failed")) : Exception(cause)
