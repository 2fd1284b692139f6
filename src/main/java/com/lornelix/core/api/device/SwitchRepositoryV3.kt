/*
 * Wraps SwitchApi for reading and changing switches: single reads return the Retrofit response,
 * port changes return the raw response body, and getSwitchesPaging builds a Pager whose
 * SwitchPagingSource is handed this repository, so its page loads come back through getSwitches.
 */
package com.lornelix.core.api.device

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.device.Switch
import com.lornelix.core.model.device.SwitchPortAction
import com.lornelix.core.model.device.SwitchRequest
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Response

class SwitchRepositoryV3(private val api: SwitchApi) : SwitchQueries {

    /**
     * Port removal goes through the switch update call, with a request built only from the port
     * name.
     */
    override suspend fun deleteSwitchPort(id: String, portName: String): Response<ResponseBody> =
        api.updateSwitch(id, SwitchRequest(portName))!!

    /**
     * runCatching turns any thrown exception, including a failed non-null assertion, into a failed
     * Result, while the other members here let exceptions propagate.
     */
    override suspend fun getSwitch(id: String, includes: List<Switch.Include>?): Result<Response<Switch>> = runCatching {
        val value = includes?.joinToString(transform = { it.value })
        api.getSwitch(id, value)!!
    }

    override fun getSwitchesPaging(
        includes: List<Switch.Include>?,
        pageSize: Int,
        filter: String?
    ): Flow<PagingData<Switch>> {
        return Pager(
            config = PagingConfig(pageSize),
            pagingSourceFactory = { SwitchPagingSource(this@SwitchRepositoryV3, pageSize, includes, filter) }
        ).flow
    }

    override suspend fun getSwitches(
        includes: List<Switch.Include>?,
        pageSize: Int,
        pageToken: String?,
        filter: String?
    ): PagedResponse<Switch> {
        val value = includes?.joinToString(transform = { it.value })
        return api.getSwitches(pageSize, pageToken, value, filter)!!
    }

    override suspend fun setSwitchPortEnabled(id: String, portName: String, enabled: Boolean): Response<ResponseBody> =
        api.updatePort(id, portName, SwitchPortAction(if (enabled) SwitchPortAction.Action.ENABLE.value else SwitchPortAction.Action.DISABLE.value))!!
}
