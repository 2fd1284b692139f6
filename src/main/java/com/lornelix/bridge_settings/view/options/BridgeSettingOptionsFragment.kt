/*
 * Displays the choices of one options setting, marks the value that is currently stored and saves
 * a new pick. onCreateView reads the setting from the navigation arguments, wires two back
 * controls, then builds the adapter and fills it. Adapter entries map one to one onto
 * settingItem.options, so a tapped position indexes straight back into that array. After the raw
 * value is stored, the item is passed to viewModel.toSettings.
 */
package com.lornelix.bridge_settings.view.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornelix.bridge_settings.R
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import com.lornelix.bridge_settings.util.BridgeSettingsUtil
import com.lornelix.bridge_settings.view.base.BaseBridgeSettingsFragment

class BridgeSettingOptionsFragment : BaseBridgeSettingsFragment(), OnSelectedOptionCallback {

    private val args: BridgeSettingOptionsFragmentArgs by navArgs()
    private lateinit var settingItem: BridgeSettingsItem.OptionsItem
    private lateinit var adapter: BridgeSettingOptionsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The cast throws ClassCastException if the argument is any other kind of settings item.
        settingItem = args.settingItem as BridgeSettingsItem.OptionsItem
        rootView = inflater.inflate(R.layout.fragment_bridge_setting_options, container, false)
        rootView.findViewById<ImageView>(R.id.iv_setting_options_back).setOnClickListener {
            requireActivity().onBackPressed()
        }
        rootView.findViewById<TextView>(R.id.btn_setting_options_back).setOnClickListener {
            requireActivity().onBackPressed()
        }
        rootView.findViewById<TextView>(R.id.text_setting_options_name).text =
            settingItem.name
        initDetailsAdapter()
        // Must follow initDetailsAdapter, because setAdapterData writes into the lateinit adapter.
        setAdapterData(settingItem.options, BridgeSettingsUtil.getRawStringValue(settingItem.value))
        return rootView
    }

    private fun initDetailsAdapter() {
        adapter = BridgeSettingOptionsAdapter(this)
        rootView.findViewById<RecyclerView>(R.id.recycler_setting_options).adapter =
            adapter
        val layoutManager = LinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.recycler_setting_options).layoutManager =
            layoutManager
    }

    /**
     * An entry is marked when its raw value equals selectedOption. If nothing matches, no row
     * shows a check. If several entries match, each of them is checked.
     */
    private fun setAdapterData(
        options: Array<BridgeSettingsItem.OptionEntry>,
        selectedOption: String?,
    ) {
        // map keeps both order and count, so adapter position i is options[i]. Headers stay in
        // place as well.
        val optionEntries: List<OptionsAdapterEntry> = options.map {
            OptionsAdapterEntry(it.displayValue, it.isHeader, it.rawValue == selectedOption)
        }
        adapter.items.clear()
        adapter.items.addAll(optionEntries)
        adapter.notifyDataSetChanged()
    }

    override fun onSelected(position: Int) {
        // Stores the raw value, not the display text. Header rows never reach here, because their
        // click listener is empty.
        BridgeSettingsUtil.setStringValue(settingItem.value, settingItem.options[position].rawValue)
        viewModel.toSettings(settingItem)
    }

    companion object {
        const val TAG = "SettingOptionsFragment"
    }
}
