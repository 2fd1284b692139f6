/*
 * Keeps the app's session state in one process-wide object: tokens, host, user and account models,
 * and settings and feature flags, each stored under a fixed string key through KeyStoreManager.
 * Each stored property forwards to readValue or setValue, which block the calling thread around
 * KeyStoreManager's suspend calls and always pass the same sessionCache map. init must run first
 * with a Context. Getters substitute a default (false, PRODUCTION, SYSTEM or a new empty object)
 * when nothing is stored, and clearSession resets the login-bound subset, cancels notifications
 * and clears the local database.
 */
package com.lornelix.core.data_manager

import android.app.NotificationManager
import android.content.Context
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.Cookies
import com.lornelix.core.model.SortConfig
import com.lornelix.core.model.account.AccountResponse
import com.lornelix.core.model.accounts.AccountSession
import com.lornelix.core.model.accounts.ResourceCounts
import com.lornelix.core.model.history_browser.HistoryBrowserSessionConfig
import com.lornelix.core.model.profile.AppearanceMode
import com.lornelix.core.model.user.User
import com.lornelix.core.ui.login.Environment
import com.lornelix.core.ui.vsp.LprEventHolder
import com.lornelix.core.util.CameraPermissions
import com.lornelix.core.util.KeyStoreManager
import time.Clock
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTimeZone
import unnamed.PendingDownloadsCache

object SessionManager {
    const val LOG_TAG: String = "SessionManager"
    /**
     * The same map instance goes to every KeyStoreManager call, so whatever KeyStoreManager keeps
     * in it is shared across all keys for the life of the process.
     */
    private val sessionCache: MutableMap<String, Any> = mutableMapOf()
    /**
     * Set only by init; reading or writing any stored property before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var applicationContext: Context

    /**
     * Call before any other member is used; the given Context is kept for the process lifetime and
     * used for storage, notifications and the database.
     */
    fun init(applicationContext: Context) {
        this.applicationContext = applicationContext
    }

    var isTestSupportedCameras: Boolean
        get() = readValue("testSupportedCameras", Boolean::class.java) ?: false
        set(isTestSupportedCameras) {
            setValue("testSupportedCameras", isTestSupportedCameras)
        }

    /** Summary of account and user permissions  */
    val accessSummary: CameraPermissions
        get() = CameraPermissions(
            account?.accountPermissions,
            user?.permissions?.joinToString(", "),
            this
        )

    /** Time zone of the user, or the device default  */
    val userDateTimeZone: DateTimeZone
        get() = userV3?.timeZone?.dateTimeZone ?: DateTimeZone.getDefault()

    /**
     * Backed by the key hasBridgeAttached, not the property name; clearSession resets it to false.
     */
    var isBridgeAttached: Boolean
        get() = readValue("hasBridgeAttached", Boolean::class.java) ?: false
        set(isWifi) {
            setValue("hasBridgeAttached", isWifi)
        }

    var isMasterAccount: Boolean
        get() = readValue("isMasterAccount", Boolean::class.java) ?: false
        set(isMasterAccount) {
            setValue("isMasterAccount", isMasterAccount)
        }

    var isWifiOnly: Boolean
        get() = readValue("wifiOnly", Boolean::class.java) ?: false
        set(wifiOnly) { setValue("wifiOnly", wifiOnly) }

    /**
     * Unlike the other flags, a missing key reads as true here, because null != false; only an
     * explicitly stored false turns auto-lock off.
     */
    var isAutoLock: Boolean
        get() = readValue("autoLock", Boolean::class.java) != false
        set(autoLock) {
            setValue("autoLock", autoLock)
        }

    var isBiometricEnabled: Boolean
        get() = readValue("biometricEnabled", Boolean::class.java) ?: false
        set(biometricEnabled) {
            setValue("biometricEnabled", biometricEnabled)
        }



    var isLoggedIn: Boolean
        get() = readValue("loggedIn", Boolean::class.java) ?: false
        set(loggedIn) {
            setValue("loggedIn", loggedIn)
        }

    var environment: Environment
        get() = readValue("environment", Environment::class.java) ?: Environment.PRODUCTION
        set(environment) {
            setValue("environment", environment)
        }

    /**
     * Stored separately from userV3 under its own key and type; getDateTimePattern reads this one,
     * while currentUser, userDateTimeZone and getTimestampPattern read userV3.
     */
    var user: com.lornelix.core.model.user.User?
        get() = readValue("user", com.lornelix.core.model.user.User::class.java)
        set(user) {
            setValue("user", user)
        }

    val currentUser get() = userV3

    var userV3: com.lornelix.core.model.users.User?
        get() = readValue("userV3", com.lornelix.core.model.users.User::class.java)
        set(user) {
            setValue("userV3", user)
        }

    var fcmToken: String?
        get() = readValue("fcmToken", String::class.java)
        set(fcmToken) {
            setValue("fcmToken", fcmToken)
        }
    /**
     * Persisted under accessTokenV3, so renaming the key would make tokens saved earlier
     * unreadable; refreshToken and host follow the same V3 key scheme.
     */
    var accessToken: String?
        get() = readValue("accessTokenV3", String::class.java)
        set(accessToken) {
            setValue("accessTokenV3", accessToken)
        }

    var refreshToken: String?
        get() = readValue("refreshTokenV3", String::class.java)
        set(refreshToken) {
            setValue("refreshTokenV3", refreshToken)
        }

    var account: AccountResponse?
        get() = readValue("account", AccountResponse::class.java)
        set(account) {
            setValue("account", account)
        }

    /**
     * Never null to callers: with nothing stored a fresh AccountSession() is returned but not
     * saved, so edits to that default are lost unless assigned back through the setter.
     */
    var accountSession: AccountSession
        get() = readValue("accountSession", AccountSession::class.java) ?: AccountSession()
        set(accountSession) {
            setValue("accountSession", accountSession)
        }

    var cookies: Cookies?
        get() = readValue("cookies", Cookies::class.java)
        set(cookies) {
            setValue("cookies", cookies)
        }

    var host: String?
        get() = readValue("hostV3", String::class.java)
        set(host) {
            setValue("hostV3", host)
        }

    var lastTag: String?
        get() = readValue("lastTag", String::class.java)
        set(tag) {
            setValue("lastTag", tag)
        }
    var lastLayout: String?
        get() = readValue("lastLayout", String::class.java)
        set(tag) {
            setValue("lastLayout", tag)
        }

    var resourceCounts: ResourceCounts?
        get() = readValue("resourceCounts", ResourceCounts::class.java)
        set(resourceCounts) {
            setValue("resourceCounts", resourceCounts)
        }

    var isQLStreamEnabled: Boolean
        get() = readValue("isQLStreamEnabled", Boolean::class.java) ?: false
        set(isQLStreamEnabled) {
            setValue("isQLStreamEnabled", isQLStreamEnabled)
        }


    /**
     * Kept under its own key apart from isQLStreamEnabled; both default to false when absent.
     */
    var isQLStreamRemotelyEnabled: Boolean
        get() = readValue("isQLStreamRemotelyEnabled", Boolean::class.java) ?: false
        set(isQLStreamEnabled) {
            setValue("isQLStreamRemotelyEnabled", isQLStreamEnabled)
        }

    var isQLStreamStatusEnabled: Boolean
        get() = readValue("isQLStreamStatusEnabled", Boolean::class.java) ?: false
        set(isQLStreamStatusEnabled) {
            setValue("isQLStreamStatusEnabled", isQLStreamStatusEnabled)
        }

    /** Saved sort config  */
    var savedSortConfig: SortConfig?
        get() = readValue("savedSortConfig", SortConfig::class.java)
        set(savedSortConfig) {
            setValue("savedSortConfig", savedSortConfig)
        }

    var appearanceMode: AppearanceMode
        get() = readValue("appearanceMode", AppearanceMode::class.java) ?: AppearanceMode.SYSTEM
        set(appearanceStyle) {
            setValue("appearanceMode", appearanceStyle)
        }

    /** History browser session configuration  */
    var historyBrowserConfig: HistoryBrowserSessionConfig
        get() = readValue("historyBrowserConfig", HistoryBrowserSessionConfig::class.java)
                ?: HistoryBrowserSessionConfig()
        set(historyBrowserConfig) {
            setValue("historyBrowserConfig", historyBrowserConfig)
        }

    /**
     * Blocks the calling thread with runBlocking until KeyStoreManager.getValue finishes, so every
     * property getter is synchronous; a null result is what the getters replace with their
     * defaults.
     */
    fun <T: Any> readValue(key: String, classType: Class<T>): T? {
        return runBlocking {
            KeyStoreManager.getValue(
                applicationContext,
                key,
                classType,
                sessionCache
            )
        }
    }

    /** Pending downloads cache  */
    var pendingDownloadsCache: PendingDownloadsCache
        get() = readValue("pendingDownloadsCache", PendingDownloadsCache::class.java)
                ?: PendingDownloadsCache()
        set(pendingDownloads) {
            setValue("pendingDownloadsCache", pendingDownloads)
        }

    /**
     * Blocks the same way; nullable properties pass null through here, which is how clearSession
     * blanks tokens and models.
     */
    fun <T> setValue(key: String, value: T) {
        return runBlocking {
            KeyStoreManager.putValue(
                applicationContext,
                key,
                value,
                sessionCache
            )
        }
    }
    /**
     * Although suspend, each assignment below still blocks via runBlocking in setValue. Settings
     * such as environment, appearanceMode, isWifiOnly, isAutoLock, isBiometricEnabled, the QL
     * stream flags, lastTag, lastLayout and fcmToken are not reset, so they carry over to the next
     * login.
     */
    suspend fun clearSession() {
        cookies = null
        user = null
        userV3 = null
        account = null
        accessToken = null
        refreshToken = null
        host = null
        isMasterAccount = false
        isLoggedIn = false
        resourceCounts = null
        pendingDownloadsCache = PendingDownloadsCache()
        isBridgeAttached = false
        accountSession = AccountSession()
        savedSortConfig = null
        historyBrowserConfig = HistoryBrowserSessionConfig()
        LprEventHolder.clear()

        // Cancels every notification this app has posted so alerts from the ended session
        // disappear; the local VMSDatabase is cleared last.
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()

        // clear database cache
        VMSDatabase.getInstance(applicationContext).clear()
    }


    /**
     * Takes the pattern from the older user model via Clock; with no stored user it falls back to
     * a fixed 24-hour pattern with seconds.
     */
    fun getDateTimePattern(): String{
        val user = user
        if(user != null){
            return Clock.getDateTimePattern(user)
        }else
            return "yyyy-MM-dd HH:mm:ss"

    }
    /**
     * Delegates to userV3; with no userV3 stored, both flags are ignored and HH:mm is returned, so
     * includeSeconds = true still yields no seconds and no date.
     */
    fun getTimestampPattern(includeSeconds: Boolean = true, includeDate: Boolean = true): String {
        return userV3?.getTimestampPattern(includeSeconds,includeDate) ?: "HH:mm"
    }

}
