/*
 * Builds the navigation actions fired from the layouts screens. Each action is a NavDirections
 * value that pairs a fixed action id with an argument Bundle. The companion factory only wraps its
 * parameters in one of the five nested action classes, except the home action, which comes from
 * LayoutsHomeDirections. Every action carrying a layout checks at runtime whether LayoutV3 is
 * Parcelable or Serializable and stores it under the "layout" key.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.LayoutsHomeDirections
import com.lornelix.core.R
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.model.search.DynamicSearchItem
import java.io.Serializable

class LayoutActions {
    companion object ActionFactory {
        // Delegates to the global action declared in LayoutsHomeDirections.
        fun createHomeOpenAddCameras(layout: LayoutV3? = null, nowLogIn: Boolean = false): NavDirections {
            // layout is passed by name and nowLogIn by position; with both defaults a call sends a
            // null layout and false.
            return LayoutsHomeDirections.actionOpenLayoutsHome(layout = layout, nowLogIn)
        }

        /**
         * The defaults match the data class, so createOpenAddCameras() equals
         * ActionOpenAddCameras(), with a null layout and returnResult false.
         */
        fun createOpenAddCameras(
            layout: LayoutV3? = null,
            returnResult: Boolean = false
        ): NavDirections {
            return ActionOpenAddCameras(
                layout = layout,
                returnResult = returnResult
            )
        }

        fun createOpenMaps(layout: LayoutV3? = null): NavDirections {
            return ActionOpenMaps(layout = layout)
        }

        fun createOpenSearch(tabs: Array<DynamicSearchItem>): NavDirections {
            return ActionOpenSearch(tabs = tabs)
        }

        fun createOpenSettings(layout: LayoutV3?): NavDirections {
            return ActionOpenSettings(layout = layout)
        }

        /**
         * Unlike the other factories, the layout is required here because ActionOpenEditMode
         * declares it non-null.
         */
        fun createOpenEditMode(layout: LayoutV3): NavDirections {
            return ActionOpenEditMode(layout = layout)
        }
    }

    data class ActionOpenAddCameras(
        val layout: LayoutV3? = null,
        val returnResult: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_open_add_cameras

        /**
         * Each read builds a new Bundle. Example: ActionOpenAddCameras(null, true) gives "layout"
         * mapped to null and "returnResult" true. If LayoutV3 is neither Parcelable nor
         * Serializable, the "layout" key is left out without an error.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test looks at the class, not the instance, so every call takes the same
                // branch, even for a null layout. Parcelable is checked first, so a type that
                // implements both interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                    result.putParcelable("layout", this.layout as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                    result.putSerializable("layout", this.layout as Serializable?)
                }

                result.putBoolean("returnResult", this.returnResult)
                return result
            }
    }

    data class ActionOpenEditMode(val layout: LayoutV3) : NavDirections {
        override val actionId: Int = R.id.action_open_edit_mode

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                    result.putParcelable("layout", this.layout as Parcelable)
                } else {
                    // Here a LayoutV3 that is neither Parcelable nor Serializable makes reading
                    // arguments throw, instead of dropping the key as the nullable actions do.
                    if (!Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                        throw UnsupportedOperationException(
                            LayoutV3::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    result.putSerializable("layout", this.layout as Serializable)
                }

                return result
            }
    }

    data class ActionOpenMaps(val layout: LayoutV3? = null) : NavDirections {
        override val actionId: Int = R.id.action_open_maps

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                    // This works like ActionOpenAddCameras without the flag, so if neither
                    // interface matches, the Bundle comes back empty.
                    result.putParcelable("layout", this.layout as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                    result.putSerializable("layout", this.layout as Serializable?)
                }
                return result
            }
    }

    data class ActionOpenSearch(val tabs: Array<DynamicSearchItem>) : NavDirections {
        override val actionId: Int = R.id.action_open_search

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Passing the array where a Parcelable array is expected means DynamicSearchItem
                // must be a Parcelable type.
                result.putParcelableArray("tabs", tabs)
                return result
            }
    }

    data class ActionOpenSettings(val layout: LayoutV3?) : NavDirections {
        override val actionId: Int = R.id.action_open_settings

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                    // A null layout is stored as a null "layout" value. A LayoutV3 that is neither
                    // Parcelable nor Serializable still throws, as in ActionOpenEditMode.
                    result.putParcelable("layout", this.layout as Parcelable?)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                        throw UnsupportedOperationException(
                            LayoutV3::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }

                    result.putSerializable("layout", this.layout as Serializable?)
                }

                return result
            }
    }
}
