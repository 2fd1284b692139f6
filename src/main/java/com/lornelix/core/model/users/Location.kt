/*
 * Parcelable location record: id, isDefault and name must be given, while the other fields default
 * to null.
 */
package com.lornelix.core.model.users

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Location(
    val id: String,
    val isDefault: Boolean,
    val name: String,
    val parentId: String? = null,
    val notes: String? = null,
    val address: Address? = null,
    val childLocationCount: Int? = null,
) : Parcelable{
    /**
     * Each constant carries its own string in value, separate from the constant's name.
     */
    enum class Include(val value: String){
        EFFECTIVE_PERMISSIONS("effectivePermissions")
    }
}
