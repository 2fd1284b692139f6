/*
 * Defines the rows of a bridge settings screen as a closed family of models, and lets each row
 * pass through Android's Parcel. Each subclass passes a fixed BridgeSettingsItemType to the sealed
 * base. Its writeToParcel writes fields in a set order, and its companion CREATOR reads them back
 * in exactly that order, so the two must change together. Booleans travel as 1/0 ints, enums as
 * their name strings, and BridgeSettingValue through writeParcelable/readParcelable. The nested
 * option types are written inline after a count prefix. Several fields are var, so selection and
 * value state can change on an existing instance.
 */
package com.lornelix.bridge_settings.base_settings_ui

import android.os.Parcel
import android.os.Parcelable
import com.lornelix.core.model.bridge.BridgeSettingValue
import com.lornelix.core.ui.settings.bridge.view.metrics.BridgeMetricType

/**
 * itemType is never written to a parcel; it is restored because each CREATOR calls a subclass
 * constructor, and that constructor hard-wires the tag. A subclass and its itemType therefore
 * always agree.
 */
sealed class BridgeSettingsItem(val itemType: BridgeSettingsItemType) : Parcelable {

    /**
     * Parcel layout is a single string slot holding name.
     */
    class HeaderItem(val name: String) : BridgeSettingsItem(BridgeSettingsItemType.HEADER), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up
         * when it unparcels this class by name; the same pattern repeats in every class below.
         */
        companion object CREATOR : Parcelable.Creator<HeaderItem> {
            /**
             * The !! makes reading fail with a NullPointerException if the slot holds null, for
             * example when a parcel is read at the wrong position.
             */
            override fun createFromParcel(parcel: Parcel): HeaderItem = HeaderItem(parcel.readString()!!)

            override fun newArray(size: Int): Array<HeaderItem?> = arrayOfNulls(size)
        }
    }

    class ClickItem(
        val name: String,
        val active: Boolean = true,
        val isSingleLine: Boolean = true,
    ) : BridgeSettingsItem(BridgeSettingsItemType.CLICK), Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Layout: name, then active and isSingleLine as 1/0 ints.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(if (active) 1 else 0)
            parcel.writeInt(if (isSingleLine) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ClickItem> {
            /**
             * These arguments are positional, and Kotlin evaluates them left to right. So the
             * first readInt becomes active and the second becomes isSingleLine, matching the write
             * order.
             */
            override fun createFromParcel(parcel: Parcel): ClickItem = ClickItem(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ClickItem?> = arrayOfNulls(size)
        }
    }

    class TextItem(
        val name: String,
        val value: BridgeSettingValue,
        val active: Boolean = true,
        val valueHidden: Boolean = false,
        val icon: Int? = null,
        val isSingleLine: Boolean = true,
    ) : BridgeSettingsItem(BridgeSettingsItemType.TEXT), Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Layout: name, value (class name plus its own data), active, valueHidden, an icon block
         * of one or two ints, then isSingleLine.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            // writeParcelable stores the concrete class name ahead of the data, so the reader
            // needs a class loader that can resolve that class.
            parcel.writeParcelable(value, flags)
            parcel.writeInt(if (active) 1 else 0)
            parcel.writeInt(if (valueHidden) 1 else 0)
            // An Int? cannot be written directly, so a presence flag comes first. With icon = 7
            // the slots are 1, 7; with icon = null there is only a 0, and the next slot is
            // isSingleLine.
            if (icon != null) {
                parcel.writeInt(1)
                parcel.writeInt(icon)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeInt(if (isSingleLine) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<TextItem> {
            override fun createFromParcel(parcel: Parcel): TextItem = TextItem(
                name = parcel.readString()!!,
                value = parcel.readParcelable(TextItem::class.java.classLoader)!!,
                active = parcel.readInt() != 0,
                valueHidden = parcel.readInt() != 0,
                icon = if (parcel.readInt() != 0) parcel.readInt() else null,
                isSingleLine = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<TextItem?> = arrayOfNulls(size)
        }
    }

    /**
     * valueShown defaults to true, while TextItem carries the opposite flag valueHidden defaulting
     * to false.
     */
    class ExtendedTextItem(
        val name: String,
        val value: BridgeSettingValue,
        val active: Boolean = true,
        val valueShown: Boolean = true,
        val useChips: Boolean = false,
    ) : BridgeSettingsItem(BridgeSettingsItemType.EXTENDED_TEXT), Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Layout: name, value, then active, valueShown and useChips as 1/0 ints.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeParcelable(value, flags)
            parcel.writeInt(if (active) 1 else 0)
            parcel.writeInt(if (valueShown) 1 else 0)
            parcel.writeInt(if (useChips) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ExtendedTextItem> {
            override fun createFromParcel(parcel: Parcel): ExtendedTextItem = ExtendedTextItem(
                name = parcel.readString()!!,
                value = parcel.readParcelable(ExtendedTextItem::class.java.classLoader)!!,
                active = parcel.readInt() != 0,
                valueShown = parcel.readInt() != 0,
                useChips = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<ExtendedTextItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Layout: name, value, active.
     */
    class SwitchItem(
        val name: String,
        val value: BridgeSettingValue,
        val active: Boolean = true,
    ) : BridgeSettingsItem(BridgeSettingsItemType.SWITCH), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeParcelable(value, flags)
            parcel.writeInt(if (active) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<SwitchItem> {
            override fun createFromParcel(parcel: Parcel): SwitchItem = SwitchItem(
                name = parcel.readString()!!,
                value = parcel.readParcelable(SwitchItem::class.java.classLoader)!!,
                active = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<SwitchItem?> = arrayOfNulls(size)
        }
    }

    class OptionsItem(
        val name: String,
        val options: Array<OptionEntry>,
        val value: BridgeSettingValue,
        val active: Boolean = true,
    ) : BridgeSettingsItem(BridgeSettingsItemType.OPTIONS), Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The option count is written first, then each OptionEntry inline through its own
         * writeToParcel. No class name is stored per entry, so the reader must call
         * OptionEntry.CREATOR directly and know the count in advance.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(options.size)
            options.forEach { it.writeToParcel(parcel, 0) }
            parcel.writeParcelable(value, flags)
            parcel.writeInt(if (active) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<OptionsItem> {
            override fun createFromParcel(parcel: Parcel): OptionsItem = OptionsItem(
                name = parcel.readString()!!,
                options = Array(parcel.readInt()) {
                    OptionEntry.CREATOR.createFromParcel(parcel)
                },
                value = parcel.readParcelable(OptionsItem::class.java.classLoader)!!,
                active = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<OptionsItem?> = arrayOfNulls(size)
        }
    }

    class SubSettingsItem(
        val name: String,
        val subSettings: Map<String, String>,
        val active: Boolean = true,
    ) : BridgeSettingsItem(BridgeSettingsItemType.SUB_SETTINGS), Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Writes the entry count, then key and value strings alternately, in the map's iteration
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(subSettings.size)
            subSettings.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
            parcel.writeInt(if (active) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<SubSettingsItem> {
            override fun createFromParcel(parcel: Parcel): SubSettingsItem = SubSettingsItem(
                name = parcel.readString()!!,
                subSettings = mutableMapOf<String, String>().apply {
                    repeat(parcel.readInt()) {
                        // The key is read before the value because the index expression is
                        // evaluated before the right-hand side. This matches the key-then-value
                        // write order.
                        this[parcel.readString().orEmpty()] = parcel.readString().orEmpty()
                    }
                },
                active = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<SubSettingsItem?> = arrayOfNulls(size)
        }
    }

    class ActionItem(
        val name: String,
        val description: String,
        val type: ActionItemType,
        val active: Boolean = true,
    ) : BridgeSettingsItem(BridgeSettingsItemType.ACTION), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(description)
            // The enum travels as its constant name, not its ordinal, so reordering ActionItemType
            // constants does not break reading.
            parcel.writeString(type.name)
            parcel.writeInt(if (active) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ActionItem> {
            override fun createFromParcel(parcel: Parcel): ActionItem = ActionItem(
                name = parcel.readString()!!,
                description = parcel.readString()!!,
                type = ActionItemType.valueOf(parcel.readString()!!),
                active = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<ActionItem?> = arrayOfNulls(size)
        }
    }

    /**
     * OptionEntry is not a BridgeSettingsItem. It is carried inside OptionsItem.options and is
     * always parcelled inline. isHeader lets an entry in the list be flagged as a header rather
     * than a choice.
     */
    class OptionEntry(
        val rawValue: String,
        val displayValue: String,
        val isHeader: Boolean = false,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(rawValue)
            parcel.writeString(displayValue)
            parcel.writeInt(if (isHeader) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<OptionEntry> {
            override fun createFromParcel(parcel: Parcel): OptionEntry = OptionEntry(
                rawValue = parcel.readString()!!,
                displayValue = parcel.readString()!!,
                isHeader = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<OptionEntry?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds three separate BridgeSettingValue fields plus the option array, with a fixed slot
     * order. Layout: name, the count and options, defaultTransmitBandwidthValue, uplinkRatioValue,
     * minimumBandwidthModeValue, active.
     */
    class TransmitBandwidthItem(
        val name: String,
        val settings: Array<TransmitBandwidthOption>,
        val defaultTransmitBandwidthValue: BridgeSettingValue,
        val uplinkRatioValue: BridgeSettingValue,
        val minimumBandwidthModeValue: BridgeSettingValue,
        val active: Boolean = true,
    ) : BridgeSettingsItem(BridgeSettingsItemType.TRANSMIT_BANDWIDTH), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(settings.size)
            settings.forEach { it.writeToParcel(parcel, 0) }
            // The three values share one type, so only their position tells them apart; swapping
            // two writes without swapping the reads would silently exchange the values.
            parcel.writeParcelable(defaultTransmitBandwidthValue, flags)
            parcel.writeParcelable(uplinkRatioValue, flags)
            parcel.writeParcelable(minimumBandwidthModeValue, flags)
            parcel.writeInt(if (active) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<TransmitBandwidthItem> {
            override fun createFromParcel(parcel: Parcel): TransmitBandwidthItem = TransmitBandwidthItem(
                name = parcel.readString()!!,
                settings = Array(parcel.readInt()) {
                    TransmitBandwidthOption.CREATOR.createFromParcel(parcel)
                },
                defaultTransmitBandwidthValue = parcel.readParcelable(TransmitBandwidthItem::class.java.classLoader)!!,
                uplinkRatioValue = parcel.readParcelable(TransmitBandwidthItem::class.java.classLoader)!!,
                minimumBandwidthModeValue = parcel.readParcelable(TransmitBandwidthItem::class.java.classLoader)!!,
                active = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<TransmitBandwidthItem?> = arrayOfNulls(size)
        }
    }

    /**
     * isSelected is var, so a selection can be toggled on an option already held in a
     * TransmitBandwidthItem.settings array, changing that item without rebuilding it.
     */
    class TransmitBandwidthOption(
        val displayName: String,
        val type: BridgeBandwidthSettingType,
        var isSelected: Boolean,
        val isHeader: Boolean = false,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(displayName)
            // Stored by name; on reading, BridgeBandwidthSettingType.valueOf throws if the name is
            // unknown.
            parcel.writeString(type.name)
            parcel.writeInt(if (isSelected) 1 else 0)
            parcel.writeInt(if (isHeader) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<TransmitBandwidthOption> {
            override fun createFromParcel(parcel: Parcel): TransmitBandwidthOption = TransmitBandwidthOption(
                displayName = parcel.readString()!!,
                type = BridgeBandwidthSettingType.valueOf(parcel.readString()!!),
                isSelected = parcel.readInt() != 0,
                isHeader = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<TransmitBandwidthOption?> = arrayOfNulls(size)
        }
    }

    /**
     * value is var, so the chosen value can be replaced on the existing item; the options list
     * itself is read-only through this type.
     */
    class LayoutsOnDisplayItem(
        val name: String,
        val options: List<LayoutsOnDisplayOption>,
        var value: BridgeSettingValue,
        val active: Boolean = true,
    ) : BridgeSettingsItem(BridgeSettingsItemType.LAYOUT_ON_DISPLAY), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(options.size)
            options.forEach { it.writeToParcel(parcel, 0) }
            parcel.writeParcelable(value, flags)
            parcel.writeInt(if (active) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<LayoutsOnDisplayItem> {
            override fun createFromParcel(parcel: Parcel): LayoutsOnDisplayItem = LayoutsOnDisplayItem(
                name = parcel.readString()!!,
                options = ArrayList<LayoutsOnDisplayOption>().apply {
                    repeat(parcel.readInt()) {
                        add(LayoutsOnDisplayOption.CREATOR.createFromParcel(parcel))
                    }
                },
                value = parcel.readParcelable(LayoutsOnDisplayItem::class.java.classLoader)!!,
                active = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<LayoutsOnDisplayItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Unlike TransmitBandwidthOption and AnalogOption, isSelected here is a val, so changing a
     * selection means building a new option.
     */
    class LayoutsOnDisplayOption(
        val displayName: String,
        val id: String,
        val isSelected: Boolean,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(displayName)
            parcel.writeString(id)
            parcel.writeInt(if (isSelected) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<LayoutsOnDisplayOption> {
            override fun createFromParcel(parcel: Parcel): LayoutsOnDisplayOption = LayoutsOnDisplayOption(
                displayName = parcel.readString()!!,
                id = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<LayoutsOnDisplayOption?> = arrayOfNulls(size)
        }
    }

    /**
     * value, startTimeStamp and active are var, so a shown metric can be updated in place.
     * utcOffset is carried as a plain int.
     */
    class MetricsItem(
        val name: String,
        var value: String,
        val type: BridgeMetricType,
        val utcOffset: Int,
        var startTimeStamp: String? = null,
        var active: Boolean = true,
    ) : BridgeSettingsItem(BridgeSettingsItemType.METRICS),
        Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(value)
            parcel.writeString(type.name)
            parcel.writeInt(utcOffset)
            // writeString accepts null and readString returns it, so the nullable startTimeStamp
            // needs no presence flag, unlike TextItem.icon.
            parcel.writeString(startTimeStamp)
            parcel.writeInt(if (active) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<MetricsItem> {
            override fun createFromParcel(parcel: Parcel): MetricsItem = MetricsItem(
                name = parcel.readString()!!,
                value = parcel.readString()!!,
                type = BridgeMetricType.valueOf(parcel.readString()!!),
                utcOffset = parcel.readInt(),
                startTimeStamp = parcel.readString(),
                active = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<MetricsItem?> = arrayOfNulls(size)
        }
    }

    /**
     * options is a mutable ArrayList and ignoredAnalogInputs and active are var, so the item's
     * input list and state can be changed after construction.
     */
    class AnalogItem(
        val name: String,
        val options: ArrayList<AnalogOption>,
        var ignoredAnalogInputs: BridgeSettingValue,
        var active: Boolean = true,
    ) : BridgeSettingsItem(BridgeSettingsItemType.ANALOG),
        Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(options.size)
            options.forEach { it.writeToParcel(parcel, 0) }
            parcel.writeParcelable(ignoredAnalogInputs, flags)
            parcel.writeInt(if (active) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<AnalogItem> {
            override fun createFromParcel(parcel: Parcel): AnalogItem {
                return AnalogItem(
                    name = parcel.readString()!!,
                    ArrayList<AnalogOption>().apply {
                        repeat(parcel.readInt()) {
                            add(AnalogOption.CREATOR.createFromParcel(parcel))
                        }
                    },
                    ignoredAnalogInputs = parcel.readParcelable(AnalogItem::class.java.classLoader)!!,
                    active = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<AnalogItem?> = arrayOfNulls(size)
        }
    }

    /**
     * inputNumber is kept as a String. isSelected is var so selection can change on the options
     * held in AnalogItem.options.
     */
    class AnalogOption(
        val displayName: String,
        val inputNumber: String,
        var isSelected: Boolean,
        val isHeader: Boolean = false,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Layout: displayName, inputNumber, then isSelected and isHeader as 1/0 ints;
         * AnalogOption.CREATOR reads the same four slots in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(displayName)
            parcel.writeString(inputNumber)
            parcel.writeInt(if (isSelected) 1 else 0)
            parcel.writeInt(if (isHeader) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<AnalogOption> {
            override fun createFromParcel(parcel: Parcel): AnalogOption = AnalogOption(
                displayName = parcel.readString()!!,
                inputNumber = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
                isHeader = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<AnalogOption?> = arrayOfNulls(size)
        }
    }
}
