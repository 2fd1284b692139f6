/*
 * Builds a fixed permission tree out of PermissionNode objects, with the administrator node as its
 * root and six section nodes beneath it, one for each category of permissions. Each permission
 * node carries an update lambda that copies a permissions object with a single flag changed. It
 * also carries an isSelected predicate that reads that flag as selected only when it equals true,
 * so a null flag counts as unselected. The parent links are filled in after construction by
 * attachParents, which handles one level of the tree per call. buildAllNodes and buildRootNode
 * then wire the top levels, so the tree's links are complete only once buildRootNode has returned.
 */
package com.lornelix.core.ui.users.permission

import com.lornelix.core.R

/**
 * The object holds no state of its own, so every call builds and wires a new tree, and no two
 * callers share nodes or parent links.
 */
object PermissionNodeHelper {
    /**
     * The root's children are the six section nodes from buildAllNodes, and the also block makes
     * the root the parent of each one; buildAllNodes only links the sections downward. As an
     * example, update(p, true) here returns p.copy(administrator = true) and leaves every other
     * flag as it was in p.
     */
    internal fun buildRootNode(): PermissionNode {
        return PermissionNode(
            titleRes = R.string.permission_administrator,
            children = buildAllNodes(),
            update = { p, v -> p.copy(administrator = v) },
            isSelected = { it.administrator == true },
        ).also { node ->
            node.children?.forEach { child -> child.parent = node }
        }
    }

    /**
     * Nesting is editMotionAreas, then addEditBridgesCameras, then editMap, then controlPTZ,
     * editPTZStations and editAllCameraSettings, with editNoBillingDeviceSettings under
     * editAllCameraSettings. turnCamerasOnOff sits beside addEditBridgesCameras. Arguments are
     * evaluated innermost first, so the deepest attachParents call links editAllCameraSettings to
     * its child before any outer call runs. Each outer call then links its own list one level
     * down. editMotionAreas gets its parent later, when buildAllNodes wires the device section.
     */
    private fun buildDeviceNodes(): List<PermissionNode> = attachParents(
        listOf(
            PermissionNode(
                titleRes = R.string.permission_edit_motion_areas,
                descriptionRes = R.string.permission_edit_motion_areas_description,
                children = attachParents(
                    listOf(
                        PermissionNode(
                            titleRes = R.string.permission_add_edit_remove_bridges_cameras,
                            descriptionRes = R.string.permission_add_edit_remove_bridges_cameras_description,
                            children = attachParents(
                                listOf(
                                    PermissionNode(
                                        titleRes = R.string.permission_edit_map,
                                        descriptionRes = R.string.permission_edit_map_description,
                                        children = attachParents(
                                            listOf(
                                                PermissionNode(
                                                    titleRes = R.string.permission_control_ptz,
                                                    descriptionRes = R.string.permission_control_ptz_description,
                                                    update = { p, v -> p.copy(controlPTZ = v) },
                                                    isSelected = { it.controlPTZ == true },
                                                ),
                                                PermissionNode(
                                                    titleRes = R.string.permission_edit_ptz_stations,
                                                    descriptionRes = R.string.permission_edit_ptz_stations_description,
                                                    update = { p, v -> p.copy(editPTZStations = v) },
                                                    isSelected = { it.editPTZStations == true },
                                                ),
                                                PermissionNode(
                                                    titleRes = R.string.permission_edit_all_camera_settings,
                                                    descriptionRes = R.string.permission_edit_all_camera_settings_description,
                                                    children = attachParents(
                                                        listOf(
                                                            PermissionNode(
                                                                titleRes = R.string.permission_edit_device_settings,
                                                                descriptionRes = R.string.permission_edit_device_settings_description,
                                                                update = { p, v -> p.copy(editNoBillingDeviceSettings = v) },
                                                                isSelected = { it.editNoBillingDeviceSettings == true },
                                                            ),
                                                        ),
                                                    ),
                                                    update = { p, v -> p.copy(editAllCameraSettings = v) },
                                                    isSelected = { it.editAllCameraSettings == true },
                                                ),
                                            ),
                                        ),
                                        update = { p, v -> p.copy(editMap = v) },
                                        isSelected = { it.editMap == true },
                                    ),
                                ),
                            ),
                            update = { p, v -> p.copy(addEditBridgesCameras = v) },
                            isSelected = { it.addEditBridgesCameras == true },
                        ),
                        PermissionNode(
                            titleRes = R.string.permission_turn_cameras_off_on,
                            descriptionRes = R.string.permission_turn_cameras_off_on_description,
                            update = { p, v -> p.copy(turnCamerasOnOff = v) },
                            isSelected = { it.turnCamerasOnOff == true },
                        ),
                    ),
                ),
                update = { p, v -> p.copy(editMotionAreas = v) },
                isSelected = { it.editMotionAreas == true },
            ),
        ),
    )

    /**
     * Four top nodes: editAccounts with editSharing below it, editResellerUsers, editAdminUsers
     * with editUsers below it, and exportUsers. Only editResellerUsers and editAdminUsers set
     * requiresResellerSession. The editUsers child does not set it itself, even though its parent
     * does. editUsers is also the only node that supplies reseller alternatives for its title and
     * description resources.
     */
    private fun buildUserNodes(): List<PermissionNode> = attachParents(
        listOf(
            PermissionNode(
                titleRes = R.string.permission_edit_accounts,
                descriptionRes = R.string.permission_edit_accounts_description,
                children = attachParents(
                    listOf(
                        PermissionNode(
                            titleRes = R.string.permission_edit_sharing,
                            descriptionRes = R.string.permission_edit_sharing_description,
                            update = { p, v -> p.copy(editSharing = v) },
                            isSelected = { it.editSharing == true },
                        ),
                    ),
                ),
                update = { p, v -> p.copy(editAccounts = v) },
                isSelected = { it.editAccounts == true },
            ),
            PermissionNode(
                titleRes = R.string.permission_edit_reseller_users,
                descriptionRes = R.string.permission_edit_reseller_users_description,
                requiresResellerSession = true,
                update = { p, v -> p.copy(editResellerUsers = v) },
                isSelected = { it.editResellerUsers == true },
            ),
            PermissionNode(
                titleRes = R.string.permission_edit_admin_users,
                descriptionRes = R.string.permission_edit_admin_users_description,
                children = attachParents(
                    listOf(
                        PermissionNode(
                            titleRes = R.string.permission_edit_users,
                            resellerTitleRes = R.string.permission_edit_users_alt,
                            descriptionRes = R.string.permission_edit_users_description,
                            resellerDescriptionRes = R.string.permission_edit_users_alt_description,
                            update = { p, v -> p.copy(editUsers = v) },
                            isSelected = { it.editUsers == true },
                        ),
                    ),
                ),
                requiresResellerSession = true,
                update = { p, v -> p.copy(editAdminUsers = v) },
                isSelected = { it.editAdminUsers == true },
            ),
            PermissionNode(
                titleRes = R.string.permission_export_users,
                descriptionRes = R.string.permission_export_users_description,
                update = { p, v -> p.copy(exportUsers = v) },
                isSelected = { it.exportUsers == true },
            ),
        ),
    )

    /**
     * All four video nodes are leaves, so attachParents finds no children here and links nothing.
     * Each of them gets its parent only when buildAllNodes wires the video section. For example,
     * isSelected on viewLiveVideo returns false when the flag is null or false, and true only when
     * it is true.
     */
    private fun buildVideoNodes(): List<PermissionNode> = attachParents(
        listOf(
            PermissionNode(
                titleRes = R.string.permission_download_video,
                descriptionRes = R.string.permission_download_video_description,
                update = { p, v -> p.copy(downloadVideo = v) },
                isSelected = { it.downloadVideo == true },
            ),
            PermissionNode(
                titleRes = R.string.permission_view_live_video,
                descriptionRes = R.string.permission_view_live_video_description,
                update = { p, v -> p.copy(viewLiveVideo = v) },
                isSelected = { it.viewLiveVideo == true },
            ),
            PermissionNode(
                titleRes = R.string.permission_view_historic_video,
                descriptionRes = R.string.permission_view_historic_video_description,
                update = { p, v -> p.copy(viewHistoricVideo = v) },
                isSelected = { it.viewHistoricVideo == true },
            ),
            PermissionNode(
                titleRes = R.string.permission_view_preview_video,
                descriptionRes = R.string.permission_view_preview_video_description,
                update = { p, v -> p.copy(viewPreviewVideo = v) },
                isSelected = { it.viewPreviewVideo == true },
            ),
        ),
    )

    /**
     * A single branch, with createLayouts below layoutAdministrator. The attachParents call on the
     * inner list has nothing to link, because createLayouts has no children. The outer call is the
     * one that makes layoutAdministrator the parent of createLayouts.
     */
    private fun buildLayoutNodes(): List<PermissionNode> = attachParents(
        listOf(
            PermissionNode(
                titleRes = R.string.permission_layout_administrator,
                descriptionRes = R.string.permission_layout_administrator_description,
                children = attachParents(
                    listOf(
                        PermissionNode(
                            titleRes = R.string.permission_create_layouts,
                            descriptionRes = R.string.permission_create_layouts_description,
                            update = { p, v -> p.copy(createLayouts = v) },
                            isSelected = { it.createLayouts == true },
                        ),
                    ),
                ),
                update = { p, v -> p.copy(layoutAdministrator = v) },
                isSelected = { it.layoutAdministrator == true },
            ),
        ),
    )

    /**
     * A single branch, with viewArchive below editArchive. The link from viewArchive up to
     * editArchive is set by the outer attachParents call. The inner call wires nothing, since
     * viewArchive is a leaf.
     */
    private fun buildArchiveNodes(): List<PermissionNode> = attachParents(
        listOf(
            PermissionNode(
                titleRes = R.string.permission_edit_archive,
                descriptionRes = R.string.permission_edit_archive_description,
                children = attachParents(
                    listOf(
                        PermissionNode(
                            titleRes = R.string.permission_view_archive,
                            descriptionRes = R.string.permission_view_archive_description,
                            update = { p, v -> p.copy(viewArchive = v) },
                            isSelected = { it.viewArchive == true },
                        ),
                    ),
                ),
                update = { p, v -> p.copy(editArchive = v) },
                isSelected = { it.editArchive == true },
            ),
        ),
    )

    /**
     * The four billing nodes are flat leaves like the video nodes. Their update lambdas each
     * change a different field: viewInvoice, addRemovePayment, placeOrders and viewShipments. For
     * example, update(p, false) on placeOrders yields p.copy(placeOrders = false).
     */
    private fun buildBillingNodes(): List<PermissionNode> = attachParents(
        listOf(
            PermissionNode(
                titleRes = R.string.permission_view_invoice,
                descriptionRes = R.string.permission_view_invoice_description,
                update = { p, v -> p.copy(viewInvoice = v) },
                isSelected = { it.viewInvoice == true },
            ),
            PermissionNode(
                titleRes = R.string.permission_add_remove_payment,
                descriptionRes = R.string.permission_add_remove_payment_description,
                update = { p, v -> p.copy(addRemovePayment = v) },
                isSelected = { it.addRemovePayment == true },
            ),
            PermissionNode(
                titleRes = R.string.permission_place_orders,
                descriptionRes = R.string.permission_place_orders_description,
                update = { p, v -> p.copy(placeOrders = v) },
                isSelected = { it.placeOrders == true },
            ),
            PermissionNode(
                titleRes = R.string.permission_view_shipments,
                descriptionRes = R.string.permission_view_shipments_description,
                update = { p, v -> p.copy(viewShipments = v) },
                isSelected = { it.viewShipments == true },
            ),
        ),
    )

    /**
     * The section nodes set only titleRes, children and initialSection = true, so they get no
     * update or isSelected lambda from this code. Each category builder runs exactly once per
     * call, and every node it returns ends up under exactly one section.
     */
    private fun buildAllNodes(): List<PermissionNode> {
        val deviceGroup = PermissionNode(
            titleRes = R.string.device_access,
            children = buildDeviceNodes(),
            initialSection = true,
        )
        val usersGroup = PermissionNode(
            titleRes = R.string.users_access,
            children = buildUserNodes(),
            initialSection = true,
        )
        val videoGroup = PermissionNode(
            titleRes = R.string.video_access,
            children = buildVideoNodes(),
            initialSection = true,
        )
        val layoutsGroup = PermissionNode(
            titleRes = R.string.layouts_access,
            children = buildLayoutNodes(),
            initialSection = true,
        )
        val archiveGroup = PermissionNode(
            titleRes = R.string.archive_access,
            children = buildArchiveNodes(),
            initialSection = true,
        )
        val billingGroup = PermissionNode(
            titleRes = R.string.billing_access,
            children = buildBillingNodes(),
            initialSection = true,
        )

        // This list fixes the order of the root's children, and buildRootNode walks the same list
        // to set the root as each section's parent.
        val roots = listOf(deviceGroup, usersGroup, videoGroup, layoutsGroup, archiveGroup, billingGroup)
        // The return value is discarded because attachParents hands back the same list it was
        // given. What matters is the side effect: each section becomes the parent of its
        // category's top nodes. Without this call, nodes such as editMotionAreas or downloadVideo
        // would be left with no parent link.
        attachParents(roots)
        return roots
    }

    // Sets every node of the list as the parent of its own children.
    private fun attachParents(nodes: List<PermissionNode>): List<PermissionNode> {
        // The loop goes down only one level and does not recurse, so grandchildren are linked only
        // because each nested builder wraps its own inner list in a separate attachParents call.
        for (node in nodes) {
            // Null children are skipped by the safe call, so a leaf needs no special case. Running
            // the call twice on the same list just sets the same parents again.
            node.children?.forEach { child -> child.parent = node }
        }
        // The method returns the list it was given unchanged, which lets it wrap a listOf
        // expression inline in the builders above.
        return nodes
    }

}
