/*
 * Shows the options of one OptionsItem received through navigation arguments and applies the
 * user's choice. onCreateView reads the item, wires both back controls, builds the adapter and
 * fills it, marking the option whose raw value matches the item's current value. A tap arrives in
 * onSelected, which either resizes the viewport composite's panes and goes back, or stores the raw
 * value in the item and passes the item to the view model. Adapter positions map one to one onto
 * settingItem.options, including headers, and onSelected depends on that.
 */
package com.lornelix.camera_settings.view.options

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
import com.lornelix.camera_settings.util.CameraSettingsUtil
import com.lornelix.camera_settings.view.base.BaseCameraSettingsFragment
import com.lornelix.core.model.camera.dewarp.Pane

internal class CameraSettingOptionsFragment : BaseCameraSettingsFragment(),
    OnSelectedOptionCallback {

    companion object {
        const val TAG = "SettingOptionsFragment"
    }

    private val args: CameraSettingOptionsFragmentArgs by navArgs()
    private lateinit var settingItem: CameraSettingsItem.OptionsItem
    private lateinit var adapter: CameraSettingOptionsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws ClassCastException if any other CameraSettingsItem subtype is passed,
        // because this screen handles only options items.
        settingItem = (args.settingItem as CameraSettingsItem.OptionsItem)

        rootView = inflater.inflate(
            R.layout.fragment_camera_setting_options,
            container,
            false
        )

        rootView.findViewById<ImageView>(R.id.iv_setting_options_back)
            .setOnClickListener {
                requireActivity().onBackPressed()
            }

        rootView.findViewById<TextView>(R.id.btn_setting_options_back)
            .setOnClickListener {
                requireActivity().onBackPressed()
            }

        val textOptionsName = rootView.findViewById<TextView>(R.id.text_setting_options_name)
        textOptionsName.text = settingItem.name

        // The adapter must exist before setAdapterData writes into adapter.items.
        initDetailsAdapter()

        val options = settingItem.options
        // The raw string is compared with each option's rawValue to decide which row shows the
        // check mark.
        val selectedValue = CameraSettingsUtil.getRawStringValue(settingItem.value)

        setAdapterData(options, selectedValue)

        return rootView
    }

    override fun onSelected(position: Int) {
        // Indexing options directly works because setAdapterData maps every option, headers
        // included, to exactly one row.
        val selectedOption = settingItem.options[position].rawValue
        // A viewport option's raw value is parsed as an integer pane count, for example "2"
        // becomes 2, and toInt throws NumberFormatException if it is not numeric.
        if (settingItem.fromViewport) {
            // Viewport options set the number of panes in the composite
            settingItem.composite!!.panes =
                Pane.fillOrRemove(selectedOption.toInt(), settingItem.composite!!.panes!!)
            // This branch returns without calling viewModel.toSettings.
            requireActivity().onBackPressed()
        } else {
            // The choice is stored through CameraSettingsUtil, and only then is the item passed
            // on.
            CameraSettingsUtil.setStringValue(settingItem.value, selectedOption)
            viewModel.toSettings(settingItem)
        }
    }

    private fun initDetailsAdapter() {
        adapter = CameraSettingOptionsAdapter(this)
        rootView.findViewById<RecyclerView>(R.id.recycler_setting_options).adapter = adapter
        val layoutManager = LinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.recycler_setting_options).layoutManager = layoutManager
    }

    private fun setAdapterData(
        options: Array<CameraSettingsItem.OptionEntry>,
        displayOption: String
    ) {
        // Example: options header "Resolution", "720p" with raw "1" and "1080p" with raw "2", with
        // displayOption "2", yield three entries where only the third is selected.
        val adapterData =
            options.map {
                OptionsAdapterEntry(
                    it.displayValue,
                    it.isHeader,
                    it.rawValue == displayOption
                )
            }
        // The same list instance the adapter reads is refilled, and notifyDataSetChanged rebinds
        // every row so captured positions stay current.
        adapter.items.clear()
        adapter.items.addAll(adapterData)
        adapter.notifyDataSetChanged()
    }
}
