package com.lornelix.core.model.users.resource

/**
 * Represents the body structure for a bulk update request of resource grants.
 *
 * This class encapsulates the payload needed to update multiple resource grants at once.
 *
 * @property ids The resource grants to update.
 */
data class ResourceGrantBulkUpdateBody(
    private val ids: List<ResourceGrant>,
)
