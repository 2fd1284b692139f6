/*
 * Moves camera setting edits across Android Parcels, with one Parcelable subclass per setting.
 * Most subclasses pair a required currentValue with an optional newValue. Each writeToParcel
 * writes its fields in a fixed order, and the matching CREATOR.createFromParcel reads them back in
 * exactly that order, so the two methods must always change together. A nullable Int or Float sits
 * behind a 0/1 presence int, while nullable strings, string arrays and string lists rely on
 * Parcel's own null encoding. Viewports and CameraIO write maps as a count followed by key/value
 * pairs, and CameraIO puts a presence int in front of each optional map.
 */
package com.lornelix.core.model.camera.request

import android.os.Parcel
import android.os.Parcelable
import com.lornelix.core.model.camera.CameraIOConfig
import com.lornelix.core.model.camera.CameraSchedule
import com.lornelix.core.model.camera.dewarp.Composite

/**
 * Sealed, so a when over CameraSettingValue can list every subclass without an else branch. The
 * parent declares no CREATOR of its own, so every read goes through the CREATOR of a concrete
 * subclass.
 */
sealed class CameraSettingValue : Parcelable {
    /**
     * Int setting. currentValue is always written. newValue may be null, and the parcel keeps that
     * null distinct from every int value, including 0.
     */
    class Enabled(var currentValue: Int, var newValue: Int? = null) : CameraSettingValue() {
        /**
         * Returning 0 declares no special contents such as file descriptors; each describeContents
         * in this hierarchy returns the same.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Record layout is currentValue, a presence int, then newValue only when it is present, so
         * the record is two or three ints long.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(currentValue)
            // Parcel has no nullable int, so a flag is written first: 1 when newValue is non-null,
            // 0 when it is null. For example, Enabled(5, null) writes [5, 0] and Enabled(5, 9)
            // writes [5, 1, 9].
            dest.writeInt(newValue?.let { 1 } ?: 0)
            // Skipped when newValue is null; the reader knows not to expect it because it saw the
            // 0 flag.
            newValue?.let { dest.writeInt(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Enabled> = object : Parcelable.Creator<Enabled> {
                // Reads must mirror writeToParcel exactly. Reading one int too many or too few
                // shifts every later field in the parcel.
                override fun createFromParcel(source: Parcel): Enabled {
                    val currentValue = source.readInt()
                    // The flag is read first, and the value int is consumed only when the flag is
                    // non-zero. For example, [5, 1, 9] gives Enabled(5, 9) and [5, 0] gives
                    // Enabled(5, null). Any non-zero flag counts as present.
                    val newValue = if (source.readInt() == 0) null else source.readInt()
                    return Enabled(currentValue, newValue)
                }

                // Required by Parcelable.Creator for typed arrays. The array comes back full of
                // nulls for the caller to fill; each newArray below does the same.
                override fun newArray(size: Int): Array<Enabled?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * String setting. No presence flag is needed because writeString encodes null itself and
     * readString returns it.
     */
    class Name(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes currentValue and then newValue, two strings with nothing between them.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Name> = object : Parcelable.Creator<Name> {
                override fun createFromParcel(source: Parcel): Name {
                    // The first read uses !!, so a parcel holding a null string in the
                    // currentValue slot throws NullPointerException here. The second read may
                    // return null, which becomes newValue.
                    return Name(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<Name?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Uses the same two-string layout as Name: a required currentValue, then an optional newValue.
     */
    class Status(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Status> = object : Parcelable.Creator<Status> {
                override fun createFromParcel(source: Parcel): Status {
                    // Reads the strings in write order. A null first string fails on !!.
                    return Status(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<Status?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Two-string layout: a required currentValue and an optional newValue.
     */
    class Username(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Username> = object : Parcelable.Creator<Username> {
                override fun createFromParcel(source: Parcel): Username {
                    // currentValue must be non-null in the parcel; newValue may come back null.
                    return Username(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<Username?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Three strings, where only currentValue is required. currentUsername is carried alongside the
     * password values in the same record.
     */
    class Password(
        var currentValue: String,
        var newValue: String? = null,
        var currentUsername: String? = null,
    ) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order is currentValue, newValue, currentUsername. For example, Password("a", null,
         * "u") writes "a", null, "u", with the null encoded by writeString.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
            dest.writeString(currentUsername)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Password> = object : Parcelable.Creator<Password> {
                override fun createFromParcel(source: Parcel): Password {
                    // The three reads follow the write order. Only the first uses !!, so either of
                    // the last two can come back null.
                    return Password(source.readString()!!, source.readString(), source.readString())
                }

                override fun newArray(size: Int): Array<Password?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Two-string layout. currentValue is required and newValue is optional.
     */
    class TimeZone(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TimeZone> = object : Parcelable.Creator<TimeZone> {
                override fun createFromParcel(source: Parcel): TimeZone {
                    // A null first string throws on !!, and a null second string gives a null
                    // newValue.
                    return TimeZone(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<TimeZone?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * String-array setting. writeStringArray writes a length and then each element, and a null
     * array is written as a length of -1.
     */
    class Tags(var currentValue: Array<String>, var newValue: Array<String>? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * For example, Tags(arrayOf("a", "b"), null) writes 2, "a", "b" and then -1 for the
         * missing newValue.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeStringArray(currentValue)
            dest.writeStringArray(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Tags> = object : Parcelable.Creator<Tags> {
                override fun createFromParcel(source: Parcel): Tags {
                    // createStringArray returns null for a -1 length. The !! therefore rejects a
                    // null currentValue, while newValue may stay null. An empty array round-trips
                    // as an empty array, not as null.
                    return Tags(source.createStringArray()!!, source.createStringArray())
                }

                override fun newArray(size: Int): Array<Tags?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Two-string layout: a required currentValue, then a nullable newValue.
     */
    class Notes(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Notes> = object : Parcelable.Creator<Notes> {
                override fun createFromParcel(source: Parcel): Notes {
                    // Reads back in write order; only the first string is forced non-null.
                    return Notes(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<Notes?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Uses the flagged-int layout from Enabled. For example, CloudRetention(7, 14) writes [7, 1,
     * 14].
     */
    class CloudRetention(var currentValue: Int, var newValue: Int? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(currentValue)
            // The flag value depends only on whether newValue is null, never on its size, so
            // newValue 0 still writes [.., 1, 0].
            dest.writeInt(newValue?.let { 1 } ?: 0)
            newValue?.let { dest.writeInt(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CloudRetention> = object : Parcelable.Creator<CloudRetention> {
                override fun createFromParcel(source: Parcel): CloudRetention {
                    val currentValue = source.readInt()
                    // The flag decides whether a third int is read, which keeps the cursor aligned
                    // for whatever the caller reads next.
                    val newValue = if (source.readInt() == 0) null else source.readInt()
                    return CloudRetention(currentValue, newValue)
                }

                override fun newArray(size: Int): Array<CloudRetention?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Two-string layout shared with Name and the other string settings.
     */
    class PreviewResolution(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PreviewResolution> = object : Parcelable.Creator<PreviewResolution> {
                override fun createFromParcel(source: Parcel): PreviewResolution {
                    // The first string is required and the second is nullable.
                    return PreviewResolution(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<PreviewResolution?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * String setting with the current-then-new layout.
     */
    class PreviewTransmitMode(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PreviewTransmitMode> = object : Parcelable.Creator<PreviewTransmitMode> {
                override fun createFromParcel(source: Parcel): PreviewTransmitMode {
                    // Reads currentValue with !!, then newValue as written.
                    return PreviewTransmitMode(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<PreviewTransmitMode?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * String setting; the record is two strings.
     */
    class PreviewAspectRatio(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PreviewAspectRatio> = object : Parcelable.Creator<PreviewAspectRatio> {
                override fun createFromParcel(source: Parcel): PreviewAspectRatio {
                    // Order matches the writer: current first, then new.
                    return PreviewAspectRatio(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<PreviewAspectRatio?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * String setting with an optional newValue.
     */
    class PreviewQuality(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PreviewQuality> = object : Parcelable.Creator<PreviewQuality> {
                override fun createFromParcel(source: Parcel): PreviewQuality {
                    // A null first string throws here; a null second string gives newValue null.
                    return PreviewQuality(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<PreviewQuality?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Int setting with a presence flag, so a 0 new rate still differs from no new rate:
     * PreviewUpdateRate(1, 0) writes [1, 1, 0] and PreviewUpdateRate(1, null) writes [1, 0].
     */
    class PreviewUpdateRate(var currentValue: Int, var newValue: Int? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(currentValue)
            dest.writeInt(newValue?.let { 1 } ?: 0)
            newValue?.let { dest.writeInt(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PreviewUpdateRate> = object : Parcelable.Creator<PreviewUpdateRate> {
                override fun createFromParcel(source: Parcel): PreviewUpdateRate {
                    val currentValue = source.readInt()
                    // The value int is read only after a non-zero flag.
                    val newValue = if (source.readInt() == 0) null else source.readInt()
                    return PreviewUpdateRate(currentValue, newValue)
                }

                override fun newArray(size: Int): Array<PreviewUpdateRate?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Two-string layout.
     */
    class VideoResolution(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoResolution> = object : Parcelable.Creator<VideoResolution> {
                override fun createFromParcel(source: Parcel): VideoResolution {
                    // Reads in write order; only currentValue is forced non-null.
                    return VideoResolution(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<VideoResolution?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * String setting with the current-then-new layout.
     */
    class VideoTransmitMode(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoTransmitMode> = object : Parcelable.Creator<VideoTransmitMode> {
                override fun createFromParcel(source: Parcel): VideoTransmitMode {
                    // currentValue is required in the parcel and newValue is nullable.
                    return VideoTransmitMode(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<VideoTransmitMode?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Two-string layout.
     */
    class VideoQuality(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoQuality> = object : Parcelable.Creator<VideoQuality> {
                override fun createFromParcel(source: Parcel): VideoQuality {
                    // A null first string fails on !!.
                    return VideoQuality(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<VideoQuality?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * String setting written as two strings.
     */
    class VideoCaptureMode(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoCaptureMode> = object : Parcelable.Creator<VideoCaptureMode> {
                override fun createFromParcel(source: Parcel): VideoCaptureMode {
                    // Reads currentValue and then the nullable newValue.
                    return VideoCaptureMode(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<VideoCaptureMode?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Int setting carried as a plain 32-bit int with a presence flag. For example,
     * VideoBitrate(2000, 4000) writes [2000, 1, 4000].
     */
    class VideoBitrate(var currentValue: Int, var newValue: Int? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(currentValue)
            dest.writeInt(newValue?.let { 1 } ?: 0)
            newValue?.let { dest.writeInt(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoBitrate> = object : Parcelable.Creator<VideoBitrate> {
                override fun createFromParcel(source: Parcel): VideoBitrate {
                    val currentValue = source.readInt()
                    // A zero flag leaves newValue null and reads no third int.
                    val newValue = if (source.readInt() == 0) null else source.readInt()
                    return VideoBitrate(currentValue, newValue)
                }

                override fun newArray(size: Int): Array<VideoBitrate?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Int setting with the flagged layout. For example, AudioEnabled(0, 1) writes [0, 1, 1], where
     * the middle int is the flag.
     */
    class AudioEnabled(var currentValue: Int, var newValue: Int? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(currentValue)
            dest.writeInt(newValue?.let { 1 } ?: 0)
            newValue?.let { dest.writeInt(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AudioEnabled> = object : Parcelable.Creator<AudioEnabled> {
                override fun createFromParcel(source: Parcel): AudioEnabled {
                    val currentValue = source.readInt()
                    // The flag is read between the two values, so swapping these reads would treat
                    // the flag as newValue.
                    val newValue = if (source.readInt() == 0) null else source.readInt()
                    return AudioEnabled(currentValue, newValue)
                }

                override fun newArray(size: Int): Array<AudioEnabled?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Int setting; the record is currentValue, a flag, and an optional newValue.
     */
    class CloudPreviewOnlyEnabled(var currentValue: Int, var newValue: Int? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(currentValue)
            dest.writeInt(newValue?.let { 1 } ?: 0)
            newValue?.let { dest.writeInt(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CloudPreviewOnlyEnabled> = object : Parcelable.Creator<CloudPreviewOnlyEnabled> {
                override fun createFromParcel(source: Parcel): CloudPreviewOnlyEnabled {
                    val currentValue = source.readInt()
                    // Reads the flag before deciding whether a newValue int follows.
                    val newValue = if (source.readInt() == 0) null else source.readInt()
                    return CloudPreviewOnlyEnabled(currentValue, newValue)
                }

                override fun newArray(size: Int): Array<CloudPreviewOnlyEnabled?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Two-string layout.
     */
    class SiteName(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SiteName> = object : Parcelable.Creator<SiteName> {
                override fun createFromParcel(source: Parcel): SiteName {
                    // The first string is required and the second is nullable.
                    return SiteName(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<SiteName?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * String setting with a nullable newValue.
     */
    class Scene(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Scene> = object : Parcelable.Creator<Scene> {
                override fun createFromParcel(source: Parcel): Scene {
                    // Reads back in write order.
                    return Scene(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<Scene?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Two-string layout: a required current value, then an optional new value.
     */
    class StreetAddress(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StreetAddress> = object : Parcelable.Creator<StreetAddress> {
                override fun createFromParcel(source: Parcel): StreetAddress {
                    // A null currentValue slot throws on !!.
                    return StreetAddress(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<StreetAddress?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Int setting. Because the flag is separate from the value, negative numbers round-trip
     * unchanged: Floor(-1, null) writes [-1, 0] and Floor(-1, -2) writes [-1, 1, -2].
     */
    class Floor(var currentValue: Int, var newValue: Int? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(currentValue)
            dest.writeInt(newValue?.let { 1 } ?: 0)
            newValue?.let { dest.writeInt(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Floor> = object : Parcelable.Creator<Floor> {
                override fun createFromParcel(source: Parcel): Floor {
                    val currentValue = source.readInt()
                    // A -1 or 0 in the value slot is never taken as absence; only the flag decides
                    // that.
                    val newValue = if (source.readInt() == 0) null else source.readInt()
                    return Floor(currentValue, newValue)
                }

                override fun newArray(size: Int): Array<Floor?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Float setting. The presence flag is an int, not a float, so the record is a float, an int,
     * and then an optional float.
     */
    class Latitude(var currentValue: Float, var newValue: Float? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // For example, Latitude(12.5f, null) writes float 12.5 and int 0, and Latitude(12.5f,
            // 13f) adds a float 13.
            dest.writeFloat(currentValue)
            dest.writeInt(newValue?.let { 1 } ?: 0)
            newValue?.let { dest.writeFloat(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Latitude> = object : Parcelable.Creator<Latitude> {
                override fun createFromParcel(source: Parcel): Latitude {
                    val currentValue = source.readFloat()
                    // Calls readInt for the flag between the two readFloat calls, matching the
                    // writer's mixed types.
                    val newValue = if (source.readInt() == 0) null else source.readFloat()
                    return Latitude(currentValue, newValue)
                }

                override fun newArray(size: Int): Array<Latitude?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Uses the same float, int flag, optional float layout as Latitude.
     */
    class Longitude(var currentValue: Float, var newValue: Float? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeFloat(currentValue)
            dest.writeInt(newValue?.let { 1 } ?: 0)
            newValue?.let { dest.writeFloat(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Longitude> = object : Parcelable.Creator<Longitude> {
                override fun createFromParcel(source: Parcel): Longitude {
                    val currentValue = source.readFloat()
                    // The flag is read as an int, and the second float is read only when the flag
                    // is non-zero.
                    val newValue = if (source.readInt() == 0) null else source.readFloat()
                    return Longitude(currentValue, newValue)
                }

                override fun newArray(size: Int): Array<Longitude?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Float setting with the Latitude layout.
     */
    class Azimuth(var currentValue: Float, var newValue: Float? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeFloat(currentValue)
            dest.writeInt(newValue?.let { 1 } ?: 0)
            newValue?.let { dest.writeFloat(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Azimuth> = object : Parcelable.Creator<Azimuth> {
                override fun createFromParcel(source: Parcel): Azimuth {
                    val currentValue = source.readFloat()
                    // A zero flag leaves newValue null and reads no second float.
                    val newValue = if (source.readInt() == 0) null else source.readFloat()
                    return Azimuth(currentValue, newValue)
                }

                override fun newArray(size: Int): Array<Azimuth?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Float setting: currentValue, an int flag, then an optional float newValue.
     */
    class Range(var currentValue: Float, var newValue: Float? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeFloat(currentValue)
            dest.writeInt(newValue?.let { 1 } ?: 0)
            newValue?.let { dest.writeFloat(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Range> = object : Parcelable.Creator<Range> {
                override fun createFromParcel(source: Parcel): Range {
                    val currentValue = source.readFloat()
                    // Reads mirror the writer: a float, an int, then maybe a float.
                    val newValue = if (source.readInt() == 0) null else source.readFloat()
                    return Range(currentValue, newValue)
                }

                override fun newArray(size: Int): Array<Range?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Two-string layout.
     */
    class Orientation(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Orientation> = object : Parcelable.Creator<Orientation> {
                override fun createFromParcel(source: Parcel): Orientation {
                    // The first string is required and the second is nullable.
                    return Orientation(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<Orientation?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * String setting with a current and an optional new value.
     */
    class ViewportType(var currentValue: String, var newValue: String? = null) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currentValue)
            dest.writeString(newValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ViewportType> = object : Parcelable.Creator<ViewportType> {
                override fun createFromParcel(source: Parcel): ViewportType {
                    // Reads in write order; a null first string throws on !!.
                    return ViewportType(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int): Array<ViewportType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Carries only a map of new values and has no currentValue. The record is an entry count
     * followed by each key and its Composite.
     */
    class Viewports(var newValue: Map<String, Composite>) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count goes first so the reader knows how many key/value pairs follow. An empty
            // map writes just 0.
            dest.writeInt(newValue.size)
            newValue.forEach { (key, value) ->
                dest.writeString(key)
                // Each Composite writes its own fields right after its key. There is no per-value
                // null flag, which matches the map's non-null value type.
                value.writeToParcel(dest, 0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Viewports> = object : Parcelable.Creator<Viewports> {
                override fun createFromParcel(source: Parcel): Viewports {
                    // mutableMapOf builds an insertion-ordered map, so entries come back in the
                    // order they were written.
                    val map = mutableMapOf<String, Composite>()
                    var size = source.readInt()
                    // Counts down from the stored size; a size of 0 reads nothing and returns an
                    // empty map.
                    while (size-- != 0) {
                        // Keys are non-null on the write side, so orEmpty only affects a key slot
                        // that holds null, turning it into "". If a key repeats, the later entry
                        // replaces the earlier one.
                        map[source.readString().orEmpty()] = Composite.CREATOR.createFromParcel(source)
                    }
                    return Viewports(map)
                }

                override fun newArray(size: Int): Array<Viewports?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Carries a required type string, a required config map and eight optional maps. Each optional
     * map is written in constructor order behind its own presence int.
     */
    class CameraIO(
        var type: String,
        var newValue: Map<String, CameraIOConfig.CameraIOConfigEntry>,
        var newSchedules: Map<String, CameraSchedule>? = null,
        var removedAlerts: Map<String, CameraSchedule?>? = null,
        var addedAlerts: Map<String, CameraSchedule.AlertObj>? = null,
        var alertThrottleTypes: Map<String, Int>? = null,
        var alertThrottleSeconds: Map<String, Int>? = null,
        var alertThrottleHourLimits: Map<String, Int>? = null,
        var chosenAlertUsers: Map<String, List<String>>? = null,
        var chosenAlertModes: Map<String, List<String>>? = null,
    ) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout: type, the count and entries of newValue, then for each optional map either 0, or
         * 1 followed by a count and entries.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type)
            // newValue is non-null, so its count is written with no flag in front.
            dest.writeInt(newValue.size)
            newValue.forEach { (key, value) ->
                dest.writeString(key)
                // Each config entry writes its own layout inline after its key.
                value.writeToParcel(dest, 0)
            }
            // A null map writes a single 0. A present map writes 1, its size, then each pair, so
            // an empty map writes 1, 0 and stays distinct from null. The let returns Unit from
            // forEach, which is not null, so the ?: branch runs only when the map itself is null.
            newSchedules?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { (key, value) ->
                    dest.writeString(key)
                    value.writeToParcel(dest, 0)
                }
            } ?: dest.writeInt(0)
            // Values here are nullable, so each entry carries its own flag. For example, {"a":
            // null, "b": s} writes 1, 2, "a", 0, "b", 1 and then the fields of s.
            removedAlerts?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { (key, value) ->
                    dest.writeString(key)
                    // The inner let returns Unit after writeToParcel, so writeInt(0) runs only for
                    // a null schedule.
                    value?.let { schedule ->
                        dest.writeInt(1)
                        schedule.writeToParcel(dest, 0)
                    } ?: dest.writeInt(0)
                }
            } ?: dest.writeInt(0)
            // The values are non-null AlertObj instances, so entries carry no per-value flag: 1,
            // size, then key and AlertObj fields for each entry.
            addedAlerts?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { (key, value) ->
                    dest.writeString(key)
                    value.writeToParcel(dest, 0)
                }
            } ?: dest.writeInt(0)
            // Map of ints with the outer presence flag. For example, {"x": 2} writes 1, 1, "x", 2.
            alertThrottleTypes?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeInt(value)
                }
            } ?: dest.writeInt(0)
            // Same flag, count and key/int pairs shape as alertThrottleTypes.
            alertThrottleSeconds?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeInt(value)
                }
            } ?: dest.writeInt(0)
            // Key/int pairs behind a presence flag, written last of the three int maps.
            alertThrottleHourLimits?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeInt(value)
                }
            } ?: dest.writeInt(0)
            // Each value is a string list written by writeStringList, which stores its own length
            // ahead of the elements.
            chosenAlertUsers?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeStringList(value)
                }
            } ?: dest.writeInt(0)
            // Final optional map, using the same string-list layout as chosenAlertUsers. Any field
            // added after it must be appended on both sides in the same position.
            chosenAlertModes?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeStringList(value)
                }
            } ?: dest.writeInt(0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CameraIO> = object : Parcelable.Creator<CameraIO> {
                override fun createFromParcel(source: Parcel): CameraIO {
                    // A null type string throws here on !!.
                    val type = source.readString()!!
                    // The required config map has no presence flag, so it is always read.
                    val map = mutableMapOf<String, CameraIOConfig.CameraIOConfigEntry>()
                    var size = source.readInt()
                    while (size-- != 0) {
                        // parcelableCreator from kotlinx.parcelize supplies the Parcelable.Creator
                        // for the entry type, which reads back the layout the entry's own
                        // writeToParcel produced.
                        map[source.readString().orEmpty()] = kotlinx.parcelize.parcelableCreator<CameraIOConfig.CameraIOConfigEntry>().createFromParcel(source)
                    }
                    // This local, named newValue as written, holds the newSchedules map and is
                    // passed as the third constructor argument below.
                    val newValue = if (source.readInt() == 0) null else {
                        val newMap = mutableMapOf<String, CameraSchedule>()
                        // size is reused for every map and reset from the parcel before each loop,
                        // so an earlier count never leaks into a later map.
                        size = source.readInt()
                        while (size-- != 0) {
                            newMap[source.readString().orEmpty()] = CameraSchedule.CREATOR.createFromParcel(source)
                        }
                        newMap
                    }
                    // For each map the outer flag is read first; 0 leaves the whole map null and
                    // consumes nothing more for it.
                    val removedAlerts = if (source.readInt() == 0) null else {
                        val newMap = mutableMapOf<String, CameraSchedule?>()
                        size = source.readInt()
                        while (size-- != 0) {
                            // The per-entry flag decides between a null schedule and one read by
                            // the CREATOR, mirroring the writer's inner 1/0.
                            newMap[source.readString().orEmpty()] = if (source.readInt() == 0) null else CameraSchedule.CREATOR.createFromParcel(source)
                        }
                        newMap
                    }
                    val addedAlerts = if (source.readInt() == 0) null else {
                        val newMap = mutableMapOf<String, CameraSchedule.AlertObj>()
                        size = source.readInt()
                        while (size-- != 0) {
                            // AlertObj entries have no per-value flag, so each key is followed
                            // directly by its fields.
                            newMap[source.readString().orEmpty()] = CameraSchedule.AlertObj.CREATOR.createFromParcel(source)
                        }
                        newMap
                    }
                    val alertThrottleTypes = if (source.readInt() == 0) null else {
                        val newMap = mutableMapOf<String, Int>()
                        size = source.readInt()
                        while (size-- != 0) {
                            // Each entry is a key string followed by one int.
                            newMap[source.readString().orEmpty()] = source.readInt()
                        }
                        newMap
                    }
                    val alertThrottleSeconds = if (source.readInt() == 0) null else {
                        val newMap = mutableMapOf<String, Int>()
                        size = source.readInt()
                        while (size-- != 0) {
                            // Same key/int read as alertThrottleTypes, kept in write order.
                            newMap[source.readString().orEmpty()] = source.readInt()
                        }
                        newMap
                    }
                    val alertThrottleHourLimits = if (source.readInt() == 0) null else {
                        val newMap = mutableMapOf<String, Int>()
                        size = source.readInt()
                        while (size-- != 0) {
                            // Last of the three int maps, read in the same position it was
                            // written.
                            newMap[source.readString().orEmpty()] = source.readInt()
                        }
                        newMap
                    }
                    val chosenAlertUsers = if (source.readInt() == 0) null else {
                        val newMap = mutableMapOf<String, List<String>>()
                        size = source.readInt()
                        while (size-- != 0) {
                            // createStringArrayList returns null only for a null list slot, and
                            // orEmpty turns that into an empty list. The writer only writes
                            // non-null lists here.
                            newMap[source.readString().orEmpty()] = source.createStringArrayList().orEmpty()
                        }
                        newMap
                    }
                    val chosenAlertModes = if (source.readInt() == 0) null else {
                        val newMap = mutableMapOf<String, List<String>>()
                        size = source.readInt()
                        while (size-- != 0) {
                            // Reads string lists the same way as chosenAlertUsers; this is the
                            // last field in the record.
                            newMap[source.readString().orEmpty()] = source.createStringArrayList().orEmpty()
                        }
                        newMap
                    }
                    // Arguments follow the constructor order, so each decoded map lands in the
                    // field it was written from.
                    return CameraIO(
                        type,
                        map,
                        newValue,
                        removedAlerts,
                        addedAlerts,
                        alertThrottleTypes,
                        alertThrottleSeconds,
                        alertThrottleHourLimits,
                        chosenAlertUsers,
                        chosenAlertModes
                    )
                }

                override fun newArray(size: Int): Array<CameraIO?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Two required strings, name and state, with no current/new pairing.
     */
    class CameraIOOutputTest(
        var name: String,
        var state: String,
    ) : CameraSettingValue() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes name and then state; a reader must take them in that order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(state)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CameraIOOutputTest> = object : Parcelable.Creator<CameraIOOutputTest> {
                override fun createFromParcel(source: Parcel): CameraIOOutputTest {
                    // Both reads use !!, so a null in either slot throws NullPointerException.
                    return CameraIOOutputTest(source.readString()!!, source.readString()!!)
                }

                override fun newArray(size: Int): Array<CameraIOOutputTest?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
