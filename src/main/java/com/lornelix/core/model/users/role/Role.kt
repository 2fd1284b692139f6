/*
 * Role record where the id and default flag are required and the other fields are null by default.
 */
package com.lornelix.core.model.users.role

data class Role(
    val id: String,
    val default: Boolean,
    val assignable: Boolean? = null,
    val name: String? = null,
    val notes: String? = null,
) {
    /**
     * The string of each value matches the name of one of the optional fields.
     */
    enum class Include(val value: String) {
        ASSIGNABLE(value = "assignable"),
        NOTES(value = "notes");
    }
}
