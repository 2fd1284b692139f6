package com.lornelix.core

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.lornelix.core.model.deeplink.EENDeepLink
import app.ui.binding.MainNavHostBinding
import navigation.navigate
import navigationhandler.NavigationHandler
import navigationhandler.NavigationHandlerRegistry
import ui.ActivityInitializer

/**
 * Main activity of the application.<br/>
 * Responsible for holding the main nav host fragment.
 */
class MainActivity : AppCompatActivity(), NavigationHandler {
    private val viewModel: MainActivityViewModel by viewModels()

    private lateinit var binding: MainNavHostBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainNavHostBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Registered before ActivityInitializer.setup, so the handler is in place before setup
        // runs.
        NavigationHandlerRegistry.register(this)
        initInAppMessaging()
        ActivityInitializer.setup(this)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clears the registered handler so the registry does not keep a destroyed activity; any
        // handler registered meanwhile is cleared too.
        NavigationHandlerRegistry.handler = null
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    /**
     * Navigates the main nav host to the global [MainNavDirections] action.
     */
    override fun setupNavigation() {
        binding.mainNavHostFragment.findNavController()
            .navigate(MainNavDirections.actionGlobalMainFragment())
    }

    /**
     * Public method to trigger resource counts refresh
     */
        fun refreshResourceCounts() {
        // Trigger fetch in activity scope ViewModel
        viewModel.fetchAccountResourceCounts()
    }
    fun handleDeepLink(intent: Intent? = getIntent()) {
        // Seldevel gets the intent first; when it reports the intent as handled, no app deep link
        // is resolved from the same intent.
        if (AppCoordinator.seldevel.onNewIntent(this, intent)) {
            // `onNewIntent` returns true if the Intent is handled by Seldevel. Once the
            // Intent is handled, it can be consumed by your Intent router
            return
        }

        val uri = intent?.data
        // A null or unrecognised URI ends here, so intents without data are ignored.
        if (!EENDeepLink.isValidUri(uri)) return

        // Stops silently when no deep link can be built, and a link without a navigation event
        // navigates nowhere.
        val deepLink = EENDeepLink.create(uri) ?: return
        deepLink.getNavigationEvent()?.navigate()

    }
    /** The start-up gate let a signed-in user in: what sign-in does once home. */
    fun onStartupFinished() {
        refreshResourceCounts()
        handleDeepLink()
    }
    fun initInAppMessaging(){
        // Passes getString so the use case can resolve string resources without holding the
        // activity.
        viewModel.identifyUser(::getString)
    }


}
