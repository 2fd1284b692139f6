/*
 * Groups searchable items with the string resources for their header and filter hint. Texts lets
 * the caller pick both strings, while MapCameras always uses the camera header and camera search
 * hint.
 */
package com.lornelix.core.model.search

import androidx.annotation.StringRes
import com.lornelix.core.R
import java.io.Serializable

/**
 * T ties each subclass to its matching SearchItem variant, so items stay uniformly typed.
 */
sealed class SearchContainer<T : SearchItem>(
    @StringRes val header: Int,
    @StringRes val filterHint: Int,
    val items: List<T>
) : Serializable {

    class Texts(
        @StringRes header: Int,
        @StringRes filterHint: Int,
        items: List<SearchItem.Text>
    ) : SearchContainer<SearchItem.Text>(
        header = header,
        filterHint = filterHint,
        items = items
    ), Serializable

    class MapCameras(
        items: List<SearchItem.Camera>
    ) : SearchContainer<SearchItem.Camera>(
        header = R.string.cameras,
        filterHint = R.string.search_cameras,
        items = items
    ), Serializable
}
