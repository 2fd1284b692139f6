/*
 * Turns a NavigationEvent into a screen launch. The navigation method matches the event's concrete
 * Enter type and builds an explicit Intent for the matching activity. It copies the event's fields
 * into extras under fixed string keys and starts the activity through the given Context. The
 * coordinator holds no state, so each call stands alone and calls may come in any order. Every
 * launched intent carries FLAG_ACTIVITY_NEW_TASK, which lets callers pass a non-Activity Context
 * such as an application context; HistoryBrowserNavigationEvent.Enter and any event type without a
 * branch start nothing.
 */
package com.lornelix.coordinator

import android.content.Context
import android.content.Intent
import com.lornelix.bridge_settings.view.BridgeSettingsRootActivity
import com.lornelix.camera_settings.view.CameraSettingsRootActivity
import com.lornelix.core.coordinator.navigation.AddBridgeNavigationEvent
import com.lornelix.core.coordinator.navigation.AddCameraNavigationEvent
import com.lornelix.core.coordinator.navigation.BridgeSettingsNavigationEvent
import com.lornelix.core.coordinator.navigation.CameraSettingsNavigationEvent
import com.lornelix.core.coordinator.navigation.DashboardNavigationEvent
import com.lornelix.core.coordinator.navigation.DownloadsNavigationEvent
import com.lornelix.core.coordinator.navigation.HistoryBrowserNavigationEvent
import com.lornelix.core.coordinator.navigation.LayoutAddCamerasNavigationEvent
import com.lornelix.core.coordinator.navigation.LayoutSettingsNavigationEvent
import com.lornelix.core.coordinator.navigation.LayoutsTagsNavigationEvent
import com.lornelix.core.coordinator.navigation.LiveVideoNavigationEvent
import com.lornelix.core.coordinator.navigation.NavigationEvent
import com.lornelix.core.coordinator.navigation.RequestSupportForUnsupportedCameras
import com.lornelix.core.coordinator.navigation.SelectNavigationEvent
import com.lornelix.core.coordinator.navigation.SwitchSettingsNavigationEvent
import com.lornelix.core.downloads.view.DownloadsActivity
import com.lornelix.core.live_video.view.HistoricalVideoActivity
import com.lornelix.dashboard.view.AddBridgeActivity
import com.lornelix.dashboard.view.AddCameraActivity
import com.lornelix.dashboard.view.DashboardActivity
import com.lornelix.dashboard.view.ManagedSwitchActivity
import com.lornelix.dashboard.view.RequestSupportActivity
import com.lornelix.dashboard.view.SelectActivity
import com.lornelix.layouts.view.LayoutAddCamerasActivity
import com.lornelix.layouts.view.LayoutSettingsActivity
import com.lornelix.layouts.view.LayoutsTagsActivity

/**
 * A Kotlin object, so callers reach navigation directly without creating or injecting an instance.
 */
object NavigationCoordinator {

    /**
     * The extra keys written here are the contract with each receiving activity, which must read
     * the same key with a getter matching the property's type; renaming a key or changing a
     * property's type on only one side leaves the receiver reading a missing or mistyped extra.
     */
    fun navigation(context: Context, event: NavigationEvent) {
        // The when is used as a statement, so it need not cover every NavigationEvent subtype; an
        // unmatched event falls through without error and nothing is launched.
        when (event) {

            is DashboardNavigationEvent.Enter -> {
                // The dashboard receives only the active account id, under the same
                // "activeAccountId" key that the layouts-tags branch also uses.
                context.startActivity(
                    Intent(context, DashboardActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("activeAccountId", event.activeAccountId)
                )
            }

            is LiveVideoNavigationEvent.Enter -> {
                // The live-video event opens HistoricalVideoActivity, passing camera id and name,
                // timezone offset, viewports, composite id and timestamp as six separate extras.
                context.startActivity(
                    Intent(context, HistoricalVideoActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("cameraId", event.cameraId)
                        .putExtra("cameraName", event.cameraName)
                        .putExtra("timezoneOffset", event.timezoneOffset)
                        .putExtra("viewports", event.viewports)
                        .putExtra("compositeId", event.compositeId)
                        .putExtra("timestamp", event.timestamp)
                )
            }

            is DownloadsNavigationEvent.Enter -> {
                // Downloads needs no data from the event, so the intent carries only the flag.
                context.startActivity(
                    Intent(context, DownloadsActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }

            is HistoryBrowserNavigationEvent.Enter -> {
                // No screen is opened for this event
            }

            is LayoutsTagsNavigationEvent.Enter -> {
                // The type and version values are passed through unchanged, so their meaning is
                // defined by the layouts-tags screen that reads them.
                context.startActivity(
                    Intent(context, LayoutsTagsActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("activeAccountId", event.activeAccountId)
                        .putExtra("type", event.type)
                        .putExtra("version", event.version)
                )
            }

            is LayoutSettingsNavigationEvent.Enter -> {
                // The layout settings and layout add-cameras branches send the identical pair
                // layoutId and viewports, so both screens must read these two keys.
                context.startActivity(
                    Intent(context, LayoutSettingsActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("layoutId", event.layoutId)
                        .putExtra("viewports", event.viewports)
                )
            }

            is LayoutAddCamerasNavigationEvent.Enter -> {
                // The extras match the layout settings branch exactly; only the target activity
                // differs.
                context.startActivity(
                    Intent(context, LayoutAddCamerasActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("layoutId", event.layoutId)
                        .putExtra("viewports", event.viewports)
                )
            }

            is CameraSettingsNavigationEvent.Enter -> {
                // Account and user permissions are sent under separate keys, so the camera
                // settings screen receives both sets without merging them.
                context.startActivity(
                    Intent(context, CameraSettingsRootActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("cameraId", event.cameraId)
                        .putExtra("cameraName", event.cameraName)
                        .putExtra("timezoneOffset", event.timezoneOffset)
                        .putExtra("accountPermissions", event.accountPermissions)
                        .putExtra("userPermissions", event.userPermissions)
                )
            }

            is BridgeSettingsNavigationEvent.Enter -> {
                // The key "isBillingDisabled" differs from the property disableBillingChanges that
                // fills it. The receiver reads the key, so searching for the property name will
                // not find where this value is consumed.
                context.startActivity(
                    Intent(context, BridgeSettingsRootActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("bridgeId", event.bridgeId)
                        .putExtra("bridgeName", event.bridgeName)
                        .putExtra("camerasIds", event.camerasIds)
                        .putExtra("isBillingDisabled", event.disableBillingChanges)
                        .putExtra("isAddDeleteDisabled", event.isAddDeleteDisabled)
                )
            }

            is SwitchSettingsNavigationEvent.Enter -> {
                // The managed switch screen receives both the camera and bridge collections
                // alongside the switch name and guid.
                context.startActivity(
                    Intent(context, ManagedSwitchActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("managedSwitchName", event.managedSwitchName)
                        .putExtra("managedSwitchGuid", event.managedSwitchGuid)
                        .putExtra("cameras", event.cameras)
                        .putExtra("bridges", event.bridges)
                )
            }

            is AddCameraNavigationEvent.Enter -> {
                // This branch builds the intent in a variable first because one of its extras is
                // added conditionally.
                val intent = Intent(context, AddCameraActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("bridges", event.bridges)
                    .putExtra("serialNumbers", event.serialNumbers)
                    .putExtra("cameras", event.cameras)
                // The guid extra is written only when it is non-null, so for a null guid the
                // intent has no "guid" key at all; the receiver can tell the two cases apart with
                // hasExtra("guid").
                event.guid?.let {
                    intent.putExtra("guid", it)
                }
                // The activity starts only after the optional guid is attached, so the launched
                // intent includes it when it exists.
                context.startActivity(intent)
            }

            is AddBridgeNavigationEvent.Enter -> {
                // No event data is passed when adding a bridge; the intent carries only the flag.
                context.startActivity(
                    Intent(context, AddBridgeActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }

            is RequestSupportForUnsupportedCameras.Enter -> {
                // This branch uses the event's snake_case property names as keys, unlike the
                // camelCase keys elsewhere, so the request support screen must read names such as
                // "camera_name" and "account_id".
                context.startActivity(
                    Intent(context, RequestSupportActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("camera_name", event.camera_name)
                        .putExtra("ip", event.ip)
                        .putExtra("contact_email", event.contact_email)
                        .putExtra("contact_phone", event.contact_phone)
                        .putExtra("bridge", event.bridge)
                        .putExtra("bridge_serial", event.bridge_serial)
                        .putExtra("account_id", event.account_id)
                        .putExtra("user_name", event.user_name)
                )
            }

            is SelectNavigationEvent.Enter -> {
                // The fields selectedIndex and returnCode go under the shorter keys "index" and
                // "code", and keys and values are sent as two separate extras.
                context.startActivity(
                    Intent(context, SelectActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("title", event.title)
                        .putExtra("keys", event.keys)
                        .putExtra("values", event.values)
                        .putExtra("index", event.selectedIndex)
                        .putExtra("code", event.returnCode)
                )
            }

        }
    }
}
