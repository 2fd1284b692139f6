/*
 * Counts outstanding requests in pending. send sets it to the number of non-null jobs it is given,
 * and each success on the view model's merged result flows lowers it by one. The last success
 * reloads the shared camera and navigates up, while any failure resets the count to zero and shows
 * the error. The orientation pick returns as a fragment result under ORIENTATION_KEY and is kept
 * in a field, so it survives the view being recreated while this fragment is on the back stack.
 */
package com.lornelix.core.ui.settings.camera.view.viewports

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.binding.ViewportSettingsBinding
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.settings.OptionsArgs
import com.lornelix.core.ui.settings.OptionsFragment
import com.lornelix.core.ui.settings.camera.CameraSettingsViewModel
import com.lornelix.core.ui.settings.camera.view.CameraSettingsDirections
import com.lornelix.core.util.Result3
import com.lornelix.player_sdk.model.CustomViewports
import com.lornelix.player_sdk.model.Mount
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * Edits one dewarp composite (its name) and the camera's orientation, or creates a composite when
 * args.value is null. Save sends the changes, reloads the camera in the settings graph's shared view
 * model (so the viewports list and the settings home show them) and goes back.
 */
class CameraViewportEditFragment : MainBindingFragment<ViewportSettingsBinding>(ViewportSettingsBinding::inflate) {
    private val args by navArgs<CameraViewportEditFragmentArgs>()
    /**
     * Scoped to this fragment, unlike settings, so its request flows end when the fragment is
     * removed.
     */
    private val viewModel: CameraViewportEditViewModel by viewModels()
    private val settings: CameraSettingsViewModel by navGraphViewModels(R.id.cameraSettingsNavGraph)
    /**
     * Lowercase mount name; empty until the view is first created.
     */
    private var orientation = ""
    /**
     * Requests still awaited; save and delete start only while this is zero or less.
     */
    private var pending = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeded from args only once, so a pick made on the options screen is not overwritten when
        // the view is created again.
        if (orientation.isEmpty()) orientation = args.orientation.lowercase()
        with(binding) {
            toolbar.headerText = args.value?.name ?: getString(R.string.camera_settings_row_fisheye_viewports)
            toolbar.setListener(toolbarListener)
            nameTextField.value = args.value?.name.orEmpty()
            viewportRow.setValue(orientation)
            deleteButton.isVisible = args.value != null
            // Delete sends one job, so its single success closes the screen.
            deleteButton.setOnClickListener { if (pending == 0) send(viewModel.deleteComposite(args.cameraId, args.value!!.id)) }
            viewportRow.setOnClickListener {
                // Each entry uses the lowercase enum name as both key and value, matching the
                // lowercase orientation.
                val options = Mount.entries.map { OptionsFragment.Entry(it.name.lowercase(), it.name.lowercase()) }
                findNavController().navigate(
                    CameraSettingsDirections.actionOptions(
                        OptionsArgs(ORIENTATION_KEY, getString(R.string.camera_settings_row_fisheye_orientation),
                            options.firstOrNull { it.key == orientation }, options)
                    )
                )
            }
        }
        setFragmentResultListener(ORIENTATION_KEY) { _, data ->
            (data.getSerializable(ORIENTATION_KEY) as? OptionsFragment.Entry)?.let {
                orientation = it.key as String
                binding.viewportRow.setValue(orientation)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.loading.collect { binding.progressBar.setLoading(it) } }
                launch {
                    // Results of update, create and delete share one stream; only the count of
                    // successes matters, not their order.
                    merge(viewModel.updateErrorsFlow, viewModel.createErrorsFlow, viewModel.deleteErrorsFlow).collect {
                        if (it is Result3.Failure) {
                            // Two requests with the first failing: pending goes to 0, then the
                            // second success takes it to -1, so the screen stays open and a new
                            // save is accepted.
                            pending = 0
                            showError(it.throwable)
                        } else if (--pending == 0) {
                            // Called on the graph-scoped view model before navigating up.
                            settings.loadCamera(args.cameraId, silent = true)
                            findNavController().navigateUp()
                        }
                    }
                }
            }
        }
    }

    private fun save() {
        // Reads the inner EditText of the text field directly.
        val name = binding.nameTextField.findViewById<EditText>(R.id.value_input).text.toString().trim()
        val viewport = args.value
        // An empty name blocks every save, even one that changes only the orientation.
        if (name.isEmpty() || pending > 0) return
        send(
            when {
                // New composites start from createSingle with the typed name.
                viewport == null -> viewModel.createComposite(args.cameraId, CustomViewports.createSingle().copy(name = name))
                name != viewport.name -> viewModel.updateComposite(args.cameraId, viewport.id, viewport.copy(name = name))
                else -> null
            },
            if (orientation != args.orientation.lowercase()) viewModel.updateOrientation(args.cameraId, orientation) else null,
        )
    }

    /** The screen closes once every request sent has succeeded (at once when none was needed). */
    private fun send(vararg jobs: Job?) {
        // A changed name and a changed orientation give pending = 2, so the screen closes after
        // the second success.
        pending = jobs.count { it != null }
        if (pending == 0) findNavController().navigateUp()
    }

    private val toolbarListener = object : EenToolbar.ToolbarListener {
        override fun onBackClick() {
            findNavController().navigateUp()
        }

        // The toolbar's text button is the save action.
        override fun onTextButtonClick() = save()
    }

    companion object {
        const val ORIENTATION_KEY = "viewport_orientation"
    }
}
