/*
 * Builds paging sources for camera feeds. getCamerasPagingSource needs no database and passes its
 * filters to a FeedCamerasPagingSource. getCamerasByLayoutPagingSource requires the optional
 * database given at construction and throws NullPointerException when it was not supplied.
 */
package com.lornelix.core.api.feeds

import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.Tag
import com.lornelix.core.model.layout.LayoutV3

/**
 * Implementation of FeedCamerasApi
 *
 * @param database set this value if you want to use methods with cache usage
 */
class DefaultFeedPagingSourceFactory @JvmOverloads constructor(
    private val database: VMSDatabase? = null
) : FeedCamerasApi {

    override fun getCamerasPagingSource(
        includes: List<Camera.Include>?,
        pageSize: Int,
        query: String?,
        favoritesOnly: Boolean?,
        tag: Tag?
    ): FeedCamerasPagingSource {
        return FeedCamerasPagingSource(
            pageSize = pageSize,
            includes = includes,
            query = query,
            favoritesOnly = favoritesOnly,
            tag = tag
        )
    }

    override fun getCamerasByLayoutPagingSource(
        layout: LayoutV3,
        includes: List<Camera.Include>?,
        pageSize: Int
    ): FeedCamerasForLayoutPagingSource {

        // The layout source reads cameras through a use case built from this database. A factory
        // made with the no-argument constructor therefore fails on every call here instead of
        // returning a source.
        val database =
            this.database
                ?: throw NullPointerException("You need to pass database object into CameraRepositoryV3 if you want to use getCamerasByLayoutPaging method")

        return FeedCamerasForLayoutPagingSource(
            database,
            includes,
            layout,
            pageSize
        )
    }
}
