package com.lornelix.core.component.time

import accessibility.AccessibleView
import analytics.events.HistoryCalendarEvents
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.NumberPicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import automation.view.propagateGroupDescription
import automation.view.setAllTabDescriptions
import com.lornelix.core.R
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.trackScreen
import com.google.android.material.tabs.TabLayout
import app.ui.binding.DateTimePickerBinding
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.IllegalInstantException
import time.Clock

/**
 * A dialog fragment that presents a date and time picker for the user to select a [DateTime].
 *
 * Configuration is supplied at construction time via [newInstance] and reads back from the
 * fragment arguments under [ARGS_KEY].
 */
class DateTimePickerDialog : DialogFragment(), AccessibleView {
    companion object {
        const val ARGS_KEY = "date_time_picker_args_key"

        /**
         * Creates a new [DateTimePickerDialog] with the supplied configuration.
         *
         * @param startDate The initially-selected date/time. Defaults to [DateTime.now].
         * @param minDate Optional minimum allowed date (millis since epoch).
         * @param maxDate Optional maximum allowed date (millis since epoch).
         * @param showNowBtn Whether to show the button that selects the current date and time.
         * @param tracking Optional analytics events dispatched on cancel/apply/now.
         * @param callback Listener invoked when a date/time is confirmed.
         */
        fun newInstance(
            startDate: DateTime? = DateTime.now(),
            minDate: Long? = null,
            maxDate: Long? = null,
            showNowBtn: Boolean = false,
            tracking: HistoryCalendarEvents? = null,
            callback: DateTimeSelectedListener? = null,
        ): DateTimePickerDialog {
            val dialog = DateTimePickerDialog()
            val args =
                DateTimePickerDialogArgs(
                    startDate = startDate,
                    minDate = minDate,
                    maxDate = maxDate,
                    showNowBtn = showNowBtn,
                    tracking = tracking,
                    callback = callback,
                )
            // The whole args object, including the listener, travels through the fragment Bundle
            // as a Serializable.
            val bundle = bundleOf(ARGS_KEY to args)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Callback invoked when the user confirms a date/time selection (via the OK or "now" button).
     */
    fun interface DateTimeSelectedListener {
        /**
         * @param dateTime The selected date and time.
         * @param isNow Whether the "set to now" button was tapped (vs. the OK button).
         */
        fun onDateTimeSelected(
            dateTime: DateTime,
            isNow: Boolean,
        )
    }

    private var binding: DateTimePickerBinding? = null

    /**
     * Throws if accessed before onCreateDialog or after onDestroyView.
     */
    private val requireBinding: DateTimePickerBinding
        get() = binding!!

    internal var args: DateTimePickerDialogArgs? = null

    /**
     * Only the analytics event is sent on cancel; the callback is never invoked, so listeners see
     * no result.
     */
    override fun onCancel(dialog: DialogInterface) {
        args?.tracking?.cancelEvent?.let { FirebaseEventsUtil.logEvent(it) }
    }

    private fun onNowClick(view: View) {
        args?.tracking?.nowEvent?.let { FirebaseEventsUtil.logEvent(it) }
        // The "now" result uses the start date's zone so it lines up with times built by
        // buildSelectedDateTime, which uses the same zone and UTC fallback.
        args?.callback?.onDateTimeSelected(DateTime.now(args?.startDate?.zone ?: DateTimeZone.UTC), true)
        dismiss()
    }

    private fun onSetClick(
        it: DateTimePickerBinding,
        view: View,
    ) {
        args?.tracking?.applyEvent?.let { FirebaseEventsUtil.logEvent(it) }
        // The 12/24-hour mode is read again from the view context at confirm time rather than
        // stored from setup.
        args?.callback?.onDateTimeSelected(buildSelectedDateTime(DateFormat.is24HourFormat(it.root.context)), false)
        dismiss()
    }

    private fun initDatePicker() {
        val cal = args?.startDate ?: DateTime.now()
        // Bounds are set before init so the initial date is checked against them by the
        // DatePicker.
        args?.maxDate?.let { requireBinding.datePicker.maxDate = it } // Update max date
        args?.minDate?.let { requireBinding.datePicker.minDate = it }

        requireBinding.datePicker.init(
            cal.year,
            cal.monthOfYear - 1, // DatePicker months are zero-based
            cal.dayOfMonth,
            null,
        )
    }

    private fun setupTabListener() {
        requireBinding.tabsHolder.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                override fun onTabReselected(tab: TabLayout.Tab?) = Unit

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Tab 0 shows the date picker and tab 1 the time pickers; INVISIBLE keeps both
                    // holders laid out so the dialog size does not change on switching.
                    when (tab?.position) {
                        0 -> {
                            requireBinding.dateHolder.visibility = View.VISIBLE
                            requireBinding.timeHolder.visibility = View.INVISIBLE
                        }

                        1 -> {
                            requireBinding.dateHolder.visibility = View.INVISIBLE
                            requireBinding.timeHolder.visibility = View.VISIBLE
                        }

                        else -> Unit
                    }
                }
            },
        )
    }

    // These members are only used during onCreateDialog
    private fun setupTimePickers(is24HourClock: Boolean): NumberPicker {
        with(requireBinding) {
            numpickerHours.apply {
                minValue = if (is24HourClock) 0 else 1
                maxValue = if (is24HourClock) 23 else 12

                // In 24-hour mode hourOfDay fits 0–23 directly; in 12-hour mode it is mapped to
                // the 1–12 range, with hours 0 and 12 both shown as 12.
                value = args?.startDate?.hourOfDay?.let { if (is24HourClock) it else if (it % 12 == 0) 12 else it % 12 } ?: 1
            }

            numpickerMinutes.apply {
                minValue = 0
                maxValue = 59
                value = args?.startDate?.minuteOfHour ?: 0
            }

            numpickerSeconds.apply {
                minValue = 0
                maxValue = 59
                value = args?.startDate?.secondOfMinute ?: 0
            }

            pickerAmpm.apply {
                visibility = if (is24HourClock) View.GONE else View.VISIBLE
                minValue = 0
                maxValue = 1
                displayedValues = arrayOf("AM", "PM")
                // The AM/PM picker index is 0 for AM and 1 for PM, matching the order of the
                // displayed values and the check in getSelectedHour.
                value = args?.startDate?.let { Clock.hourOfDayToAmPm(it) } ?: 0
            }
            return pickerAmpm
        }
    }

    fun is24HourFormat(context: Context): Boolean = DateFormat.is24HourFormat(context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen()
    }

    private fun buildSelectedDateTime(is24HourClock: Boolean): DateTime {
        val year = requireBinding.datePicker.year
        val month = requireBinding.datePicker.month + 1 // Joda months start from 1, while Calendar months start from 0
        val day = requireBinding.datePicker.dayOfMonth
        // Without a start date the picked fields are read as UTC wall-clock time.
        val timeZone = args?.startDate?.zone ?: DateTimeZone.UTC
        val cal =
            try {
                DateTime(
                    year,
                    month,
                    day,
                    getSelectedHour(is24HourClock),
                    requireBinding.numpickerMinutes.value,
                    requireBinding.numpickerSeconds.value,
                    timeZone,
                )
            } catch (e: IllegalInstantException) {
                // The selected local time does not exist in this zone, so use the start of the next hour
                val calculatedHour = getSelectedHour(is24HourClock) + 1
                // A local time that falls into a DST gap is skipped forward to the top of the
                // following hour, dropping the picked minutes and seconds; e.g. 02:30 on a
                // spring-forward night becomes 03:00.
                DateTime(year, month, day, calculatedHour, 0, 0, timeZone)
            }
        return cal
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val act = activity
        checkNotNull(act) { "Activity is null" }
        val inflater = layoutInflater
        // Binding is created here rather than in onCreateView because the view is handed to the
        // AlertDialog builder; it is cleared in onDestroyView, so requireBinding throws outside
        // that window.
        binding = DateTimePickerBinding.inflate(inflater, null, false)
        val builder = AlertDialog.Builder(act, R.style.Widget_Een_DateTimePickerDialog)
        builder.setView(requireBinding.root)

        setupTabListener()
        // Args must be read before the pickers and buttons are set up, since every later step
        // reads them; with no arguments every field falls back to its default.
        args =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(ARGS_KEY, DateTimePickerDialogArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable(ARGS_KEY) as? DateTimePickerDialogArgs
            }
        builder.context.run {
            val is24HourClock = is24HourFormat(this)
            setupTimePickers(is24HourClock)
        }
        initDatePicker()
        setupButtons()
        // Accessibility descriptions are applied after all views are configured so they cover the
        // final tab and picker state.
        u()

        return builder.create()
    }

    private fun setupButtons() {
        with(requireBinding) {
            btnNow.visibility = if (args?.showNowBtn == true) View.VISIBLE else View.GONE
            btnNow.setOnClickListener { view -> onNowClick(view) }
            btnOk.setOnClickListener { view -> onSetClick(this, view) }
        }
    }

    private fun getSelectedHour(is24HourClock: Boolean): Int =
        with(requireBinding) {
            when {
                // The hour picker already holds 0–23 here, so no AM/PM conversion is applied.
                is24HourClock -> numpickerHours.value
                // In 12-hour mode 12 AM maps to hour 0 and 1–11 AM pass through unchanged.
                pickerAmpm.value == 0 -> if (numpickerHours.value == 12) 0 else numpickerHours.value // handle 12am as 0
                else -> if (numpickerHours.value in 1..11) numpickerHours.value + 12 else numpickerHours.value
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStop() {
        super.onStop()
        clearDescriptions()
    }

    fun n(childCount: Int) {}

    fun v() {}

    fun u() {
        requireBinding.apply {
            root.propagateGroupDescription()
            tabsHolder.setAllTabDescriptions()
        }
    }
}
