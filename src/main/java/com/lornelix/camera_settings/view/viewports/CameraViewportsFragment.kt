/*
 * Shows the composites of a viewports setting item, sorted by their order value and followed by a
 * footer row, and opens the edit screen for one of them. The setting item comes in through
 * navigation arguments and is cast in onCreateView, which must run before onSelected because that
 * method reads it. The adapter reports taps back through onSelected, with this fragment passed to
 * it as the callback. A non-null composite is edited as it is, and null starts a new one. Either
 * way, the view model gets a composite item carrying the parent's value, orientation and full
 * composite list.
 */
package com.lornelix.camera_settings.view.viewports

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
import com.lornelix.core.model.camera.dewarp.Composite

class CameraViewportsFragment : BaseCameraSettingsFragment(), OnSelectedOptionCallback {
    private lateinit var adapter: CameraViewportsAdapter
    private lateinit var settingItem: CameraSettingsItem.ViewportsItem
    private val args: CameraViewportsFragmentArgs by navArgs()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        retainInstance = true
        // The cast throws ClassCastException if the navigation argument holds any other kind of
        // setting item, so this screen only accepts the viewports variant.
        settingItem = args.settingItem as CameraSettingsItem.ViewportsItem
        rootView = inflater.inflate(R.layout.fragment_camera_viewports, container, false)
        rootView.findViewById<ImageView>(R.id.iv_viewports_back).setOnClickListener {
            requireActivity().onBackPressed()
        }
        rootView.findViewById<TextView>(R.id.btn_viewports_back).setOnClickListener {
            requireActivity().onBackPressed()
        }
        rootView.findViewById<TextView>(R.id.text_viewports_name).text = settingItem.name
        initAdapter()
        return rootView
    }

    /**
     * Whichever branch runs, the full composite list is passed along with the chosen composite, so
     * the edit screen sees its siblings as well as the one being edited.
     */
    override fun onSelected(composite: Composite?) {
        composite?.let {
            viewModel.toViewportEdit(
                CameraSettingsItem.CompositeItem(
                    it.decodedName,
                    it,
                    settingItem.value,
                    settingItem.orientation,
                    settingItem.composites
                )
            )
        } ?: run {
            // No composite selected: start editing a new one appended after the existing ones
            val newComposite = Composite.new(settingItem.composites.size)
            viewModel.toViewportEdit(
                CameraSettingsItem.CompositeItem(
                    newComposite.decodedName,
                    newComposite,
                    settingItem.value,
                    settingItem.orientation,
                    settingItem.composites
                )
            )
        }
    }

    private fun initAdapter() {
        adapter = CameraViewportsAdapter(this)
        rootView.findViewById<RecyclerView>(R.id.recycler_setting_viewports).adapter = adapter
        val layoutManager = LinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.recycler_setting_viewports).layoutManager =
            layoutManager

        val items = mutableListOf<ItemAdapterEntry>()
        // Sorting by order sets the display order no matter how the setting item's list is
        // arranged; for example, composites with orders 2, 0 and 1 are shown as 0, 1, 2.
        settingItem.composites.sortedBy { it.order }.forEach { composite ->
            items.add(ItemAdapterEntry(composite, false))
        }
        // The footer row goes last and has no composite, so the list always has at least one row,
        // even when there are no composites.
        items.add(ItemAdapterEntry(isFooter = true))
        // Clearing before adding means the adapter holds exactly the rows built above, with
        // nothing left over from before.
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val TAG = "CameraViewportsFragment"
    }
}
