package com.lornelix.core.model.users.resource

/**
 * Represents an association between an item of type [T] and a [ResourceGrant].
 *
 * @param T The type of the item.
 * @property item The data object associated with the resource grant.
 * @property resourceGrant The specific [ResourceGrant] associated with this item.
 * @property totalSize The total size carried along with the item.
 */
data class ItemToResourceGrant<T>(
    val item: T,
    val resourceGrant: ResourceGrant? = null,
    val totalSize: Int
)
