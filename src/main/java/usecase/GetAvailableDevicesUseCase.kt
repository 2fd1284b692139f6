package usecase

import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.api.device.AvailableDeviceApi
import com.lornelix.core.api.device.AvailableDeviceQueries
import com.lornelix.core.api.device.AvailableDeviceRepositoryImpl
import com.lornelix.core.model.device.AvailableDevice
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The account's available (not yet added) devices, all types and states, paged and cached in the
 * caller's scope (absent from the first commit; from DashboardAvailableDevicesViewModel's use).
 */
class GetAvailableDevicesUseCase(
    private val repository: AvailableDeviceQueries =
        AvailableDeviceRepositoryImpl(ApiClient.retrofit.create(AvailableDeviceApi::class.java)),
) {
    operator fun invoke(scope: CoroutineScope): Flow<PagingData<AvailableDevice>> =
        repository.getAvailableDevicesPaging(null, null, PAGE_SIZE, null).cachedIn(scope)

    companion object {
        const val PAGE_SIZE = 50
    }
}
