/*
 * Shows a camera's input or output ports in an editable list and saves the edited list through a
 * view model scoped to the camera settings navigation graph. onViewCreated sets up the toolbar,
 * adapter, fragment result listeners and three flow collectors, then asks the view model to load
 * the camera. Each emission of the ports flow rebuilds the adapter's items, keeping only ports of
 * args.type. Row edits and results from the icon and default-state sheets replace single holders
 * with copies made by the view model. The toolbar text button saves adapter.items, and
 * portsUpdated then shows success and navigates up, or shows an error.
 */
package com.lornelix.core.ui.settings.camera.view.io

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import automation.view.AutomationIdGenerator
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import app.ui.binding.ShimmerListBinding as FragmentCameraIoBinding
import com.lornelix.core.model.io.IOPort
import com.lornelix.core.model.io.IOPortIconWrapper
import com.lornelix.core.model.io.IOPortRules
import com.lornelix.core.model.io.IdleCircuitStateWrapper
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.util.parcelable
import decoration.ListDividerDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import snackbar.ErrorSnackbar
import snackbar.SuccessSnackbar

class CameraIOFragment :
    MainBindingFragment<FragmentCameraIoBinding>(FragmentCameraIoBinding::inflate) {
    private val args by navArgs<CameraIOFragmentArgs>()

    // The view model is shared across the camera settings navigation graph.
    private val navGraphEntry by lazy { findNavController().getBackStackEntry(R.id.cameraSettingsNavGraph) }
    private val viewModel by viewModels<CameraIOViewModel>(
        { navGraphEntry },
        extrasProducer = { navGraphEntry.defaultViewModelCreationExtras },
        factoryProducer = { navGraphEntry.defaultViewModelProviderFactory },
    )
    /**
     * Assigned in setupAdapter, which onViewCreated calls before anything else reads or writes
     * adapter.items.
     */
    private lateinit var adapter: CameraIOAdapter

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setListener(toolbarListener)
        binding.toolbar.headerText = getString(args.type.labelRes)
        // setupAdapter must run before the result listeners and collectors, because each of them
        // touches adapter.items.
        setupAdapter()
        registerResultListeners()
        collectLoadingState()
        collectPorts(args.type)
        collectPortsUpdates()
        viewModel.loadCamera(args.cameraId)
        AutomationIdGenerator.applyDescriptionIfEnabled(binding.root, "cameras_io")
    }

    private fun setupAdapter() {
        val cameraIOListener =
            CameraIOAdapter.Args(
                onDefaultStateClick = (::navigateToPortSettings),
                onIconRowClick = (::navigateToIconSettings),
                onIconOnScreenToggled = (::updatePortUsage),
                onNameUpdated = (::renamePort),
                onEnableToggled = (::updatePortEnabled),
                onVideoRecordingToggled = (::updatePortRecording),
            )
        adapter = CameraIOAdapter(args.type, cameraIOListener)
        binding.recycler.addItemDecoration(
            ListDividerDecoration(requireContext(), 1),
        )
        binding.recycler.adapter = adapter
    }

    private fun submitPorts() {
        if (args.isEditable) {
            // adapter.items holds only ports of args.type, so savePorts receives that filtered
            // subset together with the type. When the screen is not editable the button does
            // nothing.
            viewModel.savePorts(args.cameraId, args.type, adapter.items)
        }
    }

    /**
     * Only back and the text button act. The search and filter callbacks are deliberately empty.
     */
    private val toolbarListener =
        object : EenToolbar.ToolbarListener {
            override fun onBackClick() {
                findNavController().navigateUp()
            }

            override fun onSearchFocusChanged(hasFocus: Boolean) = Unit

            override fun onSearchCancel() = Unit

            override fun onSearchClearClick() = Unit

            override fun onSearchClick() = Unit

            override fun onFilterClick() = Unit

            override fun onTextButtonClick() {
                submitPorts()
            }
        }

    private fun registerResultListeners() {
        // The request keys must match the keys the sheets use when they set their results. Each
        // handler reads its data under a separate data key.
        setFragmentResultListener("camera_icon_result_key", (::handleIconResult))
        setFragmentResultListener("default_state_result_key", (::handleDefaultStateResult))
    }

    private fun showErrorMessage(
        @StringRes messageRes: Int,
    ) {
        ErrorSnackbar(binding.root, message = getString(messageRes)).show()
    }

    private fun showSuccessMessage(
        @StringRes messageRes: Int,
    ) {
        SuccessSnackbar(binding.root, message = getString(messageRes)).show()
    }

    /**
     * first throws NoSuchElementException if no holder has the port's id. For items with ids A, B
     * and C and a port with id B, index 1 is replaced and only that row is redrawn.
     */
    private fun replacePort(port: IOPort) {
        val holder = adapter.items.first { it.port.id == port.id }
        val index = adapter.items.indexOf(holder)
        adapter.items[index] = IoPortHolder(port)
        adapter.notifyItemChanged(index)
    }

    private fun collectLoadingState() =
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loader.collectLatest {
                    // SHIMMER hides the list and shows the shimmer. PROGRESS keeps the list
                    // visible under the progress bar. Any other state shows the list without
                    // either.
                    binding.recycler.isVisible = it != CameraIOViewModel.LoadingState.SHIMMER
                    binding.shimmerContainer.isVisible = it == CameraIOViewModel.LoadingState.SHIMMER
                    binding.progressBar.setLoading(it == CameraIOViewModel.LoadingState.PROGRESS)
                }
            }
        }

    /**
     * Only the INPUTS type keeps INPUT ports; every other type keeps OUTPUT ports. Each emission
     * clears and refills the items, so any local edits not yet saved are overwritten. The whole
     * list changes, hence notifyDataSetChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun collectPorts(
        type: CameraIOType,
    ) = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.ports.collectLatest { ports ->
                val filtered =
                    if (type == CameraIOType.INPUTS) {
                        ports.filter { it.type == IOPort.Type.INPUT }
                    } else {
                        ports.filter { it.type == IOPort.Type.OUTPUT }
                    }
                adapter.items.clear()
                adapter.items.addAll(filtered.map { IoPortHolder(it) })
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun collectPortsUpdates() =
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.portsUpdated.collectLatest { updated ->
                    if (updated) {
                        showSuccessMessage(R.string.upload_success)
                        findNavController().navigateUp()
                    } else {
                        showErrorMessage(R.string.failed)
                    }
                }
            }
        }

    private fun navigateToPortSettings(selectedState: IOPort) {
        // The sheet's choice comes back through handleDefaultStateResult, not as a return value.
        findNavController().navigate(IoSheetActions.createDefaultStateSheet(selectedState))
    }

    private fun navigateToIconSettings(
        selectedIcon: IOPortRules,
        portId: String,
    ) {
        // The port id travels with the icon so handleIconResult can find the row to update.
        findNavController().navigate(IoSheetActions.createIconSheet(selectedIcon, portId))
    }

    private fun updatePortUsage(
        usage: Boolean,
        port: IOPort,
    ) {
        // Each row callback names just one field in copyPort. Only the local list changes until
        // the text button submits it.
        replacePort(viewModel.copyPort(port, usage = usage))
    }

    private fun renamePort(
        name: String,
        port: IOPort,
    ) {
        replacePort(viewModel.copyPort(port, name = name))
    }

    private fun updatePortEnabled(
        enabled: Boolean,
        port: IOPort,
    ) {
        replacePort(viewModel.copyPort(port, enabled = enabled))
    }

    private fun updatePortRecording(
        recording: Boolean,
        port: IOPort,
    ) {
        replacePort(viewModel.copyPort(port, recording = recording))
    }

    private fun handleDefaultStateResult(
        requestKey: String,
        bundle: Bundle,
    ) {
        // A bundle without the data returns silently. A port id that is not in adapter.items makes
        // first throw.
        val wrapper = bundle.parcelable<IdleCircuitStateWrapper>("default_state_result_data_key") ?: return
        val currentPort = adapter.items.first { it.port.id == wrapper.portId }
        val index = adapter.items.indexOf(currentPort)
        // The state is applied to the holder currently in the list, so earlier local edits to that
        // port are kept.
        adapter.items[index] = IoPortHolder(viewModel.copyPort(currentPort.port, state = wrapper.state))
        adapter.notifyItemChanged(index)
    }

    private fun handleIconResult(
        requestKey: String,
        bundle: Bundle,
    ) {
        val wrapper = bundle.parcelable<IOPortIconWrapper>("camera_icon_result_data_key") ?: return
        val currentPort = adapter.items.first { it.port.id == wrapper.portId }
        val index = adapter.items.indexOf(currentPort)
        // As with the default state, the icon is copied onto the current local port rather than
        // onto the loaded one.
        adapter.items[index] = IoPortHolder(viewModel.copyPort(currentPort.port, icon = wrapper.icon))
        adapter.notifyItemChanged(index)
    }
}
