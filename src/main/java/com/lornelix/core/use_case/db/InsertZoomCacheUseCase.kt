package com.lornelix.core.use_case.db

import dao.ZoomCacheDao
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.cache.ZoomCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the zoom level per camera and signed-in user; zoomDao defaults to database.getZoomCacheDao(), so
 * the zoom rows go through that DAO.
 */
class InsertZoomCacheUseCase(
    database: VMSDatabase,
    private val zoomDao: ZoomCacheDao = database.getZoomCacheDao(),
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    suspend operator fun invoke(cameraId: String, mZoomRange: Int) {
        withContext(dispatcher) {
            // Nothing is stored while no user with an id is signed in.
            sessionManager.userV3?.id?.let {
                // Replace keeps one zoom value per camera and user instead of adding a new row on
                // every call.
                zoomDao.insert(
                    ZoomCache(
                        id = cameraId,
                        userId = it,
                        zoomLevel = mZoomRange
                    )
                )
            }
        }
    }
}
