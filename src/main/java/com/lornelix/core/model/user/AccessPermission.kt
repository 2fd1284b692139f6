/*
 * Holds one set of access permissions as a mutable record of nullable flags, plus a String id.
 * Each property's backing field carries a JsonFieldNameAnnotation with a snake_case key, so code
 * that reads annotations from fields can map those keys onto the properties. Being a data class,
 * it gets equals, hashCode, toString and copy over all 33 constructor properties.
 */
package com.lornelix.core.model.user

import serialization.JsonFieldNameAnnotation

/**
 * Every parameter defaults to null, so the class can be built with no arguments and then filled in
 * through its var setters. A null flag is distinct from false, so callers must choose how to treat
 * a missing value. The first 25 flags after id are Boolean?, but the last seven, from
 * isAccountSuperUserInt to isViewShipment, are Int?. Checks on those seven must compare numbers,
 * for example isPayment == 1, because a Kotlin Int cannot be used as a condition.
 */
data class AccessPermission(
    @field:JsonFieldNameAnnotation("id")
    var id: String? = null,

    @field:JsonFieldNameAnnotation("is_layout_admin")
    var layoutAdmin: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_edit_map")
    var editMap: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_ptz_live")
    var ptzLive: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_export_video")
    var exportVideo: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_edit_archive")
    var editArchive: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_view_preview_video")
    var viewPreviewVideo: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_edit_location_group")
    var editLocationGroup: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_recorded_video")
    var recordedVideo: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_export_users")
    var exportUser: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_active")
    var active: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_edit_account")
    var editAccount: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_edit_motion_areas")
    var editMotionAreas: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_live_video")
    var liveVideo: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_edit_camera_less_billing")
    var isEditCameraLessBilling: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_edit_camera_on_off")
    var editCameraOnOff: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_edit_ptz_stations")
    var editPtzStations: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_user_create_layout")
    var userCreateLayout: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_edit_sharing")
    var editSharing: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_edit_cameras")
    var editCameras: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_edit_users")
    var editUsers: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_edit_plugins")
    var editPlugins: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_view_plugins")
    var viewPlugins: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_view_audit_trail")
    var viewAuditTrailer: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_view_archive")
    var viewArchive: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_edit_all_and_add")
    var isEditAllAndAdd: Boolean? = null,

    @field:JsonFieldNameAnnotation("is_account_superuser")
    var isAccountSuperUserInt: Int? = null,
    @field:JsonFieldNameAnnotation("is_edit_all_users")
    var canEditMasterUser: Int? = null,
    @field:JsonFieldNameAnnotation("is_edit_admin_users")
    var editAdminUser: Int? = null,
    @field:JsonFieldNameAnnotation("is_view_invoice")
    var isViewInvoice: Int? = null,
    @field:JsonFieldNameAnnotation("is_payment")
    var isPayment: Int? = null,
    @field:JsonFieldNameAnnotation("is_order")
    var isOrder: Int? = null,
    @field:JsonFieldNameAnnotation("is_view_shipment")
    var isViewShipment: Int? = null,
)
