/*
 * Turns a flat list of dashboard devices into RecyclerView rows. Both refresh and search clear
 * adapterDataSet, rebuild it section by section and then call notifyDataSetChanged. Bridges and
 * cameras come first, laid out by currentFilter as either one section per bridge or grouped
 * Cameras and Bridges sections. Shared, available, managed-switch and unsupported sections follow,
 * then add-device and first-responder buttons or installation wizards. Permission strings and
 * account info pushed in by callers decide which sections appear. getItemViewType maps each row
 * class to an ITEMS id, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it, looking up bridge names in bridgesSet.
 */
package com.lornelix.dashboard.view

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.model.account.AccountResponse
import com.lornelix.core.model.device.AdapterItem
import com.lornelix.core.model.device.Viewport
import com.lornelix.core.model.managedswitch.ManagedSwitch
import com.lornelix.core.util.AccountRestrictionFlags
import com.lornelix.core.util.Permissions
import com.lornelix.dashboard.R
import com.lornelix.dashboard.viewmodel.DashboardViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Owns the row list and rebuilds it from whatever list was last passed to refresh. Every holder
 * receives itemClickListener so clicks go back to the caller. The Application context is used for
 * string resources and is handed to some holders.
 */
class DeviceListAdapter(
    private val itemClickListener: OnItemClickListener,
    val context: Application
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When true, addCommonItems skips the add-bridge and add-camera buttons whatever the
     * permissions allow.
     */
    var demo = false

    /**
     * Chooses the first-responder button label: Disable when true, Activate when false. Only
     * updateAccountInfo changes it, and only when the account reports a non-null value.
     */
    private var respondersStatus = false
    /**
     * True only when the account has both responder cameras and first responders. Gates the whole
     * first-responders section in addCommonItems.
     */
    private var showResponders = false
    /**
     * Only updatePermissions changes this, and it only ever sets it to true.
     */
    var disableAllSettings = false

    /**
     * View-type ids shared by getItemViewType, onCreateViewHolder and onBindViewHolder. ButtonItem
     * and WizardItem carry one of these as their type, so every type they carry must be handled in
     * all three methods.
     */
    object ITEMS {
        const val DeviceView = 0
        const val SectionView = 1
        const val UnsupportedDevice = 2
        const val AvailableDevice = 3
        const val InstallationWizard = 4
        const val ActivateFirstResponder = 5
        const val AddBridge = 6
        const val AddCamera = 7
        const val ManagedSwitches = 8
        const val Viewport = 9
        const val WizardBridge = 10
        const val WizardCamera = 11
        const val Info = 12
    }

    /**
     * The rows currently shown, in display order. Each refresh or search clears it and fills it
     * again, so positions are only valid until the next rebuild.
     */
    private val adapterDataSet: ArrayList<Item> = arrayListOf()

    /**
     * Bridges from currentList, sorted by name. Used to resolve bridge names while binding, for
     * the analog-input check and for the wizard decisions. refreshBridgeList resets it, and
     * filterByDevicesGrouped appends to it.
     */
    private val bridgesSet: ArrayList<DeviceItem> = arrayListOf()

    /**
     * Any value other than DEVICES_GROUPED takes the per-bridge layout in refresh and search.
     */
    private var currentFilter: DashboardViewModel.FILTER_TYPE = DashboardViewModel.FILTER_TYPE.BY_BRIDGE

    /**
     * Two pairs of view types share a layout: WizardBridge and WizardCamera, and AddBridge and
     * AddCamera. The bind step tells them apart. DeviceView and any id not listed here fall
     * through to DeviceViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == ITEMS.SectionView ->
                SectionViewHolder(inflater.inflate(R.layout.device_list_section, parent, false))

            viewType == ITEMS.AvailableDevice ->
                AvailableDeviceHolder(inflater.inflate(R.layout.device_list_item_avalible, parent, false))

            viewType == ITEMS.ManagedSwitches ->
                ManagedSwitchHolder(
                    context, inflater.inflate(R.layout.device_list_item_managed_switch, parent, false)
                )

            viewType == ITEMS.UnsupportedDevice ->
                UnsupportedDeviceHolder(inflater.inflate(R.layout.device_list_item_unsupported, parent, false))

            viewType == ITEMS.WizardCamera ->
                WizardHolder(inflater.inflate(R.layout.device_list_item_wizard, parent, false))

            viewType == ITEMS.WizardBridge ->
                WizardHolder(inflater.inflate(R.layout.device_list_item_wizard, parent, false))

            viewType == ITEMS.InstallationWizard ->
                InstallationWizardHolder(inflater.inflate(R.layout.device_list_installaction_wizard, parent, false))

            viewType == ITEMS.ActivateFirstResponder ->
                ActivateFirstResponderHolder(inflater.inflate(R.layout.device_list_activate_first_responders, parent, false))

            viewType == ITEMS.AddBridge ->
                AddBridgeHolder(inflater.inflate(R.layout.device_list_add_device, parent, false))

            viewType == ITEMS.AddCamera ->
                AddCameraHolder(inflater.inflate(R.layout.device_list_add_device, parent, false))

            viewType == ITEMS.Info ->
                InfoHolder(inflater.inflate(R.layout.device_list_item_info, parent, false))

            viewType == ITEMS.Viewport ->
                ViewportHolder(context, inflater.inflate(R.layout.device_list_viewport, parent, false))

            else -> DeviceViewHolder(context, inflater.inflate(R.layout.device_list_item, parent, false))
        }
    }

    /**
     * Checks run in order against the row's class. A row matching none of them, such as
     * DeviceItem, gets 0, which is ITEMS.DeviceView.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            adapterDataSet[position] is SectionItem ->
                ITEMS.SectionView

            adapterDataSet[position] is ManagedSwitchesItem ->
                ITEMS.ManagedSwitches

            adapterDataSet[position] is ViewportItem ->
                ITEMS.Viewport

            adapterDataSet[position] is UnsupportedDeviceItem ->
                ITEMS.UnsupportedDevice

            adapterDataSet[position] is AvailableDeviceItem ->
                ITEMS.AvailableDevice

            // Any wizard that is not the bridge wizard is shown as the camera wizard
            adapterDataSet[position] is WizardItem ->
                if ((adapterDataSet[position] as WizardItem).type == ITEMS.WizardBridge) ITEMS.WizardBridge
                else ITEMS.WizardCamera

            adapterDataSet[position] is InfoItem ->
                ITEMS.Info

            // A button row's stored type is returned unchanged. It must be AddBridge, AddCamera or
            // ActivateFirstResponder for onCreateViewHolder and onBindViewHolder to pick the right
            // holder.
            adapterDataSet[position] is ButtonItem ->
                (adapterDataSet[position] as ButtonItem).type

            else -> 0
        }
    }

    /**
     * Dispatches on the holder's view type rather than the item class, then checks the item class
     * before binding. Where the device or title is null, nothing is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = adapterDataSet[position]
        when (holder.itemViewType) {
            ITEMS.DeviceView -> {
                val typedHolder = holder as DeviceViewHolder
                if (item is DeviceItem) {
                    item.device?.let {
                        // Both permission strings travel with each bind, so the holder sees the
                        // values current at bind time rather than those at the last refresh.
                        typedHolder.bindDevice(it, itemClickListener, accountPermissions, userPermissions)
                    }
                }
            }

            ITEMS.Viewport -> {
                val typedHolder = holder as ViewportHolder
                if (item is ViewportItem) {
                    typedHolder.bindDevice(item, itemClickListener, accountPermissions, userPermissions)
                }
            }

            ITEMS.ManagedSwitches -> {
                val typedHolder = holder as ManagedSwitchHolder
                if (item is ManagedSwitchesItem) {
                    // Bridge names are resolved at bind time from bridgesSet, so they reflect the
                    // most recent refreshBridgeList.
                    val bridgesNames = findBridgesNames(item)
                    typedHolder.bindDevice(
                        item,
                        bridgesNames,
                        itemClickListener,
                        accountPermissions,
                        userPermissions
                    )
                }
            }

            ITEMS.SectionView -> {
                val typedHolder = holder as SectionViewHolder
                item.title?.let { typedHolder.bind(it) }
            }

            ITEMS.AvailableDevice -> {
                val typedHolder = holder as AvailableDeviceHolder
                if (item is AvailableDeviceItem) {
                    item.device?.let {
                        val bridgesNames = findBridgesNames(item)
                        typedHolder.bind(it, bridgesNames, itemClickListener)
                    }
                }
            }

            ITEMS.UnsupportedDevice -> {
                val typedHolder = holder as UnsupportedDeviceHolder
                if (item is UnsupportedDeviceItem) {
                    item.device?.let {
                        val bridgesNames = findBridgesNames(item)
                        typedHolder.bind(it, it.name, bridgesNames, itemClickListener)
                    }
                }
            }

            ITEMS.InstallationWizard -> {
                val typedHolder = holder as InstallationWizardHolder
                item.title?.let { typedHolder.bind(it) }
            }

            ITEMS.ActivateFirstResponder -> {
                val typedHolder = holder as ActivateFirstResponderHolder
                item.title?.let { typedHolder.bind(it, itemClickListener) }
            }

            ITEMS.Info -> {
                val typedHolder = holder as InfoHolder
                item.title?.let { typedHolder.bind(it) }
            }

            ITEMS.AddBridge -> {
                val typedHolder = holder as AddBridgeHolder
                // AddBridge and AddCamera share one layout and differ only in the subtitle string
                // passed here.
                item.title?.let {
                    typedHolder.bind(
                        it,
                        context.getString(R.string.DevicesThatConnectCameras),
                        itemClickListener
                    )
                }
            }

            ITEMS.AddCamera -> {
                val typedHolder = holder as AddCameraHolder
                item.title?.let {
                    typedHolder.bind(
                        it,
                        context.getString(R.string.AddCameraDirectly),
                        itemClickListener
                    )
                }
            }

            ITEMS.WizardBridge -> {
                val typedHolder = holder as WizardHolder
                item.title?.let {
                    // The type passed here is the only thing that tells a bridge wizard from a
                    // camera wizard, since both use the same holder and layout.
                    typedHolder.bind(
                        it,
                        ITEMS.WizardBridge,
                        itemClickListener
                    )
                }
            }

            ITEMS.WizardCamera -> {
                val typedHolder = holder as WizardHolder
                item.title?.let {
                    typedHolder.bind(
                        it,
                        ITEMS.WizardCamera,
                        itemClickListener
                    )
                }
            }
        }
    }

    /**
     * Counts rows after any section headers that were added and then removed for being empty.
     */
    override fun getItemCount() = adapterDataSet.size

    /**
     * The last full list given to refresh. search, setFilter and updateAccountInfo rebuild from
     * it.
     */
    private var currentList: List<AdapterItem> = emptyList()
    /**
     * A non-empty value makes refresh route through search, so new data stays filtered until
     * searchFor("") clears it.
     */
    private var currentQuery: String = ""

    /**
     * Account and user permissions used to show or hide certain list items.
     */
    var accountPermissions: String = ""
    /**
     * Nothing in this adapter assigns it, so it stays empty unless a caller sets it.
     */
    var userPermissions: String = ""

    /**
     * Stores the account permissions and sets disableAllSettings when the restriction flags say
     * all settings are disabled. A later call with other permissions does not set the flag back to
     * false. Rows only pick up the change at the next refresh or rebind.
     */
    fun updatePermissions(permissions: String) {
        accountPermissions = permissions
        if (AccountRestrictionFlags(permissions).isAllSettingsDisabled) {
            disableAllSettings = true
        }
    }

    /**
     * Linear scan of bridgesSet that returns the name of the first bridge whose id matches. It
     * returns an empty string when no bridge matches or the match has no name.
     */
    private fun getBridgeName(id: String): String {
        var bridgeName = ""
        for (item in bridgesSet) {
            if (item.device?.id == id) {
                bridgeName = item.device?.name ?: ""
                break
            }
        }
        return bridgeName
    }

    /**
     * Builds the comma-separated bridge names shown on available, unsupported and managed-switch
     * rows. Only for cameras, it takes cameraIDs entries at even indices. For example, [b1, x, b2]
     * looks up b1 and b2 and yields "Bridge A, Bridge B". An id with no bridge still adds an empty
     * name to the join. Any other item type returns an empty string.
     */
    private fun findBridgesNames(item: Item): String {
        val bridgesNames = arrayListOf<String>()
        if (item is AvailableDeviceItem) {
            item.device?.cameraIDs?.let {
                for (i in it.indices) {
                    if (i == 0 || (i % 2) == 0) bridgesNames.add(getBridgeName(it[i]))
                }
            }
        } else if (item is UnsupportedDeviceItem) {
            item.device?.cameraIDs?.let {
                for (i in it.indices) {
                    if (i == 0 || (i % 2) == 0) bridgesNames.add(getBridgeName(it[i]))
                }
            }
        } else if (item is ManagedSwitchesItem) {
            // For managed switches every bridge id is looked up, not just the even positions.
            item.switch?.bridges?.let {
                for (i in it) {
                    bridgesNames.add(getBridgeName(i))
                }
            }
        }

        return bridgesNames.joinToString(", ")
    }

    /**
     * Adds every attached, owned, supported camera-like item whose cameraIDs contains this bridge,
     * sorted by name. Each camera is followed directly by its viewports. A camera listing two
     * bridges appears under both.
     */
    private fun addCamerasForBridge(bridgeId: String, list: List<AdapterItem>) {
        val deviceList = list.filter {
            it.cameraIDs != null && it.isCameraLike() && !it.isServiceStatusIgnored &&
                    it.isServiceStatusAttached && it.isShared == 0 && it.isUnsupported == 0 &&
                    it.cameraIDs!!.contains(bridgeId)
        }.sortedBy { it.name }
        deviceList.forEach { device ->
            adapterDataSet.add(DeviceItem(device))
            addViewportsFor(device.id, device.name, list)
        }
    }

    /**
     * Scans the whole list for every camera, so the cost grows with cameras times items. Matching
     * viewports are written into the rows in name order.
     */
    private fun addViewportsFor(cameraId: String, cameraName: String, list: List<AdapterItem>) {
        list.filter { it.isViewport() }.sortedBy { it.name }.forEach { viewport ->
            if (viewport is Viewport && viewport.cameraId == cameraId) {
                // Writes the camera name onto the Viewport object from the caller's list itself,
                // so later readers of that list see it too.
                viewport.cameraName = cameraName
                adapterDataSet.add(
                    ViewportItem(viewport)
                )
            }
        }
    }

    /**
     * With no query, each bridge gets a section titled with its name, its own row, and then its
     * cameras. With a query, bridges are matched by name (case-insensitive) or IP substring
     * (case-sensitive).
     */
    private fun filterByBridge(list: List<AdapterItem>, search: String? = null) {
        // Devices by bridge
        if (search.isNullOrEmpty()) {

            val bridgeList = list.filter {
                it.isBridge
            }.sortedBy { it.name }

            bridgeList.forEach { bridge ->
                adapterDataSet.add(SectionItem(bridge.name))
                adapterDataSet.add(DeviceItem(bridge))
                addCamerasForBridge(bridge.id, list)
            }
        } else {
            val bridgeList = list.filter {
                val ipAddress = it.ipAddress
                it.name.lowercase(Locale.getDefault()).contains(search.lowercase(Locale.getDefault())) && it.isBridge ||
                    (ipAddress != null && ipAddress.contains(search) && it.isBridge)
            }.sortedBy { it.name }

            bridgeList.forEach { bridge ->
                adapterDataSet.add(SectionItem(bridge.name))
                adapterDataSet.add(DeviceItem(bridge))
                addCamerasForBridge(bridge.id, list)
            }

            // Fallback when no bridge matches the query. Walks bridgesSet, which search refreshed
            // first, and for each bridge shows the matching cameras under a section with the
            // bridge's name. Bridges with no matching camera get no section. No viewport rows are
            // added in this path.
            if (bridgeList.isEmpty()) {
                bridgesSet.forEach { bridge ->
                    bridge.device?.let { theBridge ->

                        val cameraList = list.filter {
                            it.name.lowercase(Locale.getDefault()).contains(search.lowercase(Locale.getDefault())) &&
                                    !it.isServiceStatusIgnored &&
                                    it.isServiceStatusAttached &&
                                    it.isShared == 0 &&
                                    it.isUnsupported == 0 &&
                                    it.cameraIDs != null && it.cameraIDs!!.contains(theBridge.id) &&
                                    it.isCameraLike() ||
                                    (it.ipAddress?.contains(search) == true &&
                                            !it.isServiceStatusIgnored && it.isServiceStatusAttached &&
                                            it.isShared == 0 && it.isUnsupported == 0 &&
                                            it.cameraIDs != null && it.cameraIDs!!.contains(theBridge.id)) &&
                                    it.isCameraLike()
                        }

                        if (cameraList.isNotEmpty()) {
                            adapterDataSet.add(SectionItem(theBridge.name))

                            // This second filter produces the rows, sorted by name. The filter
                            // above only decides whether the section is added.
                            val devList = list.filter {
                                (it.name.lowercase(Locale.getDefault()).contains(search.lowercase(Locale.getDefault())) ||
                                        it.ipAddress?.contains(search) == true) &&
                                        it.isCameraLike() && !it.isServiceStatusIgnored &&
                                        it.isServiceStatusAttached && it.isShared == 0 &&
                                        it.isUnsupported == 0 &&
                                        it.cameraIDs != null &&
                                        it.cameraIDs!!.contains(theBridge.id)
                            }.sortedBy { it.name }

                            devList.forEach { device ->
                                adapterDataSet.add(DeviceItem(device))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts all matching cameras, each followed by its viewports, under one Cameras header, and
     * matching bridges under one Bridges header. Each header is added before its rows so it sits
     * above them, then removed again if nothing matched.
     */
    private fun filterByDevicesGrouped(list: List<AdapterItem>, search: String? = null) {
        // Cameras
        val cameraSectionItem = SectionItem(context.getString(R.string.Cameras).uppercase(Locale.getDefault()))
        adapterDataSet.add(cameraSectionItem)

        val deviceList = if (!search.isNullOrBlank()) {
            list.filter {
                (it.name.lowercase(Locale.getDefault()).contains(search.lowercase(Locale.getDefault())) ||
                        it.ipAddress?.contains(search) == true) &&
                        it.isCameraLike() && !it.isServiceStatusIgnored &&
                        it.isServiceStatusAttached && it.isShared == 0 && it.isUnsupported == 0
            }.sortedBy { it.name }
        } else {
            list.filter {
                it.isCameraLike() && !it.isServiceStatusIgnored &&
                        it.isServiceStatusAttached && it.isShared == 0 && it.isUnsupported == 0
            }.sortedBy { it.name }
        }

        deviceList.forEach { device ->
            adapterDataSet.add(DeviceItem(device))
            addViewportsFor(device.id, device.name, list)
        }

        // Remove section if empty
        if (deviceList.isEmpty()) {
            adapterDataSet.remove(cameraSectionItem)
        }

        // Bridges
        val bridgeSectionItem = SectionItem(context.getString(R.string.Bridges).uppercase(Locale.getDefault()))
        adapterDataSet.add(bridgeSectionItem)

        val bridgeList = if (!search.isNullOrBlank()) {
            list.filter {
                val ipAddress = it.ipAddress
                it.name.lowercase(Locale.getDefault()).contains(search.lowercase(Locale.getDefault())) && it.isBridge ||
                        (ipAddress != null && ipAddress.contains(search) && it.isBridge)
            }.sortedBy { it.name }
        } else {
            list.filter {
                it.isBridge
            }.sortedBy { it.name }
        }

        bridgeList.forEach { bridge ->
            adapterDataSet.add(DeviceItem(bridge))
            // Appends on top of what refreshBridgeList already put in bridgesSet.
            // addAvailableCameras resets it again, but only when available cameras may be shown.
            bridgesSet.add(DeviceItem(bridge))
        }

        // Remove section if empty
        if (bridgeList.isEmpty()) {
            adapterDataSet.remove(bridgeSectionItem)
        }
    }

    /**
     * Lists cameras that are available and not attached. It leaves out any camera whose analog
     * input its bridge ignores, and any camera that fails the recency check. The whole section is
     * skipped without the permission.
     */
    private fun addAvailableCameras(
        list: List<AdapterItem>,
        search: String? = null,
        needsInstallationAction: Boolean = false
    ) {

        if (Permissions(accountPermissions, userPermissions).canShowAvailableCameras()) {

            val availableSectionItem = SectionItem(context.getString(R.string.AvailableCameras).uppercase(Locale.getDefault()))
            adapterDataSet.add(availableSectionItem)

            val deviceList = if (!search.isNullOrBlank()) {
                list.filter {
                    (it.name.lowercase(Locale.getDefault()).contains(search.lowercase(Locale.getDefault())) ||
                            it.ipAddress?.contains(search) == true) &&
                            it.isCameraLike() && it.isAvailable() &&
                            !it.isServiceStatusAttached &&
                            !checkIfShouldIgnoreAnalogCamera(it, bridgesSet) &&
                            checkWhenDeviceLastUpdatedStatus(it)
                }.sortedBy { it.name }
            } else {
                list.filter {
                    it.isCameraLike() && it.isAvailable() &&
                            !it.isServiceStatusAttached &&
                            !checkIfShouldIgnoreAnalogCamera(it, bridgesSet) &&
                            checkWhenDeviceLastUpdatedStatus(it)
                }.sortedBy { it.name }
            }

            deviceList.forEach { device ->
                adapterDataSet.add(AvailableDeviceItem(device))
            }

            // Remove section if empty
            if (deviceList.isEmpty()) {
                adapterDataSet.remove(availableSectionItem)
            }

            // Rebuilds bridgesSet from currentList before it is checked for the hint below,
            // dropping any entries appended during filtering.
            refreshBridgeList()

            // Show a hint when there are bridges but no available cameras.
            if (deviceList.isEmpty() && bridgesSet.size != 0 && !needsInstallationAction) {
                addAvailableCamerasWizardInfo()
            }
        }
    }

    /**
     * Lists camera-like items with isShared == 1. The query matches name case-insensitively or IP
     * as a substring. The section is skipped without the permission.
     */
    private fun addSharedWithMeCameras(list: List<AdapterItem>, search: String? = null) {
        if (Permissions(accountPermissions, userPermissions).canShowCamerasSharedWithMe()) {
            val sharedSectionItem = SectionItem(context.getString(R.string.CamerasSharedWithMe).uppercase(Locale.getDefault()))
            adapterDataSet.add(sharedSectionItem)

            val deviceList = if (!search.isNullOrBlank()) {
                list.filter {
                    (it.name.lowercase(Locale.getDefault()).contains(search.lowercase(Locale.getDefault())) ||
                            it.ipAddress?.contains(search) == true) &&
                            it.isCameraLike() && it.isShared == 1
                }.sortedBy { it.name }
            } else {
                list.filter {
                    it.isCameraLike() && it.isShared == 1
                }.sortedBy { it.name }
            }

            deviceList.forEach { device ->
                adapterDataSet.add(DeviceItem(device))
            }

            // Remove section if empty
            if (deviceList.isEmpty()) {
                adapterDataSet.remove(sharedSectionItem)
            }
        }
    }

    /**
     * Not gated by permissions. With a query the matches keep list order. Without one they are
     * sorted by name.
     */
    private fun addManagedSwitches(list: List<AdapterItem>, query: String? = null) {
        val managedSwitchSectionItem = SectionItem(context.getString(R.string.ManagedSwitches).uppercase(Locale.getDefault()))
        adapterDataSet.add(managedSwitchSectionItem)

        val deviceList = if (!query.isNullOrBlank()) {
            list.filter {
                (it.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) ||
                        it.ipAddress?.contains(query) == true) &&
                        it.isManagedSwitch
            }
        } else {
            list.filter {
                it.isManagedSwitch
            }.sortedBy { it.name }
        }

        deviceList.forEach { device ->
            adapterDataSet.add(ManagedSwitchesItem(device as ManagedSwitch))
        }

        // Remove section if empty
        if (deviceList.isEmpty()) {
            adapterDataSet.remove(managedSwitchSectionItem)
        }
    }

    /**
     * Lists camera-like items that are both marked unsupported and have their service status
     * ignored. Either flag on its own is not enough.
     */
    private fun addUnsupportedCameras(list: List<AdapterItem>, search: String? = null) {
        if (Permissions(accountPermissions, userPermissions).canShowUnsupportedCameras()) {
            val unsupportedSectionItem = SectionItem(context.getString(R.string.UnsupportedCameras).uppercase(Locale.getDefault()))
            adapterDataSet.add(unsupportedSectionItem)

            val deviceList = if (!search.isNullOrBlank()) {
                list.filter {
                    (it.name.lowercase(Locale.getDefault()).contains(search.lowercase(Locale.getDefault())) ||
                            it.ipAddress?.contains(search) == true) &&
                            it.isCameraLike() && it.isUnsupported == 1 && it.isServiceStatusIgnored
                }.sortedBy { it.name }
            } else {
                list.filter {
                    it.isCameraLike() && it.isUnsupported == 1 && it.isServiceStatusIgnored
                }.sortedBy { it.name }
            }

            deviceList.forEach { device ->
                adapterDataSet.add(UnsupportedDeviceItem(device))
            }

            // Remove section if empty
            if (deviceList.isEmpty()) {
                adapterDataSet.remove(unsupportedSectionItem)
            }
        }
    }

    /**
     * Appended at the end of every search and of every refresh that does not show the bridge
     * wizard.
     */
    private fun addCommonItems() {
        if (!demo) {
            val canAddDevices = Permissions(accountPermissions, userPermissions).canAddDevices()

            if (canAddDevices) {
                adapterDataSet.add(SectionItem(context.getString(R.string.AddNewDevices).uppercase(Locale.getDefault())))
                adapterDataSet.add(ButtonItem(context.getString(R.string.AddBridge), ITEMS.AddBridge))
                // The add-camera button also needs the RTSP restriction flag, on top of permission
                // to add devices.
                if (AccountRestrictionFlags(accountPermissions).isRtspEnabled) {
                    adapterDataSet.add(ButtonItem(context.getString(R.string.AddCamera), ITEMS.AddCamera))
                }
            }
        }

        if (showResponders) {
            adapterDataSet.add(SectionItem(context.getString(R.string.FirstResponders).uppercase(Locale.getDefault())))
            if (respondersStatus) {
                adapterDataSet.add(ButtonItem(context.getString(R.string.DisableFirstResponders), ITEMS.ActivateFirstResponder))
            } else {
                adapterDataSet.add(ButtonItem(context.getString(R.string.ActivateFirstResponders), ITEMS.ActivateFirstResponder))
            }
        }
    }

    /**
     * An empty string clears the stored query and rebuilds everything from currentList. Any other
     * string goes through search, which stores it.
     */
    fun searchFor(search: String) {
        if (search.isEmpty()) {
            currentQuery = search
            refresh(currentList)
        } else {
            search(search)
        }
    }

    /**
     * Unlike refresh, the search path never adds installation wizards, and it never passes
     * needsInstallationAction, so the available-cameras hint can still appear. Sections are added
     * in a fixed order: bridges and cameras, shared, available, switches, unsupported, then common
     * items.
     */
    private fun search(query: String) {
        currentQuery = query
        // bridgesSet must be current before filterByBridge, whose search fallback iterates it.
        refreshBridgeList()

        adapterDataSet.clear()

        // Bridges and cameras
        when (currentFilter) {
            DashboardViewModel.FILTER_TYPE.DEVICES_GROUPED -> {
                filterByDevicesGrouped(currentList, query)
            }

            else -> {
                filterByBridge(currentList, query)
            }
        }

        // Cameras shared with me
        addSharedWithMeCameras(currentList, query)

        // Available cameras
        addAvailableCameras(currentList, query)

        // Managed switches
        addManagedSwitches(currentList, query)

        // Unsupported cameras
        addUnsupportedCameras(currentList, query)

        // Common items
        addCommonItems()

        notifyDataSetChanged()
    }

    /**
     * A null responderActive keeps the previous status. When refresh is false the new values only
     * show at the next rebuild.
     */
    fun updateAccountInfo(account: AccountResponse, refresh: Boolean) {
        account.responderActive?.let {
            respondersStatus = it
        }
        showResponders = !account.responderCameras.isNullOrEmpty() && !account.firstResponders.isNullOrEmpty()
        if (refresh) {
            refresh(currentList)
        }
    }

    /**
     * Stores the list first, so a search that is running uses the new data.
     */
    fun refresh(list: List<AdapterItem>) {
        currentList = list
        if (currentQuery.isNotEmpty()) {
            search(currentQuery)
        } else {
            refreshBridgeList()

            adapterDataSet.clear()

            adapterDataSet.clear()

            // Bridges and cameras
            when (currentFilter) {
                DashboardViewModel.FILTER_TYPE.DEVICES_GROUPED -> {
                    filterByDevicesGrouped(list)
                }

                else -> {
                    filterByBridge(list)
                }
            }

            // Worked case: one bridge and no cameras. availableCameras is empty and bridgesSet has
            // 1 entry, so the camera wizard is added and this becomes true, which keeps
            // addAvailableCameras from adding its "no available cameras" hint.
            var needsInstallationAction = false

            // Counts items of any kind, not only cameras, that are available or attached and owned
            // and supported. It is used with bridgesSet below to decide between the bridge wizard
            // and the common items.
            val availableCamerasAndBridges: Int = list.filter {
                it.isAvailable() || (!it.isServiceStatusIgnored && it.isServiceStatusAttached &&
                        it.isShared == 0 && it.isUnsupported == 0)
            }.size

            // Check if there are any available or attached cameras
            val availableCameras: List<AdapterItem> = list.filter {
                it.isCameraLike() && (it.isAvailable() || (!it.isServiceStatusIgnored && it.isServiceStatusAttached &&
                        it.isShared == 0 && it.isUnsupported == 0))
            }

            // If there are no available cameras, and there are bridges, the wizard should be shown
            if (availableCameras.isEmpty() && bridgesSet.size != 0) {
                addInstallationWizardCamera()
                needsInstallationAction = true
            }

            // Cameras shared with me
            addSharedWithMeCameras(list)

            // Available cameras
            addAvailableCameras(list, needsInstallationAction = needsInstallationAction)

            // Managed switches
            addManagedSwitches(list)

            // Unsupported cameras
            addUnsupportedCameras(list)

            // With no bridges and nothing available or attached, the bridge wizard replaces the
            // add-device and first-responder rows.
            if (bridgesSet.size == 0 && availableCamerasAndBridges == 0) {
                addInstallationWizardBridge()
            } else {
                addCommonItems()
            }

            notifyDataSetChanged()
        }
    }

    /**
     * Reuses the Available Cameras title, so the header still appears after the empty section was
     * removed, now with an explanatory row.
     */
    private fun addAvailableCamerasWizardInfo() {
        adapterDataSet.add(SectionItem(context.getString(R.string.AvailableCameras).uppercase(Locale.getDefault())))
        adapterDataSet.add(InfoItem(context.getString(R.string.NoAvailableCameras)))
    }

    /**
     * The header is always added, but the wizard row only when the user may add a camera.
     */
    private fun addInstallationWizardCamera() {
        adapterDataSet.add(SectionItem(context.getString(R.string.AddCamera).uppercase(Locale.getDefault())))
        val currentPermissions = Permissions(accountPermissions, userPermissions)
        if (currentPermissions.canAddCamera()) {
            adapterDataSet.add(
                WizardItem(
                    context.getString(R.string.CameraIsNeeded),
                    ITEMS.WizardCamera
                )
            )
        }
    }

    /**
     * The wizard row is always shown. The add-bridge button below it also needs permission.
     */
    private fun addInstallationWizardBridge() {
        adapterDataSet.add(SectionItem(context.getString(R.string.AddBridge).uppercase(Locale.getDefault())))
        adapterDataSet.add(
            WizardItem(
                context.getString(R.string.BridgeIsNeeded),
                ITEMS.WizardBridge
            )
        )
        val currentPermissions = Permissions(accountPermissions, userPermissions)
        if (currentPermissions.canAddBridge()) {
            adapterDataSet.add(ButtonItem(context.getString(R.string.AddBridge), ITEMS.AddBridge))
        }
    }

    /**
     * Reads currentList, not the argument of the caller, so currentList must be assigned before
     * this runs.
     */
    private fun refreshBridgeList() {
        bridgesSet.clear()
        // Get list of bridges
        val bridgeList = currentList.filter {
            it.isBridge
        }.sortedBy { it.name }
        bridgeList.forEach { bridge ->
            bridgesSet.add(DeviceItem(bridge))
        }
    }

    /**
     * Applies only to items whose parentCameraId is the string "null". Any other item returns
     * false and is left out of available cameras.
     */
    private fun checkWhenDeviceLastUpdatedStatus(device: AdapterItem): Boolean {
        val createdAt = device.createdAt
        val unknown = device.connectedStatus == "NONE" // Determine the connectivity status of the camera

        if (device.parentCameraId == "null" && createdAt == "") return true

        if (device.parentCameraId == "null" && !unknown && createdAt != "") return true

        // With an unknown status and a timestamp, the camera stays listed only within 300 seconds
        // of createdAt. For example, 200 seconds ago passes and 400 seconds ago does not. A
        // createdAt that does not parse throws, and the non-null assertion throws if parse returns
        // null.
        if (device.parentCameraId == "null" && unknown && createdAt != "") {
            val parsedDate = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.getDefault()).parse(createdAt)!!
            val currentTime = Date(System.currentTimeMillis()).time
            val totalSeconds = (currentTime - parsedDate.time) / 1000
            return totalSeconds < 300
        }
        return false
    }

    /**
     * Returns true, meaning leave the camera out, in three cases: no bridge in bridgesSet matches
     * the camera's first cameraIDs entry, that bridge has no ignoredAnalogInputs list, or the list
     * holds the camera's channel. The channel is analogVideoInput with "video_input_" removed. For
     * example, "video_input_3" with ignored ["3"] gives a count of 1 and the camera is hidden,
     * while ignored ["1"] gives 0 and it is kept.
     */
    private fun checkIfShouldIgnoreAnalogCamera(device: AdapterItem, bridgesSet: ArrayList<DeviceItem>): Boolean {
        val filtered = bridgesSet.firstOrNull { it.device?.id == device.cameraIDs?.firstOrNull() }?.device?.let {
            val ignored = it.ignoredAnalogInputs
            ignored
                ?.filter { channel -> channel == device.analogVideoInput.replace("video_input_", "") }
                ?.size
        }
        return filtered == null || filtered != 0
    }

    /**
     * Only rebuilds when data has already arrived. Otherwise the filter waits for the first
     * refresh.
     */
    fun setFilter(filterType: DashboardViewModel.FILTER_TYPE) {
        currentFilter = filterType
        if (currentList.isNotEmpty()) {
            refresh(currentList)
        }
    }

    /**
     * Both arguments default to null, so a click can carry a device, a type string, both or
     * neither.
     */
    interface OnItemClickListener {
        fun onItemClicked(device: AdapterItem? = null, type: String? = null)
    }
}
