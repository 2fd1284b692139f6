/*
 * Shows a list of name and value pairs as RecyclerView rows. The owning fragment fills the public
 * items list directly and must then notify the adapter itself. Each row is inflated from one
 * layout and reads items at its own position through the shared ICameraSettingsItemViewHolder
 * interface.
 */
package com.lornelix.camera_settings.view.subsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.camera_settings.view.settings.ICameraSettingsItemViewHolder

class CameraSubSettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
  val items = ArrayList<CameraSubSetting>()

  inner class SubSettingViewHolder(v: View) : RecyclerView.ViewHolder(v), ICameraSettingsItemViewHolder {
    private val textName = itemView.findViewById<TextView>(R.id.text_sub_setting_name)
    private val textValue = itemView.findViewById<TextView>(R.id.text_sub_setting_value)

    override fun bindData(position: Int) {
      textName.text = items[position].name
      textValue.text = items[position].value
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = SubSettingViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.row_camera_sub_setting, parent, false)
  )

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Holders that do not implement the interface are left unbound, but every holder this adapter
    // creates does implement it.
    if (holder is ICameraSettingsItemViewHolder) {
      holder.bindData(position)
    }
  }

  override fun getItemCount(): Int = items.size
}
