package com.lornelix.core.util

import android.app.Application
import com.lornelix.core.model.account.AccountResponse
import com.lornelix.core.model.user.User
import com.lornelix.core.network_manager.NetworkManager
import com.lornelix.core.whitelabel.WLSettings

class CoreHolder(
    var demo: Boolean = false,
    var networkManager: NetworkManager,
    var wlSettings: WLSettings,
    var user: User? = null,
    var account: AccountResponse? = null,
    var loggedIn: Boolean = false,
    var application: Application,
) {
    /**
     * Every field starts null until it is loaded.
     */
    var count = Count()

    companion object {
        // Must be set before holder is read, or the non-null assertion throws.
        var coreHolderProvider: CoreHolderProvider? = null
        val holder get() = coreHolderProvider!!.holder
    }
}
