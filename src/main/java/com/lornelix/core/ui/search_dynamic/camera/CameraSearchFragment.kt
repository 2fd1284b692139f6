/*
 * Shows camera search results in a two-column paged grid inside a dynamic search screen. Search
 * text arrives through refresh and goes to the view model, whose paged camera flow is submitted to
 * the adapter while the view is started. The adapter's load states drive the loader, the empty
 * state and the grid. Taps open an options popup, long presses show a preview dialog, and
 * selection navigates to details. On/off requests come from the popup or from the dialog's
 * fragment result, and the view model's result events become snackbars.
 */
package com.lornelix.core.ui.search_dynamic.camera

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.lornelix.core.R
import com.lornelix.core.component.preview.EenLivePreview
import com.lornelix.core.component.progress.EenLoadStateAdapter
import com.lornelix.core.data_manager.SessionManager
import app.ui.binding.EmptyStateListBinding as FragmentCameraSearchBinding
import com.lornelix.core.model.device.Camera
import com.lornelix.core.ui.layouts_tags_new.CameraOptionsPopup
import com.lornelix.core.ui.layouts_tags_new.long_press.LongPressPreviewDialogFragment
import com.lornelix.core.ui.search_dynamic.DynamicSearchBaseFragment
import com.lornelix.core.util.DataResult
import com.lornelix.core.util.bindLoadState
import decoration.SpacingItemDecoration
import destinations.Destination
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import navigation.navigateTo
import snackbar.ErrorSnackbar
import snackbar.SuccessSnackbar

/**
 * Local search result displayed to the user
 */
internal class CameraSearchFragment : DynamicSearchBaseFragment<FragmentCameraSearchBinding>(FragmentCameraSearchBinding::inflateWithParent) {
    private val progressState = EenLoadStateAdapter()

    /**
     * Read once when the fragment is constructed; "HH:mm" is used when there is no user or the
     * user gives no pattern.
     */
    private val timestampPattern: String = SessionManager.user?.getTimestampPattern() ?: "HH:mm"

    private val cameraAdapter = CameraAdapter(timestampPattern, PreviewListener())

    private val viewModel by viewModels<CameraSearchViewModel>()

    /**
     * Backing field lazy delegate for the [args] property
     */
    private val argsLazy = lazy {
        // Resolved on the first read of args, so arguments must already be set by then, as
        // newInstance does.
        val bundle = arguments
        val value = when {
            bundle == null -> null
            // API 33 and above use the typed overload; older levels fall back to the deprecated
            // untyped call.
            Build.VERSION.SDK_INT >= 33 -> bundle.getParcelable(ARGS_KEY, Args::class.java)
            else -> @Suppress("DEPRECATION") bundle.getParcelable<Args>(ARGS_KEY)
        }
        // Thrown when there is no bundle or nothing is stored under ARGS_KEY, e.g. when the
        // fragment was built with its constructor instead of newInstance.
        value ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Fragment arguments
     */
    private val args: Args
        get() = argsLazy.value

    /**
     * This Fragment's parameters
     */
    @Parcelize
    data class Args(
        val firstResponder: Boolean? = null,
    ) : Parcelable

    /**
     * Update the search query in the [viewModel]
     */
    override fun refresh(search: String, forceRefresh: Boolean) {
        // The lambda always yields the given text; forceRefresh is passed through unchanged.
        viewModel.updateSearch(forceRefresh) { search }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached, and load-state collection started, before collectCameras begins
        // submitting pages.
        setupRecyclerView()
        collectCameras()
        collectDialogRequest()
        registerResultListener()
    }

    private fun setupRecyclerView() {
        // The load state footer spans the whole row while it is shown
        val sizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // withLoadStateFooter puts the footer right after the camera items. With 5 cameras
                // the footer sits at position 5 and spans both columns only while progressState
                // shows an item; every other cell takes one column.
                val isFooter = position == cameraAdapter.itemCount
                return if (isFooter && progressState.itemCount > 0) {
                    SPAN_COUNT
                } else 1
            }
        }

        with(binding.recycler) {
            setHasFixedSize(true)
            // Adds 4 of spacing on each side of every item.
            addItemDecoration(SpacingItemDecoration(4, 4, 4, 4))

            layoutManager = GridLayoutManager(context, SPAN_COUNT).apply {
                spanSizeLookup = sizeLookup
            }
            adapter = cameraAdapter.withLoadStateFooter(progressState)
        }
        collectLoadState()
    }

    private fun showOptionsPopup(view: View, camera: Camera) {
        CameraOptionsPopup.create(
            camera,
            view,
            { option ->
                handleOptionSelected(view, camera, option)
            }
        ).show()
    }

    private fun handleOptionSelected(
        view: View,
        camera: Camera,
        option: CameraOptionsPopup.Option
    ) {
        when (option) {
            // Handle option click
            CameraOptionsPopup.Option.OPEN_LIVE_VIDEO,
            CameraOptionsPopup.Option.OPEN_HISTORY_BROWSER,
            CameraOptionsPopup.Option.OPEN_SETTINGS -> {
                // These options run their own attached action; when action is null, nothing
                // happens.
                option.action?.invoke(view, camera)
            }

            CameraOptionsPopup.Option.TURN_OFF_CAMERA -> {
                // The popup path uses updateCamera with camera.id, while the dialog result path
                // uses turnOnOffCamera with an id string.
                viewModel.updateCamera(camera.id, false)
            }

            CameraOptionsPopup.Option.TURN_ON_CAMERA -> {
                viewModel.updateCamera(camera.id, true)
            }
        }
    }

    private fun registerResultListener() {
        // The listener lives on this fragment's parent manager, the same manager the long-press
        // dialog is shown on, and gets only results sent under this key.
        setFragmentResultListener(
            "long_press_preview_dialog_key"
        ) { requestKey, bundle ->
            handleFragmentResult(requestKey, bundle)
        }
    }

    private fun handleFragmentResult(
        requestKey: String,
        bundle: Bundle
    ) {
        // Each key holds a camera id. If both keys are present, the turn-on request is sent first;
        // missing keys are skipped.
        val turnOnCameraAction = bundle.getString("turn_on_camera_action")
        turnOnCameraAction?.let { cameraId ->
            viewModel.turnOnOffCamera(cameraId, true)
        }
        val turnOffCameraAction =
            bundle.getString("turn_off_camera_action")
        turnOffCameraAction?.let { cameraId ->
            viewModel.turnOnOffCamera(cameraId, false)
        }
    }

    private fun collectCameras(): Job {
        // flowWithLifecycle pauses below STARTED. collectLatest cancels a pending submitData when
        // newer paging data arrives.
        return viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getCameras(firstResponder = args.firstResponder)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    cameraAdapter.submitData(it)
                }
        }
    }

    private fun collectDialogRequest() = viewLifecycleOwner.lifecycleScope.launch {
        // Despite its name, this stream carries both outcomes. A Success holds a string resource
        // id, and an Error without a message falls back to the general error text.
        viewModel.errors.collectLatest { event ->
            when (event) {
                is DataResult.Success -> SuccessSnackbar(
                    binding.root,
                    message = getString(event.data)
                ).show()

                is DataResult.Error -> ErrorSnackbar(
                    binding.root,
                    message = event.error.message ?: getString(R.string.general_error_message)
                ).show()

                else -> Unit
            }
        }
    }

    /**
     * Collect and bind loadState from adapter to the common loading screen
     */
    private fun collectLoadState(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            // Restarts on the fragment's own lifecycle, not the view's, each time it reaches
            // STARTED; the outer job still ends with the view.
            this@CameraSearchFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cameraAdapter.loadStateFlow.collectLatest { loadState ->
                    loadState.bindLoadState(
                        progress = binding.loader,
                        emptyState = binding.emptyState,
                        recycler = binding.recycler
                    ) {
                        // The block given to bindLoadState fades the loader out and the grid in.
                        binding.loader.animate().alpha(0f)
                        binding.recycler.animate().alpha(1f)
                    }
                }
            }
        }
    }

    /**
     * Turns preview taps into a popup, long presses into a dialog, and selection into navigation.
     */
    private inner class PreviewListener : EenLivePreview.OnActionListener {

        override fun onCameraClick(view: View, camera: Camera) {
            showOptionsPopup(view, camera)
        }

        override fun onCameraLongClick(view: View, camera: Camera) {
            // The dialog is shown on parentFragmentManager with no tag, where
            // registerResultListener listens for its result.
            LongPressPreviewDialogFragment.newInstance(camera)
                .show(parentFragmentManager, null)
        }

        override fun onCameraSelected(camera: Camera) {
            navigateTo(
                Destination.CameraDetails(camera)
            )
        }
    }

    internal companion object {
        /**
         * Key for transferring arguments to a new instance
         */
        private const val ARGS_KEY = "camera_search_fragment_args_key"

        /**
         * Number of columns in the camera grid
         */
        private const val SPAN_COUNT = 2

        /**
         * Factory method for creating a new fragment instance.
         * Add arguments using given parameters.
         */
        fun newInstance(
            firstResponder: Boolean? = null
        ) = CameraSearchFragment().apply {
            // Args is stored as a Parcelable under ARGS_KEY, where argsLazy reads it back; a null
            // firstResponder is passed on to getCameras as is.
            arguments = bundleOf(ARGS_KEY to Args(firstResponder))
        }
    }
}
