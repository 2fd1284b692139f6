/*
 * An Android screen that edits a layout's name, camera aspect ratio, max cameras per row, camera
 * title bar switch and panes, then saves it through VMSLayoutAPIClient. Saving creates a new
 * layout, or updates an existing one, which can also be deleted. onCreate reads the intent extras
 * and wires the views, then sets the view model status to FETCH. The status observer then calls
 * fetchData, which either loads the layout from the API or posts a default new one into
 * viewModel.layout. The layout observer fills in missing settings and renders every row. Edits
 * change that same layout object, and EventBus selections and pane updates repost it so the rows
 * refresh. API subscriptions live in compositeDisposable and are cleared in onDestroy, along with
 * the EventBus unregistration.
 */
package com.lornelix.layouts.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.lornelix.core.coordinator.navigation.LayoutAddCamerasNavigationEvent
import com.lornelix.core.coordinator.navigation.LayoutSettingsNavigationEvent
import com.lornelix.core.coordinator.navigation.SelectNavigationEvent
import com.lornelix.core.event.SelectEvent
import com.lornelix.core.model.layout.FullLayout
import com.lornelix.core.model.layout.LayoutConfiguration
import com.lornelix.core.model.layout.LayoutSettings
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.view.ConfirmationView
import com.lornelix.core.view.InputDialogView
import com.lornelix.layouts.R
import com.lornelix.layouts.api.VMSLayoutAPIClient
import com.lornelix.layouts.viewmodel.LayoutSettingsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LayoutSettingsActivity : AppCompatActivity() {

    companion object {
        const val TAG = "LayoutSettingsActivity"

        /**
         * Intent extra keys. Without LAYOUT_ID the screen is in create mode: the title is
         * NewLayout, save calls createLayout, the delete row stays hidden and a default layout is
         * used instead of a fetch.
         */
        const val LAYOUT_ID = "layoutId"
        const val VIEWPORTS = "viewports"

        /**
         * Return codes sent with SelectNavigationEvent.Enter and read back from
         * SelectEvent.returnCode, so onSelectItem knows which setting the chosen key belongs to.
         */
        const val SELECT_ASPECT_RATIO = 0
        const val SELECT_MAX_CAMERAS = 1
    }

    /**
     * Holds every API subscription so onDestroy can dispose them all at once.
     */
    private val compositeDisposable = CompositeDisposable()
    private var layoutId: String? = null
    private var viewports: String? = null
    internal val viewModel: LayoutSettingsViewModel by viewModels()

    /**
     * Overlays currently shown. onBackPressed closes one of these, checking confirmationView
     * before inputDialogView, instead of leaving the screen.
     */
    private var confirmationView: View? = null
    private var inputDialogView: View? = null

    private val apiClient: VMSLayoutAPIClient = VMSLayoutAPIClient(CoreHolder.holder.networkManager)

    /**
     * Keys and labels for the max-cameras selector. Index i holds the value i+1, so a limit of "3"
     * preselects index 2.
     */
    private val cameraRowLimit: Array<String> = arrayOf("1", "2", "3", "4", "5", "6")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_layout_settings)
        // Registered before the rows are wired, so SelectEvent and pane updates reach this
        // instance until onDestroy unregisters it.
        EventBus.getDefault().register(this)

        initExtras()
        initTopBar()
        initView()
        initViewModel()

        // Set after initViewModel has attached the status observer, so fetchData runs once the
        // activity is started.
        viewModel.status.value = LayoutSettingsViewModel.UI_STATUS.FETCH
    }

    override fun onDestroy() {
        super.onDestroy()

        compositeDisposable.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Also called after a successful update or delete. With no overlay open it falls through to
     * the default back behaviour.
     */
    override fun onBackPressed() {
        when {
            confirmationView != null   -> {
                ConfirmationView.destroy(this, confirmationView!!)
                confirmationView = null
            }
            inputDialogView != null -> {
                InputDialogView.destroy(this, inputDialogView!!)
                inputDialogView = null
            }
            else                       -> super.onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectItem(event: SelectEvent) {
        // The selected key is written into the setting named by returnCode; any other code leaves
        // the layout unchanged but still reposts it. For example, picking 4:3 stores "0.75" as
        // camera_aspect_ratio. The layout and its settings must already be loaded for the !! chain
        // to pass.
        val layoutToUpdate = viewModel.layout.value

        when (event.returnCode) {
            SELECT_ASPECT_RATIO -> layoutToUpdate!!.configuration!!.settings!!.camera_aspect_ratio = event.selectedKey
            SELECT_MAX_CAMERAS  -> layoutToUpdate!!.configuration!!.settings!!.camera_row_limit = event.selectedKey
        }

        // Reposting runs the layout observer again, which refreshes the displayed row values.
        viewModel.layout.postValue(layoutToUpdate)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePanes(event: LayoutSettingsNavigationEvent.Update) {
        // Replaces the pane list with the one carried by the event. The Add cameras count updates
        // when the observer runs after the repost.
        val layoutToUpdate = viewModel.layout.value!!

        layoutToUpdate.configuration!!.panes = event.panes

        viewModel.layout.postValue(layoutToUpdate)
    }

    /**
     * When extras are missing, layoutId and viewports stay null, which selects create mode
     * everywhere else.
     */
    private fun initExtras() {
        if (intent.extras != null) {
            if (intent.hasExtra(LAYOUT_ID)) {
                layoutId = intent.getStringExtra(LAYOUT_ID)
            }

            if (intent.hasExtra(VIEWPORTS)) {
                viewports = intent.getStringExtra(VIEWPORTS)
            }
        }
    }

    private fun initTopBar() {
        findViewById<View>(R.id.header_menu).run {
            findViewById<ImageView>(R.id.btn_more).visibility = View.GONE
            findViewById<ImageView>(R.id.btn_menu).visibility = View.GONE

            findViewById<LinearLayout>(R.id.btn_back).run {
                visibility = View.VISIBLE
                setOnClickListener { onBackPressed() }
            }

            findViewById<TextView>(R.id.btn_save).run {
                visibility = View.VISIBLE
                setOnClickListener {
                    // The save path depends on the mode: a known layoutId updates, otherwise a new
                    // layout is created.
                    if (layoutId != null) updateLayout() else createLayout()
                }
            }

            findViewById<TextView>(R.id.tv_title).text = getString(if (layoutId == null) R.string.NewLayout else R.string.LayoutSettings)
        }
    }

    private fun initView() {
        findViewById<View>(R.id.row_name).run {
            findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.Name)

            setOnClickListener {
                val layout = viewModel.layout.value

                // The dialog result changes only the held layout and this row's text, without
                // reposting. The new name is sent when the user saves.
                inputDialogView = InputDialogView.create(
                    this@LayoutSettingsActivity,
                    getString(R.string.Save), layout!!.name
                ) {
                    findViewById<TextView>(R.id.text_item_text_value).text = it

                    viewModel.layout.value!!.name = it
                }
            }
        }

        findViewById<View>(R.id.row_aspect_ratio).run {
            findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.CameraAspectRatio)
            findViewById<ImageView>(R.id.iv_item_options).visibility = View.VISIBLE

            setOnClickListener {
                val layout = viewModel.layout.value

                // Preselected index into the options below: 0 when the stored ratio displays as
                // 16:9, otherwise 1. Any ratio not shown as 16:9 therefore preselects 4:3.
                val aspectRatio = if (FullLayout.getAspectRatio(layout!!.configuration!!.settings!!.camera_aspect_ratio!!) == "16:9") 0 else 1

                // The numeric strings are the values stored in camera_aspect_ratio; "16:9" and
                // "4:3" are their display forms.
                EventBus.getDefault().post(
                    SelectNavigationEvent.Enter(
                        getString(R.string.CameraAspectRatio), arrayOf("0.5625", "0.75"), arrayOf("16:9", "4:3"), aspectRatio, SELECT_ASPECT_RATIO)
                )
            }
        }

        findViewById<View>(R.id.row_max_cameras).run {
            findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.MaxCamerasPerRow)
            findViewById<ImageView>(R.id.iv_item_options).visibility = View.VISIBLE

            setOnClickListener {
                val layout = viewModel.layout.value

                // Selection index is zero-based while the row limit starts at 1
                val maxCameras = layout!!.configuration!!.settings!!.camera_row_limit!!.toInt() - 1

                // The same array serves as both keys and labels, so the returned key is the limit
                // string itself, for example "5".
                EventBus.getDefault().post(
                    SelectNavigationEvent.Enter(getString(R.string.MaxCamerasPerRow), cameraRowLimit, cameraRowLimit, maxCameras, SELECT_MAX_CAMERAS)
                )
            }
        }

        findViewById<View>(R.id.row_show_cameras_title).run {
            findViewById<TextView>(R.id.row_switch_title).text = getString(R.string.ShowCamerasTitleBar)
            findViewById<ImageView>(R.id.row_switch_icon).visibility = View.GONE

            // Writes straight into settings.camera_name without reposting. Setting isChecked in
            // the layout observer can also fire this listener, which writes the same value back.
            findViewById<Switch>(R.id.row_switch).setOnCheckedChangeListener { _, checked ->
                viewModel.layout.value!!
                    .configuration!!
                    .settings!!
                    .camera_name = checked
            }
        }

        findViewById<View>(R.id.row_add_cameras).run {
            findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.AddCameras)
            findViewById<ImageView>(R.id.iv_item_options).visibility = View.VISIBLE

            setOnClickListener {
                // For a new layout, layoutId is null here; viewports is whatever the intent
                // carried.
                EventBus.getDefault().post(LayoutAddCamerasNavigationEvent.Enter(layoutId, viewports))
            }
        }

        // The delete row exists only in edit mode, which is what deleteLayout's layoutId!! relies
        // on.
        if (layoutId != null) {
            findViewById<View>(R.id.row_delete).run {
                visibility = View.VISIBLE
                findViewById<TextView>(R.id.row_action_label).text = getString(R.string.DeleteLayout)
                setOnClickListener {
                    confirmationView = ConfirmationView.create(this@LayoutSettingsActivity, getString(R.string.DeleteLayoutConfirmation)) {
                        // Cleared before deleting so onBackPressed no longer treats the
                        // confirmation as open.
                        confirmationView = null
                        deleteLayout()
                    }
                }
            }
        }
    }

    private fun initViewModel() {
        // Maps each status to a view action; any other status is ignored.
        viewModel.status.observe(this, Observer { uiStatus ->
            when (uiStatus) {
                LayoutSettingsViewModel.UI_STATUS.FETCH   -> fetchData()
                LayoutSettingsViewModel.UI_STATUS.READY   -> showContent()
                LayoutSettingsViewModel.UI_STATUS.LOADING -> showLoader()
                else                                      -> {
                }
            }
        })

        viewModel.layout.observe(this, Observer { layout ->
            // Fill in defaults for any settings the layout doesn't have yet
            if (layout?.configuration?.settings == null) {
                // Defaults used when settings are absent: row limit "3", aspect ratio "0.5625",
                // camera_name false. The checks below cover settings that exist but have
                // individual null fields.
                layout?.configuration?.settings = LayoutSettings("3", "", false, false, "0.5625")
            }

            if (layout?.configuration?.settings?.camera_aspect_ratio == null) {
                layout?.configuration?.settings?.camera_aspect_ratio = "0.5625"
            }

            if (layout?.configuration?.settings?.camera_row_limit == null) {
                layout?.configuration?.settings?.camera_row_limit = "3"
            }

            if (layout?.configuration?.settings?.camera_name == null) {
                layout?.configuration?.settings?.camera_name = false
            }

            // From here the layout, its configuration and its panes must be non-null. The defaults
            // above only apply when configuration exists.
            findViewById<View>(R.id.row_name).findViewById<TextView>(R.id.text_item_text_value).text = layout!!.name

            findViewById<View>(R.id.row_aspect_ratio).findViewById<TextView>(R.id.text_item_text_value).text =
                FullLayout.getAspectRatio(layout.configuration!!.settings!!.camera_aspect_ratio!!)

            findViewById<View>(R.id.row_max_cameras).findViewById<TextView>(R.id.text_item_text_value).text = layout.configuration!!.settings!!.camera_row_limit

            findViewById<View>(R.id.row_show_cameras_title).findViewById<Switch>(R.id.row_switch).isChecked = layout.configuration!!.settings!!.camera_name ?: true

            // Shows the pane count as the Add cameras value; for example, 4 panes shows "4".
            findViewById<View>(R.id.row_add_cameras).findViewById<TextView>(R.id.text_item_text_value).text = layout.configuration!!.panes!!.size.toString()
        })
    }

    /**
     * In edit mode, content is hidden and the progress bar shown before the request. On success
     * READY is posted first and then the layout, so content is shown and the rows are rendered. On
     * error only the loader is hidden and content stays hidden.
     */
    private fun fetchData() {
        if (layoutId != null) {
            findViewById<LinearLayout>(R.id.content).visibility = View.GONE
            findViewById<FrameLayout>(R.id.progress_bar).visibility = View.VISIBLE

            compositeDisposable.add(
                apiClient.getLayout(layoutId!!)
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { layout ->
                        viewModel.status.postValue(LayoutSettingsViewModel.UI_STATUS.READY)
                        viewModel.layout.postValue(layout)
                    }, Consumer {
                        hideLoader()
                    })
            )
        } else {
            // In create mode a layout with no panes and default settings is posted, and status
            // stays at FETCH.
            viewModel.layout.postValue(FullLayout(
                name = "New Layout",
                configuration = LayoutConfiguration(arrayOf(), LayoutSettings("3", "", false, false, "0.5625")),
                types = arrayOf("desktop")
            ))
        }
    }

    private fun showLoader() {
        findViewById<FrameLayout>(R.id.progress_bar).visibility = View.VISIBLE
    }

    private fun hideLoader() {
        findViewById<FrameLayout>(R.id.progress_bar).visibility = View.GONE
    }

    /**
     * Used for READY; shows the form and hides the progress bar.
     */
    private fun showContent() {
        findViewById<LinearLayout>(R.id.content).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.progress_bar).visibility = View.GONE
    }

    private fun createLayout() {
        // Posting LOADING shows the progress bar. Success finishes the activity, while an error
        // only hides the loader so the form stays editable.
        viewModel.status.postValue(LayoutSettingsViewModel.UI_STATUS.LOADING)

        compositeDisposable.add(
            apiClient.createLayout(viewModel.layout.value!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { layout ->
                    Toast.makeText(this, "Layout Successfully Created", Toast.LENGTH_LONG).show()
                    inputDialogView = null
                    finish()
                }, Consumer {
                    hideLoader()
                })
        )
    }

    private fun updateLayout() {
        viewModel.status.postValue(LayoutSettingsViewModel.UI_STATUS.LOADING)

        val layout = viewModel.layout.value!!
        val settings = layout.configuration!!.settings!!

        // Sends a new FullLayout built from the held values. Only id, name, types, panes and the
        // four named settings fields are copied over.
        compositeDisposable.add(
            apiClient.updateLayout(
                FullLayout(
                    layout.id, layout.name,
                    configuration = LayoutConfiguration(layout.configuration!!.panes,
                        LayoutSettings(settings.camera_row_limit, camera_border = settings.camera_border, camera_name = settings.camera_name, camera_aspect_ratio = settings.camera_aspect_ratio)
                    ), types = layout.types
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    Toast.makeText(this, "Layout Successfully Updated", Toast.LENGTH_LONG).show()
                    inputDialogView = null
                    // inputDialogView is cleared first so this call does not stop at the name
                    // dialog and instead falls through to leaving the screen.
                    onBackPressed()
                }, Consumer {
                    hideLoader()
                })
        )
    }

    internal fun deleteLayout() {
        // Set synchronously rather than posted, so the loader is shown before the delete request
        // starts.
        viewModel.status.value = LayoutSettingsViewModel.UI_STATUS.LOADING

        compositeDisposable.add(
            apiClient.deleteLayout(layoutId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    // A successful delete leaves the screen through onBackPressed. An error only
                    // hides the loader.
                    onBackPressed()
                }, Consumer {
                    hideLoader()
                })
        )
    }
}
