package com.lornelix.core

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.SingletonImageLoader
import com.seldevel.Seldevel
import com.seldevel.LoggingLevel
import com.lornelix.core.component.bridge_configurator.BridgeManager
import com.lornelix.core.data_manager.RemoteConfigManager
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.profile.AppearanceMode
import com.lornelix.core.network.NetworkMonitor
import com.lornelix.core.network.RetrofitProvider
import com.lornelix.core.network.v3.interceptors.AuthorizationInterceptor
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.KeyStoreManager
import com.lornelix.core.util.ValueProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import navigation.NavigationManager

/**
 * Main entry point for the entire application.<br/>
 * Add objects initialisations here.
 */
class AppCoordinator : Application(), ValueProvider<CoreHolder> {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var coreHolder: CoreHolder
        private set

    lateinit var networkClient: NetworkMonitor
        private set

    private val bridgeManager = BridgeManager()

    override fun getValue(): CoreHolder = coreHolder

    fun getBridgeManager() = bridgeManager

    /** The sign-in screen is showing, so no session is active. */
    fun onLoginShown() {
        coreHolder.loggedIn = false
    }

    companion object Configs {
        lateinit var seldevel: Seldevel
        private lateinit var instance: AppCoordinator

        fun getInstance(): AppCoordinator = instance
    }

    /**
     * Use this setup method to enable sending Firebase `InstanceID` tokens.
     */
    fun enableMessagingAutoInit() {
        FirebaseMessaging.getInstance()
            .setAutoInitEnabled(true)
    }


    override fun onCreate() {
        super.onCreate()
        instance = this

        // Initialize Firebase before the other SDKs
        FirebaseApp.initializeApp(this)
        // Hand the application context to the navigation manager
        NavigationManager.init(this)
        // Set the application context in SessionManager
        SessionManager.init(this)

        // Setup Firebase event logging with application context
        FirebaseEventsUtil.init(this)

        // Initialize KeyStoreManager to create auth token key
        KeyStoreManager.createAuthTokenKey()
        // Fetch remote config at app launch
        RemoteConfigManager().refreshConfig()

        val seldevel = Seldevel(
            this,
            "SELDEVEL_ACCOUNT_ID",
            "SELDEVEL_APPLICATION_ID"
        ) { loggingLevel = LoggingLevel.NONE }
        // Assigned on every process start; MainActivity.handleDeepLink reads Configs.seldevel, so
        // reading it before this line throws UninitializedPropertyAccessException.
        Configs.seldevel = seldevel

        // Start bridge polling
        bridgeManager.startPolling(applicationContext)

        // Built after Firebase, SessionManager and KeyStoreManager are initialised, so anything
        // CoreHolder reads from them is already set up.
        coreHolder = CoreHolder(RetrofitProvider("https://login.service.example"), this)

        // Publishes this Application as the shared CoreHolder provider; coreHolder is assigned
        // just above, so getValue() never reaches an uninitialised lateinit through this instance.
        CoreHolder.coreHolderProvider = this
        enableMessagingAutoInit()
        networkClient = NetworkMonitor(this)

        // The image loader is always built on the application context
        SingletonImageLoader.setSafe {
            val builder = ImageLoader.Builder(applicationContext)
            builder.components(
                ComponentRegistry.Builder()
                    .add(AuthorizationInterceptor()).build()
            )
            builder.build()
        }

        // Applies the saved appearance once at launch, before any activity is created, so the
        // first screen already uses the chosen night mode.
        when (SessionManager.appearanceMode) {
            AppearanceMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            AppearanceMode.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            AppearanceMode.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }
}
