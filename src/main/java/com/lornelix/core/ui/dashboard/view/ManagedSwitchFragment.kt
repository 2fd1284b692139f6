/*
 * Shows one managed switch, identified by the guid in the navigation arguments, and lets the user
 * rename it and switch its ports on or off. onViewCreated sets the toolbar and name field from the
 * arguments, starts three view-model collectors and only then calls load. The status flow updates
 * the header and rebuilds the port rows. The loading flow swaps the content, shimmer and progress
 * bar. The error flow shows a snackbar. Going back can post a fragment result before popping the
 * back stack.
 */
package com.lornelix.core.ui.dashboard.view

import snackbar.BaseSnackbar
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import app.ui.binding.ConfigFormBinding as FragmentManagedSwitchBinding
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.row.EenSwitchRow
import com.lornelix.core.component.text_field.EenTextField
import com.lornelix.core.model.device.Switch
import com.lornelix.core.model.device.SwitchPort
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.dashboard.home.DashboardCategory
import com.lornelix.core.ui.dashboard.viewmodel.ManagedSwitchViewModel
import com.lornelix.core.ui.dashboard.viewmodel.ManagedSwitchViewModel.LoadingState
import com.lornelix.core.ui.dashboard.viewmodel.ManagedSwitchViewModel.UiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Managed Switch screen. Shows the switch name in the toolbar and in an editable name field, and
 * renders one `EenSwitchRow` per port. Toggling a port's switch disables its row and asks the view
 * model to change the port state.
 */
class ManagedSwitchFragment : MainBindingFragment<FragmentManagedSwitchBinding>(
    FragmentManagedSwitchBinding::inflate
), EenToolbar.ToolbarListener {
    private val viewModel: ManagedSwitchViewModel by viewModels()
    private val navArgs: ManagedSwitchFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setListener(this)
        // This title is shown before loading finishes; renderState overwrites it once a state
        // carries a non-null headerText.
        binding.toolbar.headerText = navArgs.name.ifBlank { DEFAULT_TITLE }
        setupNameField()
        collectStatus()
        collectLoading()
        collectErrorMessage()
        viewModel.load(navArgs.guid)
    }

    private fun setupNameField() {
        // The toolbar already shows the switch name (from navArgs); show the same in the name
        // field. Defaults to "Managed Switch" only if the passed name is blank.
        binding.nameTextField.value = navArgs.name.ifBlank { DEFAULT_TITLE }
        binding.nameTextField.listener = object : EenTextField.Listener {
            override fun onValueCommitted(text: String) {
                // Each committed value is sent with the guid from navArgs, not with an id from the
                // loaded switch.
                viewModel.updateName(navArgs.guid, text)
            }
        }
    }

    /**
     * Each collector runs in the view's lifecycle scope, so it stops when the view is destroyed,
     * and repeatOnLifecycle restarts collection each time the view returns to STARTED.
     */
    private fun collectStatus(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.status.collectLatest { renderState(it) }
            }
        }

    fun collectLoading(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingState.collectLatest {
                    // SHIMMER hides the content and shows the shimmer; PROGRESS keeps the content
                    // visible and shows the progress bar; any other value shows only the content.
                    binding.container.isVisible = it != LoadingState.SHIMMER
                    binding.shimmerContainer.isVisible = it == LoadingState.SHIMMER
                    binding.progressBar.setLoading(it == LoadingState.PROGRESS)
                }
            }
        }

    private fun collectErrorMessage(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // errorMessage is a string resource id, resolved with the snackbar's context when
                // the message is built.
                viewModel.errorMessages.collectLatest { errorMessage ->
                    BaseSnackbar(
                        binding.root,
                        config = BaseSnackbar.Config(
                            message = { context -> context.getString(errorMessage) },
                            duration = -1
                        )
                    ).show()
                }
            }
        }

    private fun renderState(state: UiState) {
        // A null headerText or switch leaves the current header or rows as they are, so a partial
        // state does not clear the screen.
        state.headerText?.let {
            binding.toolbar.headerText = it
            binding.nameTextField.value = it
        }
        state.switch?.let { addPortRows(it) }
    }

    fun addPortRows(switch: Switch) {
        // Clearing first makes each emitted switch replace the rows instead of adding to them. It
        // also brings back rows that were disabled by a toggle. Null ports leaves the list empty.
        binding.portsContent.removeAllViews()
        switch.ports?.forEachIndexed { index, port -> addPortRow(index, port) }
    }

    fun addPortRow(index: Int, port: SwitchPort) {
        // Null enabled counts as off and null power as 0. A port is PoE only when power is above
        // zero: 0f is not PoE, 15.4f is.
        val enabled = port.enabled ?: false
        val isPoe = (port.power ?: 0f) > 0f
        val switchRow = EenSwitchRow(requireActivity()).apply {
            // The header is the 1-based list position, so index 0 shows "1".
            setHeader((index + 1).toString())
            alignSecondaryText()
            setSecondaryText(viewModel.formatDevices(port.devices?.toList()))
            setBackgroundColor(Color.WHITE)
            setChecked(enabled)
            setIcon(R.drawable.ic_connected_device)
            setIconColorFilter(viewModel.getPortIconColor(enabled, isPoe))
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { bottomMargin = 2 }
        }
        // The listener is attached after setChecked(enabled), so setting the initial state does
        // not call setPortEnabled.
        switchRow.setOnCheckedChangeListener { _, checked ->
            switchRow.setEnabled(false)
            viewModel.setPortEnabled(port, checked)
        }
        binding.portsContent.addView(switchRow)
    }

    override fun onBackClick() {
        // Only when the view model asks for a refresh does the previous screen get the SWITCHES
        // ordinal under refresh_destination_key. The back stack is popped either way.
        if (viewModel.refreshNeeded)
            parentFragmentManager.setFragmentResult(
                "refresh_key",
                bundleOf("refresh_destination_key" to DashboardCategory.SWITCHES.ordinal)
            )
        findNavController().popBackStack()
    }

    /**
     * The remaining toolbar callbacks do nothing on this screen.
     */
    @Suppress("EmptyFunctionBlock")
    override fun onCustomStartClick() {}

    @Suppress("EmptyFunctionBlock")
    override fun onTextButtonClick() {}

    @Suppress("EmptyFunctionBlock")
    override fun onSnapshotClick() {}

    @Suppress("EmptyFunctionBlock")
    override fun onSearchCancel() {}

    @Suppress("EmptyFunctionBlock")
    override fun onSearchClearClick() {}

    @Suppress("EmptyFunctionBlock")
    override fun onSearchFocusChanged(hasFocus: Boolean) {}

    companion object {
        /**
         * Used for both the toolbar and the name field whenever the passed name is blank.
         */
        const val DEFAULT_TITLE = "Managed Switch"
    }
}
