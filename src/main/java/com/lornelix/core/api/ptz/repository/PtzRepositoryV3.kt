/*
 * Forwards PTZ settings reads and writes for an id to PtzApi. Reads come back as a Result that
 * wraps any thrown exception, and write failures propagate to the caller.
 */
package com.lornelix.core.api.ptz.repository

import com.lornelix.core.model.ptz.PtzPayload
import com.lornelix.core.model.ptz.PtzSettings
import ptz.PtzApi

class PtzRepositoryV3(
    private val api: PtzApi,
) : PtzRepository {
    override suspend fun setPtzSettings(id: String, payload: PtzPayload) { api.setPtzSettings(id, payload) }

    override suspend fun getPtzSettings(id: String): Result<PtzSettings> = runCatching { api.getPtzSettings(id) }
}
