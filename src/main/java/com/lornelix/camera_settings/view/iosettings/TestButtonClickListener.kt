/*
 * Click handler that reports a test-button press for one key and list position to the adapter's
 * callback.
 */
package com.lornelix.camera_settings.view.iosettings

import android.view.View

internal class TestButtonClickListener(
    private val viewHolder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val key: String,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewHolder.adapter.callback.onTestBtnClicked(key, position)
    }
}
