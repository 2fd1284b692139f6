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
import com.lornelix.core.databinding.FragmentMapsHomeBinding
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

    private lateinit var googleMap: GoogleMap
    private lateinit var clusterManager: ClusterManager<MarkerClusterItem>
    private lateinit var webSocketManager: WebSocketManager
    private val viewModelLazy = viewModels<MapsHomeViewModel>()
    val viewModel get() = viewModelLazy.value

    private val argsLazy = navArgs<MapsHomeFragmentArgs>()
    val args get() = argsLazy.value

    private lateinit var infoWindowManager: InfoWindowManager
    private val infoWindowListener = InfoWindowListener()

    private val toolbarListener = object : EenToolbar.ToolbarListener {
        override fun onCheckedChanged(checked: Boolean) {}

        override fun onEditClick() {}

        override fun onDoneClick() {}

        override fun onSearchToggle(eenToolbar: EenToolbar) {
            val mapCameras =
                viewModel.mapItemIds.value.items.map { SearchItem.Camera(it.camera) }

            val dialog = SearchDialogFragment.newInstance(SearchContainer.MapCameras(mapCameras))
            // The deprecated fragmentManager is null when the fragment is not attached. In that
            // case the search dialog is skipped.
            val fragmentManager = fragmentManager ?: return
            dialog.p0(fragmentManager, "SearchDialogFragment")
        }

        override fun onBackClick() {
            findNavController().z0()
        }

        override fun onCloseClick() {}

        override fun onClearClick() {}

        override fun onTitleClick() {}

        override fun onCustomClick(view: View) {
            with(viewModel) {
                // The open popup is closed before the floor dialog is shown, so a camera from
                // another floor does not stay on screen.
                cancelInfoWindow()

                FloorFilterDialog(
                    view.context,
                    FloorFilterDialog.Args(
                        currentFloor = selectedIndex.value,
                        floors = getFloors()
                    )
                ) { selectFloor(it) }.show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        SessionManager.currentUser()?.activeAccountId?.let {
            webSocketManager = WebSocketManager(activity, this, it)
        }
    }

    override fun onPause() {
        super.onPause()
        // webSocketManager stays uninitialized when there was no active account at attach time.
        // Pause and resume skip it in that case.
        if (::webSocketManager.isInitialized) {
            webSocketManager.dispose()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::webSocketManager.isInitialized) {
            webSocketManager.reconnect()
        }
        // The map and the info window manager are bound again on every resume. The last pressed
        // marker's popup is then reopened, so it comes back after the fragment returns to the
        // foreground.
        attachInfoWindowFragmentOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setListener(toolbarListener)
        binding.toolbar.setHeaderText(args.layout?.name ?: getString(R.string.een_map))

        initRequest()
        initWebSocketSubscribers()
        initCameras()
        attachInfoWindowFragment(view.context)
        initMapStyleButton()
        initFloorSelected()

        registerCameraResultListener()
    }

    private fun registerCameraResultListener() {
        setFragmentResultListener(CAMERA_RESULT_KEY) { key, bundle ->
            val camera = bundle.getParcelableCompat<Camera>(key)
            // The camera is stored under the result key itself. A missing or unparcelable camera
            // is ignored.
            camera?.let {
                // Convert Camera to SearchItem.Camera and focus on it
                val searchCamera = SearchItem.Camera(it)
                focusCamera(searchCamera)
            }
        }
    }

    override fun onCheckedChanged(checked: Boolean) {}

    override fun onEditClick() {}

    override fun onDoneClick() {}

    override fun onBackClick() {}

    override fun onCloseClick() {}

    override fun onClearClick() {}

    override fun onTitleClick() {}

    private fun initRequest() = lifecycleScope.launch {
        viewModel.requestState.collectLatest { state ->
            when (state) {
                is ThrowableResult.Loading -> {
                    binding.loadingView.setLoading(true)
                    // The custom floor button and search stay hidden while loading, so the floors
                    // and the camera list are not used before they exist.
                    binding.toolbar.setShowCustom(false)
                    binding.toolbar.setShowSearchButton(false)
                }

                is ThrowableResult.Success -> {
                    binding.loadingView.setLoading(false)
                    binding.toolbar.setShowCustom(true)
                    binding.toolbar.setShowSearchButton(true)
                    // A success may carry an optional message id, which is shown as a toast. A
                    // null message id means no toast.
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
                webSocketManager.subscribe(ids, listOf("status"), emptyList())
            }
        }
    }

    private fun initCameras() {
        viewModel.fetchCameras(args.layout?.id)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mapItemIds.collectLatest { mapItems ->
                updateCameraPositions(mapItems.items)
            }
        }
    }

    private fun initFloorSelected() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.selectedIndex.collectLatest {
            updateClusterItems()
        }
    }

    private fun attachInfoWindowFragment(context: Context) {
        val mapInfoWindowFragment = childFragmentManager
            .findFragmentById(R.id.support_map_fragment) as MapInfoWindowFragment
        infoWindowManager = mapInfoWindowFragment.infoWindowManager()
        infoWindowManager.R(true)
        infoWindowManager.setWindowShowListener(infoWindowListener)

        // The map arrives asynchronously. googleMap and the cluster manager exist only after this
        // callback, which is why the other code checks whether googleMap is initialized.
        mapInfoWindowFragment.getMapAsync { map ->
            googleMap = map
            viewModel.setEnabled(true)
            GoogleMapUtil.placeCompass(binding.root)
            GoogleMapUtil.applyMapStyle(context, googleMap)

            updateMapType()
            setupClusterManager(map, context)

            // This reopens the popup for a marker that was pressed before the view was recreated.
            // The pressed marker lives in the view model, so it survives recreation.
            viewModel.lastPressedMarkerFlow.value?.let { showInfoWindow(it) }
        }
    }

    private fun initMapStyleButton() {
        binding.mapStyleButton.setOnClickListener {
            viewModel.toggleViewMode()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.enabledFlow.collectLatest { mode ->
                binding.mapStyleButton.setImageResource(
                    if (mode == GoogleMap.MAP_TYPE_NORMAL) {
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
        // Only items that already have a cluster can be focused. Cameras without a position are
        // ignored silently.
        viewModel.mapItemIds.value.items.find {
            it.cluster?.camera?.id == camera.data.id
        }?.let { mapItem ->
            mapItem.cluster?.let {
                googleMap.A(CameraUpdateFactory.newLatLngZoom(it.latLng, DEFAULT_ZOOM))
                viewModel.updateLastPressedMarker(it)
                showInfoWindow(it)
            }
        }
    }

    private fun updateMapType() {
        if (::googleMap.isInitialized) {
            googleMap.L(viewModel.enabledFlow.value)
        }
    }

    private fun updateCameraPositions(cameras: List<MapItem>) {
        // Clusters are built only for items that have none yet, and only when both latitude and
        // longitude are present. Items without a position are never placed on the map.
        cameras.filter { it.cluster == null }.forEach { mapItem ->
            mapItem.camera.devicePosition?.latitude?.let { lat ->
                mapItem.camera.devicePosition?.longitude?.let { lng ->
                    if (::googleMap.isInitialized) {
                        mapItem.cluster = MarkerClusterItem(
                            lat = lat,
                            lng = lng,
                            camera = mapItem.camera,
                            marker = null,
                        )
                    }
                }
            }
        }
        updateClusterItems()
    }

    private fun updateClusterItems() {
        // This can be triggered by flows, by websocket updates and by floor changes before the map
        // is ready or after the view is gone. The guard keeps the lateinit googleMap and
        // clusterManager, and viewLifecycleOwner, from being touched in those states.
        if (isAdded && view != null && ::googleMap.isInitialized) {
            //clean up
            clusterManager.f()
            // All overlays are hidden first, so cameras on other floors stay hidden. Only the
            // items that pass the floor filter below are made visible again.
            viewModel.mapItemIds.value
                .items
                .forEach { mapItem ->
                    mapItem.cluster?.marker?.y(false)
                }

            val items = viewModel.mapItemIds.value
                .items
                .let { items ->
                    val selectedFloor = viewModel.selectedIndex.value
                    // A null selected floor means no filter, so every map item is shown. Otherwise
                    // a camera with no device position or no floor never matches.
                    if (selectedFloor != null) {
                        items.filter { mapItem ->
                            selectedFloor == mapItem.camera.devicePosition?.floor
                        }
                    } else {
                        items
                    }
                }

            viewLifecycleOwner.lifecycleScope.launch {
                items.forEach { mapItem ->
                    mapItem.cluster?.let { clusterItem ->
                        clusterItem.marker?.y(true)
                        clusterManager.d(clusterItem)
                    }
                }
                clusterManager.g()
            }
        }
    }

    private fun setupClusterManager(map: GoogleMap, context: Context) {
        clusterManager = ClusterManager<MarkerClusterItem>(context, map)
        clusterManager.apply {
            // The cluster manager handles both marker clicks and camera idle. The separate camera
            // change listener below re-clusters while the map moves.
            map.Q(this)
            map.d0(this)
            map.setOnCameraChangeListener { g() }
            setOnClusterItemClickListener { mapItem ->
                showInfoWindow(mapItem)
                return@setOnClusterItemClickListener true
            }
            setOnClusterClickListener { cluster ->
                GoogleMapUtil.zoomToCluster(map, cluster)
                return@setOnClusterClickListener true
            }
            renderer = ClusterRenderer(context)
        }
    }

    private fun attachInfoWindowFragmentOnResume() {
        val mapInfoWindowFragment = childFragmentManager
            .findFragmentById(R.id.support_map_fragment) as MapInfoWindowFragment
        infoWindowManager = mapInfoWindowFragment.infoWindowManager()
        infoWindowManager.R(true)
        infoWindowManager.setWindowShowListener(infoWindowListener)

        mapInfoWindowFragment.getMapAsync { map ->
            googleMap = map
            infoWindowManager.H(map)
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

    private fun showInfoWindow(mapItem: MarkerClusterItem): Boolean {
        // The popup opens only if the camera is still in the current map items. The method always
        // returns true, which the click listeners use to consume the event.
        viewModel.mapItemIds.value
            .getItem(mapItem.camera.id)?.let { item ->
                val size = resources.getDimension(R.dimen.padding_2xl).toInt()
                val marker = InfoWindow.MarkerSpecification(size, size)

                InfoWindow(
                    LatLng(mapItem.lat, mapItem.lng),
                    marker,
                    CameraPopupFragment.newInstance(item.camera)
                ).also {
                    viewModel.updateLastOpenedInfoWindow(it)
                    infoWindowManager.e0(it, true)
                }
                viewModel.updateLastPressedMarker(mapItem)
                // The selection is reset to just this camera.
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
         * The icon is created on first use and shared by every single-item marker.
         */
        private val markerIcon by lazy {
            GoogleMapUtil.getCompassIcon(context)
        }

        override fun shouldRenderAsCluster(cluster: Cluster<MarkerClusterItem>): Boolean {
            var renderAsCluster = super.shouldRenderAsCluster(cluster)
            // The overlay work runs inside runOnUiThread. When this method is called off the UI
            // thread, the posted block may run after the return below, so the zoom check may not
            // affect the value returned. When the activity is null the block never runs, and the
            // plain super decision is returned.
            activity?.runOnUiThread {
                renderAsCluster = renderAsCluster && GoogleMapUtil.isClusteringZoom(googleMap)
                cluster.items.forEach { mapItem ->
                    // Field-of-view overlays are created lazily for single, visible cameras
                    if (mapItem.marker == null && !renderAsCluster &&
                        GoogleMapUtil.isInVisibleRegion(googleMap, mapItem) &&
                        GoogleMapUtil.canDrawFieldOfView(googleMap)
                    ) {
                        mapItem.marker = GoogleMapUtil.drawFieldOfView(
                            googleMap,
                            mapItem.camera.id,
                            mapItem.lat,
                            mapItem.lng,
                            mapItem.camera.devicePosition?.azimuth,
                            mapItem.camera.devicePosition?.rangeInMeters
                        )
                    }
                    mapItem.marker?.y(!renderAsCluster)
                }
            }
            // This returns the value after the UI block has run only when the call was already on
            // the UI thread. In that case runOnUiThread runs the block at once.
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

    class InfoWindowListener : InfoWindowManager.WindowShowListener {
        override fun a(infoWindow: InfoWindow) {}
        override fun b(infoWindow: InfoWindow) {}
        override fun c(infoWindow: InfoWindow) {}
        override fun d(infoWindow: InfoWindow) {}
    }

    /**
     * This returns null when no info window was opened. Otherwise it closes that window and clears
     * the pressed marker, so the popup is not reopened on the next resume.
     */
    fun cancelInfoWindow(): Job? {
        with(viewModel) {
            val infoWindow = lastOpenedInfoWindowFlow.value ?: return null

            infoWindowManager.A(infoWindow)
            return updateLastPressedMarker(null)
        }
    }

    companion object {
        const val CAMERA_RESULT_KEY = "camera_result_key"

        const val TAG: String = "MapsHomeFragment"
        /**
         * This is the zoom used when focusing one camera from a search result.
         */
        const val DEFAULT_ZOOM = 22f
    }

    override fun onDevicesUpdated(devices: List<WebSocketDeviceResponse>) {
        // Responses with no status are dropped. The elvis return only guards against a status that
        // changes between the filter and the read. The cluster items are redrawn once per
        // response, not once per batch.
        devices.filter { it.status != null }.forEach { response ->
            viewModel.mapItemIds.value.getItem(response.id)?.camera?.status
                ?.updateStatus(response.status ?: return@forEach)
            updateClusterItems()
        }
    }

    override fun onReset() {
    }
}
