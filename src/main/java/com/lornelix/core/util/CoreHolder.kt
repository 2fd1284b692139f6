/*
 * Keeps app-wide session state as mutable properties: network provider, application, user,
 * account, demo and login flags, white-label settings and counters. Other code reaches the single
 * instance through the companion's provider.
 */
package com.lornelix.core.util

import android.app.Application
import com.lornelix.core.model.account.AccountResponse
import com.lornelix.core.model.user.User
import com.lornelix.core.network.RetrofitProvider
import com.lornelix.core.whitelabel.WLSettings

class CoreHolder(
    var networkManager: RetrofitProvider,
    var application: Application,
    var demo: Boolean = false,
    var user: User? = null,
    var account: AccountResponse? = null,
    var loggedIn: Boolean = false,
) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var wlSettings: WLSettings

    var count = Count()

    companion object {
        var coreHolderProvider: ValueProvider<CoreHolder>? = null
        // Throws NullPointerException until coreHolderProvider is set, and each read asks the
        // provider for its value again.
        val holder get() = coreHolderProvider!!.value
    }
}
