package com.lornelix.core.ui.users.permission

import com.lornelix.core.R

object PermissionNodeHelper {
    internal fun buildRootNode(): PermissionNode {
        // The root node is the only node built outside attachParents, so its parent links are set
        // by the also block below. Without that block, the six section headers would have a null
        // parent and nothing could reach the administrator node from below. The root itself never
        // gets a parent.
        return PermissionNode(
            labelRes = R.string.permission_administrator,
            children = buildAllNodes(),
            writer = { p, v -> p.copy(administrator = v) },
            reader = { it.administrator == true },
        ).also { node ->
            node.children?.forEach { child -> child.parent = node }
        }
    }

    /**
     * Device permissions form one chain of nesting. Edit motion areas contains add, edit or remove
     * bridges and cameras, and turn cameras off or on. Bridges and cameras contains edit map. Edit
     * map contains control PTZ, edit PTZ stations and edit all camera settings, and that last one
     * contains edit device settings. Each writer sets exactly one field, and the nesting here
     * decides which node is the parent of which.
     */
    private fun buildDeviceNodes(): List<PermissionNode> = attachParents(
        listOf(
            PermissionNode(
                labelRes = R.string.permission_edit_motion_areas,
                detailRes = R.string.permission_edit_motion_areas_description,
                children = attachParents(
                    listOf(
                        PermissionNode(
                            labelRes = R.string.permission_add_edit_remove_bridges_cameras,
                            detailRes = R.string.permission_add_edit_remove_bridges_cameras_description,
                            children = attachParents(
                                listOf(
                                    PermissionNode(
                                        labelRes = R.string.permission_edit_map,
                                        detailRes = R.string.permission_edit_map_description,
                                        children = attachParents(
                                            listOf(
                                                PermissionNode(
                                                    labelRes = R.string.permission_control_ptz,
                                                    detailRes = R.string.permission_control_ptz_description,
                                                    writer = { p, v -> p.copy(controlPTZ = v) },
                                                    reader = { it.controlPTZ == true },
                                                ),
                                                PermissionNode(
                                                    labelRes = R.string.permission_edit_ptz_stations,
                                                    detailRes = R.string.permission_edit_ptz_stations_description,
                                                    writer = { p, v -> p.copy(editPTZStations = v) },
                                                    reader = { it.editPTZStations == true },
                                                ),
                                                PermissionNode(
                                                    labelRes = R.string.permission_edit_all_camera_settings,
                                                    detailRes = R.string.permission_edit_all_camera_settings_description,
                                                    children = attachParents(
                                                        listOf(
                                                            PermissionNode(
                                                                labelRes = R.string.permission_edit_device_settings,
                                                                detailRes = R.string.permission_edit_device_settings_description,
                                                                writer = { p, v -> p.copy(editNoBillingDeviceSettings = v) },
                                                                reader = { it.editNoBillingDeviceSettings == true },
                                                            ),
                                                        ),
                                                    ),
                                                    writer = { p, v -> p.copy(editAllCameraSettings = v) },
                                                    reader = { it.editAllCameraSettings == true },
                                                ),
                                            ),
                                        ),
                                        writer = { p, v -> p.copy(editMap = v) },
                                        reader = { it.editMap == true },
                                    ),
                                ),
                            ),
                            writer = { p, v -> p.copy(addEditBridgesCameras = v) },
                            reader = { it.addEditBridgesCameras == true },
                        ),
                        PermissionNode(
                            labelRes = R.string.permission_turn_cameras_off_on,
                            detailRes = R.string.permission_turn_cameras_off_on_description,
                            writer = { p, v -> p.copy(turnCamerasOnOff = v) },
                            reader = { it.turnCamerasOnOff == true },
                        ),
                    ),
                ),
                writer = { p, v -> p.copy(editMotionAreas = v) },
                reader = { it.editMotionAreas == true },
            ),
        ),
    )

    /**
     * The reseller users and admin users nodes set isRestricted, and the other user nodes don't.
     * Edit users is the only node that supplies labelResGroup and detailExtraRes, which hold
     * alternate label and detail text.
     */
    private fun buildUserNodes(): List<PermissionNode> = attachParents(
        listOf(
            PermissionNode(
                labelRes = R.string.permission_edit_accounts,
                detailRes = R.string.permission_edit_accounts_description,
                children = attachParents(
                    listOf(
                        PermissionNode(
                            labelRes = R.string.permission_edit_sharing,
                            detailRes = R.string.permission_edit_sharing_description,
                            writer = { p, v -> p.copy(editSharing = v) },
                            reader = { it.editSharing == true },
                        ),
                    ),
                ),
                writer = { p, v -> p.copy(editAccounts = v) },
                reader = { it.editAccounts == true },
            ),
            PermissionNode(
                labelRes = R.string.permission_edit_reseller_users,
                detailRes = R.string.permission_edit_reseller_users_description,
                isRestricted = true,
                writer = { p, v -> p.copy(editResellerUsers = v) },
                reader = { it.editResellerUsers == true },
            ),
            PermissionNode(
                labelRes = R.string.permission_edit_admin_users,
                detailRes = R.string.permission_edit_admin_users_description,
                children = attachParents(
                    listOf(
                        PermissionNode(
                            labelRes = R.string.permission_edit_users,
                            labelResGroup = R.string.permission_edit_users_alt,
                            detailRes = R.string.permission_edit_users_description,
                            detailExtraRes = R.string.permission_edit_users_alt_description,
                            writer = { p, v -> p.copy(editUsers = v) },
                            reader = { it.editUsers == true },
                        ),
                    ),
                ),
                isRestricted = true,
                writer = { p, v -> p.copy(editAdminUsers = v) },
                reader = { it.editAdminUsers == true },
            ),
            PermissionNode(
                labelRes = R.string.permission_export_users,
                detailRes = R.string.permission_export_users_description,
                writer = { p, v -> p.copy(exportUsers = v) },
                reader = { it.exportUsers == true },
            ),
        ),
    )

    /**
     * All four video permissions are siblings directly under their section, with no nesting and no
     * restricted flag.
     */
    private fun buildVideoNodes(): List<PermissionNode> = attachParents(
        listOf(
            PermissionNode(
                labelRes = R.string.permission_download_video,
                detailRes = R.string.permission_download_video_description,
                writer = { p, v -> p.copy(downloadVideo = v) },
                reader = { it.downloadVideo == true },
            ),
            PermissionNode(
                labelRes = R.string.permission_view_live_video,
                detailRes = R.string.permission_view_live_video_description,
                writer = { p, v -> p.copy(viewLiveVideo = v) },
                reader = { it.viewLiveVideo == true },
            ),
            PermissionNode(
                labelRes = R.string.permission_view_historic_video,
                detailRes = R.string.permission_view_historic_video_description,
                writer = { p, v -> p.copy(viewHistoricVideo = v) },
                reader = { it.viewHistoricVideo == true },
            ),
            PermissionNode(
                labelRes = R.string.permission_view_preview_video,
                detailRes = R.string.permission_view_preview_video_description,
                writer = { p, v -> p.copy(viewPreviewVideo = v) },
                reader = { it.viewPreviewVideo == true },
            ),
        ),
    )

    /**
     * Layout administrator contains create layouts as its only child.
     */
    private fun buildLayoutNodes(): List<PermissionNode> = attachParents(
        listOf(
            PermissionNode(
                labelRes = R.string.permission_layout_administrator,
                detailRes = R.string.permission_layout_administrator_description,
                children = attachParents(
                    listOf(
                        PermissionNode(
                            labelRes = R.string.permission_create_layouts,
                            detailRes = R.string.permission_create_layouts_description,
                            writer = { p, v -> p.copy(createLayouts = v) },
                            reader = { it.createLayouts == true },
                        ),
                    ),
                ),
                writer = { p, v -> p.copy(layoutAdministrator = v) },
                reader = { it.layoutAdministrator == true },
            ),
        ),
    )

    /**
     * Edit archive contains view archive as its only child.
     */
    private fun buildArchiveNodes(): List<PermissionNode> = attachParents(
        listOf(
            PermissionNode(
                labelRes = R.string.permission_edit_archive,
                detailRes = R.string.permission_edit_archive_description,
                children = attachParents(
                    listOf(
                        PermissionNode(
                            labelRes = R.string.permission_view_archive,
                            detailRes = R.string.permission_view_archive_description,
                            writer = { p, v -> p.copy(viewArchive = v) },
                            reader = { it.viewArchive == true },
                        ),
                    ),
                ),
                writer = { p, v -> p.copy(editArchive = v) },
                reader = { it.editArchive == true },
            ),
        ),
    )

    /**
     * All four billing permissions are flat siblings under their section, and none of them has
     * children.
     */
    private fun buildBillingNodes(): List<PermissionNode> = attachParents(
        listOf(
            PermissionNode(
                labelRes = R.string.permission_view_invoice,
                detailRes = R.string.permission_view_invoice_description,
                writer = { p, v -> p.copy(viewInvoice = v) },
                reader = { it.viewInvoice == true },
            ),
            PermissionNode(
                labelRes = R.string.permission_add_remove_payment,
                detailRes = R.string.permission_add_remove_payment_description,
                writer = { p, v -> p.copy(addRemovePayment = v) },
                reader = { it.addRemovePayment == true },
            ),
            PermissionNode(
                labelRes = R.string.permission_place_orders,
                detailRes = R.string.permission_place_orders_description,
                writer = { p, v -> p.copy(placeOrders = v) },
                reader = { it.placeOrders == true },
            ),
            PermissionNode(
                labelRes = R.string.permission_view_shipments,
                detailRes = R.string.permission_view_shipments_description,
                writer = { p, v -> p.copy(viewShipments = v) },
                reader = { it.viewShipments == true },
            ),
        ),
    )

    /**
     * Produces the six section headers in display order: device, users, video, layouts, archive,
     * billing. Each header takes its children from the matching builder, and those builders have
     * already linked each level of their subtree to its parent.
     */
    private fun buildAllNodes(): List<PermissionNode> {
        // Section headers have no writer or reader, so they don't map to any permission field.
        // They only group permissions, and isSectionHeader marks them as such.
        val deviceGroup = PermissionNode(
            labelRes = R.string.device_access,
            children = buildDeviceNodes(),
            isSectionHeader = true,
        )
        val usersGroup = PermissionNode(
            labelRes = R.string.users_access,
            children = buildUserNodes(),
            isSectionHeader = true,
        )
        val videoGroup = PermissionNode(
            labelRes = R.string.video_access,
            children = buildVideoNodes(),
            isSectionHeader = true,
        )
        val layoutsGroup = PermissionNode(
            labelRes = R.string.layouts_access,
            children = buildLayoutNodes(),
            isSectionHeader = true,
        )
        val archiveGroup = PermissionNode(
            labelRes = R.string.archive_access,
            children = buildArchiveNodes(),
            isSectionHeader = true,
        )
        val billingGroup = PermissionNode(
            labelRes = R.string.billing_access,
            children = buildBillingNodes(),
            isSectionHeader = true,
        )

        // The order of this list is the order of the sections under the root. attachParents links
        // each header to its children. The return value is ignored because the function returns
        // the same list it is given.
        val roots = listOf(deviceGroup, usersGroup, videoGroup, layoutsGroup, archiveGroup, billingGroup)
        attachParents(roots)
        return roots
    }

    // Sets every node of the list as the parent of its own children.
    private fun attachParents(nodes: List<PermissionNode>): List<PermissionNode> {
        for (node in nodes) {
            node.children?.forEach { child -> child.parent = node }
        }
        return nodes
    }

}
