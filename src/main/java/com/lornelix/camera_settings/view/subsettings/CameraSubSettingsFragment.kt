/*
 * Shows the contents of one sub-settings item that is passed in through navigation arguments.
 * onCreateView casts the argument, inflates the layout and connects both back controls to the
 * activity's back handling. It then sets the title, builds the adapter and fills it.
 * initDetailsAdapter must run before setAdapterData, because setAdapterData uses the lateinit
 * adapter.
 */
package com.lornelix.camera_settings.view.subsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import com.lornelix.camera_settings.view.base.BaseCameraSettingsFragment

class CameraSubSettingsFragment : BaseCameraSettingsFragment() {
  private val args: CameraSubSettingsFragmentArgs by navArgs()

  private lateinit var adapter: CameraSubSettingsAdapter
  private lateinit var settingItem: CameraSettingsItem.SubSettingsItem

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The cast throws ClassCastException if the navigation passed any other CameraSettingsItem
    // subtype.
    settingItem = args.settingItem as CameraSettingsItem.SubSettingsItem
    rootView = inflater.inflate(R.layout.fragment_camera_sub_settings, container, false)

    rootView.findViewById<ImageView>(R.id.iv_sub_settings_back).setOnClickListener {
      requireActivity().onBackPressed()
    }
    rootView.findViewById<TextView>(R.id.btn_sub_settings_back).setOnClickListener {
      requireActivity().onBackPressed()
    }
    rootView.findViewById<TextView>(R.id.text_sub_settings_name).text = settingItem.name
    initDetailsAdapter()
    setAdapterData(settingItem.subSettings)
    return rootView
  }

  private fun initDetailsAdapter() {
    adapter = CameraSubSettingsAdapter()
    rootView.findViewById<RecyclerView>(R.id.recycler_sub_settings).adapter = adapter
    val linearLayoutManager = LinearLayoutManager(context)
    rootView.findViewById<RecyclerView>(R.id.recycler_sub_settings).layoutManager = linearLayoutManager
  }

  private fun setAdapterData(subSettings: Map<String, String?>) {
    // Entries with a null value are dropped and map order is kept, so {"ISO": "100", "WB": null}
    // yields one row for ISO.
    val list = subSettings.mapNotNull { entry ->
      entry.value?.let { CameraSubSetting(entry.key, it) }
    }
    // Clearing first keeps rows from an earlier call from being duplicated.
    adapter.items.clear()
    adapter.items.addAll(list)
    adapter.notifyDataSetChanged()
  }

  companion object {
    const val TAG = "SubSettingsFragment"
  }
}
