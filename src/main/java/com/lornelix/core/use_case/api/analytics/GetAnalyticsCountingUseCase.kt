package com.lornelix.core.use_case.api.analytics

import analytics.AnalyticsApi
import com.lornelix.core.model.device.AnalyticsCounting
import com.lornelix.core.model.device.Camera
import com.lornelix.core.util.CoreHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class GetAnalyticsCountingUseCase(
    private val api: AnalyticsApi = AnalyticsApi(CoreHolder.instance.networkManager),
) {
    /**
     * Flow emitting the counting of the camera's counting feature.
     *
     * Entries with five elements whose fourth element matches the counting id are used;
     * zero counts are emitted when no entry matches or the request fails.
     */
    fun analyticsCountingFlow(camera: Camera): Flow<AnalyticsCounting> = flow {
        val rawList = api.getCountingData(cameraId = camera.id)
        rawList.forEach { list ->
            list.forEach obj@ { obj ->
                val lalgList = (obj as? ArrayList<*>)
                    ?.takeIf { it.size == 5 }
                    ?: return@obj
                // Entries are skipped when the camera has no counting feature.
                camera.analyticsInfo.features
                    ?.counting
                    ?.takeIf { counting -> counting.id == lalgList[3] }
                    ?: return@obj

                // A non-Double value in a matching entry stops the whole flow without emitting, so
                // the zero fallback is skipped.
                val third = lalgList[1] as? Double ?: return@flow
                val fourth = lalgList[2] as? Double ?: return@flow

                emit(
                    AnalyticsCounting(
                        dwellStart = third.toInt(),
                        dwellEnd = fourth.toInt()
                    )
                )

                // Only the first matching entry is emitted; the flow ends here.
                return@flow
            }
        }
        // Reached only when no entry matched, giving collectors a zero count.
        emit(AnalyticsCounting())
    }.catch {
        emit(AnalyticsCounting())
    }
}
