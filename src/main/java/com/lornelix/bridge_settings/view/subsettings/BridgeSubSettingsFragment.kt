/*
 * Shows the sub-settings of one setting item received as a navigation argument. onCreateView casts
 * the argument to a SubSettingsItem and inflates the layout, storing it in the base class's
 * rootView. It then points both back controls at the activity's back handling, sets the title,
 * creates the adapter and fills it. initDetailsAdapter must run before setAdapterData, because the
 * latter uses the lateinit adapter, and both look views up through rootView, so it must be
 * assigned first.
 */
package com.lornelix.bridge_settings.view.subsettings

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
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import com.lornelix.bridge_settings.view.base.BaseBridgeSettingsFragment

class BridgeSubSettingsFragment : BaseBridgeSettingsFragment() {

      private val args by navArgs<BridgeSubSettingsFragmentArgs>()

      private lateinit var adapter: BridgeSubSettingsAdapter
      private lateinit var settingItem: BridgeSettingsItem.SubSettingsItem

      override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
      ): View {

            // Throws ClassCastException if the argument is another BridgeSettingsItem subtype.
            settingItem = args.settingItem as BridgeSettingsItem.SubSettingsItem

            val rootView = inflater.inflate(R.layout.fragment_bridge_sub_settings, container, false)
            // Assigned before the helpers below, which find their views through this.rootView.
            this.rootView = rootView

            // Setup views.
            rootView.findViewById<ImageView>(R.id.iv_sub_settings_back)
                  .setOnClickListener { requireActivity().onBackPressed() }

            // The text button repeats the icon's action, so either one navigates back.
            rootView.findViewById<TextView>(R.id.btn_sub_settings_back)
                  .setOnClickListener { requireActivity().onBackPressed() }

            rootView.findViewById<TextView>(R.id.text_sub_settings_name).let {
                  it.text = settingItem.name
            }

            initDetailsAdapter()
            setAdapterData(settingItem.subSettings)

            return this.rootView
      }

      private fun initDetailsAdapter() {
            adapter = BridgeSubSettingsAdapter()
            this.rootView.findViewById<RecyclerView>(R.id.recycler_sub_settings).let { items ->
                  items.adapter = adapter
                  val layoutManager = LinearLayoutManager(context)
                  this.rootView.findViewById<RecyclerView>(R.id.recycler_sub_settings)
                        .layoutManager = layoutManager
            }
      }

      /**
       * For example, {"a" to "1", "b" to null} gives one row, a = 1. Rows follow the map's
       * iteration order.
       */
      private fun setAdapterData(subSettings: Map<String, String?>) {
            // Entries without a value are skipped.
            val mappedSubSettings = subSettings.mapNotNull { entry ->
                  entry.value?.let { BridgeSubSetting(entry.key, it) }
            }
            // Clearing first replaces the rows, so calling this again does not duplicate them.
            adapter.items.clear()
            adapter.items.addAll(mappedSubSettings)
            // A full refresh is used because the list was edited directly, with no per-item
            // notifications.
            adapter.notifyDataSetChanged()
      }

      companion object {
            const val TAG = "SubSettingsFragment"
      }
}
