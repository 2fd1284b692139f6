/*
 * Lets the user create a layout, or edit the one passed in the navigation arguments. A null layout
 * argument means create mode: it sets the toolbar texts, hides Delete and passes createNew to the
 * save call. Row edits go into the view model as copies through editLayout. Picks from the select
 * and add-cameras screens come back through fragment result listeners, keyed by the same strings
 * used to open those screens. Three flows from the view model draw the form, show progress, errors
 * and navigation after a request, and enable the save button.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts.settings

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.core.component.EenAlertDialog
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.select.SelectFragment
import com.lornelix.core.component.select.SelectFragmentNavArgs
import com.lornelix.core.component.text_field.EenTextField
import app.ui.binding.GroupSettingsBinding as FragmentLayoutSettingsBinding
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.model.camera.Camera
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.layouts_tags_new.add_cameras.LayoutsAddCamerasFragment
import com.lornelix.core.util.CallState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LayoutSettingsFragment :
    MainBindingFragment<FragmentLayoutSettingsBinding>(FragmentLayoutSettingsBinding::inflate) {

    private val navArgs: LayoutSettingsFragmentArgs by navArgs()

    private val layoutViewModel: LayoutSettingsViewModel by viewModels()

    /**
     * Options are the strings "1" to "6", so they can be SelectFragment keys and be compared with
     * paneColumns.toString(). A pane count outside this range leaves nothing preselected.
     */
    private val paneColumnOptions = (1..6).map { it.toString() }

    companion object {
        /**
         * Each key goes out as SelectFragmentNavArgs.resultKey, is used to register a listener,
         * and is used again to read the parcel from the returned bundle. All three uses must be
         * the same string.
         */
        const val ASPECT_RATIO_RESULT_KEY = "aspect_ratio_return_key"
        const val PANE_COLUMNS_RESULT_KEY = "pane_columns_return_key"
    }

    /**
     * Result listeners are registered on every view creation, before the collectors start, so
     * picks made on the select or add-cameras screens are received when returning here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupListeners()
        registerResultListeners()
        layoutViewModel.setInitialLayout(navArgs.layout)
        collectRequestState()
        collectLayoutData()
        collectSaveButtonState()
    }

    private fun setupToolbar() {
        with(binding) {
            toolbar.headerText = getString(if (navArgs.layout != null) R.string.app_edit_group else R.string.app_add_group)
            toolbar.textButtonText = getString(if (navArgs.layout != null) R.string.app_done else R.string.app_save)
            toolbar.setListener(ToolbarListener())
        }
    }

    /**
     * Only back and the text button do anything; the other toolbar callbacks are left empty.
     */
    private inner class ToolbarListener : EenToolbar.ToolbarListener {
        override fun onSearchFocusChanged(hasFocus: Boolean) {
        }

        override fun onBackClick() {
            findNavController().navigateUp()
        }

        override fun onSearchCancel() {
        }

        override fun onSearchClearClick() {
        }

        override fun onCustomStartClick() {
        }

        override fun onSnapshotClick() {
        }

        override fun onTextButtonClick() {
            // createNew is true only when no layout came in the navigation arguments.
            layoutViewModel.saveChanges(createNew = navArgs.layout == null)
        }
    }

    private fun setupListeners() {
        with(binding) {
            // The name is written both on commit and on losing focus, so text left by tapping
            // elsewhere still reaches the view model.
            rowName.listener = object : EenTextField.Listener {
                override fun onValueCommitted(text: String) {
                    layoutViewModel.editLayout { copy(name = text) }
                }

                override fun onFocusChanged(text: String, hasFocus: Boolean) {
                    if (!hasFocus) {
                        layoutViewModel.editLayout { copy(name = text) }
                    }
                }
            }

            rowAspectRatio.setOnClickListener {
                val supportedRatios = listOf(
                    Camera.AspectRatio.RATIO_16x9.ratio,
                    Camera.AspectRatio.RATIO_4x3.ratio
                )
                val headerText = getString(R.string.layouts_dialog_title_aspect_ratio)
                // The current ratio is preselected only if it is one of the two supported ones;
                // otherwise selected is null.
                val selectedItem = supportedRatios.firstOrNull {
                    layoutViewModel.layoutFlow.value?.settings?.cameraAspectRatio?.ratio == it
                }
                val selectFragmentArgs = SelectFragmentNavArgs(
                    title = headerText,
                    keys = supportedRatios,
                    selected = selectedItem,
                    resultKey = ASPECT_RATIO_RESULT_KEY
                )
                val directions =
                    LayoutSettingsDirections.actionOpenSelect(selectFragmentArgs)
                findNavController().navigate(directions)
            }

            rowMaxCameras.setOnClickListener {
                val headerText = getString(R.string.layouts_dialog_title_max_cameras)
                // With paneColumns 3, "3" matches option "3". With no layout, toString gives
                // "null", which matches nothing.
                val selectedItem = paneColumnOptions.firstOrNull {
                    layoutViewModel.layoutFlow.value?.settings?.paneColumns.toString() == it
                }
                val selectFragmentArgs = SelectFragmentNavArgs(
                    title = headerText,
                    keys = paneColumnOptions,
                    selected = selectedItem,
                    resultKey = PANE_COLUMNS_RESULT_KEY
                )
                val directions =
                    LayoutSettingsDirections.actionOpenSelect(selectFragmentArgs)
                findNavController().navigate(directions)
            }


            rowShowCamerasTitle.setOnCheckedChangeListener { _, isChecked ->
                rowName.clearFocus()
                layoutViewModel.editLayout { copy(settings = settings.copy(showCameraName = isChecked)) }
            }

            rowAddCameras.setOnClickListener {
                // The click does nothing until the view model holds a layout.
                val layout = layoutViewModel.layoutFlow.value ?: return@setOnClickListener
                val directions =
                    LayoutSettingsDirections.actionOpenAddCameras(layout, returnResult = true)
                findNavController().navigate(directions)
            }

            // Deleting is only offered when editing an existing layout
            delete.isVisible = navArgs.layout != null

            delete.setOnClickListener {
                val ctx = it.context
                // Cancel is the positive button and Delete the negative one; only Delete calls
                // deleteLayout.
                val alertDialogBuilder = EenAlertDialog.Builder(ctx).apply {
                    setBody(R.string.layouts_dialog_delete_confirmation)
                    setPositiveButton(R.string.app_cancel)
                    setNegativeButton(R.string.app_delete) { ->
                        layoutViewModel.deleteLayout()
                    }
                }
                alertDialogBuilder.show()
            }
        }
    }

    private fun registerResultListeners() {
        setFragmentResultListener(ASPECT_RATIO_RESULT_KEY) { _, bundle ->
            handleAspectRatioResult(bundle)
        }
        setFragmentResultListener(PANE_COLUMNS_RESULT_KEY) { _, bundle ->
            handlePaneColumnsResult(bundle)
        }
        // The listener's own key is passed on as resultKey, so the parcel is read under the same
        // string it was registered with.
        setFragmentResultListener("layout_add_cameras_request_key") { key, bundle ->
            handleAddCamerasResult(key, bundle)
        }
    }

    private fun collectRequestState() = viewLifecycleOwner.lifecycleScope.launch {
        // Each emission first hides the progress bar; Loading then shows it again. Idle opens the
        // add-cameras screen through the compat action. Failure shows the VMSErrorV3
        // generalMessage, or a fallback string when the error is of another type or has no
        // message.
        layoutViewModel.errors.collectLatest {
            binding.progressBar.setLoading(false)
            when (it) {
                is CallState.Idle -> {
                    findNavController().navigate(LayoutSettingsDirections.actionOpenAddCamerasCompat())
                }

                is CallState.Failure -> {
                    val error = it.error as? VMSErrorV3
                    val message = error?.generalMessage ?: getString(R.string.app_camera_retrieve_failure)
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }

                is CallState.Loading -> {
                    binding.progressBar.setLoading(true)
                }
            }
        }
    }

    private fun collectSaveButtonState() = viewLifecycleOwner.lifecycleScope.launch {
        // The save/done button is enabled exactly when the flow reports unsaved changes.
        layoutViewModel.hasUnsavedChangesFlow.collectLatest { hasUnsavedChanges ->
            binding.toolbar.textBtnEnabled = hasUnsavedChanges
        }
    }

    private fun collectLayoutData() = viewLifecycleOwner.lifecycleScope.launch {
        // Null emissions are skipped, so the form keeps its last bound values.
        layoutViewModel.layoutFlow.collectLatest { layout ->
            if (layout != null) {
                bindLayout(layout)
            }
        }
    }

    /**
     * Every row is redrawn on each emission. The cameras row shows the pane count, e.g. "4" for
     * four panes.
     */
    private fun bindLayout(v: LayoutV3) {
        with(binding) {
            rowName.value = v.name
            rowShowCamerasTitle.setChecked(v.settings.showCameraName)
            rowMaxCameras.setValue(v.settings.paneColumns.toString())
            rowAspectRatio.setValue(v.settings.cameraAspectRatio?.ratio)
            rowAddCameras.setValue(v.panes.size.toString())
        }
    }

    /**
     * A missing result or null data leaves the panes unchanged.
     */
    private fun handleAddCamerasResult(resultKey: String, bundle: Bundle) {
        // The typed getParcelable overload exists only from API 33
        val result: LayoutsAddCamerasFragment.Result? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(resultKey, LayoutsAddCamerasFragment.Result::class.java)
        } else {
            bundle.getParcelable(resultKey)
        }
        result?.data?.let { panes ->
            layoutViewModel.editLayout { copy(panes = panes) }
        }
    }

    private fun handleAspectRatioResult(bundle: Bundle) {
        val result: SelectFragment.Result? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(ASPECT_RATIO_RESULT_KEY, SelectFragment.Result::class.java)
        } else {
            bundle.getParcelable(ASPECT_RATIO_RESULT_KEY)
        }
        // A missing pick, or a ratio that valueOfRatio does not resolve, leaves the layout
        // unchanged.
        val aspectRatio = Camera.AspectRatio.valueOfRatio(result?.value)
        if (aspectRatio != null) {
            layoutViewModel.editLayout {
                copy(settings = settings.copy(cameraAspectRatio = aspectRatio))
            }
        }
    }

    private fun handlePaneColumnsResult(bundle: Bundle) {
        val result: SelectFragment.Result? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(PANE_COLUMNS_RESULT_KEY, SelectFragment.Result::class.java)
        } else {
            bundle.getParcelable(PANE_COLUMNS_RESULT_KEY)
        }
        // A picked "4" sets paneColumns to 4. A missing or non-numeric value is ignored.
        result?.value?.toIntOrNull()?.let {
            layoutViewModel.editLayout {
                copy(settings = settings.copy(paneColumns = it))
            }
        }
    }
}
