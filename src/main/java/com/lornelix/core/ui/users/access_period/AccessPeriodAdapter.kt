package com.lornelix.core.ui.users.access_period

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.PeriodPickerBinding
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.component.time.TimePickerDialog
import com.lornelix.core.model.users.AccessPeriodItem

/**
 * RecyclerView adapter for custom access period items.
 * Each item displays a day picker and start/end time pickers.
 * 
 * Uses [ListAdapter] with [DiffUtil] for efficient updates.
 */
class AccessPeriodAdapter(
    private val onDeleteClick: (AccessPeriodItem) -> Unit,
    private val onDaySelected: (index: Int, item: AccessPeriodItem) -> Unit,
    private val onStartHourSelected: (time: String, item: AccessPeriodItem) -> Unit,
    private val onEndHourSelected: (time: String, item: AccessPeriodItem) -> Unit,
) : ListAdapter<AccessPeriodItem, AccessPeriodAdapter.AccessPeriodViewHolder>(AccessPeriodDiffCallback) {

    /**
     * Shared by every view holder. Both time pickers reuse one tag, so start and end dialogs are
     * shown under the same fragment tag.
     */
    companion object {
        // Two-digit padding length for time values
        const val PAD_WIDTH = 2
        const val PAD_CHAR = '0'
        const val DIALOG_TAG = "access_period_dialog"
    }

    /** Pads a value to two digits with leading zero (e.g., "5" -> "05"). */
    private fun String.padToTwoDigits(): String = padStart(PAD_WIDTH, PAD_CHAR)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccessPeriodViewHolder {
        val binding = PeriodPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccessPeriodViewHolder(binding)
    }

    /** Sets the access periods list. */
    fun setAccessPeriods(customAccessPeriodList: List<AccessPeriodItem>) {
        // ListAdapter diffs the new list against the current one. Submitting the same list
        // instance again is ignored, so changes need a new list.
        submitList(customAccessPeriodList)
    }

    override fun onBindViewHolder(holder: AccessPeriodViewHolder, position: Int) {
        // Day names are resolved on every bind. Their order in the list sets the index the day
        // picker works with.
        val item = getItem(position) ?: return
        // Day names shown in the day picker
        val dayPickerValues = listOf(
            2132083401,
            2132083825,
            2132083937,
            2132083799,
            2132083201,
            2132083659,
            2132083766
        ).map { holder.itemView.context.resources.getString(it) }

        holder.bind(item, dayPickerValues, holder.itemView.context.getString(2132082965))
    }

    /** ViewHolder for access period items with day picker and time pickers. */
    inner class AccessPeriodViewHolder(binding: PeriodPickerBinding) : BindingViewHolder<PeriodPickerBinding>(binding) {

        /**
         * Binds an access period item to the view.
         *
         * @param item The access period to display
         * @param dayPickerValues List of day names for the picker
         * @param dayPickerTitle Title for the day picker
         */
        fun bind(item: AccessPeriodItem, dayPickerValues: List<String>, dayPickerTitle: String) {
            binding.pickerCustomHourStart.setText(item.from)
            binding.pickerCustomHourEnd.setText(item.to)
            binding.dayPicker.titleText = dayPickerTitle
            binding.dayPicker.values = dayPickerValues
            binding.dayPicker.selectedValue = item.dayOfWeek

            // Listeners are reassigned on each bind, so callbacks always report the item this
            // holder was last bound to.
            binding.dayPicker.setOnSelectListener { onDaySelected(it.toInt(), item) }
            binding.deletePeriodButton.setOnClickListener { onDeleteClick(item) }

            // The field text is updated before the callback, so the new time shows at once whether
            // or not the list is resubmitted.
            binding.pickerCustomHourStart.setOnClickListener {
                // Hours and minutes are padded to two digits each; 9 and 5 give "09:05".
                val dialog = TimePickerDialog(true) { hours, minutes, _ ->
                    val time = "${hours.padToTwoDigits()}:${minutes.padToTwoDigits()}"
                    binding.pickerCustomHourStart.setText(time)
                    onStartHourSelected(time, item)
                }
                val context = binding.pickerCustomHourStart.context
                // The view's context must be an AppCompatActivity, or this cast throws when the
                // picker is tapped.
                dialog.show((context as AppCompatActivity).supportFragmentManager, DIALOG_TAG)
            }

            binding.pickerCustomHourEnd.setOnClickListener {
                val dialog = TimePickerDialog(true) { hours, minutes, _ ->
                    val time = "${hours.padToTwoDigits()}:${minutes.padToTwoDigits()}"
                    binding.pickerCustomHourEnd.setText(time)
                    onEndHourSelected(time, item)
                }
                val context = binding.pickerCustomHourEnd.context
                dialog.show((context as AppCompatActivity).supportFragmentManager, DIALOG_TAG)
            }
        }
    }

    /** DiffCallback for efficient ListAdapter updates. */
    object AccessPeriodDiffCallback : DiffUtil.ItemCallback<AccessPeriodItem>() {
        override fun areItemsTheSame(oldItem: AccessPeriodItem, newItem: AccessPeriodItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AccessPeriodItem, newItem: AccessPeriodItem): Boolean {
            return oldItem == newItem
        }
    }
}
