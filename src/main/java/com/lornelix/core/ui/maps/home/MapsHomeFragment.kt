/*
 * Shows a layout's cameras as clustered markers on a Google map, with a floor filter, a
 * road/satellite toggle, search and a popup for the chosen camera. The fragment collects
 * view-model flows (load state, camera list, floor, view mode, device ids) and rebuilds the
 * cluster items when they change. The map arrives asynchronously, so its callback replays camera
 * positions and the last pressed marker. A web-socket connection, made in onAttach when an account
 * id is known, is disposed on pause and reconnected on resume; its status pushes update cameras
 * and redraw the markers.
 */
package com.lornelix.core.ui.maps.home

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.appolica.interactiveinfowindow.InfoWindow
import com.appolica.interactiveinfowindow.InfoWindowManager
import com.appolica.interactiveinfowindow.fragment.MapInfoWindowFragment
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.data_manager.SessionManager
import app.ui.binding.MapViewBinding as FragmentMapsHomeBinding
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.search.SearchContainer
import com.lornelix.core.model.search.SearchItem
import com.lornelix.core.network.WebSocketManager
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.maps.view.CameraPopupFragment
import com.lornelix.core.ui.maps.view.FloorFilterDialog
import com.lornelix.core.ui.search.SearchDialogFragment
import com.lornelix.core.util.ThrowableResult
import com.lornelix.core.util.getParcelableCompat
import com.lornelix.core.websocket.WebSocketDeviceResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import snackbar.DefaultSnackbar

class MapsHomeFragment :
    MainBindingFragment<FragmentMapsHomeBinding>(FragmentMapsHomeBinding::inflate),
    EenToolbar.ToolbarListener,
    WebSocketManager.WebSocketListener {

    /**
     * Set only inside getMapAsync callbacks; updateMapType, updateCameraPositions and
     * updateClusterItems check isInitialized before touching it.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * Built in setupClusterManager from the first map callback, after googleMap is assigned.
     */
    private lateinit var clusterManager: ClusterManager<MarkerClusterItem>
    /**
     * Stays unset when SessionManager has no current user account id, so every use is guarded with
     * isInitialized.
     */
    private lateinit var webSocketManager: WebSocketManager
    private val viewModelLazy = viewModels<MapsHomeViewModel>()
    val viewModel get() = viewModelLazy.value

    private val argsLazy = navArgs<MapsHomeFragmentArgs>()
    val args get() = argsLazy.value

    private lateinit var infoWindowManager: InfoWindowManager
    private val infoWindowListener = InfoWindowListener()

    /**
     * The toolbar in this view is wired to this object, not to the fragment's own empty callbacks;
     * only search, back and the custom button do anything.
     */
    private val toolbarListener = object : EenToolbar.ToolbarListener {
        fun onCheckedChanged(checked: Boolean) {}

        fun onEditClick() {}

        override fun onDoneClick() {}

        override fun onSearchToggle(eenToolbar: EenToolbar) {
            // Built from the camera list as it is now; cameras that load after the dialog opens
            // are not in it.
            val mapCameras =
                viewModel.cameraListFlow.value.getItemList().map { SearchItem.Camera(it.camera) }

            val dialog = SearchDialogFragment.newInstance(SearchContainer.MapCameras(mapCameras))
            // If the fragment has no fragment manager, the search dialog is simply not shown.
            val fragmentManager = fragmentManager ?: return
            dialog.show(fragmentManager, "SearchDialogFragment")
        }

        override fun onBackClick() {
            findNavController().navigateUp()
        }

        fun onCloseClick() {}

        fun onClearClick() {}

        fun onTitleClick() {}

        override fun onCustomClick(view: View) {
            with(viewModel) {
                // Any open camera popup is hidden and the last pressed marker cleared before the
                // floor dialog appears.
                cancelInfoWindow()

                FloorFilterDialog(
                    view.context,
                    FloorFilterDialog.Args(
                        selectedFloor = selectedIndexFlow.value,
                        availableFloors = getFloors()
                    )
                ) { setSelectedIndex(it) }.show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        SessionManager.currentUser?.accountId?.let {
            // The fragment is the listener, so device pushes arrive in onDevicesUpdated and
            // onReset.
            webSocketManager = WebSocketManager(activity, this, it)
        }
    }

    override fun onPause() {
        super.onPause()
        if (::webSocketManager.isInitialized) {
            // The connection is dropped while paused and reopened in onResume.
            webSocketManager.dispose()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::webSocketManager.isInitialized) {
            webSocketManager.reconnect()
        }
        // Runs on every resume, fetching the info-window manager and map again and reopening the
        // last pressed camera's popup.
        attachInfoWindowFragmentOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setListener(toolbarListener)
        binding.toolbar.headerText = args.layout?.name ?: getString(R.string.een_map)

        // initCameras starts the camera fetch, and attachInfoWindowFragment requests the map; the
        // two may finish in either order.
        initRequest()
        initWebSocketSubscribers()
        initCameras()
        attachInfoWindowFragment(view.context)
        initMapStyleButton()
        initFloorSelected()

        registerCameraResultListener()
    }

    private fun registerCameraResultListener() {
        // The camera is read from the bundle under the same key the result was sent with; a
        // missing camera is ignored.
        setFragmentResultListener(CAMERA_RESULT_KEY) { key, bundle ->
            val camera = bundle.getParcelableCompat<Camera>(key)
            camera?.let {
                // Convert Camera to SearchItem.Camera and focus on it
                val searchCamera = SearchItem.Camera(it)
                focusCamera(searchCamera)
            }
        }
    }

    /**
     * These fragment-level toolbar callbacks are empty; the toolbar here calls toolbarListener
     * instead.
     */
    fun onCheckedChanged(checked: Boolean) {}

    fun onEditClick() {}

    override fun onDoneClick() {}

    override fun onBackClick() {}

    fun onCloseClick() {}

    fun onClearClick() {}

    fun onTitleClick() {}

    private fun initRequest() = viewLifecycleOwner.lifecycleScope.launch {
        // While loading, the floor and search buttons are hidden so they cannot act on a camera
        // list that is not ready.
        viewModel.loadStateFlow.collectLatest { state ->
            when (state) {
                is ThrowableResult.Loading -> {
                    binding.progressBar.setLoading(true)
                    binding.toolbar.showCustom = false
                    binding.toolbar.showSearchButton = false
                }

                is ThrowableResult.Success -> {
                    binding.progressBar.setLoading(false)
                    binding.toolbar.showCustom = true
                    binding.toolbar.showSearchButton = true
                    // A successful load may carry a string resource id, shown as a short toast.
                    state.data?.let { messageId ->
                        Toast.makeText(context, getString(messageId), Toast.LENGTH_SHORT).show()
                    }
                }

                is ThrowableResult.Error -> {
                    Toast.makeText(context, getString(2132083271), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun initWebSocketSubscribers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deviceIds.collectLatest { ids ->
                if (::webSocketManager.isInitialized) webSocketManager.subscribe(ids, listOf("status"), emptyList())
            }
        }
    }

    private fun initCameras() {
        // The layout id is null when the fragment was opened without a layout.
        viewModel.fetchCameras(args.layout?.id)
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission first gives positioned cameras a cluster item, then redraws the
            // markers.
            viewModel.cameraListFlow.collectLatest { mapItems ->
                updateCameraPositions(mapItems.getItemList())
            }
        }
    }

    private fun initFloorSelected() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.selectedIndexFlow.collectLatest {
            // The floor is read again inside updateClusterItems, so the emitted value itself is
            // not used here.
            updateClusterItems()
        }
    }

    private fun attachInfoWindowFragment(context: Context) {
        // The cast throws if the child fragment with this id is missing or of another type.
        val mapInfoWindowFragment = childFragmentManager
            .findFragmentById(R.id.support_map_fragment) as MapInfoWindowFragment
        infoWindowManager = mapInfoWindowFragment.infoWindowManager()
        infoWindowManager.setHideOnFling(true)
        infoWindowManager.setWindowShowListener(infoWindowListener)

        mapInfoWindowFragment.getMapAsync { map ->
            googleMap = map
            viewModel.setEnabled(true)
            GoogleMapUtil.placeCompass(binding.root)
            GoogleMapUtil.applyMapStyle(context, googleMap)

            updateMapType()
            setupClusterManager(map, context)
            // Needed when the camera list arrived first: updateCameraPositions skipped making
            // cluster items while googleMap was unset, so this call creates them now.
            updateCameraPositions(viewModel.cameraListFlow.value.getItemList())

            // Reopens the popup of the marker pressed before, for example after the view was
            // recreated.
            viewModel.lastPressedMarkerFlow.value?.let { showInfoWindow(it) }
        }
    }

    private fun initMapStyleButton() {
        binding.mapStyleButton.setOnClickListener {
            viewModel.toggleViewMode()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewModeFlow.collectLatest { mode ->
                binding.mapStyleButton.setImageResource(
                    if (mode == GoogleMap.MAP_TYPE_NORMAL) {
                        // The icon shows the mode a tap would switch to, so road view shows the
                        // satellite icon.
                        R.drawable.ic_map_style_satellite
                    } else {
                        R.drawable.ic_map_style_road
                    }
                )
                updateMapType()
            }
        }
    }

    private fun focusCamera(camera: SearchItem.Camera) {
        // Only cameras that already have a cluster item can match, so a camera without a map
        // position is not focused.
        viewModel.cameraListFlow.value.getItemList().find {
            it.cluster?.camera?.id == camera.data.id
        }?.let { mapItem ->
            mapItem.cluster?.let {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(it.position, DEFAULT_ZOOM))
                viewModel.updateLastPressedMarker(it)
                showInfoWindow(it)
            }
        }
    }

    private fun updateMapType() {
        if (::googleMap.isInitialized) {
            // Called both from the view-mode collector and the map callback, so whichever runs
            // last applies the mode.
            googleMap.mapType = viewModel.viewModeFlow.value
        }
    }

    private fun updateCameraPositions(cameras: List<MapItem>) {
        // Only items without a cluster item get one, so existing items and their halos are kept
        // across list emissions. A camera with a latitude but no longitude gets no marker.
        cameras.filter { it.cluster == null }.forEach { mapItem ->
            mapItem.camera.devicePosition?.latitude?.let { lat ->
                mapItem.camera.devicePosition?.longitude?.let { lng ->
                    if (::googleMap.isInitialized) {
                        mapItem.cluster = MarkerClusterItem(
                            lat = lat,
                            lng = lng,
                            camera = mapItem.camera,
                            halo = null,
                        )
                    }
                }
            }
        }
        updateClusterItems()
    }

    private fun updateClusterItems() {
        // Skipped when the fragment is detached, its view is gone or the map is not ready.
        if (isAdded && view != null && ::googleMap.isInitialized) {
            //clean up
            clusterManager.clearItems()
            viewModel.cameraListFlow.value
                .getItemList()
                .forEach { mapItem ->
                    mapItem.cluster?.halo?.isVisible = false
                }

            val items = viewModel.cameraListFlow.value
                .getItemList()
                .let { items ->
                    val selectedFloor = viewModel.selectedIndexFlow.value
                    // A null selection shows all cameras; otherwise only cameras whose floor
                    // equals it remain, and cameras with no floor are dropped.
                    if (selectedFloor != null) {
                        items.filter { mapItem ->
                            selectedFloor == mapItem.camera.devicePosition?.floor
                        }
                    } else {
                        items
                    }
                }

            // The filtered list is fixed before launch; adding the items and re-clustering run in
            // a coroutine on the view lifecycle scope.
            viewLifecycleOwner.lifecycleScope.launch {
                items.forEach { mapItem ->
                    mapItem.cluster?.let { clusterItem ->
                        clusterItem.halo?.isVisible = true
                        clusterManager.addItem(clusterItem)
                    }
                }
                clusterManager.cluster()
            }
        }
    }

    private fun setupClusterManager(map: GoogleMap, context: Context) {
        clusterManager = ClusterManager<MarkerClusterItem>(context, map)
        clusterManager.apply {
            // The manager becomes the map's idle and marker-click listener, so it re-clusters
            // after moves and passes marker taps to the item and cluster listeners below.
            map.setOnCameraIdleListener(this)
            map.setOnMarkerClickListener(this)
            map.setOnCameraChangeListener { cluster() }
            setOnClusterItemClickListener { mapItem ->
                showInfoWindow(mapItem)
                // Returning true consumes the tap, so the map's default marker handling does not
                // run.
                return@setOnClusterItemClickListener true
            }
            setOnClusterClickListener { cluster ->
                GoogleMapUtil.zoomToCluster(map, cluster)
                return@setOnClusterClickListener true
            }
            // The renderer is made last because its constructor reads googleMap and
            // clusterManager, which must both be assigned by now.
            renderer = ClusterRenderer(context)
        }
    }

    private fun attachInfoWindowFragmentOnResume() {
        val mapInfoWindowFragment = childFragmentManager
            .findFragmentById(R.id.support_map_fragment) as MapInfoWindowFragment
        infoWindowManager = mapInfoWindowFragment.infoWindowManager()
        infoWindowManager.setHideOnFling(true)
        infoWindowManager.setWindowShowListener(infoWindowListener)

        mapInfoWindowFragment.getMapAsync { map ->
            googleMap = map
            // Unlike the first attach, this passes the map to the info-window manager and does not
            // set up clustering.
            infoWindowManager.onMapReady(map)
            viewModel.lastPressedMarkerFlow.value?.let {
                viewModel.updateLastPressedMarker(it)
                showInfoWindow(it)
            }
        }
    }

    fun showHint(@StringRes titleId: Int) {
        DefaultSnackbar(
            binding.root,
            binding.mapStyleButton,
            DefaultSnackbar.Config(
                text = { getString(titleId) },
                duration = 0,
            ),
        ).show()
    }

    /**
     * Finds the camera by id in the current list; if it is absent nothing opens, but true is still
     * returned.
     */
    private fun showInfoWindow(mapItem: MarkerClusterItem): Boolean {
        viewModel.cameraListFlow.value
            .getItem(mapItem.camera.id)?.let { item ->
                val size = resources.getDimension(R.dimen.padding_2xl).toInt()
                // The marker size, the same for width and height, comes from the padding_2xl
                // dimension.
                val marker = InfoWindow.MarkerSpecification(size, size)

                InfoWindow(
                    LatLng(mapItem.lat, mapItem.lng),
                    marker,
                    CameraPopupFragment.newInstance(item.camera)
                ).also {
                    // Recorded so cancelInfoWindow can hide this window later.
                    viewModel.updateLastOpenedInfoWindow(it)
                    infoWindowManager.show(it, true)
                }
                viewModel.updateLastPressedMarker(mapItem)
                // The last pressed marker and selected items are updated so later resumes and map
                // callbacks can restore this camera.
                viewModel.setSelectedItems(listOf(item))
            }
        return true
    }

    inner class ClusterRenderer(
        val context: Context
    ) : DefaultClusterRenderer<MarkerClusterItem>(
        context,
        googleMap,
        clusterManager
    ) {
        /**
         * Loaded once per renderer and used as the icon for every single marker.
         */
        private val markerIcon by lazy {
            GoogleMapUtil.getCompassIcon(context)
        }

        /**
         * The zoom check is read on the UI thread before each render and used by the render thread.
         */
        @Volatile
        private var belowMaxZoom = true

        override fun onClustersChanged(clusters: Set<Cluster<MarkerClusterItem>>) {
            belowMaxZoom = GoogleMapUtil.isBelowMaxZoom(googleMap)
            super.onClustersChanged(clusters)
        }

        override fun shouldRenderAsCluster(cluster: Cluster<MarkerClusterItem>): Boolean {
            // At or above the maximum zoom nothing is drawn as a cluster, so each camera shows on
            // its own.
            val renderAsCluster = super.shouldRenderAsCluster(cluster) && belowMaxZoom
            // The overlay work runs inside runOnUiThread. When this method is called off the UI
            // thread, the posted block may run after the return below. When the activity is null
            // the block never runs.
            activity?.runOnUiThread {
                cluster.items.forEach { mapItem ->
                    // Field-of-view overlays are created lazily for single, visible cameras
                    if (mapItem.halo == null && !renderAsCluster &&
                        GoogleMapUtil.isItemVisible(googleMap, mapItem) &&
                        GoogleMapUtil.isAboveMinZoom(googleMap)
                    ) {
                        // A halo is drawn at most once per item, using its azimuth and range;
                        // after that only its visibility changes.
                        mapItem.halo = GoogleMapUtil.drawHalo(
                            googleMap,
                            mapItem.camera.id,
                            mapItem.lat,
                            mapItem.lng,
                            mapItem.camera.devicePosition?.azimuth,
                            mapItem.camera.devicePosition?.rangeInMeters
                        )
                    }
                    // Halos are hidden while their item is drawn inside a cluster.
                    mapItem.halo?.isVisible = !renderAsCluster
                }
            }
            // The zoom check is already part of the value, whichever thread this runs on.
            return renderAsCluster
        }

        override fun onBeforeClusterItemRendered(
            item: MarkerClusterItem,
            markerOptions: MarkerOptions
        ) {
            markerOptions.icon(
                markerIcon,
            )
        }
    }

    /**
     * All callbacks are empty.
     */
    class InfoWindowListener : InfoWindowManager.WindowShowListener {
        override fun onWindowShowStarted(infoWindow: InfoWindow) {}
        override fun onWindowShown(infoWindow: InfoWindow) {}
        override fun onWindowHideStarted(infoWindow: InfoWindow) {}
        override fun onWindowHidden(infoWindow: InfoWindow) {}
    }

    /**
     * Returns null when no popup has been opened; otherwise hides it and returns the job that
     * clears the last pressed marker.
     */
    fun cancelInfoWindow(): Job? {
        with(viewModel) {
            val infoWindow = lastOpenedInfoWindowFlow.value ?: return null

            infoWindowManager.hide(infoWindow)
            return updateLastPressedMarker(null)
        }
    }

    companion object {
        const val CAMERA_RESULT_KEY = "camera_result_key"

        const val TAG: String = "MapsHomeFragment"
        /**
         * Used by focusCamera when zooming to a searched camera.
         */
        const val DEFAULT_ZOOM = 22f
    }

    override fun onDevicesUpdated(devices: List<WebSocketDeviceResponse>) {
        // Responses without a status are skipped, and ids not in the camera list change nothing;
        // markers are redrawn after each remaining response.
        devices.filter { it.status != null }.forEach { response ->
            viewModel.cameraListFlow.value.getItem(response.id)?.camera?.status
                ?.updateStatus(response.status ?: return@forEach)
            updateClusterItems()
        }
    }

    /**
     * Does nothing.
     */
    override fun onReset() {
    }
}
