/*
 * Defines the rows of a camera settings list as a sealed family of Parcelable items, each fixing a
 * CameraSettingsItemType and holding the data its row needs. Every subclass writes its fields one
 * by one in writeToParcel and rebuilds itself in its CREATOR.createFromParcel. Those two methods
 * must read exactly the values written, in the same order and with the same encoding, or every
 * later field is misread. Booleans travel as the ints 1 or 0. Most nullable fields travel as a
 * presence int followed by the value, and collections travel as a count followed by their
 * elements. OptionEntry values are written inline inside OptionsItem and CameraAlertEntry rather
 * than as stand-alone parcelables.
 */
package com.lornelix.camera_settings.base_settings_ui

import android.os.Parcel
import android.os.Parcelable
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItemType.*
import com.lornelix.camera_settings.view.iosettings.OnCameraIOValueSetCallback
import com.lornelix.core.model.camera.CameraIO
import com.lornelix.core.model.camera.CameraIOConfig
import com.lornelix.core.model.camera.CameraIOOutputState
import com.lornelix.core.model.camera.CameraSchedule
import com.lornelix.core.model.camera.dewarp.Composite
import com.lornelix.core.model.camera.request.CameraSettingValue

/**
 * itemType is passed by each subclass constructor and is never written to the parcel. It comes
 * back because createFromParcel calls that subclass constructor, which passes the same constant
 * again. CameraIOTextItem reports TEXT, the same as TextItem, so itemType alone does not tell
 * those two apart.
 */
sealed class CameraSettingsItem(
    val itemType: CameraSettingsItemType
) : Parcelable {
    /** The alert entry names of the I/O settings rows (AlertEvent.dataName). */
    object CameraAlertTypes { const val Modes = "Mode"; const val Who = "Who" }

    /**
     * A row holding only a name, which is also the only value parcelled.
     */
    class HeaderItem(
        val name: String
    ) : Parcelable, CameraSettingsItem(HEADER) {
        /**
         * Zero means the parcel holds no file descriptors; every class in this hierarchy returns
         * the same value.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the single string that createFromParcel reads back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        /**
         * The companion is named CREATOR, so Kotlin exposes it as the static CREATOR field that
         * the Android Parcelable contract looks up when unparcelling this class.
         */
        companion object CREATOR : Parcelable.Creator<HeaderItem> {
            override fun createFromParcel(parcel: Parcel): HeaderItem {
                // The !! assertion makes a parcel holding a null name throw NullPointerException
                // instead of producing an item with no name.
                return HeaderItem(parcel.readString()!!)
            }

            /**
             * Allocates typed arrays when arrays of this class are unparcelled; every slot starts
             * as null.
             */
            override fun newArray(size: Int): Array<HeaderItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A name and value row; by default valueHidden keeps the value visible and icon is absent.
     */
    class TextItem(
        val name: String,
        val value: CameraSettingValue,
        val active: Boolean = true,
        val valueHidden: Boolean = false,
        val icon: Int? = null
    ) : Parcelable, CameraSettingsItem(TEXT) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order is name, value, active, valueHidden, then the icon block, and
         * createFromParcel consumes them in that same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(name)
                // writeParcelable stores the class name before the data, which is why the reader
                // passes a class loader to locate the CameraSettingValue class again.
                writeParcelable(value, flags)
                // For example, active = true and valueHidden = false write 1 and then 0; the
                // reader maps any non-zero int back to true.
                writeInt(if (active) 1 else 0)
                writeInt(if (valueHidden) 1 else 0)
                // The nullable icon is encoded behind a presence flag: icon = 5 writes 1, 5, while
                // icon = null writes only 0. This lets the reader tell a missing icon from an icon
                // of 0.
                icon?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<TextItem> {
            override fun createFromParcel(parcel: Parcel): TextItem {
                return with(parcel) {
                    // Constructor arguments are evaluated left to right, so the reads happen in
                    // write order; reordering them would shift every later field. The icon
                    // expression reads a second int only when its flag is non-zero.
                    TextItem(
                        readString()!!,
                        readParcelable(TextItem::class.java.classLoader)!!,
                        readInt() != 0,
                        readInt() != 0,
                        if (readInt() != 0) readInt() else null
                    )
                }
            }

            override fun newArray(size: Int): Array<TextItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A name and value row with four display flags and an optional composite.
     */
    class ExtendedTextItem(
        val name: String,
        val value: CameraSettingValue,
        val active: Boolean = true,
        val valueShown: Boolean = true,
        val useChips: Boolean = false,
        val fromViewport: Boolean = false,
        val composite: Composite? = null,
    ) : Parcelable, CameraSettingsItem(EXTENDED_TEXT) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order is name, value, the four booleans in declaration order, then composite. The
         * flags are read back by position, so swapping two writes would silently swap those flags
         * on the reading side.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(name)
                writeParcelable(value, flags)
                writeInt(if (active) 1 else 0)
                writeInt(if (valueShown) 1 else 0)
                writeInt(if (useChips) 1 else 0)
                writeInt(if (fromViewport) 1 else 0)
                // The optional composite needs no separate presence int, unlike TextItem.icon.
                // When it is absent, writeParcelable records a null marker and readParcelable
                // returns null.
                writeParcelable(composite, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<ExtendedTextItem> {
            override fun createFromParcel(parcel: Parcel): ExtendedTextItem {
                return with(parcel) {
                    ExtendedTextItem(
                        readString()!!,
                        readParcelable(ExtendedTextItem::class.java.classLoader)!!,
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        readParcelable(ExtendedTextItem::class.java.classLoader)
                    )
                }
            }

            override fun newArray(size: Int): Array<ExtendedTextItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A row with a value and two flags, parcelled as name, value, active, alertDialog.
     */
    class SwitchItem(
        val name: String,
        val value: CameraSettingValue,
        val active: Boolean = true,
        val alertDialog: Boolean = false
    ) : Parcelable, CameraSettingsItem(SWITCH) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(name)
                writeParcelable(value, flags)
                writeInt(if (active) 1 else 0)
                writeInt(if (alertDialog) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<SwitchItem> {
            override fun createFromParcel(parcel: Parcel): SwitchItem {
                return with(parcel) {
                    SwitchItem(
                        readString()!!,
                        readParcelable(SwitchItem::class.java.classLoader)!!,
                        readInt() != 0,
                        readInt() != 0
                    )
                }
            }

            override fun newArray(size: Int): Array<SwitchItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A row listing selectable options and holding the current value, plus an optional composite
     * and a fromViewport flag.
     */
    class OptionsItem(
        val name: String,
        val options: Array<OptionEntry>,
        val value: CameraSettingValue,
        val active: Boolean = true,
        val composite: Composite? = null,
        val fromViewport: Boolean = false,
    ) : Parcelable, CameraSettingsItem(OPTIONS) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is name, option count, each option's raw fields, value, active, composite,
         * fromViewport. composite comes before fromViewport here, the reverse of ExtendedTextItem,
         * so each reader must follow its own writer.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                val size = options.size
                writeString(name)
                writeInt(size)
                for (i in 0 until size) {
                    // Each entry writes its own fields without a class name, so the reader must
                    // call OptionEntry.createFromParcel directly and not readParcelable. With two
                    // options this emits 2, followed by two groups of string, string, int.
                    options[i].writeToParcel(parcel, 0)
                }
                writeParcelable(value, flags)
                writeInt(if (active) 1 else 0)
                writeParcelable(composite, flags)
                writeInt(if (fromViewport) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<OptionsItem> {
            override fun createFromParcel(parcel: Parcel): OptionsItem {
                with(parcel) {
                    val name = readString()!!
                    // The count is read first so that Array(size) calls
                    // OptionEntry.createFromParcel exactly that many times. An empty array writes
                    // 0 and comes back empty.
                    val size = readInt()
                    // Array runs its initializer in index order, so the options come back in the
                    // order they were written.
                    val optionsList = Array(size) {
                        OptionEntry.createFromParcel(parcel)
                    }
                    // The rest is read after the options block, as value, active, composite,
                    // fromViewport, which matches writeToParcel.
                    return OptionsItem(
                        name,
                        optionsList,
                        readParcelable(OptionsItem::class.java.classLoader)!!,
                        readInt() != 0,
                        readParcelable(OptionsItem::class.java.classLoader),
                        readInt() != 0
                    )
                }
            }

            override fun newArray(size: Int): Array<OptionsItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A row with a name, a string-to-string map and an active flag.
     */
    class SubSettingsItem(
        val name: String,
        val subSettings: Map<String, String>,
        val active: Boolean = true
    ) : Parcelable, CameraSettingsItem(SUB_SETTINGS) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The entry count comes first, then a key string and a value string per entry. active
         * comes last, so the reader finds the end of the map only through that count.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(name)
                writeInt(subSettings.size)
                for ((key, value) in subSettings) {
                    writeString(key)
                    writeString(value)
                }
                writeInt(if (active) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<SubSettingsItem> {
            override fun createFromParcel(parcel: Parcel): SubSettingsItem {
                return with(parcel) {
                    val name = readString()!!
                    val itemsSize = readInt()
                    // mutableMapOf keeps insertion order, so entries come back in the order the
                    // source map iterated them.
                    val itemsMap = mutableMapOf<String, String>()
                    var index = itemsSize
                    // The loop counts down from itemsSize to zero, and a count of 0 yields an
                    // empty map. In each pass the key is read before the value because the index
                    // expression is evaluated before the assigned value.
                    while (index != 0) {
                        itemsMap[readString()!!] = readString()!!
                        --index
                    }
                    // active is read only after all the entries, because it was written after
                    // them.
                    val isActive = readInt() != 0
                    SubSettingsItem(name, itemsMap, isActive)
                }
            }

            override fun newArray(size: Int): Array<SubSettingsItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A row with a name, a description and an active flag, parcelled in that order.
     */
    class ActionItem(
        val name: String,
        val description: String,
        val active: Boolean = true
    ) : Parcelable, CameraSettingsItem(ACTION) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(name)
                writeString(description)
                writeInt(if (active) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<ActionItem> {
            override fun createFromParcel(parcel: Parcel): ActionItem {
                return with(parcel) {
                    // The arguments read the two strings and then the flag, left to right as
                    // written; a null for either string fails the !!.
                    ActionItem(readString()!!, readString()!!, readInt() != 0)
                }
            }

            override fun newArray(size: Int): Array<ActionItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    // option item in OptionsItem
    class OptionEntry(
        val rawValue: String,
        val displayValue: String,
        val isHeader: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * OptionsItem and CameraAlertEntry call this method directly for their inline options, so
         * any change to this layout also changes theirs. The layout is rawValue, displayValue,
         * then isHeader as 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(rawValue)
                writeString(displayValue)
                writeInt(if (isHeader) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<OptionEntry> {
            override fun createFromParcel(parcel: Parcel): OptionEntry {
                return with(parcel) {
                    // The two strings are asserted non-null, and isHeader is true for any non-zero
                    // int.
                    OptionEntry(readString()!!, readString()!!, readInt() != 0)
                }
            }

            override fun newArray(size: Int): Array<OptionEntry?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * value and active are var, so a row can be updated in place; parcelling captures whatever
     * they hold at write time.
     */
    class MetricsItem(
        val name: String,
        var value: String,
        var active: Boolean = true
    ) : Parcelable, CameraSettingsItem(METRICS) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes name, value and active, the same order in which createFromParcel passes them to
         * the constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(name)
                writeString(value)
                writeInt(if (active) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<MetricsItem> {
            override fun createFromParcel(parcel: Parcel): MetricsItem {
                return MetricsItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MetricsItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A row with a name, a value string, an orientation string and a list of composites, all of
     * them mutable except name.
     */
    class ViewportsItem(
        val name: String,
        var value: String,
        var orientation: String,
        var composites: List<Composite>
    ) : Parcelable, CameraSettingsItem(VIEWPORTS) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Composites go out as a count and then one writeParcelable per element, each carrying its
         * class name; the reader needs the count to know how many to read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(name)
                writeString(value)
                writeString(orientation)
                writeInt(composites.size)
                composites.forEach {
                    writeParcelable(it, flags)
                }

            }
        }

        companion object CREATOR : Parcelable.Creator<ViewportsItem> {
            override fun createFromParcel(parcel: Parcel): ViewportsItem {
                return with(parcel) {
                    val name = readString()!!
                    val value = readString()!!
                    val orientation = readString()!!
                    val size = readInt()
                    ViewportsItem(
                        name = name,
                        value = value,
                        orientation = orientation,
                        composites = List(size) {
                            // List(size) calls this lambda size times in order. The elements came
                            // from a non-null list, and !! restores the non-null element type.
                            readParcelable(ViewportsItem::class.java.classLoader)!!
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<ViewportsItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds one Composite in value together with cameraId, orientation and the full composites
     * list, under the VIEWPORT_EDIT type.
     */
    class CompositeItem(
        val name: String,
        var value: Composite,
        var cameraId: String,
        var orientation: String,
        var composites: List<Composite>
    ) : Parcelable, CameraSettingsItem(VIEWPORT_EDIT) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Same list encoding as ViewportsItem, but value is parcelled as a Composite right after
         * name, and cameraId comes before orientation.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(name)
                writeParcelable(value, flags)
                writeString(cameraId)
                writeString(orientation)
                writeInt(composites.size)
                composites.forEach {
                    writeParcelable(it, flags)
                }

            }
        }

        companion object CREATOR : Parcelable.Creator<CompositeItem> {
            override fun createFromParcel(parcel: Parcel): CompositeItem {
                return with(parcel) {
                    val name = readString()!!
                    // The explicit type argument is needed because value is first stored in a
                    // local, which gives no expected type from which to infer Composite.
                    val value = readParcelable<Composite>(CompositeItem::class.java.classLoader)!!
                    val cameraId = readString()!!
                    val orientation = readString()!!
                    val size = readInt()
                    CompositeItem(
                        name = name,
                        value = value,
                        cameraId = cameraId,
                        orientation = orientation,
                        composites = List(size) {
                            readParcelable(CompositeItem::class.java.classLoader)!!
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<CompositeItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A row with only a name and a mutable active flag.
     */
    class MotionItem(
        val name: String,
        var active: Boolean = true
    ) : Parcelable, CameraSettingsItem(CameraSettingsItemType.MOTION) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes name and then active as 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(name)
                writeInt(if (active) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<MotionItem> {
            override fun createFromParcel(parcel: Parcel): MotionItem {
                return MotionItem(
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MotionItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries the I/O settings data: the I/O list, config, output states, throttle maps, alert
     * modes and levels, users, selected users, schedules, timezone offset and camera id. Most
     * fields are nullable, and parcelling preserves null rather than turning it into an empty
     * collection.
     */
    class CameraIOItems(
        val name: String,
        var items: ArrayList<CameraIO.IO>? = null,
        var config: CameraIOConfig? = null,
        var state: HashMap<String, CameraIOOutputState.CameraIOState>? = null,
        var alertThrottleTypes: Map<String, Any>?,
        var alertThrottleHourLimits: Map<String, Any>?,
        var alertThrottleSeconds: Map<String, Any>?,
        var alertModes: Map<String, List<String>>?,
        var alertLevels: Map<String, List<Any>?>?,
        var allUsers: ArrayList<ArrayList<Any>>? = null,
        var selectedUsers: Map<String, List<String>>? = null,
        var schedules: Map<String, CameraSchedule>? = null,
        var timezoneOffset: Int? = null,
        var cameraId: String? = null
    ) : Parcelable, CameraSettingsItem(IO) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order is fixed: name, items, config, state, the three throttle maps,
         * alertModes, alertLevels, allUsers, selectedUsers, schedules, timezoneOffset, cameraId.
         * createFromParcel reads this same sequence, so a new field must be added at the matching
         * spot in both methods.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(name)
                // Each nullable collection starts with a presence int. A lone 0 means null, while
                // 1 is followed by the size and the elements, so an empty list writes 1, 0 and
                // stays distinct from null.
                items?.let {
                    writeInt(1)
                    writeInt(it.size)
                    for (i in it) {
                        // writeSerializable uses Java serialization for each CameraIO.IO, and the
                        // reader casts each one back.
                        writeSerializable(i)
                    }
                } ?: writeInt(0)
                // config has no presence int; writeParcelable writes a null marker that
                // readParcelable turns back into null.
                writeParcelable(config, flags)
                state?.let {
                    writeInt(1)
                    writeInt(it.size)
                    for ((k, v) in it) {
                        writeString(k)
                        // Each state entry is written as a key string followed by its parcelable
                        // value with its class name.
                        writeParcelable(v, flags)
                    }
                } ?: writeInt(0)
                alertThrottleTypes?.let {
                    writeInt(1)
                    writeInt(it.size)
                    for ((k, v) in it) {
                        writeString(k)
                        // writeValue tags each value with its runtime type, so each Any value is
                        // restored as the same boxed type. A value can be stored in these maps
                        // only if its type is one that Parcel.writeValue accepts.
                        writeValue(v)
                    }
                } ?: writeInt(0)
                alertThrottleHourLimits?.let {
                    writeInt(1)
                    writeInt(it.size)
                    for ((k, v) in it) {
                        writeString(k)
                        writeValue(v)
                    }
                } ?: writeInt(0)
                alertThrottleSeconds?.let {
                    writeInt(1)
                    writeInt(it.size)
                    for ((k, v) in it) {
                        writeString(k)
                        writeValue(v)
                    }
                } ?: writeInt(0)
                alertModes?.let {
                    writeInt(1)
                    writeInt(it.size)
                    for ((k, v) in it) {
                        writeString(k)
                        // writeStringList writes its own count, which createStringArrayList
                        // consumes on the reading side.
                        writeStringList(v)
                    }
                } ?: writeInt(0)
                // alertLevels has two levels of nullability: after the map's flag and size, each
                // entry has a key and then its own presence int. For example, {"a": null, "b":
                // [3]} writes 1, 2, "a", 0, "b", 1, 1, followed by the tagged value 3.
                alertLevels?.let {
                    writeInt(1)
                    writeInt(it.size)
                    for ((k, v) in it) {
                        writeString(k)
                        v?.let { list ->
                            writeInt(1)
                            writeInt(list.size)
                            for (j in list) {
                                writeValue(j)
                            }
                        } ?: writeInt(0)
                    }
                } ?: writeInt(0)
                // allUsers has a presence int only for the outer list. Each inner list is non-null
                // and is written as its size followed by its values, with no flag of its own.
                allUsers?.let {
                    writeInt(1)
                    writeInt(it.size)
                    for (l in it) {
                        writeInt(l.size)
                        for (j in l) {
                            writeValue(j)
                        }
                    }
                } ?: writeInt(0)
                selectedUsers?.let {
                    writeInt(1)
                    writeInt(it.size)
                    for ((k, v) in it) {
                        writeString(k)
                        writeStringList(v)
                    }
                } ?: writeInt(0)
                // Each schedule is written as a key followed by a CameraSchedule parcelable.
                schedules?.let {
                    writeInt(1)
                    writeInt(it.size)
                    for ((k, v) in it) {
                        writeString(k)
                        writeParcelable(v, flags)
                    }
                } ?: writeInt(0)
                // Uses the same presence flag as TextItem.icon: an offset of 0 writes 1, 0, while
                // null writes only 0.
                timezoneOffset?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
                // cameraId is written with plain writeString, which accepts null, and is read back
                // without !!.
                writeString(cameraId)
            }
        }

        companion object CREATOR : Parcelable.Creator<CameraIOItems> {
            override fun createFromParcel(parcel: Parcel): CameraIOItems {
                return parcel.run {
                    // Named arguments are still evaluated in the order they appear in the call, so
                    // this argument order is what keeps the reads aligned with writeToParcel.
                    CameraIOItems(
                        readString()!!,
                        items = if (readInt() != 0) {
                            // This runs only when the presence flag was non-zero. The next int is
                            // the count, the ArrayList is presized to it, and the loop counts down
                            // to zero.
                            var inIndex = readInt()
                            val list = ArrayList<CameraIO.IO>(inIndex)
                            while (inIndex != 0) {
                                // The cast throws ClassCastException if the stream holds a
                                // different type at this position.
                                list.add(readSerializable() as CameraIO.IO)
                                --inIndex
                            }
                            list
                        } else {
                            null
                        },
                        config = readParcelable(CameraIOItems::class.java.classLoader),
                        state = if (readInt() != 0) {
                            // The map's initial capacity is taken from the count read just before
                            // the entries.
                            var inIndex = readInt()
                            val map = HashMap<String, CameraIOOutputState.CameraIOState>(inIndex)
                            while (inIndex != 0) {
                                map[readString()!!] = readParcelable(CameraIOItems::class.java.classLoader)!!
                                --inIndex
                            }
                            map
                        } else {
                            null
                        },
                        alertThrottleTypes = if (readInt() != 0) {
                            // The !! in the loop makes a null value throw. The writer takes its
                            // values from a Map<String, Any>, whose values cannot be null.
                            var inIndex = readInt()
                            val map = mutableMapOf<String, Any>()
                            while (inIndex != 0) {
                                map[readString()!!] = readValue(Any::class.java.classLoader)!!
                                --inIndex
                            }
                            map
                        } else {
                            null
                        },
                        alertThrottleHourLimits = if (readInt() != 0) {
                            var inIndex = readInt()
                            val map = mutableMapOf<String, Any>()
                            while (inIndex != 0) {
                                map[readString()!!] = readValue(Any::class.java.classLoader)!!
                                --inIndex
                            }
                            map
                        } else {
                            null
                        },
                        alertThrottleSeconds = if (readInt() != 0) {
                            var inIndex = readInt()
                            val map = mutableMapOf<String, Any>()
                            while (inIndex != 0) {
                                map[readString()!!] = readValue(Any::class.java.classLoader)!!
                                --inIndex
                            }
                            map
                        } else {
                            null
                        },
                        alertModes = if (readInt() != 0) {
                            // createStringArrayList reads the count and strings written by
                            // writeStringList. The !! rejects a null list, which the writer never
                            // produces because alertModes values are non-null.
                            var inIndex = readInt()
                            val map = mutableMapOf<String, List<String>>()
                            while (inIndex != 0) {
                                map[readString()!!] = createStringArrayList()!!
                                --inIndex
                            }
                            map
                        } else {
                            null
                        },
                        alertLevels = if (readInt() != 0) {
                            // Outer loop over the map entries; each key is read before that
                            // entry's own list flag.
                            var inIndex = readInt()
                            val map = mutableMapOf<String, List<Any>?>()
                            while (inIndex != 0) {
                                val key = readString()!!
                                // Per-entry flag: 0 restores a null list for this key, while 1 is
                                // followed by the count and the tagged values.
                                map[key] = if (readInt() != 0) {
                                    var listIndex = readInt()
                                    val list = mutableListOf<Any>()
                                    while (listIndex != 0) {
                                        list.add(readValue(Any::class.java.classLoader)!!)
                                        --listIndex
                                    }
                                    list
                                } else {
                                    null
                                }
                                --inIndex
                            }
                            map
                        } else {
                            null
                        },
                        allUsers = if (readInt() != 0) {
                            // The outer count comes first. For each inner list, the loop reads
                            // that list's own size before its values, mirroring the nested write
                            // loop.
                            var mainIndex = readInt()
                            val listList = ArrayList<ArrayList<Any>>(mainIndex)
                            while (mainIndex != 0) {
                                var inIndex = readInt()
                                val list = ArrayList<Any>(inIndex)
                                while (inIndex != 0) {
                                    list.add(readValue(Any::class.java.classLoader)!!)
                                    --inIndex
                                }
                                listList.add(list)
                                --mainIndex
                            }
                            listList
                        } else {
                            null
                        },
                        selectedUsers = if (readInt() != 0) {
                            var inIndex = readInt()
                            val map = mutableMapOf<String, List<String>>()
                            while (inIndex != 0) {
                                map[readString()!!] = createStringArrayList()!!
                                --inIndex
                            }
                            map
                        } else {
                            null
                        },
                        schedules = if (readInt() != 0) {
                            var inIndex = readInt()
                            val map = mutableMapOf<String, CameraSchedule>()
                            while (inIndex != 0) {
                                // Each schedule is read as a key and then a CameraSchedule
                                // parcelable, which is asserted present.
                                map[readString()!!] = readParcelable(CameraIOItems::class.java.classLoader)!!
                                --inIndex
                            }
                            map
                        } else {
                            null
                        },
                        timezoneOffset = if (readInt() != 0) readInt() else null,
                        cameraId = readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<CameraIOItems?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A text row that also holds an OnCameraIOValueSetCallback and an isDecimal flag; it uses the
     * TEXT item type.
     */
    class CameraIOTextItem(
        val name: String,
        val value: CameraSettingValue,
        val isDecimal: Boolean = false,
        val callback: OnCameraIOValueSetCallback
    ) : Parcelable, CameraSettingsItem(TEXT) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(name)
                writeParcelable(value, flags)
                writeInt(if (isDecimal) 1 else 0)
                // The callback is written with writeValue, so it round-trips only if its runtime
                // type is one writeValue supports, such as a Parcelable or a Serializable.
                writeValue(callback)
            }
        }

        companion object CREATOR : Parcelable.Creator<CameraIOTextItem> {
            override fun createFromParcel(parcel: Parcel): CameraIOTextItem {
                return with(parcel) {
                    // The callback is read last with readValue and cast; a null or differently
                    // typed value makes the cast throw.
                    CameraIOTextItem(
                        readString()!!,
                        readParcelable(CameraIOTextItem::class.java.classLoader)!!,
                        readInt() != 0,
                        readValue(OnCameraIOValueSetCallback::class.java.classLoader) as OnCameraIOValueSetCallback
                    )
                }
            }

            override fun newArray(size: Int): Array<CameraIOTextItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A row keyed by keyName that holds the full options and an optional picked subset. position
     * defaults to -1 and is parcelled as it is.
     */
    class CameraAlertEntry(
        val name: String,
        val keyName: String,
        val options: Array<OptionEntry>,
        val optionsPicked: Array<OptionEntry>? = null,
        var position: Int = -1
    ) : Parcelable, CameraSettingsItem(ALERT) {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is name, keyName, the option count and inline entries, then the picked block
         * (0 for null, or 1, count and inline entries), then position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(name)
                writeString(keyName)
                val optionsSize = options.size
                writeInt(optionsSize)
                for (i in 0 until optionsSize) {
                    options[i].writeToParcel(parcel, 0)
                }
                // For example, one picked entry writes 1, 1, then that entry's string, string,
                // int. optionsPicked = null writes just 0, while an empty array writes 1, 0.
                optionsPicked?.let {
                    writeInt(1)
                    writeInt(it.size)
                    for (i in 0 until it.size) {
                        it[i].writeToParcel(parcel, 0)
                    }
                } ?: writeInt(0)
                writeInt(position)
            }
        }

        companion object CREATOR : Parcelable.Creator<CameraAlertEntry> {
            override fun createFromParcel(parcel: Parcel): CameraAlertEntry {
                return with(parcel) {
                    val name = readString()!!
                    val keyName = readString()!!
                    val optionsSize = readInt()
                    val options = Array(optionsSize) {
                        OptionEntry.createFromParcel(parcel)
                    }
                    val optionsPicked = if (readInt() != 0) {
                        // Array(readInt()) reads the count before any element, since the size
                        // argument is evaluated before the initializer runs.
                        Array(readInt()) {
                            OptionEntry.createFromParcel(parcel)
                        }
                    } else null
                    // position is read after both arrays because it was written last; a value of
                    // -1 survives the round trip unchanged.
                    val position = readInt()
                    CameraAlertEntry(name, keyName, options, optionsPicked, position)
                }
            }

            override fun newArray(size: Int): Array<CameraAlertEntry?> {
                return arrayOfNulls(size)
            }
        }
    }
}
