/*
 * Hosts the camera settings screens. It starts a CameraSettingsCoordinator from the launching
 * intent. Item clicks that UserActionViewModel relays from the fragments become navigation,
 * overlay cards or UserActionDispatcher events, and CurrentScreen updates from
 * DisplayScreenDispatcher flow back into the view model and the overlays. One MotionLayout root
 * holds an edit-value card, a confirm-action card, a dim view and a loading spinner, and two flags
 * record which card is open so back presses close it before the back stack is touched. The display
 * subscription lives from onResume to onPause, and the EventBus registration from onCreate to
 * onDestroy.
 */
package com.lornelix.camera_settings.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.lornelix.bridge_settings.api.VMSBridgeAPIClient
import com.lornelix.bridge_settings.coordinator.BridgeDataCoordinator
import com.lornelix.bridge_settings.coordinator.VMSBridgeDataCoordinator
import com.lornelix.camera_settings.KestrelCameraSettingsUI
import com.lornelix.core.R
import com.lornelix.camera_settings.api.VMSCameraAPIClient
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import com.lornelix.camera_settings.base_settings_ui.ICameraSettingsUI
import com.lornelix.camera_settings.base_settings_ui.dispatcher.CurrentScreen
import com.lornelix.camera_settings.base_settings_ui.dispatcher.DisplayScreenDispatcher
import com.lornelix.camera_settings.base_settings_ui.dispatcher.UserActionDispatcher
import com.lornelix.camera_settings.base_settings_ui.dispatcher.UserActionEvent
import com.lornelix.camera_settings.coordinator.CameraDataCoordinator
import com.lornelix.camera_settings.coordinator.CameraSettingsCoordinator
import com.lornelix.camera_settings.coordinator.CameraSettingsCoordinatorEvent
import com.lornelix.camera_settings.coordinator.VMSCameraDataCoordinator
import com.lornelix.camera_settings.util.CameraSettingsUtil
import com.lornelix.camera_settings.view.base.BaseCameraSettingsFragment
import com.lornelix.camera_settings.view.iosettings.CameraIOSettingsFragmentDirections
import com.lornelix.camera_settings.view.settings.CameraSettingsFragmentDirections
import com.lornelix.camera_settings.view.viewports.CameraViewportEditFragmentDirections
import com.lornelix.camera_settings.view.viewports.CameraViewportsFragmentDirections
import com.lornelix.camera_settings.viewmodel.UserActionViewModel
import com.lornelix.core.coordinator.metrics.MetricsDataCoordinator
import com.lornelix.core.coordinator.metrics.VMSMetricsDataCoordinator
import com.lornelix.core.coordinator.navigation.NavigationEvent
import com.lornelix.core.event.RefreshDashboardEvent
import com.lornelix.core.network_manager.metrics.VMSMetricsAPIClient
import com.lornelix.core.util.AccountRestrictionFlags
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.view.AnimatedImageView
import com.lornelix.core.view.LoadingButtonView
import com.lornelix.core.view.RoundedEditField

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraSettingsRootActivity : AppCompatActivity() {

    companion object {
        const val TAG = "CameraSettingsActivity"
    }

    /**
     * Set true when a card slides in and cleared when it closes. The back handler reads and clears
     * each flag with getAndSet, so one press closes at most one card.
     */
    private val editValueCardOpen = AtomicBoolean()
    private val confirmActionCardOpen = AtomicBoolean()

    /**
     * Shared with the fragments through ViewModelProvider, so their clicks reach the fromSettings,
     * fromOptions, fromViewports and fromViewportEdit observers below, and this activity pushes
     * camera, metrics and snapshot data back into it.
     */
    private lateinit var viewModel: UserActionViewModel
    /**
     * Created in createCoordinator during onCreate and ended in onDestroy. It also supplies
     * allUsers when the IO settings screen opens.
     */
    private lateinit var cameraSettingsCoordinator: CameraSettingsCoordinator
    private lateinit var mainThreadHandler: Handler

    private val compositeDisposable = CompositeDisposable()

    /**
     * Set by loadSettingsScreen or by each CameraSettingsScreen display. It must be set before an
     * OptionsItem navigation reads it, and the back handler compares it with cameraOnCreateName to
     * decide on a dashboard refresh.
     */
    private lateinit var cameraName: String
    /**
     * Stays -1 when the launching intent has no "timezoneOffset" extra, and is passed unchanged
     * into each nav graph as "camera_offset".
     */
    private var cameraTimezoneOffset: Int = -1
    /**
     * The name the activity was launched with, or an empty string if the "cameraName" extra is
     * missing. It is the baseline for detecting a rename on exit.
     */
    private lateinit var cameraOnCreateName: String

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_settings_root)
        // Registration is needed for onNavigationEvent to receive the coordinator's Exit event. It
        // is undone in onDestroy.
        EventBus.getDefault().register(this)

        cameraTimezoneOffset = intent.getIntExtra("timezoneOffset", -1)

        navController = findNavController(R.id.nav_host_fragment)

        navController.addOnDestinationChangedListener { _, destination, _ ->
            Log.i(TAG, "onDestinationChanged()::" + destination.label)
        }

        viewModel = ViewModelProvider(this).get(UserActionViewModel::class.java)
        viewModel.userActionEvent.observe(this) {  }

        mainThreadHandler = Handler(mainLooper)

        // Back handling is ordered: an open edit card closes first, then an open confirmation
        // card, then the visible fragment may collapse its views, and only after that is the
        // navigation stack popped or the activity finished.
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (editValueCardOpen.getAndSet(false)) {
                        hideEditTextValueCard()
                    } else if (confirmActionCardOpen.getAndSet(false)) {
                        hideActionConfirmationCard()
                    } else {
                        val primaryNavFragment = supportFragmentManager.primaryNavigationFragment
                        val navHostFragmentChildManager =
                            primaryNavFragment?.childFragmentManager?.fragments
                        // The nav host's first child fragment is taken as the visible screen. When
                        // collapseViews returns false the press ends here and nothing is popped,
                        // and when it returns true the handling goes on to pop the back stack.
                        if (!navHostFragmentChildManager.isNullOrEmpty()) {
                            val fragment = navHostFragmentChildManager[0]
                            if (fragment is BaseCameraSettingsFragment &&
                                !fragment.collapseViews()) {
                                return
                            }
                        }
                        // run is Kotlin's scope function with the handler as receiver, so the
                        // block executes at once inside this callback, on the thread that
                        // delivered the back press.
                        mainThreadHandler.run {
                            // popBackStack returns false when there is no entry left to pop, and
                            // that is the only case that finishes the activity. For example,
                            // launched as "Front Door" and renamed to "Porch", cameraName differs
                            // from cameraOnCreateName, so a RefreshDashboardEvent is posted before
                            // finish.
                            if (!navController.popBackStack()) {
                                if (this@CameraSettingsRootActivity::cameraName.isInitialized &&
                                    cameraName != cameraOnCreateName)
                                    EventBus.getDefault().post(RefreshDashboardEvent())
                                finish()
                            }
                        }
                    }
                }
            }
        )

        // Routes clicks from the main settings list. Most branches collapse the visible fragment's
        // views and then navigate with the item as the argument. Text items open the edit card,
        // action items open the confirmation card, and switches save at once.
        viewModel.fromSettings.observe(this) {
            Log.w(TAG, "fromSettings()::${it.itemType}")
            when (it) {
                is CameraSettingsItem.HeaderItem  -> {
                    // Header rows are not expected to reach this observer. If one does, the
                    // exception propagates out of the observer callback.
                    throw IllegalArgumentException("Header should not be clickable!")
                }
                is CameraSettingsItem.TextItem -> {
                    showEditTextValueCard(it)
                }
                is CameraSettingsItem.CameraIOTextItem -> {
                    showEditTextValueCardForCameraIOName(it)
                }
                is CameraSettingsItem.ExtendedTextItem -> {
                    // Only a null fragment list is checked here, and element 0 is taken as the
                    // screen that is showing. The same collapse-then-navigate block repeats in the
                    // branches below.
                    val navHostFragmentChildManager =
                        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                    if (navHostFragmentChildManager != null) {
                        val fragment = navHostFragmentChildManager[0]
                        if (fragment is BaseCameraSettingsFragment) {
                            fragment.collapseViews()
                        }
                    }
                    navController.navigate(
                        CameraSettingsFragmentDirections
                        .actionSettingsScreenToExtendedTextScreen(it)
                    )
                }
                is CameraSettingsItem.SwitchItem -> {
                    // A switch has no edit screen, so its change is sent immediately. The spinner
                    // stays until a later CameraSettingsScreen display calls hideAnimation.
                    showLoading()
                    UserActionDispatcher.onUserAction(
                        UserActionEvent.CameraUpdated(it.value)
                    )
                }
                is CameraSettingsItem.OptionsItem -> {
                    val navHostFragmentChildManager =
                        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                    if (navHostFragmentChildManager != null) {
                        val fragment = navHostFragmentChildManager[0]
                        if (fragment is BaseCameraSettingsFragment) {
                            fragment.collapseViews()
                        }
                    }
                    navController.navigate(
                        CameraSettingsFragmentDirections
                        .actionSettingsScreenToOptionsScreen(cameraName, it)
                    )
                }
                is CameraSettingsItem.SubSettingsItem -> {
                    val navHostFragmentChildManager =
                        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                    if (navHostFragmentChildManager != null) {
                        val fragment = navHostFragmentChildManager[0]
                        if (fragment is BaseCameraSettingsFragment) {
                            fragment.collapseViews()
                        }
                    }
                    navController.navigate(
                        CameraSettingsFragmentDirections
                        .actionSettingsScreenToSubSettingsScreen(it)
                    )
                }
                is CameraSettingsItem.MetricsItem -> {
                    val navHostFragmentChildManager =
                        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                    if (navHostFragmentChildManager != null) {
                        val fragment = navHostFragmentChildManager[0]
                        if (fragment is BaseCameraSettingsFragment) {
                            fragment.collapseViews()
                        }
                    }
                    // Metrics are requested before navigating. The result comes back as a
                    // CurrentScreen.MetricsScreen display and is handed to
                    // viewModel.onMetricsRetrieved in onResume's subscriber.
                    UserActionDispatcher.onUserAction(
                        UserActionEvent.MetricsRequested(it.value)
                    )
                    navController.navigate(
                        CameraSettingsFragmentDirections
                        .actionSettingsScreenToMetricsScreen(it)
                    )
                }
                is CameraSettingsItem.ViewportsItem -> {
                    val navHostFragmentChildManager =
                        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                    if (navHostFragmentChildManager != null) {
                        val fragment = navHostFragmentChildManager[0]
                        if (fragment is BaseCameraSettingsFragment) {
                            fragment.collapseViews()
                        }
                    }
                    navController.navigate(
                        CameraSettingsFragmentDirections
                        .actionSettingsScreenToViewportsScreen(it)
                    )
                }
                is CameraSettingsItem.MotionItem -> {
                    val navHostFragmentChildManager =
                        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                    if (navHostFragmentChildManager != null) {
                        val fragment = navHostFragmentChildManager[0]
                        if (fragment is BaseCameraSettingsFragment) {
                            fragment.collapseViews()
                        }
                    }
                    navController.navigate(
                        CameraSettingsFragmentDirections
                        .actionSettingsScreenToMotionScreen(it)
                    )
                }
                is CameraSettingsItem.ActionItem -> {
                    showActionConfirmationCard(it)
                }
                is CameraSettingsItem.CameraIOItems -> {
                    val navHostFragmentChildManager =
                        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                    if (navHostFragmentChildManager != null) {
                        val fragment = navHostFragmentChildManager[0]
                        if (fragment is BaseCameraSettingsFragment) {
                            fragment.collapseViews()
                        }
                    }
                    // Copies the coordinator's user list into the item before it becomes the
                    // navigation argument, so the IO settings screen gets the users without asking
                    // the coordinator itself.
                    it.allUsers = cameraSettingsCoordinator.allUsers
                    navController.navigate(
                        CameraSettingsFragmentDirections
                            .actionSettingsScreenToIoSettingsScreen(it)
                    )
                }
                is CameraSettingsItem.CameraAlertEntry -> {
                    val navHostFragmentChildManager =
                        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                    if (navHostFragmentChildManager != null) {
                        val fragment = navHostFragmentChildManager[0]
                        if (fragment is BaseCameraSettingsFragment) {
                            fragment.collapseViews()
                        }
                    }
                    // This action starts from the IO settings screen and not from the main
                    // settings screen, so an alert entry click is expected only while that screen
                    // is showing.
                    navController.navigate(
                            CameraIOSettingsFragmentDirections
                                    .actionIoSettingsScreenToCameraAlertEntryScreen(it)
                    )
                }
                else -> {
                    /* Nothing to do */
                }
            }
        }

        // Handles the value chosen on an options or extended-text screen. Those two pop back to
        // the previous screen, show the spinner and send the updated value. A TextItem sends its
        // value without popping or showing the spinner.
        viewModel.fromOptions.observe(this) {
            Log.w(TAG, "fromOptions()::${it.itemType}")
            when (it) {
                is CameraSettingsItem.HeaderItem  -> {
                    throw IllegalArgumentException("Header should not be clickable!")
                }
                is CameraSettingsItem.TextItem  -> {
                    UserActionDispatcher.onUserAction(
                        UserActionEvent.CameraUpdated(it.value)
                    )
                }
                is CameraSettingsItem.ExtendedTextItem -> {
                    navController.popBackStack()
                    showLoading()
                    UserActionDispatcher.onUserAction(
                        UserActionEvent.CameraUpdated(it.value)
                    )
                }
                is CameraSettingsItem.SwitchItem -> {
                    // Switch and sub-settings items have no option screen, so reaching these
                    // branches throws out of the observer.
                    throw IllegalArgumentException("Switch doesn't have options!")
                }
                is CameraSettingsItem.OptionsItem -> {
                    navController.popBackStack()
                    showLoading()
                    UserActionDispatcher.onUserAction(
                        UserActionEvent.CameraUpdated(
                            it.value
                        )
                    )
                }
                is CameraSettingsItem.SubSettingsItem -> {
                    throw IllegalArgumentException("Sub-settings are read-only!")
                }
                else -> {
                    /* Nothing to do */
                }
            }
        }

        // Only composite items are acted on. They open the viewport edit screen with the item as
        // its argument, and all other types are ignored.
        viewModel.fromViewports.observe(this) {
            Log.w(TAG, "fromViewports()::${it.itemType}")
            when (it) {
                is CameraSettingsItem.CompositeItem -> {
                    val navHostFragmentChildManager =
                        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                    if (navHostFragmentChildManager != null) {
                        val fragment = navHostFragmentChildManager[0]
                        if (fragment is BaseCameraSettingsFragment) {
                            fragment.collapseViews()
                        }
                    }
                    navController.navigate(
                        CameraViewportsFragmentDirections
                        .actionViewportsScreenToViewportEditScreen(it)
                    )
                }
                else -> {
                    /* Nothing to do */
                }
            }
        }

        // Mirrors the extended-text and options routes of fromSettings, but uses the actions
        // defined from the viewport edit screen. It passes cameraName to the options screen in the
        // same way.
        viewModel.fromViewportEdit.observe(this) {
            Log.w(TAG, "fromViewportEdit()::${it.itemType}")
            when (it) {
                is CameraSettingsItem.ExtendedTextItem -> {
                    val navHostFragmentChildManager =
                        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                    if (navHostFragmentChildManager != null) {
                        val fragment = navHostFragmentChildManager[0]
                        if (fragment is BaseCameraSettingsFragment) {
                            fragment.collapseViews()
                        }
                    }
                    navController.navigate(
                        CameraViewportEditFragmentDirections
                        .actionViewportEditScreenToExtendedTextScreen(it)
                    )
                }
                is CameraSettingsItem.OptionsItem -> {
                    val navHostFragmentChildManager =
                        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                    if (navHostFragmentChildManager != null) {
                        val fragment = navHostFragmentChildManager[0]
                        if (fragment is BaseCameraSettingsFragment) {
                            fragment.collapseViews()
                        }
                    }
                    navController.navigate(
                        CameraViewportEditFragmentDirections
                        .actionViewportEditScreenToOptionsScreen(cameraName, it)
                    )
                }
                else -> {
                    /* Nothing to do */
                }
            }
        }

        // A "name" extra makes the activity load the settings graph for that camera right away,
        // before the coordinator is created. Otherwise the graph is set later, when a
        // LoadingSettingsScreen display arrives.
        val directToViewport = intent.getStringExtra("name")

        if (intent.extras != null) {
            directToViewport?.apply {
                loadSettingsScreen(this, cameraTimezoneOffset)
            }
        }

        // Must come after viewModel is assigned, because createCoordinator posts permissions into
        // it.
        createCoordinator()

        hideKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        // cameraSettingsCoordinator is lateinit and assigned in onCreate, so this call relies on
        // onCreate having reached createCoordinator.
        cameraSettingsCoordinator.end()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume()::")
        hideKeyboard()
        // Subscribes again on each resume and is cleared in onPause, so display events are applied
        // only while the activity is in the foreground. Results are observed on the Android main
        // thread.
        compositeDisposable.add(
            DisplayScreenDispatcher.getDisplayScreenObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe {
                        event ->
                    val display = event.eventIfNotHandled
                    if (display == null) {
                        Log.w(
                            TAG, "onDisplayScreen()::Already consumed " +
                                event.peekContent().name()
                        )
                    } else {
                        val primaryNavFragment = supportFragmentManager.primaryNavigationFragment
                        val navHostFragmentChildManager = primaryNavFragment?.childFragmentManager?.fragments
                        if (!navHostFragmentChildManager.isNullOrEmpty()) {
                            val fragment = navHostFragmentChildManager[0]
                            if (fragment is BaseCameraSettingsFragment) {
                                // Any new screen except the settings list and metrics collapses
                                // the visible fragment's views before the switch below applies it.
                                if (display !is CurrentScreen.CameraSettingsScreen &&
                                    display !is CurrentScreen.MetricsScreen
                                ) {
                                    fragment.collapseViews()
                                }
                            }
                        }
                        Log.d(TAG, "onDisplayScreen()::New screen: ${display.name()}")
                        mainThreadHandler.run {
                            when (display) {
                                is CurrentScreen.LoadingSettingsScreen -> {
                                    // Replaces the navigation graph for the named camera, which
                                    // also closes the edit card and hides the spinner.
                                    loadSettingsScreen(display.cameraName, cameraTimezoneOffset)
                                }
                                is CurrentScreen.CameraSettingsScreen -> {
                                    // A fresh settings snapshot means any pending save has
                                    // finished, so the keyboard, the edit card and the spinner are
                                    // all cleared before the camera data is pushed into the view
                                    // model.
                                    hideKeyboard()
                                    hideEditTextValueCard()
                                    hideAnimation()
                                    // Updating cameraName here lets a rename done in this session
                                    // be seen by the back handler on exit.
                                    cameraName = display.camera.name
                                    display.bridgeSerialNumber?.let { bridgeSn ->
                                        viewModel.onBridgeSerialNumberUpdate(bridgeSn)
                                    }

                                    // Wraps the raw account permission value and passes only its
                                    // add/delete restriction on to the view model.
                                    val accountPermissions = AccountRestrictionFlags(display.accountPermission)
                                    viewModel.onAddDeletegDisabled(accountPermissions.isAddDeleteDisabled)
                                    viewModel.onCameraUpdate(display.camera)
                                }
                                is CurrentScreen.SuccessOperationSettingsScreen -> {
                                    // Nothing to do
                                }
                                is CurrentScreen.MetricsScreen -> {
                                    viewModel.onMetricsRetrieved(display.metrics)
                                }
                                is CurrentScreen.SnapshotRetrieved -> {
                                    viewModel.onSnapshotReceived(display.snapshot)
                                }
                                is CurrentScreen.SnapshotFailed -> {
                                    viewModel.onSnapshotFailed()
                                }
                            }
                        }
                    }
                }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationEvent(event: NavigationEvent) {
        // Reacts only to the coordinator's Exit event; every other NavigationEvent is ignored. The
        // dashboard refresh is posted on every exit, whether or not the camera was renamed.
        if (event == CameraSettingsCoordinatorEvent.Exit) {
            finish()
            EventBus.getDefault().post(RefreshDashboardEvent())
        }
    }

    /**
     * Resets navigation for a camera. setGraph starts the nav graph over with "camera_name" and
     * "camera_offset" as its start arguments, which discards any screens already stacked, and
     * onCameraUpdate(null) clears the camera the view model held until new data arrives.
     */
    private fun loadSettingsScreen(cameraName: String, timezoneOffset: Int) {
        hideEditTextValueCard()
        hideAnimation()
        this.cameraName = cameraName
        val bundle = Bundle()
        bundle.putString("camera_name", this.cameraName)
        bundle.putInt("camera_offset", timezoneOffset)
        navController.setGraph(R.navigation.camera_settings_nav_graph, bundle)
        viewModel.onCameraUpdate(null)
    }

    override fun onPause() {
        compositeDisposable.clear()
        super.onPause()
    }

    /**
     * Builds the coordinator from the camera, metrics and bridge data coordinators, which share
     * CoreHolder's network manager, together with a KestrelCameraSettingsUI bound to this
     * activity. It then starts the coordinator with the intent's extras.
     */
    private fun createCoordinator() {
        val wlSettings = CoreHolder.holder.wlSettings
        val cameraDataCoordinator = getCameraDataCoordinator()
        val metricsDataCoordinator = getMetricsDataCoordinator()
        val ui: ICameraSettingsUI = KestrelCameraSettingsUI(this, CoreHolder.holder.wlSettings)
        val bridgeDataCoordinator = getBridgeDataCoordinator()
        cameraSettingsCoordinator = CameraSettingsCoordinator(
            applicationContext, wlSettings,
            cameraDataCoordinator, metricsDataCoordinator, ui,
            bridgeDataCoordinator
        )
        val cameraId = intent.getStringExtra("cameraId")
        val cameraName = intent.getStringExtra("cameraName")
        val accountPermissions = intent.getStringExtra("accountPermissions")
        val userPermissions = intent.getStringExtra("userPermissions")
        cameraOnCreateName = cameraName.orEmpty()
        // The "cameraId" extra is required: the !! operator throws a NullPointerException when it
        // is absent. The name and permission extras may be null.
        cameraSettingsCoordinator.start(
            cameraId!!, cameraName,
            accountPermissions, userPermissions
        )
        // postValue is used, so observers get the permissions on a later main-thread pass and not
        // during this call.
        viewModel.accountPermissions.postValue(accountPermissions)
        viewModel.userPermissions.postValue(userPermissions)
    }

    /**
     * The three factory methods below each wrap a new VMS API client around the same network
     * manager in a data coordinator of matching type.
     */
    private fun getCameraDataCoordinator(): CameraDataCoordinator {
        return VMSCameraDataCoordinator(
            VMSCameraAPIClient(CoreHolder.holder.networkManager)
        )
    }

    private fun getMetricsDataCoordinator(): MetricsDataCoordinator {
        return VMSMetricsDataCoordinator(
            VMSMetricsAPIClient(CoreHolder.holder.networkManager)
        )
    }

    private fun getBridgeDataCoordinator(): BridgeDataCoordinator {
        return VMSBridgeDataCoordinator(
            VMSBridgeAPIClient(CoreHolder.holder.networkManager)
        )
    }

    /**
     * Opens the edit card for a setting. It fills in the name and the current display value, binds
     * the update button, and slides the shared MotionLayout to the update end state.
     */
    private fun showEditTextValueCard(item: CameraSettingsItem.TextItem) {
        editValueCardOpen.set(true)

        val dimView: View = findViewById(R.id.view_setting_dim)
        dimView.visibility = View.VISIBLE

        val valueName: TextView = findViewById(R.id.text_setting_options_name)
        valueName.text = item.name

        // The numeric field types are passed to RoundedEditField as they are; hidden values get a
        // different type from plain ones.
        if (item.valueHidden) {
            findViewById<RoundedEditField>(R.id.edit_setting_value)
                .setFieldType(3)
        } else {
            findViewById<RoundedEditField>(R.id.edit_setting_value).setFieldType(1)
        }

        findViewById<RoundedEditField>(R.id.edit_setting_value)
            .setText(CameraSettingsUtil.getDisplayStringValue(item.value, applicationContext))

        // setOnClickListener replaces any earlier listener, so each opening binds the shared
        // button to this item only.
        findViewById<LoadingButtonView>(R.id.btn_update_setting_value).setOnClickListener {
            findViewById<LoadingButtonView>(R.id.btn_update_setting_value).startAnimation()
            hideKeyboard()

            // The trimmed text is written into the item's own value before it is sent, so "  Porch
            // " is stored as "Porch". The card stays open with the button animating until a
            // CameraSettingsScreen display closes it.
            CameraSettingsUtil.setStringValue(
                item.value,
                findViewById<RoundedEditField>(R.id.edit_setting_value).getText().trim().toString()
            )

            UserActionDispatcher.onUserAction(UserActionEvent.CameraUpdated(item.value))
        }

        // Both cards share one MotionLayout, so the start and end sets must be chosen before each
        // transitionToEnd. The hide methods then reverse whichever transition was set last.
        findViewById<MotionLayout>(R.id.container_root_camera_settings)
            .setTransition(R.id.update_start_set, R.id.update_end_set)

        findViewById<MotionLayout>(R.id.container_root_camera_settings)
            .setTransitionDuration(
                resources.getInteger(R.integer.motion_card_transition_duration_ms)
            )

        findViewById<MotionLayout>(R.id.container_root_camera_settings).transitionToEnd()
    }

    /**
     * Same card as showEditTextValueCard, but the result goes to the item's callback and not to
     * UserActionDispatcher, and the card closes at once instead of waiting for a new settings
     * screen.
     */
    private fun showEditTextValueCardForCameraIOName(item: CameraSettingsItem.CameraIOTextItem) {
        editValueCardOpen.set(true)

        val dimView: View = findViewById(R.id.view_setting_dim)
        dimView.visibility = View.VISIBLE

        val valueName: TextView = findViewById(R.id.text_setting_options_name)
        valueName.text = item.name
        if (item.isDecimal) {
            findViewById<RoundedEditField>(R.id.edit_setting_value)
                    .setFieldType(4)
            // Decimal inputs are limited to the range 1 to 180, and isValid in the click handler
            // checks the entry against this before it is accepted.
            findViewById<RoundedEditField>(R.id.edit_setting_value)
                    .setDecimalRange(1, 180)
        } else {
            findViewById<RoundedEditField>(R.id.edit_setting_value)
                    .setFieldType(1)
        }


        findViewById<RoundedEditField>(R.id.edit_setting_value)
                .setText(CameraSettingsUtil.getDisplayStringValue(item.value, applicationContext))

        findViewById<LoadingButtonView>(R.id.btn_update_setting_value).setOnClickListener {
            // An invalid entry does nothing: the card stays open and no callback is made.
            if (findViewById<RoundedEditField>(R.id.edit_setting_value).isValid()) {
                hideKeyboard()
                item.callback.onIoInputSelected(
                        findViewById<RoundedEditField>(R.id.edit_setting_value).getText().trim().toString()
                )
                hideEditTextValueCard()
            }
        }

        findViewById<MotionLayout>(R.id.container_root_camera_settings)
                .setTransition(R.id.update_start_set, R.id.update_end_set)

        findViewById<MotionLayout>(R.id.container_root_camera_settings)
                .setTransitionDuration(
                        resources.getInteger(R.integer.motion_card_transition_duration_ms)
                )

        findViewById<MotionLayout>(R.id.container_root_camera_settings).transitionToEnd()
    }

    /**
     * Clears the flag, dims off, resets the update button's loading state, and runs the current
     * MotionLayout transition back to its start. Calling it when no card is open only re-applies
     * these hidden states.
     */
    private fun hideEditTextValueCard() {
        editValueCardOpen.set(false)

        findViewById<View>(R.id.view_setting_dim).visibility = View.INVISIBLE
        findViewById<LoadingButtonView>(R.id.btn_update_setting_value).restore(true)
        findViewById<MotionLayout>(R.id.container_root_camera_settings).transitionToStart()
    }

    /**
     * The item supplies only the description text. Confirming always sends CameraDeleted whatever
     * the item is, and the yes button keeps animating until the coordinator responds.
     */
    private fun showActionConfirmationCard(item: CameraSettingsItem.ActionItem) {
        confirmActionCardOpen.set(true)

        findViewById<View>(R.id.view_setting_dim).visibility = View.VISIBLE

        findViewById<TextView>(R.id.text_settings_confirm_action).text = item.description

        findViewById<LoadingButtonView>(R.id.btn_settings_confirm_action_yes).setOnClickListener {
            findViewById<LoadingButtonView>(R.id.btn_settings_confirm_action_yes).startAnimation()

            UserActionDispatcher.onUserAction(UserActionEvent.CameraDeleted)
        }

        findViewById<LoadingButtonView>(R.id.btn_settings_confirm_action_no).setOnClickListener {
            hideActionConfirmationCard()
        }

        findViewById<MotionLayout>(R.id.container_root_camera_settings)
            .setTransition(R.id.confirm_start_set, R.id.confirm_end_set)

        findViewById<MotionLayout>(R.id.container_root_camera_settings)
            .setTransitionDuration(
                resources.getInteger(R.integer.motion_card_transition_duration_ms)
            )

        findViewById<MotionLayout>(R.id.container_root_camera_settings).transitionToEnd()
    }

    /**
     * Unlike hideEditTextValueCard, this leaves the buttons' loading state as it is.
     */
    private fun hideActionConfirmationCard() {
        confirmActionCardOpen.set(false)

        findViewById<View>(R.id.view_setting_dim).visibility = View.INVISIBLE
        findViewById<MotionLayout>(R.id.container_root_camera_settings).transitionToStart()
    }

    /**
     * Only hideAnimation undoes this, and it runs when a CameraSettingsScreen display arrives or
     * when loadSettingsScreen runs.
     */
    private fun showLoading() {
        findViewById<View>(R.id.view_setting_dim).visibility = View.VISIBLE
        findViewById<AnimatedImageView>(R.id.iv_settings_loading).visibility = View.VISIBLE
        findViewById<AnimatedImageView>(R.id.iv_settings_loading).startAnimation()
    }

    private fun hideAnimation() {
        findViewById<AnimatedImageView>(R.id.iv_settings_loading).stopAnimation()
        findViewById<AnimatedImageView>(R.id.iv_settings_loading).visibility = View.INVISIBLE
        findViewById<View>(R.id.view_setting_dim).visibility = View.INVISIBLE
    }

    /**
     * currentFocus is null when no view has focus, and its window token is then passed as null.
     */
    private fun hideKeyboard() {
        val inputMethodManager = getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }
}
