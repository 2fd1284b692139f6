/*
 * A formatted date is shown in an inflated text field, and a click opens a Material date picker in
 * a dialog fragment. The picked UTC milliseconds go unchanged to datePickerListener. setDateTime
 * stores the date and sets the text. The stored date also shapes the picker's constraints, which
 * are rebuilt every time a picker is created, so the date set before a click decides the range of
 * the next picker.
 */
package com.lornelix.core.component.date

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.lornelix.core.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import app.ui.binding.DateTextBinding
import org.joda.time.DateTime

class EenDatePickerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DATE_FORMAT = "MMM dd, yyyy"
        const val DATE_TAG = "DATE_TAG"
    }
    private val binding = DateTextBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This stays null until setDateTime runs. While it is null, buildCalendarConstraints leaves
     * the builder's defaults, with no validator and no start or end.
     */
    private var dateTime: DateTime? = null
    var datePickerListener: DatePickerListener? = null

    init {
        binding.date.setOnClickListener {
            showDatePicker(context, this)
        }
    }

    private fun buildCalendarConstraints(): CalendarConstraints {
        return CalendarConstraints.Builder().apply {
            // Once a date is set, only dates up to now can be picked
            dateTime?.let {
                val present = it.millis
                val today = MaterialDatePicker.todayInUtcMilliseconds()
                setValidator(DateValidatorPointBackward.now())
                // The start is the earlier of the stored date and today. For example, a date three
                // days back opens the range three days back, and a future date is clamped to
                // today, so the start never passes the end.
                setStart(if (present < today) present else today)
                setEnd(today)
            }
        }.build()
    }

    interface DatePickerListener {
        fun onDateSelected(date: Long)
    }

    private fun createDatePicker(): MaterialDatePicker<Long> {
        return MaterialDatePicker
            .Builder.datePicker()
            .setTheme(R.style.Een_DatePickerTheme)
            .setCalendarConstraints(buildCalendarConstraints())
            .build()
            .apply {
                // The selection is the picked day in UTC milliseconds. It is passed to the
                // listener without conversion to local time.
                addOnPositiveButtonClickListener { dispatchDateSelected(it) }
            }
    }

    private fun getTextFromDateTime(): String? {
        return dateTime?.toString(DATE_FORMAT)
    }

    private fun dispatchDateSelected(dateTime: Long) {
        datePickerListener?.onDateSelected(dateTime)
    }

    private fun showDatePicker(
        context: Context,
        view: EenDatePickerTextView
    ) {
        // If the context is not a FragmentActivity, the cast yields null and the click shows
        // nothing.
        val activity = context as? FragmentActivity
        activity?.supportFragmentManager?.let { fragmentManager ->
            view.createDatePicker().show(fragmentManager, DATE_TAG)
        }
    }

    fun setDateTime(dateTime: DateTime) {
        this.dateTime = dateTime
        binding.date.setText(getTextFromDateTime())
    }
}
