package com.lornelix.core.util

/**
 * Holds the API host of the signed-in session (set on login).
 */
class HostManager private constructor() {

    @Volatile
    private var host: String? = null

    fun setHost(host: String?) {
        this.host = host
    }

    fun getHost(): String? = host

    companion object {
        private val instance = HostManager()

        @JvmStatic
        fun getInstance(): HostManager = instance
    }
}
