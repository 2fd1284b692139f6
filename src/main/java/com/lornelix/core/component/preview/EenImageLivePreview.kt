/*
 * Supplies this live preview's data from a view model found through the view tree's
 * ViewModelStoreOwner. Preview frames, device switches and analytics counts all go to that view
 * model. While the view has no owner, the stream methods return null and the device change does
 * nothing. showCamera hands the camera straight to the base class binding.
 */
package com.lornelix.core.component.preview

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.lornelix.core.model.device.AnalyticsCounting
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.Preview
import com.lornelix.player_sdk.PlayerSession
import kotlinx.coroutines.flow.Flow

class EenImageLivePreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : EenLivePreview(context, attrs, defStyleAttr) {

    /**
     * The getter runs on every access, but ViewModelProvider returns the instance already held in
     * the owner's store, so all callers share one view model.
     */
    private val viewModel: EenImageLivePreviewViewModel?
        get() = findViewTreeViewModelStoreOwner()?.let {
            ViewModelProvider(it).get(EenImageLivePreviewViewModel::class.java)
        }

    override fun bindStream(deviceId: String, streamId: String?, isLocal: Boolean): Flow<Preview>? {
        return viewModel?.previewFlow(deviceId, streamId, isLocal)
    }

    override fun onDeviceChanged(deviceId: String, streamId: String?) {
        viewModel?.setDevice(deviceId, streamId)
    }

    override fun observeAnalytics(camera: Camera): Flow<AnalyticsCounting>? {
        return viewModel?.analyticsFlow(camera)
    }

    fun showCamera(camera: Camera, timestampPattern: String, listener: PlayerSession? = null) {
        bindForCamera(camera, timestampPattern, listener)
    }
}
