/*
 * Shows an account's cameras, bridges, managed switches and viewports as one refreshable list, and
 * routes taps on them to settings and add screens through EventBus events. A REST fetch fills
 * DashboardViewModel.devices, and websocket callbacks then patch that same list. A two-second
 * timer pushes the patched list back to the view model, so the adapter refreshes and the websocket
 * subscriptions follow the current ids. UI state runs through viewModel.status: FETCH starts a
 * load, READY or UPDATED stops the swipe spinner, and LOADING or UPDATING shows it. The account id
 * from the intent must be present, because the websocket manager is built from it.
 */
package com.lornelix.dashboard.view

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lornelix.core.api.VMSAccountAPIClient
import com.lornelix.core.coordinator.navigation.AddBridgeNavigationEvent
import com.lornelix.core.coordinator.navigation.AddCameraNavigationEvent
import com.lornelix.core.coordinator.navigation.BridgeSettingsNavigationEvent
import com.lornelix.core.coordinator.navigation.CameraSettingsNavigationEvent
import com.lornelix.core.coordinator.navigation.LoginNavigationEvent
import com.lornelix.core.coordinator.navigation.RequestSupportForUnsupportedCameras
import com.lornelix.core.coordinator.navigation.SwitchSettingsNavigationEvent
import com.lornelix.core.event.RefreshDashboardEvent
import com.lornelix.core.model.camera.dewarp.Composite
import com.lornelix.core.model.camera.dewarp.Pane
import com.lornelix.core.model.camera.dewarp.Vector3
import com.lornelix.core.model.device.AdapterItem
import com.lornelix.core.model.device.Device
import com.lornelix.core.model.device.Viewport
import com.lornelix.core.model.managedswitch.ManagedSwitch
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.util.Permissions
import com.lornelix.core.view.ConfirmationView
import com.lornelix.core.websocket.WebSocketDeviceResponse
import com.lornelix.core.network.WebSocketManager
import com.lornelix.core.websocket.WebSocketViewportResponse
import com.lornelix.dashboard.R
import com.lornelix.dashboard.api.VMSDeviceAPIClient
import com.lornelix.dashboard.viewmodel.DashboardViewModel
import com.lornelix.player_sdk.model.DataPane
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * Acts as both the adapter's click listener and the websocket listener, so item taps and socket
 * updates arrive here.
 */
class DashboardActivity : AppCompatActivity(), DeviceListAdapter.OnItemClickListener, WebSocketManager.WebSocketListener {

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var devicesAdapter: DeviceListAdapter

    private val apiClient = VMSDeviceAPIClient(CoreHolder.holder.networkManager)
    private val accountClient = VMSAccountAPIClient(CoreHolder.holder.networkManager)
    private lateinit var recyclerView: RecyclerView

    private val compositeDisposable = CompositeDisposable()
    private val viewModel: DashboardViewModel by viewModels()
    /**
     * Required; onCreate finishes the activity when it is null, and every account and socket call
     * is keyed by it.
     */
    private var activeAccountId: String? = null
    /**
     * Holds the last confirmation dialog so onBackPressed can close it before doing anything else.
     */
    private var confirmationView: View? = null
    private var demoAccount: Boolean = false
    private var ownerId: String? = null
    private lateinit var webSocketManager: WebSocketManager
    /**
     * Buffer filled by the websocket callbacks and drained by the refresh timer; an empty list
     * means nothing is pending.
     */
    private var itemsFromWebSockets: List<AdapterItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard_newvms)
        EventBus.getDefault().register(this)
        // An intent without "activeAccountId" finishes the activity and skips the remaining
        // setup, since initDashboardRecyclerView dereferences activeAccountId with !!.
        if (intent.extras != null) {
            if (intent.hasExtra("demoAccount")) {
                demoAccount = intent.getBooleanExtra("demoAccount", false)
            }
            if (intent.hasExtra("activeAccountId")) {
                activeAccountId = intent.getStringExtra("activeAccountId")
            } else
                finish()
        }
        if (activeAccountId == null) {
            finish()
            return
        }
        // Order matters: the observers in initViewModel use devicesAdapter and webSocketManager.
        // Those are created in initDashboardRecyclerView, which runs before the activity starts,
        // so it is ready when LiveData first delivers values.
        initView()
        initViewModel()
        initDashboardRecyclerView()
        initRefreshTimer() // gets items from websockets every 2 seconds
        fetchUser()
        fetchAccount()
        // Setting FETCH here, rather than calling fetchData directly, lets the status observer
        // start the first load once the lifecycle is active.
        viewModel.status.value = DashboardViewModel.UI_STATUS.FETCH
    }

    /**
     * Lets other screens ask for a reload. It goes through the same FETCH status as the first
     * load, on the main thread as LiveData requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDashboard(event: RefreshDashboardEvent) {
        viewModel.status.value = DashboardViewModel.UI_STATUS.FETCH
    }

    private fun initDashboardRecyclerView() {
        devicesAdapter = DeviceListAdapter(this, application)
        devicesAdapter.demo = demoAccount
        // The manager reports back through onDevicesUpdated and onViewportsUpdated on this
        // activity. activeAccountId is non-null here because onCreate returns early otherwise.
        webSocketManager = WebSocketManager(this, this, activeAccountId!!)
        viewManager = LinearLayoutManager(this)
        recyclerView = findViewById<RecyclerView>(R.id.devices_recycler_view).apply {
            layoutManager = viewManager
            adapter = devicesAdapter
        }

        recyclerView.addItemDecoration(
            CustomItemTypeDecoration(
                this,
                1,
                getDrawable(R.drawable.ic_dashboard_decoration_line)!!
            )
        )
    }

    private fun initRefreshTimer() {
        // The subscription is held in compositeDisposable, so onDestroy stops the ticks along with
        // the network calls.
        compositeDisposable.add(
            Observable.interval(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    if (itemsFromWebSockets.isNotEmpty()) {
                        // Coalesces socket bursts: several callbacks within one tick are published
                        // as a single adapter refresh, and the buffer is then reset so idle ticks
                        // do nothing.
                        viewModel.devices.postValue(itemsFromWebSockets)
                        itemsFromWebSockets = emptyList()
                    }
                })
        )
    }

    private fun initViewModel() {
        // Maps each status to its loader effect. FETCH alone triggers network work, and any other
        // value is only logged.
        viewModel.status.observe(this) {
            when (it) {
                DashboardViewModel.UI_STATUS.FETCH -> fetchData()
                DashboardViewModel.UI_STATUS.LOADING -> showLoader()
                DashboardViewModel.UI_STATUS.READY -> showList()
                DashboardViewModel.UI_STATUS.UPDATING -> showUpdating()
                DashboardViewModel.UI_STATUS.UPDATED -> showUpdated()
                else -> Log.wtf(TAG, "UI Status unsupported")
            }
        }

        viewModel.filterVisibility.observe(this) {
            findViewById<ImageView>(R.id.btn_change).visibility = if (it == true) VISIBLE else INVISIBLE
        }

        viewModel.devices.observe(this) {
            // update adapter and the devices watched over websockets
            devicesAdapter.refresh(it)
            // Re-sends the full id list on every refresh, so devices added by a fetch or a
            // viewport callback are watched too.
            webSocketManager.subscribeDevices(it.map { it.id })
        }

        viewModel.responders.observe(this) {
            // The flag is true only after a load or an update has finished, which tells the
            // adapter whether the list is ready to receive account info.
            devicesAdapter.updateAccountInfo(
                it,
                viewModel.status.value == DashboardViewModel.UI_STATUS.READY || viewModel.status.value == DashboardViewModel.UI_STATUS.UPDATED
            )
        }

        viewModel.search.observe(this) { devicesAdapter.searchFor(it) }
        viewModel.filter.observe(this) {
            devicesAdapter.setFilter(it)
            when (it) {
                DashboardViewModel.FILTER_TYPE.BY_BRIDGE -> {
                    findViewById<ImageView>(R.id.btn_change).setImageResource(R.drawable.ic_dashboard_grouped)
                }
                else -> {
                    findViewById<ImageView>(R.id.btn_change).setImageResource(R.drawable.ic_dashboard_items)
                }
            }
            // Runs the current non-empty search again through the view model after each filter
            // switch; an empty or null search is left alone.
            if (!viewModel.search.value.isNullOrEmpty()) viewModel.searchByName(viewModel.search.value!!)
        }

        viewModel.userPermissions.observe(this) {
            // fetchUser always sets a non-null string, even on failure, so the adapter always gets
            // a value here.
            devicesAdapter.userPermissions = it!!
        }

        // default filter
        viewModel.filter.value = DashboardViewModel.FILTER_TYPE.BY_BRIDGE
    }

    private fun initView() {
        // In demo mode the back control becomes a logout; onBackPressed asks for confirmation in
        // the same mode.
        if (CoreHolder.holder.demo) {
            findViewById<ImageView>(R.id.btn_back_chevron).visibility = GONE
            findViewById<TextView>(R.id.btn_back_label).text = "Logout"
        }
        CoreHolder.holder.user?.let {
            // Uses the user object's string form as the label text, and the user's ownerAccountId
            // is stored alongside it.
            findViewById<TextView>(R.id.text_user).text = "$it"
            ownerId = it.ownerAccountId
        }

        // left menu button
        findViewById<ImageView>(R.id.btn_menu).setOnClickListener {
            onBackPressed()
        }

        // search text view
        findViewById<EditText>(R.id.dashboard_et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                viewModel.searchByName(p0.toString())
                // A null Editable counts as non-empty here, so the close button shows; it is
                // hidden only for an actual empty text.
                findViewById<ImageView>(R.id.btn_search_close).visibility = if (p0?.isEmpty() == true) GONE else VISIBLE
            }
        })

        // search group button
        findViewById<ImageView>(R.id.btn_change).setOnClickListener {
            // Toggles between exactly two modes. Any value other than BY_BRIDGE, including null,
            // switches to BY_BRIDGE.
            if (viewModel.filter.value != DashboardViewModel.FILTER_TYPE.BY_BRIDGE) viewModel.filter.value = DashboardViewModel.FILTER_TYPE.BY_BRIDGE
            else viewModel.filter.value = DashboardViewModel.FILTER_TYPE.DEVICES_GROUPED
        }

        // clear text button
        findViewById<ImageView>(R.id.btn_search_close).setOnClickListener {
            findViewById<EditText>(R.id.dashboard_et_search).text.clear()
            findViewById<EditText>(R.id.dashboard_et_search).clearFocus()
        }

        // Setup refresh listener which triggers new data loading
        findViewById<SwipeRefreshLayout>(R.id.dashboard_swipe_layout).setOnRefreshListener { fetchData() }

        // Applies the orientation label at creation; later rotations handled in place go through
        // onConfigurationChanged.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                fixViewForLandscape()
            }
            else -> {
                fixViewForPortrait()
            }
        }
    }

    private fun showUpdated() {
        hideLoader()
    }

    private fun showUpdating() {
        showLoader()
    }

    private fun fetchUser() {
        // The result only feeds userPermissions, and a failure clears them to an empty string
        // instead of leaving the old value.
        compositeDisposable.add(accountClient.getUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Permission names are joined with ", ", e.g. ["a","b"] becomes "a, b"; a null
                // list becomes "".
                viewModel.userPermissions.value = it.permissions?.joinToString(", ") ?: ""
            }, {
                viewModel.userPermissions.value = ""
            }))
    }

    private fun fetchAccount() {
        activeAccountId?.let {
            // fetchAccount can start before status is READY, so the hideLoader on completion may
            // leave the spinner running until fetchData finishes.
            showLoader()

            compositeDisposable.add(accountClient.getAccount(it)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each account flag equal to 1 adds its name. For example, advanced=1,
                    // billing=0 and rtsp=1 give "is_advanced_disabled, is_rtsp_cameras_enabled".
                    // Flags with any other value add nothing.
                    val list = ArrayList<String>()
                    if (it.isAdvancedDisabled == 1)
                        list.add("is_advanced_disabled")
                    if (it.isBillingDisabled == 1)
                        list.add("is_billing_disabled")
                    if (it.isAddDeleteDisabled == 1)
                        list.add("is_add_delete_disabled")
                    if (it.isDisableAllSettings == 1)
                        list.add("is_disable_all_settings")
                    if (it.isRtspCamerasEnabled == 1)
                        list.add("is_rtsp_cameras_enabled")
                    devicesAdapter.updatePermissions(list.joinToString(", "))
                    // Publishing the account triggers the responders observer, which passes it to
                    // the adapter.
                    viewModel.responders.value = it
                    hideLoader()
                }, {
                    hideLoader()
                }))
        }
    }

    private fun fetchData() {
        showLoader()

        compositeDisposable.add(apiClient.getDevicesAndSwitches()
            .map {
                val list = ArrayList<AdapterItem>()

                it.first.forEach { d -> list.add(d) }
                it.second.filter { m -> m.isManagedSwitch }.forEach { m ->
                    if (m.name.isNullOrBlank()) { m.name = "switch" }
                    list.add(m)
                }

                return@map list
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                viewModel.status.value = DashboardViewModel.UI_STATUS.READY
                // READY is set first so showList stops the spinner at once, while postValue
                // delivers the list on a later main-thread pass.
                viewModel.devices.postValue(list)

                // hide filter if there are cameras but no bridges on list
                val bridges = list.filter { it.isBridge == true }
                if (bridges.isEmpty()) {
                    val cameras = list.filter { it.isCamera == true }
                    if (cameras.isNotEmpty()) {
                        viewModel.filter.value = DashboardViewModel.FILTER_TYPE.DEVICES_GROUPED
                        viewModel.filterVisibility.value = false
                        return@subscribe
                    }
                }
                viewModel.filterVisibility.value = true
            }, {
                // On failure the status is not READY or UPDATED, so hideLoader alone would leave
                // the spinner running; the next line stops it directly.
                hideLoader()
                findViewById<SwipeRefreshLayout>(R.id.dashboard_swipe_layout).isRefreshing = false
            })
        )
    }

    private fun hideLoader() {
        // Stops the spinner only once a load or an update is complete, so early finishers such as
        // fetchAccount can't hide it while devices are still loading.
        if (viewModel.status.value == DashboardViewModel.UI_STATUS.READY || viewModel.status.value == DashboardViewModel.UI_STATUS.UPDATED) {
            findViewById<SwipeRefreshLayout>(R.id.dashboard_swipe_layout).isRefreshing = false
        }
    }

    private fun showList() {
        hideLoader()
    }

    private fun showLoader() {
        findViewById<SwipeRefreshLayout>(R.id.dashboard_swipe_layout).isRefreshing = true
    }

    /**
     * Called by the adapter; a non-null type marks an action row, and otherwise device is the
     * tapped list item.
     */
    override fun onItemClicked(device: AdapterItem?, type: String?) {
        // Prepare permissions
        val permissions = Permissions(devicesAdapter.accountPermissions, devicesAdapter.userPermissions)

        // Verify permissions
        if (!permissions.isUserAllowedToOpenBridgeSettings() && !permissions.isUserAllowedToOpenCameraSettings() && !permissions.isUserAllowedToOpenManagedSwitchesSettings())
            // Returns early unless the user may open bridge, camera or switch settings. Viewport
            // permission is checked later but does not open this gate.
            return

        // There are 2 item types to open:
        // a) full option items (device is not null),
        // b) action items (type is not null)

        // null type means a full option item (devices or bridges)
        if (type == null) {
            // The checks below are independent ifs, not else-ifs, so each one that matches posts
            // its own navigation.
            device?.let {
                if (it.isCameraLike() && it.isUnsupported != 1) {
                    val c = it as Device
                    // Shared cameras and users without camera-settings permission get no
                    // navigation for a supported camera.
                    if (it.isShared != 1 && permissions.isUserAllowedToOpenCameraSettings())
                        EventBus.getDefault()
                            .post(CameraSettingsNavigationEvent.Enter(it.id, it.name, c.timezoneOffset, devicesAdapter.accountPermissions, devicesAdapter.userPermissions))
                }

                if (it.isCameraLike() && it.isUnsupported == 1) {
                    // For an unsupported camera, a support request is posted only after the user
                    // confirms. Quotes are stripped from the IP address, and missing user fields
                    // are sent as empty strings.
                    confirmationView = ConfirmationView.create(this, "${this.getString(R.string.UnsupportedCamera)}. ${this.getString(R.string.WouldYouLikeToContactSupport)}") {
                        EventBus.getDefault()
                            .post(RequestSupportForUnsupportedCameras.Enter(it.name, it.ipAddress.replace("\"", ""), CoreHolder.holder.user?.email ?: "", CoreHolder.holder.user?.phone ?: "", it.cameraIDs?.firstOrNull() ?: "", findBridgeSerial(it.cameraIDs?.firstOrNull()), findAccountOwner(), "${CoreHolder.holder.user?.firstName} ${CoreHolder.holder.user?.lastName}"))
                    }
                }

                if (it.isBridge && permissions.isUserAllowedToOpenBridgeSettings())
                    EventBus.getDefault()
                        .post(BridgeSettingsNavigationEvent.Enter(it.id, it.name, it.cameraIDs, viewModel.responders.value?.isBillingDisabled, viewModel.responders.value?.isAddDeleteDisabled))

                if (it.isManagedSwitch && permissions.isUserAllowedToOpenManagedSwitchesSettings())
                    navigateToManagedSwitch(it)

                // Viewports open the settings of their source camera, without a timezone offset.
                if (it.isViewport() && permissions.isUserAllowedToOpenViewportSettings()) {
                    val v = it as Viewport
                    EventBus.getDefault()
                        .post(CameraSettingsNavigationEvent.Enter(v.cameraId!!, v.cameraName!!, null, devicesAdapter.accountPermissions, devicesAdapter.userPermissions))
                }
            }
        }

        // types of action items
        else {
            // "3" opens add-camera with the tapped device's guid, "6" opens add-bridge, and "7"
            // opens add-camera only when at least one bridge is listed, showing a toast otherwise.
            when (type) {
                "3" -> EventBus.getDefault()
                    .post(
                        AddCameraNavigationEvent.Enter(getBridges(), getSerialNumbers(), getCameraNames(), (device as Device).guid)
                    )
                "6" -> EventBus.getDefault().post(AddBridgeNavigationEvent.Enter())
                "7" ->
                    if (getBridges().size != 0)
                        EventBus.getDefault()
                            .post(
                                AddCameraNavigationEvent.Enter(getBridges(), getSerialNumbers(), getCameraNames())
                            )
                    else
                        Toast.makeText(this, getString(R.string.NoBridgesDetectedWouldYouLikeToAddABridge), Toast.LENGTH_LONG).show()
                "5" -> {
                    // Picks the wording by the current responder state, and on confirmation sends
                    // the inverse of that state.
                    var msg = getString(R.string.ActivateFirstRespondersConfirmation)
                    if (viewModel.responders.value?.responderActive!!)
                        msg = getString(R.string.DisableFirstRespondersConfirmation)

                    confirmationView = ConfirmationView.create(this, msg) {
                        viewModel.responders.value?.responderActive?.let { updateResponders(viewModel.responders.value!!.id, !it) }
                    }
                }
                else ->
                    Log.wtf(TAG, "Item not managed $type")
            }
        }
    }

    /**
     * Builds "name (accountId)", using "nil" when no account is loaded; for example, "Site A
     * (42)".
     */
    internal fun findAccountOwner(): String {
        return (viewModel.responders.value?.name ?: "nil") + " (" + "${CoreHolder.holder.user?.activeAccountId ?: ""}" + ")"
    }

    /**
     * Looks up the bridge whose id matches, stripping quotes from its serial. It returns the text
     * "null" when the list, the bridge or the serial is missing.
     */
    internal fun findBridgeSerial(bridgeID: String?): String {
        viewModel.devices.value?.let {
            val device = it.filter { it.isBridge && it.id == bridgeID }.firstOrNull()
            device?.deviceSN?.let {
                return it.replace("\"", "")
            } ?: return "null"
        }
        return "null"
    }

    private fun updateResponders(s: String, status: Boolean) {
        // UPDATING shows the spinner. Both outcomes set UPDATED, which hides it, and a success
        // also reloads the account so the responders state is refreshed.
        viewModel.status.value = DashboardViewModel.UI_STATUS.UPDATING

        compositeDisposable.add(
            accountClient.setFirstRespondersStatus(s, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewModel.status.value = DashboardViewModel.UI_STATUS.UPDATED
                    fetchAccount()
                }, {
                    viewModel.status.value = DashboardViewModel.UI_STATUS.UPDATED
                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        compositeDisposable.clear()
        // The manager is unset when onCreate finished early for a missing account id, hence the
        // initialization check.
        if (::webSocketManager.isInitialized) webSocketManager.dispose()
    }

    override fun onBackPressed() {
        // Back first closes an open confirmation, then offers logout in demo mode, and only
        // otherwise leaves the screen.
        if (ConfirmationView.isVisible(confirmationView)) ConfirmationView.destroy(this, confirmationView)
        else if (CoreHolder.holder.demo) {
            confirmationView = ConfirmationView.create(this, "Are you sure you want to log out?") {
                EventBus.getDefault().post(LoginNavigationEvent.Logout)
            }
        }
        else super.onBackPressed()
    }

    override fun onDevicesUpdated(devices: List<WebSocketDeviceResponse>) {
        // Updates deviceStatus in place on the list the view model already holds; ids not on the
        // list are ignored. The timer then republishes the list.
        val list = viewModel.devices.value!!
        devices.forEach { d ->
            d.status?.let { status ->
                list.filter { it.id == d.id }.firstOrNull()?.deviceStatus = status.toInt()
            }
        }
        itemsFromWebSockets = list
    }

    /**
     * Adds the viewports reported over websockets that are not yet on the device list.
     */
    override fun onViewportsUpdated(viewports: List<WebSocketViewportResponse>, webSocketsData: String) {
        // The cast does not copy, so the viewports are appended to the same list object that
        // viewModel.devices holds.
        val list = viewModel.devices.value!! as MutableList<AdapterItem>

        viewports.forEach { v ->
            val viewportExists = list.filter { it.isViewport() && it.id == v.id!! }
            if (viewportExists.isEmpty()) {
                // Socket names arrive Base64-encoded and are decoded as UTF-8. The camera name is
                // a fixed placeholder until the list is reloaded.
                val name = String(Base64.decode(v.name, Base64.DEFAULT), Charsets.UTF_8)
                list.add(Viewport(name, v.id!!, v.cameraId, "Camera name", v.panes!!.map { it.toPane() }.toTypedArray(),
                    v.composite?.let { c -> Composite(c.id, c.name, c.order, panes = c.panes.map { it.toPane() }.toTypedArray()) }, v.mount))
            }
        }
        // Republished on the next timer tick, which also subscribes the new viewport ids on the
        // socket.
        itemsFromWebSockets = list
    }

    /**
     * Android calls this only for configuration changes the activity declares it handles;
     * otherwise the activity is recreated and initView sets the labels. Only this path toggles
     * fullscreen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)   //making an app full-screen

                fixViewForLandscape()
            }
            else -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

                fixViewForPortrait()
            }
        }
    }

    private fun fixViewForLandscape() {
        findViewById<TextView>(R.id.tv_dashboard).visibility = GONE
        findViewById<TextView>(R.id.tv_dashboard_landscape).visibility = VISIBLE
    }

    private fun fixViewForPortrait() {
        findViewById<TextView>(R.id.tv_dashboard).visibility = VISIBLE
        findViewById<TextView>(R.id.tv_dashboard_landscape).visibility = GONE
    }

    private fun navigateToManagedSwitch(device: AdapterItem) {
        // Smart cast; a tapped item already checked with isManagedSwitch is expected to be a
        // ManagedSwitch here.
        device as ManagedSwitch
        val list = viewModel.devices.value!!
        // Maps bridge ids to names. If ids repeat, the later pair wins in hashMapOf.
        val bridges = hashMapOf(*list.filter { it.isBridge }.map { it.id to it.name }.toTypedArray())
        // Labels each camera with its first listed bridge found in the map. For example, camera
        // "Lobby" with cameraIDs ["b1"] and bridges {b1: "Main"} gives "Lobby (Main)"; without a
        // match the plain name is kept.
        val cameras = hashMapOf(*list.filter { it.isCamera }.map {
            var items = ""
            // name of the first bridge this camera is attached to
            it.cameraIDs?.firstOrNull { deviceId -> bridges.containsKey(deviceId) }?.let { deviceId ->
                items = " (${bridges[deviceId]!!})"
            }

            it.id to "${it.name}$items"
        }.toTypedArray())

        EventBus.getDefault()
            .post(
                SwitchSettingsNavigationEvent.Enter(device.name, device.guid, cameras, bridges)
            )
    }

    private fun getBridges(): HashMap<String, String> {
        val list = viewModel.devices.value!!
        return hashMapOf(*list.filter { it.isBridge }.map { it.id to it.name }.toTypedArray())
    }

    private fun getSerialNumbers(): HashMap<String, String> {
        val list = viewModel.devices.value!!
        // Bridges without a serial map to an empty string, so every bridge id has an entry.
        return hashMapOf(*list.filter { it.isBridge }.map { it.id to (it.deviceSN ?: "") }.toTypedArray())
    }

    private fun getCameraNames(): ArrayList<String> {
        val list = viewModel.devices.value!!
        // Names are kept in list order and may contain duplicates.
        return ArrayList(list.filter { it.isCamera }.map { it.name })
    }

    /** The socket's player pane as the legacy model's pane (sizes and offsets in percent). */
    private fun DataPane.toPane() = Pane(fov, shaderName, "${getWidth(100f)}%", "${getHeight(100f)}%", "${getX(100f)}%", "${getY(100f)}%", Vector3(lookAt.x, lookAt.y, lookAt.z))

    companion object {
        const val TAG: String = "DashboardActivity"
    }
}
