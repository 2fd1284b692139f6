/*
 * Backs a web content viewer: it supplies the script for blob URLs, saves base64 blobs through a
 * use case and reports the result on downloadEventFlow, parses file names, tracks a network error
 * flag, schedules delayed reloads and manages WebView cookies. Downloads run in viewModelScope,
 * while delayed reloads run in a private Default scope that onCleared cancels.
 */
package com.lornelix.core.component

import android.content.ContentResolver
import android.webkit.CookieManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.model.Cookie
import com.lornelix.core.use_case.business_portal.BlobDownloadScript
import com.lornelix.core.use_case.business_portal.ContentDispositionParser
import com.lornelix.core.use_case.business_portal.DownloadBlobUseCase
import com.lornelix.core.util.DataResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EenContentViewerViewModel(
    private val downloadBlobUseCase: DownloadBlobUseCase = DownloadBlobUseCase(),
    private val getFileNameUseCase: ContentDispositionParser = ContentDispositionParser(),
    private val handleBlobDownloadUseCase: BlobDownloadScript = BlobDownloadScript()
) : ViewModel() {

    /**
     * This flag is the only state the UI observes, and setNetworkError and clearNetworkError
     * change it.
     */
    data class State(val networkError: Boolean = false)

    private val mutableState: MutableStateFlow<State> = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState.asStateFlow()
    /**
     * The framework cancels only viewModelScope, so onCleared must cancel this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    // used for retry after network error
    private var reloadJob: Job? = null

    /**
     * Returns the blob download script for [blobUrl]
     */
    fun handleBlobDownload(blobUrl: String): String {
        return handleBlobDownloadUseCase.buildScript(blobUrl)
    }

    /**
     * There is no replay or buffer, so a result emitted while nothing collects is dropped, and
     * emit suspends until every active collector takes it.
     */
    private val downloadEvents = MutableSharedFlow<DataResult<String, Throwable>>()
    val downloadEventFlow: SharedFlow<DataResult<String, Throwable>> = downloadEvents.asSharedFlow()

    /**
     * Saves the blob in [base64Data] with [mimeType] and emits the result on [downloadEventFlow]
     * @param fileName Filename with extension. e.g. xxx.pdf
     */
    fun downloadBlob(
        resolver: ContentResolver, base64Data: String, mimeType: String, fileName: String
    ): Job {
        // The returned Job lets callers await or cancel the save, and it is also cancelled when
        // the ViewModel is cleared.
        return viewModelScope.launch {
            val result = downloadBlobUseCase(
                resolver = resolver,
                base64String = base64Data,
                mimeType = mimeType,
                fileName = fileName
            )
            downloadEvents.emit(result)
        }
    }

    /**
     * @param [contentDisposition]: filename="sample.pdf"
     * @return Filename sample.pdf
     */
    fun getFileName(contentDisposition: String?): String? {
        return getFileNameUseCase.parseFilename(contentDisposition)
    }

    override fun onCleared() {
        scope.cancel()
    }

    // region update UI State
    fun setNetworkError() {
        // update applies the copy atomically, and setting an already true flag gives an equal
        // State, so StateFlow emits nothing new.
        mutableState.update { it.copy(networkError = true) }
    }

    fun clearNetworkError() {
        mutableState.update { it.copy(networkError = false) }
    }
    // endregion

    /**
     * Retries after sometime. Used for network error retry
     */
    fun reloadWithDelay(callback: () -> Unit) {
        // A new call cancels the pending delay, so calls at 0 ms and 1500 ms run the callback
        // once, at 3500 ms.
        reloadJob?.cancel()
        reloadJob = scope.launch {
            delay(RELOAD_DELAY_MS)
            // The callback is posted to Main because scope runs on Default.
            scope.launch(Dispatchers.Main) {
                callback()
            }
        }
    }

    fun clearCookies() {
        // With a null callback the removal finishes asynchronously and no one is told when it is
        // done.
        CookieManager.getInstance().removeAllCookies(null)
    }

    fun setCookies(cookies: List<Cookie>) {
        val cookieManager = CookieManager.getInstance()
        cookies.forEach { cookie ->
            cookieManager.setCookie(
                cookie.name, cookie.value
            )
        }
        // flush writes the cookies to persistent storage so they are kept if the process ends soon
        // after.
        cookieManager.flush()
    }

    companion object {
        private const val RELOAD_DELAY_MS = 2000L // 2s
    }
}
