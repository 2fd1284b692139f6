/*
 * Drives the add-camera form, which collects a camera name, username, password, bridge, tags and
 * retention and keeps them in the view model's UiState. onViewCreated initializes the view model
 * from the nav args, starts three collectors on the view lifecycle (state, errors, create results)
 * and registers fragment result listeners. Choosing a bridge, retention or tags opens another
 * screen, and the choice comes back as a fragment result that is written into the state. Each
 * state emission rebinds every field and listener, and the toolbar's text button validates the
 * three text fields before asking the view model to create the camera.
 */
package com.lornelix.core.ui.dashboard.view.add_camera

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.select.SelectFragment
import com.lornelix.core.component.select.SelectFragmentNavArgs
import com.lornelix.core.component.text_field.EenConditionTextField
import app.ui.binding.CameraSettingsBinding3 as FragmentAddCameraV3Binding
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.dashboard.home.DashboardAvailableDevicesFragment
import com.lornelix.core.ui.dashboard.viewmodel.AddCameraV3ViewModel
import com.lornelix.core.ui.dashboard.viewmodel.AddCameraV3ViewModel.UiState
import com.lornelix.core.util.Result3
import com.lornelix.core.util.RetentionDaysProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import snackbar.MessageSnackbar

/**
 * The toolbar callbacks overridden directly on this class do nothing, because onViewCreated gives
 * the toolbar the inner ToolbarListener instead.
 */
class AddCameraV3Fragment : MainBindingFragment<FragmentAddCameraV3Binding>(FragmentAddCameraV3Binding::inflate),
        EenToolbar.ToolbarListener {

    /**
     * These keys are also passed as resultKey to the select screen, so each returned result
     * reaches the matching handler registered in registerResultListeners.
     */
    companion object {
        const val BRIDGE_RESULT_KEY = "bridge_result_key"
        const val RETENTION_RESULT_KEY = "retention_result_key"
    }

    /**
     * The list is built lazily on first use. That list both builds the retention picker and maps
     * the picker's returned text back to a value, so both steps see the same options.
     */
    val retentionOptions by lazy {
        RetentionDaysProvider.getRetentionOptions(context)
    }

    val args: AddCameraV3FragmentArgs by navArgs()
    val viewModel: AddCameraV3ViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setListener(ToolbarListener())

        viewModel.initialize(args.data)
        collectState()
        collectError()
        collectCreate()
        registerResultListeners()
    }

    /**
     * The collectors run in the view lifecycle scope, so they stop when the view is destroyed and
     * start again on the next onViewCreated.
     */
    private fun collectError() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.errors.collectLatest { showErrorSnackbar(it) }
    }

    /**
     * The flow carries both outcomes of creation. On success it shows a snackbar, posts a refresh
     * result to the available-devices list and pops this screen. On failure it shows only an error
     * snackbar.
     */
    fun collectCreate() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.failures.collectLatest {
            when (it) {
                is Result3.Success -> {
                    MessageSnackbar(
                        view = binding.root,
                        message = getString(R.string.add_camera_success)
                    ).show()
                    setFragmentResult(
                        "refresh_key_available_devices",
                        DashboardAvailableDevicesFragment.EMPTY_ARGS,
                    )
                    findNavController().popBackStack()
                }
                is Result3.Failure -> showErrorSnackbar(it.throwable)
            }
        }
    }

    private fun collectState() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.state.collectLatest { bindState(it) }
    }

    /**
     * Runs on every state emission. It overwrites the text fields from the state and reassigns the
     * validation conditions and the click and text listeners each time.
     */
    fun bindState(state: UiState) {
        binding.progressBar.setLoading(state.loading)

        binding.rowBridge.setValue(state.selectedBridge?.name)

        binding.rowCloudRetention.apply {
            // The row stays hidden, but its value is still kept up to date
            visibility = View.GONE
            setValue(RetentionDaysProvider.formatDays(state.retention, this@AddCameraV3Fragment.context))
        }

        // Tags are joined with the default ", " separator, so ["a","b"] shows as "a, b". Null tags
        // show the no_tags text.
        binding.rowTags.setValue(state.tags?.joinToString() ?: getString(R.string.no_tags))
        binding.cameraName.text = state.cameraName
        binding.cameraUsername.text = state.username
        binding.cameraPassword.text = state.password

        // Username and password fail validation if they contain a comma or a space, so "my pass"
        // or "a,b" shows the spaces_not_allowed error.
        val errorCondition = EenConditionTextField.ErrorCondition(condition = {
            containsSeparator(it)
        }, error = getString(R.string.spaces_not_allowed))

        listOf(binding.cameraUsername, binding.cameraPassword).forEach { view ->
            view.conditions = listOf(errorCondition)
        }

        // The camera name fails validation when it is empty.
        binding.cameraName.conditions = (
            listOf(
                EenConditionTextField.ErrorCondition(
                    condition = { isBlank(it) },
                    error = getString(
                        R.string.cameraRenameEmpty
                    )
                )
            )
        )

        // The click listeners capture this state, so a click acts on the state from the most
        // recent bind.
        bindListeners(state)
    }

    private fun isBlank(value: String) = value.isEmpty()

    private fun containsSeparator(value: String) = value.contains(",") || value.contains(" ")

    fun bindListeners(state: UiState) {
        binding.apply {
            rowTags.setOnClickListener {
                onTagsClick(state, it)
            }

            rowBridge.setOnClickListener {
                onBridgeClick(state, it)
            }
            rowCloudRetention.setOnClickListener {
                onRetentionClick(state, it)
            }

            cameraName.doOnTextChanged = { name ->
                onNameChanged(name)
            }

            cameraUsername.doOnTextChanged = { username ->
                onUsernameChanged(username)
            }

            cameraPassword.doOnTextChanged = { password ->
                onPasswordChanged(password)
            }
        }
    }


    /**
     * Each keystroke copies the current state with the new field value through updateState.
     */
    private fun onNameChanged(name: String) = viewModel.updateState {
        copy(cameraName = name)
    }

    private fun onUsernameChanged(username: String) = viewModel.updateState {
        copy(username = username)
    }

    private fun onPasswordChanged(password: String) = viewModel.updateState {
        copy(password = password)
    }

    /**
     * Each handler reads its bundle using the result key itself, so the screen that sends the
     * result must store its value under that same key.
     */
    fun registerResultListeners() {
        setFragmentResultListener("tags_key", ::onTagsResult)
        setFragmentResultListener(BRIDGE_RESULT_KEY, ::onBridgeResult)
        setFragmentResultListener(RETENTION_RESULT_KEY, ::onRetentionResult)
    }

    /**
     * If the bundle has no array, the state stays unchanged. An empty array is stored as null, so
     * the row then shows the no_tags placeholder.
     */
    private fun onTagsResult(key: String, bundle: Bundle) {
        val tags = bundle.getStringArray(key)?.toList() ?: return
        viewModel.updateState {
            copy(tags = tags.ifEmpty { null })
        }
    }

    private fun onTagsClick(state: UiState, view: View) {
        selectTags(state.tags?.toTypedArray())
    }

    private fun onBridgeClick(
        state: UiState,
        view: View
    ) {
        selectBridge(state)
    }


    private fun onRetentionClick(
        state: UiState,
        view: View
    ) {
        selectRetention(state)
    }

    private fun onBridgeResult(key: String, bundle: Bundle) {
        // From API 33 the typed getParcelable is used, and the deprecated untyped call on older
        // versions. A missing result passes a null key to selectBridge.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, SelectFragment.Result::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(key)
        }

        viewModel.selectBridge(result?.key)
    }

    private fun onRetentionResult(key: String, bundle: Bundle) {
        // The select screen returns the option's display text, which is matched back to a
        // retention option here. If no option has that text, nothing changes.
        val option = retentionOptions.find { it.text == bundle.getString(key) }
            ?: return

        viewModel.updateState {
            copy(retention = option.value)
        }
    }

    /**
     * Nothing opens when the bridge list or the selected bridge is null. Keys and values are
     * parallel lists in the same order as the bridges.
     */
    fun selectBridge(state: UiState) {
        val title = getString(R.string.bridge_label)
        val keys = state.bridges?.map(Bridge::id) ?: return
        val values = state.bridges?.map(Bridge::name) ?: return
        val selectedId = state.selectedBridge?.id ?: return
        val direction = AddCameraFragmentDirections.actionOpenSelect(
            SelectFragmentNavArgs(
                title = title,
                keys = keys,
                values = values,
                selected = selectedId,
                resultKey = BRIDGE_RESULT_KEY
            )
        )
        findNavController().navigate(direction)
    }

    fun selectRetention(state: UiState) {
        val options = retentionOptions
        val title = getString(R.string.retention_label)
        // Keys are the retention values as strings, for example 30 becomes "30", so the selected
        // value from state.retention.toString() matches one of them.
        val keys = options.map(RetentionDaysProvider.Retention::value).map(Int::toString)
        val values = options.map(RetentionDaysProvider.Retention::text)
        val selectedId = state.retention.toString()
        val direction = AddCameraFragmentDirections.actionOpenSelect(
            SelectFragmentNavArgs(
                title = title,
                keys = keys,
                values = values,
                selected = selectedId,
                resultKey = RETENTION_RESULT_KEY
            )
        )
        findNavController().navigate(direction)
    }

    fun selectTags(tags: Array<String>?) {
        // When no tags are set, an empty array is passed.
        val direction = AddCameraFragmentDirections.actionAddCameraTags(tags ?: emptyArray())
        findNavController().navigate(direction)
    }

    override fun onBackClick() = Unit
    override fun onCustomStartClick() = Unit
    override fun onTextButtonClick() = Unit
    override fun onSnapshotClick() = Unit
    override fun onSearchFocusChanged(hasFocus: Boolean) = Unit
    override fun onSearchCancel() = Unit
    override fun onSearchClearClick() = Unit

    /**
     * Back pops the screen. The text button is the submit action, and the other callbacks do
     * nothing.
     */
    inner class ToolbarListener : EenToolbar.ToolbarListener {
        override fun onBackClick() {
            findNavController().popBackStack()
        }

        override fun onCustomStartClick() = Unit

        override fun onTextButtonClick() {
            // The fold calls validate on every field before combining the results, so all three
            // fields show their errors even after one fails. For example, a bad username still
            // lets the empty-name error appear.
            val success = listOf(
                binding.cameraUsername,
                binding.cameraPassword,
                binding.cameraName
            ).fold(true) { s, it -> it.validate(); s && it.isValid }

            // create is called only when all three fields are valid. Its outcome arrives through
            // the flow collected in collectCreate.
            if (success) viewModel.create()
        }

        override fun onSnapshotClick() = Unit
        override fun onSearchFocusChanged(hasFocus: Boolean) = Unit
        override fun onSearchCancel() = Unit
        override fun onSearchClearClick() = Unit
    }

}
