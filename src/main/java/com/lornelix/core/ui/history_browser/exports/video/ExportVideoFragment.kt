/*
 * Runs a dialog screen that sets up and starts an export of camera footage. On view creation the
 * navigation arguments go to the view model. Each row then either calls a view model setter
 * directly or opens a child screen, and that screen's answer comes back through a fragment result
 * listener keyed by a string. Three collectors scoped to the view lifecycle handle the rest: one
 * renders state, one shows errors as toasts, and one publishes a success result on the activity's
 * fragment manager and then closes the enclosing dialog. Click handlers read
 * `viewModel.state.value` synchronously, and the previous state is kept on the view model so that
 * name regeneration can compare consecutive states.
 */
package com.lornelix.core.ui.history_browser.exports.video

import accessibility.AccessibleView
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.core.component.row.EenTextRow
import com.lornelix.core.component.text_field.EenConditionTextField
import com.lornelix.core.component.time.DateTimePickerDialog
import app.ui.binding.ExportDialogBinding as FragmentExportVideoBinding
import com.lornelix.core.model.exports.ExportDetails.Type
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.ui.history_browser.exports.playback_speed.PlaybackSpeedOption
import com.lornelix.core.ui.history_browser.exports.video.ExportVideoViewModel.ExportDestination
import com.lornelix.core.ui.history_browser.exports.video.ExportVideoViewModel.UiState
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import time.Clock

class ExportVideoFragment : BindingFragment<FragmentExportVideoBinding>(FragmentExportVideoBinding::inflate),
    AccessibleView {

    private val navArgs: ExportVideoFragmentArgs by navArgs()
    private val viewModel: ExportVideoViewModel by viewModels()

    // Built on each access so the map always holds the current binding's views.
    private val exportTypeViews
        get() = mapOf(
            Type.Video to binding.videoSelectionRow,
            Type.Bundle to binding.bundleSelectionRow,
            Type.Timelapse to binding.previewTimelapseSelectionRow
        )

    /**
     * Only the camera id and timestamp go to the view model. The camera name, retention days and
     * timezone offset are read from `navArgs` wherever they are needed.
     */
    private fun loadArgsIntoViewModel() {
        val args = navArgs.exportArgs
        val params = ExportVideoViewModel.InitParams(
            cameraId = args.cameraId,
            timestamp = args.timestamp
        )

        viewModel.load(params)
    }

    /**
     * The picker allows dates from `retentionDays` before now up to now, both as epoch millis.
     * With 30 retention days, the earliest date is 30 days back. The starting value comes from the
     * view model, given the camera offset converted from seconds to a `Duration`.
     */
    private fun showDateTimePicker(
        getDateTime: (Duration) -> DateTime,
        onSelected: (DateTime, Duration) -> Unit,
    ) {
        val maxDate = DateTime.now().millis
        val minDate = DateTime.now().minusDays(navArgs.exportArgs.retentionDays).millis
        val timezoneOffset = navArgs.exportArgs.cameraTimezoneOffset.seconds
        // The picker's second callback argument is ignored, and the offset passed to `onSelected`
        // is read from the arguments again.
        DateTimePickerDialog.newInstance(
            startDate = getDateTime(timezoneOffset),
            minDate = minDate,
            maxDate = maxDate
        ) { dateTime, _ ->
            onSelected(dateTime, navArgs.exportArgs.cameraTimezoneOffset.seconds)
        }.show(childFragmentManager, DATE_TIME_PICKER_TAG)
    }

    /**
     * Shared by the start and end rows, which differ only in which view model getter and setter
     * they pass.
     */
    private fun setDateTimeClickListener(
        view: View,
        getDateTime: (Duration) -> DateTime,
        onSelected: (DateTime, Duration) -> Unit,
    ) {
        view.setOnClickListener { showDateTimePicker(getDateTime, onSelected) }
    }

    private fun initHeader() {
        binding.title.setText(navArgs.exportArgs.cameraName)
        binding.crossIcon.setOnClickListener { dismissParent() }
        // `startExport` returns nothing here; its outcome arrives later on the `success` or
        // `errors` flow.
        binding.confirm.setOnClickListener { viewModel.startExport() }
    }

    private fun initExportTypeRows() {
        // Export types are initialised in the view model before the row listeners are attached.
        viewModel.initExportTypes()
        exportTypeViews.forEach { (type, view) ->
            view.setOnClickListener { viewModel.setExportType(type) }
        }
    }

    private fun initStartDateTimeRow() {
        setDateTimeClickListener(
            binding.startTimeRow,
            viewModel::getLocalizedStartDateTime,
            viewModel::setStartDateTimeResult
        )
    }

    private fun initEndDateTimeRow() {
        setDateTimeClickListener(
            binding.endTimeRow,
            viewModel::getLocalizedEndDateTime,
            viewModel::setEndDateTimeResult
        )
    }

    private fun initTimelapseSwitch() {
        binding.timestampSwitchRow.apply {
            // The switch is forced on at setup. The view model only learns of later toggles,
            // through the listener.
            setChecked(true)
            setOnCheckedChangeListener { _, value -> viewModel.setTimelapse(value) }
        }
    }

    private fun initTimeZoneRow() {
        binding.timezoneRow.apply {
            // The camera's timezone is given to the view model as the default before any result
            // can arrive.
            viewModel.setDefaultTimezone(navArgs.exportArgs.cameraTimezoneString)

            setFragmentResultListener("timezone_result_key") { _, data ->
                data.getString("timezone_result_data_key")?.let {
                    // A result without a timezone string is ignored.
                    viewModel.setTimezone(it)
                }
            }

            setOnClickListener {
                // The picker only opens when the current state has an on-screen display timezone;
                // otherwise the click does nothing.
                viewModel.state.value.details.onScreenDisplay?.timeZone?.let { timezone ->
                    val action = ExportVideoFragmentDirections.actionToSelectTimezone(
                        timezone
                    )

                    findNavController().navigate(action)
                }
            }
        }
    }

    private fun initNotesRow() {
        binding.notesRow.apply {
            setFragmentResultListener("notes_result_key") { _, data ->
                val notes = data.getString("notes_result_data_key")

                // A null notes value leaves the stored notes unchanged.
                notes?.let(viewModel::setNotes)
            }

            setOnClickListener {
                val notes = viewModel.state.value.details.info.notes
                // Missing notes are passed to the notes screen as an empty string.
                val action = ExportVideoFragmentDirections.actionToNotes(notes.orEmpty())

                findNavController().navigate(action)
            }
        }
    }

    private fun initPlaybackSpeedRow() {
        binding.speedRow.apply {
            setFragmentResultListener("playback_speed_result_key") { _, data ->
                val option =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The result is read under the request key itself. API 33 and newer use
                        // the typed lookup.
                        data.getSerializable(
                            "playback_speed_result_key",
                            PlaybackSpeedOption::class.java
                        )
                    } else {
                        // Older APIs use the untyped lookup with a safe cast, so a missing value
                        // or a value of the wrong type becomes null and is dropped below.
                        data.getSerializable("playback_speed_result_key") as? PlaybackSpeedOption
                    }

                option?.let(viewModel::setPlaybackSpeed)
            }

            setOnClickListener {
                val action =
                    ExportVideoFragmentDirections.actionToSaveVideoPlaybackSpeed(viewModel.playbackSpeed())

                findNavController().navigate(action)
            }
        }
    }

    private fun initArchiveRow() {
        binding.archiveDestinationRow.apply {
            // Visibility is decided once, at setup, from `hasArchive`; state updates do not change
            // it.
            setVisibility(if (viewModel.hasArchive()) View.VISIBLE else View.GONE)
            setOnClickListener {
                // The listener is registered again on every click, replacing the earlier one for
                // this key. The path is read with the request key as the bundle key and may be
                // null.
                setFragmentResultListener("directory_result_key") { resultKey, data ->
                    viewModel.setDestination(ExportDestination.ARCHIVE, data.getString(resultKey))
                }

                // With no directory chosen yet, the file picker starts at "/".
                val currentPath = viewModel.state.value.details.info.directory ?: "/"
                val action = ExportVideoFragmentDirections.actionToSelectFile(currentPath)

                findNavController().navigate(action)
            }
        }

        binding.downloadsDestinationRow.setOnClickListener {
            viewModel.setDestination(ExportDestination.DOWNLOADS)
        }
    }

    private fun initNameField() {
        binding.fileNameRow.apply {
            // Input is capped at 64 characters, and going past the cap shows a toast.
            setMaxLength(64) { showNameError(this) }
            doOnTextChanged = { text ->
                onNameTextChanged(this, text)
            }
            // One error condition is built from each `NameErrorCondition` entry.
            conditions = (
                ExportVideoViewModel.NameErrorCondition.entries.map {
                    EenConditionTextField.ErrorCondition(
                        condition = it.check,
                        error = getString(it.messageRes)
                    )
                }
            )
        }
    }

    private fun showNameError(field: EenConditionTextField) {
        Toast.makeText(field.context, getString(R.string.name_length_over_error), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Validates the field first, and a valid name is stored at once. Then every condition whose
     * check matches may supply replacement text. That text overwrites both the field and the
     * stored name and forces `valid` to true. So a name that fails validation but is matched by a
     * condition with a replacement still enables confirm.
     */
    private fun onNameTextChanged(field: EenConditionTextField, text: String) {
        field.validate()
        var valid = field.isValid
        if (valid) {
            viewModel.setName(text)
        }

        ExportVideoViewModel.NameErrorCondition.entries.forEach { condition ->
            if (!condition.check(text)) return@forEach

            condition.message(text)?.let { newText ->
                field.text = newText
                viewModel.setName(newText)
                valid = true
            }
        }

        // The confirm button follows the final validity, including any override from a
        // replacement.
        binding.confirm.setEnable(valid)
    }

    private fun initViews() {
        initHeader()
        initExportTypeRows()
        initArchiveRow()
        initStartDateTimeRow()
        initEndDateTimeRow()
        initTimelapseSwitch()
        initTimeZoneRow()
        initNotesRow()
        initPlaybackSpeedRow()
        initNameField()
    }

    /**
     * Closes a `DialogFragment` two levels up: this fragment sits in a host fragment whose parent
     * is the dialog. With any other nesting nothing is dismissed.
     */
    private fun dismissParent() {
        (parentFragment?.parentFragment as? DialogFragment)?.dismiss()
    }

    /**
     * Errors are collected only while the view is at least STARTED, and each emitted value becomes
     * a short toast.
     */
    private fun collectErrors() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.errors.collect {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun collectSuccess() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.success.collect {
                val data = bundleOf(SUCCESS_DATA_KEY to it)
                // Posted on the activity's fragment manager, so only a listener registered there
                // under `SUCCESS_REQUEST_KEY` receives it. The dialog is dismissed afterwards.
                activity?.supportFragmentManager?.setFragmentResult(SUCCESS_REQUEST_KEY, data)
                dismissParent()
            }
        }
    }

    private fun collectState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect {
                // `lastState` is updated after `updateUi`, so `updateNameText` compares against
                // the previous emission. Because it lives on the view model, it survives view
                // recreation, and an unchanged state then does not rebuild the name.
                updateUi(it, viewModel.lastState)
                viewModel.lastState = it
            }
        }
    }

    private fun updateTimeLabels() {
        // Both time labels are formatted in the camera's offset taken from the arguments, not from
        // the selected timezone in state.
        val timezoneOffset = navArgs.exportArgs.cameraTimezoneOffset.seconds
        binding.startTimeRow.setValue(viewModel.formatStartDateTime(timezoneOffset))
        binding.endTimeRow.setValue(viewModel.formatEndDateTime(navArgs.exportArgs.cameraTimezoneOffset.seconds))
        binding.durationRow.setValue(viewModel.formatDuration())
    }

    private fun updateTimeZone(state: UiState) {
        // A missing timezone is shown as an empty value.
        state.details.onScreenDisplay?.timeZone.orEmpty()
            .let { timezone ->
                binding.timezoneRow.apply {
                    setVisibility(if (state.timezoneVisible) View.VISIBLE else View.GONE)
                    setValue(timezone)
                }
            }
    }

    private fun updateStatus(state: UiState) {
        binding.loading.setLoading(state.loading)
    }

    private fun updateExportTypeSelection(state: UiState) {
        // Every row is cleared first, then only the row for the current type is selected; a type
        // that is not in the map leaves none selected.
        exportTypeViews.values.forEach { it.setSelected(false) }
        exportTypeViews[state.details.type]?.setSelected(true)
    }

    private fun updatePlaybackSpeed(state: UiState) {
        binding.speedRow.apply {
            // The speed header and row are shown only for timelapse exports.
            val isTimelapse = state.details.type == Type.Timelapse
            this@ExportVideoFragment.binding.speedHeader.setVisibility(if (isTimelapse) View.VISIBLE else View.GONE)
            setVisibility(if (isTimelapse) View.VISIBLE else View.GONE)
            setValue(viewModel.playbackSpeed().label)
        }
    }

    /**
     * A new default name is built only when the type or the period's start or end timestamp
     * changes. On the first collection `lastState` is null, so any non-null type or timestamp
     * triggers it. Rebuilding overwrites whatever the user typed.
     */
    private fun updateNameText(state: UiState, lastState: UiState?) = binding.fileNameRow.apply {
        val typeDiff = state.details.type != lastState?.details?.type
        val periodDiffStart =
            state.details.period?.startTimestamp != lastState?.details?.period?.startTimestamp
        val periodDiffEnd =
            state.details.period?.endTimestamp != lastState?.details?.period?.endTimestamp

        if (typeDiff || periodDiffStart || periodDiffEnd) {
            // The name uses the current clock time, so two rebuilds at different moments can give
            // different names.
            text = viewModel.buildName(navArgs.exportArgs.cameraName, Clock.now())
        }
    }

    private fun updateDestination(state: UiState) = binding.archiveDestinationRow.apply {
        // The archive header and end icon use the primary colour only when archive is the chosen
        // destination.
        setHeaderColorRes(if (state.destination == ExportDestination.ARCHIVE) R.color.primary500 else R.color.textColor)

        this@ExportVideoFragment.binding.archiveDestinationRow.setEndIconTint(
            if (state.destination == ExportDestination.ARCHIVE) R.color.primary500 else EenTextRow.DEFAULT_TINT_COLOR
        )
        // Shows "Folder: " followed by the details' destination, or passes null when there is
        // none.
        this@ExportVideoFragment.binding.archiveDestinationRow.setSubHeader(
            state.details.destination?.let {
                "Folder: $it"
            }
        )

        this@ExportVideoFragment.binding.downloadsDestinationRow.setSelected(state.destination == ExportDestination.DOWNLOADS)
    }

    /**
     * Each emission refreshes every section. Only the name step looks at the previous state.
     */
    private fun updateUi(state: UiState, lastState: UiState?) {
        updateStatus(state)
        updateExportTypeSelection(state)
        updateTimeLabels()
        updateTimeZone(state)
        updatePlaybackSpeed(state)
        updateNameText(state, lastState)
        updateDestination(state)
    }

    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments reach the view model before the views are initialised and before any collector
        // starts.
        loadArgsIntoViewModel()
        initViews()
        collectSuccess()
        collectState()
        collectErrors()

        onShown()
    }

    override fun onShown() {
        binding.apply {

        }
    }
    // endregion Lifecycle

    internal companion object {
        /**
         * The date-time picker is shown on the child fragment manager under this tag.
         */
        const val DATE_TIME_PICKER_TAG = "DateTimePickerDialog"
        /**
         * The request and data keys under which a listener on the activity reads the export
         * success result.
         */
        const val SUCCESS_REQUEST_KEY = "success_request"
        const val SUCCESS_DATA_KEY = "success_data"
    }
}
