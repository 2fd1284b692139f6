/*
 * Lets the user choose which cameras and viewports become panes of a layout, then saves that
 * choice. On create, the extras give an optional layout id and a JSON list of viewports. If the
 * view model has no layout yet, status FETCH makes the status observer call fetchData. That call
 * loads devices, plus the layout when an id exists, builds the list items and posts devices,
 * layout and READY. The selection lives only in the view model layout's panes: each click adds or
 * removes one pane, and the layout observer then refreshes the adapter, the counter and the
 * select/deselect buttons. Saving with an id sends the layout to the API first; without an id it
 * only posts an Update event. Both paths then go back.
 */
package com.lornelix.layouts.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.coordinator.navigation.LayoutSettingsNavigationEvent
import com.lornelix.core.model.device.Device
import com.lornelix.core.model.device.Viewport
import com.lornelix.core.model.layout.FullLayout
import com.lornelix.core.model.layout.LayoutConfiguration
import com.lornelix.core.model.layout.LayoutPane
import com.lornelix.core.util.CoreHolder
import com.lornelix.layouts.R
import com.lornelix.layouts.api.VMSLayoutAPIClient
import com.lornelix.layouts.view.adapter.CamerasAdapter
import com.lornelix.layouts.viewmodel.CameraOrViewport
import com.lornelix.layouts.viewmodel.LayoutAddCamerasViewModel
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.zipWith
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class LayoutAddCamerasActivity : AppCompatActivity(), CamerasAdapter.OnItemClickListener {

    companion object {
        const val TAG = "LayoutAddCamerasActivity"

        const val LAYOUT_ID = "layoutId"
        /**
         * Holds a JSON array of Viewport objects, which Gson parses in initExtras.
         */
        const val VIEWPORTS = "viewports"
    }

    private lateinit var camerasAdapter: CamerasAdapter
    /**
     * Null means no stored layout: only devices are fetched, selection starts from an empty
     * layout, and saving only posts the event.
     */
    private var layoutId: String? = null
    /**
     * Holds the network subscriptions; onDestroy clears it so late results don't reach this
     * activity.
     */
    private val compositeDisposable = CompositeDisposable()
    private val viewModel: LayoutAddCamerasViewModel by viewModels()
    private val apiClient = VMSLayoutAPIClient(CoreHolder.holder.networkManager)

    /**
     * Viewports from the extras; processData appends them after the camera items.
     */
    private var viewports = listOf<Viewport>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_layout_add_cameras)

        initExtras()
        initTopBar()
        initView()
        initViewModel()

        // After a recreation the view model still holds its layout, so no refetch happens. FETCH
        // is handled by the status observer that initViewModel registers.
        if (viewModel.layout.value == null) viewModel.status.value = LayoutAddCamerasViewModel.UI_STATUS.FETCH
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    private fun initExtras() {
        val extras = intent.extras
        if (extras != null) {
            layoutId = intent.getStringExtra(LAYOUT_ID)

            val viewports = intent.getStringExtra(VIEWPORTS)
            viewports?.let {
                println("EXTRA $it")
                // The JSON is parsed to an array and then turned into a list; without the extra,
                // the list stays empty.
                this.viewports = Gson().fromJson(it, Array<Viewport>::class.java).toList()
                println("VIEWPORTS ${this.viewports.size}")
            }
        }
    }

    private fun initTopBar() {
        val headerMenu = findViewById<View>(R.id.header_menu)

        headerMenu.findViewById<ImageView>(R.id.btn_more).visibility = View.GONE
        headerMenu.findViewById<ImageView>(R.id.btn_menu).visibility = View.GONE
        headerMenu.findViewById<LinearLayout>(R.id.btn_back).visibility = View.VISIBLE
        headerMenu.findViewById<TextView>(R.id.btn_save).visibility = View.VISIBLE

        headerMenu.findViewById<TextView>(R.id.tv_title).text = getString(R.string.AddCameras)

        headerMenu.findViewById<LinearLayout>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        headerMenu.findViewById<TextView>(R.id.btn_save).setOnClickListener {
            updateLayout()
        }
    }

    private fun initView() {
        camerasAdapter = CamerasAdapter(this,  this)

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = camerasAdapter

        // A click toggles, so only unselected items are clicked here; clicking a selected one
        // would remove its pane.
        findViewById<TextView>(R.id.select_all).setOnClickListener {
            viewModel.devices.value?.forEach {
                if (!isCameraOrViewportSelected(it)) onCameraOrViewportClicked(it)
            }
        }

        // Mirror of select all: only items that already have a pane are clicked, which removes
        // them.
        findViewById<TextView>(R.id.deselect_all).setOnClickListener {
            viewModel.devices.value!!.forEach {
                if (isCameraOrViewportSelected(it)) onCameraOrViewportClicked(it)
            }
        }

        findViewById<ConstraintLayout>(R.id.search_container).visibility = View.VISIBLE

        findViewById<EditText>(R.id.search_bar).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // postValue delivers later on the main thread; the observer toggles the close
                // button and redraws the adapter, which asks isCameraOrViewportVisible for each
                // item.
                viewModel.search.postValue(s.toString())
            }
        })

        findViewById<ImageView>(R.id.btn_search_close).setOnClickListener {
            // Clearing fires afterTextChanged with an empty string, which hides the close button
            // and shows every item again.
            findViewById<EditText>(R.id.search_bar).text.clear()
        }
    }

    private fun initViewModel() {
        viewModel.status.observe(this) {
            when (it) {
                LayoutAddCamerasViewModel.UI_STATUS.FETCH -> fetchData()
                LayoutAddCamerasViewModel.UI_STATUS.LOADING -> showLoader()
                LayoutAddCamerasViewModel.UI_STATUS.READY -> showContent()
                else -> {}
            }
        }

        viewModel.devices.observe(this) {
            camerasAdapter.refresh(it)
        }

        viewModel.layout.observe(this) {
            camerasAdapter.setLayout(it)
            // The count is the number of panes, so panes whose camera isn't in the list are
            // counted as well.
            findViewById<TextView>(R.id.selected_view).text = "${it.configuration!!.panes!!.size.toString()} ${getString(R.string.selected)}"

            // With an empty device list isEverythingSelected returns true, so only deselect all is
            // shown.
            if (isEverythingSelected()) {
                findViewById<TextView>(R.id.deselect_all).visibility = View.VISIBLE
                findViewById<TextView>(R.id.select_all).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.deselect_all).visibility = View.GONE
                findViewById<TextView>(R.id.select_all).visibility = View.VISIBLE
            }
        }

        viewModel.search.observe(this) {
            findViewById<ImageView>(R.id.btn_search_close).visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            camerasAdapter.notifyDataSetChanged()
        }
    }

    private fun fetchData() {
        findViewById<FrameLayout>(R.id.progress_bar).visibility = View.VISIBLE

        layoutId?.let {
            // A device error becomes an empty array so the layout still loads; zipWith waits for
            // both. A layout error only hides the loader: status stays as it is and nothing
            // retries.
            compositeDisposable.add(apiClient.getDevices().onErrorReturn { arrayOf() }
                .zipWith(apiClient.getLayout(it))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    processData(it.first.toList(), it.second)
                }, {
                    hideLoader()
                })
            )
        } ?: run {
            // Without a layout id only devices are loaded, and processData builds an empty layout.
            compositeDisposable.add(apiClient.getDevices().onErrorReturn { arrayOf() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    processData(it.toList())
                }, {
                    hideLoader()
                })
            )
        }
    }

    private fun processData(devices: List<Device>, layout: FullLayout? = null) {
        // Only camera-like devices attached to a service status become camera items.
        val items = devices
            .filter { it.isCameraLike && it.isServiceStatusAttached }
            .map { CameraOrViewport(camera = it) }
            .toMutableList()

        // Each viewport takes the name of the device with its camera id. If no device matches, its
        // name stays as it was. Viewports are appended even when their camera was filtered out
        // above.
        items.addAll(viewports.map {
            val camera = devices.firstOrNull { device ->
                device.id == it.cameraId
            }

            camera?.let { camera ->
                it.cameraName = camera.name
            }

            CameraOrViewport(viewport = it)
        })

        // Devices are posted before the layout because the layout observer reads devices.value
        // through isEverythingSelected.
        viewModel.devices.postValue(items)
        if (layout != null) {
            viewModel.layout.postValue(layout)
        } else {
            // A blank layout with no panes, so every item starts unselected.
            viewModel.layout.postValue(FullLayout(name = "", configuration = LayoutConfiguration(arrayOf()), types = arrayOf("")))
        }
        viewModel.status.postValue(LayoutAddCamerasViewModel.UI_STATUS.READY)
    }

    private fun showLoader() {
        findViewById<FrameLayout>(R.id.progress_bar).visibility = View.VISIBLE
    }

    private fun hideLoader() {
        findViewById<FrameLayout>(R.id.progress_bar).visibility = View.GONE
    }

    private fun showContent() {
        findViewById<FrameLayout>(R.id.progress_bar).visibility = View.GONE
    }

    private fun updateLayout() {
        layoutId?.let { id ->
            viewModel.status.postValue(LayoutAddCamerasViewModel.UI_STATUS.LOADING)

            // Only id, name, configuration and types are copied; any other field takes the
            // constructor's default.
            val layout = FullLayout(
                id = viewModel.layout.value!!.id,
                name=viewModel.layout.value!!.name,
                configuration=viewModel.layout.value!!.configuration,
                types=viewModel.layout.value!!.types
            )

            compositeDisposable.add(apiClient.updateLayout(layout)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(this, "Cameras Successfully Updated", Toast.LENGTH_LONG).show()
                    // The event is posted only after a successful update. On failure the loader
                    // hides and the screen stays open.
                    EventBus.getDefault().post(
                        LayoutSettingsNavigationEvent.Update(
                            viewModel.layout.value!!.configuration!!.panes!!
                        )
                    )
                    onBackPressed()
                }, {
                    hideLoader()
                })
            )
        } ?: run {
            // Nothing is sent to the server here; the current panes go out only through the event.
            EventBus.getDefault().post(
                LayoutSettingsNavigationEvent.Update(
                    viewModel.layout.value!!.configuration!!.panes!!
                )
            )
            onBackPressed()
        }
    }

    private fun isCameraOrViewportSelected(cameraOrViewport: CameraOrViewport) : Boolean {
        val cameraId: String
        val compositeId: String?

        if (cameraOrViewport.camera != null) {
            cameraId = cameraOrViewport.camera!!.id
            compositeId = null
        } else {
            cameraId = cameraOrViewport.viewport!!.cameraId!!
            // A viewport must have a camera id and a composite with an id, or these assertions
            // throw.
            compositeId = cameraOrViewport.viewport?.composite?.id!!
        }

        // The copy is only read, so the layout's panes are not changed here.
        val panes = viewModel.layout.value!!.configuration!!.panes!!.toMutableList()
        return if (compositeId == null) {
            panes.firstOrNull { (it.composite_id == null || it.composite_id!!.isBlank()) && it.cameras!!.firstOrNull() == cameraId } != null
        } else {
            // Viewport panes are found by composite id alone; a plain camera pane is found by its
            // first camera id and a null or blank composite id.
            panes.firstOrNull { it.composite_id != null && it.composite_id == compositeId } != null
        }
    }

    private fun isEverythingSelected() : Boolean {
        // Returns false at the first unselected item; an empty list yields true.
        viewModel.devices.value!!.forEach {
            if (!isCameraOrViewportSelected(it)) return false
        }
      return true
    }

    /**
     * A click toggles a pane and reposts the layout. The match for a viewport here needs both the
     * first camera id and the composite id, while isCameraOrViewportSelected uses the composite id
     * alone.
     */
    override fun onCameraOrViewportClicked(cameraOrViewport: CameraOrViewport) {
        val layout = viewModel.layout.value!!
        val panes = layout.configuration!!.panes!!.toMutableList()

        var pane = panes.firstOrNull {
            // An empty compositeId marks a plain camera, whose pane must have a null or blank
            // composite id.
            if (cameraOrViewport.compositeId.isEmpty()) {
                (it.composite_id == null || it.composite_id!!.isBlank()) && it.cameras!!.first() == cameraOrViewport.id
            } else {
                (it.cameras!!.first() == cameraOrViewport.id) && (it.composite_id == cameraOrViewport.compositeId)
            }
        }

        if (pane != null) {
            // PANE EXISTS - REMOVE IT
            panes.remove(pane)
        } else {
            // PANE DOESN'T EXIST - ADD IT
            // Find the pane with the highest numeric pane id (compared as text)
            pane = panes.filter { it.pane_id != null && "\\d+".toRegex().matches(it.pane_id!!) }
                .sortedByDescending { it.pane_id!! }.firstOrNull()

            // The new pane id is the highest id plus a trailing "1", or "0" when no numeric id
            // exists. For example, ids go "0", then "01", then "011". With "9" and "10", text
            // order picks "9", so the new id is "91".
            panes.add(
                LayoutPane(
                    "1",
                    "preview",
                    "",
                    arrayOf(cameraOrViewport.id),
                    pane?.let {
                        "${it.pane_id!!}1"
                    } ?: run {
                        "0"
                    },
                    cameraOrViewport.compositeId.let {
                        // An empty composite id is stored as null, so plain camera panes pass the
                        // null-or-blank test used for matching.
                        if (it.isEmpty()) null else it
                    }
                )
            )
        }

        // This changes the layout object held by the view model in place; reposting it makes the
        // layout observer update the adapter, counter and buttons.
        layout.configuration!!.panes = panes.toTypedArray()
        viewModel.layout.postValue(layout)
    }

    override fun isCameraOrViewportVisible(cameraOrViewport: CameraOrViewport): Boolean {

        // A null or blank search shows everything.
        if (viewModel.search.value == null || viewModel.search.value!!.isBlank()) return true

        // The search is lowercased with the default locale; camera ids are compared without
        // lowercasing.
        val search = viewModel.search.value!!.lowercase(Locale.getDefault())

        cameraOrViewport.camera?.let { camera ->
            return isCameraVisible(search, camera)
        }

        val viewport = cameraOrViewport.viewport!!
        // The viewport's camera is looked up only among listed camera items. If none matches, only
        // the viewport name is tested.
        val camera = viewModel.devices.value?.filter{ it.camera != null }?.firstOrNull {
            it.camera?.id == viewport.cameraId
        }?.camera
        val bridge = camera != null && isCameraVisible(search, camera)
        val tag = cameraOrViewport.name!!.lowercase(Locale.getDefault()).contains(search)
        return bridge || tag
    }

    private fun isCameraVisible(search: String, camera: Device) : Boolean {
        // Takes the first entry of the first list in bridgeId, or "" when either is empty.
        val bridge = camera.superTags.bridgeId.let { if (it.isEmpty() || it[0].isEmpty()) "" else it[0][0] }

        val name = camera.name!!.lowercase(Locale.getDefault()).contains(search)
        val id = camera.id.contains(search)
        // A match on name or id returns at once, so the tag checks are skipped.
        if (name || id) return true
        // location tests the tags list, which must be non-null; model tests superTags.bridge and
        // general tests superTags.location, where null counts as no match; uuid tests the bridge
        // id string without lowercasing it.
        val location = camera.tags!!.any { it.lowercase(Locale.getDefault()).contains(search) }
        val model = camera.superTags.bridge?.lowercase(Locale.getDefault())?.contains(search) ?: false
        val general = camera.superTags.location?.lowercase(Locale.getDefault())?.contains(search) ?: false
        val uuid = bridge.isNotBlank() && bridge.contains(search)

        return if (location || model || general || uuid) true else false
    }
}
