package com.lornelix.core.model.users

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The permissions of a user, as the users API names them; a null flag is not granted. Every flag
 * defaults to null, so Permissions() grants nothing.
 */
@Parcelize
data class Permissions(
    val administrator: Boolean? = null,
    val viewLiveVideo: Boolean? = null,
    val viewHistoricVideo: Boolean? = null,
    val downloadVideo: Boolean? = null,
    val viewPreviewVideo: Boolean? = null,
    val editArchive: Boolean? = null,
    val viewArchive: Boolean? = null,
    val createLayouts: Boolean? = null,
    val layoutAdministrator: Boolean? = null,
    val editMotionAreas: Boolean? = null,
    val addEditBridgesCameras: Boolean? = null,
    val turnCamerasOnOff: Boolean? = null,
    val editMap: Boolean? = null,
    val controlPTZ: Boolean? = null,
    val editPTZStations: Boolean? = null,
    val editAllCameraSettings: Boolean? = null,
    val editNoBillingDeviceSettings: Boolean? = null,
    val editSharing: Boolean? = null,
    val editUsers: Boolean? = null,
    val editAdminUsers: Boolean? = null,
    val editResellerUsers: Boolean? = null,
    val exportUsers: Boolean? = null,
    val editAccounts: Boolean? = null,
    val viewInvoice: Boolean? = null,
    val addRemovePayment: Boolean? = null,
    val placeOrders: Boolean? = null,
    val viewShipments: Boolean? = null,
    val viewVSP: Boolean? = null,
) : Parcelable {
    /** A reseller who may see no video, only the business portal's orders, invoices and payments. */
    fun checkIfResellerHaveOnlyAccessToBusinessPortal(): Boolean =
        viewLiveVideo != true && viewHistoricVideo != true && viewPreviewVideo != true &&
            (placeOrders == true || viewInvoice == true || addRemovePayment == true || viewShipments == true)
}
