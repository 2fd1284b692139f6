/*
 * On click, opens the multi-select screen titled Who for one key and position, listing every user
 * pair and preselecting the adapter's chosen users.
 */
package com.lornelix.camera_settings.view.iosettings

import android.view.View
import com.lornelix.core.R

internal class AlertUsersClickListener2(
    private val viewHolder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val key: String,
    private val allUsersList: ArrayList<Pair<String, String>>,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewHolder.navigateToMultiSelectScreen(
            title = viewHolder.v.context.getString(R.string.Who),
            type = key,
            list = allUsersList.toTypedArray(),
            selectedList = viewHolder.adapter.chosenAlertUsers[key]!!.toTypedArray(),
            position,
        )
    }
}
