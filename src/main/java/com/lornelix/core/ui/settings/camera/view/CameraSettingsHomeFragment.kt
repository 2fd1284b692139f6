/*
 * Shows one camera's settings and turns each edit into a call on the shared settings view model.
 * onViewCreated does four things: it registers fragment-result listeners for the notes, tags and
 * options screens, starts the flow collectors while the view is started, and requests a load only
 * when none is held. bindCameraDetails then fills every row from a loaded CameraDetails and makes
 * each row's click navigate with the values of that call. Picks come back as fragment results
 * under the companion keys, so every key passed to openOptions must also have a listener
 * registered through onOptionPicked.
 */
package com.lornelix.core.ui.settings.camera.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.binding.CameraSettingsBinding as FragmentCameraSettingsHomeBinding
import automation.view.AutomationIdGenerator
import com.lornelix.core.R
import com.lornelix.core.component.EenAlertDialog
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.text_field.EenTextField
import com.lornelix.core.model.camera.CameraDetails
import com.lornelix.core.model.device.Camera
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.settings.NotesFragment
import com.lornelix.core.ui.settings.OptionsArgs
import com.lornelix.core.ui.settings.OptionsFragment
import com.lornelix.core.ui.settings.TagsFragment
import com.lornelix.core.ui.settings.camera.CameraSettingsViewModel
import com.lornelix.core.ui.settings.camera.view.io.CameraIOType
import com.lornelix.core.ui.settings.information.InformationArgs
import com.lornelix.core.util.RetentionDaysProvider
import kotlinx.coroutines.launch
import snackbar.ErrorSnackbar
import snackbar.SuccessSnackbar

/**
 * The camera settings home: name, status, notes, tags, information, credentials and metrics of one
 * camera. Its view model is shared by every screen of the camera settings graph.
 */
class CameraSettingsHomeFragment :
    MainBindingFragment<FragmentCameraSettingsHomeBinding>(FragmentCameraSettingsHomeBinding::inflate),
    EenToolbar.ToolbarListener {

    /**
     * Scoped to the settings nav graph, so it outlives this fragment's view while the graph is on
     * the back stack; that is what lets the cameraId check below skip a reload.
     */
    internal val viewModel: CameraSettingsViewModel by navGraphViewModels(R.id.cameraSettingsNavGraph)
    /**
     * args.data supplies the first header name, the camera id to load and a fallback bridge serial
     * for the information screen.
     */
    private val args: CameraSettingsHomeFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fragment is the toolbar listener; its onBackClick navigates up.
        binding.toolbar.setListener(this)
        // Shows the name from the navigation args until bindCameraDetails replaces it with the
        // loaded name.
        binding.toolbar.headerText = args.data.cameraName

        // Fragment results set while this fragment is on the back stack are delivered once it is
        // started again, so picks made on a sub-screen arrive on return.
        setFragmentResultListener(NotesFragment.REQUEST_KEY) { _, data ->
            viewModel.updateCamera(notes = data.getString(NotesFragment.DATA_KEY).orEmpty())
        }
        // A missing array is passed on as an empty list of tags.
        setFragmentResultListener(TagsFragment.REQUEST_KEY) { _, data ->
            viewModel.updateCamera(tags = data.getStringArray(TagsFragment.DATA_KEY)?.toList().orEmpty())
        }
        // The legacy camera_settings options screen's job (retention, resolutions, qualities) on the one options screen built.
        onOptionPicked(RETENTION_KEY) { viewModel.updateSettings(retentionDays = it.key as Int) }
        // Resolution and quality entries carry the same string as key and value, so value is sent;
        // retention above instead reads the entry's key, cast to Int, as the day count.
        onOptionPicked(RESOLUTION_KEY) { viewModel.updateSettings(mainResolution = it.value) }
        onOptionPicked(PREVIEW_QUALITY_KEY) { viewModel.updateSettings(previewQuality = it.value) }
        onOptionPicked(PREVIEW_RESOLUTION_KEY) { viewModel.updateSettings(previewResolution = it.value) }
        onOptionPicked(MAIN_QUALITY_KEY) { viewModel.updateSettings(mainQuality = it.value) }
        binding.delete.header = getString(R.string.DeleteCamera)
        binding.delete.setOnClickListener {
            // The positive button is labelled cancel and given no action; deletion runs only from
            // the negative button.
            EenAlertDialog.Builder(requireContext()).apply {
                setBody(R.string.DeleteCameraConfirmation)
                setPositiveButton(R.string.een_cancel)
                setNegativeButton(R.string.delete) { -> viewModel.deleteCamera() }
            }.show()
        }
        binding.name.listener = object : EenTextField.Listener {
            override fun onValueCommitted(newValue: String) {
                // Blank input and an unchanged name are ignored; the check uses the untrimmed
                // value, so "Lobby " against a stored "Lobby" still sends "Lobby".
                if (newValue.isNotBlank() && newValue != viewModel.details?.camera?.name) {
                    viewModel.updateCamera(name = newValue.trim())
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view stops and started again on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeLoadingState(this@CameraSettingsHomeFragment) }
                launch { observeCameraDetails(this@CameraSettingsHomeFragment) }
                launch { observeErrors() }
                launch { observeMessages(this@CameraSettingsHomeFragment) }
                launch { observeSnapshots() }
                launch {
                    // The screen that opened the settings (dashboard, layouts, tags, search) hears it and reloads.
                    viewModel.deleted.collect {
                        // The result is set before navigating up, so it is pending when the
                        // previous destination is started again.
                        setFragmentResult("camera_settings_result", bundleOf())
                        findNavController().navigateUp()
                    }
                }
            }
        }

        // Loads only while the shared view model has no cameraId, so a view recreated within the
        // same graph does not start a second load.
        if (viewModel.cameraId == null) {
            viewModel.loadCamera(args.data.cameraId)
        }
        AutomationIdGenerator.applyDescriptionIfEnabled(binding.root, "camera_settings")
    }

    /**
     * Rebinds every row and re-creates every click listener from details, so each handler uses the
     * camera and settings of the latest call.
     */
    internal fun bindCameraDetails(details: CameraDetails) {
        val camera = details.camera
        with(binding) {
            toolbar.headerText = camera.name
            name.value = camera.name
            // A missing status or connection status shows the unknown label.
            status.setValue(getString(camera.status?.connectionStatus?.nameRes ?: R.string.een_unknown))
            notes.setValue(camera.notes.orEmpty())
            tags.setValue(camera.tags.orEmpty().joinToString(", "))
            // The row shows only the admin username; the password is passed to the next screen but
            // not displayed here.
            password.setValue(camera.adminCredentials?.username.orEmpty())

            notes.setOnClickListener {
                findNavController().navigate(CameraSettingsDirections.actionCameraNotes(camera.notes))
            }
            tags.setOnClickListener {
                findNavController().navigate(CameraSettingsDirections.actionCameraTags(camera.tags.orEmpty().toTypedArray()))
            }
            information.setOnClickListener {
                findNavController().navigate(CameraSettingsDirections.actionCameraInformation(informationOf(camera)))
            }
            password.setOnClickListener {
                findNavController().navigate(
                    CameraSettingsDirections.actionCameraPassword(
                        camera.id,
                        camera.adminCredentials?.username.orEmpty(),
                        camera.adminCredentials?.password,
                    )
                )
            }
            metrics.setOnClickListener {
                findNavController().navigate(CameraSettingsDirections.actionCameraMetrics(camera.name, camera.id))
            }
            // A04 job 4: a fisheye camera's viewports, editable with the camera's settings permission.
            val dewarp = camera.dewarpConfig
            // Cameras with no dewarp configuration hide the fisheye section; its rows are still
            // bound, with empty values.
            fisheyeSubSection.isVisible = dewarp != null
            // Lowercased mount name, the same form the viewport editor compares against.
            fisheyeOrientation.setValue(dewarp?.mount?.name?.lowercase())
            // The number of composites, "0" when there is no configuration.
            fisheyeViewports.setValue(dewarp?.composites.orEmpty().size.toString())
            fisheyeViewports.setOnClickListener {
                // The first argument lets the viewports screen allow editing: true only when the
                // effective permissions grant it, false when they are missing.
                findNavController().navigate(
                    CameraSettingsDirections.actionCameraViewports(
                        camera.effectivePermissions?.editNoBillingSettings == true, camera.id, dewarp?.mount?.name.orEmpty(), dewarp?.composites.orEmpty().toTypedArray()
                    )
                )
            }
            val settings = details.settings.data
            timezone.setValue(settings.timeZone.orEmpty())
            // The checked state is set before the new listener is attached; a missing settings
            // section counts as unchecked.
            enable.setCheckedWithoutTriggering(settings.operatingSettings?.on == true)
            enable.setOnCheckedChangeListener { _, on -> viewModel.updateSettings(operatingEnabled = on) }
            cloudPreviewOnly.setCheckedWithoutTriggering(settings.retention?.cloudPreviewOnly == true)
            // The switch shows preview-only, the inverse of retention: checking it sends
            // retentionEnabled = false.
            cloudPreviewOnly.setOnCheckedChangeListener { _, previewOnly -> viewModel.updateSettings(retentionEnabled = !previewOnly) }
            audio.setCheckedWithoutTriggering(settings.audio?.microphoneEnabled == true)
            audio.setOnCheckedChangeListener { _, on -> viewModel.updateSettings(audioEnabled = on) }
            val previewVideo = settings.previewVideo
            quality.setValue(previewVideo?.quality.orEmpty())
            // Preview quality and resolution open pickers; transmit mode and update rate below
            // only display.
            quality.setOnClickListener { openQualities(PREVIEW_QUALITY_KEY, R.string.camera_settings_row_quality, previewVideo?.quality) }
            resolution.setValue(previewVideo?.resolutionName.orEmpty())
            resolution.setOnClickListener {
                openResolutions(PREVIEW_RESOLUTION_KEY, R.string.camera_settings_row_resolution, previewVideo?.supportedResolutions?.keys, previewVideo?.resolutionName)
            }
            transmitMode.setValue(previewVideo?.transmitMode.orEmpty())
            // The interval is formatted through the update-rate string; it is empty when unset.
            updateRate.setValue(previewVideo?.intervalMs?.let { getString(R.string.camera_settings_update_rate_ms, it) }.orEmpty())
            val retention = settings.retention?.cloudDays
            cloudRetention.setValue(RetentionDaysProvider.formatDays(retention, context))
            cloudRetention.setOnClickListener {
                val options = RetentionDaysProvider.getRetentionOptions(context).map { OptionsFragment.Entry(it.text, it.value) }
                // Preselects the option whose key equals the current cloud day count; nothing is
                // selected when cloudDays is null or not among the options.
                openOptions(RETENTION_KEY, R.string.camera_settings_row_cloud_retention, options, options.firstOrNull { it.key == retention })
            }
            val mainVideo = settings.mainVideo
            videoCaptureMode.setValue(mainVideo?.captureMode.orEmpty())
            fullVideoQuality.setValue(mainVideo?.quality.orEmpty())
            fullVideoQuality.setOnClickListener { openQualities(MAIN_QUALITY_KEY, R.string.camera_settings_row_full_video_quality, mainVideo?.quality) }
            fullVideoTransmitMode.setValue(mainVideo?.transmitMode.orEmpty())
            fullVideoResolution.setValue(mainVideo?.resolutionName.orEmpty())
            fullVideoResolution.setOnClickListener {
                // The full video resolution pick returns under RESOLUTION_KEY, which updates
                // mainResolution.
                openResolutions(RESOLUTION_KEY, R.string.camera_settings_row_full_video_resolution, mainVideo?.supportedResolutions?.keys, mainVideo?.resolutionName)
            }
            ioInputs.setOnClickListener {
                // Both I/O rows open the same screen; CameraIOType picks which ports it shows.
                findNavController().navigate(CameraSettingsDirections.actionCameraIO(true, CameraIOType.INPUTS, camera.id))
            }
            ioOutputs.setOnClickListener {
                findNavController().navigate(CameraSettingsDirections.actionCameraIO(true, CameraIOType.OUTPUTS, camera.id))
            }
        }
    }

    /**
     * Every picker goes through the shared options screen. key is both the fragment-result request
     * key and the bundle key onOptionPicked reads.
     */
    private fun openOptions(key: String, title: Int, options: List<OptionsFragment.Entry>, selected: OptionsFragment.Entry?) =
        findNavController().navigate(CameraSettingsDirections.actionOptions(OptionsArgs(key, getString(title), selected, options)))

    /** The options screen's pick under [key]. */
    private fun onOptionPicked(key: String, picked: (OptionsFragment.Entry) -> Unit) =
        setFragmentResultListener(key) { _, data -> (data.getSerializable(key) as? OptionsFragment.Entry)?.let(picked) }

    /** A video's resolutions (the supported ones, else the one it has), the current one selected. */
    private fun openResolutions(key: String, title: Int, supported: Collection<String>?, current: String?) {
        // With supported null and current "A" this gives one entry, "A", selected; with both null
        // the list is empty and nothing is selected.
        val options = (supported ?: listOfNotNull(current)).map { OptionsFragment.Entry(it, it) }
        openOptions(key, title, options, options.firstOrNull { it.value == current })
    }

    /** The qualities CameraQuality.kt ranks, lowest first. */
    private fun openQualities(key: String, title: Int, selected: String?) {
        // A current quality outside this fixed list leaves nothing selected.
        val options = listOf("low", "med", "high").map { OptionsFragment.Entry(it, it) }
        openOptions(key, title, options, options.firstOrNull { it.value == selected })
    }

    /**
     * Rows whose device or network info is missing are passed with null values; the bridge serial
     * prefers the view model's and falls back to the navigation args.
     */
    private fun informationOf(camera: Camera) = InformationArgs(
        R.string.een_camera_information,
        listOf(
            getString(R.string.een_name) to camera.name,
            getString(R.string.een_id) to camera.id,
            getString(R.string.een_uid) to camera.deviceInfo?.guid,
            getString(R.string.een_make) to camera.deviceInfo?.make,
            getString(R.string.een_model) to camera.deviceInfo?.model,
            getString(R.string.een_global_ip) to camera.networkInfo?.globalIP,
            getString(R.string.een_bridge_serial) to (viewModel.bridgeSerialNumber ?: args.data.bridgeSerial),
        )
    )

    /**
     * Delegates to the base fragment's showError.
     */
    internal fun handleError(error: Throwable) = showError(error)

    internal fun showSuccess() = showSuccessMessage(getString(R.string.camera_control_popup_success_settings))

    internal fun showSuccessMessage(message: String) {
        SuccessSnackbar(binding.root, message = message).show()
    }

    internal fun showErrorMessage(message: String) {
        ErrorSnackbar(binding.root, message = message).show()
    }

    /**
     * Toolbar back pops one destination.
     */
    override fun onBackClick() {
        findNavController().navigateUp()
    }

    /**
     * Each key belongs to one picker; the keys must stay distinct because each listener reads
     * results under its own key only.
     */
    private companion object {
        const val RETENTION_KEY = "camera_retention_result_key"
        const val RESOLUTION_KEY = "camera_resolution_result_key"
        const val PREVIEW_QUALITY_KEY = "camera_preview_quality_result_key"
        const val PREVIEW_RESOLUTION_KEY = "camera_preview_resolution_result_key"
        const val MAIN_QUALITY_KEY = "camera_main_quality_result_key"
    }
}
