/*
 * User holds one user's account record: identifiers, contact details, access arrays and a long
 * list of Int permission flags, each property tied to a JSON field name through
 * JsonFieldNameAnnotation. Display settings are not separate fields. They live inside the `json`
 * string and are read through JsonSettingsHelper. The two time-format flags are read once, cached
 * in private backing fields, and written back into `json` when set. Layouts and analytics
 * visibility are parsed from `json` again on every access. equals and hashCode are written by hand
 * so arrays compare by content, and both also cover the cached time flags.
 */
package com.lornelix.core.model.user

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import android.os.Parcelable
import serialization.JsonFieldNameAnnotation
import util.JsonSettingsHelper
import timeformat.TimestampPatterns
import org.json.JSONObject

/**
 * Parcelize writes only primary-constructor properties, so the `_show…` caches are not parcelled.
 * After a parcel round trip, or after copy(), the time flags are read again from `json`. isActive
 * is marked RawValue, so it goes through the parcel as a generic value, and whatever it holds must
 * be a type Parcel can write.
 */
@Parcelize
data class User(
    @JsonFieldNameAnnotation("user_id") val userId: String? = null,
    @JsonFieldNameAnnotation("owner_account_id") val ownerAccountId: String? = null,
    @JsonFieldNameAnnotation("active_account_id") var activeAccountId: String? = null,
    @JsonFieldNameAnnotation("phone") var phone: String? = null,
    @JsonFieldNameAnnotation("active_brand_subdomain") var brandSubdomain: String? = null,
    @JsonFieldNameAnnotation("is_master") val isMaster: Int? = null,
    @JsonFieldNameAnnotation("is_edit_admin_users") val isEditAdminUsers: Int? = null,
    @JsonFieldNameAnnotation("first_name") var firstName: String? = null,
    @JsonFieldNameAnnotation("last_name") var lastName: String? = null,
    @JsonFieldNameAnnotation("email") var email: String? = null,
    @JsonFieldNameAnnotation("id") var id: String? = null,
    @JsonFieldNameAnnotation("layouts") val layouts: Array<String?>? = null,
    @JsonFieldNameAnnotation("camera_access") val cameraAccess: Array<Array<String?>?>? = null,
    @JsonFieldNameAnnotation("is_user_admin") val isUserAdmin: Int? = null,
    @JsonFieldNameAnnotation("access_period") val accessPeriod: Array<String?>? = null,
    @JsonFieldNameAnnotation("json") var json: String? = null,
    @JsonFieldNameAnnotation("permissions") val permissions: Array<String?>? = null,
    @JsonFieldNameAnnotation("account_work_days") var accountWorkDays: String? = null,
    @JsonFieldNameAnnotation("account_work_hours") var accountWorkHours: Array<String?>? = null,
    @JsonFieldNameAnnotation("is_active") val isActive: @RawValue Any? = null,
    @JsonFieldNameAnnotation("notify_period") val notifyPeriod: Array<String?>? = null,
    @JsonFieldNameAnnotation("is_account_superuser") val isAccountSuperUser: Int? = null,
    @JsonFieldNameAnnotation("is_edit_all_and_add") var isEditAllAndAdd: Int? = null,
    @JsonFieldNameAnnotation("is_edit_cameras") var editCameras: Int? = null,
    @JsonFieldNameAnnotation("is_edit_camera_less_billing") var isEditCameraLessBilling: Int? = null,
    @JsonFieldNameAnnotation("is_edit_camera_on_off") var editCameraOnOff: Int? = null,
    @JsonFieldNameAnnotation("is_edit_motion_areas") var editMotionAreas: Int? = null,
    @JsonFieldNameAnnotation("is_edit_ptz_stations") var editPtzStations: Int? = null,
    @JsonFieldNameAnnotation("is_ptz_live") var ptzLive: Int? = null,
    @JsonFieldNameAnnotation("is_edit_map") var editMap: Int? = null,
    @JsonFieldNameAnnotation("is_edit_account") var editAccount: Int? = null,
    @JsonFieldNameAnnotation("is_edit_sharing") var editSharing: Int? = null,
    @JsonFieldNameAnnotation("is_edit_users") var canEditUsers: Int? = null,
    @JsonFieldNameAnnotation("is_export_users") var exportUser: Int? = null,
    @JsonFieldNameAnnotation("is_edit_all_users") var canEditMasterUsers: Int? = null,
    @JsonFieldNameAnnotation("is_export_video") var exportVideo: Int? = null,
    @JsonFieldNameAnnotation("is_live_video") var liveVideo: Int? = null,
    @JsonFieldNameAnnotation("is_recorded_video") var recordedVideo: Int? = null,
    @JsonFieldNameAnnotation("is_view_preview_video") var viewPreviewVideo: Int? = null,
    @JsonFieldNameAnnotation("is_layout_admin") var layoutAdmin: Int? = null,
    @JsonFieldNameAnnotation("is_user_create_layout") var userCreateLayout: Int? = null,
    @JsonFieldNameAnnotation("is_edit_location_group") var editLocationGroup: Int? = null,
    @JsonFieldNameAnnotation("is_view_audit_trail") var viewAuditTrailer: Int? = null,
    @JsonFieldNameAnnotation("is_edit_archive") var editArchive: Int? = null,
    @JsonFieldNameAnnotation("is_view_archive") var viewArchive: Int? = null,
    @JsonFieldNameAnnotation("is_edit_plugins") var editPlugins: Int? = null,
    @JsonFieldNameAnnotation("is_view_plugins") var viewPlugins: Int? = null,
    @JsonFieldNameAnnotation("is_view_invoice") var isViewInvoice: Int? = null,
    @JsonFieldNameAnnotation("is_payment") var isPayment: Int? = null,
    @JsonFieldNameAnnotation("is_order") var isOrder: Int? = null,
    @JsonFieldNameAnnotation("is_view_shipment") var isViewShipment: Int? = null,
) : Parcelable {
    // Null here means `json` has not been consulted yet, not that the setting is off.
    private var _showTimeInFormatAMPM: Boolean? = null
    var showTimeInFormatAMPM: Boolean
        get() {
            if (_showTimeInFormatAMPM == null) {
                // Read at most once per instance while the helper returns a value. Later changes
                // to `json` made directly through its setter are not seen by this cache.
                _showTimeInFormatAMPM = JsonSettingsHelper.getBoolean(json, JSON_SHOW_AMPM_KEY)
            }
            // Falls back to false whenever nothing got cached.
            return _showTimeInFormatAMPM ?: false
        }
        set(v) {
            _showTimeInFormatAMPM = v
            // When `json` is null, only the in-memory cache changes. The choice is then lost on
            // parcelling or copy(), because the getter re-reads a null `json` and yields the
            // fallback.
            json?.let { json = JsonSettingsHelper.setBoolean(it, JSON_SHOW_AMPM_KEY, v) }
        }

    // Same lazy-cache scheme as `_showTimeInFormatAMPM`, for the milliseconds display key.
    private var _showTimeInMilliseconds: Boolean? = null
    var showTimeInMilliseconds: Boolean
        get() {
            if (_showTimeInMilliseconds == null) {
                _showTimeInMilliseconds = JsonSettingsHelper.getBoolean(json, JSON_MILLISECONDS_DISPLAY_KEY)
            }
            return _showTimeInMilliseconds ?: false
        }
        set(v) {
            _showTimeInMilliseconds = v
            json?.let { json = JsonSettingsHelper.setBoolean(it, JSON_MILLISECONDS_DISPLAY_KEY, v) }
        }

    // Compares with null-aware `!=`. Both ids null gives false, while exactly one null gives true.
    val fromMasterAccount: Boolean
        get() = activeAccountId != ownerAccountId

    // Expects `json` shaped like {"een":{"layouts":{"<someId>":["a","b"]}}} and returns ["a","b"].
    // The string is parsed anew on each read.
    val layoutsFromJson: List<String>
        get() = try {
            // A null `json` short-circuits to an empty list without parsing.
            json?.let {
                val layouts = JSONObject(it)
                    .getJSONObject("een")
                    .getJSONObject("layouts")

                // Only the first key the iterator yields is used, and arrays under any other keys
                // are ignored. An empty layouts object makes next() throw, and the catch below
                // turns that into an empty list.
                val id = layouts.keys().next()

                val arr = layouts.getJSONArray(id)

                val list = mutableListOf<String>()

                // Entries are copied in array order, so duplicates are kept.
                for (i in 0 until arr.length()) {
                    list += arr.getString(i)
                }

                list
            } ?: mutableListOf()
        } catch (e: Exception) {
            // Reached on malformed JSON, a missing "een" or "layouts" object, a non-array value,
            // or an empty key set. Callers therefore cannot tell "no layouts" from "unparseable
            // settings".
            mutableListOf() // Return default value
        }

    // Builds a fresh value on every access; unlike the time flags, nothing is cached. Any
    // analytics int other than 0, for example 2, counts as shown.
    val analyticsVisibilityInfo: AnalyticsVisibilityInfo
        get() = AnalyticsVisibilityInfo(
            showMotionBoxes = JsonSettingsHelper.getBoolean(json, JSON_MOTION_BOX_KEY),
            showAnalytics = JsonSettingsHelper.getInt(json, JSON_ANALYTICS_KEY) != 0
        )

    // A plain pair of flags so callers can receive both settings at once, and Parcelable so it can
    // travel through a parcel like User.
    @Parcelize
    data class AnalyticsVisibilityInfo(
        val showMotionBoxes: Boolean = false,
        val showAnalytics: Boolean = false,
    ) : Parcelable

    /**
     * Generate appropriate TimeStampPattern
     */
    fun getTimestampPattern(): String = TimestampPatterns.pattern(
        this.showTimeInFormatAMPM,
        this.showTimeInMilliseconds,
        true
    )

    // A null or empty array counts as size 0. Size 0 or 1 gives true, for example ["view"] gives
    // true, while two entries give false.
    val isWithoutPermissions: Boolean
        get() = (permissions?.size ?: 0) <= 1

    // Replaces the generated data-class equals, which would compare array properties by reference.
    // Every constructor property is checked in declaration order, and the first mismatch returns
    // false.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as User

        if (userId != other.userId) return false
        if (ownerAccountId != other.ownerAccountId) return false
        if (activeAccountId != other.activeAccountId) return false
        if (phone != other.phone) return false
        if (brandSubdomain != other.brandSubdomain) return false
        if (isMaster != other.isMaster) return false
        if (isEditAdminUsers != other.isEditAdminUsers) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (id != other.id) return false
        // The nullable-receiver contentEquals treats two null arrays as equal and a null array as
        // different from an empty one.
        if (!layouts.contentEquals(other.layouts)) return false
        // cameraAccess is an array of arrays, so the deep variant is needed for the inner arrays
        // to compare by content.
        if (!cameraAccess.contentDeepEquals(other.cameraAccess)) return false
        if (isUserAdmin != other.isUserAdmin) return false
        if (!accessPeriod.contentEquals(other.accessPeriod)) return false
        if (json != other.json) return false
        if (!permissions.contentEquals(other.permissions)) return false
        if (accountWorkDays != other.accountWorkDays) return false
        if (!accountWorkHours.contentEquals(other.accountWorkHours)) return false
        // isActive is typed Any?, so this uses its own equals. If it holds an array, that
        // comparison is by reference.
        if (isActive != other.isActive) return false
        if (!notifyPeriod.contentEquals(other.notifyPeriod)) return false
        if (isAccountSuperUser != other.isAccountSuperUser) return false
        if (isEditAllAndAdd != other.isEditAllAndAdd) return false
        if (editCameras != other.editCameras) return false
        if (isEditCameraLessBilling != other.isEditCameraLessBilling) return false
        if (editCameraOnOff != other.editCameraOnOff) return false
        if (editMotionAreas != other.editMotionAreas) return false
        if (editPtzStations != other.editPtzStations) return false
        if (ptzLive != other.ptzLive) return false
        if (editMap != other.editMap) return false
        if (editAccount != other.editAccount) return false
        if (editSharing != other.editSharing) return false
        if (canEditUsers != other.canEditUsers) return false
        if (exportUser != other.exportUser) return false
        if (canEditMasterUsers != other.canEditMasterUsers) return false
        if (exportVideo != other.exportVideo) return false
        if (liveVideo != other.liveVideo) return false
        if (recordedVideo != other.recordedVideo) return false
        if (viewPreviewVideo != other.viewPreviewVideo) return false
        if (layoutAdmin != other.layoutAdmin) return false
        if (userCreateLayout != other.userCreateLayout) return false
        if (editLocationGroup != other.editLocationGroup) return false
        if (viewAuditTrailer != other.viewAuditTrailer) return false
        if (editArchive != other.editArchive) return false
        if (viewArchive != other.viewArchive) return false
        if (editPlugins != other.editPlugins) return false
        if (viewPlugins != other.viewPlugins) return false
        if (isViewInvoice != other.isViewInvoice) return false
        if (isPayment != other.isPayment) return false
        if (isOrder != other.isOrder) return false
        if (isViewShipment != other.isViewShipment) return false
        // Reading these getters fills the caches on both objects as a side effect. Two users with
        // identical `json` still differ here if a setter changed the flag while `json` was null.
        if (showTimeInFormatAMPM != other.showTimeInFormatAMPM) return false
        if (showTimeInMilliseconds != other.showTimeInMilliseconds) return false

        return true
    }

    // Mirrors equals field for field in the same order, so equal users hash alike. Arrays use
    // content hashes, and the Int arithmetic wraps silently on overflow.
    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (ownerAccountId?.hashCode() ?: 0)
        result = 31 * result + (activeAccountId?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (brandSubdomain?.hashCode() ?: 0)
        // An Int's hash is its own value, so a null flag and a flag of 0 both add 0 here, even
        // though equals tells them apart.
        result = 31 * result + (isMaster ?: 0)
        result = 31 * result + (isEditAdminUsers ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (layouts?.contentHashCode() ?: 0)
        result = 31 * result + (cameraAccess?.contentDeepHashCode() ?: 0)
        result = 31 * result + (isUserAdmin ?: 0)
        result = 31 * result + (accessPeriod?.contentHashCode() ?: 0)
        result = 31 * result + (json?.hashCode() ?: 0)
        result = 31 * result + (permissions?.contentHashCode() ?: 0)
        result = 31 * result + (accountWorkDays?.hashCode() ?: 0)
        result = 31 * result + (accountWorkHours?.contentHashCode() ?: 0)
        result = 31 * result + (isActive?.hashCode() ?: 0)
        result = 31 * result + (notifyPeriod?.contentHashCode() ?: 0)
        result = 31 * result + (isAccountSuperUser ?: 0)
        result = 31 * result + (isEditAllAndAdd ?: 0)
        result = 31 * result + (editCameras ?: 0)
        result = 31 * result + (isEditCameraLessBilling ?: 0)
        result = 31 * result + (editCameraOnOff ?: 0)
        result = 31 * result + (editMotionAreas ?: 0)
        result = 31 * result + (editPtzStations ?: 0)
        result = 31 * result + (ptzLive ?: 0)
        result = 31 * result + (editMap ?: 0)
        result = 31 * result + (editAccount ?: 0)
        result = 31 * result + (editSharing ?: 0)
        result = 31 * result + (canEditUsers ?: 0)
        result = 31 * result + (exportUser ?: 0)
        result = 31 * result + (canEditMasterUsers ?: 0)
        result = 31 * result + (exportVideo ?: 0)
        result = 31 * result + (liveVideo ?: 0)
        result = 31 * result + (recordedVideo ?: 0)
        result = 31 * result + (viewPreviewVideo ?: 0)
        result = 31 * result + (layoutAdmin ?: 0)
        result = 31 * result + (userCreateLayout ?: 0)
        result = 31 * result + (editLocationGroup ?: 0)
        result = 31 * result + (viewAuditTrailer ?: 0)
        result = 31 * result + (editArchive ?: 0)
        result = 31 * result + (viewArchive ?: 0)
        result = 31 * result + (editPlugins ?: 0)
        result = 31 * result + (viewPlugins ?: 0)
        result = 31 * result + (isViewInvoice ?: 0)
        result = 31 * result + (isPayment ?: 0)
        result = 31 * result + (isOrder ?: 0)
        result = 31 * result + (isViewShipment ?: 0)
        // Calls the getter, which may load the cache from `json`. A JVM Boolean hashes to 1231 for
        // true and 1237 for false.
        result = 31 * result + showTimeInFormatAMPM.hashCode()
        result = 31 * result + showTimeInMilliseconds.hashCode()
        return result
    }

    // Key names looked up inside the `json` settings string through JsonSettingsHelper, not
    // top-level API field names.
    companion object {
        private const val JSON_SHOW_AMPM_KEY = "show_AMPM"
        private const val JSON_MILLISECONDS_DISPLAY_KEY = "milliseconds_display"
        private const val JSON_MOTION_BOX_KEY = "motion_boxes"
        private const val JSON_ANALYTICS_KEY = "analytics"
    }
}
