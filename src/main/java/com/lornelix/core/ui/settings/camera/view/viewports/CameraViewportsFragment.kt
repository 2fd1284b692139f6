/*
 * Shows a camera's viewports in a list and opens the edit screen for one of them or with none
 * selected. On view creation it builds a PlayerSession that the adapter receives and onDestroyView
 * releases. It then fills the list and orientation from the navigation arguments and replaces both
 * whenever the nav-graph-scoped CameraSettingsViewModel emits a successful camera result with a
 * dewarp config. Row clicks, the empty-state button and the toolbar's custom button all reach
 * navigateToViewportEdit, which does nothing unless the arguments mark the screen as editable.
 */
package com.lornelix.core.ui.settings.camera.view.viewports

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.lornelix.core.R
import com.lornelix.core.ui.settings.camera.CameraSettingsViewModel
import com.lornelix.core.util.Result2
import kotlinx.coroutines.launch
import automation.view.AutomationIdGenerator
import com.lornelix.core.component.EenToolbar
import app.ui.binding.RecyclerSettingsBinding as FragmentCameraViewportsBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.player_sdk.PlayerSession
import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.core.ui.settings.camera.view.viewports.CameraViewportsAdapter
import com.lornelix.core.ui.settings.camera.view.viewports.CameraViewportsFragmentArgs

class CameraViewportsFragment : MainBindingFragment<FragmentCameraViewportsBinding>(FragmentCameraViewportsBinding::inflate) {
    private lateinit var adapter: CameraViewportsAdapter
    /**
     * Created in onViewCreated and released in onDestroyView, so each view gets its own session.
     */
    private lateinit var dewarper: PlayerSession

    private val args by navArgs<CameraViewportsFragmentArgs>()
    /**
     * Scoped to cameraSettingsNavGraph, so this fragment shares one instance with the graph's
     * other destinations while the graph stays on the back stack.
     */
    private val settings: CameraSettingsViewModel by navGraphViewModels(R.id.cameraSettingsNavGraph)
    /**
     * Starts as args.orientation and is overwritten with the mount name on each successful update;
     * navigateToViewportEdit sends the current value.
     */
    private var orientation = ""

    override fun onDestroyView() {
        super.onDestroyView()
        dewarper.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setListener(toolbarListener)
        // Must exist before setupAdapter runs, because the adapter is built with it.
        dewarper = PlayerSession(view.context)
        setupAdapter()
        // The edit screen reloads the camera in the graph's view model; its composites and mount show here on return.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on each return, so
            // cameraDetails is collected afresh after coming back.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                settings.cameraDetails.collect { result ->
                    (result as? Result2.Success)?.data?.camera?.dewarpConfig?.let {
                        orientation = it.mount.name
                        showViewports(it.composites)
                    }
                }
            }
        }
        AutomationIdGenerator.applyDescriptionIfEnabled(binding.root, "cameras_viewport")
    }

    private fun setupAdapter() = with(binding) {
        adapter = CameraViewportsAdapter(onViewportSelected, args.cameraId, dewarper)
        recyclerSettingViewports.adapter = adapter
        orientation = args.orientation
        // The argument list fills the screen first, before the view model emits anything.
        showViewports(args.viewports.toList())
        // Passes null, so the edit screen opens with no viewport selected, still behind the
        // editability check.
        emptyState.setButtonClickListener {
            launchViewportEdit()
        }
    }

    private fun showViewports(list: List<DataViewport>) = with(binding) {
        // Sorted into a new list; the list is passed on unsorted to the edit screen.
        val sortedViewports = list.sortedBy { it.order }
        adapter.apply {
            // The adapter's list is cleared and refilled in place, and notifyDataSetChanged
            // redraws every row since no diff is computed.
            viewports.clear()
            viewports.addAll(sortedViewports)

            notifyDataSetChanged()
        }
        // Exactly one of the empty state and the list is visible, chosen from the adapter's new
        // contents.
        emptyState.isVisible = adapter.viewports.isEmpty()
        recyclerSettingViewports.isVisible = adapter.viewports.isNotEmpty()
    }

    fun launchViewportEdit() {
        onViewportSelected(null)
    }

    /**
     * Comes from the recyclerview. If the user clicks on a viewport, the edit screen for that viewport is opened
     */
    private val onViewportSelected = { it: DataViewport? ->
        navigateToViewportEdit(it)
    }

    private fun navigateToViewportEdit(it: DataViewport?) {
        // When the screen is not editable, row clicks and the empty-state button do nothing.
        if (args.isEditable) {
            // The edit screen gets the current orientation and an array copy of the adapter's
            // list, which showViewports left sorted by order.
            findNavController().navigate(
                ActionCameraViewportEditFragmentArgs.create(
                    cameraId = args.cameraId,
                    orientation = orientation,
                    value = it,
                    viewports = adapter.viewports.toTypedArray()
                ),
            )
        }
    }

    private val toolbarListener = object : EenToolbar.ToolbarListener {
        override fun onBackClick() {
            findNavController().navigateUp()
        }

        override fun onTextButtonClick() {}
        override fun onSnapshotClick() {}

        override fun onSearchFocusChanged(hasFocus: Boolean) {}

        override fun onSearchCancel() {}

        override fun onSearchClearClick() {}

        override fun onCustomStartClick() {}

        override fun onCustomClick(view: View) {
            // Guarded here as well as in navigateToViewportEdit, so a non-editable screen ignores
            // this button.
            if (args.isEditable) {
                launchViewportEdit()
            }
        }
    }
}
