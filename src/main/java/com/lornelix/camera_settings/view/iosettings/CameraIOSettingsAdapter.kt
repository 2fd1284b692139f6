/*
 * Builds the rows of a camera input/output settings list and stages each row's edits in memory
 * until other code reads them. Each row is keyed by its IO entry's name, and its values come from
 * several sources: the constructor maps, the account held by CoreHolder and the adapter's users
 * list. Every row shows its IO config and an alert section with schedule, recipients, modes and
 * rearm throttling. Switches, dialogs, spinners and time pickers write only into the public
 * *ToSave, alertsToAdd, alertsToRemove and chosen* maps, never into the loaded data. The callback
 * receives test-output requests and multi-select requests. Callers must fill items, users and
 * ioType before the list is bound.
 */
package com.lornelix.camera_settings.view.iosettings

import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.TimePicker

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lornelix.core.R
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import com.lornelix.camera_settings.view.settings.ICameraSettingsItemViewHolder
import com.lornelix.core.model.camera.CameraIO
import com.lornelix.core.model.camera.CameraIOConfig
import com.lornelix.core.model.camera.CameraSchedule
import com.lornelix.core.util.CoreHolder
import com.google.android.material.textfield.TextInputEditText

/**
 * Holds the loaded data for all IO entries. The user and mode maps, the throttle maps and
 * alertLevels are keyed by IO name, while schedules is keyed by "csIO_" plus that name. The
 * nullable maps selectedUsers and configs are dereferenced with !! during binding, so they must be
 * non-null by then, and configs must also have non-null current and default maps.
 */
class CameraIOSettingsAdapter(
    internal val callback: OnSelectedNameCallback,
    private val selectedUsers: Map<String, List<String>>?,
    private val schedules: Map<String, CameraSchedule>?,
    private val configs: CameraIOConfig?,
    private val alertThrottleTypes: Map<String, Any?>?,
    private val alertThrottleHourLimits: Map<String, Any?>?,
    private val alertThrottleSeconds: Map<String, Any?>?,
    private var alertModes: Map<String, List<String?>>?,
    private val alertLevels: Map<String, List<Any>?>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    
    /**
     * One row per entry, in display order, and getItemCount returns its size; each entry needs a
     * non-null name, and a non-null token when no config exists for it.
     */
    val items: ArrayList<CameraIO.IO> = arrayListOf<CameraIO.IO>()
    /**
     * Each row is read by index: element 0 is the user id matched against selections, and elements
     * 1 and 2 are joined with a space to form the label, so every row needs at least three
     * elements.
     */
    var users = ArrayList<ArrayList<Any>>()
    /**
     * Working copy of each IO's config, keyed by IO name; bindData adds an entry the first time a
     * row is bound, and all later edits change that same object.
     */
    val ioDataToSave = HashMap<String, CameraIOConfig.CameraIOConfigEntry>()
    /**
     * Alert schedules to write, keyed by "csIO_<name>"; an entry is added when an alert is
     * switched on or its timing changes, and removed when the alert is switched off.
     */
    val schedulesToSave = HashMap<String, CameraSchedule>()
    /**
     * Loaded schedules whose alert was switched off; switching the alert back on removes the key
     * again, so a key is never in both this map and schedulesToSave as a result of the switch.
     */
    val alertsToRemove = HashMap<String, CameraSchedule?>()
    /**
     * New alert objects created by createCameraSchedule, keyed like schedulesToSave; only the
     * first object for a key is kept, and the entry is dropped when the alert is switched off.
     */
    val alertsToAdd = HashMap<String, CameraSchedule.AlertObj>()
    /**
     * Rearm types chosen in the spinner, as 1, 2 or 3 for the spinner's three positions.
     */
    val alertThrottleTypesToSave = HashMap<String, Int>()
    /**
     * Rearm delays in seconds, converted from the minutes typed into the row (20 minutes is stored
     * as 1200).
     */
    val alertThrottleSecondsToSave = HashMap<String, Int>()
    /**
     * Maximum alerts per hour, stored exactly as typed.
     */
    val alertThrottleHourLimitsToSave = HashMap<String, Int>()
    /**
     * Current recipient and mode selections per IO name, reset from the loaded data on every bind;
     * ["all"] stands for the whole set.
     */
    val chosenAlertUsers = HashMap<String, List<String>>()
    val chosenAlertModes = HashMap<String, List<String>>()

    /**
     * Compared with the localized "Inputs" string; any other value, including the empty default,
     * gives the output behaviour (test button, siren and light icons, output polarity names).
     */
    var ioType = ""

    /**
     * Every row uses the same layout; getItemViewType only keeps holders apart per position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(
            R.layout.row_camera_io_setting, parent, false
        )
        return IOSettingViewHolder(layoutView)
    }

    /**
     * Only holders implementing ICameraSettingsItemViewHolder are bound, and IOSettingViewHolder
     * is the only kind this adapter creates.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ICameraSettingsItemViewHolder -> {
                holder.bindData(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Finds the recipients label in the given row and refreshes it from a new selection, using the
     * same wording as bindData.
     */
    fun formatAlertUsersStr(viewHolder: IOSettingViewHolder, values: List<String>) {
        val textView = viewHolder.itemView.findViewById<TextView>(R.id.text_item_who)
        textView.text = viewHolder.formatItemWhoText(values)
    }

    /**
     * Mode counterpart of formatAlertUsersStr, refreshing the row's mode label.
     */
    fun formatAlertModesStr(viewHolder: IOSettingViewHolder, values: List<String>) {
        val textView = viewHolder.itemView.findViewById<TextView>(R.id.text_item_mode)
        textView.text = viewHolder.formatItemModeText(values)
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never reuses a
     * holder for a different position, and state kept in a holder stays with its row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Binds one IO row. The fields keep the row's typed values between dialog and picker
     * callbacks, and the listeners capture the row's working config.
     */
    inner class IOSettingViewHolder(internal val v: View) : RecyclerView.ViewHolder(v),
        ICameraSettingsItemViewHolder {
        /**
         * Gives code that holds only the view holder access to the adapter's staging maps.
         */
        internal val adapter get() = this@CameraIOSettingsAdapter

        /**
         * Shown only while the IO is enabled; alertLayout below is shown only while the alert
         * switch is on.
         */
        internal val configLayout: ConstraintLayout = itemView.findViewById(R.id.io_config)
        internal val alertLayout: ConstraintLayout = itemView.findViewById(R.id.alerts_view)

        private val textName: TextView = itemView.findViewById(R.id.text_io_entry_name)

        internal val nameInput: TextView = itemView.findViewById(R.id.text_io_name_input)
        private val switchEnable: Switch = itemView.findViewById(R.id.switch_enable_io)
        private val switchIconEnable: Switch = itemView.findViewById(R.id.switch_icon_on_screen)
        private val switchTriggerVideoRecord: Switch = itemView.findViewById(R.id.switch_trigger_vid_rec)

        private val polarityRbLeft: AppCompatRadioButton = itemView.findViewById(R.id.polarityRbLeft)
        private val polarityRbRight: AppCompatRadioButton =
            itemView.findViewById(R.id.polarityRbRight)

        private val levelRbLeft: AppCompatRadioButton = itemView.findViewById(R.id.levelRbLeft)
        private val levelRbRight: AppCompatRadioButton = itemView.findViewById(R.id.levelRbRight)

        internal val iconsGroup: RadioGroup = itemView.findViewById(R.id.radio_grp_icons)
        private val iconRbBell: AppCompatRadioButton = itemView.findViewById(R.id.iconRbBell)
        private val iconRbDoor: AppCompatRadioButton = itemView.findViewById(R.id.iconRbDoor)
        private val iconRbDot: AppCompatRadioButton = itemView.findViewById(R.id.iconRbDot)
        private val iconRbLight: AppCompatRadioButton = itemView.findViewById(R.id.iconRbLight)
        private val iconRbSiren: AppCompatRadioButton = itemView.findViewById(R.id.iconRbSiren)


        private val switchAlertEnable: Switch = itemView.findViewById(R.id.switch_alert)
        private val spinnerWhen: Spinner = itemView.findViewById(R.id.spinner_when)
        internal val textStart: TextView = itemView.findViewById(R.id.text_start)
        internal val textEnd: TextView = itemView.findViewById(R.id.text_end)
        internal val dividerStart: View = itemView.findViewById(R.id.divider6)
        internal val dividerEnd: View = itemView.findViewById(R.id.divider7)
        internal val customHoursStart: TextView = itemView.findViewById(R.id.picker_custom_hour_start)
        internal val customHoursEnd: TextView = itemView.findViewById(R.id.picker_custom_hour_end)

        private val titleWho: TextView = itemView.findViewById(R.id.text_who)
        private val itemWho: TextView = itemView.findViewById(R.id.text_item_who)
        private val chevronWho: ImageView = itemView.findViewById(R.id.chevron_who)

        private val spinnerRearm: Spinner = itemView.findViewById(R.id.spinner_rearm)
        internal val rearmInput: TextView = itemView.findViewById(R.id.picker_rearm)
        /**
         * Rearm delay in minutes as shown in the row; 15 stays the value unless a stored delay or
         * a dialog entry replaces it.
         */
        private var currentRearmValue: Int = 15
        private var currentMaxPerHourValue: Int = 5
        /**
         * Custom window shown when no stored schedule supplies one, in 24-hour values; a custom
         * schedule or the time pickers overwrite these, and the "custom" spinner choice reads them
         * back.
         */
        internal var currentCustomHourStart = 8
        internal var currentCustomMinuteStart = 15
        internal var currentCustomHourEnd = 10
        internal var currentCustomMinuteEnd = 30

        private val titleMode: TextView = itemView.findViewById(R.id.text_mode)
        private val itemMode: TextView = itemView.findViewById(R.id.text_item_mode)
        private val chevronMode: ImageView = itemView.findViewById(R.id.chevron_mode)
        private val maxPerHourInput: TextView = itemView.findViewById(R.id.picker_max_per_hour)

        private val btnTest: Button = itemView.findViewById(R.id.btnTest)

        /**
         * Binds the row in a fixed order: IO config, alert switch, polarity, level, icon,
         * recipients and modes, the "when" spinner, rearm and max-per-hour, and the custom time
         * pickers. The alert listener is registered before a stored schedule can set the switch,
         * so binding a row whose stored alert is active runs it and stages that schedule.
         */
        override fun bindData(position: Int) {
            levelRbLeft.text = v.context.getString(R.string.Low)
            levelRbRight.text = v.context.getString(R.string.High)
            polarityRbLeft.text = v.context.getString(R.string.NormallyOpen)
            polarityRbRight.text = v.context.getString(R.string.NormallyClosed)
            val currentIO = items[position]
            // The IO name is the key into every per-IO map; a null name throws here.
            val ioKey = currentIO.name!!
            // Schedules and alerts use this prefixed key, so a name like "in1" becomes "csIO_in1".
            val ioLogicId = "csIO_$ioKey"

            // Inputs hide the test button and offer dot, bell and door; outputs offer bell, door,
            // light and siren.
            if (ioType == v.context.getString(R.string.Inputs)) {
                btnTest.visibility = View.GONE
                iconRbDot.visibility = View.VISIBLE
                iconRbSiren.visibility = View.GONE
                iconRbLight.visibility = View.GONE
            } else {
                iconRbDot.visibility = View.GONE
                iconRbSiren.visibility = View.VISIBLE
                iconRbLight.visibility = View.VISIBLE
                // Asks the callback for a test of this output, using the fixed type "test_output",
                // the IO name, no options and the row position.
                btnTest.setOnClickListener {
                    callback.onSelected(
                        CameraSettingsItem.CameraAlertEntry(
                            "test_output",
                            ioKey,
                            emptyArray(),
                            null,
                            position
                        )
                    )
                }
            }

            // Current config wins over default; only when neither map has the name is a fresh
            // entry built with three false flags, the item's token, icon "bell", and polarity
            // "active_low" for inputs or "normally_open" for outputs.
            val ioConfig = when {
                configs!!.current!!.containsKey(ioKey) -> {
                    configs.current!![ioKey]!!
                }
                configs.default!!.containsKey(ioKey) -> {
                    configs.default!![ioKey]!!
                }
                else -> {
                    // Fallback for when the current data isn't available yet
                    CameraIOConfig.CameraIOConfigEntry(
                        ioKey,
                        if (ioType == v.context.getString(R.string.Inputs)) "active_low" else "normally_open",
                        false,
                        false,
                        false,
                        items[position].token!!,
                        "bell"
                    )
                }
            }

            // Edits go to this copy, which also sets the UI state, while ioConfig keeps the loaded
            // values used to prefill the name dialog. A copy is put into ioDataToSave only on the
            // first bind, so later binds keep the staged entry.
            val newConfig = ioDataToSave.getOrPut(ioKey) { ioConfig.copy() }

            if (ioType == v.context.getString(R.string.Inputs)) {
                // Rows are numbered from one, so position 0 reads as the "Enable camera" text,
                // then "Input" or "Output", then 1.
                textName.text = v.context.getString(R.string.EnableCamera) + " " + v.context.getString(R.string.Input) + " " + (position + 1)
            } else {
                textName.text = v.context.getString(R.string.EnableCamera) + " " + v.context.getString(R.string.Output) + " " + (position + 1)
            }

            switchEnable.isChecked = newConfig.enable

            // we need to change icons group visibility.
            if (newConfig.isIconVisibleOnScreen) {
                switchIconEnable.isChecked = true
                iconsGroup.visibility = View.VISIBLE
            } else {
                switchIconEnable.isChecked = false
                iconsGroup.visibility = View.GONE
            }

            switchTriggerVideoRecord.isChecked = newConfig.record
            configLayout.visibility = if (newConfig.enable) View.VISIBLE else View.GONE

            nameInput.text = newConfig.username

            nameInput.setOnClickListener {
                val dialogView = LayoutInflater.from(v.context).inflate(R.layout.input_dialog, null)
                val inputEditText = dialogView.findViewById<TextInputEditText>(R.id.input_data)
                inputEditText.setText(ioConfig.username)
                AlertDialog.Builder(v.context)
                    .setView(dialogView)
                    .setPositiveButton("OK") { dialog, _ ->
                        // Save new name
                        val newName = inputEditText.text.toString()
                        // The name is written into the working config staged in ioDataToSave. The
                        // dialog is still prefilled from the loaded config, so reopening it shows
                        // the loaded name, not the edited one.
                        newConfig.username = newName
                        nameInput.text = newName
                        dialog.dismiss()
                    }
                    .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            // Enabling the IO also shows or hides the whole config section, matching the state
            // bindData set above.
            switchEnable.setOnCheckedChangeListener { _, isChecked ->
                newConfig.enable = isChecked
                configLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            }

            switchIconEnable.setOnCheckedChangeListener { _, isChecked ->
                newConfig.isIconVisibleOnScreen = isChecked
                iconsGroup.visibility = if (isChecked) View.VISIBLE else View.GONE
            }

            // Turning the alert on cancels a pending removal and stages the loaded schedule, or a
            // new one from createCameraSchedule, unless a staged schedule exists. Turning it off
            // drops the staged schedule and any new alert object, and queues the loaded schedule,
            // if there is one, for removal.
            switchAlertEnable.setOnCheckedChangeListener { _, isChecked ->
                alertLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
                if (isChecked) {
                    alertsToRemove.remove(ioLogicId)
                    if (!schedulesToSave.containsKey(ioLogicId)) {
                        schedulesToSave[ioLogicId] = schedules?.get(ioLogicId) ?: createCameraSchedule(ioLogicId, ioKey)
                    }
                } else {
                    schedulesToSave.remove(ioLogicId)
                    alertsToAdd.remove(ioLogicId)
                    schedules?.get(ioLogicId)?.let { alertsToRemove[ioLogicId] = it }
                }
            }

            switchTriggerVideoRecord.setOnCheckedChangeListener { _, isChecked ->
                newConfig.record = isChecked
            }

            // "active_high" and "normally_open" select the left button; any other value, including
            // an unknown one, selects the right button. The selected button gets the light text
            // colour.
            val leftPolarities = listOf("active_high", "normally_open")
            if (newConfig.polarity in leftPolarities) {
                polarityRbLeft.isChecked = true
                polarityRbLeft.setTextColor(ContextCompat.getColor(v.context, R.color.light))
            } else {
                polarityRbRight.isChecked = true
                polarityRbRight.setTextColor(ContextCompat.getColor(v.context, R.color.light))
            }

            polarityRbLeft.setOnClickListener {
                onPolarityRadioBtnClicked(it, newConfig)
            }
            polarityRbRight.setOnClickListener {
                onPolarityRadioBtnClicked(it, newConfig)
            }

            // The level comes from the first element of alertLevels for this IO: 1 selects the
            // left (Low) button, and any other number selects the right (High) button. A null map,
            // a missing key or a null list also selects High.
            alertLevels?.let {
                if (alertLevels.containsKey(ioKey)) {
                    val level = alertLevels[ioKey]
                    level?.let {
                        val value = convertToInt(level.first())
                        if (value == 1) {
                            levelRbLeft.isChecked = true
                            levelRbLeft.setTextColor(ContextCompat.getColor(v.context, R.color.light))
                        } else {
                            levelRbRight.isChecked = true
                            levelRbRight.setTextColor(ContextCompat.getColor(v.context, R.color.light))
                        }
                    } ?: kotlin.run {
                        levelRbRight.isChecked = true
                        levelRbRight.setTextColor(ContextCompat.getColor(v.context, R.color.light))
                    }
                } else {
                    levelRbRight.isChecked = true
                    levelRbRight.setTextColor(ContextCompat.getColor(v.context, R.color.light))
                }
            } ?: kotlin.run {
                levelRbRight.isChecked = true
                levelRbRight.setTextColor(ContextCompat.getColor(v.context, R.color.light))
            }

            // Level clicks recolour the pair through onLevelRadioBtnClicked.
            levelRbLeft.setOnClickListener {
                onLevelRadioBtnClicked(it, newConfig)
            }
            levelRbRight.setOnClickListener {
                onLevelRadioBtnClicked(it, newConfig)
            }

            // Each icon click writes the icon name into the working config. The checked state is
            // set after these listeners, and only for the five known names, so an unknown icon
            // leaves no button checked.
            iconRbBell.setOnClickListener {
                onIconRadioBtnClicked(it, newConfig)
            }
            iconRbSiren.setOnClickListener {
                onIconRadioBtnClicked(it, newConfig)
            }
            iconRbDoor.setOnClickListener {
                onIconRadioBtnClicked(it, newConfig)
            }
            iconRbLight.setOnClickListener {
                onIconRadioBtnClicked(it, newConfig)
            }
            iconRbDot.setOnClickListener {
                onIconRadioBtnClicked(it, newConfig)
            }

            // select the saved icon
            when (newConfig.icon) {
                "dot" -> iconRbDot.isChecked = true
                "bell" -> iconRbBell.isChecked = true
                "door" -> iconRbDoor.isChecked = true
                "light" -> iconRbLight.isChecked = true
                "siren" -> iconRbSiren.isChecked = true
            }

            /// creating an array for possible options
            val allOptions = ArrayList<Pair<String, String>>()
            // Turns each user row into an (id, "element1 element2") pair for the recipient picker.
            for (p in users) {
                allOptions.add(
                    Pair(p[0].toString(), "${p[1]} ${p[2]}")
                )
            }

            // current selected options
            chosenAlertUsers[ioKey] = selectedUsers!![ioKey] ?: listOf("all")
            // The shown recipients come from selectedUsers, or ["all"] when this IO has none, and
            // are stored in chosenAlertUsers before being formatted.
            itemWho.text = formatItemWhoText(chosenAlertUsers[ioKey]!!)

            // ALERT MODES
            val alertModes = CoreHolder.holder.account!!.alertModes!!


            // All modes
            val allModeOptions = ArrayList<Pair<String, String>>()
            // The local alertModes is the account's mode list, which shadows the constructor
            // property of the same name; each mode serves as both id and label. That is why the
            // selected modes below are read through this@CameraIOSettingsAdapter.
            for (temp in alertModes) {
                allModeOptions.add(
                    Pair(temp, temp)
                )
            }

            // current selected options
            chosenAlertModes[ioKey] = this@CameraIOSettingsAdapter.alertModes?.let { modes ->
                if (modes.containsKey(ioKey)) {
                    // Null modes are dropped. A key whose value is null makes let return null, so
                    // the outer elvis still gives ["all"], the same as a missing key or a null
                    // map.
                    modes[ioKey]?.filterNotNull()
                } else {
                    listOf("all")
                }
            } ?: listOf("all")
            // The title, the value text and the chevron all open the same mode picker. The picker
            // gets no preselected list, and the row position lets the result be written back.
            itemMode.text = formatItemModeText(chosenAlertModes[ioKey]!!)
            titleMode.setOnClickListener {
                this@IOSettingViewHolder.navigateToMultiSelectScreen(
                    CameraSettingsItem.CameraAlertTypes.Modes,
                    ioKey,
                    allModeOptions.toTypedArray(),
                    position = position
                )
            }
            itemMode.setOnClickListener {
                this@IOSettingViewHolder.navigateToMultiSelectScreen(
                    CameraSettingsItem.CameraAlertTypes.Modes,
                    ioKey,
                    allModeOptions.toTypedArray(),
                    position = position
                )
            }
            chevronMode.setOnClickListener {
                this@IOSettingViewHolder.navigateToMultiSelectScreen(
                    CameraSettingsItem.CameraAlertTypes.Modes,
                    ioKey,
                    allModeOptions.toTypedArray(),
                    position = position
                )
            }

            // The same three views open the recipient picker with the options built from users.
            titleWho.setOnClickListener {
                this@IOSettingViewHolder.navigateToMultiSelectScreen(
                    CameraSettingsItem.CameraAlertTypes.Who,
                    ioKey,
                    allOptions.toTypedArray(),
                    position = position
                )
            }

            itemWho.setOnClickListener {
                this@IOSettingViewHolder.navigateToMultiSelectScreen(
                    CameraSettingsItem.CameraAlertTypes.Who,
                    ioKey,
                    allOptions.toTypedArray(),
                    position = position
                )
            }

            chevronWho.setOnClickListener {
                this@IOSettingViewHolder.navigateToMultiSelectScreen(
                    CameraSettingsItem.CameraAlertTypes.Who,
                    ioKey,
                    allOptions.toTypedArray(),
                    position = position
                )
            }

            /// getting work hours info
            val rawWorkHours = CoreHolder.holder.account!!.workHours!!
            // Work days are read as digit flags; indexes 5 and 6 are labelled Sat and Sun below.
            val workDays = CoreHolder.holder.account!!.workDays!!.toList().map { el -> el.toString().toInt() }
            // Work hours are HHMM strings: "0830" gives hour 8 and minute 30, and "1705" gives
            // hour 17 and minute 5.
            val accountStartH = formatTime(rawWorkHours[0],0)
            val accountStartM = formatTime(rawWorkHours[0],2)
            val accountEndH = formatTime(rawWorkHours[1],0)
            val accountEndM =  formatTime(rawWorkHours[1],2)

            // The range ends on Sat when index 5 is 1, otherwise on Sun when index 6 is 1,
            // otherwise on Fri; index 6 is read only when index 5 is not 1.
            var accountLastWorkDay = "Fri"
            if (workDays[5] == 1) {
                accountLastWorkDay = "Sat"
            } else if (workDays[6] == 1) {
                accountLastWorkDay = "Sun"
            }

            // Hours above 12 lose 12 and take PM, and every other hour takes AM, so 17 becomes
            // "5:%s PM". The %s takes the minutes, with 0 written as "00".
            val accountStartTimeStr = if (accountStartH > 12) "${accountStartH - 12 }:%s PM" else "$accountStartH:%s AM"
            val accountEndTimeStr = if (accountEndH > 12) "${accountEndH - 12}:%s PM" else "$accountEndH:%s AM"
            // For example, hours "0830" and "1730" with flags 1,1,1,1,1,0,0 give "(Mon-Fri, 8:30
            // AM-5:30 PM)".
            val workingHoursStr = "(Mon-$accountLastWorkDay, ${String.format(accountStartTimeStr, if (accountStartM == 0) "${accountStartM}0" else accountStartM)}-${String.format(accountEndTimeStr, if (accountEndM == 0) "${accountEndM}0" else accountEndM)})"

            // setting the spinner for when
            val opts2 = arrayListOf(
                v.context.getString(R.string.Hours24),
                "${v.context.getString(R.string.WorkHours)} $workingHoursStr",
                v.context.getString(R.string.NotWorkingHours),
                v.context.getString(R.string.CustomHours)
            )
            
            // setting the spinner for after
            val opts3 = arrayListOf(
                v.context.getString(R.string.Immediate),
                v.context.getString(R.string.AfterMinutes),
                v.context.getString(R.string.AfterQuietForMinutes)
            )

            val levelVals = arrayListOf(
                v.context.getString(R.string.High),
                v.context.getString(R.string.Low)
            )

            // The "when" options are in spinner order: 0 is 24 hours ("*"), 1 is work hours, 2 is
            // non-work hours and 3 is custom. Both the stored-schedule mapping and the selection
            // listener depend on this order.
            val whenDataHolder = ArrayAdapter<String>(v.context, android.R.layout.simple_spinner_item, opts2)
            whenDataHolder.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerWhen.adapter = whenDataHolder

            // Shows the holder's default custom window, which a stored schedule overwrites just
            // below.
            customHoursStart.text = "$currentCustomHourStart:$currentCustomMinuteStart AM"
            customHoursEnd.text = "$currentCustomHourEnd:$currentCustomMinuteEnd AM"
            // assigning default values
            schedules?.let { sc ->
                // if we have a schedule already
                sc[ioLogicId]?.let { schedule ->
                    val start = schedule.startTime
                    val end = schedule.endTime
                    // A stored schedule's times are shown through the 12-hour formatter, so 17:05
                    // displays as "5:05 PM".
                    val scheduleStartTime = formatTime(start.hours, start.minutes)
                    val scheduleEndTime = formatTime(end.hours, end.minutes)
                    customHoursStart.text = scheduleStartTime
                    customHoursEnd.text = scheduleEndTime
                    // Any code other than "*", "work" or "nonwork" counts as custom.
                    val selValue = when (schedule.whenCodeName) {
                        "*" -> 0
                        "work" -> 1
                        "nonwork" -> 2
                        else -> 3
                    }
                    spinnerWhen.setSelection(selValue)
                    // Only a custom schedule copies its times into the holder fields and shows the
                    // custom pickers, so later "custom" selections and pickers start from the
                    // stored window.
                    if (selValue == 3) {
                        currentCustomHourStart = start.hours
                        currentCustomMinuteStart = start.minutes
                        currentCustomHourEnd = end.hours
                        currentCustomMinuteEnd = end.minutes
                        customHoursStart.visibility = View.VISIBLE
                        customHoursEnd.visibility = View.VISIBLE
                        textStart.visibility = View.VISIBLE
                        textEnd.visibility = View.VISIBLE
                        dividerStart.visibility = View.VISIBLE
                        dividerEnd.visibility = View.VISIBLE
                    }

                    // The switch reflects this IO's entry in the schedule's active alerts. The
                    // alert listener is already registered, so a change here also stages or
                    // removes the schedule. When there is no entry the switch keeps its state.
                    schedule.scheduleSettings.activeAlerts[ioLogicId]?.let(CameraSchedule.Settings::getActiveAlertBoolean)?.let {
                        switchAlertEnable.isChecked = it
                        alertLayout.visibility = if (it) View.VISIBLE else View.GONE
                    }
                }
            }

            // Rearm spinner order: 0 immediate, 1 after minutes, 2 after quiet for minutes.
            val afterDataHolder = ArrayAdapter<String>(v.context, android.R.layout.simple_spinner_item, opts3)
            afterDataHolder.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerRearm.adapter = afterDataHolder

            // Each "when" choice rebuilds the staged schedule's start and end times while keeping
            // its alert settings. Choosing position 3 also shows the custom pickers with the
            // holder's current times, and position 0 hides them.
            spinnerWhen.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {

                    var selVal = "*"
                    when (pos) {
                        1 -> {
                            selVal = "work"
                        }
                        2 -> {
                            selVal = "nonwork"
                        }
                        3 -> {
                            selVal = "custom"

                            customHoursStart.visibility = View.VISIBLE
                            textStart.visibility = View.VISIBLE
                            customHoursEnd.visibility = View.VISIBLE
                            textEnd.visibility = View.VISIBLE
                            dividerStart.visibility = View.VISIBLE
                            dividerEnd.visibility = View.VISIBLE

                            customHoursStart.text = formatTime(currentCustomHourStart, currentCustomMinuteStart)
                            customHoursEnd.text = formatTime(currentCustomHourEnd, currentCustomMinuteEnd)
                        }
                        else -> {
                            selVal = "*"
                            if (pos == 0) {
                                dividerStart.visibility = View.GONE
                                dividerEnd.visibility = View.GONE
                                customHoursStart.visibility = View.GONE
                                customHoursEnd.visibility = View.GONE
                                textStart.visibility = View.GONE
                                textEnd.visibility = View.GONE
                            }
                        }
                    }

                    // work hours come from the account, custom hours from the pickers
                    val start = when (pos) {
                        // Work and non-work both use the account's work hours and differ only in
                        // the code; custom uses the holder's picker values, and 24 hours uses 0:00
                        // to 0:00.
                        1, 2 -> CameraSchedule.TimeObj(accountStartH, accountStartM, null, null, selVal)
                        3 -> CameraSchedule.TimeObj(currentCustomHourStart, currentCustomMinuteStart, null, null, selVal)
                        else -> CameraSchedule.TimeObj(0, 0, null, null, selVal)
                    }
                    val end = when (pos) {
                        1, 2 -> CameraSchedule.TimeObj(accountEndH, accountEndM, null, null, selVal)
                        3 -> CameraSchedule.TimeObj(currentCustomHourEnd, currentCustomMinuteEnd, null, null, selVal)
                        else -> CameraSchedule.TimeObj(0, 0, null, null, selVal)
                    }

                    // A staged schedule wins over the loaded one. When neither exists, for example
                    // with the alert never turned on, the choice is not stored here.
                    val schedule = schedulesToSave[ioLogicId] ?: schedules?.get(ioLogicId)
                    schedule?.let { s ->
                        schedulesToSave[ioLogicId] = CameraSchedule(
                            startTime = start,
                            endTime = end,
                            scheduleSettings = s.scheduleSettings
                        )
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

            // rearm type is selected
            spinnerRearm.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                    // Spinner positions map to stored types 1, 2 and 3; the else branch is the
                    // fallback for any other position.
                    val unit = when (pos) {
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        else -> 2
                    }
                    alertThrottleTypesToSave[ioKey] = unit
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

            // Rearm reset
            if (alertThrottleTypes != null) {
                // The stored type is one higher than the spinner index, so a stored 3 selects
                // "After quiet for minutes". A non-null map without this IO leaves the selection
                // unchanged.
                if (alertThrottleTypes.containsKey(ioKey)) {
                    spinnerRearm.setSelection(
                        convertToInt(alertThrottleTypes[ioKey]!!) - 1
                    )
                }
            } else {
                // Without any stored types the spinner starts on "After minutes".
                spinnerRearm.setSelection(1)
            }

            // rearm seconds value
            if (alertThrottleSeconds != null) {
                if (alertThrottleSeconds.containsKey(ioKey)) {
                    // Stored seconds are shown as whole minutes by integer division: 900 shows 15,
                    // and 90 shows 1.
                    currentRearmValue = (convertToInt(alertThrottleSeconds[ioKey]!!) / 60)
                }
            }
            rearmInput.text = "$currentRearmValue"

            // Max per hour
            if (alertThrottleHourLimits != null) {
                if (alertThrottleHourLimits.containsKey(ioKey)) {
                    // The stored hour limit is shown unchanged; without one the holder's current
                    // value stays, which is 5 on a row's first bind.
                    currentMaxPerHourValue = (convertToInt(alertThrottleHourLimits[ioKey]!!))
                }
            }
            maxPerHourInput.text = "$currentMaxPerHourValue"

            // Opens a number dialog prefilled with the current minutes.
            rearmInput.setOnClickListener {
                val dialogView = LayoutInflater.from(v.context).inflate(R.layout.input_dialog, null)
                val inputEditText = dialogView.findViewById<TextInputEditText>(R.id.input_data)
                inputEditText.setText("$currentRearmValue")
                AlertDialog.Builder(v.context)
                    .setTitle("")
                    .setMessage("")
                    .setView(dialogView)
                    .setPositiveButton("OK") { dialog, _ ->
                        // Save new value
                        val newValue = inputEditText.text.toString()
                        // Text that is not an integer is ignored, so the row and the staged value
                        // stay unchanged.
                        newValue.toIntOrNull()?.let {
                            currentRearmValue = it
                            rearmInput.text = "$it"
                            // Minutes are staged as seconds, so 20 is stored as 1200.
                            alertThrottleSecondsToSave[ioKey] = it * 60
                        }
                        dialog.dismiss()
                    }
                    .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            // Same dialog flow as the rearm delay, but the value is staged with no unit
            // conversion.
            maxPerHourInput.setOnClickListener {
                val dialogView = LayoutInflater.from(v.context).inflate(R.layout.input_dialog, null)
                val inputEditText = dialogView.findViewById<TextInputEditText>(R.id.input_data)
                inputEditText.setText("$currentMaxPerHourValue")
                AlertDialog.Builder(v.context)
                    .setTitle("")
                    .setMessage("")
                    .setView(dialogView)
                    .setPositiveButton("OK") { dialog, _ ->
                        // Save new value
                        val newValue = inputEditText.text.toString()
                        newValue.toIntOrNull()?.let {
                            currentMaxPerHourValue = it
                            maxPerHourInput.text = "${it}"
                            alertThrottleHourLimitsToSave[ioKey] = it
                        }
                        dialog.dismiss()
                    }
                    .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            // handling the picked start time
            val onStartCustomTimeSetListener = object : TimePickerDialog.OnTimeSetListener {
                // Records the new start and rebuilds the staged schedule from both custom times
                // with the "custom" code. It starts from the staged schedule, then the loaded one,
                // and as a last resort creates one through createCameraSchedule, which also
                // registers a new alert.
                override fun onTimeSet(view: TimePicker?, h: Int, m: Int) {
                    currentCustomHourStart = h
                    currentCustomMinuteStart = m
                    customHoursStart.text = formatTime(h, m)
                    // store the custom hours in the alert schedule
                    val schedule = schedulesToSave[ioLogicId] ?: schedules?.get(ioLogicId)
                        ?: createCameraSchedule(ioLogicId, ioKey)
                    schedulesToSave[ioLogicId] = CameraSchedule(
                        startTime = CameraSchedule.TimeObj(currentCustomHourStart, currentCustomMinuteStart, null, null, "custom"),
                        endTime = CameraSchedule.TimeObj(currentCustomHourEnd, currentCustomMinuteEnd, null, null, "custom"),
                        scheduleSettings = schedule.scheduleSettings
                    )
                }
            }

            // handling the picked end time
            val onEndCustomTimeSetListener = object : TimePickerDialog.OnTimeSetListener {
                // Mirror of the start listener for the end time; the schedule always carries both
                // custom times.
                override fun onTimeSet(view: TimePicker?, h: Int, m: Int) {
                    currentCustomHourEnd = h
                    currentCustomMinuteEnd = m
                    customHoursEnd.text = formatTime(h, m)
                    // store the custom hours in the alert schedule
                    val schedule = schedulesToSave[ioLogicId] ?: schedules?.get(ioLogicId)
                        ?: createCameraSchedule(ioLogicId, ioKey)
                    schedulesToSave[ioLogicId] = CameraSchedule(
                        startTime = CameraSchedule.TimeObj(currentCustomHourStart, currentCustomMinuteStart, null, null, "custom"),
                        endTime = CameraSchedule.TimeObj(currentCustomHourEnd, currentCustomMinuteEnd, null, null, "custom"),
                        scheduleSettings = schedule.scheduleSettings
                    )
                }
            }

            // The pickers open on the holder's current custom times and follow the device's
            // 24-hour setting.
            customHoursStart.setOnClickListener {
                TimePickerDialog(
                    v.context, onStartCustomTimeSetListener,
                    currentCustomHourStart, currentCustomMinuteStart, DateFormat.is24HourFormat(v.context)
                ).show()
            }
            customHoursEnd.setOnClickListener {
                TimePickerDialog(
                    v.context, onEndCustomTimeSetListener,
                    currentCustomHourEnd, currentCustomMinuteEnd, DateFormat.is24HourFormat(v.context)
                ).show()
            }
        }

        /**
         * Formats the selection: all, one or more users, or none.
         */
        fun formatItemWhoText(selValues: List<String>): String {
            // An empty list gives "None selected", and a single "all" or "select-all-option" gives
            // "All". One id gives that user's joined name. Three ids give the first user's name
            // followed by "(2 ", the "More" string and ")".
            return if (selValues.isNotEmpty()) {
                if (selValues.size == 1 && (selValues[0] == "select-all-option" || selValues[0] == "all")) {
                    v.context.getString(R.string.All)
                } else {
                    if (selValues.size == 1) {
                        val user = selValues[0]
                        // Every selected id shown by name must exist in users, because a missing
                        // id throws here.
                        val userEntry = users.find { it[0] == user }!!
                        "${userEntry[1]} ${userEntry[2]}"
                    } else {
                        // Only the first id is looked up; the rest only add to the count.
                        val firstUser = selValues[0]
                        val userEntry = users.find { it[0] == firstUser }!!
                        "${userEntry[1]} ${userEntry[2]}" +
                                " (${selValues.size - 1} ${v.context.getString(R.string.More)})"
                    }
                }
            } else {
                v.context.getString(R.string.NoneSelected)
            }
        }

        /**
         * Formats the selection: all, a list of modes, or none.
         */
        fun formatItemModeText(selValues: List<String>): String {
            // Uses the same empty and "all" rules as formatItemWhoText, but lists the modes, so
            // ["Home", "Away"] becomes "Home, Away".
            return if (selValues.isNotEmpty()) {
                if (selValues.size == 1 && (selValues[0] == "select-all-option" || selValues[0] == "all")) {
                    v.context.getString(R.string.All)
                } else {
                    selValues.joinToString(", ")
                }
            } else {
                v.context.getString(R.string.NoneSelected)
            }
        }

        /**
         * creating a new schedule with an active alert for the given key
         */
        internal fun createCameraSchedule(scheduleKey: String, key: String): CameraSchedule {
            // The alert object pairs the schedule key with type "io-alert" and the IO name.
            val alertObj = CameraSchedule.AlertObj(scheduleKey, "io-alert", key)

            // An alert object already queued for this key is kept, so repeated calls do not
            // replace it, although each call still returns a schedule that holds the new object.
            if (!alertsToAdd.containsKey(scheduleKey)) {
                alertsToAdd[scheduleKey] = alertObj
            }

            // New schedules run from 0:00 to 0:00 with the "*" code and mark the alert active,
            // matching the 24-hour spinner choice.
            return CameraSchedule(
                startTime = CameraSchedule.TimeObj(0, 0, null, null, "*"),
                endTime = CameraSchedule.TimeObj(0, 0, null, null, "*"),
                scheduleSettings = CameraSchedule.Settings(mapOf(scheduleKey to alertObj), mapOf(scheduleKey to true))
            )
        }

        /**
         * Reads the hour (startIdx 0) or the minutes (startIdx 2) of an HHMM string.
         */
        private fun formatTime(timeStr: String, startIdx: Int): Int {
            // A leading "0" digit returns only the next digit, and otherwise two digits are read:
            // "0945" gives 9 and 45, and "1200" gives 12, then 0 from the final digit.
            return if (timeStr[startIdx].toString() == "0") {
                timeStr[startIdx + 1].toString().toInt()
            } else {
                when (startIdx) {
                    0 -> timeStr.take(2).toInt()
                    else -> timeStr.takeLast(2).toInt()
                }
            }
        }

        /**
         * Formatting timings to AM/PM
         */
        internal fun formatTime(hourOfDay: Int, minute: Int): String {
            // Converts a 24-hour time to 12-hour text with minutes padded to two digits: (0, 5)
            // gives "12:05 AM", (12, 30) gives "12:30 PM", (17, 0) gives "5:00 PM" and (9, 45)
            // gives "9:45 AM".
            return when {
                hourOfDay == 0 -> {
                    if (minute < 10) {
                        "${hourOfDay + 12}:0$minute AM"
                    } else {
                        "${hourOfDay + 12}:$minute AM"
                    }
                }
                hourOfDay > 12 -> {
                    if (minute < 10) {
                        "${hourOfDay - 12}:0$minute PM"
                    } else {
                        "${hourOfDay - 12}:$minute PM"
                    }
                }
                hourOfDay == 12 -> {
                    if (minute < 10) {
                        "${hourOfDay}:0$minute PM"
                    } else {
                        "${hourOfDay}:$minute PM"
                    }
                }
                else -> {
                    if (minute < 10) {
                        "${hourOfDay}:0$minute AM"
                    } else {
                        "${hourOfDay}:$minute AM"
                    }
                }
            }
        }

        /**
         * The parameter v shadows the holder's view and must be an AppCompatRadioButton. Only a
         * checked button acts: left sets "active_high" for inputs or "normally_open" for outputs,
         * right sets "active_low" or "normally_closed", and the chosen button gets the light text
         * colour.
         */
        internal fun onPolarityRadioBtnClicked(v: View?, newConfig: CameraIOConfig.CameraIOConfigEntry) {
            val checked = (v as AppCompatRadioButton).isChecked
            when (v.id) {
                R.id.polarityRbLeft -> if (checked) {
                    polarityRbLeft.setTextColor(ContextCompat.getColor(v.context, R.color.light))
                    polarityRbRight.setTextColor(ContextCompat.getColor(v.context, R.color.black))
                    newConfig.polarity =
                        if (ioType == v.context.getString(R.string.Inputs)) "active_high" else "normally_open"
                }
                R.id.polarityRbRight -> if (checked) {
                    polarityRbLeft.setTextColor(ContextCompat.getColor(v.context, R.color.black))
                    polarityRbRight.setTextColor(ContextCompat.getColor(v.context, R.color.light))
                    newConfig.polarity =
                        if (ioType == v.context.getString(R.string.Inputs)) "active_low" else "normally_closed"
                }
            }
        }

        /**
         * Makes the checked button's text light and the other black; newConfig is not touched.
         */
        internal fun onLevelRadioBtnClicked(v: View?, newConfig: CameraIOConfig.CameraIOConfigEntry) {
            val checked = (v as AppCompatRadioButton).isChecked
            when (v.id) {
                R.id.levelRbLeft -> if (checked) {
                    levelRbLeft.setTextColor(ContextCompat.getColor(v.context, R.color.light))
                    levelRbRight.setTextColor(ContextCompat.getColor(v.context, R.color.black))
                }
                R.id.levelRbRight -> if (checked) {
                    levelRbLeft.setTextColor(ContextCompat.getColor(v.context, R.color.black))
                    levelRbRight.setTextColor(ContextCompat.getColor(v.context, R.color.light))
                }
            }
        }

        /**
         * Maps the checked icon button to the icon name written into the working config; an
         * unchecked click changes nothing.
         */
        internal fun onIconRadioBtnClicked(v: View?, newConfig: CameraIOConfig.CameraIOConfigEntry) {
            val checked = (v as AppCompatRadioButton).isChecked
            when (v.id) {
                R.id.iconRbBell -> if (checked) {
                    newConfig.icon = "bell"
                }
                R.id.iconRbDoor -> if (checked) {
                    newConfig.icon = "door"
                }
                R.id.iconRbDot -> if (checked) {
                    newConfig.icon = "dot"
                }
                R.id.iconRbLight -> if (checked) {
                    newConfig.icon = "light"
                }
                R.id.iconRbSiren -> if (checked) {
                    newConfig.icon = "siren"
                }
            }
        }

        /**
         * Wraps the options into OptionEntry values and hands them to the callback with the row
         * position. Callers pass a CameraAlertTypes value as title and the IO name as type. Any
         * preselected ids become entries whose id and label are the same string, and none gives
         * null.
         */
        internal fun navigateToMultiSelectScreen(
            title: String,
            type: String,
            list: Array<Pair<String, String>>,
            selectedList: Array<String>? = null,
            position: Int
        ) {
            callback.onSelected(
                CameraSettingsItem.CameraAlertEntry(
                    title,
                    type,
                    list.map {
                        CameraSettingsItem.OptionEntry(
                            it.first, it.second
                        )
                    }.toTypedArray(),
                    selectedList?.map {
                        CameraSettingsItem.OptionEntry(
                            it, it
                        )
                    }?.toTypedArray(),
                    position
                )
            )
        }

        // Pads a single digit with a leading zero
        internal fun prefixIfSingleDigit(number: Int): String {
            // Values 0 to 9 get a leading zero, so 7 becomes "07", while 12 and -3 stay "12" and
            // "-3".
            return if (number in 0..9) {
                "0$number"
            } else {
                number.toString()
            }
        }

        /**
         * Converting Int which can come as string or integer.
         */
        private fun convertToInt(value: Any?): Int {
            // Stored numbers may arrive as text or numbers: an empty string gives 0, other strings
            // are parsed and throw if not numeric, doubles are truncated (2.9 gives 2), and null
            // or any other type gives 0.
            return when (value) {
                is String -> if (value.isEmpty()) 0 else value.toInt()
                is Int -> value
                is Double -> value.toInt()
                else -> 0
            }
        }
    }
}
