/*
 * Renders a flat list of settings items in a RecyclerView, one row layout per item kind, and
 * reports taps and switch changes to the supplied callback. Each item's itemType ordinal is its
 * view type: getItemViewType hands it to onCreateViewHolder, which inflates the matching layout
 * and holder, and onBindViewHolder then asks that holder to fill itself from items at the bound
 * position. The holders are inner classes, so they share the adapter's items list and the context
 * captured when holders are created. The IStickyHeader methods let a sticky-header helper find the
 * header row above any position by scanning items backwards.
 */
package com.lornelix.bridge_settings.view.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lornelix.bridge_settings.R
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItemType
import com.lornelix.bridge_settings.util.BridgeSettingsUtil

/**
 * The callback receives the bound item object itself whenever an active row is tapped or an active
 * switch changes; inactive rows and headers never reach it.
 */
class BridgeSettingsAdapter(private val callback: OnSelectedSettingCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), IStickyHeader {

    /**
     * Backing list for every position-based lookup here. Callers add, remove and reorder it
     * directly, and no method in this adapter notifies RecyclerView of changes, so whoever mutates
     * it must do that. An item's itemType must match its BridgeSettingsItem subclass, since each
     * holder casts without checking and a mismatch throws ClassCastException.
     */
    val items = ArrayList<BridgeSettingsItem>()
    /**
     * Assigned from the parent on every onCreateViewHolder call; bindData reads it for display
     * strings, and because RecyclerView creates a holder before binding it, it is set before any
     * bind uses it.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        // Maps a view type back to a layout and holder. Several kinds reuse one layout: CLICK
        // inflates the text row, and OPTIONS, TRANSMIT_BANDWIDTH, METRICS, ANALOG and
        // LAYOUT_ON_DISPLAY all inflate the options row, yet each still gets its own holder class
        // and its own recycling pool because the view types differ.
        return when (viewType) {
            BridgeSettingsItemType.HEADER.ordinal -> {
                val view = inflater.inflate(R.layout.row_bridge_settings_item_header, parent, false)
                HeaderViewHolder(view)
            }

            BridgeSettingsItemType.TEXT.ordinal -> {
                val view =
                    inflater.inflate(R.layout.row_bridge_settings_item_text, parent, false)
                TextViewHolder(view)
            }

            BridgeSettingsItemType.CLICK.ordinal -> {
                val view =
                    inflater.inflate(R.layout.row_bridge_settings_item_text, parent, false)
                ClickViewHolder(view)
            }

            BridgeSettingsItemType.EXTENDED_TEXT.ordinal -> {
                val view =
                    inflater.inflate(R.layout.row_bridge_settings_item_extended_text, parent, false)
                ExtendedTextViewHolder(view)
            }

            BridgeSettingsItemType.SWITCH.ordinal -> {
                val view =
                    inflater.inflate(R.layout.row_bridge_settings_item_switch, parent, false)
                SwitchViewHolder(view)
            }

            BridgeSettingsItemType.OPTIONS.ordinal -> {
                val view =
                    inflater.inflate(R.layout.row_bridge_settings_item_options, parent, false)
                OptionsViewHolder(view)
            }

            BridgeSettingsItemType.SUB_SETTINGS.ordinal -> {
                val view =
                    inflater.inflate(R.layout.row_bridge_settings_item_sub_settings, parent, false)
                SubSettingsViewHolder(view)
            }

            BridgeSettingsItemType.TRANSMIT_BANDWIDTH.ordinal -> {
                val view =
                    inflater.inflate(R.layout.row_bridge_settings_item_options, parent, false)
                TransmitBandwidthViewHolder(view)
            }

            BridgeSettingsItemType.METRICS.ordinal -> {
                val view =
                    inflater.inflate(R.layout.row_bridge_settings_item_options, parent, false)
                MetricsViewHolder(view)
            }

            BridgeSettingsItemType.ANALOG.ordinal -> {
                val view = inflater.inflate(R.layout.row_bridge_settings_item_options, parent, false)
                AnalogViewHolder(view)
            }

            BridgeSettingsItemType.ACTION.ordinal -> {
                val view =
                    inflater.inflate(R.layout.row_bridge_settings_item_action, parent, false)
                ActionViewHolder(view)
            }

            BridgeSettingsItemType.LAYOUT_ON_DISPLAY.ordinal -> {
                val view =
                    inflater.inflate(R.layout.row_bridge_settings_item_options, parent, false)
                LayoutsOnDisplayViewHolder(view)
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that do not implement the interface would be skipped; every holder created above
        // implements it, so each one is bound.
        when (holder) {
            is IBridgeSettingsItemViewHolder -> {
                (holder as IBridgeSettingsItemViewHolder).bindData(position)
            }
        }
    }

    /**
     * Uses the enum ordinal as the view type, so this and onCreateViewHolder stay in step:
     * reordering the enum constants changes the numbers, but both sides follow.
     */
    override fun getItemViewType(position: Int) = items[position].itemType.ordinal

    override fun getItemCount(): Int = items.size

    /**
     * Walks backwards from itemPosition to the nearest header, counting the position itself. With
     * items [HEADER, TEXT, SWITCH, HEADER, ACTION], position 2 checks 2, 1, 0 and returns 0, and
     * position 4 checks 4 then 3 and returns 3. If no header lies at or above the position, the
     * loop runs out and 0 is returned. itemPosition must be a valid index, since the first check
     * happens before the range test.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = 0
        var position = itemPosition
        do {
            if (isHeader(position)) {
                headerPosition = position
                break
            }
            position -= 1
        } while (position >= 0)
        return headerPosition
    }

    /**
     * Every header, at any position, is drawn with the same layout as a normal header row.
     */
    override fun getHeaderLayout(headerPosition: Int) = R.layout.row_bridge_settings_item_header

    override fun isHeader(itemPosition: Int) =
        items[itemPosition].itemType == BridgeSettingsItemType.HEADER

    override fun bindHeaderData(header: View, headerPosition: Int) {
        // Nothing to do.
    }

    inner class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v),
        IBridgeSettingsItemViewHolder {

        private val headerName: TextView = itemView.findViewById(R.id.text_item_header)

        /**
         * Only the name is shown; no click listener is ever set on a header row, so taps on it do
         * nothing.
         */
        override fun bindData(position: Int) {
            items[position].let { item ->
                item as BridgeSettingsItem.HeaderItem
                headerName.text = item.name
            }
        }
    }

    inner class ClickViewHolder(v: View) : RecyclerView.ViewHolder(v),
        IBridgeSettingsItemViewHolder {

        /**
         * The CLICK row reuses the text layout but fills only its name view; the value and icon
         * views keep whatever the layout inflates them with.
         */
        private val textName: TextView = itemView.findViewById(R.id.text_item_text_name)

        override fun bindData(position: Int) {
            items[position].let { item ->
                item as BridgeSettingsItem.ClickItem
                textName.text = item.name

                // The listener is cleared for an inactive item, so a recycled view that once showed
                // an active item does not call back when it later shows an inactive one.
                if (item.active) {
                    // The lambda captures this bind's item, so a tap reports the item currently
                    // shown, not one from an earlier bind of a recycled row.
                    itemView.setOnClickListener {
                        callback.onSelected(item)
                    }
                } else {
                    itemView.setOnClickListener(null)
                }
            }
        }
    }

    inner class TextViewHolder(v: View) : RecyclerView.ViewHolder(v),
        IBridgeSettingsItemViewHolder {

        private val textName: TextView = itemView.findViewById(R.id.text_item_text_name)
        private val textValue: TextView = itemView.findViewById(R.id.text_item_text_value)
        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_item_text_icon)

        override fun bindData(position: Int) {
            items[position].let { item ->
                item as BridgeSettingsItem.TextItem
                textName.text = item.name
                val value = BridgeSettingsUtil.getDisplayStringValue(item.value, context)
                // A hidden value keeps its length but not its content: a display string of "abcd"
                // shows as "****".
                textValue.text = if (item.valueHidden) "*".repeat(value.length) else value
                // A null icon sets the view to GONE rather than leaving it alone, so a recycled
                // row that showed an icon does not keep it for an item without one.
                item.icon?.let { icon ->
                    ivIcon.setImageResource(icon)
                    ivIcon.visibility = View.VISIBLE
                } ?: run { ivIcon.visibility = View.GONE }

                if (item.active) {
                    itemView.setOnClickListener {
                        callback.onSelected(item)
                    }
                } else {
                    itemView.setOnClickListener(null)
                }
            }
        }
    }

    inner class ExtendedTextViewHolder(v: View) : RecyclerView.ViewHolder(v),
        IBridgeSettingsItemViewHolder {

        private val textName: TextView = itemView.findViewById(R.id.text_item_extended_text_name)
        private val textValue: TextView = itemView.findViewById(R.id.text_item_extended_text_value)

        override fun bindData(position: Int) {
            items[position].let { item ->
                item as BridgeSettingsItem.ExtendedTextItem
                textName.text = item.name
                // When valueShown is false the value view is set to an empty string rather than
                // skipped, which also clears text left from an earlier bind.
                textValue.text =
                    if (item.valueShown) BridgeSettingsUtil.getDisplayStringValue(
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
    }

    inner class SwitchViewHolder(v: View) : RecyclerView.ViewHolder(v),
        IBridgeSettingsItemViewHolder {

        private val switchName: TextView = itemView.findViewById(R.id.text_item_switch_name)
        private val switchView: Switch = itemView.findViewById(R.id.switch_item_switch)

        override fun bindData(position: Int) {
            // Drop the listener of a recycled row so setting the checked state below does not fire it.
            switchView.setOnCheckedChangeListener { _, _ ->
            }

            items[position].let { item ->
                item as BridgeSettingsItem.SwitchItem
                switchName.text = item.name
                // The checked state comes from the item's value and is applied while the no-op
                // listener is in place.
                switchView.isChecked = BridgeSettingsUtil.getBooleanValue(item.value)

                // Only an active item gets a real listener; an inactive switch keeps the no-op
                // one, so toggling it changes the view alone and neither item.value nor the
                // callback sees it.
                if (item.active) {
                    // On a change the new state is written into item.value first and the callback
                    // fires after, so the callback sees the updated value.
                    switchView.setOnCheckedChangeListener { _, isChecked ->
                        BridgeSettingsUtil.setBooleanValue(item.value, isChecked)
                        callback.onSelected(item)
                    }
                }
            }
        }
    }

    inner class OptionsViewHolder(v: View) : RecyclerView.ViewHolder(v),
        IBridgeSettingsItemViewHolder {

        private val optionsName: TextView = itemView.findViewById(R.id.text_item_options_name)
        private val optionsValue: TextView = itemView.findViewById(R.id.text_item_options_value)

        override fun bindData(position: Int) {
            items[position].let { item ->
                item as BridgeSettingsItem.OptionsItem
                optionsName.text = item.name
                // Unlike the analog row, this value is the display string of the item's single
                // value.
                optionsValue.text = BridgeSettingsUtil.getDisplayStringValue(item.value, context)

                if (item.active) {
                    itemView.setOnClickListener {
                        callback.onSelected(item)
                    }
                } else {
                    itemView.setOnClickListener(null)
                }
            }
        }
    }

    inner class SubSettingsViewHolder(v: View) : RecyclerView.ViewHolder(v),
        IBridgeSettingsItemViewHolder {

        private val subSettingName: TextView = itemView.findViewById(R.id.text_item_sub_settings_name)

        override fun bindData(position: Int) {
            items[position].let { item ->
                item as BridgeSettingsItem.SubSettingsItem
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
    }

    inner class TransmitBandwidthViewHolder(v: View) : RecyclerView.ViewHolder(v),
        IBridgeSettingsItemViewHolder {

        /**
         * Only the name view of the shared options layout is filled; this holder never sets the
         * value view.
         */
        private val optionsName: TextView = itemView.findViewById(R.id.text_item_options_name)

        override fun bindData(position: Int) {
            items[position].let { item ->
                item as BridgeSettingsItem.TransmitBandwidthItem
                optionsName.text = item.name

                if (item.active) {
                    itemView.setOnClickListener {
                        callback.onSelected(item)
                    }
                } else {
                    itemView.setOnClickListener(null)
                }
            }
        }
    }

    inner class MetricsViewHolder(v: View) : RecyclerView.ViewHolder(v),
        IBridgeSettingsItemViewHolder {

        /**
         * Same binding as the transmit bandwidth row: name only, value view left as inflated.
         */
        private val optionsName: TextView = itemView.findViewById(R.id.text_item_options_name)

        override fun bindData(position: Int) {
            items[position].let { item ->
                item as BridgeSettingsItem.MetricsItem
                optionsName.text = item.name

                if (item.active) {
                    itemView.setOnClickListener {
                        callback.onSelected(item)
                    }
                } else {
                    itemView.setOnClickListener(null)
                }
            }
        }
    }

    inner class AnalogViewHolder(v: View) : RecyclerView.ViewHolder(v), IBridgeSettingsItemViewHolder {
        private val optionsName: TextView = itemView.findViewById(R.id.text_item_options_name)
        private val optionsValue: TextView = itemView.findViewById(R.id.text_item_options_value)

        override fun bindData(position: Int) {
            items[position].let { item ->
                item as BridgeSettingsItem.AnalogItem
                optionsName.text = item.name
                // The value text is built from the item's option list rather than from a single
                // value.
                optionsValue.text = setOptionsValueText(item)

                if (item.active) {
                    itemView.setOnClickListener {
                        callback.onSelected(item)
                    }
                } else {
                    itemView.setOnClickListener(null)
                }
            }
        }

        /**
         * Builds the summary for the value view from the selected options. More than three
         * selected gives the count plus the selected string, so five selected gives "5 " followed
         * by that string. Three or fewer are joined with ", " in list order, so A and C selected
         * gives "A, C", and none selected gives an empty string.
         */
        private fun setOptionsValueText(item: BridgeSettingsItem.AnalogItem): String {
            val selectedOptions = item.options.filter { it.isSelected }
            return if (selectedOptions.size > 3) {
                "${selectedOptions.size} ${context.getString(R.string.selected)}"
            } else {
                var text = ""
                selectedOptions.forEachIndexed { index, analogOption ->
                    if (index == 0) {
                        text += analogOption.displayName
                    } else {
                        text += ", ${analogOption.displayName}"
                    }
                }

                text
            }
        }
    }

    inner class ActionViewHolder(v: View) : RecyclerView.ViewHolder(v),
        IBridgeSettingsItemViewHolder {

        private val actionName: TextView = itemView.findViewById(R.id.text_item_action_name)

        override fun bindData(position: Int) {
            // Casts directly instead of inside let; an item of another subclass at this position
            // throws here.
            val item = items[position] as BridgeSettingsItem.ActionItem
            actionName.text = item.name

            if (item.active) {
                itemView.setOnClickListener {
                    callback.onSelected(item)
                }
            } else {
                itemView.setOnClickListener(null)
            }
        }
    }

    inner class LayoutsOnDisplayViewHolder(v: View) : RecyclerView.ViewHolder(v),
        IBridgeSettingsItemViewHolder {

        /**
         * Name only, as in the other rows that share the options layout without a value.
         */
        private val optionsName: TextView = itemView.findViewById(R.id.text_item_options_name)

        override fun bindData(position: Int) {
            items[position].let { item ->
                item as BridgeSettingsItem.LayoutsOnDisplayItem
                optionsName.text = item.name

                if (item.active) {
                    itemView.setOnClickListener {
                        callback.onSelected(item)
                    }
                } else {
                    itemView.setOnClickListener(null)
                }
            }
        }
    }
}
