/*
 * Builds the settings screen for one bridge as a single RecyclerView list of rows and sends row
 * selections to the view model. onCreateView wires the back controls and shows the
 * navigation-argument name with a loading spinner. It then sets up the adapter and observes the
 * view model's bridge. Each non-null bridge rebuilds the whole row list through setAdapterData, in
 * fixed section order, from the create* helpers; a null bridge empties the list. Most helpers read
 * one value from the Bridge, fall back to a default when any link in the chain is null, and wrap
 * it in a BridgeSettingsItem carrying a BridgeSettingValue. When a row is tapped, the adapter
 * calls back into onSelected.
 */
package com.lornelix.bridge_settings.view.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.bridge_settings.R
import com.lornelix.bridge_settings.base_settings_ui.ActionItemType
import com.lornelix.bridge_settings.base_settings_ui.BridgeBandwidthSettingType
import com.lornelix.bridge_settings.base_settings_ui.BridgeBandwidthSettingType.FIXED
import com.lornelix.bridge_settings.base_settings_ui.BridgeBandwidthSettingType.MINIMUM_BW_MODE
import com.lornelix.bridge_settings.base_settings_ui.BridgeBandwidthSettingType.PERCENTAGE_OF_AVAILABLE
import com.lornelix.bridge_settings.base_settings_ui.BridgeMetricType
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import com.lornelix.bridge_settings.view.base.BaseBridgeSettingsFragment
import com.lornelix.core.model.bridge.Bridge
import com.lornelix.core.model.bridge.BridgeSettingValue
import com.lornelix.core.util.DeviceStatusBitmaskUtil
import com.lornelix.core.util.LocationSceneProvider
import com.lornelix.core.util.TimeZoneProvider
import com.lornelix.core.view.AnimatedImageView
import io.reactivex.disposables.CompositeDisposable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Serves as the adapter's selection callback; onCreateView passes `this` into
 * BridgeSettingsAdapter, so taps on rows come back through onSelected.
 */
class BridgeSettingsFragment : BaseBridgeSettingsFragment(), OnSelectedSettingCallback {

    companion object {

        const val TAG = "SettingsFragment"

        /**
         * Multiplier that turns a byte count into decimal megabytes, for example 1,250,000 ×
         * 0.000001 = 1.25.
         */
        const val BYTES_TO_MB = 0.000001
    }

    /**
     * Read lazily from the fragment arguments; only bridgeName is used here, to label the screen
     * before the bridge has loaded.
     */
    private val args: BridgeSettingsFragmentArgs by navArgs()

    /** [RecyclerView] adapter. */
    private lateinit var adapter: BridgeSettingsAdapter
    private val compositeDisposable = CompositeDisposable()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The adapter must exist before initSettingsAdapter and the observer run, because both
        // read this lateinit field, and reading it earlier throws
        // UninitializedPropertyAccessException.
        adapter = BridgeSettingsAdapter(this)
        rootView = inflater.inflate(R.layout.fragment_bridge_settings, container, false)
        rootView.findViewById<ImageView>(R.id.iv_settings_back).setOnClickListener { requireActivity().onBackPressed() }
        rootView.findViewById<TextView>(R.id.btn_settings_back).setOnClickListener { requireActivity().onBackPressed() }

        // Placeholder title from the navigation arguments; the observer overwrites it with the
        // loaded bridge's own name.
        rootView.findViewById<TextView>(R.id.text_settings_bridge_name).text = args.bridgeName
        // The spinner keeps running until the first non-null bridge arrives; a null emission
        // clears the rows but leaves the spinner as it is.
        rootView.findViewById<AnimatedImageView>(R.id.iv_settings_loading).startAnimation()

        initSettingsAdapter()

        // Observe the bridge: fill the settings list when it is known, otherwise clear it.
        viewModel.getBridge().observe(viewLifecycleOwner, { bridge ->
            if (bridge != null) {
                rootView.findViewById<TextView>(R.id.text_settings_bridge_name).text = bridge.name
                rootView.findViewById<AnimatedImageView>(R.id.iv_settings_loading).stopAnimation()
                // Setting alpha to 0 hides the spinner without changing its visibility, so it
                // still takes up its place in the layout.
                rootView.findViewById<AnimatedImageView>(R.id.iv_settings_loading).alpha = 0f
                setAdapterData(bridge)
                hideKeyboard()
            } else {
                clearAdapterData()
            }
        })
        hideKeyboard()
        return rootView
    }

    override fun onSelected(item: BridgeSettingsItem) {
        Log.w(TAG, "onSelected()::${item.itemType}")

        // Header rows only label sections, so selecting one is treated as an error; every other
        // row kind, including the action rows, goes to the view model's toOptions.
        when (item) {
            is BridgeSettingsItem.HeaderItem -> throw IllegalArgumentException("Header cannot be selected")
            else -> viewModel.toOptions(item)
        }
    }

    private fun initSettingsAdapter() {

        val layoutManager = LinearLayoutManager(context)

        // The adapter is attached to the RecyclerView here, and the layout manager is set in the
        // next block on the same view.
        rootView.findViewById<RecyclerView>(R.id.recycler_settings).apply {
            adapter = this@BridgeSettingsFragment.adapter
        }
        rootView.findViewById<RecyclerView>(R.id.recycler_settings).apply {
            setLayoutManager(layoutManager)
        }

        // The cast throws ClassCastException unless BridgeSettingsAdapter implements
        // IStickyHeader; the decoration uses it to draw the section headers.
        rootView.findViewById<RecyclerView>(R.id.recycler_settings)
            .addItemDecoration(StickyHeaderItemDecoration(adapter as IStickyHeader))
    }

    /**
     * Rebuilds the full list on every bridge emission and replaces the adapter contents with it,
     * so rows never keep state from an earlier bridge value.
     */
    private fun setAdapterData(bridge: Bridge) {
        // Items must be added sequentially here, these will be displayed in this order

        val items: MutableList<BridgeSettingsItem> = ArrayList()
        // An unknown status (null LiveData value) falls back to 1 and counts as disabled, so the
        // delete row stays hidden until the view model reports 0.
        val isBillingStatusDisabled = (viewModel.getBillingDisabledStatus().value ?: 1) != 0
        val isAddAndDeleteFeatureDisabled = (viewModel.getAddDeletegDisabledStatus().value ?: 1) != 0

        //General settings
        items.add(BridgeSettingsItem.HeaderItem(getString(R.string.Bridge)))
        items.add(createBridgeNameTextItem(bridge))
        items.add(createBridgeStatusTextItem(bridge))
        items.add(createTimezoneOptionsItem(bridge))
        items.add(createUPNPSwitchItem(bridge))
        items.add(createTransmitBandwidthItem(bridge))
        items.add(createNotesTextItem(bridge))
        items.add(createInformationSubSettingItem(bridge))


        //Location settings
        items.add(BridgeSettingsItem.HeaderItem(getString(R.string.Location)))
        items.add(createBridgeLocationNameTextItem(bridge))
        items.add(createBridgeLocationAddress(bridge))
        items.add(createBridgeLocationTypeOptionsItem(bridge))
        items.add(createBridgeLocationFloor(bridge))
        items.add(createBridgeLocationLatitude(bridge))
        items.add(createBridgeLocationLongitude(bridge))
        items.add(createFetchAddress(bridge))


        //Metrics settings
        items.add(BridgeSettingsItem.HeaderItem(getString(R.string.Metrics)))
        items.add(createBandwidthMetricItem(bridge))
        items.add(createStorageMetricItem(bridge))

        //Local display settings
        items.add(BridgeSettingsItem.HeaderItem(getString(R.string.LocalDisplay)))
        items.add(createDisplayViaBrowserSwitchItem(bridge))
        items.add(createDisplayViaMonitorSwitchItem(bridge))
        items.add(createLayoutsOnDisplayItem(bridge))

        //Analog settings
        val bridgeActiveSettings = bridge.bridgeParameters?.bridgeActiveSettings
        // The Analog section, header and row alike, is added only when the channel map exists and
        // has at least one entry; otherwise the list skips straight to the action rows.
        bridgeActiveSettings?.analogChannelMap?.current?.let {
            if (it.isNotEmpty()) {
                items.add(BridgeSettingsItem.HeaderItem(getString(R.string.Analog)))
                items.add(createAnalogItem(bridge))
            }
        }

        // A header with an empty title separates the settings from the action rows that follow.
        items.add(BridgeSettingsItem.HeaderItem(""))

        // Delete is offered only when both flags are 0, while the two camera on/off actions are
        // always added.
        if (showDeleteButton(isBillingStatusDisabled, isAddAndDeleteFeatureDisabled)) {
            //Actions
            items.add(BridgeSettingsItem.ActionItem(
                getString(R.string.DeleteBridge),
                getString(R.string.DeleteBridgeConfirmation),
                ActionItemType.DELETE_BRIDGE)
            )
        }

        items.add(BridgeSettingsItem.ActionItem(
            getString(R.string.TurnOnAllCams),
            getString(R.string.TurnOnAllCamsConfirmation),
            ActionItemType.TURN_ON_ALL_CAMERAS)
        )

        items.add(BridgeSettingsItem.ActionItem(
            getString(R.string.TurnOffAllCams),
            getString(R.string.TurnOffAllCamsConfirmation),
            ActionItemType.TURN_OFF_ALL_CAMERAS)
        )

        // Set data in adapter.
        adapter.items.clear()
        // notifyDataSetChanged redraws every row, which matches replacing the whole list at once.
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    private fun clearAdapterData() {
        adapter.items.clear()
        adapter.notifyDataSetChanged()
    }

    private fun createDisplayViaMonitorSwitchItem(bridge: Bridge): BridgeSettingsItem {
        // A null link anywhere in the chain, or a missing current value, shows the switch with
        // value 0.
        val localDisplayEnabled: Int = bridge.bridgeParameters?.bridgeActiveSettings?.localDisplayEnable?.current ?: 0

        return BridgeSettingsItem.SwitchItem(
            getString(R.string.LayoutDisplayViaMonitor),
            BridgeSettingValue.LocalDisplayEnabled(value = localDisplayEnabled)
        )
    }

    private fun createDisplayViaBrowserSwitchItem(bridge: Bridge): BridgeSettingsItem {
        val httpLocalEnableDisplay: Int = bridge.bridgeParameters?.bridgeActiveSettings?.httpLocalEnable?.current ?: 0

        return BridgeSettingsItem.SwitchItem(
            getString(R.string.LocalDisplayViaBrowser),
            BridgeSettingValue.HttpLocalEnable(value = httpLocalEnableDisplay)
        )
    }

    private fun createBridgeLocationNameTextItem(bridge: Bridge): BridgeSettingsItem {
        // The location text rows below follow the same pattern, using an empty string or 0 when
        // settings or the field is null.
        val value: String = bridge.settings?.siteName ?: ""
        return BridgeSettingsItem.TextItem(
            getString(R.string.LocationName),
            BridgeSettingValue.SiteName(siteName = value)
        )
    }

    private fun createBridgeLocationAddress(bridge: Bridge): BridgeSettingsItem {
        val value: String = bridge.settings?.streetAddress ?: ""
        return BridgeSettingsItem.TextItem(
            getString(R.string.StreetAddress),
            BridgeSettingValue.StreetAddress(streetAddress = value)
        )
    }

    private fun createBridgeLocationLatitude(bridge: Bridge): BridgeSettingsItem {
        val value: Float = bridge.settings?.latitude ?: 0f
        return  BridgeSettingsItem.TextItem(
            getString(R.string.Latitude),
            BridgeSettingValue.Latitude(latitude = value)
        )
    }

    private fun createBridgeLocationFloor(bridge: Bridge): BridgeSettingsItem {
        val value: Int = bridge.settings?.floor ?: 0
        return  BridgeSettingsItem.TextItem(
            getString(R.string.Floor),
            BridgeSettingValue.Floor(floor = value)
        )
    }

    private fun createBridgeLocationLongitude(bridge: Bridge): BridgeSettingsItem {
        val value: Float = bridge.settings?.longitude ?: 0f
        return BridgeSettingsItem.TextItem(
            getString(R.string.Longitude),
            BridgeSettingValue.Longitude(longitude = value)
        )
    }

    private fun createBridgeLocationTypeOptionsItem(bridge: Bridge): BridgeSettingsItem {
        // One option per LocationType entry: the key is the value that is stored and matched, and
        // the label is the localized string.
        val optionList = LocationSceneProvider.LocationType.values().map { locationType ->
            BridgeSettingsItem.OptionEntry(locationType.key, getString(locationType.displayValueId))
        }
        val value: String = bridge.settings?.locationType ?: ""

        return BridgeSettingsItem.OptionsItem(
            getString(R.string.LocationType),
            optionList.toTypedArray(),
            BridgeSettingValue.LocationType(locationType = value))
    }

    private fun createBridgeNameTextItem(bridge: Bridge): BridgeSettingsItem {
        // The name is taken directly from the bridge with no fallback, and this row explicitly
        // asks for the edit icon.
        val value = bridge.name

        return BridgeSettingsItem.TextItem(
            getString(R.string.Name),
            BridgeSettingValue.Name(name = value),
            showEditIcon = true)
    }

    private fun createFetchAddress(bridge: Bridge): BridgeSettingsItem {
        return BridgeSettingsItem.ClickItem(
            getString(R.string.SetAddressFromDeviceLocation),
            true,
            true
        )
    }

    /**
     * The status starts as Undefined with no icon and stays that way when bridgeInformation or its
     * status is null, or when the bitmask decodes to NO_CHANGE. Otherwise each decoded status sets
     * both a label and its matching drawable. The row is read-only.
     */
    private fun createBridgeStatusTextItem(bridge: Bridge): BridgeSettingsItem {
        //status
        var bridgeStatus: String = getString(R.string.Undefined)
        var showIcon: Int? = null
        bridge.bridgeInformation?.let {
            val statBitMask = it.status
            statBitMask?.let {
                // The status is widened to Long because the bitmask helper takes a Long.
                val status = DeviceStatusBitmaskUtil.getBridgeStatus(statBitMask.toLong())
                when (status) {
                    DeviceStatusBitmaskUtil.BridgeStatus.NO_CHANGE -> bridgeStatus =
                        getString(R.string.Undefined)
                    DeviceStatusBitmaskUtil.BridgeStatus.ONLINE -> {
                        showIcon = R.drawable.ic_device_online
                        bridgeStatus = getString(R.string.Online)
                    }
                    DeviceStatusBitmaskUtil.BridgeStatus.DISCONNECTED -> {
                        showIcon = R.drawable.ic_device_disconnected
                        bridgeStatus = getString(R.string.Disconnected)
                    }
                    DeviceStatusBitmaskUtil.BridgeStatus.INTERNET_OFFLINE -> {
                        showIcon = R.drawable.ic_device_internet_offline
                        bridgeStatus = getString(R.string.InternetOffline)
                    }
                    DeviceStatusBitmaskUtil.BridgeStatus.OFFLINE -> {
                        showIcon = R.drawable.ic_device_offline
                        bridgeStatus = getString(R.string.Offline)
                    }
                }
            }
        }

        return BridgeSettingsItem.TextItem(
            getString(R.string.Status),
            BridgeSettingValue.Status(status = bridgeStatus),
            isTextEditable = false,
            showIcon = showIcon
        )
    }

    private fun createTimezoneOptionsItem(bridge: Bridge): BridgeSettingsItem {
        //timeZones
        val timeZone = bridge.timezone ?: ""
        // Each time zone string from TimeZoneProvider is used as both the option key and its
        // label.
        return BridgeSettingsItem.OptionsItem(
            getString(R.string.TimeZone),
            TimeZoneProvider.getTimeZones()
                .map { BridgeSettingsItem.OptionEntry(it, it) }.toTypedArray(),
            BridgeSettingValue.TimeZone(timezone = timeZone)
        )
    }

    private fun createUPNPSwitchItem(bridge: Bridge): BridgeSettingsItem {
        //UPNPEnabled
        val value: Int = bridge.bridgeParameters?.bridgeActiveSettings?.upnpEnabled?.current ?: 0

        return BridgeSettingsItem.SwitchItem(
            getString(R.string.UPNPEnabled), BridgeSettingValue.UPNPEnabled(value = value)
        )
    }


    private fun createNotesTextItem(bridge: Bridge): BridgeSettingsItem {
        val value = bridge.settings?.notes ?: ""
        return BridgeSettingsItem.TextItem(
            getString(R.string.Notes),
            BridgeSettingValue.Notes(notes = value),
            showEditIcon = false
        )
    }

    /**
     * The linked map keeps the insertion order SSN, IP address, ESN, GUID, and every key starts as
     * an empty string so all four rows appear even when values are missing.
     */
    private fun createInformationSubSettingItem(bridge: Bridge): BridgeSettingsItem {
        // Information
        val map: MutableMap<String, String> = linkedMapOf(
            getString(R.string.SSN) to "",
            getString(R.string.IPAddress) to "",
            getString(R.string.ESN) to "",
            getString(R.string.GUID) to ""
        )

        // All four values are filled only when bridgeInformation is non-null, even though serial
        // number, id and guid are read from the bridge itself; without it, every row stays empty.
        bridge.bridgeInformation?.let {
            bridge.serialNumber?.let { serialNumber ->
                map[getString(R.string.SSN)] = serialNumber
            }

            it.ip?.let { ipAddreess ->
                map[getString(R.string.IPAddress)] = ipAddreess
            }

            // The ESN row shows the bridge id.
            map[getString(R.string.ESN)] = bridge.getId()

            bridge.guid?.let { guid ->
                map[getString(R.string.GUID)] = guid
            }
        }

        return BridgeSettingsItem.SubSettingsItem(
            getString(R.string.Information),
            map
        )
    }

    private fun createTransmitBandwidthItem(bridge: Bridge): BridgeSettingsItem{
        // Because selectedBandwidthType returns one value, exactly one of the three options below
        // is marked selected.
        val bandwidthSettingType = selectedBandwidthType(bridge)

        val transmitBandwidthOptions = arrayOf(
            BridgeSettingsItem.TransmitBandwidthOption(
                getString(R.string.PercentageOfAvailable),
                PERCENTAGE_OF_AVAILABLE,
                bandwidthSettingType == PERCENTAGE_OF_AVAILABLE
            ),
            BridgeSettingsItem.TransmitBandwidthOption(
                getString(R.string.Fixed),
                FIXED,
                bandwidthSettingType == FIXED
            ),
            BridgeSettingsItem.TransmitBandwidthOption(
                getString(R.string.MinimumBWMode),
                MINIMUM_BW_MODE,
                bandwidthSettingType == MINIMUM_BW_MODE
            )
        )

        val upLinkRatio: Float =
            bridge.bridgeParameters?.bridgeActiveSettings?.uplinkShapingRatio?.current ?: 0f

        // The byte count is converted to megabytes and rounded up to at most one decimal. For
        // example, 1,250,000 bytes becomes 1.25, then "1.3", then 1.3f; 2,000,000 bytes formats as
        // "2", since "#.#" drops a zero decimal. A missing value gives 0f.
        val standardBandwidth: Float =
            bridge.bridgeParameters?.bridgeActiveSettings?.defaultTransmitBandwidth?.current?.let {
                val formatter = DecimalFormat(
                    "#.#", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.UP
                }
                val mb = it * BYTES_TO_MB
                val string = formatter.format(mb)
                // The formatter uses US symbols, so digits are Latin and the decimal separator is
                // a dot. Any comma is still turned into a dot so that toFloat() parses 1.3 and does
                // not throw.
                string.replace(",", ".").toFloat()
            } ?: 0f

        val minimumBwMode: Int =
            bridge.bridgeParameters?.bridgeActiveSettings?.minimumBandwidthMode?.current ?: 0

        return BridgeSettingsItem.TransmitBandwidthItem(
            getString(R.string.DefaultTransmitBandwidth),
            transmitBandwidthOptions,
            BridgeSettingValue.StandardBandwidth(standardBandwidth = standardBandwidth),
            BridgeSettingValue.UpLinkRatio(upLinkRatio = upLinkRatio),
            BridgeSettingValue.MinimumBandwidthMode(minimumBandwidthMode = minimumBwMode)
        )
    }

    /**
     * The checks run in order of precedence. The active filter "trigger_min_bandwidth_mode" wins
     * first. Otherwise any non-null userBandwidthBackground means FIXED, whatever its value.
     * Otherwise the type is PERCENTAGE_OF_AVAILABLE.
     */
    private fun selectedBandwidthType(bridge: Bridge): BridgeBandwidthSettingType{
        bridge.bridgeParameters?.activeFilters?.let {
            if(it.contains("trigger_min_bandwidth_mode"))
                return MINIMUM_BW_MODE
        }

        val userSettingsValue =
            bridge.bridgeParameters?.bridgeUserSettings?.userSettings?.userBandwidthBackground
        
        return userSettingsValue?.let {
            FIXED
        } ?: PERCENTAGE_OF_AVAILABLE
    }

    private fun createLayoutsOnDisplayItem(bridge: Bridge): BridgeSettingsItem {

        // Each stored layout id becomes an option with an empty layoutId and the id in viewId, and
        // all of them are marked selected; null settings or ids give an empty list.
        val layout= ArrayList<BridgeSettingsItem.LayoutsOnDisplayOption>()

        bridge.settings?.localDisplayLayoutIds?.forEach {
            layout.add(BridgeSettingsItem.LayoutsOnDisplayOption(layoutId = "", viewId = it, showSelected = true))
        }

        // The raw id array, or an empty array, is the value that is edited and saved, separately
        // from the option list above.
        val layoutIdList = bridge.settings?.localDisplayLayoutIds ?: emptyArray()

        return BridgeSettingsItem.LayoutsOnDisplayItem(
            getString(R.string.LayoutsOnDisplay),
            layout,
            BridgeSettingValue.LocalDisplayLayoutIds(layoutIdList)
        )
    }

    /**
     * Both metric rows identify the bridge by its id and default a missing UTC offset to 0.
     */
    private fun createBandwidthMetricItem(bridge: Bridge): BridgeSettingsItem {
        return BridgeSettingsItem.MetricsItem(
            getString(R.string.Bandwidth),
            bridge.getId(),
            BridgeMetricType.BANDWIDTH,
            utcOffset = bridge.utcOffset ?: 0
        )
    }

    private fun createStorageMetricItem(bridge: Bridge): BridgeSettingsItem {
        return BridgeSettingsItem.MetricsItem(
            getString(R.string.Storage),
            bridge.getId(),
            BridgeMetricType.STORAGE,
            utcOffset = bridge.utcOffset ?: 0
        )
    }

    private fun createAnalogItem(bridge: Bridge): BridgeSettingsItem {
        // Map keys are discarded; each channel value is shifted by one and sorted, so values {0,
        // 2} become inputs [1, 3]. Duplicate values produce duplicate inputs.
        val availableAnalogChannels = bridge
            .bridgeParameters
            ?.bridgeActiveSettings?.analogChannelMap?.current
            ?.entries?.map { it.value + 1 }?.sorted() ?: emptyList()
        // Ignored inputs are matched against the string form of the shifted number, so an entry
        // must be "1", not a localized title.
        val ignoredAnalogInputs = bridge.settings?.analogInputsIgnored ?: emptyArray()

        return BridgeSettingsItem.AnalogItem(
            getString(R.string.AvailableInputs),
            availableAnalogChannels.map {
                // Both branches build the same title "<input> n" and id "n"; only isAvailable
                // differs, and it is false for ignored inputs.
                if (ignoredAnalogInputs.contains("$it")) {
                    BridgeSettingsItem.AnalogOption(
                        title = "${getString(R.string.input)} $it",
                        id = "$it",
                        isAvailable = false
                    )
                } else {
                    BridgeSettingsItem.AnalogOption(
                        title = "${getString(R.string.input)} $it",
                        id = "$it",
                        isAvailable = true
                    )
                }
            },
            BridgeSettingValue.IgnoredAnalogInputs(ignoredAnalogInputs)
        )
    }

    /**
     * Returns true only when neither flag is set: (false, false) gives true, while (true, false)
     * and (false, true) both give false.
     */
    private fun showDeleteButton(isBillingStatusDisabled: Boolean, isAddAndDeleteFeatureDisabled: Boolean): Boolean {
        if (isBillingStatusDisabled) {
            return false
        }
        return  !isAddAndDeleteFeatureDisabled
    }
}
