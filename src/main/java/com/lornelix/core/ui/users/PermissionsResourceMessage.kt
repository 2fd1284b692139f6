package com.lornelix.core.ui.users

import androidx.annotation.StringRes

/**
 * Sealed class encapsulating the resource type for permission displays.
 * 
 * Each subclass defines string resource IDs for "all selected", plural, 
 * singular, and no selection labels for a specific resource type.
 */
sealed class PermissionsResourceMessage(
    @param:StringRes val allLabel: Int,
    @param:StringRes val pluralLabel: Int,
    @param:StringRes val singularLabel: Int,
    @param:StringRes val noneLabel: Int,
) {
    /**
     * Resolves a permission display label based on selection state.
     * 
     * @param all Whether all items of this resource type are selected
     * @param count Number of selected items
     * @param getString Function to resolve string resource IDs
     * @return Formatted label string
     */
    fun resolveLabel(all: Boolean, count: Int, getString: (Int) -> String): String {
        // Branch order matters: "all" wins over any count, and a count of zero or below gets the
        // none label.
        return when {
            all -> getString(allLabel)
            // The resolved label is lowercased after the count, so a plural label "Items" with
            // count 3 gives "3 items".
            count > 1 -> "${count} ${getString(pluralLabel).lowercase()}".trim()
            count == 1 -> "${count} ${getString(singularLabel).lowercase()}".trim()
            else -> getString(noneLabel)
        }
    }

    /** Permissions category. */
    data object Permissions : PermissionsResourceMessage(
        2132082741,
        2132083563,
        2132083562,
        2132083474,
    )

    /** Roles category. */
    data object Roles : PermissionsResourceMessage(
        2132082770,
        2132083645,
        2132083644,
        2132083477,
    )

    /** Cameras category. */
    data object Cameras : PermissionsResourceMessage(
        2132082760,
        2132082884,
        2132082857,
        2132083443,
    )

    /** Layouts category. */
    data object Layouts : PermissionsResourceMessage(
        2132082767,
        2132083311,
        2132083305,
        2132083452,
    )

    /** Locations category. */
    data object Locations : PermissionsResourceMessage(
        2132082768,
        2132083348,
        2132083343,
        2132083455,
    )

    /** Accounts category. */
    data object Accounts : PermissionsResourceMessage(
        2132082757,
        2132082703,
        2132082697,
        2132083436,
    )
}
