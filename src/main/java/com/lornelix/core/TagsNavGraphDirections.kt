/*
 * Builds the tags graph's one direction. actionOpenTagsHome wraps an optional Tag in
 * ActionOpenTagsHome, whose arguments getter puts it into a new Bundle under "tag", either as
 * Parcelable or as Serializable, depending on which one Tag implements.
 */
package com.lornelix.core

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.model.device.Tag
import java.io.Serializable

class TagsNavGraphDirections private constructor() {
    companion object {
        fun actionOpenTagsHome(tag: Tag? = null): NavDirections = ActionOpenTagsHome(tag)
    }

    data class ActionOpenTagsHome(
        val tag: Tag? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.action_openTagsHome

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Tag::class.java)) {
                    // A null tag passes the nullable cast and is stored as null, and if Tag were
                    // neither type no key is written.
                    result.putParcelable("tag", this.tag as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Tag::class.java)) {
                    result.putSerializable("tag", this.tag as Serializable?)
                }
                return result
            }
    }
}
