package com.lornelix.core.ui.users.access_period

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.R
import com.lornelix.core.model.users.AccessPeriodItem
import com.lornelix.core.model.users.LoginSchedule
import com.lornelix.core.model.users.TimePeriod
import com.lornelix.core.use_case.users.UpdateUserAccessPeriodUseCase
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.TimeZone

/**
 * The login access period of a user: one of four access types, and for custom hours the list of day periods.
 * Written from AccessPeriodFragment's calls. Work hours are Monday to Friday, [WORK_START] to [WORK_END];
 * 24 hours is an empty schedule (no restriction). Periods are "HH:mm" strings, days Monday (0) to Sunday (6).
 */
class AccessPeriodViewModel(
    private val updateAccessPeriod: UpdateUserAccessPeriodUseCase = UpdateUserAccessPeriodUseCase(),
) : ViewModel() {

    /** The picker's entries; value is the entry's index in [hours]. */
    enum class AccessHours(val value: Int, val labelRes: Int, val customLabelRes: Int?) {
        HOURS_24(0, R.string.users_access_24_hours_a15, R.string.users_access_24_hours_description_a15),
        WORK_HOURS(1, R.string.maintain__work_hours, null),
        NON_WORK_HOURS(2, R.string.users_access_non_work_hours_a15, R.string.users_access_non_work_hours_description_a15),
        CUSTOM_HOURS(3, R.string.users_access_custom_hours_a15, null),
    }

    data class UiState(
        val hours: AccessHours? = null,
        val schedule: LoginSchedule? = null,
        val items: List<AccessPeriodItem> = emptyList(),
        val is24Hour: Boolean = true,
        val saveEnabled: Boolean = false,
    )

    val hours: List<AccessHours> = AccessHours.entries

    private val mutableState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableState.asStateFlow()

    private val savingEvents = MutableSharedFlow<Result3<Exception>>(extraBufferCapacity = 1)
    val savingState: SharedFlow<Result3<Exception>> = savingEvents.asSharedFlow()

    /** Applies [change], then enables saving when the schedule it gives differs from the one the screen opened with. */
    fun updateState(change: (UiState) -> UiState) = mutableState.update { old ->
        val new = change(old)
        new.copy(saveEnabled = new.hours != null && savedSchedule(new) != (new.schedule ?: LoginSchedule()))
    }

    fun getAccessHours(schedule: LoginSchedule): AccessHours =
        AccessHours.entries.firstOrNull { it != AccessHours.CUSTOM_HOURS && fixedSchedule(it) == schedule.normalized() }
            ?: AccessHours.CUSTOM_HOURS

    fun scheduleItems(schedule: LoginSchedule): List<AccessPeriodItem> =
        schedule.days().flatMapIndexed { day, periods -> periods.orEmpty().map { AccessPeriodItem(day, it.start, it.end) } }

    /** Work hours as the two labels shown in the description. */
    fun workHoursRange(): Pair<Int, Int>? = R.string.users_work_hours_start_a15 to R.string.users_work_hours_end_a15

    fun timeZoneLabel(): String = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)

    fun selectAccessType(index: Int) = updateState { state ->
        val type = hours.getOrNull(index) ?: return@updateState state
        val items = if (type == AccessHours.CUSTOM_HOURS && state.items.isEmpty()) {
            state.schedule?.let(::scheduleItems).orEmpty().ifEmpty { listOf(newItem(0)) }
        } else state.items
        state.copy(hours = type, items = items)
    }

    /** The row's delete button: removes that period. */
    fun selectItem(item: AccessPeriodItem) = editItems { it.filterNot { other -> other === item } }

    /** The row's day picker: moves the period to day [index]. */
    fun selectItemAt(index: Int, item: AccessPeriodItem) = editItem(item) { it.copy(dayOfWeek = index) }

    /** The row's start time. */
    fun setCustomHour(hour: String, item: AccessPeriodItem) = editItem(item) { it.copy(from = hour) }

    /** The row's end time. */
    fun applyCustomHour(hour: String, item: AccessPeriodItem) = editItem(item) { it.copy(to = hour) }

    /** A new period on the day after the last one. */
    fun addPeriod() = editItems { it + newItem(((it.lastOrNull()?.dayOfWeek ?: -1) + 1) % 7) }

    /** The schedule the current choice gives; null while no access type is chosen. */
    fun savedSchedule(): LoginSchedule? = savedSchedule(uiState.value)

    fun defaultSchedule(): LoginSchedule = LoginSchedule()

    fun save(userId: String) {
        val schedule = savedSchedule() ?: defaultSchedule()
        viewModelScope.launch {
            val result = updateAccessPeriod(userId, schedule)
            if (result is Result3.Success) mutableState.update { it.copy(schedule = schedule, saveEnabled = false) }
            savingEvents.emit(result)
        }
    }

    private fun newItem(day: Int) = AccessPeriodItem(day, WORK_START, WORK_END)

    private fun editItems(change: (List<AccessPeriodItem>) -> List<AccessPeriodItem>) =
        updateState { it.copy(items = change(it.items)) }

    private fun editItem(item: AccessPeriodItem, change: (AccessPeriodItem) -> AccessPeriodItem) =
        editItems { items -> items.map { if (it === item) change(it) else it } }

    private fun savedSchedule(state: UiState): LoginSchedule? = when (val type = state.hours) {
        null -> null
        AccessHours.CUSTOM_HOURS -> {
            val byDay = state.items.groupBy { it.dayOfWeek }.mapValues { (_, v) -> v.map { TimePeriod(it.from, it.to) } }
            LoginSchedule(byDay[0], byDay[1], byDay[2], byDay[3], byDay[4], byDay[5], byDay[6])
        }
        else -> fixedSchedule(type)
    }

    private fun fixedSchedule(type: AccessHours): LoginSchedule? {
        val work = listOf(TimePeriod(WORK_START, WORK_END))
        val off = listOf(TimePeriod(DAY_START, WORK_START), TimePeriod(WORK_END, DAY_END))
        val all = listOf(TimePeriod(DAY_START, DAY_END))
        return when (type) {
            AccessHours.HOURS_24 -> LoginSchedule()
            AccessHours.WORK_HOURS -> LoginSchedule(work, work, work, work, work, emptyList(), emptyList())
            AccessHours.NON_WORK_HOURS -> LoginSchedule(off, off, off, off, off, all, all)
            AccessHours.CUSTOM_HOURS -> null
        }
    }

    private fun LoginSchedule.days() = listOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday)

    /** A schedule without periods on any day means no restriction, whether its days are null or empty. */
    private fun LoginSchedule.normalized(): LoginSchedule =
        if (days().all { it.isNullOrEmpty() }) LoginSchedule() else this

    companion object {
        const val DAY_START = "00:00"
        const val DAY_END = "24:00"
        const val WORK_START = "09:00"
        const val WORK_END = "17:00"
    }
}
