/*
 * Serves available-device listings from AvailableDeviceApi: getAvailableDevices fetches one page
 * for a token, while getAvailableDevicesPaging builds a Pager whose AvailableDevicePagingSource is
 * handed this repository and the same filters as its query source.
 */
package com.lornelix.core.api.device

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.device.AvailableDevice
import com.lornelix.core.model.device.AvailableDeviceState
import com.lornelix.core.model.device.AvailableDeviceType
import kotlinx.coroutines.flow.Flow

class AvailableDeviceRepositoryImpl(private val api: AvailableDeviceApi) : AvailableDeviceQueries {
    override fun getAvailableDevicesPaging(
        type: AvailableDeviceType?,
        state: AvailableDeviceState?,
        pageSize: Int,
        name: String?
    ): Flow<PagingData<AvailableDevice>> {
        return Pager(
            config = PagingConfig(pageSize),
            pagingSourceFactory = { AvailableDevicePagingSource(this@AvailableDeviceRepositoryImpl, pageSize, type, state, name) }
        ).flow
    }

    override suspend fun getAvailableDevices(
        type: AvailableDeviceType?,
        state: AvailableDeviceState?,
        pageSize: Int,
        name: String?,
        pageToken: String?
    ): PagedResponse<AvailableDevice> {
        // Type and state go out as their value strings, or null when not given; the third API
        // argument is always null, and the non-null assertion throws if the API returns null.
        return api.getAvailableDevices(pageSize, pageToken, null, state?.value, type?.value, name)!!
    }
}
