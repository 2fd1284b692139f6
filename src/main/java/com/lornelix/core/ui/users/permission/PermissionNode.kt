/*
 * Models one node of a permission tree: display resources, an optional predicate that reads the
 * node's flag from a Permissions value, and an optional updater that writes it. resolvePermissions
 * passes one Permissions value through the node, its whole subtree and, when deselecting, its
 * ancestor chain. The counting and lookup helpers walk the same mutable parent and children links.
 */
package com.lornelix.core.ui.users.permission

import androidx.annotation.StringRes
import com.lornelix.core.model.users.Permissions

data class PermissionNode(
    var parent: PermissionNode? = null,
    var children: List<PermissionNode>? = null,

    @StringRes val titleRes: Int,
    @StringRes val resellerTitleRes: Int = titleRes,
    @StringRes val descriptionRes: Int? = null,
    @StringRes val resellerDescriptionRes: Int? = descriptionRes,

    val initialSection: Boolean = false,
    val requiresResellerSession: Boolean = false,

    val update: ((permissions: Permissions, selected: Boolean) -> Permissions)? = null,
    val isSelected: ((permissions: Permissions) -> Boolean)? = null,
) {

    /**
     * True unless the node needs a reseller session and this session is not one.
     */
    fun isAllowedFor(isResellerSession: Boolean): Boolean {
        return !requiresResellerSession || isResellerSession
    }

    fun resolvePermissions(
        selected: Boolean,
        isResellerSession: Boolean,
        permissions: Permissions,
        sessionPermissions: Permissions,
        includeChildren: Boolean = true
    ): Permissions {
        var newPermissions = permissions

        // Initial sections skip the session check. Other nodes change only when isSelected holds
        // for the session permissions, so a node without isSelected is never updated here.
        val shouldUpdate = if (initialSection) {
            isAllowedFor(isResellerSession)
        } else if (isSelected?.invoke(sessionPermissions) == true) {
            isAllowedFor(isResellerSession)
        } else {
            false
        }

        if (shouldUpdate) {
            newPermissions = update?.invoke(newPermissions, selected) ?: newPermissions
        }

        // Children use the default includeChildren, so the whole subtree is visited depth-first,
        // each call receiving the previous call's result.
        children?.takeIf { includeChildren }
            ?.forEach { child ->
                newPermissions = child.resolvePermissions(
                    selected = selected,
                    isResellerSession = isResellerSession,
                    permissions = newPermissions,
                    sessionPermissions = sessionPermissions
                )
            }

        // Deselecting also clears upward. The parent runs with includeChildren false, which leaves
        // siblings untouched. Because selected stays false, the walk climbs to the root: clearing
        // a leaf under section A reruns A's updater and then the root's, each with false.
        if (!selected) {
            parent?.let { parent ->
                newPermissions = parent.resolvePermissions(
                    selected = selected,
                    isResellerSession = isResellerSession,
                    permissions = newPermissions,
                    sessionPermissions = sessionPermissions,
                    includeChildren = false
                )
            }
        }

        return newPermissions
    }

    /**
     * Counts the unbroken run of granted, allowed ancestors directly above this node. It stops at
     * the first initial section or at the first ancestor that fails either check.
     */
    fun countSelectedAncestors(sessionPermissions: Permissions, isResellerSession: Boolean): Int {
        var count = 0
        var current = parent
        while (current != null && !current.initialSection) {
            if (current.isSelected?.invoke(sessionPermissions) == true && current.isAllowedFor(isResellerSession)) {
                count++
                current = current.parent
            } else break
        }

        return count
    }

    /**
     * Depth-first search that checks the parent before its children and returns the first match,
     * or null.
     */
    fun findNodeByTitleRes(titleRes: Int): PermissionNode? {
        if (this.titleRes == titleRes) return this
        children?.forEach { child ->
            val found = child.findNodeByTitleRes(titleRes)
            if (found != null) return found
        }
        return null
    }

    /**
     * Pre-order list with this node first, which is why getDescendants can drop index 0.
     */
    fun flatten(): List<PermissionNode> {
        val list = mutableListOf<PermissionNode>()
        list.add(this)
        children?.forEach { child ->
            list.addAll(child.flatten())
        }
        return list
    }

    fun getDescendants(): List<PermissionNode> {
        return flatten().drop(1) // drop itself
    }

    /**
     * Counts nodes in this subtree, itself included, whose isSelected holds for both arguments;
     * nodes without isSelected never count.
     */
    fun countMatchingNodes(permissions: Permissions, sessionPermissions: Permissions): Int {
        var count = 0

        val selected = (isSelected?.invoke(permissions) ?: false)
        val isAllowed = isSelected?.invoke(sessionPermissions) ?: false
        children?.forEach { child ->
            count += child.countMatchingNodes(permissions, sessionPermissions)
        }

        if (selected && isAllowed) count++

        return count
    }

    /**
     * Unlike countSelectedAncestors, this ignores initial sections and reseller rules, and stops
     * at the first parent whose predicate is missing or false.
     */
    fun countMatchingAncestors(permissions: Permissions): Int {
        val parent = parent ?: return 0
        val check = (parent.isSelected ?: return 0)

        return if (check(permissions)) {
            1 + parent.countMatchingAncestors(permissions)
        } else {
            0
        }
    }

    /**
     * Compares only titleRes and the predicate reference and leaves out parent and children,
     * because those links can point back at each other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionNode) return false
        return titleRes == other.titleRes && isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        return titleRes.hashCode() * 31 + (isSelected?.hashCode() ?: 0)
    }

    /**
     * Prints the child count instead of the nodes, so printing never walks the tree.
     */
    override fun toString(): String {
        return "PermissionNode(titleRes=$titleRes, resellerTitleRes=$resellerTitleRes, " +
            "descriptionRes=$descriptionRes, resellerDescriptionRes=$resellerDescriptionRes, " +
            "initialSection=$initialSection, requiresResellerSession=$requiresResellerSession, " +
            "childCount=${children?.size ?: 0})"
    }
}
