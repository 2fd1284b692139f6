/*
 * Click handler that sends the view holder to its multi-select screen, titled Mode, to pick alert
 * modes for one key at one list position.
 */
package com.lornelix.camera_settings.view.iosettings

import android.view.View
import com.lornelix.core.R

internal class AlertModeClickListener1(
    private val viewHolder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val key: String,
    private val availableAlertsMapped: List<Pair<String, String>>,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewHolder.navigateToMultiSelectScreen(
            title = viewHolder.v.context.getString(R.string.Mode),
            type = key,
            list = availableAlertsMapped.toTypedArray(),
            selectedList = viewHolder.adapter.chosenAlertModes[key]!!.toTypedArray(),
            position = position,
        )
    }
}
