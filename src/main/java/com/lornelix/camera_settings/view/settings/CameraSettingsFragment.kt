/*
 * Shows one camera's settings as a sectioned list and hands each tapped row to the shared view
 * model. Every non-null camera from viewModel.camera rebuilds the whole item list in
 * setAdapterData, and permission flags decide which sections appear. The rows are pushed into the
 * adapter in display order. Taps come back through onSelected, which forwards them to
 * viewModel.toOptions, except the cloud-preview-only switch, which may ask for confirmation first.
 * The cloudPreview field carries the stored preview-only retention flag from the last list build
 * to that tap check. The adapter has to be created before the RecyclerView is set up and before
 * the observers are registered.
 */
package com.lornelix.camera_settings.view.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import com.lornelix.camera_settings.view.base.BaseCameraSettingsFragment
import com.lornelix.core.model.bridge.Bridge
import com.lornelix.core.model.camera.Camera
import com.lornelix.core.model.camera.Camera.AspectRatio
import com.lornelix.core.model.camera.Camera.CameraParameters
import com.lornelix.core.model.camera.CameraInformation
import com.lornelix.core.model.camera.CameraSettings
import com.lornelix.core.model.camera.dewarp.Composite
import com.lornelix.core.model.camera.request.CameraSettingValue
import com.lornelix.core.util.DeviceStatusBitmaskUtil
import com.lornelix.core.util.DeviceStatusBitmaskUtil.CameraStatus
import com.lornelix.core.util.LocationSceneProvider
import com.lornelix.core.util.Permissions
import com.lornelix.core.util.ResolutionProvider
import com.lornelix.core.util.RetentionDaysProvider
import com.lornelix.core.util.TimeZoneProvider
import com.lornelix.core.view.AnimatedImageView
import com.lornelix.core.view.ConfirmationView
import io.reactivex.disposables.CompositeDisposable

class CameraSettingsFragment: BaseCameraSettingsFragment(), OnSelectedSettingCallback {
    private val compositeDisposable = CompositeDisposable()
    /**
     * Navigation arguments: cameraName titles the screen before the camera loads, and cameraOffset
     * is passed as the outputs' timezone offset unless it is -1.
     */
    private val args by navArgs<CameraSettingsFragmentArgs>()

    /**
     * Created at the start of onCreateView. Its items list is replaced in place by setAdapterData
     * and emptied by clearAdapterData.
     */
    private lateinit var adapter: CameraSettingsAdapter
    /**
     * Copy of previewOnlyCloudRetention from the most recent list build. It stays 0 when the
     * retention section is never built, because setAdapterData writes it only inside that section.
     */
    private var cloudPreview: Int = 0

    /**
     * The order matters here: the adapter and the inflated rootView must exist before
     * initSettingsAdapter and the observers, since both use them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        adapter = CameraSettingsAdapter(this)

        rootView = inflater.inflate(R.layout.fragment_camera_settings, container, false)

        rootView.findViewById<ImageView>(R.id.iv_settings_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        rootView.findViewById<TextView>(R.id.btn_settings_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        val dialogTitle = rootView.findViewById<TextView>(R.id.text_settings_camera_name)
        // Shown at once from the navigation argument and overwritten with camera.name once the
        // first non-null camera arrives.
        dialogTitle.text = args.cameraName

        // The loading animation runs until the first non-null camera is observed.
        rootView.findViewById<AnimatedImageView>(R.id.iv_settings_loading).startAnimation()
        initSettingsAdapter()

        // Each non-null camera rebuilds the entire list from scratch. A null camera empties the
        // list but does not restart or reveal the loading animation.
        viewModel.camera.observe(viewLifecycleOwner) { camera ->
            if (camera != null) {
                val dialogTitle = rootView.findViewById<TextView>(R.id.text_settings_camera_name)
                dialogTitle.text = camera.name

                rootView.findViewById<AnimatedImageView>(R.id.iv_settings_loading).stopAnimation()
                // The loader is hidden through alpha 0 rather than visibility, so it keeps its
                // place in the layout.
                rootView.findViewById<AnimatedImageView>(R.id.iv_settings_loading).alpha = 0f

                setAdapterData(camera)
                hideKeyboard()
            } else {
                clearAdapterData()
            }
        }

        // The snapshot card becomes visible only on a non-null snapshot. A later null leaves the
        // last image and the card as they were.
        viewModel.snapshot.observe(viewLifecycleOwner) { snapshot ->
            if (snapshot != null) {
                rootView.findViewById<ImageView>(R.id.iv_snapshot).setImageBitmap(snapshot.image)
                rootView.findViewById<CardView>(R.id.cv_snapshot).visibility = View.VISIBLE
            }
        }

        hideKeyboard()

        return rootView
    }

    /**
     * Header rows are rejected. A switch built with alertDialog = true while cloudPreview is 0
     * first shows a warning, and every other row goes straight to viewModel.toOptions.
     */
    override fun onSelected(item: CameraSettingsItem) {
        Log.w(TAG, "onSelected()::${item.itemType}")

        if (item is CameraSettingsItem.HeaderItem) {
            // The adapter must never report a header as selected; doing so crashes with this
            // exception.
            throw IllegalArgumentException("Header cannot be selected")
        }

        if(item is CameraSettingsItem.SwitchItem){
            // In this file only the cloud-preview-only switch sets alertDialog, so the check fires
            // when preview-only is currently off (cloudPreview 0) and the user taps it. For
            // example, cloudPreview 1 skips the dialog.
            val isChangeCloudPreviewValue = item.alertDialog && cloudPreview == 0

            if (isChangeCloudPreviewValue){
                activity?.let {
                    val warningMessage = getString(R.string.WarningCloudPreviewMessage)
                    // One callback calls notifyDataSetChanged, rebinding every row from unchanged
                    // data. The other forwards the switch to viewModel.toOptions.
                    ConfirmationView.create(it, warningMessage, {
                        adapter.notifyDataSetChanged()
                    }, {
                        viewModel.toOptions(item)
                    })
                }
            } else {
                viewModel.toOptions(item)
            }
        } else {
            viewModel.toOptions(item)
        }
    }

    private fun initSettingsAdapter() {
        val manager = LinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.recycler_settings).adapter = adapter
        rootView.findViewById<RecyclerView>(R.id.recycler_settings).layoutManager = manager
        // The sticky-header decoration receives the same adapter that holds the item list.
        rootView.findViewById<RecyclerView>(R.id.recycler_settings).addItemDecoration(StickyHeaderItemDecoration(adapter))
    }

    /**
     * Builds the full row list for one camera: the Camera section first, then retention, preview
     * and video (with audio), location, metrics, fisheye, IO and the actions section, each gated
     * by permissions or by the presence of camera data. Permissions are read from the LiveData's
     * current values, not observed, so a permission change alone does not rebuild the list.
     */
    private fun setAdapterData(camera: Camera) {
        val permissions = Permissions(viewModel.accountPermissions.value, viewModel.userPermissions.value)
        val showCameraOnOff = permissions.showCameraOnOff()
        val showMotion = permissions.showMotion()
        val showAudio = permissions.showAudio()
        val showLocation = permissions.showLocation()
        val showVideo = permissions.showVideo()
        val showRetension = permissions.showRetension()
        val showNotes = permissions.showNotes()
        val showTags = permissions.showTags()
        val showCameraUserAndPassword = permissions.showCameraUserAndPassword()
        val showCameraName = permissions.showCameraName()
        val canDeleteCamera = permissions.canDeleteCamera()
        val settingsEditable = permissions.isSettingsEditable()


        val items = mutableListOf<CameraSettingsItem>()
        // These three variables are reused for every row, so each row must assign its own label
        // and value before add.
        var label: String
        var options: Array<CameraSettingsItem.OptionEntry>
        var optionValue: CameraSettingValue

        // CAMERA SETTINGS
        label = getString(R.string.Camera)
        // The Camera header is always the first row, whatever the permissions are.
        items.add(CameraSettingsItem.HeaderItem(label))

        if(showCameraOnOff) {
            // CAMERA ON/OFF SETTING ITEM
            val enabledData = camera.cameraParameters.cameraActiveSettings.enabled

            label = getString(R.string.ON)
            optionValue = CameraSettingValue.Enabled(enabledData.current)
            items.add(CameraSettingsItem.SwitchItem(label, optionValue))
        }

        if (showCameraName) {
            // CAMERA NAME SETTING ITEM
            val cameraName = camera.name

            label = getString(R.string.Name)
            optionValue = CameraSettingValue.Name(cameraName)
            items.add(CameraSettingsItem.TextItem(label, optionValue))
        }

        // CAMERA STATUS SETTING ITEM
        val statusCode: Long = camera.cameraInformation.cameraStatus.toLong()
        val cameraStatus: CameraStatus =
            DeviceStatusBitmaskUtil.getCameraStatus(statusCode)
        // These defaults survive only for NO_CHANGE ("Undefined", no icon). PASSWORD_NEEDED gets
        // text but keeps the null icon, and OFF reuses the internet-offline drawable.
        var statusStr: String = "Undefined"
        var imageRes: Int? = null
        when (cameraStatus) {
            CameraStatus.OFF -> {
                imageRes = R.drawable.ic_device_internet_offline
                statusStr = getString(R.string.CameraOff)
            }
            CameraStatus.OFFLINE -> {
                imageRes = R.drawable.ic_device_offline
                statusStr = getString(R.string.Offline)
            }
            CameraStatus.ONLINE -> {
                imageRes = R.drawable.ic_device_online
                statusStr = getString(R.string.Online)
            }
            CameraStatus.PASSWORD_NEEDED -> {
                statusStr = getString(R.string.PasswordNeeded)
            }
            CameraStatus.INTERNET_OFFLINE -> {
                imageRes = R.drawable.ic_device_internet_offline
                statusStr = getString(R.string.InternetOffline)
            }
            CameraStatus.DISCONNECTED -> {
                imageRes = R.drawable.ic_device_disconnected
                statusStr = getString(R.string.Disconnected)
            }
            CameraStatus.NO_CHANGE -> {}
        }
        label = getString(R.string.Status)
        optionValue = CameraSettingValue.Status(statusStr)
        items.add(CameraSettingsItem.TextItem(label, optionValue, false, icon = imageRes))

        // CAMERA USERNAME & PASSWORD SETTINGS ITEM
        if (showCameraUserAndPassword) {
            val cameraSettings: CameraSettings = camera.settings

            label = getString(R.string.CameraUsername)
            // A null username shows as an empty string. The password value keeps the raw, possibly
            // null, username as currentUsername.
            optionValue = CameraSettingValue.Username(cameraSettings.username ?: "")
            items.add(CameraSettingsItem.TextItem(label, optionValue))

            label = getString(R.string.CameraPassword)
            optionValue =
                CameraSettingValue.Password(cameraSettings.password ?: "", currentUsername = cameraSettings.username)
            items.add(CameraSettingsItem.TextItem(label, optionValue))

            // The time zone row sits inside the username/password permission block, so it appears
            // only with showCameraUserAndPassword. Each option uses the same zone string as both
            // key and label.
            label = getString(R.string.TimeZone)
            options = TimeZoneProvider.getTimeZones()
                .map { timezone ->
                    CameraSettingsItem.OptionEntry(
                        timezone,
                        timezone
                    )
                }
                .toTypedArray()

            optionValue = CameraSettingValue.TimeZone(camera.timezone)
            items.add(
                CameraSettingsItem.OptionsItem(
                    label,
                    options,
                    optionValue
                )
            )
        }

        // CAMERA TAG SETTINGS ITEM
        if (showTags) {
            label = getString(R.string.Tags)
            optionValue = CameraSettingValue.Tags(camera.tags)
            items.add(CameraSettingsItem.ExtendedTextItem(label, optionValue, false, false, true))
        }


        if (showNotes) {
            // Both the notes row and the Information sub-screen depend on showNotes.
            val cameraSettings: CameraSettings = camera.settings

            // CAMERA NOTES SETTINGS ITEM
            label = getString(R.string.Notes)
            optionValue = CameraSettingValue.Notes(cameraSettings.notes ?: "")
            items.add(CameraSettingsItem.ExtendedTextItem(label, optionValue, false, false))

            // CAMERA INFORMATION SUB SETTINGS ITEM
            val cameraInformation: CameraInformation = camera.cameraInformation
            // A linked map keeps insertion order, so the Information rows appear in exactly this
            // order. Null fields become empty strings at the add below. If two labels resolved to
            // the same string, the later value would replace the earlier one.
            val infoItems: MutableMap<String, String?> = linkedMapOf()
            infoItems[getString(R.string.Manufacturer)] = cameraInformation.manufacturer
            infoItems[getString(R.string.Model)] = cameraInformation.model
            infoItems[getString(R.string.Firmware)] = cameraInformation.firmware
            infoItems[getString(R.string.MACAddress)] = cameraInformation.mac
            infoItems[getString(R.string.IPAddress)] = cameraInformation.ip
            infoItems[getString(R.string.ESN)] = cameraInformation.esn
            infoItems[getString(R.string.DefaultWebUsername)] = cameraInformation.adminUser
            infoItems[getString(R.string.DefaultWebPassword)] = cameraInformation.adminPassword

            items.add(CameraSettingsItem.SubSettingsItem(getString(R.string.Information), infoItems.mapValues { it.value ?: "" }))
        }

        // CAMERA RETENSION SETTINGS ITEM :
        if (showRetension) {
            val cameraSettings: CameraSettings = camera.settings
            label = getString(R.string.Retention)
            items.add(CameraSettingsItem.HeaderItem(label))

            // A flag of 1 selects the short day list and snaps the shown value through
            // displayPreviewRetentionDay. Any other value selects the long list and shows
            // cloudSetting unchanged.
            cloudPreview = cameraSettings.previewOnlyCloudRetention
            if (cameraSettings.previewOnlyCloudRetention == 1) {
                label = getString(R.string.CloudRetention)
                options = RetentionDaysProvider.shortRetentionDays
                    .map { days ->
                        CameraSettingsItem.OptionEntry(
                            days.toString(),
                            RetentionDaysProvider.formatDays(days, context, false)
                        )
                    }.toTypedArray()
                optionValue = CameraSettingValue.CloudRetention(
                    displayPreviewRetentionDay(cameraSettings.cloudSetting))
                // The retention rows are active only when permissions allow editing settings. The
                // option keys are day counts as strings.
                items.add(CameraSettingsItem.OptionsItem(label, options, optionValue, active = settingsEditable))
            } else {
                label = getString(R.string.CloudRetention)
                options = RetentionDaysProvider.longRetentionDays
                    .map { days ->
                        CameraSettingsItem.OptionEntry(
                            days.toString(),
                            RetentionDaysProvider.formatDays(days, context, false)
                        )
                    }.toTypedArray()
                optionValue = CameraSettingValue.CloudRetention(cameraSettings.cloudSetting)
                items.add(CameraSettingsItem.OptionsItem(label, options, optionValue, active = settingsEditable))

            }

            // The preview-only switch is added only when a bridge serial number is known and
            // isCMRV accepts it.
            if (viewModel.bridgeSerialNumber.value != null)viewModel.bridgeSerialNumber.value?.let {
                if (isCMRV(it)) {
                    // New cloud upload retention values (for CMVR only)
                    label = getString(R.string.CloudPreviewOnly)
                    optionValue = CameraSettingValue.CloudPreviewOnlyEnabled(cameraSettings.previewOnlyCloudRetention)
                    // alertDialog = true is what makes onSelected show the cloud-preview warning
                    // for this switch.
                    items.add(CameraSettingsItem.SwitchItem(label, optionValue, alertDialog = true))
                }
            }
        }

        // The video permission covers the preview and full-recording sections. The audio rows
        // additionally need showAudio.
        if (showVideo) {
            // CAMERA PREVIEW SETTINGS ITEM
            val cameraParameters: CameraParameters = camera.cameraParameters

            label = getString(R.string.PreviewVideo)
            items.add(CameraSettingsItem.HeaderItem(label))

            // Every camera parameter here is optional; a null parameter simply omits its row.
            cameraParameters.cameraActiveSettings.previewResolution?.let {
                label = getString(R.string.Resolution)
                options = it.options
                    .map { resolution ->
                        CameraSettingsItem.OptionEntry(resolution, ResolutionProvider.getDisplayResolution(resolution, requireContext()))
                    }
                    .toTypedArray()
                optionValue = CameraSettingValue.PreviewResolution(it.current)
                items.add(CameraSettingsItem.OptionsItem(label, options, optionValue))
            }

            cameraParameters.cameraActiveSettings.previewTransmitMode?.let {
                label = getString(R.string.TransmitMode)
                val current = it.current
                val modes = mutableListOf<String>()

                // "event" and "background" are offered only when already current. For example,
                // options [always, event, background] with current "always" give [always], and
                // with current "event" give [always, event].
                it.options.forEach { mode ->
                    if(!(mode == "event" && current != "event")){
                        if(!(mode == "background" && current != "background")){
                            modes.add(mode)
                        }
                    }
                }

                options = modes
                    .map { transmitMode ->
                        CameraSettingsItem.OptionEntry(transmitMode, transmitMode)
                    }
                    .toTypedArray()
                optionValue = CameraSettingValue.PreviewTransmitMode(current)
                items.add(CameraSettingsItem.OptionsItem(label, options, optionValue))
            }

            label = getString(R.string.AspectRatio)
            // The two aspect ratios are fixed rather than read from the camera. A null stored
            // ratio becomes "", which matches neither entry.
            options = arrayOf(CameraSettingsItem.OptionEntry(AspectRatio.RATIO_4x3.ratio, AspectRatio.RATIO_4x3.ratio),
                CameraSettingsItem.OptionEntry(AspectRatio.RATIO_16x9.ratio, AspectRatio.RATIO_16x9.ratio))
            optionValue = CameraSettingValue.PreviewAspectRatio(camera.settings.previewAspectRatio ?: "")
            items.add(CameraSettingsItem.OptionsItem(label, options, optionValue))

            cameraParameters.cameraActiveSettings.previewQuality?.let {
                label = getString(R.string.Quality)
                options = it.options
                    .map { quality ->
                        CameraSettingsItem.OptionEntry(quality, quality)
                    }
                    .toTypedArray()
                optionValue = CameraSettingValue.PreviewQuality(it.current)
                items.add(CameraSettingsItem.OptionsItem(label, options, optionValue))
            }

            cameraParameters.cameraActiveSettings.previewUpdateRate?.let {
                label = getString(R.string.UpdateRate)
                // Only the two bounds are offered, not the values in between. For example, min 1
                // and max 30 give the options "1" and "30", while current may hold any value.
                options = arrayOf(it.min.toString(), it.max.toString())
                    .map { rate ->
                        CameraSettingsItem.OptionEntry(rate, rate)
                    }
                    .toTypedArray()
                optionValue = CameraSettingValue.PreviewUpdateRate(it.current)
                items.add(CameraSettingsItem.OptionsItem(label, options, optionValue))
            }

            // CAMERA VIDEO SETTINGS ITEM
            label = getString(R.string.FullVideoRecording)
            items.add(CameraSettingsItem.HeaderItem(label))

            cameraParameters.cameraActiveSettings.videoResolution?.let {
                label = getString(R.string.Resolution)
                options = it.options
                    .map { resolution ->
                        CameraSettingsItem.OptionEntry(resolution, ResolutionProvider.getDisplayResolution(resolution, requireContext()))
                    }
                    .toTypedArray()
                optionValue = CameraSettingValue.VideoResolution(it.current)
                items.add(CameraSettingsItem.OptionsItem(label, options, optionValue, active = settingsEditable))
            }

            cameraParameters.cameraActiveSettings.videoTransmitMode?.let {
                label = getString(R.string.TransmitMode)
                val modes = mutableListOf<String>()
                val current = it.current
                // The video list filters "always" instead of "background". With [always, event,
                // continuous] and current "continuous", only [continuous] remains.
                it.options.forEach { mode ->
                    if(!(mode == "event" && current != "event")){
                        if(!(mode == "always" && current != "always")){
                            modes.add(mode)
                        }
                    }
                }
                options = modes
                    .map { transmitMode ->
                        CameraSettingsItem.OptionEntry(transmitMode, transmitMode)
                    }
                    .toTypedArray()
                optionValue = CameraSettingValue.VideoTransmitMode(current)
                items.add(CameraSettingsItem.OptionsItem(label, options, optionValue))
            }

            cameraParameters.cameraActiveSettings.videoQuality?.let {
                label = getString(R.string.Quality)
                options = it.options
                    .map { quality ->
                        CameraSettingsItem.OptionEntry(quality, quality)
                    }
                    .toTypedArray()
                optionValue = CameraSettingValue.VideoQuality(it.current)
                items.add(CameraSettingsItem.OptionsItem(label, options, optionValue))
            }

            cameraParameters.cameraActiveSettings.videoCaptureMode?.let {
                label = getString(R.string.RecordWhen)
                options = it.options
                    .map { captureMode ->
                        CameraSettingsItem.OptionEntry(captureMode, captureMode)
                    }
                    .toTypedArray()
                optionValue = CameraSettingValue.VideoCaptureMode(it.current)
                items.add(CameraSettingsItem.OptionsItem(label, options, optionValue))
            }

            cameraParameters.cameraActiveSettings.videoBitRate?.let {
                label = getString(R.string.BitRate)
                // As with the update rate, only min and max are offered as bitrate choices.
                options = arrayOf(it.min.toString(), it.max.toString())
                    .map { bitRate ->
                        CameraSettingsItem.OptionEntry(bitRate, bitRate)
                    }
                    .toTypedArray()
                optionValue = CameraSettingValue.VideoBitrate(it.current)
                items.add(CameraSettingsItem.OptionsItem(label, options, optionValue))
            }

            // CAMERA AUDIO SETTINGS ITEM
            if (showAudio) {
                // The Audio header and switch appear only when the camera reports an audioEnabled
                // parameter. The Boolean is stored as 1 or 0.
                cameraParameters.cameraActiveSettings.audioEnabled?.let {
                    label = getString(R.string.Audio)
                    items.add(CameraSettingsItem.HeaderItem(label))

                    label = getString(R.string.AudioEnabled)
                    optionValue = CameraSettingValue.AudioEnabled(if (it.current) 1 else 0)
                    items.add(CameraSettingsItem.SwitchItem(label, optionValue))
                }
            }
        }

        //Location Setting Items
        if (showLocation) {
            val cameraSettings: CameraSettings = camera.settings
            label = getString(R.string.Location)
            items.add(CameraSettingsItem.HeaderItem(label))

            label = getString(R.string.LocationName)
            optionValue = CameraSettingValue.SiteName(cameraSettings.siteName ?: "")
            items.add(CameraSettingsItem.TextItem(label, optionValue))

            val sceneOptions = mutableListOf<CameraSettingsItem.OptionEntry>()
            // Indoor and Outdoor are group entries built with true as the third argument. Their
            // key is the localized text, and each group is followed by its enum scenes keyed by
            // scene key.
            sceneOptions += CameraSettingsItem.OptionEntry(getString(R.string.Indoor), getString(R.string.Indoor), true)
            sceneOptions += LocationSceneProvider.IndoorLocationScene.values().toList().map {
                CameraSettingsItem.OptionEntry(it.key, getString(it.displayValueId))
            }
            sceneOptions += CameraSettingsItem.OptionEntry(getString(R.string.Outdoor), getString(R.string.Outdoor), true)
            sceneOptions += LocationSceneProvider.OutdoorLocationScene.values().toList().map {
                CameraSettingsItem.OptionEntry(it.key, getString(it.displayValueId))
            }

            label = getString(R.string.Scene)
            options = sceneOptions.toTypedArray()
            optionValue = CameraSettingValue.Scene(cameraSettings.scene ?: "")
            items.add(CameraSettingsItem.OptionsItem(label, options, optionValue))

            label = getString(R.string.StreetAddress)
            optionValue = CameraSettingValue.StreetAddress(cameraSettings.streetAddress ?: "")
            items.add(CameraSettingsItem.TextItem(label, optionValue))

            label = getString(R.string.Floor)
            // Missing floor, latitude, longitude, azimuth and range all show as 0, so they look
            // the same as a stored zero.
            optionValue = CameraSettingValue.Floor(cameraSettings.floor ?: 0)
            items.add(CameraSettingsItem.TextItem(label, optionValue))

            label = getString(R.string.Latitude)
            optionValue = CameraSettingValue.Latitude(cameraSettings.latitude ?: 0F)
            items.add(CameraSettingsItem.TextItem(label, optionValue))

            label = getString(R.string.Longitude)
            optionValue = CameraSettingValue.Longitude(cameraSettings.longitude ?: 0F)
            items.add(CameraSettingsItem.TextItem(label, optionValue))

            label = getString(R.string.Azimuth)
            optionValue = CameraSettingValue.Azimuth(cameraSettings.azimuth ?: 0F)
            items.add(CameraSettingsItem.TextItem(label, optionValue))

            label = getString(R.string.Range)
            optionValue = CameraSettingValue.Range(cameraSettings.range ?: 0F)
            items.add(CameraSettingsItem.TextItem(label, optionValue))
        }

        // CAMERA MOTION SETTINGS ITEM :
        if (showMotion) {
            label = getString(R.string.Metrics)
            items.add(CameraSettingsItem.HeaderItem(label))

            val metricsLabel = getString(R.string.Metrics)
            val cameraId = camera.id
            // The metrics row carries only the camera id; the header and the row share the same
            // label.
            items.add(CameraSettingsItem.MetricsItem(metricsLabel, cameraId))
        }

        // Starts as an empty list and is replaced only when the dewarp setting holds a non-empty
        // composites list. The ViewportsItem below always gets a list, never null.
        var composites: MutableList<Composite> = mutableListOf()
        val dewarpCompositesSetting = camera.cameraParameters.cameraActiveSettings.dewarpComposites
        if(dewarpCompositesSetting != null){
            val tmpComposites = dewarpCompositesSetting.composites
            if(tmpComposites != null && tmpComposites.isNotEmpty()){
                composites = camera.cameraParameters.cameraActiveSettings.dewarpComposites!!.composites as MutableList<Composite>
            }
        }

        // CAMERA DEWARP SETTINGS ITEM
        val dewarpConfig = camera.cameraParameters.cameraActiveSettings.dewarpConfig
        // The fisheye section exists only with a dewarp config. A null mount is treated as
        // "ceiling" for both the orientation option and the viewports item.
        if (dewarpConfig != null) {
            label = getString(R.string.Fisheye)
            items.add(CameraSettingsItem.HeaderItem(label))

            label = getString(R.string.Orientation)
            options = arrayOf(
                CameraSettingsItem.OptionEntry("ceiling", getString(R.string.Ceiling)),
                CameraSettingsItem.OptionEntry("floor", getString(R.string.Floor)),
                CameraSettingsItem.OptionEntry("wall", getString(R.string.Wall))
            )
            optionValue = CameraSettingValue.Orientation(dewarpConfig.mount ?: "ceiling")
            items.add(CameraSettingsItem.OptionsItem(label, options, optionValue))

            val viewportsLabel = getString(R.string.Viewports)
            val cameraId = camera.id
            val orientation = dewarpConfig.mount ?: "ceiling"
            items.add(CameraSettingsItem.ViewportsItem(viewportsLabel, cameraId, orientation, composites))
        }
        // CAMERA IO SETTINGS ITEM
        val cameraIO = camera.cameraParameters.cameraActiveSettings.cameraIO
        val cameraIOInputConfig = camera.cameraParameters.cameraActiveSettings.cameraIOInputConfig
        val cameraIOOutputConfig = camera.cameraParameters.cameraActiveSettings.cameraIOOutputConfig
        val cameraIOOutputState = camera.cameraParameters.cameraActiveSettings.cameraIOOutputState
        val alertNotifications = camera.settings.alertNotifications
        val scheduledAlerts = camera.cameraParameters.cameraUserSettings.cameraScheduledAlerts
        val alertThrottleTypes = camera.settings.alertThrottleTypes
        val alertThrottleHourLimits = camera.settings.alertThrottleHourLimits
        val alertThrottleSeconds = camera.settings.alertThrottleSeconds
        val alertModes = camera.settings.alertModes
        val alertLevels = camera.settings.alertLevels

        if (cameraIO != null) {
            label = getString(R.string.CameraIO)
            items.add(CameraSettingsItem.HeaderItem(label))

            //INPUTS
            if(cameraIO.default.inputs.isNotEmpty()){
                label = getString(R.string.Inputs)
                items.add(CameraSettingsItem.CameraIOItems(label,
                    camera.cameraParameters.cameraActiveSettings.cameraIO!!.default.inputs,
                    cameraIOInputConfig, alertThrottleTypes = alertThrottleTypes, alertThrottleHourLimits = alertThrottleHourLimits, alertThrottleSeconds = alertThrottleSeconds, alertModes = alertModes, alertLevels = alertLevels, selectedUsers = alertNotifications, schedules = scheduledAlerts))
            }

            //OUTPUTS
            if(cameraIO.default.outputs.isNotEmpty()){
                label = getString(R.string.Outputs)
                // Only the outputs row gets the current output state, the camera id and the
                // timezone offset. An argument of -1 is passed on as null.
                items.add(CameraSettingsItem.CameraIOItems(label,
                    camera.cameraParameters.cameraActiveSettings.cameraIO!!.default.outputs,
                    config = cameraIOOutputConfig,
                    state = cameraIOOutputState.current, alertThrottleTypes = alertThrottleTypes, alertThrottleHourLimits = alertThrottleHourLimits, alertThrottleSeconds = alertThrottleSeconds, alertModes = alertModes, alertLevels = alertLevels, selectedUsers = alertNotifications, schedules = scheduledAlerts, timezoneOffset = if(args.cameraOffset != -1) args.cameraOffset else null, cameraId = camera.id))
            }
        }

        // ACTION ITEMS
        items.add(CameraSettingsItem.HeaderItem(""))

        // The delete row carries its confirmation text; what happens on confirm is left to the
        // adapter and view model.
        if(canDeleteCamera){
            label = getString(R.string.DeleteCamera)
            val confirmation = getString(R.string.DeleteCameraConfirmation)
            items.add(CameraSettingsItem.ActionItem(label,
                confirmation))
        }

        // FILL ADAPTER ITEMS
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Used when the observed camera becomes null. It leaves the title, the snapshot and
     * cloudPreview as they were.
     */
    private fun clearAdapterData() {
        adapter.items.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * The stored cloud retention as an entry of the preview-only option list: the longest entry
     * that is not longer than [days] (kept when it is an entry), e.g. 365 days shows as 180 and 4
     * as 3. [days] itself is returned only when no entry fits, as for a negative value.
     */
    private fun displayPreviewRetentionDay(days: Int): Int =
        RetentionDaysProvider.shortRetentionDays.lastOrNull { it <= days } ?: days

    /**
     * Splits the serial on "-" and checks the second segment, with every "BR" removed, against
     * Bridge.CMVR_MODELS. For example, "AB-BR300-X" yields "300". Serials that are blank or have
     * no dash return false.
     */
    private fun isCMRV(serialNumber: String): Boolean {
        if (serialNumber.isNotBlank() && serialNumber.contains("-")) {
            val temp = serialNumber.split("-")
            // Containing "-" guarantees at least two segments, so index 1 exists. Any segments
            // after the second are ignored.
            val modelNumber = temp[1].replace("BR", "")
            return Bridge.CMVR_MODELS.contains(modelNumber)
        }
        return false
    }

    companion object {
        /**
         * Tag used for the selection log in onSelected.
         */
        const val TAG = "SettingsFragment"
    }
}
