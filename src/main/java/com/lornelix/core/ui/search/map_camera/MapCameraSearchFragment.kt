/*
 * Shows the cameras of a map search, filters them by the query in the parent fragment's
 * SearchViewModel, and returns the tapped camera to the parent search dialog. newInstance puts the
 * container in the fragment arguments. onAttach reads it back and builds the adapter, and
 * onViewCreated then attaches that adapter to the recycler and starts observing the query. Each
 * query change rebuilds the shown list from the full container. A tap posts a fragment result and
 * dismisses the dialog.
 */
package com.lornelix.core.ui.search.map_camera

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornelix.core.R
import app.ui.binding.RecyclerStateBinding as FragmentSearchItemsBinding
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.search.SearchContainer
import com.lornelix.core.model.search.SearchItem
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.ui.search.SearchDialogFragment
import com.lornelix.core.ui.search.SearchViewModel

class MapCameraSearchFragment : BindingFragment<FragmentSearchItemsBinding>(
    inflater = { inflater, container, attach ->
        FragmentSearchItemsBinding.inflate(inflater, container, attach)
    }
) {

    private var container: SearchContainer<*>? = null
    private var adapter: CameraAdapter? = null
    // Scoped to the parent fragment, so the query typed in the hosting search dialog reaches this
    // page.
    private val viewModel by viewModels<SearchViewModel>({ requireParentFragment() })
    private var listener: SearchDialogFragment.SearchItemListener? = null
    private val onCameraSelected = ::returnCameraResult

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? SearchDialogFragment.SearchItemListener
        // The container is read and bound here, before the view exists, so the adapter is ready
        // when onViewCreated assigns it. A missing argument leaves both container and adapter
        // null, and the list stays empty.
        container = arguments?.getSerializable(DATA_KEY) as SearchContainer<*>?
        container?.let(::bindContainer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
        binding.itemsRecycler.layoutManager = LinearLayoutManager(context)
        binding.itemsRecycler.adapter = adapter
        binding.emptyState.setBody(getString(R.string.no_search_results))
        // The empty state shows only for a container with zero items; a null container keeps it
        // hidden.
        binding.emptyState.visibility =
            if (container?.items?.isEmpty() == true) View.VISIBLE else View.INVISIBLE
        observeQuery()
    }

    private fun bindContainer(container: SearchContainer<*>) {
        adapter = CameraAdapter(onCameraItemClick = { onCameraSelected(it) })
        when (container) {
            is SearchContainer.MapCameras -> {
                adapter?.submitCameras(container.items.map { (it as SearchItem.Camera).data })
            }

            else -> {}
        }
    }

    private fun observeQuery() {
        viewModel.query.observe(viewLifecycleOwner) { query ->
            filterAndShowCameras(query)
        }
    }

    private fun filterAndShowCameras(query: String?) {
        // Containers other than MapCameras return here and leave the list and the empty state as
        // they were.
        val result = when (val currentContainer = container) {
            is SearchContainer.MapCameras -> {
                currentContainer.items
                    .map { it as SearchItem.Camera }
                    .filter { it.contains(query.orEmpty()) }
            }

            else -> return
        }
        adapter?.submitCameras(result.map { it.data })
        binding.emptyState.visibility = if (result.isEmpty()) View.VISIBLE else View.INVISIBLE
    }

    // The camera is posted to the parent dialog's fragment manager under camera_result_key, and
    // then the dialog closes. If the parent is not a SearchDialogFragment, a tap does nothing.
    private fun returnCameraResult(camera: Camera) {
        (parentFragment as? SearchDialogFragment)?.apply {
            val bundle = bundleOf("camera_result_key" to camera)
            parentFragmentManager.setFragmentResult("camera_result_key", bundle)
            dismiss()
        }
    }

    companion object {
        const val DATA_KEY = "data_key"

        /**
         * The container travels in the arguments under DATA_KEY, which onAttach reads back with
         * getSerializable.
         */
        fun newInstance(data: SearchContainer<*>) = MapCameraSearchFragment().apply {
            arguments = bundleOf(DATA_KEY to data)
        }
    }
}
