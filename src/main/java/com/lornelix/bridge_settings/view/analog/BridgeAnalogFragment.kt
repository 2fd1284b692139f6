/*
 * Shows the options of one analog setting as a checklist and saves the unchecked options as
 * ignored inputs. onCreateView builds the screen and fills the adapter, and onViewCreated attaches
 * the save action. The adapter holds the same option objects as the setting item, so toggling a
 * row changes the item directly.
 */
package com.lornelix.bridge_settings.view.analog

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
import com.lornelix.bridge_settings.util.BridgeSettingsUtil
import com.lornelix.bridge_settings.view.base.BaseBridgeSettingsFragment
import com.lornelix.bridge_settings.view.options.OnSelectedOptionCallback

class BridgeAnalogFragment : BaseBridgeSettingsFragment(), OnSelectedOptionCallback {

    companion object {
        const val TAG = "BridgeAnalogFragment"
    }
    private val args: BridgeAnalogFragmentArgs by navArgs()
    private lateinit var settingItem: BridgeSettingsItem.AnalogItem
    private lateinit var adapter: BridgeAnalogAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws ClassCastException if the argument is any other BridgeSettingsItem subtype.
        settingItem = args.settingItem as BridgeSettingsItem.AnalogItem

        // This must be assigned before the helpers below run, because they look up views through
        // rootView. The adapter must also exist before its data is set.
        rootView = inflater.inflate(R.layout.fragment_bridge_analog, container, false)

        configureRootView()
        initDetailsAdapter()
        setAdapterData(settingItem.options)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.btn_analog_save).setOnClickListener {
            //set ignored analogs
            val ignoredInputs = adapter.items.filter { !it.isSelected }.map { it.inputNumber }
            // For example, options with inputs 1, 2 and 3 where only 2 is checked give an ignored
            // list of 1 and 3. The list is stored before the view model is called.
            BridgeSettingsUtil.setStringArrayValue(
                settingItem.ignoredAnalogInputs,
                ignoredInputs.toTypedArray()
            )

            viewModel.toSettings(settingItem)
        }
    }

    private fun configureRootView() {
        val titleView = rootView.findViewById<TextView>(R.id.text_analog_name)
        titleView.text = settingItem.name

        rootView.findViewById<ImageView>(R.id.iv_analog_back).setOnClickListener {
            // Both back controls leave without writing the ignored list.
            requireActivity().onBackPressed()
        }
        rootView.findViewById<TextView>(R.id.btn_analog_back).setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun initDetailsAdapter() {
        adapter = BridgeAnalogAdapter(this)
        rootView.findViewById<RecyclerView>(R.id.recycler_analog).adapter = adapter

        val layoutManager = LinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.recycler_analog).layoutManager = layoutManager
    }

    private fun setAdapterData(dataList: ArrayList<BridgeSettingsItem.AnalogOption>) {
        adapter.items.clear()
        // This copies references, so the adapter entries are the same instances as
        // settingItem.options.
        adapter.items.addAll(dataList)

        adapter.notifyDataSetChanged()
    }

    override fun onSelected(pos: Int) {
        // Header rows never call this method. The flag is flipped in place and all rows are bound
        // again, which keeps every captured position current.
        val currentItem = adapter.items[pos]
        currentItem.isSelected = !adapter.items[pos].isSelected
        adapter.notifyDataSetChanged()

    }
}
