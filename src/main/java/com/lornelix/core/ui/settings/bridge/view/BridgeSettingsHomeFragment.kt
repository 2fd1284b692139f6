/*
 * Shows and edits the settings of one bridge, using a view model scoped to the navigation graph so
 * the loaded details outlive trips to child screens. On view creation the fragment sets up the
 * toolbar, starts three flow collectors tied to the view lifecycle and registers result listeners,
 * and it fetches details only when the view model holds none yet. Every emission of details
 * rebinds the values, enabled states and click listeners. User edits call view model update
 * methods. Pickers opened through navigation send their answers back as fragment results under
 * fixed keys, and view model events drive snackbars, dialogs and navigation.
 */
package com.lornelix.core.ui.settings.bridge.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import automation.view.AutomationIdGenerator
import com.lornelix.core.R
import com.lornelix.core.component.EenAlertDialog
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.select.EenMultiSelectionRecyclerView
import com.lornelix.core.ui.settings.MultiSelectionArgs
import com.lornelix.core.ui.settings.MultiSelectionFragment
import com.lornelix.core.component.text_field.EenTextField
import app.ui.binding.BridgeSettingsBinding as FragmentBridgeSettingsHomeBinding
import com.lornelix.core.ui.settings.bridge.view.BridgeSettingsActions.Companion as BridgeSettingsHomeFragmentDirections
import com.lornelix.core.model.bridge.BridgeDetails
import com.lornelix.core.model.bridge.BridgeSettings
import com.lornelix.core.model.bridge.LocalDisplay
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.model.device.bridge.BridgeConnectionStatus
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.dashboard.home.DashboardCategory
import com.lornelix.core.ui.settings.OptionsArgs
import com.lornelix.core.ui.settings.OptionsFragment
import com.lornelix.core.ui.settings.bridge.BridgeSettingsViewModel
import com.lornelix.core.ui.settings.bridge.view.metrics.BridgeMetricType
import com.lornelix.core.ui.settings.information.InformationArgs
import com.lornelix.core.util.capitalizeFirst
import com.lornelix.core.util.getNightModeColor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTimeZone
import snackbar.WarningSnackbar

/**
 * Implements ToolbarListener so that the toolbar's back button goes to onBackClick and its custom
 * button goes to onCustomClick, which opens the share sheet.
 */
@Suppress("TooManyFunctions")
class BridgeSettingsHomeFragment :
    MainBindingFragment<FragmentBridgeSettingsHomeBinding>(FragmentBridgeSettingsHomeBinding::inflate), EenToolbar.ToolbarListener {

    /**
     * Scoped to bridgesSettingsGraph, so the same instance and its cached details are still there
     * when the user returns from the options, notes, metrics or information destinations.
     */
    private val viewModel: BridgeSettingsViewModel by navGraphViewModels(R.id.bridgesSettingsGraph)
    /**
     * Supplies bridgeId for loading and bridgeName for the toolbar title shown before details
     * arrive.
     */
    private val navArgs: BridgeSettingsHomeFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setListener(this)
        // A placeholder title that applyBridgeDetails overwrites with the loaded bridge name.
        binding.toolbar.headerText = navArgs.bridgeName

        initObservers()
        // Must run on each view creation so the timezone, notes and sharing screens can deliver
        // their results back to this fragment.
        registerFragmentResultListeners()

        // On return from a child destination the graph-scoped view model already holds details, so
        // no second fetch or shimmer happens.
        if (viewModel.bridgeDetails.value == null) {
            viewModel.loadBridgeDetails(navArgs.bridgeId)
        }

        AutomationIdGenerator.applyDescriptionIfEnabled(binding.root, "bridge_settings")
    }

    // ------------------------------------------------------------
    // Observers
    // ------------------------------------------------------------

    private fun initObservers() {
        // Each flow gets its own launch because a collect suspends for as long as the flow keeps
        // emitting, so collectors placed one after another would never reach the later ones.
        // repeatOnLifecycle stops collection when the view drops below STARTED and restarts it on
        // return.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingState.collectLatest { state ->
                    val contentVisibility = if (state == BridgeSettingsViewModel.LoadingState.SHIMMER) View.GONE else View.VISIBLE
                    binding.container.visibility = contentVisibility
                    binding.shimmerContainer.visibility = if (state == BridgeSettingsViewModel.LoadingState.SHIMMER) View.VISIBLE else View.GONE

                    binding.progressBar.setLoading(state == BridgeSettingsViewModel.LoadingState.PROGRESS)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bridgeDetails.collectLatest {
                    // Null means the details are not loaded yet, so nothing is bound until the
                    // first non-null value arrives.
                    if (it != null) applyBridgeDetails(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collectLatest { event ->
                    when (event) {
                        is BridgeSettingsViewModel.UiEvent.ShowSnackbarResource -> {
                            showSnackbar(getString(event.messageResId))
                        }

                        is BridgeSettingsViewModel.UiEvent.ShowMessageResource -> {
                            showMessage(getString(event.messageResId))
                        }

                        is BridgeSettingsViewModel.UiEvent.ShowError -> {
                            showErrorSnackbar(event.message)
                        }

                        is BridgeSettingsViewModel.UiEvent.NavigateBack -> {
                            // Sends a refresh result to the dashboard and pops back to it.
                            navigateBackWithRefresh()
                        }

                        is BridgeSettingsViewModel.UiEvent.ShowDialog -> {
                            // The delete confirmation dialog. Its OK button is what finally calls
                            // deleteBridge.
                            showDialog(requireContext())
                        }

                        is BridgeSettingsViewModel.UiEvent.ShowSnackbar -> {
                            showSnackbar()
                        }

                        is BridgeSettingsViewModel.UiEvent.ShowRtspConfirm -> {
                            // The RTSP change is applied only if the user presses the confirm
                            // button in this dialog.
                            showRtspConfirmDialog(event.enable)
                        }

                        is BridgeSettingsViewModel.UiEvent.ReloadDetails -> {
                            // Rebinds from the cached details without fetching, which sets every
                            // switch back to the stored settings, including any a toggle method
                            // flipped locally.
                            viewModel.bridgeDetails.value?.let(::applyBridgeDetails)
                        }

                        is BridgeSettingsViewModel.UiEvent.ShowMessageFallback -> {
                            showMessage(getString(event.messageResId))
                        }
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------
    // Fragment Result Handlers
    // ------------------------------------------------------------

    private fun onTimezoneResult(requestKey: String, data: Bundle) {
        // The typed getSerializable exists from API 33. Older versions use the untyped form with a
        // safe cast, so a missing or mismatched value becomes null instead of throwing.
        val entry = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getSerializable(requestKey, OptionsFragment.Entry::class.java)
        } else {
            data.getSerializable(requestKey) as? OptionsFragment.Entry
        }

        // A null entry is passed on as timeZone = null. A reload for the same bridge id is
        // requested right after the update call.
        viewModel.updateSettings(timeZone = entry?.value)
        viewModel.reloadBridgeDetails(navArgs.bridgeId)
    }

    private fun onNotesResult(requestKey: String, data: Bundle) {
        // The key must match the one the notes screen writes under. A missing value is sent as an
        // empty string.
        val notes = data.getString("notes_data_key")
        viewModel.updateBridge(notes = notes.orEmpty())
    }

    private fun onMultiSelectionResult(requestKey: String, data: Bundle) {
        // Reads under SHARING_RESULT_KEY, the same key the listener is registered with, so
        // requestKey is not needed here.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getSerializable(SHARING_RESULT_KEY, MultiSelectionFragment.Result::class.java)
        } else {
            data.getSerializable(SHARING_RESULT_KEY) as? MultiSelectionFragment.Result
        }

        if (result != null) {
            // Only checked rows are shared. With none checked, shareSelection still sends the
            // header line.
            shareSelection(result.data.filter { it.isSelected })
        }
    }

    // ------------------------------------------------------------
    // Navigation
    // ------------------------------------------------------------

    private fun showTimezonePicker(settings: BridgeSettings) {
        val title = getString(R.string.een_time_zone)
        // The current zone becomes the preselected entry, and a null zone means nothing is
        // preselected.
        val entry = settings.timeZone?.let { OptionsFragment.Entry(it) }
        // Offers every zone id Joda-Time knows, each wrapped as an entry. The choice comes back to
        // onTimezoneResult under TIMEZONE_REQUEST_KEY.
        val options = DateTimeZone.getAvailableIDs().map { OptionsFragment.Entry(it) }
        val args = OptionsArgs(
            TIMEZONE_REQUEST_KEY,
            name = title,
            selected = entry,
            options = options,
        )
        val action = BridgeSettingsHomeFragmentDirections.actionToOptions(args)
        findNavController().navigate(action)
    }

    private fun showBandwidthSheet(settings: BridgeSettings, bridge: Bridge) {
        // A null status or connection status counts as offline.
        val args = settings.bandwidth to (bridge.status?.connectionStatus == BridgeConnectionStatus.ONLINE)
        val (bandwidth, online) = args
        // No bandwidth setting means nothing to edit. bindInfoListeners sets the click listener
        // only when bandwidth is non-null.
        if (bandwidth == null) return
        findNavController().navigate(
            BridgeSettingsHomeFragmentDirections.actionToTransmitBandwidth(
                bandwidth,
                online,
            ),
        )
    }

    private fun showNotes(bridge: Bridge) {
        val notes = bridge.notes
        val online = bridge.status?.connectionStatus == BridgeConnectionStatus.ONLINE
        // Passes the current notes and whether the bridge is online. The edited text returns to
        // onNotesResult.
        val action = BridgeSettingsHomeFragmentDirections.actionToNotes(
            notes,
            online,
        )
        findNavController().navigate(action)
    }

    private fun showDeviceInfo(bridge: Bridge) {
        // Label and value pairs, where values may be null. The device label is lowercased and then
        // run through capitalizeFirst.
        val items = listOf(
            getString(R.string.een_device).lowercase().capitalizeFirst() to bridge.deviceInfo?.serialNumber,
            getString(R.string.een_global_ip) to bridge.networkInfo?.globalIP,
            getString(R.string.een_id) to bridge.id,
            getString(R.string.een_uid) to bridge.deviceInfo?.guid,
        )

        val args = InformationArgs(
            R.string.een_bridge_information,
            items,
        )

        val action = BridgeSettingsHomeFragmentDirections.actionToInformation(args)
        findNavController().navigate(action)
    }

    private fun showSharingSheet() {
        // Reads the bridge at click time and does nothing if details have not loaded.
        val bridge = viewModel.bridgeDetails.value?.bridge ?: return
        val items = listOf(
            getString(R.string.een_name) to bridge.name,
            getString(R.string.een_device).lowercase().capitalizeFirst() to bridge.deviceInfo?.serialNumber,
            getString(R.string.een_global_ip) to bridge.networkInfo?.globalIP,
            getString(R.string.een_id) to bridge.id,
            getString(R.string.een_uid) to bridge.deviceInfo?.guid,
        ).map { (k, v) -> EenMultiSelectionRecyclerView.Entry("$k: $v", true, "$k: $v") }

        // This local shadows the navArgs property inside this method.
        val navArgs = MultiSelectionArgs(
            requestKey = SHARING_RESULT_KEY,
            name = getString(R.string.een_bridge_information),
            options = items,
        )

        val action = BridgeSettingsHomeFragmentDirections.actionToMultiSelection(navArgs)
        findNavController().navigate(action)
    }

    private fun showBandwidthMetric(bridge: Bridge) {
        // Both metric screens use the same destination and differ only in title and
        // BridgeMetricType.
        findNavController().navigate(
            BridgeSettingsHomeFragmentDirections.actionToBridgeMetrics(
                name = getString(R.string.een_bandwidth),
                type = BridgeMetricType.BANDWIDTH,
                bridge,
            ),
        )
    }

    private fun showStorageMetric(bridge: Bridge) {
        findNavController().navigate(
            BridgeSettingsHomeFragmentDirections.actionToBridgeMetrics(
                name = getString(R.string.een_storage),
                type = BridgeMetricType.STORAGE,
                bridge,
            ),
        )
    }

    // ------------------------------------------------------------
    // UI State Binding
    // ------------------------------------------------------------

    private fun applyBridgeDetails(details: BridgeDetails) {
        // Replaces the nav-arg title with the loaded name. showCustom reveals the toolbar share
        // button.
        binding.toolbar.headerText = details.bridge.name
        binding.toolbar.showCustom = true
        // The bind methods set fresh click listeners on each emission, so the lambdas always
        // capture the latest bridge and settings.
        bindBridgeInfo(details.bridge, details.settings.data)
        bindMetricSection(details.bridge)
        bindSwitches(details.bridge, details.settings.data)
        bindPermissions(details.bridge)
    }

    private fun bindActionClicks(bridge: Bridge) {
        // Restart first shows a confirmation dialog. Delete calls refreshBridge, which asks the
        // view model to start deletion rather than deleting directly.
        binding.turnOnAllCameras.setOnClickListener { enableBridge() }
        binding.turnOffAllCameras.setOnClickListener { disableBridge() }
        binding.restartBridge.setOnClickListener { showRestartDialog(it) }
        binding.deleteBridge.setOnClickListener { refreshBridge() }
    }

    private fun bindInfoListeners(bridge: Bridge, settings: BridgeSettings) {
        // Replaced on each bind. A committed name is sent straight to the view model.
        binding.name.listener = object : EenTextField.Listener {
            override fun onValueCommitted(text: String) {
                viewModel.updateBridge(name = text)
            }
        }

        binding.timezone.setOnClickListener { showTimezonePicker(settings) }
        binding.notes.setOnClickListener { showNotes(bridge) }
        binding.information.setOnClickListener { showDeviceInfo(bridge) }
        if (settings.bandwidth != null) {
            binding.transmitBandwidth.setOnClickListener { showBandwidthSheet(settings, bridge) }
        }
    }

    private fun bindBridgeInfo(bridge: Bridge, settings: BridgeSettings) {
        binding.name.value = bridge.name
        // Name editing is allowed only while the bridge is online, and a null status disables it.
        binding.name.setEnabled(bridge.status?.connectionStatus == BridgeConnectionStatus.ONLINE)

        // When the connection status is unknown, the status row keeps whatever it last showed.
        bridge.status?.connectionStatus?.let {
            binding.status.setValue(getString(it.nameRes))
            binding.status.setStatusColor(requireContext().getNightModeColor(it.colorRes))
        }

        binding.timezone.setValue(settings.timeZone)
        binding.notes.setValue(bridge.notes)
        bindInfoListeners(bridge, settings)
        // Uses the same online rule as the name field, so an offline bridge gets no timezone
        // clicks.
        binding.timezone.setEnabled(bridge.status?.connectionStatus == BridgeConnectionStatus.ONLINE)
    }

    private fun bindPermissions(bridge: Bridge) {
        // Null permissions or a false delete flag hide the button.
        binding.deleteBridge.visibility =
            if (bridge.effectivePermissions?.delete == true) View.VISIBLE else View.GONE

        // The button is hidden when the view model reports isRestartable.
        binding.restartBridge.visibility =
            if (!viewModel.isRestartable) View.GONE else View.VISIBLE

        bindActionClicks(bridge)
    }

    private fun bindSwitches(bridge: Bridge, settings: BridgeSettings) {
        // ----- Local Display -----
        binding.localDisplayBrowser.setChecked(
            settings.localDisplay?.browserEnabled == true,
        )
        binding.localDisplayBrowser.setEnabled(
            bridge.status
                ?.connectionStatus == BridgeConnectionStatus.ONLINE,
        )

        // ----- Hardware Monitor -----
        binding.localDisplayMonitor.setChecked(
            settings.localDisplay?.monitorEnabled == true,
        )
        binding.localDisplayMonitor.setEnabled(
            bridge.status
                ?.connectionStatus == BridgeConnectionStatus.ONLINE,
        )

        // ----- QL Stream -----
        binding.enableQLStream.setChecked(
            settings.bridgeRtspEnabled == true,
        )
        // Enabled only if the view model is not restartable, the bridge is online and
        // bridgeRtspAuth is exactly false. For example, an online bridge with auth true or null
        // leaves this switch disabled.
        binding.enableQLStream.setEnabled(
            !viewModel.isRestartable &&
                bridge.status
                    ?.connectionStatus == BridgeConnectionStatus.ONLINE &&
                settings.bridgeRtspAuth == false,
        )

        // ----- QL Stream Auth -----
        binding.enableQLStreamAuth.setChecked(
            settings.bridgeRtspAuth == true,
        )
        // Same as the stream switch but without the auth condition.
        binding.enableQLStreamAuth.setEnabled(
            !viewModel.isRestartable &&
                bridge.status
                    ?.connectionStatus == BridgeConnectionStatus.ONLINE,
        )

        bindSwitchClicks(settings)
    }

    private fun bindSwitchClicks(settings: BridgeSettings) {
        binding.localDisplayBrowser.setOnClickListener { toggleBrowserEnabled() }
        binding.localDisplayMonitor.setOnClickListener { toggleMonitorEnabled() }
        // Matches the enabled rule above. When auth is not false, the listener is cleared so one
        // set by an earlier bind cannot fire.
        if (settings.bridgeRtspAuth == false) {
            binding.enableQLStream.setOnClickListener { toggleRtspEnabled() }
        } else {
            binding.enableQLStream.setOnClickListener(null)
        }
        binding.enableQLStreamAuth.setOnClickListener { toggleRtspAuth() }
    }

    /**
     * Metric rows have no enabled or online checks, only click handlers.
     */
    private fun bindMetricSection(bridge: Bridge) {
        bindMetricClicks(bridge)
    }

    private fun bindMetricClicks(bridge: Bridge) {
        binding.bandwidth.setOnClickListener { showBandwidthMetric(bridge) }
        binding.storage.setOnClickListener { showStorageMetric(bridge) }
    }

    // ------------------------------------------------------------
    // Actions
    // ------------------------------------------------------------

    private fun deleteBridge() {
        viewModel.deleteBridge()
    }

    private fun enableBridge() {
        // Passes the enable flag together with a matching status string for the view model to use.
        viewModel.setAllCamerasEnabled(enable = true, message = R.string.een_enabling_bridge)
    }

    private fun disableBridge() {
        viewModel.setAllCamerasEnabled(enable = false, message = R.string.een_disabling_bridge)
    }

    private fun restartBridge() {
        viewModel.restartBridge()
    }

    private fun refreshBridge() {
        // Starts the deletion request in the view model. The actual deleteBridge call sits behind
        // the dialog in showDialog.
        viewModel.requestDeleteBridge()
    }

    /**
     * Reached only from the RTSP confirmation dialog. True pairs with the enabling string and
     * false with the disabling string.
     */
    private fun applyEnabledState(value: Boolean) {
        viewModel.setRtspEnabled(
            value,
            if (value) {
                R.string.een_enabling_rtsp
            } else {
                R.string.een_disabling_rtsp
            },
        )
    }

    private fun toggleBrowserEnabled() {
        // The switch is flipped first and then read back, so the update carries the new state. For
        // example, off becomes on and sends browserEnabled = true, without passing monitorEnabled.
        binding.localDisplayBrowser.setChecked(!binding.localDisplayBrowser.isSwitchOn())
        viewModel.updateSettings(
            localDisplay = LocalDisplay(
                browserEnabled = binding.localDisplayBrowser.isSwitchOn(),
            ),
        )
    }

    private fun toggleMonitorEnabled() {
        // Same flip-then-read pattern, sending only monitorEnabled.
        binding.localDisplayMonitor.setChecked(!binding.localDisplayMonitor.isSwitchOn())
        viewModel.updateSettings(
            localDisplay = LocalDisplay(
                monitorEnabled = binding.localDisplayMonitor.isSwitchOn(),
            ),
        )
    }

    private fun toggleRtspEnabled() {
        binding.enableQLStream.setChecked(!binding.enableQLStream.isSwitchOn())
        // Both fields take the new switch state, so turning the stream on sends rtspEnabled = true
        // and rtspAuth = true, and turning it off sends false for both.
        viewModel.updateSettings(
            rtspEnabled = binding.enableQLStream.isSwitchOn(),
            rtspAuth = binding.enableQLStream.isSwitchOn(),
        )
    }

    private fun toggleRtspAuth() {
        // For example, switching auth on sends rtspAuth = true with rtspEnabled = true.
        binding.enableQLStreamAuth.setChecked(!binding.enableQLStreamAuth.isSwitchOn())
        viewModel.updateSettings(
            rtspAuth = binding.enableQLStreamAuth.isSwitchOn(),

            // Switching auth on also requests RTSP on; switching it off sends no RTSP value.
            rtspEnabled = if (binding.enableQLStreamAuth.isSwitchOn()) true else null,
        )
    }

    private fun shareSelection(items: List<EenMultiSelectionRecyclerView.Item>) {
        val header = getString(R.string.een_bridge_details)
        // The header comes first, then one selected row name per line, for example "Name: Lobby"
        // and then "ID: 42".
        val text = header + "\n" + items.map { it.name }.joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Wrapped in a chooser so the user picks the receiving app, under the bridge information
        // title.
        startActivity(Intent.createChooser(intent, getString(R.string.een_bridge_information)))
    }

    // ------------------------------------------------------------
    // Dialogs & Snackbars
    // ------------------------------------------------------------

    private fun showDialog(context: Context) {
        val builder = EenAlertDialog.Builder(context)

        builder.setTitle(getString(R.string.een_bridge_delete_call_to_action))
        builder.setBody(getString(R.string.een_bridge_delete_confirmation))
        // The positive button is labeled Cancel and has no action. Deletion hangs on the negative
        // button labeled OK, and the restart and RTSP dialogs use the same layout.
        builder.setPositiveButton(R.string.een_cancel)
        builder.setNegativeButton(
            R.string.een_ok,
        ) { -> deleteBridge() }

        builder.show()
    }

    private fun showSnackbar() {
        val message = getString(R.string.een_bridge_busy_restart)
        // Anchored to the fragment's root view.
        WarningSnackbar(binding.root, message = message).show()
    }

    private fun showRestartDialog(view: View) {
        // Builds the dialog with the clicked view's context.
        val context = view.context
        val builder: EenAlertDialog.Builder = EenAlertDialog.Builder(context)

        builder.setTitle(getString(R.string.een_restart_bridge))
        builder.setBody(getString(R.string.een_this_button_restarts))
        builder.setPositiveButton(R.string.een_cancel)
        builder.setNegativeButton(
            R.string.een_restart,
        ) { -> restartBridge() }

        builder.show()
    }

    override fun onCustomClick(view: View) {
        // Available after details load, because showCustom is set in applyBridgeDetails.
        showSharingSheet()
    }

    override fun onBackClick() {
        findNavController().navigateUp()
    }

    private fun showRtspConfirmDialog(enable: Boolean) {
        // All three strings follow the enable flag, and confirming passes the same flag to
        // applyEnabledState.
        val title = if (enable) {
            R.string.een_enable_rtsp_title
        } else {
            R.string.een_disable_rtsp_title
        }

        val message = if (enable) {
            R.string.een_enable_rtsp_message
        } else {
            R.string.een_disable_rtsp_message
        }

        val button = if (enable) {
            R.string.een_enable_rtsp_body
        } else {
            R.string.een_disable_rtsp_body
        }

        val builder = EenAlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setBody(message)
        builder.setPositiveButton(R.string.een_cancel)
        builder.setNegativeButton(button) { ->
            applyEnabledState(enable)
        }

        builder.show()
    }

    private fun navigateBackWithRefresh() {
        // Tells the dashboard which category to refresh, by the BRIDGES ordinal, and what message
        // to show.
        val result = bundleOf(
            "refresh_destination_key" to DashboardCategory.BRIDGES.ordinal,
            "refresh_message" to getString(R.string.een_bridge_deleted),
        )

        // Set on parentFragmentManager under "refresh_key" before popping, so a dashboard listener
        // on that key can pick it up.
        parentFragmentManager.setFragmentResult("refresh_key", result)

        // Passing false keeps dashboardHomeFragment itself and removes every destination above it,
        // including this screen.
        findNavController().popBackStack(R.id.dashboardHomeFragment, false)
    }

    // ------------------------------------------------------------
    // Register Result Listener
    // ------------------------------------------------------------

    private fun registerFragmentResultListeners() {
        // Each key must equal the request key the child screen returns under. The timezone and
        // sharing keys travel in OptionsArgs and MultiSelectionArgs, and the notes key is a fixed
        // literal.
        setFragmentResultListener(TIMEZONE_REQUEST_KEY, ::onTimezoneResult)
        setFragmentResultListener("notes_request_key", ::onNotesResult)
        setFragmentResultListener(SHARING_RESULT_KEY, ::onMultiSelectionResult)
    }

    companion object {
        /**
         * Shared between the args handed to child screens and the listener registrations, so both
         * sides use the same string.
         */
        const val TIMEZONE_REQUEST_KEY = "timezone_request_key"
        const val SHARING_RESULT_KEY = "sharing_result_key"
    }
}
