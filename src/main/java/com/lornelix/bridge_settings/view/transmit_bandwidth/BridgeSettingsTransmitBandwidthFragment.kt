/*
 * Shows an editing screen for a bridge's transmit-bandwidth setting, taken from a navigation
 * argument: a list of mode options plus a slider whose meaning depends on the chosen mode.
 * onCreateView reads the item, fills the list and records which option starts selected;
 * onViewCreated then sets up the slider and attaches the listeners that need the view. Each slider
 * move is written straight into the matching value of the setting item. Choosing an option moves
 * the selection mark in both the adapter entries and the item's settings array, which share
 * indices. The save button only sets the minimum-bandwidth flag before handing the edited item to
 * viewModel.toSettings.
 */
package com.lornelix.bridge_settings.view.transmit_bandwidth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.bridge_settings.R
import com.lornelix.bridge_settings.base_settings_ui.BridgeBandwidthSettingType
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import com.lornelix.bridge_settings.util.BridgeSettingsUtil
import com.lornelix.bridge_settings.view.base.BaseBridgeSettingsFragment
import com.lornelix.bridge_settings.view.options.OnSelectedOptionCallback
import com.lornelix.core.model.bridge.BridgeSettingValue

class BridgeSettingsTransmitBandwidthFragment : BaseBridgeSettingsFragment(), OnSelectedOptionCallback {
    private lateinit var adapter: BridgeTransmitBandwidthAdapter
    /**
     * Index of the selected option, valid for both adapter.items and settingItem.settings because
     * the adapter entries are built from settings in the same order.
     */
    private var lastSelectedItemPosition = 0
    /**
     * Set first by setAdapterData and later by onSelected; the slider listener reads it to decide
     * which value a slider move updates.
     */
    private lateinit var lastSelectedItemType: BridgeBandwidthSettingType
    private lateinit var settingItem: BridgeSettingsItem.TransmitBandwidthItem
    private val args: BridgeSettingsTransmitBandwidthFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The order of the next three calls matters: configureRootView assigns settingItem, which
        // setAdapterData reads. setAdapterData also sets lastSelectedItemType, which onViewCreated
        // needs before it can configure the slider.
        rootView = inflater.inflate(R.layout.fragment_bridge_settings_transmit_bandwidth, container, false)
        configureRootView()
        initDetailsAdapter()
        setAdapterData(settingItem.settings)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up slider based on the selected option
        when (lastSelectedItemType) {
            BridgeBandwidthSettingType.PERCENTAGE_OF_AVAILABLE -> configureSliderFor(BridgeBandwidthSettingType.PERCENTAGE_OF_AVAILABLE)
            BridgeBandwidthSettingType.FIXED -> configureSliderFor(BridgeBandwidthSettingType.FIXED)
            BridgeBandwidthSettingType.MINIMUM_BW_MODE -> configureSliderFor(BridgeBandwidthSettingType.MINIMUM_BW_MODE)
            else -> {}
        }
        // Handle slider value change
        requireView().findViewById<SeekBar>(R.id.slider).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Worked example: progress 45 shows "45 %" and stores the ratio string "0.45".
                if (lastSelectedItemType == BridgeBandwidthSettingType.PERCENTAGE_OF_AVAILABLE) {
                    requireView().findViewById<TextView>(R.id.slider_value_display).text = "$progress %"
                    BridgeSettingsUtil.setStringValue(settingItem.uplinkRatioValue, (progress / 100.0).toString())
                } else if (lastSelectedItemType == BridgeBandwidthSettingType.FIXED) {
                    // Each step is 0.1 MB, so progress 155 gives 15.5 MB, and 15.5 × 1000 × 1000
                    // is stored as the Float's string form.
                    val sliderInMb = (progress * 0.1).toFloat()
                    requireView().findViewById<TextView>(R.id.slider_value_display).text = "$sliderInMb MB"
                    val sliderInbps = sliderInMb * 1000f * 1000f
                    // At the top of the range (progress 2000) the Float text reads "200.0 MB", so
                    // it is shortened to "200 MB". No other value is reformatted.
                    if (requireView().findViewById<TextView>(R.id.slider_value_display).text == "200.0 MB") {
                        requireView().findViewById<TextView>(R.id.slider_value_display).text = "200 MB"
                    }
                    BridgeSettingsUtil.setStringValue(
                        settingItem.defaultTransmitBandwidthValue,
                        sliderInbps.toString()
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        // The slider values are already written into settingItem as the slider moves, so saving
        // only sets the minimum-bandwidth flag. That flag is true only for MINIMUM_BW_MODE.
        requireView().findViewById<TextView>(R.id.btn_transmit_bandwidth_save).setOnClickListener {
            when (lastSelectedItemType) {
                BridgeBandwidthSettingType.PERCENTAGE_OF_AVAILABLE -> {
                    BridgeSettingsUtil.setBooleanValue(settingItem.minimumBandwidthModeValue, false)
                }
                BridgeBandwidthSettingType.FIXED -> {
                    BridgeSettingsUtil.setBooleanValue(settingItem.minimumBandwidthModeValue, false)
                }
                BridgeBandwidthSettingType.MINIMUM_BW_MODE -> {
                    BridgeSettingsUtil.setBooleanValue(settingItem.minimumBandwidthModeValue, true)
                }
                else -> {}
            }
            viewModel.toSettings(settingItem)
        }
    }

    /**
     * Clears the old selection before marking the new one, so only one option stays selected in
     * both the adapter entries and the settings array. If position equals the old position, it
     * simply stays selected.
     */
    override fun onSelected(position: Int) {
        (adapter.items[lastSelectedItemPosition] as TransmitBandwidthAdapterEntry).isSelected = false
        (adapter.items[position] as TransmitBandwidthAdapterEntry).isSelected = true

        settingItem.settings[lastSelectedItemPosition].isSelected = false
        settingItem.settings[position].isSelected = true

        lastSelectedItemPosition = position

        // The type is updated before configureSliderFor runs. Setting the slider's progress from
        // code can fire onProgressChanged, which then writes to the value of the newly chosen
        // mode.
        lastSelectedItemType = (adapter.items[position] as TransmitBandwidthAdapterEntry).type

        // Redraws the whole list, because two rows change: the old selection and the new one.
        adapter.notifyDataSetChanged()

        configureSliderFor((adapter.items[position] as TransmitBandwidthAdapterEntry).type)
    }

    private fun configureRootView() {
        // The back image and the back text both end in the activity's back handling.
        rootView.findViewById<ImageView>(R.id.iv_transmit_bandwidth_back).setOnClickListener {
            requireActivity().onBackPressed()
        }
        rootView.findViewById<TextView>(R.id.btn_transmit_bandwidth_back).setOnClickListener {
            requireActivity().onBackPressed()
        }
        // The cast throws ClassCastException if the argument is any other BridgeSettingsItem
        // subtype.
        settingItem = args.settingItem as BridgeSettingsItem.TransmitBandwidthItem
        rootView.findViewById<TextView>(R.id.text_transmit_bandwidth_name).text = settingItem.name
    }

    private fun initDetailsAdapter() {
        adapter = BridgeTransmitBandwidthAdapter(this)
        rootView.findViewById<RecyclerView>(R.id.recycler_transmit_bandwidth).adapter = adapter
        val linearLayoutManager = LinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.recycler_transmit_bandwidth).layoutManager = linearLayoutManager
    }

    private fun setAdapterData(bridgeSettings: Array<BridgeSettingsItem.TransmitBandwidthOption>) {
        val adapterEntries =
            bridgeSettings.map {
                TransmitBandwidthAdapterEntry(
                    displayName = it.displayName,
                    type = it.type,
                    isSelected = it.isSelected,
                    isHeader = it.isHeader
                )
            }
        // first throws NoSuchElementException unless at least one option is selected, so the
        // incoming settings must already mark one. If several are marked, the earliest one wins.
        val lastSelectedItem = bridgeSettings.first { it.isSelected }
        lastSelectedItemType = lastSelectedItem.type
        // indexOf matches by equality, which gives the same index the mapped adapter entry has.
        lastSelectedItemPosition = bridgeSettings.indexOf(lastSelectedItem)
        // Replaces the adapter's contents rather than appending, so calling this again does not
        // duplicate rows.
        adapter.items.clear()
        adapter.items.addAll(adapterEntries)
        adapter.notifyDataSetChanged()
    }

    private fun configureSliderFor(type: BridgeBandwidthSettingType) {
        when (type) {
            BridgeBandwidthSettingType.PERCENTAGE_OF_AVAILABLE -> {
                requireView().findViewById<SeekBar>(R.id.slider).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.slider_value_display).visibility = View.VISIBLE
                val currentUpLinkRatioValue = (settingItem.uplinkRatioValue as BridgeSettingValue.UpLinkRatio).currentValue
                // The ratio is scaled to a whole percentage by truncation. For example, 0.456
                // becomes 45.
                val currentValueInPercentage = (currentUpLinkRatioValue * 100).toInt()
                requireView().findViewById<TextView>(R.id.slider_value_display).text = "$currentValueInPercentage %"
                requireView().findViewById<SeekBar>(R.id.slider).progress = currentValueInPercentage
                requireView().findViewById<SeekBar>(R.id.slider).max = 100
            }
            BridgeBandwidthSettingType.FIXED -> {
                requireView().findViewById<SeekBar>(R.id.slider).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.slider_value_display).visibility = View.VISIBLE
                val currentValueInMegabytePerSecond =
                    (settingItem.defaultTransmitBandwidthValue as BridgeSettingValue.StandardBandwidth).currentValue
                val bandWidthInMb = currentValueInMegabytePerSecond
                requireView().findViewById<TextView>(R.id.slider_value_display).text = "$bandWidthInMb MB"
                // The maximum has to be raised first, otherwise the progress gets clamped to the old maximum
                requireView().findViewById<SeekBar>(R.id.slider).max = 2000
                // The stored megabyte value is scaled to 0.1 MB steps. For example, 15.5 becomes
                // progress 155, and the maximum of 2000 corresponds to 200 MB.
                requireView().findViewById<SeekBar>(R.id.slider).progress = (bandWidthInMb * 10).toInt()
            }
            BridgeBandwidthSettingType.MINIMUM_BW_MODE -> {
                // Minimum bandwidth mode has no adjustable value, so the slider and its label are
                // removed from the layout instead of just being hidden.
                requireView().findViewById<SeekBar>(R.id.slider).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.slider_value_display).visibility = View.GONE
            }
            else -> {}
        }
    }
}
