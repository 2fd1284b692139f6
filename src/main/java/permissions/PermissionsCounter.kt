package permissions

import com.lornelix.core.model.users.Permissions

/** Counts the flags a [Permissions] grants (set to true), for the add-user screen's permissions row. */
class PermissionsCounter {
    fun count(permissions: Permissions): Int =
        Permissions::class.java.declaredFields.count { f ->
            f.type == Boolean::class.javaObjectType && f.apply { isAccessible = true }.get(permissions) == true
        }
}
