/*
 * Gives the view model one fixed camera id and the application.
 */
package com.lornelix.core.live_video.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the [HistoricalVideoViewModel] of one camera. */
class HistoricalVideoViewModelFactory(
    private val application: Application,
    private val cameraId: String
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so asking for any other ViewModel class fails with ClassCastException
     * where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        HistoricalVideoViewModel(application, cameraId) as T
}
