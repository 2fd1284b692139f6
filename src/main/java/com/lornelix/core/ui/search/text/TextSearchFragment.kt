/*
 * Shows the text results passed in its arguments and narrows them by the query in a
 * SearchViewModel shared with the parent fragment. newInstance puts the data in the arguments.
 * onViewCreated reads it once and builds the list, and each query emission then rebuilds the
 * filtered list and toggles the empty state. A tap is forwarded to the host context together with
 * the parent cast to DialogFragment, which is null when the parent is not one.
 */
package com.lornelix.core.ui.search.text

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerStateBinding as FragmentSearchItemsBinding
import com.lornelix.core.model.search.SearchContainer
import com.lornelix.core.model.search.SearchItem
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.ui.search.SearchDialogFragment
import com.lornelix.core.ui.search.SearchViewModel
import decoration.SpacingItemDecoration

class TextSearchFragment : BindingFragment<FragmentSearchItemsBinding>(FragmentSearchItemsBinding::inflate) {
    // Scoped to the parent fragment
    private val viewModel by viewModels<SearchViewModel>({ requireParentFragment() })
    private var listener: SearchDialogFragment.SearchItemListener? = null
    private var texts: SearchContainer.Texts? = null
    private var adapter: SearchTextAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host context does not implement the interface, and then taps are
        // silently dropped.
        listener = context as? SearchDialogFragment.SearchItemListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing or of another type, texts and adapter stay null, so every
        // filter yields an empty list and the empty state shows.
        arguments?.getSerializable(DATA_KEY)?.let {
            (it as? SearchContainer.Texts)?.let { data ->
                binding.emptyState.isGone = !data.items.isEmpty()
                texts = data
                setupRecyclerView(view.context, data)
            }
        }

        viewModel.query.observe(viewLifecycleOwner) { filterItems(it) }
    }

    private fun setupRecyclerView(context: Context, data: SearchContainer.Texts) {
        adapter = SearchTextAdapter(data.items, ::onItemSelected)
        binding.itemsRecycler.layoutManager = LinearLayoutManager(context)
        binding.itemsRecycler.addItemDecoration(SpacingItemDecoration(0, 0, 0, 8))
        binding.itemsRecycler.adapter = adapter
    }

    private fun filterItems(query: String?) {
        // Matching is by SearchItem.Text.contains; a null query keeps every item.
        val filtered = texts?.items?.filter {
            query == null || it.contains(query)
        } ?: emptyList()

        adapter?.items = filtered
        // For example, a query matching no item gives an empty list, so isGone becomes false and
        // the empty state is shown.
        binding.emptyState.isGone = !filtered.isEmpty()
    }

    private fun onItemSelected(text: SearchItem.Text) {
        listener?.onItemSelected(parentFragment as? DialogFragment, text)
    }

    companion object {
        const val DATA_KEY = "data_key"
        fun newInstance(data: SearchContainer.Texts): TextSearchFragment {
            return TextSearchFragment().apply {
                arguments = bundleOf(DATA_KEY to data)
            }
        }
    }
}
