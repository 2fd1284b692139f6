/*
 * Describes one navigation action to the layouts home destination, with an optional layout and a
 * login flag; the companion factory creates it, and the navigation library reads its actionId and
 * arguments.
 */
package com.lornelix.core

import android.os.Bundle
import android.os.Parcelable
import com.lornelix.core.model.layout.LayoutV3
import java.io.Serializable
import androidx.navigation.NavDirections

class LayoutsHomeDirections {
    data class ActionOpenLayoutsHome(
        val layout: LayoutV3? = null,
        val nowLogIn: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_open_layouts_home

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable for key "layout"; if LayoutV3 is
                // neither, the key is left out, and a null layout is stored as a null value.
                if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                    result.putParcelable("layout", this.layout as Parcelable?)
                } else {
                    if (Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                        result.putSerializable("layout", this.layout as Serializable?)
                    }
                }
                result.putBoolean("nowLogIn", this.nowLogIn)
                return result
            }
    }

    companion object {
        fun actionOpenLayoutsHome(layout: LayoutV3? = null, nowLogIn: Boolean = false):
                NavDirections = LayoutsHomeDirections.ActionOpenLayoutsHome(layout, nowLogIn)
    }
}
