/*
 * Writes the given flags into the session manager on the injected dispatcher, which is IO by
 * default, so a caller can change any subset of settings in one call.
 */
package com.lornelix.core.use_case.core

import com.lornelix.core.data_manager.SessionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateSessionManagerFieldsUseCase(
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Every parameter defaults to null, so a call with no arguments changes nothing.
     */
    suspend operator fun invoke(
        wifiOnly: Boolean? = null,
        autoLock: Boolean? = null,
        qlStreamEnabled: Boolean? = null,
        qlStreamStatusEnabled: Boolean? = null,
        qlStreamRemotelyEnabled: Boolean? = null,
    ) = withContext(dispatcher) {
        // A null argument leaves its field untouched; for example, invoke(autoLock = true) sets
        // only isAutoLock.
        wifiOnly?.let { sessionManager.isWifiOnly = it }
        autoLock?.let { sessionManager.isAutoLock = it }
        qlStreamEnabled?.let { sessionManager.isQLStreamEnabled = it }
        qlStreamStatusEnabled?.let { sessionManager.isQLStreamStatusEnabled = it }
        qlStreamRemotelyEnabled?.let { sessionManager.isQLStreamRemotelyEnabled = it }
    }

}
