package com.lornelix.core.api.users.resource;

/**
 * Shared constants for resource grant APIs
 */
public final class ResourceGrantConstants {
    /**
     * Page size used whenever the paging call's page size is omitted.
     */
    public static final int DEFAULT_PAGE_SIZE = 30;
}
