/*
 * Lists the dynamic search modes, pairing each with a header string resource, a search hint string
 * resource and a factory for its fragment. Each call to getInstance runs the lambda again, so a
 * new fragment is built every time. Being Parcelable, a mode can travel inside Android bundles.
 */
package com.lornelix.core.model.search

import android.os.Parcelable
import androidx.annotation.StringRes
import com.lornelix.core.R
import com.lornelix.core.ui.search_dynamic.DynamicSearchBaseFragment
import com.lornelix.core.ui.search_dynamic.camera.CameraSearchFragment
import com.lornelix.core.ui.search_dynamic.layout.LayoutSearchFragment
import com.lornelix.core.ui.search_dynamic.tag.TagSearchFragment
import kotlinx.parcelize.Parcelize

@Parcelize
enum class DynamicSearchItem(
    @StringRes
    val headerStringRes: Int,
    @StringRes
    val searchHintStringRes: Int,
    val getInstance: () -> DynamicSearchBaseFragment<*>
) : Parcelable {
    LAYOUTS(R.string.install_layouts, R.string.search_layouts, { LayoutSearchFragment() }),
    TAGS(R.string.tag_picker_title, R.string.search_tags, { TagSearchFragment() }),
    CAMERAS(R.string.cameras, R.string.search_cameras, { CameraSearchFragment.newInstance() }),
    /**
     * Shares the camera header and hint with CAMERAS but calls newInstance with true rather than
     * with no argument.
     */
    FIRST_RESPONDER_CAMERAS(R.string.cameras, R.string.search_cameras, {
        CameraSearchFragment.newInstance(true)
    }),
}
