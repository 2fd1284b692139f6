/*
 * Turns a flat list of CameraSettingsItem entries into RecyclerView rows, with one layout and one
 * view holder for each item type, and answers sticky-header queries through IStickyHeader. Each
 * row's view type is the ordinal of its itemType. onCreateViewHolder maps that ordinal back to a
 * layout and a holder, and onBindViewHolder hands the adapter position to the holder's bindData.
 * Every inner holder reads the shared items list and casts the entry to the subclass its type
 * implies, so each entry's itemType must match its subclass. Row clicks and switch changes are
 * reported to the constructor's callback.
 */
package com.lornelix.camera_settings.view.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lornelix.core.R
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItemType.*
import com.lornelix.camera_settings.util.CameraSettingsUtil

class CameraSettingsAdapter(private val callback: OnSelectedSettingCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), IStickyHeader {

    /**
     * getItemCount, getItemViewType and every bindData read this list directly, so whoever changes
     * it must also send the matching RecyclerView notify calls.
     */
    val items = ArrayList<CameraSettingsItem>()

    /**
     * Assigned on each onCreateViewHolder call and read by holders when they format values, so it
     * is only initialised once at least one holder has been created.
     */
    lateinit var context: Context

    /**
     * The viewType here is the ordinal returned by getItemViewType, so each branch must pair with
     * the item subclass that its holder casts to in bindData.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            HEADER.ordinal -> {
                val v =
                    inflater.inflate(R.layout.row_camera_settings_item_header, parent, false)
                HeaderViewHolder(v)
            }

            TEXT.ordinal -> {
                val v =
                    inflater.inflate(R.layout.row_camera_settings_item_text, parent, false)
                TextViewHolder(v)
            }

            EXTENDED_TEXT.ordinal -> {
                val v =
                    inflater.inflate(
                        R.layout.row_camera_settings_item_extended_text,
                        parent,
                        false
                    )
                ExtendedTextViewHolder(v)
            }

            SWITCH.ordinal -> {
                val v =
                    inflater.inflate(R.layout.row_camera_settings_item_switch, parent, false)
                SwitchViewHolder(v)
            }

            OPTIONS.ordinal -> {
                val v =
                    inflater.inflate(R.layout.row_camera_settings_item_options, parent, false)
                OptionsViewHolder(v)
            }

            SUB_SETTINGS.ordinal -> {
                val v =
                    inflater.inflate(R.layout.row_camera_settings_item_sub_settings, parent, false)
                SubSettingsViewHolder(v)
            }

            ACTION.ordinal -> {
                val v =
                    inflater.inflate(R.layout.row_camera_settings_item_action, parent, false)
                ActionViewHolder(v)
            }

            METRICS.ordinal -> {
                val v =
                    inflater.inflate(R.layout.row_camera_settings_item_metrics, parent, false)
                MetricsViewHolder(v)
            }

            // VIEWPORTS and IO reuse the sub-settings row layout, which is why their holders look
            // up text_item_sub_settings_name.
            VIEWPORTS.ordinal -> {
                val v =
                    inflater.inflate(R.layout.row_camera_settings_item_sub_settings, parent, false)
                ViewportsViewHolder(v)
            }

            MOTION.ordinal -> {
                val v =
                    inflater.inflate(R.layout.row_camera_settings_item_motion, parent, false)
                MotionViewHolder(v)
            }

            IO.ordinal -> {
                val v =
                    inflater.inflate(R.layout.row_camera_settings_item_sub_settings, parent, false)
                CameraIOViewHolder(v)
            }

            else -> {
                // Reached by any ordinal without a branch, for example an item type added to the
                // enum but not mapped to a layout here.
                throw java.lang.IllegalArgumentException("Unknown view type: $viewType")
            }
        }
    }

    /**
     * Every holder created above implements ICameraSettingsItemViewHolder; a holder that did not
     * would be left showing whatever it last displayed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ICameraSettingsItemViewHolder) {
            holder.bindData(position)
        }
    }

    /**
     * Using the ordinal ties view types to the enum's declaration order; creation and binding both
     * rely on ordinal, so they stay consistent with each other.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Walks backwards from the item until it finds a HEADER row. With items [HEADER, TEXT, SWITCH,
     * HEADER, OPTIONS], position 2 checks 2 and 1, then stops at 0; position 4 stops at 3. If
     * there is no header at or above the item, the loop ends at -1 and position 0 is returned even
     * though it is not a header. itemPosition must be a valid index, because isHeader indexes
     * items directly.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var position = itemPosition
        do {
            if (this.isHeader(position)) break
            position -= 1
        } while (position >= 0)
        // No header above the item: fall back to the first position
        return if (position < 0) 0 else position
    }

    /**
     * Every header position uses the same header layout, whatever its position.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.row_camera_settings_item_header
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside items.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return items[itemPosition].itemType == HEADER
    }

    override fun bindHeaderData(header: View, headerPosition: Int) {
    }

    inner class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v), ICameraSettingsItemViewHolder {
        private val headerName: TextView = itemView.findViewById(R.id.text_item_header)

        override fun bindData(position: Int) {
            // Throws ClassCastException if an entry typed HEADER is not a HeaderItem.
            val item = items[position] as CameraSettingsItem.HeaderItem

            headerName.text = item.name
        }
    }

    inner class TextViewHolder(v: View) : RecyclerView.ViewHolder(v), ICameraSettingsItemViewHolder {
        private val textName: TextView = itemView.findViewById(R.id.text_item_text_name)
        private val textValue: TextView = itemView.findViewById(R.id.text_item_text_value)
        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_item_text_icon)

        override fun bindData(position: Int) {
            val item = items[position] as CameraSettingsItem.TextItem

            textName.text = item.name
            val displayStringValue =
                CameraSettingsUtil.getDisplayStringValue(item.value, context)

            // A hidden value keeps only its length, so a display string of "1234" is shown as
            // "****".
            textValue.text =
                if (item.valueHidden) "*".repeat(displayStringValue.length) else displayStringValue

            // icon is an optional drawable resource. Hiding the view when it is null clears an
            // icon left over from the item the recycled row showed before.
            item.icon?.let { it ->
                ivIcon.setImageResource(it)
                ivIcon.visibility = View.VISIBLE
            } ?: run {
                ivIcon.visibility = View.GONE
            }

            // Inactive rows clear the listener explicitly, otherwise a recycled row would still
            // report clicks for the item it showed previously.
            if (item.active) {
                itemView.setOnClickListener {
                    callback.onSelected(item)
                }
            } else {
                itemView.setOnClickListener(null)
            }
        }
    }

    inner class ExtendedTextViewHolder(v: View) :
        RecyclerView.ViewHolder(v), ICameraSettingsItemViewHolder {
        private val textName: TextView = itemView.findViewById(R.id.text_item_extended_text_name)
        private val textValue: TextView = itemView.findViewById(R.id.text_item_extended_text_value)

        override fun bindData(position: Int) {
            val item = items[position] as CameraSettingsItem.ExtendedTextItem

            textName.text = item.name

            // When valueShown is false the value text is set to an empty string rather than left
            // as is, so a recycled row does not keep the old value.
            textValue.text =
                if (item.valueShown) CameraSettingsUtil.getDisplayStringValue(
                    item.value,
                    context
                ) else ""

            if (item.active) {
                itemView.setOnClickListener {
                    callback.onSelected(item)
                }
            } else {
                itemView.setOnClickListener(null)
            }
        }
    }

    inner class SwitchViewHolder(v: View) : RecyclerView.ViewHolder(v), ICameraSettingsItemViewHolder {
        private val switchName: TextView = itemView.findViewById(R.id.text_item_switch_name)
        private val switchView: Switch = itemView.findViewById(R.id.switch_item_switch)

        override fun bindData(position: Int) {
            // Replace the previous listener first, so setting isChecked on a recycled row
            // doesn't trigger callback.onSelected for the previously bound item
            switchView.setOnCheckedChangeListener { _, _ -> }

            val item = items[position] as CameraSettingsItem.SwitchItem

            switchName.text = item.name

            // Because the no-op listener is already in place, this programmatic change does not
            // reach the callback.
            switchView.isChecked = CameraSettingsUtil.getBooleanValue(item.value)

            // For inactive items the no-op listener stays attached, so the user can still flip the
            // switch but nothing is written back or reported.
            if (item.active) {
                switchView.setOnCheckedChangeListener { _, isChecked ->
                    CameraSettingsUtil.setBooleanValue(item.value, isChecked)
                    callback.onSelected(item)
                }
            }
        }
    }

    inner class OptionsViewHolder(v: View) : RecyclerView.ViewHolder(v), ICameraSettingsItemViewHolder {
        private val optionsName: TextView = itemView.findViewById(R.id.text_item_options_name)
        private val optionsValue: TextView = itemView.findViewById(R.id.text_item_options_value)
        private val arrowImage: ImageView = itemView.findViewById(R.id.iv_item_options)

        override fun bindData(position: Int) {
            val item = items[position] as CameraSettingsItem.OptionsItem

            optionsName.text = item.name
            // The display text is recomputed on every bind, so a value changed through the
            // callback shows after the row is rebound.
            optionsValue.text = CameraSettingsUtil.getDisplayStringValue(item.value, context)

            // Only active options rows show the arrow and enable the row. The click listener
            // reports the item currently bound to this holder.
            if (item.active) {
                itemView.isEnabled = true
                itemView.setOnClickListener {
                    callback.onSelected(item)
                }
                arrowImage.visibility = View.VISIBLE
            } else {
                // Inactive rows are disabled and lose the arrow, so they look different from
                // selectable ones.
                itemView.isEnabled = false
                arrowImage.visibility = View.GONE
            }
        }
    }

    inner class SubSettingsViewHolder(v: View) : RecyclerView.ViewHolder(v), ICameraSettingsItemViewHolder {
        private val subSettingName: TextView =
            itemView.findViewById(R.id.text_item_sub_settings_name)

        override fun bindData(position: Int) {
            // The cast requires that entries typed SUB_SETTINGS are SubSettingsItem instances.
            val item = items[position] as CameraSettingsItem.SubSettingsItem

            subSettingName.text = item.name

            if (item.active) {
                itemView.setOnClickListener {
                    callback.onSelected(item)
                }
            } else {
                itemView.setOnClickListener(null)
            }
        }
    }

    inner class ActionViewHolder(v: View) : RecyclerView.ViewHolder(v), ICameraSettingsItemViewHolder {
        private val actionName: TextView = itemView.findViewById(R.id.text_item_action_name)

        override fun bindData(position: Int) {
            val item = items[position] as CameraSettingsItem.ActionItem

            actionName.text = item.name

            // Follows the same rule as the other rows: a listener only while active, and otherwise
            // cleared so it cannot leak across recycling.
            if (item.active) {
                itemView.setOnClickListener {
                    callback.onSelected(item)
                }
            } else {
                itemView.setOnClickListener(null)
            }
        }
    }

    inner class MetricsViewHolder(v: View) : RecyclerView.ViewHolder(v), ICameraSettingsItemViewHolder {
        private val metricsName: TextView = itemView.findViewById(R.id.text_item_metrics_name)

        override fun bindData(position: Int) {
            // The cast requires that entries typed METRICS are MetricsItem instances.
            val item = items[position] as CameraSettingsItem.MetricsItem

            metricsName.text = item.name

            if (item.active) {
                itemView.setOnClickListener {
                    callback.onSelected(item)
                }
            } else {
                itemView.setOnClickListener(null)
            }
        }
    }

    inner class ViewportsViewHolder(v: View) : RecyclerView.ViewHolder(v), ICameraSettingsItemViewHolder {
        private val viewportsName: TextView =
            itemView.findViewById(R.id.text_item_sub_settings_name)

        override fun bindData(position: Int) {
            val item = items[position] as CameraSettingsItem.ViewportsItem

            viewportsName.text = item.name

            // No active flag is checked, so every viewports row reports clicks on each bind.
            itemView.setOnClickListener {
                callback.onSelected(item)
            }
        }
    }

    inner class MotionViewHolder(v: View) : RecyclerView.ViewHolder(v), ICameraSettingsItemViewHolder {
        private val motionName: TextView = itemView.findViewById(R.id.text_item_motion_name)

        override fun bindData(position: Int) {
            val item = items[position] as CameraSettingsItem.MotionItem

            motionName.text = item.name

            // Clicks are reported only for active motion rows; inactive ones have their listener
            // removed.
            if (item.active) {
                itemView.setOnClickListener {
                    callback.onSelected(item)
                }
            } else {
                itemView.setOnClickListener(null)
            }
        }
    }

    inner class CameraIOViewHolder(v: View) :
        RecyclerView.ViewHolder(v), ICameraSettingsItemViewHolder {

        private val ioSettingName: TextView =
            itemView.findViewById(R.id.text_item_sub_settings_name)

        override fun bindData(position: Int) {
            val item = items[position] as CameraSettingsItem.CameraIOItems
            ioSettingName.text = item.name
            // Like viewports, IO rows always get a click listener, whatever their state.
            itemView.setOnClickListener {
                callback.onSelected(item)
            }
        }
    }
}
