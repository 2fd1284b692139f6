/*
 * Shows a modal dialog with three wheel pickers for hour, minute and AM/PM, and reports the
 * selected titles as strings when Ok is pressed. onCreateDialog inflates the binding, sets label
 * visibility and wires the Ok button. It then calls setupPickers, which fills each picker from the
 * matching build method and preselects a default. The hour range, and whether the period picker
 * gets items, depend on use24HourFormat, which falls back to the device's 24-hour setting when
 * null. Only the secondary constructors supply the listener and format, so the no-argument
 * constructor leaves both unset.
 */
package com.lornelix.core.component.time

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateFormat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.paulrybitskyi.valuepicker.ValuePickerView
import com.paulrybitskyi.valuepicker.model.Orientation
import app.ui.binding.TimePickerDialogBinding
import com.paulrybitskyi.valuepicker.model.Item
import com.paulrybitskyi.valuepicker.model.PickerItem

class TimePickerDialog() : DialogFragment() {

    /**
     * Receives picker titles rather than numbers: minutes are zero-padded, such as "05", and amPm
     * is "" when the period picker holds no items.
     */
    fun interface OnTimeSelectedListener {
        fun onTimeSelected(hour: String, minute: String, amPm: String)
    }

    private lateinit var binding: TimePickerDialogBinding

    /**
     * Null means pressing Ok closes the dialog without reporting anything.
     */
    private var listener: OnTimeSelectedListener? = null

    /**
     * Null defers to DateFormat.is24HourFormat, true forces 24-hour and false forces 12-hour.
     */
    private var use24HourFormat: Boolean? = null

    constructor(listener: OnTimeSelectedListener?) : this() {
        this.listener = listener
    }

    constructor(use24HourFormat: Boolean, listener: OnTimeSelectedListener?) : this() {
        this.use24HourFormat = use24HourFormat
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            binding = TimePickerDialogBinding.inflate(layoutInflater, null, false)
            // Dialog theme resource
            val builder = AlertDialog.Builder(it, 2132148533)
            builder.setView(binding.rootView)

            // Both labels stay visible unless 24-hour format is forced; null counts as not forced
            // here, even when the device uses 24-hour time.
            binding.hourTv.isVisible = use24HourFormat != true
            binding.minuteTv.isVisible = use24HourFormat != true

            // Missing selections become empty strings, so the listener always receives three
            // non-null values.
            builder.setPositiveButton("Ok") { dialog, _ ->
                listener?.onTimeSelected(
                    binding.hourPicker.selectedItem?.title ?: "",
                    binding.minutePicker.selectedItem?.title ?: "",
                    binding.periodPicker.selectedItem?.title ?: ""
                )
            }
            // Runs after the binding is inflated, because every setup method reads its picker from
            // it.
            setupPickers()
            builder.create()
        } ?: throw IllegalStateException("Activity is null")
    }

    private fun buildHourItems(): List<Item> {
        val items = mutableListOf<Item>()
        // Example: a 12-hour format gives 1..12, twelve items, and a 24-hour format gives 0..23,
        // twenty-four items; each item's id equals its number.
        val hours = if (use24HourFormat ?: DateFormat.is24HourFormat(context)) {
            0..23
        } else {
            1..12
        }
        for (i in hours) {
            items.add(PickerItem(i, i.toString()))
        }
        return items
    }

    private fun buildMinuteItems(): List<Item> {
        val items = mutableListOf<Item>()
        for (i in 0..59) {
            items.add(
                if (i < 10) {
                    PickerItem(i, "0${i}")
                } else {
                    PickerItem(i, "$i")
                }
            )
        }
        return items
    }

    private fun buildAmPmItems(): List<Item> {
        // Only the titles reach the listener; the ids 1 and 2 are not reported.
        return mutableListOf(
            PickerItem(1, "AM"),
            PickerItem(2, "PM")
        )
    }

    private fun setupHourPicker() {
        val hourPicker: ValuePickerView = binding.hourPicker
        setPickerStyle(hourPicker)

        val hourItems: List<Item> = buildHourItems()
        hourPicker.setItems(hourItems)
        // Index 10 selects "11" in the 12-hour list, which starts at 1, and "10" in the 24-hour
        // list, which starts at 0.
        hourPicker.setSelectedItem(hourItems[10])
    }

    private fun setupMinutePicker() {
        val minutePicker: ValuePickerView = binding.minutePicker
        setPickerStyle(minutePicker)

        val minuteItems: List<Item> = buildMinuteItems()
        minutePicker.setItems(minuteItems)
        // Index 30 is the item titled "30", because the minute list starts at 0.
        minutePicker.setSelectedItem(minuteItems[30])
    }


    private fun setupAmPmPicker() {
        val amPmPicker: ValuePickerView = binding.periodPicker
        // Under 24-hour format (explicit, or the device setting when null) this returns early,
        // leaving the period picker with no items.
        if (use24HourFormat ?: DateFormat.is24HourFormat(amPmPicker.context)) {
            return
        }

        setPickerStyle(amPmPicker)
        val amPmItems = buildAmPmItems()
        amPmPicker.setItems(amPmItems)
        // Index 1 preselects PM.
        amPmPicker.setSelectedItem(amPmItems[1])
    }

    /**
     * Shows three visible rows with no wrap-around, so scrolling stops at the first and last item.
     */
    private fun setPickerStyle(valuePickerView: ValuePickerView) {
        valuePickerView.setDividersEnabled(true)
        valuePickerView.setInfiniteScrollEnabled(false)
        valuePickerView.setMaxVisibleItems(3)
        valuePickerView.setTextTypeface(Typeface.DEFAULT_BOLD)
        valuePickerView.setOrientation(Orientation.VERTICAL)
    }

    private fun setupPickers() {
        setupHourPicker()
        setupMinutePicker()
        // Only a forced 24-hour format skips the period picker.
        if (use24HourFormat != true) {
            setupAmPmPicker()
        }
    }
}
