/*
 * Loads share accounts through the camera field values use case and pairs each one with its cached
 * zoom level. An error result passes straight through. On success, each account's zoom cache is
 * queried, with 2 as the default. Any thrown exception becomes an error result.
 */
package com.lornelix.core.use_case.first_responder

import dao.ZoomCacheDao
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.device.camera.CameraFieldValues
import com.lornelix.core.use_case.api.camera.GetCameraFieldValuesUseCase
import com.lornelix.core.util.Result2 as Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The DAO default comes from the given database, so callers only need to pass the database.
 */
class GetShareAccountWithZoomUseCase(
    database: VMSDatabase,
    private val zoomDao: ZoomCacheDao = database.getZoomCacheDao(),
    private val getCameraFieldValues: GetCameraFieldValuesUseCase = GetCameraFieldValuesUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun getShareAccountsWithZoom(): Result<List<ShareAccountWithZoom>, Exception> = withContext(dispatcher) {
        try {
            when (
                val response =
                    getCameraFieldValues(true, listOf(CameraFieldValues.Include.SHARE_DETAILS_ACCOUNT))
            ) {
                is Result.Error -> {
                    response
                }

                is Result.Success -> {
                    // Folding into a mutable list keeps the accounts' order, and each account
                    // costs one zoom cache query.
                    response.data.shareAccounts.fold(mutableListOf<ShareAccountWithZoom>()) { acc, shareAccount ->
                        acc.apply {
                            val zoomLevel = zoomDao.getZoomCaches(shareAccount.id)
                            // Only the first cached entry counts, and no entry gives zoom 2, which
                            // matches the data class default.
                            add(
                                ShareAccountWithZoom(
                                    shareAccount,
                                    zoom = zoomLevel.firstOrNull()?.zoomLevel ?: 2
                                )
                            )
                        }
                    }.let {
                        Result.Success(it)
                    }

                }
            }
        } catch (exception: Exception) {
            // Exceptions from the fetch or the cache query come back here as a Result.Error
            // instead of escaping.
            Result.Error(exception)
        }
    }
}
