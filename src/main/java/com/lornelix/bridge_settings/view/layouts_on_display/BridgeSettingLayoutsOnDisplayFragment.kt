/*
 * Lets the user pick which layouts a layouts-on-display setting covers, then stores the chosen
 * ids. The setting item comes from the navigation arguments, and its stored options fill a
 * RecyclerView adapter first. When the view model's layout list arrives, layouts not yet listed
 * are added unselected, along with an all-cameras entry with id "default". Every entry is then
 * renamed and sorted. Tapping a row toggles it through onSelected, and save stores the selected
 * ids.
 */
package com.lornelix.bridge_settings.view.layouts_on_display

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
import com.lornelix.core.model.layout.Layout

class BridgeSettingLayoutsOnDisplayFragment : BaseBridgeSettingsFragment(), OnSelectedOptionCallback {
    companion object {
        const val TAG = "SettingLayoutsOnDisplayFragment"
    }

    private val args: BridgeSettingLayoutsOnDisplayFragmentArgs by navArgs()
    /**
     * Set in configureRootView from the navigation arguments; the layouts observer,
     * isInSelectedLayouts and save all read it.
     */
    private lateinit var settingItem: BridgeSettingsItem.LayoutsOnDisplayItem
    private lateinit var adapter: BridgeLayoutsOnDisplayAdapter
    /**
     * Holds the last non-null list from viewModel.layouts. It stays null until that list arrives,
     * and findName resolves ids differently while it is null.
     */
    private var avalibleLayouts: Array<Layout>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_bridge_settings_layouts_on_display, container, false)

        // LiveData delivers only while the view lifecycle is started. So this runs after
        // configureRootView and initAdapter below have set settingItem and adapter, and after the
        // stored options are loaded.
        viewModel.layouts.observe(viewLifecycleOwner) {
            if (it != null) {
                avalibleLayouts = it
            }
            it?.forEach { layout ->
                // Offer every layout that isn't already among the selected options
                if (!isInSelectedLayouts(layout.id)) {
                    adapter.items.add(LayoutsOnDisplayAdapterEntry(layout.name, layout.id, false))
                }
            }
            // Adds the all-cameras entry only when neither the stored options nor this pass
            // supplied one, so it appears once.
            if (adapter.items.filter { item -> item.id == "default" }.isEmpty()) {
                adapter.items.add(
                    LayoutsOnDisplayAdapterEntry(
                        "(${getString(R.string.AllCameras)})",
                        "default",
                        false
                    )
                )
            }
            // Names are recomputed now that avalibleLayouts is known, replacing any ids shown
            // earlier. Example: stored options [A selected] and layouts [A, B] give A (selected),
            // B and the all-cameras entry, sorted by name.
            adapter.items.forEach { item-> item.optionName = findName(item.id) }
            if (adapter.items.size > 1) {
                adapter.items.sortBy { item -> item.optionName }
            }
            adapter.notifyDataSetChanged()

        }
        configureRootView()
        initAdapter()



        // When the stored options are empty, the list starts with only the unselected all-cameras
        // entry.
        settingItem.options?.let { options ->
            if (options.isNotEmpty()) {
                setAdapterData(options)
            } else {
                setAdapterData(
                    listOf(
                        BridgeSettingsItem.LayoutsOnDisplayOption(
                            "(${getString(R.string.AllCameras)})",
                            "default",
                            false
                        )
                    )
                )
            }

        }
        return rootView
    }

    /**
     * Replaces every adapter entry and keeps each option's selection state.
     */
    private fun setAdapterData(options: List<BridgeSettingsItem.LayoutsOnDisplayOption>) {
        val mappedList = options.map {
            LayoutsOnDisplayAdapterEntry(
                findName(it.id),
                it.id,
                it.isSelected
            )
        }
        with(adapter) {
            items.clear()
            items.addAll(mappedList)
            notifyDataSetChanged()
        }
    }

    /**
     * True when any stored option has this id, whether or not it is selected.
     */
    private fun isInSelectedLayouts(id: String) = !(settingItem.options.find { it.id == id } == null)

    /**
     * Once layouts are loaded, an id gets the name of the last matching layout, or an empty string
     * if none matches. Before that, the id itself is shown. In both cases "default" maps to the
     * all-cameras label.
     */
    private fun findName(id: String): String {
        avalibleLayouts?.let { availableLayouts ->
            var name = ""
            availableLayouts.forEach { layout ->
                if(layout.id == id) name = layout.name
            }
            if (id == "default")
                name =  "(${getString(R.string.AllCameras)})"
            return name
        }
        if (id == "default")
            return "(${getString(R.string.AllCameras)})"
        return id
    }

    private fun initAdapter() {
        val layoutManager = LinearLayoutManager(context)
        // The fragment serves as the row callback, so row taps reach onSelected.
        adapter = BridgeLayoutsOnDisplayAdapter(
            this
        )
        rootView.findViewById<RecyclerView>(R.id.recycler_layouts_on_display).also { recyclerView ->
            recyclerView.adapter = adapter
        }
        rootView.findViewById<RecyclerView>(R.id.recycler_layouts_on_display).also { recyclerView ->
            recyclerView.layoutManager = layoutManager
        }
    }

    private fun configureRootView() {
        rootView.findViewById<ImageView>(R.id.iv_layouts_on_display_back)
            .setOnClickListener { requireActivity().onBackPressed() }
        rootView.findViewById<TextView>(R.id.btn_layouts_on_display_back)
            .setOnClickListener { requireActivity().onBackPressed() }
        rootView.findViewById<TextView>(R.id.btn_layouts_on_display_save)
            .setOnClickListener {
                save()
            }
        // Throws ClassCastException if the navigation argument is any other kind of setting item.
        settingItem = args.settingItem as BridgeSettingsItem.LayoutsOnDisplayItem
        rootView.findViewById<TextView>(R.id.text_layouts_on_display_name)
            .also { textView ->
                textView.text = settingItem.name


            }
    }

    /**
     * Flips the selection of the tapped row; nothing is stored until save runs.
     */
    override fun onSelected(position: Int) {
        adapter.items[position].selected = !adapter.items[position].selected
        adapter.notifyDataSetChanged()
    }

    private fun save(){
        // Ids keep the adapter's current order, which is name order once the layouts have loaded
        // and been sorted.
        val selected = adapter.items.filter { it.selected }.map { it.id }
        // Stores the ids under the key held in settingItem.value, then passes the item to
        // viewModel.toSettings.
        BridgeSettingsUtil.setStringArrayValue(settingItem.value, selected.toTypedArray())
        viewModel.toSettings(settingItem)
    }

}
