/*
 * Hosts a navigation graph that switches one camera between a live-stream screen and a
 * history-browser screen, driven by HistoryBrowserViewModel. onCreate sets up the nav host and the
 * landscape window settings, then starts four coroutine collectors on the view model's flows
 * before it hands the intent Args to the view model. Navigation commands become nav-graph
 * destinations. Errors become a toast, after which the activity finishes. Events and fisheye
 * viewport changes go to the topmost fragment, but only if it is a BaseHistoryBrowserFragment,
 * while fragment callbacks route back into the view model.
 */
package com.lornelix.core.ui.history_browser

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import android.content.res.Configuration
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.NavGraphDirections
import com.lornelix.core.R
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.model.device.Camera
import com.lornelix.core.ui.history_browser.HistoryBrowserViewModel.FisheyeState
import com.lornelix.core.ui.history_browser.HistoryBrowserViewModel.NavigationCommand
import com.lornelix.core.ui.history_browser.history.HistoryBrowserNavArgs
import com.lornelix.core.ui.history_browser.live.LiveStreamNavArgs
import com.lornelix.core.util.NetworkingUtil
import com.lornelix.core.util.ViewUtil
import com.lornelix.core.util.getLastChildFragment
import com.lornelix.core.util.isLandscape
import app.ui.binding.NavHostBinding
import insets.WindowInsetsHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import analytics.events.VideoLayoutEvents

class HistoryBrowserActivity : AppCompatActivity(), HistoryBrowserCallbacks, HistoryBrowserViewportController {
    private val viewModel: HistoryBrowserViewModel by viewModels()

    private val navController by lazy {
        (supportFragmentManager.findFragmentById(com.lornelix.core.R.id.nav_host_fragment) as NavHostFragment).navController
    }

    /**
     * Read lazily from the intent; API 33 and later use the typed getParcelableExtra overload, and
     * a missing intent or extra throws IllegalStateException on first access.
     */
    val args by lazy {
        intent?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableExtra(ARGS_KEY, Args::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Args>(ARGS_KEY)
            }
        } ?: error("Fragment ${this@HistoryBrowserActivity} has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NavHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.run {
            ViewUtil.applyLandscape(this, resources.isLandscape)
        }
        // The collectors are launched before applyArgs so they are already subscribed when
        // applying the args starts navigation or reports errors.
        collectNavigationEvent()
        collectErrorEvent()
        collectSseEvent()
        collectFisheyeState()

        viewModel.applyArgs(args)
        WindowInsetsHelper.applyInsets(this)
    }

    /**
     * Re-applies the landscape window setup when a configuration change is delivered here instead
     * of recreating the activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        window?.run {
            ViewUtil.applyLandscape(this, newConfig.isLandscape)
        }
    }

    /**
     * collectLatest drops work for an older state once a newer one arrives; a state whose
     * selectedViewport is null is ignored.
     */
    fun collectFisheyeState() = lifecycleScope.launch {
        viewModel.fisheyeStateFlow.collectLatest { state ->
            val fragment = supportFragmentManager.getLastChildFragment()
            if (fragment is BaseHistoryBrowserFragment<*>) {
                fragment.onViewportChanged(state.selectedViewport ?: return@collectLatest)
            }
        }
    }

    fun collectNavigationEvent() = lifecycleScope.launch {
        viewModel.navigationEventsFlow.collectLatest {
            when (it) {
                is NavigationCommand.HistoryNavigation -> navigateToHistory(it)
                is NavigationCommand.LiveNavigation -> {
                    // Offline with sessionFlag set, the user gets a choice dialog instead of
                    // direct navigation; viewHistoricVideo counts as permitted only when it is
                    // true, so null permissions count as not permitted.
                    if (it.sessionFlag && !NetworkingUtil.isConnected(this@HistoryBrowserActivity)) {
                        showPermissionDialog(it, it.camera.effectivePermissions?.viewHistoricVideo == true)
                    } else {
                        navigateToLive(it)
                    }
                }
            }
        }
    }

    /**
     * Every error ends the activity after its toast; a VMSErrorV3 without a generalMessage falls
     * back to the generic error text.
     */
    fun collectErrorEvent() = lifecycleScope.launch {
        viewModel.errorsFlow.collectLatest {
            val message = when (it) {
                is NoLiveStreamPermission -> getString(R.string.live_preview_error_no_permissions)
                is NoHistoryBrowserPermission -> getString(R.string.still_loading_history_previews_error)
                is VMSErrorV3 -> it.generalMessage ?: getString(
                    R.string.api_error_generic_error
                )

                else -> getString(R.string.api_error_generic_error)
            }
            showToast(message)
            finish()
        }
    }

    /**
     * Events are dropped when the topmost fragment is not a BaseHistoryBrowserFragment.
     */
    fun collectSseEvent() = lifecycleScope.launch {
        viewModel.historyEventsFlow.collectLatest {
            val fragment = supportFragmentManager.getLastChildFragment()
            if (fragment is BaseHistoryBrowserFragment<*>) {
                fragment.onEvent(it)
            }
        }
    }
    /**
     * The stream URL comes from the intent Args, not from the command, so every live navigation
     * reuses the launch value.
     */
    private fun navigateToLive(it: NavigationCommand.LiveNavigation) {
        navController.navigate(
            NavGraphDirections.toLiveStream(LiveStreamNavArgs(it.camera, args.multipartStreamUrl))
        )
    }

    private fun navigateToHistory(it: NavigationCommand.HistoryNavigation) {
        navController.navigate(
            NavGraphDirections.toHistoryBrowser(
                HistoryBrowserNavArgs(it.camera, it.time, it.retentionDays)
            )
        )
    }

    private fun showPermissionDialog(navigate: NavigationCommand.LiveNavigation, historicPermitted: Boolean) {
        // The flag is true only when this is the initial load and historic viewing is permitted,
        // for example isInitialLoad true and viewHistoricVideo true; otherwise it is false.
        ChoiceDialog.createBuilder(
            this@HistoryBrowserActivity,
            navigate.isInitialLoad && historicPermitted,
            object : ChoiceDialog.Callback {
                // Finishes the activity only on the initial load; later, this choice just leaves
                // the current screen in place.
                override fun onFirstChoice() {
                    if (navigate.isInitialLoad) {
                        finish()
                    }
                }

                // Proceeds to the live stream despite the missing connection.
                override fun onSecondChoice() {
                    navigateToLive(navigate)
                }

                override fun onThirdChoice() {
                    viewModel.openHistoryBrowser()
                }
            }
        ).show()
    }

    /**
     * A retry always re-requests the live stream through the view model, which then emits a new
     * navigation command.
     */
    override fun retry() {
        viewModel.openLiveStream()
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun refreshContent() {
        viewModel.openHistoryBrowser()
    }

    override fun updateSelectedViewportByPosition(position: Int, params: VideoLayoutEvents?) {
        viewModel.selectViewport(position, params)
    }

    /**
     * Returns the view model's current fisheye state at the moment of the call.
     */
    override fun getSelectedViewport(): FisheyeState {
        return viewModel.fisheyeStateValue
    }

    /**
     * Passed in the intent under ARGS_KEY; only cameraId is required, and every other field
     * defaults to null.
     */
    @Parcelize
    data class Args(
        val cameraId: String,
        val camera: Camera? = null,
        val multipartStreamUrl: String? = null,
        val timestamp: DateTime? = null,
        val compositeId: String? = null
    ) : Parcelable

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: NavHostBinding

    companion object {
        const val ARGS_KEY = "history_browser_args_key"
    }
}
