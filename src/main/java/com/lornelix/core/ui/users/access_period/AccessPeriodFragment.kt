/*
 * Lets the user choose an access schedule type from a picker and, for custom hours, edit per-day
 * periods in a list. All state lives in AccessPeriodViewModel: the fragment passes picker, adapter
 * and button events to it and redraws the screen on every uiState emission. onViewCreated first
 * seeds the state from the optional navigation schedule, then wires the listeners and starts two
 * collectors tied to the view lifecycle. The toolbar text button publishes a Result through the
 * fragment result API. It then either saves for the user id, with the outcome arriving through
 * savingState, or pops straight back.
 */
package com.lornelix.core.ui.users.access_period

import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import app.ui.binding.AccessScheduleBinding as FragmentAccessPeriodBinding
import com.lornelix.core.model.users.AccessPeriodItem
import com.lornelix.core.model.users.LoginSchedule
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.users.access_period.AccessPeriodViewModel.AccessHours
import com.lornelix.core.ui.users.access_period.AccessPeriodViewModel.UiState
import com.lornelix.core.util.Result3
import decoration.SpacingItemDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import snackbar.BaseSnackbar
import snackbar.ErrorSnackbar

class AccessPeriodFragment :
    MainBindingFragment<FragmentAccessPeriodBinding>(FragmentAccessPeriodBinding::inflate) {

    private val navArgs: AccessPeriodFragmentArgs by navArgs()

    private val viewModel: AccessPeriodViewModel by viewModels()

    /**
     * Built when the fragment is constructed. Each adapter callback goes through a fragment method
     * that passes it unchanged to the view model, so the list never changes its own data.
     */
    private val adapter =
        AccessPeriodAdapter(
            onDeleteClick = ::selectItem,
            onDaySelected = ::selectItemAt,
            onStartHourSelected = ::setCustomHour,
            onEndHourSelected = ::applyCustomHour,
        )

    /**
     * Parcelable so it can travel in the result bundle. selectedAccessType holds the localized
     * label of the chosen hours, not the enum, so a reader gets display text.
     */
    @Parcelize
    data class Result(
        val selectedAccessType: String?,
        val loginSchedule: LoginSchedule?,
    ) : Parcelable

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews writes initial state before collectState subscribes, so the first render
        // already reflects the navigation schedule and the 24-hour flag.
        setupViews()
        setupListeners()
        collectState()
        collectSavingState()
    }

    private fun setupViews() {
        setupPicker()
        applyInitialSchedule()
        setupRecycler()
        // Shows the empty content as a starting layout; hoursLabel later replaces this on each
        // render according to the selected hours.
        setContentVisibility(true)
        // Reads the device's 12/24-hour setting, presumably so the view model formats hours to
        // match it.
        viewModel.updateState { state ->
            state.copy(is24Hour = DateFormat.is24HourFormat(requireContext()))
        }
    }

    private fun setupPicker() =
        with(binding) {
            accessTypesPicker.apply {
                setValues(viewModel.hours.toAccessTypeLabels())
                setOnSelectListener(::selectAccessType)
            }
        }

    private fun setupRecycler() =
        with(binding) {
            with(accessRecyclerView) {
                adapter = this@AccessPeriodFragment.adapter
                layoutManager = LinearLayoutManager(requireContext())
                addItemDecoration(
                    SpacingItemDecoration(0, 32, 0, 0),
                )
            }
        }

    private fun applyInitialSchedule() {
        // With no schedule argument the view model's default state is left untouched.
        val schedule = navArgs.loginSchedule ?: return
        viewModel.updateState { state ->
            state.copy(
                hours = viewModel.getAccessHours(schedule),
                schedule = schedule,
            )
        }
        // Only custom hours need per-day items. Other types keep the default items and show the
        // empty content with a description instead.
        val hours = viewModel.getAccessHours(schedule)
        if (hours == AccessHours.CUSTOM_HOURS) {
            viewModel.updateState { state ->
                state.copy(items = viewModel.scheduleItems(schedule))
            }
        }
    }

    private fun List<AccessHours>.toAccessTypeLabels(): List<String> {
        // Labels keep the order of viewModel.hours, so the picker index given to selectAccessType
        // points at the same entry in that list.
        return map { getString(it.labelRes) }
    }

    private fun setupListeners() {
        with(binding) {
            toolbar.listener = ToolbarListener()
            addPeriodButton.setOnClickListener { onAddPeriod() }
        }
    }

    private fun collectState(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collectLatest { state -> renderState(state) }
        }

    private fun renderState(state: UiState) =
        with(binding) {
            // When hours is null, this hides the empty content and hoursLabel is not called below.
            // For non-null hours, hoursLabel runs next and sets emptyContent, the list and the add
            // button again.
            emptyContent.isVisible = state.hours != null && state.hours != AccessHours.CUSTOM_HOURS
            accessDescription.text = state.hours?.hoursLabel()
            // Null hours only moves the picker to HOURS_24 visually; the state itself stays null.
            accessTypesPicker.setSelectedValue(state.hours?.value ?: AccessHours.HOURS_24.value)
            adapter.submitList(state.items)
            toolbar.textBtnEnabled = state.saveEnabled
        }

    /**
     * Has a side effect besides building text: each branch switches between the period list and
     * the empty content. The work-hours range holds string resource ids. With a null range, from
     * and to are empty, giving "…\n ( -  zone)".
     */
    private fun AccessHours.hoursLabel(): String? =
        when (this) {
            AccessHours.CUSTOM_HOURS -> {
                setContentVisibility(false)
                null
            }

            AccessHours.WORK_HOURS -> {
                setContentVisibility(true)
                val range = viewModel.workHoursRange()
                val from = range?.first?.let { getString(it) }.orEmpty()
                val to = range?.second?.let { getString(it) }.orEmpty()
                val timeZone = viewModel.timeZoneLabel()
                "${getText(R.string.maintain__work_hours)}\n ($from - $to $timeZone)"
            }

            else -> {
                setContentVisibility(true)
                // Types without customLabelRes produce a null description.
                customLabelRes?.let { getString(it) }
            }
        }

    private fun selectAccessType(index: Int) {
        viewModel.selectAccessType(index)
    }

    private fun selectItem(item: AccessPeriodItem) {
        viewModel.selectItem(item)
    }

    private fun selectItemAt(index: Int, item: AccessPeriodItem) {
        viewModel.selectItemAt(index, item)
    }

    private fun setCustomHour(hour: String, item: AccessPeriodItem) {
        viewModel.setCustomHour(hour, item)
    }

    private fun applyCustomHour(hour: String, item: AccessPeriodItem) {
        viewModel.applyCustomHour(hour, item)
    }

    /**
     * isEmpty true hides the list and the add button and shows the empty content; false does the
     * reverse.
     */
    private fun setContentVisibility(isEmpty: Boolean) =
        with(binding) {
            addPeriodButton.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            accessRecyclerView.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            emptyContent.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }

    fun onAddPeriod() {
        viewModel.addPeriod()
    }

    private fun toolbarOnBackClicked() {
        findNavController().popBackStack()
    }

    private fun sendResult() {
        // Sent before any save finishes, so a listener gets the result even if saving later fails.
        // When nothing was saved, the view model's default schedule is used.
        setFragmentResult(
            RESULT_KEY,
            bundleOf(
                ACCESS_KEY to
                    Result(
                        viewModel.uiState.value.hours
                            ?.let { getString(it.labelRes) },
                        viewModel.savedSchedule() ?: viewModel.defaultSchedule(),
                    ),
            ),
        )
    }

    private fun collectSavingState(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            // On success the screen shows the message and leaves. On failure it stays open with a
            // snackbar, so the user can press save again.
            viewModel.savingState.collectLatest { state ->
                when (state) {
                    is Result3.Success -> {
                        showErrorSnackbar()
                        toolbarOnBackClicked()
                    }

                    is Result3.Failure ->
                        BaseSnackbar(
                            view = binding.root,
                            config =
                                BaseSnackbar.Config(
                                    message = { context ->
                                        context.getString(R.string.users__access_schedule_saving_error)
                                    },
                                    duration = -1,
                                ),
                        ).show()
                }
            }
        }

    private fun showErrorSnackbar() {
        // The save path only runs with a user id, but this guard also covers any other Success
        // emission.
        if (navArgs.userId == null) return

        ErrorSnackbar(
            view = binding.root,
            message = getString(R.string.users__access_schedule_saving_snackbar_success),
        ).show()
    }

    private inner class ToolbarListener : EenToolbar.ToolbarListener {
        override fun onBackClick() {
            toolbarOnBackClicked()
        }

        override fun onSearchFocusChanged(hasFocus: Boolean) {}

        override fun onSearchCancel() {}

        override fun onSearchClearClick() {}

        override fun onCustomStartClick() {}

        /**
         * The result always goes out first. With a user id, the screen only closes once
         * savingState reports Success. Without one there is nothing to save, so it pops back at
         * once.
         */
        override fun onTextButtonClick() {
            sendResult()

            navArgs.userId?.let { uuid ->
                viewModel.save(uuid)
            } ?: toolbarOnBackClicked()
        }

        override fun onSnapshotClick() {}
    }

    companion object {
        /**
         * The caller uses these keys to read the result: RESULT_KEY names the request and
         * ACCESS_KEY holds the Result parcelable.
         */
        const val RESULT_KEY = "Result"
        const val ACCESS_KEY = "Access"
    }
}
